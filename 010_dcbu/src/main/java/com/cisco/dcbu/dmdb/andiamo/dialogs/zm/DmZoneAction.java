/*
 * Zone action for this wizard that adds SNMP discovery helpers and zone-index bookkeeping to the
 * library ZoneAction. The discover methods each send one SNMP request to the switch peer and key
 * their results by an interface index taken from the response OIDs. The instance methods work on
 * the inherited _zoneData, which createZoneData sets to a DmZoneData. They pair zones with their
 * members, pick free zone indices and look up members by format and id.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.HashMap;

/* (non-Javadoc)
 * @see com.cisco.dcbu.lib.mds.zm.ZoneAction
 */
@SuppressWarnings("unchecked")
public class DmZoneAction extends ZoneAction
{
	/* Constants for FC port: */
	public static final int PORT_ADMIN_STATE_UP = 1;
	public static final int PORT_ADMIN_STATE_DOWN = 2;
	public static final int PORT_MODE_ISL = 0xc;

	/**
	 * Positions in the Object[] that discoverSwitchPortInfo stores per port: the alias string, the
	 * admin-up Boolean, and an int[] holding VSAN and operational mode.
	 */
	static final int PORT_MAP_ALIAS_INDEX		= 0;
	static final int PORT_MAP_ADMIN_INDEX 		= 1;
	static final int PORT_MAP_VSAN_MODE_INDEX 	= 2;
	
	

	/**
	 * Initializes the class and the superclass.
	 *
	 * @param dialog the status callback that allows this ZoneAction to communicate with the user.
	 * @param ivrSwLst the IVR switch list.
	 */
	public DmZoneAction(StatusIf dialog, ArrayList ivrSwLst)
	{
		super(dialog, ivrSwLst, -1);
	}

	static final int[] SWITCH_WWN_OID = MibNode.get("cffFcFeElementName").getOid();

	static byte[] getSwitchWwn(SnmpPeer peer) throws SnmpException
	{
		VarBindList vbl = new VarBindList();
		// Requests instance 0 of this OID; the first value of the reply is returned as raw bytes.
		vbl.add(SWITCH_WWN_OID, 0);

		return SnmpFetch.get(peer, vbl).getVariables().byteValue(0);
	}

