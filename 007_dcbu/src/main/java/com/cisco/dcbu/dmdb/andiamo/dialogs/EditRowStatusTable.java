package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditTable;

/**
    Special edittable dialog that removes the RowStatus column and
    hides the Add button
*/
public class EditRowStatusTable extends EditTable
{
	static final int ROWSTATUS = 1;

	public EditRowStatusTable(String[] vars)
	{
		super(vars);
	}

	protected void build()
	{
		super.build();
		// Only the view column is removed, so model column 1 still holds RowStatus.
		_table.removeColumn(_table.getColumnModel().getColumn(ROWSTATUS));
		// This must follow super.build, because the Add button only exists after it.
		getButton('A').setVisible(false);
    }
}
