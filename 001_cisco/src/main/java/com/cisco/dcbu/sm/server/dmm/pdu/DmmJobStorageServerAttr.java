/*
 * Encodes and decodes a storage server attribute: an attribute header, a one-byte count, and that
 * many DmmFcPortInfo entries. The entries are written back to back with no length of their own, so
 * decoding relies on each entry reading exactly the bytes its toByteArray wrote. On encode the
 * count comes from the list. Decoding fills both m_num_fc and a new list.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmJobStorageServerAttr implements SshMediatorPdu {

	private DmmAttrHdr m_attr_hdr;
	private byte m_num_fc;
	private List m_fc_port_info;
	
	public void setAttrHdr(DmmAttrHdr attr_hdr) {
		m_attr_hdr = attr_hdr;
	}

	public DmmAttrHdr getAttrHdr() {
		return m_attr_hdr;
	}
	
	public void setNumFc(byte num_fc) {
		m_num_fc = num_fc;
	}

	public byte getNumFc() {
		return m_num_fc;
	}
	
	public void setFcPortInfo(List fc_port_info) {
		m_fc_port_info = fc_port_info;
	}

	public List getFcPortInfo() {
		return m_fc_port_info;
	}
	
	public byte[] toByteArray() throws IOException {
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
		// The count written is the list size cast to byte, not m_num_fc. The cast keeps the low 8
		// bits, so 300 entries would be sent as 44.
		SshMediatorHelper.writeByte(stream, (byte) m_fc_port_info.size(), 1);
		
        for(int i = 0; i < m_fc_port_info.size(); i++) {          	
        	
        	// Every list element must be a DmmFcPortInfo, or this cast throws ClassCastException.
        	DmmFcPortInfo obj = (DmmFcPortInfo) m_fc_port_info.get(i);        	
        	SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
        }
        
		int pos = stream.position();
		stream.rewind(); // go back to start
     	
        byte ret[] = new byte[pos];
        stream.get(ret, 0, pos); // read until pos
        return ret;        
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		m_attr_hdr = new DmmAttrHdr();
		m_attr_hdr.fromByteArray(stream);
		m_num_fc = SshMediatorHelper.readByte(stream, 1);
		
		// read all port ports
		m_fc_port_info = new ArrayList();
        // m_num_fc is a signed byte, so a count byte of 128 or more reads back as negative and
        // this loop adds no entries. Counts round-trip only in the range 0 to 127.
        for(int i = 0; i < m_num_fc; i++) {          	
        	DmmFcPortInfo obj = new DmmFcPortInfo();
        	obj.fromByteArray(stream);
        	m_fc_port_info.add(obj);
        }
		
	}
	
	public String toString() {

		StringBuffer buf = new StringBuffer("(DmmJobStorageServerAttr:");
		
		buf.append("m_num_fc:" + m_num_fc + ":");
		
	    buf.append("m_fc_port_info:");
        // toString needs the list to be set. A decoded object always has one, possibly empty.
        for(int i = 0; i < m_fc_port_info.size(); i++) {
  	  	   buf.append(":" + m_fc_port_info.get(i));	
         }
		
	    buf.append(")");
        
		return buf.toString();
	}

}
