/*
 * Builds and runs ranked "top N" queries over the STATISTICS table for end ports and switches,
 * returning one StatisticsDataDO per row. Callers take the shared instance from getInstance and
 * pass a DbFilterDO to getTopHosts, getTopTargets or getTopSwitches. The filter's ids choose one
 * of the fixed SQL strings, and its sort field chooses an ORDER BY suffix from a map filled at
 * construction. Its limit adds a row cap, written one way for Oracle and another for other
 * drivers. Each query returns 22 statistics columns followed by an id, a name and a WWN, which
 * getStat maps by position into the result and its display strings.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Apart from the logger, its only instance state is the sort-suffix map, which no shown code
 * changes after construction, so one shared instance serves every caller.
 */
public class TopHandler
{
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static TopHandler              _Instance                 = null;
    /**
     * Maps a sort field name taken from DbFilterDO to its ORDER BY clause; the lookup key must
     * match a key exactly, including case.
     */
    private Map<String, String>            _Name2SqlHash;
    /**
     * Shared select list of the 22 statistics columns at positions 1 to 22. It ends with a comma
     * so that each query below can append exactly three more columns (id, name, WWN) at positions
     * 23 to 25. getStat reads every column by index, so reordering columns here or in the queries
     * breaks that mapping.
     */
    private static String                  statsStr                  = "SELECT S.SRC_ID, S.DEST_ID,  S.AVG_RX , S.AVG_TX, S.MAX_RX,S.MAX_TX, S.TOTAL_RXTX,  S.LAST_WEEK_AVG_RX, S.LAST_WEEK_AVG_TX,  S.LAST_WEEK_MAX_RX, S.LAST_WEEK_MAX_TX, S.LAST_WEEK_TOTAL_RXTX,  S.LAST_MONTH_AVG_RX, S.LAST_MONTH_AVG_TX,  S.LAST_MONTH_MAX_RX, S.LAST_MONTH_MAX_TX, S.LAST_MONTH_TOTAL_RXTX,  S.LAST_YEAR_AVG_RX, S.LAST_YEAR_AVG_TX,  S.LAST_YEAR_MAX_RX, S.LAST_YEAR_MAX_TX, S.LAST_YEAR_TOTAL_RXTX,";
    
