/*
 * VRRP table whose model, on devices before 3.0(0), keeps the auth-key column inactive unless the
 * column to its left holds a value not starting with 'n'.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;

public class EditVRRPTable extends EditTable {
	/**
	 * -1 matches no column, so from 3.0(0) on the check never applies.
	 */
	static final int AUTH_KEY = Discover.isSysVersionGreaterThanEqual("3.0(0)") ? -1 : 4;

	public EditVRRPTable(String[] vars) {
		super(vars);
	}

	protected DmTableModel buildTableModel() {
		return new SnmpVRRPTableModel();
	}

	class SnmpVRRPTableModel extends DmTableModel {
		public boolean isCellActive(int row, int col) {
			if (col == AUTH_KEY && row < _data.size()) {
				Object o = getValueAt(row, AUTH_KEY - 1);
				return (o != null && o.toString().charAt(0) != 'n');
			}
			return super.isCellActive(row, col);
		}
	}
}
