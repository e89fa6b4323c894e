package com.cisco.dcbu.dcm.model;

/**
 * A failure of the file repository connector.
 */
public class FileRepositoryConnectorException extends AppException {
    private static final long serialVersionUID = 1L;

    public FileRepositoryConnectorException(int code, String message) {
        super(code, message);
    }
}
