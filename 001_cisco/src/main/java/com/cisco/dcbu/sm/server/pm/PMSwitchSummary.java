/*
 * Sums per-switch traffic statistics from the statistics table and writes one summary row per
 * licensed switch back into that table. aggregate2DB calls PMStatisticsManager.cleanOldData and
 * then processSwitchData. processSwitchData gets the licensed switch ids and runs three query
 * families over one connection: end-port sources, ISL sources and ISL destinations. processSQL
 * adds each family's results into a shared map from switch id to a 28-slot array, looking up the
 * four per-period queries of a family by reflection from a name prefix plus a GraLevels suffix.
 * updateStats then inserts each map entry as a row whose src_id and dest_id are both the switch
 * id, with type 7.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Aggregates per-switch total bandwidth statistics into the statistics table.
 */
public class PMSwitchSummary {
	/**
	 * Length of each switch's array in the map: slot = period index * STATS_SIZE + value index, so
	 * the yearly total_discard lands at 3*7+6 = 27, the last slot.
	 */
	final static int STATS_TOTAL_SIZE = 4*7;	//7 values * 4 periods
	/**
	 * Values per period, in the select order of the source queries: avg_rx, avg_tx, total_rxtx,
	 * max_rx, max_tx, total_err, total_discard.
	 */
	final static int STATS_SIZE = 7;			//7 values * 1 period
	/**
	 * Suffixes that processSQL appends to a query prefix to form a field name; their order also
	 * fixes each period's block in the array, and that order must match the insert's daily,
	 * last_week, last_month, last_year column groups.
	 */
	final static String[] GraLevels = {"Daily", "Weekly", "Monthly", "Yearly"};
	
	//========================= source is end port sql ===================================
	final static String QuerySrcEndPortSwitchStatisticsDaily = "select sw.id," +
			" sum(stat.avg_rx), sum(stat.avg_tx), sum(stat.total_rxtx)," +
			" sum(stat.max_rx), sum(stat.max_tx)," +
			" sum(stat.total_err), sum(stat.total_discard)" +
			" from statistics stat, switch sw, switch_port sp, end_port ep" +
			" where stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN'" +
			" and stat.total_rxtx != 'NaN'" +
			" and stat.max_rx != 'NaN' and stat.max_tx != 'NaN'" +
			" and stat.avg_rx >= 0 and stat.avg_tx >=0" +
			" and stat.total_rxtx >=0" +
			" and stat.max_rx >=0 and stat.max_tx >=0" +
			" and stat.total_err >=0 and stat.total_discard >=0" +
			" and stat.src_id = ep.id and ep.switch_port_id = sp.id and sp.switch_id = sw.id" +
			" group by sw.id";
	/**
	 * A statistics row whose src_id is an end port reaches its switch through
	 * end_port.switch_port_id and switch_port.switch_id; if any of the period's columns is NaN or
	 * negative, the whole row is left out of the sums, not just that column.
	 */
	final static String QuerySrcEndPortSwitchStatisticsWeekly = "select sw.id," +
			" sum(stat.last_week_avg_rx), sum(stat.last_week_avg_tx), sum(stat.last_week_total_rxtx)," +
			" sum(stat.last_week_max_rx), sum(stat.last_week_max_tx)," +
			" sum(stat.last_week_total_err), sum(stat.last_week_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, end_port ep" +
			" where stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN'" +
			" and stat.last_week_total_rxtx != 'NaN'" +
			" and stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN'" +
			" and stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0" +
			" and stat.last_week_total_rxtx >= 0" +
			" and stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0" +
			" and stat.last_week_total_err >= 0 and stat.last_week_total_discard >= 0" +
			" and stat.src_id = ep.id and ep.switch_port_id = sp.id and sp.switch_id = sw.id" +
			" group by sw.id";
	final static String QuerySrcEndPortSwitchStatisticsMonthly = "select sw.id," +
			" sum(stat.last_month_avg_rx), sum(stat.last_month_avg_tx), sum(stat.last_month_total_rxtx)," +
			" sum(stat.last_month_max_rx), sum(stat.last_month_max_tx)," +
			" sum(stat.last_month_total_err), sum(stat.last_month_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, end_port ep" +
			" where stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN'" +
			" and stat.last_month_total_rxtx != 'NaN'" +
			" and stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN'" +
			" and stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0" +
			" and stat.last_month_total_rxtx >= 0" +
			" and stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0" +
			" and stat.last_month_total_err >= 0 and stat.last_month_total_discard >= 0" +
			" and stat.src_id = ep.id and ep.switch_port_id = sp.id and sp.switch_id = sw.id" +
			" group by sw.id";
	final static String QuerySrcEndPortSwitchStatisticsYearly = "select sw.id," +
			" sum(stat.last_year_avg_rx), sum(stat.last_year_avg_tx), sum(stat.last_year_total_rxtx)," +
			" sum(stat.last_year_max_rx), sum(stat.last_year_max_tx)," +
			" sum(stat.last_year_total_err), sum(stat.last_year_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, end_port ep" +
			" where stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN'" +
			" and stat.last_year_total_rxtx != 'NaN'" +
			" and stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN'" +
			" and stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0" +
			" and stat.last_year_total_rxtx >= 0" +
			" and stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0" +
			" and stat.last_year_total_err >= 0 and stat.last_year_total_discard >= 0" +
			" and stat.src_id = ep.id and ep.switch_port_id = sp.id and sp.switch_id = sw.id" +
			" group by sw.id";
	
