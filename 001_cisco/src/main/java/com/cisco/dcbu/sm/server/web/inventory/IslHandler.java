/*
 * Builds lists of inter-switch links (ISLs) from two database sources and merges them into one
 * paged list for display, printing and Excel export. SAN ISLs come from SQL statements loaded
 * through SQLLoader, and LAN ISLs come from a join over the Ethernet switch tables. Callers first
 * call getIslDataLength for the row count, which stores the SAN and LAN totals on the shared
 * instance. getIslList then uses the stored SAN total to split a page between the two sources and
 * to number LAN rows after the SAN rows. Each list query appends filter and ORDER BY suffixes to a
 * base statement, scrolls to the start offset, turns each row into an IslDO with its VSAN or VLAN
 * list, and keeps rows whose status matches the requested keyword. Counts run the same list query
 * with no size limit.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.util.WebUtil;
import com.cisco.dcbu.web.client.util.LogService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/*
 *  ISL handler is a singleton class.
 *  It builds the SAN and LAN ISL lists used for paging, printing and export.
 */

public class IslHandler {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static IslHandler _Instance = null;

    public static final int CONN_UNIT_WARNING = 4;

    /**
     * Logger used by the SAN list query to report failures; the LAN query and the lookup loaders
     * log through LogService instead.
     */
    private Logger _Log = Logger.getLogger("fms");

    /**
     * Maps a DbFilterDO sort-field name to an ORDER BY clause; initSqlSortSuffix fills it once in
     * the constructor. A sort field not in the map produces no ORDER BY at all.
     */
    private Map _Name2SqlHash = new HashMap();

    /**
     * Column map handed to WebUtil.getColFilterSql with each column-filter string; nothing in this
     * class adds entries to it.
     */
    private Map _FilterHash = new HashMap();
    
    /**
     * Row counts from the last getIslDataLength call, kept on the shared instance. getIslList
     * splits a Data Center page at sanDataLength, and getLanIslList adds it to LAN row numbers, so
     * a count call with the same filter must come first.
     */
    private int sanDataLength;
    private int lanDataLength;
    
    /**
     * Returns the shared instance, creating it on first use; because the counts live on this one
     * object, every caller sees the totals left by the latest count call.
     */
    public static IslHandler getInstance() {

        if (_Instance == null)
            _Instance = new IslHandler();

        return _Instance;

    }

    /**
     * The sort map is filled before any query can run. Both counts start at zero, so a Data Center
     * page requested before any count call falls to the LAN branch, since startIdx < 0 is never
     * true.
     */
    private IslHandler() {

        initSqlSortSuffix();
        sanDataLength = 0;
        lanDataLength = 0;

    }
    

    
    
    /**
     * Totals rows by network type: "SAN" counts only SAN ISLs, "LAN" only LAN ISLs, "Data Center"
     * both, and any other type gives 0. As a side effect, each part is stored in sanDataLength or
     * lanDataLength for the following getIslList call.
     */
    public int getIslDataLength(DbFilterDO dbFilter, String swStatus){

        int totalLength=0;
        
        if (dbFilter.getNetworkType().equals("Data Center")|| dbFilter.getNetworkType().equals("SAN")){

            sanDataLength = getSanIslDataLength(dbFilter, swStatus);
            totalLength += sanDataLength;
            
        }
        
        if (dbFilter.getNetworkType().equals("Data Center")|| dbFilter.getNetworkType().equals("LAN")){

            String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash); 

            // A non-empty column filter leaves LAN ISLs out of the count, matching getIslList,
            // which leaves them out of the rows.
            if (colFilterSqlSuffix.length() <1){
		
                lanDataLength = getLanIslDataLength(dbFilter, swStatus);            
                totalLength += lanDataLength;
                
            }
            
        }

