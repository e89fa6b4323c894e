/*
 * Describes one job as a fixed-width record with no SePduHdr; SeGetJobListResp uses it as the
 * element type of its job list. toByteArray writes the id, the name, the status byte and the start
 * time with widths 4, 64, 1 and 26, which sum to 95. fromByteArray reads them back with the same
 * widths and order. Changing a width on one side alone shifts every later field, and every later
 * record in a list.
 */
package com.cisco.dcbu.sm.server.se.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SeJobData implements SESshMediatorPdu
{
    /*Job Id*/
    private int m_job_id;

    /*Job Name*/
    private String m_job_name;

    /*Job Status*/
    /*0x00-Scheduled*/
    /*0x01-Requested*/
    /*0x02-Submitted*/
    /*0x03-Processed*/
    /*0x04-Failed*/
    /*0x05-Completed*/
    /*0x06-Invalid*/
    private byte m_job_status;

    /*Start Time of the Job*/
    private String m_job_start_time;

    public void setJobId(int job_id){
        this.m_job_id = job_id;
    }

    public int getJobId(){
        return m_job_id;
    }

    public void setJobName(String job_name){
        this.m_job_name = job_name;
    }

    public String getJobName(){
        return m_job_name;
    }

    public void setJobStatus(byte job_status){
        this.m_job_status = job_status;
    }

    public byte getJobStatus(){
        return m_job_status;
    }

    public void setJobStartTime(String job_start_time){
        this.m_job_start_time = job_start_time;
    }

    public String getJobStartTime(){
        return m_job_start_time;
    }

    public byte[] toByteArray() throws IOException {
        byte[] ret;
        ByteBuffer stream = ByteBuffer.allocate(10000);

        SshMediatorHelper.writeInt(stream, this.m_job_id, 4);
        // Width 64 is part of the record layout; fromByteArray must read the same width.
        SshMediatorHelper.writeString(stream, this.m_job_name, 64);
        // The status is one byte, so only values from -128 to 127 fit; the listed codes 0x00 to
        // 0x06 all do.
        SshMediatorHelper.writeByte(stream, this.m_job_status, 1);
        SshMediatorHelper.writeString(stream, this.m_job_start_time, 26);

        int pos = stream.position();
        stream.rewind();
        ret = new byte[pos];
        stream.get(ret, 0 , pos);

        return ret;
    }

    /**
     * Reads from the caller's buffer with no header. SeGetJobListResp calls this once per job on a
     * shared buffer, so each call must consume exactly one record.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException{
        this.m_job_id = SshMediatorHelper.readInt(stream, 4);
        this.m_job_name = SshMediatorHelper.readString(stream, 64);
        this.m_job_status = SshMediatorHelper.readByte(stream, 1);
        this.m_job_start_time = SshMediatorHelper.readString(stream, 26);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("(SeJobData:");
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_job_name:" + m_job_name + ":");
        buf.append("m_job_status:" + m_job_status + ":");
        buf.append("m_job_start_time:" + m_job_start_time + ":");
        buf.append(")");
        return buf.toString();
    }

}
