/*
 * Builds and parses a session add request: a DmmPduHdr, a job id of width 8, a session count of
 * width 4, and then that many DmmSessionInfo records. Encoding joins each part's own bytes in that
 * order. Decoding rebuilds the header, reads the id and count, then decodes exactly count records
 * from the same buffer. Records carry no separators, so each DmmSessionInfo must read back exactly
 * what it wrote.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmSessionAddReq implements SshMediatorReqPdu {
	
	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private int m_num_sessions;
	private List m_sessions;
	
	public void setPduHdr(DmmPduHdr pdu_hdr) {
		m_pdu_hdr = pdu_hdr;
	}

	public DmmPduHdr getPduHdr() {
		return m_pdu_hdr;
	}
	
	public void setJobId(long job_id) {
		m_job_id = job_id;
	}

	public long getJobId() {
		return m_job_id;
	}
	
	public void setNumSessions(int num_sessions) {
		m_num_sessions = num_sessions;
	}

	public int getNumSessions() {
		return m_num_sessions;
	}
	
	public void setSessions(List sessions) {
		m_sessions = sessions;
	}

	public List getSessions() {
		return m_sessions;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);						
			
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		
		SshMediatorHelper.writeLong(stream, m_job_id, 8);					
		// The count comes from the list, not from m_num_sessions, so the two can differ before
		// encoding. With 3 sessions in the list it writes 3, whatever value setNumSessions was
		// given.
		SshMediatorHelper.writeInt(stream, m_sessions.size(), 4);
		
		for(int i = 0; i < m_sessions.size(); i++) {
          	
        	// Each element must be a DmmSessionInfo, or the cast throws ClassCastException.
        	DmmSessionInfo obj = (DmmSessionInfo) m_sessions.get(i);
        	SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
        }	
		
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;        
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		m_pdu_hdr = new DmmPduHdr();
		m_pdu_hdr.fromByteArray(stream);
		
		m_job_id = SshMediatorHelper.readLong(stream, 8);
		// After decoding, m_num_sessions matches the list size. A zero or negative count reads no
		// records and leaves an empty list.
		m_num_sessions = SshMediatorHelper.readInt(stream, 4);
		
		// read all sessions
		m_sessions = new ArrayList();
        for(int i = 0; i < m_num_sessions; i++) {          	
        	DmmSessionInfo obj = new DmmSessionInfo();
        	obj.fromByteArray(stream);
        	m_sessions.add(obj);
        }	
	}
	
	public String toString() {

		StringBuffer buf = new StringBuffer("(DmmSessionAddReq:");
		buf.append("m_job_id:" + m_job_id + ":");
		
		buf.append("m_num_sessions:" + m_num_sessions + ":");
		
	    buf.append("m_sessions:");
        // toString needs m_sessions to be set. Decoding always creates it.
        for(int i = 0; i < m_sessions.size(); i++) {
  	  	   buf.append(":" + m_sessions.get(i));	
         }
        
        buf.append(")");
		
		return buf.toString();
	}
}
