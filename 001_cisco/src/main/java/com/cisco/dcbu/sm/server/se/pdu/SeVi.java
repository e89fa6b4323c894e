/*
 * Holds a node WWN, a port WWN and an outstanding-job count, and converts them to and from a fixed
 * layout through SshMediatorHelper. The layout is two 8-byte WWNs followed by a 4-byte int,
 * written and read in that order. fromByteArray advances the caller's buffer, so one record can be
 * read out of a longer stream.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeVi implements SESshMediatorPdu
{
    private Wwn m_node_wwn;              // mandatory
    private Wwn m_port_wwn;              // mandatory
    private int m_outstanding_jobs;      // mandatory

    public void setNodeWwn(Wwn node_wwn)
    {
        this.m_node_wwn = node_wwn;
    }
    public Wwn getNodeWwn()
    {
        return this.m_node_wwn;
    }

    public void setPortWwn(Wwn port_wwn)
    {
        this.m_port_wwn = port_wwn;
    }
    public Wwn getPortWwn()
    {
        return this.m_port_wwn;
    }

    public void setOutstandingJobs(int outstanding_jobs)
    {
        this.m_outstanding_jobs = outstanding_jobs;
    }
    public int getOutstandingJobs()
    {
        return this.m_outstanding_jobs;
    }

    public byte[] toByteArray()
            throws IOException
    {
        // The size arguments below add up to 8 + 8 + 4 = 20 bytes, and only the written prefix of
        // this buffer is copied out.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeWwn(stream, m_node_wwn, 8);
        SshMediatorHelper.writeWwn(stream, m_port_wwn, 8);
        SshMediatorHelper.writeInt(stream, m_outstanding_jobs, 4);

        int pos = stream.position();

        stream.rewind();

        byte ret[] = new byte[pos];

        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray(ByteBuffer stream)
            throws IOException
    {
        // Fields must be read in the same order toByteArray writes them, since each read consumes
        // bytes from the shared position.
        m_node_wwn = SshMediatorHelper.readWwn(stream, 8);
        m_port_wwn = SshMediatorHelper.readWwn(stream, 8);
        m_outstanding_jobs = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeVi:");

        // Both WWNs are dereferenced here, so toString throws NullPointerException unless they
        // have been set or decoded.
        buf.append("m_node_wwn:" + m_node_wwn.toString() + ":");
        buf.append("m_port_wwn:" + m_port_wwn.toString() + ":");
        buf.append("m_outstanding_jobs:" + m_outstanding_jobs + ":");

        buf.append(")");
        return buf.toString();
    }
}
