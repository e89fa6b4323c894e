/*
 * Encodes a request to act on one job: after the SePduHdr it writes the job id and then the action
 * code, each as a 4-wide int, and fromByteArray reads them back in that order. The action code is
 * carried as given. No method here checks it against the listed codes, so any int passes through
 * in both directions.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeJobActionReq  implements SESshMediatorReqPdu
{
    private SePduHdr m_pdu_hdr;

    /*Job Id*/
    private int m_job_id;

    /*0x01-Job Execute*/
    /*0x02-Job Pause*/
    /*0x03-Job Resume*/
    /*0x04-Job Start*/
    /*0x05-Job Abort*/
    /*0x06-Job Retry Session*/
    private int m_action_id;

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

    /**
     * Accepts any int; for example, 0x05 is stored and written as the int 5.
     */
    public void setActionId(int action_id){
        this.m_action_id = action_id;
    }

    public int getActionId(){
        return m_action_id;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // The header comes first, so a reader must decode SePduHdr before the two ints.
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeInt(stream, this.m_job_id, 4);
        SshMediatorHelper.writeInt(stream, this.m_action_id, 4);

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    /**
     * Replaces any previous header with a new SePduHdr decoded from the stream.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException{
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray(stream);
        this.m_job_id = SshMediatorHelper.readInt(stream, 4);
        this.m_action_id = SshMediatorHelper.readInt(stream, 4);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeJobActionReq:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_action_id:" + m_action_id + ":");
        buf.append(")");
        return buf.toString();
    }

}
