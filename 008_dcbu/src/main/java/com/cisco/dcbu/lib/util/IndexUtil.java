/*
 * Builds display records for regular and IVR zone members from the database, turning each raw
 * member id into a name, WWN, FCID and switch-interface text. getAllZoneMemInfo opens one
 * connection and loads end ports into nportsHash and domain-to-switch addresses into
 * domainInfoHash. It then reads IVR and regular member rows, and each row goes through
 * constructZoneMember, which calls the getZoneMember* helpers; every helper chooses its format by
 * member type code. The finished records are also kept in name-keyed maps, so getZoneMemberByName
 * and getZoneMemberById only return data after a load. Some interface lookups open their own
 * connection for each member.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.model.EndDeviceWrapper;
import com.cisco.dcbu.sm.common.model.ZoneMemUnit;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Singleton obtained through getInstance; its maps are filled by getAllZoneMemInfo and read by the
 * lookup methods.
 */
public class IndexUtil {
	private static IndexUtil _Instance = null;
	/**
	 * Keyed by member display name, so two members that resolve to the same name keep only the
	 * later one. getAllZoneMemInfo does not clear these maps, so entries from earlier loads
	 * remain.
	 */
	private HashMap<String, ZoneMemUnit> zoneMemByName = null, ivrZoneMemByName = null;
	/**
	 * Zone name mapped to the display names of its members, appended in row order; cleared at the
	 * start of each getAllZoneMemInfo.
	 */
	private HashMap<String, ArrayList<String>> zoneMemByZoneName = null;
	Logger _Log = Logger.getLogger("fms");

	/**
	 * Keyed by the hex string of the port WWN bytes, which is the same text getZoneMemberId
	 * produces for member types 1 and 11.
	 */
	private Hashtable<String, EndDeviceWrapper> nportsHash = null;
	/**
	 * Key is "vsan:domainId" (for example "10:5"), value is the switch IP text.
	 */
	private Hashtable<String, String> domainInfoHash = null;
	/**
	 * getNPorts reads these columns by position (2 VSAN id, 3 enclosure name, 4 enclosure IP
	 * bytes, and so on), so the select list order must not change; columns 1 and 10 are not read.
	 */
	public static final String nportSqlQuery = "SELECT VSAN.ID,VSAN.VSAN_ID,ENC.NAME,ENC.IP_ADDRESS,NPORTS.ALIAS,NPORTS.WWN, INFO.FCID,SP.IF_INDEX,NPORTS.OPER_STATUS_CAUSE,NPORTS.FC4_FEATURES, NPORTS.IS_PRESENT, SWITCH.IP_ADDRESS, SWITCH.SYS_NAME, SWITCH.TYPE,NPORTS.FC4_TYPES, DA.ALIAS FROM VSAN_ENDPORT_INFO INFO, END_PORT NPORTS LEFT JOIN DEVICE_ALIAS DA on DA.WWN=NPORTS.WWN, ENCLOSURE ENC,SWITCH_PORT SP, VSAN, SWITCH WHERE (SP.SWITCH_ID=SWITCH.ID) AND (INFO.VSAN_ID = VSAN.ID) AND (NPORTS.ID = INFO.ENDPORT_ID) AND (ENC.ID = NPORTS.ENCLOSURE_ID) AND (SP.ID = NPORTS.SWITCH_PORT_ID) ORDER BY VSAN.VSAN_ID ASC, ENC.NAME ASC";
	/**
	 * Column 3 (SYS_NAME) is selected but getDomainInfo only reads columns 1, 2 and 4.
	 */
	public static final String domainInfoSqlQuery = "SELECT VSAN.VSAN_ID,VSAN_DOMAIN_INFO.DOMAIN_ID,SWITCH.SYS_NAME, SWITCH.IP_ADDRESS FROM SWITCH, VSAN,VSAN_DOMAIN_INFO WHERE (VSAN.ID = VSAN_DOMAIN_INFO.VSAN_ID) AND (VSAN_DOMAIN_INFO.SWITCH_ID = SWITCH.ID)";
	/**
	 * The single parameter is bound with setBytes to the raw port WWN in
	 * getSwitchAndPortFromSwitchWwn.
	 */
	public static final String switchAndIfNameByWwnSqlQuery = "SELECT sw.IP_ADDRESS,sw.SYS_NAME, swp.if_name FROM SWITCH sw, SWITCH_PORT swp WHERE (swp.SWITCH_ID=sw.ID) AND (swp.WWN=?)";
	/**
	 * Parameters are the switch WWN bytes and then the integer ifIndex, bound in that order by
	 * getSwitchAndPortFromSwitchIfIndex.
	 */
	public static final String switchAndIfNameByIfIndexSqlQuery = "SELECT sw.IP_ADDRESS,sw.SYS_NAME, swp.if_name FROM SWITCH sw, SWITCH_PORT swp WHERE (swp.SWITCH_ID=sw.ID) AND (sw.wwn =?) AND (swp.IF_INDEX=?)";

