/*
 * Encodes the reply to a job action: a SePduHdr followed by the job id as a 4-wide int, which
 * fromByteArray decodes in the same order. The job id is written exactly as set, so a responder
 * has to copy it from the request for the caller to match the two.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeJobActionResp  implements SESshMediatorRespPdu
{
    private SePduHdr m_pdu_hdr;

    /*Refer Job Id in the request message*/
    private int m_job_id;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public void setJobId(int job_id){
        this.m_job_id = job_id;
    }

    public int getJobId(){
        return m_job_id;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        // The only body field, so the encoded length is the header length plus this one int.
        SshMediatorHelper.writeInt(stream, this.m_job_id, 4);

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    public void fromByteArray(ByteBuffer stream) throws IOException{
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray(stream);
        this.m_job_id = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString()
    {
        // Shows only the job id and leaves out the header contents.
        StringBuffer buf = new StringBuffer("(SeJobActionResp:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append(")");
        return buf.toString();
    }

}
