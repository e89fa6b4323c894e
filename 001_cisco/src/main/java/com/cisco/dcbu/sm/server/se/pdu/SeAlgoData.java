/*
 * Describes one algorithm entry as a type byte, a name and a description. It has no header of its
 * own: SeAlgoListResp writes it after its count and reads it back entry by entry from the same
 * stream. Encoding and decoding both use the order type, name, description, with widths 1, 16 and
 * 100.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeAlgoData implements SESshMediatorPdu {

	private byte m_algo_type;
	private String m_algo_name;
	private String m_algo_desc;

	public void setAlgoType(byte algo_type) {
		m_algo_type = algo_type;
	}

	public byte getAlgoType() {
		return m_algo_type;
	}

	public void setAlgoName(String algo_name) {
		m_algo_name = algo_name;
	}

	public String getAlgoName() {
		return m_algo_name;
	}

	public void setAlgoDesc(String algo_desc) {
		m_algo_desc = algo_desc;
	}

	public String getAlgoDesc() {
		return m_algo_desc;
	}

	/**
	 * Returns only the bytes actually written, so the list writer can append entries back to back.
	 */
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		SshMediatorHelper.writeByte(stream, m_algo_type, 1);
		SshMediatorHelper.writeString(stream, m_algo_name, 16);
		SshMediatorHelper.writeString(stream, m_algo_desc, 100);
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret, 0, pos);
		return ret;
	}

	/**
	 * Reads from the stream's current position; the field order and widths must match toByteArray,
	 * or every later entry in the list misaligns.
	 */
	public void fromByteArray(ByteBuffer stream) throws IOException {
		m_algo_type = SshMediatorHelper.readByte(stream, 1);
		m_algo_name = SshMediatorHelper.readString(stream, 16);
		m_algo_desc = SshMediatorHelper.readString(stream, 100);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(SeAlgoData:");
		buf.append("m_algo_type:" + m_algo_type + ":");
		buf.append("m_algo_name:" + m_algo_name + ":");
		buf.append("m_algo_desc:" + m_algo_desc + ":");
		buf.append(")");
		return buf.toString();
	}
}
