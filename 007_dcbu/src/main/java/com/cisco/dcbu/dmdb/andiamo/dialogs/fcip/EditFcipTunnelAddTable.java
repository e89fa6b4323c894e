/*
 * Edit table for adding FCIP tunnels. It ensures the control and data QOS fields are always set
 * together. When only one of the pair changed, sendPdu inserts a varbind for the other, using its
 * current table value, before handing the PDU to the parent. The inner model enables the timestamp
 * tolerance and buffer size columns only when the switch they depend on is true. It also wraps the
 * ifIndex column with FICON information and accepts a zero buffer size without further checks.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

/**
 * EditTable for fcip tunnel add.
 */
public class EditFcipTunnelAddTable extends EditTable {
    static final int TIMESTAMP_ENABLE = 2;
    static final int TIMESTAMP_TOL = 3;
    /**
     * QOSCTL and QOSDATA must stay adjacent; sendPdu reaches the partner with col - 1 and col + 1.
     */
    static final int QOSCTL = 6;
    static final int QOSDATA = 7;
    static final int IP_COMP = 8;
    static final int TAPE_ACCELERATOR = 10;
    static final int BUFFER_SIZE = 11;
    /**
     * Resolved once when the class loads; addVb appends a row index to these.
     */
    static final int[] cfmFcipLinkExtCntrlQOSFieldOid
            = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    static final int[] cfmFcipLinkExtDataQOSFieldOid
            = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();

    MibEnum  _enumsIpComp_2_0[];

    public EditFcipTunnelAddTable(String vars[]) {
        super(vars);
    }

    /**
     * Builds the OID from the column OID plus the row's index, casts the current cell value to
     * SnmpGauge, and inserts the varbind at position curr.
     */
    void addVb(SnmpPDU pdu, int curr, int row, int col, int oid[]) {
        int index[] = _tableModel.getIndex(row);
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index),
                (SnmpGauge) _tableModel.getValueAt(row, col));
        pdu.getVariables().add(curr, vb);
    }

    protected void sendPdu(SnmpPDU pdu)
            throws SnmpException {
        Array changedCells = _tableModel.getChanged();
        int cellCt = changedCells.size();
        // Walks backwards so inserting at i or i + 1 never shifts cells not yet visited; assumes
        // varbind order matches changedCells order.
        for (int i = cellCt - 1; i >= 0; i--) {
            Cell cell = (Cell) changedCells.elementAt(i);

            // if changed cell is QOSDATA...
            if (cell._col == QOSDATA) {
                // ... but QOSCTL is already in changed PDU, continue to next index...
                if (i >= 1
                        && ((Cell) changedCells.elementAt(i - 1))._row == cell._row
                        && ((Cell) changedCells.elementAt(i - 1))._col == QOSCTL) {
                    // Both halves are present, so the QOSCTL cell is skipped too. Changed cells
                    // [(r,6),(r,7)] add nothing.
                    i--;
                }else {
                    // add a PDU for QOSCTL here
                    addVb(pdu, i, cell._row, cell._col - 1, cfmFcipLinkExtCntrlQOSFieldOid);
                }
            }

            // if changed cell is QOSCTL, add a PDU for QOSDATA here
            if (cell._col == QOSCTL) {
                // A QOSCTL cell reaching this point has no data partner after it, so one is
                // inserted at i + 1.
                addVb(pdu, i + 1, cell._row, cell._col + 1, cfmFcipLinkExtDataQOSFieldOid);
            }
        }

        super.sendPdu(pdu);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpFcipAddTableModel();
    }

    class SnmpFcipAddTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {

            // Rows at or past _data.size() skip both rules and use the parent's answer.
            if (row < EditFcipTunnelAddTable.this._data.size()) {
                // cFmEditFcipLinkTimestampTol is enabled only if cFmEditFcipLinkTimestampEnable is True
                if (col == TIMESTAMP_TOL) {
                    Object o = getValueAt(row, TIMESTAMP_ENABLE);
                    // Editable only when the switch cell is a true Boolean; null disables it.
                    return (o != null && ((Boolean) o).booleanValue());
                }

                // BUFFER_SIZE is enabled only if cFmEditFcipLinkTapeAccelerator is True
                if (col == BUFFER_SIZE) {
                    Object o = getValueAt(row, TAPE_ACCELERATOR);
                    return (o != null && ((Boolean) o).booleanValue());
                }
            }

            return super.isCellActive(row, col);
        }

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
            if (var.equals("cfmFcipLinkIfIndex")) {
                       try {
                           // Wraps the ifIndex with FICON data for display; if getIfIndexIf
                           // throws, the cell is null.
                           return new InterfaceIndexWithFicon((SnmpInt) v, getIfIndexIf(0),
                                   EditFcipTunnelAddTable.this.getPeer());
                       } catch (SnmpException ex) { //ignore
                           return null;
                       }
            }else {
                return super.toCell(mibNode, v, var, row);
            }
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col)
                throws Exception {

            // a buffer size of 0 is accepted as is
            if (col == BUFFER_SIZE) {
                // Zero returns before the parent's check; any other value is checked by
                // super.checkCell.
                if (((SnmpUnsignedInt) v).getValue() == 0) {
                    return v;
                }
            }
            return super.checkCell(v, mibNode, name, row, col);
        }
    }
}
