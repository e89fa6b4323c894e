package com.cisco.dcbu.sme.exception;

/**
 * SME top level exception class.
 * 
 * Carries a debug message annotation in addition to the normal message.
 */
public abstract class SMEException extends Exception {

    private String _message;
    
    /**
     * This starts empty, so it is non-null unless a caller sets null.
     */
    private String debugMessageInfo = "";

    public SMEException() {
    }

    public SMEException(String initialMsg) {
        super(initialMsg);
    }

    /**
     * Method to handle Display messages
     * @return the adapted message (the normal one we get from the exception, prefixed with a new line,
     * or the adapted one that has been set by the SME exception callers)
     */
    @Override
    public String getMessage() {
        // Any superclass message always wins over _message and gains a leading newline: "Disk
        // busy" yields "\nDisk busy". With neither set, null is returned.
        String retMsg = null;
        if (_message != null) {
            retMsg = _message;
        }
        if (super.getMessage() != null) {
            retMsg = "\n" + (super.getMessage());
        }
        return retMsg;
    }
    
    /**
     * Get the debug message
     */
    public String getDebugMessageInfo() {
        return debugMessageInfo;
    }
    
    /**
     * Set the debug message info when the exception is triggered
     * 
     * @param debugMessageInfo the detailed message to send to client
     */
    public void setDebugMessageInfo(String debugMessageInfo) {
        this.debugMessageInfo = debugMessageInfo;
    }
}
