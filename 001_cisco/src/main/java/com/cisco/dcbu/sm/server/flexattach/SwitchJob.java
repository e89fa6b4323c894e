/*
 * Holds the inputs for a job that acts on a list of switches: the switches, their SNMP
 * credentials, a sender and an opaque extra payload. The constructor checks the two lists before
 * storing them. The sender and extra data are set afterwards through setters, so they stay null
 * until a caller assigns them. VPWWNJob builds on this same validation.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class SwitchJob extends Job {
	private List<SwitchBase> _jobSwitchObjects;  
	private List<SnmpUserOpt> _snmpCreds; 
	private CommunicationObjectSender _commObjSender; 
	private Object _extraData = null; 
	
	public SwitchJob(int jobType, long requestId, List<SwitchBase> jobSwitches, List<SnmpUserOpt> snmpCreds) throws IllegalArgumentException {
		super(jobType, requestId);
		
		//validate args
		if (snmpCreds == null || snmpCreds.size() <= 0) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for switches.");
		}
		if (jobSwitches == null || jobSwitches.size() == 0) {
			throw new IllegalArgumentException("Must provide at least one switch to perform the action upon.");			
		}
		if(jobSwitches != null && jobSwitches.size() > snmpCreds.size()) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for all switches.");			
		}
		// The lists are stored by reference, so later changes made by the caller show through the
		// getters.
		_jobSwitchObjects = jobSwitches;
		_snmpCreds = snmpCreds;
	}
	
	public List<SwitchBase> getSwitchObjects() {
		return _jobSwitchObjects;
	}
	
	public List <SnmpUserOpt> getSnnpCreds() {
		return _snmpCreds;
	}
	
	public CommunicationObjectSender getSender() {
		return _commObjSender;
	}
	public void setSender(CommunicationObjectSender commObj) {
		_commObjSender = commObj;
	}
	
	@Override
	public String toString() {
		String strSuper = super.toString();
		StringBuilder str = new StringBuilder(strSuper);
		str.append(" sender - ").append(_commObjSender);
		str.append(" snmpCreds - ").append(_snmpCreds);
		str.append(" jobSwitchObjects - ").append(_jobSwitchObjects);
	
		return str.toString();
	}

	/**
	 * @return the _extraData
	 */
	public Object getExtraData() {
		return _extraData;
	}

	/**
	 * @param extraData the _extraData to set
	 */
	public void setExtraData(Object extraData) {
		this._extraData = extraData;
	}

}
