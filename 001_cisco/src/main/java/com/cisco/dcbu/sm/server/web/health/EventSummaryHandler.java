/*
 * Builds filtered, sorted and paged queries over the event table and turns the rows into table
 * objects for listing, counting, printing and export. It also sets or clears acknowledgements,
 * deletes events and manages the rows of the event suppressor table. Every listing path goes
 * through getList, which takes a pooled connection and calls getRecordSet to put together the SQL
 * text and run it. getList then either counts the matching rows or copies one page of them into a
 * DBEntryDO. Sort suffixes come from a map filled once in the constructor. Each other call opens
 * and releases its own connection.
 */
package com.cisco.dcbu.sm.server.web.health;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One shared instance comes from getInstance; apart from the sort map filled at construction, no
 * state is kept between calls.
 */
public class EventSummaryHandler {
    /**
     * Serves as the display type for rows whose type is -1, and as the name that type filters are
     * matched against by case-insensitive prefix.
     */
    public static final String SYSLOG = "Syslog Message";
    public static final String ACCOUNTING = " Accounting";
    public static final String TRAPS = "All Events";
    public static final String ALLEVENTS = "All";
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static EventSummaryHandler _Instance = null;
    private static Logger _Logger = Logger.getLogger("fms");
    /**
     * Maps a sort field name to an ORDER BY suffix; each "?" marks a slot for the sort direction
     * that getSortStmt fills in as text, so it never reaches JDBC as a bind parameter.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    /**
     * System property read on every query; the value "true" in any case switches unscoped listings
     * to the promiscuous statement.
     */
    static final String SYSLOG_PROMISCUOUS = "syslog.promiscuous";
    /**
     * The ID comes from the event primary-key sequence, and addEventSuppressor always writes
     * SUPPRESSOR_TYPE_ALL into TYPE.
     */
    static final String INSERT_SUPPRESSOR_STMT = 
        "INSERT INTO EVENT_SUPPRESSOR(ID, TYPE, SWITCH_ADDRESS, FACILITY, SYSTYPE, DESCR) " +
        "VALUES(?, ?, ?, ?, ?, ?)";
    static final String DELETE_SUPPRESSOR_STMT =
        "DELETE FROM EVENT_SUPPRESSOR WHERE ID = ?";
    static final String SELECT_SUPPRESSOR_STMT = 
        "SELECT ID, TYPE, SWITCH_ADDRESS, FACILITY, SYSTYPE, DESCR FROM EVENT_SUPPRESSOR";
    static final int SUPPRESSOR_TYPE_ALL = 0;
    static final int SUPPRESSOR_TYPE_DCNM = 1;
    static final int SUPPRESSOR_TYPE_SYSLOG = 2;

    public static EventSummaryHandler getInstance() {
        if (_Instance == null) {
            _Instance = new EventSummaryHandler();
        }
        return _Instance;
    }

    /**
     * The "scope" suffix has two direction slots and both get the same direction; "sw", "default"
     * and the empty key have fixed directions, so a sort type has no effect on them.
     */
    EventSummaryHandler() {
        _Name2SqlHash.put("scope",
                          " ORDER BY FABRIC.NAME ?, SWITCH.SYS_NAME ?");
        _Name2SqlHash.put("sw",
                          " ORDER BY FABRIC.NAME ASC, SWITCH.SYS_NAME ASC, EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("source",
                          " ORDER BY EVENTS.SOURCE ?, FABRIC.NAME ASC, SWITCH.SYS_NAME ASC, EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("severity",
                          " ORDER BY EVENTS.SEVERITY ?, FABRIC.NAME ASC, SWITCH.SYS_NAME ASC, EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("switchTime",
                          " ORDER BY EVENTS.SWITCH_TIME ?, FABRIC.NAME ASC, SWITCH.SYS_NAME ASC, EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("default",
                          " ORDER BY EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("",
                          " ORDER BY EVENTS.LAST_SEEN DESC");
        _Name2SqlHash.put("hostTime",
                " ORDER BY EVENTS.LAST_SEEN ?");
    }

