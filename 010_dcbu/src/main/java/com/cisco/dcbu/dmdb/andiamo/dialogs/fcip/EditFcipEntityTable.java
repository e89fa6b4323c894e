/*
 * Edits FCIP entity settings in a table whose column positions are fixed by the constants below.
 * On send, a change to any one of max bandwidth, min available bandwidth or round-trip-time
 * estimate pulls the other two values of that row into the set request, so the three always travel
 * together. In tunnel-base mode every row uses index {0}, and a walk ends on varbind error 21 or
 * once a returned OID leaves the first requested column. On Alishan devices the send-buffer column
 * is removed, and the PMTU cell is editable only while that row's PMTU enable is true.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

public class EditFcipEntityTable extends EditTable {

	static final int SENDBUFFER = 7;

	static final int MAXBW = 8;

	static final int MINBW = 9;

	static final int TIMESET = 10;

	static final int PMTU_ENABLE = 11;

	static final int PMTU = 12;

	static final int[] cfmFcipEntityExtTcpMaxBWOid = MibNode.get("cfmFcipEntityExtTcpMaxBW").getOid();

	static final int[] cfmFcipEntityExtTcpMinAvailBWOid = MibNode.get("cfmFcipEntityExtTcpMinAvailBW").getOid();

	static final int[] cfmFcipEntityExtTcpRndTrpTimeEstOid = MibNode.get("cfmFcipEntityExtTcpRndTrpTimeEst").getOid();

	boolean _isTunnelBase;

	public EditFcipEntityTable(String[] vars, boolean isTunnelBase) {
		super(vars);
		_isTunnelBase = isTunnelBase;
	}

	protected int[] getIndexFor(MibNode mibNode, int[] index) {
		if (_isTunnelBase) {
			int rc[] = { 0 };
			return rc;
		}
		return super.getIndexFor(mibNode, index);
	}

	protected void build() {
		super.build();
		/* Remove send-buffer column from the config table on Alishan */
		if (DmId.isAlishan(Discover.getSysObjectID())) {
			// Only the view's column model loses the column, so SENDBUFFER still names the model
			// column.
			_table.removeColumn(_table.getColumnModel().getColumn(SENDBUFFER));
		}
	}

	protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu) {
		if (_isTunnelBase) {
			if (vb.getError() == 21) {
				return true;
			} else if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) {
				return true;
			} else {
				return false;
			}
		}
		return super.isAtEnd(firstOid, vb, isMultiple, pdu);
	}

	/**
	 * Builds a varbind from the row's index and the cell value, which must be an SnmpGauge, and
	 * inserts it at position curr.
	 */
	void addVb(SnmpPDU pdu, int curr, int row, int col, int oid[]) {
		int[] index = _tableModel.getIndex(row);
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index), (SnmpGauge) _tableModel.getValueAt(row, col));
		pdu.getVariables().add(curr, vb);
	}

	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		Array changedCells = _tableModel.getChanged();
		int cellCt = changedCells.size();
		// Walks the changed cells from last to first. Insert positions come from i, so this relies
		// on the pdu holding one varbind per changed cell in the same order. Each branch checks
		// whether the preceding changed cell is the same row's lower bandwidth column, and if so
		// steps i past it instead of adding a duplicate. For example, a change to TIMESET alone
		// yields max BW, min BW, TIMESET starting at i.
		for (int i = cellCt - 1; i >= 0; i--) {
			Cell cell = (Cell) changedCells.elementAt(i);
			if (cell._col == TIMESET) {
				if (i < 1 || ((Cell) changedCells.elementAt(i - 1))._row != cell._row || ((Cell) changedCells.elementAt(i - 1))._col != MINBW) {
					addVb(pdu, i, cell._row, cell._col - 1, cfmFcipEntityExtTcpMinAvailBWOid);
				} else {
					i--;
				}
				if (i < 1 || ((Cell) changedCells.elementAt(i - 1))._row != cell._row || ((Cell) changedCells.elementAt(i - 1))._col != MAXBW) {
					addVb(pdu, i, cell._row, cell._col - 2, cfmFcipEntityExtTcpMaxBWOid);
				} else {
					i--;
				}
			}
			if (cell._col == MINBW) {
				addVb(pdu, i + 1, cell._row, cell._col + 1, cfmFcipEntityExtTcpRndTrpTimeEstOid);
				if (i < 1 || ((Cell) changedCells.elementAt(i - 1))._row != cell._row || ((Cell) changedCells.elementAt(i - 1))._col != MAXBW) {
					addVb(pdu, i, cell._row, cell._col - 1, cfmFcipEntityExtTcpMaxBWOid);
				} else {
					i--;
				}
			}
			// Reached only when max BW is the only one of the three columns changed in that row,
			// because the later branches step over a preceding max-BW cell.
			if (cell._col == MAXBW) {
				addVb(pdu, i + 1, cell._row, cell._col + 2, cfmFcipEntityExtTcpRndTrpTimeEstOid);
				addVb(pdu, i + 1, cell._row, cell._col + 1, cfmFcipEntityExtTcpMinAvailBWOid);
			}
		}
		super.sendPdu(pdu);
	}

	protected DmTableModel buildTableModel() {
		return new SnmpFcipTableModel();
	}

	class SnmpFcipTableModel extends DmTableModel {

		public boolean isCellActive(int row, int col) {
			// Rows past the loaded data fall through to the default rule.
			if (col == PMTU && row < EditFcipEntityTable.this._data.size()) {
				Object o = getValueAt(row, PMTU_ENABLE);
				if (o != null && ((Boolean) o).booleanValue())
					return true;
				return false;
			}
			return super.isCellActive(row, col);
		}
	}
}
