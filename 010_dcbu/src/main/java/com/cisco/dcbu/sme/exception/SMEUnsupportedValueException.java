package com.cisco.dcbu.sme.exception;

/**
 * Exception thrown when application detects some of the values are not supported. 
 *  
 *
 */
public class SMEUnsupportedValueException extends Exception {

    private static final long serialVersionUID = 1L;
    private String message;
    public SMEUnsupportedValueException(String str) {
        super(str);
        message = str;
    }

    /**
     * This returns only the constructor string, without the class name, and null when constructed
     * with null.
     */
    @Override
    public String toString() {
        return message;
    }
}
