/*
 * Carries one job session's data: a short length field, an int session id given width 4, and a
 * details list. Encoding emits only the length and the id. Decoding reads both, then hands the
 * stream and this object to SshMediatorHelper.readCustom, which produces the details list.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class DmmJobSessionInfo implements SshMediatorPdu {
    /**
     * The length is stored as given; neither conversion method computes it from the details.
     */
    private short m_session_info_len;
    private int m_job_session_id;
    private List m_details;

    // m_session_info_len
    public void setSessionInfoLen (short session_info_len) {
    m_session_info_len = session_info_len;
    }

    public short getSessionInfoLen () {
    return m_session_info_len;
    }

    // m_job_session_id
    public void setJobSessionId (int job_session_id) {
    m_job_session_id = job_session_id;
    }

    public int getJobSessionId () {
    return m_job_session_id;
    }

    // m_details
    public void setDetails (List details) {
    m_details = details;
    }

    public List getDetails () {
    return m_details;
    }

    public byte[] toByteArray () throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);

        // m_session_info_len
        SshMediatorHelper.writeShort(stream, m_session_info_len, 2);

        // m_job_session_id
        SshMediatorHelper.writeInt(stream, m_job_session_id, 4);

        // m_details is not written

        int pos = stream.position();
        // Rewind and copy return just the length and id bytes, since nothing else was written.
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }

    public void fromByteArray (ByteBuffer stream) throws IOException {
        this.m_session_info_len = SshMediatorHelper.readShort(stream, 2);

        this.m_job_session_id = SshMediatorHelper.readInt(stream, 4);

        // Both header fields are already set when this object is passed to the helper, because
        // they are read just before.
        this.m_details = SshMediatorHelper.readCustom(stream, this);    // details are parsed by the helper
    }

    public String toString () {
        StringBuffer buf = new StringBuffer("(DmmJobSessionInfo:");
        buf.append("m_session_info_len:" + m_session_info_len + ":");
        buf.append("m_job_session_id:" + m_job_session_id + ":");
        buf.append("m_details:" + m_details + ":");
        buf.append(")");
        return buf.toString();
    }
}