    /**
     * Whole data center: the only parameter is the statistics type.
     */
    private static String                  queryDataCenterSQL        = statsStr + " EP.ID, EP.ALIAS, EP.WWN "
                                                                         + " FROM STATISTICS S, END_PORT EP "
                                                                         + " WHERE (S.SRC_ID = EP.ID) AND (S.TYPE=?)";
    /**
     * Parameters, in order: fabric id, then statistics type.
     */
    private static String                  queryFabricSQL            = statsStr + " EP.ID, EP.ALIAS, EP.WWN "
                                                                         + " FROM STATISTICS S, END_PORT EP "
                                                                         + " WHERE (S.SRC_ID = EP.ID) AND (EP.FABRIC_ID = ?) AND (S.TYPE=?)";
    /**
     * Keeps only end ports listed in VSAN_ENDPORT_INFO for the given VSAN; parameters are fabric
     * id, VSAN id and statistics type, in that order.
     */
    private static String                  queryVsanSQL              = statsStr + " EP.ID, EP.ALIAS, EP.WWN "
                                                                         + " FROM STATISTICS S, END_PORT EP, VSAN_ENDPORT_INFO INFO, VSAN, FABRIC "
                                                                         + " WHERE (S.SRC_ID = EP.ID) AND (EP.ID = INFO.ENDPORT_ID) AND (EP.FABRIC_ID = FABRIC.ID)"
                                                                         + " AND (INFO.VSAN_ID = VSAN.ID) AND (EP.FABRIC_ID = ?) AND ( VSAN.ID=? ) AND (S.TYPE=?)";
    /**
     * Group of type 1: keeps end ports whose switch port sits on a switch that is a member of the
     * group; parameters are group id, then statistics type.
     */
    private static String                  querySwitchGroupSQL       = statsStr + " EP.ID, EP.ALIAS, EP.WWN "
                                                                         + " FROM STATISTICS S, END_PORT EP, SWITCH_PORT SP "
                                                                         + " WHERE (S.SRC_ID = EP.ID) AND "
                                                                         + " (SP.ID = EP.SWITCH_PORT_ID) AND "
                                                                         + " ( SP.SWITCH_ID IN (SELECT S.ID FROM GROUPS G, GROUP_MEMBER_INFO GM, SWITCH S WHERE G.TYPE = 1"
                                                                         + " AND GM.GROUP_ID = G.ID AND GM.MEMBER_ID = S.ID AND G.ID = ?) ) "
                                                                         + " AND ( S.TYPE=? ) ";
    /**
     * Group of type 2: keeps end ports that are themselves members of the group; it takes the same
     * two parameters as the switch-group query.
     */
    private static String                  queryNxPortGroupSQL       = statsStr + " EP.ID, EP.ALIAS, EP.WWN "
                                                                         + " FROM STATISTICS S, END_PORT EP, SWITCH_PORT SP "
                                                                         + " WHERE (S.SRC_ID = EP.ID) AND "
                                                                         + " (SP.ID = EP.SWITCH_PORT_ID) AND "
                                                                         + " ( EP.ID IN (SELECT N.ID FROM GROUPS G, GROUP_MEMBER_INFO GM, END_PORT N WHERE G.TYPE = 2"
                                                                         + " AND GM.GROUP_ID = G.ID AND GM.MEMBER_ID = N.ID AND G.ID = ?) ) "
                                                                         + " AND ( S.TYPE=? ) ";
    /**
     * The statistics type is fixed at 7 in the SQL and SYS_NAME fills the name position, so switch
     * rows are titled from switch name and WWN; it has no parameters.
     */
    private static String                  querySwitchSQL            = statsStr + " SW.ID, SW.SYS_NAME, SW.WWN "
                                                                         + " FROM STATISTICS S, SWITCH SW "
                                                                         + " WHERE ( S.SRC_ID = SW.ID ) AND ( S.TYPE = 7"
                                                                         + " ) AND (SW.IS_MANAGABLE = TRUE) ";
    /**
     * Same as the switch query, limited to one fabric; its single parameter is the fabric id.
     */
    private static String                  querySwitchFabricSQL      = statsStr + " SW.ID, SW.SYS_NAME, SW.WWN "
                                                                         + " FROM STATISTICS S, SWITCH SW "
                                                                         + " WHERE ( S.SRC_ID = SW.ID ) AND (SW.FABRIC_ID=? ) AND ( S.TYPE = 7"
                                                                         + " ) AND (SW.IS_MANAGABLE = TRUE) ";
    /**
     * Oracle counterpart that compares IS_MANAGABLE with 1 instead of TRUE; getTopSwitches picks
     * it when the driver name starts with "oracle".
     */
    private static String                  querySwitchSQLOracle      = statsStr + " SW.ID, SW.SYS_NAME, SW.WWN "
                                                                         + " FROM STATISTICS S, SWITCH SW "
                                                                         + " WHERE ( S.SRC_ID = SW.ID ) AND ( S.TYPE = 7"
                                                                         + " ) AND (SW.IS_MANAGABLE = 1) ";
    /**
     * Oracle counterpart of the per-fabric switch query, with the same single fabric id parameter.
     */
    private static String                  querySwitchFabricSQLOracle = statsStr + " SW.ID, SW.SYS_NAME, SW.WWN "
                                                                         + " FROM STATISTICS S, SWITCH SW "
                                                                         + " WHERE ( S.SRC_ID = SW.ID ) AND (SW.FABRIC_ID=? ) AND ( S.TYPE = 7"
                                                                         + " ) AND (SW.IS_MANAGABLE = 1) ";
    
    private Logger                         _Log                      = Logger.getLogger("fms");
    
    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static TopHandler getInstance()
    {
        if (_Instance == null) {
            _Instance = new TopHandler();
        }
        return _Instance;
        
    }
    
    private TopHandler()
    {
        
        _Name2SqlHash = new HashMap<String, String>();
        // The suffix map must be filled before any query method runs, since every query method
        // reads its ORDER BY clause from it.
        initSqlSortSuffix();
    }
    
