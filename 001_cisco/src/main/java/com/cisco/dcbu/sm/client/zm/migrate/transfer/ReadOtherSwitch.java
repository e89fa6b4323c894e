package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A class to read Other switches . It can be used to read Brocade or mc Data
 * swtich
 * 
 * 
 */
public abstract class ReadOtherSwitch {
	protected static final boolean DEBUG = true;
	public static final int _TYPE_BROCADE_SWITCH = 0;
	public static final int _TYPE_McDATA_SWITCH = 1;

	// Instance of BrocadeSwitch
	protected ReadBrocadeSwitch _brocadeSwitch = null;
	// Instance of McDataSwitch
	protected ReadMcDataSwitch _mcDataSwitch = null;

	/**
	 * Returns a CLI for this switch to write to MDS.
	 * 
	 * @return
	 */
	protected abstract StringBuffer getCLI();

	/**
	 * Gets a zonset list from the switch
	 * 
	 * @param switchIP
	 * @param userName
	 * @param password
	 * @param vsanId
	 * @return
	 * @throws ConnectException
	 * @throws Exception
	 */

	protected abstract ZonesetList getZoneSets(String switchIP,
			String userName, String password, int vsanId)
			throws ConnectException, Exception;

	/**
	 * Gets domain IDs from the zoneset list in undecoded form
	 * 
	 * @return
	 */
	protected abstract ZonesetList getDomanIdsUnDecoded();

	/**
	 * Returns WWN information from source switch in un decoded format
	 * 
	 * @return
	 */
	protected abstract ZonesetList getWWNUnDecoded();

	/**
	 * Adds the decoded information in the global list
	 * 
	 * @param zonesetList
	 */
	protected abstract void putDecodedInfo(ZonesetList zonesetList);

	/**
	 * Returns a CLI for this switch to write to MDS.
	 * 
	 * @return
	 */
	public StringBuffer getCLI(int whichSwitch) {
		// Each dispatcher calls whichever of _brocadeSwitch or _mcDataSwitch matches whichSwitch,
		// so that field must already be set. Unknown types get an empty result.
		switch (whichSwitch) {
		case _TYPE_BROCADE_SWITCH:
			return _brocadeSwitch.getCLI();
		case _TYPE_McDATA_SWITCH:
			return _mcDataSwitch.getCLI();
		default:
			return new StringBuffer();
		}
	}

	/**
	 * gets a zoneset list from the swicth
	 * 
	 * @param switchIp
	 * @param userName
	 * @param password
	 * @param vsan
	 * @param whichSwitch
	 * @param fullZoneDb
	 *            -- whether the full zone database is needed
	 * @return
	 * @throws ConnectException
	 * @throws Exception
	 */
	public ZonesetList getZoneSets(String switchIp, String userName,
			String password, int vsan, int whichSwitch, boolean fullZoneDb)
			throws ConnectException, Exception {
		switch (whichSwitch) {
		case _TYPE_BROCADE_SWITCH:
			return _brocadeSwitch.getZoneSets(switchIp, userName, password,
					vsan, fullZoneDb);
		case _TYPE_McDATA_SWITCH:
			// Only the Brocade reader receives fullZoneDb; the McData reader always reads the
			// active zone set.
			return _mcDataSwitch.getZoneSets(switchIp, userName, password, vsan);
		default:
			return new ZonesetList();
		}
	}

	/**
	 * Gets domain IDs from the zoneset list in undecoded form
	 * 
	 * @return
	 */
	public ZonesetList getDomainIdsUnDecoded(int whichSwitch) {
		switch (whichSwitch) {
		case _TYPE_BROCADE_SWITCH:
			return _brocadeSwitch.getDomanIdsUnDecoded();
		case _TYPE_McDATA_SWITCH:
			return _mcDataSwitch.getDomanIdsUnDecoded();
		default:
			return new ZonesetList();
		}
	}

	/**
	 * Returns WWN information from source switch in un decoded format
	 * 
	 * @return
	 */
	public ZonesetList getWWNUnDecoded(int whichSwitch) {
		switch (whichSwitch) {
		case _TYPE_BROCADE_SWITCH:
			return _brocadeSwitch.getWWNUnDecoded();
		case _TYPE_McDATA_SWITCH:
			return _mcDataSwitch.getWWNUnDecoded();
		default:
			return new ZonesetList();
		}
	}

	/**
	 * Adds the decoded information in the global list
	 * 
	 * @param zonesetList
	 */
	public void putDecodedInfo(ZonesetList zonesetList, int whichSwitch) {
		// A null list or an unknown switch type is ignored.
		if (null == zonesetList) {
			return;
		}
		switch (whichSwitch) {
		case _TYPE_BROCADE_SWITCH:
			_brocadeSwitch.putDecodedInfo(zonesetList);
			break;
		case _TYPE_McDATA_SWITCH:
			_mcDataSwitch.putDecodedInfo(zonesetList);
			break;
		}
	}

