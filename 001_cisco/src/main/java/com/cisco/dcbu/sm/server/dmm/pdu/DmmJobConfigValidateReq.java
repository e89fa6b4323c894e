/*
 * Holds a config-validate request made of a header and a job id. toByteArray writes the header
 * bytes and then the id with width 8. fromByteArray reads them back in the same order from the
 * caller's buffer, replacing any header set earlier.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobConfigValidateReq implements SshMediatorReqPdu {
	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	
	public DmmJobConfigValidateReq(){
		;
	}

	/**
	 * Must be non-null before toByteArray, or encoding fails when it asks the header for its
	 * bytes.
	 */
	public void setPduHdr(DmmPduHdr pdu_hdr){
		m_pdu_hdr = pdu_hdr;
	}
	
	public DmmPduHdr getPduHdr(){
		return m_pdu_hdr;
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
		// Capacity of 10000 bytes, far more than header plus 8 bytes. Only the written part is
		// returned, trimmed by the position read below.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_pdu_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_pdu_hdr.toByteArray());		
		/** m_job_id **/
		SshMediatorHelper.writeLong(stream,m_job_id,8);	
	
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
		
		/** m_pdu_hdr **/
		m_pdu_hdr = new DmmPduHdr();
		// Reads from the shared buffer position, so the id read next starts right after the
		// header's bytes.
		m_pdu_hdr.fromByteArray(stream);
		/** m_job_id **/
		m_job_id = SshMediatorHelper.readLong(stream,8);		
		
	}	
	
	/**
	 * Prints only the job id and leaves out the header.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobConfigValidateReq:");
		buf.append("m_job_id:"+m_job_id+":");
		buf.append(")");
		return buf.toString();		
	}	
	
}
