/*
 * Holds a job list response: a SePduHdr, then a 4-wide job count and one fixed-layout SeJobData
 * record per job. toByteArray writes the count field as set and then every list element.
 * fromByteArray reads the count and decodes that many records. The count must therefore equal the
 * list size for the bytes to decode back to the same list.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeGetJobListResp  implements SESshMediatorRespPdu
{
    private SePduHdr m_pdu_hdr;

    /*Number of jobs*/
    private int m_job_count;

    /*List of SeJobData structures*/
    private List m_job_list;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public void setJobCount(int job_count){
        this.m_job_count = job_count;
    }

    public int getJobCount(){
        return m_job_count;
    }

    public void setJobList(List job_list){
        this.m_job_list = job_list;
    }

    public List getJobList(){
        return m_job_list;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        // Written from the field, not from m_job_list.size(); a reader decodes only this many
        // records.
        SshMediatorHelper.writeInt(stream, this.m_job_count, 4);
        for (int i = 0; i < m_job_list.size(); i++)  {
            // Elements must be SeJobData, or the cast throws ClassCastException; they are written
            // in list order, and decoding returns them in the same order.
            SeJobData obj = (SeJobData)m_job_list.get(i);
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
        this.m_job_count = SshMediatorHelper.readInt(stream, 4);
        m_job_list = new ArrayList();
        // A count of zero leaves an empty, non-null list, so toString and getJobList still work
        // after decoding an empty response.
        for (int i = 0; i < m_job_count; i++)  {
            SeJobData obj = new SeJobData();
            obj.fromByteArray(stream);
            m_job_list.add(obj);
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeGetJobListResp:");
        buf.append("m_job_count:" + m_job_count + ":");
        buf.append("m_job_list:");
        for (int i = 0; i < m_job_list.size(); i++)
        {
            buf.append(":" + m_job_list.get(i));
        }
        buf.append(")");
        return buf.toString();
    }

}
