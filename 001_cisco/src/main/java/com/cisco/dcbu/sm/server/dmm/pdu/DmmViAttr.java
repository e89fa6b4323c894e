/*
 * One VI entry: an outstanding job count and two WWNs, node and then port. DmmShowViListResp
 * decodes these entries one after another from its stream. So fromByteArray must consume exactly
 * what toByteArray writes: the int with width 4, then each Wwn with width 8, node before port.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmViAttr implements SshMediatorPdu {

	private int m_num_outstanding_jobs;
	private Wwn m_stg_job_vi_nwwn;
	private Wwn m_stg_job_vi_pwwn;

	public void setNumOutstandingJobs(int num_outstanding_jobs) {
		m_num_outstanding_jobs = num_outstanding_jobs;
	}

	public int getNumOutstandingJobs() {
		return m_num_outstanding_jobs;
	}

	public void setStgJobViNwwn(Wwn stg_job_vi_nwwn) {
		m_stg_job_vi_nwwn = stg_job_vi_nwwn;
	}

	public Wwn getStgJobViNwwn() {
		return m_stg_job_vi_nwwn;
	}

	public void setStgJobViPwwn(Wwn stg_job_vi_pwwn) {
		m_stg_job_vi_pwwn = stg_job_vi_pwwn;
	}

	public Wwn getStgJobViPwwn() {
		return m_stg_job_vi_pwwn;
	}

	public byte[] toByteArray() throws IOException {
        // Encodes into a fixed 10000-byte buffer and returns only the written prefix, which
        // DmmShowViListResp copies in for each list entry.
        ByteBuffer stream = ByteBuffer.allocate (10000);
			SshMediatorHelper.writeInt(stream, m_num_outstanding_jobs, 4);
			SshMediatorHelper.writeWwn(stream, m_stg_job_vi_nwwn, 8);
			SshMediatorHelper.writeWwn(stream, m_stg_job_vi_pwwn, 8);
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
	}

	public void fromByteArray(ByteBuffer stream) throws IOException {

			m_num_outstanding_jobs = SshMediatorHelper.readInt(stream, 4);
			m_stg_job_vi_nwwn = SshMediatorHelper.readWwn(stream, 8);
			m_stg_job_vi_pwwn = SshMediatorHelper.readWwn(stream, 8);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("(DmmViAttr:");

			buf.append("m_num_outstanding_jobs:");
			buf.append(m_num_outstanding_jobs);
			buf.append(":");

			buf.append("m_stg_job_vi_nwwn:");
			// Both WWN fields must be non-null here, because toString is called on them directly
			// rather than appending them as objects.
			buf.append(m_stg_job_vi_nwwn.toString());
			buf.append(":");

			buf.append("m_stg_job_vi_pwwn:");
			buf.append(m_stg_job_vi_pwwn.toString());
			buf.append(":");

		buf.append(")");
		return buf.toString();
	}

}
