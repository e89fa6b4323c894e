/*
 * Extends the FC interface table with physical port columns such as beacon, connector, transceiver
 * and vendor details. addElement post-processes each row built by the parent according to the
 * switch type, and isCellActive limits when the beacon column is active.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmPhysicalTableModel extends SmFcInterfaceTableModel {
    static final int CONNECTPRESENT = 1;

    private static final int BEACON_COL = 2;

    private static final int CONNECTORPRESENT_COL = 3;

    private static final int MODULETYPE_COL = 4;

    private static final int TRANS_COL = 5;

    private static final int SERIAL_COL = 6;

    private static final int REV_COL = 7;

    private static final int VENDOR_COL = 8;

    private static final int PARTNO_COL = 9;

    private static final int DATE_COL = 10;

    public SmPhysicalTableModel(int ifType) {
        super(ifType);
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node,
            SnmpOID index) {
        // A null row from the parent is passed back unchanged.
        Object[] row = super.addElement(vbl, node, index);

        if (row == null) {
            return row;
        }
        ClientController cc = ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

        if (!sw.isMDS()) {
            // Non-MDS switches keep every row, with the beacon shown as off.
            row[BEACON_COL] = Boolean.FALSE;
            return row;
        }

        // If no connector then delete row
        if (vbl.intValue(CONNECTPRESENT) != 1) {
            // Removes the last stored element, so the parent must have appended this row last. The
            // row is still returned to the caller.
            _responseData.removeElementAt(_responseData.size() - 1);
        }

        return row;
    }

    public boolean isCellActive(int row, int col) {
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        ClientController cc = ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        switch (col) {
        case BEACON_COL:
            // The beacon cell is active only on MDS switches that are not N5K.
            return sw.isMDS()&&!sw.isN5K();

        default:
            return super.isCellActive(row, col);
        }
    }

}
