/*
 * Request to create a session under a job: a header, the job id, a TLV count named m_length, and
 * that many SeTLV entries. Serialization writes these in order, emitting each TLV through
 * SshMediatorHelper.writeSeTLV. Deserialization reads them back, decoding each TLV with
 * SeTLV.fromByteArray from the shared stream.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeCreateSessionReq implements SESshMediatorReqPdu {

	private SePduHdr m_pdu_hdr;
	private int m_job_id;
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
	 * Encodes every list element but writes m_length as given, so m_length must equal the list
	 * size, or the reader will take the wrong number of TLVs.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_job_id, 4);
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
		m_length = SshMediatorHelper.readInt(stream, 4);
		m_tlv_list = new ArrayList();
		// The loop bound comes from the decoded count; for example, an m_length of 0 gives an
		// empty list and consumes no TLV bytes.
		for (int i = 0; i < m_length; i++) {
			SeTLV obj = new SeTLV();
			obj.fromByteArray(stream);
			m_tlv_list.add(obj);
		}
	}

	/**
	 * Requires m_tlv_list to be non-null.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("(SeCreateSessionReq:");
		buf.append("m_job_id:" + m_job_id + ":");
		buf.append("m_length:" + m_length + ":");
		buf.append("m_tlv_list:");
		for (int i = 0; i < m_tlv_list.size(); i++) {
			buf.append(":" + m_tlv_list.get(i));
		}
		buf.append(")");
		return buf.toString();
	}
}
