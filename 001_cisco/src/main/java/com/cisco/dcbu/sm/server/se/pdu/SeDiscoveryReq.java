/*
 * Holds a discovery request and converts it to and from bytes through SshMediatorHelper. The wire
 * order is the SePduHdr bytes, a flags byte, three 4-wide ints (VSAN id, job id, target count) and
 * then one SeTarget encoding per list element. fromByteArray reads the fields back in that same
 * order, so both methods must change together. Callers fill the fields through the setters before
 * toByteArray, while fromByteArray replaces the header and the target list with new objects.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SeDiscoveryReq  implements SESshMediatorReqPdu
{
    private SePduHdr m_pdu_hdr;

    /**
     * Encoded as a single byte, the first field after the header.
     */
    private byte m_flags;

    /*Vsan id of DIC*/
    private int m_vsan_id;

    /*User program the JobId in discovery request
    	  SME will use this job id to check with the progress of the Job in DL*/
    private int m_job_id;

    /*Number of target*/
    private int m_target_count;

    /*SE Target Structure*/
    private List m_se_target;

    public void setPduHdr(SePduHdr pdu_hdr){
        this.m_pdu_hdr = pdu_hdr;
    }

    public SePduHdr getPduHdr(){
        return m_pdu_hdr;
    }

    public void setFlags(byte flags){
        this.m_flags = flags;
    }

    public byte getFlags(){
        return m_flags;
    }

    public void setVsanId(int vsan_id){
        this.m_vsan_id = vsan_id;
    }

    public int getVsanId(){
        return m_vsan_id;
    }

    public void setJobId(int job_id){
        this.m_job_id = job_id;
    }

    public int getJobId(){
        return m_job_id;
    }

    /**
     * Only fromByteArray and toString use this value; toByteArray writes the list size instead, so
     * setting it does not change the encoded bytes.
     */
    public void setTargetCount(int target_count){
        this.m_target_count = target_count;
    }

    public int getTargetCount(){
        return m_target_count;
    }

    public void setSeTarget(List se_target){
        this.m_se_target = se_target;
    }

    public List getSeTarget(){
        return m_se_target;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        // The whole encoded message, header and all targets, must fit in this fixed 10000-byte
        // buffer.
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeByte(stream, this.m_flags, 1);
        SshMediatorHelper.writeInt(stream, this.m_vsan_id, 4);
        SshMediatorHelper.writeInt(stream, this.m_job_id, 4);
        // The count comes from the list size, so it matches the number of targets the loop below
        // writes; the header and list must both be set, or a NullPointerException is thrown.
        SshMediatorHelper.writeInt(stream, this.m_se_target.size(), 4);
        for (int i = 0; i < m_se_target.size(); i++)  {
            // Each element must be an SeTarget; any other type throws ClassCastException.
            SeTarget obj = (SeTarget)m_se_target.get(i);
            SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
        }

        // The position counts the bytes written, and rewinding and reading that many copies only
        // the written prefix; for example, 120 written bytes give a 120-byte array, not 10000.
        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    /**
     * Reads in the order toByteArray writes and relies on each nested read advancing the same
     * buffer, so that target i starts where target i-1 ended.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException{
        m_pdu_hdr = new SePduHdr();
        m_pdu_hdr.fromByteArray(stream);
        this.m_flags = SshMediatorHelper.readByte(stream, 1);
        this.m_vsan_id = SshMediatorHelper.readInt(stream, 4);
        this.m_job_id = SshMediatorHelper.readInt(stream, 4);
        // The decoded count drives the loop; zero or a negative value yields an empty, non-null
        // list.
        this.m_target_count = SshMediatorHelper.readInt(stream, 4);
        m_se_target = new ArrayList();
        for (int i = 0; i < m_target_count; i++)  {
            SeTarget obj = new SeTarget();
            obj.fromByteArray(stream);
            m_se_target.add(obj);
        }
    }

    /**
     * Prints the count field and each target's own toString; the list must be set, as it is after
     * fromByteArray or setSeTarget.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeDiscoveryReq:");
        buf.append("m_flags:" + m_flags + ":");
        buf.append("m_vsan_id:" + m_vsan_id + ":");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_target_count:" + m_target_count + ":");
        buf.append("m_se_target:");
        for (int i = 0; i < m_se_target.size(); i++)
        {
            buf.append(":" + m_se_target.get(i));
        }
        buf.append(")");
        return buf.toString();
    }

}
