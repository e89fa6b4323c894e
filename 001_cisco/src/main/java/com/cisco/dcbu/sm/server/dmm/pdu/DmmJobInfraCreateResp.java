/*
 * Holds a job-create response made of a PDU header, the job id, a status, a reason code and a
 * reason text, and moves it to and from the byte layout built with SshMediatorHelper. toByteArray
 * appends the encoded header and then each field at a fixed width. fromByteArray decodes a new
 * header and reads the fields back in that same order, so any field added or moved must change
 * both methods together. The status, reason and reason-text getters are marked as overrides of the
 * response interface.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 *
 * sshMediatorJobCreateResponse ::= SEQUENCE
 */
public class DmmJobInfraCreateResp implements SshMediatorRespPdu {

    public void setPduHdr(DmmPduHdr pdu_hdr) {
        m_pdu_hdr = pdu_hdr;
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

    @Override
    public short getStatus() {
        return m_status;
    }

    public void setReason(short reason) {
        this.m_reason = reason;
    }

    @Override
    public short getReason() {
        return m_reason;
    }

    public void setReasonStr(String reason_str) {
        this.m_reason_str = reason_str;
    }

    @Override
    public String getReasonStr() {
        return m_reason_str;
    }

    @Override
    public byte[] toByteArray() throws IOException {
        // Encoding needs a header set beforehand, since its toByteArray is called directly. The
        // fixed widths after the header add up to 140 bytes: 8 for the job id, 2 each for status
        // and reason, and 128 for the reason text.
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 1. pdu_hdr
        byte[] pduBytes = m_pdu_hdr.toByteArray();
        SshMediatorHelper.writeByteArray(stream, pduBytes);
        // 2. job_id
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        // 3. status
        SshMediatorHelper.writeShort(stream, m_status, 2);
        // 4. reason
        SshMediatorHelper.writeShort(stream, m_reason, 2);
        // 5. reason_str
        SshMediatorHelper.writeString(stream, m_reason_str, 128);

        // After rewinding, only the pos bytes actually written are copied out, so the 10000-byte
        // capacity does not show in the result.
        pos = stream.position();
        stream.rewind();
        byte ret[] = new byte[pos];
        stream.get(ret, 0, ret.length);

        return ret;
    }

    @Override
    public void fromByteArray(ByteBuffer stream) throws IOException {
        // 1. pdu_hdr
        m_pdu_hdr = new DmmPduHdr();
        // Decoding starts with a fresh header object, replacing any earlier one. Each following
        // read must use the width its write used, for instance 128 for the reason text, or every
        // later field shifts.
        m_pdu_hdr.fromByteArray(stream);

        // 2. job_id
        m_job_id = SshMediatorHelper.readLong(stream, 8);

        // 3. status
        m_status = SshMediatorHelper.readShort(stream, 2);

        // 4. reason
        m_reason = SshMediatorHelper.readShort(stream, 2);

        // 5. reason_str
        m_reason_str = SshMediatorHelper.readString(stream, 128);

    }

    @Override
    public String toString() {
        // The header is left out of this text.
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobInfraCreateResp:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_status:" + m_status + ":");
        buf.append("m_reason:" + m_reason + ":");
        buf.append("m_reason_str:" + m_reason_str + ":");
        buf.append(")");

        return buf.toString();
    }
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private short m_status;
    private short m_reason;
    private String m_reason_str;
}
