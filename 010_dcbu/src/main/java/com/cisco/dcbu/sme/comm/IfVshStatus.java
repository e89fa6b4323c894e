/*
 * Defines the fixed progress and error texts for an ssh session to a switch, and the callback
 * through which a listener receives status text as the session advances.
 */
package com.cisco.dcbu.sme.comm;

public interface IfVshStatus {

	static public final String _Initializing = "Initializing...";
	static public final String _Connecting = "Connecting, please wait...";
	static public final String _AuthenticationFailed = "Authentication failed";
	static public final String _AuthenticationSuccess = "Authentication successful";
	static public final String _SendingRequest = "Sending request...";
	static public final String _WaitingForResponse = "Waiting for response...";
	static public final String _Disconnecting = "Disconnecting...";
	static public final String _ReadOperationTimedOut = "Read operation timed out";
	static public final String _Done = "Done";
	static public final String _Failed = "Failed";
	static public final String _UnableToCommunicate = "Internal socket error; please try again.";

	/**
	 * Receives a status string, such as one of the constants above.
	 */
	public void setStatus(String status);
}
