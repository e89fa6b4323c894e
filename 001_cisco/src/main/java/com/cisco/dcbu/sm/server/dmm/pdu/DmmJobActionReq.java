/*
 * Builds a job action request: a DmmPduHdr followed by a job id, an action byte and a reserved
 * byte. toByteArray emits the header's own encoding first, and fromByteArray decodes a new header
 * from the stream before the job fields. The two methods must therefore list the fields in the
 * same order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobActionReq implements SshMediatorReqPdu {
    
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private byte m_action;
    private byte m_rsvd;
    
    public void setPduHdr(DmmPduHdr pdu_hdr) {
        this.m_pdu_hdr = pdu_hdr;
    }
    
    public DmmPduHdr getPduHdr() {
        return m_pdu_hdr;
    }
    
    public void setJobId(long job_id) {
        this.m_job_id = job_id;
    }
    
    public long getJobId() {
        return m_job_id;
    }
    
    public void setAction(byte action) {
        this.m_action = action;
    }
    
    public byte getAction() {
        return m_action;
    }
    
    public void setRsvd(byte rsvd) {
        this.m_rsvd = rsvd;
    }
    
    public byte getRsvd() {
        return m_rsvd;
    }
    
    
    /**
     * The header must be set before this runs, because its toByteArray is called directly. The
     * result length is however far the writes moved the 10000-byte buffer's position.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        SshMediatorHelper.writeByte(stream, m_action, 1);
        SshMediatorHelper.writeByte(stream, m_rsvd, 1);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        // A new header object is created on every decode, replacing any header given through
        // setPduHdr.
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);
        m_job_id = SshMediatorHelper.readLong(stream, 8);
        m_action = SshMediatorHelper.readByte(stream, 1);
        m_rsvd = SshMediatorHelper.readByte(stream, 1);
    
    }
    
    /**
     * Leaves the header out and prints only the job id, action and reserved byte.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmJobActionReq:");        
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_action:" + m_action + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
