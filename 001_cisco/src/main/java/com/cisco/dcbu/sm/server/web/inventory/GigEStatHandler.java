/*
 * Builds per-interface Ethernet performance rows for SAN, LAN or both ("Data Center") from the
 * database and feeds them to printable and Excel reports. Each row becomes a StatisticsDataDO
 * holding traffic clamped to link speed, utilization percentages and "n/a" display strings. The
 * single shared instance stores the SAN and LAN row counts, so getGigEStatDataLength must run
 * first with the same filter and interval: getGigEStatList uses the stored SAN count to split one
 * page across the SAN and LAN queries and to number LAN rows after SAN ones. Each list method
 * takes a connection from ConnectionManager, picks an SQL template, fills in interval-specific
 * columns and a sort suffix from getSqlSortSuffix, and pages through a scrollable result set.
 * getFcipStats runs one statistics lookup per FCIP row, and getTopLanEthernetStatList reads the
 * LAN query without Vlan interfaces.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.pm.PmCollect;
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

public class GigEStatHandler {
	// Singleton instance
	private static GigEStatHandler _Instance = null;

	/**
	 * Errors inside the query methods' try blocks are logged here and then swallowed, so callers
	 * get an empty or partial list, or a count of 0, instead of an exception.
	 */
	private Logger _Log = Logger.getLogger("fms");
	
	// date formatter
	private DateFormat _dateFormat;
	/**
	 * SAN row count from the last getGigEStatDataLength call whose filter included SAN;
	 * getGigEStatList and getLanEthernetStatList read it to split and number pages, so it must
	 * match the current filter and interval. Since the handler is one shared instance, a count for
	 * another filter changes it for every caller.
	 */
	private int sanDataLength;
    /**
     * LAN row count stored by getGigEStatDataLength whenever the filter includes LAN.
     */
    private int lanDataLength;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards; the
	 * private constructor leaves this as the only way to obtain one.
	 */
	public static GigEStatHandler getInstance() {
		if (_Instance == null) {
			_Instance = new GigEStatHandler();
		}
		return _Instance;
	}
	
	private GigEStatHandler() { }
	
	/**
	 * Converts an interface index to a name with the converter matching the switch type: N5K types
	 * are checked first, then codes 601, 606 and 773, and 843 map to their own converters, and
	 * every other type uses the generic conversion.
	 */
	public String ifIndexToName(int index, int switchType) {
		if(FRUConstants.isN5K(switchType)) {
			return IfIndexUtil.ifIndexToNameForN5K(index, switchType);
		}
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
	 * "Data Center" runs both count queries and returns their sum, "SAN" or "LAN" runs one, and
	 * any other type returns 0 without touching the stored counts. Example: 25 SAN rows and 40 LAN
	 * rows give 65 for Data Center and leave 25 in sanDataLength.
	 */
	public int getGigEStatDataLength(DbFilterDO dbFilter, String interval) {

		int totalLength = 0;
		if (dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("SAN")) {
			sanDataLength = getSanGigEStatDataLength(dbFilter, interval);
			totalLength += sanDataLength;
		}
		if (dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("LAN")) {
			lanDataLength = getLanEthernetStatDataLength(dbFilter, interval);
			totalLength += lanDataLength;
		}
		return totalLength;
	}
	
	/**
	 * Returns one page of rows, startIdx being the zero-based position of the first row and
	 * recordSize the page size. For "Data Center" the combined order is all SAN rows followed by
	 * all LAN rows, split using sanDataLength; both underlying queries run with calculateLimit
	 * false.
	 */
	public ArrayList<StatisticsDataDO> getGigEStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean calculateLimit) { 
		
		String networkType = dbFilter.getNetworkType(); 
                ArrayList<StatisticsDataDO> totalList = new ArrayList<StatisticsDataDO>();

		int sanStartIdx = 0;
		int lanStartIdx = 0;
		int sanRecordSize = 0;
		int lanRecordSize = 0;
		
		if (networkType != null  && networkType.equals("Data Center")) {

			// The page starts inside the SAN rows. If it also ends inside them only SAN is read;
			// otherwise SAN supplies the rest of its rows and LAN fills the remainder from its
			// first row. Example: 25 SAN rows, startIdx 20, size 10 gives SAN rows 20–24 and LAN
			// rows 0–4. Ending exactly at the SAN end (startIdx 15, size 10) gives lanRecordSize
			// 0, which the LAN method answers with an immediate return.
			if (startIdx < sanDataLength) {
				sanStartIdx = startIdx;
				int retrieveSize = sanStartIdx + recordSize;
				if (retrieveSize < sanDataLength) {
					sanRecordSize = recordSize;
				} else {
					sanRecordSize = sanDataLength - sanStartIdx;
					lanRecordSize = recordSize - sanRecordSize;
					lanStartIdx = 0;
				}
			} else {
				// The page lies wholly in LAN rows. Setting sanStartIdx to the SAN count puts the
				// SAN cursor on its last row, so next() finds nothing; with size 0 alone the SAN
				// loop would still add the first row it reads. Example: 25 SAN rows, startIdx 30,
				// size 10 reads LAN rows from index 5.
				sanStartIdx = sanDataLength;
				sanRecordSize = 0;
				lanStartIdx = startIdx - sanDataLength;
				lanRecordSize = recordSize;
			}
		} else {
			// For SAN or LAN alone both pairs receive the caller's values; only the query matching
			// the type runs below.
			lanStartIdx = startIdx;
			sanStartIdx = startIdx;
			lanRecordSize = recordSize;
			sanRecordSize = recordSize;
		}

		if (networkType != null && (networkType.equals("SAN") || networkType.equals("Data Center"))) {

			ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
			getSanGigEStatList(records, dbFilter, interval, sanStartIdx, sanRecordSize, false, false);
			totalList.addAll(records);
		}

        if (networkType != null && (networkType.equals("LAN") || networkType.equals("Data Center"))) {

			ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
			// lanOnly is true only for "LAN", so in Data Center mode LAN rows are numbered after
			// the SAN rows.
			getLanEthernetStatList(records, dbFilter, interval, lanStartIdx,
					lanRecordSize, false, networkType.equals("LAN"), false);
			totalList.addAll(records);
		}
		
		return totalList; 
                    
	}
	
	/**
	 * Reads one SAN page into a new list; SAN numbering does not use the stored counts, so no
	 * prior length call is needed here.
	 */
	public ArrayList<StatisticsDataDO> getSanGigEStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) {
		
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		getSanGigEStatList(records, dbFilter, interval, startIdx, recordSize, false, false);
		return records;
	}

	/**
	 * Runs the SAN query chosen by the filter and either returns its row count (lengthOnly) or
	 * appends up to recordSize rows from zero-based startIdx to records and returns 0. After an
	 * exception records keeps the rows added so far and 0 is returned, so a failed count reads as
	 * 0.
	 */
	public int getSanGigEStatList(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean lengthOnly, boolean calculateLimit) {
		
		Connection con = null;
		PreparedStatement stmt = null;
		PreparedStatement stmtType = null;
		ResultSet rs = null;
		ResultSet rsType = null;
		try {
			
			con = ConnectionManager.getConnection();
			
			String sql = null;		 
			// The interval selects the stored columns: avg and max prefixes get RX and TX suffixes
			// and, with errors, discards and total, fill template slots 1–7, while slot 8 takes
			// the sort suffix.
			String avgRxCol    = PerfUtil.getAvgIntervalColumn(interval) + "RX";
			String avgTxCol    = PerfUtil.getAvgIntervalColumn(interval) + "TX";
			String maxRxCol    = PerfUtil.getMaxIntervalColumn(interval) + "RX";
			String maxTxCol    = PerfUtil.getMaxIntervalColumn(interval) + "TX";
			String errorCol   = PerfUtil.getErrorIntervalColumn(interval);
			String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
			String totalCol   = PerfUtil.getTotalIntervalColumn(interval);
			// false makes an entityName sort use SWITCH.SYS_NAME, the alias for the SAN
			// statements.
			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, false);
			
			int[] indices = {1,2,3,4,5,6,7,8};
			String[] columns = {avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, sortString};
			
			String prefix = "PerformanceAction.";

			// Three query shapes: a group inside a chosen fabric, a whole fabric, or, with fabric
			// id -1, all fabrics restricted by the group filter XML.
			if (dbFilter.getFabricDbId() != -1L && dbFilter.isGroup() && dbFilter.getGroupId() != -1L) {
				
				// The group's type row selects GIGE_FABRIC_SW_GROUP_STMT for type 1 and
				// GIGE_FABRIC_EP_GROUP_STMT for any other value. The result of next() is not
				// checked, so a group with no type row makes getInt throw and the catch below ends
				// the call.
				String sqlType = SQLLoader.getSql(prefix + "FIND_GROUP_TYPE_STMT");
				stmtType = con.prepareStatement(sqlType);
				stmtType.setLong(1, dbFilter.getFabricDbId());
				stmtType.setLong(2, dbFilter.getGroupId());
				rsType = SQLLoader.execute(stmtType);
				rsType.next();
				
				int grouptype = rsType.getInt(1);

				if (grouptype == 1) {
					sql = SQLLoader.getSql(prefix + "GIGE_FABRIC_SW_GROUP_STMT", indices, columns);
					// A scroll-insensitive result set is requested because last() and absolute()
					// are called below, and a forward-only set rejects them.
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, dbFilter.getFabricDbId());
					stmt.setLong(2, dbFilter.getGroupId());

				} else {
					sql = SQLLoader.getSql(prefix + "GIGE_FABRIC_EP_GROUP_STMT", indices, columns);
					stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, dbFilter.getFabricDbId());
					stmt.setLong(2, dbFilter.getGroupId());
				}

			} else if (dbFilter.getFabricDbId() != -1L) {

				sql = SQLLoader.getSql(prefix + "GIGE_FABRIC_STMT", indices, columns);
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				stmt.setLong(1, dbFilter.getFabricDbId());

			} else {

				// The role condition 1 = 1 is always true, so slot 99 narrows nothing; slot 9
				// takes the text getFabricIdsInGroup builds from the group filter XML.
				String roleFilter = " 1 = 1 ";
				String groupFilterXml = dbFilter.getGroupFilterXml();
				String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(groupFilterXml);
				String filterStr = groupFabricFilterSqlSuffix;
				int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8, 99, 9 };
				String rep[] = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, sortString, roleFilter, filterStr };
				sql = SQLLoader.getSql(prefix + "GIGE_STMT", ind, rep);
				stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
			rs = SQLLoader.execute(stmt);

			// For a count, last() moves to the final row and getRow() gives its 1-based number,
			// which equals the row count; on an empty result there is no current row and getRow()
			// gives 0.
			if (lengthOnly) {
				rs.last();

				return rs.getRow();
			} 
			
			// absolute(startIdx) places the cursor on 1-based row startIdx, so the first next()
			// reads the zero-based row startIdx; with 0 the cursor stays before the first row.
			if (startIdx != 0) {
				rs.absolute(startIdx);
			}
			
			int curIdx = 0;

			while (rs.next()) {

				// Columns are read by position, so the templates must keep this layout: 1 fabric,
				// 4–9 traffic, errors and discards, 12 RRD file, 13–14 switch and interface names,
				// 15 speed, 16 ifIndex, 17 total, 19 last update, 20 switch id, 22 fid, 23 type,
				// 24 alias. Traffic goes through formatEthPmStat, errors and discards through
				// formatPmStat.
				String fabric = rs.getString(1);
				double rx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
				double tx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
				double maxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
				double maxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
				double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
				double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
				String rrd = rs.getString(12);
				String switchSysName = rs.getString(13);
				String ifName = rs.getString(14);
				String name = switchSysName + " " + ifName;
				String displayName = switchSysName + " " + ifName;
				long speed = rs.getLong(15);
				long ifIndex = rs.getLong(16);
				double rxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17));
				Date lastUpdated = rs.getTimestamp(19);
				long switchID = rs.getLong(20);
				byte ip[] = rs.getBytes(21);
				long fid = rs.getLong(22);
				int ifType = rs.getInt(23);
				String ifAlias = rs.getString(24);
				int operMode = -1;
				// -1 marks a utilization that was not computed: it stays when speed is 0 or less
				// or the traffic value is NaN.
				int rxUtil = -1;
				int txUtil = -1;
				int pRxUtil = -1;
				int pTxUtil = -1;

				// Save the above obtained values
				StatisticsDataDO wrapper = new StatisticsDataDO(0, 0);
				wrapper.setRrdFile(rrd);
				wrapper.setInterval(interval);
				wrapper.setPmtype(6);
				wrapper.setEntityName(name);
				wrapper.setFid(fid);
				wrapper.setIfType(ifType);
				wrapper.setDesc(ifAlias);
				// A row without a last-update timestamp throws here and ends the page through the
				// catch below.
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
				
				// speed / 8, with the remainder dropped, is both the clamp and the divisor, so
				// utilization tops out at 100 and the cast truncates. Example: speed 1,000,000,000
				// gives 125,000,000; an average rx of 62,400,000 gives (int) 49.92 = 49, and a
				// peak of 200,000,000 is clamped and gives 100.
				if (speed > 0) {
					rx = capTrafficWithSpeed(rx, speed / 8);
					tx = capTrafficWithSpeed(tx, speed / 8);
					maxRx = capTrafficWithSpeed(maxRx, speed / 8);
					maxTx = capTrafficWithSpeed(maxTx, speed / 8);
					
					rxUtil = Double.isNaN(rx) ? -1 : (int) ((rx / (speed / 8)) * 100);
					txUtil = Double.isNaN(tx) ? -1 : (int) ((tx / (speed / 8)) * 100);
					pRxUtil = Double.isNaN(maxRx) ? -1 : (int) ((maxRx / (speed / 8)) * 100);
					pTxUtil = Double.isNaN(maxTx) ? -1 : (int) ((maxTx / (speed / 8)) * 100);
				}

				// Unlike the clamp, speed / 8.0 keeps the fraction; speed 0 stores 0.0 while
				// speedStr shows "n/a".
				wrapper.setSpeed(speed / 8.0);
				wrapper.setTitle(displayName);
				wrapper.setFabric(fabric);
				wrapper.setSwitchDbId(switchID);
				wrapper.setIfIndex(ifIndex);
				wrapper.setLastDayAvgRx(rx);
				wrapper.setLastDayAvgTx(tx);
				wrapper.setLastDayMaxRx(maxRx);
				wrapper.setLastDayMaxTx(maxTx);
				wrapper.setError(errors);
				wrapper.setDiscard(discards);
				wrapper.setRxTx(rxTx);
				wrapper.setSpeedStr((speed == 0)? "n/a":DisplayUtil.formatSpeed(speed));
				// NaN shows as "n/a"; other values are cast to long, dropping any fraction, before
				// formatting.
				wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rx));
				wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) tx));
				wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxRx));
				wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxTx));
				wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) errors));
				wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) discards));
				wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rxTx));				
				int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
				wrapper.setHighThreshold(threshold);
				wrapper.setRxUtil(rxUtil);
				wrapper.setTxUtil(txUtil);
				wrapper.setpRxUtil(pRxUtil);
				wrapper.setpTxUtil(pTxUtil);
				// exceedPct is only filled when calculateLimit is set; zero-speed interfaces get
				// -1, and the 6 passed along matches the pmtype set above.
				if (calculateLimit) {
					if (speed > 0) {
						// The threshold is applied as a percentage in long arithmetic before the
						// result becomes a double. Example: speed 1,000,000,000 and threshold 80
						// give 125,000,000 * 80 / 100 = 100,000,000; speed 100 gives 12 * 80 / 100
						// = 9.
						double limit = speed / 8 * threshold / 100;
						double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, 6, (int) fid, 1, limit);
						wrapper.setExceedPct(exceedPct);
					} else
						wrapper.setExceedPct(-1);
				}
				// The index is the 1-based position in the whole SAN result: with startIdx 20 the
				// first row gets 21.
				wrapper.setIndex(curIdx + startIdx + 1);
	            records.add(wrapper); 
	            
				// The size check follows the add, so recordSize 0 still adds the first row read.
				if (++curIdx >= recordSize)
					break;
			}
			
		} catch (Exception ex) {
			_Log.error("failed to get GigE stat", ex);
		} 
		finally {
			// The connection is handed back before statements and result sets are closed; an
			// exception in any step skips the remaining closes without logging.
			try {
				ConnectionManager.returnConnection(con);
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (stmtType != null) {
					stmtType.close();
				}
				if (rsType != null) {
					rsType.close();
				}
			} 
			catch (Exception ex) {
			}
		}
		// Reached after a filled page, an exhausted result or an error; only the lengthOnly path
		// returns a count.
		return 0;
	}
	
	/**
	 * LAN counterpart of getSanGigEStatList: one statement restricted by the group filter, pmtype
	 * 11, no switch-type branching, and indices offset by sanDataLength unless lanOnly is true.
	 */
	public int getLanEthernetStatList(ArrayList<StatisticsDataDO> records,DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean lengthOnly, boolean lanOnly, boolean calculateLimit) {
		
              // The zero-size return comes before any query, which is why the LAN count call
              // passes size 1.
              if(recordSize == 0)
            {  return 0;}
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;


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
			// true makes an entityName sort use ETHSWITCH.SYS_NAME, the alias for the LAN
			// statements.
			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, true);
			String prefix = "PerformanceAction.";
			// Slot 99 again gets the always-true role condition; slot 9 gets the text
			// getLanIdsInGroup builds from the group filter XML.
			String roleFilter = " 1 = 1 ";
			String groupFilterXml = dbFilter.getGroupFilterXml();
			String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getLanIdsInGroup(groupFilterXml);
			String filterStr = groupLanFilterSqlSuffix;
			int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8, 99, 9 };
			String rep[] = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, sortString, roleFilter, filterStr };
			sql = SQLLoader.getSql(prefix + "GIGE_LAN_STMT", ind, rep);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			rs = SQLLoader.execute(stmt);
			if (lengthOnly) {
				rs.last();

				return rs.getRow();
			}
			
			HashMap<Long, Integer> operModeMap = new HashMap<Long, Integer>();
			if (startIdx != 0) {
				rs.absolute(startIdx);
			}
			int curIdx = 0;

			while (rs.next()) {

				String fabric = rs.getString(1);
				double rx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
				double tx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
				double maxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
				double maxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
				double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
				double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
				String rrd = rs.getString(12);
				String switchSysName = rs.getString(13);
				String ifName = rs.getString(14);
				String name = switchSysName + " " + ifName;
				String displayName = switchSysName + " " + ifName;
				long speed = rs.getLong(15);
				long ifIndex = rs.getLong(16);
				double rxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17));
				Date lastUpdated = rs.getTimestamp(19);
				long switchID = rs.getLong(20);
				long fid = rs.getLong(22);
				int ifType = rs.getInt(23);
				String ifAlias = rs.getString(24);

				int rxUtil = -1;
				int txUtil = -1;
				int pRxUtil = -1;
				int pTxUtil = -1;
				
				// Save the above obtained values
				StatisticsDataDO wrapper = new StatisticsDataDO(0, 0);
				wrapper.setRrdFile(rrd);
				wrapper.setInterval(interval);
				wrapper.setPmtype(11);
				wrapper.setEntityName(name);
				wrapper.setFid(fid);
				wrapper.setIfType(ifType);
				wrapper.setDesc(ifAlias);
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));

				if (speed > 0) {

					rx = capTrafficWithSpeed(rx, speed / 8);
					tx = capTrafficWithSpeed(tx, speed / 8);
					maxRx = capTrafficWithSpeed(maxRx, speed / 8);
					maxTx = capTrafficWithSpeed(maxTx, speed / 8);
					rxUtil = Double.isNaN(rx) ? -1 : (int) ((rx / (speed / 8)) * 100);
					txUtil = Double.isNaN(tx) ? -1 : (int) ((tx / (speed / 8)) * 100);
					pRxUtil = Double.isNaN(maxRx) ? -1 : (int) ((maxRx / (speed / 8)) * 100);
					pTxUtil = Double.isNaN(maxTx) ? -1 : (int) ((maxTx / (speed / 8)) * 100);
				}

				wrapper.setSpeed(speed / 8.0);
				wrapper.setTitle(displayName);
				wrapper.setFabric(fabric);
				wrapper.setSwitchDbId(switchID);
				wrapper.setIfIndex(ifIndex);
				wrapper.setLastDayAvgRx(rx);
				wrapper.setLastDayAvgTx(tx);
				wrapper.setLastDayMaxRx(maxRx);
				wrapper.setLastDayMaxTx(maxTx);
				wrapper.setError(errors);
				wrapper.setDiscard(discards);
				wrapper.setRxTx(rxTx);
				wrapper.setSpeedStr((speed == 0) ? "n/a" : DisplayUtil.formatSpeed(speed));
				wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rx));
				wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) tx));
				wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxRx));
				wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxTx));
				wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) errors));
				wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) discards));
				wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rxTx));
				
				int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
				wrapper.setHighThreshold(threshold);
				wrapper.setRxUtil(rxUtil);
				wrapper.setTxUtil(txUtil);
				wrapper.setpRxUtil(pRxUtil);
				wrapper.setpTxUtil(pTxUtil);
				if (calculateLimit) {
					if (speed > 0) {
						double limit = speed / 8 * threshold / 100;
						double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, 11, (int) fid, 1, limit);
						wrapper.setExceedPct(exceedPct);
					} else
						wrapper.setExceedPct(-1);
				}
				// In Data Center mode LAN numbering continues after SAN: with 25 SAN rows and LAN
				// start 5, the first row gets 0 + 5 + 1 + 25 = 31, its 1-based place in the
				// combined list.
				wrapper.setIndex(curIdx + startIdx + 1 + (lanOnly?0:sanDataLength));
				records.add(wrapper);
				
				++curIdx;
				if (curIdx >= recordSize)
					break;

			}
		} catch (Exception ex) {
			_Log.error("failed to get Lan Ethernet stat", ex);
		} 
		finally {
			try {
				ConnectionManager.returnConnection(con);
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} 
			catch (Exception ex) {
			}
		}
		return 0;
		
	}
	
	/**
	 * Counts LAN rows via lengthOnly mode; size 1 only clears the zero-size return, and nothing is
	 * added to the list.
	 */
	public int getLanEthernetStatDataLength(DbFilterDO dbFilter, String interval) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		return getLanEthernetStatList(records, dbFilter, interval, 0, 1, true, true, false);
	}
	
	/**
	 * Counts SAN rows the same way; lengthOnly adds no rows, so the list is just a required
	 * argument.
	 */
	public int getSanGigEStatDataLength(DbFilterDO dbFilter, String interval) {
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
		return getSanGigEStatList(records, dbFilter, interval, 0, 1, true, false);
	}
	
	/**
	 * Lists FCIP rows for one interface index on one switch. For each outer row a second query
	 * fetches statistics for its source and destination ISL port ids in its fabric, and an output
	 * row is built whether or not statistics exist. An exception stops the loop and the rows built
	 * so far are returned.
	 */
	public ArrayList<StatisticsDataDO> getFcipStats(long switchDbId, int ifIndex, String interval) {
		
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();

		String name, displayName, fabric, xml;
		double rx, tx, maxRx, maxTx, errors, discards, rxTx;

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		PreparedStatement fcipStmt = null;
		ResultSet fcipRs = null;
		long totalSpeed = 0;
		double totalRx = 0, totalTx = 0, totalMaxRx = 0, totalMaxTx = 0, totalErrors = 0, totalDiscards = 0, totalRxTx = 0;
		boolean islExist = false;
		try {
			con = ConnectionManager.getConnection();

			String sql = null;

			String prefix = "PerformanceAction.";
			String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
			String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
			String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
			String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";
			String errorCol = PerfUtil.getErrorIntervalColumn(interval);
			String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
			String totalCol = PerfUtil.getTotalIntervalColumn(interval);

			// Slots 1–7 take the interval's stat columns; slot 8 takes the total column again,
			// where the other statements receive a sort suffix.
			int[] indices = { 1, 2, 3, 4, 5, 6, 7, 8 };
			String[] columns = { avgRxCol, avgTxCol, maxRxCol, maxTxCol,
					errorCol, discardCol, totalCol, totalCol };

			// The outer statement only fills slot 99 with the always-true role condition, then
			// binds ifIndex first and switchDbId second.
			String roleFilter = " 1 = 1 ";
			int[] ind = { 99 };
			String rep[] = { roleFilter };
			sql = SQLLoader.getSql(prefix + "GIGE_FCIP_STMT", ind, rep);
			fcipStmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);

			fcipStmt.setInt(1, ifIndex);
			fcipStmt.setLong(2, switchDbId);

			fcipRs = SQLLoader.execute(fcipStmt);
			int idx = 1;
			while (fcipRs.next()) {

				fabric = fcipRs.getString(1);
				long fabricID = fcipRs.getLong(2);
				long speed = fcipRs.getLong(3);
				// -1 is what a row shows when no statistics row exists; the name then stays the
				// outer query's column 6.
				rx = tx = maxRx = maxTx = errors = discards = rxTx = -1;
				name = fcipRs.getString(6);
				displayName = name;
				xml = null;
				String rrd = null;
				long src_isl_port_id = fcipRs.getLong(4);
				long dst_isl_port_id = fcipRs.getLong(5);

				Date lastUpdated = fcipRs.getTimestamp(7);
				long fid = fcipRs.getLong(8);

				{
					// The previous row's statement and result are closed before new ones replace
					// them, so at most one pair is open; the last pair is closed in finally.
					if (rs != null) {
						rs.close();
					}
					if (stmt != null) {
						stmt.close();
					}
					sql = SQLLoader.getSql(prefix + "GIGE_FCIP_STAT_STMT",
							indices, columns);

					stmt = PersistentHelper.getHelper().getPreparedStmt(con,
							sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);

					stmt.setLong(1, src_isl_port_id);
					stmt.setLong(2, dst_isl_port_id);
					stmt.setLong(3, fabricID);

					rs = SQLLoader.execute(stmt);
					// Only the first statistics row is used.
					if (rs.next()) {
						islExist = true;
						// Unlike the SAN and LAN lists, all seven values, traffic included, go
						// through formatPmStat.
						rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 1));
						tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 2));
						maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 3));
						maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
						errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
						discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
						rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));

						xml = rs.getString(8);
						rrd = rs.getString(9);
						// Each end arrives as text ending in ':' and an integer; the part after
						// the last ':' becomes an interface name for that end's switch type, so
						// "x:12" becomes "x " plus the name for 12. Text without ':' or with a
						// non-numeric tail throws, ending the method with the rows built so far.
						String src = rs.getString(10);
						String dst = rs.getString(11);
						int switchType1 = rs.getInt(14);
						int switchType2 = rs.getInt(15);
						int index1 = Integer.parseInt(src.substring(
								src.lastIndexOf(':') + 1).trim());
						src = src.substring(0, src.lastIndexOf(':')) + " "
								+ DisplayUtil.ifIndexToName(index1, switchType1);
						int index2 = Integer.parseInt(dst.substring(
								dst.lastIndexOf(':') + 1).trim());
						dst = dst.substring(0, dst.lastIndexOf(':')) + " "
								+ DisplayUtil.ifIndexToName(index2, switchType2);
						if (src != null ) {
							if(dst!=null){
								name = src + "<->" + dst;
							}
							else{
								name=src;
							}
						}

						displayName = name;
						// With statistics present, the statistics row's timestamp replaces the one
						// from the outer query.
						lastUpdated = rs.getTimestamp(13);
					}

					StatisticsDataDO wrapper = new StatisticsDataDO(0, 0);
					wrapper.setRrdFile(rrd);
					wrapper.setInterval(interval);
					wrapper.setPmtype(1);
					wrapper.setEntityName(name);
					wrapper.setFid(fid);
					wrapper.setLastUpdate(lastUpdated.getTime());
					wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
					wrapper.setSpeed(speed / 8.0);
					wrapper.setTitle(displayName);
					wrapper.setFabric(fabric);
					wrapper.setLastDayAvgRx(rx);
					wrapper.setLastDayAvgTx(tx);
					wrapper.setLastDayMaxRx(maxRx);
					wrapper.setLastDayMaxTx(maxTx);
					wrapper.setError(errors);
					wrapper.setDiscard(discards);
					wrapper.setRxTx(rxTx);
					wrapper.setSpeedStr((speed == 0) ? "n/a" : DisplayUtil.formatSpeed(speed));
					wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rx));
					wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) tx));
					wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxRx));
					wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) maxTx));
					wrapper.setErrorStr(Double.isNaN(errors) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) errors));
					wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) discards));
					wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) rxTx));				

					// Totals add each metric with -1 counted as 0; NaN is added as is and makes
					// that total NaN.
					totalSpeed += speed;

					totalRx += ((rx == -1) ? 0 : rx);
					totalTx += ((tx == -1) ? 0 : tx);
					totalMaxRx += ((maxRx == -1) ? 0 : maxRx);
					totalMaxTx += ((maxTx == -1) ? 0 : maxTx);
					totalErrors += ((errors == -1) ? 0 : errors);
					totalDiscards += ((discards == -1) ? 0 : discards);
					totalRxTx += ((rxTx == -1) ? 0 : rxTx);					
					// Indices run 1, 2, 3 over the output in the outer query's order.
					wrapper.setIndex(idx++);

					records.add(wrapper);
				}

			}
		} catch (Exception ex) {
			_Log.error("failed to get GigE stat", ex);
		}
		finally {
			try {
				ConnectionManager.returnConnection(con);
				if (fcipRs != null) {
					fcipRs.close();
				}
				if (fcipStmt != null) {
					fcipStmt.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} 
			catch (Exception ex) {
			}
		}
		return records;
	}

	/**
	 * Reads the LAN statement like getLanEthernetStatList but has no lengthOnly mode, skips
	 * interfaces whose name starts with "Vlan", and numbers rows from 1 regardless of startIdx.
	 * Skipped rows do not count toward recordSize, so a page can reach further into the result
	 * than recordSize rows.
	 */
	public ArrayList<StatisticsDataDO> getTopLanEthernetStatList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, boolean calculateLimit) {
		ArrayList<StatisticsDataDO> totalList = new ArrayList<StatisticsDataDO>();

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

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
			String sortString = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval, true);
			String prefix = "PerformanceAction.";
			String roleFilter = " 1 = 1 ";
			String groupFilterXml = dbFilter.getGroupFilterXml();
			String groupLanFilterSqlSuffix = NavigationUtil.getInstance()
					.getLanIdsInGroup(groupFilterXml);
			String filterStr = groupLanFilterSqlSuffix;
			int[] ind = { 1, 2, 3, 4, 5, 6, 7, 8, 99, 9 };
			String rep[] = { avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol,
					discardCol, totalCol, sortString, roleFilter, filterStr };
			sql = SQLLoader.getSql(prefix + "GIGE_LAN_STMT", ind, rep);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);

			HashMap<Long, Integer> operModeMap = new HashMap<Long, Integer>();
			if (startIdx != 0) {
				rs.absolute(startIdx);
			}
			int curIdx = 0;

			while (rs.next()) {

				String fabric = rs.getString(1);
				double rx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
				double tx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
				double maxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
				double maxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
				double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
				double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
				String rrd = rs.getString(12);
				String switchSysName = rs.getString(13);
				String ifName = rs.getString(14);
				String name = switchSysName + " " + ifName;
				String displayName = switchSysName + " " + ifName;
				long speed = rs.getLong(15);
				long ifIndex = rs.getLong(16);
				double rxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17));
				Date lastUpdated = rs.getTimestamp(19);
				long switchID = rs.getLong(20);
				long fid = rs.getLong(22);
				int ifType = rs.getInt(23);
				String ifAlias = rs.getString(24);

				int rxUtil = -1;
				int txUtil = -1;
				int pRxUtil = -1;
				int pTxUtil = -1;

				// The skip comes before any wrapper is built and before curIdx moves, so skipped
				// rows leave no gap in the numbering.
				if(ifName.startsWith("Vlan")){
					continue;
				}
				StatisticsDataDO wrapper = new StatisticsDataDO(0, 0);
				wrapper.setRrdFile(rrd);
				wrapper.setInterval(interval);
				wrapper.setPmtype(11);
				wrapper.setEntityName(name);
				wrapper.setFid(fid);
				wrapper.setIfType(ifType);
				wrapper.setDesc(ifAlias);			
				wrapper.setLastUpdate(lastUpdated.getTime());
				wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
				if (speed > 0) {

					rx = capTrafficWithSpeed(rx, speed / 8);
					tx = capTrafficWithSpeed(tx, speed / 8);
					maxRx = capTrafficWithSpeed(maxRx, speed / 8);
					maxTx = capTrafficWithSpeed(maxTx, speed / 8);
					rxUtil = Double.isNaN(rx) ? -1 : (int) ((rx / (speed / 8)) * 100);
					txUtil = Double.isNaN(tx) ? -1 : (int) ((tx / (speed / 8)) * 100);
					pRxUtil = Double.isNaN(maxRx) ? -1 : (int) ((maxRx / (speed / 8)) * 100);
					pTxUtil = Double.isNaN(maxTx) ? -1 : (int) ((maxTx / (speed / 8)) * 100);
				}

				wrapper.setSpeed(speed / 8.0);
				wrapper.setTitle(displayName);
				wrapper.setFabric(fabric);
				wrapper.setSwitchDbId(switchID);
				wrapper.setIfIndex(ifIndex);
				wrapper.setLastDayAvgRx(rx);
				wrapper.setLastDayAvgTx(tx);
				wrapper.setLastDayMaxRx(maxRx);
				wrapper.setLastDayMaxTx(maxTx);
				wrapper.setError(errors);
				wrapper.setDiscard(discards);
				wrapper.setRxTx(rxTx);
				wrapper.setSpeedStr((speed == 0) ? "n/a" : DisplayUtil
						.formatSpeed(speed));
				wrapper.setAvgRxStr(Double.isNaN(rx) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) rx));
				wrapper.setAvgTxStr(Double.isNaN(tx) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) tx));
				wrapper.setMaxRxStr(Double.isNaN(maxRx) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) maxRx));
				wrapper.setMaxTxStr(Double.isNaN(maxTx) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) maxTx));
				wrapper.setErrorStr(Double.isNaN(errors) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) errors));
				wrapper.setDiscardStr(Double.isNaN(discards) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) discards));
				wrapper.setRxTxStr(Double.isNaN(rxTx) ? "n/a"
						: DefaultSnmpNumberRenderer.formatLong((long) rxTx));
				int threshold = PmCollect._MetaData._thresholdDef._highWaterMark;
				wrapper.setHighThreshold(threshold);
				wrapper.setRxUtil(rxUtil);
				wrapper.setTxUtil(txUtil);
				wrapper.setpRxUtil(pRxUtil);
				wrapper.setpTxUtil(pTxUtil);
				if (calculateLimit) {
					if (speed > 0) {
						// Same long-arithmetic limit as the SAN list; 11 matches the pmtype set
						// above.
						double limit = speed / 8 * threshold / 100;
						double exceedPct = PerfUtil.getExceedThresholdCoumn(rrd, 11, (int) fid, 1, limit);
						wrapper.setExceedPct(exceedPct);
					} else
						wrapper.setExceedPct(-1);
				}
				wrapper.setIndex(curIdx + 1);
				totalList.add(wrapper);
				++curIdx;
				if (curIdx >= recordSize)
					break;
			}
		} catch (Exception ex) {
			_Log.error("failed to get getTopLanEthernetStatList", ex);
		}

		finally {
			try {
				ConnectionManager.returnConnection(con);
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} 
			catch (Exception ex) {
			}
		}
		return totalList;
        	}
	
	/**
	 * The pattern is created on first use; each call returns its own copy of it.
	 */
	private DateFormat getDateFormat(){
		if(_dateFormat == null) {
			_dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		}
		// Cloning matters because a SimpleDateFormat holds mutable formatting state and this
		// handler is shared by all callers.
		return (DateFormat) _dateFormat.clone();
	}
	
	/**
	 * Clamps traffic to the given speed. NaN compares false, so it passes through unchanged and
	 * later becomes -1 utilization and "n/a". Example: 130 with speed 125 gives 125; 100 stays
	 * 100.
	 */
	private double capTrafficWithSpeed(double traffic, long speed) {
		
		double ret = traffic;
		if (traffic > speed) {
			ret = speed;
		}
		return ret;
	}
	
	
	/**
	 * Maps a UI field name to the sort expression and direction that fill slot 8 of the list
	 * statements. Metric fields are wrapped by getNanVL, utilization fields use result aliases
	 * such as RX_UTIL, and an unknown field sorts by the interval's total column. Example:
	 * ("speedStr", null) gives "SP.IF_SPEED DESC".
	 */
	private String getSqlSortSuffix(String sortField, String sortType, String interval, boolean isLan) {
		// sortType is put into the SQL text, so only ASC or DESC are let through
		if (sortType != null && sortType.trim().length() != 0
				&& !sortType.trim().equalsIgnoreCase("ASC") && !sortType.trim().equalsIgnoreCase("DESC"))
			sortType = "DESC";
		// A blank direction becomes DESC before the field is chosen, so both the entity name's first
		// column and the final column get it.
		if(sortType==null || sortType.trim().length()==0)
			sortType = "DESC";	    // default
		StringBuilder sortStr = new StringBuilder();
		if (sortField.equals("avgRxStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "RX"));  
		}
		else if(sortField.equals("avgTxStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getAvgIntervalColumn(interval) + "TX")); 
		}
		else if(sortField.equals("maxRxStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "RX")); 
		}
		else if(sortField.equals("maxTxStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getMaxIntervalColumn(interval) + "TX")); 
		}
		else if(sortField.equals("errorStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getErrorIntervalColumn(interval))); 
		}
		else if(sortField.equals("discardStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getDiscardIntervalColumn(interval))); 
		}
		else if(sortField.equals("rxTxStr")) { 
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval))); 
		}
		else if(sortField.equals("speedStr")) { 
			sortStr.append("SP.IF_SPEED"); 
		}
		else if(sortField.equals("entityName")) { 
			if(!isLan)
				sortStr.append("SWITCH.SYS_NAME "+sortType+", SP.IF_NAME");
			else
				sortStr.append("ETHSWITCH.SYS_NAME "+sortType+", SP.IF_NAME");
		}
		else if(sortField.equals("rxUtil")) { 
			sortStr.append("RX_UTIL"); 
		}
		else if(sortField.equals("txUtil")) { 
			sortStr.append("TX_UTIL"); 
		}
		else if(sortField.equals("pRxUtil")) { 
			sortStr.append("PEAK_RX_UTIL"); 
		}
		else if(sortField.equals("pTxUtil")) { 
			sortStr.append("PEAK_TX_UTIL"); 
		}
		else {
			sortStr.append(PersistentHelper.getHelper().getNanVL(PerfUtil.getTotalIntervalColumn(interval)));	    // default
		}

		// An accepted direction is appended as given, neither trimmed nor upper-cased: "asc" stays
		// "asc".
		sortStr.append(" ").append(sortType);
		
		return sortStr.toString();
	}
	
	/**
	 * Counts rows for a fixed filter and the "24 Hours" interval, then prints the first 31 rows'
	 * titles and update times; the count runs first because getGigEStatList depends on it.
	 */
	public static void main(String[] args) throws Exception {
		GenUtil.loadServerProperties(null);
		
		DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "Name", "DESC");
		int length = GigEStatHandler.getInstance().getGigEStatDataLength(dbFilter, "24 Hours");
		
		System.out.println("length is :" + length);
		
		ArrayList<StatisticsDataDO> rstList = GigEStatHandler.getInstance().getGigEStatList(dbFilter, "24 Hours", 0, 31, false);
		
		int count = 0;
		for (StatisticsDataDO e : rstList) {
			System.out.println(count++ + " : " + e.getTitle() + " : " + e.getLastUpdateTimeStr());
		}

		int i = 0;
	}
	
	/**
	 * Builds the printable report for one page from getGigEStatList, so getGigEStatDataLength must
	 * have run for the same filter. Numeric headers are right-aligned, and the four utilization
	 * header keys are replaced by their Str forms before the generator lays out the rows.
	 */
	public String printGigEStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader) {
		ArrayList<StatisticsDataDO> rstList = GigEStatHandler.getInstance().getGigEStatList(dbFilter, interval, startIdx, recordSize, false);
		
		/*
		 * set the report parts
		 */
		String title = "Performance Ethernet";
		
		// set the alignment of the particular columns
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);
	
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil",  "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil",  "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
		
	    return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, columnAlignment, rstList);
	}
	
	/**
	 * Uses the same page and header setup as printGigEStatTable, then chooses how traffic values
	 * are exported.
	 */
	public String exportGigEStatTable(DbFilterDO dbFilter, String interval, int startIdx, int recordSize, String[] columnHeader) {
		ArrayList<StatisticsDataDO> rstList = GigEStatHandler.getInstance().getGigEStatList(dbFilter, interval, startIdx, recordSize, false);
		
		/*
		 * set the report parts
		 */
		String title = "Performance Ethernet";
		
		// set the alignment of the particular columns
		HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Speed", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg.", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg%", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak%", HorizontalAlign.RIGHT);
		columnAlignment.put("Errors", HorizontalAlign.RIGHT);
		columnAlignment.put("Discards", HorizontalAlign.RIGHT);

		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxUtil",  "rxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "txUtil",  "txUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pRxUtil", "pRxUtilStr");
		JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "pTxUtil", "pTxUtilStr");
		
		// Unitless export is the default. If export.unitless is set, Boolean.getBoolean reads that
		// same system property and is true only for "true" in any case. Unitless swaps the
		// formatted columns for raw numeric fields; otherwise a set export.unit converts the rows'
		// values, and with neither the formatted strings are exported.
		boolean unitlessFlag = true;
		String export_unitless = System.getProperties().getProperty("export.unitless");
		if (export_unitless != null) {
			unitlessFlag = Boolean.getBoolean("export.unitless");
		}
				
		String export_unit = System.getProperties().getProperty("export.unit");
		if (unitlessFlag) {
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "speedStr",  "speed");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr",  "lastDayAvgRx");	
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr",  "lastDayAvgTx");	
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr",  "rxTx");	
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr",  "lastDayMaxRx");	
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr",  "lastDayMaxTx");				
		} else if (export_unit != null) {
			DisplayUtil.convertGigEToExportUnit(rstList, export_unit);
		}
	    return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, columnAlignment, rstList);
	}
	
	

}
