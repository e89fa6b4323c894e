/*
 * Stores and reads type=value pairs packed as text inside a PKCS#11 byte-array attribute. addTLV
 * appends "type=value;" to whatever bytes the attribute already holds. getTLV decodes the bytes,
 * parses them into a map with parseTLV and looks up one type.
 */
package com.cisco.dcbu.sme.smartcard;

import iaik.pkcs.pkcs11.objects.ByteArrayAttribute;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.util.HashMap;

public class SmartcardTLV {

	/**
	 * Example: "A=1;B=2;" splits into A and "1;B=2;", then 1 and "B=2;", then B and 2 with an
	 * empty rest, which ends the loop. A repeated type keeps its last value. Each pair needs its
	 * trailing ';' because the loop stops only on an empty remainder.
	 */
	private static HashMap<String, String> parseTLV(String string) {

		HashMap<String, String> map = new HashMap<String, String>();
		String[] splitString;

		if (string == null || string.isEmpty()) {
			return map;
		}

		String testString = string;
		do {
			// Split this string into two tokens as "TYPE=value;string'
			splitString = testString.split("=", 2);
			String type = splitString[0];

			splitString = splitString[1].split(";", 2);
			String value = splitString[0];
			testString = splitString[1];
			map.put(type, value);
		} while (testString.length() > 0);

		return map;
	}

	public static void addTLV(String type, String value,
			ByteArrayAttribute attribute) {
		byte[] byteValue = attribute.getByteArrayValue();

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (byteValue != null) {
			output.write(byteValue, 0, Array.getLength(byteValue));
		}
		String newString = type + "=" + value + ";";
		// Uses the platform default charset, matching the default-charset decode in getTLV;
		// nothing is escaped, so a ';' in a value or an '=' in a type does not survive a round
		// trip.
		byte[] newBytes = newString.getBytes();
		output.write(newBytes, 0, newBytes.length);
		attribute.setByteArrayValue(output.toByteArray());
	}

	public static String getTLV(String type, ByteArrayAttribute attribute) {
		byte[] byteValue = attribute.getByteArrayValue();
		HashMap<String, String> map;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (byteValue != null) {
			output.write(byteValue, 0, Array.getLength(byteValue));
		}
		map = parseTLV(output.toString());
		// Returns null when the type is absent or the attribute holds no bytes.
		return map.get(type);
	}
}
