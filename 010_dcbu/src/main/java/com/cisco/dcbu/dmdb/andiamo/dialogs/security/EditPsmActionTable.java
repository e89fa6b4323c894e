/*
 * Edits the port security action table and marks CFS changes pending after each send that carries
 * more than clear-autolearn requests. A custom table model makes the "Clear Autolearn If" column
 * editable only while the "Clear Autolearn Action" column holds the interface action.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * Edit PSM Action table.
 */
public class EditPsmActionTable extends EditTable {

    /**
     * Enum value of the clear autolearn action that enables the interface column in isCellActive.
     */
    static final int CLEAR_AUTOLEARN_IF = 2;
    static final int CLEAR_AUTOLEARN_ACTION_COL = 7;
    static final int CLEAR_AUTOLEARN_IF_COL = 8;

    private static final int[] _cpsmPortBindClearAutoLearnDbOid = MibNode.get("cpsmPortBindClearAutoLearnDb").getOid();
    private static final int[] _cpsmPortBindClearAutoLearnIntfOid = MibNode.get("cpsmPortBindClearAutoLearnIntf").getOid();

    public EditPsmActionTable(String[] vars) {
        
        super(vars); 
    }

    protected void buildTable() 
    {
        super.buildTable();
        // Column 5's header is shown over two lines.
        _table.setMultiLineColumn(5, new String[] { "CopyActive", "ToConfig"});
    } 

    protected void sendPdu(SnmpPDU pdu) throws SnmpException 
    {   
        // A thrown SnmpException skips the rest, so pending is marked only after the send
        // succeeds.
        super.sendPdu(pdu);
        //
        // Set the CFS pending bit only if there is a variable other than the clear autolearn ones.
        //
        int i;
        // Scans from the last variable down and stops at the first one outside both
        // clear-autolearn subtrees. A PDU holding only a cpsmPortBindClearAutoLearnDb variable
        // never sets CFS pending; one that also changes any other column sets it once.
        for (i = pdu.getVariables().size() - 1; i >= 0; i--) {
            int[] oid = pdu.getVariables().get(i).getOid().getValue();
            if (!SnmpOID.startsWith(oid, _cpsmPortBindClearAutoLearnDbOid) &&
                    !SnmpOID.startsWith(oid, _cpsmPortBindClearAutoLearnIntfOid)) {
                setCFSPending(getPeer());
                break;
            }
        }
    }

    protected DmTableModel buildTableModel() 
    {
        return new SnmpPsmActionTableModel();
    }

    static class SnmpPsmActionTableModel extends DmTableModel {
        public SnmpPsmActionTableModel() 
        {
            super();
        }

        public boolean isCellActive(int row, int col) {
            if (col == CLEAR_AUTOLEARN_IF_COL) {
                //
                // For "Clear Autolearn If", it's only available if "Clear Autolearn Action" is the interface action.
                //
                Object autoLearnAction = getValueAt(row, CLEAR_AUTOLEARN_ACTION_COL);
                // A null action leaves the column inactive; otherwise only enum value 2 activates
                // it.
                return autoLearnAction != null && ((JnmMibEnum)autoLearnAction).getValue() == CLEAR_AUTOLEARN_IF;
            } else {
                return super.isCellActive(row, col);
            }
        }
    }
}
