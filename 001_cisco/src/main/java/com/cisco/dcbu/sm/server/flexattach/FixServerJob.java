package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

/**
 * Job holding the interface and WWN data for moving a server between switches; the new switch and
 * its interface are optional.
 */
public class FixServerJob extends SwitchPairJob {

	// get from the original server
	int _ifIndexFrom;
	// get from the new server
	int _ifIndexTo;

	private Wwn _serverWWNTo;
	// get from the original server
	private Wwn _serverVWWNFrom;
	private boolean _isOkDelFlexAttachServerVPWWN;
	
	/**
	 * Kept here as well as passed to the superclass, so toString can print it.
	 */
	long _requestId;
	/**
	  *@param jobSwitchFrom - original switch
	  *@param jobInterfaceIndexFrom - interface index on original switch
	  *@param jobSwitchTo - new switch, could be null
	  *@param jobInterfaceIndexTo - interface index on new switch
	  */
	public FixServerJob(int jobType, long requestId, SwitchBase jobSwitchFrom, 
					SnmpUserOpt snmpCredFrom, SwitchBase jobSwitchTo, SnmpUserOpt snmpCredTo,
					int jobInterfaceIndexFrom, 
					int jobInterfaceIndexTo, Wwn jobVPWWNObjectFrom, Wwn jobPWWNObjectTo,
					boolean isOkDelFlexAttachServerVPWWN)
			throws IllegalArgumentException {

		// the original interface and switch are required, except for job type 7
		super(jobType, requestId, jobSwitchFrom, snmpCredFrom, jobSwitchTo, snmpCredTo);

		// 0 means no interface was given. Job type 7 may leave out both the original interface and
		// the original switch.
		if ( jobInterfaceIndexFrom == 0 && jobType != 7)
			throw new IllegalArgumentException("Must provide original interface.");

		if ( jobSwitchFrom == null && jobType != 7)
			throw new IllegalArgumentException("Must provide original switch.");

		// A new interface is required only when a new switch is given.
		if ( jobSwitchTo != null ) {
			if ( jobInterfaceIndexTo == 0 )
				throw new IllegalArgumentException("Must provide new interface.");
		}
		_serverWWNTo = jobPWWNObjectTo;
		_serverVWWNFrom = jobVPWWNObjectFrom;
		_ifIndexFrom = jobInterfaceIndexFrom;
		_ifIndexTo = jobInterfaceIndexTo;
		_isOkDelFlexAttachServerVPWWN = isOkDelFlexAttachServerVPWWN;
		_requestId = requestId;
	}

	// get from the original switch
	public Wwn getJobVPWWNFrom() {
		return _serverVWWNFrom;
	}

	// get from the new switch
	public Wwn getJobPWWNTo() {
		return _serverWWNTo;
	}

	// get from the original switch
	public int getJobIfFrom() {
		return _ifIndexFrom;
	}

	// get from the new switch
	public int getJobIfTo() {
		return _ifIndexTo;
	}

	public boolean getIsOkDelFlexAttachServerVPWWN() {
		return _isOkDelFlexAttachServerVPWWN;
	}

	public String toString() {
		String strSuper = super.toString();

		StringBuilder str = new StringBuilder(strSuper);
		str.append(" requestId - ").append(_requestId);
		str.append(" jobIfObjectFrom - ").append(_ifIndexFrom);
		str.append(" jobIfObjectTo - ").append(_ifIndexTo);
		str.append(" jobVPWWNObjectFrom - ").append(_serverVWWNFrom);
		str.append(" jobPWWNObjectTo - ").append(_serverWWNTo);
		str.append(" isOkDelServerRPWWN - ").append(_isOkDelFlexAttachServerVPWWN);
		return str.toString();
	}
}
