/*
 * When a row's NPV device cell changes, clears that row's server and external interface values, so
 * values chosen for the previous device do not remain. The listener registers itself on the
 * table's model when it is constructed.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.npv.view.TETableModel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TEModelListener implements TableModelListener {
	KTable table;
	
	public TEModelListener(KTable table) {
		this.table = table;
		table.getModel().addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e) {
		int row = e.getFirstRow();
		int col = e.getColumn();
		// A negative row or column marks a header or whole-row event, which is ignored.
		if (row < 0 || col < 0)
			return;
		
		// only react to changes of the NPV device column
		if (col != TETableModel.Column.NpvDevice.ordinal())
			return;
		
		KTableModel model = (KTableModel)e.getSource();
		Array tmData = model.getData();
		Object[] data = (Object[])tmData.elementAt(row);
		
		// reset the server and external values
		data[TETableModel.Column.ServerIf.ordinal()] = "";
		data[TETableModel.Column.ExternalIf.ordinal()] = "";
		data[TETableModel.Column.ExternalInUse.ordinal()] = "N/A";
	}
}
