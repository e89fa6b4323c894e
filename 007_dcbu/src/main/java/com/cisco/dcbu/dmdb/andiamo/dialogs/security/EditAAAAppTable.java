/*
 * Reorders a set request so that some rows' var binds go out last. sendPdu walks the PDU's var
 * binds in step with the table model's changed cells, and tells rows apart with the model's row
 * index arrays and isSameIndex. The var binds it picks are removed in place and collected in
 * order. They are appended after the ones that stay, and the result goes to the inherited sendPdu.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

public class EditAAAAppTable extends EditTable {

    int LOCAL = 2;
    int TRIVIAL = 3;
    /**
     * Column number dividing string columns (LIST and below) from integer columns (above LIST)
     * when sendPdu reads values.
     */
    int LIST = 1;

    /**
     * Creates a new instance of EditAAAAppTable
     */
    public EditAAAAppTable(String[] vars) {
        super(vars);
    }

    /**
     * Sends changes to the server. When the first changed value of a row is
     * empty or 2, moves that row's var binds to the end of the PDU, with the
     * following set value first, before sending.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array changedCells = _tableModel.getChanged();
        Array swapVarBind = new Array();
        // Row index of the var bind seen on the previous pass; null on the first pass, so the
        // first var bind always counts as first for its row.
        int[] index = null;
        int shift = 0;
        // Expects the changed cells to line up with the PDU's var binds, so position i in the PDU
        // names the cell at position i + shift, shift counting the var binds moved out so far.
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            Cell cell = (Cell) changedCells.elementAt(i + shift);
            boolean firstForIndex = true;
            if (null != index) {
                int[] tempIndex = _tableModel.getIndex(cell._row);
                if (isSameIndex(index, tempIndex)) {
                    firstForIndex = false;
                }
            }
            index = _tableModel.getIndex(cell._row);
            int firstCompare = 0;
            // A blank or whitespace-only string maps to 2, so it takes the same path as an integer
            // value of 2; any other string maps to 1.
            if (cell._col > LIST) {
                firstCompare = ((SnmpInt) vb.getVar()).getValue();
            } else {
                String stringVal = ((SnmpString) vb.getVar()).toString();
                firstCompare = (null != stringVal && !"".equals(stringVal.trim())) ? 1 : 2;
            }
            if (firstCompare == 2) {
                // Only a row's first changed value, with at least one var bind after it, can start
                // a move, and only when the next var bind is from the same row.
                if (firstForIndex && i != pdu.getVariables().size() - 1) {
                    SnmpVarBind vbNext = pdu.getVariables().get(i + 1);
                    Cell nextCell = (Cell) changedCells.elementAt(i + 1 + shift);
                    Cell secondCell = null;
                    SnmpVarBind vbSecond = null;
                    int[] secondIndex = null;
                    if (i != pdu.getVariables().size() - 2) {
                        vbSecond = pdu.getVariables().get(i + 2);
                    }
                    if (vbSecond != null) {
                        secondCell = (Cell) changedCells.elementAt(i + 2 + shift);
                        secondIndex = _tableModel.getIndex(secondCell._row);
                    }
                    int[] nextIndex = _tableModel.getIndex(nextCell._row);
                    if (isSameIndex(index, nextIndex)) {
                        int valueToCompare = 0;
                        if (nextCell._col > LIST) {
                            valueToCompare = ((SnmpInt) vbNext.getVar()).getValue();
                        } else {
                            String stringVal = ((SnmpString) vbNext.getVar()).toString();
                            // Unlike the first value, a blank string here maps to 0, so it never
                            // matches 1.
                            valueToCompare = (null != stringVal && !"".equals(stringVal.trim())) ? 1 : 0;
                        }
                        // Example: a row changes column 1 to a blank string and column 2 to
                        // integer 1; firstCompare is 2 and valueToCompare is 1, so the integer var
                        // bind and then the blank one move to the end of the PDU.
                        if (valueToCompare == 1) {
                            swapVarBind.addElement(vbNext);
                            swapVarBind.addElement(vb);
                            pdu.removeVarAt(i + 1);
                            pdu.removeVarAt(i);
                            if (vbSecond != null && isSameIndex(secondIndex, index)) {
                                swapVarBind.addElement(vbSecond);
                                // the two removals above shifted vbSecond down to i
                                pdu.removeVarAt(i);
                                shift += 3;
                                // After k removals at i, position i names changed cell i + old
                                // shift + k; stepping i back makes the loop increment return to
                                // the same position.
                                i = i - 1;
                            } else {
                                shift += 2;
                                i = i - 1;
                            }
                        } else {
                            // When the next value is not 1, the row moves only if a third var bind
                            // from the same row follows, and the three go in reverse order.
                            if (vbSecond != null && isSameIndex(secondIndex, index)) {
                                swapVarBind.addElement(vbSecond);
                                swapVarBind.addElement(vbNext);
                                swapVarBind.addElement(vb);
                                pdu.removeVarAt(i + 2);
                                pdu.removeVarAt(i + 1);
                                pdu.removeVarAt(i);
                                shift += 3;
                                i = i - 1;
                            }
                        }
                    }
                }
            }
        }
        if(swapVarBind.size() > 0){
            for(int i = 0; i < swapVarBind.size(); i++){
                pdu.addVar((SnmpVarBind)swapVarBind.elementAt(i));
            }
        }
        super.sendPdu(pdu);
    }

    /**
     * Indexes match only when both are non-null, of equal length and equal element by element; a
     * null side counts as a different row.
     */
    private boolean isSameIndex(int[] first, int[] second) {
        if (null == first || null == second) {
            return false;
        } else {
            if (first.length != second.length) {
                return false;
            }
            for (int i = 0; i < first.length; i++) {
                if (first[i] != second[i]) {
                    return false;
                }
            }
            return true;
        }
    }
}