	/**
	 * Creates the single instance on first call and returns the same one afterwards.
	 */
	public static IndexUtil getInstance() {

		if (_Instance == null) {
			_Instance = new IndexUtil();
		}

		return _Instance;
	}

	/**
	 * Default construtor.
	 */
	private IndexUtil() {
		zoneMemByName = new HashMap<String, ZoneMemUnit>();
		ivrZoneMemByName = new HashMap<String, ZoneMemUnit>();
		zoneMemByZoneName = new HashMap<String, ArrayList<String>>();
	}

	/**
	 * This method is to escaping some character in index format.
	 * 
	 * 1. ':' would become '/0a/9' 2. '<->' would become '/0b/9' 3. '-' would
	 * become '/0c/9' 4. '_' would become '/0d/9'
	 * 
	 * For reversing those escaped character to original one, user should call
	 * the method 'reverseEscape'.
	 * 
	 * @param str2Filter
	 * @return
	 */
	public String idxEscape(String str2Filter) {
		// Order matters: "<->" is replaced before "-", because the hyphens of "<->" would
		// otherwise be escaped one by one and the "/0b/9" form would never appear. For example,
		// "a<->b_c" becomes "a/0b/9b/0d/9c". None of the patterns contains a regex metacharacter,
		// so replaceAll acts as a literal replace.
		String rstStr = str2Filter.replaceAll(":", "/0a/9");
		rstStr = rstStr.replaceAll("<->", "/0b/9");
		rstStr = rstStr.replaceAll("-", "/0c/9");
		rstStr = rstStr.replaceAll("_", "/0d/9");
		return rstStr;
	}

	/**
	 * This method is to reversing those character which are escaped by calling
	 * method 'idxEscape'.
	 * 
	 * @param str2Reverse
	 * @return
	 */
	public String reverseEscape(String str2Reverse) {
		// Reverses the steps in the same order. Because the escape sequences contain none of the
		// escaped characters, the result is exact unless the original text already held a sequence
		// such as "/0a/9", which is also turned back into ':'.
		String rstStr = str2Reverse.replaceAll("/0a/9", ":");
		rstStr = rstStr.replaceAll("/0b/9", "<->");
		rstStr = rstStr.replaceAll("/0c/9", "-");
		rstStr = rstStr.replaceAll("/0d/9", "_");
		return rstStr;
	}

	/**
	 * Order is required: end ports and domain info must be loaded before the member queries,
	 * because constructZoneMember resolves ids against them. IVR members come first in the
	 * returned list, then regular ones. Any exception is logged and whatever was gathered so far
	 * is returned.
	 */
	public List<ZoneMemUnit> getAllZoneMemInfo()
	{
		List<ZoneMemUnit> rstList = new ArrayList<ZoneMemUnit>();
		Connection con = null;

		try {
			con = ConnectionManager.getConnection();

			nportsHash = getNPorts(con);
			domainInfoHash = getDomainInfo(con);
			// Cleared so that member lists reflect only this load; the name-keyed maps are
			// overwritten entry by entry instead.
			zoneMemByZoneName.clear();
			rstList.addAll(getIvrZoneMembers(con));
			rstList.addAll(getRegularZoneMembers(con));
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			if (con != null) {
				// The shared connection is closed here, but interface lookups for member types 4
				// and 6 open and close their own connections during the load.
				DbUtil.close(con);
			}
		}
		return rstList;
	}

	/**
	 * Looks up the member in the IVR or regular map, then fills its members array with every
	 * member name recorded under the same zone name. The lists are keyed by zone name only, so an
	 * IVR zone and a regular zone with equal names share one list.
	 */
	public ZoneMemUnit getZoneMemberByName(String zoneMemName, boolean isivr) {
		ZoneMemUnit zoneMem = isivr ? ivrZoneMemByName.get(zoneMemName)
				: zoneMemByName.get(zoneMemName);
		ArrayList<String> members = zoneMemByZoneName.get(zoneMem.getZoneName());
		zoneMem.setMembers(members.toArray(new String[0]));
		return zoneMem;
	}

	/**
	 * Linear scan over the chosen map's values; returns null when no member has that database id.
	 */
	public ZoneMemUnit getZoneMemberById(long dbId, boolean isivr) {
		for (ZoneMemUnit zoneMem : (isivr ? ivrZoneMemByName : zoneMemByName).values()) {
			if (zoneMem.getZoneMemDbId() == dbId) {
				return zoneMem;
			}
		}
		return null;
	}

