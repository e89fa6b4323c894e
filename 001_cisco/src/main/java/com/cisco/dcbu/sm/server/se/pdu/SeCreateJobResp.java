/*
 * Response to a create-job request, carrying a header and a job id. toByteArray writes the header
 * and then the id with width 4; fromByteArray reads them in the same order, replacing any header
 * set earlier.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeCreateJobResp implements SESshMediatorRespPdu {

	private SePduHdr m_pdu_hdr;
	private int m_job_id;

	public void setPduHdr(SePduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public SePduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public void setJobId(int job_id) {
		m_job_id = job_id;
	}

	public int getJobId() {
		return m_job_id;
	}

	/**
	 * Needs a header set first; the rewind lets get copy exactly the pos bytes written, starting
	 * from offset 0.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_job_id, 4);
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret, 0, pos);
		return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		m_pdu_hdr = new SePduHdr();
		m_pdu_hdr.fromByteArray(stream);
		m_job_id = SshMediatorHelper.readInt(stream, 4);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeCreateJobResp:");
		buf.append("m_job_id:" + m_job_id + ":");
		buf.append(")");
		return buf.toString();
	}
}
