/*
 * Edits a table of Fibre Channel timer values and reshapes each SET request before it is sent.
 * validateChanges asks for confirmation once if any changed cell belongs to one of the three timer
 * variables. sendPdu pairs each varbind with the changed cell at the same position. When an EDTOV
 * and DSTOV pair on one row has a new DSTOV below the row's EDTOV value, it moves that pair to the
 * end. It also puts one force-flag varbind per row at the front, sends the request, and marks CFS
 * pending when any of columns 0 to 3 changed.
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
    /**
     * Column positions of the three timers in the table; they also index _forceFlag.
     */
    final static int RATOV = 1;
    final static int DSTOV = 2;
    final static int EDTOV = 3;
    private static final int NETWORK_LATENCY = 4;
        
    /**
     * Maps a column to its force-flag bit: column 1 sets bit 1, column 2 (DSTOV) sets bit 3 and
     * column 3 (EDTOV) sets bit 2; slot 0 is unused.
     */
    int[] _forceFlag = { 0, RATOV, EDTOV, DSTOV };
    /**
     * Base OID of the force-flag object; each flag varbind appends the row index to it.
     */
    int[] _vsanFcTimerForceFlagOid = 
                    MibNode.get("vsanFcTimerForceFlag").getOid();
    
    /**
     * Constructor.
     * 
     * @param	vars	MIB Variable names.
	 */
    public EditTimersTable(String[] vars)
    {
        super(vars);
    }
    
    /**
     * Validates configuration changes before finalizing.
     * 
     * @param   cells       Changed cells.
     * @param   mibVars     Timer MIB variable names.
     * @param   message     Warning message.
     * 
     * @return  True if OK to continue.
     */
    protected boolean validateChanges(Array cells, String[] mibVars, 
            String message)
    {
        // Only option 1 (Cancel) stops the commit; closing the dialog returns -1 and counts as
        // Continue.
        String[] options = { "Continue", "Cancel" };

        // mibVars must hold at least three names, in RATOV, DSTOV, EDTOV order.
        int[] ratovVar = MibNode.get(mibVars[0]).getOid();
        int[] dstovVar = MibNode.get(mibVars[1]).getOid();
        int[] edtovVar = MibNode.get(mibVars[2]).getOid();
        
        for (int i = 0; i < cells.size(); i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            int[] index = _tableModel.getIndex(cell._row);
            // Full instance OID of the changed cell, matched by prefix against each timer's base
            // OID.
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            if (oid.startsWith(ratovVar) || oid.startsWith(edtovVar) ||
                    oid.startsWith(dstovVar))
            {
                if (JOptionPane.showOptionDialog(getParent(), message, 
                            getParent().getTitle(), JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null, 
                            options, options[0]) == 1)
                {
                    return false;
                }
                // The dialog is shown at most once; the first timer cell found decides the result.
                return true;
            }
        }
        return true;
    }

    /**
     * Processes and sends the PDU to the device.
     * 
     * @param	pdu		PDU to send.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        Array changedCells = _tableModel.getChanged();
        Array swapVarBind = new Array();
        Array flagVarBind = new Array();
        int preRow = -1;
        byte[] flagBits= new byte[1];
        SnmpVarBind flagVb=null;
        boolean isCFObjects = false;
        // Walks from the last varbind down, so removing varbinds at i and i-1 never shifts
        // positions still to be visited; varbind i must match changed cell i.
        for (int i = pdu.getVariables().size() - 1; i >= 0; i--)
        {
            SnmpVarBind vb = pdu.getVariables().get(i);
            Cell cell = (Cell)changedCells.elementAt(i);
            Object[] values = (Object[])_data.elementAt(cell._row);
            // The row array holds an extra element after the header columns, a per-column array
            // read here for EDTOV.
            Object[] changed = (Object[])values[_tableModel.getHeaders().length];
            boolean isSwap=false;
            
            // Any change in columns 0 to 3 makes setCFSPending run after the send.
            if(cell._col< 4)
                isCFObjects = true;
            
            // Only an EDTOV cell whose preceding changed cell is DSTOV on the same row is checked;
            // i > 0 keeps i-1 in range.
            if (cell._col == EDTOV && i > 0) 
            {
               int[] index = _tableModel.getIndex(cell._row);

               //Now check for a simultaneous change to DSTOV. 
               Cell nextCell = (Cell)changedCells.elementAt(i-1);
               int[] nextIndex = _tableModel.getIndex(nextCell._row);
               SnmpVarBind nextVb = pdu.getVariables().get(i-1);
               
               if (nextCell._col == DSTOV && SnmpOID.equals(index, nextIndex))
                {                 
                    SnmpVar newDstov = (SnmpVar)_tableModel.getValueAt(cell._row, DSTOV);
                    SnmpVar oldEdtov=(SnmpVar)changed[EDTOV] != null? (SnmpVar)changed[EDTOV] : 
                        (SnmpVar)_tableModel.getValueAt(cell._row, EDTOV);
                    // For example, a new DSTOV of 9000 against an EDTOV of 10000 is a swap, while
                    // 11000 is not and the varbinds stay in place.
                    if(isSwap(newDstov, oldEdtov))
                    {
                        // EDTOV is stored first, then DSTOV, the order in which they are appended
                        // after all other varbinds.
                        swapVarBind.addElement(vb);
                        swapVarBind.addElement(nextVb);
                        // Removes EDTOV at i, then DSTOV at i-1; the loop's own decrement then
                        // skips the DSTOV cell, so its flag bit is set below through isSwap
                        // instead.
                        pdu.removeVarAt(i--);
                        pdu.removeVarAt(i);
                        isSwap = true;
                    }
                }
            } 
            if(cell._col== RATOV || cell._col ==EDTOV || cell._col == DSTOV)
            {
                // Builds one force-flag varbind per row. Bits gather while the row stays the same,
                // and the finished row's varbind is kept when a new row starts; all are put first
                // after the walk. A row's cells must be contiguous.
                if(cell._row != preRow && preRow !=-1)
                {
                       flagVarBind.addElement(flagVb);
                       flagBits = new byte[1];
                }
                // For example, a row with RATOV and EDTOV changed ends with bits 1 and 2 set in
                // one byte.
                SnmpString.setBit(flagBits, _forceFlag[cell._col]);
                if (cell._col==EDTOV && isSwap)
                {
                    SnmpString.setBit(flagBits, _forceFlag[DSTOV]);
                }
                    
                // Rebuilt on every timer cell of the row, so the last one built carries all bits
                // gathered for that row.
                flagVb = new SnmpVarBind(new SnmpOID(
                        _vsanFcTimerForceFlagOid, _tableModel.getIndex(cell._row)),
                                    new SnmpString(flagBits));
                preRow = cell._row;
            }
        }
        // Keeps the flag varbind of the final row, which no row change has flushed.
        if(flagVb!=null)
            flagVarBind.addElement(flagVb);
        // Each insert at 0 pushes earlier ones back, so the flags end up in reverse of the order
        // gathered, all ahead of the timer varbinds.
        for (int i = 0; i < flagVarBind.size(); i++)
            pdu.getVariables().add(0, (SnmpVarBind)flagVarBind.elementAt(i));
        // Swapped pairs go last, each EDTOV ahead of its DSTOV.
        int count = swapVarBind.size();
        if (count > 0)
        {
            for(int i=0; i<count; i++)
                pdu.addVar((SnmpVarBind)swapVarBind.elementAt(i));
        }
        super.sendPdu(pdu);
        if(isCFObjects)
        {
            setCFSPending(getPeer());
        } 
    }
    
    
    /**
     * True when the new DSTOV is strictly below the given EDTOV; both values must be
     * SnmpUnsignedInt or the cast throws.
     */
    boolean isSwap(SnmpVar newDstov, SnmpVar oldEdtov)
    {
        return ((SnmpUnsignedInt)newDstov).getValue() < 
            ((SnmpUnsignedInt)oldEdtov).getValue();       
    }    
 
    /**
     * Checks the PDU to see if it needs to be sent.
     * 
     * @param   pdu     PDU request.
     * 
     * @return  True if the PDU should be skipped.
     */
    protected boolean isSkip(SnmpPDU pdu)
    {
        // The last component of the first varbind's OID is the row's last index part; a row
        // indexed 4094 skips the whole request.
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        return oid[oid.length - 1] == 4094;
    }
    
    /**
     * Create a table model.
     * 
     * @return  Table model.
     */
    protected DmTableModel buildTableModel()
    {
        return new SnmpFCTimerTableModel();
    }
    
    /**
     * Custom table model to verify EDTOV less than DSTOV. 
     */
    static class SnmpFCTimerTableModel extends DmTableModel
    {
        /**
         * Only EDTOV edits are checked, and both cells must be SnmpGauge: EDTOV 2000 with DSTOV
         * 5000 passes, while 2000 with 2000 throws "<header> not in range".
         */
        protected SnmpVar getChangedCell(int row, int col) throws Exception
        {
            if (col == EDTOV)
            {
                Object edtov = getValueAt(row, col);
                Object dstov = getValueAt(row, DSTOV);
                if (((SnmpGauge)edtov).getValue() <
                    ((SnmpGauge)dstov).getValue())
                {
                    return super.getChangedCell(row, col);
                }
                throw new Exception(getHeaders()[col] + 
                                    " not in range");
            }
            return super.getChangedCell(row, col);
        }
    }
}
