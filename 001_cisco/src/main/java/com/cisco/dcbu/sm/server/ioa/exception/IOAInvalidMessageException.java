/*
 * IOA exception for invalid messages; its optional text goes to the base class.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOAInvalidMessageException extends IOAException {

    public IOAInvalidMessageException() {
    }

    public IOAInvalidMessageException(String message) {
        super(message);
    }

}