	/**
	 * Returns the switch ports for the given VSAN.
	 * 
	 * @param vsanId
	 */
	public ArrayList getTargetDomains(int vsanId) throws Exception {
		// The VSAN's switch ports come straight from SwitchInfo.getSwitchPorts.
		SwitchInfo swInfo = new SwitchInfo();
		ArrayList arrayList = swInfo.getSwitchPorts(vsanId);
		return arrayList;
	}

	// Generic methods

	/**
	 * Converts zoenset list into ZonesetZone format for easy processing
	 * 
	 * @param origList
	 * @return
	 */
	protected ArrayList getZonesetZoneFormat(ArrayList origList) {
		ArrayList returnList = new ArrayList();
		for (int i = 0; i < origList.size(); i++) {
			Object zonesetObj = origList.get(i);
			if (zonesetObj instanceof ZoneSet) {
				ZoneSet zoneset =  (ZoneSet) zonesetObj;
				// One row is produced per member. A zone with no members yields no row, so it
				// disappears after a round trip through getZonesetListFromZonesetZone.
				for (int j = 0; j < zoneset._zones.length; j++) {
					Zone zone = zoneset._zones[j];
					for (int k = 0; k < zone._zoneMembers.length; k++) {
						ZoneMember zoneMember = zone._zoneMembers[k];
						ZonesetZone zsz = new ZonesetZone();
						zsz._zonesetName = zoneset._zoneSetName;
						zsz._zoneName = zone._zoneName;
						zsz._zoneMemberOrig = zoneMember._zoneMemberOrig;
						zsz._zoneMemberNew = zoneMember._zoneMemberNew;
						zsz._zoneType = zoneMember._zoneMemberType;
						returnList.add(zsz);
					}
				}
			} else if (zonesetObj instanceof Alias) {
				Alias alias =  (Alias) zonesetObj;
				for (int j = 0; j < alias._aliasMembers.size(); j++) {
					ZoneMember zoneMember = (ZoneMember) alias._aliasMembers
							.get(j);
					ZonesetZone zsz = new ZonesetZone();
					zsz._aliasName = alias._aliasName;
					zsz._zoneMemberOrig = zoneMember._zoneMemberOrig;
					zsz._zoneMemberNew = zoneMember._zoneMemberNew;
					zsz._zoneType = zoneMember._zoneMemberType;
					returnList.add(zsz);
				}
			}
		}
		return returnList;
	}

