package com.cisco.dcbu.dmdb.andiamo.dialogs.sme;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.ListSelectionModel;

/**
 * Editable table of SME interfaces, walked from _IfIndex. Delete requests use a longer timeout on
 * newer switch versions.
 */
public class EditSMEIfTable extends EditTable {

	// Start index for walking the SME interfaces
	public static int[] _IfIndex = { 301989887 };

	final static int ALIAS = 2;

	final static int ADMINSPEED = 3;

	final static int SPEED = 4;

	final static int ADMIN = 5;

	final static int OPER = 6;

	final static int CAUSE = 7;

	final static int LASTCHANGE = 8;

	int[] _ifColumns = { ALIAS, // 2
			ADMINSPEED, // 3
			SPEED, // 4
			ADMIN, // 5
			OPER, // 6
			CAUSE, // 7
			LASTCHANGE // 8
	};

	// Be more patient with the SME blade
	protected int _smeTimeout = 60 * 1000;

	static final String VER_STR_5_2_6 = "5.2(6)";

	public EditSMEIfTable(String[] vars) {
		super(vars);
	}

	protected int[] getIndex() {
		return _IfIndex;

	}

	/**
	 * The walk ends on error 21, or when the returned OID leaves the requested prefix. It also
	 * ends when the OID's last index is not IfIndexUtil type 18.
	 */
	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		// Error 21: end of the MIB view
		if (vb.getError() == 21) {
			return true;
		}
		int[] oid = vb.getOid().getValue();
		// Ignore the last index in the requested oid.
		int[] newFirstOid = new int[req.length - 1];
		System.arraycopy(req, 0, newFirstOid, 0, newFirstOid.length);

		return !SnmpOID.startsWith(newFirstOid, vb.getOid().getValue())
				|| IfIndexUtil.getType(oid[oid.length - 1]) != 18;
	}

	protected DmTableModel buildTableModel() {
		DmTableModel model = new DmTableModel() {
			public boolean isCellEditable(int row, int col) {
				// Column 4 is always read-only. Other columns follow the base model.
				if (col == 4) {
					return false;
				} else {
					return super.isCellEditable(row, col);
				}
			}
		};

		return model;
	}

	protected void buildTable() {
		super.buildTable();
		// Force single selection
		ListSelectionModel tableListener = _table.getSelectionModel();
		tableListener.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	// Override delete so we can specify a long time-out for the SET
	protected SnmpPDU getDeletePDU(int[] selected) {
		SnmpPDU pdu = super.getDeletePDU(selected);
		// Set new timeout only for versions 5.2(6) and later
		if (Discover.isSysVersionGreaterThanEqual(VER_STR_5_2_6))
			pdu.setTimeout(_smeTimeout);
		return pdu;
	}

}
