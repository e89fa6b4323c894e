/*
 * Response message holding a header and a job count. toByteArray writes the header and then the
 * count with width 4, and fromByteArray reads them back in the same order, so both methods must
 * change together.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeActiveJobCountResp implements SESshMediatorRespPdu {

	private SePduHdr m_pdu_hdr;
	private int m_job_count;

	public void setPduHdr(SePduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public SePduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public void setJobCount(int job_count) {
		m_job_count = job_count;
	}

	public int getJobCount() {
		return m_job_count;
	}

	/**
	 * Requires a header to be set; the scratch buffer is 10000 bytes, and only the written prefix,
	 * up to the current position, is copied out after rewinding.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_job_count, 4);
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret, 0, pos);
		return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		m_pdu_hdr = new SePduHdr();
		m_pdu_hdr.fromByteArray(stream);
		m_job_count = SshMediatorHelper.readInt(stream, 4);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeActiveJobCountResp:");
		buf.append("m_job_count:" + m_job_count + ":");
		buf.append(")");
		return buf.toString();
	}
}
