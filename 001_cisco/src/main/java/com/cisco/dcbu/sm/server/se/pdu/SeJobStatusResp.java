/*
 * Carries the reply to a job status request: the shared PDU header, the job id and a list of
 * per-session records. toByteArray writes the header bytes, the job id and the stored session
 * count, then each SeJobSessionData in list order. fromByteArray reads the same sequence from one
 * stream, building a fresh header and one session object per counted entry. The count and the list
 * are separate fields, so the sender must keep them in agreement.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A job status response message 
 *  
 */
public class SeJobStatusResp
    implements SESshMediatorRespPdu
{
    private SePduHdr m_pdu_hdr;
    private int m_job_id;  //  UINT32
    /**
     * Written as given, not derived from the list; if it says 3 while the list holds 2, the reader
     * will try to parse a third record from whatever bytes follow.
     */
    private int m_session_count;  //  UINT32
    /**
     * Raw list whose elements must be SeJobSessionData, since toByteArray casts each one. It must
     * be non-null for toByteArray and toString.
     */
    private List m_session_list;  //  SeJobSessionData list  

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

    //----------------------------------------------------------------------
    // session_count accessors
    //
    public void setSessionCount(int session_count)
    {
        m_session_count = session_count;
    }

    public int getSessionCount()
    {
        return m_session_count;
    }

    //----------------------------------------------------------------------
    // session_list accessors
    //
    public void setSessionList(List session_list)
    {
        m_session_list = session_list;
    }

    public List getSessionList()
    {
        return m_session_list;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        // The header goes first, so fromByteArray must consume it before reading the job id.
        SshMediatorHelper.writeByteArray( stream, m_pdu_hdr.toByteArray() );
        SshMediatorHelper.writeInt( stream, m_job_id, 4 );
        SshMediatorHelper.writeInt( stream, m_session_count, 4 );
        // Iterates the list size, not m_session_count. The 10000-byte buffer caps the total: if
        // each write advances by its width, a 165-byte prefix leaves room for 140 sessions of 70
        // bytes.
        for ( int i = 0; i < m_session_list.size(); i++ )
        {
            SeJobSessionData obj = (SeJobSessionData)m_session_list.get( i );
            SshMediatorHelper.writeByteArray( stream, obj.toByteArray() );
        }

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
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray( stream );
        m_job_id = SshMediatorHelper.readInt( stream, 4 );
        m_session_count = SshMediatorHelper.readInt( stream, 4 );
        m_session_list = new ArrayList();
        // The received count drives the loop, so zero or a negative value leaves an empty list.
        // Each record is read at the stream position left by the one before it.
        for ( int i = 0; i < m_session_count; i++ )
        {
            SeJobSessionData obj = new SeJobSessionData();
            obj.fromByteArray( stream );
            m_session_list.add( obj );
        }

 
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer( "(SeJobStatusResp:" );

        buf.append( "m_job_id:" + m_job_id + ":" );
        buf.append( "m_session_count:" + m_session_count + ":" );
        buf.append( "m_session_list:" );
        // Omits the header, and each element is prefixed by a colon, giving text like
        // m_session_list::(SeJobSessionData:...).
        for ( int i = 0; i < m_session_list.size(); i++ )
        {
            buf.append( ":" + m_session_list.get( i ) );
        }

        buf.append( ")" );

        return buf.toString();
    }
}
