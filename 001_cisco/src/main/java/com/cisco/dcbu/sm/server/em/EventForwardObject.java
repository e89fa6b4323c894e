/*
 * Carries a log event to be forwarded together with its forwarding type, copying the event's
 * severity at construction; the constructor leaves the PDU null.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.Severity;

class EventForwardObject {
	private LogEvent _evt;
	private SnmpPDU _pdu;
	private int _forwardType = 2;
	private Severity _sev = Severity.DEBUG;
	
	public EventForwardObject(LogEvent event, int type) {
		_evt = event;
		_pdu = null;
		_sev = event.getSeverity();
		_forwardType = type;
	}
	
	public LogEvent getLogEvent() {
		return _evt;
	}

	public SnmpPDU getSnmpPDU() {
		return _pdu;
	}

	public int getEvtFwdType() {
		return _forwardType;
	}

	public Severity getSeverity() {
		return _sev;
	}
}
