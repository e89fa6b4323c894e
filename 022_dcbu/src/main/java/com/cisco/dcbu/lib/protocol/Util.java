/*
 * Static helpers: a TCP reachability probe used before the Telnet and SSH connects, and a filter
 * that drops the first and last lines of command output.
 */
package com.cisco.dcbu.lib.protocol;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.StringTokenizer;

public class Util {
	public static boolean isServiceRunning(String host, int portNo) {
		Socket socket = null;
		try {
			socket = new Socket();
			// Returns true only if the connect completes within 5000 ms, and the socket is closed
			// either way.
			socket.connect(new InetSocketAddress(host, portNo), 5000);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	// Drops the first and the last line of the input
	public static String stripHeaderFooter(String input) {
		if (input == null) return input;
		// Empty lines yield no tokens, so "a\nb\n\nc" counts three lines and returns "b\n". A
		// single line gives an empty string.
		StringTokenizer st = new StringTokenizer(input, "\n");
		String newOutput = "";
		int totalLines = st.countTokens();
		int currLine = 0;
		int i = 0;
		String currToken = null;
		while (st.hasMoreTokens()) {
			currToken = st.nextToken();
			if (i == 0 || i == (totalLines -1)) {
				i++;
				continue;
			}
			i++;
			newOutput += currToken + "\n";
		}
		return newOutput;
	}
}
