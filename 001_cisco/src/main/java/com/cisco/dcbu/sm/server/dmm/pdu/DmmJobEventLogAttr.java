/*
 * Holds a single event log string and converts it to and from bytes using a width of 128. Unlike
 * its sibling attributes, it has no attribute header, so encoding and decoding begin directly at
 * the string.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobEventLogAttr implements SshMediatorPdu {
	
	private String m_event_log;
	
	public DmmJobEventLogAttr(){
		;
	}

	public void setEventLog(String event_log){ 
		m_event_log = event_log;
	}
	
	public String getEventLog(){
		return m_event_log;
	}


	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// This capacity far exceeds the one string field.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_event_log **/
		SshMediatorHelper.writeString(stream,m_event_log,128);
	
		// Copies only the bytes written, from offset 0 up to the current position.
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
		
		/** m_event_log **/
		m_event_log = SshMediatorHelper.readString(stream,128);
	}
	
	/**
	 * A null log prints as "null" through string concatenation.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobEventLogAttr:");
		buf.append("m_event_log:"+m_event_log+":");
		buf.append(")");
		return buf.toString();			
		
	}	

	
}
