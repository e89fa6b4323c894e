package com.cisco.dcbu.sm.server.ioa.comm;

/**
 * Provide status information about the VSH engine. 
 * 
 */

public interface IfVshStatus {

	/**
	 * Status texts
	 */
    public static final String _Initializing = "Initializing...";
	public static final String _Connecting = "Connecting, please wait...";
	public static final String _AuthenticationFailed = "Authentication failed";
	public static final String _AuthenticationSuccess = "Authentication successful";
	public static final String _SendingRequest = "Sending request...";
	public static final String _WaitingForResponse = "Waiting for response...";
	public static final String _Disconnecting = "Disconnecting...";
	public static final String _ReadOperationTimedOut = "Read operation timed out";
	public static final String _Done = "Done";
	public static final String _Failed = "Failed";
    public static final String _UnableToCommunicate = "Internal socket error; please try again.";

    /**
     * Set the current status of the object.
     * @param status the new status
     */

    public void setStatus(String status);
	
}
