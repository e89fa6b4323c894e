package com.cisco.dcbu.sm.client.lic.auth;

import java.util.List;
import java.util.Vector;

/**
 * Packs the fields of a login message into one string (each field behind its length as
 * four digits) and unpacks it again.
 */
public final class Util {
	private Util() {
	}

	public static String pad(List<String> strings) {
		StringBuilder sb = new StringBuilder();
		for (String s : strings) {
			String v = (s == null) ? "" : s;
			sb.append(String.format("%04d", v.length())).append(v);
		}
		return sb.toString();
	}

	public static Vector<String> unpad(String msg) {
		Vector<String> strings = new Vector<String>();
		int i = 0;
		while (i + 4 <= msg.length()) {
			int len = Integer.parseInt(msg.substring(i, i + 4));
			strings.add(msg.substring(i + 4, i + 4 + len));
			i += 4 + len;
		}
		return strings;
	}
}
