/*
 * Resolves the members of enforced zones into end ports and display rows, and records a port
 * status on each member as it does so. Members that name one device (looked up by WWN, FC ID,
 * iSCSI name or device alias) go through getEndPort or getEndPortAndSetStatus. Members that name a
 * switch interface or an IP address or subnet go through getAttachedEndPorts, which can yield
 * several ports. Every lookup uses the SanManager singleton's fabric, VSAN, switch and end-port
 * registries. getZonesFromServer picks one VSAN, one fabric or all fabrics, and
 * buildZoneInformation and buildDetailedZoneInformation turn each zone member into a row of byte
 * arrays, while getInfo turns the stored status into text.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ZoneService {

	/**
	 * Shared logger under the client zone-manager category. It is used only for info messages
	 * about unmonitored fabrics or VSANs and unparseable iSCSI addresses.
	 */
	public static Logger _Logger = LogManager.getLogger("com.cisco.dcbu.sm.client.zm");

	/**
	 * Types 1, 3, 5, 10, 11 and 12 resolve to at most one port through getEndPortAndSetStatus.
	 * Types 2, 4, 6, 7, 8 and 9 use the private getAttachedEndPorts, which also sets the status.
	 * Any other type returns an empty list and leaves the status as it was. The result is never
	 * null.
	 */
	public static ArrayList getAllEndPortsAndSetStatus(FabricBase fa, ZoneMemberBase zm, VsanBase zoneVsan) {
		ArrayList ports = new ArrayList();
		switch (zm.getType()) {
		case 1:
		case 3:
		case 5:
		case 10:
		case 11:
		case 12:

			EndPortBase epp = getEndPortAndSetStatus(fa, zm, zoneVsan);
			if (epp != null)
				ports.add(epp);
			break;

		case 2:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:

			ArrayList allports = getAttachedEndPorts(fa, zm, zoneVsan);
			if (allports != null)
				ports = allports;

			break;
		default:
		}
		return ports;
	}

	// Builds the display name of a zone member, with its LUN appended when given
	public static StringBuffer getZoneMemberName(FabricPK fPK, VsanPK vPk, int format, byte[] id, byte[] lunId) {
		// A VSAN missing from the registry gives null, not an empty buffer, so callers must check.
		// The fabric is then taken from that VSAN.
		VsanImpl vsan = SanManager.getInstance().findVsan(vPk);
		if (vsan == null) {
			return null;
		}
		FabricImpl fa = vsan != null ? vsan.getFabric() : SanManager.getInstance().findFabric(fPK);

		StringBuffer sb = new StringBuffer();
		SnmpString memberId = new SnmpString(id);
		// The port is resolved once, before the switch, so every format branch can prefer the
		// port's own name. It may be null.
		EndPortBase p = getEndPort(format, id, (VsanBase) vsan.getBaseObject(), fa.getFabricBase(null));
		Object[] ifMemberData;
		int interFaceIndex;
		SwitchImpl swImpl;
		switch (format) {
		case 1:
		case 11:

			// An id that is not 8 bytes cannot be built into a WWN, so its raw text is returned at
			// once; this early return also skips the LUN suffix.
			if (8 != id.length) {
				sb.append(memberId);
				return sb;
			}
			Wwn memWwn = new Wwn(memberId);
			if (p != null)
				sb.append(p.getName());
			else {
				// With no known port, the name falls back to the fabric's device alias for the
				// WWN, then to the WwnDictionary alias.
				FcPortAlias da = fa.findDeviceAliasByWwn(memWwn);
				sb.append(da != null ? da.getAlias() : WwnDictionary.getWwnAlias(id));
			}
			break;
		case 3:
		case 12:
			if (p != null)
				sb.append(p.getName());
			else
				sb.append(SnmpFcAddressId.toHexString(id));
			break;

		case 4:
		case 6:
			// Element 0 is read as an int array whose first entry is the interface index, and
			// element 1 as the switch WWN bytes.
			ifMemberData = ZoneMemberFormat.getSwitchPort(format, id);
			interFaceIndex = ((int[]) ifMemberData[0])[0];
			byte[] swwN = (byte[]) ifMemberData[1];
			swImpl = SanManager.getInstance().findSwitch(new Wwn(swwN), fa.getPK());
			// A known switch gives its interface name plus the switch's string form. Otherwise
			// format 4 shows the id in hex and format 6 shows the generic name that IfIndexUtil
			// builds from the index.
			sb.append(swImpl != null ? swImpl.ifIndexToName(interFaceIndex) + " " + swImpl
					: format == 4 ? SnmpString.toHexString(id) : IfIndexUtil
							.ifIndexToName(interFaceIndex));
			break;
		case 2:
		case 7:
			ifMemberData = ZoneMemberFormat.getSwitchPort(format, id);
			interFaceIndex = ((int[]) ifMemberData[0])[0];
			// The first byte is read as an unsigned domain ID, so 0xEF becomes 239 rather than
			// -17.
			int did = ((byte[]) ifMemberData[1])[0] & 0xff;
			swImpl = vsan != null ? vsan.findSwitchByDomainId(did) : null;
			sb.append(swImpl != null ? (format == 4 ? swImpl.getBase().ifWwn2IfName(
					id, IfIndexIf.FwwnInfo.Config) : IfIndexUtil.ifIndexToName(interFaceIndex))
					+ " " + swImpl : SnmpString.toHexString(id));

			break;
		case 5:
			if (p != null)
				sb.append(p.getSymNodeName());
			else
				sb.append(memberId.toString());
			break;
		case 8:
		case 9:
			byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
			byte[] address = addMsk[0];
			sb.append(SnmpIpAddress.toString(address));
			if (addMsk[1] != null) {
				byte[] mask = addMsk[1];
				// A 16-byte address reads the mask as an integer prefix length, so a prefix of 64
				// appends "/64" and 128 appends nothing. A 4-byte address appends the mask in
				// dotted form.
				int prefix = address.length == 16 ? SnmpIntList.bytesToInt(mask, 0) : 0;
				sb.append(address.length == 16 ? prefix < 128 ? "/" + Integer.toString(prefix) : "" : "/"
						+ SnmpIpAddress.toString(mask));
			}
			break;

		case 10:
			sb.append(memberId);
			break;
		default:
		}

		// The LUN suffix is added for every format that reaches this point, including unknown ones
		// with an empty name.
		if ((null != lunId) && (lunId.length > 0)) {
			sb.append(", LUN " +
					MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
		}
		return sb;
	}

	/* Gets all attached endports, with portStatus set if setStatus is true */
	public static ArrayList getAllEndPorts(FabricBase fa, ZoneMemberBase zm, VsanBase zoneVsan, boolean setStatus) {
		ArrayList ports = new ArrayList();
		switch (zm.getType()) {
		case 1:
		case 3:
		case 5:
		case 10:
		case 11:
		case 12:

			// When setStatus is false, getEndPort leaves the status alone. Types 2 to 9 still go
			// through the private getAttachedEndPorts, which sets the status either way.
			EndPortBase epp = setStatus ? getEndPortAndSetStatus(fa, zm, zoneVsan) : getEndPort(zm.getType(),
					zm.getId(), zoneVsan, fa);
			if (epp != null)
				ports.add(epp);
			break;

		case 2:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:

			ArrayList allports = getAttachedEndPorts(fa, zm, zoneVsan);
			if (allports != null)
				ports = allports;

			break;
		default:
		}

		return ports;
	}

	// Calling this API also sets the port status of the given zone member

	public static EndPortBase getEndPortAndSetStatus(FabricBase fa, ZoneMemberBase zm, VsanBase zoneVsan) {
		EndPortBase ep = null;
		// An unregistered fabric returns null before any status is written.
		FabricImpl faImpl = SanManager.getInstance().findFabric(fa.getPK());
		if (faImpl == null)
			return ep;

		int type = zm.getType();
		byte[] id = zm.getId();

		if ((type == 1) || (type == 11)) {
			EndPortImpl epImpl = SanManager.getInstance().findEndPort(new Wwn(id), fa.getPK());
			ep = epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;

		} else if (type == 5) {
			if (zoneVsan != null) {
				VsanImpl vImpl = SanManager.getInstance().findVsan(zoneVsan.getVsanPK());
				if (vImpl != null) {
					EndPortImpl epImpl = vImpl.findIscsiEndport(new String(id));
					ep = epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;
				}
			}
		} else if (type == 10) {
			FcPortAlias da = faImpl.findDeviceAliasByName(new String(id));
			if (da != null) {
				EndPortImpl epImpl = SanManager.getInstance().findEndPort(da.getWwn(), fa.getPK());
				ep = epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;
			}
		} else if ((type == 3) || (type == 12)) {
			if (zoneVsan != null) {
				VsanImpl vImpl = SanManager.getInstance().findVsan(zoneVsan.getVsanPK());
				if (vImpl != null) {
					EndPortImpl epImpl = vImpl.findEndPort(id);
					ep = epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;
				}
			}
		} else {
			// Types that do not name a single device get status 0 and no port.
			zm.setPortStatus((byte) 0);
			return ep;
		}

		if (ep != null) {
			// A resolved port gets 2 when it is outside the zone's VSAN, or inside it through a
			// different principal switch WWN. Otherwise it gets 3 when not present, else 0. An
			// unresolved port gets 1. Per getInfo, these read "Not in VSAN", "Link Down", "" and
			// "Not in Fabric".
			zm.setPortStatus((zoneVsan != null && (!ep.isMemberOfVsan(zoneVsan.getId()) || !ep.getVsanPK(
					zoneVsan.getId())._prinSwwn.equals(zoneVsan.getVsanPK()._prinSwwn))) ? (byte) 2
					: !ep.isPresent() ? (byte) 3 : (byte) 0);
		} else
			zm.setPortStatus((byte) 1);

		return ep;
	}

	/**
	 * The function that does the actual work of finding an endport. It does not
	 * set the portStatus of the zonemember as the other one has the side effect
	 * of setstatus, but beacons would need endport info to display a zone
	 * member when the detached status is available.
	 * 
	 * @param type
	 * @param id
	 * @param vsan
	 * @param fa
	 * @return
	 */
	public static EndPortBase getEndPort(int type, byte[] id, VsanBase vsan, FabricBase fa) {

		// At least one of VSAN or fabric is needed.
		if ((vsan == null) && (fa == null))
			return null;

		switch (type) {
		case 1:
		case 11:
			// Without a VSAN, any fabric match is returned. With one, the port must also belong to
			// that VSAN's ID, or null is returned.
			if (vsan == null)
			{
				EndPortImpl epImpl = SanManager.getInstance().findEndPort(new Wwn(id), fa.getPK());
				return epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;
			}
			EndPortImpl epImpl = SanManager.getInstance().findEndPort(new Wwn(id), fa.getPK());
			EndPortBase ep = epImpl != null ? (EndPortBase) epImpl.getBaseObject() : null;

			if ((ep != null) && ep.isMemberOfVsan(vsan.getId()))
				return ep;

			break;

		case 2:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:
			// Only the first attached port stands for the member.
			ArrayList attPorts = getAttachedEndPorts(fa, type, id, vsan);
			if ((attPorts != null) && (attPorts.size() > 0))
				return (EndPortBase) attPorts.get(0);
			break;

		case 3:
		case 12:
			// FC ID and iSCSI lookups are scoped to a VSAN, so a fabric alone yields null here.
			if (vsan != null) {
				VsanImpl vImpl = SanManager.getInstance().findVsan(vsan.getVsanPK());
				if (vImpl != null) {
					EndPortImpl epImpl1 = vImpl.findEndPort(id);
					return epImpl1 != null ? (EndPortBase) epImpl1.getBaseObject() : null;

				}
			}
			break;
		case 5:
			if (vsan != null) {
				VsanImpl vImpl = SanManager.getInstance().findVsan(vsan.getVsanPK());
				if (vImpl != null) {
					EndPortImpl epImpl1 = vImpl.findIscsiEndport(new String(id));
					return epImpl1 != null ? (EndPortBase) epImpl1.getBaseObject() : null;

				}
			}
			break;

		case 10:
			if (fa != null) {
				FabricImpl faImpl = SanManager.getInstance().findFabric(fa.getPK());
				// The alias is matched by name in the fabric, then its WWN is looked up. A null
				// VSAN accepts any match.
				FcPortAlias da = faImpl.findDeviceAliasByName(new String(id));
				if (da != null) {

					EndPortImpl epImpl1 = SanManager.getInstance().findEndPort(da.getWwn(), fa.getPK());
					EndPortBase ep1 = epImpl1 != null ? (EndPortBase) epImpl1.getBaseObject() : null;
					if ((ep1 != null) && (vsan == null))
						return ep1;

					if ((ep1 != null) && ep1.isMemberOfVsan(vsan.getId()))
						return ep1;
				}
			}
			break;

		default:
		}

		return null;

	}

	private static ArrayList getAttachedEndPorts(FabricBase fa, ZoneMemberBase zb, VsanBase vs) {
		int type = zb.getType();

		// Non-interface, non-IP types return null without touching the status.
		if ((type != 4) && (type != 6)
				&& (type != 7) && (type != 2)
				&& (type != 8) && (type != 9))
			return null;

		ArrayList ports = null;
		// Status starts at 0 so later branches only overwrite it on failure.
		zb.setPortStatus((byte) 0); // Initialize port status

		if ((type == 8) || (type == 9)) {
			// Gather all IP ports of the fabric, regardless of VSAN
			ArrayList allPorts = getPortIpAttachedPorts(zb.getId(), vs, false);
			if ((allPorts == null) || (allPorts.size() == 0)) {
				zb.setPortStatus((byte) 1);
			} else {
				ports = new ArrayList();
				// keep only the gathered ports that are members of the VSAN
				for (int k = 0; k < allPorts.size(); k++) {
					EndPortBase ep = (EndPortBase) allPorts.get(k);
					if (ep.isMemberOfVsan(vs.getId()))
						ports.add(ep);
				}

				if (ports.size() == 0) {
					zb.setPortStatus((byte) 2);
				}
			}
		}

		else {
			// Interface members with no attached ports get status 4, shown as "n/a".
			ports = getAttachedEndPorts(fa, type, zb.getId(), vs);
			if ((ports == null) || (ports.size() == 0)) {
				zb.setPortStatus((byte) 4);
			}
		}

		return ports;
	}

	/*
	 * Finds the endports attached to a switch port or IP address zone member.
	 * The VSAN context, when known, takes precedence over the fabric.
	 */
	public static ArrayList getAttachedEndPorts(FabricBase fa, int type, byte[] id, VsanBase vsan) {
		FabricImpl faImpl = (fa != null) ? SanManager.getInstance().findFabric(fa.getPK()) : null;

		VsanImpl vImpl = null;
		// When the VSAN resolves, its fabric replaces the one derived from fa.
		if (vsan != null) {
			vImpl = SanManager.getInstance().findVsan(vsan.getVsanPK());
			if (vImpl != null)
				faImpl = vImpl.getFabric();
		}

		ArrayList ports = null;

		switch (type) {
		case 7:
		case 2:
			// A type 2 id must be exactly 6 bytes. Byte 0 is the domain ID and byte 1 the
			// interface index, so 0x0A, 0x03 means domain 10, index 3. The switch is only found
			// when the VSAN resolved.
			if ((type == 2) && (id.length != 6))
				break;

			SwitchImpl sw = null;

			if (vImpl != null) {
				sw = vImpl.findSwitchByDomainId(0xff & id[0]);
			}

			// Type 7 decodes the index through ZoneMemberFormat starting at offset 1.
			int ifIndex = (type == 7) ? ZoneMemberFormat.getIfFormatIfIndex(id, 1)
					: (0xff & id[1]);

			if (null != sw) {
				ports = getEndPortBaseFromImpl(sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex));
			}

			break;

		case 4:
			// The switch WWN is derived from the interface WWN. That interface WWN is then mapped
			// to an index using the switch's configured WWN data.
			SwitchImpl swImpl = (fa != null) ? SanManager.getInstance().findSwitch(new Wwn(IfIndexUtil.ifWwn2SwWwn(id)),
					fa.getPK()) : null;


			if ( swImpl != null ) {
				ports = getEndPortBaseFromImpl(swImpl.getFabric().findEndPortsBySwitchIfIndex(swImpl,
						((SwitchBase) swImpl.getBaseObject()).ifWwn2IfIndex(id, IfIndexIf.FwwnInfo.Config)));
			}

			break;

		case 6:
			// A type 6 id carries both the index and the switch WWN. The switch is searched in the
			// VSAN's fabric when known.
			int swIfIndex = ZoneMemberFormat.getIfFormatIfIndex(id, 0);
			byte[] swWwn = ZoneMemberFormat.getIfFormatSwitchWwn(id);

			SwitchImpl swi = null;
			if ((null != swWwn) && (faImpl != null))
				swi = SanManager.getInstance().findSwitch(new Wwn(swWwn), faImpl.getPK());


			if ( null != swi ) {
				ports = getEndPortBaseFromImpl(swi.getFabric().findEndPortsBySwitchIfIndex(swi, swIfIndex));
			}

			break;
		case 8:
		case 9:
			// IP members here keep only ports that are members of the VSAN. The method returns
			// null for unknown types or when no switch is found.
			ports = getPortIpAttachedPorts(id, vsan, true);
			break;

		default:
		}

		return ports;

	}

	/**
	 * A null or empty input gives an empty list, never null.
	 */
	private static ArrayList getEndPortBaseFromImpl(ArrayList epImpls) {
		ArrayList ports = new ArrayList();
		if ((epImpls != null) && (epImpls.size() > 0)) {
			ports = new ArrayList();
			for (int p = 0; p < epImpls.size(); p++)
				ports.add(((EndPortImpl) epImpls.get(p)).getBaseObject());
		}
		return ports;
	}

	// filterByVsan tells if get all Endports or get Endports from a particular
	// vsan
	private static ArrayList getPortIpAttachedPorts(byte[] id, VsanBase vsan, boolean filterByVsan) {

		// An unknown or unresolvable VSAN gives an empty list. A fabric with no end-port array, or
		// no match, gives null, so callers handle both.
		ArrayList ports = new ArrayList();
		if (vsan == null)
			return ports;

		byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
		byte[] subnet = ZoneMemberFormat.getSubnet(addMsk);
		byte[] mask = addMsk[1];

		if (mask != null && mask.length > 0) {
			for (int i = 0; i < mask.length; i++)
				subnet[i] = (byte) (subnet[i] & mask[i] & 0xff);

		}

		VsanImpl vImpl = null;
		FabricImpl faImpl = null;
		vImpl = SanManager.getInstance().findVsan(vsan.getVsanPK());

		if (vImpl != null)
			faImpl = vImpl.getFabric();

		if ((vImpl == null) || (faImpl == null))
			return ports;

		EndPortImpl[] endPorts = vImpl.getFabric().getEndPorts();
		if (endPorts == null)
			return null;

		for (int i = 0; i < endPorts.length; i++) {
			// Only iSCSI ports with a non-empty node IP address take part.
			if (endPorts[i].isISCSI()) {
				if ((!filterByVsan) || (endPorts[i].isMemberOfVsan(vImpl.getId()))) {
					String address = endPorts[i].getNodeIpAddress();

					if (address != null && address.length() > 0) {
						byte[] addInBytes = null;
						try {
							// Parse errors are swallowed. The null result is logged as an invalid
							// address and the port is skipped.
							addInBytes = SnmpIpAddress.parse(address);
						} catch (Exception ex) {
						}

						if (addInBytes == null)
							_Logger.info("Zones - Invalid ip address:" + address);
						else {

							// Without a mask the match is exact equality and the loop stops at the
							// first hit. With a mask, every port inside the subnet is collected.
							if (mask == null) {
								if (SnmpIpAddress.equals(subnet, addInBytes)) {
									ports.add(endPorts[i].getBaseObject());
									break;
								}
							} else if (NetUtil.memberofSubnet(addInBytes, subnet, mask)) {
								ports.add(endPorts[i].getBaseObject());
							}
						}

					}
				}
			}
		}

		if (ports.size() == 0)
			return null;

		return ports;
	}

	/**
	 * Linear, case-sensitive scan of the fabric's aliases. It returns the first match's WWN, or
	 * null when fa is null or nothing matches.
	 */
	public static Wwn findWWNforDeviceAlias(String devAliasName, FabricBase fa) {
		if (fa == null)
			return null;

		Collection cc = fa.getDeviceAliases();
		Iterator itr = cc.iterator();
		while (itr.hasNext()) {
			FcPortAlias da = (FcPortAlias) itr.next();
			if (devAliasName.equals(da.getAlias()))
				return da.getWwn();
		}
		return null;
	}

	/**
	 * Maps the status stored by the lookups to text. Status 0 or any unlisted value gives an empty
	 * string.
	 */
	public static String getInfo(ZoneMemberBase zB) {
		switch (zB.getPortStatus()) {
		case 1:
			return "Not in Fabric";

		case 4:
			return "n/a";

		case 2:
			return "Not in VSAN";

		case 3:
			return "Link Down";

		}

		return "";

	}

	/**
	 * True only when the fabric is registered and its IVR enforced zone count is above 1.
	 */
	public static boolean areMultipleCFSIvrZonesetsPresent(int fId) {

		FabricPK fPk = new FabricPK(fId);
		FabricImpl fImpl = fPk != null ? SanManager.getInstance().findFabric(fPk) : null;

		if (fImpl != null)
			return fImpl.getIvrEnforcedZoneNum() > 1;

		return false;
	}

	/**
	 * Each entry is Object[]{fabric name bytes, list of per-VSAN zone data}. Exactly one parsed
	 * VSAN key limits the output to that VSAN, with no fabric-level IVR entry. Otherwise a found
	 * fabric covers all its VSANs, and no fabric covers every fabric. Unmonitored notes are
	 * appended to the caller's buffer.
	 */
	public static ArrayList getZonesFromServer(int fId, String vsanPKString, StringBuffer unmonitored) throws Exception {
		ArrayList list = new ArrayList();

		VsanPK[] vPk = ReportAnalysis.getVsanPK(vsanPKString);
		FabricPK fPk = new FabricPK(fId);

		FabricImpl fImpl = fPk != null ? SanManager.getInstance().findFabric(fPk) : null;
		if ((vPk != null) && (vPk.length == 1)) {
			VsanImpl vImpl = SanManager.getInstance().findVsan(vPk[0]);
			if (vImpl != null) {
				ArrayList vsanList = new ArrayList();
				Object[] zoneData = buildZoneInformation(fImpl, vImpl, unmonitored);
				if (zoneData != null) {
					vsanList.add(zoneData);
					list.add(new Object[] { vImpl.getFabric().toString().getBytes(), vsanList });
				}

			} else {
				_Logger.info("Vsan with ID " + vsanPKString + " may not be monitored.");
				unmonitored.append("Vsan with ID " + vsanPKString + " may not be monitored./n");
			}

		} else if (fImpl != null) {
			VsanImpl[] vImpl = fImpl.getVsans();
			if (vImpl != null && vImpl.length > 0) {
				// Sorting fixes the VSAN order of the output rows.
				Arrays.sort(vImpl);
				ArrayList vsanList = new ArrayList();
				for (int k = 0; k < vImpl.length; k++) {
					Object[] zoneData = buildZoneInformation(fImpl, vImpl[k], unmonitored);
					if (zoneData != null)
						vsanList.add(zoneData);
				}

				// A null VSAN makes buildZoneInformation return the fabric's IVR enforced zones as
				// an extra entry.
				Object[] zoneData = buildZoneInformation(fImpl, null, unmonitored);
				if (zoneData != null)
					vsanList.add(zoneData);

				list.add(new Object[] { fImpl.toString().getBytes(), vsanList });
			} else {
				_Logger.info("Fabric with ID " + fId + " may not be monitored.");
				unmonitored.append("Fabric with ID " + fId + " may not be monitored./n");
			}
		} else {
			FabricImpl[] fImpls = SanManager.getInstance().getFabrics();

			if (fImpls != null && fImpls.length > 0) { // Get all VSANs of all fabrics
				for (int f = 0; f < fImpls.length; f++) {
					VsanImpl[] vImpl = fImpls[f].getVsans();
					if ((vImpl == null) || (vImpl.length == 0)) {
						_Logger.info("Fabric  " + fImpls[f] + " may not be monitored.");
						unmonitored.append("Fabric with ID " + fImpls[f] + " may not be monitored./n");
					} else {
						Arrays.sort(vImpl);
						ArrayList vsanList = new ArrayList();
						if (vImpl != null && vImpl.length > 0) {
							for (int k = 0; k < vImpl.length; k++) {
								Object[] zoneData = buildZoneInformation(fImpls[f], vImpl[k], unmonitored);
								if (zoneData != null)
									vsanList.add(zoneData);
							}
						}

						Object[] zoneData = buildZoneInformation(fImpls[f], null, unmonitored);
						if (zoneData != null)
							vsanList.add(zoneData);

						list.add(new Object[] { fImpls[f].toString().getBytes(), vsanList });
					}

				}
			}

		}

		return list;
	}

	// Row data: VSAN name, member type, member name, port WWN, FC ID, switch and interface
	public static Object[] buildDetailedZoneInformation(VsanImpl vv, ZoneMemberBase zmem, EndPortBase ep) {
		// Six entries, any of which except the first three may be null.
		byte[][] data = new byte[6][];

		SwitchImpl swImpl = (ep != null) ? SanManager.getInstance().findSwitch(ep.getSwitchPK(), ep.getFabricPK())
				: null;
		VsanImpl ivrVsan = (swImpl != null) ? swImpl.getVsan(zmem.getIvrVsanId()) : null;

		// With no VSAN (an IVR zone), the name comes from the switch's VSAN with the member's IVR
		// VSAN ID, else a label such as "VSAN20" for ID 20.
		String vsanName = (vv == null) ? (ivrVsan != null ? ivrVsan.getName() : "VSAN" + zmem.getIvrVsanId())
				: vv.getName();

		data[0] = vsanName.getBytes();

		data[1] = zmem.getTypeName().getBytes();

		data[2] = zmem.getName(ep).getBytes();

		// The port WWN comes from the resolved port. Otherwise types 1 and 11 show their raw id in
		// hex, and other types show null.
		data[3] = ep != null ? ep.getEndPortPK()._wwn.toString().getBytes() :
				((zmem.getType() == 1) || (zmem.getType() == 11)) ?
						SnmpString.toHexString(zmem.getId()).getBytes() : null;

		// -1 marks an unknown VSAN, which leaves the FC ID empty.
		int vsanID = vv != null ? (int) vv.getId() : (ivrVsan != null ? (int) ivrVsan.getId() : -1);

		data[4] = (ep != null && (vsanID != -1)) ? EndPortBase.getFcIdAsString(ep.getFcId(vsanID)).getBytes() : null;

		data[5] = (ep != null && swImpl != null) ? (swImpl.getName() + " " + ep.getIfName()).getBytes() : null;

		return data;
	}

	/**
	 * Returns Object[]{VSAN name bytes or null, zone set name bytes, list of Object[]{zone name
	 * bytes, rows}}. It returns null when the fabric has no base object (logged as unmonitored),
	 * when there are no enforced zones, or when there is no zone set name.
	 */
	public static Object[] buildZoneInformation(FabricImpl fImpl, VsanImpl vImpl, StringBuffer unmonitored) {
		ArrayList zoneData = new ArrayList();
		FabricBase fb = fImpl != null ? fImpl.getFabricBase(null) : null;

		if ((fImpl != null) && (fb == null)) {
			_Logger.info("Fabric " + fImpl + " may not be monitored.");
			unmonitored.append("Fabric " + fImpl + " may not be monitored.");

			return null;
		}

		String zoneSetName = vImpl != null ? vImpl.getEnforcedZoneSetName() : fb != null ? fb.getIvrEnforcedZoneSetName() : null;
		ZoneBase[] zz = vImpl != null ? vImpl.getEnforcedZones() : fb != null ? fb.getIvrEnforcedZones() : null;
 
		// The fabric base is taken from the VSAN's own fabric when a VSAN is given.
		FabricBase fbb = vImpl != null ? vImpl.getFabric().getFabricBase(null) : fb;
		VsanBase vBase = vImpl != null ? (VsanBase) vImpl.getBaseObject() : null;

		if (zz != null) {
			Arrays.sort(zz);

			ArrayList outData = new ArrayList();
			for (int z = 0; z < zz.length; z++) {
				ArrayList memEpData = new ArrayList();
				Array members = zz[z].getMembers();

				for (int m = 0; m < members.size(); m++) {

					ZoneMemberBase zmem = (ZoneMemberBase) members.elementAt(m);

					// Interface and IP members add one row per attached port, and none when
					// nothing is attached. Every other member adds exactly one row, with a null
					// port when unresolved.
					if ((zmem.getType() == 4)
							|| (zmem.getType() == 6)
							|| (zmem.getType() == 7)
							|| (zmem.getType() == 2)
							|| (zmem.getType() == 8) || (zmem.getType() == 9)) {
						ArrayList ports = getAttachedEndPorts(fbb, zmem.getType(), zmem.getId(), vBase);
						if ((ports != null) && (ports.size() > 0)) {
							for (int k = 0; k < ports.size(); k++) {
								EndPortBase ep = (EndPortBase) ports.get(k);

								memEpData.add(buildDetailedZoneInformation(vImpl, zmem, ep));

							}
						}
					} else {

						EndPortBase eBase = getEndPort(zmem.getType(), zmem.getId(), vBase, fbb);
						memEpData.add(buildDetailedZoneInformation(vImpl, zmem, eBase));
					}
				}
				outData.add(new Object[] { zz[z].getName().getBytes(), memEpData });
			}
			if (zoneSetName != null)
				return new Object[]{vImpl != null ? vImpl.getName().getBytes() : null, zoneSetName.getBytes(), outData};
		}
		return null;
	}

}