	/**
	 * Converts zone set zone list into list of zoneset list
	 * 
	 * @param zonesetZoneList
	 * @return
	 */
	protected ZonesetList getZonesetListFromZonesetZone(ArrayList zonesetZoneList) {
		// Rows are grouped by zone set name and then by zone name. (zs1,z1,a), (zs1,z1,b),
		// (zs1,z2,c) give zs1 with z1[a,b] and z2[c]. Output order follows Hashtable.values(), not
		// input order.
		Hashtable zonetable = new Hashtable();
		Hashtable aliastable = new Hashtable();
		boolean isAlias = false;
		for (int i = 0; i < zonesetZoneList.size(); i++) {
			ZonesetZone zonesetZone = (ZonesetZone) zonesetZoneList.get(i);
			// _aliasName must be non-null here. A non-empty name routes the row to an alias; an
			// empty name routes it to a zone set.
			isAlias = zonesetZone._aliasName.length() > 0;
			Object o;
			if (!isAlias)
				o = zonetable.get(zonesetZone._zonesetName);
			else
				o = aliastable.get(zonesetZone._aliasName);
			if (o == null) {
				if (!isAlias) {
					ZoneSet zoneset = new ZoneSet();
					zoneset._zoneSetName = zonesetZone._zonesetName;
					zoneset._zones = new Zone[1];
					zoneset._zones[0] = new Zone();
					zoneset._zones[0]._zoneName = zonesetZone._zoneName;
					zoneset._zones[0]._zoneMembers = new ZoneMember[1];
					zoneset._zones[0]._zoneMembers[0] = new ZoneMember();
					zoneset._zones[0]._zoneMembers[0]._zoneMemberOrig = zonesetZone._zoneMemberOrig;
					zoneset._zones[0]._zoneMembers[0]._zoneMemberNew = zonesetZone._zoneMemberNew;
					zoneset._zones[0]._zoneMembers[0]._zoneMemberType = zonesetZone._zoneType;
					zonetable.put(zoneset._zoneSetName, zoneset);
				} else {
					Alias alias = new Alias();
					alias._aliasName = zonesetZone._aliasName;
					ZoneMember z = new ZoneMember();
					z._zoneMemberOrig = zonesetZone._zoneMemberOrig;
					z._zoneMemberNew = zonesetZone._zoneMemberNew;
					z._zoneMemberType = zonesetZone._zoneType;
					alias._aliasMembers.add(z);
					aliastable.put(alias._aliasName, alias);
				}
			} else {
				if (isAlias) {
					Alias alias =  (Alias) o;
					ZoneMember z = new ZoneMember();
					z._zoneMemberOrig = zonesetZone._zoneMemberOrig;
					z._zoneMemberNew = zonesetZone._zoneMemberNew;
					z._zoneMemberType = zonesetZone._zoneType;
					alias._aliasMembers.add(z);
					aliastable.put(alias._aliasName, alias);
				} else {
					ZoneSet zoneSet =  (ZoneSet) o;
					Zone[] zoneArr = zoneSet._zones;
					boolean zoneFound = false;
					// The member is added to every zone with a matching name in this zone set, not
					// just the first.
					for (int j = 0; j < zoneArr.length; j++) {
						Zone zone =  zoneArr[j];
						if (!zone._zoneName.equals(zonesetZone._zoneName)) {
							continue;
						}
						zoneFound = true;
						// Append the member to the matching zone.
						ZoneMember[] oldZoneMembers = zone._zoneMembers;
						ZoneMember[] zoneMembers = new ZoneMember[oldZoneMembers.length + 1];
						System.arraycopy(oldZoneMembers, 0, zoneMembers, 0,
								oldZoneMembers.length);
						ZoneMember newZoneMember = new ZoneMember();
						newZoneMember._zoneMemberOrig = zonesetZone._zoneMemberOrig;
						newZoneMember._zoneMemberNew = zonesetZone._zoneMemberNew;
						newZoneMember._zoneMemberType = zonesetZone._zoneType;
						zoneMembers[oldZoneMembers.length] = newZoneMember;
						zoneSet._zones[j]._zoneMembers = zoneMembers;
						zonetable.put(zoneSet._zoneSetName, zoneSet);
					}
					if (!zoneFound) {
						Zone newZone = new Zone();
						newZone._zoneName = zonesetZone._zoneName;
						newZone._zoneMembers = new ZoneMember[1];
						newZone._zoneMembers[0] = new ZoneMember();
						newZone._zoneMembers[0]._zoneMemberOrig = zonesetZone._zoneMemberOrig;
						newZone._zoneMembers[0]._zoneMemberNew = zonesetZone._zoneMemberNew;
						newZone._zoneMembers[0]._zoneMemberType = zonesetZone._zoneType;
						Zone[] newZoneArr = new Zone[zoneArr.length + 1];
						System.arraycopy(zoneArr, 0, newZoneArr, 0, zoneArr.length);
						newZoneArr[zoneArr.length] = newZone;
						zoneSet._zones = newZoneArr;
						zonetable.put(zoneSet._zoneSetName, zoneSet);
					}
				}
			}
		}
		ZonesetList zoneSetList = new ZonesetList();
		zoneSetList._zonesetList = new ArrayList(zonetable.values());
		zoneSetList._aliasList = new ArrayList(aliastable.values());
		return zoneSetList;
	}

	/**
	 * Checks if given string represents a domain
	 * 
	 * @param member
	 * @return
	 */
	protected static boolean isDomain(String member) {
		// Any comma makes the member a domain member.
		if (member.indexOf(",") > -1) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if memeber is a port
	 * 
	 * @param member
	 * @return
	 */
	protected static boolean isPort(String member) {
		// If splitting on ":" gives eight parts then it is a port
		String[] splitStrings;
		// Exactly eight colon-separated parts count as a port, as in "20:00:00:00:00:00:00:01".
		// String.split drops trailing empty parts, so a trailing colon changes the count.
		if (member.indexOf(":") > -1) {
			splitStrings = member.split(":");
			if (splitStrings.length == 8) {
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Tells if the input is present in list or not.
	 * 
	 * @param inList
	 * @param thisZonesetZone
	 * @return
	 */
	protected static int isPresent(ArrayList inList, ZonesetZone thisZonesetZone) {
		// Returns the index of the first entry equal by ZonesetZone.equals. Returns -1 for an
		// empty list, a null entry or no match.
		if (inList.size() == 0) {
			return -1;
		}
		if (thisZonesetZone == null) {
			return -1;
		}
		for (int i = 0; i < inList.size(); i++) {
			ZonesetZone zsz = (ZonesetZone) inList.get(i);
			if (ZonesetZone.equals(zsz, thisZonesetZone)) {
				return i;
			}
		}
		return -1;
	}

}
