/*
 * Holds the fields every queued job shares: a type code, the request id, the acting user and the
 * sender used to report progress. Subclasses add their own payload and append it to this toString.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.server.security.FMUser;

public class Job
{
	/**
	 * Job type codes; the constructor does not check that the type passed in is one of these.
	 */
	public static final int LS_SA_SET_JOB = 1;
	public static final int LS_ESP_SET_JOB = 2;
	public static final int SAVE_RUNNING_CONFIG_JOB = 3;

	private int _jobType;
	private long _requestId;
	private FMUser _user;
	private CommunicationObjectSender _commObjSender;

	public Job(int jobType, long requestId, FMUser user,
			CommunicationObjectSender commObj)
	{
		super();
		_jobType = jobType;
		_requestId = requestId;
		_user = user;
		_commObjSender = commObj;

	}

	public CommunicationObjectSender getSender()
	{
		return _commObjSender;
	}
	
	public FMUser getFMUser()
	{
		return _user;
	}

	public int getJobType()
	{
		return _jobType;
	}

	public long getRequestId()
	{
		return _requestId;
	}

	

	/**
	 * The user is left out of this text; subclasses append their payload after it.
	 */
	@Override
	public String toString()
	{
		StringBuilder str = new StringBuilder("Class - ");
		str.append(this.getClass().getName());
		str.append("\n jobType - ").append(_jobType);
		str.append(" requestId - ").append(_requestId);
		str.append(" sender - ").append(_commObjSender);

		return str.toString();
	}

}
