/*
 * Describes a Fibre Channel port by VSAN id, a reserved short, and node and port WWNs, and encodes
 * or decodes those four fields in a fixed order through SshMediatorHelper. DmmItlInfo embeds two
 * of these back to back in one stream. So the read order in fromByteArray must stay the same as
 * the write order in toByteArray, or every later field of the enclosing message is read from the
 * wrong place.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmFcPortInfo implements SshMediatorPdu {
    
    private short m_vsan_id;
    private short m_rsvd;
    private Wwn m_node_wwn;
    private Wwn m_port_wwn;
    
    public void setVsanId(short vsan_id) {
        this.m_vsan_id = vsan_id;
    }
    
    public short getVsanId() {
        return m_vsan_id;
    }
    
    public void setRsvd(short rsvd) {
        this.m_rsvd = rsvd;
    }
    
    public short getRsvd() {
        return m_rsvd;
    }
    
    public void setNodeWwn(Wwn node_wwn) {
        this.m_node_wwn = node_wwn;
    }
    
    public Wwn getNodeWwn() {
        return m_node_wwn;
    }
    
    public void setPortWwn(Wwn port_wwn) {
        this.m_port_wwn = port_wwn;
    }
    
    public Wwn getPortWwn() {
        return m_port_wwn;
    }
    
    /**
     * Wire order is vsan id, reserved, node WWN, port WWN, and the position reached in the
     * 10000-byte buffer becomes the length of the returned array.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeShort(stream, m_vsan_id, 2);
        SshMediatorHelper.writeShort(stream, m_rsvd, 2);
        SshMediatorHelper.writeWwn(stream, m_node_wwn, 8);
        SshMediatorHelper.writeWwn(stream, m_port_wwn, 8);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    /**
     * Reads from the caller's stream rather than a private copy, which lets DmmItlInfo decode an
     * initiator and then a target from one stream in turn.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_vsan_id = SshMediatorHelper.readShort(stream, 2);
        m_rsvd = SshMediatorHelper.readShort(stream, 2);
        m_node_wwn = SshMediatorHelper.readWwn(stream, 8);
        m_port_wwn = SshMediatorHelper.readWwn(stream, 8);
    
    }
    
    /**
     * Calls toString on both WWNs directly, so both must be set before this is used, while the
     * short fields print as plain numbers.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmFcPortInfo:");        
        buf.append("m_vsan_id:" + m_vsan_id + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_node_wwn:" + m_node_wwn.toString() + ":");
        buf.append("m_port_wwn:" + m_port_wwn.toString() + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