	//========================= source is ISL sql ===================================
	final static String QuerySrcISLSwitchStatisticsDaily = "select sw.id," +
			" sum(stat.avg_rx), sum(stat.avg_tx), sum(stat.total_rxtx)," +
			" sum(stat.max_rx), sum(stat.max_tx)," +
			" sum(stat.total_err), sum(stat.total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN'" +
			" and stat.total_rxtx != 'NaN'" +
			" and stat.max_rx != 'NaN' and stat.max_tx != 'NaN'" +
			" and  stat.avg_rx >= 0 and stat.avg_tx >= 0" +
			" and stat.total_rxtx >= 0" +
			" and stat.max_rx >= 0 and stat.max_tx >= 0" +
			" and stat.total_err >= 0 and stat.total_discard >= 0" +
			" and stat.src_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	/**
	 * The ISL join matches a port on either end of a link, so a port that matches more than one
	 * isl row contributes its statistics once per matching row.
	 */
	final static String QuerySrcISLSwitchStatisticsWeekly = "select sw.id," +
			" sum(stat.last_week_avg_rx), sum(stat.last_week_avg_tx), sum(stat.last_week_total_rxtx)," +
			" sum(stat.last_week_max_rx), sum(stat.last_week_max_tx)," +
			" sum(stat.last_week_total_err), sum(stat.last_week_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN'" +
			" and stat.last_week_total_rxtx != 'NaN'" +
			" and stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN'" +
			" and  stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0" +
			" and stat.last_week_total_rxtx >= 0" +
			" and stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0" +
			" and stat.last_week_total_err >= 0 and stat.last_week_total_discard >= 0" +
			" and stat.src_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	final static String QuerySrcISLSwitchStatisticsMonthly = "select sw.id," +
			" sum(stat.last_month_avg_rx), sum(stat.last_month_avg_tx), sum(stat.last_month_total_rxtx)," +
			" sum(stat.last_month_max_rx), sum(stat.last_month_max_tx)," +
			" sum(stat.last_month_total_err), sum(stat.last_month_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN'" +
			" and stat.last_month_total_rxtx != 'NaN'" +
			" and stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN'" +
			" and  stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0" +
			" and stat.last_month_total_rxtx >= 0" +
			" and stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0" +
			" and stat.last_month_total_err >= 0 and stat.last_month_total_discard >= 0" +
			" and stat.src_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	/**
	 * Field names must be exactly a prefix used in processSwitchData plus a GraLevels entry, such
	 * as QuerySrcISLSwitchStatistics + Yearly; a renamed field is only detected at runtime, when
	 * getDeclaredField throws.
	 */
	final static String QuerySrcISLSwitchStatisticsYearly = "select sw.id," +
			" sum(stat.last_year_avg_rx), sum(stat.last_year_avg_tx), sum(stat.last_year_total_rxtx)," +
			" sum(stat.last_year_max_rx), sum(stat.last_year_max_tx)," +
			" sum(stat.last_year_total_err), sum(stat.last_year_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN'" +
			" and stat.last_year_total_rxtx != 'NaN'" +
			" and stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN'" +
			" and stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0" +
			" and stat.last_year_total_rxtx >= 0" +
			" and stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0" +
			" and stat.last_year_total_err >= 0 and stat.last_year_total_discard >= 0" +
			" and stat.src_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	
	//========================= destination sql ===================================
	final static String QueryDstSwitchStatisticsBySwitchIdDaily = "select sw.id," +
			" sum(stat.avg_tx), sum(stat.avg_rx), sum(stat.total_rxtx)," +
			" sum(stat.max_tx), sum(stat.max_rx)," +
			" sum(stat.total_err), sum(stat.total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN'" +
			" and stat.total_rxtx != 'NaN'" +
			" and stat.max_rx != 'NaN' and stat.max_tx != 'NaN'" +
			" and stat.avg_rx >= 0 and stat.avg_tx >= 0" +
			" and stat.total_rxtx >= 0" +
			" and stat.max_rx >= 0 and stat.max_tx >= 0" +
			" and stat.total_err >= 0 and stat.total_discard >= 0" +
			" and stat.dest_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	/**
	 * Destination queries select tx before rx, so a port's avg_tx and max_tx are added into the
	 * slots that the source queries fill with avg_rx and max_rx, and the reverse.
	 */
	final static String QueryDstSwitchStatisticsBySwitchIdWeekly = "select sw.id," +
			" sum(stat.last_week_avg_tx), sum(stat.last_week_avg_rx), sum(stat.last_week_total_rxtx)," +
			" sum(stat.last_week_max_tx), sum(stat.last_week_max_rx)," +
			" sum(stat.last_week_total_err), sum(stat.last_week_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN'" +
			" and stat.last_week_total_rxtx != 'NaN'" +
			" and stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN'" +
			" and  stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0" +
			" and stat.last_week_total_rxtx >= 0" +
			" and stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0" +
			" and stat.last_week_total_err >= 0 and stat.last_week_total_discard >= 0" +
			" and stat.dest_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	final static String QueryDstSwitchStatisticsBySwitchIdMonthly = "select sw.id," +
			" sum(stat.last_month_avg_tx), sum(stat.last_month_avg_rx), sum(stat.last_month_total_rxtx)," +
			" sum(stat.last_month_max_tx), sum(stat.last_month_max_rx)," +
			" sum(stat.last_month_total_err), sum(stat.last_month_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN'" +
			" and stat.last_month_total_rxtx != 'NaN'" +
			" and stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN'" +
			" and stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0" +
			" and stat.last_month_total_rxtx >= 0" +
			" and stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0" +
			" and stat.last_month_total_err >= 0 and stat.last_month_total_discard >= 0" +
			" and stat.dest_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	final static String QueryDstSwitchStatisticsBySwitchIdYearly = "select sw.id," +
			" sum(stat.last_year_avg_tx), sum(stat.last_year_avg_rx), sum(stat.last_year_total_rxtx)," +
			" sum(stat.last_year_max_tx), sum(stat.last_year_max_rx)," +
			" sum(stat.last_year_total_err), sum(stat.last_year_total_discard)" +
			" from statistics stat, switch sw, switch_port sp, isl" +
			" where stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN'" +
			" and stat.last_year_total_rxtx != 'NaN'" +
			" and stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN'" +
			" and stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0" +
			" and stat.last_year_total_rxtx >= 0" +
			" and stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0" +
			" and stat.last_year_total_err >= 0 and stat.last_year_total_discard >= 0" +
			" and stat.dest_id = sp.id and (isl.port1_id = sp.id or isl.port2_id = sp.id)" +
			" and sp.switch_id = sw.id group by sw.id";
	
