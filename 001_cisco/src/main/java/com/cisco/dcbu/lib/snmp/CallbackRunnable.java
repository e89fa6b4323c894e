/*
 * Hands one PDU's outcome to its target's callback on a pool thread: the response, or the original
 * request when timed out.
 */
package com.cisco.dcbu.lib.snmp;

import org.apache.log4j.Level;

class CallbackRunnable implements Runnable {
    SnmpPDU _pdu;

    CallbackRunnable(SnmpPDU pdu) {
        // Validation runs at construction, so a bad PDU throws to the caller of add instead of
        // failing on a pool thread.
        if (pdu == null)
            throw new IllegalArgumentException("PDU is null");
        if (pdu._target == null)
            throw new IllegalArgumentException("Req " + pdu._reqid + " callback handler is null");
        _pdu = pdu;
    }

    public void run() {
        // A missing response or an error of -1 is treated as a timeout
        boolean timedOut = _pdu._response == null || _pdu._response.getError() == -1;
        try {
            _pdu._target.callback(_pdu._session, _pdu._reqid, timedOut ? _pdu : _pdu._response, timedOut);
        } catch (Throwable ex) {
            _pdu.getLogger().log(Level.ERROR, "Req " + _pdu._reqid + " callback error", ex);
        }
    }
}
