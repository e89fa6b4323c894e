package com.cisco.dcbu.lib.snmp;

/**
 * Snmp Aggregate Interface.
 */
public interface SnmpAggregrateIf {

	/**
	 * Callback.
	 * @param packet  Snmp Pdu.
	 * @param error  Error text, empty on success.
	 */
	void snmpAggregrate(SnmpPDU packet, String error);
}
