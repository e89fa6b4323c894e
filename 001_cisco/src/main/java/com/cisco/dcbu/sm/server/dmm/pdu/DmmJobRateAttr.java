/*
 * Encodes and decodes a rate attribute made of an attribute header followed by a single rate byte,
 * reading and writing in the same order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobRateAttr implements SshMediatorPdu {
    private DmmAttrHdr m_attr_hdr;
    private byte m_rate;

    // m_attr_hdr
    public void setAttrHdr (DmmAttrHdr attr_hdr) {
    m_attr_hdr = attr_hdr;
    }

    public DmmAttrHdr getAttrHdr () {
    return m_attr_hdr;
    }

    // m_rate
    public void setRate (byte rate) {
    m_rate = rate;
    }

    public byte getRate () {
    return m_rate;
    }

    public byte[] toByteArray () throws IOException {
        // The header's own bytes are copied in first, so m_attr_hdr must be non-null; the rate
        // byte follows within the 10000-byte buffer.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_attr_hdr
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray() );

        // m_rate
        SshMediatorHelper.writeByte(stream, m_rate, 1);

        // The buffer is trimmed to the bytes actually written by using the position as the length.
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_attr_hdr = new DmmAttrHdr();
        this.m_attr_hdr.fromByteArray(stream);

        // The header must be parsed first so the stream sits on the rate byte when it is read.
        this.m_rate = SshMediatorHelper.readByte(stream, 1);
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobRateAttr:");
        buf.append("m_rate:" + m_rate + ":");
        buf.append(")");
        return buf.toString();
    }
}
