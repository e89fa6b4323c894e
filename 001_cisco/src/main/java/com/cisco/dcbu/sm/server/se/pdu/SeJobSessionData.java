/*
 * Holds one session's progress record from an SE job status reply and converts it to and from a
 * fixed-order binary layout through SshMediatorHelper. The setters and getters only store and
 * return fields. toByteArray writes the ten fields in declaration order into a scratch buffer and
 * returns just the bytes written. fromByteArray reads them back in the same order from a stream
 * the caller owns. Because reading advances that shared stream, several records can be parsed back
 * to back, as SeJobStatusResp does for its session list.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * Represents the sessions inside an SE job.
 *  
 */
public class SeJobSessionData
    implements SESshMediatorPdu
{
    /**
     * Unsigned wire values sit in signed Java types: carried as its bit pattern, a UINT32 above
     * 2147483647, such as 4294967295, shows up as a negative int, and a UINT64 above
     * Long.MAX_VALUE shows up as a negative long.
     */
    private int m_vsanId;  //  UINT32
    private long m_sessionId;  //  UINT64
    /**
     * Both Wwn fields are held by reference and passed to writeWwn with width 8. toString
     * dereferences them, so they must be non-null before it is called.
     */
    private Wwn m_target_pwwn;  //  UINT64
    private Wwn m_vi_pwwn;  //  UINT64
    private long m_lunId;  //  UINT64
    private long m_lunSize;  //  UINT64
    private int m_percentComplete;  //  UINT32
    private int m_speed;  //  UINT32
    /**
     * Java byte is signed, so a UINT8 status of 200 carried as its bit pattern reads back as -56;
     * mask with 0xFF before comparing it with unsigned codes.
     */
    private byte m_status;  //  UINT8
    /**
     * Marshalled with a fixed width of 17 in both writeString and readString, so both sides must
     * use the same width or the next record in a list starts at the wrong offset.
     */
    private String m_algorithm;  //  UINT8_T_S  

    //----------------------------------------------------------------------
    // vsanId accessors
    //
    public void setVsanId(int vsanId)
    {
        m_vsanId = vsanId;
    }

    public int getVsanId()
    {
        return m_vsanId;
    }

    //----------------------------------------------------------------------
    // sessionId accessors
    //
    public void setSessionId(long sessionId)
    {
        m_sessionId = sessionId;
    }

    public long getSessionId()
    {
        return m_sessionId;
    }

    //----------------------------------------------------------------------
    // target_pwwn accessors
    //
    public void setTargetPwwn(Wwn target_pwwn)
    {
        m_target_pwwn = target_pwwn;
    }

    public Wwn getTargetPwwn()
    {
        return m_target_pwwn;
    }

    //----------------------------------------------------------------------
    // vi_pwwn accessors
    //
    public void setViPwwn(Wwn vi_pwwn)
    {
        m_vi_pwwn = vi_pwwn;
    }

    public Wwn getViPwwn()
    {
        return m_vi_pwwn;
    }

    //----------------------------------------------------------------------
    // lunId accessors
    //
    public void setLunId(long lunId)
    {
        m_lunId = lunId;
    }

    public long getLunId()
    {
        return m_lunId;
    }

    //----------------------------------------------------------------------
    // lunSize accessors
    //
    public void setLunSize(long lunSize)
    {
        m_lunSize = lunSize;
    }

    public long getLunSize()
    {
        return m_lunSize;
    }

    //----------------------------------------------------------------------
    // percentComplete accessors
    //
    public void setPercentComplete(int percentComplete)
    {
        m_percentComplete = percentComplete;
    }

    public int getPercentComplete()
    {
        return m_percentComplete;
    }

    //----------------------------------------------------------------------
    // speed accessors
    //
    public void setSpeed(int speed)
    {
        m_speed = speed;
    }

    public int getSpeed()
    {
        return m_speed;
    }

    //----------------------------------------------------------------------
    // status accessors
    //
    public void setStatus(byte status)
    {
        m_status = status;
    }

    public byte getStatus()
    {
        return m_status;
    }

    //----------------------------------------------------------------------
    // algorithm accessors
    //
    public void setAlgorithm(String algorithm)
    {
        m_algorithm = algorithm;
    }

    public String getAlgorithm()
    {
        return m_algorithm;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        // The record must fit in this fixed 10000-byte scratch buffer, and only the written prefix
        // is returned.
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        // Write order defines the wire layout and must match fromByteArray. If each call advances
        // by its width argument, the record is 4+8+8+8+8+8+4+4+1+17 = 70 bytes.
        SshMediatorHelper.writeInt( stream, m_vsanId, 4 );
        SshMediatorHelper.writeLong( stream, m_sessionId, 8 );
        SshMediatorHelper.writeWwn( stream, m_target_pwwn, 8 );
        SshMediatorHelper.writeWwn( stream, m_vi_pwwn, 8 );
        SshMediatorHelper.writeLong( stream, m_lunId, 8 );
        SshMediatorHelper.writeLong( stream, m_lunSize, 8 );
        SshMediatorHelper.writeInt( stream, m_percentComplete, 4 );
        SshMediatorHelper.writeInt( stream, m_speed, 4 );
        SshMediatorHelper.writeByte( stream, m_status, 1 );
        SshMediatorHelper.writeString( stream, m_algorithm, 17 );

        // Position is correct size
        int pos = stream.position();
        
        // Rewind position for reading out data
        stream.rewind();

        // position() after the writes equals the number of bytes written, and rewind() moves back
        // to 0 so get copies exactly those bytes. Without the rewind, get would copy from the
        // unwritten tail.
        byte[] ret = new byte[pos];
        stream.get( ret, 0, pos );

        return ret;
    }

    // Unmarshal data from a ByteBuffer and populate class fields
    public void fromByteArray( ByteBuffer stream )
        throws IOException
    {
        // Reads at the caller's current stream position and leaves it just past this record, which
        // is how a list of these records is read in sequence.
        m_vsanId = SshMediatorHelper.readInt( stream, 4 );
        m_sessionId = SshMediatorHelper.readLong( stream, 8 );
        m_target_pwwn = SshMediatorHelper.readWwn( stream, 8 );
        m_vi_pwwn = SshMediatorHelper.readWwn( stream, 8 );
        m_lunId = SshMediatorHelper.readLong( stream, 8 );
        m_lunSize = SshMediatorHelper.readLong( stream, 8 );
        m_percentComplete = SshMediatorHelper.readInt( stream, 4 );
        m_speed = SshMediatorHelper.readInt( stream, 4 );
        m_status = SshMediatorHelper.readByte( stream, 1 );
        m_algorithm = SshMediatorHelper.readString( stream, 17 );
 
    }


    public String toString()
    {
        // Builds a colon-separated debug string; a null m_algorithm prints as null through
        // concatenation, but the two Wwn fields must be set.
        StringBuffer buf = new StringBuffer( "(SeJobSessionData:" );

        buf.append( "m_vsanId:" + m_vsanId + ":" );
        buf.append( "m_sessionId:" + m_sessionId + ":" );
        buf.append( "m_target_pwwn:" + m_target_pwwn.toString() + ":" );
        buf.append( "m_vi_pwwn:" + m_vi_pwwn.toString() + ":" );
        buf.append( "m_lunId:" + m_lunId + ":" );
        buf.append( "m_lunSize:" + m_lunSize + ":" );
        buf.append( "m_percentComplete:" + m_percentComplete + ":" );
        buf.append( "m_speed:" + m_speed + ":" );
        buf.append( "m_status:" + m_status + ":" );
        buf.append( "m_algorithm:" + m_algorithm + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
