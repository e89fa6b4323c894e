/*
 * Encodes a job list request that carries only its SePduHdr and no body fields, so toByteArray
 * returns just the header bytes and fromByteArray reads only a header.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeGetJobListReq  implements SESshMediatorReqPdu
{
    private SePduHdr m_pdu_hdr;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_pdu_hdr must be set before encoding; a null header throws NullPointerException.
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    public void fromByteArray(ByteBuffer stream) throws IOException{
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray(stream);
    }

    /**
     * Prints no fields, not even the header.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeGetJobListReq:");
        buf.append(")");
        return buf.toString();
    }

}
