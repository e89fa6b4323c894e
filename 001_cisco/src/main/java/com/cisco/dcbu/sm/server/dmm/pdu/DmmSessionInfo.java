/*
 * Describes one session inside a session add request: a session id, three DmmFcPortInfo endpoints
 * named es, ns and host, and a lun value after each of the first two. toByteArray writes id, es,
 * es lun, ns, ns lun and host in that order. fromByteArray reads the same sequence from the
 * caller's buffer and creates new endpoint objects. DmmSessionAddReq places these records one
 * after another, so the order and widths must match on both sides.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmSessionInfo implements SshMediatorPdu {
	
	private int m_session_id;
	private DmmFcPortInfo m_es;
	private long m_es_lun;
	private DmmFcPortInfo m_ns;
	private long m_ns_lun;
	private DmmFcPortInfo m_host;
	
	public void setSessionId(int session_id) {
		m_session_id = session_id;
	}

	public int getSessionId() {
		return m_session_id;
	}
	
	public void setEs(DmmFcPortInfo es) {
		m_es = es;
	}

	public DmmFcPortInfo getEs() {
		return m_es;
	}
	
	public void setEsLun(long es_lun) {
		m_es_lun = es_lun;
	}

	public long getEsLun() {
		return m_es_lun;
	}
	
	public void setNs(DmmFcPortInfo ns) {
		m_ns = ns;
	}

	public DmmFcPortInfo getNs() {
		return m_ns;
	}
	
	public void setNsLun(long ns_lun) {
		m_ns_lun = ns_lun;
	}

	public long getNsLun() {
		return m_ns_lun;
	}
	
	public void setHost(DmmFcPortInfo host) {
		m_host = host;
	}

	public DmmFcPortInfo getHost() {
		return m_host;
	}
	
	public byte[] toByteArray() throws IOException {
		
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		SshMediatorHelper.writeInt(stream, m_session_id, 4);		
		
		// All three endpoints must be set before encoding. Each is encoded by its own toByteArray
		// and copied in without a length prefix.
		SshMediatorHelper.writeByteArray(stream, m_es.toByteArray());
		SshMediatorHelper.writeLong(stream, m_es_lun, 8);		
				
		SshMediatorHelper.writeByteArray(stream, m_ns.toByteArray());
		SshMediatorHelper.writeLong(stream, m_ns_lun, 8);
		
		SshMediatorHelper.writeByteArray(stream, m_host.toByteArray());
		
		// This position is the record's total length. It becomes the size of the array that
		// DmmSessionAddReq copies into its own buffer.
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		m_session_id = SshMediatorHelper.readInt(stream, 4);		
		// New endpoint objects are created on each decode, replacing any set earlier.
		m_es = new DmmFcPortInfo();
		m_es.fromByteArray(stream);
		m_es_lun = SshMediatorHelper.readLong(stream, 8);		
		
		m_ns = new DmmFcPortInfo();
		m_ns.fromByteArray(stream);
		m_ns_lun = SshMediatorHelper.readLong(stream, 8);		
		
		m_host = new DmmFcPortInfo();
		m_host.fromByteArray(stream);		
	}
	
	public String toString() {
		
		// Prints the id and both lun values but not the three endpoints.
		StringBuffer buf = new StringBuffer("(DmmSessionInfo:");
		buf.append("m_session_id:" + m_session_id + ":");
		buf.append("m_es_lun:" + m_es_lun + ":");
		buf.append("m_ns_lun:" + m_ns_lun + ":");
		buf.append(")");
		
		return buf.toString();
	}

}
