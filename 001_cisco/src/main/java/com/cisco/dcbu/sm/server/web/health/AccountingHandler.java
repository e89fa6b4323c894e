/*
 * Lists accounting records from the ACCOUNTING table for a switch, fabric, navigation group or all
 * scopes, narrowed by severity, time interval and column filters, then sorted. Callers ask
 * getDataLength for the row count and getList for one page of rows. Print and export use the same
 * query and pass the rows to the Jasper report generator. Records are deleted by id list or by
 * truncating the table. A single instance holds the map from sort field to ORDER BY phrase, and
 * every query borrows a pooled connection and returns it in a finally block.
 */
package com.cisco.dcbu.sm.server.web.health;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Each query method gets its SQL from SQLLoader and then adds the column filter, the interval
 * phrase and the sort phrase, in that order.
 */
public class AccountingHandler { 
    
    // EVENT TYPE
    public static final String SYSLOG = "Syslog Message";
    public static final String TRAPS  = "All Traps";
    public static final String ALLEVENTS  = "All";
    
    /**
     * Filled once, in the static block below, with the logs directory from ClientCache.
     */
    static String REPOSITORY = null;
    public static final String RS = ">:";
    
    // Available Type
    public static final String EVENTS = "Events";
    public static final String ACCOUNTING = "Accounting";
    public static final String HARDWARE = "Hardware";
    public static final String RLIR = "Link Incidents";
    
    public static final String EVENTS_FILE = "events";
    public static final String ACCOUNTING_FILE = "accounting";
    public static final String HARDWARE_FILE = "hardware";
    public static final String RLIR_FILE = "rli";
    
    static {
        REPOSITORY = ClientCache.getLogsDir();
    }
    
    /**
     * Created lazily by getInstance; the constructor only fills the sort map.
     */
    private static AccountingHandler _Instance=null;

    static Logger _Logger = Logger.getLogger("fms");
    
    /**
     * Keys are sort field names from DbFilterDO; a "?" in a value is replaced by ASC or DESC in
     * getSortStmt, so it is never a JDBC parameter.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();
    
    /**
     * The ten placeholders follow the order of the ACCT* positions declared below.
     */
    static final String INSERT_STMT_ACCOUNTING = "INSERT INTO ACCOUNTING(EVENTID, LAST_SEEN, SWITCH_TIME, FACILITY, SEVERITY, SOURCE, DESCR, SYSLOGEVENT, FABRICID, SWITCHID) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Both forms delete the oldest rows by SWITCH_TIME; for a bound value n the Oracle form takes
     * rows with ROWNUM below n, which is n-1 rows, and the PostgreSQL form takes n rows.
     */
    static final String DELETE_STMT_ORCL_ACCT = "DELETE FROM ACCOUNTING WHERE EVENTID IN (SELECT EVENTID FROM (SELECT *  FROM ACCOUNTING ORDER BY SWITCH_TIME) WHERE ROWNUM < ?)";
    static final String DELETE_STMT_PSQL_ACCT = "DELETE FROM ACCOUNTING WHERE EVENTID IN (SELECT EVENTID FROM (SELECT *  FROM ACCOUNTING ORDER BY SWITCH_TIME) TEMP LIMIT ?)";
    static final String COUNT_STMT_ACCT = "SELECT COUNT(*) FROM ACCOUNTING";
    
    /**
     * Each ++cnt runs during class initialisation, so ACCTEVENTID is 1 and ACCTSWITCHID is 10,
     * matching the parameter order of INSERT_STMT_ACCOUNTING.
     */
    static int cnt = 1; 
    static final int ACCTEVENTID=cnt;
    static final int ACCTHOST_TIME=++cnt;
    static final int ACCTSWITCH_TIME=++cnt;
    
