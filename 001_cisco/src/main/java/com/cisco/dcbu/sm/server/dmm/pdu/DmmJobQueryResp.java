/*
 * Builds and parses a job query response: a PDU header, a one-byte job count, then that many
 * DmmJobInfo records. Each record is encoded by its own toByteArray and decoded by its own
 * fromByteArray. Encoding takes the count from the list size; decoding reads the count, then fills
 * a new list record by record from the shared stream.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmJobQueryResp implements SshMediatorPdu {
    private DmmPduHdr m_pdu_hdr;
    private byte m_num_job;
    private List m_jobs;

    // m_pdu_hdr
    public void setPduHdr (DmmPduHdr pdu_hdr) {
    m_pdu_hdr = pdu_hdr;
    }

    public DmmPduHdr getPduHdr () {
    return m_pdu_hdr;
    }

    // m_num_job
    public void setNumJob (byte num_job) {
    m_num_job = num_job;
    }

    public byte getNumJob () {
    return m_num_job;
    }

    // m_jobs
    public void setJobs (List jobs) {
    m_jobs = jobs;
    }

    public List getJobs () {
    return m_jobs;
    }

    public byte[] toByteArray () throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_pdu_hdr
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray() );

        // m_num_job : taken from the list size
        SshMediatorHelper.writeByte(stream, (byte)m_jobs.size(), 1);

        // m_jobs
        for (int i=0 ; i < m_jobs.size() ; i++) {
            // Elements must be DmmJobInfo or the cast throws; each record's bytes are appended in
            // list order.
            DmmJobInfo obj = (DmmJobInfo)m_jobs.get(i);
            SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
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

        this.m_num_job = SshMediatorHelper.readByte(stream, 1);

        this.m_jobs = new ArrayList();
        // Each DmmJobInfo reads from the same stream and leaves it at the start of the next
        // record, so the records are parsed strictly in sequence.
        for (int i=0 ; i < m_num_job ; i++) {
            DmmJobInfo obj = new DmmJobInfo();
            obj.fromByteArray(stream);
            m_jobs.add(obj);
        }
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobQueryResp:");
        // Iterates by m_num_job rather than by list size, so the two agree only after
        // fromByteArray or a matching setNumJob.
        for (int i=0 ; i < m_num_job ; i++) {
            buf.append(":" + m_jobs.get(i));
        }
        return buf.toString();
    }
}