	static HashMap discoverSwitchPortInfo(ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException
	{
		HashMap portData = new HashMap();

		VarBindList vbl = new VarBindList();
		for (int i = 0; i < swPorts.size(); i++)
		{
			// Four columns are requested per port in a fixed order, and the response loop depends
			// on that order.
			int swIfIndex = ((Integer)swPorts.get(i)).intValue();

			vbl.add(MibNode.get("ifAlias").getOid(), swIfIndex);
			vbl.add(MibNode.get("ifAdminStatus").getOid(), swIfIndex);
			vbl.add(MibNode.get("vsanIfVsan").getOid(), swIfIndex);
			vbl.add(MibNode.get("fcIfOperMode").getOid(), swIfIndex);
		}

		VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();
		// Reads the response in strides of four, matching the request order. The port's ifIndex is
		// the last OID component of the first varbind in each group. Example: ports 10 and 11 give
		// eight varbinds, read at k=0 and k=4.
		for (int k = 0; k < resp.size(); k += 4)
		{
			int[] oid = resp.getVb(k).getOid().getValue();
			Integer ifIndexInt = new Integer(oid[oid.length - 1]);

			portData.put(ifIndexInt, new Object[] { resp.stringValue(k),
					Boolean.valueOf(resp.intValue(k + 1) == PORT_ADMIN_STATE_UP),
					new int[] { resp.intValue(k + 2), resp.intValue(k + 3) } });
		}

		return portData;
	}

	static HashMap discoverFlogiInformation(VersionPeer swVesionrPeer) throws SnmpException
	{
		HashMap portData = new HashMap();

		VarBindList vbl = new VarBindList();

		// No instance is given, so getBulk walks the column. Each returned OID carries the ifIndex
		// three components from its end.
		vbl.add(MibNode.get("fcIfNxPortName").getOid());

		VarBindList resp = SnmpFetch.getBulk(swVesionrPeer.getSwitchPeer(), vbl).getVariables();
		for (int k = 0; k < resp.size(); k ++)
		{
			int[] oid = resp.getVb(k).getOid().getValue();
			Integer ifIndexInt = new Integer(oid[oid.length - 3]);

			// Each value is wrapped in a one-element array of raw bytes. A later varbind with the
			// same ifIndex replaces an earlier one.
			portData.put(ifIndexInt, new Object[] { resp.byteValue(k)});
		}

		return portData;
	}

	static ArrayList discoverLicensedSwitchPorts(ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException
	{
		ArrayList portData = new ArrayList();

		VarBindList vbl = new VarBindList();

		for (int i = 0; i < swPorts.size(); i++)
		{
			int swIfIndex = ((Integer)swPorts.get(i)).intValue();
			// The instance is the ifIndex followed by 1, which is why the response loop finds the
			// ifIndex second from the end.
			vbl.add(MibNode.get("clmPortLicensingOper").getOid(), new int[] {swIfIndex, 1});
		}

		VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();

		for (int k=0; k < resp.size(); k++)
		{
			int[] oid = resp.getVb(k).getOid().getValue();
			Integer ifIndexInt = new Integer(oid[oid.length - 2]);

			// Only ports reporting the value 2 are kept, in response order.
			if (resp.intValue(k) == 2)
			{
				portData.add(ifIndexInt);
			}
		}

		return portData;
	}

	/**
	 * Returns the zones of the given zone set, or all zones when no zone set
	 * is given, each paired with its zone members.
	 *
	 * @param zs the zone set, or null.
	 */
	ArrayList updateZoneData(ZoneSet zs)
	{
		ArrayList znData = new ArrayList();

		ArrayList zonMems;
		zonMems = (zs != null) ? _zoneData.getZoneSetMembers(zs) : _zoneData.getZones();

		// Pair each zone with its members
		if (zonMems != null)
		{
			for (int i = 0; i < zonMems.size(); i++)
			{
				Zone zn = (Zone)zonMems.get(i);
				// A two-element array: the Zone and its member list from _zoneData, which
				// DmZoneData returns sorted.
				Object[] znDetailed = { zn, _zoneData.getAsZoneMembers(zn) };
				znData.add(znDetailed);
			}
		}
		return znData;
	}

	@Override
	protected void createZoneData() {
		// Replaces the library data with the subclass, so member creation and command-handler
		// setup use DmZoneData.
		_zoneData=new DmZoneData();

	}

	public int getNextZoneSetId(){
		return _zoneData.getNextZoneSetId();
	}
	
	public int getNextZoneMemberId(int parentType, int parentIndex, int usedIndices){
		return _zoneData.getNextZoneMemberId(parentType, parentIndex, usedIndices);
	}

	
	// Returns the first free zone index after skipping usedIndices
	protected int getNextAbstractZoneId(int usedIndices) {
		// Looks for a gap between consecutive zone indices wide enough to skip usedIndices, so the
		// result depends on getZones() being in ascending index order. Example: indices 1, 2, 5
		// give 3 for usedIndices 0 and 4 for usedIndices 1. With no wide enough gap, the result
		// follows the last index: 1, 2, 3 with usedIndices 0 give 4.
		ArrayList coll = _zoneData.getZones();
		int nextId = 0;
		for (int i = 0; i < coll.size(); i++) {
			int newIndex = ((AbstractZone) coll.get(i)).getZoneIndex();
			if (newIndex - nextId > 1 + usedIndices) {
				return nextId + 1 + usedIndices;
			}
			nextId = newIndex;
		}
		return nextId + 1 + usedIndices;
	}

	
	boolean containsIfZoneMember (Zone zn, byte[] id, int format) {
		// Only the zone's direct members are compared. A member matches when its format and its id
		// bytes are both equal, and the first match ends the search.
		ArrayList zMems = ZoneData.getZoneMembersOnly(zn, _zoneData.getZoneMembers());
		for (int k=0; k < zMems.size(); k++) {
			ZoneMember mem = (ZoneMember) zMems.get(k);
			if(mem.getMemFormat() == format && SnmpString.equals(mem.getMemId(), id)) {
				return true;
			}
		}
		return false;
	}
	
}
