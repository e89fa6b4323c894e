/*
 * Table model for the IP route table that shows the interface column as an InterfaceIndex instead
 * of a raw number. On edit, it turns a typed interface name back into an SnmpInt ifIndex. All
 * other columns use the SmTableModel behaviour.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 *
 * TableModel for IP route tables.
 * 
 */
public class SmIpRouteTableModel extends SmTableModel {

    /**
     * Position of the interface column in the row.
     */
    static final int INTERFACE = 3;

    protected Object getTextConventionFormat(MibNode mibNode, String tc, SnmpVar v, int col) {

        if (col == INTERFACE) {
            // The interface column's var is returned without text-convention formatting.
            return v;
        }

        return super.getTextConventionFormat(mibNode, tc, v, col);
    }

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var,
            int row, int col, SnmpOID index, int indexOfVbl) {
        SnmpVar v = vb.getVar();

        if (var.equals("cInetCidrRouteIfIndex")) {
            try {
                // The raw ifIndex is paired with the row's converter. If that converter cannot be
                // obtained, the cell is null.
                return new InterfaceIndex((SnmpInt) v, getIfIndexIf(row));
            }
            catch (SnmpException ex) {
                return null;
            }
        }

        // Other columns go through toCell directly rather than the superclass's display method.
        return super.toCell(mibNode, vb.getVar(), var, row);
    }

    protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index) throws Exception {

        if (col == INTERFACE) {
            Object o = getValueAt(row, col);

            if (o instanceof String) {
                // A typed interface name is converted to its ifIndex through the same converter
                // used for display. A value that is already an SnmpVar is passed through
                // unchanged.
                return new SnmpInt(getIfIndexIf(row).nameToIfIndex((String) getValueAt(row, col)));
            }

            return (SnmpVar) o;
        }

        return super.getChangedCellVar(row, col, changedCellOid, index);
    }
}
