/*
 * Builds paged performance-statistics rows for end-device ports and hands them to the UI, print
 * and spreadsheet export paths. getEndDeviceStatListWithVsan does the core work. It loads a SQL
 * template filled with interval-specific columns, a port-type predicate and a license filter, then
 * appends parsed id, group and column filters, an optional throughput band and an ORDER BY. It
 * walks the scrollable result from startIdx, caps traffic at port speed, derives utilization
 * percentages and fills one StatisticsDataDO per row. The list, length, print and export methods
 * all call it; they share the singleton's sort-direction flag and a lazily built date format that
 * is cloned for each use. getInterfacePmData and getDataInEnclosure separately read rrd references
 * and sum chart data.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.pm.PmChart;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EndDeviceStatHandler {

	/**
	 * Values accepted as the asked argument: storage values limit rows to STAT.TYPE=4 and host
	 * values to STAT.TYPE=3, while any other value, such as ALL_PORTS or PORT_GROUPS, keeps both
	 * types.
	 */
	public static final String PORT_GROUPS = "Port Groups";
	public static final String STORAGE_ENCLOSURES = "Storage Enclosures";
	public static final String HOST_ENCLOSURES = "Host Enclosures";
	public static final String ALL_PORTS = "All Ports";
	public static final String STORAGE_PORTS = "Storage Ports";
	public static final String HOST_PORTS = "Host Ports";

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static EndDeviceStatHandler _Instance = null;
	private Logger _Log = Logger.getLogger("fms");
	private DateFormat _dateFormat;
	private Map<String, String> _Name2SqlHash;
	/**
	 * Filled only by initSqlSortSuffix and passed to WebUtil.getColFilterSql, which turns the
	 * filter's column filters into SQL.
	 */
	private Map<String, String> _FilterHash;
	/**
	 * Read by entityNameComparator and set from the filter just before each in-memory sort, so the
	 * direction is instance state shared by all callers rather than a per-call value.
	 */
	private boolean sortAsc = true;

	public static EndDeviceStatHandler getInstance() {
		if (_Instance == null)
			_Instance = new EndDeviceStatHandler();
		return _Instance;
	}

	private EndDeviceStatHandler() {
		_Name2SqlHash = new HashMap<String, String>();
		_FilterHash = new HashMap<String, String>();
		initSqlSortSuffix();
	}

	/**
	 * Returns one page of at most recordSize rows following row startIdx; calculateLimit
	 * additionally fills exceedPct for each row from PerfUtil.
	 */
	public ArrayList<StatisticsDataDO> getEndDeviceStatList(DbFilterDO dbFilter, String asked, String interval, int startIdx, int recordSize, boolean calculateLimit) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		getEndDeviceStatListWithVsan(records, dbFilter, asked, interval, startIdx, recordSize, false, calculateLimit);
		return records;
	}

	/**
	 * Fills records and returns its size, or, when lengthOnly is true, returns the total number of
	 * matching rows without building any record.
	 */
	public int getEndDeviceStatListWithVsan(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter, String asked, String interval, int startIdx, int recordSize,
			boolean lengthOnly, boolean calculateLimit) {
		Connection con = null;
		PreparedStatement stmt = null;
		PreparedStatement infoStmt = null;
		ResultSet rs = null;
		ResultSet rsInfo = null;

		String filterStr = "";

		// A filter such as '12&34' becomes ' AND STAT.SRC_ID=12 AND STAT.DEST_ID=34'; a filter
		// without '&' adds no id restriction.
		if (dbFilter.getFilterStr() != null && dbFilter.getFilterStr().contains("&")) {
			// ids are parsed as numbers so the filter cannot alter the query
			try {
				filterStr = " AND STAT.SRC_ID=" + Long.parseLong(dbFilter.getFilterStr().split("&")[0].trim()) + " AND STAT.DEST_ID="
						+ Long.parseLong(dbFilter.getFilterStr().split("&")[1].trim());
			} catch (NumberFormatException ex) {
				_Log.error("EndDeviceStatHandler error", ex);
				// Non-numeric ids end the call before any query runs, returning the size of
				// records as it was passed in.
				return records.size();
			}
		}

		String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
		String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash);
		// Group fabric ids and column filters are appended after the id filter, so all of them
		// land between the template text and the ordering.
		filterStr += groupFabricFilterSqlSuffix + colFilterSqlSuffix;

		String suffix = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval);
		// With no sort field, rows are ordered by total Rx+Tx descending, wrapped by getNanVL,
		// with the fabric name breaking ties.
		if (suffix == null) {
			suffix = " ORDER BY " + PersistentHelper.getHelper().getNanVL("STAT.TOTAL_RXTX") + " DESC, FABRIC.NAME ASC";
		} else {
			suffix = " ORDER BY " + suffix;
		}
		// The throughput band is prepended to the ORDER BY text, which keeps its AND condition
		// ahead of the ordering in the final SQL; a negative filter id skips it.
		if (dbFilter.getFilterId() >= 0) {
			suffix = getThroughputSql(dbFilter.getFilterId()) + suffix;
		}

		try {
			con = ConnectionManager.getConnection();
			String sql = null;
			String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
			String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
			String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
			String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
			String errorCol = PerfUtil.getErrorIntervalColumn(interval);
			String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
			String totalCol = PerfUtil.getTotalIntervalColumn(interval);
			// The port-type predicate fills a template slot just like a column name; the OR form
			// is used for every asked value other than the storage and host ones.
			String typeCol = " ( STAT.TYPE=3)OR (STAT.TYPE=4) ";
			if (asked.equals(STORAGE_PORTS) || asked.equals(STORAGE_ENCLOSURES)) {
				typeCol = " (STAT.TYPE=4) ";
			} else if (asked.equals(HOST_PORTS) || asked.equals(HOST_ENCLOSURES)) {
				typeCol = " (STAT.TYPE=3) ";
			}
			int[] indices = new int[] { 1, 2, 3, 4, 5, 6, 7, 8 };
			String[] columns = new String[] { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, typeCol };

			String prefix = "PerformanceAction.";
			String roleFilter = "FABRIC.LICENSE_ID > 1 ";
			int[] ind = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 99 };
			// ind and rep are paired by position: slots 1 to 8 take the interval columns and the
			// type predicate, and slot 99 takes the license filter. Both arrays must keep the same
			// length and order.
			String[] rep = new String[] { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, typeCol, roleFilter };
			sql = SQLLoader.getSql(prefix + "END_DEVICE_STAT_VSAN_STMT", ind, rep);
			// A scroll-insensitive cursor is needed because rs.last for the length and rs.absolute
			// for paging both move freely through the rows.
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + filterStr + suffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			long sTime = System.currentTimeMillis();

			rs = SQLLoader.execute(stmt);

			// rs.last followed by getRow gives the row count, or 0 when the query matches nothing;
			// the finally block still closes the statement and connection.
			if (lengthOnly) {
				rs.last();
				return rs.getRow();
			}

			sTime = System.currentTimeMillis();
			long eTime = System.currentTimeMillis();

			_Log.info("vsan info query time: " + (eTime - sTime));

			int noOfRecords = 0;
			// absolute(startIdx) puts the cursor on row startIdx, so the next call reads row
			// startIdx+1; for 0 the cursor already sits before the first row.
			if (startIdx != 0) {
				rs.absolute(startIdx);
			}
			int curIdx = 0;
			// Columns are read by fixed position, so the template's select list must keep this
			// order; columns 12, 16, 17, 20, 21, 24 and 27 are not read here.
			while (rs.next()) {
				String fabric = rs.getString(1);
				long srcId = rs.getLong(2);
				long dstId = rs.getLong(3);
				double rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
				double tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
				double maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
				double maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));

				double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
				double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
				// Speed is kept as the column value divided by ten. Utilization, the cap and the
				// threshold limit use this divided value, and only the speed string multiplies it
				// back.
				long speed = rs.getLong(10) / 10;
				rs.getLong(11);
				String rrd = rs.getString(13);
				String name = "Unknown";
				byte[] srcWwn = rs.getBytes(15);
				String src = null;
				if (src == null) {
					src = rs.getString(14);
				}
				double rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));
				int paramType = rs.getInt(19);
				long switchId = rs.getLong(22);
				long enclosureId = rs.getLong(23);
				Date lastUpdated = rs.getTimestamp(25);
				String switchName = rs.getString(26);
				String alias = rs.getString(28);
				String portName = rs.getString(29);
				long fid = rs.getLong(30);
				// The display name is the alias, or the port name when the alias is null, and it
				// replaces the value read from column 14.
				alias = (alias == null) ? portName : alias;
				src = alias;
				long vfcBindIfIndex = rs.getLong(31);
				String ifName = rs.getString(32);
				int modelType = rs.getInt(33);
				int vsanId = rs.getInt(34);
				int rxUtil = -1;
				int txUtil = -1;
				int pRxUtil = -1;
				int pTxUtil = -1;

				StatisticsDataDO wrapper = null;

				double tp = (Double.isNaN(rxTx)) ? 0 : rxTx;

				// fall back to the WWPN when there is no display name
				src = (src != null && !"".equals(src)) ? src : DisplayUtil.getWwn(srcWwn).toString();
				wrapper = new StatisticsDataDO(srcId, dstId);
				noOfRecords++;
				if (src != null) {
					name = src;
				}

				if (speed == 0 && FRUConstants.isN5K(modelType)) {
					// N5K ports without a reported speed are treated as 1G
					speed = 100000000;
				}

				// A zero or negative speed leaves all four utilization values at -1 and the
				// traffic uncapped. Example: rx 30,000,000 at speed 100,000,000 gives rxUtil 30,
				// while rx 150,000,000 is first capped to 100,000,000 and gives 100. NaN traffic
				// passes the cap unchanged and maps to -1.
				if (speed > 0) {
					rx = capTrafficWithSpeed(rx, speed);
					tx = capTrafficWithSpeed(tx, speed);
					maxRx = capTrafficWithSpeed(maxRx, speed);
					maxTx = capTrafficWithSpeed(maxTx, speed);

					rxUtil = (!Double.isNaN(rx)) ? (int) ((rx / speed) * 100) : -1;
					txUtil = (!Double.isNaN(tx)) ? (int) ((tx / speed) * 100) : -1;
					pRxUtil = (!Double.isNaN(maxRx)) ? (int) ((maxRx / speed) * 100) : -1;
					pTxUtil = (!Double.isNaN(maxTx)) ? (int) ((maxTx / speed) * 100) : -1;
				}

				// The timestamp from column 25 is dereferenced directly, so a null value throws
				// here and the outer catch ends the page.
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
				wrapper.setFabric(fabric);
				// The last-day fields are set for every interval, and the switch below also copies
				// the same values into the week, month or year fields. As a result lastDay* always
				// holds the requested interval's values, and these are the fields the unitless
				// export columns read.
				wrapper.setLastDayAvgRx(rx);
				wrapper.setLastDayAvgTx(tx);
				wrapper.setLastDayMaxRx(maxRx);
				wrapper.setLastDayMaxTx(maxTx);
				// formatSpeed receives the original column value again. Example: 400000000 is
				// read, stored as 40000000 and formatted from 400000000. A speed of zero is shown
				// as n/a instead.
				wrapper.setSpeedStr(DisplayUtil.formatSpeed(speed * 10));
				if (speed == 0) {
					wrapper.setSpeedStr("n/a");
				}
				wrapper.setVsanStrForEP(String.valueOf(vsanId));
				// NaN statistics become the text n/a; other values are truncated to a long before
				// formatting.
				wrapper.setAvgRxStr(!Double.isNaN(rx) ? DefaultSnmpNumberRenderer.formatLong((long) rx) : "n/a");
				wrapper.setAvgTxStr(!Double.isNaN(tx) ? DefaultSnmpNumberRenderer.formatLong((long) tx) : "n/a");
				wrapper.setMaxRxStr(!Double.isNaN(maxRx) ? DefaultSnmpNumberRenderer.formatLong((long) maxRx) : "n/a");
				wrapper.setMaxTxStr(!Double.isNaN(maxTx) ? DefaultSnmpNumberRenderer.formatLong((long) maxTx) : "n/a");
				wrapper.setErrorStr(!Double.isNaN(errors) ? DefaultSnmpNumberRenderer.formatLong((long) errors) : "n/a");
				wrapper.setDiscardStr(!Double.isNaN(discards) ? DefaultSnmpNumberRenderer.formatLong((long) discards) : "n/a");
				wrapper.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx) : "n/a");
				wrapper.setRxTx(rxTx);
				wrapper.setEnclDbId(enclosureId);

				if (interval != null) {
					if (interval.equals("24 Hours")) {
						wrapper.setLastDayAvgRx(rx);
						wrapper.setLastDayAvgTx(tx);
						wrapper.setLastDayMaxRx(maxRx);
						wrapper.setLastDayMaxTx(maxTx);
					} else if (interval.equals("Week")) {
						wrapper.setLastWeekAvgRx(rx);
						wrapper.setLastWeekAvgTx(tx);
						wrapper.setLastWeekMaxRx(maxRx);
						wrapper.setLastWeekMaxTx(maxTx);
					} else if (interval.equals("Month")) {
						wrapper.setLastMonthAvgRx(rx);
						wrapper.setLastMonthAvgTx(tx);
						wrapper.setLastMonthMaxRx(maxRx);
						wrapper.setLastMonthMaxTx(maxTx);
					} else if (interval.equals("Year")) {
						wrapper.setLastYearAvgRx(rx);
						wrapper.setLastYearAvgTx(tx);
						wrapper.setLastYearMaxRx(maxRx);
						wrapper.setLastYearMaxTx(maxTx);
					}
				}

				wrapper.setSpeed(speed);
				wrapper.setTitle(name);
				wrapper.setEntityName(name);
				wrapper.setPmtype(paramType);
				wrapper.setRrdFile(rrd);
				wrapper.setFid(fid);
				// Indexes are 1-based and continue from the page start, e.g. startIdx 20 numbers
				// the rows 21, 22 and onward.
				wrapper.setIndex(curIdx + startIdx + 1);
				if (switchName != null) {
					wrapper.setSwIfName(switchName + " " + ifName);
				} else {
					wrapper.setSwIfName(ifName);
				}
				wrapper.setBindEntityName("");
				wrapper.setBindRrdFile("");
				// -1 means no bound interface
				if (vfcBindIfIndex != -1L) {
					// The bound interface is looked up with a separate statement on the same
					// connection for each row that has one. If several rows match, the last
					// non-null name and rrd file win. A failure here is logged, and the record is
					// still added with empty bind fields.
					PreparedStatement bind_stmt = null;
					ResultSet bind_rs = null;
					try {
						String bind_sql = "SELECT SP.IF_NAME, SP.IF_TYPE, STAT.RRD_FILE FROM SWITCH_PORT SP, STATISTICS STAT WHERE (STAT.SRC_ID=SP.ID) AND (SP.IF_INDEX=?) AND (SP.SWITCH_ID=?)";
						bind_stmt = PersistentHelper.getHelper().getPreparedStmt(con, bind_sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

						bind_stmt.setLong(1, vfcBindIfIndex);
						bind_stmt.setLong(2, switchId);

						bind_rs = SQLLoader.execute(bind_stmt);
						while (bind_rs.next()) {
							String bind_ifName = bind_rs.getString(1);
							String bind_rrd = bind_rs.getString(3);
							if (bind_ifName != null) {
								wrapper.setBindEntityName(switchName + " " + bind_ifName);
							}
							if (bind_rrd != null) {
								wrapper.setBindRrdFile(bind_rrd);
							}
						}
					} catch (Exception ex) {
						_Log.error("EndDeviceStatHandler error In Binding Stmt", ex);
					} finally {
						DbUtil.close(bind_rs);
						DbUtil.close(bind_stmt);
					}
				}
				// The high-water mark is read from shared collection metadata on every row, so all
				// rows on a page carry the same threshold.
				int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
				wrapper.setHighThreshold(threshold);
				wrapper.setRxUtil(rxUtil);
				wrapper.setTxUtil(txUtil);
				wrapper.setpRxUtil(pRxUtil);
				wrapper.setpTxUtil(pTxUtil);
				if (calculateLimit) {
					// Only STORAGE_PORTS selects PM type 4; every other asked value, storage
					// enclosures included, uses 3.
					int pmType = 3;
					if (asked.equals(STORAGE_PORTS)) {
						pmType = 4;
					}
					// speed * threshold / 100 is computed in long arithmetic before widening to
					// double, e.g. speed 40000000 and threshold 80 give 32000000.
					double limit = speed * threshold / 100;
					double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, pmType, (int) fid, 1, limit);
					wrapper.setExceedPct(exceedPct);
				}
				records.add(wrapper);

				// Stops once recordSize rows have been added; a recordSize of 0 or less still adds
				// one row, because the check comes after the add.
				if (++curIdx >= recordSize) {
					break;
				}
			}
			eTime = System.currentTimeMillis();
			_Log.info("Real query time: " + (eTime - sTime));
		} catch (SQLException ex) {
			_Log.error("EndDeviceStatHandler error", ex);
		} catch (Exception ex) {
			_Log.error("EndDeviceStatHandler error", ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(rsInfo);
			DbUtil.close(infoStmt);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		// Re-sort the results if the SortField is entityName as sql query does
		// not order queries by this field
		if (records.size() > 0 && "entityName".equals(dbFilter.getSortField())) {
			// Any sort type other than exactly ASC sorts descending here, whereas the SQL path
			// accepts asc in any letter case.
			sortAsc = "ASC".equals(dbFilter.getSortType()) ? true : false;
			Collections.sort(records, entityNameComparator);
			// After the in-memory sort the indexes are renumbered from 1, so they no longer carry
			// the startIdx offset.
			resetIndexForRecords(records);

		}
		return records.size();
	}

	/**
	 * Get only the rrdFile name and type from the statistics table for a given
	 * Interface primaryKey
	 * 
	 * @param interfaceDbId
	 * @return NameValueDO[]
	 */
	public NameValueDO[] getInterfacePmData(long interfaceDbId) throws Exception {
		// Each statistics row where the interface is source or destination yields two entries in a
		// fixed order, rrdFile and then pmType as text, with the oldest update first. Errors are
		// only logged, so a failure returns whatever entries were gathered, and no match returns
		// an empty array.
		ArrayList<NameValueDO> pmData = new ArrayList<NameValueDO>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			// reading only the rrdFile and type from STATISTICS table
			String sql = "SELECT  STAT.rrd_File, STAT.type from STATISTICS STAT WHERE STAT.SRC_ID = ? OR STAT.DEST_ID = ? ORDER BY STAT.last_update_time";
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, interfaceDbId);
			stmt.setLong(2, interfaceDbId);

			rs = SQLLoader.execute(stmt);
			while (rs.next()) {
				String rrdFile = rs.getString(1);
				int pmType = rs.getInt(2);
				pmData.add(new NameValueDO("rrdFile", rrdFile));
				pmData.add(new NameValueDO("pmType", "" + pmType));
			}
		} catch (Exception ex) {
			_Log.warn(ex);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return pmData.toArray(new NameValueDO[0]);
	}

	/**
	 * Sums chart data across every rrd file of an enclosure. Columns 0 and 1 are added up per
	 * sample, while columns 2 to 4 take the values of the last file processed. When the enclosure
	 * has no rrd entries, the thrown exception is caught and only logged, so the method returns
	 * null.
	 */
	public double[][] getDataInEnclosure(long encId, int pmType, int chartType) throws Exception {
		double[][] totalStats = null;
		double[][] stats = null;

		PMRif pmRif;
		long[] interval = null;
		try {
			interval = PmChart.getInterval(chartType, -1, -1);
			// rrdFid:one fid may have more than one rrd files, but each rrd
			// file will have only one fid
			List<String> rrdList = HostEnclHandler.getInstance().getRrd(encId, pmType);
			for (String rrdFidStr : rrdList) {
				// Each entry has the form 'rrdFile;fid', e.g. 'a.rrd;5' reads a.rrd through the PM
				// handler of fabric 5.
				String rstArr[] = (rrdFidStr.split(";"));
				String rrdFile = rstArr[0];
				int fid = Integer.parseInt(rstArr[1]);
				pmRif = ClusterProcessor.getInstance().getPMByPK(new FabricPK(fid));
				// A pmType of 12 passes 3 as the type argument to getPmChartData; any other pmType
				// passes 4.
				stats = pmRif.getPmChartData(rrdFile, (pmType == 12) ? 3 : 4, chartType);
				if (totalStats == null) {
					// The sum array is sized by the first file's sample count, with five columns
					// per sample.
					totalStats = new double[stats.length][5];
				}
				for (int i = 0; i < stats.length; i++) {
					totalStats[i][0] += stats[i][0];
					totalStats[i][1] += stats[i][1];
					totalStats[i][2] = stats[i][2];
					totalStats[i][3] = stats[i][3];
					totalStats[i][4] = stats[i][4];
				}
			}

			if (totalStats == null || totalStats.length == 0) {
				throw new Exception("No chart data found");
			}

			StatDO[] statArr = new StatDO[totalStats.length];
			for (int i = 0; i < totalStats.length; i++) {
				statArr[i] = new StatDO(totalStats[i][0], totalStats[i][1], totalStats[i][2]);
			}

		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		}
		return totalStats;
	}

	/**
	 * Assigns 1-based positions in the list's current order.
	 */
	private void resetIndexForRecords(ArrayList<StatisticsDataDO> records) {
		for (int i = 0; i < records.size(); i++) {
			StatisticsDataDO sdo = records.get(i);
			sdo.setIndex(i + 1);
		}
	}

	/**
	 * NaN is never greater than speed, so NaN traffic comes back unchanged.
	 */
	private double capTrafficWithSpeed(double traffic, long speed) {
		double ret = traffic;
		if (traffic > speed){
			ret = speed;
		}
		return ret;
	}

	/**
	 * Returns the full match count by running the main query in length-only mode, where startIdx
	 * and recordSize have no effect.
	 */
	public int getEndDeviceStatDataLength(DbFilterDO dbFilter, String asked, String interval) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		return getEndDeviceStatListWithVsan(records, dbFilter, asked, interval, 0, 1, true, false);
	}

	/**
	 * Returns a clone of the shared formatter on each call because SimpleDateFormat holds mutable
	 * state; synchronized guards both the lazy creation and the clone.
	 */
	private synchronized DateFormat getDateFormat() {
		if (_dateFormat == null) {
			_dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		}
		return (DateFormat) _dateFormat.clone();
	}

	private void initSqlSortSuffix() {
		_Name2SqlHash.put("displayName", " ORDER BY NPORTS.ALIAS ");
		_Name2SqlHash.put("Name", " ORDER BY NPORTS.ALIAS ");
		_Name2SqlHash.put("enclosure", " ORDER BY ENC.NAME ");
		_Name2SqlHash.put("Enclosure", " ORDER BY ENC.NAME ");
		_FilterHash.put("vsanStrForEP", " vsan.vsan_id = ");
	}

	/**
	 * Builds the ORDER BY body without the keyword; a null or empty field gives null, so the
	 * caller uses its default order. Traffic columns are wrapped with getNanVL, and the interval
	 * chooses which column set is used. Unknown fields fall back to the total column without the
	 * wrapper.
	 */
	private String getSqlSortSuffix(String sortField, String sortType, String interval) {
		if (sortField == null || sortField.equals("")) {
			return null;
		}

		if (sortType != null && "ASC".equalsIgnoreCase(sortType.trim())) {
			sortType = "ASC";
		} else {
			sortType = "DESC";
		}
		StringBuilder sortStr = new StringBuilder();
		if (sortField.equals("avgRxStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "RX"));
		} else if (sortField.equals("avgTxStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "TX"));
		} else if (sortField.equals("maxRxStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "RX"));
		} else if (sortField.equals("maxTxStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "TX"));
		} else if (sortField.equals("errorStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getErrorIntervalColumn(interval)));
		} else if (sortField.equals("discardStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getDiscardIntervalColumn(interval)));
		} else if (sortField.equals("rxTxStr")) {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));
		} else if (sortField.equals("speedStr")) {
			// to sort for speed column
			sortStr.append("SP.IF_SPEED");
		} else if (sortField.equals("entityName")) {
			// sorting for name field of end device table
			sortStr.append("END_PORT.ALIAS");
		} else if (sortField.equals("swIfName")) {
			// Handling nested field to the case where switch names are equal
			// sorting for switch name and switch port
			sortStr.append("SWITCH.SYS_NAME " + sortType + ", SP.DISPLAY_NAME " + sortType);
		} else if (sortField.equals("rxUtil")) {
			sortStr.append("RX_UTIL");
		} else if (sortField.equals("txUtil")) {
			sortStr.append("TX_UTIL");
		} else if (sortField.equals("pRxUtil")) {
			sortStr.append("PEAK_RX_UTIL");
		} else if (sortField.equals("pTxUtil")) {
			sortStr.append("PEAK_TX_UTIL");
		} else {
			sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
		}
		// swIfName already carries the direction on both of its columns, so it is the only field
		// that skips this append. Example: maxTxStr with asc yields the wrapped max Tx column
		// followed by ' ASC'.
		if (!sortField.equals("swIfName")) {
			sortStr.append(" ").append(sortType);
		}

		return sortStr.toString();
	}

	/**
	 * Maps a band index to a range on stat.total_rxtx in multiples of one million: 0 is [0,
	 * 10,000,000), 2 is [20,000,000, 40,000,000) and 5 is 100,000,000 and above. Any other index
	 * adds nothing.
	 */
	private String getThroughputSql(int idx) {
		String sql = "";
		double mbyte = 1000000;
		switch (idx) {
		case 0:
			return " AND (stat.total_rxtx >= 0 and stat.total_rxtx < " + (long) (10 * mbyte) + ") ";
		case 1:
			return " AND (stat.total_rxtx >= " + (long) (10 * mbyte) + " and stat.total_rxtx < " + (long) (20 * mbyte) + ") ";
		case 2:
			return " AND (stat.total_rxtx >= " + (long) (20 * mbyte) + " and stat.total_rxtx < " + (long) (40 * mbyte) + ") ";
		case 3:
			return " AND (stat.total_rxtx >= " + (long) (40 * mbyte) + " and stat.total_rxtx < " + (long) (60 * mbyte) + ") ";
		case 4:
			return " AND (stat.total_rxtx >= " + (long) (60 * mbyte) + " and stat.total_rxtx < " + (long) (100 * mbyte) + ") ";
		case 5:
			return " AND (stat.total_rxtx >= " + (long) (100 * mbyte) + ") ";
		}
		return sql;
	}

	/**
	 * Runs the handler on its own after loading server properties: it prints the count and first
	 * ten storage rows, then the first ten host rows, all for the 24 Hours interval.
	 */
	public static void main(String[] args) throws Exception {
		GenUtil.loadServerProperties(null);

		DbFilterDO dbFilter = new DbFilterDO(-1, -1, "Name", "DESC");
		dbFilter.setSortField("rxTxStr");
		System.out.println("*********get storage ************ :");
		int length = getInstance().getEndDeviceStatDataLength(dbFilter, EndDeviceStatHandler.STORAGE_PORTS, "24 Hours");
		System.out.println("length is : " + length);
		ArrayList<StatisticsDataDO> rstList = getInstance().getEndDeviceStatList(dbFilter, EndDeviceStatHandler.STORAGE_PORTS, "24 Hours", 0, 10, true);
		int count = 0;
		for (StatisticsDataDO e : rstList) {
			System.out.println((count++) + " : " + e.getRxTxStr() + ":" + e.getEntityName() + " : " + e.getLastUpdateTimeStr() + ":" + e.getRrdFile() + ":"
					+ e.getFid() + ":" + e.getPmtype());
		}
		System.out.println("*********get host ************ :");
		length = getInstance().getEndDeviceStatDataLength(dbFilter, EndDeviceStatHandler.HOST_PORTS, "24 Hours");
		rstList = getInstance().getEndDeviceStatList(dbFilter, EndDeviceStatHandler.HOST_PORTS, "24 Hours", 0, 10, true);
		count = 0;
		for (StatisticsDataDO e : rstList) {
			System.out.println((count++) + " : " + e.getRxTxStr() + ":" + e.getEntityName() + " : " + e.getLastUpdateTimeStr() + ":" + e.getRrdFile() + ":"
					+ e.getFid() + ":" + e.getPmtype());
		}
	}

	/**
	 * Print report for one page. The title tells apart only storage and host ports, so enclosure
	 * requests are titled All Ports. Utilization columns are renamed to their string fields before
	 * the report is generated.
	 */
	public String printEndDeviceStatTable(DbFilterDO dbFilter, String asked, String interval, int startIdx, int recordSize, String[] columnHeader) {
		ArrayList<StatisticsDataDO> rstList = getInstance().getEndDeviceStatList(dbFilter, asked, interval, startIdx, recordSize, false);
		String title = "Performance All Ports";
		if (asked.equals(EndDeviceStatHandler.STORAGE_PORTS)) {
			title = "Performance Storage Ports";
		} else if (asked.equals(EndDeviceStatHandler.HOST_PORTS)) {
			title = "Performance Host Ports";
		}

		// Numeric columns are right-aligned, keyed by their header text.
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("VSAN", HorizontalAlign.RIGHT);
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
		return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, columnAlignment, rstList);
	}

	public String exportEndDeviceStatTable(DbFilterDO dbFilter, String asked, String interval, int startIdx, int recordSize, String[] columnHeader) {
		ArrayList<StatisticsDataDO> rstList = getInstance().getEndDeviceStatList(dbFilter, asked, interval, startIdx, recordSize, false);
		String title = "Performance All Ports";
		if (asked.equals(EndDeviceStatHandler.STORAGE_PORTS)) {
			title = "Performance Storage Ports";
		} else if (asked.equals(EndDeviceStatHandler.STORAGE_ENCLOSURES)) {
			title = "Performance Storage Enclosure";
		} else if (asked.equals(EndDeviceStatHandler.HOST_PORTS)) {
			title = "Performance Host Ports";
		} else if (asked.equals(EndDeviceStatHandler.HOST_ENCLOSURES)) {
			title = "Performance Host Enclosure";
		}

		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("VSAN", HorizontalAlign.RIGHT);
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil", "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil", "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
		// Unitless export is the default. Setting export.unitless to any value other than true, in
		// any letter case, turns it off, because Boolean.getBoolean reads the property again.
		boolean unitlessFlag = true;
		String export_unitless = System.getProperties().getProperty("export.unitless");
		if (export_unitless != null) {
			unitlessFlag = Boolean.getBoolean("export.unitless");
		}
		String export_unit = System.getProperties().getProperty("export.unit");

		// Unitless mode swaps formatted string columns for raw numeric fields, e.g. avgRxStr for
		// lastDayAvgRx, which holds the requested interval's value; speed then exports the stored
		// value, the column value divided by ten. Otherwise rows are converted to export.unit when
		// that property is set.
		if (unitlessFlag) {
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "speedStr", "speed");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr", "lastDayAvgRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr", "lastDayAvgTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr", "rxTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr", "lastDayMaxRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr", "lastDayMaxTx");
		} else if (export_unit != null) {
			DisplayUtil.convertToExportUnit(rstList, export_unit);
		}
		return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, columnAlignment, rstList);
	}

	/**
	 * Orders records by entity name, ascending or descending per sortAsc.
	 */
	private Comparator<StatisticsDataDO> entityNameComparator = new Comparator<StatisticsDataDO>() {

		@Override
		public int compare(StatisticsDataDO o1, StatisticsDataDO o2) {
			// Null records sort first when ascending and last when descending. Entity names are
			// compared with String.compareTo, so letter case matters and a null name throws.
			int tmp = sortAsc ? 1 : -1;
			if (o1 == null && o2 == null) {
				return 0;
			} else if (o1 == null && o2 != null) {
				return -1 * tmp;
			} else if (o2 == null && o1 != null) {
				return 1 * tmp;
			} else if (o1 == o2) {
				return 0;
			} else {
				return tmp * (o1.getEntityName().compareTo(o2.getEntityName()));

			}
		}

	};

}
