/*
 * Encodes a target and its LUN discovery records into a byte array, and decodes them back from a
 * shared ByteBuffer. toByteArray writes the target's bytes, then a 4-byte count, then each LUN
 * record's bytes in list order, all through SshMediatorHelper. fromByteArray reads the same fields
 * in the same order and uses the decoded count to decide how many LUN records to read. The written
 * count comes from setLunCount, not from the list, so decoding reads back only as many records as
 * that count says.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeTargetDiscoveryData implements SESshMediatorPdu
{
    private SeTarget m_target;     // mandatory
    private int m_lun_count;       // mandatory
    /**
     * toByteArray casts each element to SeLunDiscoveryData, and both it and toString call size()
     * on this list, so it has to be set before either runs.
     */
    private List m_lun_list;       // List of com.cisco.dcbu.sm.server.se.pdu.SeLunDiscoveryData

    public void setTarget(SeTarget target)
    {
        this.m_target = target;
    }
    public SeTarget getTarget()
    {
        return this.m_target;
    }

    public void setLunCount(int lun_count)
    {
        this.m_lun_count = lun_count;
    }
    public int getLunCount()
    {
        return this.m_lun_count;
    }

    public void setLunList(List lun_list)
    {
        this.m_lun_list = lun_list;
    }
    public List getLunList()
    {
        return this.m_lun_list;
    }

    public byte[] toByteArray()
            throws IOException
    {
        // The buffer is a fixed 10000 bytes and does not grow, so writing past that throws
        // BufferOverflowException.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_target.toByteArray());
        SshMediatorHelper.writeInt(stream, m_lun_count, 4);

        for (int i=0; i<m_lun_list.size(); i++)
        {
            SeLunDiscoveryData obj = (SeLunDiscoveryData)m_lun_list.get(i);
            SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
        }
        int pos = stream.position();

        // rewind resets the position to 0, so the get below copies exactly the pos bytes that were
        // written; 300 written bytes give a 300-byte array.
        stream.rewind();

        byte ret[] = new byte[pos];

        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray(ByteBuffer stream)
            throws IOException
    {
        m_target = new SeTarget();
        m_target.fromByteArray(stream);

        // A count of zero or less leaves the list empty and reads no further bytes.
        m_lun_count = SshMediatorHelper.readInt(stream, 4);

        m_lun_list = new ArrayList();
        for (int i=0; i<m_lun_count; i++)
        {
            SeLunDiscoveryData obj = new SeLunDiscoveryData();
            obj.fromByteArray(stream);
            m_lun_list.add(obj);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeTargetDiscoveryData:");

        buf.append("m_lun_count:" + m_lun_count + ":");
        buf.append("m_lun_list:");
        for (int i=0; i<m_lun_list.size(); i++)
        {
            buf.append(":" + m_lun_list.get(i));
        }

        buf.append(")");
        return buf.toString();
    }
}
