/*
 * Represents an attribute that names an extra peer for a job: a DmmAttrHdr followed by a reserved
 * byte, a count of additional peers, and a peer IP held as an int. toByteArray places the header's
 * bytes first, and fromByteArray decodes a new header from the stream before the three fields,
 * matching that order.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DmmJobAdditionalPeerAttr implements SshMediatorPdu {
    
    private DmmAttrHdr m_attr_hdr;
    private byte m_rsvd;
    private byte m_num_additional_peers;
    /**
     * Stored as an int and written and read with a size argument of 4.
     */
    private int m_peer_ssm_ip;
    
    public void setAttrHdr(DmmAttrHdr attr_hdr) {
        this.m_attr_hdr = attr_hdr;
    }
    
    public DmmAttrHdr getAttrHdr() {
        return m_attr_hdr;
    }
    
    public void setRsvd(byte rsvd) {
        this.m_rsvd = rsvd;
    }
    
    public byte getRsvd() {
        return m_rsvd;
    }
    
    public void setNumAdditionalPeers(byte num_additional_peers) {
        this.m_num_additional_peers = num_additional_peers;
    }
    
    public byte getNumAdditionalPeers() {
        return m_num_additional_peers;
    }
    
    public void setPeerSsmIp(int peer_ssm_ip) {
        this.m_peer_ssm_ip = peer_ssm_ip;
    }
    
    public int getPeerSsmIp() {
        return m_peer_ssm_ip;
    }
    
    /**
     * The header must be non-null and is written exactly as set. Its length field is not
     * recomputed from the fields that follow, so it carries whatever the caller put in it.
     */
    public byte[] toByteArray() throws IOException {
        ByteBuffer stream = ByteBuffer.allocate(10000);
        
        SshMediatorHelper.writeByteArray(stream, m_attr_hdr.toByteArray());
        SshMediatorHelper.writeByte(stream, m_rsvd, 1);
        SshMediatorHelper.writeByte(stream, m_num_additional_peers, 1);
        SshMediatorHelper.writeInt(stream, m_peer_ssm_ip, 4);
        
        int pos = stream.position();
        stream.rewind();
        byte[] ret = new byte[pos];
        stream.get(ret, 0, pos);
        return ret;
    }
    
    /**
     * Always replaces the header with a freshly decoded one before reading the body fields.
     */
    public void fromByteArray(ByteBuffer stream) throws IOException {
 
        m_attr_hdr = new DmmAttrHdr();
        m_attr_hdr.fromByteArray(stream);
        m_rsvd = SshMediatorHelper.readByte(stream, 1);
        m_num_additional_peers = SshMediatorHelper.readByte(stream, 1);
        m_peer_ssm_ip = SshMediatorHelper.readInt(stream, 4);
    
    }
    
    /**
     * Prints the three body fields but not the header.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("(DmmJobAdditionalPeerAttr:");
        buf.append("m_rsvd:" + m_rsvd + ":");
        buf.append("m_num_additional_peers:" + m_num_additional_peers + ":");
        buf.append("m_peer_ssm_ip:" + m_peer_ssm_ip + ":");
        buf.append(")");
        return  buf.toString();
    }
    
}
