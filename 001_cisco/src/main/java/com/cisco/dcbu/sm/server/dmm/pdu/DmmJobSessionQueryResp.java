/*
 * Encodes and decodes the answer to a job session query: a PDU header, the job id, a session
 * count, a status and a reason string, followed by that many session records. Encoding writes the
 * fixed fields and then each list element's bytes in list order. Decoding reads the fixed fields,
 * then loops over the decoded count. Each pass creates a session record and lets it read its own
 * bytes from the shared buffer, so each record begins where the previous one ended.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * <h1>PDU for DMM Query Job Session Response
 *
 */
public class DmmJobSessionQueryResp implements SshMediatorRespPdu
{
	/**
	 * PDU_HDR
	 */
	private DmmPduHdr m_pdu_hdr;

	/**
	 * JOB_ID
	 */
	private long m_job_id;

	/**
	 * NUM_SESSIONS
	 */
	private int m_num_sessions;

	/**
	 * STATUS
	 */
	private short m_status;

	/**
	 * REASON_STR
	 */
	private String m_reason_str;

	/**
	 * sessions
	 */
	private List m_sessions;

	/**
	 * REASON
	 */
	private short m_reason;

	public void setPduHdr(DmmPduHdr pdu_hdr)
	{
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr()
	{
		return m_pdu_hdr;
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

	public void setStatus(short status)
	{
		m_status = status;
	}

	public short getStatus()
	{
		return m_status;
	}

	public void setReasonStr(String reason_str)
	{
		m_reason_str = reason_str;
	}

	public String getReasonStr()
	{
		return m_reason_str;
	}

	public void setSessions(List sessions)
	{
		m_sessions = sessions;
	}

	public List getSessions()
	{
		return m_sessions;
	}

	public void setReason(short reason)
	{
		m_reason = reason;
	}

	public short getReason()
	{
		return m_reason;
	}

	/**
	 * Convert the PDU object to a byte array.
	 */
	public byte[] toByteArray()
		throws IOException
	{
		ByteBuffer stream = ByteBuffer.allocate(10000);

		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeLong(stream, m_job_id, 8);
		// The count written is the list's size, not m_num_sessions, so the count on the wire
		// always matches the records that follow. m_sessions must be non-null here.
		SshMediatorHelper.writeInt(stream, m_sessions.size(), 4);
		SshMediatorHelper.writeShort(stream, m_status, 2);
		// The reason string is written with a width argument of 128, between the status and the
		// first session record.
		SshMediatorHelper.writeString(stream, m_reason_str, 128);

		for (int i = 0; i < m_sessions.size(); ++i)
		{
			// Every list element must be a DmmJobSessionInfo, or this cast throws
			// ClassCastException.
			DmmJobSessionInfo obj = (DmmJobSessionInfo)m_sessions.get(i);

			SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
		}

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
		m_job_id = SshMediatorHelper.readLong(stream, 8);
		// The count read here drives the loop below, which decodes exactly this many records; a
		// count of zero yields an empty list.
		m_num_sessions = SshMediatorHelper.readInt(stream, 4);
		m_status = SshMediatorHelper.readShort(stream, 2);
		m_reason_str = SshMediatorHelper.readString(stream, 128);
		// A fresh list replaces any list set earlier, so a decoded object never mixes old and new
		// sessions.
		m_sessions = new ArrayList();

		for (int i = 0; i < m_num_sessions; ++i)
		{
			DmmJobSessionInfo obj = new DmmJobSessionInfo();

			obj.fromByteArray(stream);
			m_sessions.add(obj);
		}
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSessionQueryResp:");

		buf.append("m_job_id:" + m_job_id + ":");
		buf.append("m_num_sessions:" + m_num_sessions + ":");
		buf.append("m_status:" + m_status + ":");
		buf.append("m_reason_str:" + m_reason_str + ":");
		buf.append("m_sessions:");

		// Each session prints through its own toString, preceded by a colon. m_sessions must be
		// set, or this loop throws NullPointerException.
		for (int i = 0; i < m_sessions.size(); ++i)
		{
			buf.append(":" + m_sessions.get(i));
		}

		buf.append(")");

		return buf.toString();
	}
}
