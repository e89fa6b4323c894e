/*
 * Pairs an attribute header and a reserved byte with port information held in a DmmFcPortInfo, and
 * converts the three to and from bytes. Encoding appends the header bytes, the reserved byte and
 * the port info's bytes in that order. Decoding creates new header and port info objects and lets
 * each read its part from the shared buffer in the same order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM JOB Session Storage
 *
 */
public class DmmJobSessionStorageAttr implements SshMediatorPdu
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
	 * FC_PORT_INFO
	 */
	private DmmFcPortInfo m_fc_port_info;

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

	public void setFcPortInfo(DmmFcPortInfo fc_port_info)
	{
		m_fc_port_info = fc_port_info;
	}

	public DmmFcPortInfo getFcPortInfo()
	{
		return m_fc_port_info;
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
		// Both nested objects must be set before encoding. The port info is written last, so its
		// length decides where this record ends.
		SshMediatorHelper.writeByteArray(stream, m_fc_port_info.toByteArray());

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
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_rsvd = SshMediatorHelper.readByte(stream, 1);
		// The port info starts reading just after the reserved byte, so the header and reserved
		// byte must be consumed first.
		m_fc_port_info = new DmmFcPortInfo();
		m_fc_port_info.fromByteArray(stream);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSessionStorageAttr:");

		buf.append("m_rsvd:" + m_rsvd + ":");
		// The port info is printed through its own toString, and a null one prints as "null"; the
		// header is not printed.
		buf.append(" m_fc_port_info:" + m_fc_port_info + ":");

		buf.append(")");

		return buf.toString();
	}
}
