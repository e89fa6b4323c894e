/*
 * Checked SMEException subtype; its message constructor passes the text up, and getMessage then
 * prefixes it with a newline.
 */
package com.cisco.dcbu.sme.exception;

/** 
 * Replication Exception.
 * 
 */

public class SMEReplicationException extends SMEException {
    public SMEReplicationException() {
    }

    public SMEReplicationException(String msg) {
        super(msg);
    }
}
