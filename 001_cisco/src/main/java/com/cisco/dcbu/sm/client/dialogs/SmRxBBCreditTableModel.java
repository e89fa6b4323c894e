/*
 * Controls which receive buffer-to-buffer credit cells are editable, and range-checks edited
 * credit values per switch. isCellActive looks up the row's switch by peer address and then
 * applies, in order, a platform check, a column check and per-column conditions drawn from other
 * cells of the same row. checkCell relaxes the range rule on switches at version 5.2(4) or later,
 * and otherwise defers to the base model.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Rx BB Credit table model
 */
public class SmRxBBCreditTableModel extends SmFcInterfaceTableModel {
    static final int SWITCH_COL = 0;
    static final int WRITE_COL = 3;
    static final int DEFAULT_ADMIN_COL = 4;
    static final int EXTENDED_COL = 5;
    static final int ADMINISL_COL = 6;
    static final int ADMINFX_COL = 7;
    static final int OPER_COL = 8;
    static final int ELP_OPER_RX_COL = 9;
    static final int ELP_OPER_TX_COL = 10;
    static final int ADMINRXPERBUF_COL = 11;
    static final int OPERRXPERBUF_COL = 12;

    public SmRxBBCreditTableModel(int ifType) {
        super(ifType);
    }

    /**
     * @param row Row index
     * @param col Column index
     * @return True if the specified cell is editable, false otherwise.
     */
    public boolean isCellActive(int row, int col) {
        SnmpPeer peer = (SnmpPeer)getValueAt(row, SWITCH_COL);
        ClientController clientController = ClientController.getInstance();
        Switch sw = clientController.findFabricSwitchByIpAddress(peer.getAddress());
        // On non-MDS switches only the first two columns stay active.
        if(!sw.isMDS())
            return (col < 2);

        if(sw.isN5K() && (col == EXTENDED_COL || col == ADMINFX_COL))
            return false;

        if(col >= DEFAULT_ADMIN_COL && col <= ADMINFX_COL) {
            Object o = getValueAt(row, WRITE_COL);
            // These columns are editable only when the write column's text does not start with
            // 'f', so a value such as "false" locks them.
            return o != null && o.toString().charAt(0) != 'f';
        }
        else if(col == ADMINRXPERBUF_COL) {
            SnmpOID oid = (SnmpOID)getValueAt(row, 1);
            int[] instance = oid.getValue();
            // The ifIndex is the first sub-identifier of the row's instance OID held in column 1.
            // The buffer column is editable only for non-FCIP interfaces whose operational value
            // is not "n/a".
            int ifIndex = instance[0];
            Object o = getValueAt(row, OPERRXPERBUF_COL);
            return IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE
                && !o.toString().equals("n/a");
        }
        return super.isCellActive(row, col);
    }

    protected SnmpVar checkCell(SnmpVar var, MibNode node, String name, int row, int col) throws Exception {
        if(col == EXTENDED_COL || col == DEFAULT_ADMIN_COL
                || col == ADMINISL_COL || col == ADMINFX_COL
                || col == ADMINRXPERBUF_COL) {
            SnmpPeer peer = (SnmpPeer)getValueAt(row, SWITCH_COL);
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            boolean is5dot24 = sw.isVersionGreaterThanEqual("5.2(4)");
            if(is5dot24) {
                int val = ((SnmpInt)var).getValue();
                // Zero is always accepted. With a node range of 2..500, the values 0 and 16 pass
                // and 1 throws.
                if(val != 0 && (val < node.getLo() || val > node.getHi()))
                    throw new Exception(name + " should be 0 or in range " + node.getLo() + ".." + node.getHi());
                return var;
            }
        }
        return super.checkCell(var, node, name, row, col);
    } 
}
