/*
 * Describes one LUN entry: a length byte, reserved bits, a physical LUN token, vendor id, product
 * id, maximum LBA, block length and a list of DmmItlInfo records, encoded and decoded with
 * SshMediatorHelper. It has no PDU header of its own. In this document it is nested inside
 * DmmJobLunmapResp and DmmJobManualLunmapReq, which call toByteArray and fromByteArray for each
 * entry on their shared stream. Each DmmItlInfo in turn encodes and decodes itself, so all three
 * levels are read in order from one buffer.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * sshMediatorJobLunmap ::= SEQUENCE
 */
public class DmmJobLunmapInfo implements SshMediatorPdu {

    /**
     * m_len is encoded and decoded with a width argument of 1, not the four bytes an int occupies.
     */
    public void setLen(int m_len) {
        this.m_len = m_len;
    }

    public int getLen() {
        return m_len;
    }

    public void setRsvdO(short m_rsvd_o) {
        this.m_rsvd_o = m_rsvd_o;
    }

    public short getRsvdO() {
        return m_rsvd_o;
    }

    public void setPhyLunToken(long m_phy_lun_token) {
        this.m_phy_lun_token = m_phy_lun_token;
    }

    public long getPhyLunToken() {
        return m_phy_lun_token;
    }

    public void setVendorId(long vendor_id) {
        this.m_vendor_id = vendor_id;
    }

    public long getVendorId() {
        return m_vendor_id;
    }

    public void setProductId(String product_id) {
        this.m_product_id = product_id;
    }

    public String getProductId() {
        return m_product_id;
    }

    public void setMaxLba(long max_lba) {
        this.m_max_lba = max_lba;
    }

    public long getMaxLba() {
        return m_max_lba;
    }

    public void setBlkLen(int blk_len) {
        this.m_blk_len = blk_len;
    }

    public int getBlkLen() {
        return m_blk_len;
    }

    /**
     * Only fromByteArray stores into this field; toByteArray does not read it and writes the size
     * of the list instead.
     */
    public void setNumItlInfo(byte num_itl_info) {
        this.m_num_itl_info = num_itl_info;
    }

    public byte getNumItlInfo() {
        return m_num_itl_info;
    }

    /**
     * The list holds DmmItlInfo objects and must be set, non-null, before toByteArray or toString,
     * both of which call size on it.
     */
    public void setLuns(List luns) {
        m_luns = luns;
    }

    public List getLuns() {
        return m_luns;
    }

    /**
     * Encode this PDU to a byte array
     * 
     * @return Encoded byte array representing this PDU
     * @throws IOException
     *             Thrown in the event of an error writing the PDU
     */
    @Override
    public byte[] toByteArray() throws IOException {
        // The fixed part written before the list has widths 1, 2, 8, 8, 16, 8, 4 and 1, adding up
        // to 48. The count written is the list size narrowed to one byte.
        ByteBuffer stream = ByteBuffer.allocate(10000);
        int pos = 0;

        // 01. len(1)
        SshMediatorHelper.writeInt(stream, m_len, 1);
        // 02. rsvd_o(2)
        SshMediatorHelper.writeShort(stream, m_rsvd_o, 2);
        // 03. phy_lun_token(8)
        SshMediatorHelper.writeLong(stream, m_phy_lun_token, 8);
        // 04. vendor_id(8)
        SshMediatorHelper.writeLong(stream, m_vendor_id, 8);
        // 05. product_id(16)
        SshMediatorHelper.writeString(stream, m_product_id, 16);
        // 06. max_lba(8)
        SshMediatorHelper.writeLong(stream, m_max_lba, 8);
        // 07. blk_len(4)
        SshMediatorHelper.writeInt(stream, m_blk_len, 4);
        // 08. num_itl_info(1)
        SshMediatorHelper.writeByte(stream, (byte) m_luns.size(), 1);
        // 09. luns: List<DmmItlInfo>
        for (int i = 0; i < m_luns.size(); i++) {
            // Each element is cast to DmmItlInfo, so an object of any other type in the list makes
            // the cast throw ClassCastException.
            DmmItlInfo obj = (DmmItlInfo) m_luns.get(i);
            byte[] objBytes = obj.toByteArray();
            SshMediatorHelper.writeByteArray(stream, objBytes);
        }

        // Build the returned byte array
        pos = stream.position();
        // Rewinding and then copying pos bytes returns only what was written.
        stream.rewind();
        byte ret[] = new byte[pos];
        stream.get(ret, 0, ret.length);

        return ret;
    }

    /**
     * Decode this PDU from the given byte buffer
     * 
     * @param stream
     *            ByteBuffer to decode
     * @throws IOException
     *             Thrown in the event of an error reading the PDU
     */
    @Override
    public void fromByteArray(ByteBuffer stream) throws IOException {
        // 01. len(1)
        m_len = SshMediatorHelper.readInt(stream, 1);

        // 02. rsvd(2)
        m_rsvd_o = SshMediatorHelper.readShort(stream, 2);

        // 03. phy_lun_token(8)
        m_phy_lun_token = SshMediatorHelper.readLong(stream, 8);

        // 04. vendor_id(8)
        m_vendor_id = SshMediatorHelper.readLong(stream, 8);

        // 05. product_id(16)
        m_product_id = SshMediatorHelper.readString(stream, 16);

        // 06. max_lba(8)
        m_max_lba = SshMediatorHelper.readLong(stream, 8);

        // 07. blk_len(4)
        m_blk_len = SshMediatorHelper.readInt(stream, 4);

        // 08. num_itl_info(1)
        m_num_itl_info = SshMediatorHelper.readByte(stream, 1);

        // 09. luns: List<DmmItlInfo> 
        m_luns = new ArrayList();
        // The loop count is the count byte just read, not any list given earlier. A new ArrayList
        // replaces the previous list, and each DmmItlInfo reads its own bytes from the same stream
        // before the next one starts.
        for (int i = 0; i < m_num_itl_info; i++) {
            DmmItlInfo obj = new DmmItlInfo();
            obj.fromByteArray(stream);
            m_luns.add(obj);
        }
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("(DmmJobLunmapInfo:");
        buf.append("m_len:" + m_len + ":");
        buf.append("m_rsvd_o:" + m_rsvd_o + ":");
        buf.append("m_phy_lun_token:" + m_phy_lun_token + ":");
        buf.append("m_vendor_id:" + m_vendor_id + ":");
        buf.append("m_product_id:" + m_product_id + ":");
        buf.append("m_max_lba:" + m_max_lba + ":");
        buf.append("m_blk_len:" + m_blk_len + ":");
        buf.append("m_num_itl_info:" + m_num_itl_info + ":");
        buf.append("m_luns:");
        // Entries follow "m_luns:", each with a leading colon, so two entries print as
        // m_luns::first:second.
        for (int i = 0; i < m_luns.size(); i++) {
            buf.append(":" + m_luns.get(i));
        }
        buf.append(")");

        return buf.toString();
    }
    /**
     * The order of these declarations does not affect the wire layout; only the call order in
     * toByteArray and fromByteArray does.
     */
    private int m_len;
    private short m_rsvd_o;
    private long m_phy_lun_token;
    private long m_vendor_id;
    private String m_product_id;
    private long m_max_lba;
    private int m_blk_len;
    private byte m_num_itl_info;
    private List m_luns;  // List<DmmItlInfo>

}
