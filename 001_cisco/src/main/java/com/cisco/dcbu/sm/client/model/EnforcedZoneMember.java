/*
 * Wraps one zone member record, together with the enforced zone that owns it, and resolves the
 * member's identifier to fabric end ports, switch ports, display names and status text. Identity,
 * type, LUN data and ordering all come from the wrapped ZoneMemberBase, while lookups use the
 * zone's VSAN and fabric. The lookup methods getEndPort, getEndPorts and getAttachedEndPorts, and
 * format through getEndPort, store a port status as a side effect, and the instance getInfo only
 * reports it. Call one of them before getInfo. The LUN text is cached on the first call to getLun.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Ordering and equality both delegate to the wrapped member, so two wrappers from different zones
 * compare equal when their base members do.
 */
public class EnforcedZoneMember implements Comparator, Comparable {

	/**
	 * Format codes compared against getType(); they are listed out of numeric order, with 11 and
	 * 12 declared before 9 and 10.
	 */
	public static final int WWN_FORMAT = 1;
	public static final int DID_FORMAT = 2;
	public static final int FCID_FORMAT = 3;
	public static final int FPORT_FORMAT = 4;
	public static final int ISCSI_FORMAT = 5;
	public static final int IF_FORMAT = 6;
	public static final int DID_IF_FORMAT = 7;
	public static final int PORT_IP_FORMAT = 8;
	public static final int WWN_LUN_FORMAT = 11;
	public static final int FCID_LUN_FORMAT = 12;
	public static final int PORT_IP_V6_FORMAT = 9;
	public static final int DEVICE_ALIAS_MEMBER_FORMAT = 10;

	public static final int QUAIL_IF_INDEX_BYTE_LENGTH = 2;

	// 0 = ok, 1 = not in fabric, 2 = not in vsan, 3 = link down, 4 = not applicable
	private byte _portStatus;
	/**
	 * Supplies the id, type, address family, IVR VSAN and LUN list; this class holds no copy of
	 * them.
	 */
	private ZoneMemberBase _zoneMemberBase;
	/**
	 * Source of the VSAN and fabric used by every instance lookup and by toString.
	 */
	private EnforcedZone _enforcedZone;

	/**
	 * Null until getLun finds at least one LUN id, and never cleared afterwards.
	 */
	private String _lunIdCache;

	public EnforcedZoneMember(ZoneMemberBase zoneMemberBase, EnforcedZone enforcedZone) {
		_zoneMemberBase = zoneMemberBase;
		_enforcedZone = enforcedZone;
	}

	public EnforcedZone getEnforcedZone() {
		return _enforcedZone;
	}

	/**
	 * An argument that is not a wrapper is handed straight to the base member's equals, so a bare
	 * ZoneMemberBase can match a wrapper.
	 */
	public boolean equals(Object o) {
		if (o instanceof EnforcedZoneMember) {
			return _zoneMemberBase.equals(((EnforcedZoneMember) o)._zoneMemberBase);
		}
		return _zoneMemberBase.equals(o);
	}

	public boolean equals(int idtype, byte id[], long[] lunIds, int afid) {
		return _zoneMemberBase.equals(idtype, id, lunIds, afid);
	}

	public boolean equals(int idtype, byte id[], long[] lunIds) {
		return _zoneMemberBase.equals(idtype, id, lunIds);
	}

	/**
	 * Passing a null end port makes the name come from the raw id, the zone's VSAN and the zone's
	 * fabric.
	 */
	public String toString() {
		return getName(null, getEnforcedZone().getVsan());
	}

	/**
	 * Identical references short-circuit to 0. Anything other than two wrappers fails on the cast.
	 */
	public int compare(Object o1, Object o2) {
		if (o1 == o2) {
			return 0;
		} else {
			EnforcedZoneMember z1 = (EnforcedZoneMember) o1;
			EnforcedZoneMember z2 = (EnforcedZoneMember) o2;
			return z1._zoneMemberBase.compare(z1._zoneMemberBase, z2._zoneMemberBase);
		}
	}

	public int compareTo(Object o) {
		return compare(this, o);
	}

	/**
	 * Only WWN_FORMAT members can match, so a WWN_LUN_FORMAT member with the same WWN returns
	 * false.
	 */
	public boolean equals(byte[] wwn) {
		return (getType() == WWN_FORMAT && SnmpString.equals(this.getId(), wwn));
	}

