/*
 * Contract, implemented by UnResolvedMembersPanel, for panels that show one zone or alias and,
 * through getZoneContext, apply the user's table edits and return that object.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.sm.client.zm.migrate.transfer.Alias;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Zone;

import java.util.HashMap;

public interface ZoneMarker {
	/**
	 * Gets the zone data.
	 * 
	 * @param map
	 */
	public Object getZoneContext(HashMap map);
	public void doInitialize(Zone context);
	public void doInitialize(Alias context);

}
