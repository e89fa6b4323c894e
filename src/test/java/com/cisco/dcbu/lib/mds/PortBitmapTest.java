package com.cisco.dcbu.lib.mds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpString;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The port and VSAN bitmaps that the port choosers, port set cells and trunk forms read and show.
 */
public class PortBitmapTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        MibNodeTest.loadMib();
    }

    @Test
    public void rangeAcrossCardsCoversEveryPortBetweenItsEnds() throws Exception {
        // Card 1's last port (64, the layout's last) through card 2's port 2, as toString shows it.
        assertEquals("1/64-2/2", PortSet.parse("fc1/64-fc2/2").toString());
    }

    @Test
    public void shortActiveVsanListMarksNoVsanPastItsEnd() {
        // A trunk's active VSANs as a switch may answer them: one byte (VSAN 1), no 4k half.
        byte[] active = PortInterfaceUtil.getInstance(PortInterfaceUtil.FC_TYPE)
                .getVsan(new SnmpString(new byte[] {2}), new SnmpString(new byte[0]), false).getValue();
        byte[] expected = new byte[512];
        expected[0] = 2;
        assertArrayEquals(expected, active);
    }
}
