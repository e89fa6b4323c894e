package com.cisco.dcbu.sme.exception;

/** 
 * User doesn't have permission to perform a certain action
 *
 */
public class SMEPermissionDeniedException extends SMEException {
    /**
     * This form leaves the message unset, so getMessage returns null.
     */
    public SMEPermissionDeniedException() {
    }

    public SMEPermissionDeniedException( String msg ) {
        super( msg );
    }
}
