/*
 * Holds the common header that precedes each SE message body and converts it to and from bytes in
 * the order of the struct in the class comment. Message classes such as SeJobStatusReq and
 * SeJobStatusResp write this header's toByteArray output first. When parsing, they create a new
 * SePduHdr and call fromByteArray on the same stream before reading their own fields. That shared
 * stream position links them: the header must consume exactly its own bytes so the body starts at
 * the right offset.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * The header of all PDUs communicated between the SE and the mediator  
 * <pre>
 * typedef struct
 * {
 *    UINT8 version;
 *    UINT32 opcode;
 *    UINT32 req_id;
 *    UINT32 flags;
 *    UINT32 seq_id;
 *    sw_status_t status;
 *    sw_fail_reason_code_t reason;
 *    UINT8_T_S reason_str;
 *    UINT32 length;
 * }si_packet_header_t;
 *  </pre>
 */
public class SePduHdr
    implements SESshMediatorPdu
{
    /**
     * UINT8 held in a signed byte: a version of 200 carried as its bit pattern reads as -56, so
     * compare using m_version & 0xFF.
     */
    private byte m_version;  // UINT8 
    /**
     * These UINT32 fields sit in signed ints, including status and reason, which are also
     * marshalled with width 4. Values above 2147483647 appear negative.
     */
    private int m_opcode;  //  UINT32
    private int m_req_id;  //  UINT32
    private int m_flags;  //  UINT32
    private int m_seq_id;  //  UINT32
    private int m_status;  //  UINT32
    private int m_reason;  //  UINT32
    /**
     * A fixed 128-byte text slot on the wire, far wider than any other field here. Marshal and
     * unmarshal must both use 128 so that m_length is read from the right offset.
     */
    private String m_reason_str;  //  UINT8_T[128]
    /**
     * Marshalled last, after the reason string. This class does not compute it, so the caller must
     * set it before toByteArray.
     */
    private int m_length;  //  UINT32

    //----------------------------------------------------------------------
    // version accessors
    //
    public void setVersion(byte version)
    {
        m_version = version;
    }

    public byte getVersion()
    {
        return m_version;
    }

    //----------------------------------------------------------------------
    // opcode accessors
    //
    public void setOpcode(int opcode)
    {
        m_opcode = opcode;
    }

    public int getOpcode()
    {
        return m_opcode;
    }

    //----------------------------------------------------------------------
    // req_id accessors
    //
    public void setReqId(int req_id)
    {
        m_req_id = req_id;
    }

    public int getReqId()
    {
        return m_req_id;
    }

    //----------------------------------------------------------------------
    // flags accessors
    //
    public void setFlags(int flags)
    {
        m_flags = flags;
    }

    public int getFlags()
    {
        return m_flags;
    }

    //----------------------------------------------------------------------
    // seq_id accessors
    //
    public void setSeqId(int seq_id)
    {
        m_seq_id = seq_id;
    }

    public int getSeqId()
    {
        return m_seq_id;
    }

    //----------------------------------------------------------------------
    // status accessors
    //
    public void setStatus(int status)
    {
        m_status = status;
    }

    public int getStatus()
    {
        return m_status;
    }

    //----------------------------------------------------------------------
    // reason accessors
    //
    public void setReason(int reason)
    {
        m_reason = reason;
    }

    public int getReason()
    {
        return m_reason;
    }

    //----------------------------------------------------------------------
    // reason_str accessors
    //
    public void setReasonStr(String reason_str)
    {
        m_reason_str = reason_str;
    }

    public String getReasonStr()
    {
        return m_reason_str;
    }

    //----------------------------------------------------------------------
    // length accessors
    //
    public void setLength(int length)
    {
        m_length = length;
    }

    public int getLength()
    {
        return m_length;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        // The header fills only a small prefix of this fixed 10000-byte scratch buffer.
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        // If each helper call advances by its width argument, the header is 1 + 6×4 + 128 + 4 =
        // 157 bytes. Classes that embed it rely on that size matching what fromByteArray consumes.
        SshMediatorHelper.writeByte( stream, m_version, 1 );
        SshMediatorHelper.writeInt( stream, m_opcode, 4 );
        SshMediatorHelper.writeInt( stream, m_req_id, 4 );
        SshMediatorHelper.writeInt( stream, m_flags, 4 );
        SshMediatorHelper.writeInt( stream, m_seq_id, 4 );
        SshMediatorHelper.writeInt( stream, m_status, 4 );
        SshMediatorHelper.writeInt( stream, m_reason, 4 );
        SshMediatorHelper.writeString( stream, m_reason_str, 128 );
        SshMediatorHelper.writeInt( stream, m_length, 4 );

        // Position is correct size
        int pos = stream.position();
        
        // Rewind position for reading out data
        stream.rewind();

        // Copies only the written prefix: position() recorded the length, then rewind() reset the
        // position to 0.
        byte[] ret = new byte[pos];
        stream.get( ret, 0, pos );

        return ret;
    }

    // Unmarshal data from a ByteBuffer and populate class fields
    public void fromByteArray( ByteBuffer stream )
        throws IOException
    {
        // Uses the same field order and widths as toByteArray. Reading starts at the caller's
        // current position and leaves the stream at the start of the message body.
        m_version = SshMediatorHelper.readByte( stream, 1 );
        m_opcode = SshMediatorHelper.readInt( stream, 4 );
        m_req_id = SshMediatorHelper.readInt( stream, 4 );
        m_flags = SshMediatorHelper.readInt( stream, 4 );
        m_seq_id = SshMediatorHelper.readInt( stream, 4 );
        m_status = SshMediatorHelper.readInt( stream, 4 );
        m_reason = SshMediatorHelper.readInt( stream, 4 );
        // The width of 128 must match the writer, or m_length and the body are read from shifted
        // bytes.
        m_reason_str = SshMediatorHelper.readString( stream, 128 );
        m_length = SshMediatorHelper.readInt( stream, 4 );
 
    }


    public String toString()
    {
        // All fields are primitives or a string, so this works on an unset header, with the reason
        // string printing as null.
        StringBuffer buf = new StringBuffer( "(SePduHdr:" );

        buf.append( "m_version:" + m_version + ":" );
        buf.append( "m_opcode:" + m_opcode + ":" );
        buf.append( "m_req_id:" + m_req_id + ":" );
        buf.append( "m_flags:" + m_flags + ":" );
        buf.append( "m_seq_id:" + m_seq_id + ":" );
        buf.append( "m_status:" + m_status + ":" );
        buf.append( "m_reason:" + m_reason + ":" );
        buf.append( "m_reason_str:" + m_reason_str + ":" );
        buf.append( "m_length:" + m_length + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
