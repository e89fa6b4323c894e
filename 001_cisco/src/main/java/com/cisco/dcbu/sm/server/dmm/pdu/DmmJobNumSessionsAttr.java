/*
 * Encodes and decodes a session-count attribute: an attribute header, a reserved int given width
 * 3, then the session count given width 4. Both directions walk the fields in the same order and
 * pass the same widths, which keeps encoding and parsing in step.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobNumSessionsAttr implements SshMediatorPdu {
    private DmmAttrHdr m_attr_hdr;
    private int m_rsvd;
    private int m_num_sessions;

    // m_attr_hdr
    public void setAttrHdr (DmmAttrHdr attr_hdr) {
    m_attr_hdr = attr_hdr;
    }

    public DmmAttrHdr getAttrHdr () {
    return m_attr_hdr;
    }

    // m_rsvd
    public void setRsvd (int rsvd) {
    m_rsvd = rsvd;
    }

    public int getRsvd () {
    return m_rsvd;
    }

    // m_num_sessions
    public void setNumSessions (int num_sessions) {
    m_num_sessions = num_sessions;
    }

    public int getNumSessions () {
    return m_num_sessions;
    }

    public byte[] toByteArray () throws IOException {
        // Writing dereferences m_attr_hdr, so a header must be set first; all output goes into a
        // fixed 10000-byte buffer.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_attr_hdr
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray() );

        // m_rsvd
        SshMediatorHelper.writeInt(stream, m_rsvd, 3);

        // m_num_sessions
        SshMediatorHelper.writeInt(stream, m_num_sessions, 4);

        // Only the written prefix is copied out: the position is the length, and rewind returns to
        // the start.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_attr_hdr = new DmmAttrHdr();
        this.m_attr_hdr.fromByteArray(stream);

        // The reserved width of 3 must match the write side; any other width would shift the
        // session count onto the wrong bytes.
        this.m_rsvd = SshMediatorHelper.readInt(stream, 3);

        this.m_num_sessions = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobNumSessionsAttr:");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_num_sessions:" + m_num_sessions + ":");
        buf.append(")");
        return buf.toString();
    }
}
