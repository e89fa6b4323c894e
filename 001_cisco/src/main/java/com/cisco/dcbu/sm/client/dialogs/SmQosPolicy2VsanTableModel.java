/*
 * Shows cells whose variable name starts with cdsmDataPathClfrStart as a number taken from their
 * OID value, and leaves every other cell to the base SmTableModel.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmQosPolicy2VsanTableModel extends SmTableModel
{
    public SmQosPolicy2VsanTableModel() {}

    public Object getCellDisplayString(SnmpPeer peer, MibNode node, VarBindList vbl,
            SnmpVarBind vb, String name, int row, int col, SnmpOID instance, int indexInPdu)
    {
        if(name.startsWith("cdsmDataPathClfrStart"))
        {
            // The cell's value is an OID, and only its final sub-identifier is shown, so an OID
            // ending in .3.12 displays as 12.
            int[] dpc = ((SnmpOID)vb.getVar()).getValue();
            return new Integer(dpc[dpc.length - 1]);
        }
        return super.getCellDisplayString(
            peer, node, vbl, vb, name, row, col, instance, indexInPdu);
    }
}
