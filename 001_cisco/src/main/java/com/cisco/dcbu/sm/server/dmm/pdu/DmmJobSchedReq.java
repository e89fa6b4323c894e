/*
 * Builds and parses a job schedule request: a PDU header, an 8-wide job id, minute, hour, day and
 * month bytes, a two-byte year, an action byte and a reserved byte. The two conversion methods
 * list the fields in the same order with the same widths, so they describe one layout and must be
 * edited together. toString prints every field except the header.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobSchedReq implements SshMediatorReqPdu {
    private DmmPduHdr m_pdu_hdr;
    /**
     * The job id travels as a full 8-byte long, matching the width passed on both read and write.
     */
    private long m_job_id;
    private byte m_minute;
    private byte m_hour;
    private byte m_day;
    private byte m_month;
    /**
     * A short holds years beyond the byte range, for example 2024.
     */
    private short m_year;
    /**
     * The action byte is carried as given; this class attaches no meaning to its value.
     */
    private byte m_action;
    private byte m_rsvd;

    // m_pdu_hdr
    public void setPduHdr (DmmPduHdr pdu_hdr) {
    m_pdu_hdr = pdu_hdr;
    }

    public DmmPduHdr getPduHdr () {
    return m_pdu_hdr;
    }

    // m_job_id
    public void setJobId (long job_id) {
    m_job_id = job_id;
    }

    public long getJobId () {
    return m_job_id;
    }

    // m_minute
    public void setMinute (byte minute) {
    m_minute = minute;
    }

    public byte getMinute () {
    return m_minute;
    }

    // m_hour
    public void setHour (byte hour) {
    m_hour = hour;
    }

    public byte getHour () {
    return m_hour;
    }

    // m_day
    public void setDay (byte day) {
    m_day = day;
    }

    public byte getDay () {
    return m_day;
    }

    // m_month
    public void setMonth (byte month) {
    m_month = month;
    }

    public byte getMonth () {
    return m_month;
    }

    // m_year
    public void setYear (short year) {
    m_year = year;
    }

    public short getYear () {
    return m_year;
    }

    // m_action
    public void setAction (byte action) {
    m_action = action;
    }

    public byte getAction () {
    return m_action;
    }

    // m_rsvd
    public void setRsvd (byte rsvd) {
    m_rsvd = rsvd;
    }

    public byte getRsvd () {
    return m_rsvd;
    }

    public byte[] toByteArray () throws IOException {
        // The header is written first and must be non-null; everything after it is appended in
        // field order into a buffer capped at 10000 bytes.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_pdu_hdr
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray() );

        // m_job_id
        SshMediatorHelper.writeLong(stream, m_job_id, 8);

        // m_minute
        SshMediatorHelper.writeByte(stream, m_minute, 1);

        // m_hour
        SshMediatorHelper.writeByte(stream, m_hour, 1);

        // m_day
        SshMediatorHelper.writeByte(stream, m_day, 1);

        // m_month
        SshMediatorHelper.writeByte(stream, m_month, 1);

        // m_year
        SshMediatorHelper.writeShort(stream, m_year, 2);

        // m_action
        SshMediatorHelper.writeByte(stream, m_action, 1);

        // m_rsvd
        SshMediatorHelper.writeByte(stream, m_rsvd, 1);

        // The position marks the end of the reserved byte, which is the last field, and becomes
        // the array length after rewind.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        // A new header is parsed first so the stream is positioned on the job id.
        this.m_pdu_hdr = new DmmPduHdr();
        this.m_pdu_hdr.fromByteArray(stream);

        this.m_job_id = SshMediatorHelper.readLong(stream, 8);

        this.m_minute = SshMediatorHelper.readByte(stream, 1);

        this.m_hour = SshMediatorHelper.readByte(stream, 1);

        this.m_day = SshMediatorHelper.readByte(stream, 1);

        this.m_month = SshMediatorHelper.readByte(stream, 1);

        this.m_year = SshMediatorHelper.readShort(stream, 2);

        // The action and reserved bytes come after the year; reading them earlier would misplace
        // every later field.
        this.m_action = SshMediatorHelper.readByte(stream, 1);

        this.m_rsvd = SshMediatorHelper.readByte(stream, 1);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobSchedReq:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_minute:" + m_minute + ":");
        buf.append("m_hour:" + m_hour + ":");
        buf.append("m_day:" + m_day + ":");
        buf.append("m_month:" + m_month + ":");
        buf.append("m_year:" + m_year + ":");
        buf.append("m_action:" + m_action + ":");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append(")");
        return buf.toString();
    }
}
