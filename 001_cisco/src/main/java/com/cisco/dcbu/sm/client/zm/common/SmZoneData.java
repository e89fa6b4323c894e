/*
 * Extends the library zone data with the client's switch and VSAN model, so zones, aliases and
 * zone sets can be built from end ports, device aliases, LUN ports and raw WWNs. setVsanSwitch or
 * setVsanPeer must run first: they store the switch and VSAN and derive the version peer that the
 * capability and command handler rest on. Members are created as SmZoneMember entries. Each
 * entry's id comes from a port WWN, an iSCSI name or an alias string, and its AFID is looked up
 * per VSAN through getAfidForIvr. The static builders turn a VSAN's or the fabric's enforced zones
 * into zone-to-member maps or lists. A null VSAN means IVR zoning and is passed down as VSAN id
 * -1.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SmZoneData manages the zone data for a VSAN on a particular switch,
 * for both IVR and non IVR zoning.
 *
 */ 
public class SmZoneData extends ZoneData 
{
	/**
	 * Switch and VSAN this data is bound to. A null _vsan selects IVR handling throughout: VSAN
	 * ids become -1 and each member's VSAN comes from its port.
	 */
	private Switch _sw;
	private Vsan _vsan;
	
	/**
	 * The version peer is built from the switch before the superclass call, which receives it with
	 * the VSAN id, or -1 when vsan is null.
	 */
	public void setVsanSwitch (Switch sw, Vsan vsan, StatusIf statusIf) throws SnmpException {
		_sw = sw;
		_vsan = vsan;
		verPeer = SmZoneUtil.buildVersionnPeer(_sw);
		super.setVsanSwitch (verPeer, vsan!=null ? (int)vsan.getId() : -1, statusIf);
	}
	
	/**
	 * Binds the command handler to the current capability, VSAN and version peer. Member creation
	 * and the smart-zoning check in buildZoneMemberObjects both go through this handler.
	 */
	protected void creteCommandHandler (StatusIf statusIf) throws SnmpException {
		cmdHandler = SmZoneUtil.getCommandHandler (capability, _vsan, verPeer, statusIf);
	}
	
	/**
	 * Unlike setVsanPeer, this does not call inValidateData. It only rebinds the switch and hands
	 * the superclass a fresh version peer.
	 */
	public void modifySwitchWoInvalidation (Switch sw) {
		_sw = sw;
		super.modifySwitchWoInvalidation (SmZoneUtil.buildVersionnPeer(_sw));
	}
	
	public void setVsanPeer (SnmpPeer peer, Vsan vsan) {
		// vsan is dereferenced here to reach the fabric, so a switch is found by the peer's
		// address only when vsan is non-null.
		_sw = vsan.getFabric().findSwitchByIpAddress(peer.getAddress());
		_vsan = vsan;
		verPeer = SmZoneUtil.buildVersionnPeer(_sw);
		capability = _vsan==null? verPeer.getIvrCapability(): verPeer.getNonIvrCapability();
		// Cached data is invalidated last, after the switch, VSAN, peer and capability have all
		// been replaced.
		inValidateData();
	}
	
	/**
	 * A member counts for zone az if its zone parent index equals the zone's index, or if the bit
	 * at its parent index is set in the zone's alias bitmap. Members of included aliases therefore
	 * come in through the zone.
	 */
	ArrayList getTranslatedZoneMembers (Zone az) {
		ArrayList list = new ArrayList();
		byte[] aliases = az.getZoneAliases();
		for (int i=0;i<zoneMembers.size(); i++) {
			SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
			boolean validMember = false;
			if (mem.isZoneParent() && mem.getParentIndex()==az.getZoneIndex()) {
				validMember = true;
			}
			else {
				byte newByte[] = AbstractZone.testBit (aliases,mem.getParentIndex(),false);
				if (SnmpString.getBit(newByte,mem.getParentIndex())) {
					validMember = true;
				}
			}
			if (validMember) {
				// Attached end ports are added before the member's own port, and nothing is
				// de-duplicated, so a port reached through two members appears twice.
				ArrayList attPortList = mem.getAttachedEndPorts();
				if (null != attPortList) {
					list.addAll (attPortList);
				}
				EndPort port = mem.getEndPort();
				if (port!=null) {
					list.add (port);
				}
			}
		}
		return list;
	}
	
