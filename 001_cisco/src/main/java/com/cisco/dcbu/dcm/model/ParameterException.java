package com.cisco.dcbu.dcm.model;

/**
 * An API parameter is missing or invalid.
 */
public class ParameterException extends AppException {
    private static final long serialVersionUID = 1L;

    private final String paramName;

    public ParameterException(String paramName, int code, String message) {
        super(code, message);
        this.paramName = paramName;
    }
}
