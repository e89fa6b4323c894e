/*
 * Extends the switch job with two nested lists of VPWWN entries, the job's own entries and the
 * existing ones, each grouped into inner lists. The parent constructor runs first, so switch and
 * credential checks fail before the checks here.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class VPWWNJob extends SwitchJob {
	
	private List<List<FlexAtahVPWWN>> _flexAtahVPWWN;
	private List<List<FlexAtahVPWWN>> _existingVPWWN;
		
	public VPWWNJob(int jobType, long requestId, List<SwitchBase> jobSwitches, List<SnmpUserOpt> snmpCreds,
					List<List<FlexAtahVPWWN>> jobExistingObjects, List<List<FlexAtahVPWWN>> jobVPWWNObjects) throws IllegalArgumentException {
		super(jobType, requestId, jobSwitches, snmpCreds);
		
		//validate args
		if(jobVPWWNObjects != null && jobVPWWNObjects.size() > snmpCreds.size()) {
			throw new IllegalArgumentException("Snmp Credentials must be provided for all switches.");			
		}
		
		if (jobSwitches == null || jobVPWWNObjects == null) {
			throw new IllegalArgumentException("Must provide at least one switch and port to perform the action upon.");			
		}
		
		_flexAtahVPWWN = jobVPWWNObjects;
		// The existing entries get no check here and may be null.
		_existingVPWWN = jobExistingObjects;
	}
	
	public List<List<FlexAtahVPWWN>> getJobVPWWNObjects() {
		return _flexAtahVPWWN;
	}
	
	public List<List<FlexAtahVPWWN>> getJobExistingObjects() {
		return _existingVPWWN;
	}
	
	@Override
	public String toString() {
		String strSuper = super.toString();
		StringBuilder str = new StringBuilder(strSuper);
		str.append(" jobExistingObjects - ").append(_existingVPWWN);
		str.append(" jobVPWWNObjects - ").append(_flexAtahVPWWN);

		return str.toString();
	}

}
