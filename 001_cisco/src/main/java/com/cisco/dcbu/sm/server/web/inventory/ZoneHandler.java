/*
 * Reads SAN zone and zone-member data from the database through named SQL statements, builds paged
 * lists of ZoneDO rows for display, print and Excel export, and builds per-zone member maps that
 * are joined with end-port, switch-port and VSAN data. The paged path runs getZoneList, which
 * calls getSanZoneList for the rows, decodes each member to WWN bytes, loads matching N-ports with
 * getNPorts and fills the display fields with the domain map from getDomainInfo. The member-map
 * path runs getZoneMemberAndUsedEndPortInfoInfo, which first loads the end-port and switch-port
 * maps through getAllEndPortsMapsDB. That call itself runs the NPV query first, and the member
 * path then marks each end-port array that a zone member uses. The single shared instance keeps
 * two lookup tables that turn UI sort and filter field names into SQL fragments.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.model.FilterTreeWrapper;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;
import com.cisco.dcbu.sm.server.web.wrapper.ZoneMemberDbWrapper;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stateless apart from the two lookup tables built once in the constructor, so one instance is
 * reused for every request through getInstance.
 */
public class ZoneHandler {

	/**
	 * Created lazily on the first getInstance call and never replaced afterwards.
	 */
	private static ZoneHandler _Instance = null;

	public static final int CONN_UNIT_WARNING = 4;

	private Logger _Log = Logger.getLogger("fms");

	/**
	 * Maps a UI sort field name to an ORDER BY clause. A name that has no entry leaves the query
	 * unsorted.
	 */
	private Map<String, String> _Name2SqlHash;

	/**
	 * Looks up the stored WWN bytes for one device alias; used by getWWNForDeviceAlias.
	 */
	private static final String WWN_DA_SQL = "select wwn from device_alias where alias=?";

	/**
	 * Maps a UI column-filter name to the SQL predicate prefix that WebUtil.getColFilterSql
	 * completes with the user's value.
	 */
	private Map<String, String> _FilterHash;
	/**
	 * This method returns a single instance of <code>ZoneHandler</code> class.
	 * 
	 * @return - single instance of <code>ZoneHandler</code>
	 */
	public static ZoneHandler getInstance() {
		// The first call creates the instance and every later call returns that same object.
		if (_Instance == null) {
			_Instance = new ZoneHandler();
		}
		return _Instance;
	}

	private ZoneHandler() {
		// Both maps must exist before initSqlSortSuffix fills them.
		_Name2SqlHash = new HashMap<String, String>();
		_FilterHash = new HashMap<String, String>();
		initSqlSortSuffix();
	}

