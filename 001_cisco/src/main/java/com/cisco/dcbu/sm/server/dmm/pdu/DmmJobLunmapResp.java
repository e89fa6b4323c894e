/*
 * Holds a LUN-map response made of a PDU header, status, reason code, reason text, reserved bits
 * and a list of DmmJobLunmapInfo entries. toByteArray encodes the header and the fixed fields,
 * then writes the list size and each entry's own bytes. fromByteArray reads the same sequence and
 * uses the count it reads to decode that many entries from the stream. Each entry decodes its own
 * nested DmmItlInfo list, so the whole response is parsed in one forward pass over the buffer.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * sshMediatorJobLunmapResponse ::= SEQUENCE
 */
public class DmmJobLunmapResp implements SshMediatorRespPdu {

    public void setPduHdr(DmmPduHdr pdu_hdr) {
        m_pdu_hdr = pdu_hdr;
    }

    public DmmPduHdr getPduHdr() {
        return m_pdu_hdr;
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

    public void setRsvd(int rsvd) {
        this.m_rsvd = rsvd;
    }

    public int getRsvd() {
        return m_rsvd;
    }

    /**
     * Encoding writes the list size, not this value. After decoding it equals the number of
     * entries in the list, but a value set here by hand is not sent.
     */
    public void setNumLuns(int num_luns) {
        this.m_num_luns = num_luns;
    }

    public int getNumLuns() {
        return m_num_luns;
    }

    public void setLuns(List luns) {
        m_luns = luns;
    }

    public List getLuns() {
        return m_luns;
    }

    /**
     * Encode this PDU to a byte array
     * 
     * @return Encoded byte array representing this PDU
     * @throws IOException
     *             Thrown in the event of an error writing the PDU
     */
    @Override
    public byte[] toByteArray() throws IOException {
        // Header and list must both be set before encoding. Before the entries, the fixed widths
        // are 2, 2, 128, 3 and 4, or 139 bytes after the header; the reserved value uses a 3-byte
        // width.
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 1. pdu_hdr
        byte[] pduBytes = m_pdu_hdr.toByteArray();
        SshMediatorHelper.writeByteArray(stream, pduBytes);
        // 2. status(2)
        SshMediatorHelper.writeShort(stream, m_status, 2);
        // 3. reason(2)
        SshMediatorHelper.writeShort(stream, m_reason, 2);
        // 4. reason_str(128)
        SshMediatorHelper.writeString(stream, m_reason_str, 128);
        // 5. rsvd(3)
        SshMediatorHelper.writeInt(stream, m_rsvd, 3);
        // 6. num_luns(4)
        SshMediatorHelper.writeInt(stream, m_luns.size(), 4);
        // 7. luns: List<DmmJobLunmapInfo>
        for (int i = 0; i < m_luns.size(); i++) {
            // Every element must be a DmmJobLunmapInfo, or the cast throws ClassCastException.
            DmmJobLunmapInfo obj = (DmmJobLunmapInfo) m_luns.get(i);
            byte[] objBytes = obj.toByteArray();
            SshMediatorHelper.writeByteArray(stream, objBytes);
        }

        // Build the returned byte array
        pos = stream.position();
        // Only the pos bytes actually written are copied out after rewinding.
        stream.rewind();
        byte ret[] = new byte[pos];
        stream.get(ret, 0, ret.length);

        return ret;
    }

    /**
     * Decode this PDU from the given byte buffer
     * 
     * @param stream
     *            ByteBuffer to decode
     * @throws IOException
     *             Thrown in the event of an error reading the PDU
     */
    @Override
    public void fromByteArray(ByteBuffer stream) throws IOException {
        // 1. pdu_hdr
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);

        // 2. status(2)
        m_status = SshMediatorHelper.readShort(stream, 2);

        // 3. reason(2)
        m_reason = SshMediatorHelper.readShort(stream, 2);

        // 4. reason_str(128)
        m_reason_str = SshMediatorHelper.readString(stream, 128);

        // 5. rsvd(3)
        m_rsvd = SshMediatorHelper.readInt(stream, 3);

        // 6. num_luns(4)
        m_num_luns = SshMediatorHelper.readInt(stream, 4);

        // 7. luns: List<DmmJobLunmapInfo>
        m_luns = new ArrayList();
        // The count read just before sets how many entries are decoded. With a count of 0 the list
        // stays empty and no entry bytes are read.
        for (int i = 0; i < m_num_luns; i++) {
            DmmJobLunmapInfo obj = new DmmJobLunmapInfo();
            obj.fromByteArray(stream);
            m_luns.add(obj);
        }

    }

    @Override
    public String toString() {
        // The header is omitted, and each entry is appended with a leading colon.
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobLunmapResp:");
        buf.append("m_status:" + m_status + ":");
        buf.append("m_reason:" + m_reason + ":");
        buf.append("m_reason_str:" + m_reason_str + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_num_luns:" + m_num_luns + ":");
        buf.append("m_luns:");
        for (int i = 0; i < m_luns.size(); i++) {
            buf.append(":" + m_luns.get(i));
        }
        buf.append(")");

        return buf.toString();
    }
    private DmmPduHdr m_pdu_hdr;
    private short m_status;
    private short m_reason;
    private String m_reason_str;
    private int m_rsvd;
    private int m_num_luns;
    private List m_luns;  // List<DmmJobLunmapInfo>

}
