package com.cisco.dcbu.lib.jnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How a WWN is read from text and shown to the user, by its vendor where the vendor is known.
 */
public class WwnTest {

    private static final String SWITCH = "20:00:00:05:30:00:12:34";

    @Test
    public void textParsesToOneWwnAndSortsUnsigned() {
        Wwn colon = new Wwn(SWITCH);
        Wwn plain = new Wwn("2000000530001234");
        assertEquals(colon, plain);
        assertEquals(colon.hashCode(), plain.hashCode());
        assertEquals(SWITCH, colon.toHexString(true));
        assertTrue(new Wwn("80:00:00:00:00:00:00:00").compareTo(new Wwn("7f:ff:ff:ff:ff:ff:ff:ff")) > 0);
        assertTrue(colon.compareTo(new Wwn("20:00:00:05:30:00:12:35")) < 0);
    }

    @Test
    public void displayNamesTheVendorByTheWwnFormat() {
        byte[] sw = new Wwn(SWITCH).getValue();
        assertEquals(0x000530, WwnDictionary.getVendorId(sw));
        assertEquals("Cisco_" + SWITCH, WwnDictionary.get(sw, true, true));
        assertEquals("Cisco_00:12:34", WwnDictionary.get(sw, true, false));
        // a port WWN keeps its first two bytes in front of the vendor
        assertEquals("20:45 Cisco 00:12:34", WwnDictionary.get(new Wwn("20:45:00:05:30:00:12:34").getValue(), true, false));
        // IEEE registered (NAA 5): the vendor id straddles the nibbles of bytes 0-3
        byte[] ibm = new Wwn("50:05:07:63:0a:12:34:56").getValue();
        assertEquals(WwnDictionary.IBM, WwnDictionary.getVendorId(ibm));
        assertEquals(WwnDictionary.getVendor(ibm) + " 3:0a:12:34:56", WwnDictionary.get(ibm, true, false));
        // rule-based display off, or a WWN of an unknown vendor: the plain hex
        assertEquals(SWITCH, WwnDictionary.get(sw, false, true));
        assertEquals("21:00:00:ff:ff:f0:00:01", WwnDictionary.get(new Wwn("21:00:00:ff:ff:f0:00:01").getValue(), true, false));
        assertEquals("unknown", WwnDictionary.get(new byte[6], true, false));
    }
}