	//================================ aggregation to db ========================
	final static String InsertSwitchSummarySQL = "insert into statistics (" +
			"src_id, dest_id, type," +
			" avg_rx, avg_tx, total_rxtx, max_rx, max_tx, total_err, total_discard," +
			" last_week_avg_rx, last_week_avg_tx, last_week_total_rxtx," +
			" last_week_max_rx, last_week_max_tx, last_week_total_err, last_week_total_discard," +
			" last_month_avg_rx, last_month_avg_tx, last_month_total_rxtx," +
			" last_month_max_rx, last_month_max_tx, last_month_total_err, last_month_total_discard," +
			" last_year_avg_rx, last_year_avg_tx, last_year_total_rxtx," +
			" last_year_max_rx, last_year_max_tx, last_year_total_err, last_year_total_discard," +
			" last_update_time" +
			")values (" +
			"?,?,?" +
			", ?, ?, ?, ?, ?, ?, ?" +
			", ?, ?, ?" +
			", ?, ?, ?, ?" +
			", ?, ?, ?" +
			", ?, ?, ?, ?" +
			", ?, ?, ?" +
			", ?, ?, ?, ?" +
			", ?)";
	
	/**
	 * Entry point for one aggregation pass; processSwitchData catches its own exceptions, so the
	 * declared throws only covers the logging and cleanup steps.
	 */
	static void aggregate2DB() throws Exception {
		PM._Logger.debug(new Date().toString() + ": Switch Total Bandwidth data aggregate to db");
		// Runs before any insert of this pass; its argument 7 equals the type value updateStats
		// writes on each summary row.
		PMStatisticsManager.cleanOldData(7);
		processSwitchData();
	}
	
