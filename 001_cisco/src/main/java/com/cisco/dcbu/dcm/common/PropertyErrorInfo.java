package com.cisco.dcbu.dcm.common;

import java.io.Serializable;

/**
 * One property validation error: the property, the error code and the message.
 */
public class PropertyErrorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String propertyName;
    private final int code;
    private final String message;

    public PropertyErrorInfo(String propertyName, int code, String message) {
        this.propertyName = propertyName;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return propertyName + " (" + code + "): " + message;
    }
}
