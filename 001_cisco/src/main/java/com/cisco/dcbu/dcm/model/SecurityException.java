package com.cisco.dcbu.dcm.model;

/**
 * A user is not authorized for an operation.
 */
public class SecurityException extends AppException {
    private static final long serialVersionUID = 1L;

    private final String userId;

    public SecurityException(int code, String message, String userId) {
        super(code, message);
        this.userId = userId;
    }
}
