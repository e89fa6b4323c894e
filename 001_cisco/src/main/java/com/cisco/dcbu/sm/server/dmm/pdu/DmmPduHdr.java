/*
 * Models the common header that starts each request and response: version, opcode, length, a
 * request identifier, a more value, an offset, a unit count and a reserved value. toByteArray
 * writes these eight fields in a fixed order with widths 1, 1, 2, 4, 1, 2, 2 and 3, which total
 * 16. fromByteArray reads them back in that same order. Request and response classes such as
 * DmmSessionAddReq encode and decode this header first, so its bytes sit at the front of theirs.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmPduHdr implements SshMediatorPdu {
	
	private byte m_version;
	private byte m_opcode;
	private short m_length;
	private int m_req_identified;
	
	private byte m_more;
	private short m_offset;
	private short m_num_units;
	private int m_rsvd;
	
	public void setVersion(byte version) {
		m_version = version;
	}

	public byte getVersion() {
		return m_version;
	}
	
	public void setOpcode(byte opcode) {
		m_opcode = opcode;
	}

	public byte getOpcode() {
		return m_opcode;
	}

	/**
	 * Stores the given length plus 2, so setLength(10) keeps 12. The sum is cast to short, so
	 * setLength(32766) wraps to -32768.
	 */
	public void setLength(short length) {
		m_length = (short) (2 + length);
	}
	
	/**
	 * Returns the stored value, which after setLength already includes the extra 2.
	 */
	public short getLength() {
		return m_length;
	}
	
	public void setReqIdentified(int req_identified) {
		m_req_identified = req_identified;
	}

	public int getReqIdentified() {
		return m_req_identified;
	}
	
	public byte[] toByteArray() throws IOException {

		// Every field is written from the instance, including ones never set, which keep Java's
		// default of 0. ByteBuffer does not grow, so the output must fit in 10000 bytes.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		SshMediatorHelper.writeByte(stream, m_version, 1);
		SshMediatorHelper.writeByte(stream, m_opcode, 1);
		
		SshMediatorHelper.writeShort(stream, m_length, 2);		
		SshMediatorHelper.writeInt(stream, m_req_identified, 4);
		
		SshMediatorHelper.writeByte(stream, m_more, 1);
		SshMediatorHelper.writeShort(stream, m_offset, 2);
		
		SshMediatorHelper.writeShort(stream, m_num_units, 2);
		// m_rsvd is an int but goes out with width 3, and fromByteArray reads it with the same
		// width.
		SshMediatorHelper.writeInt(stream, m_rsvd, 3);
		
		int pos = stream.position();
		stream.rewind(); // set back to start
	    
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;
	}
	
	/**
	 * m_length is read as sent, with nothing subtracted. getLength on a decoded header therefore
	 * returns what the sender stored, not what was passed to the sender's setLength.
	 */
	public void fromByteArray(ByteBuffer stream) throws IOException {
	      m_version = SshMediatorHelper.readByte(stream, 1);	
	      m_opcode = SshMediatorHelper.readByte(stream, 1);
	      
	      m_length = SshMediatorHelper.readShort(stream, 2);
	      m_req_identified = SshMediatorHelper.readInt(stream, 4);
	      
	      m_more = SshMediatorHelper.readByte(stream, 1);
	      m_offset = SshMediatorHelper.readShort(stream, 2);
	      
	      m_num_units = SshMediatorHelper.readShort(stream, 2);
	      m_rsvd = SshMediatorHelper.readInt(stream, 3);
	}

	public String toString() {
		
		// Only version, opcode, more, offset and request id are printed. Length, unit count and
		// rsvd are left out.
		StringBuffer buf = new StringBuffer("(DmmPduHdr:");
		buf.append("m_version:" + m_version + ":");
		buf.append("m_opcode:" + m_opcode + ":");
		buf.append("m_more:" + m_more + ":");
		buf.append("m_offset:" + m_offset + ":");
		buf.append("m_req_identified:" + m_req_identified + ":");
		buf.append(")");
		return buf.toString();
	}

	public byte getMore() {
		return m_more;
	}

	public void setMore(byte m_more) {
		this.m_more = m_more;
	}

	public short getNumUnits() {
		return m_num_units;
	}

	public void setNumUnits(short m_num_units) {
		this.m_num_units = m_num_units;
	}

	public short getOffset() {
		return m_offset;
	}

	public void setOffset(short m_offset) {
		this.m_offset = m_offset;
	}

	public int getRsvd() {
		return m_rsvd;
	}

	public void setRsvd(int m_rsvd) {
		this.m_rsvd = m_rsvd;
	}
	
}
