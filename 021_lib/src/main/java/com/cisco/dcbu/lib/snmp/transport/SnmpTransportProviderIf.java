package com.cisco.dcbu.lib.snmp.transport;

import java.io.IOException;
import java.net.InetAddress;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

import org.apache.log4j.Logger;

/**
 * Interface to a transport provider for sending/receiving SNMP packets.
 * A transport provider is able to transport SNMP packets
 * (get, set, inform, response, trap, etc.) 
 * to and from an SNMP host. Implementations would define a mechanism of 
 * transport such as UDP, Token Ring, X.25, etc.
 */
public interface SnmpTransportProviderIf
{
	
	/** Buffer size for receiving responses. */
	public static final int RESP_BUF_SIZE = 6000;

	/** jnlp file for creating tcp servers */
	public static final String IP_JNLP_FILE = "cgi-bin/ip.jnlp";

	/**
	 * Sets the callback instance for receiving transport-related notifications.
	 * The callback instance must be set before calling open(). When using
	 * open(), the updateOpen() callback method will be invoked to indicate
	 * the success or failure of this method. When no longer using this
	 * transport, close() must be called and updateClose() will be called
	 * to indicate the success or failure of the close method. However, lack
	 * of a close() invocation should not cause any problems. More specific
	 * errors may be reported via the TransportCallbackIf.
	 *
	 * @param callback the callback object, or null to disable callback.
	 */
	public void setCallback(TransportCallbackIf callback);

	/**
	 * Opens and initializes the port. Upon return, receive() is able to
	 * return received packets. Synchronously notifies the callback with either
	 * updateOpen() or updateOpenError().
	 *
	 * @param transportOptions transport-specific information
	 * @return true if successful or already open, false otherwise.
	 */
	public boolean open(TransportOptionsIf transportOptions) throws IOException;
	
	/**
	 * Queues the request PDU for the SNMP host. The response, or the timeout
	 * found by monitorRequests(), is handed to the PDU's session and target.
	 *
	 * @param pdu request to be sent to the SNMP host
	 */
	public void write(SnmpPDU pdu) throws SnmpException;
	
	/**
	 * Times out or resends the requests that are waiting for a response.
	 */
	public void monitorRequests();
	
	/**
	 * Sets the SNMPv3 user name used by this transport.
	 * @param username user name
	 */
	public void setPduUserName(String username);
	
	/**
	 * Closes this port. Synchronously notifies the callback with either
	 * updateClose() or updateCloseError().
	 */
	public void close() throws IOException;
	
	/**
	 * Gets the client address that will be used as the SNMP source address.
	 * @return Address the client address to be used or null on error.
	 */
	public InetAddress getLocalAddress();
	
	/**
	 * Gets the current SNMP source address.
	 * @return InetAddress containing the SNMP source IP address.
	 */
	public InetAddress getSnmpSourceAddress();
	
	/**
	 * Returns the SNMP source IP address in text form.
	 * @param rhost remote host the SNMP operations are directed to
	 * @return in the form "ddd.ddd.ddd.ddd"
	 */
	public String getSnmpSourceAddress(InetAddress rhost);
		
	/**
	 * Gets the logger used for tracing this transport.
	 * @return the logger or null if no logger assigned.
	 * @see Logger
	 */
	public Logger getLogger();

	/**
	 * Sets the logger used for tracing this transport.
	 * @param logger the logger to use.
	 * @see Logger
	 */
	public void setLogger(Logger logger);

}
