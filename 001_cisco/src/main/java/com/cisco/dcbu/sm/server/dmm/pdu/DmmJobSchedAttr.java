/*
 * Encodes and decodes a schedule attribute: an attribute header, then minute, hour, day and month
 * as single bytes, and the year as a two-byte short. toByteArray and fromByteArray use the same
 * field order and widths, so together they define the layout and must change together.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobSchedAttr implements SshMediatorPdu {
    private DmmAttrHdr m_attr_hdr;
    private byte m_minute;
    private byte m_hour;
    private byte m_day;
    private byte m_month;
    /**
     * A short is needed because a year such as 2024 exceeds the byte range of -128 to 127, while
     * minute through month fit in one byte.
     */
    private short m_year;

    // m_attr_hdr
    public void setAttrHdr (DmmAttrHdr attr_hdr) {
    m_attr_hdr = attr_hdr;
    }

    public DmmAttrHdr getAttrHdr () {
    return m_attr_hdr;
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

    public byte[] toByteArray () throws IOException {
        // m_attr_hdr must be set, since its bytes are written first; the buffer holds up to 10000
        // bytes.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_attr_hdr
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray() );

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

        // The position after the year is the total length; rewinding lets get copy that prefix.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_attr_hdr = new DmmAttrHdr();
        this.m_attr_hdr.fromByteArray(stream);

        // Reading starts only after the header has consumed its bytes, so the minute comes from
        // the byte right after it.
        this.m_minute = SshMediatorHelper.readByte(stream, 1);

        this.m_hour = SshMediatorHelper.readByte(stream, 1);

        this.m_day = SshMediatorHelper.readByte(stream, 1);

        this.m_month = SshMediatorHelper.readByte(stream, 1);

        this.m_year = SshMediatorHelper.readShort(stream, 2);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobSchedAttr:");
        buf.append("m_minute:" + m_minute + ":");
        buf.append("m_hour:" + m_hour + ":");
        buf.append("m_day:" + m_day + ":");
        buf.append("m_month:" + m_month + ":");
        buf.append("m_year:" + m_year + ":");
        buf.append(")");
        return buf.toString();
    }
}
