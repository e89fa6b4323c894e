package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Static discovery steps that read SNMP tables from one switch and bring VSAN end ports, ISLs and
 * active zonesets in line with them. Each returns false when the switch type or seed check does
 * not apply.
 */
public class SnmpAdapter {

	static Logger _Log = LogManager.getLogger("fms.disc");

	// If DisplayIVRZones is false, IVR zones and zonesets will not be
	// displayed in zone/zoneset views.
	public static boolean _DisplayIVRZones = Boolean.parseBoolean(System
			.getProperty("zone.displayIVRZones", "false"));

	/**
	 * Column order is relied on by offset: 0 link type (4 marks an ISL), 1 local ifIndex, 2
	 * neighbor switch WWN, 3 neighbor ifIndex.
	 */
	static final int[][] _ConnUnitLinkOids;

	/**
	 * Column order is relied on by offset: 0 port index, 1 node WWN, 2 FC-4 types, 3 port type (2
	 * means loop), 4 value for setfWwn, 5 symbolic node name, 6 IP address.
	 */
	static final int[][] _ConnUnitSnsOids;

	/**
	 * Column order is relied on by offset: 0 neighbor domain id, 1 FSPF port index, 2 neighbor
	 * FSPF port index.
	 */
	static final int[][] _FspfLsdbOids;

	static final int[][] _EnfZonesetOids;

	static final SnmpOID[] _ConnUnitZonesetVars;

	public static boolean discoverConnUnitSns(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// Only one VSAN is handled: the first key of the map, or VSAN 1 when the map is null or
		// empty.
		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}
		// With no SNS entries the VSAN's end ports are left untouched.
		if (sw.getNumSnsEntries() == 0) {
			return true;
		}

		List oldEps = vsan.getEndPorts();
		if (_Log.isDebugEnabled()) {
			_Log.debug(sw.getIpAddress() + " -- discover ConnUnitSns in VSAN "
					+ vid);
		}

		VarBindList vbl = new VarBindList(_ConnUnitSnsOids.length);
		for (int i = 0; i < _ConnUnitSnsOids.length; i++) {
			vbl.add(_ConnUnitSnsOids[i]);
		}
		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		vbl = reqPdu.getVariables();

		EndPortImpl ep;
		Wwn nwwn; // node wwn
		Wwn pwwn; // port wwn
		int fcId; // port id
		SanManager.getInstance();
		InventoryManager im = InventoryManager.getInstance();
		FabricImpl fabric = sw.getFabric();

		// Rows arrive as consecutive groups of one varbind per column. The bulk walk can run past
		// the table, so stop once column 0 leaves its prefix.
		for (int i = 0; i < vbl.size(); i += _ConnUnitSnsOids.length) {

			SnmpOID oid = vbl.getVb(i).getOid();
			if (!oid.startsWith(_ConnUnitSnsOids[0])) {
				break;
			}

			// the index holds the switch wwn, the port wwn and the fcid
			int[] ioid = oid.getValue();
			byte[] sb = new byte[8]; // 8 bytes, switch wwn
			// The index ends with the 8-byte switch WWN, three more components, the 8-byte port
			// WWN, then the 3-byte FC ID. For example, last components 1, 2, 3 give fcId 0x010203.
			GenUtil.arraycopy(ioid, ioid.length - 27, sb, 0, 8);
			byte[] pb = new byte[8]; // 8 bytes, port wwn
			GenUtil.arraycopy(ioid, ioid.length - 11, pb, 0, 8);
			fcId = ((ioid[ioid.length - 3] & 0xff) << 16)
					+ ((ioid[ioid.length - 2] & 0xff) << 8)
					+ (ioid[ioid.length - 1] & 0xff);

			SwitchImpl sw0 = createSwitchFromVsanWwn(sb, fabric);

			int portIndex = vbl.intValue(i);
			// On Quail the port index is zero-based and must be mapped to an ifIndex. Elsewhere it
			// is already the ifIndex.
			int ifindex = sw0.isQuail() ? IfIndexUtil.nameToIfIndex(1,
					portIndex + 1, 1) : portIndex;
			pwwn = new Wwn(pb);
			nwwn = new Wwn(vbl.byteValue(i + 1));

			// find by port wwn
			ep = SanManager.getInstance().findEndPort(pwwn, fabric.getPK());
			if (ep == null) {
				byte[] btype = vbl.byteValue(i + 2);
				int[] fc4Type = (btype != null) ? SnmpIntList.valueOf(btype)
						: null;
				ep = SanManager
						.getInstance()
						.createEndPort(pwwn, nwwn, fc4Type, null, fabric);
				ep.setFPort(sw0, ifindex);
				ep.syncLastScanTime();
			} else {
				ep.setFPort(sw0, ifindex);
				// Refresh the scan time only once per fabric scan.
				if (ep.getLastScanTime() < fabric.getLastScanTime()) {
					ep.syncLastScanTime();
				}
			}
			ep.setLoop(vbl.byteValue(i + 3)[0] == 2);

			ep.setfWwn(vbl.byteValue(i + 4));

			String symName = vbl.stringValue(i + 5);
			if (symName.length() != 0) {
				ep.setSymNodeName(symName);
				Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(),
						symName);
				if (hba != null && ep.getEnclosure() != null) {
					ep.getEnclosure().addHba(hba);
				}
			}

