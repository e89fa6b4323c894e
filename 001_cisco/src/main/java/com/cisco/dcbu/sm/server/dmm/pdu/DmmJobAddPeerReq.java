/*
 * Encodes a request that adds peers to a job: a DmmPduHdr, the job id, a peer count, and then one
 * DmmPeerSsmIpAttr per list entry. On encode, the count field and the list are written
 * independently. On decode, the count decides how many entries are read. The count must therefore
 * equal the list size for a message to decode as it was built.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmJobAddPeerReq implements SshMediatorReqPdu {
    
    private DmmPduHdr m_pdu_hdr;
    private long m_job_id;
    private byte m_num_peers;
    /**
     * Raw list whose entries are cast to DmmPeerSsmIpAttr during encoding, so any other element
     * type throws ClassCastException there.
     */
    private List m_peer_ssm_ip_list;
    
    public void setPduHdr(DmmPduHdr pdu_hdr) {
        this.m_pdu_hdr = pdu_hdr;
    }
    
    public DmmPduHdr getPduHdr() {
        return m_pdu_hdr;
    }
    
    public void setJobId(long job_id) {
        this.m_job_id = job_id;
    }
    
    public long getJobId() {
        return m_job_id;
    }
    
    public void setNumPeers(byte num_peers) {
        this.m_num_peers = num_peers;
    }
    
    public byte getNumPeers() {
        return m_num_peers;
    }
    
    public void setPeerSsmIpList(List peer_ssm_ip_list) {
        this.m_peer_ssm_ip_list = peer_ssm_ip_list;
    }
    
    public List getPeerSsmIpList() {
        return m_peer_ssm_ip_list;
    }
    
    /**
     * Header and list must both be set. Each entry's encoding is appended in list order after the
     * count byte.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_pdu_hdr.toByteArray());
        SshMediatorHelper.writeLong(stream, m_job_id, 8);
        SshMediatorHelper.writeByte(stream, m_num_peers, 1);
        
        for (int i = 0; i < m_peer_ssm_ip_list.size(); i++) {
            DmmPeerSsmIpAttr obj = (DmmPeerSsmIpAttr) m_peer_ssm_ip_list.get(i);
            SshMediatorHelper.writeByteArray(stream, obj.toByteArray());
        }
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_pdu_hdr = new DmmPduHdr();
        m_pdu_hdr.fromByteArray(stream);
        m_job_id = SshMediatorHelper.readLong(stream, 8);
        // The count is a signed byte, so a value of 0x80 or above reads as negative and the loop
        // below adds no entries. With a count of 3, three entries are decoded back to back from
        // the stream.
        m_num_peers = SshMediatorHelper.readByte(stream, 1);
        
        m_peer_ssm_ip_list = new ArrayList();
        for (int i = 0; i < m_num_peers; i++) {
            DmmPeerSsmIpAttr obj = new DmmPeerSsmIpAttr();
            obj.fromByteArray(stream);
            m_peer_ssm_ip_list.add(obj);
        }
        
    
    }
    
    /**
     * Each entry gets a colon prefix after the label's own colon, so two entries a and b print as
     * m_peer_ssm_ip_list::a:b. The list must be non-null here.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmJobAddPeerReq:");        
        buf.append("m_job_id:" + m_job_id + ":");
        buf.append("m_num_peers:" + m_num_peers + ":");
        buf.append("m_peer_ssm_ip_list:");
        for (int i = 0; i < m_peer_ssm_ip_list.size(); i++) {
            buf.append(":" + m_peer_ssm_ip_list.get(i));
        }
        buf.append(")");
        return  buf.toString();
    }
    
}
