/*
 * Insert form for an edit dialog backed by an SmEditTableModel. After an insert it redraws the
 * table through that model's data view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmEditDlgInsertForm extends InsertForm {

	public SmEditDlgInsertForm(SnmpPeer[] devices, InsertDialog parent,
			SmTableModel tableModel) {
		super(devices, parent, tableModel);
	}

	/**
	 * The cast requires the form's table model to be an SmEditTableModel.
	 */
	protected void updateTableDisplay() {
		((SmEditTableModel)_table).getDataView().displayTable();
	}

}
