/*
 * Holds an SnmpPDU together with the PmCollect it belongs to, and has setters so either one can be
 * replaced after construction.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * Pairs an SnmpPDU with its original PmCollect object.
 */
class PduPair {
	private SnmpPDU	_pdu; 
	private PmCollect _collect;
	public PduPair(SnmpPDU pdu, PmCollect collect) {
		_pdu=pdu;
		_collect=collect;
	}
	public PmCollect getCollect() {
		return _collect;
	}
	public void setCollect(PmCollect collect) {
		_collect = collect;
	}
	public SnmpPDU getPdu() {
		return _pdu;
	}
	public void setPdu(SnmpPDU pdu) {
		_pdu = pdu;
	}
}