    static final int ACCTFACILITY=++cnt;
    static final int ACCTSEVERITY=++cnt;
    static final int ACCTSOURCE=++cnt;
    static final int ACCTDESCR=++cnt;
    static final int ACCTSYSLOGEVENT=++cnt;
    static final int ACCTFABRICID=++cnt;
    static final int ACCTSWITCHID=++cnt;   
    
    
    /**
     * Returns the one shared instance and creates it on the first call.
     */
    public static AccountingHandler getInstance() {
        if(_Instance==null) {
            _Instance = new AccountingHandler();
        }
        return _Instance;
    }
    
    /**
     * The "sw" phrase has no "?", so sort direction has no effect on it; every other entry takes
     * its direction from the filter.
     */
    AccountingHandler(){        
        _Name2SqlHash.put("sw", " ORDER BY TIMESTAMP(EVENT.LAST_SEEN) DESC");
        _Name2SqlHash.put("source", " ORDER BY SWITCH.SYS_NAME ?, FABRIC.NAME ASC, ACCOUNTING.LAST_SEEN DESC");
        _Name2SqlHash.put("switchTime", " ORDER BY ACCOUNTING.SWITCH_TIME ?, FABRIC.NAME ASC");
        _Name2SqlHash.put("userName", " ORDER BY ACCOUNTING.USER_NAME ?, FABRIC.NAME ASC");
    }
    
    /**
     * Get DB Entries from start, according to max recordSize
     * @param dbFilter scope, column filter and sort information
     * @param severity minimum severity name
     * @param interval time interval name
     * @param type event type
     * @param startIdx index of the first row to return
     * @param recordSize maximum number of rows, not limited if not positive
     * @return Query result rows
     * @throws Exception  
     */
    public DBEntryDO getList(DbFilterDO dbFilter, final String severity, final String interval, final String type, int startIdx, final int recordSize)
            throws Exception {
        
        // An unknown sort field falls back to LAST_SEEN descending.
        final String sortSqlSuffix = getSortStmt(dbFilter);
        DBEntryDO records=new DBEntryDO();
        
        // read from DB
        getList(records, dbFilter, dbFilter.getDcType(), dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(), 
                dbFilter.getGroupId(), startIdx, recordSize, severity, interval, type,sortSqlSuffix, false);
        return records;
    }
    