	//get switch data from DB
	private static void processSwitchData() {
		// Shared by all three processSQL calls, so one switch's slots accumulate end-port,
		// ISL-source and ISL-destination sums before anything is written.
		HashMap<Long, double[]> map = new HashMap<Long, double[]>();
		Connection conn = null;
		
		try {
			//only switches with a license are aggregated
			FileLicensingHelper flHelper = FileLicensingHelper.getInstance();
			List<SwitchAssignedLicenseInfo> assignedLicenseInfoList =
					flHelper.getLicenseInfoSwitchAssignment();
			// An empty list means every query row is skipped and updateStats inserts nothing.
			List<Long> licensedSwList = getAllLicensedSwitch(assignedLicenseInfoList);
			// One connection serves all queries and inserts and is closed in the finally block
			// whatever happens.
			conn = ConnectionManager.getConnection();
			//Sql EndPortSwitchStatistics
			processSQL(map, "QuerySrcEndPortSwitchStatistics", conn, licensedSwList);
			//Sql ISLSwitchStatistics
			processSQL(map, "QuerySrcISLSwitchStatistics", conn, licensedSwList);
			//Sql QueryDstSwitchStatisticsBySwitchId
			processSQL(map, "QueryDstSwitchStatisticsBySwitchId", conn, licensedSwList);
			//update switch stats (update map, ts) to db
			updateStats(map, InsertSwitchSummarySQL, conn);
		} catch (Exception ex){
			// processSQL and updateStats log their own failures, so this catch only sees errors
			// from the licensing lookup or getConnection, in which case no rows are inserted.
			PM._Logger.warn(ex.getMessage(), ex);
		}finally {
			DbUtil.close(conn);
		}
		
	}
	
	/**
	 * Inserts one row per map entry using the 32 parameters of InsertSwitchSummarySQL: ids, type,
	 * the 28 accumulated values and a timestamp.
	 */
	private static void updateStats(final HashMap<Long, double[]> map,
			final String insertSQL, final Connection conn){
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		
		long switchId = -1;
		double[] values = null;
		
		try {
			Iterator itr = map.entrySet().iterator();
			Map.Entry<Long, double[]> entry = null;

			while (itr.hasNext()) {
				entry = (Map.Entry<Long, double[]>) itr.next();
				// A statement is prepared and closed per entry; the finally block closes the one
				// left open if an entry fails part-way.
				pstmt_s = conn.prepareStatement(insertSQL);

				switchId = entry.getKey();				
				pstmt_s.setLong(1, switchId);			//src_id
				pstmt_s.setLong(2, switchId);			//dest_id
				// Type 7 is the value this pass writes for every summary row.
				pstmt_s.setInt(3, 7);					//type
				// Parameters 4 to 31 take slots 0 to 27 in order, e.g. parameter 11
				// (last_week_avg_rx) gets values[7], the first weekly slot.
				for (int i = 4; i <= 31; i++){
					values = entry.getValue();
					pstmt_s.setDouble(i, values[i-4]);
				}
				// Each row gets its own current time, so rows of one pass can differ by the time
				// the inserts take.
				pstmt_s.setTimestamp(32, new Timestamp(System.currentTimeMillis()));
				pstmt_s.execute();
				pstmt_s.close();
			}
		} catch (Exception ex) {
			// An exception stops the loop, so entries not yet reached get no row, while rows
			// already executed were already sent.
			PM._Logger.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
		}
	}
	
