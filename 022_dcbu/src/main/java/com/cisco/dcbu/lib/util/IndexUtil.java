/*
 * Builds display rows for zone members by reading end-port, domain and zone tables through JDBC
 * and turning each member's raw identifier bytes into a name, WWN, FC ID and switch-interface
 * text. getAllZoneMemInfo opens one connection and fills the shared nportsHash and domainInfoHash
 * first. It then reads IVR and regular zone members, passing every row through
 * constructZoneMember, whose resolvers look members up in those two tables, so the loading order
 * matters. Built members are also cached in two name-keyed maps that getZoneMemberByName reads. A
 * reversible escape pair for index strings sits alongside.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Singleton reached through getInstance; the constructor is private, so the zone-member caches
 * belong to the one shared instance.
 */
public class IndexUtil {
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static IndexUtil _Instance = null;

	/**
	 * Keyed by the resolved member name. Duplicate names overwrite, so the last row read wins. The
	 * map is never cleared, so entries from earlier loads stay until overwritten.
	 */
	private HashMap<String, ZoneMemUnit> zoneMemByName = null;
	private HashMap<String, ZoneMemUnit> ivrZoneMemByName = null;

	Logger _Log = Logger.getLogger("fms");

	/**
	 * Keyed by the hex text of each end port's WWN bytes. It is replaced on every
	 * getAllZoneMemInfo call and stays null before the first one.
	 */
	private Hashtable<String, EndDeviceWrapper> nportsHash = null;
	/**
	 * Maps "vsan:domainId" text to the switch's address text, for example "10:5" for VSAN 10 and
	 * domain 5.
	 */
	private Hashtable<String, String> domainInfoHash = null;

	/**
	 * getNPorts reads the result by column position, so the select-list order must not change.
	 * Column 16 comes from a left join and is null when the WWN has no device alias.
	 */
	public static final String nportSqlQuery = "SELECT VSAN.ID,VSAN.VSAN_ID,ENC.NAME,ENC.IP_ADDRESS,"
			+ "NPORTS.ALIAS,NPORTS.WWN, INFO.FCID,SP.IF_INDEX,NPORTS.OPER_STATUS_CAUSE,"
			+ "NPORTS.FC4_FEATURES, NPORTS.IS_PRESENT, SWITCH.IP_ADDRESS, SWITCH.SYS_NAME, "
                        + "SWITCH.TYPE,NPORTS.FC4_TYPES, DA.ALIAS FROM VSAN_ENDPORT_INFO INFO, "
			+ "END_PORT NPORTS LEFT JOIN DEVICE_ALIAS DA on DA.WWN=NPORTS.WWN, "
                        + "ENCLOSURE ENC,SWITCH_PORT SP, VSAN, SWITCH "
			+ "WHERE (SP.SWITCH_ID=SWITCH.ID) AND (INFO.VSAN_ID = VSAN.ID) "
			+ "AND (NPORTS.ID = INFO.ENDPORT_ID) AND (ENC.ID = NPORTS.ENCLOSURE_ID) "
			+ "AND (SP.ID = NPORTS.SWITCH_PORT_ID) ORDER BY VSAN.VSAN_ID ASC, ENC.NAME ASC";

	public static final String domainInfoSqlQuery = "SELECT VSAN.VSAN_ID,VSAN_DOMAIN_INFO.DOMAIN_ID,"
			+ "SWITCH.SYS_NAME, SWITCH.IP_ADDRESS FROM SWITCH, VSAN,VSAN_DOMAIN_INFO "
			+ "WHERE (VSAN.ID = VSAN_DOMAIN_INFO.VSAN_ID) "
			+ "AND (VSAN_DOMAIN_INFO.SWITCH_ID = SWITCH.ID)";

	/**
	 * The WWN parameter is bound as raw bytes by getSwitchFromWwn.
	 */
	public static final String switchByWwnSqlQuery = "SELECT IP_ADDRESS,SYS_NAME FROM SWITCH "
			+ "WHERE (WWN=?)";

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static IndexUtil getInstance() {
		if (_Instance == null) {
			_Instance = new IndexUtil();
		}
		return _Instance;
	}

