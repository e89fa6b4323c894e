/*
 * Encodes and decodes a session LUN attribute: an attribute header, a reserved byte, two nested
 * DmmJobSessionLunInfo records named es and ns, and a reserved int of width 4. Each nested record
 * serializes itself and is parsed from the shared stream in turn, so es must come before ns on
 * both sides. Encoding and decoding share one order and one set of widths.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobSessionLunAttr implements SshMediatorPdu {
    private DmmAttrHdr m_attr_hdr;
    private byte m_rsvd;
    /**
     * Both LUN records are whole objects whose own byte layout is set by DmmJobSessionLunInfo.
     */
    private DmmJobSessionLunInfo m_es_lun;
    private DmmJobSessionLunInfo m_ns_lun;
    private int m_rsvd2;

    // m_attr_hdr
    public void setAttrHdr (DmmAttrHdr attr_hdr) {
    m_attr_hdr = attr_hdr;
    }

    public DmmAttrHdr getAttrHdr () {
    return m_attr_hdr;
    }

    // m_rsvd
    public void setRsvd (byte rsvd) {
    m_rsvd = rsvd;
    }

    public byte getRsvd () {
    return m_rsvd;
    }

    // m_es_lun
    public void setEsLun (DmmJobSessionLunInfo es_lun) {
    m_es_lun = es_lun;
    }

    public DmmJobSessionLunInfo getEsLun () {
    return m_es_lun;
    }

    // m_ns_lun
    public void setNsLun (DmmJobSessionLunInfo ns_lun) {
    m_ns_lun = ns_lun;
    }

    public DmmJobSessionLunInfo getNsLun () {
    return m_ns_lun;
    }

    // m_rsvd2
    public void setRsvd2 (int rsvd2) {
    m_rsvd2 = rsvd2;
    }

    public int getRsvd2 () {
    return m_rsvd2;
    }

    public byte[] toByteArray () throws IOException {
        // The header, es and ns are all dereferenced while writing, so each must be set beforehand
        // or a NullPointerException follows.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_attr_hdr
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray() );

        // m_rsvd
        SshMediatorHelper.writeByte(stream, m_rsvd, 1);

        // m_es_lun
        SshMediatorHelper.writeByteArray(stream, m_es_lun.toByteArray() );

        // m_ns_lun
        SshMediatorHelper.writeByteArray(stream, m_ns_lun.toByteArray() );

        // m_rsvd2
        SshMediatorHelper.writeInt(stream, m_rsvd2, 4);

        // The output length is the position after the trailing reserved int.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_attr_hdr = new DmmAttrHdr();
        this.m_attr_hdr.fromByteArray(stream);

        this.m_rsvd = SshMediatorHelper.readByte(stream, 1);

        // Fresh objects are created before parsing so fields from an earlier decode are not
        // reused; es reads first and leaves the stream at ns.
        m_es_lun = new DmmJobSessionLunInfo();
        this.m_es_lun.fromByteArray(stream);

        m_ns_lun = new DmmJobSessionLunInfo();
        this.m_ns_lun.fromByteArray(stream);

        this.m_rsvd2 = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobSessionLunAttr:");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_es_lun:" + m_es_lun + ":");
        buf.append("m_ns_lun:" + m_ns_lun + ":");
        buf.append("m_rsvd2:" + m_rsvd2 + ":");
        buf.append(")");
        return buf.toString();
    }
}