	public byte[] getId() {
		return _zoneMemberBase.getId();
	}

	public int getType() {
		return _zoneMemberBase.getType();
	}

	public int getAfId() {
		return _zoneMemberBase.getAfid();
	}

	/**
	 * Status 0, and any value a lookup never set, yields an empty string. The text is only current
	 * after a lookup method has run.
	 */
	public String getInfo() {
		switch (_portStatus) {
		case 1:
			return "Not in Fabric";
		case 2:
			return "Not in VSAN";
		case 3:
			return "Link Down";
		case 4:
			return "n/a";
		}
		return "";
	}


	/**
	 * With no port, only WWN, WWN-LUN and device-alias members report "Not in Fabric"; other
	 * formats give an empty string. VSAN membership is checked before presence, so a port outside
	 * the VSAN reads "Not in VSAN" even when its link is down.
	 */
	public static String getInfo(EndPort ep, int vsanId, int endPortFormat) {
		if (ep == null) {
			if (endPortFormat != WWN_FORMAT && endPortFormat != WWN_LUN_FORMAT && endPortFormat != WWN_FORMAT
					&&  endPortFormat != WWN_LUN_FORMAT && endPortFormat != DEVICE_ALIAS_MEMBER_FORMAT) { 
				return "";
			} else {
				return "Not in Fabric";
			}
		} else if (!ep.isMemberOfVsan(vsanId)) {
			return "Not in VSAN";
		} else if (!ep.isPresent()) {
			return "Link Down";
		} else {
			return "";
		}
	}
	
	/* consider switch zoneset may be different with the fabric's principal switch*/
	public static String getInfo(EndPort ep, int vsanId, int endPortFormat, Wwn vsanPrincipalSw) {
		if (ep == null) {
			if (endPortFormat != WWN_FORMAT && endPortFormat != WWN_LUN_FORMAT && endPortFormat != WWN_FORMAT
					&&  endPortFormat != WWN_LUN_FORMAT && endPortFormat != DEVICE_ALIAS_MEMBER_FORMAT) { 
				return "";
			} else {
				return "Not in Fabric";
			}
		} else if (!ep.isMemberOfVsan(vsanId)) {
			return "Not in VSAN";
		} else {
			Vsan vsan = ep.getVsan((short) vsanId);
			if(vsan != null){
				Wwn swWwn = vsan.getPrincipalSwitchWwn();
				if(swWwn != null && swWwn.equals(vsanPrincipalSw) == false )
				return "Not in VSAN";
			}	
		}
		if (!ep.isPresent()) {
			return "Link Down";
		} else {
			return "";
		}
	}
	
	
	public String getConType() {
		return _zoneMemberBase.getTypeName();
	}

	public short getIvrVsanId() {
		return _zoneMemberBase.getIvrVsanId();
	}

	public void setIvrVsan(short vid) {
		_zoneMemberBase.setIvrVsan(vid);
	}

	/**
	 * Does not reset _lunIdCache, so a LUN added after getLun has run does not show in later
	 * getLun output.
	 */
	public void addLun(long lun) {
		_zoneMemberBase.addLun(lun);
	}

	public byte[][] getLunId() {
		return _zoneMemberBase.getLunId();
	}

	public long[] getLunIds() {
		return _zoneMemberBase.getLunIds();
	}

	public static String getConType(int type) {
		return ZoneMemberBase.getTypeName(type);
	}

	public static boolean isLunNumber(long lunId) {
		return ZoneMemberBase.isLunNumber(lunId);
	}

	public static long getLunNumber(long lunId) {
		return ZoneMemberBase.getLunNumber(lunId);
	}

	public static byte[] convertLunNumberToByteArray(int lun) {
		return ZoneMemberBase.convertLunNumberToByteArray(lun);
	}

	public static byte[] getByteLunArray(long lunId) {
		return ZoneMemberBase.getByteLunArray(lunId);
	}

	public static long convertLunToLong(byte[] b) {
		return ZoneMemberBase.convertLunToLong(b);
	}

	public static byte[] getIfFormatSwitchWwn(byte id[]) {
		return ZoneMemberFormat.getIfFormatSwitchWwn(id);
	}

	public static int getIfFormatIfIndex(byte id[], int startpos) {
		return ZoneMemberFormat.getIfFormatIfIndex(id, startpos);
	}

