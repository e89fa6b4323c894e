/*
 * Models one fabric zone as an SNMP table row, holding its name, an alias-membership bitmap, its
 * last-change time, and its read-only, QoS and broadcast flags. A VSAN of -1 selects the IVR
 * ("civr") MIB variables and a one-element row index; any other VSAN selects the regular zone
 * variables and a two-element index. Local work is limited to editing the alias bitmap and adding
 * var binds to a caller's VarBindList. Creating, modifying, discovering and clearing zones are
 * passed straight to a CommandHandler.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

public class Zone extends AbstractZone {
	
	public static final String[] ZONE_VARS_NUMBER = {"zoneEnforcedZoneNumber",	
			    "zoneNumber"};
	public static final String[] IVR_ZONE_VARS_NUMBER = {"civrZoneEnforcedZoneNumber",
			    "civrZoneNumber"};	
	/**
	 * Variable names are looked up by position through the index constants below, so reordering an
	 * array changes which MIB object each constant reaches.
	 */
	public static final String[] ZONE_VARS = { "zoneName", "zoneAliasList",
			"zoneLastChange", "zoneReadOnly", "zoneQos", "zoneQosPriority",
			"zoneBroadcast" };
	/**
	 * The order here differs from ZONE_VARS: last change sits at position 3, which is why IVR code
	 * adds an offset to LAST_MOD or uses the IVR_ constants.
	 */
	public static final String[] IVR_ZONE_VARS = { "civrZoneName",
			"civrZoneReadOnly", "civrZoneQosPriority", "civrZoneLastChange" };
	public static final String[] ENF_ZONE_VARS = { "zoneEnforcedZoneName",
			"zoneEnforcedZoneAliasList", "zoneEnforcedZoneActivateTime",
			"zoneEnforcedZoneReadOnly", "zoneEnforcedZoneQos",
			"zoneEnforcedZoneQosPriority", "zoneEnforcedZoneBroadcast" };
	public static final String[] IVR_ENF_ZONE_VARS = {
			"civrZoneEnforcedZoneName", "civrZoneEnforcedZoneReadOnly",
			"civrZoneEnforcedZoneQosPriority"
	};

	/**
	 * Resolved once at class load through MibNode, so the MIB must already know these names.
	 */
	public static final int[] ZONE_ROW_STATUS_OID = MibNode.get(
			"zoneRowStatus").getOid();
	public static final int[] IVR_ZONE_ROW_STATUS_OID = MibNode.get(
			"civrZoneRowStatus").getOid();


	/**
	 * Positions into ZONE_VARS and ENF_ZONE_VARS; for example, ALIAS = 1 selects "zoneAliasList"
	 * and LAST_MOD = 2 selects "zoneLastChange".
	 */
	public static final int NAME = 0;
	public static final int ALIAS = 1;
	public static final int READ_ONLY = 3;
	public static final int QOS = 4;
	public static final int QOS_PRIORITY = 5;
	public static final int BROADCAST = 6;
	public static final int LAST_MOD = 2;
	/**
	 * Positions into IVR_ZONE_VARS: 1 is "civrZoneReadOnly" and 2 is "civrZoneQosPriority".
	 */
	public static final int IVR_READ_ONLY = 1;


	public static final int IVR_QOS_PRIORITY = 2;


	/**
	 * Membership bitmap in which an alias's zoneIndex is its bit position, read and written
	 * through SnmpString's bit helpers.
	 */
	private byte[] zoneAliases;
	private boolean readOnly;
	private boolean qos;
	private int qosPriority;
	private boolean broadcast;


	public Zone(int vsan, int index, String name, byte[] aliases,
			long lastChange, boolean rdOnly, boolean theQos, int qosPrty,
			boolean brdcast) {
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
	}



	public byte[] getZoneAliases() {
		return zoneAliases;
	}

	public  void setZoneAliases(byte[] aliases) {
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.lib.mds.zm.AbstractZone#getRowStatusOid(boolean)
	 */
	public int[] getRowStatusOid(boolean isIvr) {
		return isIvr ? IVR_ZONE_ROW_STATUS_OID : ZONE_ROW_STATUS_OID;
	}

	/**
	 * Byte-by-byte equality test; arrays of different length are never equal, a nonzero XOR marks
	 * the first differing byte, and a null argument throws NullPointerException.
	 */
	public boolean equalsbitarr(byte[] bt) {
		boolean bstatus = true;
		if (bt.length == this.zoneAliases.length) {
			for (int nbits = 0; (nbits < bt.length); nbits++) {
				if ((bt[nbits] ^ this.zoneAliases[nbits]) != 0) // xor'ing
				{
					bstatus = false;
					break;
				}
			}
		} else
			bstatus = false;
		return bstatus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.lib.mds.zm.AbstractZone#getSnmpIndex()
	 */
	public int[] getSnmpIndex() {
		return getSnmpIndex(zoneVsanId, zoneIndex);
	}

	/**
	 * For example, VSAN 10 and index 5 give {10, 5}, while VSAN -1 and index 5 give {5}.
	 */
	public static int[] getSnmpIndex(int vsan, int index) {
		return (vsan == -1) ? (new int[] { index })
				: (new int[] { vsan, index });
	}

	public String getZoneName() {
		return this.toString();
	}

	public String toString() {
		return zoneName;
	}


	/**
	 * Builds a SET that drops the listed aliases while leaving this zone's own bitmap untouched;
	 * removeLink is the call that changes it.
	 */
	public void buildLinkRemovePDU(VarBindList vbLst, Array list,
			ZoneCapability cap) {
		String[] vars = (zoneVsanId != -1) ? ZONE_VARS : IVR_ZONE_VARS;
		
		// Working on a copy keeps the stored bitmap as it was if the request is never sent or
		// fails.
		byte[] memClone = new byte[this.zoneAliases.length];		
		System.arraycopy(this.zoneAliases, 0, memClone, 0,
				this.zoneAliases.length);
		

		for (int i = 0; i < list.size(); i++) {
			AbstractZone member = (AbstractZone) list.elementAt(i);
			// Only ZoneAlias entries affect the bitmap; other member types in the list are
			// skipped.
			if (member instanceof ZoneAlias) {				
				memClone = this.testBit(memClone, member.zoneIndex, false);
				SnmpString.clearBit(memClone, member.zoneIndex);
			}
		}	
		// Adds one var bind carrying the whole edited bitmap for this row's alias-list column.
		vbLst.add(MibNode.get(vars[ALIAS]).getOid(), getSnmpIndex(),
				new SnmpString(memClone));
	}
	


	public void buildTimeStampVarBind(VarBindList tmstmpVBL) {
		String[] vars = (zoneVsanId != -1) ? ZONE_VARS : IVR_ZONE_VARS;
		// The regular path reads ZONE_VARS[2] ("zoneLastChange"), and the IVR path reads
		// IVR_ZONE_VARS[3] ("civrZoneLastChange"); the var bind is added with no value.
		tmstmpVBL.add(
				MibNode.get(vars[LAST_MOD + ((zoneVsanId != -1) ? 0 : 1)])
						.getOid(), getSnmpIndex());
	}


	public void removeLink(AbstractZone member) {

		// Changes the stored bitmap in place, clearing the bit at the member's zoneIndex.
		this.zoneAliases = this.testBit(this.zoneAliases, member.zoneIndex, false);
		SnmpString.clearBit(this.zoneAliases, member.zoneIndex);
	}


	public void addMembers(CommandHandler handler, AbstractZone[] az)
			throws SnmpException {
		handler.addMembers(this, az);
	}


	public static ArrayList discoverEnforced(CommandHandler handler,
			ArrayList members, ArrayList aliases) throws SnmpException {
		// Passing true asks the handler for enforced zones.
		return handler.discoverZones(true, members, aliases);
	}


	public static Zone createNewZone(int vsan, int index, boolean readOnly,
			byte[] aliases, ArrayList aliasMembers, ArrayList members,
			String name, boolean qos, int qospriority, boolean broadcast,
			CommandHandler handler, long sysUpTime) throws SnmpException {
		// The last-change time starts at the caller's sysUpTime; if the handler throws, the new
		// Zone is not returned.
		Zone zn = new Zone(vsan, index, name, aliases, sysUpTime, readOnly,
				qos, qospriority, broadcast);
		handler.createNewZone(zn, members, aliasMembers);
		return zn;
	}


	public static Zone buildNewZoneVbList(int vsan, int index,
			boolean readOnly, byte[] aliases, ArrayList members, String name,
			VarBindList vbLst, boolean qos, int qospriority, boolean broadcast,
			CommandHandler handler, long sysUpTime) {
		Zone zn = new Zone(vsan, index, name, aliases, sysUpTime, readOnly,
				qos, qospriority, broadcast);
		// Only fills vbLst through the handler, and the Zone built above is returned whatever the
		// handler adds.
		handler.buildNewZoneVbList(vsan, index, readOnly, aliases, members, name,
				qos, qospriority, broadcast, vbLst);
		return zn;
	}


	public static void modifyZone(CommandHandler handler,
			ArrayList zoneList, long sysUpTime) throws SnmpException {
		handler.modifyZone(zoneList, sysUpTime);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof Zone) {
			// Equality depends only on the name and the read-only flag; aliases, QoS and broadcast
			// are ignored.
			return (toString().equals(obj.toString()) && ((Zone) obj).readOnly == readOnly);
		}
		return false;
	}

	public boolean isAliasMember(int aliasId) {		
		// The bound is bytes × 8; a 2-byte bitmap lets alias ids up to 16 reach getBit, and a null
		// bitmap means not a member.
		if ((zoneAliases != null) && (zoneAliases.length * 8 >= aliasId)) {
			return SnmpString.getBit(zoneAliases, aliasId);
		} else
			return false;
	}

	/**
	 * Duplicate zoneAlias array and return it to the caller
	 * 
	 * @return a copy of the alias bitmap, empty if there is none
	 */
	public byte[] duplicateAliasesArray() {
		String[] vars = (zoneVsanId != -1) ? ZONE_VARS : IVR_ZONE_VARS;
		// The result is never null: a missing or empty bitmap yields a zero-length array, and any
		// other bitmap yields an independent copy.
		byte[] memClone = new byte[0];
		if (zoneAliases != null && zoneAliases.length > 0) {
			memClone = new byte[zoneAliases.length];
			System.arraycopy(zoneAliases, 0, memClone, 0, zoneAliases.length);
		}
		
		return memClone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.lib.mds.zm.AbstractZone#getNameOID()
	 */
	public int[] getNameOID() {
		// Same VSAN test as elsewhere, so an IVR zone reports "civrZoneName" and a regular one
		// reports "zoneName".
		String[] vars = (zoneVsanId == -1) ? IVR_ZONE_VARS : ZONE_VARS;
		return MibNode.get(vars[NAME]).getOid();
	}


	public static void clearAllZoneMembers(CommandHandler handler,
	        int vsanId, String[] zones) throws SnmpException {
	    handler.clearAllZoneMembers(vsanId, zones);
	}

	public void setQosPriority(int priority) {
		this.qosPriority = priority;
	}

	public void setQos(boolean b) {
		this.qos = b;
	}
	public void setReadOnly(boolean b) {
		this.readOnly = b;
	}

	public void setBroadcast(boolean b) {
		this.broadcast = b;
	}


}
