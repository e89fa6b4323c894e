/*
 * Checked exception that carries only a message and can be used only within this package.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

class AbortException extends Exception {
    public AbortException(String msg) {
        super(msg);
    }
}
