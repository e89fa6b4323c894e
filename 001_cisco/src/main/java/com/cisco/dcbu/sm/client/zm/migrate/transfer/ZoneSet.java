/*
 * A named zoneset whose zones start as an empty array.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

public class ZoneSet {
	public String _zoneSetName;
	public Zone[] _zones = new Zone[0];
	
	public ZoneSet() {}
}