    /**
     * Each key names a column from statsStr, and every clause sorts descending, so the largest
     * values come first and a row limit keeps the top entries.
     */
    private void initSqlSortSuffix()
    {
        
        _Name2SqlHash.put("AVG_TX", " ORDER BY AVG_TX DESC ");
        _Name2SqlHash.put("AVG_RX", " ORDER BY AVG_RX DESC ");
        _Name2SqlHash.put("MAX_TX", " ORDER BY MAX_TX DESC ");
        _Name2SqlHash.put("MAX_RX", " ORDER BY MAX_RX DESC ");
        _Name2SqlHash.put("TOTAL_RXTX", " ORDER BY TOTAL_RXTX DESC ");
        _Name2SqlHash.put("LAST_WEEK_AVG_TX", " ORDER BY LAST_WEEK_AVG_TX DESC ");
        _Name2SqlHash.put("LAST_WEEK_AVG_RX", " ORDER BY LAST_WEEK_AVG_RX DESC ");
        _Name2SqlHash.put("LAST_WEEK_MAX_TX", " ORDER BY LAST_WEEK_MAX_TX DESC ");
        _Name2SqlHash.put("LAST_WEEK_MAX_RX", " ORDER BY LAST_WEEK_MAX_RX DESC ");
        _Name2SqlHash.put("LAST_WEEK_TOTAL_RXTX", " ORDER BY LAST_WEEK_TOTAL_RXTX DESC ");
        _Name2SqlHash.put("LAST_MONTH_AVG_TX", " ORDER BY LAST_MONTH_AVG_TX DESC ");
        _Name2SqlHash.put("LAST_MONTH_AVG_RX", " ORDER BY LAST_MONTH_AVG_RX DESC ");
        _Name2SqlHash.put("LAST_MONTH_MAX_TX", " ORDER BY LAST_MONTH_MAX_TX DESC ");
        _Name2SqlHash.put("LAST_MONTH_MAX_RX", " ORDER BY LAST_MONTH_MAX_RX DESC ");
        _Name2SqlHash.put("LAST_MONTH_TOTAL_RXTX", " ORDER BY LAST_MONTH_TOTAL_RXTX DESC ");
        _Name2SqlHash.put("LAST_YEAR_AVG_TX", " ORDER BY LAST_YEAR_AVG_TX DESC ");
        _Name2SqlHash.put("LAST_YEAR_AVG_RX", " ORDER BY LAST_YEAR_AVG_RX DESC ");
        _Name2SqlHash.put("LAST_YEAR_MAX_TX", " ORDER BY LAST_YEAR_MAX_TX DESC ");
        _Name2SqlHash.put("LAST_YEAR_MAX_RX", " ORDER BY LAST_YEAR_MAX_RX DESC ");
        _Name2SqlHash.put("LAST_YEAR_TOTAL_RXTX", " ORDER BY LAST_YEAR_TOTAL_RXTX DESC ");
        
    }
    
    /**
     * Uses statistics type 3 when a fabric is selected and 12 when the fabric id is -1. The type
     * is bound into the S.TYPE condition and stamped on every returned row.
     */
    public ArrayList<StatisticsDataDO> getTopHosts(DbFilterDO dbFilter)
    {
        // check based on the filter which TOP query shall be executed
        int type = 3;
        if (dbFilter.getFabricDbId() == -1)
            type = 12;
        return getTopEndDevices(dbFilter, type);
    }
    
    /**
     * Same pattern as getTopHosts, with types 4 and 13.
     */
    public ArrayList<StatisticsDataDO> getTopTargets(DbFilterDO dbFilter)
    {
        // check based on the filter which TOP query shall be executed
        int type = 4;
        if (dbFilter.getFabricDbId() == -1)
            type = 13;
        return getTopEndDevices(dbFilter, type);
    }
    
