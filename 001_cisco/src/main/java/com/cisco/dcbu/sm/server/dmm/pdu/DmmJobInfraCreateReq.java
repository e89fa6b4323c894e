/*
 * Holds a job-create request made of a PDU header, a job id and a reserved value, and converts it
 * to and from the byte layout written through SshMediatorHelper. toByteArray copies in the encoded
 * header and then the two fields. fromByteArray decodes a fresh header and reads the same fields
 * in the same order, so a field added or moved must change both methods together.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 *
 * sshMediatorJobCreateRequest ::= SEQUENCE
 */
public class DmmJobInfraCreateReq implements SshMediatorReqPdu {

    @Override
    public void setPduHdr(DmmPduHdr pdu_hdr) {
        m_pdu_hdr = pdu_hdr;
    }

    @Override
    public DmmPduHdr getPduHdr() {
        return m_pdu_hdr;
    }

    public void setJobId(long job_id) {
        this.m_job_id = job_id;
    }

    public long getJobId() {
        return m_job_id;
    }

    public void setReserved(int reserved) {
        this.m_reserved = reserved;
    }

    public int getReserved() {
        return m_reserved;
    }

    @Override
    public byte[] toByteArray() throws IOException {
        // The header must be set before encoding, because its own toByteArray is called directly.
        // Fields go into a 10000-byte scratch buffer, and only the bytes written are returned.
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 1. pdu_hdr
        byte[] pduBytes = m_pdu_hdr.toByteArray();
        SshMediatorHelper.writeByteArray(stream, pduBytes);
        // 2. job_id
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        // 3. reserved
        SshMediatorHelper.writeInt(stream, m_reserved, 4);

        // Rewinding sets the position to zero, so get copies exactly the pos bytes written. With
        // widths 8 and 4, the fields after the header take 12 bytes.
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
        // A new header object is decoded first and replaces any header set earlier; the job id is
        // read only after it.
        m_pdu_hdr.fromByteArray(stream);

        // 2. job_id
        m_job_id = SshMediatorHelper.readLong(stream, 8);

        // 3. reserved
        m_reserved = SshMediatorHelper.readInt(stream, 4);

    }

    @Override
    public String toString() {
        // The header is not included in this text.
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobInfraCreateReq:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_reserved:" + m_reserved + ":");
        buf.append(")");

        return buf.toString();
    }
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private int m_reserved;

}
