/*
 * Response listing algorithms: a header, a one-byte count, then that many SeAlgoData entries
 * written back to back. toByteArray writes every list element but takes the count from
 * m_algo_count, while fromByteArray uses the count to decide how many entries to read, so the
 * count and the list size must agree. For example, a count of 2 sent with three entries leaves the
 * third entry's bytes unread by the receiver.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeAlgoListResp implements SESshMediatorRespPdu {

	private SePduHdr m_pdu_hdr;
	private byte m_algo_count;
	private List m_algo_list;

	public void setPduHdr(SePduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public SePduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public void setAlgoCount(byte algo_count) {
		m_algo_count = algo_count;
	}

	public byte getAlgoCount() {
		return m_algo_count;
	}

	public void setAlgoList(List algo_list) {
		m_algo_list = algo_list;
	}

	public List getAlgoList() {
		return m_algo_list;
	}

	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeByte(stream, m_algo_count, 1);
		for (int i = 0; i < m_algo_list.size(); i++) {
			SeAlgoData obj = (SeAlgoData) m_algo_list.get(i);
			SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
		}
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret, 0, pos);
		return ret;
	}

	/**
	 * The count is a signed byte, so at most 127 entries are read, and a negative count yields an
	 * empty list.
	 */
	public void fromByteArray(ByteBuffer stream) throws IOException {
		m_pdu_hdr = new SePduHdr();
		m_pdu_hdr.fromByteArray(stream);
		m_algo_count = SshMediatorHelper.readByte(stream, 1);
		m_algo_list = new ArrayList();
		for (int i = 0; i < m_algo_count; i++) {
			SeAlgoData obj = new SeAlgoData();
			obj.fromByteArray(stream);
			m_algo_list.add(obj);
		}
	}

	/**
	 * Needs a non-null list, as left by fromByteArray or setAlgoList.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("(SeAlgoListResp:");
		buf.append("m_algo_count:" + m_algo_count + ":");
		buf.append("m_algo_list:");
		for (int i = 0; i < m_algo_list.size(); i++) {
			buf.append(":" + m_algo_list.get(i));
		}
		buf.append(")");
		return buf.toString();
	}
}
