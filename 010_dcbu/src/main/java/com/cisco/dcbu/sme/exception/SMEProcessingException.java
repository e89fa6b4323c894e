/*
 * Checked SMEException subtype; callers can attach extra detail through the inherited
 * setDebugMessageInfo.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Processing Exception.
 *
 */
public class SMEProcessingException extends SMEException {
    public SMEProcessingException() {
    }

    public SMEProcessingException(String msg) {
        super(msg);
    }
}