	/**
	 * Name-based formats (WWN, WWN-LUN, iSCSI, device alias) set every status case through
	 * getEndPortAndSetStatus. Other formats use the static lookup on the zone's VSAN and only set
	 * status 1 (FCID not found outside "$default_zone$") or 3 (found but not present); otherwise
	 * the earlier status is kept.
	 */
	public EndPort getEndPort(Fabric fabric) {
		EndPort port = null;
		int type = getType();

		if (type == WWN_FORMAT || type == WWN_LUN_FORMAT ||
				type == ISCSI_FORMAT || type == DEVICE_ALIAS_MEMBER_FORMAT) {
			port = getEndPortAndSetStatus(fabric);
		} else {
			port = getEndPort(type, getId(), getEnforcedZone().getVsan(), fabric);
			if (type == FCID_FORMAT && port == null && !this.getEnforcedZone().toString().equals("$default_zone$")) {
				_portStatus = 1;
			} else {
				if (port != null && !port.isPresent()) {
					_portStatus = 3;
				}
			}
		}

		return port;
	}

	/**
	 * The result may be an empty list for name and FCID formats, but null for port-based formats
	 * with no match. The FCID path searches the zone VSAN's fabric, not the fabric argument, and
	 * leaves the status untouched.
	 */
	public ArrayList getEndPorts(Fabric fabric) {
		EndPort port = null;
		ArrayList al = new HashedArrayList();

		int type = getType();

		if (type == WWN_FORMAT || type == WWN_LUN_FORMAT ||
				type == ISCSI_FORMAT || type == DEVICE_ALIAS_MEMBER_FORMAT) {
			port = getEndPortAndSetStatus(fabric);
			if (port != null)
				al.add(port);
		} else {
			if (type == FCID_FORMAT || type == FCID_LUN_FORMAT) {
				port = getEnforcedZone().getVsan().getFabric().findEndPortByVsanFcId(getEnforcedZone().getVsan().getId(),
						getId());
				if (port != null)
					al.add(port);
			} else {
				al = getAttachedEndPorts(type, getId(), getEnforcedZone().getVsan());
			}
		}
		return al;
	}

	/**
	 * Other formats return null without touching the status.
	 */
	public ArrayList getAttachedEndPorts() {
		int type = getType();
		if (type != FPORT_FORMAT && type != IF_FORMAT && type != DID_IF_FORMAT && type != DID_FORMAT
				&& type != PORT_IP_FORMAT && type != PORT_IP_V6_FORMAT) {
			return null;
		}

		ArrayList ports = null;
		// Reset first, so a successful lookup reports no problem.
		_portStatus = 0;
		if (type == PORT_IP_FORMAT || type == PORT_IP_V6_FORMAT) {
			// The lookup is deliberately unfiltered so that "no matching address at all" (status
			// 1) can be told apart from "matches exist but none are in this VSAN" (status 2).
			ArrayList allPorts = getPortIpAttachedPorts(getId(), getEnforcedZone().getVsan(), false);
			if (allPorts == null || allPorts.size() == 0) {
				_portStatus = 1;
			} else {
				ports = new HashedArrayList();
				for (int k = 0; k < allPorts.size(); k++) {
					EndPort ep = (EndPort) allPorts.get(k);
					if (ep.isMemberOfVsan(getEnforcedZone().getVsan())) {
						ports.add(ep);
					}
				}
				if (ports.size() == 0) {
					_portStatus = 2;
				}
			}
		} else {
			ports = getAttachedEndPorts(type, getId(), getEnforcedZone().getVsan());
			if (ports == null || ports.size() == 0) {
				// An empty switch or interface match is reported as status 4, "n/a", not as an
				// absent port.
				_portStatus = 4;
			}
		}
		return ports;
	}

