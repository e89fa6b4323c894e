/*
 * Carries a job type attribute: an attribute header followed by three single-byte fields for job
 * type, mode and method, with byte conversion in both directions. toByteArray and fromByteArray
 * must keep the same field order and widths, because the reader has no markers to tell the fields
 * apart.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobTypeAttr implements SshMediatorPdu {

	private DmmAttrHdr m_attr_hdr;
	private byte m_job_type;
	private byte m_job_mode;
	private byte m_job_method;
	
	public void setAttrHdr(DmmAttrHdr attr_hdr) {
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr() {
		return m_attr_hdr;
	}
	
	public void setJobType(byte job_type) {
		m_job_type = job_type;
	}

	public byte getJobType() {
		return m_job_type;
	}
		
	public void setJobMode(byte job_mode) {
		m_job_mode = job_mode;
	}

	public byte getJobMode() {
		return m_job_mode;
	}
	
	public void setJobMethod(byte job_method) {
		m_job_method = job_method;
	}

	public byte getJobMethod() {
		return m_job_method;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		// The header is encoded by its own toByteArray and copied in first. A null header fails
		// here with NullPointerException.
		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		SshMediatorHelper.writeByte(stream, m_job_type, 1);
		SshMediatorHelper.writeByte(stream, m_job_mode, 1);
		SshMediatorHelper.writeByte(stream, m_job_method, 1);
				
		// The position after the writes is the encoded length. Rewind goes back to index 0 so that
		// only those bytes, not the whole 10000-byte buffer, are returned.
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;        
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		// A fresh header is built on every decode, so any header set earlier with setAttrHdr is
		// replaced.
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_job_type = SshMediatorHelper.readByte(stream, 1);
		m_job_mode = SshMediatorHelper.readByte(stream, 1);
		m_job_method = SshMediatorHelper.readByte(stream, 1);
	}
	
	public String toString() {

		// Prints the three byte fields but not the header.
		StringBuffer buf = new StringBuffer("(DmmJobTypeAttr:");
		buf.append("m_job_type:" + m_job_type + ":");
		buf.append("m_job_mode:" + m_job_mode + ":");
		buf.append("m_job_method:" + m_job_method + ":");
		buf.append(")");
		
		return buf.toString();
	}

}