    /**
     * get info for the event summary table
     *
     * @param severity  used for filtering the list
     * @param interval  used for filtering the list
     * @param type  used for filtering the list
     */
    public DBEntryDO getList(DbFilterDO dbFilter,
                             String severity,
                             String interval,
                             String type,
                             int startIdx,
                             int recordSize) throws Exception {
        String sortSqlSuffix = getSortStmt(dbFilter);
        DBEntryDO records = new DBEntryDO();
        // Passes lengthOnly as false so the page is written into records; the int result is not
        // needed on this path.
        getList(records, dbFilter, dbFilter.getDcType(),
                dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(),
                startIdx, recordSize,
                severity, interval, type, sortSqlSuffix, false);
        return records;
    }

    /**
     * Builds the query text and executes it. The stmt, rs and sql arguments act only as local
     * variables, so the caller must take the statement back from the result set. Every statement
     * is scroll-insensitive and read-only, which getList needs for absolute() and last().
     */
    private ResultSet getRecordSet(
            DbFilterDO dbFilter,
            int dcType,
            long fDbId,
            long swDbId,
            long groupId,
            String filterStr,
            String sevFilter,
            String intervalFilter,
            String typeFilter,
            String sortSqlSuffix,
            Connection con,
            PreparedStatement stmt,
            ResultSet rs,
            String sql
            ) throws Exception {
        // A null suffix becomes a space, so the concatenation below adds no ORDER BY clause.
        if (sortSqlSuffix == null) {
            sortSqlSuffix = " ";
        }
        String newFilterStr = "";
        if (filterStr == null || filterStr.length() == 0) {
            filterStr = "";
        }

        // Clauses are separated by the literal two-character sequence "/t", and each one is
        // key=value. For example "SCOPE=core/tACK=1" gives " AND (UPPER(SYS_NAME) LIKE '%CORE%')
        // AND ACK = 1 ".
        String[] st = filterStr.split("/t");
        for (String elem : st) {
            // A clause counts only if it splits into exactly two parts. A clause with no "=", or
            // with a second "=" in its value such as "a=b=c", is dropped without any error.
            String[] pos = elem.split("=");
            if (pos.length == 2 && pos[0].trim().equalsIgnoreCase("ACK")) {
                // only numeric ack values are placed into the statement
                if (pos[1].trim().matches("-?\\d+")) {
                    newFilterStr += " AND ACK = " + pos[1].trim();
                }
            } else if (pos.length == 2 &&
                       pos[0].trim().equalsIgnoreCase("SCOPE")) {
                String scopeStr =
                    " AND (UPPER(SYS_NAME) LIKE '%$SCOPE$%')";
                // Single quotes are doubled so the value stays inside the SQL literal. The value
                // is upper-cased to match UPPER(SYS_NAME), which makes the substring match
                // case-insensitive.
                newFilterStr += scopeStr.replace(
                        "$SCOPE$", pos[1].trim().toUpperCase().replace("'", "''"));
            } else if (pos.length == 2 &&
                       pos[0].trim().matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                newFilterStr += " AND UPPER(" + pos[0] + ") LIKE '%" +
                                pos[1].trim().toUpperCase().replace("'", "''") + "%'";
            }
        }
        // The trailing space keeps this fragment from running into the type clause it is appended
        // to.
        newFilterStr += " ";

        String typeFilterSql = " ";
        // This is a prefix test against "syslog message", so inputs such as "Sys" or "syslog"
        // restrict the query to type -1, the type getList shows as a syslog row.
        if (SYSLOG.toLowerCase().startsWith(typeFilter.toLowerCase())) {
            typeFilterSql = " AND EVENTS.TYPE=-1";
        } else if (typeFilter.toUpperCase().equals(ALLEVENTS)) {
            typeFilterSql = " ";
        } else {
            // if we got here, the typeFilter must contain a specific type
            LogEventType logEType = LogEventType.valueOfByString(typeFilter);
            if (logEType != null) {
                int filterTypeInt = logEType.value();
                if (filterTypeInt != -1) {
                    // create the filter sting for this event type
                    typeFilterSql = " AND EVENTS.TYPE=" + filterTypeInt;
                }
            }
        }
        // The final text is put together in this order: the loaded statement, then the group list,
        // the type clause, the key/value clauses, the interval clause, the severity clause and
        // last the sort suffix. Each clause starts with AND.
        typeFilterSql += newFilterStr;

        // getIntervalPhrase trims its argument without a null check, so null is first changed to
        // "All". That label matches no interval and adds no time limit.
        if (intervalFilter == null) {
            intervalFilter = "All";
        }

        String prom_mode = System.getProperties().getProperty(SYSLOG_PROMISCUOUS);
        // The severity clause has no leading space of its own, so one is added here.
        String severitySQLFilter = " " + getSeverityFilterPhase(sevFilter);

        // sw_id > 0 means switch details are selected
        if (swDbId > 0) {
            // A dcType of 0 picks EVENT_SWITCH_STMT and any other value picks
            // EVENT_ETHSWITCH_STMT. Both bind the switch id as their only parameter.
            if (dcType == 0) {
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_SWITCH_STMT") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                    sql+sortSqlSuffix,
                                                                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                    ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, swDbId);
            } else {
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_ETHSWITCH_STMT") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                    sql+sortSqlSuffix,
                                                                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                    ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, swDbId);
            }
        } else if (fDbId != -1) {
            // The same dcType split applies at fabric scope: 0 picks EVENT_FABRIC_STMT, anything
            // else picks EVENT_LAN_STMT, and the fabric id is parameter 1.
            if (dcType == 0) {
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_FABRIC_STMT") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                    sql+sortSqlSuffix,
                                                                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                    ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fDbId);
            } else {
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_LAN_STMT") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                    sql+sortSqlSuffix,
                                                                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                    ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fDbId);
            }
        } else if (groupId != -1) {
            StringBuilder groupFilter = new StringBuilder();
            // The group id is expanded to the id list that NavigationUtil returns. A list [3, 7,
            // 9] prints as "[3, 7, 9]", and cutting off the brackets leaves "3, 7, 9" for the IN
            // list. Because the ids are written into the text, this branch binds no parameter.
            ArrayList<Long> gids = NavigationUtil.getInstance().getAllNavGroupIds(groupId);
            groupFilter.append(" AND GROUP_ID in (");
            String tmp = gids.toString();
            groupFilter.append(tmp.substring(1, tmp.length()-1));
            groupFilter.append(") ");
            sql = SQLLoader.getSql("EventSummaryAction.EVENT_GROUP_STMT") +
                  groupFilter + typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                sql+sortSqlSuffix,
                                                                ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                ResultSet.CONCUR_READ_ONLY);
        } else {
            // Only the unscoped branch looks at promiscuous mode.
            if (prom_mode != null && prom_mode.equalsIgnoreCase("TRUE"))
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_STMT_PROM") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;
            else
                sql = SQLLoader.getSql("EventSummaryAction.EVENT_STMT") +
                        typeFilterSql + getIntervalPhrase(intervalFilter) + severitySQLFilter;

            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                sql+sortSqlSuffix,
                                                                ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                ResultSet.CONCUR_READ_ONLY);
        }


        rs = SQLLoader.execute(stmt);
        return rs;
    }


    public int getList(DBEntryDO records,
                       DbFilterDO dbFilter,
                       int dcType,
                       long fDbId,
                       long swDbId,
                       long groupId,
                       String filterStr,
                       int startIdx,
                       int recordSize,
                       String sevFilter,
                       String intervalFilter,
                       String typeFilter,
                       String sortSqlSuffix,
                       boolean lengthOnly) throws Exception {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {
            con = ConnectionManager.getConnection();

            rs = getRecordSet(dbFilter, dcType, fDbId, swDbId, groupId, filterStr, sevFilter,
                    intervalFilter, typeFilter, sortSqlSuffix, con, stmt, rs, sql);
            // The statement was created inside getRecordSet, so it is read back from the result
            // set here. Without this, the finally block would close a null statement and leave the
            // real one open.
            stmt = (PreparedStatement) rs.getStatement();

            if (lengthOnly) {
                // Moving to the last row and reading its number gives the count of matching rows,
                // or 0 when nothing matches. This depends on the scrollable cursor type.
                rs.last();
                return rs.getRow();
            }

            // One timestamp is taken for the whole page and written into the third cell of every
            // row.
            String lastUpdated = SnmpTimeticks.getDateFormat().format(System.currentTimeMillis());
            // There are 18 headers, one for each of the 18 cells each row gets in setEntry below.
            records.setColumn(new String[]{
                    "Index",
                    "Type-Old",
                    "FIRST SEEN",
                    "Last-First Seen",
                    "Count",
                    "Switch Time",
                    "Source",
                    "Severity",
                    "Facility",
                    "Type",
                    "Description",
                    "Group",
                    "Switch",
                    "Switch IP",
                    "Event ID",
                    "Ack",
                    "Switch ID",
                    "DC Type"
                    });

            // absolute() puts the cursor on row startIdx (counted from 1), so the next() call
            // reads row startIdx+1. With startIdx 0 the cursor stays before the first row. For
            // example, startIdx 20 makes row 21 the first one read.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }
            List<DBRowDO> rList = new ArrayList<DBRowDO>();
            int curIdx = 0;
            while(rs.next()) {
                // Columns are read by position for all seven statements, so each must return at
                // least 17 columns in this order. Column 11 is not read.
                String fabric = rs.getString(1);
                int type = rs.getInt(2);
                Timestamp lastseen = rs.getTimestamp(3);
                Timestamp switchtime = rs.getTimestamp(4);
                String source = rs.getString(5);
                int severity = rs.getInt(6);
                String facility = rs.getString(7);
                String syslogEvent = rs.getString(8);
                String description = rs.getString(9);
                String sysName = rs.getString(10);
                long eventId = rs.getLong(12);
                int ack = rs.getInt(13);
                Timestamp firstseen = rs.getTimestamp(14);
                long count = rs.getLong(15);
                long switchId = rs.getLong(16);
                // The parameter is overwritten with each row's own value, which fills the DC Type
                // cell.
                dcType = rs.getInt(17);

                String currentType = "";
                // Type -1 marks syslog rows; every other type is named through LogEventType.
                if (type == -1)
                    currentType = SYSLOG;
                else
                    currentType = LogEventType.toString(type);

                String firstseenStr = firstseen == null ? "":
                                      SnmpTimeticks.getDateFormat().format(firstseen.getTime());
                // The cell reads "last<->first". It is empty when the last-seen time is null, and
                // only its first half is filled when the first-seen time is null.
                String lastfirstseenStr = lastseen == null ? "":
                                      SnmpTimeticks.getDateFormat().format(lastseen.getTime())+"<->"+firstseenStr;

                String swTime = switchtime == null ? "":
                                      SnmpTimeticks.getDateFormat().format(switchtime.getTime());

                String sevStr = Severity.valueOf(severity).toString();
                // The displayed index continues across pages. With startIdx 20, the first row
                // (curIdx 0) is labelled "21", which matches its position in the result set.
                String index = curIdx+startIdx+1+"";
                // An ack value of 1 shows as "Yes"; any other value leaves the cell blank.
                String ackStr = ack == 1? "Yes" : "";
                DBRowDO row = new DBRowDO();
                row.setEntry(new String[] {
                        index,
                        currentType,
                        lastUpdated,
                        lastfirstseenStr,
                        ""+count,
                        swTime,
                        source,
                        sevStr,
                        (facility == null ? "": facility),
                        (syslogEvent == null ? "" : syslogEvent),
                        description,
                        fabric,
                        sysName,
                        "",
                        ""+eventId,
                        ""+ackStr,
                        ""+switchId,
                        ""+dcType,
                        });
                rList.add(row);
                curIdx++;
                // A recordSize of 0 or less means no limit, as getDataLength passes -1. With
                // recordSize 25 the loop stops right after storing the 25th row.
                if (recordSize > 0) {
                    if (curIdx > 0 && curIdx >= recordSize) {
                        break;
                    }
                }
            }
            // Rows are set only when the read succeeds. After an SQLException, records keeps its
            // headers but has no rows.
            records.setRow(rList.toArray(new DBRowDO[0]));
            return 0;

        } catch (SQLException ex) {
            // Only SQLException is caught here; the caller gets 0, so a failed count cannot be
            // told apart from an empty result.
            _Logger.error(ex);
            return 0;
        } finally {
            // This block runs on every exit, including the early return on the count path.
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

    }


    /**
     * @param indices the indices of the entry selected in the table. indices example "3,4" or "3-6"
     */
    private List<Long> parse(String[] indices) {
        List<Long> result = new ArrayList<Long>();
        // Each element is either one id or one inclusive range. "3-6" adds 3, 4, 5 and 6, while
        // "6-3" adds nothing. A part that is not a number throws NumberFormatException to the
        // caller, and an element that splits into more than two parts is skipped.
        for (String ind : indices) {
            String[] range = ind.split("-");
            if (range.length == 1) {
                long tmp = Long.parseLong(range[0].trim());
                result.add(tmp);
            } else if (range.length == 2) {
                long start = Long.parseLong(range[0].trim());
                long end = Long.parseLong(range[1].trim());
                for (long i = start; i <= end; i++) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    /* Get all event suppressors from EVENT_SUPPRESSOR table
     */
    public DBEntryDO getEventSuppressors() {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn(new String[] {"Id", "SwitchAddr", "Facility", "Type", "Descr"});
        List<DBRowDO> rlist = new ArrayList<DBRowDO>();

        // When SQLLoader reports that it cannot execute, the caller gets the headers with no rows
        // and no database access is made.
        if (!SQLLoader.canExecute()) {
            return dto;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            String sql = SELECT_SUPPRESSOR_STMT;
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                long id = rs.getLong(1);
                // Column 2 (TYPE) is skipped, and the "Type" header is filled from SYSTYPE in
                // column 5.
                String switchAddr = rs.getString(3);
                String facility = rs.getString(4);
                String type = rs.getString(5);
                String descr = rs.getString(6);
                DBRowDO row = new DBRowDO();
                row.setEntry(new String[] {
                        Long.toString(id),
                        switchAddr,
                        facility,
                        type,
                        descr
                });
                rlist.add(row);
            }

        } catch (SQLException ex) {
            // On failure an error object with code 1 and the message replaces the table, and any
            // rows already read are dropped.
            return new DBEntryDO(1, "Cannot get event suppressors: " + ex);
        } finally {
            DbUtil.close(stmt); 
            DbUtil.close(rs);
            // This connection is closed through DbUtil rather than given back with
            // returnConnection.
            DbUtil.close(con);
        }

        dto.setRow(rlist.toArray(new DBRowDO[0]));
        return dto;
    }

    public boolean addEventSuppressor(String switchName,
            String facility, String type, String desc) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            // Autocommit is turned off so the sequence draw and the insert are committed together
            // by the explicit commit below.
            con.setAutoCommit(false);
            stat = con.prepareStatement(INSERT_SUPPRESSOR_STMT);

            // The id is taken from the event primary-key sequence on the same connection, inside
            // the same transaction.
            long eventId = Sequence.getSequence().getEventPK(con);

            stat.setLong(1, eventId); // id
            stat.setInt(2, SUPPRESSOR_TYPE_ALL); // type
            // The switch name is stored in the SWITCH_ADDRESS column.
            stat.setString(3, switchName); //switch address or name
            stat.setString(4, facility); // facility
            stat.setString(5, type); // event type
            stat.setString(6, desc); //desc
            stat.executeUpdate();
            con.commit();
        } catch (SQLException e) {
            // Any SQLException is logged and reported as false, with no insert committed.
            _Logger.error(e.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return true;
    }

    /**
     * Currently makes no change and always reports success.
     */
    public boolean modifyEventSuppressor(String[] indices, String switchIp,
        String facility, String type, String desc) {
        return true;
    }
    public boolean deleteEventSuppressors(String[] indices) {
        if (indices == null) return false;

        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            stat = con.prepareStatement(DELETE_SUPPRESSOR_STMT);
            // All ids go into one batch on a single statement and are executed and committed
            // together.
            for (String idStr : indices) {
                // An id that is not a number throws NumberFormatException, which this method does
                // not catch.
                long id = Long.parseLong(idStr);
                stat.setLong(1, id); //id

                stat.addBatch();
            }

            stat.executeBatch();
            con.commit();
        } catch (SQLException e) {
            _Logger.error(e.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return true;
    }

    /**
     * @param indices the indices of the entry selected in the table. indices example "3,4" or "3-6"
     */
    public void setAckFabricEvent(String[] indices) throws Exception {
        // A set value of 1 marks the listed events as acknowledged.
        setAckFabricEvent(indices, 1);
    }

    public void setAckFabricEvent(String[] indices, int set) throws Exception {

        // The indices are parsed before a connection is taken, so a malformed index throws without
        // touching the database.
        List<Long> acklist = parse(indices);

        Connection con = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt_modify = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            // A set value of 0 or more is written into the ack field (1 acknowledges, 0 clears). A
            // negative value deletes the events instead.
            if (set >= 0) {
                stmt_modify = con.prepareStatement(SQLLoader.getSql("EventSummaryAction.ACK_STMT"));
                for (Long eventId : acklist) {
                    // ACK_STMT takes the ack value as parameter 1 and the event id as parameter 2.
                    stmt_modify.setInt(1, set);
                    stmt_modify.setLong(2, eventId);
                    stmt_modify.addBatch();
                }
            } else {
                stmt_modify = con.prepareStatement(SQLLoader.getSql("EventSummaryAction.DELETE_STMT"));
                for (Long eventId : acklist) {
                    stmt_modify.setLong(1, eventId);
                    stmt_modify.addBatch();
                }
            }
            // Every listed event is changed in one batch and one commit.
            stmt_modify.executeBatch();
            con.commit();
        } catch (SQLException ex) {
            // The SQLException is logged and swallowed, so callers are not told that nothing
            // changed.
            _Logger.error(ex);
            return;
        } finally {
            // Autocommit is set back on before the connection returns to the pool, so the next
            // user of it gets the default mode.
            if (con != null) {
                con.setAutoCommit(true);
            }
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(stmt_modify);
        }
    }

    public void clearAckFabricEvent(String[] indices) throws Exception {
        // A set value of 0 clears the acknowledgement.
        setAckFabricEvent(indices, 0);
    }

    public void deleteFabricEvent(String[] indices) throws Exception {
        // Any negative set value takes the delete branch.
        setAckFabricEvent(indices, -1);
    }

    public void deleteAllEvent(DbFilterDO dbFilter,
                               String sevFilter,
                               String intervalFilter,
                               String typeFilter) throws Exception {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {
            con = ConnectionManager.getConnection();
            // use truncate to reset the table
            sql = "TRUNCATE TABLE events";

            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                                                                sql,
                                                                ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                ResultSet.CONCUR_READ_ONLY);

            stmt.executeUpdate();
            _Logger.info("events table truncated.");
        } catch (SQLException ex) {
            // A failure is logged and the method returns normally, so the caller sees no
            // exception.
            _Logger.error("failed to truncate events table: " + ex);
            return;
        } finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }
    }

    public String printEventTable(DbFilterDO dbFilter,
        String sevFilter, String intervalFilter, String typeFilter,
        int startIdx, int recordSize, String[] columnHeader) throws Exception {
        String sortSqlSuffix = getSortStmt(dbFilter);
        DBEntryDO records = new DBEntryDO();
        // Fills records with the same page that getList shows, using the filter's scope, text
        // filter and sort.
        getList(records, dbFilter, dbFilter.getDcType(), dbFilter.getFabricDbId(),
                dbFilter.getSwitchDbId(), dbFilter.getGroupId(), dbFilter.getFilterStr(),
                startIdx, recordSize, sevFilter, intervalFilter, typeFilter, sortSqlSuffix, false);
        // The rows become a print report titled "Events" with the headers the caller supplies.
        return JasperPrintGenerator.getInstance().generatePrintReport("Events",
                columnHeader, records);
    }

    public String exportEventTable(DbFilterDO dbFilter,
    String sevFilter, String intervalFilter, String typeFilter,
    int startIdx, int recordSize, String[] columnHeader) throws Exception {
        String sortSqlSuffix = getSortStmt(dbFilter);
        DBEntryDO records = new DBEntryDO();
        getList(records, dbFilter, dbFilter.getDcType(), dbFilter.getFabricDbId(),
                dbFilter.getSwitchDbId(), dbFilter.getGroupId(), dbFilter.getFilterStr(),
                startIdx, recordSize, sevFilter, intervalFilter, typeFilter, sortSqlSuffix, false);
          // The same rows are exported as an Excel report instead of a print report.
          return JasperPrintGenerator.getInstance().generateExcelReport("Events",
                  columnHeader, records);

    }

    public int getDataLength(DbFilterDO dbFilter,
                             String sevFilter,
                             String intervalFilter,
                             String typeFilter) throws Exception {
        String sortSqlSuffix = getSortStmt(dbFilter);

        long fabricDbId = dbFilter.getFabricDbId();
        int recordSize = -1;
        // Passing lengthOnly as true makes the null records object safe, because the count returns
        // before records is used. startIdx 0 and recordSize -1 cover all matching rows.
        return getList(null, dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(),
                0, recordSize, sevFilter, intervalFilter, typeFilter, sortSqlSuffix, true);
    }

    public int checkNewEvents(DbFilterDO dbFilter) throws Exception {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        int count = 0;

        try {
            con = ConnectionManager.getConnection();
            sql = SQLLoader.getSql("EventSummaryAction.CHECK_NEW_EVENTS_STMT");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                    sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);

            // The filter string must hold a timestamp in this pattern. A string that does not
            // parse throws ParseException, which is not caught here.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
            Date date = format.parse(dbFilter.getFilterStr());
            // The parsed time is bound as the only parameter of CHECK_NEW_EVENTS_STMT.
            stmt.setTimestamp(1, new Timestamp(date.getTime()));
            rs = SQLLoader.execute(stmt);

            // first() needs the scrollable cursor. An empty result leaves the count at 0.
            if (rs.first()) {
                count = rs.getInt(1);
            }
        } catch (SQLException ex) {
            _Logger.error(ex);
            return count;
        } finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return count;
    }

    /**
     * Gets the event summary by severity
     *
     * @return name/value pairs of severity and event count
     */
    public NameValueDO[] getEventSummary(DbFilterDO dbFilter,
                                         String sevFilter,
                                         String intervalFilter,
                                         String typeFilter) throws Exception {
        ArrayList<NameValueDO> nameValueList = new ArrayList<NameValueDO>();
        // No ORDER BY is added, because these calls only count rows.
        String sortSqlSuffix = "";

        long fabricDbId = dbFilter.getFabricDbId();
        int recordSize = -1;
        // Runs four separate count queries that share scope, text filter, interval and type but
        // each set the severity filter to one level. Severities other than these four are not
        // counted.
        int emergencyCount = getList(null, dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(), 0, recordSize, Severity.EMERGENCY.toString(), intervalFilter,
                typeFilter,sortSqlSuffix, true);

        int alertCount = getList(null, dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(), 0,  recordSize, Severity.ALERT.toString(), intervalFilter,
                typeFilter, sortSqlSuffix, true);

        int criticalCount = getList(null, dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(), 0,  recordSize, Severity.CRITICAL.toString(), intervalFilter,
                typeFilter, sortSqlSuffix, true);

        int errorCount = getList(null, dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(),
                dbFilter.getGroupId(), dbFilter.getFilterStr(), 0,  recordSize, Severity.ERROR.toString(), intervalFilter,
                typeFilter, sortSqlSuffix, true);


        // The pairs are always returned in this order, from emergency down to error.
        nameValueList.add(new NameValueDO(Severity.EMERGENCY.toString(), "" + emergencyCount));
        nameValueList.add(new NameValueDO(Severity.ALERT.toString(), "" + alertCount));
        nameValueList.add(new NameValueDO(Severity.CRITICAL.toString(), "" + criticalCount));
        nameValueList.add(new NameValueDO(Severity.ERROR.toString(), "" + errorCount));
        return nameValueList.toArray(new NameValueDO[0]);
    }

    private String getSortStmt(DbFilterDO dbFilter) {
        // A null or unknown sort field gets null back from the map, so the default suffix below is
        // used.
        String sortSqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
        if (sortSqlSuffix != null) {
            // only a plain sort direction is placed into the statement
            String sortType = dbFilter.getSortType() == null ? "" : dbFilter.getSortType().trim();
            if (!sortType.equalsIgnoreCase("ASC") && !sortType.equalsIgnoreCase("DESC")) {
                sortType = "";
            }
            // For example, field "severity" with type " desc" gives " ORDER BY EVENTS.SEVERITY
            // desc, FABRIC.NAME ASC, SWITCH.SYS_NAME ASC, EVENTS.LAST_SEEN DESC". Any other type
            // leaves the slot empty, so the database's default direction applies.
            return sortSqlSuffix.replace("?", sortType);
        } else {
            sortSqlSuffix = " ORDER BY LAST_SEEN DESC";
            return sortSqlSuffix;
        }
    }


    /**
     * Checks whether an event is a port group threshold event.
     *
     * @param type the event type from the database
     * @param facility the event facility from the database
     * @param description the event description from the database
     * @return true if the event is a port group event
     */
    private static boolean isPortGroup(String type, String facility, String description) {

        if (type.startsWith("Port Group") && facility.startsWith("PMON-SLOT") &&
            description.contains("Port Group") && description.contains("crossed")) {
            return true;
        }
        return false;
    }

    /**
     * convert "severity" from user-friendly text form to
     * an SQL filter clause
     */
    protected static String getSeverityFilterPhase(String sev) {
        try {
            // Null and the exact string "All" add no severity clause; any other value is
            // upper-cased and turned into Severity's numeric value.
            if (sev == null)
                return "";
            if (ALLEVENTS.equals(sev)) 
                return "";
            int sevInt = Severity.valueOf(sev.toUpperCase()).getValue();

            return "AND (EVENTS.SEVERITY = " + sevInt + ")";
        } catch (Exception ex) {
            // A value that cannot be decoded is logged and produces no clause, so the query then
            // covers all severities.
            _Logger.error("Unable to decode severity: " + ex.getMessage());
        }

        return "";
    }

    /**
     * Gets the interval phrase.
     *
     * @param interval the interval
     * @return the interval phrase
     */
    public static String getIntervalPhrase(String interval) {
        // A driver name starting with "oracle" picks Oracle date arithmetic; any other driver gets
        // the interval syntax marked for PostgreSQL below.
        boolean usingOracle = ConnectionManager.getDbDriver().startsWith("oracle");
        if (interval.trim().equals("Last 10 Minutes")) {
            if (usingOracle) {
                // In Oracle, subtracting a number from SYSDATE subtracts days. 10/1440 is ten
                // minutes because a day has 1440 minutes, and 60/1440 below is one hour.
                return " AND ( EVENTS.LAST_SEEN > SYSDATE - (10/1440) )";
            } else {
                return " AND ( (current_timestamp-EVENTS.LAST_SEEN) < INTERVAL '10 minutes' )";
            }
        } else if (interval.trim().equals("Last Hour")) {
            if (usingOracle) {
                return " AND ( EVENTS.LAST_SEEN > SYSDATE - (60/1440) )";
            } else { // postgres
                return " AND ( (current_timestamp-EVENTS.LAST_SEEN) < INTERVAL '1 hour' )";
            }
        } else if(interval.trim().equals("24 Hours")) {
            if (usingOracle) {
                // MONTHS_BETWEEN multiplied by 31 gives an approximate count of days. An event
                // three days old gives about 3/31 months, which times 31 is about 3.
                return " AND ( MONTHS_BETWEEN(SYSDATE,EVENTS.LAST_SEEN)*31 <= 1 )";
            } else { // postgres
                // The day-based ranges subtract from current_date, which is the start of today,
                // while the minute and hour ranges use current_timestamp.
                return " AND ( (current_date-EVENTS.LAST_SEEN) < INTERVAL '1 day' )";
            }
        } else if(interval.trim().equals("Week")) {
            if (usingOracle) {
                return " AND ( MONTHS_BETWEEN(SYSDATE,EVENTS.LAST_SEEN)*31 <= 7 )";
            } else { // postgres
                return " AND ( (current_date-EVENTS.LAST_SEEN) < INTERVAL '7 days' )";
            }
        } else if(interval.trim().equals("Month")) {
            if (usingOracle) {
                return " AND ( MONTHS_BETWEEN(SYSDATE,EVENTS.LAST_SEEN) <= 1 )";
            } else { // postgres
                return " AND ( (current_date-EVENTS.LAST_SEEN) < INTERVAL '30 days' )";
            }
        } else if(interval.trim().equals("Year")) {
            if (usingOracle) {
                return " AND ( MONTHS_BETWEEN(SYSDATE,EVENTS.LAST_SEEN)*31 <= 365 )";
            } else { // postgres
                return " AND ( (current_date-EVENTS.LAST_SEEN) < INTERVAL '365 days' )";
            }
        } else  {
            // Any label not matched here, such as "All", adds no time limit.
            return "";
        }
    }

    public static void main(String ... strings) throws Exception {
        // Sets the db.* system properties for a PostgreSQL connection, counts events newer than a
        // fixed timestamp and prints the count.
        System.setProperty("db.driver", "org.postgresql.Driver");
        System.setProperty("db.url", "jdbc:postgresql://203.0.113.10:5432/dcmdb");
        System.setProperty("db.user", "dbuser");
        System.setProperty("db.password", "<db-password>");
        DbFilterDO dbFilter = new DbFilterDO();
        dbFilter.setFilterStr("2012/07/26-10:05:18");
        int count = getInstance().checkNewEvents(dbFilter);
        System.out.println(">>>>> count = " + count);
    }

}
