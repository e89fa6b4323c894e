/*
 * Holds a VI list response: a SePduHdr, a 4-wide VI count and one SeVi encoding per list element.
 * toByteArray writes m_vi_count as set rather than the list size. fromByteArray uses the decoded
 * count to know how many SeVi records follow, so the two must agree for a round trip.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeGetVIListResp  implements SESshMediatorRespPdu
{
    private SePduHdr m_pdu_hdr;

    /*Number of VI objects*/
    private int m_vi_count;

    /*Vi object list*/
    private List m_vi_list;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public void setViCount(int vi_count){
        this.m_vi_count = vi_count;
    }

    public int getViCount(){
        return m_vi_count;
    }

    public void setViList(List vi_list){
        this.m_vi_list = vi_list;
    }

    public List getViList(){
        return m_vi_list;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        // Must equal m_vi_list.size(); for example, a count of 2 with three list entries makes a
        // reader decode only the first two SeVi records.
        SshMediatorHelper.writeInt(stream, this.m_vi_count, 4);
        for (int i = 0; i < m_vi_list.size(); i++)  {
            // Elements must be SeVi, or the cast throws ClassCastException.
            SeVi obj = (SeVi)m_vi_list.get(i);
            SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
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
        this.m_vi_count = SshMediatorHelper.readInt(stream, 4);
        m_vi_list = new ArrayList();
        // Each SeVi reads its own fields from the shared buffer, one after another.
        for (int i = 0; i < m_vi_count; i++)  {
            SeVi obj = new SeVi();
            obj.fromByteArray(stream);
            m_vi_list.add(obj);
        }
    }

    /**
     * Both the count and the list must be set, because the loop dereferences m_vi_list.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeGetVIListResp:");
        buf.append("m_vi_count:" + m_vi_count + ":");
        buf.append("m_vi_list:");
        for (int i = 0; i < m_vi_list.size(); i++)
        {
            buf.append(":" + m_vi_list.get(i));
        }
        buf.append(")");
        return buf.toString();
    }

}
