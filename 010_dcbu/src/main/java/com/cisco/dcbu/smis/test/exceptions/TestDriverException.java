/*
 * Root checked exception of the test driver. Each constructor passes its argument to Exception,
 * and the String constructor also stores the text that toString appends after a fixed prefix.
 */
package com.cisco.dcbu.smis.test.exceptions;

/**
 * Base exception of the test driver. Subclasses report their own module name
 * in toString.
 */
public class TestDriverException extends Exception {
    public TestDriverException(String descrpt) {
        super(descrpt);
        message = descrpt;
    }

    public TestDriverException() {
    }

    public TestDriverException(Throwable throwable) {
        super(throwable);
    }

    public String toString() {
        return "The Exception thrown by TestDriver ::  " + this.message;
    }

    public static void main(String[] args) throws TestDriverException {

        try {
            System.out.println("entered");
            throw new TestDriverException("Iam here!");
        } catch (Throwable e) {

            // Rethrowing the caught Throwable compiles under the declared TestDriverException
            // because the try body can only throw that type.
            throw e;
        }
    }

    private String message = "";
}
