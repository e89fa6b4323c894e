/*
 * Checked SMEException subtype with an optional message and the inherited debug message info,
 * which starts empty.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Key Manager Communication Exception.
 * 
 */
public class SMEKMCCommunicationException extends SMEException {
    public SMEKMCCommunicationException() {
    }

    public SMEKMCCommunicationException( String msg ) {
        super( msg );
    }
}
