/*
 * Carries a job whose payload maps each ISL to the ESP settings to apply to it, alongside the
 * type, request id, user and sender kept by Job.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.Map;

public class IslJob extends Job
{

	/**
	 * Stored as given, with no null or emptiness check, unlike the switch list in SwitchJob; the
	 * getter hands back this same map.
	 */
	private Map<IslBase, ESPDto> _jobIslObjects;

	public IslJob(int jobType, long requestId, Map<IslBase, ESPDto> jobIslObjects,
			FMUser user, CommunicationObjectSender commOb)
			throws IllegalArgumentException
	{
		super(jobType, requestId, user, commOb);
		_jobIslObjects = jobIslObjects;
	}
	


	public Map<IslBase, ESPDto> getJobISlObjects()
	{
		return _jobIslObjects;
	}

	@Override
	public String toString()
	{
		String strSuper = super.toString();
		StringBuilder str = new StringBuilder(strSuper);
		str.append(" jobPortObjects - ").append(_jobIslObjects);

		return str.toString();
	}
}
