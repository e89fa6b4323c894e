package com.cisco.dcbu.dcm.model;

/**
 * An unexpected failure inside the server.
 */
public class InternalServerException extends AppException {
    private static final long serialVersionUID = 1L;

    public InternalServerException(int code, String message) {
        super(code, message);
    }
}
