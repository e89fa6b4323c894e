package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 
 * This data structure specifies the target that the job will run on.
 * <pre>
 * typedef struct SeTarget_t
 * {
 * 	 	UINT32 vsanID;                    
 *  	UINT64 nWwn;                     
 *  	UINT64 pWwn;   
 * } se_target_t;
 * 
 *  </pre>
 */
public class SeTarget
    implements SESshMediatorPdu
{
    /**
     * Order and widths match se_target_t above: 4 + 8 + 8 = 20 bytes. The node WWN comes before
     * the port WWN on the wire, and the reader expects that same order.
     */
    private int m_vsan_id;  //  UINT32
    private Wwn m_node_wwn;  //  UINT64
    private Wwn m_port_wwn;  //  UINT64 

    //----------------------------------------------------------------------
    // vsan_id accessors
    //
    public void setVsanId(int vsan_id)
    {
        m_vsan_id = vsan_id;
    }

    public int getVsanId()
    {
        return m_vsan_id;
    }

    //----------------------------------------------------------------------
    // node_wwn accessors
    //
    public void setNodeWwn(Wwn node_wwn)
    {
        m_node_wwn = node_wwn;
    }

    public Wwn getNodeWwn()
    {
        return m_node_wwn;
    }

    //----------------------------------------------------------------------
    // port_wwn accessors
    //
    public void setPortWwn(Wwn port_wwn)
    {
        m_port_wwn = port_wwn;
    }

    public Wwn getPortWwn()
    {
        return m_port_wwn;
    }


    // Marshal data into a ByteBuffer and return it as a byte array
    public byte[] toByteArray()
        throws IOException
    {
        // Only the 20 bytes written are copied out of the 10000-byte buffer.
        ByteBuffer stream = ByteBuffer.allocate( 10000 );

        SshMediatorHelper.writeInt( stream, m_vsan_id, 4 );
        SshMediatorHelper.writeWwn( stream, m_node_wwn, 8 );
        SshMediatorHelper.writeWwn( stream, m_port_wwn, 8 );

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
        // Reads continue from the caller's position. SeSessionData relies on this to read its LUN
        // number right after the target.
        m_vsan_id = SshMediatorHelper.readInt( stream, 4 );
        m_node_wwn = SshMediatorHelper.readWwn( stream, 8 );
        m_port_wwn = SshMediatorHelper.readWwn( stream, 8 );
 
    }


    public String toString()
    {
        StringBuffer buf = new StringBuffer( "(SeTarget:" );

        buf.append( "m_vsan_id:" + m_vsan_id + ":" );
        // Both WWNs must be set, because toString is called on them directly.
        buf.append( "m_node_wwn:" + m_node_wwn.toString() + ":" );
        buf.append( "m_port_wwn:" + m_port_wwn.toString() + ":" );

        buf.append( ")" );

        return buf.toString();
    }
}
