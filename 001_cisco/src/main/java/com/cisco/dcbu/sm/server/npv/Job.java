package com.cisco.dcbu.sm.server.npv;

/**
 * Defines a job.
 */
public class Job {
    /** This job type is used to enable NPV on the switch */
	public final static int NPV_ENABLE_JOB = 1;
    /** This job type is used to enable a set of interfaces as NPV Core interfaces */
	public final static int NPV_CORE_ENABLE_JOB = 2;
    /** This job type is used to enable a set of interfaces as NP ports */ 
	public final static int NP_PORT_ENABLE_JOB = 3;
    /** This job type is used to enable a set of interfaces as F ports */	
	public final static int F_PORT_ENABLE_JOB = 4;
	/** This job type is used to enable a set of interfaces as AUTO ports */
	public final static int AUTO_PORT_ENABLE_JOB = 5;
	/** This job type is used to change the VSAN of the switch */
	public final static int SWITCH_VSAN_JOB = 6;
	/** This job type is used to change the VSAN of the ports */
	public final static int PORT_VSAN_JOB = 7;
	/** This job type is used to authenticate the switch */
	public final static int SWITCH_AUTHENTICATE_JOB = 8;
	/** This job type is used to enable the ports */
	public final static int PORT_ENABLE_JOB = 9;

	/** This job type is used to enable the saving of running config to startup */
	public final static int SAVE_RUNNING_CONFIG_JOB = 10;
	/** This job type is used to set the FlexAttach virtual WWN auto mode */
	public final static int FLEX_ATTACH_WWN_MODE_JOB = 11;

	/** This job type is used to set the traffic map on npv mode and non npv mode */
	public final static int SET_TRAFFIC_MAP = 12;

	/** This job type is used to set the CFS Static Peer list */
	public final static int SET_CFS_STATIC_PEER_LIST = 13;

	/** Holds the type of job */
	private int _jobType;
	/** Holds the unique identifier for the job */
	private long _requestId;

	/**
	 * This constructor is used to create a new job of a given type with a given
	 * unique ID.
	 * 
	 * @param jobType
	 * @param requestId
	 */
	public Job(int jobType, long requestId) {
		// jobType is not checked against the constants above, so any int is accepted.
		_jobType = jobType;
		_requestId = requestId;
	}

	public int getJobType() {
		return _jobType;
	}

	public long getRequestId() {
		return _requestId;
	}

    /**
     * @see java.lang.Object#toString()
     */
	public String toString() {
		// For example, job type 10 with request 42 gives "Class -
		// com.cisco.dcbu.sm.server.npv.Job", a newline, then " jobType - 10 requestId - 42". For a
		// subclass, the runtime class name is shown instead.
		StringBuilder str = new StringBuilder("Class - ");
		str.append(this.getClass().getName());
		str.append("\n jobType - ").append(_jobType);
		str.append(" requestId - ").append(_requestId);

		return str.toString();
	}
}
