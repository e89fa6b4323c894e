package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;

/**
 * This class is the EditTable used by ISNS to edit the table of Cloud
 * Information.
 */

public class EditIsnsCloudIntTable extends EditTable {

	static final int ADDRTYPE = 1;

	public EditIsnsCloudIntTable(String[] vars) {
		super(vars);
	}

	protected void build() {
		super.build();
		// This only hides the address-type column (index 1) from view; the table model still holds
		// its data.
		_table.removeColumn(_table.getColumnModel().getColumn(ADDRTYPE));
	}
}
