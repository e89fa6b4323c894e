/*
 * Carries a job session progress attribute: an attribute header, then status bytes, the last moved
 * and verified LBAs, an average rate and reserved fields. toByteArray writes the header's own
 * encoding first, then each field in a fixed order with the width passed to the helper.
 * fromByteArray creates a fresh header, lets it consume its bytes from the shared buffer, and
 * reads the fields in the same order. The fields carry no tags, so the two orders must stay
 * identical; a change to one side shifts every later field. toString prints the fields but not the
 * header.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM JOB Session Status
 *
 */
public class DmmJobSessionProgressAttr implements SshMediatorPdu
{
	/**
	 * ATTR_HDR
	 */
	private DmmAttrHdr m_attr_hdr;

	/**
	 * RSVD1
	 */
	private byte m_rsvd1;

	/**
	 * STATUS
	 */
	private byte m_status;

	/**
	 * LAST_LBA_MOVED
	 */
	private long m_last_lba_moved;

	/**
	 * VERIFY_STS
	 */
	private byte m_verify_sts;

	/**
	 * LAST_LBA_VERIFIED
	 */
	private long m_last_lba_verified;

	/**
	 * AVG_MB_PER_SEC
	 */
	private int m_avg_mb_per_sec;

	/**
	 * RSVD2
	 */
	private byte m_rsvd2;

	/**
	 * RSVD3
	 */
	private long m_rsvd3;

	public void setAttrHdr(DmmAttrHdr attr_hdr)
	{
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr()
	{
		return m_attr_hdr;
	}

	public void setRsvd1(byte rsvd1)
	{
		m_rsvd1 = rsvd1;
	}

	public byte getRsvd1()
	{
		return m_rsvd1;
	}

	public void setStatus(byte status)
	{
		m_status = status;
	}

	public byte getStatus()
	{
		return m_status;
	}

	public void setLastLbaMoved(long last_lba_moved)
	{
		m_last_lba_moved = last_lba_moved;
	}

	public long getLastLbaMoved()
	{
		return m_last_lba_moved;
	}

	public void setVerifySts(byte verify_sts)
	{
		m_verify_sts = verify_sts;
	}

	public byte getVerifySts()
	{
		return m_verify_sts;
	}

	public void setLastLbaVerified(long last_lba_verified)
	{
		m_last_lba_verified = last_lba_verified;
	}

	public long getLastLbaVerified()
	{
		return m_last_lba_verified;
	}

	public void setAvgMbPerSec(int avg_mb_per_sec)
	{
		m_avg_mb_per_sec = avg_mb_per_sec;
	}

	public int getAvgMbPerSec()
	{
		return m_avg_mb_per_sec;
	}

	public void setRsvd2(byte rsvd2)
	{
		m_rsvd2 = rsvd2;
	}

	public byte getRsvd2()
	{
		return m_rsvd2;
	}

	public void setRsvd3(long rsvd3)
	{
		m_rsvd3 = rsvd3;
	}

	public long getRsvd3()
	{
		return m_rsvd3;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		ByteBuffer stream = ByteBuffer.allocate(10000);

		// The header must be set before encoding; a null header makes this call throw
		// NullPointerException. Its bytes are copied whole ahead of the fields.
		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		SshMediatorHelper.writeByte(stream, m_rsvd1, 1);
		SshMediatorHelper.writeByte(stream, m_status, 1);
		// The layout mixes widths (byte, byte, long, byte, long, int, byte, long), so the fields
		// are not aligned. With these widths the body after the header is 1+1+8+1+8+4+1+8 = 32
		// bytes.
		SshMediatorHelper.writeLong(stream, m_last_lba_moved, 8);
		SshMediatorHelper.writeByte(stream, m_verify_sts, 1);
		SshMediatorHelper.writeLong(stream, m_last_lba_verified, 8);
		SshMediatorHelper.writeInt(stream, m_avg_mb_per_sec, 4);
		SshMediatorHelper.writeByte(stream, m_rsvd2, 1);
		SshMediatorHelper.writeLong(stream, m_rsvd3, 8);

        // pos is the number of bytes written. After rewind the first pos bytes are copied out,
        // giving an array exactly as long as the encoding.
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
		// A new header is made on every decode rather than reusing one set earlier. It reads first
		// because it comes first in the byte layout, and the position it leaves is where the first
		// reserved byte starts.
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_rsvd1 = SshMediatorHelper.readByte(stream, 1);
		m_status = SshMediatorHelper.readByte(stream, 1);
		m_last_lba_moved = SshMediatorHelper.readLong(stream, 8);
		m_verify_sts = SshMediatorHelper.readByte(stream, 1);
		m_last_lba_verified = SshMediatorHelper.readLong(stream, 8);
		m_avg_mb_per_sec = SshMediatorHelper.readInt(stream, 4);
		m_rsvd2 = SshMediatorHelper.readByte(stream, 1);
		m_rsvd3 = SshMediatorHelper.readLong(stream, 8);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSessionProgressAttr:");

		buf.append("m_rsvd1:" + m_rsvd1 + ":");
		buf.append("m_status:" + m_status + ":");
		buf.append("m_last_lba_moved:" + m_last_lba_moved + ":");
		buf.append("m_verify_sts:" + m_verify_sts + ":");
		buf.append("m_last_lba_verified:" + m_last_lba_verified + ":");
		buf.append("m_avg_mb_per_sec:" + m_avg_mb_per_sec + ":");
		buf.append("m_rsvd2:" + m_rsvd2 + ":");
		buf.append("m_rsvd3:" + m_rsvd3 + ":");

		buf.append(")");

		return buf.toString();
	}
}
