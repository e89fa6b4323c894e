/*
 * Holds a job attribute-change response and converts it to and from bytes. toByteArray writes the
 * header bytes, then the job id, status, reason, a reason string with width 128, a check sum and a
 * reserved field, all through SshMediatorHelper. fromByteArray reads the same fields in the same
 * order from a caller's ByteBuffer, moving its position forward. Both methods must keep the same
 * field order and widths, or every field after a change is misread.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public  class DmmJobAttrChangeResp implements SshMediatorRespPdu{
	
	/**
	 * Must be set before toByteArray, which calls its toByteArray first.
	 */
	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private short m_status;
	private short m_reason;
	private String m_reason_str;
	private short m_job_chk_sum;
	private short m_rsvd;
	public DmmJobAttrChangeResp(){
		;
	}
	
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
	
	public void setStatus(short status){
		m_status = status;
	}
	
	public short getStatus(){
		return m_status;
	}	
	
	public void setReason(short reason){
		m_reason = reason;
	}	

	public short getReason(){
		return m_reason;
	}	
	
	public void setReasonStr(String reason_str){
		m_reason_str = reason_str;	
	}
	
	public String getReasonStr() {
		return m_reason_str;
	}
	
	public void setJobChkSum(short job_chk_sum){
		m_job_chk_sum = job_chk_sum;
	}
	
	public short getJobChkSum(){
		return m_job_chk_sum;
	}
	
	public void setRsvd(short rsvd){
		m_rsvd = rsvd;
	}
	
	public short getRsvd(){
		return m_rsvd;
	}	
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// Scratch buffer of 10000 bytes: the whole encoded message has to fit in this capacity
		// before it is copied out.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_pdu_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_pdu_hdr.toByteArray());				
		/** m_job_id **/
		SshMediatorHelper.writeLong(stream,m_job_id,8);
		/** m_status **/
		SshMediatorHelper.writeShort(stream,m_status,2);
		/** m_reason **/
		SshMediatorHelper.writeShort(stream,m_reason,2);	
		/** m_reason_str **/
		SshMediatorHelper.writeString(stream,m_reason_str,128);			
		/** m_job_chk_sum **/
		SshMediatorHelper.writeShort(stream,m_job_chk_sum,2);				
		/** m_rsvd **/
		SshMediatorHelper.writeShort(stream,m_rsvd,2);	
	
		// The position after the last write is the encoded length. Rewinding to 0 lets get copy
		// exactly those pos bytes, so the result's size follows what the helper wrote rather than
		// the 10000-byte capacity.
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
		// The header is parsed first because it comes first on the wire, and parsing it moves the
		// stream past it so the job id read that follows lines up.
		m_pdu_hdr.fromByteArray(stream);
		/** m_job_id **/
		m_job_id = SshMediatorHelper.readLong(stream,8);
		/** m_status **/
		m_status = SshMediatorHelper.readShort(stream,2);
		/** m_reason **/
		m_reason = SshMediatorHelper.readShort(stream,2);
		/** m_reason_str **/
		m_reason_str = SshMediatorHelper.readString(stream,128);		
		/** m_job_chk_sum **/
		m_job_chk_sum = SshMediatorHelper.readShort(stream,2);
		/** m_rsvd **/
		m_rsvd = SshMediatorHelper.readShort(stream,2);
	}
	
	/**
	 * Leaves out the header and shows only the body fields, each followed by a colon.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobAttrChangeResp:");
		buf.append("m_job_id:"+m_job_id+":");
		buf.append("m_status:"+m_status+":");
		buf.append("m_reason:"+m_reason+":");
		buf.append("m_reason_str:"+m_reason_str+":");		
		buf.append("m_job_chk_sum:"+m_job_chk_sum+":");
		buf.append("m_rsvd:"+m_rsvd+":");
		buf.append(")");
		return buf.toString();			
		
	}

	
}
