package com.cisco.dcbu.dcm.model;

/**
 * A failure to connect to or authenticate with a device.
 */
public class ConnectionException extends AppException {
    private static final long serialVersionUID = 1L;

    public ConnectionException(int code, String message) {
        super(code, message);
    }
}
