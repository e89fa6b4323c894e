/*
 * Encodes and decodes a request for the sessions of one job: a PDU header, an attribute bit map,
 * the job id and a session count. Encoding writes the header's bytes, then the three fields at
 * widths 2, 8 and 4. Decoding rebuilds the header from the same buffer and reads the fields back
 * in that order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM Query Job Session Request
 *
 */
public class DmmJobSessionQueryReq implements SshMediatorReqPdu
{
	/**
	 * PDU_HDR
	 */
	private DmmPduHdr m_pdu_hdr;

	/**
	 * ATTR_BIT_MAP
	 */
	private short m_attr_bit_map;

	/**
	 * JOB_ID
	 */
	private long m_job_id;

	/**
	 * NUM_SESSIONS
	 */
	private int m_num_sessions;

	public void setPduHdr(DmmPduHdr pdu_hdr)
	{
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr()
	{
		return m_pdu_hdr;
	}

	public void setAttrBitMap(short attr_bit_map)
	{
		m_attr_bit_map = attr_bit_map;
	}

	public short getAttrBitMap()
	{
		return m_attr_bit_map;
	}

	public void setJobId(long job_id)
	{
		m_job_id = job_id;
	}

	public long getJobId()
	{
		return m_job_id;
	}

	public void setNumSessions(int num_sessions)
	{
		m_num_sessions = num_sessions;
	}

	public int getNumSessions()
	{
		return m_num_sessions;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		ByteBuffer stream = ByteBuffer.allocate(10000);

		// The PDU header must be set before this is called, or m_pdu_hdr.toByteArray() throws
		// NullPointerException. At these widths the body after it is 2+8+4 = 14 bytes.
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeShort(stream, m_attr_bit_map, 2);
		SshMediatorHelper.writeLong(stream, m_job_id, 8);		
		// The session count is written exactly as the caller set it; nothing in this class ties it
		// to a list of sessions.
		SshMediatorHelper.writeInt(stream, m_num_sessions, 4);		

        // Only the pos bytes actually written are copied out after the rewind, so the unused
        // capacity of the 10000-byte buffer never reaches the caller.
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
		m_pdu_hdr = new DmmPduHdr();
		m_pdu_hdr.fromByteArray(stream);
		m_attr_bit_map = SshMediatorHelper.readShort(stream, 2);
		m_job_id = SshMediatorHelper.readLong(stream, 8);
		m_num_sessions = SshMediatorHelper.readInt(stream, 4);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		// The PDU header is left out of the string; only the three body fields are printed.
		StringBuffer buf = new StringBuffer("(DmmJobSessionQueryReq:");

		buf.append("m_attr_bit_map:" + m_attr_bit_map + ":");
		buf.append("m_job_id:" + m_job_id + ":");
		buf.append("m_num_sessions:" + m_num_sessions + ":");

		buf.append(")");

		return buf.toString();
	}
}
