/*
 * Checked SMEException subtype; with no message, the inherited getMessage returns null, otherwise
 * it returns the text after a newline.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Invalid Message Exception.
 * 
 */
public class SMEInvalidMessageException extends SMEException {
    public SMEInvalidMessageException() {
    }

    public SMEInvalidMessageException( String msg ) {
        super( msg );
    }
}
