/*
 * IOA exception for processing failures; optional text is passed to the base class.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOAProcessingException extends IOAException {

    public IOAProcessingException() {
    }

    public IOAProcessingException(String message) {
        super(message);
    }

}
