package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;

/***
 * Very simple SnmpCallbackIf interface implementation to be used
 * when there is no need to do anything when the listener is notified.
 */
class AsyncCallback implements SnmpCallbackIf {
	public AsyncCallback() {
	}
	/**
	 * Session, request id, PDU and timeout flag are all ignored, so neither a reply nor a timeout
	 * has any effect.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		// Purposely empty
	}
}
