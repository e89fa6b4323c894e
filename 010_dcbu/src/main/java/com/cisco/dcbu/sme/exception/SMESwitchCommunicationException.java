/*
 * Checked SMEException subtype; the no-argument form leaves the message null, so getMessage also
 * returns null.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Switch Communication Exception.
 * 
 */
public class SMESwitchCommunicationException extends SMEException {
    public SMESwitchCommunicationException() {
    }

    public SMESwitchCommunicationException( String msg ) {
        super( msg );
    }
}