    /**
     * Chooses the query by precedence: VSAN id first, then group id, then fabric id, otherwise the
     * whole data center; -1 means an id is unset. The group id is consulted only when a fabric id
     * is set. For example, fabric 5, group 9 and VSAN -1 run a group query bound to 9 and the
     * type.
     */
    private ArrayList<StatisticsDataDO> getTopEndDevices(DbFilterDO dbFilter, int type)
    {
        
        ArrayList<StatisticsDataDO> epList = new ArrayList<StatisticsDataDO>();
        
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupDbId = dbFilter.getGroupId();
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StatisticsDataDO ret;
        String sql = null;
        String sqlPrefix = "";
        // The ORDER BY clause for the filter's sort field; the row limit below is appended after
        // it.
        String sqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
        
        // A limit of 10 on Oracle yields "SELECT * FROM ( <query> ORDER BY ... ) where ROWNUM <=
        // 10", so ROWNUM counts rows that are already sorted. Other drivers get "<query> ORDER BY
        // ... limit 10". A limit of zero or less leaves the query uncapped.
        if (dbFilter.getLimit() > 0) {
            if (ConnectionManager.getDbDriver().startsWith("oracle")) {
                sqlPrefix = "SELECT * FROM ( ";
                sqlSuffix += " ) where ROWNUM <= " + dbFilter.getLimit();
            } else
                sqlSuffix += " limit " + dbFilter.getLimit();
            
        }
        try {
            conn = ConnectionManager.getConnection();
            // The VSAN query also binds the fabric id, so the fabric id has to be set together
            // with the VSAN id for rows to match.
            if (vsanDbId != -1L) {
                sql = queryVsanSQL;
                stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
                stmt.setLong(3, type);
            } else if (fabricDbId != -1L) {
                if (groupDbId != -1L) {
                    // DisplayUtil reads the group's type; 1 selects the switch-membership query,
                    // and any other value selects the end-port-membership query.
                    int groupType = DisplayUtil.getGroupType(conn, groupDbId);
                    if (groupType == 1) {
                        sql = querySwitchGroupSQL;
                    } else
                        sql = queryNxPortGroupSQL;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, groupDbId);
                    stmt.setLong(2, type);
                } else {
                    sql = queryFabricSQL;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, fabricDbId);
                    stmt.setLong(2, type);
                }
                
            } else {
                sql = queryDataCenterSQL;
                stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, type);
            }
            // Rows arrive in ORDER BY order, and the list keeps that order.
            rs = stmt.executeQuery();
            while (rs.next()) {
                ret = getStat(rs);
                // Records on each result which statistics type produced it.
                ret.setPmtype(type);
                epList.add(ret);
            }
        } catch (SQLException ex) {
            _Log.error("Top handler sql exception ", ex);
            return epList;
        } catch (Exception ex) {
            _Log.error("Top handler exception ", ex);
            return epList;
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(conn);
        }
        
        return epList;
    }
    
    /**
     * Ranks switches by the filter's sort field; a fabric id of -1 covers every managable switch,
     * and VSAN and group ids are ignored. The statistics type is fixed at 7 in the SQL.
     */
    public ArrayList<StatisticsDataDO> getTopSwitches(DbFilterDO dbFilter)
    {
        
        ArrayList<StatisticsDataDO> swList = new ArrayList<StatisticsDataDO>();
        
        long fabricDbId = dbFilter.getFabricDbId();
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StatisticsDataDO ret;
        String sql = null;
        String sqlPrefix = "";
        String sqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
        
        // Same row-limit wrapping as in getTopEndDevices, applied after the ORDER BY suffix.
        if (dbFilter.getLimit() > 0) {
            if (ConnectionManager.getDbDriver().startsWith("oracle")) {
                sqlPrefix = "SELECT * FROM ( ";
                sqlSuffix += " ) where ROWNUM <= " + dbFilter.getLimit();
            } else
                sqlSuffix += " limit " + dbFilter.getLimit();
            
        }
        
        try {
            conn = ConnectionManager.getConnection();
            if (fabricDbId != -1L) {
                sql = querySwitchFabricSQL;
                
                // The Oracle variants differ only in how they test IS_MANAGABLE.
                if (ConnectionManager.getDbDriver().startsWith("oracle"))
                    sql = querySwitchFabricSQLOracle;
                stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fabricDbId);
            } else {
                sql = querySwitchSQL;
                if (ConnectionManager.getDbDriver().startsWith("oracle"))
                    sql = querySwitchSQLOracle;
                // This query has no placeholders, so nothing is bound before execution.
                stmt = PersistentHelper.getHelper().getPreparedStmt(conn, sqlPrefix + sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                ret = getStat(rs);
                // Matches the S.TYPE = 7 literal in both switch queries.
                ret.setPmtype(7);
                swList.add(ret);
            }
        } catch (SQLException ex) {
            _Log.error("Top handler sql exception ", ex);
            return swList;
        } catch (Exception ex) {
            _Log.error("Top handler exception ", ex);
            return swList;
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(conn);
        }
        
        return swList;
    }
    
    /**
     * Maps one row by column position, so it depends on the column order of statsStr and of the
     * three appended columns. The caller must already have moved rs onto a row.
     */
    private StatisticsDataDO getStat(ResultSet rs) throws SQLException
    {
        StatisticsDataDO ret;
        
        // Columns 1 and 2 are SRC_ID and DEST_ID.
        ret = new StatisticsDataDO(rs.getLong(1), rs.getLong(2));
        // Columns 3 to 7 are the unprefixed values: averages, maxima and the total, each converted
        // through getPmDouble.
        ret.setLastDayAvgRx(PersistentHelper.getHelper().getPmDouble(rs, 3));
        ret.setLastDayAvgTx(PersistentHelper.getHelper().getPmDouble(rs, 4));
        ret.setLastDayMaxRx(PersistentHelper.getHelper().getPmDouble(rs, 5));
        ret.setLastDayMaxTx(PersistentHelper.getHelper().getPmDouble(rs, 6));
        ret.setRxTx(PersistentHelper.getHelper().getPmDouble(rs, 7));
        
        // Columns 8 to 11 are last week's averages and maxima, 13 to 16 last month's, and 18 to 21
        // last year's, each in statsStr order.
        ret.setLastWeekAvgRx(PersistentHelper.getHelper().getPmDouble(rs, 8));
        ret.setLastWeekAvgTx(PersistentHelper.getHelper().getPmDouble(rs, 9));
        ret.setLastWeekMaxRx(PersistentHelper.getHelper().getPmDouble(rs, 10));
        ret.setLastWeekMaxTx(PersistentHelper.getHelper().getPmDouble(rs, 11));
        
        ret.setLastMonthAvgRx(PersistentHelper.getHelper().getPmDouble(rs, 13));
        ret.setLastMonthAvgTx(PersistentHelper.getHelper().getPmDouble(rs, 14));
        ret.setLastMonthMaxRx(PersistentHelper.getHelper().getPmDouble(rs, 15));
        ret.setLastMonthMaxTx(PersistentHelper.getHelper().getPmDouble(rs, 16));
        
        ret.setLastYearAvgRx(PersistentHelper.getHelper().getPmDouble(rs, 18));
        ret.setLastYearAvgTx(PersistentHelper.getHelper().getPmDouble(rs, 19));
        ret.setLastYearMaxRx(PersistentHelper.getHelper().getPmDouble(rs, 20));
        ret.setLastYearMaxTx(PersistentHelper.getHelper().getPmDouble(rs, 21));
        
        // Column 24 is the end port alias, or SYS_NAME for switch queries; column 25 holds the WWN
        // bytes.
        String alias = rs.getString(24);
        byte[] bytesWwn = rs.getBytes(25);
        
        Wwn lookup = new Wwn(bytesWwn);
        // The title is the WWN alone when the name is null or equals the WWN text; otherwise it is
        // "WWN (name)", so a name of "sw1" gives "<wwn> (sw1)".
        if (alias != null) {
            if (alias.equals(lookup.toString()))
                ret.setTitle(lookup.toString());
            else
                ret.setTitle(lookup.toString() + " (" + alias + ")");
        } else {
            ret.setTitle(lookup.toString());
        }
        
        // Display strings are built only for the unprefixed values. A NaN value becomes "n/a";
        // otherwise the value is truncated to a long (1234.9 becomes 1234), passed through
        // formatLong and suffixed with "B".
        ret.setAvgRxStr((!Double.isNaN(ret.getLastDayAvgRx())) ? DefaultSnmpNumberRenderer.formatLong((long) ret.getLastDayAvgRx()) + "B" : "n/a");
        ret.setAvgTxStr((!Double.isNaN(ret.getLastDayAvgTx())) ? DefaultSnmpNumberRenderer.formatLong((long) ret.getLastDayAvgTx()) + "B" : "n/a");
        ret.setMaxRxStr((!Double.isNaN(ret.getLastDayMaxRx())) ? DefaultSnmpNumberRenderer.formatLong((long) ret.getLastDayMaxRx()) + "B" : "n/a");
        ret.setMaxTxStr((!Double.isNaN(ret.getLastDayMaxTx())) ? DefaultSnmpNumberRenderer.formatLong((long) ret.getLastDayMaxTx()) + "B" : "n/a");
        ret.setRxTxStr((!Double.isNaN(ret.getRxTx())) ? DefaultSnmpNumberRenderer.formatLong((long) ret.getRxTx()) + "B" : "n/a");
        
        return ret;
    }
}
