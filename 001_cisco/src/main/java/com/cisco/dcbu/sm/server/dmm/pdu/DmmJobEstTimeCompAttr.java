/*
 * Holds an attribute carrying an estimated time: an attribute header, one reserved byte and a long
 * time value. toByteArray writes header bytes, reserved byte and the time with width 8.
 * fromByteArray reads them in the same order from the caller's buffer, replacing the header with a
 * freshly parsed one.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobEstTimeCompAttr implements SshMediatorPdu{
	
	/**
	 * Must be set before toByteArray, which encodes it first.
	 */
	private DmmAttrHdr m_attr_hdr;
	private byte m_rsvd;
	private long m_est_time;
	public DmmJobEstTimeCompAttr(){
		;
	}
	
	public void setAttrHdr(DmmAttrHdr attr_hdr){
		m_attr_hdr = attr_hdr;
	}
	
	public DmmAttrHdr getAttrHdr(){
		return m_attr_hdr;
	}
	
	public void setRsvd(byte rsvd){
		m_rsvd = rsvd;
	}	

	public byte getRsvd(){
		return m_rsvd;
	}	
	
	public void setEstTime(long est_time){
		m_est_time = est_time;
	}	

	public long getEstTime(){
		return m_est_time;
	}	
	
	
	 
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// The scratch capacity far exceeds header plus 9 bytes. Only the written part is returned.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_attr_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_attr_hdr.toByteArray());
		/** m_rsvd **/
		SshMediatorHelper.writeByte(stream,m_rsvd,1);
		/** m_est_time **/
		SshMediatorHelper.writeLong(stream,m_est_time,8);
	
		
		// The result array holds exactly pos bytes: rewind moves to offset 0, and get copies up to
		// the last write.
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret,0,pos);
		
		return ret;		
	}
	 /**
	  * Parse from bytes... 
	  */
	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		/** m_attr_hdr **/
		m_attr_hdr = new DmmAttrHdr();
		// The header must be consumed first so that the reserved byte and the time line up with
		// their offsets.
		m_attr_hdr.fromByteArray(stream);
		/** m_rsvd **/
		m_rsvd = SshMediatorHelper.readByte(stream,1);
		/** m_est_time **/
		m_est_time = SshMediatorHelper.readLong(stream,8);
	
		
	}
	
	/**
	 * Prints the reserved byte and the time, but not the header.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobEstTimeCompAttr:");
		buf.append("m_rsvd:"+m_rsvd+":");
		buf.append("m_est_time:"+m_est_time+":");
		buf.append(")");
		return buf.toString();			
		
	}
	
}
