package com.cisco.dcbu.lib.jnm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * The ifIndex layout the device manager and the server read ports by: names to ifIndexes and back,
 * and a port's fabric WWN to its ifIndex and back.
 */
public class IfIndexUtilTest {

    /** fc2/5: type 1 in the top byte, zero-based card in bits 19-23, zero-based port in bits 12-18. */
    private static final int FC2_5 = 0x01000000 + (1 << 19) + (4 << 12);

    private static final byte[] SWITCH_WWN = {0x20, 0x00, 0x00, 0x05, 0x30, 0x00, 0x12, 0x34};

    @Test
    public void interfaceNamesAndIfIndexesConvertBothWays() {
        assertEquals(FC2_5, IfIndexUtil.nameToIfIndex("fc2/5"));
        assertEquals(FC2_5, IfIndexUtil.nameToIfIndex(2, 5, IfIndexUtil.FC_TYPE));
        assertEquals("fc2/5", IfIndexUtil.ifIndexToName(FC2_5));
        assertEquals(1, IfIndexUtil.ifIndex2Card(FC2_5));
        assertEquals(4, IfIndexUtil.ifIndex2Port(FC2_5));
        assertEquals("fc16/48", IfIndexUtil.ifIndexToName(IfIndexUtil.nameToIfIndex("fc16/48")));

        int channel = IfIndexUtil.nameToIfIndex("channel5");
        assertEquals(0x04000004, channel);
        assertEquals("channel5", IfIndexUtil.ifIndexToName(channel));
        assertEquals("channel5.2", IfIndexUtil.ifIndexToName(IfIndexUtil.nameToIfIndex("channel5.2")));

        assertEquals(0x05000000, IfIndexUtil.nameToIfIndex("mgmt0"));
        assertEquals("mgmt0", IfIndexUtil.ifIndexToName(0x05000000));

        assertEquals("ivr 3:4", IfIndexUtil.ifIndexToName(IfIndexUtil.nameToIfIndex("ivr 3:4")));
        // a breakout port past the 48 fixed ports of the 128-port N5K
        int breakout = IfIndexUtil.nameToIfIndexForN5K("Ethernet1/49/2",
                new int[] {FRUConstants.N5K_C56128P_FixedModule});
        assertEquals("Ethernet1/49/2", IfIndexUtil.ifIndexToNameForN5K(breakout, FRUConstants.N5K_C56128P));

        try {
            fail("parsed " + IfIndexUtil.nameToIfIndex("fc2"));
        } catch (IllegalArgumentException expected) {
            // no slash: not an interface name
        }
    }

    @Test
    public void fabricWwnAndIfIndexRoundTrip() {
        byte[] fwwn = IfIndexUtil.ifIndex2wwn(FC2_5, SWITCH_WWN, false);
        // card 1 and port 5 packed into the first two bytes, the switch's own bytes after them
        assertArrayEquals(new byte[] {0x20, 0x45, 0x00, 0x05, 0x30, 0x00, 0x12, 0x34}, fwwn);
        assertEquals(FC2_5, IfIndexUtil.ifWwn2IfIndex(fwwn));
        assertArrayEquals(SWITCH_WWN, IfIndexUtil.ifWwn2SwWwn(fwwn));

        int channel = IfIndexUtil.nameToIfIndex("channel5");
        byte[] pcWwn = IfIndexUtil.ifIndex2wwn(channel, SWITCH_WWN, false);
        assertEquals(channel, IfIndexUtil.ifWwn2IfIndex(pcWwn));
        // an end port never resolves to a port channel
        assertEquals(-1, IfIndexUtil.ifWwn2IfIndex(pcWwn, true));
        assertEquals(-1, IfIndexUtil.ifWwn2IfIndex(new byte[6]));
    }

    @Test
    public void vfcWwnCarriesTheSwitchMacPlus63() {
        byte[] sw = {0x20, 0x00, 0x00, 0x05, 0x30, (byte) 0xab, 0x12, 0x34};
        // vfc10: id in the second byte, the switch's vendor id, then its MAC base 0xab1234 + 63
        assertArrayEquals(new byte[] {0x20, 0x0a, 0x00, 0x05, 0x30, (byte) 0xab, 0x12, 0x73},
                IfIndexUtil.ifIndex2wwn(IfIndexUtil.VFC_IFINDEX | 10, sw, false));
    }
}
