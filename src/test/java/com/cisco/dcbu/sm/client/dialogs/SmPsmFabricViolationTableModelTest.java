/*
 * Checks how a fetched fabric binding violation becomes a table row. The model's MIB nodes are
 * overridden to be its own columns, and its progress updates are turned off. Five varbinds under
 * one index go to addElement, which returns a row holding the peer, the index, the interface cell
 * and the other values. Each value is built so that it can be traced to the cell that shows it.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.model.Switch;

import java.net.InetAddress;

import org.junit.Test;

/** Fabric binding violations fetched from a switch. */
public class SmPsmFabricViolationTableModelTest
{
    @Test
    public void aFetchedViolationFillsItsRow() throws Exception
    {
        MibNodeTest.loadMib();
        String[] vars = {"cpsmFabricBindDenialTimeR1", "cpsmFabricBindDenialDomId", "cpsmFabricBindDeniedReqs",
            "cpsmFabricBindDenialCountR1", "cpsmFabricBindDenialReasonCode"};
        // no fabric is open here, so the row's switch is not found: the table's own columns serve
        SmPsmFabricViolationTableModel model = new SmPsmFabricViolationTableModel(0) {
            protected MibNode[] getMibNodes(Switch s)
            {
                return _mibNodes;
            }

            protected void updateGetProgress()
            {
            }
        };
        model.setAttr(vars, null, 0, false);
        // A three-part index: each varbind's OID is its column's OID followed by these three
        // numbers.
        SnmpOID index = new SnmpOID(new int[] {1, 10, 1});
        VarBindList vbl = new VarBindList();
        // Variable 0 gets the string fc1/1 and every other variable i gets the integer i, so the
        // reason code, i = 4, shows up as (4).
        for (int i = 0; i < vars.length; i++)
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(vars[i]).getOid(), index.getValue()),
                    i == 0 ? (SnmpVar) new SnmpString("fc1/1") : new SnmpInt(i)));
        SnmpPeer peer = new SnmpPeer(InetAddress.getLoopbackAddress());

        Object[] row = model.addElement(vbl, peer, index);
        assertSame(peer, row[0]);
        assertSame(index, row[1]);
        // the interface with the fifth value, the reason code, after it
        assertEquals("fc1/1 (4)", row[SmPsmFabricViolationTableModel.IF_COL]);
        // Column 3 holds 1, the value given to the second variable, cpsmFabricBindDenialDomId.
        assertEquals("1", String.valueOf(row[3]));
    }
}
