package com.cisco.dcbu.sm.client.zm.common;

/**
 * SwitchPort holds a label, switch name, and port number to
 * identify a port in a switch.
 *
 * This class is Comparable so that an array of them can be sorted.
 */
public class SwitchPort implements Comparable<SwitchPort> {
	
	private String name = "";
	private String swName = "";
	private int port;
	
	public SwitchPort(String s, int i) {
		name = s;
		// The switch name is the text before the first space; a name with no space throws.
		swName = s.substring(0,s.indexOf(' '));
		port = i;
	}

	public String toString() {
		return name;
	}

	/**
	 * Compares o against this, so sorting gives descending switch names, then descending ports.
	 */
	public int compareTo(SwitchPort o) {
		SwitchPort si = o;
		int c = si.swName.compareTo(swName);
		if ( c == 0 ) {
			return si.port < port ? -1 : si.port > port ? 1 : 0;
		} else {
			return c;
		}
	}

}
