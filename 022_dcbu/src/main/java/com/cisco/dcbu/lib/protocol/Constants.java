/*
 * Protocol names that the wrapper constructors compare against, case-sensitively.
 */
package com.cisco.dcbu.lib.protocol;

public class Constants {
	public static final String PROTOCOL_TELNET = "TELNET";
	public static final String PROTOCOL_SSH = "SSH";
}
