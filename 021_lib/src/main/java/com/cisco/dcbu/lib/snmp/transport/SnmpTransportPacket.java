package com.cisco.dcbu.lib.snmp.transport;

import java.net.InetAddress;

/**
 * Encapsulates an SNMP packet in the form in which it is transmitted by
 * a SnmpTransportProviderIf.
 */
public class SnmpTransportPacket
{
	/** Target address. */
	private InetAddress _targetAddress;

	/** Target SNMP port. */
	private int _targetPort = 161;

	/** SNMPv3 user name. */
	private String _userName;

	/** Packet data. */
	private byte [] _data;

	/** Packet length. */
	private int _length;

	/** Transaction ID. */
	private int _transactionId;

	/**
	 * Creates an SNMPv3 packet object.
	 */
	public SnmpTransportPacket()
	{
	}

	/**
	 * Creates an SNMPv3 packet object.
	 *
	 * @param targetAddr IP address of the host.
	 * @param targetPort SNMP transport port number of the host.
	 * @param userName SNMPv3 user name.
	 * @param data Packet data.
	 * @param len Packet length.
	 * @param id Transaction ID.
	 */
	public SnmpTransportPacket(InetAddress targetAddr, int targetPort, String userName, byte [] data, int len, int id)
	{
		// Data and length are stored independently; length may be smaller than data.length.
		_targetAddress = targetAddr;
		_targetPort = targetPort;
		_userName = userName;
		_data   = data;
		_length = len;
		_transactionId = id;
	}

	/**
	 * Creates an SNMPv3 packet object.
	 *
	 * @param data Packet data.
	 */
	public SnmpTransportPacket(byte [] data)
	{
		// Address null and port 0 replace the 161 default. Null data throws NullPointerException
		// from data.length.
		this(null, 0, null, data, data.length, 0);
	}

	/**
	 * Get host IP address.
	 *
	 * @return Host IP address.
	 */
	public InetAddress getAddress()
	{
		return _targetAddress;
	}

	/**
	 * Set host IP address.
	 *
	 * @param address Host IP address.
	 */
	public void setAddress(InetAddress address)
	{
		_targetAddress = address;
	}

	/**
	 * Get host SNMP transport port.
	 *
	 * @return Host SNMP transport port.
	 */
	public int getPort()
	{
		return _targetPort;
	}

	/**
	 * Set host SNMP transport port.
	 *
	 * @param port Host SNMP transport port.
	 */
	public void setPort(int port)
	{
		_targetPort = port;
	}

	/**
	 * Get SNMPv3 user name.
	 *
	 * @return SNMPv3 user name.
	 */
	public String getUserName()
	{
		return _userName;
	}

	/**
	 * Set SNMPv3 user name.
	 *
	 * @param name SNMPv3 user name.
	 */
	public void setUserName(String name)
	{
		_userName = name;
	}

	/**
	 * Get SNMP packet data without transport header.
	 *
	 * @return SNMP packet data.
	 */
	public byte [] getData()
	{
		// The array is returned as is. TcpSession.readPdu swaps it with the session's own buffer,
		// so it must be at least RESP_BUF_SIZE bytes long.
		return _data;
	}

	/**
	 * Set SNMP packet data without transport header.
	 *
	 * @param data SNMP packet data.
	 */
	public void setData(byte [] data)
	{
		// Length is not updated here; call setLength to match.
		_data = data;
	}

	/**
	 * Get the length of the SNMP packet.
	 *
	 * @return Length of the SNMP packet.
	 */ 
	public int getLength()
	{
		return _length;
	}

	/**
	 * Set the length of the SNMP packet.
	 *
	 * @param len Length of the SNMP packet.
	 */ 
	public void setLength(int len)
	{
		_length = len;
	}

	/**
	 * Get transaction ID.
	 *
	 * @return transaction ID.
	 */ 
	public int getTransactionId()
	{
		return _transactionId;
	}

	/**
	 * Set transaction ID.
	 *
	 * @param id transaction ID.
	 */
	public void setTransactionId(int id)
	{
		_transactionId = id;
	}
}
