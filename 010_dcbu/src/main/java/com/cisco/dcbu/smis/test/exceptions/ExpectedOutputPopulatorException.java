/*
 * Signals a failure in the expected-output populator. Its toString prints its own fixed prefix
 * followed by the description.
 */
package com.cisco.dcbu.smis.test.exceptions;

public class ExpectedOutputPopulatorException extends TestDriverException {
    public ExpectedOutputPopulatorException(String descrpt) {
        super(descrpt);
        message = descrpt;
    }

    public ExpectedOutputPopulatorException() {
    }
    
    /**
     * Leaves message empty, so toString shows only the prefix; the wrapped cause is still
     * reachable through getCause.
     */
    public ExpectedOutputPopulatorException(Throwable throwable) {
        super(throwable);
    }

    public String toString() {
        return "The Exception thrown by ExpectedOutputPopulator ::  "
                + this.message;
    }

    private String message = "";
}
