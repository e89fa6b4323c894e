/*
 * Reads VSAN rows from the database and turns them into VsanDO records for a paged table, a row
 * count, and print and Excel reports. The filter-based getVsanList builds an SQL tail from the
 * group fabric filter and a mapped sort clause, then calls the core getVsanList. The core method
 * picks a named statement by which of the vsan, fabric and group ids is not -1, skips to startIdx,
 * and collects rows until recordSize matching records are gathered. getVsanDataLength counts
 * matching rows with the same status rules, so the two must stay in step for paging. Each row also
 * calls getMemSwitches, which runs its own query on a separate connection.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.web.client.util.LogService;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class VsanHandler {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static VsanHandler 		_Instance 	= null;
    public static final int 	CONN_UNIT_WARNING = 4;
    private Logger _Log = Logger.getLogger("fms");

    /**
     * Returns the shared instance, creating it on the first call; its constructor fills the sort
     * map once.
     */
    public static VsanHandler getInstance() {
        if (_Instance == null)
            _Instance = new VsanHandler();

        return _Instance;
    }

    //map sort field names to sql ORDER BY clauses
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    /**
     * Private, so instances come only from getInstance.
     */
    private VsanHandler() {
        initSqlSortSuffix();
    }

    /**
     * Builds the SQL tail: the group fabric filter first, then an ORDER BY clause only when the
     * sort field is a key of _Name2SqlHash. For example, sort field "vsanId" with sort type "desc"
     * gives " ORDER BY VSAN.VSAN_ID DESC". Any other sort type, null included, gives ASC, and an
     * unknown field adds no ordering.
     */
    public ArrayList<VsanDO> getVsanList(DbFilterDO dbFilter, String swStatus, int startIdx, int recordSize) {
        String sortColumnSql = _Name2SqlHash.get(dbFilter.getSortField());
        // only a known sort column and a fixed sort direction go into the sql
        String sortSqlSuffix = sortColumnSql == null ? null
                : sortColumnSql + ("DESC".equalsIgnoreCase(dbFilter.getSortType()) ? "DESC" : "ASC");
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupDbId = dbFilter.getGroupId();
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        return getVsanList(vsanDbId, fabricDbId, groupDbId, swStatus, startIdx, recordSize, groupFabricFilterSqlSuffix+
                (sortSqlSuffix == null ? "" : sortSqlSuffix));
    }

    /**
     * All three ids are -1, so the all-VSAN statement is chosen and the id is narrowed by a
     * literal AND clause, with status "All" and at most 31 accepted rows.
     */
    public ArrayList<VsanDO> getVsanList(long vsanDbId) {

        String sqlSuffix = " AND VSAN.ID =" + vsanDbId;
        return getVsanList(-1L, -1L, -1L, "All", 0, 31, sqlSuffix);
    }

    /**
     * The order of the branches matters: a vsan id wins over a fabric id, and the group id is only
     * looked at when a fabric id is set. The vsan branch binds the fabric id and then the vsan id,
     * the group and fabric branches bind one id, and the all-VSAN branch binds none. sqlSuffix is
     * appended in every branch, so it must read correctly after each statement. On any exception
     * the rows collected so far are returned, possibly none.
     */
    public ArrayList<VsanDO> getVsanList(long vsanDbId, long fabricDbId, long groupDbId,
                                         String swStatus, int startIdx, int recordSize, String sqlSuffix){
        ArrayList<VsanDO> resultList = new ArrayList<VsanDO>();

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String sql = null;

        try {

            con = ConnectionManager.getConnection();

            if (vsanDbId != -1) {
                // Use the vsanId to narrow down items;
                sql = SQLLoader.getSqlStmt("VsanAction.VSAN_VSAN_STMT");
                // A scroll-insensitive, read-only cursor lets rs.absolute below jump straight to
                // startIdx.
                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                        sql+sqlSuffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else if (fabricDbId != -1) {
                if (groupDbId != -1) {
                    // Group type 1 uses the VSAN group statement; any other type uses the port
                    // group statement, and both take only the group id.
                    int groupType = DisplayUtil.getGroupType(con, groupDbId);
                    if (groupType == 1) {
                        sql = SQLLoader.getSqlStmt("VsanAction.VSAN_GROUP_STMT");
                    } else {
                        sql = SQLLoader.getSqlStmt("VsanAction.NX_PORT_GROUP_STMT");
                    }

                    stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                            sql+sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, groupDbId );
                } else {
                    // only show that fabric's vsan info
                    sql = SQLLoader.getSqlStmt("VsanAction.VSAN_FABRIC_STMT");
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                            sql+sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, fabricDbId);
                }
            } else {
                sql = SQLLoader.getSqlStmt("VsanAction.VSAN_STMT");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                        sql+sqlSuffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
            }

            rs = SQLLoader.execute(stmt);
            // real absolute index of request tab.
            if(startIdx != 0){
                // Places the cursor on raw row startIdx, so next() reads row startIdx+1; for
                // example, startIdx 20 skips 20 rows before the status filter is applied.
                rs.absolute(startIdx);
            }

            // Counts rows accepted into resultList, not rows read.
            int idx = 0;
            while (rs.next()) {
                // fabric name should be the first in the select list
                String fabric = rs.getString(1);
                String name   = rs.getString(2);
                long  vsanId  = rs.getLong(3);
                boolean isUp = rs.getBoolean(4);
                boolean isDisjoint = rs.getBoolean(5);
                // Columns 6 and 9 are not read.
                String zoneset 	= rs.getString(7);
                long when 		= rs.getLong(8);
                long vDbid		= rs.getLong(10);

                VsanDO vsanDo = new VsanDO();
                vsanDo.setFabricName(fabric);
                vsanDo.setVsanId((int) vsanId);
                vsanDo.setName(name);

                vsanDo.setNetwork("SAN");

                // Status is "Up" or "Down", with ", Segmented" added for a disjoint VSAN, for
                // example "Down, Segmented"; the swStatus test below reads it back through
                // getVsanStatus.
                String s = "";
                if (isUp) {
                    s += "Up";
                } else {
                    s += "Down";
                }
                if (isDisjoint) {
                    s += ", Segmented";
                }
                vsanDo.setStatus(s);

                // Shows the zoneset name, plus ", " and the formatted activation time unless that
                // time is -1; a null zoneset shows "none".
                if (zoneset != null) {
                    String str = zoneset;
                    if (when != -1L) {
                        str = str + ", ";
                        GregorianCalendar gc = new GregorianCalendar();
                        gc.setTimeInMillis(when);
                        str = str + SnmpTimeticks.getDateFormat().format(new Date(when));
                    }
                    vsanDo.setActZset(str);
                } else {
                    vsanDo.setActZset("none");
                }
                // 1-based position in the whole list: startIdx 20 and the third accepted row give
                // 23.
                vsanDo.setIndex(idx+startIdx+1);

                vsanDo.setupMapping();

                // One extra query and connection for each row read.
                String switchesInStr = getMemSwitches(vDbid);
                vsanDo.setMemSwitches(switchesInStr);

                // Only add in the required consistent status records
                if (SQLLoader.isKeywordPresent(vsanDo.getVsanStatus(), swStatus)) {

                    resultList.add(vsanDo);
                    // Stops after recordSize accepted rows, except when swStatus is "Warning" in
                    // any case, which reads to the end of the result set; a null swStatus stops
                    // normally.
                    if (++idx >= recordSize && (swStatus == null ||
                            (swStatus != null) && (!swStatus.equalsIgnoreCase("Warning"))) ) {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            // Closed in finally, in reverse order of opening, so the connection is released even
            // after a failure.
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return resultList;
    }

    /**
     * Joins the system names of the VSAN's switches, with two spaces after each name and a newline
     * after every fourth. For example, five switches give "a  b  c  d\ne  ". On an SQLException it
     * logs the error and returns the text built so far.
     */
    private String getMemSwitches(long vsanDbId) {
        String membersInStr = "";
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            String sql = "SELECT  SYS_NAME FROM SWITCH, VSAN, VSAN_DOMAIN_INFO INFO  WHERE (VSAN.ID = INFO.VSAN_ID)" +
                    " AND (INFO.SWITCH_ID = SWITCH.ID)  AND (VSAN.ID=?)";
            stmt = con.prepareStatement(sql);

            stmt.setLong(1, vsanDbId);
            rs = SQLLoader.execute(stmt);
            int modCnt = 1;
            while (rs.next()) {
                String swName = rs.getString(1);
                membersInStr += swName;
                membersInStr += ((modCnt % 4) == 0 ? "\n" : "  ");
                modCnt++;
            }
        } catch(SQLException ex) {
            LogService.log(LogService._SEVERE, ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        if (membersInStr.length() > 0) {
            membersInStr = membersInStr.substring(0, membersInStr.length());
        }
        return membersInStr;
    }

    /**
     * Counts the rows whose derived status passes swStatus, to size the paged table. The branches
     * follow getVsanList but test fabricDbId >= 0 and dbFilter.isGroup(). The group fabric filter
     * is appended only to the all-VSAN statement, and no sort clause is added. Errors are logged
     * and the count so far is returned.
     */
    public int getVsanDataLength(DbFilterDO dbFilter, String swStatus) {
        int dataLength = 0;
        Connection con         = null;
        PreparedStatement stmt = null;
        ResultSet rs           = null;

        String sql = null;
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.
                getGroupFilterXml());

        try {
            con = ConnectionManager.getConnection();

            long vsanDbId = dbFilter.getVsanDbId();
            long fabricDbId = dbFilter.getFabricDbId();
            long groupDbId = dbFilter.getGroupId();

            if ( vsanDbId != -1) {
                sql = SQLLoader.getSqlStmt("VsanAction.VSAN_VSAN_STMT");
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else if (fabricDbId >= 0){
                if ( dbFilter.isGroup()) {
                    int groupType = DisplayUtil.getGroupType(con, groupDbId);
                    if (groupType == 1) {
                        sql = SQLLoader.getSqlStmt("VsanAction.VSAN_GROUP_STMT");
                    } else {
                        sql = SQLLoader.getSqlStmt("VsanAction.NX_PORT_GROUP_STMT");
                    }
                    stmt = con.prepareStatement(sql);
                    stmt.setLong(1, groupDbId);
                } else {
                    // only show that fabric's vsan info
                    sql = SQLLoader.getSqlStmt("VsanAction.VSAN_FABRIC_STMT");
                    stmt = con.prepareStatement(sql);
                    stmt.setLong(1, fabricDbId);
                }
            } else {
                sql = SQLLoader.getSqlStmt("VsanAction.VSAN_STMT");
                stmt = con.prepareStatement(sql+groupFabricFilterSqlSuffix);
            }

            rs = SQLLoader.execute(stmt);
            // Only columns 4 and 5 are read; the status must be built exactly as in getVsanList so
            // that counts and pages agree.
            while (rs.next()) {
                boolean isUp = rs.getBoolean(4);
                boolean isDisjoint = rs.getBoolean(5);

                VsanDO vsanDo = new VsanDO();
                String s="";
                if (isUp) {
                    s += "Up";
                } else {
                    s += "Down";
                }
                if (isDisjoint) {
                    s += ", Segmented";
                }
                vsanDo.setStatus(s);

                // Only add in the required consistent status records
                if (SQLLoader.isKeywordPresent(vsanDo.getVsanStatus(), swStatus)) {
                    dataLength++;
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return dataLength;
    }

    /**
     * Sort keys accepted from the filter; "Name" and "name" both sort by the VSAN name.
     */
    private void initSqlSortSuffix(){
        _Name2SqlHash.put("Name", " ORDER BY VSAN.NAME ");
        _Name2SqlHash.put("name", " ORDER BY VSAN.NAME ");
        _Name2SqlHash.put("vsanId", " ORDER BY VSAN.VSAN_ID ");
    }

    /**
     * Runs getVsanDataLength once with status "All" and discards the result.
     */
    public static void main(String[] args) {
        DbFilterDO dbFilter = new DbFilterDO(-1, -1, "Name", "DESC");
        getInstance().getVsanDataLength(dbFilter, "All");

        int dd = 9;
    }

    /**
     * Fetches the same page getVsanList would return and passes it, with the headers, to the print
     * report titled "Vsans".
     */
    public String printVsanTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader){
        ArrayList<VsanDO> rstList = getInstance().getVsanList(dbFilter, status, startIdx, recordSize);

        return JasperPrintGenerator.getInstance().generatePrintReport("Vsans", columnHeader, rstList);
    }

    /**
     * Same page as printVsanTable, rendered as an Excel report.
     */
    public String exportVsanTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader){
        ArrayList<VsanDO> rstList = getInstance().getVsanList(dbFilter, status, startIdx, recordSize);

        return JasperPrintGenerator.getInstance().generateExcelReport("Vsans", columnHeader, rstList);
    }
}
