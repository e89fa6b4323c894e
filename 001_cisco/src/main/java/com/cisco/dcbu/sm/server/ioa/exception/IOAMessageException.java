/*
 * IOA exception for message failures; optional text goes to the base class.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOAMessageException extends IOAException {

    public IOAMessageException() {
    }

    public IOAMessageException(String message) {
        super(message);
    }
}
