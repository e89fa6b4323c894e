/*
 * Signals a verification-module failure. Its toString uses its own prefix and its own private
 * message, which only the String constructor sets and which is otherwise empty.
 */
package com.cisco.dcbu.smis.test.exceptions;

public class VerificationException extends TestDriverException {
    private static final String _INTERNAL_PROBLEM = "Internal problem.";

    public VerificationException(String descrpt) {
        super(descrpt);
        message = descrpt;
    }

    public VerificationException() {
    }
    
    public VerificationException(Throwable throwable) {
        super(throwable);
    }

    public String toString() {
        return "The Exception thrown by VerificationModule ::  "
            + this.message;
    }

    /**
     * Kept apart from TestDriverException's private copy; both hold the same text after the String
     * constructor.
     */
    private String message = "";
}
