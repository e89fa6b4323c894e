package com.cisco.dcbu.lib.snmp;

/**
 * This is an interface that objects that wish to communicate with agents via
 * SNMP can support. The snmp layer will communicate directly with
 * implementations of this interface rather than sending notifications via
 * JavaBean events.
 * 
 * <p>
 * Note that since this used, potentially. by a large number of threads, the
 * callback methods must be thread-safe and be able to handle reentrancy.
 * Implementors of this interface will just need to the callback data (pdu,
 * error status) somewhere in the implementing object for configuration,
 * fetching, etc.
 */
public interface SnmpCallbackIf {

	/**
	 * Signals the data pdu has been set completely.
	 * 
	 * @param session
	 *            the session this was one on.
	 * @param reqid
	 *            the request id.
	 * @param pdu
	 *            the pdu received back.
	 * @param timedOut
	 *            true if no response was received regarding this request.
	 */
	public void callback(SnmpSession session, int reqid, com.cisco.dcbu.lib.snmp.SnmpPDU pdu, boolean timedOut);
}
