package com.cisco.dcbu.sm.server.se;

import java.io.IOException;

/**
 * Describes the interface for communicating with SE daemon. All requests should
 * be made through the call sendRecv which sends the specified request to the
 * se and returns the response.
 * 
 */
public interface SEMediator
{
	/**
	 * Mediator type
	 */
	public static final short SSH = 1;

	/**
	 * Request type for get VI list
	 */
	public static final byte SE_GET_VI_LIST_REQ = 0;

	/**
	 * Request type for create job
	 */
	public static final byte SE_CREATE_JOB_REQ = 1;

	/*
	 * Request message type for job action
	 */
	public static final byte SE_JOB_ACTION_REQ = 2;

	/*
	 * Request message type for create session
	 */
	public static final byte SE_CREATE_SESSION_REQ = 3;
	
	
	/*
	 * Request message type for target LUN discovery
	 */
	public static final byte SE_TARGET_LUN_DISC_REQ = 4;
	
	/*
	 * Request message type for job status
	 */
	
	public static final byte SE_GET_JOB_STATUS_REQ = 5;
	
	/*
	 * Request message type for get algorithm list
	 */
	
	public static final byte SE_GET_ALGO_LIST_REQ = 6;
	
	/*
	 * Request message type for get job list
	 */
	
	public static final byte SE_GET_JOB_LIST_REQ = 7;
	
	/*
	 * Request message type for delete job
	 */
	
	public static final byte SE_DELETE_JOB_REQ = 8;
	
	/*
	 * Request message type for get active job count
	 */
	
	public static final byte SE_GET_ACTIVE_JOBS_CNT_REQ = 9;
	
	
	/*
	 * Last known PDU request
	 */
	public static final byte SE_LAST_PDU_REQ = 16;
	
	  /* 
	   * Job content types: target list, VI cluster, session ID,
	   * session ID response, target
	   */
		public static final short ADD_TARGET_TO_JOB = 0;
		
		/**
		 * These are job content type codes 0 to 4, in the order given in the comment above. Each
		 * one must stay distinct.
		 */
		public static final short ADD_VI_TO_JOB = 1;
		
		public static final short ADD_SESSION_TO_JOB = 2;
		
		public static final short ADD_SESSION_TO_JOB_RESP = 3;
		
		public static final short ADD_TARGET_TO_TGTLIST = 4;
		
	/**
	 * Possible disc options. target, VSAN, JOB
	 */
	public static final byte DISC_FOR_TARGET = 1;
	
	/**
	 * Discovery options start at 1, not 0.
	 */
	public static final byte DISC_FOR_VSAN = 2;
	
	public static final byte DISC_FOR_JOB = 3;
	/**
	 * SE JOB ACTIONS
	 * 
	 */
	public static final short ACTION_START = 0;
	
	/**
	 * Job action codes run from 0 to 6 without gaps, so each action has its own value.
	 */
	public static final short ACTION_STOP = 1;
	
	public static final short ACTION_ABORT = 2;
	
	public static final short ACTION_VALIDATE = 3;
	
	public static final short ACTION_ADJUST_RUNNING = 4;
	
	public static final short ACTION_STOP_AT_EACH_SESSION = 5;
	
	public static final short ACTION_SHOW_STATUS = 6;
	
	/**
	 * Result code: success
	 */
	public static final int SUCCESS = 0;

	/**
	 * Result code: failure
	 */
	public static final int ERROR = 1;

	/**
	 * Send the specified request to the se connector and return the response
	 * message.
	 * 
	 * @param seMediatorType  the SE mediator type
	 * @param pdu the request to be sent
	 */

	public Object sendRecv(short seMediatorType, Object pdu, boolean doXML)
			throws IOException;
	
	/**
	 * This is the same request as the three-argument form, without the doXML flag. The request
	 * type bytes run from 0 to 9, and SE_LAST_PDU_REQ is set apart at 16.
	 */
	public Object sendRecv(short seMediatorType, Object pdu) throws IOException;

	/**
	 * Set the host and user for the mediator to connect
	 * 
	 * @param host
	 *            Mediator host
	 * @param username
	 *            ssh user
	 * @exception IOException
	 *                Caught if establish CLI session error
	 */
	public void setUp(String host, String username) throws IOException;

	/**
	 * Set the host and user for the mediator to connect
	 * 
	 */
	public void setUp(String host, String sshUser, boolean doSetup)
			throws IOException;
	
	
	/**
	 * reconnect to mediator
	 * @throws IOException
	 */
	public void reconnect() throws IOException;

	/**
	 * Disconnect CLI session
	 */
	public void disconnect();
}