	/**
	 * Builds the SQL suffix from the filter and delegates to the six-argument getZoneList. For
	 * example, sort field "vsan" with sort type "asc" gives " ORDER BY VSAN.VSAN_ID ASC".
	 */
	public ArrayList<ZoneDO> getZoneList(DbFilterDO dbFilter, int startIdx,
			int recordSize, boolean isIvr) {
		// Only whitelisted sort fields yield an ORDER BY clause. An unknown or null field gives an
		// empty suffix, and the direction is never added on its own.
		String sortSqlSuffix = (_Name2SqlHash.get(dbFilter.getSortField()) != null) ? _Name2SqlHash
				.get(dbFilter.getSortField()) + getSortDirection(dbFilter.getSortType())
				: "";

		long vsanDbId = dbFilter.getVsanDbId();
		long fabricDbId = dbFilter.getFabricDbId();
		// Modify any SQL to include any applicable Navigation Group
		// Perspective Filter.
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance()
				.getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter
				.getColFilterStr(), _FilterHash);
		// The fragments are joined as group filter, then column filter, then sort, so that any
		// ORDER BY comes after every WHERE condition.
		return getZoneList(vsanDbId, fabricDbId, startIdx, recordSize,
				groupFabricFilterSqlSuffix + colFilterSqlSuffix
						+ sortSqlSuffix, isIvr);
	}


	/**
	 * Accepts only ASC or DESC, ignoring case and surrounding spaces, and returns it in upper
	 * case. For example, " desc " gives "DESC", while null or "up" gives "", which leaves the
	 * database default order in place.
	 */
	private static String getSortDirection(String sortType) {
		if (sortType != null) {
			String dir = sortType.trim();
			if ("ASC".equalsIgnoreCase(dir) || "DESC".equalsIgnoreCase(dir)) {
				return dir.toUpperCase();
			}
		}
		return "";
	}

	/**
	 * Finds the id of the first zone with this name under the given parent that has at least one
	 * member row, then loads up to 500 member rows of that zone. A zone with no members, no match
	 * or a query failure gives an empty list.
	 */
	public ArrayList<ZoneDO> getZoneListByZoneNameAndParentId(String zoneName, long parentID, boolean isIvr) {
		// Only the parent id is concatenated into the SQL text; the zone name is bound as a
		// parameter.
		String sql = "SELECT ZONE.ID FROM ZONE_MEMBER, ZONE WHERE ZONE_MEMBER.ZONE_ID = ZONE.ID "
				+ "AND ZONE.NAME=? AND ZONE.PARENT_ID="+parentID;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		long zoneID = -1;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, zoneName);
			rs = SQLLoader.execute(stmt);
			if (rs.next()) {
				zoneID = rs.getLong(1);
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		// Zone ids are taken as positive, so the -1 default means no zone was found.
		if(zoneID > 0) {
			String sqlSuffix = " AND ZONE.ID ="+zoneID;
			return getZoneList(-1, -1, 0, 500, sqlSuffix, isIvr);
		}
		return new ArrayList<ZoneDO>();
	}

	/**
	 * Loads the member rows of one zone by its database id with no VSAN or fabric scope, capped at
	 * 31 rows.
	 */
	public ArrayList<ZoneDO> getZoneList(long zoneDbId, boolean isIvr) {
		String sqlSuffix = " AND ZONE.ID ="+zoneDbId;
		return getZoneList(-1, -1, 0, 31, sqlSuffix, isIvr);
	}

	/**
	 * Fetches one page of zone-member rows and then adds port, FCID, WWN and switch-interface
	 * display data. The N-port and domain queries run only when the page has rows and at least one
	 * member decoded to WWN bytes.
	 */
	public ArrayList<ZoneDO> getZoneList(long vsanDbId, long fabricDbId,
			int startIdx, int recordSize, String sqlSuffix, boolean isIvr) {
		ArrayList<ZoneDO> resultList = getSanZoneList(vsanDbId, fabricDbId,
				startIdx, recordSize, sqlSuffix, isIvr);
		if (resultList.size() != 0) {
			List<byte[]> memWwnList = getMembers(resultList);
			if (memWwnList.size() != 0) {
				Hashtable<String, EndPortDO> nports = getNPorts(memWwnList);
				populateZoneMember(nports, resultList);
			}
		}
		return resultList;
	}

	/**
	 * Loads the VSAN:domain to IP map once for the whole page rather than once per row.
	 */
	private void populateZoneMember(Hashtable<String, EndPortDO> nports,
			ArrayList<ZoneDO> resultList) {
		Hashtable domainInfo = getDomainInfo();
		for (ZoneDO zoneDo : resultList) {
			constructWrapper(nports, domainInfo, zoneDo);
		}
	}

	/**
	 * Fills the display strings of one ZoneDO in place. Any failure is logged, and that row keeps
	 * whatever fields were already set before the failure.
	 */
	private void constructWrapper(Hashtable nports, Hashtable domainInfo,
			ZoneDO wrapper) {
		int vsanId = wrapper.getVsanId();
		boolean isIvr = wrapper.isIvr();
		int memberType = wrapper.getMemberType();
		byte[] memberId = wrapper.getMemberId();
		try {
			// IVR zones show the literal "IVR" in place of a VSAN number.
			wrapper.setVsanIdStr(isIvr ? "IVR" : vsanId + "");
			wrapper.setMemberTypeStr(ZoneMemberFormat.getTypeName(memberType));
			wrapper.setFcIdstr(DisplayUtil.getZoneMemberFcId(memberType,
					memberId, nports));
			wrapper.setMemberWwn(DisplayUtil.getZoneMemberWwn(vsanId,
					memberType, memberId, nports));
			wrapper.setSwitchInterface(DisplayUtil
					.getZoneMemberSwitchInterface(memberType, memberId, nports,
							vsanId, domainInfo));
		} catch (Exception ex) {
			_Log.warn(ex);
		}

	}

	/**
	 * Turns each row's member id into bytes via its hex form. Members whose hex string cannot be
	 * parsed are skipped, so the result can be shorter than the page.
	 */
	private List<byte[]> getMembers(ArrayList<ZoneDO> resultList) {
		List<byte[]> memWwnList = new ArrayList<byte[]>();
		for (ZoneDO zoneDo : resultList) {
			String wwnStr = DisplayUtil.getZoneMemberId(
					zoneDo.getMemberType(), zoneDo.getMemberId());
			try {
				byte[] memWwn = SnmpString.fromHexString(wwnStr);
				memWwnList.add(memWwn);
			} catch (Exception ex) {
				continue;
			}
		}
		return memWwnList;
	}

	/**
	 * Loads the N-port rows for the given WWNs and returns them keyed by the hex string of each
	 * port WWN. The list must not be empty, because an IN clause with no placeholders is not valid
	 * SQL; getZoneList only calls this with a non-empty list.
	 */
	public Hashtable<String, EndPortDO> getNPorts(List<byte[]> memWwnList) {
		StringBuffer sb = new StringBuffer();
		sb.append(" AND NPORTS.WWN IN ( ");
		for (int i = 0; i < memWwnList.size(); i++) {
			sb.append("?,");
		}
		// Drops the trailing comma. For three WWNs the suffix becomes " AND NPORTS.WWN IN ( ?,?,?
		// )".
		sb.delete(sb.length() - 1, sb.length());
		sb.append(" )");
		String sqlSuffix = sb.toString();
		Hashtable<String, EndPortDO> nports = new Hashtable<String, EndPortDO>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			String sql = null;
			sql = SQLLoader.getSql("ZoneAction.NPORT_STMT");
			stmt = con.prepareStatement(sql + sqlSuffix);

			// JDBC parameters are 1-based, so the index is incremented before each bind. The order
			// matches the placeholders built above.
			int idx = 0;
			for (byte[] memWwn : memWwnList) {
				++idx;
				stmt.setBytes(idx, memWwn);
			}
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				int vsanId = rs.getInt(2);
				String encName = rs.getString(3);
				byte[] b1 = rs.getBytes(4);
				String alias = rs.getString(5);
				byte[] b2 = rs.getBytes(6);
				int rawFcId = rs.getInt(7);
				String fcid = Integer.toHexString(rawFcId);
				// The values in columns 8 and 14 are read but not stored.
				rs.getInt(8);
				int status = rs.getInt(9);
				boolean isPresent = rs.getBoolean(11);
				byte[] b3 = rs.getBytes(12);
				String sysName = rs.getString(13);
				rs.getInt(14);
				String deviceAlias = rs.getString(16);
				String ifDeviceName = rs.getString(17);

				EndPortDO wrapper = new EndPortDO();
				wrapper.setVsanId(String.valueOf(vsanId));
				wrapper.setEnclosure(encName);
				// Only 4-byte addresses are converted, so IPv4 only. Other lengths leave the
				// enclosure IP unset.
				if ((b1 != null) && (b1.length == 4)) {
					wrapper.setEnclosureIp(InetAddress.getByAddress(b1));
				}
				wrapper.setAlias(alias);
				wrapper.setDeviceAlias(deviceAlias);
				Object obj = DisplayUtil.getWwn(b2);
				wrapper.setPortWwn(((obj != null) ? obj.toString() : ""));
				wrapper.setFcIdStr("0x" + fcid);
				wrapper.setRawFcid(rawFcId + "");
				String ip = "";
				if ((b3 != null) && (b3.length == 4)) {
					ip = InetAddress.getByAddress(b3).getHostAddress();
				}
				// Prefers the switch system name and falls back to its IPv4 text. If both are
				// missing the interface stays empty; otherwise the interface name is appended
				// after a space.
				String switchDisplayName = ((sysName != null) ? sysName : ip);
				wrapper
						.setSwitchInterface(((switchDisplayName == null)
								|| (switchDisplayName.length() == 0) ? "" : switchDisplayName
								+ " " + ifDeviceName));
				wrapper.setLinkStatus(DisplayUtil.getEndPortStatus(isPresent,
						status));
				// Rows whose port WWN cannot be formatted are left out of the map, so DisplayUtil
				// finds no N-port for them.
				if (obj != null) {
					nports.put(SnmpString.toHexString(b2), wrapper);
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return nports;
	}

	/**
	 * Selects one of three statements by scope: a VSAN id other than -1 uses the VSAN statement,
	 * otherwise a fabric id other than -1 uses the fabric statement, and otherwise the statement
	 * covering every fabric is used. The IVR flag picks the IVR variant where one exists.
	 * sqlSuffix is appended as raw SQL.
	 */
	public ArrayList<ZoneDO> getSanZoneList(long vsanDbId, long fabricDbId,
			int startIdx, int recordSize, String sqlSuffix, boolean isIvr) {
		ArrayList<ZoneDO> resultList = new ArrayList<ZoneDO>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		try {
			con = ConnectionManager.getConnection();
			if (vsanDbId != -1) {
				sql = SQLLoader.getSqlStmt("ZoneAction.ZONE_VSAN_STMT");
				// A scroll-insensitive result set is needed so that absolute() can jump to the
				// page start below.
				stmt = PersistentHelper.getHelper().getPreparedStmt(con,
						PersistentHelper.getHelper().getQueryString(
								sql + sqlSuffix), ResultSet.TYPE_SCROLL_INSENSITIVE,
								ResultSet.CONCUR_READ_ONLY);
				// The VSAN statement binds three parameters in this order: the IVR flag, the
				// fabric id and the VSAN id.
				stmt.setBoolean(1, isIvr);
				stmt.setLong(2, fabricDbId);
				stmt.setLong(3, vsanDbId);
			} else {
				if (fabricDbId != -1) {
					if (isIvr) {
						sql = SQLLoader.getSqlStmt("ZoneAction.IVR_ZONE_FABRIC_STMT");
					} else {
						sql = SQLLoader.getSqlStmt("ZoneAction.ZONE_FABRIC_STMT");
					}

					stmt = PersistentHelper.getHelper().getPreparedStmt(con,
							PersistentHelper.getHelper().getQueryString(
									sql + sqlSuffix), ResultSet.TYPE_SCROLL_INSENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
					// The fabric statements bind only the fabric id. The statements covering every
					// fabric bind nothing.
					stmt.setLong(1, fabricDbId);
				} else {
					sql = (isIvr ? SQLLoader.getSqlStmt("ZoneAction.IVR_ZONE_STMT")
							: SQLLoader.getSqlStmt("ZoneAction.ZONE_STMT"));
					stmt = PersistentHelper.getHelper().getPreparedStmt(con,
							PersistentHelper.getHelper().getQueryString(
									sql + sqlSuffix), ResultSet.TYPE_SCROLL_INSENSITIVE,
									ResultSet.CONCUR_READ_ONLY);
				}
			}
			rs = SQLLoader.execute(stmt);

			// Move cursor to the start index
			if (startIdx != 0)
				rs.absolute(startIdx);

			// Counts the rows added to this page and stops the loop at recordSize. A recordSize of
			// 0 or less still returns the first row, because the check runs after the add.
			int curIdx = 0;
			while (rs.next()) {
				String fabric = rs.getString(1);
				int vsanId = rs.getInt(2);
				// The IVR flag in column 4 is read but not stored. Each ZoneDO takes the isIvr
				// argument instead.
				rs.getBoolean(4);
				String zonename = rs.getString(6);
				int memberType = rs.getInt(8);
				byte[] b1 = rs.getBytes(9);
				long[] luns = PersistentHelper.getHelper().getLongArray(rs, 10);
				String zoneset = rs.getString(12);
				String memberName = rs.getString(13);
				ZoneDO zoneDo = new ZoneDO();
				ArrayList l = new ArrayList();
				// LUN ids are sorted ascending and boxed into a list. A null array gives an empty
				// list.
				if (luns != null)
					Arrays.sort(luns);
				if (luns != null) {
					for (int i = 0; i < luns.length; ++i) {
						long lun = luns[i];
						l.add(new Long(lun));
					}
				}

				// For IVR zones with no zone-set name in column 12, the name is taken from column
				// 14.
				if ((zoneset == null || zoneset.length() < 1) && isIvr)
					zoneset = rs.getString(14);
				zoneDo.setZoneSet(zoneset);
				zoneDo.setFabricName(fabric);
				zoneDo.setVsanId(vsanId);
				zoneDo.setIvr(isIvr);
				zoneDo.setName(zonename);
				zoneDo.setMemberType(memberType);
				zoneDo.setMemberId(b1);
				zoneDo.setLunId(l);
				zoneDo.setNetwork("SAN");
				zoneDo.setMemberName(memberName);
				// The index is 1-based across all pages. For example, startIdx 20 labels the first
				// row 21.
				zoneDo.setIndex(curIdx + startIdx + 1);
				resultList.add(zoneDo);
				if (++curIdx >= recordSize)
					break;
			}

		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return resultList;
	}

	/**
	 * Counts the rows the same scoped query would return, with group and column filters but no
	 * sort, by walking the whole result set. Failures are logged and return the count reached so
	 * far, which is 0 when the query never ran.
	 */
	public int getZoneDataLength(DbFilterDO dbFilter, boolean isIvr) {
		int dataLength = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;

		// Modify any SQL to include any applicable Navigation Group
		// Perspective Filter.
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance()
				.getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter
				.getColFilterStr(), _FilterHash);
		try {
			con = ConnectionManager.getConnection();
			long vsanDbId = dbFilter.getVsanDbId();
			long fabricDbId = dbFilter.getFabricDbId();
			if (vsanDbId != -1) {
				sql = SQLLoader.getSqlStmt("ZoneAction.ZONE_VSAN_STMT");
				// A plain forward-only statement is enough here, because the rows are only
				// counted, not paged.
				stmt = con.prepareStatement(sql
						+ groupFabricFilterSqlSuffix + colFilterSqlSuffix);
				stmt.setBoolean(1, isIvr);
				stmt.setLong(2, fabricDbId);
				stmt.setLong(3, vsanDbId);
			} else {
				if (fabricDbId != -1) {
					if (isIvr) {
						sql = SQLLoader.getSqlStmt("ZoneAction.IVR_ZONE_FABRIC_STMT");
					} else {
						sql = SQLLoader.getSqlStmt("ZoneAction.ZONE_FABRIC_STMT");
					}
					stmt = con.prepareStatement(sql
							+ groupFabricFilterSqlSuffix + colFilterSqlSuffix);
					stmt.setLong(1, fabricDbId);
				} else {
					if (isIvr) {
						sql = SQLLoader.getSqlStmt("ZoneAction.IVR_ZONE_STMT");
					} else {
						sql = SQLLoader.getSqlStmt("ZoneAction.ZONE_STMT");
					}
					stmt = con.prepareStatement(sql
							+ groupFabricFilterSqlSuffix + colFilterSqlSuffix);
				}
			}
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				dataLength++;
			}

		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return dataLength;
	}

	/**
	 * Returns a map from "vsan:domainId" to the switch IP text, for example "10:5" to a dotted
	 * IPv4 address. Rows with no address are skipped, and an exception stops the scan and keeps
	 * the entries collected so far.
	 */
	public Hashtable getDomainInfo() {
		Hashtable info = new Hashtable();
		Connection con = null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			sql = SQLLoader.getSql("ZoneAction.DOMAIN_STMT");
			stmt = con.prepareStatement(sql);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				int vsan = rs.getInt(1);
				int domainId = rs.getInt(2);
				byte[] addr = rs.getBytes(4);
				String ipAddress = null;
				if (addr != null)
					ipAddress = InetAddress.getByAddress(addr).getHostAddress();
				if (ipAddress != null) {
					info.put(vsan + ":" + domainId, ipAddress);
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return info;
	}

	/**
	 * Fills the sort and column-filter whitelists. Sort keys are case-sensitive, which is why both
	 * "Name" and "name" are listed.
	 */
	private void initSqlSortSuffix() {
		_Name2SqlHash.put("Name", " ORDER BY ZONE.NAME ");
		_Name2SqlHash.put("name", " ORDER BY ZONE.NAME ");
		_Name2SqlHash.put("fabricName", " ORDER BY FABRIC.NAME ");
		_Name2SqlHash.put("vsan", " ORDER BY VSAN.VSAN_ID ");
		_Name2SqlHash.put("vsanId", " ORDER BY VSAN.VSAN_ID ");
		_Name2SqlHash.put("memberName", " ORDER BY ZONE_MEMBER.NAME ");
		
		
		// The filter prefixes end in "=" or "like", and WebUtil.getColFilterSql supplies the
		// operand.
		_FilterHash.put("vsanId", " VSAN.VSAN_ID = ");
		_FilterHash.put("zoneSet", " ENF_ZONESET_NAME like ");
		_FilterHash.put("name", " ZONE.NAME like ");
	}
	
	
	/**
	 * Returns a map from end-port id to an array whose slot 0 is the end-port id and slot 1 is the
	 * switch id. It holds only end ports on switches that appear as the NP switch of an NPV link.
	 * Returns an empty map when SQLLoader.canExecute() is false; SQL failures are logged and
	 * rethrown.
	 */
	public HashMap getNpvLinkpWWNfWWNData(HashMap epMap) throws Exception {
		HashMap npvFWWN2NpWWN = new HashMap();
		if(!SQLLoader.canExecute()) {
			return npvFWWN2NpWWN;
		}
		Connection con = null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			String npvSqlStmt = "select DISTINCT ep.id, swP.switch_id from "
					+ " END_PORT ep, SWITCH_PORT swP,npv_link npv where npv.np_switch_id=swP.switch_id AND  "
					+ " swP.id=ep.switch_port_id ORDER BY ep.id";

			stmt = PersistentHelper
					.getHelper()
					.getPreparedStmt(con, npvSqlStmt,
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				Object vData[] = new Object[5];
				vData[0] = rs.getLong(1);   // end port id
				vData[1] = rs.getLong(2);   // switch id

				// The key is the boxed Long end-port id, matching the Long epData[6] that
				// getAllEndPortsMapsDB uses for lookups.
				npvFWWN2NpWWN.put(vData[0], vData);
			}
			// The result set and statement are closed and set to null here so that the finally
			// block does not close them again.
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
		} catch (SQLException ex) {
			_Log.error(ex.getMessage());
			throw ex;
		} finally {
			if(rs != null) {
				rs.close();
			}
			if(stmt != null) {
				stmt.close();
			}
			// The connection goes back to the pool whether or not the query failed.
			ConnectionManager.returnConnection(con);
		}
		return npvFWWN2NpWWN;
	}
	
	
	/**
	 * Returns only the zone-to-members map, the first element of the member and end-port result.
	 */
	public HashMap getZoneMemberInfoDB(long fabricId, long vsanId, long grpId) throws SQLException, Exception {
		return (HashMap)getZoneMemberAndUsedEndPortInfoInfo(fabricId, vsanId, grpId)[0];
	}
	
	/**
	 * Returns the WWN bytes of the first device_alias row with this alias, or null when there is
	 * no match or the query fails.
	 */
	public byte[] getWWNForDeviceAlias(String devicealias) {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(WWN_DA_SQL);
			stmt.setString(1, devicealias);
			rs = SQLLoader.execute(stmt);
			if (rs.next()) {
				return rs.getBytes(1);
			}
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
		} catch (Exception ex) {
			_Log.error("Failed to get WWN for " + devicealias + "  " + ex.getMessage());
		} finally {
			DbUtil.close(stmt);
			DbUtil.close(rs);
			DbUtil.close(con);
		}
		return null;
	}
	
	/**
	 * Takes the fabric, VSAN and navigation-group ids from the selected tree node.
	 */
	public Object[] getZoneMemberAndUsedEndPortInfoInfo(FilterTreeWrapper selected) throws SQLException, Exception {
		long fabricId = selected.getFabricId();
		long vsanId = selected.getVsanId();
		long grpId = selected.getNavGroupId();
		
		return getZoneMemberAndUsedEndPortInfoInfo(fabricId, vsanId, grpId);
	}

	/**
	 * Same lookup with no navigation group.
	 */
	public Object[] getZoneMemberAndUsedEndPortInfoInfo(long fabricId, long vsanId) throws SQLException, Exception {
		return getZoneMemberAndUsedEndPortInfoInfo(fabricId, vsanId, -1);
	}
	
	/**
	 * Returns {data, epMap}: data maps each zone db id to a list of ZoneMemberDbWrapper, and epMap
	 * is the end-port map in which epData[11] is TRUE for each port a kept member references.
	 * Scope precedence is group, then VSAN, then fabric. For example, grpId 0, vsanId 7 and
	 * fabricId 3 select VSAN scope only, while grpId 4 ignores both ids. With no scope, zones of
	 * all fabrics are kept.
	 */
	public Object[] getZoneMemberAndUsedEndPortInfoInfo(long fabricId, long vsanId, long grpId) throws SQLException, Exception {
		boolean groupScope = (grpId > 0);
		boolean vsanScope = !groupScope && (vsanId > 0);
		boolean fabricScope = !groupScope && (fabricId != -1) && !(vsanId > 0);
		HashMap data = new HashMap();
		HashMap epMap = null;
		if(!SQLLoader.canExecute()) {
			// When SQL cannot run, the data map is empty and epMap is null.
			return new Object[] {data, epMap};
		}
		Connection con = null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Filter also by a Group, if specified
			ArrayList fabLst = null;
			if(groupScope == true) {
				ArrayList gnGm = NavigationUtil.getInstance().buildGrpIdLists();
				NavigationUtil.NavGroupMember sanGrp = null;
				NavigationUtil.NavGroupMember theGrp = null;
			    if ((gnGm != null) && (gnGm.size() > 0)) {
			    	sanGrp = (NavigationUtil.NavGroupMember)gnGm.get(0);
			    	theGrp = NavigationUtil.findNaveGroup(sanGrp, grpId);
			    	fabLst = NavigationUtil.getAllFabricsInGroup(grpId, sanGrp);
		    	}
			    // A group scope whose group has no SAN fabrics is an error and throws, rather than
			    // returning an empty result.
			    if((fabLst == null) || (fabLst.size() == 0)) {
			    	String msg = "The group with ID " + grpId + ", " + ((theGrp != null) ? theGrp.mem_name : "") + " contains no SAN Fabrics.";
					_Log.error(msg);
					throw new Exception(msg);
			    }
			}
			
			String sqlStatements1 = "ZoneAction.ZONE_INFO_STMT_ALL_ZONE_MEMBERS";
			String sqlStatements2 = "ZoneAction.ZONE_INFO_STMT_VSAN_FABRIC";

			con = ConnectionManager.getConnection();
			
			// END PORTS
			Object ePortsData[] = getAllEndPortsMapsDB();
			// The end-port and switch-port maps share the same epData arrays, so a flag set
			// through either map shows in both.
			epMap = (ePortsData.length < 1) ? new HashMap() : (HashMap)ePortsData[0];
			HashMap spMap = (ePortsData.length < 2) ? new HashMap() : (HashMap)ePortsData[1];
			
			// VSANs
			HashMap vsanMap = new HashMap();
			sql = SQLLoader.getSql(sqlStatements2);
			stmt = PersistentHelper
					.getHelper()
					.getPreparedStmt(con, sql,
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			// vsanMap maps a VSAN db id to {fabric db id (Long), VSAN number (Integer), name,
			// never null, fabric name}.
			while (rs.next()) {
				Object vData[] = new Object[5];
				vData[0] = rs.getLong(2);   //fabricId
				vData[1] = rs.getInt(3);	//vsanId
				vData[2] = rs.getString(4);  //name
				if(vData[2] == null) {
					vData[2] = "";
				}
				vData[3] = rs.getString(5);//fabricname
				vsanMap.put(rs.getLong(1)/*vsanid*/, vData);
			}
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
			
					
			sql = SQLLoader.getSql(sqlStatements1);
			stmt = PersistentHelper
					.getHelper()
					.getPreparedStmt(con, sql,
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			Object vData[];
			long epId=-1;
			long spId=-1;
			while (rs.next()) {
				boolean isIvr = rs.getBoolean(4);
				long zoneParentDbId = rs.getLong(3);
				
				
				// In VSAN scope, the zone's parent db id in column 3 is compared with the vsanId
				// argument, so the argument is treated as a VSAN db id.
				if(vsanScope && !(rs.getLong(3) == vsanId)) {
					continue;
				}
				long selFabricId = fabricId;
				if(fabricScope == true) {
					if(isIvr && !(zoneParentDbId == selFabricId)) {
						continue;
					}
				}

				// Non-IVR zones hang off a VSAN, so their fabric comes from this entry. For IVR
				// zones the parent id is the fabric id itself.
				vData = (Object[])vsanMap.get(zoneParentDbId);
				
				if(!isIvr && fabricScope  && !(selFabricId == ((Long)vData[0]).longValue())) {
					continue;
				}
				
				if((isIvr && fabricScope && !(selFabricId == zoneParentDbId))) {
					continue;
				}
				
				// In group scope, a zone is kept only if its fabric is one of the group's fabrics,
				// where the fabric is the parent id for IVR zones and the VSAN's fabric otherwise.
				if(groupScope == true) {
					boolean foundFabric = false;
					for(int f = 0; f < fabLst.size(); ++f) {
						NavigationUtil.NavGroupMember nmm = (NavigationUtil.NavGroupMember)fabLst.get(f);
						if(isIvr && (zoneParentDbId == nmm.mem_dbid)) {
							foundFabric = true;
							selFabricId = nmm.mem_dbid;
							break;
						}
						else if(!isIvr && (vData != null) && ((Long)vData[0]).longValue() == nmm.mem_dbid) {
							foundFabric = true;
							selFabricId = nmm.mem_dbid;
							break;
						}
					}
					if(foundFabric == false) {
						continue;
					}
				}
				
				long rsZoneDbId = rs.getLong(1);
				ArrayList obList = (ArrayList)data.get(rsZoneDbId);
				if(obList == null) {
					obList = new ArrayList();
				}
				
				// Column 10 holds the end-port id and column 8 the switch-port id. An end-port id
				// takes priority over a switch-port id, and -1 in both means the member is
				// resolved by its own type.
				epId = rs.getLong(10);
				spId = rs.getLong(8);
				Object epData[] = (Object[])epMap.get(epId);
				ZoneMemberDbWrapper zmDb = buildZnMemDataWrapper(rs, vsanMap, epData, vData);
				zmDb.zoneMemParentDBID = zoneParentDbId;
				
				// A member bound to an end port is kept only if that port exists in epMap; either
				// way the row ends here.
				if(epId != -1) {
					if(epData != null) {
						// Bit 2 of the port type marks a host and bit 1 marks storage. For
						// example, type 3 sets both flags.
						zmDb.zoneMemIsHost = (((Integer)epData[1]).intValue() & 0x00000002) > 0;
						zmDb.zoneMemIsStorage = (((Integer)epData[1]).intValue() & 0x00000001) > 0;
						zmDb.zoneMemEncName = (epData[2]).toString();
						zmDb.epVsanName = (epData[4]).toString();
						zmDb.epVsanDbIndex = ((Long)epData[3]).longValue();
						
						Object epVData[] = (Object[])vsanMap.get(Long.valueOf(zmDb.epVsanDbIndex));
						zmDb.epVsanIndex = ((Integer)epVData[1]).intValue();
						zmDb.epVsanName = (epVData[2]).toString();
						zmDb.zoneMemName = epData[5].toString();
						zmDb.slot = ((Short)epData[13]).shortValue();
						zmDb.switchDbId = ((Long)epData[14]).longValue();
						zmDb.isNpy = ((Boolean)epData[15]).booleanValue();
						
						// For an IVR member whose end port sits in the IVR VSAN, the IVR VSAN db
						// id is taken from the end port.
						if(zmDb.zoneMemIsIVR && (zmDb.epVsanIndex == zmDb.zoneMemIvrVsanIndex)) {
							zmDb.zoneMemIvrVsanDbId = zmDb.epVsanDbIndex;
						}
						
						epData[11] = Boolean.TRUE;
						obList.add(zmDb);
						data.put(Long.valueOf(rsZoneDbId), obList);
					}
					continue;
				} else if(spId != -1) {
					// A switch-port member expands into one wrapper for each end port on that
					// switch port, and each of those ports is marked as used.
					ArrayList epDataLst = (ArrayList)spMap.get(Long.valueOf(spId));
					if(epDataLst != null) {
						for(int ii = 0; ii < epDataLst.size(); ++ii) {
							Object spEpData[] = (Object[])epDataLst.get(ii);
							ZoneMemberDbWrapper zmDbSp = buildZnMemDataWrapper(rs, vsanMap, spEpData, vData);
							spEpData[11] = Boolean.TRUE;
							obList.add(zmDbSp);
						}
						data.put(Long.valueOf(rsZoneDbId), obList);
					}
					continue;
				}
			
				if( !((zmDb.zoneMemType == 1)  //Member type is WWN
					  ||
					  (zmDb.zoneMemType == 10))){ //Member type is a Device Alias
					continue;
				}	

				if(zmDb.zoneMemType == 1) {
					WwnVendor wVen = WwnDictionary.getWwnVendor(zmDb.zonememId);
					// A WWN with an unknown vendor counts as a host, as does one from a host or
					// Cisco vendor. Every other WWN counts as storage.
					zmDb.zoneMemIsHost = ((wVen != null) ? (wVen.isHost() || wVen.isCisco()) : true);
					zmDb.zoneMemIsStorage = !(zmDb.zoneMemIsHost);
					zmDb.zoneMemEncName = zmDb.zoneMemName;
					zmDb.zonememWWN = zmDb.zonememId;
					obList.add(zmDb);
					data.put(Long.valueOf(rsZoneDbId), obList);					
					continue;
				} 
				
				if(zmDb.zoneMemType == 10) { //Member type is a Device Alias
					zmDb.zoneMemIsHost = true;
					zmDb.zoneMemIsStorage = !(zmDb.zoneMemIsHost);
					zmDb.zoneMemEncName = new String(zmDb.zonememId);
					// The alias text is the member id read as a String with the platform charset,
					// and its WWN comes from the device_alias table, or null if the alias is not
					// found.
					zmDb.zonememWWN = getWWNForDeviceAlias(zmDb.zoneMemEncName);
					obList.add(zmDb);
					data.put(Long.valueOf(rsZoneDbId), obList);					
					continue;
				}
			}
			
		} catch (SQLException ex) {
			_Log.error(ex.getMessage());
			throw ex;
		} finally {
			if(rs != null) {
				rs.close();
			}
			if(stmt != null) {
				stmt.close();
			}
			ConnectionManager.returnConnection(con);
		}
		return new Object[] {data, epMap};
	}

	/**
	 * Builds one member wrapper from the current row. Columns used: 1 zone id, 2 zone name, 3
	 * parent id, 4 IVR flag, 5 member id, 6 type, 7 name, 9 switch interface, 11 IVR VSAN number
	 * and 12 IVR region. When end-port data is given, it overrides the name and supplies the host
	 * and storage flags, the enclosure, the VSAN, the WWN, the slot, the switch and the NPV flag.
	 */
	private ZoneMemberDbWrapper buildZnMemDataWrapper(ResultSet rs, HashMap vsanMap, Object epData[], Object[] zoneVsanData) throws Exception {
		ZoneMemberDbWrapper zmDbSp = new ZoneMemberDbWrapper();
		zmDbSp.zoneDbId = rs.getLong(1);
		zmDbSp.zoneName = rs.getString(2);
		zmDbSp.zonememId = rs.getBytes(5);
		zmDbSp.zoneMemIsIVR = rs.getBoolean(4);
		
		zmDbSp.ivrRegionId = rs.getInt(12);
		zmDbSp.zoneMemIvrVsanIndex = rs.getInt(11);

		zmDbSp.zoneMemSwInterface = (rs.getString(9));
		zmDbSp.zoneMemType = rs.getInt(6);
		zmDbSp.zoneMemName = (rs.getString(7));
		zmDbSp.zoneMemParentDBID = rs.getLong(3);
		
		if(epData != null) {
			zmDbSp.zoneMemName = epData[5].toString();
			zmDbSp.zoneMemIsHost = (((Integer)epData[1]).intValue() & 0x00000002) > 0;
			zmDbSp.zoneMemIsStorage = (((Integer)epData[1]).intValue() & 0x00000001) > 0;
			zmDbSp.zoneMemEncName = (epData[2]).toString();
			zmDbSp.epVsanName = (epData[4]).toString();
			zmDbSp.epVsanDbIndex = ((Long)epData[3]).longValue();
			zmDbSp.zonememWWN = (((byte[]) epData[10]));
			zmDbSp.slot = ((Short)epData[13]).shortValue();
			zmDbSp.switchDbId = ((Long)epData[14]).longValue();
			zmDbSp.isNpy = ((Boolean)epData[15]).booleanValue();
		}
		

	
		// The end-port VSAN number and name are filled only when its db id is in vsanMap.
		Object epVData[] = (Object[])vsanMap.get(Long.valueOf(zmDbSp.epVsanDbIndex));
		if(epVData != null) {
			zmDbSp.epVsanIndex = ((Integer)epVData[1]).intValue();
			zmDbSp.epVsanName = (epVData[2]).toString();
		}
		
		// Non-IVR zones take their VSAN and fabric from zoneVsanData, so that array must be
		// non-null for them.
		if(!zmDbSp.zoneMemIsIVR) {
			zmDbSp.zoneVsanIndex = ((Integer)zoneVsanData[1]).intValue();
			zmDbSp.zoneVsanName = ((zoneVsanData[2])).toString();
			zmDbSp.fabricName = (zoneVsanData[3].toString());
		} else {
			// IVR zones hang off the fabric; look up fabric name and IVR VSAN from the VSAN map
			long zoneParentDbId = rs.getLong(3);
			// Scans every VSAN entry of the zone's fabric. The fabric name is set from any match,
			// and the IVR VSAN name and db id are set only from the entry whose VSAN number equals
			// the member's IVR VSAN. For example, IVR VSAN 20 in fabric 3 matches the entry with
			// fabric id 3 and VSAN number 20.
			Iterator itr = vsanMap.entrySet().iterator();
			while(itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry)itr.next();
				long vDbId = ((Long)obEntry.getKey()).longValue();
				Object vsanDataMore[] = (Object[])obEntry.getValue();
				if(zoneParentDbId == (((Long)vsanDataMore[0]).longValue())) {
					zmDbSp.fabricName = (((String)vsanDataMore[3]));
					if(zmDbSp.zoneMemIvrVsanIndex == ((Integer)vsanDataMore[1]).intValue()) {
						zmDbSp.ivrVsanName = ((String)vsanDataMore[2]);
						zmDbSp.zoneMemIvrVsanDbId = vDbId;
					}
				}	
			}
		}
		return zmDbSp;
	}
	
	/**
	 * Returns {epMap, spMap}: epMap maps an end-port id to a 16-slot array, and spMap maps a
	 * switch-port id to the list of those same arrays. Returns null when SQLLoader.canExecute() is
	 * false.
	 */
	public Object[] getAllEndPortsMapsDB() throws SQLException, Exception {
		if(!SQLLoader.canExecute()) {
			return null;
		}
		Connection con = null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		HashMap epMap = new HashMap();
		HashMap spMap = new HashMap();
		try {
			// The NPV lookup runs first on its own connection and supplies the isNpy flag in slot
			// 15.
			HashMap npvMap = getNpvLinkpWWNfWWNData(epMap);
			
			String sqlStatements1 = "ZoneAction.ZONE_INFO_STMT_END_PORTS_EXT";
			con = ConnectionManager.getConnection();
			sql = SQLLoader.getSql(sqlStatements1);
			stmt = PersistentHelper
					.getHelper()
					.getPreparedStmt(con, sql,
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				Object epData[] = new Object[16];
				epData[0] = rs.getLong(2);
				epData[1] = rs.getInt(3);  // port type
				epData[2] = rs.getString(4);
				epData[3] = rs.getLong(5); // vsan db id
				epData[4] = rs.getString(6); //vsan name
				epData[5] = rs.getString(7); // port alias
				epData[6] = rs.getLong(1); // end port id
				epData[7] = rs.getLong(8);
				epData[8] = rs.getString(9); // sw-interface
				epData[9] = rs.getString(10); //switch system name
				epData[10] = rs.getBytes(11);  // wwn
				// Slot 11 starts FALSE and is set TRUE by the member queries when a zone member
				// uses this port.
				epData[11] = Boolean.FALSE;  // zoneMemVisited;
				epData[12] = rs.getString(12); //uuid
				epData[13] = rs.getShort(13); //slot number
				epData[14] = rs.getLong(14); //switch db ID
				epData[15] = Boolean.valueOf((npvMap.get(epData[6]) != null));
				// A blank port alias falls back to the alias the WWN dictionary gives for the port
				// WWN.
				if((epData[5] == null) || ((epData[5].toString()).trim().length() == 0)) {
					epData[5] = WwnDictionary.getWwnAlias(((byte[]) epData[10]));
				}
				
				epMap.put(Long.valueOf(rs.getLong(1)), epData);
				long spid = rs.getLong(2);
				// Groups end ports by switch port. The list is created the first time a
				// switch-port id appears.
				ArrayList epLst = (ArrayList)spMap.get(Long.valueOf(spid));
				if(epLst == null) {
					epLst = new ArrayList();
				}
				epLst.add(epData);
				spMap.put(Long.valueOf(spid), epLst);
			}
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
			
		} catch (SQLException ex) {
			_Log.error(ex.getMessage());
			throw ex;
		} finally {
			if(rs != null) {
				rs.close();
			}
			if(stmt != null) {
				stmt.close();
			}
			ConnectionManager.returnConnection(con);
		}
		return new Object[] {epMap, spMap};
	}
	
	
	/**
	 * Loads the first 31 IVR zone rows sorted by zone name ascending, without using the result.
	 */
	public static void main(String[] args) {
		DbFilterDO dbFilter = new DbFilterDO();
		dbFilter.setSortField("Name");
		dbFilter.setSortType("ASC");
		ZoneHandler.getInstance().getZoneList(dbFilter, 0, 31, true);
		int i = 0;
	}
	
	/**
	 * Fetches one page of zone rows and renders it as a "Zones" print report, with the VSAN column
	 * right-aligned.
	 */
	public String printZoneTable(DbFilterDO dbFilter, int startIdx,
            int recordSize, boolean isIvr, String[] columnHeader) {
		ArrayList<ZoneDO> rstList = ZoneHandler.getInstance().getZoneList(dbFilter, startIdx,
                recordSize, isIvr);

		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("VSAN", HorizontalAlign.RIGHT);
		return JasperPrintGenerator.getInstance()
				.generatePrintReport("Zones", columnHeader, columnAlignment,
						rstList);
	}
	
	/**
	 * Fetches the same page and renders it as a "Zones" Excel report with default column
	 * alignment.
	 */
	public String exportZoneTable(DbFilterDO dbFilter, int startIdx,int recordSize, boolean isIvr, String[] columnHeader) {
		ArrayList<ZoneDO> rstList = ZoneHandler.getInstance().getZoneList(dbFilter, startIdx, recordSize, isIvr);
		return JasperPrintGenerator.getInstance().generateExcelReport("Zones", columnHeader, rstList);
	}
}
