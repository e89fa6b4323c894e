/*
 * Defines the fixed status texts shown in a VSH window, and the single callback setStatus through
 * which an implementer receives a status text to display.
 */
package com.cisco.dcbu.lib.jnm;

/**
 * The status displayed in the VSH window.
 */
public interface IfVshStatus
{
    public static final String _Initializing           = "Initializing...";
    public static final String _Connecting             = "Connecting, please wait...";
    public static final String _AuthenticationFailed   = "Authentication failed";
    public static final String _AuthenticationSuccess  = "Authentication successful";
    public static final String _SendingRequest         = "Sending request...";
    public static final String _WaitingForResponse     = "Waiting for response...";
    public static final String _Disconnecting          = "Disconnecting...";
    public static final String _ReadOperationTimedOut  = "Read operation timed out";
    public static final String _Done                   = "Done";
    public static final String _Failed                 = "Failed";
    public static final String _UnableToCommunicate    = "Internal socket error; please try again.";


    /**
     * Takes the text to show; the constants above are the texts defined here, though the parameter
     * accepts any String.
     */
    public void setStatus(String status);
}