	/**
	 * Decodes the id according to its format into a switch plus interface index, then asks that
	 * switch's fabric for the attached ports. The result is null when the switch is unknown, the
	 * id is malformed or the format is not port-based. For example, a DID id starting {0x0a, 0x03}
	 * means domain 10 in this VSAN, interface index 3.
	 */
	public static ArrayList<EndPort> getAttachedEndPorts(int type, byte id[], Vsan vsan) {
		ArrayList<EndPort> ports = null;

		Switch sw;
		switch (type) {
		case DID_FORMAT:
		case DID_IF_FORMAT:
			// DID_FORMAT ids must be exactly 6 bytes; DID_IF_FORMAT has no length check.
			if (type == DID_FORMAT && id.length != 6) {
				break;
			}

			// did: domain id for quail chip
			sw = vsan.getFabric().findSwitchByVsanDomainId(vsan.getId(), (0xff & id[0]));
			int ifIndex = 0;
			if (type == DID_FORMAT) {
				//did format carries only 1 byte of ifindex.
				ifIndex = (0xff & id[1]);
			} else {
				// For DID_IF_FORMAT, a full interface index follows the domain byte, starting at
				// offset 1.
				ifIndex = getIfFormatIfIndex(id, 1);
			}

			if (null != sw) {
				ports = sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex);
			}
			break;

		case FPORT_FORMAT:
			// The id is an interface WWN. Its switch WWN locates the switch, and the same id is
			// then converted to that switch's interface index.
			sw = vsan.getFabric().findSwitchByWwn(new Wwn(IfIndexUtil.ifWwn2SwWwn(id)));
			if (null != sw) {
				ports = sw.getFabric().findEndPortsBySwitchIfIndex(sw,
						sw.ifWwn2IfIndex(id, IfIndexIf.FwwnInfo.Config));
			}

			break;

		case IF_FORMAT:
			ifIndex = getIfFormatIfIndex(id, 0);
			byte[] swWwn = getIfFormatSwitchWwn(id);
			Switch swi = null;
			// A null switch WWN from the id leaves swi null, so the result stays null.
			if (null != swWwn) {
				swi = vsan.getFabric().findSwitchByWwn(new Wwn(swWwn));
			}
			if (null != swi) {
				ports = swi.getFabric().findEndPortsBySwitchIfIndex(swi, ifIndex);
			}

			break;
		case PORT_IP_FORMAT:
		case PORT_IP_V6_FORMAT:
			// The result is filtered to ports in this VSAN, unlike the instance method's
			// unfiltered call.
			ports = getPortIpAttachedPorts(id, vsan, true);
			break;
		}