			// save the IP address, if available
			byte[] b = vbl.byteValue(i + 6);
			// Only a 16-byte address is stored, and only its tail from offset 12 is kept.
			if (b.length == 16) {
				ep.setNodeIpAddress(SnmpIpAddress.toString(b, 12, 16));
			}

			vsan.addEndPort(ep, fcId);
			// Whatever is left in oldEps after the loop was not reported and is removed below.
			oldEps.remove(ep);
		}

		Iterator it = oldEps.iterator();
		while (it.hasNext()) {
			vsan.removeEndPort((EndPortImpl) it.next());
		}

		vsan.resetDiscFlag(2);

		return true;
	}

	/////////////////////////////////////////////
	public static boolean discoverVsanIsls(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverFspf(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitLinks(sw, vsanById);
		}
		return false;
	}

	public static boolean discoverFspf(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// ISLs known before this scan; those not seen in the LSDB are removed
		HashMap<Short, List<IslImpl>> oldIslsByVid = new HashMap<Short, List<IslImpl>>(
				vsanById.size());
		// Unlike the single-VSAN methods, this one needs a non-null map.
		for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
			oldIslsByVid.put(ent.getKey(), ent.getValue().getIsls());
		}

		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), _FspfLsdbOids,
				GenUtil.shortListToIntArray(vsanById.keySet()));
		VarBindList rspVbl = reqPdu.getVariables();

		FabricImpl fabric = sw.getFabric();
		for (int i = 0; i < rspVbl.size(); i += _FspfLsdbOids.length) {

			SnmpVarBind vb = rspVbl.getVb(i);

			// fspf port index
			int fspfIndex = rspVbl.intValue(i + 1);

			// neighbor fspf port index
			int nbrFspfIndex = rspVbl.intValue(i + 2);

			// vsan id from the oid index
			int[] oid = vb.getOid().getValue();
			// The index ends with VSAN id, domain id and two more components.
			short vsanId = (short) oid[oid.length - 4];

			// IVR FSPF ports are skipped before any switch lookup.
			if (IfIndexUtil.isIvrFspfPort(fspfIndex)) {
				if (_Log.isDebugEnabled()) {
					_Log.debug(sw.getIpAddress()
							+ " -- ignore ISL in ivr fspfIndex " + fspfIndex
							+ " from vsan " + vsanId);
				}
				continue;
			}

			// domain id from the oid index
			int domainId = oid[oid.length - 3];

			// neighbor domain id as value
			int nbrDomainId = rspVbl.intValue(i);

			VsanImpl vsan = sw.getVsan(vsanId);
			SwitchImpl swx = null;
			SwitchImpl swy = null;
			if (vsan == null
					|| (swx = vsan.findSwitchByDomainId(domainId)) == null
					|| (swy = vsan.findSwitchByDomainId(nbrDomainId)) == null) {
				_Log.debug(sw.getIpAddress()
						+ " -- ignore ISL in VSAN "
						+ vsanId
						+ " between virtual/offline switches " + domainId
						+ " and " + nbrDomainId);
				continue;
			}

			// An LSDB entry whose two ends resolve to the same switch is not an ISL.
			if (swx == swy) {
				_Log.debug(sw.getIpAddress() + " ignore local ISL on switch "
						+ swx + " in VSAN " + vsanId);
				continue;
			}

			Wwn prinWwn = swx.getPrincipalSwitchWwn(vsanId);
			Wwn nbrPrinWwn = swy.getPrincipalSwitchWwn(vsanId);
			// Both ends must report the same principal switch for the VSAN, or the link is skipped
			// with a warning.
			if (!GenUtil.equals(prinWwn, nbrPrinWwn)) {
				_Log.warn(sw.getIpAddress() + " -- VSAN " + vsanId + ": " + swx
						+ "'s principal (" + prinWwn + ") != " + swy + "'s"
						+ " (" + nbrPrinWwn + ")");
				continue;
			}

			// convert fspf port index to ifindex
			int ifIndex = swx.fspfPortIndexToIfIndex(fspfIndex);
			int nbrIfIndex = swy.fspfPortIndexToIfIndex(nbrFspfIndex);

			// look for the isl, first on our side, then on the neighbor
			// side
			IslImpl isl = fabric.findIsl(new SwitchIntKey(swx.getSwitchPK(),
					ifIndex));

			boolean reverseIsl = false;
			if (isl == null) {
				isl = fabric.findIsl(new SwitchIntKey(swy.getSwitchPK(),
						nbrIfIndex));
				reverseIsl = true;
			}

			// A new ISL is created if none is found. A found ISL whose far switch or ifIndex
			// disagrees with this entry is replaced.
			if (isl == null) {
				isl = new IslImpl(swx, swy, ifIndex, nbrIfIndex);
				fabric.addIsl(isl);
				isl.initOperStatusCause();
				isl.syncLastScanTime();
			} else if (!reverseIsl
					&& (!isl.getNbrSwitch(swx.getSwitchPK()).getSwitchPK()
							.equals(swy.getSwitchPK()) || isl
							.getNbrIfIndex(swx.getSwitchPK()) != nbrIfIndex)
					|| (reverseIsl
							&& (!isl.getNbrSwitch(swy.getSwitchPK())
									.getSwitchPK().equals(swx.getSwitchPK()) || isl
									.getNbrIfIndex(swy.getSwitchPK()) != ifIndex))) {
				System.err.println("====>RMISL:" + isl);
				vsan.removeIsl(isl);
				fabric.removeIsl(isl);
				isl = new IslImpl(swx, swy, ifIndex, nbrIfIndex);
				System.err.println("====>CRTISL:" + isl);
				fabric.addIsl(isl);
				isl.initOperStatusCause();
				isl.syncLastScanTime();
			} else {
				// same isl, update lsdb count
				if (isl.getLastScanTime() < fabric.getLastScanTime()) {
					// Reset only on the first sighting in this scan, so incrementLsdb counts every
					// LSDB entry for the ISL within one scan.
					isl.resetLsdbCount();
					isl.syncLastScanTime();
				}
			}

			vsan.addIsl(isl);
			if (isl.isPortChannel()) {
				swx.setDiscFlag(1024);
				swy.setDiscFlag(1024);
			}

			// Mark as seen; ISLs left in the per-VSAN lists are removed after the loop.
			oldIslsByVid.get(vsanId).remove(isl);
			if (isl.isPortChannel()) {
				vsan.setDiscFlag(128);
			}
			isl.incrementLsdb(swx);
		}

		// remove the ISLs that were not in the LSDB in all VSANs
		for (VsanImpl v : vsanById.values()) {
			// Flag 4 is cleared for every requested VSAN, including those that returned no rows.
			v.resetDiscFlag(4);
			for (IslImpl isl : oldIslsByVid.get(v.getId())) {
				v.removeIsl(isl);
			}
		}
		return true;
	}

	public static boolean discoverConnUnitLinks(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}

		List oldIsls = vsan.getIsls();
		_Log.debug(sw.getIpAddress() + " -- discover ConnUnitLinks in VSAN "
				+ vid);

		VarBindList vbl = new VarBindList(_ConnUnitLinkOids.length);
		for (int i = 0; i < _ConnUnitLinkOids.length; i++) {
			vbl.add(_ConnUnitLinkOids[i]);
		}
		SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		vbl = reqPdu.getVariables();

		SwitchImpl sw1;
		IslImpl isl;
		FabricImpl fabric = sw.getFabric();

		for (int i = 0; i < vbl.size(); i += _ConnUnitLinkOids.length) {

			SnmpOID oid = vbl.getVb(i).getOid();
			if (!oid.startsWith(_ConnUnitLinkOids[0])) {
				break;
			}

			byte[] b1 = new byte[8]; // 8 bytes, switch wwn
			// The switch WWN sits 17 components from the end of the index.
			GenUtil.arraycopy(oid.getValue(), oid.getValue().length - 17, b1,
					0, 8);
			// The switch object is created for every row, including rows that are not ISLs.
			sw1 = createSwitchFromVsanWwn(b1, fabric);
			int ifindex1 = vbl.intValue(i + 1);
			boolean isIsl = (vbl.intValue(i) == 4);

			if (isIsl) {
				byte[] b2 = vbl.byteValue(i + 2);
				SwitchImpl sw2 = createSwitchFromVsanWwn(b2, fabric);
				int ifindex2 = vbl.intValue(i + 3);

				isl = fabric.findIsl(sw1, ifindex1);
				if (isl == null) {
					isl = new IslImpl(sw1, sw2, ifindex1, ifindex2);
					fabric.addIsl(isl);
					isl.initOperStatusCause();
					isl.syncLastScanTime();
				} else if (isl.getNbrSwitch(sw1.getSwitchPK()).getSwitchPK()
						.equals(sw2.getSwitchPK())
						&& isl.getNbrIfIndex(sw1.getSwitchPK()) == ifindex2) {
					// same isl, update lsdb count
					if (isl.getLastScanTime() < fabric.getLastScanTime()) {
						isl.resetLsdbCount();
						isl.syncLastScanTime();
					}
				} else {
					vsan.removeIsl(isl);
					fabric.removeIsl(isl);
					isl = new IslImpl(sw1, sw2, ifindex1, ifindex2);
					fabric.addIsl(isl);
					isl.initOperStatusCause();
					isl.syncLastScanTime();
				}
				vsan.addIsl(isl);
				oldIsls.remove(isl);
			}
		}

		Iterator it = oldIsls.iterator();
		while (it.hasNext()) {
			vsan.removeIsl((IslImpl) it.next());
		}

		vsan.resetDiscFlag(4);

		return true;
	}

	//////////////////////////////////////////////////////////////////////
	// enf zone set
	//////////////////////////////////////////////////////////////////////
	/**
	 * Retrieve the active (enforced) zoneset in each VSAN.
	 */
	public static boolean discoverVsanEnfZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverMdsEnfZoneset(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitZoneset(sw, vsanById);
		}
		return false;
	}

	public static boolean discoverMdsEnfZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		// make a list of the vsan ids

		ArrayList<Short> avids = new ArrayList<>(vsanById.keySet());

		SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(),
				buildVbl(_EnfZonesetOids,
						GenUtil.shortListToIntArray(vsanById.keySet())));
		VarBindList vbl = rspPdu.getVariables();
		for (int i = 0; i < vbl.size(); i += _EnfZonesetOids.length) {
			// The last index component is the VSAN id.
			short vid = (short) vbl.getVb(i).getOid().getIndexFromEnd(0);
			VsanImpl vsan = sw.getVsan(vid);

			// detect snmp no such instance/object
			if (vsan == null || vbl.getVb(i).getVar().getType() != 0x04
					|| vbl.getVb(i + 1).getVar().getType() != 0x43) {
				continue;
			}

			String name = vbl.stringValue(i);
			// This name is dropped unless IVR zones are displayed, so the VSAN is treated as
			// having no active zoneset.
			if (!_DisplayIVRZones && (name != null)
					&& name.equals("nozoneset")) {
				continue;
			}
			// TimeTicks are hundredths of a second, so ×10 gives milliseconds after boot. For
			// example, 360000 ticks is 3,600,000 ms, one hour after boot.
			long actTime = sw.getSysLastBootTime()
					+ (vbl.longValue(i + 1) * 10L);
			vsan.setEnforcedZoneSetName(name);
			vsan.setEnforcedZoneSetActivateTime(sw, actTime);
			vsan.resetDiscFlag(8);
			// Boxing the id makes this remove(Object), not remove(int index).
			avids.remove(new Short(vid));
			if (_Log.isDebugEnabled()) {
				_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
						+ " active zoneset \"" + name + "\" activated at "
						+ new Date(actTime));
			}
		}

		for (int i = 0; i < avids.size(); i++) {
			VsanImpl vsan = sw.getVsan(avids.get(i).shortValue());
			if (vsan != null) {
				vsan.setEnforcedZoneSetName(null);
				vsan.setEnforcedZoneSetActivateTime(sw, 0L);
				vsan.resetDiscFlag(8);
				_Log.debug(sw.getIpAddress() + " -- VSAN " + vsan.getId()
						+ " has no active zoneset");
			}
		}
		return true;
	}

	/**
	 * Retrieve the active (enforced) zoneset for the fabric. Only the first
	 * vsan of the list is examined.
	 */
	public static boolean discoverConnUnitZoneset(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {

		short vid = (vsanById == null || vsanById.size() == 0) ? 1 : vsanById
				.keySet().iterator().next();
		VsanImpl vsan = sw.getVsan(vid);
		if (vsan == null || vsan.getSeed() != sw) {
			return false;
		}
		_Log.debug(sw.getIpAddress() + " -- discover active zoneset in VSAN "
				+ vid);
		// GETNEXT request
		SnmpPDU reqPdu = new SnmpPDU((byte) -95, new VarBindList(2));
		reqPdu.addNull(_ConnUnitZonesetVars[0]);
		reqPdu.addNull(_ConnUnitZonesetVars[1]);
		SnmpPDU rspPdu = sw.createPeer().send(reqPdu);

		SnmpVar var = rspPdu.getVar(0);
		// GETNEXT returns the next object in the tree. Only a string still under the zoneset
		// column means an active zoneset exists.
		if (rspPdu.getOid(0).startsWith(_ConnUnitZonesetVars[0])
				&& var.getType() == 0x04) {
			String name = ((SnmpString) var).toString();
			vsan.setEnforcedZoneSetName(name);

			// The zone count is read from the second varbind without a prefix check.
			int num = rspPdu.getVariables().intValue(1);
			vsan.setNumEnforcedZones(num);
			_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
					+ " active zoneset \"" + name + "\" has " + num + " zones");
		} else {
			vsan.setEnforcedZoneSetName(null);
			_Log.debug(sw.getIpAddress() + " -- VSAN " + vid
					+ " has no active zoneset");
		}
		vsan.resetDiscFlag(8);
		return true;
	}

	//////////////////////////////////////////////////////////////////////
	// enf zones
	//////////////////////////////////////////////////////////////////////
	/**
	 * Retrieve the active (enforced) zones in each VSAN.
	 */
	public static boolean discoverVsanEnfZones(SwitchImpl sw,
			Map<Short, VsanImpl> vsanById) throws SnmpException {
		if (sw.isMDS()) {
			return discoverMdsEnfZones(sw, vsanById);
		}
		if (sw.isQuail()) {
			return discoverConnUnitZones(sw, vsanById);
		}
		return false;
	}

}
