/*
 * A named zone whose members start as an empty array.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

public class Zone {
	public String _zoneName;
	public ZoneMember[] _zoneMembers = new ZoneMember[0];
	
	public Zone() {}
}
