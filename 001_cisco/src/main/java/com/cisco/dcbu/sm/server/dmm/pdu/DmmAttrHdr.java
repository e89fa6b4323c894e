/*
 * Holds the two-field header that precedes an attribute (a length and an id) and converts it to
 * and from bytes through SshMediatorHelper. toByteArray writes the length and then the id, and
 * fromByteArray reads them back in that same order from a shared stream.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmAttrHdr implements SshMediatorPdu {
    
    private short m_attr_len;
    private byte m_attr_id;
    
    public void setAttrLen(short attr_len) {
        this.m_attr_len = attr_len;
    }
    
    public short getAttrLen() {
        return m_attr_len;
    }
    
    public void setAttrId(byte attr_id) {
        this.m_attr_id = attr_id;
    }
    
    public byte getAttrId() {
        return m_attr_id;
    }
    
    /**
     * Writes into a fixed 10000-byte buffer, takes the position reached as the encoded size,
     * rewinds, and copies out only that many bytes. The length written is the stored value and is
     * not computed from any data that follows.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeShort(stream, m_attr_len, 2);
        SshMediatorHelper.writeByte(stream, m_attr_id, 1);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_attr_len = SshMediatorHelper.readShort(stream, 2);
        m_attr_id = SshMediatorHelper.readByte(stream, 1);
    
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmAttrHdr:");        
        buf.append("m_attr_len:" + m_attr_len + ":");
        buf.append("m_attr_id:" + m_attr_id + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
