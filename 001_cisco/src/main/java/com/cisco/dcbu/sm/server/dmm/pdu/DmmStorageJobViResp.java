/*
 * Response to a storage job request: the header, the job id, status and reason codes, a reason
 * text and a DmmFcPortInfo record. toByteArray writes these in that order, giving the reason text
 * width 128 and adding the port record as its own encoded bytes. fromByteArray reads the same
 * sequence and builds new header and port objects from the stream.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmStorageJobViResp implements SshMediatorRespPdu {

	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private short m_status;
	private short m_reason;
	/**
	 * The width 128 passed for this text is the same in toByteArray and fromByteArray, and m_vi is
	 * read straight after it, so the two must change together.
	 */
	private String m_reason_str;
	private DmmFcPortInfo m_vi;

	public void setPduHdr(DmmPduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public void setJobId(long job_id) {
		m_job_id = job_id;
	}

	public long getJobId() {
		return m_job_id;
	}

	public void setStatus(short status) {
		m_status = status;
	}

	public short getStatus() {
		return m_status;
	}

	public void setReason(short reason) {
		m_reason = reason;
	}

	public short getReason() {
		return m_reason;
	}

	public void setReasonStr(String reason_str) {
		m_reason_str = reason_str;
	}

	public String getReasonStr() {
		return m_reason_str;
	}

	public void setVi(DmmFcPortInfo vi) {
		m_vi = vi;
	}

	public DmmFcPortInfo getVi() {
		return m_vi;
	}

	public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate (10000);
			SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
			SshMediatorHelper.writeLong(stream, m_job_id, 8);
			SshMediatorHelper.writeShort(stream, m_status, 2);
			SshMediatorHelper.writeShort(stream, m_reason, 2);
			SshMediatorHelper.writeString(stream, m_reason_str, 128);
			// m_vi must be set here. toString prints a null m_vi as "null", but encoding calls its
			// toByteArray directly.
			SshMediatorHelper.writeByteArray(stream, m_vi.toByteArray());
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
			m_pdu_hdr = new DmmPduHdr();
			m_pdu_hdr.fromByteArray(stream);
			m_job_id = SshMediatorHelper.readLong(stream, 8);
			m_status = SshMediatorHelper.readShort(stream, 2);
			m_reason = SshMediatorHelper.readShort(stream, 2);
			m_reason_str = SshMediatorHelper.readString(stream, 128);
			// A new DmmFcPortInfo is made and filled from the stream right after the reason text,
			// so any earlier m_vi object is not reused.
			m_vi = new DmmFcPortInfo();
			m_vi.fromByteArray(stream);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(DmmStorageJobViResp:");

			buf.append("m_job_id:");
			buf.append(m_job_id);
			buf.append(":");

			buf.append("m_status:");
			buf.append(m_status);
			buf.append(":");

			buf.append("m_reason:");
			buf.append(m_reason);
			buf.append(":");

			buf.append("m_reason_str:");
			buf.append(m_reason_str);
			buf.append(":");

			buf.append("m_vi:");
			buf.append(m_vi);

		buf.append(")");
		return buf.toString();
	}

}
