/*
 * Draws link security values from one shared SecureRandom.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Utilities used in securing the ISLs.
 */
public class LinkSecurityUtil {
	public static Random ranD = new SecureRandom(); 
	
	public static long generateSalt() {
		// A 32-bit random BigInteger lies in 0 to 2^32-1, so the salt is never negative.
		Long salt = new BigInteger(32,ranD).longValue();
		return salt;
	}
		
	public static String generateKey() {
		byte[] keybyte = new byte[16];
		ranD.nextBytes(keybyte);
		return SnmpString.toHexString(keybyte,0,keybyte.length,false);
	}
}
