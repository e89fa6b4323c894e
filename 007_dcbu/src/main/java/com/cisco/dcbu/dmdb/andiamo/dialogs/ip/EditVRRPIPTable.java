/*
 * Shows a VRRP IP table with column 1 removed from the view and the Add button hidden.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;

public class EditVRRPIPTable extends EditTable {
	public EditVRRPIPTable(String[] vars) {
		super(vars);
	}

	protected void build() {
		super.build();
		_table.removeColumn(_table.getColumnModel().getColumn(1));

		// Cannot add IP.
		getButton('A').setVisible(false);
	}
}
