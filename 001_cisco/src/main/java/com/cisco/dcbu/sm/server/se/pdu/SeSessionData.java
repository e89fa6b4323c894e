package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * Session data: the algorithm type, the target and the LUN number.
 *  
 */
public class SeSessionData
    implements SESshMediatorPdu
{
    /**
     * Widths are 1 byte for the algorithm type, then the SeTarget record, then 8 bytes for the LUN
     * number. The UINT8 algorithm type reads back negative for values 128 to 255.
     */
    private byte m_algoType;  //  UINT8
    private SeTarget m_target;  //  SeTarget structure
    private long m_lun_number;  //  UINT64 

    //----------------------------------------------------------------------
    // algoType accessors
    //
    public void setAlgoType(byte algoType)
    {
        m_algoType = algoType;
    }

    public byte getAlgoType()
    {
        return m_algoType;
    }

    //----------------------------------------------------------------------
    // target accessors
    //
    public void setTarget(SeTarget target)
    {
        m_target = target;
    }

    public SeTarget getTarget()
    {
        return m_target;
    }

    //----------------------------------------------------------------------
    // lun_number accessors
    //
    public void setLunNumber(long lun_number)
    {
        m_lun_number = lun_number;
    }

    public long getLunNumber()
    {
        return m_lun_number;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        SshMediatorHelper.writeByte( stream, m_algoType, 1 );
        // The target is serialized inline between the two scalar fields. It must be set, or this
        // throws NullPointerException.
        SshMediatorHelper.writeByteArray( stream, m_target.toByteArray() );
        SshMediatorHelper.writeLong( stream, m_lun_number, 8 );

        // Position is correct size
        int pos = stream.position();
        
        // Rewind position for reading out data
        stream.rewind();

        byte[] ret = new byte[pos];
        stream.get( ret, 0, pos );

        return ret;
    }

    // Unmarshal data from a ByteBuffer and populate class fields
    public void fromByteArray( ByteBuffer stream )
        throws IOException
    {
        m_algoType = SshMediatorHelper.readByte( stream, 1 );
        // A new SeTarget is created on each read and takes its own fields from the stream before
        // the LUN number is read.
        m_target = new SeTarget();
        m_target.fromByteArray( stream );
        m_lun_number = SshMediatorHelper.readLong( stream, 8 );
 
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer( "(SeSessionData:" );

        buf.append( "m_algoType:" + m_algoType + ":" );
        buf.append( "m_lun_number:" + m_lun_number + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
