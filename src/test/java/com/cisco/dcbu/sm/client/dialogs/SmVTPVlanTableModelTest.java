package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import org.junit.Test;

/** The trunk ports' VLAN table: the cells that join a VLAN list held in parts. */
public class SmVTPVlanTableModelTest
{
    @Test
    public void theActiveVlanListJoinsItsSecondHalf() throws Exception
    {
        MibNodeTest.loadMib();
        // a row's vars in the table's order; the active second half and the enabled 2k part differ
        String[] vars = {"vlanTrunkPortDynamicState", "vlanTrunkPortDynamicStatus", "vlanTrunkPortNativeVlan",
            "vlanTrunkPortVlansEnabled", "vlanTrunkPortVlansEnabled2k", "vlanTrunkPortVlansEnabled3k",
            "vlanTrunkPortVlansEnabled4k", "vlanTrunkPortVlansActiveFirst2k", "vlanTrunkPortVlansActiveSecond2k"};
        VarBindList row = new VarBindList();
        for (String var : vars)
            row.add(new SnmpVarBind(new SnmpOID(MibNode.get(var).getOid(), 1), new SnmpString(new byte[0])));
        row.getVb(4).setVar(new SnmpString(new byte[] {(byte) 0x40}));
        row.getVb(8).setVar(new SnmpString(new byte[] {(byte) 0x80}));
        SmVTPVlanTableModel model = new SmVTPVlanTableModel(0, false);
        SnmpString active = (SnmpString) model.getCellDisplayString(null, MibNode.get(vars[7]), row, row.getVb(7),
                vars[7], 0, 9, null, 0);
        // the first half's 256 bytes, then the second half's, whose first bit is VLAN 2048
        assertEquals(512, active.getValue().length);
        assertEquals((byte) 0x80, active.getValue()[256]);
    }
}
