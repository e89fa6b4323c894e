/*
 * Stops a feature control change set from disabling the feature on every switch at once.
 * applyChanges counts the changed action-column cells set to 3, compares that count with the
 * number of rows, and either throws before anything is sent or passes on to the parent's
 * applyChanges.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Feature Control Table Model for sdv feature-control
 */

public class SmFeatureControlSDVTableModel extends SmFeatureControlTableModel {
    final int[] _cfcFeatureCtrlActionOid =
            MibNode.get("cfcFeatureCtrlAction").getOid();

    public SmFeatureControlSDVTableModel(int[][] ownerIndices) {
        super(ownerIndices);
    }

    public boolean applyChanges() throws Exception {

        Array cells    = super.getChanged();
        Array data     = getData();
        int nRow       = data.size();
        int nDisableAction  = 0;

        for (int i = 0; i < cells.size(); ++i) {
            Cell         cell  = (Cell) cells.elementAt(i);
            SnmpPeer       node  = getRowPeer(cell._row);
            int[]          index = getCellSetIndex(cell);
            SnmpOID        oid   = getCellOid(cell, index, node);

            if (oid.startsWith( _cfcFeatureCtrlActionOid)) {
                Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
                SnmpVar var = getChangedCell(cell._row, cell._col, getMibNodes(sw));

                int action = ((SnmpInt) var).getValue();
                    // 3 is the value the parent model calls DISABLE_FEATURE; only cells whose OID
                    // is under the action column are counted.
                    if (action == 3) {
                        nDisableAction++;
                    }

                }
        }

        // Example: with 4 rows all set to disable, the count equals nRow and the apply is refused,
        // suggesting 3; a one-row table disabling its only switch passes because the count is 1.
        if (nDisableAction != 1 && nDisableAction == nRow) {
            throw new Exception("SDV does not support disable all " + nRow +
                    " switches simultaneously in the fabric. " +
                    "Please select to disable only " + (nRow - 1) +
                    " switches in the fabric.");
        }

        return super.applyChanges();
    }
}