        return totalLength;
    }
    
    
    
    /**
     * Returns one page of ISLs starting at the zero-based offset startIdx, with up to recordSize
     * matches per source. For "Data Center" the page covers the SAN rows first and then continues
     * into the LAN rows, split at the sanDataLength stored by the last count call.
     */
    public ArrayList<IslDO> getIslList(DbFilterDO dbFilter, String swStatus, int startIdx, int recordSize) {

        String networkType = dbFilter.getNetworkType();
        
        // For sort field "Name" and type "ASC" this yields " ORDER BY S1.SYS_NAME ASC"; an unknown
        // field gives an empty suffix and drops the direction too.
        String sortSqlSuffix = (String) _Name2SqlHash.get(dbFilter.getSortField());
        sortSqlSuffix = sortSqlSuffix==null ? "" : sortSqlSuffix + safeSortType(dbFilter.getSortType());
        
        ArrayList<IslDO> totalList = new ArrayList<IslDO>();
       
        int sanStartIdx = 0;   //index used to get records from SAN db connection.
        int lanStartIdx = 0;   //index used to get records from LAN db connection. 

        int sanRecordSize = 0;  //record size used to get records from SAN db connection.
        int lanRecordSize = 0;  //record size used to get records from LAN db connection.
        
        // Worked split with sanDataLength 40 and recordSize 31: startIdx 0 reads SAN rows 0 to 30
        // only; startIdx 30 gives sanRecordSize 10, then lanRecordSize 21 from LAN offset 0;
        // startIdx 62 skips SAN and reads 31 LAN rows from offset 22.
        if ( networkType!= null && networkType.equals("Data Center")){  
            
                if (startIdx<sanDataLength){   //start retrieve from SAN.
                
                    sanStartIdx = startIdx ;
                    
                    int retrieveSize = sanStartIdx + recordSize;
                        
                    // When the page ends exactly at the SAN total, the else branch still runs and
                    // gives lanRecordSize 0, so no LAN query is made below. For example, start 9,
                    // size 31 and total 40 give sanRecordSize 31 and lanRecordSize 0.
                    if (retrieveSize < sanDataLength)  // retrieve just from SAN.
                        sanRecordSize = recordSize;
                    else{
                        
                        sanRecordSize = sanDataLength - sanStartIdx;
                        
                        lanRecordSize = recordSize - sanRecordSize;
                        
                        lanStartIdx = 0;
                    }    
                    
                }else{   //start retrieve from LAN.
                    
                    sanStartIdx = sanDataLength;
                    sanRecordSize = 0;
                    
                    lanStartIdx = startIdx - sanDataLength; 
                    lanRecordSize = recordSize;
                    
                }
   
        }else {         //retrieve just from single connection.
            
            // For "SAN" or "LAN" only one source is queried, so offset and size pass straight
            // through to it.
            lanStartIdx = startIdx;
            sanStartIdx = startIdx;
            
            lanRecordSize = recordSize;
            sanRecordSize = recordSize;
            
        }
        
        
        // getSanIslList appends sortSqlSuffix after the group and column filters, so the ORDER BY
        // ends the statement.
        if (networkType!= null && (networkType.equals("SAN") || networkType.equals("Data Center"))) {
            
            totalList.addAll(getSanIslList(dbFilter, swStatus, sanStartIdx, sanRecordSize, sortSqlSuffix));
            
        }
        
        
        
        if (networkType!= null && (networkType.equals("LAN") || networkType.equals("Data Center"))) {

            // getEntitiesInGroup with argument 1 returns text for an IN list. When that text is
            // non-empty, it becomes a clause that keeps an ISL if either end switch is listed,
            // e.g. " AND (S1.ID IN (ids) OR S2.ID IN (ids))".
            String groupLanFilterSqlSuffix =   
                NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1);        
            if (groupLanFilterSqlSuffix !=null && groupLanFilterSqlSuffix.length()>0 ){
                groupLanFilterSqlSuffix = " AND (S1.ID IN (" + groupLanFilterSqlSuffix 
                                                            + ") OR S2.ID IN ("  
                                                            + groupLanFilterSqlSuffix + "))" ;  
            }        
            
            
            //LAN ISLs are left out when a column filter is set.
            String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash); 

            // lanRecordSize is 0 when a Data Center page ends inside the SAN rows. Passing lanOnly
            // false for Data Center makes LAN row numbers continue after the SAN total.
            if (colFilterSqlSuffix.length() <1 && lanRecordSize > 0)
                totalList.addAll(getLanIslList(lanStartIdx, swStatus, lanRecordSize, 
                                groupLanFilterSqlSuffix+sortSqlSuffix, networkType.equals("LAN")));
   
        }
        
        return totalList;

    }
    
    

    /**
     * Runs the Ethernet ISL join over both ports, their switches and the ISL row, appending
     * sortSql, which carries any extra WHERE terms followed by the ORDER BY. It skips startIdx raw
     * rows, then collects rows whose status matches swStatus until recordSize matches are kept.
     * Any exception is logged and the rows gathered so far are returned.
     */
    public ArrayList<IslDO> getLanIslList(int startIdx, String swStatus, int recordSize, String sortSql, boolean lanOnly){
        
        ArrayList<IslDO> lanList = new ArrayList<IslDO>();

        // The column order of this SELECT fixes the indexes 1 to 14 read below, so adding or
        // moving a column means renumbering those getXxx calls. The WHERE clause ends without a
        // trailing space, so every suffix must start with a space, as the group and sort suffixes
        // do.
        String testSql = "SELECT" + 
         "\tS1.ID, S1.SYS_NAME,  SP1.IF_NAME, S2.ID, S2.SYS_NAME, SP2.IF_NAME," + 
         " ISL.OPER_MODE, ISL.ID, ISL.IS_PRESENT, ISL.LAST_SCAN_TIME, SP1.IF_SPEED, SP2.IF_SPEED, SP1.ID, SP2.ID" +
         " FROM   " +
         "\tETHSWITCH S1, ETHSWITCH_PORT SP1, ETHSWITCH S2, ETHSWITCH_PORT SP2, ETHISL ISL" +
         " WHERE (S1.ID = SP1.SWITCH_ID) AND (SP1.ID = ISL.PORT1_ID)" + 
         " AND (S2.ID = SP2.SWITCH_ID) AND (SP2.ID = ISL.PORT2_ID)";
        
        String sql = "";
        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            sql = testSql;

            con = ConnectionManager.getConnection();

            // The VLAN lookup is loaded in full once per call and is keyed by the ISL id as a
            // String, hence the islId + "" key below.
            Hashtable info = getVlanIslInfo();
            // A scroll-insensitive result set is requested so that absolute() can jump over the
            // first startIdx rows instead of reading them.
            stmt =
                PersistentHelper.getHelper().getPreparedStmt(con,             
                        sql + sortSql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(stmt);

            // absolute(n) puts the cursor on row n (1-based), so the following next() reads row
            // n+1; startIdx 30 therefore starts at the 31st row. With 0 the cursor stays before
            // the first row.
            if (startIdx != 0)
                rs.absolute(startIdx);
            
            int curIdx = 0;
            while (rs.next()) {

                long s1Id = rs.getLong(1);
                String fromSwitch = rs.getString(2);
                String fromInterface = rs.getString(3);
                long s2Id = rs.getLong(4);               
                String toSwitch = rs.getString(5);
                String toInterface = rs.getString(6);
                int operMode = rs.getInt(7);
                long islId = rs.getLong(8);
                boolean isPresent = rs.getBoolean(9);
                long lastScanTime = rs.getLong(10);
                
                long speed1 = rs.getLong(11);
                long speed2 = rs.getLong(12);
                // The link speed is the slower port's speed. If that is zero or negative, speed1
                // is used when positive, otherwise speed2: 0 and 10000 give 10000, and 8000 and -1
                // give 8000.
                long speed = speed1 < speed2 ? speed1 : speed2;
                long sp1Id=rs.getLong(13);
                long sp2Id = rs.getLong(14);
                
                if (speed <= 0)
                    if (speed1 >0)
                        speed = speed1;
                    else
                        speed = speed2;

                // An ISL with no VLAN rows gets null here, which convertArrayListToString turns
                // into an empty string.
                ArrayList vlans = (ArrayList) info.get(islId + ""); 

                IslDO wrapper = new IslDO();
                wrapper.setNetwork("LAN");
                // here there are only two fabric info for ports in different groups
                // if same group, one fabric; if different group, two fabric
                String groupName1 = null;
                String groupName2 = null;
                // Fabric name from the switch groups: the same group (ignoring case) gives that
                // name, different groups give "A<->B", one missing gives the other, and both
                // missing leave it null.
                groupName1 = NavigationUtil.getInstance().getGroupNameByLanSw(s1Id);
                groupName2 = NavigationUtil.getInstance().getGroupNameByLanSw(s2Id);
                
                
                if (groupName1 != null && groupName2 != null) {
                    if (groupName1.equalsIgnoreCase(groupName2))
                        wrapper.setFabricName(groupName1);
                    else
                        wrapper.setFabricName(groupName1 + "<->" + groupName2);
                } else if(groupName1 == null)
                    wrapper.setFabricName(groupName2);
                   
                else 
                    wrapper.setFabricName(groupName1);
                
                wrapper.setVsanStr(IslHandler.convertArrayListToString(vlans, ","));
                wrapper.setFromSwitch(fromSwitch);
                wrapper.setFromInterface(fromInterface);
                wrapper.setToSwitch(toSwitch);
                wrapper.setToInterface(toInterface);
                wrapper.setSw1Id(s1Id);
                wrapper.setSw2Id(s2Id);
                                
                // The status text built from operational mode, presence and scan time is what the
                // swStatus keyword test below examines.
                wrapper.setStatus(DisplayUtil.getEthIslOperStatusCause(operMode, isPresent, lastScanTime));

                if (speed <= 0)
                    wrapper.setSpeedStr("n/a");
                else
                    wrapper.setSpeedStr(DisplayUtil.formatSpeed(speed));

                // With sanDataLength 40, lanStartIdx 0 and lanOnly false, the first LAN row gets
                // index 41.
                wrapper.setIndex(curIdx+ startIdx+1 + (lanOnly?0:sanDataLength)); //in a combined list LAN rows are numbered after the SAN rows
                wrapper.setupMapping();
                
                wrapper.setSwitchPort1Id(sp1Id);
                wrapper.setSwitchPort2Id(sp2Id);
                
                // Only rows whose status contains the swStatus keyword, as judged by
                // SQLLoader.isKeywordPresent, are kept. Skipped rows do not advance curIdx, so row
                // numbers count kept rows only.
                if (SQLLoader.isKeywordPresent(wrapper.getStatus(),swStatus))
                {
                    lanList.add(wrapper);
                    // The loop stops after recordSize kept rows, except when swStatus is "Warning"
                    // in any case; then it reads to the end of the result set and can return more
                    // than recordSize rows.
                    if (( ++curIdx >= recordSize)&&(swStatus==null||(swStatus!=null&&!swStatus.equalsIgnoreCase("Warning"))))
                        break;
                }
                
            }
            
        }catch (Exception ex) {
            LogService.log(LogService._SEVERE, ex);
        }finally{
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);    
        }  
        
        return lanList;
    }

    
    /**
     * Counts LAN ISLs by running getLanIslList from offset 0 with no size limit, using the same
     * group filter and sort as getIslList, so the count also reflects the swStatus filter.
     */
    public int getLanIslDataLength(DbFilterDO dbFilter, String swStatus)
    {
        String networkType = dbFilter.getNetworkType();
        
        String sortSqlSuffix = (String) _Name2SqlHash.get(dbFilter.getSortField());
        sortSqlSuffix = sortSqlSuffix==null ? "" : sortSqlSuffix + safeSortType(dbFilter.getSortType());
     

        String groupLanFilterSqlSuffix =   
            NavigationUtil.getInstance().getEntitiesInGroup(dbFilter.getGroupFilterXml(), 1);        
        if (groupLanFilterSqlSuffix !=null && groupLanFilterSqlSuffix.length()>0 ){
            groupLanFilterSqlSuffix = " AND (S1.ID IN (" + groupLanFilterSqlSuffix 
                                                        + ") OR S2.ID IN ("  
                                                        + groupLanFilterSqlSuffix + "))" ;  
        }
        
       
        
        sortSqlSuffix = groupLanFilterSqlSuffix + (sortSqlSuffix ==null? "" : sortSqlSuffix);
        
        // lanOnly only affects row numbering, which a count does not use.
        List<IslDO> list = getLanIslList(0, swStatus, Integer.MAX_VALUE, sortSqlSuffix, networkType.equals("LAN")); 

        if (list != null) {
            return list.size();
        }

        return 0;
    }

    /**
     * Builds the SAN suffix in the order group-fabric filter, column filter, sort. It passes the
     * filter's VSAN, fabric and group ids on, where they pick the base statement.
     */
    public ArrayList<IslDO> getSanIslList(DbFilterDO dbFilter, String swStatus, int startIdx, int recordSize, String sortSqlSuffix) {

        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupDbId = dbFilter.getGroupId();
        
        String groupFabricFilterSqlSuffix =  NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml()); 
        
        String colFilterSqlSuffix = WebUtil.getColFilterSql(dbFilter.getColFilterStr(), _FilterHash); 

        return getSanIslList(vsanDbId, fabricDbId, groupDbId, swStatus, startIdx, recordSize, 
                     groupFabricFilterSqlSuffix + colFilterSqlSuffix + sortSqlSuffix);

    }
    
    /**
     * Looks up a single ISL by database id in both sources, with status "All", page size 31, and
     * only the first row of each result kept. All three SAN ids are -1, so the SAN side uses the
     * unparameterized ISL_STMT. A match in each source gives two entries, SAN first.
     */
    public ArrayList<IslDO> getIslList(long islDbId) {
        
        String sqlSuffix = " AND ISL.ID =" + islDbId;
        
        ArrayList<IslDO> resultList = new ArrayList<IslDO>();
        
        ArrayList<IslDO> sanList = getSanIslList( -1, -1,-1, "All", 
                                       0, 31, sqlSuffix); 
        
        if (sanList.size()>0)
            resultList.add(sanList.get(0));
        
        ArrayList<IslDO> lanList = getLanIslList( 0, "All", 31, sqlSuffix, true); 
        
        if (lanList.size()>0)
            resultList.add(lanList.get(0));
        
        return resultList;
        
        
    }
    

    /**
     * Picks one of four loaded statements. A vsanDbId other than -1 uses ISL_VSAN_STMT, bound with
     * the fabric id then the VSAN id. Otherwise a fabricDbId of 0 or more uses ISL_GROUP_STMT
     * (group id bound twice) when groupDbId is not -1, else ISL_FABRIC_STMT bound with the fabric
     * id. A negative fabric id uses ISL_STMT with no parameters. sqlSuffix is appended to
     * whichever statement is chosen.
     */
    public ArrayList<IslDO> getSanIslList(long vsanDbId, long fabricDbId, long groupDbId, String swStatus, int startIdx, 
                                      int recordSize, String sqlSuffix) {


        ArrayList<IslDO> resultList = new ArrayList<IslDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {

            con = ConnectionManager.getConnection();

            // The VSAN lookup is keyed by the ISL id as a String and is read once per row below.
            Hashtable info = getVsanIslInfo();

            if (vsanDbId != -1) {
                sql = SQLLoader.getSqlStmt("ISLAction.ISL_VSAN_STMT");
                stmt =
                    PersistentHelper.getHelper().getPreparedStmt(con,             
                            sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else if (fabricDbId >= 0) {
                if (groupDbId != -1) {
                    sql = SQLLoader.getSqlStmt("ISLAction.ISL_GROUP_STMT");
                    stmt =      
                        PersistentHelper.getHelper().getPreparedStmt(con,
                                sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, groupDbId);
                    stmt.setLong(2, groupDbId);
                } else {
                    sql = SQLLoader.getSqlStmt("ISLAction.ISL_FABRIC_STMT");
                    stmt =
                        PersistentHelper.getHelper().getPreparedStmt(con,
                                sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, fabricDbId);
                }

            } else {

                sql = SQLLoader.getSqlStmt("ISLAction.ISL_STMT");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con,             
                        sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
            }

            rs = SQLLoader.execute(stmt);

            
            // Same offset rule as the LAN query: absolute(startIdx) makes the first row read the
            // (startIdx+1)th.
            if (startIdx != 0)
                rs.absolute(startIdx);
            
            int curIdx = 0;
            while (rs.next()) {

                // Columns 1 to 23 must come back in this order from every statement variant chosen
                // above.
                String fabric = rs.getString(1);
                String srcSwitch = rs.getString(2);
                int srcInterfaceIndex =rs.getInt(3);
                String dstSwitch = rs.getString(4);
                int dstInterfaceIndex =rs.getInt(5);
                int operStatusCause = rs.getInt(6);
                long islId = rs.getLong(7);
                boolean isPresent = rs.getBoolean(8);
                int configChildCount = rs.getInt(9);
                int currentChildCount = rs.getInt(10);
                long lastScanTime = rs.getLong(11);

                long speed1 = rs.getLong(12);
                long speed2 = rs.getLong(13);
                long speed = speed1 < speed2 ? speed1 : speed2;
                int type1=rs.getInt(14);  
                int type2=rs.getInt(15);
                String src_dispalyName = rs.getString(16);
                String des_dispalyName = rs.getString(17);
                
                byte[] wwn1 = rs.getBytes(18);
                byte[] wwn2 = rs.getBytes(19);   
                
                long sw1Id=rs.getLong(20);
                long sw2Id=rs.getLong(21);
                long sp1Id = rs.getLong(22);
                long sp2Id = rs.getLong(23); 
                
                // Same speed fallback as the LAN query: if the slower port reports zero or less,
                // the other positive value is used.
                if (speed <= 0)
                    if (speed1 >0)
                        speed = speed1;
                    else
                        speed = speed2;
                
                ArrayList vsans = (ArrayList) info.get(islId + ""); 
                
                IslDO islDo = new IslDO();
                islDo.setFabricName(fabric);
                islDo.setVsanStr(IslHandler.convertArrayListToString(vsans, ","));
                islDo.setNetwork("SAN");
                islDo.setFromSwitch(srcSwitch); 
                // The interface fields show the display names from columns 16 and 17; the numeric
                // interface indexes from columns 3 and 5 are stored separately below.
                islDo.setFromInterface(src_dispalyName);
                islDo.setToSwitch(dstSwitch);      
                islDo.setToInterface(des_dispalyName);
                
                islDo.setSpeedStr (speed <= 0 ? "n/a" : DisplayUtil.formatSpeed(speed));   
                islDo.setSpeed(speed);
                islDo.setStatus(DisplayUtil.getIslOperStatusCause(operStatusCause, isPresent, configChildCount, 
                                currentChildCount, lastScanTime));            
                
                // SAN rows are numbered from startIdx + 1 with no offset, because SAN rows always
                // come first in a combined list.
                islDo.setIndex(curIdx + startIdx + 1); 
                islDo.setupMapping();              
                // WwnDO wraps the raw WWN bytes read from columns 18 and 19.
                islDo.setSw1Wwn(new WwnDO(wwn1));
                islDo.setSw2Wwn(new WwnDO(wwn2));
                
                islDo.setSw1Id(sw1Id);
                islDo.setSw2Id(sw2Id);
                
                islDo.setSwitchPort1Id(sp1Id);
                islDo.setSwitchPort2Id(sp2Id);
                
                islDo.setFromInterfaceIndex(srcInterfaceIndex);
                islDo.setToInterfaceIndex(dstInterfaceIndex);
                
                // Same keep-and-stop rule as the LAN query: only kept rows advance curIdx, and
                // "Warning" reads to the end.
                if (SQLLoader.isKeywordPresent (islDo.getStatus(), swStatus))
                {
                    resultList.add(islDo);
                    if (( ++curIdx >= recordSize)&&(swStatus==null||(swStatus!=null&&!swStatus.equalsIgnoreCase("Warning"))))
                        break;
                }

            }

        } catch (Exception ex) {
            // A failure is logged as a warning and the rows collected so far are returned, so a
            // query error shows up as a short or empty list rather than an exception.
            _Log.warn(ex.getMessage(), ex);

        } finally {           
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);

        }

        return resultList;
    }

   
    /**
     * Counts SAN ISLs by running the full SAN list query from offset 0 with no size cap, so the
     * count includes the group, column and status filters.
     */
    public int getSanIslDataLength(DbFilterDO dbFilter, String swStatus) {

        String sortSqlSuffix = (String) _Name2SqlHash.get(dbFilter.getSortField());

        sortSqlSuffix = sortSqlSuffix==null ? "" : sortSqlSuffix + safeSortType(dbFilter.getSortType());
        
        List<IslDO> list = getSanIslList( dbFilter, swStatus, 0, Integer.MAX_VALUE, sortSqlSuffix);

        if (list != null) {
            return list.size();
        }

        return 0;
    }

    /**
     * Loads the whole ISL-to-VLAN mapping: each key is an ISL id String and each value an
     * ArrayList of VLAN id Strings in result order. Returns an empty table when
     * SQLLoader.canExecute is false. An SQLException is logged and the part read so far is
     * returned, while a failure to get the connection propagates to the caller.
     */
    public static Hashtable getVlanIslInfo() throws Exception {

        Hashtable info = new Hashtable();

        if (!SQLLoader.canExecute())
            return info;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = SQLLoader.getSqlStmt("PerformanceAction.ISL_LAN_INFO_STMT");

            stmt = con.prepareStatement(sql);

            rs = SQLLoader.execute(stmt);

            while (rs.next()) {

                long islId = rs.getLong(1);
                long vlanId = rs.getLong(2);

                String strIslId = islId + "";
                String strVlanId = vlanId + "";

                // The first row for an ISL creates its list and later rows append to it, so a VLAN
                // returned twice appears twice.
                if (info.get(strIslId) == null) {

                    info.put(strIslId, new ArrayList());

                }

                ArrayList belongsTo = (ArrayList) info.get(strIslId);

                belongsTo.add(strVlanId);

                info.put(strIslId, belongsTo);

            }

        }

        catch (SQLException ex) {
            LogService.log(LogService._SEVERE, ex);
        }
        finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return info;
    }
    
    
    //key: npv link id value: the ArrayList<vsan Ids>
    public static HashMap<Long, ArrayList<Integer>> getVsanNPVLInfo() throws Exception {

    	// Built like getVlanIslInfo but from NpvLinkAction.NPVL_VSAN_STMT, with Long keys and
    	// Integer values instead of Strings. An empty map is returned when SQLLoader.canExecute is
    	// false.
    	HashMap<Long, ArrayList<Integer>> info = new HashMap<Long, ArrayList<Integer>>();

        if (!SQLLoader.canExecute())
            return info;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = SQLLoader.getSqlStmt("NpvLinkAction.NPVL_VSAN_STMT");

            stmt = con.prepareStatement(sql);

            rs = SQLLoader.execute(stmt);

            while (rs.next()) {

            	Long linkId = rs.getLong(1);
            	Integer vsanId = rs.getInt(2);

                // A link id seen for the first time gets a new list; containsKey matches here
                // because Long keys compare by value.
                if (info.containsKey(linkId) == false) {

                    info.put(linkId, new ArrayList<Integer>());

                }

                ArrayList<Integer> belongsTo = info.get(linkId);

                belongsTo.add(vsanId);
                info.put(linkId, belongsTo);
            }

        }

        catch (SQLException ex) {
            LogService.log(LogService._SEVERE, ex);
        }
        finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return info;
    }

    /**
     * VSAN counterpart of getVlanIslInfo, built from ISLAction.ISL_SUB_STMT as a map from ISL id
     * String to an ArrayList of VSAN id Strings. It follows the same empty-table, logging and
     * propagation rules, and getSanIslList reads it with the same islId + "" key.
     */
    public static Hashtable getVsanIslInfo() throws Exception {

        Hashtable info = new Hashtable();

        if (!SQLLoader.canExecute())
            return info;

        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = SQLLoader.getSqlStmt("ISLAction.ISL_SUB_STMT");

            stmt = con.prepareStatement(sql);

            rs = SQLLoader.execute(stmt);

            while (rs.next()) {

                long islId = rs.getLong(1);
                long vsanId = rs.getLong(2);

                String strIslId = islId + "";
                String strVsanId = vsanId + "";

                if (info.get(strIslId) == null) {

                    info.put(strIslId, new ArrayList());

                }

                ArrayList belongsTo = (ArrayList) info.get(strIslId);

                belongsTo.add(strVsanId);

                info.put(strIslId, belongsTo);

            }

        }

        catch (SQLException ex) {
            LogService.log(LogService._SEVERE, ex);
        }
        finally {
            ConnectionManager.returnConnection(con);
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return info;
    }

    /**
     * Joins the elements' string forms with sep between them; a null or empty list gives "". For
     * example, ["1","5","10"] with "," gives "1,5,10".
     */
    public static String convertArrayListToString(ArrayList list, String sep) {

        StringBuffer result = new StringBuffer();

        if (list != null && list.size() > 0) {

            // The loop stops one element short so the last element is appended alone, with no
            // trailing separator.
            for (int i = 0; i < list.size() - 1; i++) {
                result.append(list.get(i) + sep);
            }

            result.append(list.get(list.size() - 1));
        }

        return result.toString();
    }

    /**
     * Only these four sort fields produce an ORDER BY: "displayName", "Name" and "fromSwitch" sort
     * by the first switch's name, and "toSwitch" by the second's. Each clause ends with a space so
     * the direction from safeSortType can be appended directly.
     */
    private void initSqlSortSuffix() {

        this._Name2SqlHash.put("displayName", " ORDER BY S1.SYS_NAME ");
        this._Name2SqlHash.put("Name", " ORDER BY S1.SYS_NAME ");
        this._Name2SqlHash.put("fromSwitch", " ORDER BY S1.SYS_NAME ");
        this._Name2SqlHash.put("toSwitch", " ORDER BY S2.SYS_NAME ");

    }

    // only a plain ASC or DESC direction is let into the ORDER BY clause
    private static String safeSortType(String sortType) {

        // The trimmed text is returned in its original case, so " desc " gives "desc". Anything
        // else, including null, gives "", leaving the SQL default ascending order.
        if (sortType != null) {
            String trimmed = sortType.trim();
            if (trimmed.equalsIgnoreCase("ASC") || trimmed.equalsIgnoreCase("DESC"))
                return trimmed;
        }

        return "";
    }

    /**
     * Runs the count and then one 31-row page for sort field "Name" ascending and status "All", in
     * the order getIslList depends on.
     */
    public static void main(String[] args) {

        DbFilterDO dbFilter = new DbFilterDO();
        dbFilter.setSortField("Name");
        dbFilter.setSortType("ASC");
        
        getInstance().getIslDataLength(dbFilter, "All");
        
        getInstance().getIslList(dbFilter, "All", 0, 31);

        int i = 0;

    }
    
    
   /**
    * Fetches the page with getIslList and passes it, titled "ISLs" and with the given column
    * headers, to generatePrintReport, returning its result. A Data Center request relies on an
    * earlier getIslDataLength call, as getIslList does.
    */
   public String printIslTable(DbFilterDO dbFilter, String status,  
            int startIdx, int recordSize, String[] columnHeader){
    	
        ArrayList<IslDO> rstList= getInstance().getIslList(dbFilter, status, startIdx, recordSize);
    
        return JasperPrintGenerator.getInstance().generatePrintReport("ISLs",columnHeader,rstList );
        
    }
    
    /**
     * Same as printIslTable, but the page goes to generateExcelReport.
     */
    public String exportIslTable(DbFilterDO dbFilter, String status,  
            int startIdx, int recordSize, String[] columnHeader){
    	
        ArrayList<IslDO> rstList= getInstance().getIslList(dbFilter, status, startIdx, recordSize);
        
        return JasperPrintGenerator.getInstance().generateExcelReport("ISLs",columnHeader,rstList );

        
    }
    
    
    

}
