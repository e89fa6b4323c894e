/*
 * Describes one LUN returned by discovery: its number, last LBA, block length and two text
 * identifiers. The accessors only store and return values. toByteArray writes the five fields in
 * declaration order into a scratch buffer and returns only the written prefix. fromByteArray reads
 * them back in the same order from a caller's stream, leaving its position after the record so
 * several can be read in turn.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * Represents a LUN to be discovered.
 *  
 */
public class SeLunDiscoveryData
    implements SESshMediatorPdu
{
    private long m_lun_number;  //  UINT64
    /**
     * UINT32 values held in int: a value of 4294967295 carried as its bit pattern appears as -1,
     * so mask with 0xFFFFFFFFL before arithmetic.
     */
    private int m_last_lba;  //  UINT32
    private int m_blk_len;  //  UINT32
    /**
     * Both strings use a fixed width of 16 in writeString and readString; reader and writer must
     * agree on it or every later byte shifts.
     */
    private String m_vendor_id;  //  UINT8_T_S  
    private String m_product_id;  //  UINT8_T_S  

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

    //----------------------------------------------------------------------
    // last_lba accessors
    //
    public void setLastLba(int last_lba)
    {
        m_last_lba = last_lba;
    }

    public int getLastLba()
    {
        return m_last_lba;
    }

    //----------------------------------------------------------------------
    // blk_len accessors
    //
    public void setBlkLen(int blk_len)
    {
        m_blk_len = blk_len;
    }

    public int getBlkLen()
    {
        return m_blk_len;
    }

    //----------------------------------------------------------------------
    // vendor_id accessors
    //
    public void setVendorId(String vendor_id)
    {
        m_vendor_id = vendor_id;
    }

    public String getVendorId()
    {
        return m_vendor_id;
    }

    //----------------------------------------------------------------------
    // product_id accessors
    //
    public void setProductId(String product_id)
    {
        m_product_id = product_id;
    }

    public String getProductId()
    {
        return m_product_id;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        // If each write advances by its width argument, the record is 8+4+4+16+16 = 48 bytes. The
        // order must match fromByteArray.
        SshMediatorHelper.writeLong( stream, m_lun_number, 8 );
        SshMediatorHelper.writeInt( stream, m_last_lba, 4 );
        SshMediatorHelper.writeInt( stream, m_blk_len, 4 );
        SshMediatorHelper.writeString( stream, m_vendor_id, 16 );
        SshMediatorHelper.writeString( stream, m_product_id, 16 );

        // Position is correct size
        int pos = stream.position();
        
        // Rewind position for reading out data
        stream.rewind();

        // position() gave the written length before rewind(), so exactly that many bytes are
        // copied from offset 0.
        byte[] ret = new byte[pos];
        stream.get( ret, 0, pos );

        return ret;
    }

    // Unmarshal data from a ByteBuffer and populate class fields
    public void fromByteArray( ByteBuffer stream )
        throws IOException
    {
        // Consumes from the caller's stream and leaves its position just past this record.
        m_lun_number = SshMediatorHelper.readLong( stream, 8 );
        m_last_lba = SshMediatorHelper.readInt( stream, 4 );
        m_blk_len = SshMediatorHelper.readInt( stream, 4 );
        m_vendor_id = SshMediatorHelper.readString( stream, 16 );
        m_product_id = SshMediatorHelper.readString( stream, 16 );
 
    }


    public String toString()
    {
        // No field is dereferenced here, so this works on a fresh object; null strings print as
        // null through concatenation.
        StringBuffer buf = new StringBuffer( "(SeLunDiscoveryData:" );

        buf.append( "m_lun_number:" + m_lun_number + ":" );
        buf.append( "m_last_lba:" + m_last_lba + ":" );
        buf.append( "m_blk_len:" + m_blk_len + ":" );
        buf.append( "m_vendor_id:" + m_vendor_id + ":" );
        buf.append( "m_product_id:" + m_product_id + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
