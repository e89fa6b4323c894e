/*
 * Lists iSNS entities and adds a Details... button that opens the "ISNS_Entity" dialog for the
 * single selected row. buildRow stores each row's two-part entity index in a hidden trailing
 * column. doIt reads the index back from that column to open the dialog, then titles the dialog
 * with the row's EID cell. dispose also closes that dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

public class EditIsnsEntityTable extends EditTable {

	private static final int EID = 1;
	/**
	 * Column holding the stored index; buildRow moves it to the last column of each row it builds.
	 */
	private int _indexPos = 5;

	public EditIsnsEntityTable(String[] vars) {
		super(vars);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		btns.insertElementAt("Details...", 0);
		return btns;
	}

	protected void buildButtons() {
		super.buildButtons();
		// Its first letter is the 'F' that enableButton and doIt test for.
		_buttons[0].setActionCommand("FD");
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// Details needs exactly one selected row.
		enableButton('F', _table.getSelectedRowCount() == 1);
	}

	protected void updateTable() {
		super.updateTable();
		// A refresh starts with Details disabled until a single row is selected again.
		enableButton('F', false);
	}

	public void dispose() {
		super.dispose();

		// close associated dialogs
		DMDialog d = DialogListener.getInstance().getDialog("ISNS_Entity");
		if (d != null) {
			// Unregistered before disposal so the listener no longer hands out the closed dialog.
			DialogListener.getInstance().remove("ISNS_Entity");
			d.dispose();
		}
	}

	protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
		Object[] row = super.buildRow(pdu, responseOid, rowNo);
		Object[] newRow = new Object[row.length + 1];
		System.arraycopy(row, 0, newRow, 0, row.length);

		// The entity index is the last two sub-identifiers of the OID;
		// it is stored in an extra column after the row data.
		int oidLength = 2;
		int[] oid = pdu.getVariables().get(0).getOid().getValue();
		int[] index = new int[oidLength];
		System.arraycopy(oid, oid.length - index.length, index, 0,
				index.length);
		_indexPos = newRow.length - 1;
		newRow[_indexPos] = index;
		return newRow;
	}

	protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'F') {
			int[] index = (int[]) _tableModel.getValueAt(_table
					.getSelectedRow(), _indexPos);
			DMDialog detailedDlg = DialogListener.getInstance()
					.dialogAction("ISNS_Entity", index);
			// dialogAction may return null, in which case no title is set.
			if (detailedDlg != null)
				detailedDlg.setTitle(Discover.getDeviceName()
						+ " - "
						+ _tableModel.getValueAt(_table.getSelectedRow(), EID));
		} else {
			super.doIt(ch, e);
		}
	}
}
