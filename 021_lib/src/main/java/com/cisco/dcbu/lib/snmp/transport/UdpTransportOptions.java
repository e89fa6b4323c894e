package com.cisco.dcbu.lib.snmp.transport;

/**
 * Defines options for UDP socket over ip4/ip6
 */
public class UdpTransportOptions extends AbstractIpTransportOptions
{
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults come from system properties read per instance: 32768 bytes to send, 65536 to
	 * receive. A non-numeric value throws NumberFormatException at construction.
	 */
	private int _sendBufferSize = 
		Integer.parseInt(System.getProperty("snmp.udp.sendbuf", "32768"));
	private int _recvBufferSize = 
		Integer.parseInt(System.getProperty("snmp.udp.recvbuf", "65536"));

	public UdpTransportOptions()
	{
		super();
	}
	
	/**
	 * Use this call to construct a UdpTransportOptions with the
	 * given local host name and port
	 * 
	 * @param localHostname local host name
	 * @param localPort local port
	 */
	public UdpTransportOptions(String localHostname, int localPort)
	{
		super(localHostname, localPort);
	}

	/**
	 * Get the value for the underlying socket option to 
     * retrieve the size of the socket send buffer 
	 */
	public int getSendBufferSize()
	{
		return(_sendBufferSize);
	}

	/**
	 * Set the value for the underlying socket option for the size of the socket
	 * send buffer.
	 */
	public void setSendBufferSize(int size)
	{
		// Only positive sizes are accepted here. Values taken from the properties skip this check.
		if( size <= 0 ) throw new IllegalArgumentException("Invalid send buffer size");
		_sendBufferSize = size;
	}

	/**
	 * Get the value for the underlying socket option to 
     * retrieve the size of the socket receive buffer 
	 */
	public int getReceiveBufferSize()
	{
		return(_recvBufferSize);
	}

	/**
	 * Set the value for the underlying socket option for the size of the socket
	 * receive buffer.
	 */
	public void setReceiveBufferSize(int size)
	{
		if( size <= 0 ) throw new IllegalArgumentException("Invalid receive buffer size");
		_recvBufferSize = size;
	}
}
