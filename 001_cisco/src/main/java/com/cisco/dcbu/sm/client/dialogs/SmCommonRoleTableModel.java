/*
 * Role table model that keeps the role registry in step with the fetched rows, derives the VSAN
 * list from each row's two scope bitmaps, and adds VSAN data to the SET PDU when a first-scope
 * cell changes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmCommonRoleTableModel extends SmTableModel
{
    /**
     * Positions in each row's varbind list; adding _offset gives the matching table column.
     */
    static final int SCOPEENABLE_MIB = 1;
    static final int SCOPE1k_MIB = 2;
    static final int SCOPE2k_MIB = 3;

    // OID prefix of the first role scope; changes to it also update the VSAN list.
    static final int[] _commonRoleScope1Oid = MibNode.get("commonRoleScope1").getOid();

    public Array getTableVars(SnmpPeer[] nodes)
        throws SnmpException
    {
        // The registry is cleared before every fetch, since addElement registers each row's role
        // again.
        SmRoleUtil.getInstance().clearRoles();
        return super.getTableVars(nodes);
    }

    public synchronized Object[] addElement(VarBindList vbl,
                                            SnmpPeer node, 
                                            SnmpOID index)
    {
        SnmpString scope1 = (SnmpString)vbl.getVb(SCOPE1k_MIB).getVar();
        SnmpString scope2 = (SnmpString)vbl.getVb(SCOPE2k_MIB).getVar();
        // Check Scope1k, Scope2k to get the Vsan list
        PortInterfaceUtil.getInstance(4).getVsan(scope1, scope2, true);

        int[] indexOid = index.getValue();
        // The role name comes from the index sub-identifiers from position 1 to the end.
        SmRoleUtil.getInstance().addRole(node, 
            SnmpString.toString(indexOid, 1, indexOid.length));
        
        return super.addElement(vbl, node, index);
    }
    
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
         throws Exception
     {
         SnmpVar changedCellVar = super.processChangedCell(cell, pdu, changedCellOid, index);
         // For any cell under the first scope OID, the VSAN data also goes into the PDU and
         // _fragPduOnByte is set.
         if (changedCellOid.startsWith(_commonRoleScope1Oid))
         {
             PortInterfaceUtil.getInstance(4).addVsan4k2Pdu(pdu, changedCellOid, changedCellVar, index);
             _fragPduOnByte = true;   
         }
         return changedCellVar;

     }
     public boolean isCellActive(int row, int col)
     {
       // The first scope column is editable only when the scope enable column of the same row is
       // true.
       if (col == SCOPE1k_MIB + _offset)
       {
          Object o = getValueAt(row, SCOPEENABLE_MIB + _offset);
          return ((Boolean) o).booleanValue();
       }
       return super.isCellActive(row,col);
     } 
}