	/**
	 * Only members whose alias parent index equals the alias's index qualify; unlike zones, there
	 * is no bitmap path.
	 */
	ArrayList getTranslatedAliasMembers (ZoneAlias az) {
		ArrayList list = new ArrayList();
		for (int i=0;i<zoneMembers.size(); i++) {
			SmZoneMember mem = (SmZoneMember)zoneMembers.get(i);
			boolean validMember = false;
			if (mem.isAliasParent() && mem.getParentIndex()==az.getZoneIndex()) {
				validMember = true;
			}
			if (validMember) {
				ArrayList attPortList = mem.getAttachedEndPorts();
				if (null != attPortList) {
					list.addAll (attPortList);
				}
				EndPort port = mem.getEndPort();
				if (port!=null) {
					list.add (port);
				}
			}
		}
		return list;
	}
	
	/**
	 * Keeps the child array's positions. A ZoneMember's fields are copied, a byte[] is a WWN with
	 * format 1, a device alias uses its alias text as id with format 10, and EndPort or IvrEndPort
	 * uses the port WWN. Any other object is kept as an AbstractZone unchanged.
	 */
	protected AbstractZone[] buildZoneMemberObjects (Object[] child, AbstractZone parent,HashMap vsanAfid) {
		AbstractZone[] az = new AbstractZone [child.length];
		byte id[];
		byte lunId[] = new byte[0];
		int usedIndices = 0;
		// Only lunId is reset for each child; format, faId, ivrVsanId and devType keep earlier
		// children's values unless the current branch assigns them.
		int format = 1;
		int faId = 1;
		int ivrVsanId = 1;
		int devType = -1;
		for (int i=0; i<child.length; i++) {
			lunId = new byte[0];
			if (!(child[i] instanceof EndPort) && !(child[i] instanceof IvrEndPort)) {
				if (child[i] instanceof ZoneMember) {
					id = ((ZoneMember)child[i]).getMemId();
					lunId = ((ZoneMember)child[i]).getMemLunId();
					format = ((ZoneMember)child[i]).getMemFormat();
					ivrVsanId = ((ZoneMember)child[i]).getIvrVsanIndex();
					faId = ((ZoneMember)child[i]).getAfid();
					devType = ((ZoneMember)child[i]).getDeviceType();
				}
				else if (child[i] instanceof byte[]) {
					id = (byte[])child[i];
					format = 1;
				}
				else if (child[i] instanceof DeviceAlias || child[i] instanceof IvrDeviceAlias) {
						if (child[i] instanceof DeviceAlias) {
							id = ((DeviceAlias)child[i]).getAlias().getBytes();
							EndPort epp = ((DeviceAlias)child[i]).getEndPortFromCache();
							if (epp != null) {
								// The parent zone's VSAN wins, and -1 falls back to the port's
								// first VSAN. The AFID is looked up only when the alias resolves
								// to a cached end port.
								ivrVsanId = parent.getZoneVsanId()!=-1? parent.getZoneVsanId(): (int)epp.getFirstVsanId();
								faId = getAfidForIvr(vsanAfid,ivrVsanId,epp);
							}
						}
						else {
							id = ((IvrDeviceAlias)child[i]).getDeviceAlias().getAlias().getBytes();
							ivrVsanId = ((IvrDeviceAlias)child[i]).getIvrVsan();
							EndPort epp = ((IvrDeviceAlias)child[i]).getDeviceAlias().getEndPortFromCache();
							if (epp != null) {
								faId = getAfidForIvr(vsanAfid,ivrVsanId,epp);
							}
						}
						format = 10;
				}
				else {
					az[i] = (AbstractZone)child[i];
					continue;
				}
			}
			else {
				EndPort port = null;
				if (child[i] instanceof EndPort) {
					port = (EndPort)child[i];
					// For example, a parent with VSAN -1 and a port first in VSAN 20 gives
					// ivrVsanId 20.
					ivrVsanId = parent.getZoneVsanId()!=-1? parent.getZoneVsanId(): (int)port.getFirstVsanId();
					ZoneCapability cap = cmdHandler.getSwitchCapability();
					// device type: 1 initiator, 2 target, 3 when smart zoning is off
					if (!cap.isSmartZoningEnabled()) {
						devType = 3;
					}				
					else {
						devType = port.isTarget()? 2: 1;
					}
				}
				else {
					// An IvrEndPort takes its VSAN from the wrapper and leaves devType as it was.
					port = ((IvrEndPort)child[i]).getEndPort();
					ivrVsanId = ((IvrEndPort)child[i]).getIvrVsan();
				}
				id = port.getPortWwn().getValue();
				format = 1;
				faId = getAfidForIvr(vsanAfid,ivrVsanId,port);
			}
			// Member type is 1 under a zone and 2 under an alias. usedIndices counts only members
			// created here, because AbstractZone children skip it via continue.
			int nextIndex = getNextZoneMemberId (parent.isZone()? 1: 2 ,
						parent.getZoneIndex(),usedIndices++);
			az[i] = new SmZoneMember (_vsan,_vsan==null ? -1 : (int)_vsan.getId(), nextIndex,
			parent.isZone()? 1: 2 ,
						parent.getZoneIndex(), format, id, lunId, faId,
						ivrVsanId,devType);
		}
		return az;
	}
	
