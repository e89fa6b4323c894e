/*
 * Holds a config-validate response: a header, a status, a reason code and a reason string with
 * width 128. toByteArray writes these in that order into a scratch buffer and returns only the
 * bytes written. fromByteArray reads them in the same order, starting at the caller's buffer
 * position, so the two methods have to stay in step field by field.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobConfigValidateResp implements SshMediatorRespPdu {
	
	/**
	 * toByteArray needs this to be set. fromByteArray replaces it with a freshly parsed header.
	 */
	private DmmPduHdr m_pdu_hdr;
	private short m_status;
	private short m_reason;
	private String m_reason_str;
	
	public DmmJobConfigValidateResp(){
		;
	}

	public void setPduHdr(DmmPduHdr pdu_hdr){
		m_pdu_hdr = pdu_hdr;
	}
	
	public DmmPduHdr getPduHdr(){
		return m_pdu_hdr;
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
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// Scratch space. The result is cut to the bytes actually written.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_pdu_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_pdu_hdr.toByteArray());				
		/** m_status **/
		SshMediatorHelper.writeShort(stream,m_status,2);
		/** m_reason **/
		SshMediatorHelper.writeShort(stream,m_reason,2);	
		/** m_reason_str **/
		SshMediatorHelper.writeString(stream,m_reason_str,128);			
		
	
		// The position is the count of bytes written. After rewind, get copies that many bytes
		// from offset 0 into the result array.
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
		// A new header object parses itself from the stream and leaves the position at the status
		// field.
		m_pdu_hdr.fromByteArray(stream);
		/** m_status **/
		m_status = SshMediatorHelper.readShort(stream,2);
		/** m_reason **/
		m_reason = SshMediatorHelper.readShort(stream,2);
		/** m_reason_str **/
		m_reason_str = SshMediatorHelper.readString(stream,128);		
		
	}
	
	/**
	 * Prints status, reason and reason string, but not the header.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobConfigValidateResp:");
		buf.append("m_status:"+m_status+":");
		buf.append("m_reason:"+m_reason+":");
		buf.append("m_reason_str:"+m_reason_str+":");		
		
		buf.append(")");
		return buf.toString();			
		
	}
	
	
}
