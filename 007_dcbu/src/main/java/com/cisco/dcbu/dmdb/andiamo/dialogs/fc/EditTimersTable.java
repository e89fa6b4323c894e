/*
 * Edits a table with one row of fabric timers per index, and rewrites the SNMP set request before
 * it is sent. sendPdu walks the request's bindings from last to first, pairing each with the
 * changed cell at the same position. When a row's ED_TOV and DS_TOV are both changed and the new
 * DS_TOV is below the old ED_TOV, it moves that pair to the end of the request. For each row it
 * puts one force-flag binding at the front, with bits set for the changed timers. The table model
 * rejects an ED_TOV that is not below its row's DS_TOV.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;

public class EditTimersTable extends EditTable
{

    static final int RATOV = 1;
    static final int DSTOV = 2;
    static final int EDTOV = 3;
    private static final int NETWORK_LATENCY = 4;

    /**
     * Indexed by column: column RATOV sets bit 1, column DSTOV sets bit 3 and column EDTOV sets
     * bit 2.
     */
    int[] _forceFlag = {0, RATOV, EDTOV, DSTOV};

    int[] _vsanFcTimerForceFlagOid = MibNode.get("vsanFcTimerForceFlag").getOid();
    
    public EditTimersTable(String[] vars)
    {
        super(vars);
    }

    /**
     * mibVars must list the RATOV, DSTOV and EDTOV variable names in that order. The dialog
     * appears at most once, at the first changed timer cell; choosing Cancel (option 1) returns
     * false, and with no timer cells it returns true.
     */
    protected boolean validateChanges(Array cells, String[] mibVars, String message)
    {
        String[] options = { "Continue", "Cancel" };
        int[] ratovVar = MibNode.get(mibVars[0]).getOid();
        int[] dstovVar = MibNode.get(mibVars[1]).getOid();
        int[] edtovVar = MibNode.get(mibVars[2]).getOid();
        
        for (int i = 0; i < cells.size(); i++)
        {
            Cell cell = (Cell)(cells.elementAt(i));
            int[] index = _tableModel.getIndex(cell._row);
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);

            if (oid.startsWith(ratovVar) || oid.startsWith(edtovVar) || oid.startsWith(dstovVar))
            {
                if (JOptionPane.showOptionDialog(getParent(), message, getParent().getTitle(),
                                                 JOptionPane.DEFAULT_OPTION,
                                                 JOptionPane.WARNING_MESSAGE,
                                                 null, options, options[0]) == 1)
                    return false;
                else
                    return true;
            }
        }
        return true;
    }

    @Override
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        // Changed cells are assumed to line up index for index with the request's bindings.
        Array changedCells = _tableModel.getChanged();
        Array swapVarBind = new Array();
        Array flagVarBind = new Array();
        int preRow = -1;
        byte[] flagBits = new byte[1];
        SnmpVarBind flagVb = null;
        boolean isCFObjects = false;
        
        // The loop runs from the end so that removing the bindings at i and i-1 leaves the
        // earlier, unvisited bindings where they are.
        for (int i = pdu.getVariables().size()-1; i >= 0; i--)
        {
            SnmpVarBind vb = pdu.getVariables().get(i);
            Cell cell = (Cell)(changedCells.elementAt(i));
            Object[] values = (Object[])(_data.elementAt(cell._row));
            // The slot after the header columns holds each edited cell's original value; it
            // supplies the old ED_TOV, falling back to the current value.
            Object[] changed = (Object[])(values[_tableModel.getHeaders().length]);
            boolean isSwap = false;

            // Any change in columns 0 to 3 marks CFS as pending once the send returns.
            if (cell._col < 4) isCFObjects = true; 
            
            if (cell._col == EDTOV && i > 0)
            {
                int[] index = _tableModel.getIndex(cell._row);
                Cell nextCell = (Cell)(changedCells.elementAt(i-1));
                int[] nextIndex = _tableModel.getIndex(nextCell._row);
                SnmpVarBind nextVb = pdu.getVariables().get(i-1);

                // A pair is formed only when the preceding changed cell is the DS_TOV of the same
                // row index.
                if(nextCell._col == DSTOV && SnmpOID.equals(index, nextIndex))
                {
                    // Example: new DSTOV 4000 and old EDTOV 5000 is a swap, because 4000 < 5000.
                    SnmpVar newDstov = (SnmpVar)_tableModel.getValueAt(cell._row, DSTOV);
                    SnmpVar oldEdtov = (changed[EDTOV] != null ?
                                        (SnmpVar)changed[EDTOV] : (SnmpVar)_tableModel.getValueAt(cell._row, EDTOV));
                    
                    if (isSwap(newDstov, oldEdtov))
                    {
                        swapVarBind.addElement(vb);
                        swapVarBind.addElement(nextVb);
                        // i is decremented here and again by the loop, so the DS_TOV cell is
                        // skipped; its flag bit is set in the swap branch below instead.
                        pdu.removeVarAt(i--);
                        pdu.removeVarAt(i);
                        isSwap = true;
                    }
                }
            }
            
            if (cell._col == RATOV || cell._col == EDTOV || cell._col == DSTOV)
            {
                // A new row closes the previous row's flag binding, which relies on a row's cells
                // being next to each other in the changed list. flagVb is rebuilt with the bits
                // gathered so far, so only its last version for a row is kept.
                if (cell._row != preRow && preRow != -1)
                {
                    flagVarBind.addElement(flagVb);
                    flagBits = new byte[1];
                }
                SnmpString.setBit(flagBits, _forceFlag[cell._col]);
                if (cell._col == EDTOV && isSwap)
                {
                    SnmpString.setBit(flagBits, _forceFlag[DSTOV]);
                }

                flagVb = new SnmpVarBind(new SnmpOID(_vsanFcTimerForceFlagOid,
                                                     _tableModel.getIndex(cell._row)),
                                         new SnmpString(flagBits));
                preRow = cell._row;
            }
        }
        if (flagVb != null)
            flagVarBind.addElement(flagVb);
        // Each flag binding is inserted at index 0, so the flags end up in the reverse order of
        // flagVarBind.
        for (int i = 0; i < flagVarBind.size(); i++)
            pdu.getVariables().add(0, (SnmpVarBind)flagVarBind.elementAt(i));

        // The ED_TOV binding was added before its DS_TOV partner, so each swapped pair is sent
        // with ED_TOV first.
        if (swapVarBind.size() > 0)
        {
            for (int i = 0; i < swapVarBind.size(); i++)
                pdu.addVar((SnmpVarBind)swapVarBind.elementAt(i));
        }
        
        super.sendPdu(pdu);
        if (isCFObjects)
            setCFSPending(getPeer());
    }
    
    boolean isSwap(SnmpVar newDstov, SnmpVar oldEdtov)
    {
        return ((SnmpUnsignedInt)newDstov).getValue() < ((SnmpUnsignedInt)oldEdtov).getValue();
    }
    
    @Override
    protected boolean isSkip(SnmpPDU pdu)
    {
        // skip rows whose index ends in 4094
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        // Only the last sub-identifier of the first binding's OID is examined.
        return oid[oid.length - 1] == 4094;
    }
    
    protected DmTableModel buildTableModel()
    {
        return new SnmpFCTimerTableModel();
    }

    static class SnmpFCTimerTableModel extends DmTableModel
    {
        @Override
        protected SnmpVar getChangedCell(int row, int col) throws Exception
        {
            if (col == EDTOV)
            {
                Object edtov = getValueAt(row, col);
                Object dstov = getValueAt(row, DSTOV);
                // The comparison is strict, so equal values such as ED_TOV 2000 with DS_TOV 2000
                // throw.
                if (((SnmpGauge)edtov).getValue() < ((SnmpGauge)dstov).getValue())
                    return super.getChangedCell(row, col);
                throw new Exception(getHeaders()[col] + " not in range");
            }
            return super.getChangedCell(row, col);
        }
    }
}
// end of file
