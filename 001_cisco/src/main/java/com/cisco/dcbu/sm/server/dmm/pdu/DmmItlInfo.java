/*
 * Groups an initiator port, a target port and a LUN into one record, serialized by nesting the two
 * DmmFcPortInfo encodings ahead of the LUN. fromByteArray rebuilds both port objects from the same
 * stream in that order and then reads the LUN.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmItlInfo implements SshMediatorPdu {
    
    private DmmFcPortInfo m_initiator;
    private DmmFcPortInfo m_target;
    private long m_lun;
    
    public void setInitiator(DmmFcPortInfo initiator) {
        this.m_initiator = initiator;
    }
    
    public DmmFcPortInfo getInitiator() {
        return m_initiator;
    }
    
    public void setTarget(DmmFcPortInfo target) {
        this.m_target = target;
    }
    
    public DmmFcPortInfo getTarget() {
        return m_target;
    }
    
    public void setLun(long lun) {
        this.m_lun = lun;
    }
    
    public long getLun() {
        return m_lun;
    }
    
    /**
     * Both ports must be set, since their toByteArray is called directly. Their bytes are copied
     * whole, initiator first, and the LUN follows.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_initiator.toByteArray());
        SshMediatorHelper.writeByteArray(stream, m_target.toByteArray());
        SshMediatorHelper.writeLong(stream, m_lun, 8);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    /**
     * Always creates fresh port objects, so ports set earlier are replaced rather than filled in.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_initiator = new DmmFcPortInfo();
        m_initiator.fromByteArray(stream);
        m_target = new DmmFcPortInfo();
        m_target.fromByteArray(stream);
        m_lun = SshMediatorHelper.readLong(stream, 8);
    
    }
    
    /**
     * String concatenation prints an unset port as null here instead of failing.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmItlInfo:");        
        buf.append("m_init:" + m_initiator + ":");
        buf.append("m_target:" + m_target + ":");
        buf.append("m_lun:" + m_lun + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
