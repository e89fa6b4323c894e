/*
 * Holds job info made of a length, a check sum and a details list. toByteArray writes the length
 * and check sum, each with width 2. fromByteArray reads those two and then fills the details list
 * by calling SshMediatorHelper.readCustom, passing this object along.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class DmmJobInfo implements SshMediatorPdu{
	
	private short m_len;
	private short m_chk_sum;
	/**
	 * Set from the readCustom result in fromByteArray. Its element type depends on that helper.
	 */
	private List m_details;

	public DmmJobInfo(){
		;
	}
	
	public void setLen(short len){
		m_len = len;
	}	

	public short getLen(){
		return m_len;
	}	
	
	public void setChkSum(short chk_sum){
		m_chk_sum = chk_sum;
	}	

	public short getChkSum(){
		return m_chk_sum;
	}	
	
	public void setDetails(List details){
		m_details = details;
	}	

	public List getDetails(){
		return m_details;
	}	

	 
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// Scratch buffer. Only the written bytes are copied out below.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_len **/
		SshMediatorHelper.writeShort(stream,m_len,2);
		/** m_chk_sum **/
		SshMediatorHelper.writeShort(stream,m_chk_sum,2);

		
		// The byte count comes from the position, so the result covers exactly what was written.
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
		
		/** m_len **/
		m_len = SshMediatorHelper.readShort(stream,2);
		/** m_chk_sum **/
		m_chk_sum = SshMediatorHelper.readShort(stream,2);
		/** m_details **/
		m_details = SshMediatorHelper.readCustom(stream,this);				
		
	}
	
	/**
	 * Details are added through string concatenation, so a null list prints as "null".
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobInfo:");
		buf.append("m_len:"+m_len+":");
		buf.append("m_chk_sum:"+m_chk_sum+":");
		buf.append("m_details:"+m_details+":");
		buf.append(")");
		return buf.toString();			
		
	}
	
}
