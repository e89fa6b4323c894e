/*
 * Shared constants: two group type codes, SAN health report names, the charset used for URL
 * encoding, and a placeholder for unavailable values.
 */
package com.cisco.dcbu.lib.ui;

public class Constants {
	public static final int SWITCH_GROUP = 1;
	public static final int NX_PORT_GROUP = 2;
	public static final String[] SAN_HEALTH_REPORTS = {"SAN_Health_Summary","SAN_Health_Fabric","SAN_Health_Switch","SAN_Health_Performance"};
	/**
	 * for string encoding process
	 */
	public static final String URL_ENCODE = "UTF-8";
	public static final String NAN = "N/A";
}
