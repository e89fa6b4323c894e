/*
 * Extends the queue response with an array of returned data objects and adds them to its text
 * form.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchBase;

/**
 * This object is sent as response for a SM Queue Get request, it contains the
 * data objects that were asked for.
 */
public class QueueGetResponseObject extends QueueResponseObject {
    public static final long serialVersionUID = 1L;

    /**
     * Holds the same array that was passed in, not a copy.
     */
    private Object[] _data;
    
    public QueueGetResponseObject(long requestId, Object[] data, SwitchBase swBase, int statusValue, String status, Exception ex) {
        super(requestId, swBase, statusValue, status, ex);
        _data = data;
    }   

    public Object[] getData() {
        return _data;
    }
    
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("QueueGetResponseObject : ");
        str.append("\n requestId - ").append(_requestId);
        str.append("\n status value - ").append(_statusValue);
        str.append("\n switch - ").append(_sw);
        // Reads _data.length and loops over the array, so toString needs a non-null array; each
        // element is followed by a comma, giving a,b, for two elements.
        str.append("\n data size - ").append(_data.length);
        str.append("\n data - ");
        for (Object nextValue : _data) {
            str.append(nextValue).append(",");
        }
        str.append("\n status - ").append(_status);
        if (_ex != null) {
            str.append("\n error - ").append(_ex);
        } else {
            str.append("\n no error");
        }
        return str.toString();
    }
}
