/*
 * Builds paged tables of switch license rows for SAN and LAN networks. It picks a stored SQL query
 * from the filter and reads each result row into a LicenseInfo. It then turns that row's flag
 * bits, counts, expiry and grace time into status, type and warning text. Every public getList
 * overload derives ids, a sort suffix and group filter suffixes from a DbFilterDO and ends in the
 * eleven-argument getList, which opens and returns one connection per call. getDataLength reruns
 * that query with no page limit to count rows, and the print and export methods hand one page to
 * the report generator.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class handles data requests for the License module.
 *
 */
public class LicenseHandler {
	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static LicenseHandler _Instance = null;
	private Logger _Logger = Logger.getLogger("fms");
	/**
	 * 120 * 24 * 3600 = 10,368,000 seconds; grace periods at or above this get no countdown text.
	 */
	public static int DAYS_120_SEC = 120 * 24 * 3600; // 120 Days in seconds
	/**
	 * Maps a sort field key to a fixed ORDER BY clause, filled in the constructor; a field not in
	 * the map yields no ordering.
	 */
	private Map<String,String> _Name2SqlHash = new HashMap<String, String>();

	public static LicenseHandler getInstance() {
		if (_Instance == null) {
			_Instance = new LicenseHandler();
		}
		return _Instance;
	}

	LicenseHandler() {
		_Name2SqlHash.put("sw", " ORDER BY SYS_NAME ");
		_Name2SqlHash.put("feature", " ORDER BY  FEATURE_NAME");
		_Name2SqlHash.put("name", " ORDER BY  NAME");
	}
	
	/**
	 * Only reorders arguments for the four-argument overload; status becomes the warning filter.
	 */
	public DBEntryDO getList(DbFilterDO dbFilter, String status, int startIdx, int recordSize ) throws Exception {
		return getList(dbFilter, startIdx, recordSize, status);
	}

	/**
	 * Passing -1 for the vsan, fabric and group ids skips the VSAN and fabric queries, so the
	 * choice falls to LAN, single switch or the SAN/LAN union; it reads from row 0 with a page
	 * size of 31 and status "All", so no warning filtering happens.
	 */
	public DBEntryDO getList(DbFilterDO dbFilter) throws Exception {
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String groupLanFilterSQLSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());

		// An unknown sort field gives null, turned into an empty string so "null" is not appended
		// to the SQL.
		String sortSqlSuffix = getSortStmt(dbFilter);;
		if(sortSqlSuffix==null) {sortSqlSuffix="";}

