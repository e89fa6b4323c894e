/*
 * Request to delete a job, identified by a job id and a job name behind a header. toByteArray
 * writes the header, the id (width 4) and the name (width 64) in that order, and fromByteArray
 * reads the same sequence, so adding a field means changing both methods together.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeDeleteJobReq implements SESshMediatorReqPdu {

	private SePduHdr m_pdu_hdr;
	private int m_job_id;
	private String m_jobName;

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

	public void setJobName(String jobName) {
		this.m_jobName = jobName;
	}

	public String getJobName() {
		return this.m_jobName;
	}

	/**
	 * The header must be set before encoding; only the written prefix of the 10000-byte scratch
	 * buffer is returned.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_job_id, 4);
		SshMediatorHelper.writeString(stream, m_jobName, 64);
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
		m_jobName = SshMediatorHelper.readString(stream, 64);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeDeleteJobReq:");
		buf.append("m_job_id:" + m_job_id + ":");
		buf.append("m_jobName:" + m_jobName + ":");
		buf.append(")");
		return buf.toString();
	}
}
