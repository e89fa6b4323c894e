/*
 * Carries a job whose payload maps each switch to the security associations to set on it, the same
 * map shape that SASetRunnable takes.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.List;
import java.util.Map;

public class SAJob extends Job
{

	/**
	 * Holds the caller's map itself with no null check, and getSA returns this same reference.
	 */
	private Map<SwitchBase, List<SecurityAssociationDto>> _data = null;
	
	public SAJob(int jobType, long requestId, Map<SwitchBase, List<SecurityAssociationDto>> data,
		FMUser user, CommunicationObjectSender commObj) throws IllegalArgumentException {

		super(jobType, requestId, user, commObj);
		_data = data;
	}

	
	@Override
	public String toString()
	{
		String strSuper = super.toString();
		StringBuilder str = new StringBuilder(strSuper);
		str.append(" data - ").append(_data);

		return str.toString();
	}
	
	public Map<SwitchBase, List<SecurityAssociationDto>> getSA( ) {
		
		return _data;
		
	}
}
