/*
 * Carries the outcome of one queued switch request: its id, the target switch, a numeric status, a
 * status text and any exception. All five fields are set only by the constructor and are protected
 * so subclasses can read them directly when building their text.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

/**
 * Response object for a SM Queue request.
 */
public class QueueResponseObject implements Serializable {
    public static final long serialVersionUID = 1L;
    
    /**
     * Status codes for the status value; the constructor does not check that the value passed is
     * one of them.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int INPROGRESS = 3;
    public static final int EXCEPTION = 4;
    public static final int UNKNOWNN = 5;
    public static final int ALREADY_EXISTS = 6;
    
    protected Exception _ex;
    /**
     * The -1 defaults are always overwritten by the constructor, the only way to build this
     * object.
     */
    protected int _statusValue = -1;
    protected long _requestId = -1;
    protected String _status = null;                
    protected SwitchBase _sw;   // the switch to which the command was sent  

    public QueueResponseObject(long requestId, SwitchBase sw, int statusValue, String status, Exception ex) {
        _requestId = requestId;
        _sw = sw;
        _statusValue = statusValue;
        _status = status;
        _ex = ex;
    }
        
    public SwitchBase getSwitchBase() {
        return _sw;
    }
    
    public long getRequestId() {
        return _requestId;
    }
    
    /**
     * Returns the status value, one of the status constants above.
     */
    public int getResultValue() {
        return _statusValue;
    }
    
    public String getStatusStr() {
        return _status;
    }
    
    public Exception getException() {
        return _ex;
    }
    
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("QueueResponseObject : ");
        str.append(" switch - ").append(_sw);
        str.append("\n requestId - ").append(_requestId);
        str.append("\n status value - ").append(_statusValue);
        str.append("\n status - ").append(_status);
        // A null exception is reported as no error, whatever the status value is.
        if (_ex != null) {
            str.append("\n error - ").append(_ex);
        } else {
            str.append("\n no error");
        }
        return str.toString();
    }

}
