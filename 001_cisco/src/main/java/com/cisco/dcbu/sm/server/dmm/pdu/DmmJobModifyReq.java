/*
 * Holds a job-modify request made of a PDU header, the job id, an attribute bit map, the job name,
 * four one-byte job settings (type, mode, method and rate) and two reserved values. toByteArray
 * encodes the header and then each field at a fixed width through SshMediatorHelper. fromByteArray
 * rebuilds a new header and reads the fields back in that same order. No field is checked against
 * another here; whatever the caller sets is what gets encoded.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Each field has one setter and one getter, and none of the setters validate, so values are
 * encoded exactly as given.
 */
public class DmmJobModifyReq implements SshMediatorReqPdu {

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
     * The bit map is stored and encoded as a two-byte value; this class does not interpret its
     * bits.
     */
    public void setAttrBitMap(short attr_bit_map) {
        this.m_attr_bit_map = attr_bit_map;
    }

    public short getAttrBitMap() {
        return m_attr_bit_map;
    }

    /**
     * The name is written and read back with an 80-byte width.
     */
    public void setJobName(String job_name) {
        this.m_job_name = job_name;
    }

    public String getJobName() {
        return m_job_name;
    }

    public void setJobType(byte job_type) {
        this.m_job_type = job_type;
    }

    public byte getJobType() {
        return m_job_type;
    }

    public void setJobMode(byte job_mode) {
        this.m_job_mode = job_mode;
    }

    public byte getJobMode() {
        return m_job_mode;
    }

    public void setJobMethod(byte job_method) {
        this.m_job_method = job_method;
    }

    public byte getJobMethod() {
        return m_job_method;
    }

    public void setJobRate(byte job_rate) {
        this.m_job_rate = job_rate;
    }

    public byte getJobRate() {
        return m_job_rate;
    }

    /**
     * Although it is a short, this field is encoded and decoded with a width argument of 4, as is
     * m_rsvd2.
     */
    public void setRsvd1(short rsvd1) {
        this.m_rsvd1 = rsvd1;
    }

    public short getRsvd1() {
        return m_rsvd1;
    }

    public void setRsvd2(short rsvd2) {
        this.m_rsvd2 = rsvd2;
    }

    public short getRsvd2() {
        return m_rsvd2;
    }

    @Override
    public byte[] toByteArray() throws IOException {
        // The header must be set before encoding. The fixed widths after the header add up to 102
        // bytes: 8 for the job id, 2 for the bit map, 80 for the name, one each for the four
        // settings, and 4 for each reserved value.
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 1. pdu_hdr
        byte[] pduBytes = m_pdu_hdr.toByteArray();
        SshMediatorHelper.writeByteArray(stream, pduBytes);
        // 2. job_id
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        // 3. attr_bit_map
        SshMediatorHelper.writeShort(stream, m_attr_bit_map, 2);
        // 4. job_name
        SshMediatorHelper.writeString(stream, m_job_name, 80);
        // 5. job_type
        SshMediatorHelper.writeByte(stream, m_job_type, 1);
        // 6. job_mode
        SshMediatorHelper.writeByte(stream, m_job_mode, 1);
        // 7. job_method
        SshMediatorHelper.writeByte(stream, m_job_method, 1);
        // 8. job_rate
        SshMediatorHelper.writeByte(stream, m_job_rate, 1);
        // 9. rsvd1
        SshMediatorHelper.writeShort(stream, m_rsvd1, 4);
        // 10. rsvd2
        SshMediatorHelper.writeShort(stream, m_rsvd2, 4);

        pos = stream.position();
        // Rewinding and then copying pos bytes returns only the written part of the 10000-byte
        // buffer.
        stream.rewind();
        byte ret[] = new byte[pos];
        stream.get(ret, 0, ret.length);

        return ret;
    }

    @Override
    public void fromByteArray(ByteBuffer stream) throws IOException {
        // 1. pdu_hdr
        m_pdu_hdr = new DmmPduHdr();
        // A fresh header is decoded first, replacing any header set before. Each later read must
        // use the same width as its write, or every following field shifts.
        m_pdu_hdr.fromByteArray(stream);

        // 2. job_id
        m_job_id = SshMediatorHelper.readLong(stream, 8);

        // 3. attr_bit_map
        m_attr_bit_map = SshMediatorHelper.readShort(stream, 2);

        // 4. job_name
        m_job_name = SshMediatorHelper.readString(stream, 80);

        // 5. job_type
        m_job_type = SshMediatorHelper.readByte(stream, 1);

        // 6. job_mode
        m_job_mode = SshMediatorHelper.readByte(stream, 1);

        // 7. job_method
        m_job_method = SshMediatorHelper.readByte(stream, 1);

        // 8. job_rate
        m_job_rate = SshMediatorHelper.readByte(stream, 1);

        // 9. rsvd1
        m_rsvd1 = SshMediatorHelper.readShort(stream, 4);

        // 10. rsvd2
        m_rsvd2 = SshMediatorHelper.readShort(stream, 4);
    }

    @Override
    public String toString() {
        // The header is left out of this text.
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobModifyReq:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_attr_bit_map:" + m_attr_bit_map + ":");
        buf.append("m_job_name:" + m_job_name + ":");
        buf.append("m_job_type:" + m_job_type + ":");
        buf.append("m_job_mode:" + m_job_mode + ":");
        buf.append("m_job_method:" + m_job_method + ":");
        buf.append("m_job_rate:" + m_job_rate + ":");
        buf.append("m_rsvd1:" + m_rsvd1 + ":");
        buf.append("m_rsvd2:" + m_rsvd2 + ":");
        buf.append(")");

        return buf.toString();
    }
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private short m_attr_bit_map;
    private String m_job_name;
    private byte m_job_type;
    private byte m_job_mode;
    private byte m_job_method;
    private byte m_job_rate;
    private short m_rsvd1;
    private short m_rsvd2;
}
