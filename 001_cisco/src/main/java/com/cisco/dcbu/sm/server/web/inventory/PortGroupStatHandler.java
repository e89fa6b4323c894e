/*
 * Reads traffic statistics for port groups, storage enclosures and host enclosures from the
 * database, and wraps each row as a StatisticsDataDO for paged tables, printed reports and
 * spreadsheet exports. getPortGroupStatList loads a named statement through SQLLoader and fills
 * its numbered placeholders with interval-specific column names and a STAT.TYPE condition. It
 * picks the statement by VSAN, fabric, group or no filter, appends an ORDER BY from
 * getSqlSortSuffix, then pages through the rows with readResultSet. Member drill-down goes from
 * getPgMemForPortGroup through getSwitchPortsForPg to per-port queries that share
 * readMemResultSet. The one shared handler also holds a formatter template and a sort-direction
 * flag that the entity-name comparator reads after getPortGroupStatList sets it.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PortGroupStatHandler {
    /**
     * Category names for the asked argument, compared with equals. Any other string falls through
     * to the default STAT.TYPE condition, the ENCLOSURE statement prefix and the port group report
     * title.
     */
    public static final String PORT_GROUPS = "Port Groups";
    public static final String STORAGE_ENCLOSURES = "Storage Enclosures";
    public static final String HOST_ENCLOSURES = "Host Enclosures";
    /**
     * Created on the first call to getInstance. The constructor is private, so getInstance is the
     * only way to obtain a handler.
     */
    public static PortGroupStatHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    /**
     * Template formatter created lazily by getDateFormat, which hands out clones of it rather than
     * this object.
     */
    private DateFormat _dateFormat;
    /**
     * Maps sort field names to complete ORDER BY clauses; initSqlSortSuffix fills it once in the
     * constructor.
     */
    private Map<String, String> _Name2SqlHash;

    /**
     * Get this singleton instance
     * 
     * @return the shared handler
     */
    public static PortGroupStatHandler getInstance() {
        // The first call builds the handler and later calls return that same object, so the map,
        // formatter and sortAsc flag are shared by every caller.
        if (_Instance == null)
            _Instance = new PortGroupStatHandler();

        return _Instance;
    }

    private PortGroupStatHandler() {
        // The map has to exist before initSqlSortSuffix puts its entries in it.
        _Name2SqlHash = new HashMap<String, String>();
        initSqlSortSuffix();
    }

    /**
     * Fills a fresh list in row mode rather than count mode and discards the int count, since the
     * list size carries the same value.
     */
    public ArrayList<StatisticsDataDO> getPortGroupStatList(DbFilterDO dbFilter, String asked,
            String interval, int startIdx, int recordSize) {
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        getPortGroupStatList(records, dbFilter, asked, interval, startIdx, recordSize, false);
        return records;
    }

    /**
     * @param lengthOnly
     *            if true, records will be empty array list
     */
    public int getPortGroupStatList(ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter,
            String asked, String interval, int startIdx, int recordSize, boolean lengthOnly) {
        // Returns the total row count in count mode, and otherwise the number of rows in records
        // after this page is added. On a query failure it returns the records size without rows,
        // which is 0 when the caller passed an empty list.
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
        String groupFabricFilterSqlSuffix = "";
        // Only the port group listing gets a fabric restriction built from the group filter XML.
        // It is placed directly in front of the ORDER BY clause.
        if (asked.equals(PORT_GROUPS)) {
            groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
                    dbFilter.getGroupFilterXml());
        }

        String suffix = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval,
                asked);
        // getSqlSortSuffix returns null only for a null or empty sort field. In that case rows
        // come largest Rx+Tx total first.
        if (suffix == null) {
            suffix = " ORDER BY STAT.TOTAL_RXTX DESC";
        } else {
            suffix = " ORDER BY " + suffix;
        }

        suffix = groupFabricFilterSqlSuffix + suffix;
        try {
            con = ConnectionManager.getConnection();

            String sql = null;

            // The interval picks which stored column set is read, and the RX or TX suffix picks
            // the direction. The same interval must be passed to getSqlSortSuffix so that sorting
            // uses the columns being displayed.
            String avgRxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
            String avgTxCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";

            String maxRxCol = PerfUtil.getMaxIntervalColumn(interval) + "RX";
            String maxTxCol = PerfUtil.getMaxIntervalColumn(interval) + "TX";

            String errorCol = PerfUtil.getErrorIntervalColumn(interval);
            String discardCol = PerfUtil.getDiscardIntervalColumn(interval);
            String totalCol = PerfUtil.getTotalIntervalColumn(interval);

            // The default condition accepts types 3 or 4, and each named category narrows to a
            // single type. The string is substituted into the statement as written.
            String typeCol = " ( STAT.TYPE=3)OR (STAT.TYPE=4) ";
            if (asked.equals(STORAGE_ENCLOSURES)) {
                typeCol = " (STAT.TYPE= 13)";
            } else if (asked.equals(HOST_ENCLOSURES)) {
                typeCol = " (STAT.TYPE= 12)";
            } else if (asked.equals(PORT_GROUPS)) {
                typeCol = " (STAT.TYPE= 14)";
            }

            // The placeholder numbers and the replacement strings are paired by position, so both
            // arrays must keep the same length and order.
            int[] indices = new int[] {
                    1, 2, 3, 4, 5, 6, 7, 8
            };

            String[] columns = new String[] {
                    avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol,
                    typeCol
            };

            // The statement key is this prefix plus a scope suffix. For example, storage
            // enclosures filtered by fabric load "PerformanceAction.ENCLOSURE_FABRIC_STMT".
            String prefix = "PerformanceAction."
                    + ((asked.equals(PORT_GROUPS)) ? "PORTGROUP" : "ENCLOSURE");

            // -1 means unset. A VSAN id takes precedence over a fabric id, and the VSAN statement
            // binds only that id.
            if (dbFilter.getVsanDbId() != -1L) { // VSAN column view
                sql = SQLLoader.getSql(prefix + "_VSAN_STMT", indices, columns);
                // A scroll-insensitive cursor is needed because the rows are later reached with
                // last() and absolute(), which a forward-only result set rejects.
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, dbFilter.getVsanDbId());
            } else if (dbFilter.getFabricDbId() != -1L) {
                // Group scope exists only for port groups. Enclosure categories return at once,
                // and the finally block still closes the connection.
                if (dbFilter.isGroup()) {
                    if (prefix.contains("ENCLOSURE"))
                        return records.size();
                    sql = SQLLoader.getSql(prefix + "_GROUP_STMT", indices, columns);
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The group statement expects the fabric id first and the group id second.
                    stmt.setLong(1, dbFilter.getFabricDbId());
                    stmt.setLong(2, dbFilter.getGroupId());
                } else { // fabric
                    sql = SQLLoader.getSql(prefix + "_FABRIC_STMT", indices, columns);
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, dbFilter.getFabricDbId());
                }
            } else { // No user filter. get all the stat in this asked category.
                // The unfiltered statement has a ninth placeholder, numbered 99, which receives an
                // always-true condition so no role restriction is applied. This statement binds no
                // parameters.
                String roleFilter = " 1 = 1 ";
                int[] ind = new int[] {
                        1, 2, 3, 4, 5, 6, 7, 8, 99
                };

                String[] rep = new String[] {
                        avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol,
                        typeCol, roleFilter
                };
                sql = SQLLoader.getSql(prefix + "_STMT", ind, rep);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            }

            long sTime = System.currentTimeMillis(), eTime;

            rs = SQLLoader.execute(stmt);
            // In count mode the cursor jumps to the last row, and its 1-based row number is the
            // total; an empty result gives 0. No rows are read and no query time is logged.
            if (lengthOnly) {
                rs.last();
                return rs.getRow();
            }

            eTime = System.currentTimeMillis();
            _Log.info("vsan info query time: " + (eTime - sTime));

            // absolute(n) leaves the cursor on row n, so the next rs.next() in readResultSet reads
            // row n+1. startIdx is therefore the number of rows skipped: startIdx 30 with
            // recordSize 30 reads rows 31 to 60.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }

            int curIdx = 0;
            curIdx = readResultSet(records, startIdx, recordSize, rs, curIdx, asked);

            eTime = System.currentTimeMillis();
            _Log.info("Real query time: " + (eTime - sTime));
        } catch (SQLException ex) {
            _Log.error(ex);
        } catch (Exception ex) {
            _Log.error(ex);
        } finally {
            // Closing here also covers the early returns above.
            DbUtil.close(rs);
            DbUtil.close(rsInfo);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // Entity-name sorts are repeated in memory on the page that was read. Here only the exact
        // string "ASC" counts as ascending, whereas getSqlSortSuffix also accepts other letter
        // case and surrounding spaces. sortAsc must be set before the sort because the comparator
        // reads it.
        if (records.size() > 0 && "entityName".equals(dbFilter.getSortField())) {
            sortAsc = "ASC".equals(dbFilter.getSortType());
            Collections.sort(records, comparator);

        }
        return records.size();
    }

    /**
     * Reads every row of a member-port query and returns 1 plus the number of rows read, so the
     * indexes set on the wrappers start at 1. Columns 1 to 18 have a fixed layout, and column 19
     * decides where the later fields sit.
     */
    private int readMemResultSet(List<StatisticsDataDO> records, ResultSet rs) throws SQLException {
        int curIdx = 1;
        while (rs.next()) {
            String fabric = rs.getString(1);
            String src = null;
            String name = null;

            long srcId = rs.getLong(2);
            long dstId = rs.getLong(3);

            double rx = DisplayUtil
                    .formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
            double tx = DisplayUtil
                    .formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
            double maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    6));
            double maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    7));
            double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    8));
            double discards = DisplayUtil.formatPmStat(PersistentHelper
                    .getHelper().getPmDouble(rs, 9));

            // Speed is divided by 10 here and multiplied by 10 again when formatted, so integer
            // division drops the last digit. For example, 8000 gives 800 and then 8000, and 8005
            // also gives 8000.
            long speed = rs.getLong(10) / 10;
            rs.getLong(11);
            rs.getString(12);
            String rrd = rs.getString(13);

            if (src == null)
                src = rs.getString(14);

            double rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    18));
            int paramType = rs.getInt(19);
            Date lastUpdated = null;
            String alias = null;
            String portName = null;
            long fid = -1;
            // Types 1 and 9 and type 8 share the same layout: timestamp in column 20, switch names
            // in 25 and 26, interface index pairs (23,21) and (24,22), and fabric id in 28. The
            // other types read the timestamp from 25, alias from 28, port name from 29 and fabric
            // id from 30.
            if (paramType == 1 || paramType == 9) {
                lastUpdated = rs.getTimestamp(20);
                alias = "ISL: " + rs.getString(25) + " "
                        + DisplayUtil.ifIndexToName(rs.getInt(23), rs.getInt(21)) + " <=>"
                        + rs.getString(26) + " "
                        + DisplayUtil.ifIndexToName(rs.getInt(24), rs.getInt(22));
                fid = rs.getLong(28);
            } else if (paramType != 8) {
                lastUpdated = rs.getTimestamp(25);
                alias = rs.getString(28);
                portName = rs.getString(29);
                fid = rs.getLong(30);
            } else {
                lastUpdated = rs.getTimestamp(20);
                alias = "NPV Link: " + rs.getString(25) + " "
                        + DisplayUtil.ifIndexToName(rs.getInt(23), rs.getInt(21)) + " <=>"
                        + rs.getString(26) + " "
                        + DisplayUtil.ifIndexToName(rs.getInt(24), rs.getInt(22));
                fid = rs.getLong(28);
            }
            // Only the last branch above can leave alias null. In that case the port name becomes
            // the display name.
            src = alias == null ? portName : alias;

            int utzn = 0;

            // wrap to data object
            StatisticsDataDO wrapper = null;

            double tp = Double.isNaN(rxTx) ? 0.0 : rxTx;

            wrapper = new StatisticsDataDO(srcId, dstId);

            if (src != null) {
                name = src;
            }

            if (speed != 0L)
                utzn = Math.round(((Math.round(rxTx) / (2 * speed)) * 100));

            // A null timestamp makes the row throw here. The calling methods catch the exception
            // and log it, and keep the rows added before it.
            wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));

            // Types 1 and 8 keep the bare label, and every other type is prefixed with the fabric.
            // A type 9 row in fabric "F1" therefore becomes "F1 : ISL: ...".
            if (paramType != 1 && paramType != 8)
                name = fabric + " : " + name;

            wrapper.setSpeedStr(DisplayUtil.formatSpeed(speed * 10));
            wrapper.setLastUpdate(lastUpdated.getTime());

            wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
            // NaN shows as "n/a"; any other value is cut to a long before formatting, so 1234.9
            // shows as 1234. The raw doubles are also stored below for the unitless export
            // columns.
            wrapper.setAvgRxStr(!Double.isNaN(rx) ? DefaultSnmpNumberRenderer.formatLong((long) rx)
                    : "n/a");
            wrapper.setAvgTxStr(!Double.isNaN(tx) ? DefaultSnmpNumberRenderer.formatLong((long) tx)
                    : "n/a");

            wrapper.setMaxRxStr(!Double.isNaN(maxRx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) maxRx) : "n/a");
            wrapper.setMaxTxStr(!Double.isNaN(maxTx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) maxTx) : "n/a");

            wrapper.setErrorStr(!Double.isNaN(errors) ? DefaultSnmpNumberRenderer
                    .formatLong((long) errors) : "n/a");
            wrapper.setDiscardStr(!Double.isNaN(discards) ? DefaultSnmpNumberRenderer
                    .formatLong((long) discards) : "n/a");
            wrapper.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) rxTx) : "n/a");

            wrapper.setTitle(name);
            wrapper.setEntityName(name);
            wrapper.setRrdFile(rrd);

            wrapper.setIndex(curIdx);

            wrapper.setFabric(fabric);

            wrapper.setFid(fid);

            wrapper.setLastDayAvgRx(rx);
            wrapper.setLastDayAvgTx(tx);
            wrapper.setLastDayMaxRx(maxRx);
            wrapper.setLastDayMaxTx(maxTx);
            wrapper.setRxTx(rxTx);

            records.add(wrapper);
            curIdx++;
        }
        return curIdx;
    }

    /**
     * Read the resultset into java data bean class so that it can be used for other purposes
     * 
     * @param records
     *            list the read rows are added to
     * @param startIdx
     *            offset added to the row index
     * @param recordSize
     *            maximum number of rows to read
     * @param rs
     *            result set to read
     * @param curIdx
     *            number of rows already read
     * @param type
     *            the asked category
     * @return the number of rows read
     * @throws SQLException
     */
    private int readResultSet(List<StatisticsDataDO> records, int startIdx, int recordSize,
            ResultSet rs, int curIdx, String type) throws SQLException {

        // Expected layout: ids in 1 and 2, seven statistics in 3 to 9, enclosure id in 10, name in
        // 11, timestamp in 12, fabric name in 13, pm type in 14 and fabric id in 15.
        while (rs.next()) {
            long srcId = rs.getLong(1);
            long dstId = rs.getLong(2);

            double rx = DisplayUtil
                    .formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 3));
            double tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper()
                    .getPmDouble(rs, 4));
            double maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    5));
            double maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    6));
            double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs,
                    7));
            double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper()
                    .getPmDouble(rs, 8));
            double rxTx = DisplayUtil
                    .formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
            long encId = rs.getLong(10);
            String name = rs.getString(11);
            Date lastUpdated = rs.getTimestamp(12);
            String fname = rs.getString(13);
            int pmType = rs.getInt(14);
            long fid = rs.getLong(15);
            // wrap to data object
            StatisticsDataDO wrapper = new StatisticsDataDO(srcId, dstId);

            wrapper.setChdCnt(1);

            // A null timestamp throws here. getPortGroupStatList catches and logs it, keeping the
            // rows read before it.
            wrapper.setLastUpdate(lastUpdated.getTime());

            wrapper.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
            wrapper.setAvgRxStr(!Double.isNaN(rx) ? DefaultSnmpNumberRenderer.formatLong((long) rx)
                    : "n/a");
            wrapper.setAvgTxStr(!Double.isNaN(tx) ? DefaultSnmpNumberRenderer.formatLong((long) tx)
                    : "n/a");

            wrapper.setMaxRxStr(!Double.isNaN(maxRx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) maxRx) : "n/a");
            wrapper.setMaxTxStr(!Double.isNaN(maxTx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) maxTx) : "n/a");
            wrapper.setErrorStr(!Double.isNaN(errors) ? DefaultSnmpNumberRenderer
                    .formatLong((long) errors) : "n/a");
            wrapper.setDiscardStr(!Double.isNaN(discards) ? DefaultSnmpNumberRenderer
                    .formatLong((long) discards) : "n/a");
            wrapper.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer
                    .formatLong((long) rxTx) : "n/a");

            wrapper.setTitle(name);
            wrapper.setEntityName(name);

            wrapper.setFabric(fname);

            wrapper.setLastDayAvgRx(rx);
            wrapper.setLastDayAvgTx(tx);
            wrapper.setLastDayMaxRx(maxRx);
            wrapper.setLastDayMaxTx(maxTx);
            wrapper.setRxTx(rxTx);
            // Both enclosure categories set the flag, while port groups and other categories leave
            // it false.
            wrapper.setEnclosure(type.equals(HOST_ENCLOSURES) || type.equals(STORAGE_ENCLOSURES));
            if (type.equals(PORT_GROUPS)) {
                // destination id encodes slot * 100 + port group id
                long slot = dstId / 100;
                // For example, dstId 305 gives slot 3 and port group 5, so the entity name becomes
                // "name,3,5" while the title keeps the plain name. The in-memory entity-name sort
                // compares these composite strings.
                long pgId = dstId % 100;
                wrapper.setEntityName(name + "," + slot + "," + pgId);
            }
            // The database id comes from column 10, separate from the source and destination ids.
            wrapper.setDbId(encId);
            // The index matches the absolute row number: with startIdx 30 the first row read gets
            // 31.
            wrapper.setIndex(curIdx + startIdx + 1);

            wrapper.setPmtype(pmType);
            wrapper.setFid(fid);
            records.add(wrapper);
            curIdx++;
            // The check follows the add, so a recordSize of 0 or less still returns one row.
            if (curIdx >= recordSize) {
                break;
            }
        }
        return curIdx;
    }

    public int getPortGroupStatDataLength(DbFilterDO dbFilter, String asked, String interval) {
        ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        // Runs the listing in count mode; startIdx and recordSize are ignored there. Returns 0 on
        // a query failure.
        return getPortGroupStatList(records, dbFilter, asked, interval, 0, 1, true);
    }

    /**
     * One formatter is created on first use, and each call gets its own copy of it. The pattern
     * is year/month/day-hour:minute:second in 24-hour time.
     */
    private DateFormat getDateFormat() {
        if (_dateFormat == null)
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");

        // SimpleDateFormat keeps mutable calendar state while formatting, so handing out copies
        // keeps callers from sharing that state.
        return (DateFormat) _dateFormat.clone();
    }

    private void initSqlSortSuffix() {

        // Each value is a full ORDER BY clause, unlike the bare column-and-direction string that
        // getSqlSortSuffix builds.
        _Name2SqlHash.put("displayName", " ORDER BY NPORTS.ALIAS ");
        _Name2SqlHash.put("Name", " ORDER BY NPORTS.ALIAS ");
        _Name2SqlHash.put("enclosure", " ORDER BY ENC.NAME ");
        _Name2SqlHash.put("Enclosure", " ORDER BY ENC.NAME ");
    }

    // get the sql order by column based on the interval and sort order
    private String getSqlSortSuffix(String sortField, String sortType, String interval, String type) {
        // Returning null tells the caller to use its default Rx+Tx ordering.
        if (sortField == null || sortField.equals("")) {
            return null;
        }

        StringBuilder sortStr = new StringBuilder();
        // Each display field sorts by the interval column it shows, so "maxTxStr" becomes the
        // max-interval prefix plus "TX". Unknown names, including "Name", fall back to the total
        // column.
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
        } else if (sortField.equals("speedStr")) {
            sortStr.append("SP1.IF_SPEED");
        } else if (sortField.equals("entityName")) {
            // Port groups sort by switch name and every other category by enclosure name.
            if (PORT_GROUPS.equals(type))
                sortStr.append("s.sys_name");
            else
                sortStr.append("ENCLOSURE.NAME");
        } else {
            // default is sort by Rx+tx
            sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
        }

        if (type.equals(PORT_GROUPS)
                && sortStr.toString().toLowerCase().equals("name")) {
            sortStr = new StringBuilder(" s.sys_name, STAT.dest_Id ");
        }

        // Null or anything other than "asc" in any letter case, with or without surrounding
        // spaces, means descending. " asc " becomes "ASC".
        if (sortType != null && "ASC".equalsIgnoreCase(sortType.trim())) {
            sortType = "ASC";
        } else {
            sortType = "DESC";
        }

        // Yields, for example, "s.sys_name ASC"; the caller adds " ORDER BY " in front.
        sortStr.append(" ").append(sortType);

        return sortStr.toString();
    }

    /**
     * Instance state on the shared handler. getPortGroupStatList writes it just before sorting,
     * and the comparator reads it.
     */
    private boolean sortAsc = true;

    private Comparator<StatisticsDataDO> comparator = new Comparator<StatisticsDataDO>() {
        @Override
        public int compare(StatisticsDataDO o1, StatisticsDataDO o2) {
            // tmp flips the sign of every result. Null records come first when ascending and last
            // when descending, and names compare case-sensitively, so "Zeta" sorts before "alpha".
            int tmp = sortAsc ? 1 : -1;
            if (o1 == null && o2 == null)
                return 0;
            else if (o1 == null && o2 != null)
                return -1 * tmp;
            else if (o2 == null && o1 != null)
                return 1 * tmp;
            else if (o1 == o2)
                return 0;
            else {
                return o1.getEntityName().compareTo(o2.getEntityName()) * tmp;
            }
        }
    };

    /**
     * Each port of the group is tried as an F port, then an E port, then an NPV port, and the
     * first non-null result wins. A port that none of them finds is skipped and uses no index.
     * Ports come from a HashMap, so their order is undefined. Only F-port results get the
     * interface name prefix, as in "fc1/3:" plus the entity name.
     */
    public List<StatisticsDataDO> getPgMemForPortGroup(long switchId, long pgId, String interval) {
        List<StatisticsDataDO> ret = new ArrayList<StatisticsDataDO>();
        Map<Long, String> records = getSwitchPortsForPg(switchId, pgId);
        Iterator<Long> keyIter = records.keySet().iterator();
        int idx = 1;
        while (keyIter.hasNext()) {
            long key = keyIter.next();
            StatisticsDataDO stat = getFportStat(key, interval);
            if (stat != null) {
                stat.setEntityName(records.get(key) + ":" + stat.getEntityName());
                stat.setIndex(idx++);
                ret.add(stat);
                continue;
            }

            stat = getEportStat(key, interval);
            if (stat != null) {
                stat.setIndex(idx++);
                ret.add(stat);
                continue;
            }

            stat = getNpvPortStat(key, interval);
            if (stat != null) {
                stat.setIndex(idx++);
                ret.add(stat);
            }
        }

        return ret;
    }

    public StatisticsDataDO getNpvPortStat(long portId, String interval) {
        // Same query path as the E port lookup, but it uses the NPV member statement.
        return getEportStat(portId, interval, false);
    }

    public StatisticsDataDO getEportStat(long portId, String interval) {
        return getEportStat(portId, interval, true);
    }

    public StatisticsDataDO getEportStat(long portId, String interval, boolean isl) {
        // A null interval defaults to "24 Hours". The statement matches the port at either end of
        // a link, which is why the same id is bound to both parameters.
        interval = interval == null ? "24 Hours" : interval;
        List<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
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

            int[] indices = new int[] {
                    1, 2, 3, 4, 5, 6, 7, 8
            };

            String[] columns = new String[] {
                    avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol,
                    " ( STAT.SRC_ID = ? or STAT.DEST_ID= ?)"
            };

            String prefix = "PerformanceAction.";

            if (isl) {
                sql = SQLLoader.getSql(prefix + "PORTGROUP_EPORT_MEM_STMT", indices, columns);
            } else {
                sql = SQLLoader.getSql(prefix + "PORTGROUP_NPVPORT_MEM_STMT", indices, columns);
            }

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, portId);
            stmt.setLong(2, portId);

            long sTime = System.currentTimeMillis(), eTime;

            rs = SQLLoader.execute(stmt);

            int curIdx = 0;
            // All matching rows are read, but only the first is returned. The method returns null
            // when nothing matched or the query failed.
            curIdx = readMemResultSet(records, rs);
        } catch (SQLException ex) {
            _Log.error(ex);
        } catch (Exception ex) {
            _Log.error(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(rsInfo);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        if (records != null && records.size() != 0) {
            return records.get(0);
        }
        return null;
    }

    public StatisticsDataDO getFportStat(long portId, String interval) {
        // A null interval defaults to "24 Hours". The F port statement matches the port by its own
        // id through one parameter.
        interval = interval == null ? "24 Hours" : interval;
        List<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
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

            int[] indices = new int[] {
                    1, 2, 3, 4, 5, 6, 7, 8
            };

            String[] columns = new String[] {
                    avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol,
                    "SP.ID = ?"
            };

            String prefix = "PerformanceAction.";

            sql = SQLLoader.getSql(prefix + "PORTGROUP_FPORT_MEM_STMT", indices, columns);
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, portId);

            long sTime = System.currentTimeMillis(), eTime;

            rs = SQLLoader.execute(stmt);

            int curIdx = 0;
            curIdx = readMemResultSet(records, rs);

        } catch (SQLException ex) {
            _Log.error(ex);
        } catch (Exception ex) {
            _Log.error(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(rsInfo);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        if (records != null && records.size() != 0) {
            return records.get(0);
        }
        return null;
    }

    public Map<Long, String> getSwitchPortsForPg(long switchId, long pgId) {
        Map<Long, String> records = new HashMap<Long, String>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String suffix = "";

        if (suffix == null) {
            suffix = " ORDER BY STAT.TOTAL_RXTX DESC, FABRIC.NAME ASC";
        }

        try {
            con = ConnectionManager.getConnection();

            // port_group is the first parameter, so pgId binds before switchId.
            String sql = "select id, if_name from switch_port where port_group = ? and switch_id = ?";

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, pgId);
            stmt.setLong(2, switchId);

            rs = stmt.executeQuery();
            while (rs.next()) {
                // Maps port id to interface name, and a repeated id keeps the last name read. Any
                // failure is logged and whatever was read so far is returned.
                records.put(rs.getLong(1), rs.getString(2));
            }

        } catch (SQLException ex) {
            _Log.error(ex);
        } catch (Exception ex) {
            _Log.error(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return records;
    }

    public List<StatisticsDataDO> getPgMemList(long encId, String interval) {
        // Lists the member rows of one enclosure, indexed from 1. The suffix stays empty, so rows
        // come in the statement's own order, and a failure is logged and yields the rows read
        // before it.
        interval = interval == null ? "24 Hours" : interval;
        List<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ResultSet rsInfo = null;
        String suffix = "";
        if (suffix == null) {
            suffix = " ORDER BY STAT.TOTAL_RXTX DESC, FABRIC.NAME ASC";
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

            int[] indices = new int[] {
                    1, 2, 3, 4, 5, 6, 7, 8
            };

            String[] columns = new String[] {
                    avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol,
                    "ENCLOSURE.ID = ?"
            };

            String prefix = "PerformanceAction.";

            sql = SQLLoader.getSql(prefix + "PORTGROUP_MEM_STMT", indices, columns);
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + suffix,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, encId);

            long sTime = System.currentTimeMillis(), eTime;

            rs = SQLLoader.execute(stmt);

            int curIdx = 0;
            curIdx = readMemResultSet(records, rs);
        } catch (SQLException ex) {
            _Log.error(ex);
        } catch (Exception ex) {
            _Log.error(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(rsInfo);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return records;
    }

    /**
     * Manual run after loading server properties. Both filter ids are -1, so the unfiltered
     * statements are used, sorted by Rx+Tx total.
     */
    public static void main(String[] args) throws Exception {
        GenUtil.loadServerProperties(null);
        DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "Name", "DESC");
        dbFilter.setSortField("rxTxStr");

        System.out.println("*********get storage ************ :");
        int length = getInstance().getPortGroupStatDataLength(dbFilter, STORAGE_ENCLOSURES,
                "24 Hours");
        System.out.println("length is : " + length);

        ArrayList<StatisticsDataDO> rstList = getInstance().getPortGroupStatList(dbFilter,
                STORAGE_ENCLOSURES, "24 Hours", 1, 30);
        int count = 0;
        for (StatisticsDataDO e : rstList) {
            System.out.println(count++ + " : " + e.getRxTxStr() + ":" + e.getEntityName() + " : "
                    + e.getLastUpdateTimeStr() + ":" + e.getRrdFile() + ":" + e.getPmtype());
            List<StatisticsDataDO> portList = getInstance().getPgMemList(e.getSrcId(), "24 Hours");
            for (StatisticsDataDO ee : portList) {
                System.out.println("\t\t:" + ee.getEntityName() + " : " + ee.getLastUpdateTimeStr()
                        + ":" + ee.getRrdFile() + ":" + e.getFid() + ":" + ee.getPmtype());
            }
        }

        System.out.println("*********get host ************ :");
        length = getInstance()
                .getPortGroupStatDataLength(dbFilter, HOST_ENCLOSURES, "24 Hours");

        rstList = getInstance().getPortGroupStatList(dbFilter, HOST_ENCLOSURES, "24 Hours", 1, 30);
        count = 0;
        for (StatisticsDataDO e : rstList) {
            System.out.println(count++ + " : " + e.getRxTxStr() + ":" + e.getEntityName() + " : "
                    + e.getLastUpdateTimeStr() + ":" + e.getFid() + ":" + e.getPmtype());
        }

        System.out.println("*********get port group ************ :");
        // "Name" is not one of the fields getSqlSortSuffix recognises, so the SQL sort falls back
        // to the total column.
        dbFilter.setSortField("Name");
        length = getInstance().getPortGroupStatDataLength(dbFilter, PORT_GROUPS, "24 Hours");
        rstList = getInstance().getPortGroupStatList(dbFilter, PORT_GROUPS, "24 Hours", 1, 30);
        count = 0;
        for (StatisticsDataDO e : rstList) {
            System.out.println(count++ + " : " + e.getRxTxStr() + ":" + e.getEntityName() + " : "
                    + e.getDestId() + ":" + e.getLastUpdateTimeStr() + ":" + e.getFid() + ":"
                    + e.getPmtype());
            // Passes the row's source id as the switch id and its destination id as the port group
            // id.
            List<StatisticsDataDO> portList = getInstance().getPgMemForPortGroup(e.getSrcId(),
                    e.getDestId(), "24 Hours");
            for (StatisticsDataDO ee : portList) {
                System.out.println("\t\t:" + ee.getEntityName() + " : " + ee.getLastUpdateTimeStr()
                        + ":" + ee.getRrdFile() + ":" + e.getFid() + ":" + ee.getPmtype());
            }
        }

        int i = 0;

    }

    public String printPortGroupStatTable(DbFilterDO dbFilter, String asked, String interval,
            int startIdx, int recordSize, String[] columnHeader) {

        // Fetches one page with the same paging rules as the table view and picks the title by
        // category. The alignment keys are header labels, and the numeric columns are
        // right-aligned.
        ArrayList<StatisticsDataDO> rstList = getInstance().getPortGroupStatList(dbFilter, asked,
                interval, startIdx, recordSize);
        String title = "Performance Port Group";
        if (asked.equals(STORAGE_ENCLOSURES)) {
            title = "Performance Storage Enclosure";
        } else if (asked.equals(HOST_ENCLOSURES)) {
            title = "Performance Host Enclosure";
        }

        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Errors", HorizontalAlign.RIGHT);
        columnAlignment.put("Discards", HorizontalAlign.RIGHT);

        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader,
                columnAlignment, rstList);
    }

    public String exportPortGroupStatTable(DbFilterDO dbFilter, String asked, String interval,
            int startIdx, int recordSize, String[] columnHeader) {

        ArrayList<StatisticsDataDO> rstList = getInstance().getPortGroupStatList(dbFilter, asked,
                interval, startIdx, recordSize);
        String title = "Performance Port Group";
        if (asked.equals(STORAGE_ENCLOSURES)) {
            title = "Performance Storage Enclosure";
        } else if (asked.equals(HOST_ENCLOSURES)) {
            title = "Performance Host Enclosure";
        }

        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
        columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
        columnAlignment.put("Errors", HorizontalAlign.RIGHT);
        columnAlignment.put("Discards", HorizontalAlign.RIGHT);

        // check if unitless is set for export
        boolean unitlessFlag = true;// default unit less is true.
        // The property only matters when present. Boolean.getBoolean then yields true only for
        // "true" in any letter case, so any other value turns unitless off; when it is absent the
        // flag stays true.
        String export_unitless = System.getProperties().getProperty("export.unitless");
        if (export_unitless != null) {
            unitlessFlag = Boolean.getBoolean("export.unitless");
        }
        String export_unit = System.getProperties().getProperty("export.unit");

        // Unitless export swaps the string fields in the header for the raw double fields, such as
        // "avgRxStr" to "lastDayAvgRx", so the spreadsheet gets numbers. Error and discard columns
        // keep their string fields.
        if (unitlessFlag) {
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr",
                    "lastDayAvgRx");
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr",
                    "lastDayAvgTx");
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr",
                    "rxTx");
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr",
                    "lastDayMaxRx");
            JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr",
                    "lastDayMaxTx");
        } else if (export_unit != null) {
            // Used only when unitless is off and an export unit is set; with neither, values are
            // exported as the display strings.
            DisplayUtil.convertToExportUnit(rstList, export_unit);
        }

        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader,
                columnAlignment, rstList);
    }

}
