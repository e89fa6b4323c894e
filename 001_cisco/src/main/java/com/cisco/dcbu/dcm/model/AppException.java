package com.cisco.dcbu.dcm.model;

/**
 * Base of the application errors reported to clients: an error code with its message.
 */
public class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public AppException(int code, String message) {
        super(message);
        this.code = code;
    }

}
