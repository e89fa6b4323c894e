/*
 * Holds a job id attribute: an attribute header, one reserved byte and a long job id. toByteArray
 * writes the header bytes, the reserved byte with width 1 and the id with width 8. fromByteArray
 * reads the same sequence from the caller's buffer. Both depend on that order matching.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobIdAttr implements SshMediatorPdu{
	
	/**
	 * toByteArray needs this set. fromByteArray overwrites it.
	 */
	private DmmAttrHdr m_attr_hdr;
	private byte m_rsvd;
	private long m_job_id;
	public DmmJobIdAttr(){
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
	
	public void setJobId(long job_id){
		m_job_id = job_id;
	}	

	public long getJobId(){
		return m_job_id;
	}	

	 
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// Scratch buffer. The bytes returned are only those written.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_attr_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_attr_hdr.toByteArray());		
		/** m_rsvd **/
		SshMediatorHelper.writeByte(stream,m_rsvd,1);
		/** m_job_id **/
		SshMediatorHelper.writeLong(stream,m_job_id,8);
	
		
		
		// The position after the last write sets the result length, and rewind lets get copy from
		// the first byte.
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
		// Parsing the header moves the shared stream forward, so the reserved byte is read from
		// the right offset.
		m_attr_hdr.fromByteArray(stream);
		/** m_rsvd **/
		m_rsvd = SshMediatorHelper.readByte(stream,1);
		/** m_job_id **/
		m_job_id = SshMediatorHelper.readLong(stream,8);
	
		
	}
	
	/**
	 * Prints the reserved byte and the job id, but not the header.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobIdAttr:");
		buf.append("m_rsvd:"+m_rsvd+":");
		buf.append("m_job_id:"+m_job_id+":");
		buf.append(")");
		return buf.toString();			
		
	}
	
}
