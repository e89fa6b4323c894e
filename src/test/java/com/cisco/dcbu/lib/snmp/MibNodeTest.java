package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedInputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** Names and labels of the built MIB (mib.dat), as the screens and logs show variables. */
public class MibNodeTest {

    private static final int[] IF_OPER_STATUS = { 1, 3, 6, 1, 2, 1, 2, 2, 1, 8 };

    @BeforeClass
    public static void loadMib() throws Exception {
        DataInputStream is = new DataInputStream(new BufferedInputStream(
                MibNode.class.getResourceAsStream("/com/cisco/dcbu/lib/mds/mib.dat")));
        MibNode.load(is);
        is.close();
    }

    /** An instance name maps to its OID and back, and a column's neighbours keep their own names. */
    @Test
    public void instanceNamesAndOidsMapBothWays() throws Exception {
        int[] oid = new SnmpOID(IF_OPER_STATUS, 16777216).getValue();
        assertArrayEquals(oid, MibNode.parseName("ifOperStatus.16777216"));
        assertEquals("ifOperStatus.16777216", MibNode.oidToName(oid));
        assertEquals("ifIndex.5", MibNode.oidToName(new SnmpOID("1.3.6.1.2.1.2.2.1.1.5").getValue()));
        assertEquals("sysName.0", MibNode.oidToName("1.3.6.1.2.1.1.5.0"));
        assertEquals(MibNode.get("ifOperStatus"), MibNode.oidToNode(oid));
        try {
            MibNode.parseName("noSuchMibObject.1");
            org.junit.Assert.fail("parsed an unknown descriptor");
        } catch (SnmpException expected) {
        }
    }

    /** An enumerated value reads as its label, through the variable binding as callers read it. */
    @Test
    public void enumeratedValuesReadAsLabels() {
        SnmpOID oid = new SnmpOID(IF_OPER_STATUS, 16777216);
        assertEquals("up", new SnmpVarBind(oid, new SnmpInt(1)).enumValue());
        assertEquals("down", new SnmpVarBind(oid, new SnmpInt(2)).enumValue());
        assertEquals(2, MibEnum.getValue(MibNode.get("ifOperStatus").getEnums(), "down"));
        assertEquals("Unknown: 99", new SnmpVarBind(oid, new SnmpInt(99)).enumValue());
    }
}
