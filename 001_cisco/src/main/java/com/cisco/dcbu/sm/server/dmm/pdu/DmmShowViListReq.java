/*
 * Request that carries only a DmmPduHdr and no body. Encoding writes the header's own bytes, and
 * decoding builds a new header from the stream.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmShowViListReq implements SshMediatorReqPdu {

	private DmmPduHdr m_pdu_hdr;

	public void setPduHdr(DmmPduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr() {
		return m_pdu_hdr;
	}

	public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate (10000);
			// m_pdu_hdr must be set before encoding, since its toByteArray is called with no null
			// check.
			SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
			m_pdu_hdr = new DmmPduHdr();
			m_pdu_hdr.fromByteArray(stream);
	}

	public String toString() {
		// Only the type name is printed; the header is left out.
		StringBuffer buf = new StringBuffer("(DmmShowViListReq:");

		buf.append(")");
		return buf.toString();
	}

}