	private IndexUtil() {
		zoneMemByName = new HashMap<String, ZoneMemUnit>();
		ivrZoneMemByName = new HashMap<String, ZoneMemUnit>();
	}

	/**
	 * Replacements run in this order. "<->" is therefore rewritten before the lone-hyphen rule
	 * could split it. Example: "a:b-c" becomes "a/0a/0b/0c/0c". A null input throws
	 * NullPointerException.
	 */
	public String idxEscape(String str2Filter) {
		String rstStr = str2Filter.replaceAll(":", "/0a/0");
		rstStr = rstStr.replaceAll("<->", "/0b/0");
		rstStr = rstStr.replaceAll("-", "/0c/0");
		rstStr = rstStr.replaceAll("_", "/0d/0");
		return rstStr;
	}

	/**
	 * Reverses idxEscape in a single left-to-right pass, mapping each "/0x/0" with x from a to d
	 * back to its symbol. Example: "a/0a/0b" becomes "a:b". Input that already held such sequences
	 * before escaping will not come back unchanged.
	 */
	public String reverseEscape(String str2Reverse) {
		Matcher m = Pattern.compile("/0([a-d])/0").matcher(str2Reverse);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String c = m.group(1);
			// The replacement texts contain no '$' or '\', so appendReplacement inserts them
			// literally.
			m.appendReplacement(sb, c.equals("a") ? ":" : c.equals("b") ? "<->"
					: c.equals("c") ? "-" : "_");
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Returns IVR members first, then regular members. Any exception is logged and whatever was
	 * gathered so far is returned, possibly an empty list.
	 */
	public List<ZoneMemUnit> getAllZoneMemInfo() {
		List<ZoneMemUnit> rstList = new ArrayList<ZoneMemUnit>();
		Connection con = null;

		try {
			con = ConnectionManager.getConnection();
			// Both lookup tables must be loaded before the member queries, because
			// constructZoneMember resolves every member against them.
			nportsHash = getNPorts(con);
			domainInfoHash = getDomainInfo(con);

			rstList.addAll(getIvrZoneMembers(con));
			rstList.addAll(getRegularZoneMembers(con));

		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			// The connection is released even when a query fails.
			if (con != null)
				DbUtil.close(con);
		}

		return rstList;
	}

	/**
	 * Returns null when no load has run yet or the name is unknown. isivr selects which cache is
	 * searched.
	 */
	public ZoneMemUnit getZoneMemberByName(String zoneMemName, boolean isivr) {
		return isivr ? ivrZoneMemByName.get(zoneMemName) : zoneMemByName
				.get(zoneMemName);
	}

	/**
	 * Only SQLException is caught and logged, returning the entries built so far. Other failures,
	 * such as an address of invalid length passed to InetAddress.getByAddress, propagate to the
	 * caller.
	 */
	public Hashtable<String, EndDeviceWrapper> getNPorts(Connection con)
			throws Exception {

		Hashtable<String, EndDeviceWrapper> nports = new Hashtable<String, EndDeviceWrapper>();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(nportSqlQuery);
			rs = stmt.executeQuery();

			int vsanId = 0;
			String encName = null;
			String fcid = null;
			int switchIf = 0;
			String alias = null;
			String sysName = null;
			byte[] b1 = null;
			byte[] b2 = null;
			byte[] b3 = null;
			int status = 0;
			boolean isPresent = true;
			int rawFcId = 0;
			int switchType = 0;
			String deviceAlias = null;

			while (rs.next()) {
				vsanId = rs.getInt(2);
				encName = rs.getString(3);
				b1 = rs.getBytes(4);
				alias = rs.getString(5);
				b2 = rs.getBytes(6);
				rawFcId = rs.getInt(7);
				// Hex text has no leading zeros. Example: rawFcId 66051 (0x010203) gives "10203",
				// stored below as "0x10203".
				fcid = Integer.toHexString(rawFcId);
				switchIf = rs.getInt(8);
				status = rs.getInt(9);
				isPresent = rs.getBoolean(11);
				b3 = rs.getBytes(12);
				sysName = rs.getString(13);
				switchType = rs.getInt(14);
				deviceAlias = rs.getString(16);

				EndDeviceWrapper wrapper = new EndDeviceWrapper();
				wrapper.setVsanId(vsanId);
				wrapper.setEnclosureName(encName);

				// Only 4-byte addresses are converted; any other length leaves the enclosure
				// address unset.
				if (b1 != null && b1.length == 4)
					wrapper.setEnclosureIpAddress(InetAddress.getByAddress(b1));
				wrapper.setAlias(alias);
				wrapper.setDeviceAlias(deviceAlias);

				Object obj = (b2 == null) ? null : new Wwn(b2);
				wrapper.setPortWwn(obj != null ? obj.toString() : "");
				wrapper.setFcId("0x" + fcid);
				wrapper.setRawFcId(rawFcId + "");

				String ip = "";
				if (b3 != null && b3.length == 4)
					ip = InetAddress.getByAddress(b3).getHostAddress();
				// The system name is preferred; without one, the address text is used, which may
				// be "".
				String tmpName = (sysName != null) ? sysName : ip;

				// Produces text such as "sysname fc-interface", where the interface part comes
				// from ifIndexToName for this switch type.
				wrapper.setSwitchInterface(tmpName + " "
						+ ifIndexToName(switchIf, switchType));

				wrapper.setLinkStatus(getEndPortStatus(isPresent, status));

				// Rows without a WWN are built but discarded. A WWN seen on several rows keeps
				// only the last one, and rows are ordered by ascending VSAN.
				if (obj != null)
					nports.put(SnmpString.toHexString(b2), wrapper);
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
	 * Reads columns by position from the query that PersistentHelper supplies. The VSAN number
	 * comes from column 10 and the IVR flag from column 3.
	 */
	public List<ZoneMemUnit> getIvrZoneMembers(Connection con) throws Exception {

		List<ZoneMemUnit> ivrMemList = new ArrayList<ZoneMemUnit>();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(PersistentHelper.getHelper()
					.getIvrZoneSqlQuery());
			rs = stmt.executeQuery();

			ZoneMemUnit zoneMemUnit = null;
			String fabric = null;
			String name = null;
			int ivrVsanId = 0;
			byte[] memberId = null;
			boolean isIvr = true;
			long[] luns = null;
			int memberType = 0;
			String zoneset = null;
			long zoneMemDbId = 0L;

			while (rs.next()) {
				fabric = rs.getString(1);
				isIvr = rs.getBoolean(3);
				name = rs.getString(5);
				memberType = rs.getInt(7);
				memberId = rs.getBytes(8);
				luns = PersistentHelper.getHelper().getLongArray(rs, 9);
				ivrVsanId = rs.getInt(10);
				zoneset = rs.getString(11);
				zoneMemDbId = rs.getLong(12);

				// LUNs are sorted ascending and then boxed into a list. A null array yields an
				// empty list.
				if (luns != null)
					Arrays.sort(luns);
				ArrayList<Long> l = new ArrayList<Long>();
				if (luns != null) {
					for (int i = 0; i < luns.length; i++) {
						long lun = luns[i];
						l.add(new Long(lun));
					}
				}

				zoneMemUnit = new ZoneMemUnit();
				zoneMemUnit.setZoneSet(zoneset);
				zoneMemUnit.setFabricName(fabric);
				zoneMemUnit.setZoneMemDbId(zoneMemDbId);
				constructZoneMember(ivrVsanId, isIvr, name, memberType,
						memberId, l, nportsHash, domainInfoHash, zoneMemUnit);

				ivrMemList.add(zoneMemUnit);
				// Cached under the resolved name, so later rows with the same name replace earlier
				// ones.
				ivrZoneMemByName.put(zoneMemUnit.getZoneMemName(), zoneMemUnit);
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
	 * Same flow as getIvrZoneMembers with different column positions. The IVR flag is still read
	 * from column 4, so a row flagged true is labelled "IVR" instead of its VSAN.
	 */
	public List<ZoneMemUnit> getRegularZoneMembers(Connection con)
			throws Exception {

		List<ZoneMemUnit> zoneMemList = new ArrayList<ZoneMemUnit>();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(PersistentHelper.getHelper()
					.getZoneSqlQuery());
			rs = stmt.executeQuery();

			ZoneMemUnit zoneMemUnit = null;
			String fabric = null;
			int vsanId = 0;
			boolean isIvr = false;
			String name = null;
			byte[] memberId = null;
			long[] luns = null;
			int memberType = 0;
			String zoneset = null;
			long zoneMemDbId = 0L;

			while (rs.next()) {
				fabric = rs.getString(1);
				vsanId = rs.getInt(2);
				isIvr = rs.getBoolean(4);
				name = rs.getString(6);
				memberType = rs.getInt(8);
				memberId = rs.getBytes(9);
				luns = PersistentHelper.getHelper().getLongArray(rs, 10);

				zoneset = rs.getString(12);
				zoneMemDbId = rs.getLong(13);

				ArrayList<Long> l = new ArrayList<Long>();

				if (luns != null)
					Arrays.sort(luns);
				if (luns != null) {
					for (int i = 0; i < luns.length; i++) {
						long lun = luns[i];
						l.add(new Long(lun));
					}
				}
				zoneMemUnit = new ZoneMemUnit();

				zoneMemUnit.setZoneSet(zoneset);
				zoneMemUnit.setFabricName(fabric);
				zoneMemUnit.setZoneMemDbId(zoneMemDbId);
				constructZoneMember(vsanId, isIvr, name, memberType, memberId,
						l, nportsHash, domainInfoHash, zoneMemUnit);
				zoneMemList.add(zoneMemUnit);
				zoneMemByName.put(zoneMemUnit.getZoneMemName(), zoneMemUnit);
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
	 * Fills every display field of zoneMemUnit in place. Each resolver recomputes the member's
	 * identifier text from memberType and memberId on its own.
	 */
	private void constructZoneMember(int vsanId, boolean isIvr, String name,
			int memberType, byte[] memberId, ArrayList<Long> lunId,
			Hashtable<String, EndDeviceWrapper> nports,
			Hashtable<String, String> domainInfo, ZoneMemUnit zoneMemUnit) {

		// IVR members show the literal "IVR"; others show the VSAN number as text.
		zoneMemUnit.setVsanId(isIvr ? "IVR" : vsanId + "");
		zoneMemUnit.setIvr(isIvr);
		zoneMemUnit.setZoneName(name);
		zoneMemUnit.setZoneMemType(ZoneMemberFormat.getTypeName(memberType));
		// Both callers always pass a list, possibly empty, so the LUNs are always set.
		if (lunId != null)
			zoneMemUnit.setLuns(lunId);

		zoneMemUnit.setZoneMemName(getZoneMemberName(vsanId, memberType,
				memberId, nports));

		zoneMemUnit.setFcid(getZoneMemberFcId(memberType, memberId, nports));

		zoneMemUnit.setZoneMemWwn(getZoneMemberWwn(vsanId, memberType,
				memberId, nports));
		zoneMemUnit.setSwitchInterface(getZoneMemberSwitchInterface(memberType,
				memberId, nports, vsanId, domainInfo));

	}

	/**
	 * Chooses the interface-name decoder from the switch type code. Codes 773 and 606 share one
	 * decoder, and any unlisted code uses the generic one.
	 */
	public String ifIndexToName(int index, int switchType) {
		switch (switchType) {
		case 601:
			return IfIndexUtil.ifIndexToNameInagua(index);
		case 773:
		case 606:
			return IfIndexUtil.ifIndexToNameChester(index);
		case 843:
			return IfIndexUtil.ifIndexToNameCassino(index);
		default:
			return IfIndexUtil.ifIndexToName(index);
		}
	}

	/**
	 * Only SQLException is caught. Rows with a null address are skipped, and a repeated
	 * VSAN/domain pair keeps the last address read.
	 */
	public Hashtable<String, String> getDomainInfo(Connection con)
			throws Exception {
		Hashtable<String, String> info = new Hashtable<String, String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(domainInfoSqlQuery);
			rs = stmt.executeQuery();

			int vsan = 0;
			int domainId = 0;
			byte[] addr = null;
			String ipAddress = null;

			while (rs.next()) {
				vsan = rs.getInt(1);
				domainId = rs.getInt(2);
				addr = rs.getBytes(4);
				ipAddress = null;
				if (addr != null)
					ipAddress = InetAddress.getByAddress(addr).getHostAddress();
				if (ipAddress != null)
					info.put(vsan + ":" + domainId, ipAddress);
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
	 * Starts from the default text given by processZoneMemberName, then overrides it by member
	 * type. A null result or the text "null" becomes "".
	 */
	public String getZoneMemberName(int vsanId, int memberType, byte[] memberId,
			Hashtable<String, EndDeviceWrapper> nptHash) {
		String memberName = getZoneMemberId(memberType, memberId);

		String name = processZoneMemberName(vsanId, memberType, memberId, null);

		switch (memberType) {
		case 1:
		case 11:

			// Direct lookup by the WWN hex key. A non-blank alias is preferred over the WWN text.
			EndDeviceWrapper wr = nptHash.get(memberName);

			if (wr != null) {
				name = wr.getPortWwn().toString();
				if ((wr.getAlias() != null) && (wr.getAlias().trim().length() > 0))
					name = wr.getAlias();
			} else {
				// Falls back to matching the raw bytes against every end port.
				wr = EndDeviceWrapper.getDeviceByWwn(nptHash.values(), memberId);

				if (wr != null) {
					name = wr.getPortWwn().toString();
					if ((wr.getAlias() != null) && (wr.getAlias().trim().length() > 0))
						name = wr.getAlias();
				} else if ((name == null) || (name.trim().length() == 0))
					name = SnmpString.toHexString(memberId);
			}
			break;
		case 12:
		case 3:
			name = "";
			// Linear scan that compares each end port's FC ID with the member's address text. The
			// first match supplies its alias, which may be null; if nothing matches, the name
			// stays "".
			for (Enumeration enm = nptHash.keys(); enm.hasMoreElements();) {
				Object key = enm.nextElement();
				EndDeviceWrapper wr1 = nptHash.get(key);
				if (wr1.getFcId().equals(SnmpFcAddressId.toHexString(memberId))) {
					name = wr1.getAlias();
					break;
				}
			}

			break;
		case 4:
			name = SnmpString.toHexString(memberId);
			break;
		case 5:
			name = new String(memberId);
			break;
		case 6:
			byte[] b2 = null;
			// Only 10- or 12-byte identifiers carry a trailing 8-byte switch WWN. For example, a
			// 12-byte identifier copies bytes 4 to 11.
			if ((memberId.length == 12) || (memberId.length == 10)) {
				b2 = new byte[8];
				System.arraycopy(memberId, memberId.length - 8, b2, 0, 8);
			}
			String swwn = null;
			if (b2 != null)
				swwn = SnmpString.toHexString(b2);
			if (swwn != null)
				name = swwn
						+ " "
						+ IfIndexUtil.ifIndexToName(ZoneMemberFormat
								.getIfFormatIfIndex(memberId, 0));
			else
				name = IfIndexUtil.ifIndexToName(ZoneMemberFormat
						.getIfFormatIfIndex(memberId, 0));
			break;
		case 8:
			// The first four bytes are the address. Any bytes beyond them are read as a four-byte
			// mask and shown after a "/".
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
			break;
		case 10:
			// If no device has this alias, execution falls through the empty cases and keeps the
			// default text.
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nptHash.values(), new String(memberId));
			if (device != null)
				name = device.getAlias();
		case 2:
		case 7:
		case 9:
		}

		// Normalizes both a real null and the literal text "null" to "".
		if ((name == null) || name.equals("null")) {
			name = "";
		}

		return name;
	}

	/**
	 * Only member types 1, 11, 12, 3 and 10 can produce a WWN; every other type returns "".
	 */
	public String getZoneMemberWwn(int vsanId, int memberType, byte[] memberId,
			Hashtable<String, EndDeviceWrapper> nptHash) {
		String memberName = getZoneMemberId(memberType, memberId);

		String name = "";

		switch (memberType) {
		case 1:
		case 11:
			EndDeviceWrapper wr = nptHash.get(memberName);

			// A found entry without a WWN, or no entry at all, falls back to the hex of the raw
			// identifier. Unlike getZoneMemberName, there is no byte-matching scan here.
			if (wr != null)
				if (wr.getPortWwn() != null)
					name = wr.getPortWwn().toString();
				else
					name = SnmpString.toHexString(memberId);
			else {
				name = SnmpString.toHexString(memberId);
			}

			break;
		case 12:
		case 3:
			// memberName here is the FC address text from getZoneMemberId, compared against each
			// end port's stored FC ID.
			for (Enumeration keys = nptHash.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();

				EndDeviceWrapper wr1 = nptHash.get(key);

				// entries without a port WWN are skipped
				if ((wr1 != null) && (wr1.getFcId().equals(memberName))
						&& (wr1.getPortWwn() != null)) {
					name = wr1.getPortWwn().toString();
					break;
				}
			}

			break;
		case 10:
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nptHash.values(), new String(memberId));
			if ((device != null) && (device.getPortWwn() != null)) {
				name = device.getPortWwn().toString();
			} else
				name = "";
                        break;
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		default:
			name = "";
		}

		if (name == null) {
			name = "";
		}

		return name;
	}

	/**
	 * Mirrors the lookups in getZoneMemberName but returns the end port's FC ID. Types 12 and 3
	 * return the identifier text itself.
	 */
	public String getZoneMemberFcId(int memberType, byte[] id,
			Hashtable<String, EndDeviceWrapper> nportHash) {
		String memberName = getZoneMemberId(memberType, id);

		String name = "";

		switch (memberType) {
		case 1:
		case 11:
			EndDeviceWrapper wr = nportHash.get(memberName);

			if (wr != null)
				name = wr.getFcId();
			else {
				wr = EndDeviceWrapper.getDeviceByWwn(nportHash.values(), id);

				if (wr != null) {
					name = wr.getFcId();
				}
			}

			break;
		case 12:
		case 3:
			name = memberName;

			break;
		case 10:
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nportHash.values(), new String(id));
			// When no alias matches, the name stays "" after falling through the empty cases.
			if (device != null)
				name = device.getFcId();
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		}

		return name;
	}

	/**
	 * Builds "switch interface" text by member type. Types 4 and 6 query the database once per
	 * call through getSwitchFromWwn.
	 */
	public String getZoneMemberSwitchInterface(int memberType, byte[] id,
			Hashtable<String, EndDeviceWrapper> nportHash, int vsan,
			Hashtable<String, String> domainInfo) {
		String memberName = getZoneMemberId(memberType, id);

		String name = "";

		switch (memberType) {
		case 1:
		case 11:

			EndDeviceWrapper wr = nportHash.get(memberName);

			if (wr != null)
				name = wr.getSwitchInterface();
			else {
				wr = EndDeviceWrapper.getDeviceByWwn(nportHash.values(), id);
				if (wr != null)
					name = wr.getSwitchInterface();
			}
			break;
		case 12:
		case 3:
			for (Enumeration keys = nportHash.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				EndDeviceWrapper wr1 = nportHash.get(key);
				if ((wr1 != null) && (wr1.getFcId().equals(memberName))) {
					name = wr1.getSwitchInterface();
					break;
				}
			}

			break;
		case 2:
			// Type 2 reuses the domain/port text from getZoneMemberId, for example "0xa,
			// port:0x5".
			name = memberName;
			break;
		case 4:
			// The switch WWN and a guessed ifIndex are both derived from the interface WWN by
			// IfIndexUtil.
			byte[] wwn = IfIndexUtil.ifWwn2SwWwn(id);
			int index = IfIndexUtil.ifWwn2IfIndexGuess(id);
			String tmp = IfIndexUtil.ifIndexToName(index);
			name = getSwitchFromWwn(wwn) + " " + tmp;
			break;
		case 6:
			// The first four bytes give the ifIndex through SnmpIntList. The switch WWN is only
			// present for 10- or 12-byte identifiers; otherwise null is bound in the query.
			byte[] ifIn = new byte[4];
			System.arraycopy(id, 0, ifIn, 0, ifIn.length);
			index = SnmpIntList.valueOf(ifIn)[0];
			wwn = null;
			if ((id.length == 12) || (id.length == 10)) {
				wwn = new byte[8];
				System.arraycopy(id, id.length - wwn.length, wwn, 0,
						wwn.length);
			}
			tmp = IfIndexUtil.ifIndexToName(index);
			name = getSwitchFromWwn(wwn) + " " + tmp;
			break;

		case 7:
			// Byte 0 is the domain ID read unsigned, and bytes 1 to 4 form a big-endian int;
			// -16777216 is the mask 0xFF000000. Example: bytes 05 00 01 02 03 give domain 5 and
			// index 66051, with key "vsan:5".
			int domainId = 0xFF & id[0];
			String ip = domainInfo.get(vsan + ":" + domainId);
			int tmp3 = (id[1] << 24) & -16777216 | (id[2] << 16) & 0xFF0000
					| (id[3] << 8) & 0xFF00 | id[4] & 0xFF;
			String fcid = IfIndexUtil.ifIndexToName(tmp3);
			// Without a known switch address for the VSAN/domain pair, the text from
			// getZoneMemberId is used.
			if (ip != null) {
				name = ip + " " + fcid;
			} else
				name = memberName;

			break;
		case 10:
			EndDeviceWrapper device = EndDeviceWrapper.getDeviceByAlias(
					nportHash.values(), new String(id));
			if (device != null)
				name = device.getSwitchInterface();
		case 5:
		case 8:
		case 9:
		}

		return name;
	}

	/**
	 * Opens its own connection on each call. Returns the switch's system name, else its address
	 * text, or "" when no row matches or any exception occurs; exceptions are logged without a
	 * stack trace.
	 */
	private String getSwitchFromWwn(byte[] wwn) {
		String ip = "";

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(switchByWwnSqlQuery);
			stmt.setBytes(1, wwn);
			rs = stmt.executeQuery();

			if (rs.next()) {
				byte[] b = rs.getBytes(1);
				String sysName = rs.getString(2);
				String addr = null;
				if (b != null)
					addr = InetAddress.getByAddress(b).getHostAddress();

				ip = (sysName != null) ? sysName : addr;
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage());
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return ip;
	}

	/**
	 * Converts raw identifier bytes into the text key the resolvers compare against. Types 1 and
	 * 11 give the same hex form used as nportsHash keys. Unlisted types return the bytes as a
	 * string, or "" when they are null.
	 */
	private String getZoneMemberId(int memberType, byte[] memberId) {
		String name = "";

		switch (memberType) {
		case 1:
		case 11:
			name = SnmpString.toHexString(memberId);
			break;
		case 2:
			// Example: bytes {0x0a, 0x05} give "0xa, port:0x5".
			name = "0x" + Integer.toHexString(0xFF & memberId[0]) + ", port:0x"
					+ Integer.toHexString(0xFF & memberId[1]);
			break;
		case 12:
		case 3:
			name = SnmpFcAddressId.toHexString(memberId);
			break;
		case 4:
			name = SnmpString.toHexString(memberId);
			break;
		case 5:
			name = new String(memberId);
			break;
		case 6:
			byte[] b2 = null;
			if ((memberId.length == 12) || (memberId.length == 10)) {
				b2 = new byte[8];
				System.arraycopy(memberId, memberId.length - 8, b2, 0, 8);
			}
			String swwn = null;
			if (b2 != null)
				swwn = SnmpString.toHexString(b2);
			if (swwn != null)
				name = swwn
						+ " "
						+ IfIndexUtil.ifIndexToName(ZoneMemberFormat
								.getIfFormatIfIndex(memberId, 0));
			else
				name = IfIndexUtil.ifIndexToName(ZoneMemberFormat
						.getIfFormatIfIndex(memberId, 0));
			break;
		case 7:
			// Same byte packing as type 7 in getZoneMemberSwitchInterface: byte 0 is the domain,
			// and bytes 1 to 4 form a big-endian index.
			int tmp = (memberId[1] << 24) & -16777216 | (memberId[2] << 16)
					& 0xFF0000 | (memberId[3] << 8) & 0xFF00
					| memberId[4] & 0xFF;
			String fcid = IfIndexUtil.ifIndexToName(tmp);
			name = "0x" + Integer.toHexString(memberId[0] & 0xFF) + " port:"
					+ fcid;
			break;
		case 8:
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
			break;
		case 9:
		case 10:
		default:
			if (memberId != null)
				return new String(memberId);
		}

		if (name == null) {
			name = "";
		}
		return name;
	}

	/**
	 * Builds the default display text for a member by format. Appends a LUN suffix when lunId is
	 * non-empty, and getZoneMemberName always passes null for it.
	 */
	public String processZoneMemberName(int vsanId, int format, byte[] id,
			byte[] lunId) {

		StringBuffer sb = new StringBuffer();
		SnmpString memberId = new SnmpString(id);

		switch (format) {
		case 1:
		case 11:
			// A WWN-type identifier that is not 8 bytes returns its raw text at once, skipping any
			// LUN suffix.
			if (8 != id.length) {
				sb.append(memberId);
				return sb.toString();
			}

			sb.append(WwnDictionary.get(id));

			break;
		case 12:
		case 3:
			sb.append(SnmpFcAddressId.toHexString(id));
			break;
		case 2:
		case 4:
		case 6:
		case 7:
			sb.append(ZoneMemberFormat.getSwitchPort(format, id));
			break;
		case 5:
			sb.append(memberId.toString());
			break;
		case 8:
		case 9:
			// Element 0 is the address and element 1 the mask or null. For a 16-byte address, the
			// mask is read as a prefix length and shown only below 128, so 64 gives "/64" and 128
			// adds nothing. For other address lengths, the mask is shown in address form.
			byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
			byte[] address = addMsk[0];
			sb.append(SnmpIpAddress.toString(address));
			if (addMsk[1] != null) {
				byte[] mask = addMsk[1];
				int prefix = 0;
				if (address.length == 16)
					prefix = SnmpIntList.bytesToInt(mask, 0);
				sb
						.append(address.length == 16 ? prefix < 128 ? "/"
								+ Integer.toString(prefix) : "" : "/"
								+ SnmpIpAddress.toString(mask));
			}
			break;
		case 10:
			sb.append(memberId);
			break;
		}

		if ((null != lunId) && (lunId.length > 0)) {
			sb.append(", LUN "
					+ MibVariableFormat
							.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
		}

		return sb.toString();
	}

	/**
	 * Returns "Not Present" when the port is absent, "ok" when the cause code is 2, and otherwise
	 * the cause text from MibVariableFormat.
	 */
	public String getEndPortStatus(boolean isPresent, int operStatusCause) {
		if (!isPresent) {
			return "Not Present";
		}

		String linkStatus = "ok";

		if (operStatusCause != 2) {
			linkStatus = MibVariableFormat.toCauseString(operStatusCause);
		}
		return linkStatus;
	}

	/**
	 * Runs one full load against the configured database and discards the result.
	 */
	public static void main(String[] args) {
		IndexUtil.getInstance().getAllZoneMemInfo();
		@SuppressWarnings("unused")
		int i = 0;
	}
}
