/*
 * Implements the EventSEI call-home and syslog queries for cluster mode. Each method passes its
 * switch key to the inherited res with the label "swKey" and then returns a constant: null for
 * objects and arrays, 0 for the email entry limit and false for the enabled check. The key feeds
 * only that resolution step, and no switch data comes back into the result.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.ep.EventSEI;
import com.cisco.dcbu.jaxws.san.wo.CallHomeDestProfileDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeEmailDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeInfoDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpShowCfgOptionDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogLoggingDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogMsgConfigDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogServerDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

/**
 * Event Service
 */
class EventWSResolver extends WSResolverBase implements EventSEI 
{

	@Override
	public CallHomeDestProfileDO[] getCallHomeDestProfile(WwnKeyDO swKey) 
		throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public CallHomeInfoDO getCallHomeSysInfo(WwnKeyDO swKey)
			throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	/**
	 * The limit comes back as 0 for every switch key.
	 */
	@Override
	public long getEmailMaxEntries(WwnKeyDO swKey) throws WSSnmpException 
	{	
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return 0;
	}


	@Override
	public CallHomeEmailDO[] getEmailSetup(WwnKeyDO swKey) throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public SyslogLoggingDO getSyslogLoggingCfg(WwnKeyDO swKey) throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public SyslogMsgConfigDO[] getSyslogMessageControl(WwnKeyDO swKey) throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public boolean isCallHomeEnabled(WwnKeyDO swKey) throws WSSnmpException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return false;
	}


	/**
	 * Only swKey reaches res, and cfsView is not passed on, so every configuration view gives the
	 * same null result.
	 */
	@Override
	public SyslogServerDO[] getSyslogServers(WwnKeyDO swKey,
			CfsFeatureOpShowCfgOptionDO cfsView) 
			throws WSSnmpException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}

}
