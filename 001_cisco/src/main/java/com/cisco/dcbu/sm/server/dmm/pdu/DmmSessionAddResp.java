/*
 * Encodes and decodes the reply to a session add request: a DmmPduHdr, job id, session count, job
 * checksum, status, reason code, a reason string of width 128, and then one DmmSessionStatus per
 * session. fromByteArray reads these in the same order and uses the decoded count to know how many
 * status records follow. The count must therefore come before the records and match them. Status
 * records are written back to back, so each must decode exactly the bytes it encoded.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmSessionAddResp implements SshMediatorRespPdu {
	
	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private int m_num_sessions;
	
	private short m_job_chk_sum;
	
	private short m_status;
	private short m_reason;
	private String m_reason_str;
	
	private List m_session_status;
	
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
	
	public void setJobChkSum(short job_chk_sum) {
		m_job_chk_sum = job_chk_sum;
	}

	public short getJobChkSum() {
		return m_job_chk_sum;
	}
	
	public void setStatus(short status) {
		m_status = status;
	}

	public short getStatus() {
		return m_status;
	}
	
	public void setReason(short reason) {
		m_reason = reason;
	}

	public short getReason() {
		return m_reason;
	}
	
	public void setReasonStr(String reason_str) {
		m_reason_str = reason_str;
	}

	public String getReasonStr() {
		return m_reason_str;
	}
	
	public void setSessionStatus(List session_status) {
		m_session_status = session_status;
	}

	public List getSessionStatus() {
		return m_session_status;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		// session status array length is num of session status
		SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
		SshMediatorHelper.writeLong(stream, m_job_id, 8);					
		// Writes the list size rather than m_num_sessions, so the count sent always matches the
		// records that follow. For example, 2 status entries send a count of 2 even if
		// setNumSessions(5) was called.
		SshMediatorHelper.writeInt(stream, m_session_status.size(), 4);
		
		SshMediatorHelper.writeShort(stream, m_job_chk_sum, 2);
		
		SshMediatorHelper.writeShort(stream, m_status, 2);
		SshMediatorHelper.writeShort(stream, m_reason, 2);
		// The reason string uses width 128 in both directions. Changing it on one side shifts
		// every field and record that comes after it.
		SshMediatorHelper.writeString(stream, m_reason_str, 128);
					
		// write session status
		for(int i = 0; i < m_session_status.size(); i++) {
          	
        	// Each element must be a DmmSessionStatus, or the cast throws ClassCastException.
        	DmmSessionStatus obj = (DmmSessionStatus) m_session_status.get(i);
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
		m_num_sessions = SshMediatorHelper.readInt(stream, 4);
		
		m_job_chk_sum = SshMediatorHelper.readShort(stream, 2);
		m_status = SshMediatorHelper.readShort(stream, 2);
		m_reason = SshMediatorHelper.readShort(stream, 2);
		// The string is read with the same width 128, before any status record, so the records
		// start right after it.
		m_reason_str = SshMediatorHelper.readString(stream, 128);	
		
		// session status array length is num of session status
		m_session_status = new ArrayList();
        // The decoded m_num_sessions drives this loop. A zero or negative count leaves the list
        // empty.
        for(int i = 0; i < m_num_sessions; i++) {          	
        	DmmSessionStatus obj = new DmmSessionStatus();
        	obj.fromByteArray(stream);
        	m_session_status.add(obj);
        }	
	}
	
	public String toString() {

		StringBuffer buf = new StringBuffer("(DmmSessionAddResp:");
		
		buf.append("m_job_id:" + m_job_id + ":");
		
		buf.append("m_num_sessions:" + m_num_sessions + ":");
		buf.append("m_job_chk_sum:" + m_job_chk_sum + ":");
		
		buf.append("m_status:" + m_status + ":");
		buf.append("m_reason:" + m_reason + ":");
		buf.append("m_reason_str:" + m_reason_str + ":");
		
	    buf.append("m_session_status:");
        // toString requires m_session_status to be set. Decoding always creates it.
        for(int i = 0; i < m_session_status.size(); i++) {
  	  	   buf.append(":" + m_session_status.get(i));	
         }
        
        buf.append(")");
		
		return buf.toString();
	}

}
