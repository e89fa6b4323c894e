/*
 * Builds and parses a job query request: a PDU header, a short attribute bitmap, a one-byte job
 * count and that many job ids as 8-wide longs. Encoding takes the count from the list size and
 * ignores m_num_job. Decoding reads m_num_job first and uses it to decide how many ids go into a
 * new list. toString walks the list, so m_jobId must be set.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmJobQueryReq implements SshMediatorReqPdu {
    private DmmPduHdr m_pdu_hdr;
    private short m_attr_bit_map;
    private byte m_num_job;
    /**
     * A raw list that is expected to hold Long values, because toByteArray casts each element to
     * Long.
     */
    private List m_jobId;

    // m_pdu_hdr
    public void setPduHdr (DmmPduHdr pdu_hdr) {
    m_pdu_hdr = pdu_hdr;
    }

    public DmmPduHdr getPduHdr () {
    return m_pdu_hdr;
    }

    // m_attr_bit_map
    public void setAttrBitMap (short attr_bit_map) {
    m_attr_bit_map = attr_bit_map;
    }

    public short getAttrBitMap () {
    return m_attr_bit_map;
    }

    // m_num_job
    public void setNumJob (byte num_job) {
    m_num_job = num_job;
    }

    public byte getNumJob () {
    return m_num_job;
    }

    // m_jobId
    public void setJobId (List jobId) {
    m_jobId = jobId;
    }

    public List getJobId () {
    return m_jobId;
    }

    public byte[] toByteArray () throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_pdu_hdr
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray() );

        // m_attr_bit_map
        SshMediatorHelper.writeShort(stream, m_attr_bit_map, 2);

        // m_num_job
        SshMediatorHelper.writeByte(stream, (byte)m_jobId.size(), 1);

        // m_jobId
        for (int i=0 ; i < m_jobId.size() ; i++) {
            // A non-Long element raises ClassCastException here. The count written before this
            // loop is the list size cast to byte, which keeps only the low 8 bits: 3 ids give 3,
            // and 300 would give 44.
            Long obj = (Long)m_jobId.get(i);
            SshMediatorHelper.writeLong(stream, obj, 8);
        }

        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_pdu_hdr = new DmmPduHdr();
        this.m_pdu_hdr.fromByteArray(stream);

        this.m_attr_bit_map = SshMediatorHelper.readShort(stream, 2);

        this.m_num_job = SshMediatorHelper.readByte(stream, 1);

        this.m_jobId = new ArrayList();
        // The loop runs m_num_job times; because the byte is signed, a count byte of 200 reads
        // back as -56 and no ids are read.
        for (int i=0 ; i < m_num_job ; i++) {
            Long obj = new Long(SshMediatorHelper.readLong(stream, 8));
            m_jobId.add(obj);
        }
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobQueryReq:");
        buf.append("m_attr_bit_map:" + m_attr_bit_map + ":");
        buf.append("m_num_job:" + m_num_job + ":");
        buf.append("m_jobId:");
        for (int i=0 ; i < m_jobId.size() ; i++) {
            buf.append(":" + m_jobId.get(i));
        }
        buf.append(")");
        return buf.toString();
    }
}
