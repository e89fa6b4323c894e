/*
 * Insert form for a VLAN-to-VSAN mapping row. It gives the VLAN and VSAN columns bounded numeric
 * entry fields and turns the two entered values into the new row's index through IfIndexUtil.
 * Other columns fall back to the base form's components.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertVlanVsanMapping extends InsertForm {
	/**
	 * These positions index both the column passed to buildComponent and the varbind array passed
	 * to getInsertIndex.
	 */
	final static int VLAN_INDEX = 0;
	final static int VSAN_INDEX = 1;

	public InsertVlanVsanMapping(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected JComponent buildComponent(String var, MibNode obj, int col) {
		if (col == VSAN_INDEX) {
			int width = getWidth(var, obj, obj.getTCLabel());
			// VSAN accepts 1 to 4093, one less than the VLAN upper bound below.
			return new FieldPanel(width, 1, 4093,
			                      (String)SnmpTableModel._Units.get(var));
		}
		if (col == VLAN_INDEX) {
			int width = getWidth(var, obj, obj.getTCLabel());
			return new FieldPanel(width, 1, 4094,
			                      (String)SnmpTableModel._Units.get(var));
		}
		return super.buildComponent(var, obj, col);
	}

	protected int[] getInsertIndex(SnmpVar vb[]) throws Exception {
		// The VSAN comes in as an unsigned value narrowed to int, while the VLAN is already a
		// signed int; note the VSAN-first argument order.
		int vsan = (int)((SnmpUnsignedInt)vb[VSAN_INDEX]).getValue();
		int vlan = ((SnmpInt)vb[VLAN_INDEX]).getValue();
		return IfIndexUtil.getVsanVlanMappingIndex(vsan, vlan);
	}
}
