/*
 * Holds the inputs for a job between two switches, a source and a target, each with its own SNMP
 * credential, plus a sender and opaque extra data that are set after construction. Either side may
 * be absent but never both, so code reading the job must handle a null from or to switch. toString
 * appends both sides, including any nulls, after the Job text.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

public class SwitchPairJob extends Job 
{
	private SwitchBase _jobSwitchObjectTo;
	private SwitchBase _jobSwitchObjectFrom;
	
	private SnmpUserOpt _snmpCredTo;
	private SnmpUserOpt _snmpCredFrom;
	
	/**
	 * This is not part of the constructor and stays null until setSender is called.
	 */
	private CommunicationObjectSender _commObjSender; 
	
	private Object _extraData = null; 

	public SwitchPairJob (int jobType, long requestId, SwitchBase jobSwitchFrom, SnmpUserOpt snmpCredFrom, 
												     SwitchBase jobSwitchTo,   SnmpUserOpt snmpCredTo) throws IllegalArgumentException {
		super(jobType, requestId);
		
		//validate args
		if ((jobSwitchFrom == null) && (jobSwitchTo == null)){
			throw new IllegalArgumentException("Must provide at least one switch to perform the action upon.");			
		}
		
		// Each present switch needs its credential. A credential for an absent switch is not
		// required, but it is still stored if given.
		if (((jobSwitchTo != null) && (snmpCredTo == null)) || ((jobSwitchFrom != null) && (snmpCredFrom == null)) ) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for switches.");
		}

		_jobSwitchObjectTo = jobSwitchTo;
		_jobSwitchObjectFrom = jobSwitchFrom;
		
		_snmpCredFrom = snmpCredFrom;
		_snmpCredTo = snmpCredTo;
	}
	
	public SwitchBase getSwitchObjectFrom() {
		return _jobSwitchObjectFrom;
	}
	
	public SwitchBase getSwitchObjectTo() {
		return _jobSwitchObjectTo;
	}
	
	public SnmpUserOpt getSnnpCredFrom() {
		return _snmpCredFrom;
	}

	public SnmpUserOpt getSnnpCredTo() {
		return _snmpCredTo;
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
		str.append(" jobSwitchObjectFrom - ").append(_jobSwitchObjectFrom);
		str.append(" snmpCredFrom - ").append(_snmpCredFrom);
		str.append(" jobSwitchObjectTo - ").append(_jobSwitchObjectTo);
		str.append(" snmpCredTo - ").append(_snmpCredTo);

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
