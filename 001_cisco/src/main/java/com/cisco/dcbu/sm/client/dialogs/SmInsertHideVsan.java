/*
 * Builds a generic insert form. When the table is filtered to one VSAN, the VSAN ID field is
 * prefilled with that VSAN and hidden, so the user cannot change it.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertHideVsan extends InsertForm {
	static final int VSANID = 0;

    /**
     * Constructor for SmInsertHideVsan
     */
    public SmInsertHideVsan(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		// Leaves the multiple-switch choice to the base class default.
		super(peers, parent, table);
	}

	public SmInsertHideVsan(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table, boolean multipleSwitches) {
		super(peers, parent, table, multipleSwitches);
	}

	protected void build()
			throws Exception {
		super.build();
		if (_table.isTableFiltered()) {
			((FieldPanel)_values[VSANID]).
					setText(Integer.toString(_table.getTableIndex()));
			setComponentVisibleAt(VSANID, false);
		}
	}
}
