/*
 * Table model for FCoE configuration that limits which switches take part and warns when the
 * loaded rows disagree in their FC MAP column. A switch is supported only if it passes the base
 * check, has FCoE enabled, and, for N5K switches, runs version 4.0(1a) or later. The FC MAP check
 * runs after rows are fetched and again before changes are applied. It only warns and never blocks
 * either step.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JOptionPane;

public class SmFCoEConfigTableModel extends SmTableModel {
    /**
     * Column index of the FC MAP value inside each row array.
     */
    public static int FC_MAP_IDX = 2;

    protected boolean isModelTypeSupported(SnmpPeer peer) {
        boolean supported = super.isModelTypeSupported(peer);
        if (supported) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            supported = sw.getSwitchBase().isFCoEEnabled();
            // The version gate overrides the FCoE flag, so an N5K below 4.0(1a) is unsupported
            // even with FCoE enabled.
            if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
                supported = false;
            }
        }
        return supported;
    }

    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException {
        Array array = super.getTableVars(mgmtDomain, isScalar);
        validateFcMAP();
        return array;
    }

    public boolean applyChanges() throws Exception {
        validateFcMAP();
        return super.applyChanges();
    }

    /**
     * Compares each row's FC MAP text with row 0's; with zero or one row there is nothing to
     * compare. It shows at most one dialog, stopping at the first mismatch, and returns true in
     * every case, so callers never see a mismatch as a failure.
     */
    protected boolean validateFcMAP() {
        Array data = getData();
        int count = data.size();

        if (count > 1) {
            Object[] row = (Object[]) data.elementAt(0);
            String fcmap0 = row[FC_MAP_IDX].toString();

            for (int i = 1; i < count; i++) {
                row = (Object[]) data.elementAt(i);
                String fcmap = row[FC_MAP_IDX].toString();

                if (!fcmap0.equals(fcmap)) {
                    JOptionPane.showMessageDialog(null,
                            "The switches listed above have different FC MAP values. " +
                            "It is recommended that all the switches have the same FC MAP values.",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                    break;
                }
            }

            return true;
        }

        return true;
    }
}
