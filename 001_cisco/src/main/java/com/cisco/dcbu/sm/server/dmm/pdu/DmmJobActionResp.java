/*
 * Carries the reply to a job action: a DmmPduHdr, the job id, a status code and a reason code, a
 * reason text, the action byte and a reserved value. Encoding writes the header bytes and then
 * each field with a fixed size argument. Decoding reads them back in the same order, so a field
 * moved in one method must be moved in the other.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobActionResp implements SshMediatorRespPdu {
    
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private short m_status;
    private short m_reason;
    /**
     * Text reason sent alongside the numeric reason code, passed to the helper with a size
     * argument of 128 in both directions.
     */
    private String m_reason_str;
    private byte m_action;
    /**
     * Held as an int but passed to the helper with a size of 3 in both directions.
     */
    private int m_rsvd;
    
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
    
    public void setStatus(short status) {
        this.m_status = status;
    }
    
    public short getStatus() {
        return m_status;
    }
    
    public void setReason(short reason) {
        this.m_reason = reason;
    }
    
    public short getReason() {
        return m_reason;
    }
    
    public void setReasonStr(String reason_str) {
        this.m_reason_str = reason_str;
    }
    
    public String getReasonStr() {
        return m_reason_str;
    }
    
    public void setAction(byte action) {
        this.m_action = action;
    }
    
    public byte getAction() {
        return m_action;
    }
    
    public void setRsvd(int rsvd) {
        this.m_rsvd = rsvd;
    }
    
    public int getRsvd() {
        return m_rsvd;
    }
    
    /**
     * Requires the header to be set. Status, reason and reason text go out before the action byte,
     * unlike DmmJobActionReq, where the action directly follows the job id.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        SshMediatorHelper.writeShort(stream, m_status, 2);
        SshMediatorHelper.writeShort(stream, m_reason, 2);
        SshMediatorHelper.writeString(stream, m_reason_str, 128);
        SshMediatorHelper.writeByte(stream, m_action, 1);
        SshMediatorHelper.writeInt(stream, m_rsvd, 3);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    /**
     * Builds a fresh header and then reads the job id, status, reason, reason text, action and
     * reserved value in exactly the order toByteArray wrote them.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);
        m_job_id = SshMediatorHelper.readLong(stream, 8);
        m_status = SshMediatorHelper.readShort(stream, 2);
        m_reason = SshMediatorHelper.readShort(stream, 2);
        m_reason_str = SshMediatorHelper.readString(stream, 128);
        m_action = SshMediatorHelper.readByte(stream, 1);
        m_rsvd = SshMediatorHelper.readInt(stream, 3);
    
    }
    
    /**
     * Omits the header, and a null reason text prints as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmJobActionResp:");        
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_status:" + m_status + ":");
        buf.append("m_reason:" + m_reason + ":");
        buf.append("m_reason_str:" + m_reason_str + ":");
        buf.append("m_action:" + m_action + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
