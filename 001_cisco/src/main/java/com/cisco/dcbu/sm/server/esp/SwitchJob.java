/*
 * Carries a job whose payload is a list of switches to act on, and refuses to build one when that
 * list is missing or empty.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.List;

public class SwitchJob extends Job
{

	private List<SwitchBase> _jobSwitchObjects;
	

	public SwitchJob(int jobType, long requestId, List<SwitchBase> jobSwitches, FMUser user, 
			CommunicationObjectSender commObj)
			throws IllegalArgumentException
	{
		super(jobType, requestId, user, commObj);

		// A null or empty list throws here, after the base fields are set, so construction never
		// completes without at least one switch.
		if (jobSwitches == null || jobSwitches.size() == 0)
			throw new IllegalArgumentException(
					"Must provide at least one switch to perform the action upon.");

		_jobSwitchObjects = jobSwitches;
	}
	


	public List<SwitchBase> getSwitchObjects() 
	{
		return _jobSwitchObjects;
	}

	@Override
	public String toString()
	{
		String strSuper = super.toString();
		StringBuilder str = new StringBuilder(strSuper);
		str.append(" jobSwitchObjects - ").append(_jobSwitchObjects);

		return str.toString();
	}
}
