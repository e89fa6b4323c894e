/*
 * Request to create a job: a header, job id, job name, VSAN id, a count field named m_length, and
 * that many SeTLV entries. toByteArray writes the fixed fields in that order with widths 4, 64, 4
 * and 4, then each TLV through SshMediatorHelper.writeSeTLV. fromByteArray reads the same order
 * and decodes m_length TLVs with SeTLV.fromByteArray, so the helper's writer and SeTLV's reader
 * must agree on the TLV layout.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeCreateJobReq implements SESshMediatorReqPdu {

	private SePduHdr m_pdu_hdr;
	private int m_job_id;
	private String m_job_name;
	private int m_vsan_id;
	/**
	 * Number of TLVs, not a byte length: the reader uses it as the loop bound.
	 */
	private int m_length;
	private List m_tlv_list;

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

	public void setJobName(String job_name) {
		m_job_name = job_name;
	}

	public String getJobName() {
		return m_job_name;
	}

	public void setVsanId(int vsan_id) {
		m_vsan_id = vsan_id;
	}

	public int getVsanId() {
		return m_vsan_id;
	}

	public void setLength(int length) {
		m_length = length;
	}

	public int getLength() {
		return m_length;
	}

	public void setTlvList(List tlv_list) {
		m_tlv_list = tlv_list;
	}

	public List getTlvList() {
		return m_tlv_list;
	}

	/**
	 * Writes every element of m_tlv_list regardless of m_length, so callers must set m_length to
	 * the list size. The header and the list must be non-null, and the whole encoding must fit in
	 * the 10000-byte buffer.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_job_id, 4);
		SshMediatorHelper.writeString(stream, m_job_name, 64);
		SshMediatorHelper.writeInt(stream, m_vsan_id, 4);
		SshMediatorHelper.writeInt(stream, m_length, 4);
		for (int i = 0; i < m_tlv_list.size(); i++) {
			SeTLV obj = (SeTLV) m_tlv_list.get(i);
			SshMediatorHelper.writeSeTLV(stream, obj);
		}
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
		m_job_name = SshMediatorHelper.readString(stream, 64);
		m_vsan_id = SshMediatorHelper.readInt(stream, 4);
		m_length = SshMediatorHelper.readInt(stream, 4);
		m_tlv_list = new ArrayList();
		// A zero or negative m_length leaves the list empty; with m_length 3, three SeTLV objects
		// are decoded one after another from the stream.
		for (int i = 0; i < m_length; i++) {
			SeTLV obj = new SeTLV();
			obj.fromByteArray(stream);
			m_tlv_list.add(obj);
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeCreateJobReq:");
		buf.append("m_job_id:" + m_job_id + ":");
		buf.append("m_job_name:" + m_job_name + ":");
		buf.append("m_vsan_id:" + m_vsan_id + ":");
		buf.append("m_length:" + m_length + ":");
		buf.append("m_tlv_list:");
		for (int i = 0; i < m_tlv_list.size(); i++) {
			buf.append(":" + m_tlv_list.get(i));
		}
		buf.append(")");
		return buf.toString();
	}
}
