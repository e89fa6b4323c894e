package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * A job status request message 
 *  
 */
public class SeJobStatusReq
    implements SESshMediatorReqPdu
{
    /**
     * Serialized first, ahead of the job id. toByteArray throws NullPointerException if it is
     * unset.
     */
    private SePduHdr m_pdu_hdr;
    private int m_job_id;  //  UINT32

    //----------------------------------------------------------------------
    // pdu_hdr accessors
    //
    public void setPduHdr(SePduHdr pdu_hdr)
    {
        m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr()
    {
        return m_pdu_hdr;
    }

    //----------------------------------------------------------------------
    // job_id accessors
    //
    public void setJobId(int job_id)
    {
        m_job_id = job_id;
    }

    public int getJobId()
    {
        return m_job_id;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        SshMediatorHelper.writeByteArray( stream, m_pdu_hdr.toByteArray() );
        SshMediatorHelper.writeInt( stream, m_job_id, 4 );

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
        // A fresh header is created on every read, so a header set earlier through setPduHdr is
        // replaced rather than filled in.
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray( stream );
        // The job id follows the header directly, in the same order toByteArray writes it.
        m_job_id = SshMediatorHelper.readInt( stream, 4 );
 
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer( "(SeJobStatusReq:" );

        buf.append( "m_job_id:" + m_job_id + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