		return ports;
	}

	/**
	 * Uses this member's type, id and zone VSAN.
	 */
	public String getSwitchPort(EndPort endPort) {
		return getSwitchPort(endPort, getType(), getId(), _enforcedZone.getVsan());
	}

	/**
	 * A known end port is rendered as "switch interface" in the VSAN. Without one, the text is
	 * rebuilt from the id, with fallbacks when the switch is unknown. For example, DID_FORMAT id
	 * {0x0a, 0x03} with no switch gives "0xa port:3". Types other than FPORT, DID, DID_IF and IF
	 * give null.
	 */
	public static String getSwitchPort(EndPort endPort, int type, byte[] id, Vsan vsan) {
		String swPort = null;
		// This is a local endport
		if (null != endPort) {
			return (vsan != null) ? (endPort.getSwitch(vsan.getVsanId()) + " " + endPort
					.getIfIndexName(vsan.getVsanId())) : null;
		} else {
			if (vsan == null) {
				return null;
			}

			Switch sw = null;
			switch (type) {
			case FPORT_FORMAT:
				byte[] swWwn = IfIndexUtil.ifWwn2SwWwn(id);
				sw = vsan.getFabric().findSwitchByWwn(new Wwn(swWwn));
				if (sw != null) {
					int ifIndex = sw.ifWwn2IfIndex(id, IfIndexIf.FwwnInfo.Config);
					swPort = sw + " " + sw.ifIndexToName(ifIndex);
				} else {
					swPort = SnmpString.toHexString(id);
				}
				break;
			case DID_FORMAT:
			case DID_IF_FORMAT:
				// did: domain id for quail chip
				sw = vsan.getFabric().findSwitchByVsanDomainId(vsan.getId(), (0xff & id[0]));
				int ifIndex = 0;
				if (type == DID_FORMAT) {
					ifIndex = (0xff & id[1]);
				} else {
					ifIndex = getIfFormatIfIndex(id, 1);
				}
				// Used only when the switch is not found: DID_IF shows a generic interface name,
				// and DID shows the bare index number.
				String ifName = (type == DID_IF_FORMAT)?IfIndexUtil.ifIndexToName(ifIndex):Integer.toString(ifIndex);
				if (null != sw) {
					swPort = sw + " port:" + ((type == DID_IF_FORMAT) ? (sw.ifIndexToName(ifIndex)) : Integer.toString(ifIndex));
				} else {
					swPort = "0x" + Integer.toHexString(0xff & id[0])
							+ " port:" + ifName;
				}
				break;

			case IF_FORMAT:
				swWwn = getIfFormatSwitchWwn(id);
				ifIndex = getIfFormatIfIndex(id, 0);
				if(swWwn != null){
					sw = vsan.getFabric().findSwitchByWwn(new Wwn(swWwn));
				}
				if (null != sw) {
					swPort = sw + " " + sw.ifIndexToName(ifIndex);
				}else if(swWwn != null){
					// Falls back to a dictionary name for the switch WWN, then to the hex id when
					// no WWN could be extracted.
					swPort = WwnDictionary.get(swWwn) + " " + IfIndexUtil.ifIndexToName(ifIndex);
				}else{
					swPort = SnmpString.toHexString(id) + " " + IfIndexUtil.ifIndexToName(ifIndex);
				}
				break;

			default:

			}
		}

		return swPort;
	}

	/**
	 * WWN and iSCSI members are searched in the zone VSAN's fabric when the zone has a VSAN, else
	 * in fa. Device aliases are always resolved in fa, alias first, then its port WWN.
	 */
	private EndPort getEndPortAndSetStatus(Fabric fa) {
		EndPort ep = null;
		int type = getType();
		byte[] id = getId();
		if (type == WWN_FORMAT || type == WWN_LUN_FORMAT) {
			if (_enforcedZone.getVsan() == null) {
				ep = fa.findEndPortByWwn(new Wwn(id), true);
			} else {
				ep = _enforcedZone.getVsan().getFabric().findEndPortByWwn(new Wwn(id), true);
			}
		} else if (type == ISCSI_FORMAT) {
			if (_enforcedZone.getVsan() == null) {
				ep = fa.findEndPortByIscsiName(new String(id));
			} else {
				ep = _enforcedZone.getVsan().getFabric().findEndPortByIscsiName(new String(id));
			}
		} else if (type == DEVICE_ALIAS_MEMBER_FORMAT) {
			DeviceAlias da = fa.findDeviceAliasByName(new String(id));
			if (da != null) {
				ep = fa.findEndPortByWwn(da.getPWwn(), true);
			}
		}

		// Status starts as 1 (not in fabric) and is refined only when a port was found. With no
		// zone VSAN, membership is assumed, so only presence decides between 3 and 0.
		_portStatus = 1;
		if (ep != null) {
			boolean showPort = true;
			if (_enforcedZone.getVsan() != null) {
				showPort = ep.isMemberOfVsan(_enforcedZone.getVsan());
			}
			if (!showPort) {
				_portStatus = 2;
			} else if (!ep.isPresent()) {
				_portStatus = 3;
			} else {
				_portStatus = 0;
			}
		}

		return ep;
	}

	/**
	 * Returns a port only when it can be tied to the given VSAN. The exceptions are a WWN lookup
	 * with no VSAN, which skips the membership test, and FCID lookups, which return the fabric's
	 * per-VSAN match directly. Port-based formats return the first attached port.
	 */
	public static EndPort getEndPort(int type, byte id[], Vsan vsan, Fabric fa) {
		if (vsan == null && fa == null) {
			return null;
		}

		EndPort ep;
		switch (type) {
		case WWN_FORMAT:
		case WWN_LUN_FORMAT:
			if (vsan == null) {
				ep = fa.findEndPortByWwn(new Wwn(id), true);
				return ep;
			} else {
				ep = vsan.getFabric().findEndPortByWwn(new Wwn(id), true);
				if (ep != null && ep.isMemberOfVsan(vsan)) {
					return ep;
				}
			}
			break;
		case ISCSI_FORMAT:
			if (vsan != null) {
				ep = vsan.getFabric().findEndPortByIscsiName(new String(id));
				if (ep != null && ep.isMemberOfVsan(vsan)) {
					return ep;
				}
			}
			break;
		case FCID_FORMAT:
		case FCID_LUN_FORMAT:
			if (vsan != null) {
				return vsan.getFabric().findEndPortByVsanFcId(vsan.getId(), id);
			}
			break;
		case DEVICE_ALIAS_MEMBER_FORMAT:
			// Depends on fa alone; a non-null vsan with a null fa still yields null here.
			if (fa != null) {
				DeviceAlias da = fa.findDeviceAliasByName(new String(id));
				if (da != null) {
					ep = fa.findEndPortByWwn(da.getPWwn(), true);
					if (ep != null && ep.isMemberOfVsan(vsan)) {
						return ep;
					}
				}
			}
			break;
		case DID_FORMAT:
		case FPORT_FORMAT:
		case IF_FORMAT:
		case DID_IF_FORMAT:
		case PORT_IP_FORMAT:
		case PORT_IP_V6_FORMAT:
			ArrayList attPorts = getAttachedEndPorts(type, id, vsan);
			if (attPorts != null && attPorts.size() > 0) {
				return (EndPort) attPorts.get(0);
			}

		}
		return null;
	}

		/**
		 * Only WWN, WWN-LUN and device-alias members can have an alias; other types and a null
		 * fabric give null.
		 */
		public static DeviceAlias getDeviceAlias(int type, byte id[], Fabric fa) {
			if (fa == null) {
				return null;
			}

			switch (type) {
			case WWN_FORMAT:
			case WWN_LUN_FORMAT:
				return fa.findDeviceAliasByWwn(new Wwn(id));
			case DEVICE_ALIAS_MEMBER_FORMAT:
				return fa.findDeviceAliasByName(new String(id));
			}
			return null;
		}


	/**
	 * Passes the zone's own fabric, which the static form needs for WWN alias lookups.
	 */
	public String getName(EndPort endPort, Vsan v) {
		return getName(endPort, getType(), getId(), v, getEnforcedZone()._fabric);
	}

	public Wwn getPortWWN(EndPort endPort) {
		return getPortWWN(endPort, getType(), _zoneMemberBase.getId());
	}

	/**
	 * A known port's WWN wins. Otherwise only an 8-byte WWN_FORMAT id becomes a Wwn, so
	 * WWN_LUN_FORMAT members give null.
	 */
	public static Wwn getPortWWN(EndPort endPort, int type, byte[] id) {
		if (endPort != null) {
			return endPort.getPortWwn();
		} else {
			if (type == WWN_FORMAT && id != null && id.length == 8) {
				return new Wwn(id);
			} else {
				return null;
			}
		}
	}

	/**
	 * Produces "type: name", then the end port name when exactly one port resolves, then the LUN
	 * text. Resolving the ports updates the stored status. WWN members show the raw id name, not a
	 * device alias.
	 */
	public String dumpMemberInfo() {
		int type = getType();
		getEnforcedZone().getVsan();

		StringBuffer buf = new StringBuffer();
		buf.append(getConType() + ": ");
		if (type == WWN_LUN_FORMAT || type == WWN_FORMAT) {
			buf.append(ZoneMemberBase.getName(null, type, getId()));
		} else {
			buf.append(getName(null, getEnforcedZone().getVsan()));
		}
		ArrayList eps = getEndPorts(getEnforcedZone()._fabric);
		if (eps != null && eps.size() == 1) {
			buf.append("  " + ((EndPort) eps.get(0)).getName());
		}
		// Reads the cache directly, so the LUN text appears only if getLun has already run once.
		if (_lunIdCache != null) {
			buf.append("  Lun:" + getLun());
		}

		return buf.toString();
	}

	/**
	 * A known port is named by its symbolic node name if iSCSI, else by its enclosure, and a port
	 * with no enclosure gives null. With no port, WWN types prefer the fabric's device alias,
	 * which needs a non-null fabric. Port-based formats use getSwitchPort, and everything else
	 * uses the base member's name.
	 */
	public static String getName(EndPort endPort, int type, byte[] id, Vsan v, Fabric fabric) {
		if (null != endPort) {
			if (endPort.isISCSI()) {
				return endPort.getSymNodeName();
			} else {
				Enclosure enclosure = endPort.getEnclosure();
				if (null != enclosure) {
					return enclosure.toString();
				} else {
					return null;
				}
			}
		}

		DeviceAlias da;
		switch (type) {
		case WWN_LUN_FORMAT:
		case WWN_FORMAT:
			da = fabric.findDeviceAliasByWwn(new Wwn(id));
			if (da != null) {
				return da.getAlias();
			}
			return ZoneMemberBase.getName(null, type, id);
		case DID_FORMAT:
		case FPORT_FORMAT:
		case IF_FORMAT:
		case DID_IF_FORMAT:
			return getSwitchPort(null, type, id, v);

		default:
			return ZoneMemberBase.getName(null, type, id);
		}
	}

	public static byte[][] getIpAddressMask(byte[] id) {
		return ZoneMemberFormat.getIpAddressMask(id);
	}

	/**
	 * When the zone has no VSAN, the member's IVR VSAN id is used instead.
	 */
	public String getFcid(EndPort endPort) {
		Vsan vv = _enforcedZone.getVsan();
		return getFcid(endPort, getType(), getId(), (int) ((vv != null) ? vv.getId() : _zoneMemberBase.getIvrVsanId()));
	}

	/**
	 * A port's FCID in the requested VSAN is preferred when positive, else its default FCID text.
	 * FCID-format ids are read as three big-endian bytes, so {0x01, 0x02, 0x03} gives 0x010203
	 * (66051).
	 */
	public static String getFcid(EndPort endPort, int type, byte[] id, int vsanId) {
		if (null != endPort) {
			int fcidNum = endPort.getFcIdNum(vsanId);
			if (fcidNum > 0) {
				return EndPortBase.getFcIdAsString(fcidNum);
			} else {
				return endPort.getFcIdAsString();
			}
		} else if (type == FCID_FORMAT || type == FCID_LUN_FORMAT) {
			int fcIdNum = ((id[0] & 0xff) << 16) + ((id[1] & 0xff) << 8) + (id[2] & 0xff);
			return EndPortBase.getFcIdAsString(fcIdNum);
		} else {
			return null;
		}
	}

	public static byte[] getSubnet(byte addMsk[][]) {
		return ZoneMemberFormat.getSubnet(addMsk);
	}

	static ArrayList<EndPort> getPortIpAttachedPorts(byte[] id, Vsan vsan, boolean filterByVsan) {
		byte[][] addMsk = getIpAddressMask(id);
		byte[] subnet = getSubnet(addMsk);
		byte[] mask = addMsk[1];
		if (mask != null && mask.length > 0) {
			for (int i = 0; i < mask.length; i++) {
				subnet[i] = (byte) (subnet[i] & mask[i] & 0xff);
			}
		}
		ArrayList<EndPort> ports = new HashedArrayList<EndPort>();
		EndPort[] endPorts = vsan.getFabric().getEndPorts();
		if (endPorts != null) {
			for (int i = 0; i < endPorts.length; i++) {
				if (endPorts[i].isISCSI() && (!filterByVsan || endPorts[i].isMemberOfVsan(vsan))) {
					String address = endPorts[i].getNodeIpAddress();
					if (address != null && address.length() > 0) {
						byte[] addInBytes = null;
						// An unparseable node address leaves addInBytes null; that port is logged
						// at debug level and skipped.
						try {
							addInBytes = SnmpIpAddress.parse(address);
						} catch (Exception ex) {
						}
						if (addInBytes == null) {
							DefaultLogger._DefLogger.debug("Zones - Invalid ip address:" + address);
						} else {
							if (mask == null) {
								if (SnmpIpAddress.equals(subnet, addInBytes)) {
									ports.add(endPorts[i]);
									// there should be only one iscsi port with a
									// particular full address
									break;
								}
							} else {
								if (NetUtil.memberofSubnet(addInBytes, subnet, mask)) {
									ports.add(endPorts[i]);
								}
							}
						}
					}
				}
			}
		}
		if (ports.size() == 0) {
			return null;
		} else {
			return ports;
		}
	}

	/**
	 * getEndPort runs first, so formatting also refreshes the stored port status. Switch lookups
	 * here use the fabric argument, and any case that breaks out falls back to toString().
	 */
	public String format(Fabric fabric) {
		Vsan vsan = _enforcedZone.getVsan();
		EndPort ep = getEndPort(fabric);

		int type = getType();
		byte[] id = getId();
		switch (type) {
		case FPORT_FORMAT:
			byte[] swWwn = IfIndexUtil.ifWwn2SwWwn(id);
			Switch sw = fabric.findSwitchByWwn(new Wwn(swWwn));
			if (sw != null) {
				int ifIndex = sw.ifWwn2IfIndex(id, IfIndexIf.FwwnInfo.Config);
				return sw + " " + sw.ifIndexToName(ifIndex);
			} else {
				return SnmpString.toHexString(id);
			}

		case DID_FORMAT:
			if (vsan != null) {
				// did: domain id for quail chip
				sw = fabric.findSwitchByVsanDomainId(vsan.getId(), (0xff & id[0]));
				int ifIndex = (0xff & id[1]);
				String ifIndexName = Integer.toString(ifIndex);
				if (null != sw) {
					return sw + " port:" + ifIndexName;
				} else {
					return "0x" + Integer.toHexString(0xff & id[0]) + " port:" + ifIndexName;
				}
			}
			break;
		// Quail switch port
		case DID_IF_FORMAT:
			if (vsan != null) {
				// did quail + ifIndex
				sw = fabric.findSwitchByVsanDomainId(vsan.getId(), (0xff & id[0]));
				int ifIndex = getIfFormatIfIndex(id, 1);
				if (null != sw) {
					return sw + " port:" + sw.ifIndexToName(ifIndex);
				} else {
					String ifIndexName = IfIndexUtil.ifIndexToName(ifIndex);
					return "0x" + Integer.toHexString(0xff & id[0]) + " port:" + ifIndexName;
				}
			}
			break;
		case WWN_FORMAT:
			if (ep != null) {
				return ep.toString();
			} else if (8 == id.length) {
				return WwnDictionary.get(id);
			}
			break;

		case ISCSI_FORMAT:
			if (ep != null) {
				return ep.toString();
			}
			break;

		case IF_FORMAT:
			byte[] ifIn = new byte[4];
			swWwn = getIfFormatSwitchWwn(id);
			System.arraycopy(id, 0, ifIn, 0, ifIn.length);
			int ifIndex = getIfFormatIfIndex(id, 0);
			String ifIndexName = IfIndexUtil.ifIndexToName(ifIndex);
			if (swWwn != null) {
				sw = fabric.findSwitchByWwn(new Wwn(swWwn));
				if (sw != null) {
					return sw + " " + sw.ifIndexToName(ifIndex);
				} else {
					return WwnDictionary.get(swWwn) + " " + ifIndexName;
				}
			}
			return SnmpString.toHexString(id) + " " + ifIndexName;

		case FCID_FORMAT:
			if (ep != null) {
				return ep.toString();
			}
			// The hex text is padded with one leading zero when it is shorter than six digits, so
			// 0x010203 becomes "10203" and then "0x010203".
			int fcIdNum = ((id[0] & 0xff) << 16) + ((id[1] & 0xff) << 8) + (id[2] & 0xff);
			String fcId = Integer.toHexString(fcIdNum);
			if (fcId.length() < 6) {
				return "0x0" + fcId;
			} else {
				return "0x" + fcId;
			}

		case PORT_IP_FORMAT:
		case PORT_IP_V6_FORMAT:
			byte[][] addMsk = getIpAddressMask(id);
			byte address[] = addMsk[0];
			if (addMsk[1] != null) {
				byte[] mask = addMsk[1];
				int prefix = 0;
				if (address.length == 16) {
					prefix = SnmpIntList.bytesToInt(mask, 0);
				}
				return SnmpIpAddress.toString(address)
						+ ((address.length == 16) ? ((prefix <= 128) ? ("/" + Integer.toString(prefix)) : "")
								: ("/" + SnmpIpAddress.toString(mask)));
			} else {
				return SnmpIpAddress.toString(address);
			}

		case WWN_LUN_FORMAT:
			if (ep != null) {
				return ep.toString() + " " + getLun();
			} else if (8 == id.length) {
				return WwnDictionary.get(id) + " " + getLun();
			}
			break;

		case FCID_LUN_FORMAT:
			if (ep != null) {
				return ep.toString() + " " + getLun();
			}
			fcIdNum = ((id[0] & 0xff) << 16) + ((id[1] & 0xff) << 8) + (id[2] & 0xff);
			fcId = Integer.toHexString(fcIdNum);
			if (fcId.length() < 6) {
				return "0x0" + fcId + " " + getLun();
			} else {
				return "0x" + fcId + " " + getLun();
			}
		}

		return toString();
	}

	/**
	 * Builds the range text from the base member's LUN ids only on the first call that finds a
	 * non-empty list. Later calls return the cached text, and the result is null when there are no
	 * LUNs.
	 */
	public String getLun() {
		long lunIds[] = _zoneMemberBase.getLunIds();
		if (lunIds != null && lunIds.length > 0 && _lunIdCache == null) {
			_lunIdCache = _zoneMemberBase.getRange(lunIds, lunIds.length);
		}
		return _lunIdCache;
	}

}
