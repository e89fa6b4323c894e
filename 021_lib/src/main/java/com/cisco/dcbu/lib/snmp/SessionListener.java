package com.cisco.dcbu.lib.snmp;

/**
 * 1 << 12 is 4096, so session codes run from 4097 to 4101 and from 4107 to 4111, leaving offsets 6
 * to 10 unused. notify() expects one of these values.
 */
public interface SessionListener
	{
	/** base value for session notifications */
	public final static int SNMP_BASE= (1 << 12);

	/** SnmpSession was initiated */
	public final static int SNMP_CREATED= SNMP_BASE + 1;

	/** SnmpSession was removed */
	public final static int SNMP_REMOVED= SNMP_BASE + 2;

	/** SnmpSession just connected */
	public final static int SNMP_CONNECTED= SNMP_BASE + 3;

	/** SnmpSession just disconnected */
	public final static int SNMP_DISCONNECTED= SNMP_BASE + 4;

	/** SnmpSession reset was requested. */
	public final static int SNMP_RESET= SNMP_BASE + 5;

	/** inetaddr setting on session has changed */
	public final static int SNMP_ADDR= SNMP_BASE + 11;

	/** port setting on session has changed */
	public final static int SNMP_PORT= SNMP_BASE + 12;

	/** version setting on session has changed */
	public final static int SNMP_VERSION= SNMP_BASE + 13;

	/** protocol setting on session has changed */
	public final static int SNMP_PROTOCOL= SNMP_BASE + 14;

	/** user name setting on session has changed */
	public final static int SNMP_USER= SNMP_BASE + 15;

	/**
	 * Called when the listener is no longer needed.
	 */
	public void cleanup();

	public void connected();

	public void disconnected();

	/**
	@param status     any of '...::SNMP_ ..'
	*/
	public void notify(int status);

	}
