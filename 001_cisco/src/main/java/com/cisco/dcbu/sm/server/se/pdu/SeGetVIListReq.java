/*
 * Encodes a request for VI lists over a set of VSAN ids: after the SePduHdr it writes the number
 * of ids and then each id as a 4-wide int. The count on the wire comes from the list size, so
 * m_vsan_count is filled in only by fromByteArray and read only by toString. Decoding reads the
 * count and then that many ints into a new list of Integer.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeGetVIListReq  implements SESshMediatorReqPdu
{
    private SePduHdr m_pdu_hdr;

    /*Number of Vsan Id*/
    private int m_vsan_count;

    /*VSAN Id for which Vi List listing is sought*/
    private List m_vsan_id;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    /**
     * Has no effect on toByteArray, which writes m_vsan_id.size().
     */
    public void setVsanCount(int vsan_count){
        this.m_vsan_count = vsan_count;
    }

    public int getVsanCount(){
        return m_vsan_count;
    }

    /**
     * The list must hold Integer elements, because toByteArray casts each one.
     */
    public void setVsanId(List vsan_id){
        this.m_vsan_id = vsan_id;
    }

    public List getVsanId(){
        return m_vsan_id;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeInt(stream, this.m_vsan_id.size(), 4);
        for (int i = 0; i < m_vsan_id.size(); i++)  {
            Integer obj = (Integer)m_vsan_id.get(i);
            // The Integer is auto-unboxed, so a null element throws NullPointerException; for
            // example, ids [1, 20] encode as count 2 followed by 1 and 20.
            SshMediatorHelper.writeInt(stream, obj, 4);
        }

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    public void fromByteArray(ByteBuffer stream) throws IOException{
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray(stream);
        this.m_vsan_count = SshMediatorHelper.readInt(stream, 4);
        m_vsan_id = new ArrayList();
        // A count of zero or less skips the loop and leaves an empty list.
        for (int i = 0; i < m_vsan_count; i++)  {
            Integer obj = new Integer(SshMediatorHelper.readInt(stream, 4));
            m_vsan_id.add(obj);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeGetVIListReq:");
        buf.append("m_vsan_count:" + m_vsan_count + ":");
        buf.append("m_vsan_id:");
        for (int i = 0; i < m_vsan_id.size(); i++)
        {
            buf.append(":" + m_vsan_id.get(i));
        }
        buf.append(")");
        return buf.toString();
    }

}
