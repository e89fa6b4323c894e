/*
 * Checked SMEException subtype; both constructors only delegate, so all of its behavior comes from
 * the parent class.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Generic Message Exception.
 * 
 */
public class SMEMessageException extends SMEException {
    public SMEMessageException() {
    }

    public SMEMessageException( String msg ) {
        super( msg );
    }
}
