/*
 * Decodes fabric-binding violation rows with the inherited logic, then joins the interface in
 * column 2 with the WWN from column 6. For example, "X" and "Y" become "X (Y)". The get progress
 * is advanced only for non-null rows.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmPsmFabricViolationTableModel extends SmPsmTableModel {
	static final int IF_COL = 2;
	static final int FWWN_COL = 6;

    public SmPsmFabricViolationTableModel(int vsanId) {
        super(vsanId);
    }

    public SmPsmFabricViolationTableModel(Vsan vsan) {
        super(vsan);
    }

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {

		Object[] row = super.addElement(vbl, node, index);
		if (row == null) return row;
		row[IF_COL] = row[IF_COL] + " (" + row[FWWN_COL] + ")";
		updateGetProgress();
		return row;
	}
}
