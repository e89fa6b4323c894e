package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpString;

/** The prohibited-port difference between a FICON port file and the running configuration. */
public class SmFiconPortFileDiffTableModelTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        MibNodeTest.loadMib();
    }

    @Test
    public void differingPortsAreShownAsRangesUpToTheLastPort() {
        SmFiconPortFileDiffTableModel model = new SmFiconPortFileDiffTableModel(null);
        SnmpString file = new SnmpString(new byte[] { 0x00, 0x00 });
        // ports 1 to 3 and 14 to 15 (the last two bits) differ
        SnmpString running = new SnmpString(new byte[] { 0x70, 0x03 });
        assertEquals("1-3,e-f", model.diffProhibitPorts(file, running));
    }
}
