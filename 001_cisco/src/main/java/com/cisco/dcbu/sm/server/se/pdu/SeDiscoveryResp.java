/*
 * Holds a discovery response and encodes or decodes it through SshMediatorHelper. The layout is
 * the SePduHdr bytes, a 4-wide data count, a 4-wide job id, then one SeTargetDiscoveryData
 * encoding per element. Unlike the request, the count is written from m_data_count rather than
 * from the list. A caller building a response must therefore set it to the list size for
 * fromByteArray to read the same number of elements back.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeDiscoveryResp  implements SESshMediatorRespPdu
{
    private SePduHdr m_pdu_hdr;

    /*Number of data element*/
    private int m_data_count;

    /*Job id sent by the user*/
    private int m_job_id;

    /*List of SeTargetDiscoveryData elements*/
    private List m_data;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public void setDataCount(int data_count){
        this.m_data_count = data_count;
    }

    public int getDataCount(){
        return m_data_count;
    }

    public void setJobId(int job_id){
        this.m_job_id = job_id;
    }

    public int getJobId(){
        return m_job_id;
    }

    public void setData(List data){
        this.m_data = data;
    }

    public List getData(){
        return m_data;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        // Written as set; the loop below writes every element of m_data regardless of this value.
        SshMediatorHelper.writeInt(stream, this.m_data_count, 4);
        SshMediatorHelper.writeInt(stream, this.m_job_id, 4);
        for (int i = 0; i < m_data.size(); i++)  {
            // Elements must be SeTargetDiscoveryData, or the cast throws ClassCastException.
            SeTargetDiscoveryData obj = (SeTargetDiscoveryData)m_data.get(i);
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
        // Decoding reads exactly this many elements; for example, a count of 3 makes the loop call
        // SeTargetDiscoveryData.fromByteArray three times on the same buffer.
        this.m_data_count = SshMediatorHelper.readInt(stream, 4);
        this.m_job_id = SshMediatorHelper.readInt(stream, 4);
        m_data = new ArrayList();
        for (int i = 0; i < m_data_count; i++)  {
            SeTargetDiscoveryData obj = new SeTargetDiscoveryData();
            obj.fromByteArray(stream);
            m_data.add(obj);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeDiscoveryResp:");
        buf.append("m_data_count:" + m_data_count + ":");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_data:");
        // The list must be non-null, as it is after fromByteArray or setData.
        for (int i = 0; i < m_data.size(); i++)
        {
            buf.append(":" + m_data.get(i));
        }
        buf.append(")");
        return buf.toString();
    }

}
