/*
 * Extends the queue response with a single model object tied to the request, which may be null,
 * and includes that object in its text form.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

/**
 * This object is sent as response for a SM Queue request, it carries the model object
 * that belongs to the request, or null.
 */
public class QueueResponseBaseModelObject extends QueueResponseObject implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Set only by the constructor; a null value prints as null in toString, since
     * StringBuilder.append writes null as text.
     */
    private BaseModelObject _base;
    public QueueResponseBaseModelObject(long requestId, BaseModelObject base, 
            SwitchBase swBase, int statusValue, String status, Exception ex) {
        super(requestId, swBase, statusValue, status, ex);
        _base = base;
    }
    
    public BaseModelObject getBaseModel() {
        return _base;
    }

    @Override
    public String toString() {
        // Builds its own text rather than calling the superclass toString, so fields added to
        // QueueResponseObject must be added here too to appear.
        StringBuilder str = new StringBuilder();
        str.append("QueueResponseBaseModelObject : ");
        str.append(" BaseModelObject - ").append(_base);
        str.append("\n requestId - ").append(_requestId);
        str.append("\n status value - ").append(_statusValue);
        str.append("\n switch - ").append(_sw);
        str.append("\n object - ").append(_base);
        str.append("\n status - ").append(_status);
        if (_ex != null) {
            str.append("\n error - ").append(_ex);
        } else {
            str.append("\n no error");
        }
        return str.toString();
    }
}
