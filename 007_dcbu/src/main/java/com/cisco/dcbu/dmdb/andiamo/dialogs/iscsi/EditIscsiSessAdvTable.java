/*
 * Shows the iSCSI session advanced table and splits the headers of columns 0, 7 and 8 over two
 * lines after the parent builds it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;

public class EditIscsiSessAdvTable extends EditTable {
	public EditIscsiSessAdvTable(String [] vars) {
		super(vars);
	}

	protected void buildTable() {
		super.buildTable();
		_table.setMultiLineColumn(0, new String [] {"Immediate", "Data"});
		_table.setMultiLineColumn(7, new String [] {"Connection", "Number"});
		_table.setMultiLineColumn(8, new String [] {"Recovery", "Level"});
	}
}
