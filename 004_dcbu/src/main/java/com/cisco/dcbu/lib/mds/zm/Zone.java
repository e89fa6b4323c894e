/*
 * Models one fabric zone read over SNMP: its VSAN, index and name, a byte-array bitmap of alias
 * members, and read-only, QoS, broadcast and smart-zoning flags. A VSAN of -1 marks an IVR zone,
 * which makes the var-bind builders and getNameOID pick the civr MIB name arrays and shortens the
 * SNMP row index to the zone index alone. Instance methods build var-binds for unlinking aliases
 * and for reading the last-change timestamp, and edit the local bitmap and flags. The static
 * helpers pass creation, enforced-zone discovery, modification and member clearing to a
 * CommandHandler.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

public class Zone extends AbstractZone {
	public static final String[] ZONE_VARS_NUMBER = new String[] { "zoneEnforcedZoneNumber",
			"zoneNumber" };
	public static final String[] IVR_ZONE_VARS_NUMBER = new String[] {
			"civrZoneEnforcedZoneNumber", "civrZoneNumber" };

	/**
	 * The positions in this array must match the index constants below: NAME 0, ALIAS 1, LAST_MOD
	 * 2, READ_ONLY 3, up to SMARTZONE 7.
	 */
	public static final String[] ZONE_VARS = new String[] { "zoneName", "zoneAliasList",
			"zoneLastChange", "zoneReadOnly", "zoneQos", "zoneQosPriority", "zoneBroadcast",
			"zoneSmartZoning" };

	/**
	 * The order differs from ZONE_VARS: read-only sits at 1 and QoS priority at 2, matching
	 * IVR_READ_ONLY and IVR_QOS_PRIORITY, and last change sits at 3.
	 */
	public static final String[] IVR_ZONE_VARS = new String[] { "civrZoneName",
			"civrZoneReadOnly", "civrZoneQosPriority", "civrZoneLastChange" };

	public static final String[] ENF_ZONE_VARS = new String[] { "zoneEnforcedZoneName",
			"zoneEnforcedZoneAliasList", "zoneEnforcedZoneActivateTime",
			"zoneEnforcedZoneReadOnly", "zoneEnforcedZoneQos", "zoneEnforcedZoneQosPriority",
			"zoneEnforcedZoneBroadcast", "zoneEnforcedZoneSmartZoning" };

	public static final String[] IVR_ENF_ZONE_VARS = new String[] {
			"civrZoneEnforcedZoneName", "civrZoneEnforcedZoneReadOnly",
			"civrZoneEnforcedZoneQosPriority" };

	public static final int[] ZONE_ROW_STATUS_OID = MibNode.get("zoneRowStatus").getOid();
	public static final int[] IVR_ZONE_ROW_STATUS_OID = MibNode.get("civrZoneRowStatus")
			.getOid();

	public static final int NAME = 0;
	public static final int ALIAS = 1;
	public static final int READ_ONLY = 3;
	public static final int QOS = 4;
	public static final int QOS_PRIORITY = 5;
	public static final int BROADCAST = 6;
	public static final int SMARTZONE = 7;
	
	/**
	 * buildTimeStampVarBind uses this index for ordinary zones and adds 1 for IVR zones, giving
	 * civrZoneLastChange at position 3.
	 */
	public static final int LAST_MOD = 2;

	public static final int IVR_READ_ONLY = 1;
	public static final int IVR_QOS_PRIORITY = 2;

	/**
	 * Membership bitmap that SnmpString.getBit and clearBit address by an alias's zoneIndex.
	 */
	private byte[] zoneAliases;

	private boolean readOnly;
	private boolean qos;
	private int qosPriority;
	private boolean broadcast;

	private boolean smartzone;

	/**
	 * @param vsan
	 *            - vsan id (or -1 for IVR zones)
	 * @param index
	 *            - zone index
	 * @param name
	 *            - zone name
	 * @param aliases
	 *            - zone alias members
	 * @param lastChange
	 *            - zone last modification time
	 * @param rdOnly
	 *            - read only zone ?
	 */
	public Zone(int vsan, int index, String name, byte[] aliases, long lastChange,
			boolean rdOnly, boolean theQos, int qosPrty, boolean brdcast, boolean smtzone) {
		zoneVsanId = vsan;
		zoneIndex = index;
		zoneName = name;
		zoneAliases = aliases;
		zoneLastModtime = lastChange;
		readOnly = rdOnly;
		type = 1;
		qos = theQos;
		qosPriority = qosPrty;
		broadcast = brdcast;
		smartzone = smtzone;
	}

	public Zone(int vsan, int index, String name, byte[] aliases, long lastChange,
			boolean rdOnly, boolean theQos, int qosPrty, boolean brdcast) {
		this(vsan, index, name, aliases, lastChange, rdOnly, theQos, qosPrty, brdcast, false);
	}

	public byte[] getZoneAliases() {
		return zoneAliases;
	}

	public void setZoneAliases(byte[] aliases) {
		zoneAliases = aliases;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isQos() {
		return qos;
	}

	public int getQosPriority() {
		return qosPriority;
	}

	public boolean isBroadcast() {
		return broadcast;
	}

	public boolean isSmartZone() {
		return smartzone;
	}

	public int[] getRowStatusOid(boolean isIvr) {
		return isIvr ? IVR_ZONE_ROW_STATUS_OID : ZONE_ROW_STATUS_OID;
	}

	/**
	 * Compares the given bitmap with this zone's bitmap one byte at a time and stops at the first
	 * XOR that is not zero. For example, {0x01,0x02} against {0x01,0x03} fails at byte 1, and any
	 * length mismatch fails at once. zoneAliases must not be null.
	 */
	public boolean equalsbitarr(byte[] bt) {
		byte[] bytearr;
		boolean bstatus = true;
		bytearr = bt;

		if (bytearr.length == zoneAliases.length) {

			for (int nbits = 0; nbits < bytearr.length; nbits++) {
				if ((bytearr[nbits] ^ zoneAliases[nbits]) != 0) {
					bstatus = false;
					break;
				}
			}

		} else
			bstatus = false;
		return bstatus;
	}

	public int[] getSnmpIndex() {
		return getSnmpIndex(zoneVsanId, zoneIndex);
	}

	/**
	 * Ordinary zones are indexed by VSAN then zone index, so VSAN 10 with index 5 gives {10, 5}.
	 * IVR zones with VSAN -1 give just {5}.
	 */
	public static int[] getSnmpIndex(int vsan, int index) {
		return vsan == -1 ? new int[] { index } : new int[] { vsan, index };
	}

	public String getZoneName() {
		return this.toString();
	}

	public String toString() {
		return zoneName;
	}

	/**
	 * Works on a copy of the bitmap, so this zone's own membership is left unchanged. Entries that
	 * are not ZoneAlias are skipped. A single var-bind carrying the resulting bitmap is added
	 * under the ALIAS entry of the chosen name array.
	 */
	public void buildLinkRemovePDU(VarBindList vbLst, Array list, ZoneCapability cap) {
		String[] vars = zoneVsanId != -1 ? ZONE_VARS : IVR_ZONE_VARS;
		byte[] memClone = new byte[zoneAliases.length];
		System.arraycopy(zoneAliases, 0, memClone, 0, zoneAliases.length);
		for (int i = 0; i < list.size(); i++) {
			AbstractZone member = (AbstractZone) list.elementAt(i);
			if (!(member instanceof ZoneAlias))
				continue;
			// testBit's returned array replaces memClone before clearBit acts on it.
			memClone = Zone.testBit(memClone, member.zoneIndex, false);
			SnmpString.clearBit(memClone, member.zoneIndex);
		}		
		vbLst.add(MibNode.get(vars[ALIAS]).getOid(), getSnmpIndex(), new SnmpString(memClone));
	}

	/**
	 * Adds the OID and index with no value. An ordinary zone uses zoneLastChange and an IVR zone
	 * uses civrZoneLastChange.
	 */
	public void buildTimeStampVarBind(VarBindList tmstmpVBL) {
		String[] vars = zoneVsanId != -1 ? ZONE_VARS : IVR_ZONE_VARS;
		tmstmpVBL.add(MibNode.get(vars[LAST_MOD + (zoneVsanId != -1 ? 0 : 1)]).getOid(),
				getSnmpIndex());
	}

	/**
	 * Unlike buildLinkRemovePDU, this changes the zone's stored bitmap.
	 */
	public void removeLink(AbstractZone member) {
		zoneAliases = testBit(zoneAliases, member.zoneIndex, false);
		SnmpString.clearBit(zoneAliases, member.zoneIndex);
	}

	public void addMembers(CommandHandler handler, AbstractZone[] az) throws SnmpException {
		handler.addMembers(this, az);
	}

	static public ArrayList discoverEnforced(CommandHandler handler, ArrayList members,
			ArrayList aliases) throws SnmpException {
		return handler.discoverZones(true, members, aliases);
	}

	static public Zone createNewZone(int vsan, int index, boolean readOnly, byte[] aliases,
			ArrayList aliasMembers, ArrayList members, String name, boolean qos,
			int qospriority, boolean broadcast, boolean smtzone, CommandHandler handler,
			long sysUpTime) throws SnmpException {
		// sysUpTime is recorded as the zone's last-change time before the handler creates the
		// zone.
		Zone zn = new Zone(vsan, index, name, aliases, sysUpTime, readOnly, qos, qospriority,
				broadcast, smtzone);
		handler.createNewZone(zn, members, aliasMembers);
		return zn;
	}

	static public Zone buildNewZoneVbList(int vsan, int index, boolean readOnly,
			byte[] aliases, ArrayList members, String name, VarBindList vbLst, boolean qos,
			int qospriority, boolean broadcast, boolean smtzone, CommandHandler handler,
			long sysUpTime) throws SnmpException {
		// The handler fills vbLst from the raw arguments rather than from zn. The returned Zone is
		// only a local model of the new row.
		Zone zn = new Zone(vsan, index, name, aliases, sysUpTime, readOnly, qos, qospriority,
				broadcast, smtzone);
		handler.buildNewZoneVbList(vsan, index, readOnly, aliases, members, name, qos,
				qospriority, broadcast, smtzone, vbLst);
		return zn;
	}

	static public void modifyZone(CommandHandler handler, ArrayList zoneList, long sysUpTime)
			throws SnmpException {
		handler.modifyZone(zoneList, sysUpTime);
	}

	/**
	 * Only name and read-only flag are compared. Zones in different VSANs or with different
	 * members count as equal when those two match.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof Zone) {
			return toString().equals(obj.toString())
					&& ((Zone) obj).readOnly == readOnly;
		} else
			return false;
	}

	/**
	 * A null bitmap, or an id past length * 8, returns false without reading any bit.
	 */
	public boolean isAliasMember(int aliasId) {
		if (zoneAliases != null && zoneAliases.length * 8 >= aliasId)
			return SnmpString.getBit(zoneAliases, aliasId);
		return false;
	}

	/**
	 * Returns an independent copy, or an empty array when there is no bitmap, so callers never
	 * receive null.
	 */
	public byte[] duplicateAliasesArray() {
		String[] vars = zoneVsanId != -1 ? ZONE_VARS : IVR_ZONE_VARS;
		byte[] memClone = new byte[0];
		if (zoneAliases != null && zoneAliases.length > 0) {
			memClone = new byte[zoneAliases.length];
			System.arraycopy(zoneAliases, 0, memClone, 0, zoneAliases.length);
		}
		return memClone;
	}
	public int[] getNameOID() {
		String[] vars = zoneVsanId == -1 ? IVR_ZONE_VARS : ZONE_VARS;
		return MibNode.get(vars[NAME]).getOid();
	}

	public static void clearAllZoneMembers(CommandHandler handler, int vsanId, String[] zones)
			throws SnmpException {
		handler.clearAllZoneMembers(vsanId, zones);

	}

	/**
	 * This setter and the ones after it change only local fields and send nothing to the switch.
	 */
	public void setQosPriority(int priority) {
		qosPriority = priority;
	}

	public void setQos(boolean b) {
		qos = b;
	}

	public void setReadOnly(boolean b) {
		readOnly = b;
	}

	public void setBroadcast(boolean b) {
		broadcast = b;
	}

	public void setSmartzone(boolean b) {
		smartzone = b;
	}
}
