/*
 * Reads per-switch traffic figures for a chosen interval, either for one fabric or for the fabrics
 * selected by a group filter, and turns each row into a StatisticsDataDO holding raw numbers and
 * display strings. The interval decides the column names and the sort clause, which are
 * substituted into SQL templates loaded through SQLLoader. A scrollable result lets one method
 * either count rows by jumping to the last row or read a page from a start offset. The list, print
 * and export entry points all use that paging method, and print and export hand the page to
 * JasperPrintGenerator.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 *SwitchBandwidthHandler is created to query the average/peak performance statistics for switches.
 */
public class SwitchBandwidthHandler {
	private static SwitchBandwidthHandler _Instance = null;
	private Logger _Log = Logger.getLogger("fms");
	private DateFormat _dateFormat;

	/**
	 * Get the instance of SwitchBandwidthHandler
	 * @return
	 */
	public static SwitchBandwidthHandler getInstance() {
		if (_Instance == null)
			_Instance = new SwitchBandwidthHandler();
		return _Instance;
	}

	/**
	 * private constructor
	 */
	private SwitchBandwidthHandler() {
	}
	
	/**
	 * Get Switch Bandwidth Stat List
	 * @param dbFilter
	 * @param interval
	 * @param startIdx
	 * @param recordSize
	 * @return
	 */
	public ArrayList<StatisticsDataDO> getSwitchBandwidthStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		// Delegates with lengthOnly false, so the list gets filled and the int result, 0 in this
		// mode, is dropped.
		getSwitchBandwidthStatList(records, dbFilter, interval, startIdx, recordSize, false);
		return records;
	}

	
	/**
	 * Get Switch Bandwidth Stat List
	 * @param records receives the fetched records, in the given sort order
	 * @param dbFilter
	 * @param interval
	 * @param startIdx
	 * @param recordSize
	 * @param lengthOnly only count the rows instead of fetching them
	 * @return the row count when lengthOnly is set, otherwise 0
	 */
	public int getSwitchBandwidthStatList(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean lengthOnly) {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			String dbGroupFilterXml = dbFilter.getGroupFilterXml();
			long fabricDbId = dbFilter.getFabricDbId();
			String sql = null;
			// Receive and transmit columns share the base name PerfUtil gives for the interval,
			// with RX or TX appended.
			String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
			String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
			String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
			String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
			String errorCol = PerfUtil.getErrorIntervalColumn(interval);
			String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
			String totalCol = PerfUtil.getTotalIntervalColumn(interval);

			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval);
			int[] indices = { 1, 2, 3, 4, 5, 6, 7, 8 };
			// Entry i replaces placeholder i of the SQL template; the group variant adds a ninth
			// entry carrying the fabric-id filter.
			String[] columns = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, sortString };
			String prefix = "PerformanceAction.";
			
			// A fabric id of -1 selects the group path, where the group XML becomes a fabric-id
			// SQL suffix; only the single-fabric template binds a parameter.
			if (fabricDbId != -1) {
				sql = SQLLoader.getSql(prefix+"SWITCH_BANDWIDTH_FABRIC_STMT", indices, columns);
				// A scroll-insensitive result is needed because the code later calls last() and
				// absolute() on it.
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, fabricDbId);
			} else {
				String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbGroupFilterXml);
				String filterStr = groupFabricFilterSqlSuffix;
				int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
				String[] rep = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, sortString, filterStr };
				sql = SQLLoader.getSql(prefix+"SWITCH_BANDWIDTH_STMT", ind, rep);
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			int operMode = -1;
			// Set start row and page size to select
			rs = SQLLoader.execute(stmt);
			// Counting mode jumps to the last row and returns its 1-based number, which equals the
			// row count; an empty result gives 0.
			if (lengthOnly) {
				rs.last();
				return rs.getRow();
			} else {
				// absolute(startIdx) puts the cursor on row startIdx, so the next() below reads
				// row startIdx+1; with startIdx 20 the page starts at the 21st row, and with 0 the
				// cursor stays before the first row.
				if (startIdx != 0) {
					rs.absolute(startIdx);
				}
				int curIdx = 0;
				while (rs.next()) {
					String fabric = rs.getString(1);
					long swId = rs.getLong(2);
					// Columns are read by position, so the select list of both templates must keep
					// this order.
					double rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
					double tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
					double maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
					double maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
					double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
					double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
					String sw_sys_name = rs.getString(10);
					double rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13));
					int stat_type = rs.getInt(14);			
					
					int vsanId = rs.getInt(11);
					
					Date lastUpdated = rs.getTimestamp(15);
					rs.getBytes(16);
					
					int ns_Type = 0;
					StatisticsDataDO wrapper = null;
					wrapper = new StatisticsDataDO(0L, 0L);
					wrapper.setLastUpdate(lastUpdated.getTime());
					wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
					wrapper.setEntityName(sw_sys_name);
					wrapper.setTitle(sw_sys_name);
					wrapper.setFabric(fabric);
					wrapper.setSwitchDbId(swId);
					wrapper.setPmtype(stat_type);
					wrapper.setLastDayAvgRx(rx);
					wrapper.setLastDayAvgTx(tx);
					wrapper.setLastDayMaxRx(maxRx);
					wrapper.setLastDayMaxTx(maxTx);
					wrapper.setError(errors);
					wrapper.setDiscard(discards);
					wrapper.setRxTx(rxTx);
					
					// NaN becomes "n/a"; other values are truncated toward zero before formatting,
					// so 1234.9 is shown from 1234.
					wrapper.setAvgRxStr(!Double.isNaN(rx) ? DefaultSnmpNumberRenderer.formatLong((long)rx) : "n/a");
					wrapper.setAvgTxStr(!Double.isNaN(tx) ? DefaultSnmpNumberRenderer.formatLong((long)tx) : "n/a");
					wrapper.setMaxRxStr(!Double.isNaN(maxRx) ? DefaultSnmpNumberRenderer.formatLong((long)maxRx) : "n/a");
					wrapper.setMaxTxStr(!Double.isNaN(maxTx) ? DefaultSnmpNumberRenderer.formatLong((long)maxTx) : "n/a");
					wrapper.setErrorStr(!Double.isNaN(errors) ? DefaultSnmpNumberRenderer.formatLong((long)errors) : "n/a");
					wrapper.setDiscardStr(!Double.isNaN(discards) ? DefaultSnmpNumberRenderer.formatLong((long)discards) : "n/a");
					wrapper.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer.formatLong((long)rxTx) : "n/a");
					
					
					if (vsanId != 0) {
						ArrayList<String> l1 = new ArrayList<String>();
						// 12 is the trunked oper mode
						l1.add(vsanId+(operMode == 12 ? " (Trunked)" : ""));
					}
					// The index is 1-based and runs across pages: with startIdx 20 the first
					// record gets 21.
					wrapper.setIndex(curIdx + startIdx + 1);
					records.add(wrapper);
					// The check follows the add, so a recordSize of 0 or less still yields one
					// record before the loop stops.
					if (++curIdx >= recordSize) {
						break;
					}
				}
			}
		} catch (Exception ex) {
			// A failure is logged and the method falls through to return 0, keeping any records
			// added before it.
			_Log.error("failed to get Switch Bandwidth stat", ex);
		} finally {
			try {
				ConnectionManager.returnConnection(con);
				if (stmt != null)
					stmt.close();
				if (rs != null)
					rs.close();
			} catch (Exception ex) {
			}
		}
		return 0;
	}
	
	/**
	 * Counts with startIdx 0 and recordSize 1; the throwaway list stays empty because counting
	 * returns before any row is read.
	 */
	public int getSwitchBandwidthStatDataLength(DbFilterDO dbFilter, String interval) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		return getSwitchBandwidthStatList(records, dbFilter, interval, 0, 1, true);
	}
	
	private synchronized DateFormat getDateFormat() {
		if (_dateFormat == null)
			_dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		// Each caller gets its own clone, so no two callers format through the same
		// SimpleDateFormat object.
		return (DateFormat) _dateFormat.clone();
	}
	
	/**
	 * Maps a display property to its SQL column for the interval; any field not matched falls back
	 * to the total column, as rxTxStr does.
	 */
	private String getSqlSortSuffix(String sortField, String sortType, String interval) {
		StringBuilder sortStr = new StringBuilder();
		if (sortField.equals("avgRxStr")) {
			sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append("RX");
		} else if (sortField.equals("avgTxStr")) {
			sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append("TX");
		} else if (sortField.equals("maxRxStr")) {
			sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append("RX");
		} else if (sortField.equals("maxTxStr")) {
			sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append("TX");
		} else if (sortField.equals("errorStr")) {
			sortStr.append(PerfUtil.getErrorIntervalColumn(interval));
		} else if (sortField.equals("discardStr")) {
			sortStr.append(PerfUtil.getDiscardIntervalColumn(interval));
		} else if (sortField.equals("rxTxStr")) {
			sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
		} else {
			sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
		}
		// Only "ASC" after trimming, in any case, sorts ascending; null or anything else gives
		// DESC, so " asc " yields the column followed by " ASC".
		if (sortType != null && sortType.trim().equalsIgnoreCase("ASC")) {
			sortType = "ASC";
		} else {
			sortType = "DESC";
		}
		sortStr.append(" ").append(sortType);
		return sortStr.toString();
	}
	
	/**
	 * Prints the row count, then the first page of up to 31 records for the "24 Hours" interval
	 * with each title and its update time.
	 */
	public static void main(String[] args) throws Exception {
		GenUtil.loadServerProperties(null);
		DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "Name", "DESC");
		int length = SwitchBandwidthHandler.getInstance().getSwitchBandwidthStatDataLength(dbFilter, "24 Hours");
		System.out.println("length is :" + length);
		ArrayList<StatisticsDataDO> rstList = SwitchBandwidthHandler.getInstance().getSwitchBandwidthStatList(dbFilter, "24 Hours", 0, 31);
		int count = 0;
		for (StatisticsDataDO e : rstList) {
			System.out.println(count++ + " : " + e.getTitle() + " : " + e.getLastUpdateTimeStr());
		}
	}

	/**
	 * Print Switch Bandwidth Stat Table
	 * 
	 * @param dbFilter
	 * @param interval
	 * @param startIdx 
	 * @param recordSize 
	 * @param columnHeader
	 * @return
	 */
	public String printSwitchBandwidthStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader) {
		// Fetches one page and passes it to the print report with the numeric columns aligned
		// right.
		ArrayList<StatisticsDataDO> rstList = SwitchBandwidthHandler.getInstance().getSwitchBandwidthStatList(dbFilter, interval, startIdx, recordSize);

		String title = "Performance Switch Traffic";
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
		return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, columnAlignment, rstList);
	}
	
	/**
	 * Export Switch Bandwidth Stat Table
	 * 
	 * @param dbFilter
	 * @param interval
	 * @param startIdx 
	 * @param recordSize 
	 * @param columnHeader
	 * @return
	 */
	public String exportSwitchBandwidthStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader) {
		ArrayList<StatisticsDataDO> rstList = SwitchBandwidthHandler.getInstance().getSwitchBandwidthStatList(dbFilter, interval, startIdx, recordSize);

		String title = "Performance Switch Traffic";
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);

		// Replace to raw data object property name
		boolean unitlessFlag = true;
		// Unitless export defaults to true when export.unitless is absent; when present,
		// Boolean.getBoolean reads that same property, so only "true", in any case, keeps it on.
		String export_unitless = System.getProperties().getProperty("export.unitless");
		if (export_unitless != null) {
			unitlessFlag = Boolean.getBoolean("export.unitless");
		} 
		String export_unit = System.getProperties().getProperty("export.unit");
		// Unitless mode swaps the string columns for raw numeric properties, e.g. avgRxStr becomes
		// lastDayAvgRx; otherwise a set export.unit converts the records through DisplayUtil and
		// the headers stay as given.
		if (unitlessFlag) {
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr", "lastDayAvgRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr", "lastDayAvgTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr", "rxTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr", "lastDayMaxRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr", "lastDayMaxTx");
		} else if (export_unit != null) {
			DisplayUtil.convertToExportUnit(rstList, export_unit);
		}
		
		// Builds the Excel output from the possibly rewritten headers and records.
		return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, columnAlignment, rstList);
	}
}
