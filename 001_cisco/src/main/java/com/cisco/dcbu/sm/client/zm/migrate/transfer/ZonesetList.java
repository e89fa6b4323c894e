/*
 * Holds zonesets and aliases in two untyped lists that StoreConfigurationInMDS reads directly; the
 * getters copy them into new typed arrays.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import java.util.ArrayList;

public class ZonesetList {
	ArrayList _zonesetList = new ArrayList();
	
	ArrayList _aliasList = new ArrayList();
	
	public ZonesetList() {}
	
	public ZoneSet[] getZonesetList() {
		return (ZoneSet[])this._zonesetList.toArray( new ZoneSet[0] );
	}
	
	public Alias[] getAliasList() {
		return (Alias[])this._aliasList.toArray( new Alias[0] );
	}
}
