/*
 * Turns a fully decoded ZonesetList into MDS CLI text for one VSAN: first an fcalias block for
 * each alias, then a zoneset block for each zoneset with a zone block nested for each zone, and
 * finally a "config terminal" line in front of everything. allDecoded decides whether generation
 * runs at all. It looks only at zone members inside zonesets, not at alias members.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import java.util.ArrayList;

public class StoreConfigurationInMDS {
	/**
	 * This method generates the MDS CLI commands for the given aliases and zonesets.
	 * Returns an empty buffer if not every zone member is decoded.
	 */
	public StringBuffer generateZonesetCLIForMDS( ZonesetList zonesetList, int vsanId ) {
		// allDecoded is also false for a null list or for one with no zonesets, so both of these
		// cases give an empty buffer.
		boolean allDecoded = allDecoded(zonesetList);
		
		StringBuffer sb = new StringBuffer();
		
		if( ! allDecoded ) {
			return sb;
		}

		ArrayList zList = zonesetList._aliasList;
		
		for( int i = 0 ; i < zList.size() ; i++ ) {
			Alias alias = (Alias)zList.get(i);
			sb.append("fcalias name ").append(alias._aliasName).append(" vsan ").append(vsanId).append("\n");
			
			// Only pwwn and fwwn alias members produce a line; other types are dropped. Example:
			// alias a1 with one pwwn member in VSAN 10 gives "fcalias name a1 vsan 10", "member
			// pwwn <new>", "exit".
			for( int j = 0 ; j <alias._aliasMembers.size() ; j++ ) {
				ZoneMember zoneMember = (ZoneMember)alias._aliasMembers.get(j);
								
				if( zoneMember._zoneMemberType == ZoneMember._TYPE_PWWN )
					sb.append("member pwwn ").append(zoneMember._zoneMemberNew).append("\n");
				else if( zoneMember._zoneMemberType == ZoneMember._TYPE_FWWN )
					sb.append("member fwwn ").append(zoneMember._zoneMemberNew).append("\n");
			}
			
			sb.append("exit\n");
		}
		
		zList = zonesetList._zonesetList;
		
		if( zList.size() == 0 )
			return sb;
		
		for( int i = 0 ; i < zList.size() ; i++ ) {
			ZoneSet zoneSet = (ZoneSet)zList.get(i);
			sb.append("zoneset name ").append(zoneSet._zoneSetName).append(" vsan ").append(vsanId).append("\n");
			// Set once this zoneset has opened a zone, so a zoneset whose zone array is empty gets
			// no closing exit of its own.
			boolean addedOneZone = false;
			
			Zone zones[] = zoneSet._zones;
			
			for( int j = 0 ; j < zones.length ; j++ ) {
				Zone zone = zones[j];
				
				sb.append("zone name ").append(zone._zoneName).append("\n");
				addedOneZone = true;
				ZoneMember zoneMembers[] = zone._zoneMembers;
				
				for( int k = 0 ; k < zoneMembers.length ; k++ ) {
					ZoneMember zoneMember = zoneMembers[k];
	
					if( zoneMember._zoneMemberType == ZoneMember._TYPE_PWWN ) {
						sb.append("member pwwn ").append(zoneMember._zoneMemberNew).append("\n");
					}
					else {
						if( zoneMember._zoneMemberType == ZoneMember._TYPE_FWWN ) {
							sb.append("member fwwn ").append(zoneMember._zoneMemberNew).append("\n");
						}
						
						if( zoneMember._zoneMemberType == ZoneMember._TYPE_ALIAS ) {
							sb.append("member fcalias ").append(zoneMember._zoneMemberNew).append("\n");
						}
					}
				}
				
				// Every "zone name" line enters zone mode, so it is closed even when no member
				// line was produced.
				sb.append("exit\n");
			}
			
			if( addedOneZone )
				sb.append("exit\n");
		}
		
		if( sb.length() > 0 ) {
			// The prefix is added only after the body is built, and only when the body is
			// non-empty.
			StringBuffer mySB = new StringBuffer("config terminal \n");
			mySB.append(sb);
			sb = mySB;
		}
		
		return sb;
	}

	/**
	 * Walks every zone of every zoneset and returns false at the first member still marked not
	 * decoded.
	 */
	public boolean allDecoded( ZonesetList zoneList ) {
		if( zoneList == null )
			return false;
		
		ArrayList zonesetList = zoneList._zonesetList;
		
		if( zonesetList.size() == 0 )
			return false;
		
		for( int i = 0 ; i < zonesetList.size() ; i++ ) {
			ZoneSet zoneset = (ZoneSet)zonesetList.get(i);

			Zone[] zones = zoneset._zones;

			for( int j = 0 ; j < zones.length ; j++ ) {
				Zone zone = zones[j];

				ZoneMember[] zoneMembers = zone._zoneMembers;

				for( int k = 0 ; k < zoneMembers.length ; k++ ) {
					ZoneMember zoneMember = zoneMembers[k];
					if( zoneMember._zoneMemberType == ZoneMember._TYPE_NOT_DECODED )
						return false;
				}
			}
		}
		
		return true;
	}
}
