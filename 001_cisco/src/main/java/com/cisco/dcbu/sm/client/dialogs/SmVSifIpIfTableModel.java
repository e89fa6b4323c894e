package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Virtual SAN interfaces
 */
public class SmVSifIpIfTableModel extends SmIpInterfaceTableModel {

    // Static MibNode Information

    static final int VIG_IFINDEX_MIB = 1;

    /**
     * Column numbers are relative to _offset, not table columns.
     */
    static final int VIG_BINDING_IFINDEX_MIB = 2;

    // stands for cvif virtual interface group
    static final int[] _VigIfIndexOid = MibNode.get("cvifGroupIfIndex").getOid();

    static final int[] _VigBindingIfIndexOid = MibNode.get("cvifGroupBindingIfIndex").getOid();

    public SmVSifIpIfTableModel(final int ipIfType) {
        super(ipIfType, false);
    }

    @Override
    public String[] getInsertVars() {
        return _indexVars;
    }

    @Override
    public boolean isCellEditable(final int r, final int c) {
        // Column 0 of each row holds the SnmpPeer.
        SnmpPeer sp = (SnmpPeer)getValueAt(r, 0);
        if (sp != null) {
            Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(sp.getAddress());
            // Rows whose peer address matches no fabric switch are read-only.
            if (sw == null)
                return false;
            // With an offset of 2, table column 4 maps to VIG_BINDING_IFINDEX_MIB.
            int realCol = c - _offset; // account for peer and ifIndex
            // disallow edit of physical port index
            switch (realCol) {
                case VIG_BINDING_IFINDEX_MIB:
                    return false;

            }
        }
        return super.isCellEditable(r, c);
    }

    /**
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#addElement
     */
    @Override
    public synchronized Object[] addElement(final VarBindList vbl, final SnmpPeer peer, final SnmpOID rowIndex) {
        return super.addElement(vbl, peer, rowIndex);
    }

    /**
     * Build the VarBindList to Get a Row of data for the current VarBindList.
     */
    @Override
    protected int[] buildGetVBLIndex(final int[] index, final int theMibColumn) {
        return super.buildGetVBLIndex(index, theMibColumn);
    }

    /**
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#processDeleteRow
     */
    @Override
    protected SnmpPDU processDeleteRow(final SnmpPeer peer, final SnmpPDU pdu, final int deleteRow) {
        // The first index component is the vsif ifIndex. It is converted to the switch's VFC table
        // index for the row-status OID.
        final int vsifIfIndex = getIndex(deleteRow)[0];
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        // If the switch is unknown, no delete var is added and the PDU is returned unchanged.
        if (sw != null) {
            pdu.addVar(new SnmpOID(_rowStatus, IfIndexUtil.ifIndexToVfcTableIndex(vsifIfIndex, sw)), new SnmpInt(_deleteValue));
        }
        return pdu;
    }

    /**
     * This is used for customizing the table get next index.
     * 
     * @param nextId request the index from this node
     * @param defaultIndex a default index currently set to retrieve.
     * @param theMibColumn the mib column of interest for this index.
     * @return int[] the index value to retrieve next or null if defaultIndex will be used instead.
     */
    @Override
    public int[] getTableGetNextIndex(final SnmpPeer nextId, final int[] defaultIndex, final int theMibColumn) {
        // Since we always have only one index, we need to start from
        // scratch each time by setting the index to 0
        int realCol = theMibColumn - _offset; // account for peer and ifIndex
        // Both group columns restart from index {0} on every call, whatever defaultIndex holds.
        if ((realCol == VIG_IFINDEX_MIB) || (realCol == VIG_BINDING_IFINDEX_MIB)) {
            return new int[] {0};
        }
        return super.getTableGetNextIndex(nextId, defaultIndex, theMibColumn);
    }

}
