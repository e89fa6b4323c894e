/*
 * Response listing DmmViAttr entries after a DmmPduHdr, a count byte and a reserved field.
 * Encoding writes the header, the count, the reserved int with width 3, and then each list entry's
 * bytes in list order. Decoding reads the same fields and then m_num_dpps entries, so the count
 * tells the reader how many entries follow.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmShowViListResp implements SshMediatorPdu {

	private DmmPduHdr m_pdu_hdr;
	private byte m_num_dpps;
	private int m_rsvd;
	/**
	 * Holds DmmViAttr objects in a raw List; toByteArray and toString both need it set to a
	 * non-null list.
	 */
	private List m_vi_list;

	public void setPduHdr(DmmPduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public void setNumDpps(byte num_dpps) {
		m_num_dpps = num_dpps;
	}

	public byte getNumDpps() {
		return m_num_dpps;
	}

	public void setRsvd(int rsvd) {
		m_rsvd = rsvd;
	}

	public int getRsvd() {
		return m_rsvd;
	}

	public void setViList(List vi_list) {
		m_vi_list = vi_list;
	}

	public List getViList() {
		return m_vi_list;
	}

	public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate (10000);
			SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
			SshMediatorHelper.writeByte(stream, m_num_dpps, 1);
			SshMediatorHelper.writeInt(stream, m_rsvd, 3);
			DmmViAttr obj;
			// The loop runs over the list size, not m_num_dpps, so callers must set the count
			// equal to the list size. Otherwise a decoder would read a different number of
			// entries.
			for (int i=0; i<m_vi_list.size(); i++) {
				obj = (DmmViAttr)m_vi_list.get(i);
				SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
			}

        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
			m_pdu_hdr = new DmmPduHdr();
			m_pdu_hdr.fromByteArray(stream);
			m_num_dpps = SshMediatorHelper.readByte(stream, 1);
			m_rsvd = SshMediatorHelper.readInt(stream, 3);
			// A fresh list replaces any earlier one, so decoding again does not append to old
			// entries.
			m_vi_list = new ArrayList();
			DmmViAttr obj;
			for (int i=0; i<m_num_dpps; i++) {
				obj = new DmmViAttr();
				obj.fromByteArray(stream);
				m_vi_list.add(obj);
			}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(DmmShowViListResp:");

			buf.append("m_num_dpps:");
			buf.append(m_num_dpps);
			buf.append(":");

			buf.append("m_rsvd:");
			buf.append(m_rsvd);
			buf.append(":");

			buf.append("m_vi_list:");
			for (int i=0; i<m_vi_list.size(); i++) {
				buf.append(":");
				buf.append(m_vi_list.get(i));
			}

		buf.append(")");
		return buf.toString();
	}

}
