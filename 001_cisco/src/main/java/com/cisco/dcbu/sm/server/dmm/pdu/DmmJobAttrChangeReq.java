/*
 * Encodes a request to change a job's attributes as a DmmPduHdr, the job id, an attribute count
 * and a single attribute byte, and decodes the same layout from a stream. The header goes first in
 * both directions, using its own toByteArray and fromByteArray.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobAttrChangeReq implements SshMediatorReqPdu {
    
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    /**
     * Stored apart from m_attributes, and neither method checks it against the number of attribute
     * bytes.
     */
    private byte m_num_attributes;
    /**
     * Exactly one byte is written and read here whatever m_num_attributes holds, so with a count
     * of 2 the message still carries one attribute byte.
     */
    private byte m_attributes;
    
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
    
    public void setNumAttributes(byte num_attributes) {
        this.m_num_attributes = num_attributes;
    }
    
    public byte getNumAttributes() {
        return m_num_attributes;
    }
    
    public void setAttributes(byte attributes) {
        this.m_attributes = attributes;
    }
    
    public byte getAttributes() {
        return m_attributes;
    }
    
    /**
     * The header must be set because its toByteArray is called directly. The returned array's
     * length is the buffer position after the last write.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        SshMediatorHelper.writeByte(stream, m_num_attributes, 1);
        SshMediatorHelper.writeByte(stream, m_attributes, 1);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    /**
     * Reads the fields in the order toByteArray writes them, replacing any header set earlier.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);
        m_job_id = SshMediatorHelper.readLong(stream, 8);
        m_num_attributes = SshMediatorHelper.readByte(stream, 1);
        m_attributes = SshMediatorHelper.readByte(stream, 1);
    
    }
    
    /**
     * Prints the job fields only and leaves the header out.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmJobAttrChangeReq:");        
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_num_attributes:" + m_num_attributes + ":");
        buf.append("m_attributes:" + m_attributes + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
