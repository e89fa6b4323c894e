/*
 * Wraps a single int so that a bare value can be encoded and decoded with the same toByteArray and
 * fromByteArray calls as the message types, with no SePduHdr in front.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeInt implements SESshMediatorPdu
{
    private int m_value;

    public void setValue(int value){
        this.m_value = value;
    }

    public int getValue(){
        return m_value;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // The only field, written with width 4; the copy below returns just these written bytes
        // and drops the rest of the 10000-byte buffer.
        SshMediatorHelper.writeInt(stream, this.m_value, 4);

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    /**
     * Reads one 4-wide int from the caller's buffer and nothing else.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException{
        this.m_value = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeInt:");
        buf.append("m_value:" + m_value + ":");
        buf.append(")");
        return buf.toString();
    }

}
