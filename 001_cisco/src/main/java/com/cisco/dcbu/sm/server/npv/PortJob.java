package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

/**
 * this class represents a job to be run on a particular port
 *
 */
public class PortJob extends SwitchJob {

	/**
	 * Port Objects to perform action upon.
	 */
	private List<List<FcPortBase>> _jobPortObjects; 
	
	/**
	 * 
	 * @param jobType
	 * @param requestId
	 * @param jobSwitches
	 * @param snmpCreds
	 * @param jobPortObjects
	 * @throws IllegalArgumentException
	 */
	public PortJob(final int jobType, final long requestId, final List<SwitchBase> jobSwitches,
			final List<SnmpUserOpt> snmpCreds, final List<List<FcPortBase>> jobPortObjects) throws IllegalArgumentException {
		super(jobType, requestId, jobSwitches, snmpCreds);

		// More port lists than credential entries is rejected, while fewer is accepted. This test
		// is skipped when jobPortObjects is null, and the next test then rejects it.
		if(jobPortObjects != null && jobPortObjects.size() > snmpCreds.size() )
			throw new IllegalArgumentException("Snmp Credentials must be provided for all switches.");
		// Empty lists are not rejected here.
		if(jobSwitches == null || jobPortObjects == null)
			throw new IllegalArgumentException("Must provide at least one switch and port to perform the action upon.");

		_jobPortObjects = jobPortObjects;
	}

	/**
	 *
	 *
	 * @return _jobPortObjects - the port lists to act upon
	 */
	public List<List<FcPortBase>> getJobPortObjects() {
		// Returns the stored list itself, so the job sees any later changes the caller makes to
		// it.
		return _jobPortObjects;
	}


	@Override
	public String toString() {
		final String strSuper = super.toString();
		final StringBuilder str = new StringBuilder(strSuper);

		str.append(" jobPortObjects - ").append(_jobPortObjects);

		return str.toString();

	}
}
