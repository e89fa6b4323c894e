/*
 * Builds summary rows in the statistics table from per-port statistics, at two grains: port groups
 * (switch_id * 10000 + port_group) and enclosures. processSQL runs one query per level (Daily,
 * Weekly, Monthly, Yearly), finds it by field name, and adds the seven summed columns of each
 * result row into a shared map of 28-slot arrays keyed by group id. updateStats then writes each
 * map entry by updating the matching statistics row, or inserting one when none matches.
 * processEnclosureData runs these in order on one connection and clears the map between the three
 * passes, so each pass writes only its own keys. The class is a singleton, reached through
 * getInstance.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Enclosure summary data aggregation. It calculates all port level statistics for all port groups,
 * and stores in statistics table.
 *
 */
public class PortGroupSummary {
    
    /** Rx,Tx,RxTx,MaxRx,MaxTx,Error,Discard **/
    static final int STATS_TOTAL_SIZE = 7 * 4;
    /**
     * Each level contributes seven values (Rx, Tx, RxTx, MaxRx, MaxTx, Error, Discard), so every
     * map array has 7 * 4 = 28 slots. Level j's values sit at offset j * 7, and the order of
     * GraLevels decides which offset belongs to which level.
     */
    static final int STATS_SIZE       = 7;
    
    /** Daily, Weekly, Monthly and Yearly **/
    static final String[] GraLevels    = {"Daily", "Weekly", "Monthly", "Yearly"};
    /**
     * Port group key is switch_id * 10000 + port_group; with switch 12 and port group 3 that is
     * 120003. A statistics row joins to every switch port on either its src_id or its dest_id.
     * Rows with a NaN or negative value in any checked column are left out of the sums. The column
     * order is key, then avg_rx, avg_tx, total_rxtx, max_rx, max_tx, total_err, total_discard, and
     * processSQL reads the columns by that position.
     */
    static final String QueryPGIslStatisticsDaily   = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.avg_rx), sum(stat.avg_tx), sum(stat.total_rxtx), " +
                                              "sum(stat.max_rx), sum(stat.max_tx), sum(stat.total_err), " +
                                              "sum(stat.total_discard) " +
                                              "from statistics stat, switch_port sp where " +
                                              "stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN' and stat.total_rxtx != 'NaN' and " +
                                              "stat.max_rx != 'NaN' and stat.max_tx != 'NaN' and " +
                                              " stat.avg_rx >= 0 and stat.avg_tx >=0 and stat.total_rxtx >=0 and " +
                                              "stat.max_rx >=0 and stat.max_tx >=0 and stat.total_err >=0 and " +
                                              "stat.total_discard >=0 and " +
                                              " (stat.src_id = sp.id or stat.dest_id = sp.id ) " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Same shape and column order as the daily query, over the last_week_ columns, so its sums
     * land in the Weekly block (offset 7).
     */
    static final String QueryPGIslStatisticsWeekly  = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_week_avg_rx), sum(stat.last_week_avg_tx), sum(stat.last_week_total_rxtx), " +
                                              "sum(stat.last_week_max_rx), sum(stat.last_week_max_tx), sum(stat.last_week_total_err), " +
                                              "sum(stat.last_week_total_discard) " +
                                              "from statistics stat, switch_port sp " +
                                              " where " +
                                              "stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN' and stat.last_week_total_rxtx != 'NaN' and " +
                                              "stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN' and " +
                                              " stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0 and stat.last_week_total_rxtx >= 0 and " +
                                              "stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0 and stat.last_week_total_err >= 0 and " +
                                              "stat.last_week_total_discard >= 0 and " +
                                              " (stat.src_id = sp.id or stat.dest_id = sp.id ) " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Same shape over the last_month_ columns. processSQL stores its sums in the Monthly block
     * (offset 14).
     */
    static final String QueryPGIslStatisticsMonthly = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_month_avg_rx), sum(stat.last_month_avg_tx), sum(stat.last_month_total_rxtx), " +
                                              "sum(stat.last_month_max_rx), sum(stat.last_month_max_tx), sum(stat.last_month_total_err), " +
                                              "sum(stat.last_month_total_discard) " +
                                              "from statistics stat, switch_port sp where " +
                                              "stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN' and stat.last_month_total_rxtx != 'NaN' and " +
                                              "stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN' and " +
                                              "stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0 and stat.last_month_total_rxtx >= 0 and " +
                                              "stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0 and stat.last_month_total_err >= 0 and " +
                                              "stat.last_month_total_discard >= 0 and " +
                                              " (stat.src_id = sp.id or stat.dest_id = sp.id ) " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Same shape over the last_year_ columns. processSQL stores its sums in the Yearly block
     * (offset 21).
     */
    static final String QueryPGIslStatisticsYearly = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_year_avg_rx), sum(stat.last_year_avg_tx), sum(stat.last_year_total_rxtx), " +
                                              "sum(stat.last_year_max_rx), sum(stat.last_year_max_tx), sum(stat.last_year_total_err), " +
                                              "sum(stat.last_year_total_discard) " +
                                              "from statistics stat, switch_port sp where " +
                                              "stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN' and stat.last_year_total_rxtx != 'NaN' and " +
                                              "stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN' and " +
                                              "stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0 and stat.last_year_total_rxtx >= 0 and " +
                                              "stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0 and stat.last_year_total_err >= 0 and " +
                                              "stat.last_year_total_discard >= 0 and " +
                                              " (stat.src_id = sp.id or stat.dest_id = sp.id ) " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * End port variant. Only stat.src_id is matched to an end port, which is then mapped through
     * switch_port_id to its switch port. The key is the same switch_id * 10000 + port_group as the
     * ISL queries, so both can add into the same map entry. There is no placeholder, so processSQL
     * binds nothing for type 14.
     */
    static final String QueryPGEndPortStatisticsDaily   = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.avg_rx), sum(stat.avg_tx), sum(stat.total_rxtx), " +
                                              "sum(stat.max_rx), sum(stat.max_tx), sum(stat.total_err), " +
                                              "sum(stat.total_discard) " +
                                              "from statistics stat, switch_port sp, end_port ep where " +
                                              "stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN' and stat.total_rxtx != 'NaN' and " +
                                              "stat.max_rx != 'NaN' and stat.max_tx != 'NaN' and stat.avg_rx >= 0 and " +
                                              "stat.avg_tx >=0 and stat.total_rxtx >=0 and stat.max_rx >=0 and stat.max_tx >=0 and " +
                                              "stat.total_err >=0 and stat.total_discard >=0 and " +
                                              "stat.src_id = ep.id and ep.switch_port_id = sp.id " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Weekly end port sums, same key and column order as the daily end port query.
     */
    static final String QueryPGEndPortStatisticsWeekly  = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_week_avg_rx), sum(stat.last_week_avg_tx), sum(stat.last_week_total_rxtx), " +
                                              "sum(stat.last_week_max_rx), sum(stat.last_week_max_tx), sum(stat.last_week_total_err), " +
                                              "sum(stat.last_week_total_discard) " +
                                              "from statistics stat, switch_port sp, end_port ep where " +
                                              "stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN' and stat.last_week_total_rxtx != 'NaN' and " +
                                              "stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN' and " +
                                              " stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0 and stat.last_week_total_rxtx >= 0 and " +
                                              "stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0 and stat.last_week_total_err >= 0 and " +
                                              "stat.last_week_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.switch_port_id = sp.id " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Monthly end port sums, same key and column order.
     */
    static final String QueryPGEndPortStatisticsMonthly = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_month_avg_rx), sum(stat.last_month_avg_tx), sum(stat.last_month_total_rxtx), " +
                                              "sum(stat.last_month_max_rx), sum(stat.last_month_max_tx), sum(stat.last_month_total_err), " +
                                              "sum(stat.last_month_total_discard) from " +
                                              "statistics stat, switch_port sp, end_port ep where " +
                                              "stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN' and stat.last_month_total_rxtx != 'NaN' and " +
                                              "stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN' and " +
                                              "stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0 and stat.last_month_total_rxtx >= 0 and " +
                                              "stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0 and stat.last_month_total_err >= 0 and " +
                                              "stat.last_month_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.switch_port_id = sp.id " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Yearly end port sums, same key and column order.
     */
    static final String QueryPGEndPortStatisticsYearly  = "select sp.switch_id * 10000 + sp.port_group, " +
                                              "sum(stat.last_year_avg_rx), sum(stat.last_year_avg_tx), sum(stat.last_year_total_rxtx), " +
                                              "sum(stat.last_year_max_rx), sum(stat.last_year_max_tx), sum(stat.last_year_total_err), " +
                                              "sum(stat.last_year_total_discard) " +
                                              "from statistics stat, switch_port sp, end_port ep where " +
                                              "stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN' and stat.last_year_total_rxtx != 'NaN' and " +
                                              "stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN' and " +
                                              "stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0 and stat.last_year_total_rxtx >= 0 and " +
                                              "stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0 and stat.last_year_total_err >= 0 and " +
                                              "stat.last_year_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.switch_port_id = sp.id " +
                                              "group by sp.switch_id * 10000 + sp.port_group";
    /**
     * Enclosure variant, grouped by enclosure id through end_port.ENCLOSURE_ID and again matching
     * only stat.src_id. The single placeholder restricts stat.type, and processSQL binds the type
     * it is given into it.
     */
    static final String QueryEndPortStatisticsDaily   = "select enc.id, " +
                                              "sum(stat.avg_rx), sum(stat.avg_tx), sum(stat.total_rxtx), " +
                                              "sum(stat.max_rx), sum(stat.max_tx), sum(stat.total_err), " +
                                              "sum(stat.total_discard) from statistics stat, enclosure enc, end_port ep where " +
                                              "stat.avg_rx != 'NaN' and stat.avg_tx != 'NaN' and stat.total_rxtx != 'NaN' and " +
                                              "stat.max_rx != 'NaN' and stat.max_tx != 'NaN' and stat.avg_rx >= 0 and " +
                                              "stat.avg_tx >=0 and stat.total_rxtx >=0 and stat.max_rx >=0 and stat.max_tx >=0 and " +
                                              "stat.total_err >=0 and stat.total_discard >=0 and " +
                                              "stat.src_id = ep.id and ep.ENCLOSURE_ID = enc.ID  and stat.type= ? " +
                                              "group by enc.id";
    /**
     * Weekly enclosure sums, with the same type placeholder and column order.
     */
    static final String QueryEndPortStatisticsWeekly  = "select enc.id, " +
                                              "sum(stat.last_week_avg_rx), sum(stat.last_week_avg_tx), sum(stat.last_week_total_rxtx), " +
                                              "sum(stat.last_week_max_rx), sum(stat.last_week_max_tx), sum(stat.last_week_total_err), " +
                                              "sum(stat.last_week_total_discard) " +
                                              "from statistics stat, enclosure enc, end_port ep where " +
                                              "stat.last_week_avg_rx != 'NaN' and stat.last_week_avg_tx != 'NaN' and stat.last_week_total_rxtx != 'NaN' and " +
                                              "stat.last_week_max_rx != 'NaN' and stat.last_week_max_tx != 'NaN' and " +
                                              " stat.last_week_avg_rx >= 0 and stat.last_week_avg_tx >= 0 and stat.last_week_total_rxtx >= 0 and " +
                                              "stat.last_week_max_rx >= 0 and stat.last_week_max_tx >= 0 and stat.last_week_total_err >= 0 and " +
                                              "stat.last_week_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.ENCLOSURE_ID = enc.ID  and stat.type= ? " +
                                              "group by enc.id";
    /**
     * Monthly enclosure sums, with the same type placeholder and column order.
     */
    static final String QueryEndPortStatisticsMonthly = "select enc.id, " +
                                              "sum(stat.last_month_avg_rx), sum(stat.last_month_avg_tx), sum(stat.last_month_total_rxtx), " +
                                              "sum(stat.last_month_max_rx), sum(stat.last_month_max_tx), sum(stat.last_month_total_err), " +
                                              "sum(stat.last_month_total_discard) " +
                                              "from statistics stat, enclosure enc, end_port ep where " +
                                              "stat.last_month_avg_rx != 'NaN' and stat.last_month_avg_tx != 'NaN' and stat.last_month_total_rxtx != 'NaN' and " +
                                              "stat.last_month_max_rx != 'NaN' and stat.last_month_max_tx != 'NaN' and " +
                                              "stat.last_month_avg_rx >= 0 and stat.last_month_avg_tx >= 0 and stat.last_month_total_rxtx >= 0 and " +
                                              "stat.last_month_max_rx >= 0 and stat.last_month_max_tx >= 0 and stat.last_month_total_err >= 0 and " +
                                              "stat.last_month_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.ENCLOSURE_ID = enc.ID and stat.type= ?  " +
                                              "group by enc.id";
    /**
     * Yearly enclosure sums, with the same type placeholder and column order.
     */
    static final String QueryEndPortStatisticsYearly  = "select enc.id, " +
                                              "sum(stat.last_year_avg_rx), sum(stat.last_year_avg_tx), sum(stat.last_year_total_rxtx), " +
                                              "sum(stat.last_year_max_rx), sum(stat.last_year_max_tx), sum(stat.last_year_total_err), " +
                                              "sum(stat.last_year_total_discard) " +
                                              "from statistics stat, enclosure enc, end_port ep where " +
                                              "stat.last_year_avg_rx != 'NaN' and stat.last_year_avg_tx != 'NaN' and stat.last_year_total_rxtx != 'NaN' and " +
                                              "stat.last_year_max_rx != 'NaN' and stat.last_year_max_tx != 'NaN' and " +
                                              "stat.last_year_avg_rx >= 0 and stat.last_year_avg_tx >= 0 and stat.last_year_total_rxtx >= 0 and " +
                                              "stat.last_year_max_rx >= 0 and stat.last_year_max_tx >= 0 and stat.last_year_total_err >= 0 and " +
                                              "stat.last_year_total_discard >= 0 and " +
                                              "stat.src_id = ep.id and ep.ENCLOSURE_ID = enc.ID and stat.type= ?  " +
                                              "group by enc.id";
    
    /**
     * 32 parameters: 1 to 3 are src_id, dest_id and type; 4 to 31 are the 28 values in Daily,
     * Weekly, Monthly and Yearly blocks, each block in Rx, Tx, RxTx, MaxRx, MaxTx, Error, Discard
     * order; 32 is last_update_time. This is the same order as the map arrays, so parameter i
     * takes values[i - 4].
     */
    static final String InsertPorGroupSummarySQL   = "insert into statistics (src_id, dest_id, type, " +
                                              "avg_rx, avg_tx, total_rxtx, max_rx, max_tx, total_err, total_discard, " +
                                              "last_week_avg_rx, last_week_avg_tx, last_week_total_rxtx, " +
                                              "last_week_max_rx, last_week_max_tx, last_week_total_err, last_week_total_discard, " +
                                              "last_month_avg_rx, last_month_avg_tx, last_month_total_rxtx, " +
                                              "last_month_max_rx, last_month_max_tx, last_month_total_err, " +
                                              "last_month_total_discard, " +
                                              "last_year_avg_rx, last_year_avg_tx, last_year_total_rxtx, " +
                                              "last_year_max_rx, last_year_max_tx, last_year_total_err, " +
                                              "last_year_total_discard, " +
                                              "last_update_time)" +
                                              "values (?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                                              "?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * The same 32 values as the insert, plus src_id, dest_id and type again as parameters 33 to 35
     * for the where clause. The where clause also tests type, so only an existing row with the
     * same src_id, dest_id and type is matched.
     */
    static final String UpdatePorGroupSummarySQL   = "update statistics set " +
                                              "src_id =?, dest_id =?, type=?, " +
                                              "avg_rx =?, avg_tx =?, total_rxtx =?, max_rx =?, " +
                                              "max_tx =?, total_err =?, total_discard =?, " +
                                              "last_week_avg_rx =?, last_week_avg_tx =?, " +
                                              "last_week_total_rxtx =?, " +
                                              "last_week_max_rx =?, last_week_max_tx =?, last_week_total_err =?, " +
                                              "last_week_total_discard =?, " +
                                              "last_month_avg_rx =?, last_month_avg_tx =?, last_month_total_rxtx =?, " +
                                              "last_month_max_rx =?, last_month_max_tx =?, last_month_total_err =?, " +
                                              "last_month_total_discard =?, " +
                                              "last_year_avg_rx =?, last_year_avg_tx =?, " +
                                              "last_year_total_rxtx =?, " +
                                              "last_year_max_rx =?, last_year_max_tx =?, last_year_total_err =?, " +
                                              "last_year_total_discard =?, " +
                                              "last_update_time =? " +
                                              "where src_id=? and dest_id=? and type=?";
    
    /**
     * Aggregates port level data (Rx, Tx, etc.) into the statistics table.
     * 
     * @throws Exception
     */
    public void aggregate2DB() throws Exception {
        // processEnclosureData catches and logs its own exceptions, so failures during aggregation
        // show up in the log rather than being thrown to the caller.
        PM._Logger.debug(new Date().toString() + ": Switch Total Bandwidth data aggregate to db");
        processEnclosureData();
    }
    
    /**
     * Private constructor, so instances come only from getInstance.
     */
    private PortGroupSummary(){    
    }
    
    /**
     * The one shared instance, created lazily on first use.
     */
    private static PortGroupSummary _Instance = null;
    
    public static PortGroupSummary getInstance(){
    
        // The first call creates the instance, and later calls return the same object.
        if (_Instance == null){
            _Instance = new PortGroupSummary();
        }
        
        return _Instance;
    }
    /**
     * Process enclosure data
     * 
     */
    private void processEnclosureData() {
        // port groups
        HashMap<Long, double[]> map = new HashMap<Long, double[]>();
        // One connection serves all three passes. It is closed in the finally block whether the
        // passes succeed or not.
        Connection conn = null;

        try {
            conn = ConnectionManager.getConnection();
            
            // end port and ISL totals are summed per switch_id * 10000 + port_group
            processSQL(map, "QueryPGEndPortStatistics", conn, 14);
            // processSQL adds with +=, so this call sums ISL totals into the entries already
            // holding end port totals. A port group with daily avg_rx of 5 from end ports and 7
            // from ISLs ends with 12 in values[0].
            processSQL(map, "QueryPGIslStatistics",     conn, 14);
            // Port group rows are written as type 14. updateStats splits each key back into src_id
            // = switch_id and dest_id = port_group.
            updateStats(map, PortGroupSummary.InsertPorGroupSummarySQL, PortGroupSummary.UpdatePorGroupSummarySQL, conn, 14);
            // Cleared so the port group keys are not written again under the enclosure types
            // below.
            map.clear();
            
            // enclosure totals for statistics type 3
            processSQL(map, "QueryEndPortStatistics", conn, 3);
            // Sums over statistics of type 3 are grouped per enclosure and written as type 12,
            // with src_id and dest_id both set to the enclosure id.
            updateStats(map, PortGroupSummary.InsertPorGroupSummarySQL,  PortGroupSummary.UpdatePorGroupSummarySQL,  conn, 12);
            map.clear();
            
            // enclosure totals for statistics type 4
            processSQL(map, "QueryEndPortStatistics", conn, 4);
            // The same for type 4 statistics, written as type 13. The map is not cleared
            // afterwards because it goes out of scope.
            updateStats(map, PortGroupSummary.InsertPorGroupSummarySQL,  PortGroupSummary.UpdatePorGroupSummarySQL,  conn, 13);
        } catch (Exception ex) {
            // Reached mainly when getting the connection fails. processSQL and updateStats catch
            // their own exceptions, so a failure inside them does not stop the later passes.
            PM._Logger.warn(ex.getMessage(), ex);
            return;
        } finally {
            // Runs on every path, including the early return after a logged exception.
            DbUtil.close(conn);
        }
    }
    
    /**
     * Update statistics rows, inserting those that don't exist yet
     * 
     * @param map
     * @param insertSQL
     * @param updateSQL
     * @param conn
     * @param type
     */
    private void updateStats(HashMap<Long, double[]> map, String insertSQL, String updateSQL, Connection conn, int type) {
        PreparedStatement pstmt_s = null;
        ResultSet rs = null;
        long encId = -1;
        double[] values = null;
        
        try {
            // Raw iterator, so each entry is cast back to Map.Entry<Long, double[]>.
            Iterator itr = map.entrySet().iterator();
            Map.Entry<Long, double[]> entry = null;
            int count = 0;
            
            while(itr.hasNext()) {
                entry = (Map.Entry) itr.next();
                
                // try update
                pstmt_s = conn.prepareStatement(updateSQL);                
                // For enclosure types the key is the enclosure id, used as both src_id and
                // dest_id.
                encId = entry.getKey();
                long srcId = encId;
                long destId = encId;
                
                // Undoes the port group encoding: 120003 / 10000 = 12 (switch id) and 120003 %
                // 10000 = 3 (port group). This only round-trips for port groups from 0 to 9999.
                if (type == 14) {
                    srcId = entry.getKey() / 10000;
                    destId = entry.getKey() % 10000;
                }
                pstmt_s.setLong(1, srcId);
                pstmt_s.setLong(2, destId);
                // Parameters 1 to 3 set columns to the values they already hold in the matched
                // row. The where clause parameters 33 to 35 are what select the row.
                pstmt_s.setInt(3, type);
                // the 28 statistics values go to parameters 4 to 31
                for (int i=4; i <= 31; i++) {
                    // Reads the same array on each pass. Only the index changes.
                    values = entry.getValue();
                    // Parameter 4 gets values[0] (daily avg_rx) and parameter 31 gets values[27]
                    // (yearly total_discard), in the order of the column list.
                    pstmt_s.setDouble(i, values[i - 4]);
                }

                // last_update_time is the time this entry is written, so entries in one run can
                // differ by milliseconds.
                pstmt_s.setTimestamp(32, new Timestamp(System.currentTimeMillis()));
                // Where clause keys, bound to the same values as parameters 1 to 3.
                pstmt_s.setLong(33, srcId);
                pstmt_s.setLong(34, destId);
                pstmt_s.setInt(35, type);
                // rc is the number of rows matched on src_id, dest_id and type. Only when none match is
                // a new row inserted.
                int rc = pstmt_s.executeUpdate();
                
                // insert
                if (rc < 1) {
                    // The update statement is closed before pstmt_s is reused for the insert.
                    pstmt_s.close();
                    // The insert takes the same first 32 values in the same order. It has no where
                    // parameters.
                    pstmt_s = conn.prepareStatement(insertSQL);
                    pstmt_s.setLong(1, srcId);
                    pstmt_s.setLong(2, destId);
                    pstmt_s.setInt(3, type);
                    for (int i=4; i <= 31; i++) {
                        values = entry.getValue();
                        pstmt_s.setDouble(i, values[i - 4]);
                    }
                    pstmt_s.setTimestamp(32, new Timestamp(System.currentTimeMillis()));
                    rc = pstmt_s.executeUpdate();
                }
                
                // One statement is prepared and closed per map entry, for both the update and the
                // insert path.
                pstmt_s.close();

                // Counts entries written by either path, for the log line after the loop.
                count++;
            }
            
            // Logged only when the whole map was written. An exception skips this line.
            PM._Logger.info("Processed Enclosure stats: " + type + " : " + count);
        } catch (Exception ex) {
            // An exception on any entry ends the loop, so the entries after it in the iteration
            // order are not written in this run.
            PM._Logger.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            // Closes the statement left open when an exception happens partway through an entry.
            DbUtil.close(pstmt_s);
        }
    }
    
    /**
     * Process sql
     * 
     * @param map Map to process
     * @param sql SQL name
     * @param conn DB connection
     * @param type statistics type; 14 selects the port group queries, which take no parameter
     */
    private void processSQL(HashMap<Long, double[]> map, String sql, Connection conn, int type) {
        PreparedStatement pstmt_s = null;
        ResultSet rs = null;
        long encId = -1;
        double[] values = null;
        
        try {
            
            // One pass per level. j selects both the query suffix and the block offset j *
            // STATS_SIZE in each array.
            for (int j=0; j < GraLevels.length; j++) {
                // the query is looked up by field name, e.g. QueryEndPortStatisticsDaily
                String querysql = PortGroupSummary.class.getDeclaredField(sql + GraLevels[j]).get(PortGroupSummary.class).toString();
                // The query text is read reflectively from the static field named sql + level, for
                // example QueryEndPortStatisticsWeekly. Because the field is static, the argument
                // to get is ignored. A name with no matching field throws NoSuchFieldException,
                // which the catch below logs, ending the call with earlier levels already added.
                pstmt_s = conn.prepareStatement(querysql);
                
                // Type 14 selects the port group queries, which have no placeholder. Any other
                // type is bound to stat.type in the enclosure queries.
                if (type != 14) {
                    // query_enclosure PARAM: type
                    pstmt_s.setInt(1, type);
                }
                
                rs = pstmt_s.executeQuery();
                
                // Each row is one group key together with its seven sums for this level.
                while(rs.next()) {
                    // index 1 is the group key
                    encId = rs.getLong(1);
                    
                    // A key first seen here gets a new array of 28 zeros. A key that appears in
                    // only some levels keeps zeros in the other blocks.
                    if (!map.containsKey(encId)) {                    
                        map.put(encId, new double[STATS_TOTAL_SIZE]);
                    }
                    
                    // The array in the map is changed in place, so no put is needed after the
                    // additions.
                    values = map.get(encId);
                    //index 2 ~ 8 hold the 7 values of the current level, stored at offset j * STATS_SIZE
                    for (int i=2; i <= 8; i++) {
                        // A null or NaN sum counts as 0. The cast assumes the driver returns each
                        // sum as a Double. Example: j = 2 (Monthly) and i = 5 (sum of max_rx) add
                        // into values[5 - 2 + 14] = values[17], which the insert and update send
                        // as last_month_max_rx (parameter 21).
                        values[i - 2 + j * STATS_SIZE] += (rs.getObject(i) != null && !((Double)rs.getObject(i)).isNaN() ? ((Double) rs.getObject(i)).doubleValue() : 0);  
                    }
                }
                
                // Both are closed and set to null after each pass, so the finally block does not
                // close them a second time and the next pass starts with fresh objects.
                rs.close();
                rs = null;
                pstmt_s.close();
                pstmt_s = null;
            }
            
        } catch (Exception ex) {
            // Only logged. Sums added before the failure stay in the map, and the caller still
            // writes them with updateStats.
            PM._Logger.warn("PortGroupSummary set port data error: " + ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
        }
    }
    
    /**
     * Runs one aggregation from the command line, outside the server.
     */
    public static void main(String[] args) {
        try {
            // Server properties are loaded before aggregate2DB, which opens its connection through
            // ConnectionManager.
            GenUtil.loadServerProperties(null);
            PortGroupSummary.getInstance().aggregate2DB();
        } catch (Exception e) {
            // Failures are only printed. The process exits normally either way.
            e.printStackTrace();
        }
    }

}
