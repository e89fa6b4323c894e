/*
 * Multi-indexed table model that shows the allowed-domain-ID bitmap as list text and, when a
 * changed cell is saved, parses that text back into a bitmap. All other columns use the parent's
 * display and change handling.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class SmDmIdsTableModel extends SmMultiIndexedTableModel {

    /**
     * OID looked up once per instance and used as a prefix match for changed cells.
     */
    final int _dmAllowedDomainIDListOid[] = MibNode.get("dmAllowedDomainIDList").getOid();

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var,
            int row, int col, SnmpOID index, int indexOfVbl) {
        //Show the allowed domain ID bitmap as a list string
        if (var.startsWith("dmAllowedDomainIDList")) {
            return SnmpBitmap.toString(((SnmpString) vb.getVar()).getValue(), false);
        } else {
            return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
        }        
    }
    
    protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int [] index) throws Exception {
        if (changedCellOid.startsWith(_dmAllowedDomainIDListOid)) {
            Object o = getValueAt(row, col);   
            // The cell must hold a String; it is parsed into a fresh 32-byte array with the flags
            // and bound shown.
            byte b[] = SnmpBitmap.parse((String) o, false, new byte[32], true, 239);
            return new SnmpBitmap(b);
         }
        else
            return super.getChangedCellVar(row, col, changedCellOid, index);
    }        
}
