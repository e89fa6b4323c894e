package com.cisco.dcbu.sm.client.zm.migrate.transfer;

class ZonesetZone {
	String _zonesetName = "";
	String _zoneName = "";
	String _zoneMemberOrig = "";
	String _zoneMemberNew = "";
	String _aliasName = "";
	int _zoneType;
	
	
	/**
	 *  This method returns a String equivalent of this object.
	 */
	public String toString() {
		return "ZoneSet Name is " + _zonesetName + " Zone Name is " + _zoneName + " Original Member is " + _zoneMemberOrig + " New Member is " + _zoneMemberNew + " Type is " + _zoneType;
	}
	
	/**
	 * Two entries are equal when member and zone name match and either the
	 * zoneset name or the alias name matches.
	 */
	public static boolean equals( ZonesetZone a, ZonesetZone b ) {
		if( 		 a._zoneMemberOrig.compareTo(b._zoneMemberOrig) == 0 &&
					 a._zoneName.compareTo(b._zoneName) == 0) {
			if (a._zonesetName.compareTo(b._zonesetName) == 0) {
				return true;
			} else  if (a._aliasName.compareTo(b._aliasName) == 0) {
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * Field-by-field copy. The strings are shared, which is enough since they are immutable.
	 */
	public ZonesetZone cloneThis() {
		ZonesetZone newZone = new ZonesetZone();
		newZone._zonesetName = this._zonesetName;
		newZone._zoneName = this._zoneName;
		newZone._aliasName = this._aliasName;
		newZone._zoneMemberOrig = this._zoneMemberOrig;
		newZone._zoneMemberNew = this._zoneMemberNew;
		newZone._zoneType = this._zoneType;
		
		return newZone;
	}
}
