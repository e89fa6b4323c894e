/*
 * Recognizes node WWNs from several storage-array families by fixed byte patterns, in most cases
 * combined with a vendor id from WwnDictionary, and turns the matching port WWN into a readable
 * label. Each family pairs a boolean is...NWwn check with a translate...PWwn builder. Only the
 * checks test for null and an 8-byte length, so callers run a check first and translate only on a
 * match. The translators index hex digits 0 to 15 of SnmpString.toHexString(pWwn, 0, 8, false).
 * main shows the intended check-then-translate chain.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;

public class WwnUtil {
	
	/**
	 *========================================================================
	 *
	 * IBM SHARK (2105): Node and Port WWNs do not follow any standard, the
	 *	 port is derived from byte 5 of the port WWN using the tables below.
	 *
	 *========================================================================
	 */
	
	private static final int[] IBM_SHARK_FCHBA_PORT = {
		196, 195, 194, 193, 204, 203, 202, 201, 
		200, 199, 198, 197, 208, 207, 206, 205};
	
	/**
	 * Each entry here is paired with the FC HBA entry at the same index and gets the same HB/S
	 * label, ending in "1". Each entry of the second ESCON table is the matching entry here plus
	 * one and ends in "2".
	 */
	private static final int[] IBM_SHARK_ESCON_PORT1 = {
		0, 4, 8, 12, 32, 36, 40, 44, 
		128, 132, 136, 140, 160, 164, 168, 172};
	
	private static final int[] IBM_SHARK_ESCON_PORT2 = {
		1, 5, 9, 13, 33, 37, 41, 45, 
		129, 133, 137, 141, 161, 165, 169, 173};
	
	public static boolean isIBMStorage_Shark_NWwn (byte[] nWwn)
	{
	    if (nWwn == null || nWwn.length != 8) return false;
		// Byte 5 must be 0xc0 and the vendor id must equal the fixed value below.
		int p = nWwn[5] & 0xff;
		return (p == 0xc0 && WwnDictionary.getVendorId(nWwn) == 20598);
	}
	
	public static String translateIBMStorage_Shark_PWwn (byte[] pWwn)
	{
	    String port = "Unknown_Port";
	    // No null or length check here, so a pWwn shorter than 8 bytes throws at this index or in
	    // toHexString.
	    int p = pWwn[5] & 0xff;
		boolean found = false;
		int i;
		
		// Check if FC HBA port
		for (i = 0; i < IBM_SHARK_FCHBA_PORT.length; i++)
		{
			if (p == IBM_SHARK_FCHBA_PORT[i])
			{
				// The table index i gives adapter i/4+1 and slot i%4+1. For example, byte 5 = 0xC6
				// (198) is index 10, which gives HB3-S31.
				port = "HB" + (i / 4 + 1) + "-S" + (i % 4 + 1) + "1";
				found = true;
				break;
			}
		}
		
		// Check if ESCON port
		if (!found)
		{
			for (i = 0; i < IBM_SHARK_ESCON_PORT1.length; i++)
			{
				if (p == (IBM_SHARK_ESCON_PORT1[i]))
				{
					port = "HB" + (i / 4 + 1) + "-S" + (i % 4 + 1) + "1";
					found = true;
					break;
				}
			}
		}

		// If two ports are used for ESCON (e.g. HB1-S11, HB1-S12)
		if (!found)
		{
			for (i = 0; i < IBM_SHARK_ESCON_PORT2.length; i++)
			{
				if (p == (IBM_SHARK_ESCON_PORT2[i]))
				{
					port = "HB" + (i / 4 + 1) + "-S" + (i % 4 + 1) + "2";
					found = true;
					break;
				}
			}
		}
		
		String s = SnmpString.toHexString(pWwn, 0, 8, false);
		
		// Hex digits 12 to 15 are bytes 6 and 7. The port part stays "Unknown_Port" if byte 5 is
		// in none of the three tables.
		return "IBM2105-"+s.substring(12, 16)+"-"+port;
	}

	/**
	 *========================================================================
	 *
	 * IBM DS4K
	 *
	 *========================================================================
	 */	
	public static boolean isIBMStorage_DS4K_NWwn (byte[] nWwn, byte[] pWwn)
	{
	    if (nWwn == null || nWwn.length != 8 || pWwn == null || pWwn.length != 8) return false;
		int p1 = nWwn[1] & 0xff;
		int p2 = pWwn[1] & 0xff;
		// Node byte 1 must be 2, 4 or 6, and the whole port byte 1 must be below 0x10. The DS4800
		// check requires the opposite for the port byte, so one pair can pass at most one of the
		// two.
		return ((p1 == 2 || p1 == 4 || p1 == 6) && p2 < 0x10 && WwnDictionary.getVendorId(nWwn) == 41144);
	}
	
	public static String translateIBMStorage_DS4K_PWwn (byte[] pWwn, byte[] nWwn)
	{
		String ctlr = "Unknown_Controller";
		
		String s1 = SnmpString.toHexString(pWwn, 0, 8, false);
		String s2 = SnmpString.toHexString(nWwn, 0, 8, false);

        char y1 = s1.charAt(15);
		char y2 = s2.charAt(15);

		// Digit 3 is the low nibble of port byte 1. Even values 2, 4 and 6 mean controller A, odd
		// values 3, 5 and 7 mean B.
		char z = s1.charAt(3);

		if (z == '2' || z == '4' || z == '6')
		{
			ctlr = "A";
		}
		else if (z == '3' || z == '5' || z == '7')
		{
			ctlr = "B";
		}
		
		// Port number is the offset of the last port WWN digit from the node WWN
		int port = (Character.digit(y1, 16) - Character.digit(y2, 16) + 16) % 16;
 		// Digits 10 to 14 are the last five digits before the final one. For main's port WWN this
 		// gives "IBMDS4000-12345-B1".
 		return "IBMDS4000-"+s1.substring(10,15)+"-"+ctlr+port;
	}

	/**
	 *========================================================================
	 *
	 * IBM DS4800
	 *
	 *========================================================================
	 */
	public static boolean isIBMStorage_DS4800_NWwn (byte[] nWwn, byte[] pWwn)
	{
	    if (nWwn == null || nWwn.length != 8 || pWwn == null || pWwn.length != 8) return false;
		int p1 = nWwn[1] & 0xff;
		// Only the high nibble of port byte 1 is kept, so a value of 0x10 or more means that
		// nibble is nonzero.
		int p2 = pWwn[1] & 0xf0;
		return (p1 == 4 && p2 >= 0x10 && WwnDictionary.getVendorId(nWwn) == 41144);
	}

	public static String translateIBMStorage_DS4800_PWwn (byte[] pWwn)
	{
		String ctlr = "Unknown_Controller";
		
		String s = SnmpString.toHexString(pWwn, 0, 8, false);

		// Digit 2, the high nibble of port byte 1, is used unchanged as the port character. Digit
		// 3 selects the controller.
		char port = s.charAt(2);
		char z = s.charAt(3);

		if (z == '4')
		{
			ctlr = "A";
		}
		else if (z == '5')
		{
			ctlr = "B";
		}
		
		// The suffix is the last three bytes as six hex digits.
		return "IBMDS4800-"+s.substring(10,16)+"-"+ctlr+port;
	}
	
	/**
	 *========================================================================
	 *
	 * IBM DS8K
	 *
	 *========================================================================
	 */

	public static boolean isIBMStorage_DS8K_NWwn (byte[] nWwn)
	{
	    if (nWwn == null || nWwn.length != 8) return false;
        int p1 = nWwn[5] & 0xff;
        // Node byte 5 must be 0xff, and the high nibble of byte 6 must be 0xc.
        int p2 = nWwn[6] & 0xf0;
        return (p1 == 0xff && p2 == 0xc0 && WwnDictionary.getVendorId(nWwn) == 20598);
	}

	// Hex digits 10 and 11 of the port WWN select rack, I/O enclosure and slot;
	// digit 12 selects the port.
	public static String translateIBMStorage_DS8K_PWwn (byte[] pWwn)
	{
		String rack = "Unknown";
		String encl = "Unknown";
		String slot = "Unknown";
		String port = "Unknown";
		
		String s = SnmpString.toHexString(pWwn, 0, 8, false);

		char y1 = s.charAt(10);
		char y2 = s.charAt(11);
		char y3 = s.charAt(12);

		// Leading digits 0 and 1 give rack R1, and 2 and 3 give R2. Even values give XI1/XI2 and
		// odd values give XI3/XI4. Second digits 0 to 4 pick the lower enclosure and 8 to C the
		// upper. For example, "09" gives R1, XI2, S2.
		if (y1 == '0')
		{
			rack = "R1";
			switch (y2)
			{
				case '0': encl = "XI1"; slot = "S1"; break;
				case '1': encl = "XI1"; slot = "S2"; break;
				case '3': encl = "XI1"; slot = "S4"; break;
				case '4': encl = "XI1"; slot = "S5"; break;
				case '8': encl = "XI2"; slot = "S1"; break;
				case '9': encl = "XI2"; slot = "S2"; break;
				case 'B': encl = "XI2"; slot = "S4"; break;
				case 'C': encl = "XI2"; slot = "S5"; break;
				// Second digits 2, 5 to 7, A and D to F leave the enclosure and slot as "Unknown".
				default: break;
			}
		}
		else if (y1 == '1')
		{
			rack = "R1";
			switch (y2)
			{
				case '0': encl = "XI3"; slot = "S1"; break;
				case '1': encl = "XI3"; slot = "S2"; break;
				case '3': encl = "XI3"; slot = "S4"; break;
				case '4': encl = "XI3"; slot = "S5"; break;
				case '8': encl = "XI4"; slot = "S1"; break;
				case '9': encl = "XI4"; slot = "S2"; break;
				case 'B': encl = "XI4"; slot = "S4"; break;
				case 'C': encl = "XI4"; slot = "S5"; break;
				default: break;
			}
		}
		else if (y1 == '2')
		{
			rack = "R2";
			switch (y2)
			{
				case '0': encl = "XI1"; slot = "S1"; break;
				case '1': encl = "XI1"; slot = "S2"; break;
				case '3': encl = "XI1"; slot = "S4"; break;
				case '4': encl = "XI1"; slot = "S5"; break;
				case '8': encl = "XI2"; slot = "S1"; break;
				case '9': encl = "XI2"; slot = "S2"; break;
				case 'B': encl = "XI2"; slot = "S4"; break;
				case 'C': encl = "XI2"; slot = "S5"; break;
				default: break;
			}
		}
		else if (y1 == '3')
		{
			rack = "R2";
			switch (y2)
			{
				case '0': encl = "XI3"; slot = "S1"; break;
				case '1': encl = "XI3"; slot = "S2"; break;
				case '3': encl = "XI3"; slot = "S4"; break;
				case '4': encl = "XI3"; slot = "S5"; break;
				case '8': encl = "XI4"; slot = "S1"; break;
				case '9': encl = "XI4"; slot = "S2"; break;
				case 'B': encl = "XI4"; slot = "S4"; break;
				case 'C': encl = "XI4"; slot = "S5"; break;
				default: break;
			}
		}
		
		switch (y3)
		{
			case '0': port = "1"; break;
			case '4': port = "2"; break;
			case '8': port = "3"; break;
			case 'C': port = "4"; break;
			default: break;
		}
 		// Slot and port are joined with no separator. For example, digits "09" then 4 give
 		// "...-R1-XI2-S22", followed by hex digits 13 to 15.
 		return "IBM2107-"+s.substring(13,16)+"-"+rack+"-"+encl+"-"+slot+port;
	}

	/**
	 *========================================================================
	 *
	 * IBM DS6K
	 *
	 *========================================================================
	 */
	private static final int[] IBM_DS6K_UC_PORT = {
		0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};

	private static final int[] IBM_DS6K_LC_PORT = {
		0x80, 0x81, 0x82, 0x83, 0x84, 0x85, 0x86, 0x87};

	public static boolean isIBMStorage_DS6K_NWwn (byte[] nWwn)
	{
	    if (nWwn == null || nWwn.length != 8) return false;
		int p1 = nWwn[5] & 0xff;
		boolean ret = false;
		// A byte 5 of 0xfe needs the vendor id. A byte 5 of 0xff is accepted whenever the DS8K
		// check fails, with no vendor test of its own.
		if (p1 == 0xfe && WwnDictionary.getVendorId(nWwn) == 20598)
		{
			ret = true;
		}
		else if (p1 == 0xff)
		{
			ret = !isIBMStorage_DS8K_NWwn (nWwn);
		}
		
		return ret;
	}

	public static String translateIBMStorage_DS6K_PWwn (byte[] pWwn)
	{
		String port = "Unknown_Port";
		
		String s = SnmpString.toHexString(pWwn, 0, 8, false);

		// Byte 5 from 0x00 to 0x07 gives a UC port and from 0x80 to 0x87 an LC port. Its two hex
		// digits (10 and 11) are put in the label, e.g. 0x83 gives "LC-83".
		int p = pWwn[5] & 0xff;
		boolean found = false;
		int i;
		
		// Check if UC port
		for (i = 0; i < IBM_DS6K_UC_PORT.length; i++)
		{
			if (p == IBM_DS6K_UC_PORT[i])
			{
				port = "UC-" + s.substring(10, 12);
				found = true;
				break;
			}
		}
		
		// Check if LC port
		if (!found)
		{
			for (i = 0; i < IBM_DS6K_LC_PORT.length; i++)
			{
				if (p == (IBM_DS6K_LC_PORT[i]))
				{
					port = "LC-" + s.substring(10, 12);
					found = true;
					break;
				}
			}
		}
		
		// Any other byte 5 keeps "Unknown_Port". The suffix is bytes 6 and 7.
		return "IBM1750-"+s.substring(12, 16)+"-"+port;
	}

	public static void main(String[] args) 
	{
	    String nWwn_str = "20:04:00:A0:B8:12:34:5D";
		String pWwn_str = "20:05:00:A0:B8:12:34:5E";

		byte[] nWwn = SnmpString.fromHexString(nWwn_str);
		byte[] pWwn = SnmpString.fromHexString(pWwn_str);

		// s stays null when no family matches, so the final line then prints "null".
		String s = null;

		if (isIBMStorage_Shark_NWwn(nWwn))
		{
			s = translateIBMStorage_Shark_PWwn(pWwn);
		}
		else if (isIBMStorage_DS8K_NWwn(nWwn))
		{
			s = translateIBMStorage_DS8K_PWwn(pWwn);
		}
		else if (isIBMStorage_DS6K_NWwn(nWwn))
		{
			s = translateIBMStorage_DS6K_PWwn(pWwn);
		}
		else if (isIBMStorage_DS4800_NWwn(nWwn, pWwn))
		{
			s = translateIBMStorage_DS4800_PWwn(pWwn);
 		}
 		else if (isIBMStorage_DS4K_NWwn(nWwn, pWwn))
 		{
 			s = translateIBMStorage_DS4K_PWwn(pWwn, nWwn);
 		}
		else
		{
			System.out.println("Node WWN is not matching with any model: " + SnmpString.toHexString(nWwn));
		}
		
		System.out.println("PWWN=" + pWwn_str + ", after translation= " + s);
	}
}