    /**
     * Get DB Entries from start, according to max recordSize, into records
     * @param records receives the rows, unused if lengthOnly
     * @param dbFilter column filter information
     * @param sortSqlSuffix ORDER BY phrase appended to the query
     * @param lengthOnly only count the rows
     * @return the row count if lengthOnly, otherwise 0
     * @throws Exception  
     */
    public int getList(DBEntryDO records,DbFilterDO dbFilter,int dcType,long fDbId,long swDbId,long groupId, int startIdx, int recordSize, String sevFilter, String intervalFilter, String typeFilter, String sortSqlSuffix, boolean lengthOnly) throws Exception {

        // The sort suffix is appended directly to the SQL, so null becomes an empty string rather
        // than the text "null".
        if( sortSqlSuffix == null ) {
            sortSqlSuffix = "";
        }
        String colFilterStr ="";
            String filterStr = dbFilter.getFilterStr();
            if(filterStr == null || filterStr.length() == 0)
                filterStr="";
                
           // create a temporary SQL where colFilter
            String[] st = filterStr.split("/t");
            for (String elem : st) {
                String[] pos = elem.split("=");
                // SOURCE matches SYS_NAME, or matches SOURCE when SYS_NAME is null. Single quotes
                // are doubled because the value goes into the SQL text as a literal.
                if(pos.length == 2 && pos[0].trim().equalsIgnoreCase("SOURCE")) {
                    // Special handling for Source as it has two columns: SYS_NAME and SOURCE
                    String scopeStr=" AND ((UPPER(SYS_NAME) LIKE '%$SCOPE$%') OR (UPPER(SYS_NAME) IS NULL AND UPPER(SOURCE) LIKE '%$SCOPE$%'))";
                    colFilterStr +=  scopeStr.replace("$SCOPE$", pos[1].trim().toUpperCase().replace("'", "''"));
                } else if(pos.length == 2 && pos[0].trim().matches("[A-Za-z0-9_.]+")) {
                    colFilterStr += " AND (UPPER(" + pos[0] + ") LIKE '%" + pos[1].trim().toUpperCase().replace("'", "''") + "%')";
                }
            }
            colFilterStr += " ";

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        try {
            
            // A null or "All" severity becomes "Debug" before it is turned into its numeric value.
            if(sevFilter == null || ALLEVENTS.equals(sevFilter)) {
                sevFilter = "Debug";
            }
            
            // Null is replaced here because getIntervalPhrase calls trim on its argument.
            if(intervalFilter == null ) {
                intervalFilter = ALLEVENTS;
            }
            
            con = ConnectionManager.getConnection();      
            // A positive switch id wins, then a fabric id other than -1, then a group id other
            // than -1, and otherwise all records are listed. A dcType of 0 selects the switch and
            // fabric statements; any other value selects the ETHSWITCH and LAN statements.
            if(swDbId > 0) {
                    if (dcType == 0) {

                        sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_SWITCH_STMT")+colFilterStr+getIntervalPhrase(intervalFilter);
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE ,
                                ResultSet.CONCUR_READ_ONLY);
                        // Scoped statements bind the scope id to parameter 1 and the severity
                        // value to parameter 2.
                        stmt.setLong(1, swDbId);
                        stmt.setInt(2,Severity.stringOf(sevFilter).getValue());
                    }
                    else {
                        sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_ETHSWITCH_STMT")+colFilterStr+getIntervalPhrase(intervalFilter);
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE , ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, swDbId);
                        stmt.setInt(2,Severity.stringOf(sevFilter).getValue());

                    }
            } else if(fDbId != -1L) {
                                    
                if (dcType == 0) {
                        
                        sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_FABRIC_STMT")+colFilterStr+getIntervalPhrase(intervalFilter);
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, fDbId);
                        stmt.setInt(2,Severity.stringOf(sevFilter).getValue());
                } else {
                        
                        sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_LAN_STMT")+colFilterStr+getIntervalPhrase(intervalFilter);
                        stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        stmt.setLong(1, fDbId);
                        stmt.setInt(2,Severity.stringOf(sevFilter).getValue());
                }
                
            } else if (groupId != -1L) {
                            
                    StringBuilder groupFilter = new StringBuilder();
                    // The group and all its navigation subgroups are filtered. For ids [3, 7],
                    // toString gives "[3, 7]", and with the brackets removed the clause is " AND
                    // GROUP_ID in (3, 7) ".
                    ArrayList<Long> gids = NavigationUtil.getInstance().getAllNavGroupIds(groupId);
                    groupFilter.append(" AND GROUP_ID").append(" in (");
                    String tmp = gids.toString();
                    groupFilter.append(tmp.substring(1,tmp.length()-1));
                    groupFilter.append(") ");
                        
                    sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_GROUP_STMT") + groupFilter + colFilterStr +
                                                                   getIntervalPhrase(intervalFilter) ;
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    // The group statement carries its ids as literals, so only the severity is
                    // bound.
                    stmt.setInt(1,Severity.stringOf(sevFilter).getValue());
            } else {
                sql = SQLLoader.getSql("AccountingSummaryAction.ACCOUNTING_STMT")+colFilterStr+getIntervalPhrase(intervalFilter);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stmt.setInt(1,Severity.stringOf(sevFilter).getValue());

            }
            
            // The statement is created scroll insensitive so that last() and absolute() below can
            // move freely.
            rs = SQLLoader.execute(stmt);

            // In count mode last() moves to the final row and getRow gives its number; with no
            // rows JDBC reports 0. The finally block still releases the resources.
            if (lengthOnly) {
                rs.last();
                return rs.getRow();
            }
            
            records.setColumn(
                                new String[] {
                                        
                                       "Index", "Group", "Type","Host Time", "Time", "Source",
                                       "Severity", "Facility", "Syslog Event", "Description",  "User Name", "Switch Id", "DC Type"     
                                        
                                        
                                });
          
            // absolute(startIdx) puts the cursor on row startIdx, so the first next() reads row
            // startIdx+1. For example, startIdx 20 gives index 21.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }
            
            List<DBRowDO> rList=new ArrayList<DBRowDO>();
            int curIdx = 0;
            // Columns 11 and 14 are not read; 1 to 10, 12, 13, 15 and 16 map to the row fields.
            while (rs.next()) {
                String fabric = rs.getString(1);
                Timestamp firstSeen = rs.getTimestamp(2);// last seen
                Timestamp switchtime = rs.getTimestamp(3); // switchtime
                String source = rs.getString(4);
                int severity = rs.getInt(5);
                String facility = rs.getString(6);
                String syslogEvent = rs.getString(7);
                String description = rs.getString(8);
                String userName = rs.getString(9);
                // Column 10 replaces the column 2 timestamp, so "Host Time" shows column 10.
                firstSeen = rs.getTimestamp(10);
                long switchId = rs.getLong(12);
                dcType = rs.getInt(13); 
                long eventId = rs.getLong(15);
                // Column 16 provides the source when column 4 is null or empty.
                if(source == null || source.length() == 0)
                    source = rs.getString(16);
                String currentType = ""; 
               
                String firstSeenStr = (firstSeen == null) ? "" : SnmpTimeticks
                .getDateFormat().format(firstSeen.getTime());
                String swTime = (switchtime == null) ? "" : SnmpTimeticks
                .getDateFormat().format(switchtime.getTime());

                String sevStr = Severity.valueOf(severity).toString();
                DisplayUtil.formatLongString(description, 60);
                // Index is 1-based and continues across pages: curIdx 0 with startIdx 20 gives
                // "21". The event id is added after the 13 headed values.
                String index = String.valueOf(curIdx + startIdx + 1);
                DBRowDO row = new DBRowDO();
                row.setEntry(
                    new String[] {
                        index,
                        fabric,
                        currentType,
                        firstSeenStr, swTime, source,
                        sevStr, facility == null ? "" : facility,
                        syslogEvent == null ? "" : syslogEvent, 
                        description,                                
                        userName, 
                        switchId+"",                                
                        dcType+"",                                
                        eventId+""}
                );
                rList.add(row);

                curIdx++;
                // Reading stops after recordSize rows; zero or a negative size reads to the end.
                if (recordSize > 0) {
                    if (curIdx > 0 && curIdx >= recordSize) {
                        break;
                    }
                }
            }
            records.setRow(rList.toArray(new DBRowDO[0]));
            return 0;
        } catch (SQLException ex) {
            _Logger.error(ex);
            return 0;
        } finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }
    }
    
    /**
     * Delete Accounting Events 
     * @param indices event ids or id ranges ("start-end")
     * @throws Exception
     */
    public void deleteAccountingEvent(String[] indices) throws Exception {
    	// Ids are expanded first, so a malformed index throws NumberFormatException before any
    	// connection is taken.
    	List<Long> dellist = parse(indices);
    	Connection con = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt_modify = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();    
            // With auto-commit off, all the batched deletes are committed together by the single
            // commit below.
            con.setAutoCommit(false);
            stmt_modify = con.prepareStatement(SQLLoader.getSql("AccountingSummaryAction.DELETE_STMT"));
            for(Long eventId: dellist) {
            	stmt_modify.setLong(1, eventId);
            	stmt_modify.addBatch();
            }
            // Each expanded id adds one batch entry for the loaded DELETE_STMT, whose only
            // parameter is the event id.
            stmt_modify.executeBatch();
            con.commit();
            
        } catch (SQLException ex) {
            _Logger.error(ex);
        } finally {
        	// Auto-commit is restored before the pooled connection goes back, on failure as well
        	// as on success.
        	if(con != null)
        		con.setAutoCommit(true);
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(stmt_modify);
        }
    }
    
    /**
     * Delete all the accounting events from table 
     * @throws Exception
     */    
    public void deleteAccountingAllEvent(DbFilterDO dbFilter, final String sevFilter, final String intervalFilter, final String typeFilter) throws Exception {
        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        try {
            con = ConnectionManager.getConnection();      
            // TRUNCATE removes every row of the accounting table, whatever filter, severity,
            // interval or type is passed.
            sql = "TRUNCATE TABLE accounting";
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            stmt.executeUpdate();
            _Logger.info("accounting table truncated.");
        } catch (SQLException ex) {
            _Logger.error(ex);
        } finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }
    }
    
    /**
     * Expands entries such as "5" and "10-12" into [5, 10, 11, 12]. A range whose start is above
     * its end adds nothing. "3-" splits to ["3"] and is taken as 3. Entries with more than one
     * dash are ignored.
     */
    private List<Long> parse(String[] indices)  {
    	List<Long> result = new ArrayList<Long>();
    	for(String ind:indices) {
    		String[] range = ind.split("-");
    		if(range.length == 1) {
    			long tmp = Long.parseLong(range[0].trim());
    			result.add(tmp);
    		}
    		else if(range.length == 2){
    			long start = Long.parseLong(range[0].trim());
    			long end = Long.parseLong(range[1].trim());
    			for(long i=start;i<=end;i++)
    				result.add(i);
    		}	
    	}
    	return result;
    }
    
    public String printAccountingTable(DbFilterDO dbFilter, final String sevFilter, final String intervalFilter, final String typeFilter,
            int startIdx, int recordSize, String[] columnHeader) throws Exception {
        // Uses the same query and sort as the on-screen list and gives the rows to the print
        // report under the ACCOUNTING name.
        String sortSqlSuffix = getSortStmt(dbFilter);
        
        DBEntryDO records=new DBEntryDO();
        getList(records, dbFilter, dbFilter.getDcType(), dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(), 
                dbFilter.getGroupId(),startIdx, recordSize, sevFilter, intervalFilter, typeFilter,sortSqlSuffix, false);
        return JasperPrintGenerator.getInstance().generatePrintReport(AccountingHandler.ACCOUNTING, columnHeader, records);
    }
    
    public String exportAccountingTable(DbFilterDO dbFilter, final String sevFilter, final String intervalFilter, final String typeFilter,
            int startIdx, int recordSize, String[] columnHeader) throws Exception {
        
        // Same query as printAccountingTable, but the rows go to the Excel report generator
        // instead.
        String sortSqlSuffix = getSortStmt(dbFilter);
        
        DBEntryDO records=new DBEntryDO();
        getList(records, dbFilter, dbFilter.getDcType(), dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(), 
                dbFilter.getGroupId(),startIdx, recordSize, sevFilter, intervalFilter, typeFilter, sortSqlSuffix, false);
        return JasperPrintGenerator.getInstance().generateExcelReport(AccountingHandler.ACCOUNTING,columnHeader,records); 
    }  
    
 public int getDataLength(DbFilterDO dbFilter, final String sevFilter, final String intervalFilter, final String typeFilter) throws Exception {
        
        String sortSqlSuffix = getSortStmt(dbFilter);
        
        dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        int recordSize=-1;
       
        // A null records object is acceptable here because count mode returns before records is
        // used; startIdx 0 and size -1 leave the count unlimited.
        return getList(null,dbFilter, dbFilter.getDcType(), fabricDbId, dbFilter.getSwitchDbId(), 
                dbFilter.getGroupId(),0, recordSize, sevFilter, intervalFilter, typeFilter, sortSqlSuffix,true);
    }

    private String getSortStmt(DbFilterDO dbFilter) {
        String sortSqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
           if(sortSqlSuffix != null) {             
               // Any sort type other than a case-insensitive "ASC" gives DESC. For example
               // "source" with "asc" gives " ORDER BY SWITCH.SYS_NAME ASC, FABRIC.NAME ASC,
               // ACCOUNTING.LAST_SEEN DESC".
               sortSqlSuffix = sortSqlSuffix.replace("?", "ASC".equalsIgnoreCase(dbFilter.getSortType()) ? "ASC" : "DESC");
           } else {
               sortSqlSuffix = " ORDER BY LAST_SEEN DESC";
           }
        return sortSqlSuffix;
    }
    // return the sql condition phrase for a given interval
    public static String getIntervalPhrase( String interval) {
                
        // "All" and any unrecognised interval name add no condition; a null interval throws
        // NullPointerException.
        if (interval.trim().equals(ALLEVENTS)) {
            return "";
        }
        
        // A driver name starting with "oracle" selects the MONTHS_BETWEEN forms, and any other
        // driver gets the current_date and INTERVAL forms.
        boolean usingOracle = ConnectionManager.getDbDriver().startsWith("oracle");
        
        // On Oracle, months times 31 approximates days, so "24 Hours" keeps rows with at most 1
        // day and "Week" rows with at most 7 days.
        if (interval.trim().equals("24 Hours")) {
            if (usingOracle)
                return " AND ( MONTHS_BETWEEN(SYSDATE,ACCOUNTING.LAST_SEEN)*31 <= 1 )" ;
            else
                return " AND ( (current_date-ACCOUNTING.LAST_SEEN) < INTERVAL '1 day' )";
        }
        if (interval.trim().equals("Week")) {
            if (usingOracle)
                return " AND ( MONTHS_BETWEEN(SYSDATE,ACCOUNTING.LAST_SEEN)*31 <= 7 )" ;
            else
                return " AND ( (current_date-ACCOUNTING.LAST_SEEN) < INTERVAL '7 days' )";
        }

        // Month compares whole months on Oracle but 30 days on the other database.
        if (interval.trim().equals("Month")) {
            if (usingOracle)
                return " AND ( MONTHS_BETWEEN(SYSDATE,ACCOUNTING.LAST_SEEN) <= 1 )" ;
            else
                return " AND ( (current_date-ACCOUNTING.LAST_SEEN) < INTERVAL '30 days' )" ;
        }

        if (interval.trim().equals("Year")) {
            if (usingOracle)
                return " AND ( MONTHS_BETWEEN(SYSDATE,ACCOUNTING.LAST_SEEN)*31 <= 365" +")" ;
            else
                return " AND ( (current_date-ACCOUNTING.LAST_SEEN) < INTERVAL '365 days' )" ;
        }        

        return "";
    }
    
    /**
     * True only when the type starts with "Port Group", the facility starts with "PMON-SLOT", and
     * the description contains both "Port Group" and "crossed". Any null argument throws.
     */
    private static boolean isPortGroup(String type, String facility, String description){
        if(type.startsWith("Port Group") && facility.startsWith("PMON-SLOT")
                && description.contains("Port Group") && description.contains("crossed"))
            return true;
        
        return false;
    }
    
    public static void main(String... strings) throws Exception {
        // Sets the database system properties for a local Oracle connection before the first query
        // needs one.
        System.setProperty("db.url","jdbc:oracle:thin:@localhost:1521:XE");    
        System.setProperty("db.user","scott");
        System.setProperty("db.password","tiger");
        
        DbFilterDO dbFilter = new DbFilterDO(-1L,-1L, "Name", "DESC");
        int length = AccountingHandler.getInstance().getDataLength(dbFilter, "All", "All", "All");
        System.out.println("length is :" + length);
        // Prints the count, then the first 31 rows with all filters "All", one tab-separated line
        // per row.
        DBEntryDO dbEntry = AccountingHandler.getInstance().getList(dbFilter, "All", "All", "All", 0, 31);
        
        for(DBRowDO row : dbEntry.getRows()) {
            String[] en = row.getEntry();
            if(en != null) {
                for( String e : en ) {
                    System.out.print( e + "\t");
                }
                System.out.print("\n");
            }
        }
        
   }   
    
}
