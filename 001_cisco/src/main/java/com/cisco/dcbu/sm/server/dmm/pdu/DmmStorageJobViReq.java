/*
 * Request naming a storage job and a VSAN, sent after a DmmPduHdr. Encoding writes the header
 * bytes, then the job id with width 8 and two short fields with width 2. Decoding reads them back
 * in that order into a fresh header and the fields. toString lists the job id, VSAN and reserved
 * value but leaves out the header.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmStorageJobViReq implements SshMediatorReqPdu {

	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private short m_vsan_id;
	private short m_rsvd;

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

	public void setVsanId(short vsan_id) {
		m_vsan_id = vsan_id;
	}

	public short getVsanId() {
		return m_vsan_id;
	}

	public void setRsvd(short rsvd) {
		m_rsvd = rsvd;
	}

	public short getRsvd() {
		return m_rsvd;
	}

	public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate (10000);
			// The header is encoded by its own toByteArray and copied in first, so m_pdu_hdr must
			// be set or this throws NullPointerException.
			SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
			SshMediatorHelper.writeLong(stream, m_job_id, 8);
			SshMediatorHelper.writeShort(stream, m_vsan_id, 2);
			SshMediatorHelper.writeShort(stream, m_rsvd, 2);
        // The written length is the buffer position, and rewind then lets get copy those bytes
        // from index zero.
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
			m_vsan_id = SshMediatorHelper.readShort(stream, 2);
			m_rsvd = SshMediatorHelper.readShort(stream, 2);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(DmmStorageJobViReq:");

			buf.append("m_job_id:");
			buf.append(m_job_id);
			buf.append(":");

			buf.append("m_vsan_id:");
			buf.append(m_vsan_id);
			buf.append(":");

			buf.append("m_rsvd:");
			buf.append(m_rsvd);
			buf.append(":");

		buf.append(")");
		return buf.toString();
	}

}