	/**
	 * 
	 * @param map switch id to the accumulated stats of all periods
	 * @param sql
	 * @param conn
	 * @param licensedSwList to filter out switches which have no licenses.
	 */
	private static void processSQL(final HashMap<Long, double[]> map,
			final String sql, final Connection conn, final List<Long> licensedSwList){
		// Runs one query per period for the given field-name prefix and adds each licensed
		// switch's seven sums into that period's block of the switch's array in the map; switches
		// not in licensedSwList are read and ignored.
		PreparedStatement pstmt_s = null;
		ResultSet rs = null;
		
		long switchId=-1;
		double[] values=null;
		
		try {
			//one query per level: Daily/Weekly/Monthly/Yearly
			for (int j=0; j< GraLevels.length; j++){
				// Resolves the static field named prefix + suffix, e.g.
				// QueryDstSwitchStatisticsBySwitchId + Monthly, and prepares its SQL text.
				pstmt_s = conn.prepareStatement(
						PMSwitchSummary.class.getDeclaredField(sql + GraLevels[j]).get(PMSwitchSummary.class).toString());
				rs = pstmt_s.executeQuery();
				
				while (rs.next()) {
					// Column 1 is sw.id from the select; columns 2 to 8 are the seven sums.
					switchId = rs.getLong(1);//get switch id being processed
					
					//only process this switch id when it is included in licensedSwList
					if(licensedSwList.contains(switchId)){
						// A new array starts at all zeros, so the first source to report a switch
						// simply sets its sums.
						if (!map.containsKey(switchId)){
							map.put(switchId, new double[STATS_TOTAL_SIZE]);
						}
						
						values = map.get(switchId);
						// Column i of period j goes to slot (i-2)+j*7, e.g. Monthly (j=2) column 4
						// goes to slot 2+14 = 16; a null or NaN sum adds 0, and a value the driver
						// does not return as Double throws into the catch.
						for (int i=2; i<=8; i++){
							values[(i-2)+j*STATS_SIZE] += 
									(rs.getObject(i)==null || ((Double)rs.getObject(i)).isNaN())? 
											0 : (Double)rs.getObject(i);
						}
					}
				}
				//populate all 7 items for each time level in one time
				rs.close();
				// Nulling after close leaves the finally block to close only a result set or
				// statement from a period that failed part-way.
				rs=null;
				pstmt_s.close();
				pstmt_s=null;
			}
		} catch (Exception ex) {
			// A failure abandons this prefix's remaining periods; sums already added stay in the
			// map, and processSwitchData still runs the next family and the inserts.
			PM._Logger.warn("PMSwitchSummary set switch data error: "+ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(pstmt_s);
		}
	}
	
	/*
	 * get all licensed switches
	 */
	private static List<Long> getAllLicensedSwitch(List<SwitchAssignedLicenseInfo> assignedLicenseInfoList){
		// Collects the database ids of entries whose isLicensed is true; an empty input gives an
		// empty list.
		List<Long> ret = new ArrayList<Long>();
		
		for(SwitchAssignedLicenseInfo sw:assignedLicenseInfoList){
			boolean isLicensed = sw.isLicensed();
			if(isLicensed){
				ret.add(sw.getDbID());
			}
		}
		
		return ret;
	}
	
	/**
	 * Prints one query's SQL text through the same reflection lookup that processSQL uses.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(
					PMSwitchSummary.class.getDeclaredField("QuerySrcISLSwitchStatisticsDaily").get(PMSwitchSummary.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
