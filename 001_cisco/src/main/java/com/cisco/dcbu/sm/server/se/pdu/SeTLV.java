package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 
 * A type-length-value structure. Only the type and length fields are
 * marshalled; the value list is not written or read.
 * <pre>
 * typedef struct SE_xmlipc_inband_data_t {
 * 		UINT32 type;
 * 		UINT32 length;
 * 		list_t value;
 * } SE_xmlipc_inband_data_t;
 * </pre>
 *  
 */
public class SeTLV
    implements SESshMediatorPdu
{
    /**
     * Both fields are 4-byte integers, 8 bytes in all. Values above 2147483647 appear negative in
     * Java.
     */
    private int m_type;  //  UINT32
    private int m_length;  //  UINT32
    private List m_value;  //  list of UINT8 

    //----------------------------------------------------------------------
    // type accessors
    //
    public void setType(int type)
    {
        m_type = type;
    }

    public int getType()
    {
        return m_type;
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

    //----------------------------------------------------------------------
    // value accessors
    //
    public void setValue(List value)
    {
        m_value = value;
    }

    public List getValue()
    {
        return m_value;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        // m_length goes out as set. It is not computed from m_value, and nothing here checks it
        // against the list's size.
        SshMediatorHelper.writeInt( stream, m_type, 4 );
        SshMediatorHelper.writeInt( stream, m_length, 4 );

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
        // Consumes exactly the 8 bytes of type and length. m_value keeps whatever was set before,
        // or null on a new object.
        m_type = SshMediatorHelper.readInt( stream, 4 );
        m_length = SshMediatorHelper.readInt( stream, 4 );
 
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer( "(SeTLV:" );

        buf.append( "m_type:" + m_type + ":" );
        buf.append( "m_length:" + m_length + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
