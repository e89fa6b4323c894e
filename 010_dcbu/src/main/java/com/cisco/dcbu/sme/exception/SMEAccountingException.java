/*
 * Checked exception in the SMEException family; a message passed here comes back from getMessage
 * with a leading newline.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Accounting Exception.
 * 
 */

public class SMEAccountingException extends SMEException {
    public SMEAccountingException() {
    }

    public SMEAccountingException(String msg) {
        super(msg);
    }
}
