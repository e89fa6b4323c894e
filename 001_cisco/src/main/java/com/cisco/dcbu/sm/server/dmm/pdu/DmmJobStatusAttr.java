/*
 * Carries a job status attribute: an attribute header, a 2-byte reserved field, a 1-byte data
 * mover SSM value and a 2-byte status. toByteArray writes the header bytes and then the fields in
 * that order. fromByteArray rebuilds the header from the buffer and reads the same sequence.
 * toString prints the three fields without the header.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM JOB Status
 *
 */
public class DmmJobStatusAttr implements SshMediatorPdu
{
	/**
	 * ATTR_HDR
	 */
	private DmmAttrHdr m_attr_hdr;

	/**
	 * RSVD
	 */
	private short m_rsvd;

	/**
	 * DATA_MOVER_SSM
	 */
	private byte m_data_mover_ssm;

	/**
	 * STATUS
	 */
	private short m_status;

	public void setAttrHdr(DmmAttrHdr attr_hdr)
	{
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr()
	{
		return m_attr_hdr;
	}

	public void setRsvd(short rsvd)
	{
		m_rsvd = rsvd;
	}

	public short getRsvd()
	{
		return m_rsvd;
	}

	public void setDataMoverSsm(byte data_mover_ssm)
	{
		m_data_mover_ssm = data_mover_ssm;
	}

	public byte getDataMoverSsm()
	{
		return m_data_mover_ssm;
	}

	public void setStatus(short status)
	{
		m_status = status;
	}

	public short getStatus()
	{
		return m_status;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		ByteBuffer stream = ByteBuffer.allocate(10000);

		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		// The reserved field here is a short of width 2, not a single byte as in DmmJobSsmAttr, so
		// the body after the header is 2+1+2 = 5 bytes.
		SshMediatorHelper.writeShort(stream, m_rsvd, 2);
		SshMediatorHelper.writeByte(stream, m_data_mover_ssm, 1);
		SshMediatorHelper.writeShort(stream, m_status, 2);

        // pos marks the end of the written bytes, and only that many are copied out after the
        // rewind.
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
		// Reads follow the write order exactly; reading the status before the SSM byte would
		// misplace both values.
		m_rsvd = SshMediatorHelper.readShort(stream, 2);
		m_data_mover_ssm = SshMediatorHelper.readByte(stream, 1);
		m_status = SshMediatorHelper.readShort(stream, 2);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobStatusAttr:");

		buf.append("m_rsvd:" + m_rsvd + ":");
		buf.append("m_data_mover_ssm:" + m_data_mover_ssm + ":");
		buf.append("m_status:" + m_status + ":");

		buf.append(")");

		return buf.toString();
	}
}
