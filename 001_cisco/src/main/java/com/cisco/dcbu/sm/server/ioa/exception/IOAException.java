/*
 * Abstract base for IOA checked exceptions, adding a debug detail string that is empty by default
 * and a message override.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public abstract class IOAException extends Exception {

    private String _message;

    // Details of the exception to be used for debugging.
    private String debugMessageInfo = "";

    public IOAException() {
    }

    public IOAException(String message) {
        super(message);
    }

    /**
     * A non-null superclass message wins over _message and gains a leading newline, so "bad"
     * becomes "\nbad". With neither set, null is returned.
     */
    @Override
    public String getMessage() {
        String retMsg = null;
        if (_message != null) {
            retMsg = _message;
        }

        if (super.getMessage() != null) {
            retMsg = "\n" + super.getMessage();
        }

        return retMsg;
    }

    public String getDebugMessageInfo() {
        return debugMessageInfo;
    }

    public void setDebugMessageInfo(String debugMessageInfo) {
        this.debugMessageInfo = debugMessageInfo;
    }

}
