/*
 * Answers zoning and VSAN questions about hosts and storage for data-migration jobs, turns the job
 * and session attribute maps read from a switch module into model objects, and runs copy commands
 * and SNMP table walks against a switch. End ports are looked up through the SanManager singleton
 * by WWN and fabric key. Several lookups fall back to a partial EndPortBase that holds only WWNs
 * when the model has no match. Zone checks are layered: a WWN match against one member, then a
 * scan of one zone's members, then a scan of the enforced zones of each VSAN in a fabric. VSAN
 * sets are kept as Integer-keyed maps, and their keys are intersected to find shared VSANs.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmFcPortInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobAdditionalPeerAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobEstTimeCompAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobEventLogAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobIdAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobNameAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobRateAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSchedAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionLunAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionLunInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionProgressAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionStorageAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSsmAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobStatusAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobStorageServerAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobTypeAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmViAttr;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DMMHelper {
	/**
	 * Lazily created shared instance. It holds no state besides the logger, so every caller of
	 * getInstance sees the same behaviour.
	 */
	private static DMMHelper _Helper = null;
	/**
	 * Every informational message about skipped zone members goes to the "dmm" log4j logger.
	 */
	private Logger _logger = LogManager.getLogger("dmm");

	/**
	 * Singleton
	 * 
	 * @return
	 */
	public static DMMHelper getInstance() {
		// The instance is created on the first call and reused on every later call.
		if (_Helper == null) {
			_Helper = new DMMHelper();
		}
		return _Helper;
	}

	/**
	 * Given the wwn and fabric pk, get the end port base object. If not found, a new partial end port base is
	 * created from the wwn and returned.
	 * 
	 * @param wwn
	 * @param pk
	 * @return
	 */
	public EndPortBase getEndPortByWwn(Wwn wwn, FabricPK pk) {
		SanManager sanMan = SanManager.getInstance();
		EndPortImpl ePort = sanMan.findEndPort(wwn, pk);
		if (ePort == null) {
			// No model port exists for this WWN in the fabric, so a partial port is built with the
			// WWN as key and as second argument and nulls for the rest. Callers must not expect
			// fabric or VSAN data on it.
			return new EndPortBase(new WwnKey(wwn), wwn, null, null);
		}
		return (EndPortBase) ePort.getBaseObject();
	}

	/**
	 * Keeps the array's order and skips null slots. It returns an empty list, never null, when no
	 * port belongs to the fabric.
	 */
	public List<EndPortBase> getEndPort(EndPortBase[] epBase, FabricPK fabricPK) {
		List<EndPortBase> ret = new ArrayList<EndPortBase>();
		for (int i = 0; i < epBase.length; i++) {
			if (epBase[i] != null && epBase[i].getFabricPK().equals(fabricPK)) {
				ret.add(epBase[i]);
			}
		}
		return ret;
	}

	/**
	 * Returns the first port in the fabric whose VSAN is listed. For example, with vsanId [10, 20]
	 * and fabric ports in VSANs 30 and then 20, the second port is returned. It returns null when
	 * none match.
	 */
	public EndPortBase getEndPort(EndPortBase[] epBase, FabricPK fabricPK, List<Integer> vsanId) {
		for (int i = 0; i < epBase.length; i++) {
			if (epBase[i] != null && epBase[i].getFabricPK().equals(fabricPK)) {
				if (vsanId.contains(new Integer(epBase[i].getVsan())))
					return epBase[i];
			}
		}
		return null;
	}

	/**
	 * Each enclosure key is resolved in the given fabric. A key is dropped when the model has no
	 * port for it or when the port's base object reports a different fabric key. The result is an
	 * empty array, never null.
	 */
	public EndPortBase[] getEndPorts(EnclosureBase encl, FabricPK fabricPK) {
		SanManager sanMan = SanManager.getInstance();
		List<EndPortBase> ports = new ArrayList<EndPortBase>();
		List pkList = encl.getEndPortPKs();
		for (int i = 0; i < pkList.size(); i++) {
			WwnKey key = (WwnKey) pkList.get(i);
			EndPortImpl port = sanMan.findEndPort(key, fabricPK);
			if (port != null) {
				EndPortBase base = (EndPortBase) port.getBaseObject();
				if (base.getFabricPK().equals(fabricPK))
					ports.add(base);
			}
		}
		return ports.size() != 0 ? ports.toArray(new EndPortBase[ports.size()]) : new EndPortBase[0];
	}

	/**
	 * Unlike getEndPorts, this keeps any resolved port that has some fabric set, instead of
	 * comparing the base object's fabric key with fpk.
	 */
	public EndPortBase[] getEndPort(EnclosureBase encl, FabricPK fpk) {
		SanManager sanMan = SanManager.getInstance();
		List<EndPortBase> ports = new ArrayList<EndPortBase>();
		List pkList = encl.getEndPortPKs();
		for (int i = 0; i < encl.getEndPortPKs().size(); i++) {
			WwnKey key = (WwnKey) pkList.get(i);
			EndPortImpl eImpl = sanMan.findEndPort(key, fpk);
			if ((eImpl != null) && (eImpl.getFabric() != null))
				ports.add((EndPortBase) sanMan.findEndPort(key, fpk).getBaseObject());
		}
		return ports.size() != 0 ? ports.toArray(new EndPortBase[ports.size()]) : new EndPortBase[0];
	}

	/**
	 * A null enclosure yields an empty array. A key that resolves in several of the given fabrics
	 * is added once per fabric, so the result can hold the same WWN more than once.
	 */
	public EndPortBase[] getEndPort(EnclosureBase encl, FabricPK pks[]) {

		List<FabricPK> allList = new ArrayList<FabricPK>();

		for (int i = 0; i < pks.length; i++)
			allList.add(pks[i]);

		SanManager sanMan = SanManager.getInstance();
		List<EndPortBase> ports = new ArrayList<EndPortBase>();
		if (encl != null) {
			List pkList = encl.getEndPortPKs();
			for (int i = 0; i < encl.getEndPortPKs().size(); i++) {
				WwnKey key = (WwnKey) pkList.get(i);
				// Every fabric key is tried for each enclosure key, because the enclosure's ports
				// may sit in different fabrics.
				for (int f = 0; f < pks.length; f++) {
					EndPortImpl eImpl = sanMan.findEndPort(key, pks[f]);
					if ((eImpl != null) && (eImpl.getFabric() != null))
						ports.add((EndPortBase) eImpl.getBaseObject());
				}
			}
		}
		return ports.size() != 0 ? ports.toArray(new EndPortBase[ports.size()]) : new EndPortBase[0];

	}

	/**
	 * If the storage was zoned in any VSAN.
	 * 
	 * @param fabric
	 * @param storage
	 * @return
	 */
	public boolean isStorageZoned(FabricImpl fabric, EnclosureImpl storage) {
		EnclosureBase storageBase = (EnclosureBase) storage.getBaseObject();
		VsanImpl allVsans[] = fabric.getVsans();
		for (int i = 0; i < allVsans.length; i++) {
			ZoneBase zoneBases[] = allVsans[i].getEnforcedZones();
			if (zoneBases == null) {
				continue;
			}
			for (int j = 0; j < zoneBases.length; j++) {
				if (isEnclosureInZone(storageBase, zoneBases[j])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the given ports whose port WWN equals the id of a type-1 member. Other member types
	 * are only logged. A port that matches two members is added twice. A zone with no members
	 * gives an empty list.
	 */
	public ArrayList<EndPortBase> getEndPortsInZone(ArrayList<EndPortBase> ports, ZoneBase zoneBase) {
		Object obj;
		Array members = zoneBase.getMembers();
		ArrayList<EndPortBase> retPorts = new ArrayList<EndPortBase>();
		// A zone with no member array, no data or a size of zero cannot contain any port.
		if ((members == null) || (members.getData() == null) || (members.size() <= 0))
			return retPorts;
		Object allMembers[] = members.getData();
		for (int k = 0; k < members.size(); k++) {
			obj = (ZoneMemberBase) allMembers[k];
			if (((ZoneMemberBase) obj).getType() != 1)
				_logger.info("getEndPortsInZone: Skipping Zone member: " + obj + " type = "
						+ ((ZoneMemberBase) obj).getTypeName());
			else {
				Wwn memWwn = new Wwn(((ZoneMemberBase) obj).getId());
				for (EndPortBase port : ports) {
					if (memWwn.equals(port.getPortWwn())) {
						retPorts.add(port);
					}
				}
			}
		}
		return retPorts;
	}

	/**
	 * Only type-1 members are compared, by parsing the member id as a WWN and matching it against
	 * the enclosure's end port keys. The method stops at the first hit.
	 */
	public boolean isEnclosureInZone(EnclosureBase encl, ZoneBase zoneBase) {
		Object obj;
		Array members = zoneBase.getMembers();
		if ((members == null) || (members.getData() == null) || (members.size() <= 0))
			return false;
		Object allMembers[] = members.getData();
		for (int k = 0; k < members.size(); k++) {
			obj = (ZoneMemberBase) allMembers[k];
			if (((ZoneMemberBase) obj).getType() != 1) {
				_logger.info("Zone member: " + obj + " type = " + ((ZoneMemberBase) obj).getTypeName());
				_logger.info("Enclosure " + encl + ": skipping isEnclosureInZone check for Zone member: " + obj);
			} else {
				if (isEnclosureInZoneMember(encl, (ZoneMemberBase) obj)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isEnclosureInZone(EnclosureBase encl, ZoneBase zoneBase, VsanBase vsan, FabricBase fa) {
		Object obj;
		Array members = zoneBase.getMembers();
		if ((members == null) || (members.getData() == null) || (members.size() <= 0))
			return false;
		Object allMembers[] = members.getData();
		for (int k = 0; k < members.size(); k++) {
			obj = (ZoneMemberBase) allMembers[k];
			if (((ZoneMemberBase) obj).getType() != 1) {
				_logger.info("Zone member: " + obj + " type = " + ((ZoneMemberBase) obj).getTypeName());
				_logger.info("Enclosure " + encl + ": skipping isEnclosureInZone check for Zone member: " + obj);
			} else {
				if (isEnclosureInZoneMember(encl, (ZoneMemberBase) obj, vsan, fa)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares the member id, parsed as a WWN, with the _wwn of each end port key of the
	 * enclosure.
	 */
	public boolean isEnclosureInZoneMember(EnclosureBase encl, ZoneMemberBase mem) {
		List list = encl.getEndPortPKs();
		Iterator iter = list.iterator();
		Wwn memWwn = new Wwn(mem.getId());
		while (iter.hasNext()) {
			WwnKey epKey = (WwnKey) iter.next();
			if (memWwn.equals(epKey._wwn)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves the member through ZoneService in the given VSAN and fabric. The first group of
	 * types yields one end port and the second group yields a list of attached end ports. Any
	 * other type falls through to false. A hit is a resolved port WWN equal to any enclosure key.
	 */
	public boolean isEnclosureInZoneMember(EnclosureBase encl, ZoneMemberBase mem, VsanBase vsan, FabricBase fa) {
		List list = encl.getEndPortPKs();
		ArrayList endportList  = null;
		EndPortBase epb = null;
		switch (mem.getType()) {
		// Member types resolving to a single end port
		case 1:
		case 3:
		case 5:
		case 10:
		case 11:
		case 12:
			epb = ZoneService.getEndPort(mem.getType(), mem.getId(), vsan, fa);
			if (epb != null) {
				Wwn epbWwn = epb.getPortWwn();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					WwnKey epKey = (WwnKey) iter.next();
					if (epbWwn.equals(epKey._wwn)) {
						return true;
					}
				}
			}
			// Stops the single-port group from running the list lookup after it.
			break;
		// Member types resolving to a list of attached end ports
		case 2:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:
			endportList = ZoneService.getAttachedEndPorts( fa , mem.getType(), mem.getId(), vsan);
			if (endportList != null) {
				for (int i=0; i < endportList.size(); i++) { 	
					epb = (EndPortBase) endportList.get(i);
					if (epb != null) {
						Wwn epbWwn = epb.getPortWwn();
						Iterator iter = list.iterator();
						while (iter.hasNext()) {
							WwnKey epKey = (WwnKey) iter.next();
							if (epbWwn.equals(epKey._wwn)) {
								return true;
							}
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Matches type-1 member ids against the end port's own key. Other member types are logged and
	 * never match.
	 */
	public boolean isEndPortInZone(EndPortBase ep, ZoneBase zoneBase) {
		Object obj;
		Array members = zoneBase.getMembers();
		if ((members == null) || (members.getData() == null) || (members.size() <= 0))
			return false;
		Object allMembers[] = members.getData();
		for (int k = 0; k < members.size(); k++) {
			obj = (ZoneMemberBase) allMembers[k];
			if (((ZoneMemberBase) obj).getType() != 1){
				_logger.info("isEndPortInZone: Skipping Zone member: " + obj + " type = "
						+ ((ZoneMemberBase) obj).getTypeName());
			}
			else {
				Wwn memWwn = new Wwn(((ZoneMemberBase) obj).getId());
				WwnKey epKey = ep.getEndPortPK();
				if (memWwn.equals(epKey._wwn)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same scan as the EndPortBase variant, but it takes the key directly. This lets callers test
	 * keys that have no resolved port object.
	 */
	public boolean isEndPortInZone(WwnKey epKey, ZoneBase zoneBase) {
		Object obj;
		Array members = zoneBase.getMembers();
		if ((members == null) || (members.getData() == null) || (members.size() <= 0))
			return false;
		Object allMembers[] = members.getData();
		for (int k = 0; k < members.size(); k++) {
			obj = (ZoneMemberBase) allMembers[k];
			if (((ZoneMemberBase) obj).getType() != 1){
				_logger.info("isEndPortInZone: Skipping Zone member: " + obj + " type = "
						+ ((ZoneMemberBase) obj).getTypeName());
			}
			else {
				Wwn memWwn = new Wwn(((ZoneMemberBase) obj).getId());
				if (memWwn.equals(epKey._wwn)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Both sides are compared after shortValue(), because the VSAN id is held as a Short and the
	 * list holds Integers.
	 */
	private boolean vsanIdsContainsVsan(VsanImpl nextVsan, List<Integer> vsanIds) {
		Short vsan = nextVsan.getId();
		for (Integer nextId : vsanIds) {
			if (nextId.shortValue() == vsan.shortValue())
				return true;
		}
		return false;
	}

	/**
	 * For each listed VSAN, every enforced zone that holds any storage port adds the host ports
	 * found in that zone. A zone holding two storage ports adds its host ports twice, so callers
	 * may see duplicates.
	 */
	public ArrayList<EndPortBase> getHostTargetInSameZoneMember(FabricImpl fabric, ArrayList<EndPortBase> encPorts,
			EndPortBase[] storagePorts, List<Integer> vsanIds) {
		VsanImpl allVsans[] = fabric.getVsans();
		ArrayList<EndPortBase> ret = new ArrayList<EndPortBase>();
		for (int i = 0; i < allVsans.length; i++) {
			VsanImpl nextVsan = allVsans[i];
			// This routine only looks in vsanIds in the passed in list.
			if (vsanIdsContainsVsan(nextVsan, vsanIds)) {
				ZoneBase zoneBases[] = nextVsan.getEnforcedZones();
				if (zoneBases == null) {
					continue;
				}
				for (int j = 0; j < zoneBases.length; j++) {
					for (int sp = 0; sp < storagePorts.length; sp++) {
						if (isEndPortInZone(storagePorts[sp].getEndPortPK(), zoneBases[j])) {
							ret.addAll(getEndPortsInZone(encPorts, zoneBases[j]));
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * A null array yields an empty list rather than null.
	 */
	public static ArrayList<EndPortBase> createArray(EndPortBase[] ports) {
		ArrayList<EndPortBase> ret = new ArrayList<EndPortBase>();
		if (ports != null) {
			for (EndPortBase port : ports) {
				ret.add(port);
			}
		}
		return ret;
	}

	/**
	 * A null list yields an empty array, so callers can always take length.
	 */
	public static EndPortBase[] createArray(ArrayList<EndPortBase> ports) {
		if (ports != null) {
			EndPortBase[] ret = new EndPortBase[ports.size()];
			int index = 0;
			for (EndPortBase port : ports) {
				ret[index++] = port;
			}
			return ret;
		}
		return new EndPortBase[0];
	}

	/**
	 * True at the first enforced zone in a listed VSAN that holds both an end port of the
	 * enclosure and one of the storage ports.
	 */
	public boolean isHostTargetInSameZoneMember(FabricImpl fabric, EnclosureBase port, EndPortBase[] storagePorts,
			List<Integer> vsanIds) {
		VsanImpl allVsans[] = fabric.getVsans();
		for (int i = 0; i < allVsans.length; i++) {
			VsanImpl nextVsan = allVsans[i];
			// This routine only looks in vsanIds in the passed in list.
			if (vsanIdsContainsVsan(nextVsan, vsanIds)) {
				ZoneBase zoneBases[] = nextVsan.getEnforcedZones();
				if (zoneBases == null) {
					continue;
				}
				for (int j = 0; j < zoneBases.length; j++) {
					for (int sp = 0; sp < storagePorts.length; sp++) {
						if (isEnclosureInZone(port, zoneBases[j])) {
							if (isEndPortInZone(storagePorts[sp].getEndPortPK(), zoneBases[j])) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * This routine returns the VSAN ID if we have a zone member common to the eps and storagePorts passed in and also if
	 * the VSAN is one of the vsanIds passed in.
	 */
	public int getVsanIfHostTargetInSameZoneMember(FabricImpl fabric, EndPortBase[] hostPorts,
			EndPortBase[] storagePorts, List<Integer> vsanIds) {

		// Hosts are scanned in array order and VSANs in list order. With vsanIds [10, 20], a
		// shared zone in VSAN 10 is reported before one in VSAN 20 for the same host. The method
		// returns -1 when no zone holds both a host and a storage port.
		for (int i = 0; i < hostPorts.length; i++) {
			EndPortBase nextHost = hostPorts[i];
			for (int v = 0; v < vsanIds.size(); v++) {
				// A null key means the host has no entry for this VSAN id, so the id is skipped
				// for this host.
				VsanPK vsanPk = nextHost.getVsanPK(vsanIds.get(v).intValue());
				if (vsanPk != null) {
					VsanImpl nextVsan = fabric.findVsan(vsanPk);
					ZoneBase zoneBases[] = nextVsan.getEnforcedZones();
					if (zoneBases == null) {
						continue;
					}
					for (int j = 0; j < zoneBases.length; j++) {
						for (int sp = 0; sp < storagePorts.length; sp++) {
							if (isEndPortInZone(nextHost, zoneBases[j])) {
								if (isEndPortInZone(storagePorts[sp].getEndPortPK(), zoneBases[j])) {
									return nextVsan.getId();
								}
							}
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Checks every VSAN of the fabric, with no VSAN filter. It is true once one enforced zone
	 * holds end ports of both enclosures.
	 */
	public boolean isHostTargetInSameZoneMember(FabricImpl fabric, EnclosureBase port, EnclosureBase storageBase) {
		VsanImpl allVsans[] = fabric.getVsans();
		for (int i = 0; i < allVsans.length; i++) {
			ZoneBase zoneBases[] = allVsans[i].getEnforcedZones();
			if (zoneBases == null) {
				continue;
			}
			for (int j = 0; j < zoneBases.length; j++) {
				if (isEnclosureInZone(port, zoneBases[j])) {
					if (isEnclosureInZone(storageBase, zoneBases[j])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Looks only at the zones passed in and resolves members in the given VSAN and fabric. A null
	 * zone array gives false.
	 */
	public boolean isHostTargetInSameZoneMember(FabricImpl fabric, EnclosureBase port, EnclosureBase storageBase,
			VsanBase vsan, FabricBase fa, ZoneBase zoneBases[]) {
		if (zoneBases == null) {
			return false;
		}

		for (int j = 0; j < zoneBases.length; j++) {
			if (isEnclosureInZone(port, zoneBases[j], vsan, fa)) {
				if (isEnclosureInZone(storageBase, zoneBases[j], vsan, fa)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Looks in every VSAN on every fabric for endports that are in the same zone as the passed in hostPort and the
	 * passed in target enclosure. Returns all the found end ports (if any).
	 */
	public EndPortBase[] findTargetPortsInSameZone(EndPortBase hostPort, EnclosureBase encl) {
		// Walks every fabric known to SanManager, not just one.
		SanManager sanMan = SanManager.getInstance();
		FabricImpl allFabrics[] = sanMan.getFabrics();
		List ret = new ArrayList();
		for (int k = 0; k < allFabrics.length; k++) {
			VsanImpl allVsans[] = allFabrics[k].getVsans();
			for (int i = 0; i < allVsans.length; i++) {
				ZoneBase zoneBases[] = allVsans[i].getEnforcedZones();
				if (zoneBases == null) {
					continue;
				}
				for (int j = 0; j < zoneBases.length; j++) {
					if (isEndPortInZone(hostPort, zoneBases[j])) { // If the
																	// hostPort
																	// is in
																	// this
																	// zone
						List list = encl.getEndPortPKs();
						Iterator iter = list.iterator();
						while (iter.hasNext()) {
							WwnKey epKey = (WwnKey) iter.next();
							if (isEndPortInZone(epKey, zoneBases[j])) {
								// The storage key is resolved in the fabric being scanned. If
								// several zones hold both ports, the same port is added again.
								EndPortImpl ep = sanMan.findEndPort(epKey, allFabrics[k].getPK());
								if (ep != null)
									ret.add((EndPortBase) ep.getBaseObject());
							}
						}
					}
				}
			}
		}
		if (ret.size() > 0)
			return (EndPortBase[]) ret.toArray(new EndPortBase[ret.size()]);
		else
			return new EndPortBase[0];
	}

	/**
	 * Convert DmmJobInfo object to DDMJob object
	 * 
	 * @param jobInfo
	 * @param ssm
	 * @return
	 * @throws DMMException
	 */
	public DDMJob toDDMJob(DmmJobInfo jobInfo, DDMSwitch ssm) throws DMMException {
		// The fabric key of the switch module is used to resolve every host and storage port named
		// in the job.
		FabricPK fpk = ssm.getFabric().getPK();

		DDMJob job = new DDMJob();
		// Only the first details map is read. Attributes are looked up by Integer code, and any
		// absent code leaves the DDMJob field at its default.
		Map map = (Map) jobInfo.getDetails().get(0);
		Object attrObj = map.get(new Integer(1));

		if (attrObj != null) {
			job.setId(((DmmJobIdAttr) attrObj).getJobId());
		}
		attrObj = map.get(new Integer(2));
		if (attrObj != null) {
			job.setName(((DmmJobNameAttr) attrObj).getJobName().trim());
		}
		attrObj = map.get(new Integer(3));
		if (attrObj != null) {
			job.setJobMode(((DmmJobTypeAttr) attrObj).getJobMode());
			job.setType(((DmmJobTypeAttr) attrObj).getJobType());
			byte method = ((DmmJobTypeAttr) attrObj).getJobMethod();
			// Two method codes are stored unchanged. Every other code is stored as -18.
			if (method == -1) {
				job.setMethod((byte) -1);
			} else if (method == -35) {
				job.setMethod((byte) -35);
			} else {
				job.setMethod((byte) -18);
			}
		}
		attrObj = map.get(new Integer(4));
		if (attrObj != null) {
			// getEnclosure returns null when any listed port is unknown, so the job's hosts or
			// storages may end up null.
			job.setServerHosts(getEnclosure((DmmJobStorageServerAttr) attrObj, fpk));
		}
		attrObj = map.get(new Integer(5));
		if (attrObj != null) {
			job.setExsitingStorages(getEnclosure((DmmJobStorageServerAttr) attrObj, fpk));
		}
		attrObj = map.get(new Integer(6));
		if (attrObj != null) {
			job.setNewStorages(getEnclosure((DmmJobStorageServerAttr) attrObj, fpk));
		}
		attrObj = map.get(new Integer(8));
		if (attrObj != null) {
			job.setRate(((DmmJobRateAttr) attrObj).getRate());
		}
		attrObj = map.get(new Integer(7));
		if (attrObj != null) {
			DmmJobSsmAttr jobSsmAttr = (DmmJobSsmAttr) attrObj;
			Object attrObj2 = map.get(new Integer(13));
			// The peer list gets one slot for a non-zero module address and one for the additional
			// peer attribute. Example: an address of 5 plus a peer attribute gives [5, peerIp]. An
			// address of 0 and no attribute gives an empty array.
			int lengthAddPeers = 0;
			DmmJobAdditionalPeerAttr addPeerAttr = null;
			if (attrObj2 != null) {
				addPeerAttr = (DmmJobAdditionalPeerAttr) attrObj2;
				lengthAddPeers = 1;
			}
			int[] peerList = null;
			int ipAddrs = jobSsmAttr.getIpAddr();
			int peerIndex = 0;
			// An address of zero is treated as absent and does not take a slot.
			if (ipAddrs != 0) {
				peerList = new int[1 + lengthAddPeers];
				peerList[peerIndex++] = ipAddrs;
			} else {
				peerList = new int[lengthAddPeers];
			}
			if (addPeerAttr != null) {
				peerList[peerIndex++] = addPeerAttr.getPeerSsmIp();
			}
			job.setPeerIps(peerList);
		}
		attrObj = map.get(new Integer(11));
		if (attrObj != null) {
			job.setLog(((DmmJobEventLogAttr) attrObj).getEventLog());
		}		
		attrObj = map.get(new Integer(9));
		if (attrObj != null) {
			job.setStatus(((DmmJobStatusAttr) attrObj).getStatus());
			// Only the value 1 marks this module as the data mover. Any other value clears the
			// flag.
			if (((DmmJobStatusAttr) attrObj).getDataMoverSsm() == 1) {
				job.setSSM1DataMoverSSM(true);
			} else {
				job.setSSM1DataMoverSSM(false);
			}
		}
		attrObj = map.get(new Integer(12));
		if (attrObj != null) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			DmmJobSchedAttr scheAttr = (DmmJobSchedAttr) attrObj;
			// Calendar months are zero-based, so a month of 3 from the attribute becomes index 2.
			// Seconds are forced to zero and the fields are read as GMT.
			cal.set(scheAttr.getYear(), scheAttr.getMonth() - 1, scheAttr.getDay(),
					scheAttr.getHour(), scheAttr.getMinute(), 0);
			Calendar localCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			localCal.setTimeInMillis(cal.getTimeInMillis());
			job.setScheduledStartingTime(localCal.getTime());
		}

		// Must come after the status block above, because it reads the status that block sets.
		// Status 1 sets schedule action 1.
		if(job.getStatus() == 1)
			job.setScheduleAction((byte) 1);

		attrObj = map.get(new Integer(14));
		if (attrObj != null) {
			DmmJobEstTimeCompAttr estAttr = (DmmJobEstTimeCompAttr) attrObj;
			// The estimate is copied as a count of seconds, with no conversion.
			long seconds = estAttr.getEstTime();
			job.setEstimatedCompletionTimeInSeconds(seconds);
		}

		return job;
	}

	/**
	 * Builds the VI end port as a partial port keyed by the port WWN and carrying the node WWN,
	 * and sets FC-4 features to 0x200. Only the outstanding job count is copied besides the port.
	 */
	public DDMDppVi toDDMDppVi(DmmViAttr viAttr) throws DMMException {
		DDMDppVi vi = new DDMDppVi();

		int jobsOutstanding = viAttr.getNumOutstandingJobs();
		Wwn viNodeWWN = viAttr.getStgJobViNwwn();
		Wwn viPortWWN = viAttr.getStgJobViPwwn();

		EndPortBase ep = new EndPortBase(new WwnKey(viPortWWN), viNodeWWN, null, null);
		ep.setFc4Features(0x200);
		vi.setViPort(ep);

		vi.setNumberOfOutstandingJobs(jobsOutstanding);

		return vi;
	}

	public DDMSession toDDMSession(DmmJobSessionInfo jobInfo, DDMSwitch ssm) throws DMMException {
		// Session ports are resolved in the switch module's fabric. getEndPortBase gives a partial
		// port when the model lacks one.
		FabricPK fpk = ssm.getFabric().getPK();

		DDMSession session = new DDMSession();

		session.setId(jobInfo.getJobSessionId());

		Map map = (Map) jobInfo.getDetails().get(0);
		// Codes 1, 2 and 3 hold the existing storage port, the new storage port and the host. The
		// existing port and the host must be set before the LUN block, because getLunInfo reads
		// both.
		Object attrObj = map.get(new Integer(1));
		if (attrObj != null) {
			DmmJobSessionStorageAttr storeAttr = (DmmJobSessionStorageAttr) attrObj;
			session.setExistingPort(getEndPortBase(storeAttr, fpk));
		}

		Object attrObj1 = map.get(new Integer(2));
		if (attrObj1 != null) {
			DmmJobSessionStorageAttr storeAttr = (DmmJobSessionStorageAttr) attrObj1;
			session.setNewPort(getEndPortBase(storeAttr, fpk));
		}

		EndPortBase server = null;

		Object attrObj2 = map.get(new Integer(3));
		if (attrObj2 != null) {
			DmmJobSessionStorageAttr storeAttr = (DmmJobSessionStorageAttr) attrObj2;
			server = getEndPortBase(storeAttr, fpk);
			session.setHost(server);
		}

		Object attrObj3 = map.get(new Integer(5));
		if (attrObj3 != null) {
			DmmJobSessionProgressAttr progressAttr = (DmmJobSessionProgressAttr) attrObj3;
			session.setProgress((byte) (int) progressAttr.getLastLbaMoved());
			session.setStatus(progressAttr.getStatus());
			session.setVerifyStatus(progressAttr.getVerifySts());
			session.setLastLbaMoved(progressAttr.getLastLbaMoved());
			session.setLastLbaVerified(progressAttr.getLastLbaVerified());
			session.setAvgMbPerSec(progressAttr.getAvgMbPerSec());
		}
		// Attribute 4 fills both LUN sides. The session's max LBA and block length are taken from
		// the existing-storage LUN.
		Object attrObj4 = map.get(new Integer(4));
		if (attrObj4 != null) {
			DmmJobSessionLunAttr lunAttr = (DmmJobSessionLunAttr) attrObj4;
			session.setExistingLuns(getLunInfo(session, server, lunAttr, lunAttr.getEsLun()));
			session.setNewLuns(getLunInfo(session, server, lunAttr, lunAttr.getNsLun()));
			session.setMaxLba( lunAttr.getEsLun().getMaxLba() );
			session.setBlkLen( lunAttr.getEsLun().getBlkLen() );
		}
		return session;
	}

	/**
	 * Builds an ITL with exactly one LUN. The initiator is the passed host, which may be null if
	 * attribute 3 was absent. The target is the session's existing port.
	 */
	private DDMLunITL getLunInfo(DDMSession session, EndPortBase server, DmmJobSessionLunAttr lunAttr,
			DmmJobSessionLunInfo esLun) {
		DDMLunITL eItl = new DDMLunITL();
		eItl.setInitator(server);
		eItl.setTaget(session.getExistingPort());
		DDMLun[] eLuns = new DDMLun[1];

		eLuns[0] = new DDMLun();
		eLuns[0].setLunNumber(esLun.getLun());

		// Integer division runs before the multiply. For example, maxLba 2,097,152 and blkLen 512
		// give 2048 × 512 = 1,048,576. A maxLba below 1024 gives a capacity of 0.
		eLuns[0].setCapacity( lunAttr.getEsLun().getMaxLba()/1024L *  lunAttr.getEsLun().getBlkLen() );
		eItl.setLuns(eLuns);
		return eItl;
	}

	/**
	 * Get end port base object from find the port in model if available. Otherwise create an new partial end port base (PN
	 * only) and return
	 * 
	 * @param attrObj
	 * @param fpk
	 * @return
	 */
	public EndPortBase getEndPortBase(DmmJobSessionStorageAttr attrObj, FabricPK fpk) {
		// The model port is found by port WWN. When none exists, a partial port is built with the
		// port WWN as key and the node WWN from the attribute.
		DmmFcPortInfo portInfo = attrObj.getFcPortInfo();
		EndPortImpl endport = SanManager.getInstance().findEndPort(portInfo.getPortWwn(), fpk);
		if (endport == null) {
			return new EndPortBase(new WwnKey(portInfo.getPortWwn()), portInfo.getNodeWwn(), null, null);
		} else {
			return (EndPortBase) endport.getBaseObject();
		}
	}

	/**
	 * Get the enclosure base object which contains the end ports found in database
	 * 
	 * @param attrObj
	 * @param fpk
	 * @return
	 */
	public EnclosureBase getEnclosure(DmmJobStorageServerAttr attrObj, FabricPK fpk) {
		// The enclosure of the last listed port is returned. An empty port list returns null. The
		// method returns null as soon as any port is unknown or has no enclosure.
		EnclosureBase enclBase = null;
		List list = attrObj.getFcPortInfo();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			DmmFcPortInfo portInfo = (DmmFcPortInfo) iter.next();
			EndPortImpl endport = SanManager.getInstance().findEndPort(portInfo.getPortWwn(), fpk);
			if (endport == null)
				return null;
			if (endport.getEnclosure() != null)
				enclBase = (EnclosureBase) endport.getEnclosure().getBaseObject();
			else {

				return null;
			}
		}
		return enclBase;
	}
	 
	/**
	 * Helper to find the intersection of two maps
	 * 
	 * @param map1
	 * @param map2
	 * @return
	 */
	public Map intersect(Map map1, Map map2) {
		// Keeps the keys of map1 whose value in map2 is non-null, and maps each key to itself. For
		// example, {10, 20} and {20, 30} give {20: 20}. Either map being null gives an empty map.
		Map ret = new HashMap();
		if (map1 == null || map2 == null) {
			return ret;
		}
		for (Iterator iter = map1.keySet().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (map2.get(obj) != null) {
				ret.put(obj, obj);
			}
		}
		return ret;
	}

	/**
	 * Get the Vsan memberships of all the passed in endports in the passed in fabric
	 * 
	 * @param ports
	 * @param fabricPK
	 * @return
	 */
	public Map getVsans(EndPortBase[] ports, FabricPK fabricPK) {
		// Collects the VSAN memberships of the ports in the fabric as a set of Integer keys that
		// map to themselves. Null slots and ports of other fabrics are skipped.
		Map ret = new HashMap();
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] == null) {
				continue;
			}
			if (ports[i].getFabricPK().equals(fabricPK)) {
				short vsans[] = ports[i].getVsanMembership();
				if (vsans != null) {
					for (int j = 0; j < vsans.length; j++) {
						Integer vsanId = new Integer(vsans[j]);
						ret.put(vsanId, vsanId);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Get the VSAN memberships of all the End Ports of the passed in enclosure.
	 * 
	 * @param encl
	 * @param fabricPK
	 * @return
	 */
	public Map<Integer, Integer> getVsans(EnclosureBase encl, FabricPK fabricPK) {
		// The ports come from getEndPort(EnclosureBase, FabricPK), which keeps any port with a
		// fabric set. The fabric key test below then keeps only this fabric.
		EndPortBase ports[] = getInstance().getEndPort(encl, fabricPK);
		Map<Integer, Integer> ret = new HashMap<Integer, Integer>();
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] == null) {
				continue;
			}
			if (ports[i].getFabricPK().equals(fabricPK)) {
				short vsans[] = ports[i].getVsanMembership();
				if (vsans != null) {
					for (int j = 0; j < vsans.length; j++) {
						Integer vsanId = new Integer(vsans[j]);
						ret.put(vsanId, vsanId);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Find the any common VSAN ids of two sets of passed in endports in given fabric.
	 * 
	 * @param es
	 * @param server
	 * @param fabricPK
	 * @return
	 */
	public int findFirstCommonVsanId(EndPortBase es[], EndPortBase server[], FabricPK fabricPK) {
		// Returns whichever shared id the HashMap iterates first. This is not necessarily the
		// smallest id. It returns -1 when the two sets share no VSAN.
		DMMHelper helper = DMMHelper.getInstance();
		Map esHasItMap = helper.getVsans(es, fabricPK);
		Map serverHasItMap = helper.getVsans(server, fabricPK);
		Map ret = helper.intersect(esHasItMap, serverHasItMap);
		for (Iterator iter = ret.keySet().iterator(); iter.hasNext();) {
			Integer value = (Integer) iter.next();
			return value;
		}
		return -1;
	}

	/**
	 * Find the any common VSAN ids of two sets of passed in ports (eps)in given fabric.
	 * 
	 * @param es
	 * @param server
	 * @param fabricPK
	 * @return
	 */
	public int findCommonVsanId(EnclosureBase es, EnclosureBase server, FabricPK fabricPK) {
		// Same as the array form, but each enclosure's ports are resolved first. It returns -1
		// when nothing is shared.
		DMMHelper helper = DMMHelper.getInstance();
		Map<Integer, Integer> esHasItMap = helper.getVsans(es, fabricPK);
		Map<Integer, Integer> serverHasItMap = helper.getVsans(server, fabricPK);
		Map ret = helper.intersect(esHasItMap, serverHasItMap);
		for (Iterator iter = ret.keySet().iterator(); iter.hasNext();) {
			Integer value = (Integer) iter.next();
			return value;
		}
		return -1;
	}

	/**
	 * A null side means the other side's VSANs are used alone. Both null, or nothing shared, gives
	 * an empty array. For example, VSANs {1, 5} and {5, 7} give [5].
	 */
	public Integer[] findCommonVsanMembership(EndPortBase encl1[], EndPortBase encl2[], FabricPK fpk) {
		Map map1 = null;
		if (encl1 != null) {
			map1 = getVsans(encl1, fpk);
		}
		Map map2 = null;
		if (encl2 != null) {
			map2 = getVsans(encl2, fpk);
		}
		Map map = null;
		if (encl1 == null) {
			map = map2;
		} else if (encl2 == null) {
			map = map1;
		} else {
			map = getInstance().intersect(map1, map2);
		}

		if (map == null) {
			return new Integer[0];
		}
		Set ret = map.keySet();
		return (ret.size() != 0 ? (Integer[]) ret.toArray(new Integer[ret.size()]) : new Integer[0]);
	}

	/**
	 * Same logic as the array form, except that it returns null rather than an empty array when
	 * both sides are null or no VSAN is shared.
	 */
	public Integer[] findCommonVsanMembership(EnclosureBase encl1, EnclosureBase encl2, FabricPK fpk) {
		Map map1 = null;
		if (encl1 != null) {
			map1 = getVsans(encl1, fpk);
		}
		Map map2 = null;
		if (encl2 != null) {
			map2 = getVsans(encl2, fpk);
		}
		Map map = null;
		if (encl1 == null) {
			map = map2;
		} else if (encl2 == null) {
			map = map1;
		} else {
			map = getInstance().intersect(map1, map2);
		}

		if (map == null) {
			return null;
		}
		Set ret = map.keySet();
		return (ret.size() != 0 ? (Integer[]) ret.toArray(new Integer[ret.size()]) : null);
	}

	/**
	 * Find all common VSANids of a set of passed in end port sets in given fabric.
	 * 
	 * @param es
	 * @param ns
	 * @param server
	 * @param fabricPK
	 * @return
	 */
	public List<Integer> findCommonVsanId(EndPortBase[] es, EndPortBase[] ns, EndPortBase server[], FabricPK fabricPK) {
		// Intersects the VSANs of existing and new storage, then of the server ports when there
		// are any. For example, {1, 2, 3}, {2, 3} and {3} give [3]. With no servers the result is
		// [2, 3].
		List<Integer> ret = new ArrayList<Integer>();
		DMMHelper helper = DMMHelper.getInstance();
		Map esHasItMap = helper.getVsans(es, fabricPK);
		Map nsHasItMap = helper.getVsans(ns, fabricPK);
		Map serverHasItMap = null;
		if (server != null && server.length > 0) {
			serverHasItMap = helper.getVsans(server, fabricPK);
		}

		Map inteMap = helper.intersect(esHasItMap, nsHasItMap);
		if (server != null && server.length > 0) {
			inteMap = helper.intersect(inteMap, serverHasItMap);
		}
		for (Iterator iter = inteMap.keySet().iterator(); iter.hasNext();) {
			Integer value = (Integer) iter.next();
			ret.add(value);
		}
		return ret;
	}

	/**
	 * With a null or empty server array, every VSAN of the existing ports is returned without
	 * intersecting.
	 */
	public List<Integer> findCommonVsanIds(EndPortBase es[], EndPortBase server[], FabricPK fabricPK) {
		List<Integer> ret = new ArrayList<Integer>();
		DMMHelper helper = DMMHelper.getInstance();
		Map esHasItMap = helper.getVsans(es, fabricPK);
		Map serverHasItMap = null;

		Map inteMap = esHasItMap;
		if (server != null && server.length > 0) {
			serverHasItMap = helper.getVsans(server, fabricPK);
			inteMap = helper.intersect(esHasItMap, serverHasItMap);
		}

		for (Iterator iter = inteMap.keySet().iterator(); iter.hasNext();) {
			Integer value = (Integer) iter.next();
			ret.add(value);
		}
		return ret;
	}

	/**
	 * Fill in the end ports of the job's hosts and storages where not yet set
	 * 
	 * @param job
	 * @param pks
	 */
	public void fillEndPort(DDMJob job, FabricPK pks[]) {
		// Server end ports are filled only for job type -86. Storage end ports are filled whenever
		// they are unset.
		if (job.getServerEndPorts() == null) {
			if (job.getType() == -86) {
				job.setServerEndPorts(getEndPort(job.getServerHosts(), pks));
			}
		}
		if (job.getExisitingStoragesEndPorts() == null) {
			// getEndPort with a fabric array returns an empty array for a null enclosure. The
			// field then stops being null, so later calls won't retry it.
			job.setExisitingStoragesEndPorts(getEndPort(job.getExsitingStorages(), pks));
		}
		if (job.getNewStoragesEndPorts() == null) {
			job.setNewStoragesEndPorts(getEndPort(job.getNewStorages(), pks));
		}
	}

	public void getRemoteFile(SnmpPeer peer, String remoteAddr, String remotePath, String localAddr, String localPath,
			TFTP tftp) throws Exception {

		// Both paths are spliced into a shell command line, so any control character, including a
		// line break, is rejected before the command is built.
		checkCliArgument(remotePath);
		checkCliArgument(localPath);
		Vsh vsh = Vsh.get(null, peer, true);
		// The trailing newline submits the command. The earlier checks ensure the paths cannot add
		// a second line.
		String cmd = "copy " + remotePath
				+ " " + localPath + "\n";
		CommandHelper helper = new CommandHelper(vsh, cmd, tftp);
		// The copy runs on a new thread through CommandHelper. This method returns as soon as the
		// thread starts, so its return says nothing about the copy's outcome.
		new Thread(helper).start();
	}

	/**
	 * Drives an interactive copy on the switch shell. It answers a host-key yes/no question if one
	 * appears, then sends the password. Failures inside the try are printed to stderr and
	 * rethrown to the caller.
	 */
	public void getRemoteFileViaSftp(SnmpPeer peer, String remoteAddr, String remotePath, String localAddr,
			String localPath, String passwd) throws Exception {

		checkCliArgument(remotePath);
		checkCliArgument(localPath);
		checkCliArgument(passwd);
		Vsh vsh = Vsh.get(null, peer, true);
		// The prompt is captured before the command runs, so the expect calls below can tell that
		// the shell came back without asking for a password.
		String currentPrompt = vsh.getPrompt();
		String cmd = "copy " + remotePath
				+ " " + localPath + "\n";
		StringBuffer output = new StringBuffer();

		try {
			if (vsh != null) {
				// Sending a blank line and reading the prompt puts the shell at a known point
				// before the copy command is sent.
				vsh.send("\n");
				vsh.readPrompt();
				vsh.send(cmd);
				vsh.expect(new String[] { "password:", "Password:", "(yes/no)?", currentPrompt }, output);

				// If get yes/no...
				if (output.indexOf("(yes/no)?") != -1) {
					// Output is cleared before each expect, so each check sees only the latest
					// response.
					output.setLength(0);
					vsh.send("yes\n");
					// Remote copy will ask for password after yes...
					vsh.expect(new String[] { "password:", "Password:", currentPrompt }, output);
				}

				// The copy must prompt for a password; anything else is a failure.
				if (output.toString().toLowerCase().indexOf("password:") == -1) {
					throw new Exception("Remote copy failed. " + output);
				}

				// Response to the password prompt...
				output.setLength(0);
				// The password was checked for control characters, so this send is exactly one
				// line.
				vsh.send(passwd + "\n");

				vsh.expect(new String[] { "password:", "Password:", currentPrompt }, output);
				// Check if we got the password prompt again...
				if (output.toString().toLowerCase().indexOf("password:") != -1) {
					// A second password prompt after the reply means the switch rejected it.
					throw new Exception("Incorrect Password");
				} else {
					// The copy must report full completion
					if (output.indexOf("100%") == -1) {
						throw new Exception("Remote copy failed. " + output);
					}
					output.setLength(0);
				}
			}

		} catch (Exception ex) {
			// The exception is printed to stderr and rethrown unchanged. The finally block still
			// hands the shell back with Vsh.put.
			ex.printStackTrace(System.err);
			throw ex;
		} finally {
			if (vsh != null) {
				Vsh.put(vsh);
			}
		}

	}

	/**
	 * Returns the IP address (in dotted format) of the SSM on the passed in card, falling back to the supervisor
	 * entry if the card is the active supervisor.
	 * 
	 * @param peer
	 * @param card
	 * @param map
	 * @return
	 * @throws DMMException
	 */
	public static String getSsmIpAddress(SnmpPeer peer, Card card, Map map) throws DMMException {
		// Looks up the card's slot first. Only when that gives an empty string and the card sits
		// in the switch's active supervisor slot does it retry with slot 32.
		String result = "";

		result = getSsmIpAddressSlotId(peer, card.getSlotId(), map);
		
		if (result.equals("")) {
			// The switch is found in the model by the peer's address to read its active supervisor
			// slot.
			SwitchImpl sw = SanManager.getInstance().findSwitchByIP(peer.getAddress());
			int supSlot = sw.getActiveSupSlot();
			if (card.getSlotId() == supSlot) {
				result = getSsmIpAddressSlotId(peer, 32, map);
			}
		}

		return result;
	}

	/**
	 * Walks the IP address table with repeated GETNEXT calls until a returned OID leaves the root
	 * subtree. Each row index starts with an ifIndex. The row whose ifIndex equals cardPhyIndex
	 * supplies the result, and the last such row wins.
	 */
	public static String getSsmIpAddressPhysicalIndex(SnmpPeer peer, int cardPhyIndex, Map map) throws DMMException {
		String ret = "";
		SnmpOID root = new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid());
		int rootLength = root.getValue().length;

		try {
			SnmpPDU resp = null;

			while (true) {
				VarBindList invbl = new VarBindList();
				// The first request uses the root. Each later request uses the OID of the previous
				// response, so every call advances one row.
				invbl.add(new SnmpVarBind(resp == null ? root : resp.getOid(0)));

				resp = SnmpFetch.next(peer, invbl);
				if (!resp.getOid(0).startsWith(root)) {
					break;
				}
				int[] lookupValue = resp.getOid(0).getValue();

				int ifIndex = lookupValue[rootLength];
				// The low 12 bits must equal 1 and IfIndexUtil must report type 8, or the row is
				// skipped. For example, 0x00200001 passes the first test.
				int vsan = ifIndex & 0x00000fff;

				if (vsan != 1) {
					continue;
				}

				int type = IfIndexUtil.getType(ifIndex);
				if (type != 8) {
					continue;
				}

				// Slot number encoded in the ifIndex
				int card = ((ifIndex >> 19) & 0x0000001f) + 1;

				// Get rest of IP address

				StringBuffer buf = new StringBuffer(new Integer(lookupValue[rootLength + 3]).toString());
				for (int j = rootLength + 4; j < lookupValue.length; j++) {
					buf.append('.');
					buf.append(lookupValue[j]);
				}

				if (ifIndex == cardPhyIndex)
					ret = buf.toString();

				if (map != null && buf.length() > 3 && map.get(new Integer(card)) != null) {
					map.put(new Integer(card), buf.toString());
				}

			}
		} catch (SnmpException ex) {
			wrapAndRethrow(ex);
		}

		return ret;
	}

	/**
	 * Returns the IP address (in dotted format) of the SSM in the passed in slot
	 * 
	 * @param peer
	 * @param slotId
	 * @param map
	 * @return
	 * @throws DMMException
	 */
	public static String getSsmIpAddressSlotId(SnmpPeer peer, int slotId, Map map) throws DMMException {
		// Same table walk as the physical-index lookup, but it matches the slot decoded from the
		// ifIndex. A later row for the same slot overwrites an earlier one.
		String ret = "";
		SnmpOID root = new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid());
		int rootLength = root.getValue().length;
		try {
			SnmpPDU resp = null;

			while (true) {
				VarBindList invbl = new VarBindList();
				invbl.add(new SnmpVarBind(resp == null ? root : resp.getOid(0)));

				resp = SnmpFetch.next(peer, invbl);
				if (!resp.getOid(0).startsWith(root)) {
					break;
				}
				int[] lookupValue = resp.getOid(0).getValue();
				int ifIndex = lookupValue[rootLength];
				int vsan = ifIndex & 0x00000fff;

				if (vsan != 1) {
					continue;
				}
				int type = IfIndexUtil.getType(ifIndex);
				if (type != 8) {
					continue;
				}

				// Slot number encoded in the ifIndex
				int card = ((ifIndex >> 19) & 0x0000001f) + 1;

				// Get rest of IP address

				StringBuffer buf = new StringBuffer(new Integer(lookupValue[rootLength + 3]).toString());
				for (int j = rootLength + 4; j < lookupValue.length; j++) {
					buf.append('.');
					buf.append(lookupValue[j]);
				}

				if (card == slotId)
					ret = buf.toString();

				if (map != null && buf.length() > 3 && map.get(new Integer(card)) != null) {
					map.put(new Integer(card), buf.toString());
				}

			}
		} catch (SnmpException ex) {
			wrapAndRethrow(ex);
		}

		return ret;
	}

	/**
	 * A null value is accepted. Any ISO control character, such as \n, \r or \t, raises an
	 * unchecked IllegalArgumentException, which reaches callers through their throws clause.
	 */
	private static void checkCliArgument(String value) {
		if (value == null) {
			return;
		}
		for (int i = 0; i < value.length(); i++) {
			if (Character.isISOControl(value.charAt(i))) {
				throw new IllegalArgumentException("Control characters are not allowed in CLI arguments");
			}
		}
	}

	/**
	 * Always throws: the SNMP failure is stored as the protocol exception of a new DMMException.
	 * The ret values after the catch blocks are therefore never returned on this path.
	 */
	private static void wrapAndRethrow(Exception ex) throws DMMException {
		DMMException e = new DMMException();
		e.setProtocolException(ex);
		throw e;
	}
}
