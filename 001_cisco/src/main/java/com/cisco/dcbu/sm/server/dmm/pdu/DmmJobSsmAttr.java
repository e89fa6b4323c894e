/*
 * Carries an attribute header, a reserved byte and an IP address held as an int, and converts them
 * to and from bytes in that order. The header's own bytes come first. fromByteArray reads the same
 * sequence from the shared buffer.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM Job SSM
 *
 */
public class DmmJobSsmAttr implements SshMediatorPdu
{
	/**
	 * ATTR_HDR
	 */
	private DmmAttrHdr m_attr_hdr;

	/**
	 * RSVD
	 */
	private byte m_rsvd;

	/**
	 * IP_ADDR
	 */
	private int m_ip_addr;

	public void setAttrHdr(DmmAttrHdr attr_hdr)
	{
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr()
	{
		return m_attr_hdr;
	}

	public void setRsvd(byte rsvd)
	{
		m_rsvd = rsvd;
	}

	public byte getRsvd()
	{
		return m_rsvd;
	}

	public void setIpAddr(int ip_addr)
	{
		m_ip_addr = ip_addr;
	}

	public int getIpAddr()
	{
		return m_ip_addr;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		ByteBuffer stream = ByteBuffer.allocate(10000);

		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		SshMediatorHelper.writeByte(stream, m_rsvd, 1);
		// The address is kept as a plain int and written with width 4; how its bytes map to
		// address octets is decided by the helper.
		SshMediatorHelper.writeInt(stream, m_ip_addr, 4);

        int pos = stream.position();
        stream.rewind();

        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);

        return ret;
	}

	/**
	 * Fill the PDU object from a byte array.
	 */
	public void fromByteArray(ByteBuffer stream)
		throws IOException
	{
		// Decoding always starts a new header, which consumes its bytes before the reserved byte
		// and the address are read.
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_rsvd = SshMediatorHelper.readByte(stream, 1);
		m_ip_addr = SshMediatorHelper.readInt(stream, 4);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSsmAttr:");

		buf.append("m_rsvd:" + m_rsvd + ":");
		// The address prints as a signed decimal int, so any address with the high bit set appears
		// as a negative number.
		buf.append("m_ip_addr:" + m_ip_addr + ":");

		buf.append(")");

		return buf.toString();
	}
}