		DBEntryDO rstList = getList(-1, -1, -1, dbFilter, false, 0, 31, "All", sortSqlSuffix, groupFabricFilterSqlSuffix, groupLanFilterSQLSuffix);
        return rstList;
	}

	public DBEntryDO getList(DbFilterDO dbFilter, int startIdx, int recordSize, String statusFilter) throws Exception {
		boolean isGroup = dbFilter.isGroup();
		long vsanDbId = dbFilter.getVsanDbId();
		long fabricDbId = dbFilter.getFabricDbId();
		long groupDbId = dbFilter.getGroupId();
		String sortSqlSuffix = getSortStmt(dbFilter);;
		if(sortSqlSuffix==null) {sortSqlSuffix="";}
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String groupLanFilterSQLSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
		return getList(vsanDbId, fabricDbId, groupDbId, dbFilter, isGroup, startIdx, recordSize, statusFilter, sortSqlSuffix, groupFabricFilterSqlSuffix, groupLanFilterSQLSuffix);
	}

	/**
	 * Queries are chosen in this order: VSAN id above 0, then fabric id 0 or more (group or fabric
	 * query, bound as parameter 1), then LAN network type, then a single switch, otherwise the SAN
	 * and LAN union with the group filter suffixes.
	 */
	public DBEntryDO getList(long vsanDbId, long fabricDbId, long groupDbId, DbFilterDO dbFilter, boolean isGroup, int startIdx, int recordSize, String statusFilter, String sortSqlSuffix, String sanFilterSuffix, String lanFilterSuffix) throws Exception {
		DBEntryDO dto = new DBEntryDO();
		// These ten names match, in order, the ten entries set on each row below.
		dto.setColumn(new String[] { "Index", "Network", "Group", "Switch",
				"Feature", "Status", "Type", "Warnings", "SwitchID", "isLAN"
				});
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		List<DBRowDO> rList = new ArrayList<DBRowDO>();

		long switchDbId = dbFilter.getSwitchDbId();
		String networkType = dbFilter.getNetworkType();
		try {
			con = ConnectionManager.getConnection();
			if (vsanDbId > 0) {
				sql = SQLLoader.getSql("LicenseAction.VSAN_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, vsanDbId);
			} else if (fabricDbId >= 0) {
				if (isGroup) {
					sql = SQLLoader.getSql("LicenseAction.GROUP_STMT");
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, fabricDbId);
				} else {
					sql = SQLLoader.getSql("LicenseAction.FABRIC_STMT");
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, fabricDbId);
				}
			} else if ("LAN".equals(networkType)) {
				sql = SQLLoader.getSql("LicenseAction.LAN_STMT");
				if (switchDbId >= 0) {
					// The switch condition is appended straight after the stored LAN query text,
					// so that text must end in a way that an AND clause can follow.
					sql += "AND ETHSWITCH.ID = " + switchDbId;
				}

				if(sortSqlSuffix==null) {sortSqlSuffix="";}
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			} else if (switchDbId >= 0) {
				sql = SQLLoader.getSql("LicenseAction.ALL_STMT");
				sql += "AND SWITCH.ID = " + switchDbId;
				// This branch does not append the sort suffix, so single-switch rows keep the
				// stored query's own order.
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			} else {
				if(sortSqlSuffix==null) {sortSqlSuffix="";}
				
				String sqlSAN = SQLLoader.getSql("LicenseAction.SAN_STMT")	+ sanFilterSuffix;
				String sqlLAN = SQLLoader.getSql("LicenseAction.LAN_STMT") + lanFilterSuffix;
				// Each half is wrapped in parentheses so its group filter applies before UNION,
				// and the sort suffix orders the combined result.
				sql = "(" + sqlSAN + ") UNION (" + sqlLAN + ") " + sortSqlSuffix;
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);

			}
			
			rs = SQLLoader.execute(stmt);

			//startIdx for the first call is 0
			if (startIdx != 0) {
				// absolute puts the cursor on row startIdx, so the following next() reads row
				// startIdx + 1; with startIdx 31 the first row read is the 32nd and gets index 32.
				// This needs the scroll-insensitive type requested above.
				rs.absolute(startIdx);
			}
			int curIdx = 0;
			boolean getAllForWarning = false;
			while (rs.next()) {
				String fabric = rs.getString(1);
				String sw = rs.getString(2);
				String feature = rs.getString(3);
				// Column 4 is read but its value is discarded.
				rs.getInt(4);
				// Only the first flag byte is used: bits 0x10 and 0x08 are tested here, and
				// LicenseInfo reads the demo and permanent state from it.
				byte[] flag = rs.getBytes(5);
				int max = rs.getInt(6);
				int missing = rs.getInt(7);
				int current = rs.getInt(8);
				long expire = rs.getLong(9);
				int grace = rs.getInt(10);
				Timestamp scanTime = rs.getTimestamp(11);
				long switchId = rs.getLong(12);
				int isLan = rs.getInt(13);

				byte[] exp = null;
				// An expire value of -1 means no expiry; otherwise it is epoch milliseconds,
				// converted to SNMP DateAndTime bytes.
				if (expire != -1) {
					Calendar cal = GregorianCalendar.getInstance();
					cal.setTimeInMillis(expire);
					exp = SnmpDateAndTime.toBytes(cal);
				}

				LicenseInfo info = new LicenseInfo(null, flag[0], current, max,
						missing, exp, grace);

				DBRowDO row = new DBRowDO();
				StringBuilder strError = new StringBuilder();
				StringBuffer strType = new StringBuffer();

				// A demo license whose LicenseInfo has no expiry date gets "Expired" as its
				// warning.
				if (info.isDemo()) {
					strType.append("Demo License ");
					if (info.getExpDate() != null) {
						strError.append("Expires on").append(" ")
								.append(SnmpTimeticks.getDateFormat().format(
										info.getExpDate().getTime()));
					} else
						strError.append("Expired");
				}
				if (info.isPermanent()) {
					strType.append("Permanent License ");
				}

				// unlicensed flag bit
				if ((flag[0] & 0x10) != 0) {
					strType.append("Unlicensed ");
				}

				// grace period flag bit
				if ((flag[0] & 8) != 0) {
					int left;
					// Remaining grace is the stored grace seconds minus the seconds since the scan
					// time; grace 86400 scanned 3600 s ago leaves 82800. Zero grace or no time
					// left goes to "Grace Period Expired". When current is 0, the full stored
					// grace is shown.
					if (grace != 0
							&& (left = grace
									- (int) ((System.currentTimeMillis() - scanTime.getTime()) / 1000)) > 0) {
						if (current == 0) {
							left = grace;
						}
						if (grace < DAYS_120_SEC) {
							// Do not show the grace period if > 120 Days
							strError
									.append("Grace Period: ");

							// Splits seconds into units: 90061 gives 1 days 1 hours 1 mins 1
							// seconds, and zero units are left out.
							int secs = left % 60;
							int mins = left / 60;
							int hours = mins / 60;
							int days = hours / 24;
							hours = hours % 24;
							mins = mins % 60;

							strError
									.append(days > 0 ? days
											+ " days "
											: "")
									.append(hours > 0 ? hours
											+ " hours "
											: "")
									.append(mins > 0 ? mins
											+ " mins "
											: "")
									.append(secs > 0 ? secs
											+ " seconds "
											: "");

						}
					} else {
						grace = 0;
						strError
								.append("Grace Period Expired");
					}
				}

				if (missing > 0) {
					// The missing count gets a ", " separator only when warning text already
					// exists, as in "Grace Period Expired, 2 License(s) Missing".
					strError.append(strError.toString().trim().length() > 0 ? ", "
							+ missing
							+ " License(s) Missing"
							: missing
									+ " License(s) Missing");
				}
				String network = isLan != 0 ? "LAN" : "SAN";
				// Numbering is 1-based and continues across pages by adding the start offset to
				// the rows kept so far.
				String index = curIdx + startIdx + 1 + "";
				String status = current == 0 ? "Unused" : "In Use";
				// A permanent, unused FM_SERVER_PKG row shows an empty status instead of "Unused".
				if (feature.equalsIgnoreCase("FM_SERVER_PKG") && info.isPermanent()
						&& current == 0) {
					status = "";
				}
				row.setEntry(new String[] { index, network, fabric, sw, feature,
						status, strType.toString(), strError.toString(), switchId + "",
						isLan + "" });
				// With the "warning" filter only rows with warning text are kept, and once one is
				// kept getAllForWarning turns off the page limit so the rest of the result is
				// scanned.
				if(statusFilter!=null && statusFilter.trim().equalsIgnoreCase("warning")) {
					if(!strError.toString().trim().equals("")) {
						rList.add(row);
						curIdx++;
						getAllForWarning = true;
					}
				} else {
					rList.add(row);
					curIdx++;
				}

				// Stops after recordSize kept rows; a recordSize of 0 or less, such as -1 from
				// getDataLength, means no limit.
				if ((!getAllForWarning) && (recordSize > 0) && (curIdx > 0) && (curIdx >= recordSize)) {					
					break;
				}
			}
			dto.setRow(rList.toArray(new DBRowDO[0]));

			return dto;
		} catch (SQLException ex) {
			// On SQLException the error is logged and the dto comes back with its columns but no
			// rows set.
			_Logger.error(ex);
		} finally {
			// Runs on every path, including the normal return, so the connection goes back and the
			// result set and statement are closed.
			ConnectionManager.returnConnection(con);
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}

		return dto;
	}
	
	/**
	 * Counts rows by building the whole list from row 0 with no limit and the same warning filter,
	 * so the total matches what paging shows.
	 */
	public int getDataLength(DbFilterDO dbFilter, String statusFilter) throws Exception {
		int recordSize = -1;
		DBEntryDO result = getList(dbFilter, 0, recordSize, statusFilter);
		return result.getRowSize();
	}

	private String getSortStmt(DbFilterDO dbFilter) {
		// Returns null for a field not in the map; for field "feature" with sort type " desc " it
		// returns " ORDER BY  FEATURE_NAME desc".
		String sortSqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
		if(sortSqlSuffix!=null) {
			String sortType = dbFilter.getSortType();
			// only a sort direction may be appended to the SQL
			if (sortType != null && (sortType.trim().equalsIgnoreCase("ASC") || sortType.trim().equalsIgnoreCase("DESC"))) {
				sortSqlSuffix += " " + sortType.trim();
			}
		}
		return sortSqlSuffix;
	}
	
	/**
	 * Returns null for null bytes, otherwise wraps them in a Wwn.
	 */
	public static Wwn getWwn(byte[] w) {
		if (w != null) {
			return new Wwn(w);
		}
		return null;
	}

	public String printLicenseTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader) throws Exception {
		// Fetches one page with the same status filter and passes it, with the given headers, to
		// the print report titled "Licenses".
		DBEntryDO dbEntryDO = getList(dbFilter, startIdx, recordSize, status);
		return JasperPrintGenerator.getInstance().generatePrintReport("Licenses",columnHeader, dbEntryDO);
	}

	public String exportLicenseTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader) throws Exception {
		// Same page fetch as printing, but rendered through the Excel report generator.
		DBEntryDO dbEntryDO = getList(dbFilter, startIdx, recordSize, status);
		return JasperPrintGenerator.getInstance().generateExcelReport("Licenses", columnHeader, dbEntryDO);
	}
}
