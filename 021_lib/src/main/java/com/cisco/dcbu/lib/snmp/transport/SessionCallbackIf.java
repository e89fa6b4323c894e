package com.cisco.dcbu.lib.snmp.transport;

/**
 * Callback interface for tcp sessions.
 */
interface SessionCallbackIf {

	/**
	 * Notification of connection changes.
	 * @param session TCP session
	 * @param newState current connection state
	 */
	public void update(TcpSession session, byte newState);

}
