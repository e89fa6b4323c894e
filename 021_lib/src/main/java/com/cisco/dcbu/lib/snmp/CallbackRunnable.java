/*
 * Carries one SnmpPDU to a pool thread, which hands it to the PDU's _target. The constructor
 * refuses a PDU with no target, so add fails before anything is queued.
 */
package com.cisco.dcbu.lib.snmp;

import org.apache.log4j.Level;

/**
 * Runnable for queuing up responses.
 */
class CallbackRunnable implements java.lang.Runnable {

    SnmpPDU _pdu;

    CallbackRunnable(final SnmpPDU pdu) {
        if (pdu == null)
            throw new IllegalArgumentException("PDU is null");

        if (pdu._target == null)
            throw new IllegalArgumentException("Req " + pdu._reqid + " callback handler is null");

        this._pdu = pdu;
    }


    @Override
    public void run() {
        // A missing response, or one whose error is -1, counts as a timeout; the callback then
        // gets the request PDU instead of a response.
        boolean timedOut = (this._pdu._response == null || this._pdu._response.getError() == -1);

        try {
            this._pdu._target.callback(this._pdu._session,
                                       this._pdu._reqid,
                                       (timedOut) ? this._pdu : this._pdu._response,
                                       timedOut);
        }
        catch (java.lang.Throwable ex) {
            // Throwable is caught so a failing callback is only logged.
            this._pdu.getLogger().log(Level.ERROR, "Req " + this._pdu._reqid + " callback error", ex);
        }
    }
}
