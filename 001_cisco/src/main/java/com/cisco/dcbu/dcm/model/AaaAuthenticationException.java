package com.cisco.dcbu.dcm.model;

/**
 * A failure reported by an AAA authentication server.
 */
public class AaaAuthenticationException extends AppException {
    private static final long serialVersionUID = 1L;

    public AaaAuthenticationException(int code, String message) {
        super(code, message);
    }
}
