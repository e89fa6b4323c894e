package com.cisco.dcbu.lib.snmp.transport;

import java.net.InetAddress;

/**
 * Interface used for sending up alerts from the transport
 */
public interface TransportCallbackIf
{
	/**
	 * Indicate to the implementer that the transport has detected linkdown
	 */
	public void transportLinkdown( SnmpTransportProviderIf transport, InetAddress target );
}
