/*
 * Holds a job-name attribute and converts it to and from bytes: an attribute header, one reserved
 * byte, then the name in a field of width 80. toByteArray and fromByteArray handle the fields in
 * the same order with the same widths, so changing one means changing the other.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobNameAttr implements SshMediatorPdu {
    private DmmAttrHdr m_attr_hdr;
    private byte m_rsvd;
    private String m_job_name;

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

    // m_job_name
    public void setJobName (String job_name) {
    m_job_name = job_name;
    }

    public String getJobName () {
    return m_job_name;
    }

    public byte[] toByteArray () throws IOException {
        // The header is written first, so m_attr_hdr must be set or a NullPointerException
        // results; all output goes into a fixed 10000-byte buffer.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_attr_hdr
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray() );

        // m_rsvd
        SshMediatorHelper.writeByte(stream, m_rsvd, 1);

        // m_job_name
        SshMediatorHelper.writeString(stream, m_job_name, 80);

        // The position after the last write is the encoded length; rewind moves back to zero so
        // get copies exactly those bytes.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        // A fresh header is built and parsed first, which leaves the stream at the reserved byte.
        this.m_attr_hdr = new DmmAttrHdr();
        this.m_attr_hdr.fromByteArray(stream);

        this.m_rsvd = SshMediatorHelper.readByte(stream, 1);

        this.m_job_name = SshMediatorHelper.readString(stream, 80);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobNameAttr:");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_job_name:" + m_job_name + ":");
        buf.append(")");
        return buf.toString();
    }
}
