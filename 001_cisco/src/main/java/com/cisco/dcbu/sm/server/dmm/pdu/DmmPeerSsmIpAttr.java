/*
 * Wraps a single int, the peer SSM IP value, and converts it to and from bytes with width 4.
 * Unlike the other attributes here, it has no attribute header in front.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmPeerSsmIpAttr implements SshMediatorPdu {
	
	
	private int m_peer_ssm_ip;
	
	
	public void setPeerSsmIp(int peer_ssm_ip) {
		m_peer_ssm_ip = peer_ssm_ip;
	}

	public int getPeerSsmIp() {
		return m_peer_ssm_ip;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
				
		SshMediatorHelper.writeInt(stream, m_peer_ssm_ip, 4);
						
		// Only one field is written, so the copied array is just that field's encoding.
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;        
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		// Reads with the same width 4 that toByteArray writes, directly from the caller's buffer.
		m_peer_ssm_ip = SshMediatorHelper.readInt(stream, 4);		
	}
	
	public String toString() {

		StringBuffer buf = new StringBuffer("(DmmPeerSsmIpAttr:");
		
		buf.append("m_peer_ssm_ip:" + m_peer_ssm_ip + ":");
	
	    buf.append(")");
        
		return buf.toString();
	}

}
