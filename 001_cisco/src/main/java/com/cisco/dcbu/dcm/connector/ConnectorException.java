package com.cisco.dcbu.dcm.connector;

/**
 * A failure of a device connector; the error code tells the kind (1 unreachable, 2 timeout,
 * 3 no connection available, 4 invalid credentials, 6 SSHv2 not enabled, 9 other).
 */
public class ConnectorException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public ConnectorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
