/*
 * Encodes and decodes a request that assigns a job a VI port WWN, a VI node WWN and a VSAN number.
 * After the PDU header, the job id takes width 8, each Wwn is written through writeWwn with width
 * 8, and the VSAN takes width 4, so the body is 28 bytes at these widths. fromByteArray rebuilds
 * the header and reads the same fields in the same order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * <h1>PDU for DMM Set Job Vi Request
 *
 */
public class DmmJobSetViReq implements SshMediatorReqPdu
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
	 * VI_PWWN
	 */
	private Wwn m_vi_pwwn;

	/**
	 * VI_NWWN
	 */
	private Wwn m_vi_nwwn;

	/**
	 * VSAN
	 */
	private int m_vsan;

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

	public void setViPwwn(Wwn vi_pwwn)
	{
		m_vi_pwwn = vi_pwwn;
	}

	public Wwn getViPwwn()
	{
		return m_vi_pwwn;
	}

	public void setViNwwn(Wwn vi_nwwn)
	{
		m_vi_nwwn = vi_nwwn;
	}

	public Wwn getViNwwn()
	{
		return m_vi_nwwn;
	}

	public void setVsan(int vsan)
	{
		m_vsan = vsan;
	}

	public int getVsan()
	{
		return m_vsan;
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
		// The port WWN is written before the node WWN, and fromByteArray reads them in that order.
		// Swapping one side would silently exchange the two values.
		SshMediatorHelper.writeWwn(stream, m_vi_pwwn, 8);
		SshMediatorHelper.writeWwn(stream, m_vi_nwwn, 8);
		SshMediatorHelper.writeInt(stream, m_vsan, 4);

        // The returned array is cut to pos, the number of bytes written.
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
		// A new header is created and reads from the buffer first, leaving the position at the job
		// id.
		m_pdu_hdr = new DmmPduHdr();
		m_pdu_hdr.fromByteArray(stream);
		m_job_id = SshMediatorHelper.readLong(stream, 8);
		m_vi_pwwn = SshMediatorHelper.readWwn(stream, 8);
		m_vi_nwwn = SshMediatorHelper.readWwn(stream, 8);
		m_vsan = SshMediatorHelper.readInt(stream, 4);
	}

	/**
	 * Convert the PDU object to an understandable string representation.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(DmmJobSetViReq:");

		buf.append("m_job_id:" + m_job_id + ":");
		// Both WWNs must be non-null because toString is called on them directly. Unlike the
		// numeric fields, a missing value throws NullPointerException rather than printing.
		buf.append("m_vi_pwwn:" + m_vi_pwwn.toString() + ":");
		buf.append("m_vi_nwwn:" + m_vi_nwwn.toString() + ":");
		buf.append("m_vsan:" + m_vsan + ":");

		buf.append(")");

		return buf.toString();
	}
}
