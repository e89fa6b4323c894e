/*
 * Header-only request: toByteArray encodes the SePduHdr into a scratch buffer and returns the
 * written bytes, and fromByteArray replaces the header with one decoded from the stream.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeAlgoListReq implements SESshMediatorReqPdu {

	private SePduHdr m_pdu_hdr;

	public void setPduHdr(SePduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public SePduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret, 0, pos);
		return ret;
	}

	/**
	 * Always creates a new SePduHdr, so a header set earlier through setPduHdr is replaced rather
	 * than filled in.
	 */
	public void fromByteArray(ByteBuffer stream) throws IOException {
		m_pdu_hdr = new SePduHdr();
		m_pdu_hdr.fromByteArray(stream);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeAlgoListReq:");
		buf.append(")");
		return buf.toString();
	}
}
