/*
 * Lists the NPV links between core switches and edge devices for a table, a count, or a print or
 * Excel report. getList picks one of four named SQL statements according to the VSAN, fabric and
 * group in the filter, appends the group filter and an ORDER BY suffix from _Name2SqlHash, and
 * builds one NpvLinkDO per row. Each row's status text is derived in Java and matched against the
 * status filter, and its VSAN list comes from a map that getVsanInfos loads before the main query.
 * getDataLength counts links by running the same path with no page limit.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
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

public class NpvLinkHandler {
    private static NpvLinkHandler _Instance = null;

    private Logger _Logger = Logger.getLogger("fms");
    /**
     * Maps the table's sort field names to ORDER BY clauses on the query's switch and port
     * aliases; it is filled in the constructor and only read afterwards.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    public static NpvLinkHandler getInstance() {
        if (_Instance == null) {
            _Instance = new NpvLinkHandler();
        }
        return _Instance;
    }

    NpvLinkHandler() {
        _Name2SqlHash.put("coreSwitch", " ORDER BY S1.SYS_NAME ");
        _Name2SqlHash.put("fPort", " ORDER BY SP1.IF_INDEX ");
        _Name2SqlHash.put("edgeSwitch", " ORDER BY S2.SYS_NAME ");
        _Name2SqlHash.put("npPort", " ORDER BY SP2.IF_INDEX ");
    }

    /**
     * The group's fabric filter text is placed in front of the sort suffix, which keeps ORDER BY
     * last in the appended text.
     */
    public List<NpvLinkDO> getList(DbFilterDO dbFilter, String status, int startIdx, int recordSize) throws Exception {
        String sortSqlSuffix = getSortStmt(dbFilter);
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupId = dbFilter.getGroupId();
        
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        return getList(fabricDbId, vsanDbId, dbFilter.isGroup(), groupId,startIdx, recordSize, status, groupFabricFilterSqlSuffix + sortSqlSuffix);
    }

    /**
     * Appends the direction only when it is ASC or DESC in any letter case; otherwise no direction
     * is added and the database default applies. For example edgeSwitch with desc gives ORDER BY
     * S2.SYS_NAME desc, and an unknown field gives an empty string.
     */
    private String getSortStmt(DbFilterDO dbFilter) {
        String sortSqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
        if (sortSqlSuffix != null) {
            // only ASC or DESC may reach the SQL text
            String sortType = dbFilter.getSortType();
            if (sortType != null && (sortType.trim().equalsIgnoreCase("ASC") || sortType.trim().equalsIgnoreCase("DESC"))) {
                sortSqlSuffix += " " + sortType;
            }
        } else {
            sortSqlSuffix = "";
        }
        return sortSqlSuffix;
    }
    
    /**
     * startIdx rows are skipped at the cursor before the status filter runs, while recordSize
     * counts only links that pass it, and a recordSize of 0 or less means no limit. Any exception
     * is logged as a warning and the links built so far are returned.
     */
    public List<NpvLinkDO> getList(long fDbId, long vsanDbId, boolean isGroup, long groupId, int startIdx, int recordSize, String statusFilter, String sortSqlSuffix) throws Exception{
        List<NpvLinkDO> result = new ArrayList<NpvLinkDO>();
        // Loaded before the main connection is taken, so the VSAN membership of every link is in
        // memory when the rows are built.
        Hashtable<Long, List<Short>> info = getVsanInfos();
       
        if (sortSqlSuffix == null) {
            sortSqlSuffix = "";
        }
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        String sql = null;
        try{
        	con = ConnectionManager.getConnection();
        	// A VSAN id other than -1 takes priority and binds fabric and VSAN; otherwise a fabric
        	// id of 0 or more selects the group or fabric statement, and anything else lists all
        	// links.
        	if(vsanDbId != -1){
        		sql = SQLLoader.getSql("NpvLinkAction.NpvLink_VSAN_STMT");
        		stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, 
        				ResultSet.CONCUR_READ_ONLY);
        		stmt.setLong(1, fDbId);
        		stmt.setLong(2, vsanDbId); 
        	}
        	else if(fDbId >= 0){
        		if(isGroup){
        			sql = SQLLoader.getSql("NpvLinkAction.NpvLink_GROUP_STMT");
        			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, 
            				ResultSet.CONCUR_READ_ONLY);             		
        			// The group statement takes the group id in both parameter positions; the
        			// fabric id is not bound in this branch.
        			stmt.setLong(1, groupId);        				
            		stmt.setLong(2, groupId);
        		}
        		else{
        			sql = SQLLoader.getSql("NpvLinkAction.NpvLink_FABRIC_STMT");
            		stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, 
            				ResultSet.CONCUR_READ_ONLY); 
            		stmt.setLong(1, fDbId);
        		}
        	}
        	else{
        		sql = SQLLoader.getSql("NpvLinkAction.NpvLink_STMT");
        		stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql+sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, 
        				ResultSet.CONCUR_READ_ONLY); 
        	} 
        	rs = SQLLoader.execute(stmt);        	
        	if (startIdx != 0){
        		// Puts the cursor on row startIdx, so the first next() reads the row after it;
        		// this needs the scroll-insensitive cursor requested above.
        		rs.absolute(startIdx);
        	}
        	int curIdx = 0;
            while (rs.next()){
                String fabric = rs.getString(1);
                String srcSwitch = rs.getString(2);
                int srcInterfaceIndex = rs.getInt(3);
                String dstSwitch = rs.getString(4);
                int dstInterfaceIndex = rs.getInt(5);
                int operStatusCause = rs.getInt(6);
                long npvLinkId = rs.getLong(7);
                boolean isPresent = rs.getBoolean(8);
                long lastScanTime = rs.getLong(9);
                long speed1 = rs.getLong(10);
                long speed2 = rs.getLong(11);
                // speed1 is used only when it is nonzero and lower than speed2, otherwise speed2;
                // for example 4000 and 8000 give 4000, and 0 and 8000 give 8000.
                long speed = speed1 < speed2 && speed1 != 0 ? speed1 : speed2;
                int switchType1 = rs.getInt(12);
                int switchType2 = rs.getInt(13);
                byte[] wwn1 = rs.getBytes(14);
                byte[] wwn2 = rs.getBytes(15);
                long sw1Id = rs.getLong(16);
                long sw2Id = rs.getLong(17);
                long sp1Id = rs.getLong(18);
                long sp2Id = rs.getLong(19);
                String statusStr = DisplayUtil.getNpvLinkOperStatusCause(operStatusCause, isPresent, lastScanTime); 
                // Rows whose derived status does not match are dropped before they count toward
                // the page, so one page can consume more database rows than recordSize.
                if (SQLLoader.isKeywordPresent(statusStr, statusFilter) == false){
                    continue;
                }
                
                ArrayList<Short> vsans = (ArrayList<Short>)info.get(new Long(npvLinkId));
                // A link with no VSAN rows gets an empty list, which displays as [].
                if (vsans == null){
                    vsans = new ArrayList<Short>();
                }
                NpvLinkDO link = new NpvLinkDO();
                FabricKeyDO fKey = new FabricKeyDO();
                fKey.setName(fabric);
                link.setFabricKey(fKey);
                link.setVsanMembership(vsans);
                SwitchDO coreSwitch = new SwitchDO();
                coreSwitch.setName(srcSwitch);
                coreSwitch.setModelType(switchType1);
                link.setCoreSwitch(coreSwitch);
                FcPortDO fPort = new FcPortDO();
                fPort.setIfIndex(srcInterfaceIndex);
                fPort.setIfName(DisplayUtil.ifIndexToName(srcInterfaceIndex, switchType1));
                link.setFPort(fPort);
                link.setNetwork("SAN");
                SwitchDO edgeSwitch = new SwitchDO();
                edgeSwitch.setName(dstSwitch);
                edgeSwitch.setModelType(switchType2);
                link.setEdgeSwitch(edgeSwitch);
                FcPortDO npPort = new FcPortDO();
                npPort.setIfIndex(dstInterfaceIndex);
                npPort.setIfName(DisplayUtil.ifIndexToName(dstInterfaceIndex, switchType2));
                link.setNpPort(npPort);
                link.setSpeed(speed);
                
                // start index starts from 1
                link.setIndex(curIdx + startIdx + 1);
                
                link.setOperStatusCause(operStatusCause);
                link.setPresent(isPresent);
                link.setLastScanTime(lastScanTime);
                link.setStatus(statusStr);

                // The seven headers pair by position with the seven values below; the VSAN column
                // uses the list's toString form, for example [1, 10].
                link.setDisplayHdrs(new String[]{"Fabric","From NPIV(Core)","To Device","From F Port","To NP Port","VSANs","Status"});
                link.setDisplayValues(new String[]{
                        link.getFabricKey().getName(),
                        link.getCoreSwitch().getName(),
                        link.getEdgeSwitch().getName(),
                        link.getFPort().getIfName(),
                        link.getNpPort().getIfName(),
                        link.getVsanMembership().toString(),
                        link.getStatus()});
                link.setCoreSwWwn(new WwnDO(wwn1));
                link.setEdgeSwWwn(new WwnDO(wwn2));
                link.setFromInterfaceIndex(srcInterfaceIndex);
                link.setToInterfaceIndex(dstInterfaceIndex);
                // These reuse the interface names computed above from each ifIndex and switch
                // model type.
                link.setFromInterface(link.getFPort().getIfName());
                link.setToInterface(link.getNpPort().getIfName());
                link.setSw1Id(sw1Id);
                link.setSw2Id(sw2Id);
                link.setSwitchPort1Id(sp1Id);
                link.setSwitchPort2Id(sp2Id);
                result.add(link);
                curIdx++; // adjust current index
                
                // no record limit when filtering by Warning status
                if( statusFilter!=null && statusFilter.equalsIgnoreCase("Warning")) {
                } 
                else if ((recordSize > 0) && (curIdx > 0) && (curIdx >= recordSize)){
                    break;
                }
            }
        }
        catch(Exception ex){
            _Logger.warn(ex.getMessage(), ex);
            return result;
        }
        finally{
        	DbUtil.close(rs);
        	DbUtil.close(stmt);
        	DbUtil.close(con);
        }
        return result;
    }
    
    /**
     * Counts links by building the full list from the first row with no limit, because the status
     * match happens in Java after the query.
     */
    public int getDataLength(DbFilterDO dbFilter, String statusFilter) throws Exception{
    	dbFilter.getSortField(); 
    	String sortSqlSuffix = getSortStmt(dbFilter);
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupId = dbFilter.getGroupId();
        int recordSize = -1;
        
        String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml());
        List<NpvLinkDO> result = getList(fabricDbId,vsanDbId, dbFilter.isGroup(), groupId, 0, recordSize, statusFilter, groupFabricFilterSqlSuffix+sortSqlSuffix);
        return result.size();
    }
    
    /**
     * Groups (link id, VSAN id) rows into one list per link id, keeping the order the query
     * returns them. Returns an empty map when SQLLoader.canExecute is false, and the entries read
     * so far if an SQLException occurs.
     */
    public static Hashtable<Long,List<Short>> getVsanInfos() throws Exception{    	
    	Hashtable<Long, List<Short>> info=new Hashtable<Long, List<Short>>();
        if(!SQLLoader.canExecute()){
            return info;
        }
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{            
            String sql = SQLLoader.getSql("NpvLinkAction.NpvLink_SUB_STMT");             
            stmt = con.prepareStatement(sql);            
            rs = SQLLoader.execute(stmt);
            while(rs.next()){
                Long npvLinkId = rs.getLong(1);
                Short vsanId = rs.getShort(2);
                // The first VSAN for a link creates its list; later rows for the same link append
                // to it.
                if(info.get(npvLinkId) == null)
                    info.put(npvLinkId, new ArrayList<Short>());
                ArrayList<Short> belongsTo=(ArrayList<Short>)info.get(npvLinkId);
                belongsTo.add(vsanId);
                info.put(npvLinkId, belongsTo);
            }
        }
        catch(SQLException ex){
            LogService.log(LogService._SEVERE, ex);        
            return info;
        }
        finally{
            ConnectionManager.returnConnection(con);    
            DbUtil.close(rs);        
            DbUtil.close(stmt);            
        }

        return info;
    }
    
    /**
     * Fetches the page through the DbFilterDO overload of getList and passes it with the caller's
     * headers to the print report generator.
     */
    public String printNpvLinkTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader) throws Exception{
        List<NpvLinkDO> rstList = getInstance().getList(dbFilter, status, startIdx, recordSize);
        return JasperPrintGenerator.getInstance().generatePrintReport("NPVLinks",columnHeader, rstList);
    }
    
    /**
     * Same page fetch, rendered as an Excel report instead.
     */
    public String exportNpvLinkTable(DbFilterDO dbFilter,String status, int startIdx, int recordSize, String[] columnHeader) throws Exception{
        List<NpvLinkDO> rstList = getInstance().getList(dbFilter,status, startIdx, recordSize);
        return JasperPrintGenerator.getInstance().generateExcelReport("NPVLinks",columnHeader, rstList);
    }

}
