/*
 * Holds one LUN record of four numeric fields and converts it to and from bytes through the
 * helper's write and read calls. toByteArray and fromByteArray visit the fields in the same order
 * (LUN, max LBA, block length, reserved), so a record written and read back keeps its values. Each
 * read advances the buffer position, so a caller can decode several records back to back from one
 * buffer.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM Job Session Lun Info
 *
 */
public class DmmJobSessionLunInfo implements SshMediatorPdu
{
	/**
	 * LUN
	 */
	private long m_lun;

	/**
	 * MAX_LBA
	 */
	private long m_max_lba;

	/**
	 * BLK_LEN
	 */
	private short m_blk_len;

	/**
	 * RSVD
	 */
	private short m_rsvd;

	public void setLun(long lun)
	{
		m_lun = lun;
	}

	public long getLun()
	{
		return m_lun;
	}

	public void setMaxLba(long max_lba)
	{
		m_max_lba = max_lba;
	}

	public long getMaxLba()
	{
		return m_max_lba;
	}

	public void setBlkLen(short blk_len)
	{
		m_blk_len = blk_len;
	}

	public short getBlkLen()
	{
		return m_blk_len;
	}

	public void setRsvd(short rsvd)
	{
		m_rsvd = rsvd;
	}

	public short getRsvd()
	{
		return m_rsvd;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		// The scratch buffer is far larger than this record. With the widths passed below
		// (8+8+2+2), the encoded record is 20 bytes if each helper writes the width it is given.
		ByteBuffer stream = ByteBuffer.allocate(10000);

		SshMediatorHelper.writeLong(stream, m_lun, 8);
		SshMediatorHelper.writeLong(stream, m_max_lba, 8);
		SshMediatorHelper.writeShort(stream, m_blk_len, 2);
		SshMediatorHelper.writeShort(stream, m_rsvd, 2);

        // rewind moves the position back to zero, but the count of written bytes is kept in pos.
        // The returned array therefore holds exactly the encoded bytes and none of the unused
        // capacity.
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
		m_lun = SshMediatorHelper.readLong(stream, 8);
		m_max_lba = SshMediatorHelper.readLong(stream, 8);
		m_blk_len = SshMediatorHelper.readShort(stream, 2);
		m_rsvd = SshMediatorHelper.readShort(stream, 2);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSessionLunInfo:");

		buf.append("m_lun:" + m_lun + ":");
		buf.append("m_max_lba:" + m_max_lba + ":");
		buf.append("m_blk_len:" + m_blk_len + ":");
		buf.append("m_rsvd:" + m_rsvd + ":");

		buf.append(")");

		return buf.toString();
	}
}
