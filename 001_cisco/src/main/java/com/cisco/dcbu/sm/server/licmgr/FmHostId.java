package com.cisco.dcbu.sm.server.licmgr;

import com.macrovision.flexlm.FlexlmConstants;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.HostId;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Vendor-defined HostId (keyword VDH) for FlexLM license checkout.
 * The host ids are the MAC addresses found by HostIdGenerator.
 */

public class FmHostId extends HostId implements FlexlmConstants
{
	/**
	 * Host ids in license files carry this keyword before the '=' sign, and the constructor
	 * rejects any string that does not start with it.
	 */
	private static final String HOST_ID_PREFIX = "VDH";
	private String hostId;
	static Logger _Logger = LogManager.getLogger("fms.license");
	/*
	 * if one wants to create an instance using the default constructor
	 */
	
	public FmHostId(){
		
	}
	
	/**
	 * 
	 * @param hostIdStr host id in the form VDH=value
	 * @exception FlexlmException -504: string does not start with VDH
	 * 							  -503: no value after the prefix
	 */
	private FmHostId(String hostIdStr) throws FlexlmException{
		// Takes everything after the first '=' and upper-cases it, so it compares equal to the
		// upper-case MACs from HostIdGenerator. For example "VDH=001a2b3c4d5e" gives
		// "001A2B3C4D5E".
		if (!hostIdStr.startsWith(HOST_ID_PREFIX)) {
			// Invalid host id specified.  Throw FlexLM exception
			throw new FlexlmException(-504, 1);
		}
		hostId = hostIdStr.substring(hostIdStr.indexOf("=")+1).toUpperCase();
		// An empty value such as "VDH=" fails here with -503.
		if (hostId == null || hostId.length() < 1) {
			// No host id specified.  Throw FlexLM exception
			throw new FlexlmException(-503, 2);
		}
	}

	/***
	 * Creates a host id from a VDH=value string
	 */
	@Override
	public HostId createNew(String str) throws FlexlmException {
		return new FmHostId(str);
	}

	/**
	 * Return the host ids determined for this machine
	 */
	@Override
	public HostId[] getCurrentHostIds() {
		HostId hostIds[] = new HostId[1];
		try {
			List<String> hostIdList = null;
			hostIdList = HostIdGenerator.getInstance().getHostMacs();
			// The array is sized to the MAC list, so a machine with no valid MAC yields an empty
			// array.
			hostIds = new HostId[hostIdList.size()];
			int i = 0;
			// Each local MAC is wrapped as "VDH=<mac>" so it goes through the same parsing as a
			// host id read from a license file.
			for (String nextMac : hostIdList) hostIds[i++] = new FmHostId(HOST_ID_PREFIX+"="+nextMac);
		} catch (FlexlmException e) {
			e.printStackTrace();
			return null;
		}
		return hostIds;
	}

	@Override
	public String getKeyword() {
		return HOST_ID_PREFIX;
	}

	@Override
	public int getType() {
		return 1000;
	}

	@Override
	public Object getValue() {
		return hostId;
	}

	@Override
	public boolean isCurrentHost() {
		List hostIdList = null;
		try
		{
			hostIdList = HostIdGenerator.getInstance().getHostMacs();
			
			// Exact string match against the MACs cached when the generator was built or last
			// refreshed by retryMacQuery.
			if (hostIdList != null && hostIdList.size() > 0 && hostIdList.contains(hostId))
				return true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		// A null list means MAC discovery failed, so the license host id cannot be checked.
		if(hostIdList == null){
			if (_Logger.isInfoEnabled()){
				_Logger.info(" Host Id from License File "+ hostId + " could not be verified on this host ");
			}
			return false;
		}
		// Builds the list of local MACs only for the mismatch log message.
		Iterator iter = hostIdList.iterator();
		String hostm = "";
		while(iter.hasNext()) {
			hostm += (String)iter.next() + " , ";
		}
		if (_Logger.isInfoEnabled()){
			_Logger.info("HOST IDs do not match!\nHostId from License : <"+hostId+"> HostId(s) from the Host : <"+hostm+">");                                                                                                                                                           
		}
		return false;
	}
	
	
}
