/*
 * Holds a session id, a status byte and a reserved byte, and turns them to and from bytes through
 * SshMediatorHelper. toByteArray and fromByteArray handle the fields in the same order: session
 * id, then status, then reserved. A record written by one therefore reads back through the other.
 * Unlike the request and response types here, it carries no DmmPduHdr.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmSessionStatus implements SshMediatorPdu {

	private int m_session_id;
	private byte m_status;
	private byte m_rsvd;

	public void setSessionId(int session_id) {
		m_session_id = session_id;
	}

	public int getSessionId() {
		return m_session_id;
	}

	public void setStatus(byte status) {
		m_status = status;
	}

	public byte getStatus() {
		return m_status;
	}

	public void setRsvd(byte rsvd) {
		m_rsvd = rsvd;
	}

	public byte getRsvd() {
		return m_rsvd;
	}

	public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate (10000);
			SshMediatorHelper.writeInt(stream, m_session_id, 4);
			SshMediatorHelper.writeByte(stream, m_status, 1);
			SshMediatorHelper.writeByte(stream, m_rsvd, 2);
        // The buffer is a fixed 10000 bytes, and only the written prefix is returned. The position
        // gives that length, and rewind moves back to the start so get copies from byte zero.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {

			// Reads go on from the stream's current position, so the caller must have the stream
			// placed at the start of this record.
			m_session_id = SshMediatorHelper.readInt(stream, 4);
			m_status = SshMediatorHelper.readByte(stream, 1);
			m_rsvd = SshMediatorHelper.readByte(stream, 2);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(DmmSessionStatus:");

			buf.append("m_session_id:");
			buf.append(m_session_id);
			buf.append(":");

			buf.append("m_status:");
			buf.append(m_status);
			buf.append(":");

			buf.append("m_rsvd:");
			buf.append(m_rsvd);
			buf.append(":");

		buf.append(")");
		return buf.toString();
	}

}