	/**
	 * Each row becomes an EndDeviceWrapper keyed by the hex form of its port WWN. Rows without a
	 * WWN are skipped. A SQLException is logged and the partly filled table is returned; other
	 * exceptions reach the caller.
	 */
	public Hashtable<String, EndDeviceWrapper> getNPorts(Connection con)
			throws Exception {
		Hashtable<String, EndDeviceWrapper> nports = new Hashtable<String, EndDeviceWrapper>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con
					.prepareStatement(nportSqlQuery);

			rs = stmt.executeQuery();
			while (rs.next()) {
				int vsanId = rs.getInt(2);
				String encName = rs.getString(3);
				byte[] b1 = rs.getBytes(4);
				String alias = rs.getString(5);
				byte[] b2 = rs.getBytes(6);

				int rawFcId=rs.getInt(7);
				// Hex without padding: a raw FCID of 65792 gives "10100", stored as FCID "0x10100"
				// and raw FCID "65792".
				String fcid = Integer.toHexString(rawFcId);
				int switchIf = rs.getInt(8);
				int status = rs.getInt(9);
				boolean isPresent = rs.getBoolean(11);
				byte[] b3 = rs.getBytes(12);
				String sysName = rs.getString(13);
				int switchType = rs.getInt(14);

				String deviceAlias = rs.getString(16);

				EndDeviceWrapper wrapper = new EndDeviceWrapper();
				wrapper.setVsanId(vsanId);
				wrapper.setEnclosureName(encName);
				// Only 4-byte (IPv4) addresses are converted; any other length leaves the
				// enclosure address unset.
				if (b1 != null && b1.length == 4) {
					wrapper.setEnclosureIpAddress(InetAddress.getByAddress(b1));
				}
				wrapper.setAlias(alias);
				wrapper.setDeviceAlias(deviceAlias);

				Object obj = b2 == null ? null : new Wwn(b2);
				// A missing WWN gives an empty string here, but such a row is dropped below.
				wrapper.setPortWwn(obj != null ? obj.toString() : "");
				wrapper.setFcId("0x" + fcid);
				wrapper.setRawFcId(rawFcId+"");
				String ip = "";
				if (b3 != null && b3.length == 4) {
					ip = InetAddress.getByAddress(b3).getHostAddress();
				}
				// The interface label is "<sysName or IP> <interface name>". If both are missing,
				// the label starts with an empty name and a space.
				String tmpName = sysName != null ? sysName : ip;
				wrapper.setSwitchInterface(tmpName + " "
						+ ifIndexToName(switchIf, switchType));
				wrapper.setLinkStatus(getEndPortStatus(isPresent, status));
				if (obj != null) {

					// Because the query is ordered by VSAN ascending, a port seen in several VSANs
					// ends up keyed to its row with the highest VSAN id.
					nports.put(SnmpString.toHexString(b2), wrapper);
				} else {
					continue;
				}
			}
		} catch (SQLException ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}