	/**
	 * Reuses the zone set and zone if they already exist by name; otherwise creates them. Accepted
	 * members are EndPort, LunPort, IvrEndPort and 8-byte WWN arrays. Other byte arrays are
	 * skipped. Members take the zone's next free indices.
	 */
	public ZoneSet createZoneSet(String zonesetName,String zoneName, int zoneIndex, boolean readOnly, Array members, 
	                             boolean qos, int qospriority, boolean broadcast,
				HashMap vsanAfid,long sysUpTime) throws SnmpException {
	// Lookups are by name only. zoneIndex is used only when the zone has to be created, and a zone
	// created here is never a smart zone.
	ZoneSet zs = findZoneSet(zonesetName);
	Zone zn = findZone(zoneName);
	boolean smtzone=false;
	if (zn == null) {
		zn = createNewZone (null, zoneName, readOnly, zoneIndex, qos,qospriority, broadcast, smtzone, sysUpTime);
	}
	if (zs == null) {
		Zone [] znAray = new Zone[]{zn};
		// A new zone set takes the next free set id and is inserted into the cached zonesets. An
		// existing set is extended with the zone through the command handler.
		zs = ZoneSet.createNewZoneset ((int)(_vsan!=null? _vsan.getId(): -1),znAray,sysUpTime,
				getNextZoneSetId(),zonesetName, cmdHandler);
		insert(zs,zonesets);
	}
	else {
		zs.addMembers(cmdHandler,new Zone[]{zn});
	}
	// lun is declared outside the loop, so after a LunPort sets it, later members in the same call
	// carry that LUN too.
	byte[] lun = new byte[0];
	ArrayList zoneMembersToCreate = new ArrayList ();
	if (members != null) {
		for (int i=0; i<members.size(); i++) {
			EndPort endPort = null;
			int ivrVsan=0;
			if (members.elementAt(i) instanceof EndPort) {
				endPort = (EndPort)members.elementAt(i);
				// The bound VSAN wins. With none bound (IVR), the port's first VSAN is used, e.g.
				// 20 for a port first in VSAN 20.
				ivrVsan = _vsan!=null? (int)_vsan.getId() : (int)endPort.getFirstVsanId();
			}
			else if (members.elementAt(i) instanceof LunPort){
				LunPort prt = (LunPort)members.elementAt(i);
				endPort = (prt)._port;
				ivrVsan = _vsan!=null? (int)_vsan.getId() : (int)endPort.getFirstVsanId();
				lun = EnforcedZoneMember.convertLunNumberToByteArray (((prt)._lun).getIndex());
			}
			else if (members.elementAt(i) instanceof IvrEndPort) {
				endPort = ((IvrEndPort)members.elementAt(i)).getEndPort();
				ivrVsan = ((IvrEndPort)members.elementAt(i)).getIvrVsan();
			}
			int format = 1;
			byte id[] = null;
			// A raw byte[] is kept only when it has exactly 8 bytes. Its endPort stays null, so
			// getAfidForIvr returns the default AFID 1 and ivrVsan stays 0.
			if (members.elementAt(i) instanceof byte[]) {
				byte[] data = (byte[])members.elementAt(i);
				if (data == null || data.length != 8) {
					continue;
				}
				else {
					id = data;
				}
				format = 1;
			}
			else {
				id = endPort.getPortWwn().getValue();
			}
			int afId = getAfidForIvr(vsanAfid,ivrVsan,endPort);
			// The count already queued is passed as the offset for the next member id, so each
			// queued member gets a distinct slot in the zone.
			zoneMembersToCreate.add(new SmZoneMember (_vsan, 
						_vsan == null? -1: (int)_vsan.getId(), getNextZoneMemberId (1, zn.getZoneIndex(), zoneMembersToCreate.size()), 
						1, zn.getZoneIndex(), format, 
						id, lun,afId,ivrVsan,-1));
		}
	}
	// create the new members on the switch in batches of up to 10
	if(zoneMembersToCreate.size() >0){
		// i advances only in the inner loop, so 23 members go out as calls of 10, 10 and 3.
		for(int i=0;i<zoneMembersToCreate.size();) {
			ArrayList modMembers = new ArrayList();
			while(modMembers.size() < 10 && i < zoneMembersToCreate.size()){
				modMembers.add(zoneMembersToCreate.get(i++));
			}
			cmdHandler.createNewMembers (modMembers,zn);
		}
		// Need to update the master list of member. 
		if (zoneMembers != null && zs != null) {
			for (int k=0; k<zoneMembersToCreate.size(); k++) {
				ZoneMember mem = (ZoneMember)zoneMembersToCreate.get(k);
				zoneMembers.add (getLocationForNewZoneMember (1, zn.getZoneIndex(), mem.getZoneIndex()), mem);
			}
		}
	}
	// update the zone cache.
	if (zonesList != null && !zonesList.contains(zn)) {
		insert (zn, zonesList);
	}
	return zs;
}

/**
 * Returns the AFID of the first entry mapped to the port's Vsan object for vsanId. A null map,
 * null port, or missing or empty entry list all yield 1.
 */
public static int getAfidForIvr (HashMap map, int vsanId, EndPort ep) {
	if (map == null || ep == null) {
		return 1;
	}
	Vsan vSan = ep.getVsan((short)vsanId);
	ArrayList afidList = (ArrayList)map.get(vSan);
	if (afidList != null && afidList.size() > 0) {
		int afidVsan = ((afidVsanSwitches)afidList.get(0))._afId;
		return afidVsan;
	}
	return 1;
}

public ZoneAlias createNewZoneAlias (String name, EndPort endPort, long sysUpTime) throws SnmpException {
	// With no end port, the alias gets a null id; format 1 marks a WWN id.
	return createNewZoneAlias(name,endPort!=null? endPort.
				getPortWwn().getValue(): null,1, sysUpTime);
}

/**
 * For IVR zone sets, gathers the fabric VSANs that match each zone-parent member's IVR VSAN index,
 * without duplicates; non-IVR sets give an empty list. It scans every member once per zone and
 * needs the switch to be set.
 */
public ArrayList getZoneMemberVsans (ZoneSet zs) {
	ArrayList vsans = new ArrayList ();
	if (!zs.isIvr()) {
		return vsans; //no need to collect vsans for non IVR zone.
	}
	ArrayList zones = getZoneSetMembers (zs);
	if (zones != null) {
		for (int j=0;j<zones.size();j++) {
			for (int i=0;i<zoneMembers.size();i++) {
				ZoneMember mem = (ZoneMember)zoneMembers.get(i);
				if (mem.isZoneParent() && mem.getParentIndex()==((Zone)zones.get(j)).getZoneIndex()) {
					Vsan[] ivrVsan = _sw.getFabric().getVsansById(mem.getIvrVsanIndex());
					if (ivrVsan != null) {
						for (int vs=0;vs<ivrVsan.length;vs++) {
							if (!vsans.contains(ivrVsan[vs])) {
								vsans.add(ivrVsan[vs]);
							}
						}
					}
				}
			}
		}
	}
	return vsans;
}
	
public static HashMap buidEnforcedZoneSetComparisonHashMap (Vsan v, int vsanId, Fabric fa, boolean filterIVRshadowZones, int regionId)throws SnmpException {
	return (HashMap)buidEnforcedZoneSetCollection(v,vsanId,0,fa,filterIVRshadowZones, regionId);
}
/**
 * This list form passes filterIVRshadowZones as false, so IVR shadow zones are never dropped.
 */
public static ArrayList buidEnforcedZoneSetList (Vsan v,int vsanId,Fabric fa, int regionId)throws SnmpException {
	return (ArrayList)buidEnforcedZoneSetCollection(v,vsanId,1,fa, regionId);
}
protected static Object buidEnforcedZoneSetCollection (Vsan v,int vsanId,int mode,Fabric fa, int regionId)throws SnmpException {
	return buidEnforcedZoneSetCollection(v,vsanId,mode,fa,false, regionId);
}

/**
 * mode 0 maps each Zone to its member list; any other mode gives an ArrayList of {Zone, members}
 * pairs in enforced order.
 */
protected static Object buidEnforcedZoneSetCollection (Vsan v,int vsanId,int mode,Fabric fa,boolean filterIVRshadowZones, int regionId)throws SnmpException {
	Object map = null;
	EnforcedZone[] enfZones = null;
	if (mode == 0) {
		map = new HashMap ();
	}
	else {
		map = new ArrayList ();
	}
	// Work is done only when the VSAN has a non-empty enforced zone set name, or, with no VSAN,
	// the fabric reports any IVR enforced zone set names. Otherwise the empty collection is
	// returned.
	if ((v != null && v.getEnforcedZoneSetName() != null && v.getEnforcedZoneSetName().length()!=0) ||
		(v==null && fa.getAllIvrEnforcedZoneSetName()!=null && fa.getAllIvrEnforcedZoneSetName().size() > 0)) {
		try {
			enfZones = v != null? v.getEnforcedZones(): fa.getIvrEnforcedZones(regionId);
			if (enfZones != null) {
				for (int i=0; i<enfZones.length; i++) {
					// Zones whose names start with IVRZ are dropped only when filtering is on and
					// a VSAN is given.
					if (filterIVRshadowZones && v!=null && enfZones [i].getName().startsWith("IVRZ")) {
						continue;
					}
					Zone newZn = new Zone (vsanId, enfZones [i].getIndex(),enfZones [i].getName(), 
								null, -1, enfZones [i].isReadOnly(),
								enfZones [i].isQosSupported(), enfZones [i].getQosPriority(),
				enfZones [i].isBrodcastSupported(),enfZones [i].isSmartZoningSupported());
				ArrayList zoneMembers = new ArrayList();
				for (int m=0; m<enfZones [i].getMembers().size();m++) {
					EnforcedZoneMember enfMem = (EnforcedZoneMember)enfZones [i].getMembers().elementAt (m);
					// A member with LUN ids yields one SmZoneMember per non-null LUN, while one
					// without LUNs yields a single member with an empty LUN. All of them get index
					// 0, type 1 and parent index 1.
					byte lunId[][] = enfMem.getLunId();
					if (lunId != null) {
						for (int ln=0; ln<lunId.length;ln++) {
							if (null!=lunId[ln]) {
								SmZoneMember newZoneMem = new SmZoneMember (v, v!=null? v.getVsanId():-1,
										0, 1, 1, enfMem.getType(),
										enfMem.getId(),lunId[ln], 
										enfMem.getAfId(),enfMem.getIvrVsanId());
								zoneMembers.add(newZoneMem);
							}
						}
					}
					else {
						SmZoneMember newZoneMem = new SmZoneMember (v, v==null? -1: (int)v.getId(), 0, 1, 1, 
								enfMem.getType(),
								enfMem.getId(),
								new byte[0],
								enfMem.getAfId(),enfMem.getIvrVsanId());
						zoneMembers.add(newZoneMem);
					}
				}
				if (mode == 0) {
					((HashMap)map).put (newZn,zoneMembers);
				}
				else {
					((ArrayList)map).add(new Object[]{newZn,zoneMembers});
				}
			}
			}
		}
		catch (Exception ex) {
			// Any failure while reading enforced zones is rethrown as SnmpException carrying only
			// the message.
			throw new SnmpException (ex.getMessage());
		}
	}
	return map;
}
	
/**
 * Fills the caller's zoneMembers and builds the var-bind list for a new zone. Each member's index
 * is its 1-based position in members, and _sw must be set for the switch uptime.
 */
public Zone buildNewZoneVarBindList(String name,int zoneIndex, boolean readOnly, Array members, 
			VarBindList vbLst, ArrayList zoneMembers, boolean qos, int qospriority,
			boolean broadcast, boolean smtzone, HashMap vsanAfid) 
			throws SnmpException {
	// endPort, ivrVsan and lun live outside the loop, so an entry of another type reuses the
	// previous port's values.
	byte[] lun = new byte[0];
	EndPort endPort = null;
	int ivrVsan=0;
	for (int i=0; i<members.size(); i++) {
		if (members.elementAt(i) instanceof EndPort) {
			endPort = (EndPort)members.elementAt(i);
			ivrVsan = _vsan!=null? _vsan.getVsanId() : (int)endPort.getFirstVsanId();
		}
		else if (members.elementAt(i) instanceof LunPort){
			LunPort prt = (LunPort)members.elementAt(i);
			endPort = (prt)._port;
			ivrVsan = _vsan!=null? _vsan.getVsanId() : (int)endPort.getFirstVsanId();
			lun = EnforcedZoneMember.convertLunNumberToByteArray (((prt)._lun).getIndex());
		}
		else if (members.elementAt(i) instanceof IvrEndPort){
			endPort = ((IvrEndPort)members.elementAt(i)).getEndPort();
			ivrVsan = ((IvrEndPort)members.elementAt(i)).getIvrVsan();
		}
		if (endPort != null) {
			int afId = getAfidForIvr(vsanAfid,ivrVsan,endPort);
			// iSCSI ports in a VSAN are zoned by name (format 5), others by WWN (format 1)
			int format = (endPort.isISCSI() && _vsan!=null)? 5: 1;
			byte id[] = (endPort.isISCSI() && _vsan!=null)? endPort.getSymNodeName().getBytes(): endPort.getPortWwn().getValue(); 
			zoneMembers.add (new SmZoneMember (_vsan, _vsan==null ? -1 : (int)_vsan.getId(), i+1, 1, zoneIndex, format,
			id, lun,afId,ivrVsan));
		}
	}
	return Zone.buildNewZoneVbList (_vsan!=null ? (int)_vsan.getId() : -1, zoneIndex, readOnly, null, 
				zoneMembers, name, vbLst, qos, qospriority, broadcast, smtzone, cmdHandler,_sw.getSwitchUpTime());
}

}
