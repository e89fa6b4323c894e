/*
 * Table dialog for FCoE configuration that adds nothing to the base edit table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe;

import com.cisco.dcbu.dm.EditTable;

public class EditFCoEConfigTable extends EditTable {
	public EditFCoEConfigTable(String vars[]) {
		super(vars);
	}
}
