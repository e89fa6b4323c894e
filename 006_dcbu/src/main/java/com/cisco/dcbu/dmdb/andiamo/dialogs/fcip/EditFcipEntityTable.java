/*
 * Edits FCIP entity rows through an EditTable. When built for the tunnel base, every node is read
 * at index {0} and a walk ends on error 21 or when it leaves the first OID's subtree. Before
 * sending, sendPdu adds varbinds so that a change to max bandwidth, min available bandwidth or
 * round-trip time always goes out with the other two values of that row. Alishan devices lose the
 * send-buffer column. The inner table model lets a PMTU cell be edited only when that row's
 * PMTU-enable value is true.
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
    /**
     * Column numbers in the table model. MAXBW, MINBW and TIMESET are adjacent (8, 9, 10), and
     * sendPdu relies on this by using col-1, col+1 and col+2.
     */
    static final int SENDBUFFER = 7, MAXBW = 8, MINBW = 9, TIMESET = 10,
            PMTU_ENABLE = 11, PMTU = 12;

    static final int[] cfmFcipEntityExtTcpMaxBWOid = MibNode.get(
            "cfmFcipEntityExtTcpMaxBW").getOid();
    static final int[] cfmFcipEntityExtTcpMinAvailBWOid = MibNode.get(
            "cfmFcipEntityExtTcpMinAvailBW").getOid();
    static final int[] cfmFcipEntityExtTcpRndTrpTimeEstOid = MibNode.get(
            "cfmFcipEntityExtTcpRndTrpTimeEst").getOid();
    boolean _isTunnelBase;

    public EditFcipEntityTable(String[] vars, boolean isTunnelBase) {
        super(vars);
        _isTunnelBase = isTunnelBase;
    }

    protected int[] getIndexFor(MibNode mibNode, int[] index) {
        if (_isTunnelBase) {
            // In tunnel-base mode the incoming index is ignored and each node is addressed at the
            // single index 0.
            return new int[] { 0 };
        }

        return super.getIndexFor(mibNode, index);
    }

    protected void build() {
        super.build();

        if (DmId.isAlishan(Discover.getSysObjectID())) {
            _table.removeColumn(_table.getColumnModel().getColumn(SENDBUFFER));
        }
    }

    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb,
            boolean isMultiple, SnmpPDU pdu) {
        if (_isTunnelBase) {
            // In tunnel-base mode the walk stops on varbind error 21, or once the returned OID no
            // longer starts with firstOid.
            if (vb.getError() == 21) {
                return true;
            }
            if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) {
                return true;
            }

            return false;
        }

        return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    // a change to max BW, min BW or round-trip time sends the other two
    // values of the same row along with it

    void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid) {
        // Reads the row's index and current value from the model and inserts the varbind at
        // position curr. The cast requires the column to hold an SnmpGauge.
        int[] index = _tableModel.getIndex(row);
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index),
                (SnmpGauge) _tableModel.getValueAt(row, col));
        pdu.getVariables().add(curr, vb);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array changedCells = _tableModel.getChanged();
        int cellCt = changedCells.size();
        // Walks the changed cells from last to first. Varbind positions line up with changed-cell
        // positions, so an insertion at i or i+1 only shifts varbinds of cells already handled.
        for (int i = cellCt - 1; i >= 0; i--) {
            Cell cell = (Cell) changedCells.elementAt(i);

            // For a round-trip time change, the cell just before it is skipped if it is the same
            // row's min bandwidth, because it is already in the PDU; otherwise min bandwidth is
            // inserted. The same check then runs for max bandwidth. For example, changes [MAXBW,
            // TIMESET] in one row give: MinBW inserted at 1, MAXBW skipped, so the PDU holds
            // MaxBW, MinBW, Time.
            if (cell._col == TIMESET) {
                if (i >= 1
                        && ((Cell) changedCells.elementAt(i - 1))._row == cell._row
                        && ((Cell) changedCells.elementAt(i - 1))._col == MINBW) {
                    i--;
                } else {
                    addVb(pdu, i, cell._row, (cell._col - 1),
                            cfmFcipEntityExtTcpMinAvailBWOid);
                }
                if (i >= 1
                        && ((Cell) changedCells.elementAt(i - 1))._row == cell._row
                        && ((Cell) changedCells.elementAt(i - 1))._col == MAXBW) {
                    i--;
                } else {
                    addVb(pdu, i, cell._row, (cell._col - 2),
                            cfmFcipEntityExtTcpMaxBWOid);
                }
            }

            // For a min bandwidth change, round-trip time is inserted right after it. Max
            // bandwidth is inserted before it unless that cell is already the preceding change.
            if (cell._col == MINBW) {
                addVb(pdu, i + 1, cell._row, (cell._col + 1),
                        cfmFcipEntityExtTcpRndTrpTimeEstOid);
                if (i >= 1
                        && ((Cell) changedCells.elementAt(i - 1))._row == cell._row
                        && ((Cell) changedCells.elementAt(i - 1))._col == MAXBW) {
                    i--;
                } else {
                    addVb(pdu, i, cell._row, (cell._col - 1),
                            cfmFcipEntityExtTcpMaxBWOid);
                }
            }

            // A lone max bandwidth change inserts round-trip time and then min bandwidth at i+1.
            // The second insert lands first, giving MaxBW, MinBW, Time.
            if (cell._col == MAXBW) {
                addVb(pdu, i + 1, cell._row, (cell._col + 2),
                        cfmFcipEntityExtTcpRndTrpTimeEstOid);
                addVb(pdu, i + 1, cell._row, (cell._col + 1),
                        cfmFcipEntityExtTcpMinAvailBWOid);
            }
        }

        // The base class sends the PDU only after every bandwidth trio is complete.
        super.sendPdu(pdu);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpFcipTableModel();
    }

    class SnmpFcipTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // A PMTU cell in a data row is active only if that row's PMTU_ENABLE value is a
            // Boolean true. A null value makes it inactive. Rows past _data use the base rule.
            if (col == PMTU && row < EditFcipEntityTable.this._data.size()) {
                Object o = getValueAt(row, PMTU_ENABLE);
                return (o != null && ((Boolean) o).booleanValue());
            } else {
                return super.isCellActive(row, col);
            }
        }
    }
}
