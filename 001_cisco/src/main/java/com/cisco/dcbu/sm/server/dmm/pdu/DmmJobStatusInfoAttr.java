/*
 * Holds a job status attribute, made of an attribute header followed by a reserved value and a
 * status code, and converts it to and from bytes. toByteArray writes the header's own encoding and
 * then the two fields. fromByteArray rebuilds the header and reads the fields back in the same
 * order and widths.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobStatusInfoAttr implements SshMediatorPdu {

	private DmmAttrHdr m_attr_hdr;
	private int m_rsvd;
	private short m_status;
	
	public void setAttrHdr(DmmAttrHdr attr_hdr) {
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr() {
		return m_attr_hdr;
	}
	
	public void setRsvd(int rsvd) {
		m_rsvd = rsvd;
	}

	public int getRsvd() {
		return m_rsvd;
	}
	
	public void setStatus(short status) {
		m_status = status;
	}

	public short getStatus() {
		return m_status;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		// The header must be set before encoding. Its bytes come first so that fromByteArray can
		// parse it before the two fields.
		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		SshMediatorHelper.writeInt(stream, m_rsvd, 3);
		SshMediatorHelper.writeShort(stream, m_status, 2);
				
		// The position after the last write is the encoded length. Rewind moves back to index 0 so
		// that exactly that many bytes are copied out.
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;        
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_rsvd = SshMediatorHelper.readInt(stream, 3);
		m_status = SshMediatorHelper.readShort(stream, 2);

	}
	
	public String toString() {

		StringBuffer buf = new StringBuffer("(DmmJobStatusInfoAttr:");
		buf.append("m_rsvd:" + m_rsvd + ":");
		buf.append("m_status:" + m_status + ":");
		buf.append(")");
		
		return buf.toString();
	}

}
