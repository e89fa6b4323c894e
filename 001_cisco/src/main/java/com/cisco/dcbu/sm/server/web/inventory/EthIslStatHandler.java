/*
 * Reads link statistics rows from the database one page at a time and turns each into a
 * StatisticsDataDO ready for a web table, and it also counts how many rows the same query would
 * return. One shared instance loads a SQL template and fills in the column names for the chosen
 * interval. It then adds an optional group restriction and an ORDER BY clause, runs the query on a
 * scrollable cursor and converts each row into numbers, display strings and an HTML title. Port
 * strings ending in ":ifIndex" are turned into interface names by a decoder chosen from the switch
 * type of that end of the link. getEthIslStatDataLength runs the same query in count mode.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class EthIslStatHandler {

    /**
     * Created on first use by getInstance; the private constructor leaves getInstance as the only
     * way to obtain it.
     */
    private static EthIslStatHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");

    public static EthIslStatHandler getInstance() {
        if (_Instance == null) {
            _Instance = new EthIslStatHandler();
        }
        return _Instance;
    }

    private EthIslStatHandler() {}

    /**
     * The isN5K check runs first, so switch types it accepts never reach the switch statement. The
     * listed numeric types each use a dedicated decoder, and any other value falls back to the
     * generic IfIndexUtil.ifIndexToName.
     */
    public String ifIndexToName(int ifIndex, int switchType) {
        if (FRUConstants.isN5K(switchType)) {
            return IfIndexUtil.ifIndexToNameForN5K(ifIndex, switchType);
        }
        switch (switchType) {
            case 601:
                return IfIndexUtil.ifIndexToNameInagua(ifIndex);
            
            case 606:
            case 773:
                return IfIndexUtil.ifIndexToNameChester(ifIndex);
            case 843:
                return IfIndexUtil.ifIndexToNameCassino(ifIndex);
            default:
                return IfIndexUtil.ifIndexToName(ifIndex);
        }
    }

    /**
     * Fills a new list with at most size rows that follow row start. The inner call's return value
     * is dropped because in list mode it is always 0.
     */
    public ArrayList<StatisticsDataDO> getEthIslStatList(DbFilterDO dbFilter, String interval, int start, int size) {
        ArrayList<StatisticsDataDO> stats = new ArrayList<StatisticsDataDO>();

        getEthIslStatList(stats, dbFilter, interval, start, size, false);

        return stats;
    }

    /**
     * Adds rows to the caller's list. The int result is the row count only when isGetLength is
     * true; in every other case it is 0. When an exception is logged, the method also returns 0
     * and keeps whatever rows were already added.
     */
    public int getEthIslStatList(ArrayList<StatisticsDataDO> stats, DbFilterDO dbFilter, String interval, int start,
            int size, boolean isGetLength) {
        // The suffix is built before the connection is opened; dbFilter and its sort field must be
        // non-null, because a null here fails outside the try block.
        String sqlSuffix = getSqlSortSuffix(dbFilter.getSortField(), dbFilter.getSortType(), interval);
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            Hashtable<String, ArrayList<StatisticsDataDO>> members =
                    new Hashtable<String, ArrayList<StatisticsDataDO>>();

            String stmt = null;
            // Avg and max column names get an RX or TX suffix, while the error, discard and total
            // columns are used exactly as PerfUtil returns them for the interval.
            String rxCol = PerfUtil.getAvgIntervalColumn(interval) + "RX";
            String txCol = PerfUtil.getAvgIntervalColumn(interval) + "TX";
            String rxColMax = PerfUtil.getMaxIntervalColumn(interval) + "RX";
            String txColMax = PerfUtil.getMaxIntervalColumn(interval) + "TX";
            String errorCol = PerfUtil.getErrorIntervalColumn(interval);
            String discCol = PerfUtil.getDiscardIntervalColumn(interval);
            String txTotCol = PerfUtil.getTotalIntervalColumn(interval);

            // The two arrays are positional: placeholder numbers 1 to 8 go with the column names
            // in the same slots, so both 7 and 8 receive the total column.
            int[] sqlSuffixNums = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
            String[] sqlSuffixArray = new String[]{rxCol, txCol, rxColMax, txColMax, errorCol, discCol, txTotCol,
                    txTotCol};

            String suffix = "PerformanceAction.";
            String sql2 = NavigationUtil.getInstance().getEntitiesInGroup(
                    dbFilter.getGroupFilterXml(),
                    1);
            // A non-empty group result keeps only links where either end's switch ID is in the
            // group, so the same subquery text is inserted twice. A null or empty result leaves
            // the query unrestricted.
            if (sql2 != null && sql2.length() > 0) {
                sql2 = " AND (S1.ID IN (" + sql2 + ") OR S2.ID IN (" + sql2 + "))";
            }
            stmt = SQLLoader.getSql(suffix + "ISL_LAN_STMT", sqlSuffixNums, sqlSuffixArray);
            // The group clause has to come before the ORDER BY suffix for the statement to stay
            // valid SQL.
            stmt += sql2 + sqlSuffix;

            // A scroll-insensitive cursor is required so that last() in count mode and absolute()
            // for paging can move freely.
            ps =
                    PersistentHelper.getHelper().getPreparedStmt(con, stmt, ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(ps);
            // last() positions on the final row and getRow gives its 1-based number, which is the
            // row count; for an empty result getRow returns 0. The finally block still releases
            // the connection after this return.
            if (isGetLength) {
                rs.last();
                return rs.getRow();
            }

            // The query runs again so the cursor starts before the first row.
            rs = SQLLoader.execute(ps);

            Hashtable<String, StatisticsDataDO> ids = new Hashtable<String, StatisticsDataDO>();
            ArrayList<String[]> failedEntityPairs = new ArrayList<String[]>();
            ArrayList<String[]> failedPortPairs = new ArrayList<String[]>();
            // absolute(start) places the cursor on row start, so the first next() reads row
            // start+1. For example, start 20 reads row 21 first, and that row is given index 21
            // below.
            if (start != 0) {
                rs.absolute(start);
            }
            int i = 0;
            while (rs.next()) {
                String fabric = rs.getString(1);
                long avgRx = rs.getLong(2);
                long avgTx = rs.getLong(3);
                double lastDayAvgRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                double lastDayAvgTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                double lastDayMaxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                double lastDayMaxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                double error = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                double discard = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                // The value in column 10 is divided by ten, and only the divided value is used for
                // the speed string and the speed checks below.
                long speed = rs.getLong(10) / 10;
                long islId = rs.getLong(11);
                String rangeStr = rs.getString(12);
                
                String rrdFile = rs.getString(13);

                String name = "Unknown";
                String ifName1 = rs.getString(14);
                byte[] entityId1 = rs.getBytes(15);
                String ifName2 = rs.getString(16);
                byte[] entityId2 = rs.getBytes(17);
                double rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));
                int pmtype = rs.getInt(19);
                Date lastUpdateTime = rs.getTimestamp(20);
                int switchType1 = rs.getInt(21);
                int switchType2 = rs.getInt(22);
                byte[] mlagMemberId1 = rs.getBytes(23);
                byte[] mlagMemberId2 = rs.getBytes(24);

                int chdCnt = rs.getInt(25);
                long fid = rs.getLong(26);
                int utilization = 0;

                ArrayList<StatisticsDataDO> port2Members = members.get(islId + "");
                StatisticsDataDO stat = null;
                boolean isMLAG = false;

                double dblRxTx = Double.isNaN(rxTx) ? 0 : rxTx;
                double utz = (dblRxTx == 0) ? 0 : (dblRxTx / (2 * speed)) * 100;

                stat = new StatisticsDataDO(0, 0);

                // each port string ends with ":<ifIndex>", which is replaced by the interface name
                int ifIndex1 = Integer.parseInt(ifName1.substring(ifName1.lastIndexOf(':') + 1).trim());
                // For example, "switchA:1234" splits at its last colon: 1234 is decoded for
                // switchType1 and the string becomes "switchA " plus the interface name. A
                // non-numeric suffix or a string with no colon throws, which ends the whole page
                // through the catch block.
                String ifStr1 = ifIndexToName(ifIndex1, switchType1);
                ifName1 = ifName1.substring(0, ifName1.lastIndexOf(':')) + " " + ifStr1;

                int ifIndex2 = Integer.parseInt(ifName2.substring(ifName2.lastIndexOf(':') + 1).trim());
                String ifStr2 = ifIndexToName(ifIndex2, switchType2);
                ifName2 = ifName2.substring(0, ifName2.lastIndexOf(':')) + " " + ifStr2;

                // Both names have already been dereferenced above, so the title that results takes
                // the form "name1<->name2".
                if (ifName1 != null) {
                    if (ifName2 != null) {
                        name = ifName1 + "<->" + ifName2;
                    } else {
                        name = ifName1;
                    }
                } 
                // The entity name is stored before any HTML is added, so it keeps the raw text
                // while the title below may hold markup.
                stat.setRrdFile(rrdFile);
                stat.setPmtype(pmtype);
                stat.setEntityName(name);
                stat.setFid(fid);
                
                stat.setChdCnt(chdCnt);
                stat.setDbId(islId);
                stat.setInterval(interval);
                // When the link has children, the title becomes a link that opens the detail
                // screen in a new window. The parameters are URL-encoded and then HTML-escaped
                // because they sit inside an attribute, and the visible text is escaped as well.
                if (chdCnt > 0) {
                    name = "<a href=\"/s313b.do?islId=" + islId + "&currentScreenID=s313b&interval="
                            + escapeHtml(encodeParam(interval))
                            + "&islName=" + escapeHtml(encodeParam(name)) + "\" target=\"_blank\">"
                            + escapeHtml(name) + "</a>";
                } else {
                    name = escapeHtml(name);
                }
                if (speed != 0) {
                    utilization = Math.round(Math.round(rxTx) / (2 * speed) * 100);
                }
                // The timestamp is stored both as epoch milliseconds and as formatted text.
                stat.setLastUpdate(lastUpdateTime.getTime());
                stat.setLastUpdateTimeStr(getDateFormat().format(lastUpdateTime));
                if (isMLAG) {
                    speed += stat.getSpeed();
                    lastDayAvgRx += stat.getLastDayAvgRx();
                    lastDayAvgTx += stat.getLastDayAvgTx();
                    lastDayMaxRx += stat.getLastDayMaxRx();
                    lastDayMaxTx += stat.getLastDayMaxTx();
                    error += stat.getError();
                    discard += stat.getDiscard();
                    rxTx += (stat.getLastDayAvgRx() + stat.getLastDayAvgTx());
                }

                stat.setTitle(name);
                stat.setFabric(fabric);
                stat.setSpeed(speed);
                stat.setLastDayAvgRx(lastDayAvgRx);
                stat.setLastDayAvgTx(lastDayAvgTx);
                stat.setLastDayMaxRx(lastDayMaxRx);
                stat.setLastDayMaxTx(lastDayMaxTx);
                stat.setError(error);
                stat.setDiscard(discard);
                stat.setRxTx(rxTx);

                // A zero speed replaces the formatted number with "n/a".
                stat.setSpeedStr(DefaultSnmpNumberRenderer.formatLong(speed));
                if (speed == 0) {
                    stat.setSpeedStr("n/a");
                }
                // A NaN statistic is shown as "n/a"; any other value is truncated toward zero
                // before formatting, so 12.9 displays as 12.
                stat.setAvgRxStr(!Double.isNaN(lastDayAvgRx) ? DefaultSnmpNumberRenderer.formatLong((long) lastDayAvgRx) : "n/a");
                stat.setAvgTxStr(!Double.isNaN(lastDayAvgTx) ? DefaultSnmpNumberRenderer.formatLong((long) lastDayAvgTx) : "n/a");
                stat.setMaxRxStr(!Double.isNaN(lastDayMaxRx) ? DefaultSnmpNumberRenderer.formatLong((long) lastDayMaxRx) : "n/a");
                stat.setMaxTxStr(!Double.isNaN(lastDayMaxTx) ? DefaultSnmpNumberRenderer.formatLong((long) lastDayMaxTx) : "n/a");
                stat.setErrorStr(!Double.isNaN(error) ? DefaultSnmpNumberRenderer.formatLong((long) error) : "n/a");
                stat.setDiscardStr(!Double.isNaN(discard) ? DefaultSnmpNumberRenderer.formatLong((long) discard) : "n/a");
                stat.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx) : "n/a");
                // The index is 1-based and continues across pages: start 20 gives the first row on
                // the page index 21.
                stat.setIndex(i + start + 1);
                stats.add(stat);
                // The size check runs only after a row has been added, so a size of 0 still yields
                // one row.
                if (++i >= size) {
                    break;
                }
            }
        } catch (Exception ex) {
            _Log.error("failed to get isl stat", ex);
        } finally {
            try {
                // The connection is returned before the statement and result set are closed, and
                // errors during closing are ignored.
                ConnectionManager.returnConnection(con);
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
            }
        }

        return 0;
    }

    /**
     * In count mode the start, size and list arguments have no effect on the result.
     */
    public int getEthIslStatDataLength(DbFilterDO dbFilter, String interval) {
        ArrayList<StatisticsDataDO> stats = new ArrayList<StatisticsDataDO>();
        return getEthIslStatList(stats, dbFilter, interval, 0, 1, true);
    }

    /**
     * sortField must not be null. An unrecognised field orders by the interval total column. A
     * blank direction becomes DESC.
     */
    private String getSqlSortSuffix(String sortField, String sortType, String interval) {
        StringBuilder sqlSuffix = new StringBuilder(" ORDER BY ");
        // Each display field name is mapped to the query column behind it; speedStr sorts on the
        // raw SP1.IF_SPEED column, not on the value divided by ten.
        if (sortField.equals("avgRxStr")) {
            sqlSuffix.append(PerfUtil.getAvgIntervalColumn(interval)).append("RX");
        } else if (sortField.equals("avgTxStr")) {
            sqlSuffix.append(PerfUtil.getAvgIntervalColumn(interval)).append("TX");
        } else if (sortField.equals("maxRxStr")) {
            sqlSuffix.append(PerfUtil.getMaxIntervalColumn(interval)).append("RX");
        } else if (sortField.equals("maxTxStr")) {
            sqlSuffix.append(PerfUtil.getMaxIntervalColumn(interval)).append("TX");
        } else if (sortField.equals("errorStr")) {
            sqlSuffix.append(PerfUtil.getErrorIntervalColumn(interval));
        } else if (sortField.equals("discardStr")) {
            sqlSuffix.append(PerfUtil.getDiscardIntervalColumn(interval));
        } else if (sortField.equals("rxTxStr")) {
            sqlSuffix.append(PerfUtil.getTotalIntervalColumn(interval));
        } else if (sortField.equals("speedStr")) {
            sqlSuffix.append("SP1.IF_SPEED");
        } else {
            sqlSuffix.append(PerfUtil.getTotalIntervalColumn(interval));
        }

        if (sortType == null || sortType.trim().length() == 0) {
            sortType = "DESC";
        }
        // Only the two fixed keywords ever reach the SQL: "asc " trimmed matches ASC, while any
        // other text, such as "up", produces DESC.
        sqlSuffix.append("ASC".equalsIgnoreCase(sortType.trim()) ? " ASC" : " DESC");
        return sqlSuffix.toString();
    }

    /**
     * String.valueOf turns a null into the text "null" before encoding. Every Java platform must
     * support UTF-8, so the fallback to an empty string is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Replaces the five characters that are special in HTML text and attribute values and copies
     * all others unchanged; for example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null becomes
     * the text "null".
     */
    static String escapeHtml(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Created once; each call gets its own copy. The pattern gives a 24-hour time after the date,
     * separated by '-'.
     */
    private synchronized DateFormat getDateFormat() {
        if (_dateFormat == null) {
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        }
        // SimpleDateFormat keeps mutable parse and format state, so each caller gets a clone
        // instead of sharing the cached one. The synchronized modifier guards both the lazy
        // creation and the clone.
        return (DateFormat) _dateFormat.clone();
    }

    /**
     * Set lazily by getDateFormat and read only inside that synchronized method.
     */
    private DateFormat _dateFormat;
}
