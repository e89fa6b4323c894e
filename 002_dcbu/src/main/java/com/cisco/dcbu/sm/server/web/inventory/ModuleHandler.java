/*
 * Builds module (hardware component) inventory tables for SAN and LAN switches from the database.
 * Each public entry point turns a DbFilterDO into an ORDER BY fragment through getSortStmt and
 * into group filter suffixes through NavigationUtil, then calls the ten-argument getList. That
 * getList picks one SQL statement by VSAN id, fabric or group id, or network type, reads rows
 * through executeQuery and keeps one chassis or module row per serial number. getDataLength,
 * printModuleTable and exportModuleTable reuse that list for counts and Jasper reports.
 * getLanModuleBySwitch reads the LAN-by-switch query into ModuleDO objects instead of string rows.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.ModuleDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ModuleHandler {

	/**
	 * Shared instance, created on the first getInstance call and returned on every later call.
	 */
	private static ModuleHandler _Instance = null;

	private Logger _Logger = Logger.getLogger("fms");

	/**
	 * Maps a client sort field name to column text for an ORDER BY. A field not in this map yields
	 * no sort fragment, so getList falls back to its default ordering.
	 */
	private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

	public static ModuleHandler getInstance() {
		if (_Instance == null) {
			_Instance = new ModuleHandler();
		}
		return _Instance;
	}

	/**
	 * Fills the sort-field map that getSortStmt reads. Nothing else writes to the map afterwards.
	 */
	ModuleHandler() {
		_Name2SqlHash.put("sw", "SYS_NAME ");
		_Name2SqlHash.put("name", "MODEL_NAME ");
		_Name2SqlHash.put("network", "NETWORK_NAME");
		_Name2SqlHash.put("sysName", "SYS_NAME");
		_Name2SqlHash.put("modelName", "HW_NAME");
	}

	/**
	 * Fetches one page: startIdx is the number of rows to skip and recordSize the page length.
	 * Both pass unchanged to executeQuery.
	 */
	public DBEntryDO getList(DbFilterDO dbFilter, String status, int startIdx, int recordSize) throws Exception {

		String sortSqlSuffix = getSortStmt(dbFilter);
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
				dbFilter.getGroupFilterXml());
		String groupLanFilterSQLSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
		return getList(dbFilter.getNetworkType(), dbFilter.getFabricDbId(), dbFilter.getVsanDbId(), dbFilter.isGroup(),
				startIdx, recordSize, status, sortSqlSuffix, groupFabricFilterSqlSuffix, groupLanFilterSQLSuffix);
	}

	/**
	 * Lists every module of one switch: executeQuery gets start 0, size -1 and status "All", so no
	 * row is skipped or filtered. Only the network types "SAN" and "LAN" choose a statement.
	 */
	public DBEntryDO getListBySwitch(DbFilterDO dbFilter) throws Exception {
		DBEntryDO dto = new DBEntryDO();
		dto.setColumn(new String[] { "Index", "Network", "Fabric", "Switch", "Name", "ModelName", "SerialNum",
				"2nd SerialNum", "Type", "Slot", "Hardware Revision", "Software Revision", "AssetID", "operStatus",
				"SwitchID", "isLAN" });

		Connection con = null;
		PreparedStatement stmt = null;
		String sql = null;
		List<DBRowDO> rList = new ArrayList<DBRowDO>();
		int curIdx = 0;

		long switchId = dbFilter.getSwitchDbId();
		String networkType = dbFilter.getNetworkType();
		try {
			con = ConnectionManager.getConnection();
			if ("SAN".equals(networkType)) {
				sql = SQLLoader.getSql("ModuleAction.SAN_MODULE_BY_SWITCH_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, switchId);
			} else if ("LAN".equals(networkType)) {
				sql = SQLLoader.getSql("ModuleAction.LAN_MODULE_BY_SWITCH_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, switchId);
			}

			// The statement is closed in this inner finally and the connection is returned in the
			// outer one, so both are released even when the query throws.
			try {
				executeQuery(0, -1, "All", stmt, rList, curIdx);
			} finally {
				DbUtil.close(stmt);
			}

			// Rows are kept exactly as read; the serial-number merge done in getList is not
			// applied here.
			dto.setRow(rList.toArray(new DBRowDO[0]));
		} catch (SQLException ex) {
			_Logger.error(ex);
			throw ex;
		} finally {
			ConnectionManager.returnConnection(con);
		}

		return dto;
	}

	/**
	 * Same as the ten-argument getList with empty SAN and LAN group filter suffixes.
	 */
	public DBEntryDO getList(String networkType, long fDbId, long vsanId, boolean isGroup, int startIdx, int recordSize,
			String statusFilter, String sortSqlSuffix) throws Exception {
		return getList(networkType, fDbId, vsanId, isGroup, startIdx, recordSize, statusFilter, sortSqlSuffix, "", "");
	}

	public DBEntryDO getList(String networkType, long fDbId, long vsanId, boolean isGroup, int startIdx, int recordSize,
			String statusFilter, String sortSqlSuffix, String sanFilterSuffix, String lanFilterSuffix) throws Exception {
		// The sort always ends with the component's relative position, so rows that tie on the
		// chosen sort keep their slot order. For example, sort field "modelName" with type "desc"
		// gives "HW_NAME DESC, HW_COMPONENT.RELATIVE_POSITION ASC".
		String sortSuffix = sortSqlSuffix;
		if (sortSuffix == null) {
			sortSuffix = "SYS_NAME ASC, HW_COMPONENT.RELATIVE_POSITION ASC";
		} else {
			sortSuffix += ", HW_COMPONENT.RELATIVE_POSITION ASC";
		}

		DBEntryDO dto = new DBEntryDO();
		dto.setColumn(new String[] { "Index", "Network", "Group", "Switch", "Name", "ModelName", "SerialNum",
				"2nd SerialNum", "Type", "Slot", "Hardware Revision", "Software Revision", "AssetID", "OperStatus",
				"SwitchID", "isLAN" });

		Connection con = null;
		PreparedStatement stmt = null;
		String sql = null;
		List<DBRowDO> rList = new ArrayList<DBRowDO>();
		HashMap<String, DBRowDO> sn2Mod = new HashMap<String, DBRowDO>();

		int curIdx = 0;
		try {
			con = ConnectionManager.getConnection();
			// Selection order: a VSAN id other than -1 wins, then a fabric id other than -1, then
			// the network type. The VSAN statement binds the fabric id first and the VSAN id
			// second.
			if (vsanId != -1) {
				sql = SQLLoader.getSql("ModuleAction.MODULE_VSAN_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + (sortSuffix != null ? ", " + sortSuffix : ""),
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

				stmt.setLong(1, fDbId);
				stmt.setLong(2, vsanId);
			} else if (fDbId != -1) {
				if (isGroup) {
					sql = SQLLoader.getSql("ModuleAction.MODULE_GROUP_STMT");
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + (sortSuffix != null ? ", " + sortSuffix : ""),
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

					stmt.setLong(1, fDbId);
				} else {
					sql = SQLLoader.getSql("ModuleAction.MODULE_FABRIC_STMT");
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + (sortSuffix != null ? ", " + sortSuffix : ""),
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, fDbId);
				}
			} else if ("SAN".equals(networkType)) {
				sql = SQLLoader.getSql("ModuleAction.SAN_MODULE_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + (sortSuffix != null ? ", " + sortSuffix : ""),
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			} else if ("LAN".equals(networkType)) {
				sql = SQLLoader.getSql("ModuleAction.LAN_MODULE_STMT");
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + (sortSuffix != null ? ", " + sortSuffix : ""),
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			} else {
				// When no id or network type applies, the SAN and LAN group queries are joined
				// with UNION, each with its own filter suffix. This branch builds a full ORDER BY
				// from the raw sortSqlSuffix plus network, switch and position defaults, instead
				// of using sortSuffix.
				String defaultSort = "NETWORK_NAME ASC, SYS_NAME ASC, RELATIVE_POSITION ASC";
				String suffix = "";
				if (sortSqlSuffix == null) {
					suffix = " ORDER BY " + defaultSort;
				} else {
					suffix = " ORDER BY " + sortSqlSuffix + ", " + defaultSort;
				}
				String sqlSAN = SQLLoader.getSql("ModuleAction.NEW_GROUP_SAN_MODULE_STMT") + sanFilterSuffix;
				String sqlLAN = SQLLoader.getSql("ModuleAction.NEW_GROUP_LAN_MODULE_STMT") + lanFilterSuffix;
				sql = "(" + sqlSAN + ") UNION (" + sqlLAN + ")";

				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}

			try {
				executeQuery(startIdx, recordSize, statusFilter, stmt, rList, curIdx);
			} finally {
				DbUtil.close(stmt);
			}

			// Rows whose Type column (index 8) is "chassis" or "module" are kept once per serial
			// number (index 6), and the first one read wins. For example, two module rows with
			// serial "A" become one. All other rows keep their query order, and the merged rows
			// are appended after them in HashMap order.
			List<DBRowDO> cleanList = new ArrayList<DBRowDO>();
			for (DBRowDO row : rList) {
				if ("chassis".equals(row.getEntry()[8]) || "module".equals(row.getEntry()[8])) {
					DBRowDO mod = sn2Mod.get(row.getEntry()[6]);
					if (mod == null) {
						sn2Mod.put(row.getEntry()[6], row);
					}
				} else {
					cleanList.add(row);
				}
			}
			cleanList.addAll(sn2Mod.values());
			dto.setRow(cleanList.toArray(new DBRowDO[0]));
		} catch (SQLException ex) {
			_Logger.error(ex);
			throw ex;
		} finally {
			ConnectionManager.returnConnection(con);
		}

		return dto;
	}

	/**
	 * Reads rows from stmt into rList as 16-string rows in the column order of the DBEntryDO
	 * headers. It returns the count of rows added, starting from curIdx. A recordSize of 0 or less
	 * means no page limit.
	 */
	private int executeQuery(int startIdx, int recordSize, String statusFilter, PreparedStatement stmt, List<DBRowDO> rList,
			int curIdx) throws SQLException {
		ResultSet rs = null;
		// Returns at once if the page is already full; callers here always pass 0, so this check
		// does not fire.
		if (recordSize > 0 && curIdx > 0) {
			if (curIdx >= recordSize) {
				return curIdx;
			}
		}

		try {
			rs = SQLLoader.execute(stmt);

			// absolute(startIdx) puts the cursor on row startIdx, so the next call to next() reads
			// row startIdx+1. This needs the scrollable result sets the callers request. For
			// example, startIdx 20 makes the first row read row 21, with index "21".
			if (startIdx != 0) {
				rs.absolute(startIdx);
			}

			boolean getAllForWarning = false;
			while (rs.next()) {
				DBRowDO row = new DBRowDO();

				String fabric = rs.getString(1);
				String switchName = rs.getString(2);
				String moduleName = rs.getString(3);
				String cardStatus = rs.getString(4);
				String hwType = rs.getString(5);
				String hwVersion = rs.getString(6);
				String swVersion = rs.getString(7);
				String serialNumber = rs.getString(8);
				String assetId = rs.getString(9);
				String detailName = rs.getString(10);
				// Columns 11 and 12 are read but their values are not used.
				rs.getBoolean(11);
				rs.getLong(12);
				int slotNumber = rs.getInt(13);
				String secSerialNumber = rs.getString(14);
				long switchId = rs.getLong(15);
				int isLan = rs.getInt(16);

				// A value of 1 in column 16 marks a LAN row; any other value marks it SAN.
				String network = "LAN";
				if (isLan == 1) {
					network = "LAN";
				} else {
					network = "SAN";
				}

				// One-based position in the full result: with startIdx 20 and curIdx 0 the index
				// is "21".
				String index = (curIdx + startIdx + 1) + "";
				// The hardware type column must hold an integer string, or Integer.parseInt throws
				// a NumberFormatException.
				String hardwareType = HwInventoryType.getType(Integer.parseInt(hwType)).toString();
				String slot = "";
				// Only hardware type code 9 shows a slot number; every other type leaves the slot
				// blank.
				if ("9".equals(hwType)) {
					slot = slotNumber + "";
				}
				String[] data = { index, network, fabric, switchName, detailName, moduleName, serialNumber,
						(secSerialNumber == null ? "" : secSerialNumber), hardwareType, slot, hwVersion, swVersion,
						assetId, cardStatus, switchId + "", isLan + "" };
				row.setEntry(data);

				// look for warning, get all records, not just specified
				// number of records,
				if (statusFilter == null || statusFilter.equals("All")) {
					rList.add(row);
					curIdx++;
				} else {
					// Once any row matches the status keyword, getAllForWarning stays true for the
					// rest of the loop, so the page limit below no longer stops reading.
					if (SQLLoader.isKeywordPresent(cardStatus, statusFilter)) {
						rList.add(row);
						curIdx++;
						getAllForWarning = true;
					}
				}

				// With recordSize 10 and no matching status filter, the loop stops right after the
				// tenth row is added.
				if (!getAllForWarning && recordSize > 0 && curIdx > 0) {
					if (curIdx >= recordSize) {
						break;
					}
				}

			}
		} catch (SQLException ex) {
			_Logger.error(ex);
			throw ex;
		} finally {
			DbUtil.close(rs);
		}

		return curIdx;
	}

	/**
	 * This method returns the list of modules according to the given switchId
	 * and each module is described by ModuleDO
	 */
	public List getLanModuleBySwitch(long switchId) throws Exception {
		ResultSet rs = null;
		PreparedStatement stmt = null;
		String sql = null;
		Connection con = null;
		List rstList = new ArrayList();
		int curIdx = 0;

		try {
			con = ConnectionManager.getConnection();
			sql = SQLLoader.getSql("ModuleAction.LAN_MODULE_BY_SWITCH_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
					ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, switchId);

			// The result set is forward-only because no rows are skipped. The index numbers rows
			// from 1 in read order, with no paging, status filter or serial-number merge.
			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				ModuleDO row = new ModuleDO();
				// Columns 1 and 2 are read and discarded, and columns 11, 12, 15 and 16 are not
				// read, since ModuleDO has no fields for them.
				rs.getString(1);
				rs.getString(2);
				String moduleName = rs.getString(3);
				String cardStatus = rs.getString(4);
				String hwType = rs.getString(5);
				String hwVersion = rs.getString(6);
				String swVersion = rs.getString(7);
				String serialNumber = rs.getString(8);
				String assetId = rs.getString(9);
				String detailName = rs.getString(10);
				int slotNumber = rs.getInt(13);
				String secSerialNumber = rs.getString(14);

				String hardwareType = HwInventoryType.getType(Integer.parseInt(hwType)).toString();
				String slot = "";
				if ("9".equals(hwType)) {
					slot = slotNumber + "";
				}
				String index = (curIdx + 1) + "";
				row.setIndex(index);
				row.setName(detailName);
				row.setModelName(moduleName);
				row.setSerialNum(serialNumber);
				row.setSndSerialNum(secSerialNumber == null ? "" : secSerialNumber);
				row.setType(hardwareType);
				row.setSlot(slot);
				row.setHwRevision(hwVersion);
				row.setSwRevision(swVersion);
				row.setAssetId(assetId);
				row.setOpStatus(cardStatus);

				rstList.add(row);

				curIdx++;
			}
		} catch (SQLException ex) {
			_Logger.error(ex);
			throw ex;
		} finally {
			// Result set, statement and connection are all closed here through DbUtil, not handed
			// back with ConnectionManager.returnConnection.
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		return rstList;
	}

	/**
	 * Returns null for an unmapped sort field. The direction becomes DESC only for a
	 * case-insensitive "DESC", and any other value, including null, becomes ASC. For example,
	 * field "network" with type "desc" yields "NETWORK_NAME DESC".
	 */
	private String getSortStmt(DbFilterDO dbFilter) {
		String sortSqlSuffix = this._Name2SqlHash.get(dbFilter.getSortField());
		if (sortSqlSuffix != null) {
			// only a fixed sort direction may go into the SQL text
			String sortType = dbFilter.getSortType();
			sortSqlSuffix += " " + ("DESC".equalsIgnoreCase(sortType) ? "DESC" : "ASC");
		}
		return sortSqlSuffix;
	}

	/**
	 * Counts by fetching the whole merged list, so the result matches the rows getList would
	 * return after the chassis and module merge. It does not count raw query rows.
	 */
	public int getDataLength(DbFilterDO dbFilter, String statusFilter) throws Exception {
		String sortSqlSuffix = getSortStmt(dbFilter);
		long vsanDbId = dbFilter.getVsanDbId();
		long fabricDbId = dbFilter.getFabricDbId();
		String networkType = dbFilter.getNetworkType();

		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
				dbFilter.getGroupFilterXml());
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
		// the recordSize set to -1 to get all the data
		int recordSize = -1;
		DBEntryDO result = getList(networkType, fabricDbId, vsanDbId, dbFilter.isGroup(), 0, recordSize, statusFilter,
				sortSqlSuffix, groupFabricFilterSqlSuffix, groupLanFilterSqlSuffix);

		return result.getRowSize();
	}

	/**
	 * Builds the same page that getList returns and renders it as a print report titled "Modules"
	 * with the given column headers.
	 */
	public String printModuleTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
			throws Exception {

		String sortSqlSuffix = getSortStmt(dbFilter);
		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
				dbFilter.getGroupFilterXml());
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
		DBEntryDO dbEntryDO = getList(dbFilter.getNetworkType(), dbFilter.getFabricDbId(), dbFilter.getVsanDbId(),
				dbFilter.isGroup(), startIdx, recordSize, status, sortSqlSuffix, groupFabricFilterSqlSuffix,
				groupLanFilterSqlSuffix);

		return JasperPrintGenerator.getInstance().generatePrintReport("Modules", columnHeader, dbEntryDO);
	}

	/**
	 * Same page as printModuleTable, rendered as an Excel report instead.
	 */
	public String exportModuleTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
			throws Exception {

		String sortSqlSuffix = getSortStmt(dbFilter);

		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
				dbFilter.getGroupFilterXml());
		String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(dbFilter.getGroupFilterXml());
		DBEntryDO dbEntryDO = getList(dbFilter.getNetworkType(), dbFilter.getFabricDbId(), dbFilter.getVsanDbId(),
				dbFilter.isGroup(), startIdx, recordSize, status, sortSqlSuffix, groupFabricFilterSqlSuffix,
				groupLanFilterSqlSuffix);

		return JasperPrintGenerator.getInstance().generateExcelReport("Modules", columnHeader, dbEntryDO);
	}
}