		return nports;
	}

	/**
	 * Column positions follow the IVR query supplied by PersistentHelper: 1 fabric, 2 parent id, 3
	 * IVR flag, 5 zone name, 7 member type, 8 id bytes, 9 LUNs, 10 IVR VSAN, 11 zone set, 12
	 * member db id. Each member is added to the list, the IVR name map and the zone mapping.
	 */
	public List<ZoneMemUnit> getIvrZoneMembers(Connection con) throws Exception {
		List<ZoneMemUnit> ivrMemList = new ArrayList<ZoneMemUnit>();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = con.prepareStatement(
					PersistentHelper.getHelper().getIvrZoneSqlQuery());

			rs = stmt.executeQuery();
			while (rs.next()) {

				String fabric = rs.getString(1);
				long parentId = rs.getLong(2);
				boolean isIvr = rs.getBoolean(3);
				String name = rs.getString(5);
				int memberType = rs.getInt(7);
				byte[] memberId = rs.getBytes(8);
				long[] luns = PersistentHelper.getHelper().getLongArray(rs, 9);
				int ivrVsanId = rs.getInt(10);
				String zoneset = rs.getString(11);
				long zoneMemDbId = rs.getLong(12);
				// LUNs are sorted ascending and then boxed into a list; a null array yields an
				// empty list.
				if (luns != null) {
					java.util.Arrays.sort(luns);
				}
				ArrayList<Long> l = new ArrayList<Long>();
				if (luns != null) {
					for (int i = 0; i < luns.length; i++) {
						long lun = luns[i];
						l.add(new Long(lun));
					}
				}
				ZoneMemUnit zoneMemUnit = new ZoneMemUnit();
				zoneMemUnit.setZoneSet(zoneset);
				zoneMemUnit.setFabricName(fabric);
				zoneMemUnit.setZoneMemDbId(zoneMemDbId);
				zoneMemUnit.setParentId(parentId);
				constructZoneMember(ivrVsanId, isIvr, name, memberType,
						memberId, l, nportsHash, domainInfoHash, zoneMemUnit);
				ivrMemList.add(zoneMemUnit);
				ivrZoneMemByName.put(zoneMemUnit.getZoneMemName(), zoneMemUnit);
				updateZoneMapping(name, zoneMemUnit.getZoneMemName());
			}

		} catch (SQLException ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		return ivrMemList;
	}

	/**
	 * Creates the list on the first member of a zone and appends afterwards; duplicate member
	 * names are kept.
	 */
	private void updateZoneMapping(String name, String zoneMemName) {
		ArrayList<String> memList = zoneMemByZoneName.get(name);
		if (memList == null) {
			memList = new ArrayList<String>();
		}
		memList.add(zoneMemName);
		zoneMemByZoneName.put(name, memList);
	}

	/**
	 * Same flow as getIvrZoneMembers, but the regular query has the VSAN id in column 2, so every
	 * later column is shifted by one compared with the IVR layout.
	 */
	public List<ZoneMemUnit> getRegularZoneMembers(Connection con)
			throws Exception {
		List<ZoneMemUnit> zoneMemList = new ArrayList<ZoneMemUnit>();

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = con.prepareStatement(
							PersistentHelper.getHelper().getZoneSqlQuery());

			rs = stmt.executeQuery();
			while (rs.next()) {
				String fabric = rs.getString(1);
				int vsanId = rs.getInt(2);
				long parentId = rs.getLong(3);
				boolean isIvr = rs.getBoolean(4);
				String name = rs.getString(6);
				int memberType = rs.getInt(8);
				byte[] memberId = rs.getBytes(9);
				long[] luns = PersistentHelper.getHelper().getLongArray(rs, 10);
				String zoneset = rs.getString(12);
				long zoneMemDbId = rs.getLong(13);
				ArrayList<Long> l = new ArrayList<Long>();
				if (luns != null) {
					java.util.Arrays.sort(luns);
				}
				if (luns != null) {
					for (int i = 0; i < luns.length; i++) {
						long lun = luns[i];
						l.add(new Long(lun));
					}
				}
				ZoneMemUnit zoneMemUnit = new ZoneMemUnit();
				zoneMemUnit.setZoneSet(zoneset);
				zoneMemUnit.setFabricName(fabric);
				zoneMemUnit.setZoneMemDbId(zoneMemDbId);
				zoneMemUnit.setParentId(parentId);
				constructZoneMember(vsanId, isIvr, name, memberType, memberId,
						l, nportsHash, domainInfoHash, zoneMemUnit);
				zoneMemList.add(zoneMemUnit);
				zoneMemByName.put(zoneMemUnit.getZoneMemName(), zoneMemUnit);
				updateZoneMapping(name, zoneMemUnit.getZoneMemName());

			}

		} catch (SQLException ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}

		return zoneMemList;
	}

	/**
	 * IVR members show "IVR" as their VSAN text, while the numeric vsanId is still used for name
	 * and interface lookups. Each derived field comes from a separate helper that decodes memberId
	 * by memberType on its own.
	 */
	private void constructZoneMember(int vsanId, boolean isIvr, String name,
			int memberType, byte[] memberId, ArrayList<Long> lunId,
			Hashtable<String, EndDeviceWrapper> nports,
			Hashtable<String, String> domainInfo, ZoneMemUnit zoneMemUnit) {
		zoneMemUnit.setVsanId(isIvr == true ? "IVR" : vsanId + "");
		zoneMemUnit.setIvr(isIvr);
		zoneMemUnit.setZoneName(name);
		zoneMemUnit.setZoneMemType(ZoneMemberFormat.getTypeName(memberType));
		if (lunId != null) {
			zoneMemUnit.setLuns(lunId);
		}

		zoneMemUnit.setZoneMemName(getZoneMemberName(vsanId, memberType,
				memberId, nports));
		zoneMemUnit.setFcid(getZoneMemberFcId(memberType, memberId, nports));
		zoneMemUnit.setZoneMemWwn(getZoneMemberWwn(vsanId, memberType,
				memberId, nports));
		zoneMemUnit.setSwitchInterface(getZoneMemberSwitchInterface(memberType,
				memberId, nports, vsanId, domainInfo));
	}

	/**
	 * Chooses an interface-name decoder by switch type code. Any unlisted code, including 0 from a
	 * NULL column read with getInt, uses the generic decoder.
	 */
	public String ifIndexToName(int index, int switchType) {

		switch (switchType) {
		case 601:
			return IfIndexUtil.ifIndexToNameInagua(index);
		case 606:
		case 773:
			return IfIndexUtil.ifIndexToNameChester(index);
		case 843:
			return IfIndexUtil.ifIndexToNameCassino(index);
		default:
			return IfIndexUtil.ifIndexToName(index);
		}
	}

	/**
	 * Rows with no switch address are skipped. Addresses are converted with
	 * InetAddress.getByAddress, which accepts 4 or 16 bytes; other lengths throw an exception that
	 * is not a SQLException and therefore reaches the caller.
	 */
	public Hashtable<String, String> getDomainInfo(Connection con)
			throws Exception {

		Hashtable<String, String> info = new Hashtable<String, String>();

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = con
					.prepareStatement(
							domainInfoSqlQuery);
			rs = stmt.executeQuery();
			while (rs.next()) {
				int vsan = rs.getInt(1);
				int domainId = rs.getInt(2);
				byte[] addr = rs.getBytes(4);

				String ipAddress = null;
				if (addr != null) {
					ipAddress = InetAddress.getByAddress(addr)
							.getHostAddress();
				}

				if (ipAddress != null) {
					info.put(vsan + ":" + domainId, ipAddress);
				}

			}
		} catch (SQLException ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}

		return info;
	}

	/**
	 * Starts from the generic text produced by processZoneMemberName, then overrides it by type.
	 * For types 1 and 11 it finds the device by hex WWN key, falling back to a scan by WWN, and
	 * prefers a non-blank alias over the WWN. For types 3 and 12 it scans for a matching FCID, and
	 * the name stays empty when none matches. Hashtable enumeration order is unspecified, so when
	 * several ports match, any of them may be chosen.
	 */
	public String getZoneMemberName(int vsanId, int memberType, byte[] memberId,
			Hashtable<String, EndDeviceWrapper> nptHash) {
		String memberName = getZoneMemberId(memberType, memberId);
		String name = processZoneMemberName(vsanId, memberType, memberId, null);
		EndDeviceWrapper wr;

		switch (memberType) {
		case 1:
		case 11: {
			wr = (EndDeviceWrapper) nptHash.get(memberName);
			if (wr == null)
				wr = EndDeviceWrapper.getDeviceByWwn(nptHash.values(),
						memberId);

			if (wr != null) {
				name = wr.getPortWwn().toString();
				if (wr.getAlias() != null && wr.getAlias().trim().length() > 0) {
					name = wr.getAlias();

				}
			} else if (name == null || name.trim().length() == 0) {
				name = SnmpString.toHexString(memberId);
			}
		}
			break;
		case 3:
		case 12: {
			name = "";
			Enumeration<String> enm = nptHash.keys();

			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				wr = (EndDeviceWrapper) nptHash.get(key);

				if (wr.getFcId().equals(SnmpFcAddressId.toHexString(memberId))) {
					name = wr.getAlias();
					break;
				}
			}
		}
			break;
		case 4: {
			// Type 4 is shown as plain hex of the id bytes.
			name = SnmpString.toHexString(memberId);
		}
			break;
		case 5: {
			// Type 5 bytes are turned into text with the platform default charset.
			name = new String(memberId);
		}
			break;
		case 6: {
			byte[] b2 = null;
			// Bytes 0..3 carry the ifIndex, and the last 8 bytes of a 12- or 10-byte id the switch WWN.
			if (memberId.length == 12 || memberId.length == 10) {
				// For a 12-byte id, bytes 4..11 form the switch WWN and the name becomes "<wwn
				// hex> <interface>". Other lengths give just the interface name.
				b2 = new byte[8];
				System.arraycopy(memberId, memberId.length - 8, b2, 0, 8);
			}

			String swwn = null;
			if (b2 != null) {
				swwn = SnmpString.toHexString(b2);
			}

			if (swwn != null) {
				name = swwn
						+ " "
						+ IfIndexUtil.ifIndexToName(ZoneMemberFormat
								.getIfFormatIfIndex(memberId, 0));
			} else
				name = IfIndexUtil.ifIndexToName(ZoneMemberFormat
						.getIfFormatIfIndex(memberId, 0));
		}
			break;
		case 8: {
			// The first 4 bytes are the address; when the id is longer, bytes 4..7 are shown as
			// "/mask". An id shorter than 4 bytes makes arraycopy throw.
			byte[] add = new byte[4];
			byte[] mask = new byte[4];
			System.arraycopy(memberId, 0, add, 0, 4);

			if (memberId.length > 4) {
				System.arraycopy(memberId, 4, mask, 0, 4);
				name = SnmpIpAddress.toString(add) + "/"
						+ SnmpIpAddress.toString(mask);
			} else {
				name = SnmpIpAddress.toString(add);
			}
		}
			break;
		case 10: {
			// Type 10 ids are device-alias text; the name is set only if a device with that alias
			// exists.
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nptHash.values(), new String(memberId));
			if (device != null) {
				name = device.getAlias();
			}
		}
			break;
		default:
			break;
		}

		// Null and the literal text "null" are both normalised to an empty string.
		if (name == null || name.equals("null")) {
			name = "";
		}
		return name;
	}

	/**
	 * Type-dependent port WWN: for types 3 and 12 it is taken from the end port with the same
	 * FCID, for 1 and 11 from the keyed device or the raw hex id, and for 10 from the aliased
	 * device. All other types give "". Unlike the name and FCID helpers, types 1 and 11 do no
	 * fallback scan by WWN.
	 */
	public String getZoneMemberWwn(int vsanId, int memberType, byte[] memberId,
			Hashtable<String, EndDeviceWrapper> nptHash) {
		Object name = null;
		String memberName = getZoneMemberId(memberType, memberId);
		EndDeviceWrapper wr;

		switch (memberType) {

		case 3:
		case 12: {
			Enumeration<String> enm = nptHash.keys();
			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				wr = (EndDeviceWrapper) nptHash.get(key);

				if (wr == null)
					continue;
				// memberName holds the same SnmpFcAddressId hex form that getZoneMemberName
				// compares against getFcId.
				if (wr.getFcId().equals(memberName) && wr.getPortWwn() != null) {
					name = wr.getPortWwn().toString();
					break;
				}

			}

			break;
		}
		case 1:
		case 11: {
			wr = (EndDeviceWrapper) nptHash.get(memberName);
			if (wr != null) {
				if (wr.getPortWwn() != null) {
					name = wr.getPortWwn().toString();
				} else {
					name = SnmpString.toHexString(memberId);
				}
			} else {
				name = SnmpString.toHexString(memberId);
			}
			break;
		}
		case 10: {
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nptHash.values(), new String(memberId));
			if (device != null && device.getPortWwn() != null) {
				name = device.getPortWwn().toString();
			} else {
				name = "";
			}
			break;
		}
		default:
			name = "";
			break;
		}

		if (name == null) {
			name = "";
		}
		return name.toString();
	}

	/**
	 * Types 1 and 11 take the FCID of the matching device (by key, then by WWN scan), types 3 and
	 * 12 return the formatted id itself, type 10 uses the aliased device, and any other type, or a
	 * device not found, gives "".
	 */
	public String getZoneMemberFcId(int memberType, byte[] id,
			Hashtable<String, EndDeviceWrapper> nportHash) {

		String memberName = getZoneMemberId(memberType, id);
		String name = "";
		EndDeviceWrapper wr;
		switch (memberType) {
		case 1:
		case 11:
			wr = nportHash.get(memberName);
			if (wr == null)
				wr = EndDeviceWrapper.getDeviceByWwn(nportHash.values(), id);

			if (wr != null)
				name = wr.getFcId();
			break;
		case 3:
		case 12:
			name = memberName;
			break;
		case 10:
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nportHash.values(), new String(id));
			if (device != null) {
				name = device.getFcId();
			}
			break;
		default:
			break;
		}

		return name;
	}

	/**
	 * Produces the switch-interface text for a member. Types 1, 11, 3, 12 and 10 reuse the label
	 * built in getNPorts, and type 2 returns the id text, for example "0xa, port:0x3". Types 4 and
	 * 6 query the database, and type 7 uses the domain table; each falls back to the hex id or the
	 * id text when nothing is found.
	 */
	public String getZoneMemberSwitchInterface(int memberType, byte[] id,
			Hashtable<String, EndDeviceWrapper> nportHash, int vsan,
			Hashtable<String, String> domainInfo) {

		String memberName = getZoneMemberId(memberType, id);
		String name = "";

		EndDeviceWrapper wr;
		switch (memberType) {
		case 1:
		case 11: {
			wr = (EndDeviceWrapper) nportHash.get(memberName);
			if (wr == null)
				wr = EndDeviceWrapper.getDeviceByWwn(nportHash.values(), id);

			if (wr != null) {
				name = wr.getSwitchInterface();
			}
		}
			break;
		case 2:
			name = memberName;
			break;
		case 3:
		case 12: {
			Enumeration<String> keys = nportHash.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				wr = nportHash.get(key);
				if (wr != null && wr.getFcId().equals(memberName)) {
					name = wr.getSwitchInterface();
					break;
				}
			}
		}
			break;
		case 4: {
			int index = -1;

			// Binary value
			String[] swAndIf = getSwitchAndPortFromSwitchWwn(id);
			// Success requires a non-blank interface name. The switch name and interface name are
			// joined with no separator.
			if (swAndIf != null && swAndIf.length == 2 && swAndIf[1] != null
					&& swAndIf[1].trim().length() > 0) {
				name = swAndIf[0] + "" + swAndIf[1];
			} else {
				name = SnmpString.toHexString(id);
			}
		}
			break;
		case 6: {
			byte[] ifIn = new byte[4];
			System.arraycopy(id, 0, ifIn, 0, ifIn.length);
			// The first 4 bytes are read as the ifIndex. When the id is neither 10 nor 12 bytes,
			// wwn stays null and is bound as a NULL switch WWN, which equals no row in SQL, so the
			// hex fallback is used.
			int index = SnmpIntList.valueOf(ifIn)[0];

			byte[] wwn = null;

			// the switch WWN, if present, is the trailing 8 bytes
			if (id.length == 12 || id.length == 10) {
				wwn = new byte[8];
				System.arraycopy(id, id.length - wwn.length, wwn, 0, wwn.length);
			}

			String[] swAndIf = getSwitchAndPortFromSwitchIfIndex(wwn, index);

			if (swAndIf != null && swAndIf.length == 2 && swAndIf[1] != null
					&& swAndIf[1].trim().length() > 0) {
				name = swAndIf[0] + "" + swAndIf[1];
			} else {
				name = SnmpString.toHexString(id);
			}

		}
			break;
		case 7: {
			// Masking with 255 reads the domain byte as unsigned (0xF0 gives 240, not -16). The
			// same masking in the ifIndex assembly stops sign extension. Example: bytes {0x05,
			// 0x00, 0x00, 0x10, 0x01} give domain 5, ifIndex 0x1001 = 4097, and key "vsan:5".
			int domainId = 255 & id[0];
			String ip = domainInfo.get(vsan + ":" + domainId);
			// bytes 1..4 hold the ifIndex, big-endian
			int tmp = (id[1] << 24) & (0xff << 24) | (id[2] << 16)
					& (0xff << 16) | (id[3] << 8) & (0xff << 8) | (id[4] & 0xff);

			String fcid = IfIndexUtil.ifIndexToName(tmp);
			if (ip != null) {
				name = ip + " " + fcid;
			} else {
				// With no address known for that VSAN and domain, the result is the
				// getZoneMemberId text, "0x5 port:<interface>".
				name = memberName;
			}
		}
			break;
		case 10: {
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nportHash.values(), new String(id));
			if (device != null) {
				name = device.getSwitchInterface();
			}
		}
			break;
		default:
			break;
		}

		return name;
	}

	/**
	 * Returns {switch name or IP, interface name} from the first matching row only. The name part
	 * is "" when no row matches, and the interface part is null in that case. Any exception is
	 * logged by message alone and the defaults are returned. Each call opens and closes its own
	 * connection.
	 */
	private String[] getSwitchAndPortFromSwitchIfIndex(byte[] swwwn, int ifIndex) {
		String ip = "";
		String ifName = null;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con
					.prepareStatement(
							switchAndIfNameByIfIndexSqlQuery);
			stmt.setBytes(1, swwwn);
			stmt.setInt(2, ifIndex);
			rs = stmt.executeQuery();
			if (rs.next()) {
				byte[] b = rs.getBytes(1);
				String sysName = rs.getString(2);
				ifName = rs.getString(3);

				String addr = null;
				if (b != null) {
					addr = InetAddress.getByAddress(b).getHostAddress();
				}

				ip = sysName != null ? sysName : addr;
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return new String[] { ip, ifName };
	}

	/**
	 * Same as the ifIndex lookup, but it matches the switch port by its own WWN. Each call opens
	 * and closes its own connection.
	 */
	private String[] getSwitchAndPortFromSwitchWwn(byte[] wwn) {
		String ip = "";
		String ifName = null;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con
					.prepareStatement(
							switchAndIfNameByWwnSqlQuery);
			stmt.setBytes(1, wwn);
			rs = stmt.executeQuery();
			if (rs.next()) {
				byte[] b = rs.getBytes(1);
				String sysName = rs.getString(2);
				ifName = rs.getString(3);

				String addr = null;
				if (b != null) {
					addr = InetAddress.getByAddress(b).getHostAddress();
				}

				ip = sysName != null ? sysName : addr;
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return new String[] { ip, ifName };
	}

	/**
	 * Canonical text for a member id, used both as the nportsHash key (types 1 and 11 match the
	 * hex keys built in getNPorts) and as the text the other helpers compare against or fall back
	 * to. Unlisted types return the raw bytes as text, and a null id gives "".
	 */
	private String getZoneMemberId(int memberType, byte[] memberId) {
		String name = "";

		switch (memberType) {
		case 1:
		case 11: {
			name = SnmpString.toHexString(memberId);
		}
			break;
		case 2: {
			// Example: id bytes {0x0a, 0x03} give "0xa, port:0x3"; masking with 255 keeps high
			// bytes positive.
			name = "0x" + Integer.toHexString(255 & memberId[0]) + ", port:0x"
					+ Integer.toHexString(255 & memberId[1]);
		}
			break;
		case 3:
		case 12: {
			name = SnmpFcAddressId.toHexString(memberId);
			break;
		}
		case 4: {
			name = SnmpString.toHexString(memberId);
		}
			break;
		case 5: {
			name = new String(memberId);
		}
			break;
		case 6: {

			byte[] b2 = null;
			if (memberId.length == 12 || memberId.length == 10) {
				b2 = new byte[8];
				System.arraycopy(memberId, memberId.length - 8, b2, 0, 8);
			}

			String swwn = null;
			if (b2 != null) {
				swwn = SnmpString.toHexString(b2);
			}

			if (swwn != null) {
				name = swwn
						+ " "
						+ IfIndexUtil.ifIndexToName(ZoneMemberFormat
								.getIfFormatIfIndex(memberId, 0));
			} else
				name = IfIndexUtil.ifIndexToName(ZoneMemberFormat
						.getIfFormatIfIndex(memberId, 0));
		}
			break;
		case 7: {
			// byte 0 is the domain id, bytes 1..4 the ifIndex, big-endian
			int tmp = (memberId[1] << 24) & (0xff << 24) | (memberId[2] << 16)
					& (0xff << 16) | (memberId[3] << 8) & (0xff << 8)
					| (memberId[4] & 0xff);

			// Example: {0x05, 0x00, 0x00, 0x10, 0x01} gives "0x5 port:" followed by the name for
			// ifIndex 4097.
			String fcid = IfIndexUtil.ifIndexToName(tmp);
			name = "0x" + Integer.toHexString(memberId[0] & 0xff) + " port:"
					+ fcid;
		}
			break;
		case 8: {
			byte[] add = new byte[4];
			byte[] mask = new byte[4];
			System.arraycopy(memberId, 0, add, 0, 4);

			if (memberId.length > 4) {
				System.arraycopy(memberId, 4, mask, 0, 4);
				name = SnmpIpAddress.toString(add) + "/"
						+ SnmpIpAddress.toString(mask);
			} else {
				name = SnmpIpAddress.toString(add);
			}
		}
			break;
		default: {
			if (memberId != null) {
				return new String(memberId);
			}
		}
		}
		if (name == null) {
			name = "";
		}
		return name;
	}

	/**
	 * Formats a member id by type and appends ", LUN ..." when lunId is non-empty;
	 * getZoneMemberName always passes null here. A type 1 or 11 id that is not 8 bytes is printed
	 * directly and returned early, so it never receives a LUN suffix. Unlisted formats give an
	 * empty base text.
	 */
	public String processZoneMemberName(int vsanId, int format, byte[] id,
			byte[] lunId) {
		StringBuffer sb = new StringBuffer();

		SnmpString memberId = new SnmpString(id);
		switch (format) {
		case 1:
		case 11: {
			if (8 != id.length) {
				sb.append(memberId);
				return sb.toString();
			} else {
				sb.append(WwnDictionary.get(id));
			}
			break;
		}
		case 2:
		case 4:
		case 6:
		case 7: {
			sb.append(SnmpString.toHexString(id));
			break;
		}
		case 3:
		case 12: {
			sb.append(SnmpFcAddressId.toHexString(id));
			break;
		}
		case 5: {
			sb.append(memberId.toString());
		}
			break;
		case 8:
		case 9: {
			// IPv6 masks are printed as "/prefix" only below 128, so prefix 64 gives "/64" and 128
			// adds nothing. IPv4 addresses take the mask as dotted text, and prefix stays 0 for
			// them.
			byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
			byte[] address = addMsk[0];
			sb.append(SnmpIpAddress.toString(address));
			if (addMsk[1] != null) {
				byte[] mask = addMsk[1];
				// IPv6 masks are a prefix length, IPv4 masks a dotted address
				int prefix = (address.length == 16) ? SnmpIntList.bytesToInt(
						mask, 0) : 0;
				sb.append((address.length == 16) ? (prefix < 128) ? "/"
						+ Integer.toString(prefix) : "" : "/"
						+ SnmpIpAddress.toString(mask));
			}
		}
			break;
		case 10: {
			sb.append(memberId);
			break;
		}
		default: {
			break;
		}
		}

		if (null != lunId && lunId.length > 0) {
			sb.append(", LUN "
					+ MibVariableFormat
							.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
		}

		return sb.toString();
	}

	/**
	 * A missing port reports "Not Present" whatever its cause code. A present port with cause 2
	 * reports "ok", and any other cause is converted to text by MibVariableFormat.
	 */
	public String getEndPortStatus(boolean isPresent, int operStatusCause) {
		if (!isPresent) {
			return "Not Present";
		} else {
			if (operStatusCause != 2) {
				return MibVariableFormat.toCauseString(operStatusCause);
			} else
				return "ok";
		}
	}

	/**
	 * Runs one full load through the singleton and discards the result.
	 */
	public static void main(String[] args) {
		IndexUtil.getInstance().getAllZoneMemInfo();
		int g = 0;
	}

}
