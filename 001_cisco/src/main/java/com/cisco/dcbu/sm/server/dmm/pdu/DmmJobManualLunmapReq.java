/*
 * Holds a manual LUN-map request for one job, made of a PDU header, the job id, a LUN count,
 * reserved bits and a list of DmmJobLunmapInfo entries. toByteArray writes these in order and
 * appends each entry's encoding. fromByteArray reads them back and uses the decoded count to
 * rebuild that many entries from the same stream.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * sshMediatorJobManualLunmapRequest ::= SEQUENCE
 */
public class DmmJobManualLunmapReq implements SshMediatorReqPdu {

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

    /**
     * toByteArray sends the list size in place of this field, which holds the received count only
     * after fromByteArray.
     */
    public void setNumLuns(int num_luns) {
        this.m_num_luns = num_luns;
    }

    public int getNumLuns() {
        return m_num_luns;
    }

    public void setRsvd(int rsvd) {
        this.m_rsvd = rsvd;
    }

    public int getRsvd() {
        return m_rsvd;
    }

    public void setLuns(List luns) {
        m_luns = luns;
    }

    public List getLuns() {
        return m_luns;
    }

    @Override
    public byte[] toByteArray() throws IOException {
        // Header and list must be set before encoding. Here the count comes before the 3-byte
        // reserved value, the reverse of the order in DmmJobLunmapResp. The fixed widths after the
        // header total 15 bytes (8, 4 and 3).
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 1. pdu_hdr
        byte[] pduBytes = m_pdu_hdr.toByteArray();
        SshMediatorHelper.writeByteArray(stream, pduBytes);
        // 2. job_id
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        // 3. num_luns
        SshMediatorHelper.writeInt(stream, m_luns.size(), 4);
        // 4. rsvd(3)
        SshMediatorHelper.writeInt(stream, m_rsvd, 3);
        // 5. luns: List<DmmJobLunmapInfo> 
        for (int i = 0; i < m_luns.size(); i++) {
            // Elements are cast to DmmJobLunmapInfo, so the list must hold only that type.
            DmmJobLunmapInfo obj = (DmmJobLunmapInfo) m_luns.get(i);
            byte[] objBytes = obj.toByteArray();
            SshMediatorHelper.writeByteArray(stream, objBytes);
        }

        pos = stream.position();
        // Copying pos bytes after rewinding returns exactly the encoded PDU.
        stream.rewind();
        byte ret[] = new byte[pos];
        stream.get(ret, 0, ret.length);

        return ret;
    }

    @Override
    public void fromByteArray(ByteBuffer stream) throws IOException {
        // 1. pdu_hdr
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);

        // 2. job_id
        m_job_id = SshMediatorHelper.readLong(stream, 8);

        // 3. num_luns
        m_num_luns = SshMediatorHelper.readInt(stream, 4);

        // 4. rsvd(3)
        m_rsvd = SshMediatorHelper.readInt(stream, 3);

        // 5. luns: List<DmmJobLunmapInfo> 
        m_luns = new ArrayList();
        // Entries are decoded one after another from the shared stream, and each reads its nested
        // DmmItlInfo records before the next entry begins. A new list replaces any earlier one.
        for (int i = 0; i < m_num_luns; i++) {
            DmmJobLunmapInfo obj = new DmmJobLunmapInfo();
            obj.fromByteArray(stream);
            m_luns.add(obj);
        }
    }

    @Override
    public String toString() {
        // The header is not printed.
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobManualLunmapReq:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_num_luns:" + m_num_luns + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_luns:");
        for (int i = 0; i < m_luns.size(); i++) {
            buf.append(":" + m_luns.get(i));
        }
        buf.append(")");

        return buf.toString();
    }
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private int m_num_luns;
    private int m_rsvd;
    private List m_luns;  // List of DmmJobLunmapInfo objects
}
