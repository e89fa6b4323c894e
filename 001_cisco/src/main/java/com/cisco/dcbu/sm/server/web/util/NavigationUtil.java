/*
 * Keeps a tree of navigation groups in two tables and renders it as XML for the GUI tree.
 * nav_groups holds an id, name and type per group, and nav_group_member holds a member id, name
 * and type under a parent group_id. Readers walk the tree one level at a time through
 * getMemberList, each call on its own pooled connection, or load every row at once into
 * NavGroupMember nodes via buildGrpIdLists. Writers parse XML sent by the client, or insert,
 * rename, move and delete rows, taking each new id as the current maximum plus one. Most methods
 * log failures and return a status code or a partial result instead of throwing.
 */
package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.NavBase;
import com.cisco.dcbu.sm.common.model.ServerReference;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;

import java.io.StringReader;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.crimson.tree.ElementNode;
import org.apache.log4j.Logger;
import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * GUI group management
 */
public class NavigationUtil {
    /**
     * Type codes as this class uses them: type 0 members are resolved through the fabric table,
     * type 1 groups hold ethswitch members, type 2 groups nest other groups, and type 4 rows are
     * the switches inside a type 1 group. This query reads every group row for
     * getFabricLanGroupList.
     */
    final static String _GetGroupSQL = "select id, name, type from nav_groups";
    final static String _GetGroupForIDSQL = "select  name from nav_groups where id=?";
    /**
     * Joins switch to fabric on the bound fabric id; getSwitchList reads the columns by position,
     * so their order here must stay as is.
     */
    final static String _GetSwitchSQL = "select sw.sys_name, sw.sys_location, sw.non_mds_model,ip_address, sw.id from switch sw, fabric where sw.fabric_id = fabric.id and fabric.id = ?";
    /**
     * Children of one group, bound by group_id and sorted by name; used when a level is listed
     * without the LAN filter.
     */
    final static String _GetGroupMemSQL = "select mem_dbid, mem_name, type from nav_group_member where group_id =? order by mem_name";
    /**
     * LAN-view children of one group, type 1 and 2 rows only. The first half keeps members that
     * are not a group holding a type 0 member; the second keeps members that are groups holding
     * type 1 or 2 members. Both placeholders take the same group id, and UNION drops rows present
     * in both halves.
     */
    final static String _GetLanGroupMemSQL = "(select mem_dbid, mem_name, type from nav_group_member where (type=1 or type=2)  and group_id = ? and  mem_dbid not in (select ngm.group_id from nav_group_member ngm where ngm.type=0))" +
            "  union " +
            " (select mem_dbid, mem_name, type from nav_group_member where (type=1 or type=2)  and group_id = ? and " +
            "  mem_dbid in (select ngm.group_id from nav_group_member ngm where ngm.type=1 or ngm.type=2))" +
            "  order by mem_name ";

    /**
     * Positional insert; callers bind id, mem_dbid, mem_name, type and group_id in that order, so
     * the table's column order must match.
     */
    final static String _InsertGroupMemberSQL = "insert into nav_group_member values(?,?,?,?,?)";
    /**
     * Re-parents every row carrying that mem_dbid, not just one.
     */
    final static String _UpdateGroupMemberSQL = "update nav_group_member set group_id = ? where mem_dbid=?";
    final static String _UpdateGroupMemberNameSQL = "update nav_group_member set mem_name = ? where mem_dbid=?";
    /**
     * Positional insert of id, name and type.
     */
    final static String _InsertGroupSQL = "insert into nav_groups values(?,?,?)";
    final static String _RemoveGroupSQL = "delete from nav_groups where id = ?";
    /**
     * Deletes the rows listed under a group, not the row that lists the group itself under its
     * parent.
     */
    final static String _RemoveGroupMemberSQL = "delete from nav_group_member where group_id = ?";
    final static String _GetAllLanGroupSQL = "select id, name from nav_groups where type =1";
	/**
	 * Returns all columns; getFabricLanGroupList reads mem_dbid, mem_name, type and group_id at
	 * positions 2 to 5, so it depends on the table's column order.
	 */
	final static  String _GetFabricGroupLanSQL="select * from NAV_GROUP_MEMBER nav where nav.type=0  or nav.type=1";
	/**
	 * Type of the membership row for a given member id, that is, how the item is listed under its
	 * parent.
	 */
	final static  String _GetGroupTypeSQL="select type from NAV_GROUP_MEMBER nav where nav.mem_dbid = ?";
	/**
	 * Maps the fabric row id (column 1) to the fid stored with it (column 2).
	 */
	final static String _GetFabricIDFabriDBID = "select fabric.id, fabric.fid from fabric";
	final static String _GetNavGroupMembers = "select * from NAV_GROUP_MEMBER";
    /**
     * FULL JOIN so that a group which is nobody's member still yields a row: coalesce takes its
     * id, name and type from nav_groups and sets grpid to -1. buildTreeStructure then hangs that
     * row under the synthetic root, whose mem_dbid is -1.
     */
    private static final String PG_NAV_GROUP_MEM_SQL =
            "select nvm.id, coalesce(nvm.mem_dbid, ng.id), coalesce(nvm.mem_name,ng.name), coalesce(nvm.type,ng.type), coalesce(nvm.group_id,-1) as grpid " +
                    " FROM nav_group_member nvm " + " FULL JOIN nav_groups ng ON nvm.mem_dbid=ng.id ORDER BY grpid ASC";
    /**
     * Same query for Oracle, using NVL in place of coalesce; buildGrpIdLists picks one by driver
     * class name.
     */
    private static final String ORCL_NAV_GROUP_MEM_SQL =
            "select nvm.id, NVL(nvm.mem_dbid, ng.id), NVL(nvm.mem_name,ng.name), NVL(nvm.type,ng.type), NVL(nvm.group_id,-1) as grpid " +
                    " FROM nav_group_member nvm " + " FULL JOIN nav_groups ng ON nvm.mem_dbid=ng.id ORDER BY grpid ASC";

	private static Logger _Logger = Logger.getLogger("fms");
	private static NavigationUtil _Instance = null;

	/**
	 * Creates the shared instance on first call and returns it from then on; the instance holds no
	 * fields of its own.
	 */
	public static NavigationUtil getInstance(){
		if( _Instance == null)
			_Instance = new NavigationUtil();

		return _Instance;
	}

	private NavigationUtil(){

	}

    /**
     * Returns the group's name, or null when no row matches or the query fails; if several rows
     * matched, the last one read would win.
     */
    public String getGroupName(long grpId) {
        String groupName=null;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            FileLicensingHelper.getInstance().getLicenseInfoSwitchAssignment();
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_GetGroupForIDSQL);
            stat.setLong(1,grpId);
            rs = stat.executeQuery();
            while (rs.next()) {
               groupName=rs.getString(1);
             }
        }catch(SQLException ex){
            _Logger.error("getGroupName",ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        } 
        return groupName;
    }
    

    /**
     * Lists every type 1 group as (groupDbId, groupName) rows. A failure is logged and the rows
     * read so far are still sorted and returned, so an error yields a short or empty table rather
     * than an exception.
     */
    public DBEntryDO getAllLanGroups() throws Exception{   	
        DBEntryDO dto = new DBEntryDO();
        List<DBRowDO> rList = new ArrayList<DBRowDO>();
        dto.setColumn(new String[]{"groupDbId","groupName"});
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_GetAllLanGroupSQL);
            rs = stat.executeQuery();
            while (rs.next()) {
                DBRowDO row = new DBRowDO();    
                long groupDbId = rs.getLong(1);
                String groupName = rs.getString(2);                     
                row.setEntry(new String[]{Long.toString(groupDbId),groupName});                       
                rList.add(row);
            }
        }catch(Exception ex){
            _Logger.error("getAllLanGroups",ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        } 
        // Sorted with a DbRowDOComparator built with index 0, after the connection is released.
        Collections.sort(rList,new DbRowDOComparator(0));
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;

    }

    /**
     * Builds one flat table from two sources. The first is group rows of type 0 or 1 from
     * nav_groups; the second is type 0 member rows whose first value is replaced by the real
     * fabric id. Each row holds five values: id, memDbId, memName, type and groupId.
     */
    public static DBEntryDO getFabricLanGroupList() {
        DBEntryDO dto = new DBEntryDO();
        List<DBRowDO> rList = new ArrayList<DBRowDO>();
        dto.setColumn(new String[]{"id","memName"});
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            stat = con.prepareStatement(_GetGroupSQL);
            rs = stat.executeQuery();
            while (rs.next()) {
                DBRowDO row = new DBRowDO();
                long id = rs.getLong(1);
                String memName = rs.getString(2);
                int memType = rs.getInt(3);

                // For group rows the row id doubles as memDbId, and groupId is written as 0 since
                // nav_groups has no parent column.
                if( (memType==1) || (memType==0)  ) {
                    long memDbId = id;
                    int groupId = 0;
                    row.setEntry(new String[]{Long.toString(id), Long.toString(memDbId), memName, Integer.toString(memType), Integer.toString(groupId)});
                    rList.add(row);
                }
            }
            stat.clearBatch();
            stat.clearParameters();
            stat.close();

            // Getting the Fabric DBID and Real Fabric ID mapping
            stat = con.prepareStatement(_GetFabricIDFabriDBID);
            rs = stat.executeQuery();
            // Keys are Long and values Integer, boxed from getLong and getInt; the long memDbId
            // used in the lookup below autoboxes to Long, so it matches these keys.
            HashMap hMap = new HashMap();
            while (rs.next()) {
                hMap.put(rs.getLong(1),rs.getInt(2));
            }
            stat.clearBatch();
            stat.clearParameters();
            stat.close();

            // Only type 0 rows are kept below, although the query also returns type 1.
            stat = con.prepareStatement(_GetFabricGroupLanSQL);
            rs = stat.executeQuery();
            while (rs.next()) {
                DBRowDO row = new DBRowDO();
                long memDbId = rs.getLong(2);
                int memType=rs.getInt(4);
                if( memType != 0 ) continue;
                // Swaps the fabric row id for its fid. If a member references a fabric id absent
                // from the map, get returns null and unboxing throws NullPointerException. The
                // catch below then ends the scan, keeping the rows collected so far.
                int id = (memType==0) ? (Integer)hMap.get(memDbId) : (-1) ; // Fabric ID 
                String memName=rs.getString(3);
                int groupId = rs.getInt(5);

                row.setEntry(new String[]{Integer.toString(id), Long.toString(memDbId), memName, Integer.toString(memType), Integer.toString(groupId)});
                rList.add(row);
            }
        }catch(Exception ex){
            _Logger.error("getFabricLanGroupList",ex);
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        } 
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;
    }
    
    /**
     * Full tree under a Data Center element, with fabrics shown and LAN switches listed inside
     * each type 1 group.
     */
    public String getGroupsInfo() throws Exception{
    	StringBuffer groupNavInXml = new StringBuffer();
    	groupNavInXml.append("<groupList name='Data Center'>");
    	groupNavInXml.append(constructGroupNavigation(-1));		
    	groupNavInXml.append("</groupList>");
    	return groupNavInXml.toString();
    }
    
    /**
     * LAN view: uses the lanOnly member query, skips type 0 fabrics, and writes no switch
     * elements.
     */
    public String getLanGroupsInfo() throws Exception{
    	StringBuffer groupNavInXml = new StringBuffer();
    	groupNavInXml.append("<groupList name='Data Center'>");
    	groupNavInXml.append(constructGroupNavigation(-1, false, true));		
    	groupNavInXml.append("</groupList>");
    	return groupNavInXml.toString();
    }

    /**
     * SAN view: the root level lacks Default_LAN, only type 2 groups are descended, and fabric
     * members are left out because includeFabric is false.
     */
    public String getSanGroupsInfo() throws Exception{
        StringBuffer groupNavInXml = new StringBuffer();
        groupNavInXml.append("<groupList name='Data Center'>");
        groupNavInXml.append(constructSanGroupNavigation(-1,false));
        groupNavInXml.append("</groupList>");
        return groupNavInXml.toString();
    }

    /**
     * Same LAN tree, but each type 1 group lists only the switches the license helper reports as
     * licensed.
     */
    public String getLicensedLanSwitchesGroupsInfo() throws Exception{
    	StringBuffer groupNavInXml = new StringBuffer();
    	groupNavInXml.append("<groupList name='Data Center'>");
    	groupNavInXml.append(constructLicensedLanSwitchesGroupNavigation(-1));		
    	groupNavInXml.append("</groupList>");
    	return groupNavInXml.toString();
    }
    
    
    /**
     * Scope tree wrapped in a root element, with port groups from AppGroupUtil appended into the
     * same buffer before it is closed.
     */
    public String getGroupsNav() throws Exception{
    	StringBuffer groupNavInXml = new StringBuffer();
    	groupNavInXml.append("<root><groupList name='Data Center'>");
    	constructScopeNav(-1,groupNavInXml);
    	AppGroupUtil.getInstance().appendPortGroupNav(groupNavInXml);
    	groupNavInXml.append("</groupList></root>");
    	return groupNavInXml.toString(); 
    }

    /**
     * Same scope tree without the root wrapper or the port groups.
     */
    public String getGroupsNavRootless() throws Exception{
        StringBuffer groupNavInXml = new StringBuffer();
        groupNavInXml.append("<groupList name='Data Center'>");
        constructScopeNav(-1,groupNavInXml);
        groupNavInXml.append("\n</groupList>");
        return groupNavInXml.toString();
    }

    /**
     * Defaults to switches included and no LAN filter.
     */
    private String constructGroupNavigation(long groupId) throws Exception{
    	return constructGroupNavigation(groupId, true, false);
    }

    /**
     * Walks groups with sanOnly set, so the root level has no Default_LAN. Type 0 members become
     * leaves only when includeFabric is true, and type 2 members recurse. Type 1 groups and any
     * other type are dropped, so a LAN group nested in a SAN group does not appear.
     */
    private String constructSanGroupNavigation(long groupId, boolean includeFabric) throws Exception{
        ArrayList<NavBase> memList = getMemberList(groupId, false, true);
        StringBuffer groupNavInXml = new StringBuffer();
        String navRst = null;
        for( NavBase base : memList){
            switch( base.getNavType()){
                case 0:
                    if(!includeFabric)
                        continue;
                    // Fabric members are selectable only at the root level, where groupId is -1.
                    groupNavInXml.append("<groupMember isBranch=\"true\"  ")
                                 .append( "name=\"").append(base.getName()).append("\" ")
                                 .append( "state =\"unchecked").append("\" ")
                                 .append( "selectable= \"").append((groupId<0)?"true":"false").append("\" ")
                                 .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
                                .append( "type=\"").append(base.getNavType()).append("\" ")
                         .append("/>");
                      break;
                case 2:
                        navRst = constructSanGroupNavigation(base.getMemDbId(), includeFabric);
                       if( navRst != null){
                    // A group is selectable when its parent id is below 2 and it is not group 1.
                    // At the root (parent -1), a group with id 7 gives true and Default_SAN (id 1)
                    // gives false. Inside group 7 a subgroup gives false, because 7 is not below
                    // 2.
                    groupNavInXml.append("\n<group isBranch=\"true\"  ")
                            .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
                            .append( "state =\"unchecked").append("\" ")
                            .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
                            .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
                            .append( "type=\"").append(base.getNavType()).append("\" >\n");
                    groupNavInXml.append(navRst);
                    groupNavInXml.append("</group>");
                   }
                  break;

                default:
                    break;
            }
        }
        return groupNavInXml.toString();
    }
    
    /**
     * Recursive renderer shared by the full and LAN views. Each call fetches one level with
     * getMemberList and returns that level's XML; the caller wraps it in the parent's group
     * element.
     */
    private String constructGroupNavigation(long groupId, boolean includeSwitch, boolean lanOnly) throws Exception{
    	StringBuffer groupNavInXml = new StringBuffer();
    	String navRst = null;
        ArrayList<NavBase> memList = getMemberList(groupId, lanOnly);
        for( NavBase base : memList){
            switch( base.getNavType()){
                case 0:
                	// lanOnly drops fabric members entirely.
                	if( lanOnly ) continue;
                groupNavInXml.append("<groupMember isBranch=\"true\"  ")
                		                     .append( "name=\"").append(base.getName()).append("\" ")
                		                     .append( "state =\"unchecked").append("\" ")
                		                     .append( "selectable= \"").append((groupId<0)?"true":"false").append("\" ")
                		                     .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
											 .append( "type=\"").append(base.getNavType()).append("\" ")
        		 .append("/>");
                	break;
                case 1:
                	groupNavInXml.append("\n<group isBranch=\"true\"  ")
        		                         .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
        		                         .append( "state =\"unchecked").append("\" ")
        		                         .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
        		                         .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
                                         .append( "type=\"").append( base.getNavType()).append("\" >");
                     // One extra query per LAN group lists its switches. Each switch becomes a
                     // non-selectable type 4 leaf whose text fields pass through
                     // GenUtil.replaceStringForXML.
                     if( includeSwitch){
                    	 List<SwitchDO> lanSwitchList = getLanSwitchesByLanGroup(base.getMemDbId());
                    	 for( SwitchDO lanSwitch : lanSwitchList){
                        	 groupNavInXml.append("\n<groupMember isBranch=\"false\"  ")
                        	                      .append( "name=\"")
                                                 .append(GenUtil.replaceStringForXML(lanSwitch.getName())).append("\" ")
                                                 .append( "location=\"")
                                                 .append(GenUtil.replaceStringForXML(lanSwitch.getLocation())).append("\"  ")
                                                 .append( "model=\"")
                                                 .append(GenUtil.replaceStringForXML(lanSwitch.getModel())).append("\"  ")
                                                 .append( "icon=\"").append("lanIcon").append("\"  ")
                                                 .append( "ipAddress=\"").append(lanSwitch.getIpAddress()).append("\"  ")
                                                 .append( " state =\"unchecked").append("\" ")
                        	                     .append( "selectable= \"").append("false").append("\" ")
                        	                     .append( "memDbId=\"").append(lanSwitch.getSwitchDbID()).append("\" ")
                        	                     .append( "type=\"").append(4).append("\" ")
                                                 .append("/>");
                    	 }
                     }
                     // The group element is closed whether or not switches were written, so an
                     // empty LAN group still appears.
                     groupNavInXml.append("</group>");
                break;
                case 2:
                	 // Recurses with the same flags; the child XML is embedded even when empty, so
                	 // empty nested groups still render.
                	 navRst = constructGroupNavigation(base.getMemDbId(), includeSwitch, lanOnly);
                	 groupNavInXml.append("\n<group isBranch=\"true\"  ")
		                         .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
		                         .append( "state =\"unchecked").append("\" ")
		                         .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
		                         .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
		                         .append( "type=\"").append(base.getNavType()).append("\" >\n")
		                         .append(navRst)
			               .append("</group>");
                break;
                default:
                	break;
            }
        }
    	
    	return groupNavInXml.toString();
    }
    
    /**
     * LAN tree limited to licensed switches: type 1 groups list their licensed switches and type 2
     * groups recurse. Type 0 members fall to the default branch and are skipped.
     */
    private String constructLicensedLanSwitchesGroupNavigation(long groupId) throws Exception{
        ArrayList<NavBase> memList = getMemberList(groupId, true);
        StringBuffer groupNavInXml = new StringBuffer();
        String navRst = null;
        for( NavBase base : memList){
            switch( base.getNavType()){
                case 1:
                    groupNavInXml.append("\n<group isBranch=\"true\"  ")
                            .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
                            .append( "state =\"unchecked").append("\" ")
                            .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
                            .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
                            .append( "type=\"").append( base.getNavType()).append("\" >");
                    List<SwitchDO> lanSwitchList = getLanSwitchesByLanGroup(base.getMemDbId());
                    for( SwitchDO lanSwitch : lanSwitchList){
                        // One license lookup per switch; unlicensed switches are omitted, but
                        // their group element is still written.
                        boolean isLicense=isLanSwitchLicensed(lanSwitch.getSwitchDbID());
                        if (!isLicense)
                            continue;
                        boolean isPmCollect=lanSwitch.isPmCollect();
                        // The state attribute mirrors isPmCollect: checked when collection is on,
                        // otherwise unchecked.
                        String state="unchecked";
                        if (isPmCollect)
                            state="checked";
                        groupNavInXml.append("\n<groupMember isBranch=\"false\"  ")
                                .append( "name=\"")
                                .append(GenUtil.replaceStringForXML(lanSwitch.getName())).append("\" ")
                                .append( "location=\"")
                                .append(GenUtil.replaceStringForXML(lanSwitch.getLocation())).append("\"  ")
                                .append( "model=\"")
                                .append(GenUtil.replaceStringForXML(lanSwitch.getModel())).append("\"  ")
                                .append( "icon=\"").append("lanIcon").append("\"  ")
                                .append( "ipAddress=\"").append(lanSwitch.getIpAddress()).append("\"  ")
                                .append( " state =\"").append(state)//sample:"unchecked"
                                .append( "\" selectable= \"").append("false").append("\" ")
                                .append( "memDbId=\"").append(lanSwitch.getSwitchDbID()).append("\" ")
                                .append( "type=\"").append(4).append("\" ")
                                .append("/>");
                    }
                    groupNavInXml.append("</group>");
                    break;
                case 2:
                    navRst = constructLicensedLanSwitchesGroupNavigation(base.getMemDbId());
                    if( navRst != null){
                        groupNavInXml.append("\n<group isBranch=\"true\"  ")
                                .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
                                .append( "state =\"unchecked").append("\" ")
                                .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
                                .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
                                .append( "type=\"").append(base.getNavType()).append("\" >\n")
                                .append(navRst)
                                .append("</group>");
                    }
                    break;
                default:
                    break;
            }
        }

        return groupNavInXml.toString();
    }
    
    /**
     * A switch with no assignment record counts as unlicensed.
     */
    private boolean isLanSwitchLicensed(long lanSwitchId){
    	SwitchAssignedLicenseInfo sLicense = FileLicensingHelper.getInstance().getLanLicenseInfoSwitchAssignment(lanSwitchId);
    	if( sLicense != null )
    		return sLicense.isLicensed();
    	else
    		return false;
    }
    
    /**
     * Returns the group's switch ids, each followed by a comma (for example "12,15,"), or "" when
     * it has none. getEntitiesInGroup strips the single trailing comma after all pieces are
     * concatenated.
     */
    private String getLanSwitchIdsByLanGroup(long lanGroupId){
    	List<SwitchDO> rstList = getLanSwitchesByLanGroup(lanGroupId);
    	String rst = "";
    	for(SwitchDO sw : rstList)
    		rst += sw.getSwitchDbID() +",";
    	return rst;
    }

	/**
	 * Switches listed directly under one LAN group, ordered by sys_name, with name, location,
	 * model, address, id and the pm collection flag. Any failure is logged and the switches read
	 * so far are returned.
	 */
	public List<SwitchDO> getLanSwitchesByLanGroup(long lanGroupId){
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<SwitchDO> lanSwList = new ArrayList<SwitchDO>();
        try {
        	con = ConnectionManager.getConnection();
        	stmt = con.prepareStatement(
        			"select sys_name, sys_location, model_name, ip_address, ew.id, is_pm_collect from ethswitch ew,  nav_group_member ngm where ew.id = ngm.mem_dbid and ngm.group_id = ? order by sys_name"
        		);
        	
        	stmt.setLong(1, lanGroupId);
        	rs = stmt.executeQuery();
        	SwitchDO swDo=null;
        	while(rs.next()){
        		String swName=rs.getString(1);
        		String location=rs.getString(2);
        		String model=rs.getString(3);
        		// ip_address is stored as raw bytes. InetAddress.getByAddress accepts only 4- or
        		// 16-byte arrays, so any other length throws and the catch below leaves the
        		// address unset.
        		byte[] ipByte=rs.getBytes(4);
        		long dbId=rs.getLong(5);
        		boolean isPmCollect = rs.getBoolean(6);
        		swDo=new SwitchDO();
        		swDo.setName(swName);
        		swDo.setLocation(location);
        		swDo.setModel(model);
        		swDo.setSwitchDbID(dbId);
        		swDo.setPmCollect(isPmCollect);
        		try{
        			swDo.setIpAddress(InetAddress.getByAddress(ipByte).getHostAddress());
        		}catch(Exception ex){
        			// the switch is listed without an address
                }
        		lanSwList.add(swDo);
        	}
        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        }finally {
            if( rs != null)
                DbUtil.close(rs);            
            if( stmt != null)
                DbUtil.close(stmt);
            if( con != null )
                DbUtil.close(con);
        }
        return lanSwList;
    }
    
	/**
	 * Appends straight into the caller's buffer instead of returning a string, recursing into type
	 * 2 groups. Fabrics become leaves carrying their fid and server address, and LAN groups become
	 * empty non-branch groups. Other types are skipped.
	 */
	private void constructScopeNav(long groupId, StringBuffer groupNavInXml) throws Exception{
		ArrayList<NavBase> memList = getMemberList(groupId);
		for( NavBase base : memList){
		    switch( base.getNavType()){
		        case 0:
		    	   // fid is -1 when no fabric row matches; that -1 is still passed, narrowed to
		    	   // int, to ClusterMapping and written as memId.
		    	   long fid = getMemIdByDbId(base.getMemDbId(), base.getNavType());
		    	   String svrIp = ClusterMapping.getInstance().qIPStrfromFID((int)fid);
		    	   groupNavInXml.append("<groupMember isBranch=\"false\"  ")
		    		                    .append( "name=\"").append(base.getName()).append("\" ")
		    		                    .append( "state =\"unchecked ").append("\"")
		    		                    .append( " icon=\"").append("switchIcon").append("\"  ")
		    		                    .append( " serverIp=\"").append(svrIp).append("\" ")
		    		                    .append( " memId= \"").append(fid).append("\" ")
		    		                    .append( " selectable= \"").append((groupId<0)?"true":"false").append("\" ")
		    		                    .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
		    		                    .append( "type=\"").append(base.getNavType()).append("\" ")
		    		        .append("/>\n");
		    	   break;
		    	case 1: 
					getMemIdByDbId(base.getMemDbId(), base.getNavType());
					groupNavInXml.append("<group isBranch=\"false\"  ")
					     .append( "name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
					     .append( " state =\"unchecked ").append("\"")
					     .append( " icon=\"").append("lanIcon").append("\"  ")					     
					     .append( " selectable= \"").append((groupId<0)?"true":"false").append("\" ")
					     .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
					     .append( "type=\"").append(base.getNavType()).append("\" ")
					     .append(">\n").append("</group>");	
					break;	
		    	case 2:
		    	    // isBranch reflects whether any nav_group_member row lists this group as its
		    	    // parent; the recursion below runs either way.
		    	    boolean withSwitches=hasMember(base.getMemDbId());
		    	    groupNavInXml.append("<group isBranch=\"").append(withSwitches?"true":"false").append("\" ")
		    		                    .append( " name=\"").append(StringEscapeUtils.escapeXml(base.getName())).append("\" ")
		    		                    .append( "state =\"unchecked").append("\" ")
		    		                    .append( "selectable= \"").append((groupId<2 && base.getMemDbId()!=1 )?"true":"false").append("\" ")
		    		                    .append( "memDbId=\"").append(base.getMemDbId()).append("\" ")
		    		                    .append( "type=\"").append(base.getNavType()).append("\" >\n");
				  	constructScopeNav(base.getMemDbId(), groupNavInXml);
					groupNavInXml.append("</group>");
		    	    break;
		    	    
		        default:
		        	break;
		    }
		}
    }

    /**
     * Looks up one switch whose is_fex flag is false, together with the group it sits in. The SQL
     * passes through PersistentHelper.getQueryString before it is prepared.
     */
    public SwitchDO getLanSwitchDetail( long memDbId){
	 Connection con = null;
	 PreparedStatement stmt = null;
	 ResultSet rs = null;
	 SwitchDO swDo = new SwitchDO();
	 try{
	    con = ConnectionManager.getConnection();          
	    String sql = PersistentHelper.getHelper().getQueryString(" select eth.sys_name, eth.sys_location, eth.model_name, eth.ip_address, ngm.group_id " 					 
	        						 + " from ethswitch eth, nav_group_member ngm "
	        						 + " where eth.id = ngm.mem_dbid and eth.is_fex=false and eth.id = ?");
	    stmt = con.prepareStatement(sql);
	    stmt.setLong(1, memDbId);
	    rs = stmt.executeQuery();
	    // Only the first row is used, and a blank sys_name falls back to the address text. If the
	    // address bytes cannot be converted, the exception skips the remaining setters: location
	    // and model are set, but name, LAN flag and group id stay unset. A missing switch returns
	    // an empty SwitchDO.
	    if( rs.next() ) {
	    	String swName=rs.getString(1);
	    	String location=rs.getString(2);
	    	String model=rs.getString(3);
	    	byte[] ipByte=rs.getBytes(4);
	    	long grpId=rs.getLong(5);
	    	swDo.setLocation(location);
	    	swDo.setModel(model);
	    	swDo.setIpAddress(InetAddress.getByAddress(ipByte).getHostAddress());
	    	if( swName==null || swName.trim().length()==0)
	    		swName=swDo.getIpAddress();
	    	swDo.setName(swName);
	    	swDo.setLan(true);
	    	swDo.setColDBId(grpId);
	    }
	 }catch(Exception ex){
	    _Logger.warn(ex.getMessage(), ex);
	 }finally {
	    if( rs != null)
	        DbUtil.close(rs);            
	    if( stmt != null)
	        DbUtil.close(stmt);
	    if( con != null )
	        DbUtil.close(con);
	    }       
	return swDo;
    }

    /**
     * Binds type 4 so only switch membership rows count. Returns the first parent group's name, or
     * null when the switch is not grouped or the query fails.
     */
    public String getGroupNameByLanSw(long swDbId){
		 Connection con = null;
		 PreparedStatement stmt = null;
		 ResultSet rs = null;
		 String gName = null;
		 try{
    	    con = ConnectionManager.getConnection();          
    	    stmt = con.prepareStatement("select ng.name from nav_group_member ngm, nav_groups ng " 					 
    	        	                        + " where ngm.group_id = ng.id and ngm.type = ? and ngm.mem_dbid = ?");
    	    stmt.setInt(1, 4);
    	    stmt.setLong(2, swDbId);
    	    rs = stmt.executeQuery();
    	    if( rs.next() ) {
    	    	gName = rs.getString(1);
    	    }
		 }catch(Exception ex){
		    _Logger.warn(ex.getMessage(), ex);
		 }finally {
		    if( rs != null)
		        DbUtil.close(rs);            
		    if( stmt != null)
		        DbUtil.close(stmt);
		    if( con != null )
		        DbUtil.close(con);
		 }       
		return gName;
    }
    /**
     * Type 0 resolves the id through fabric.fid, and every other type goes to lan.lan_id. Returns
     * -1 when no row matches or the query fails.
     */
    private long getMemIdByDbId(long memDbId, int memType){
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        long memId = -1;
        String sql = memType == 0? "select fid from fabric where id=?" :
        	"select lan_id from lan where id=?" ;
        try{
	        con = ConnectionManager.getConnection();    
	        stmt = con.prepareStatement(sql);
	        stmt.setLong(1, memDbId);
	        rs = stmt.executeQuery();
	        if( rs.next() )
	        	memId = rs.getLong(1);        
        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        }finally {
            if( rs != null)
                DbUtil.close(rs);            
            if( stmt != null)
                DbUtil.close(stmt);
            if( con != null )
                DbUtil.close(con);
        }      
        return memId;
    }
      
    
    /**
     * Replaces groups from client XML: each element child of the root is a group, and that group's
     * element children are its members. Returns 0 on success, -1 for empty input or a root without
     * children, and -2 when any step throws. Statements run before the failure have already
     * executed.
     */
    public int updateGroupInfo(String groupInXml) {
    	int status = 0;
    	
		// An empty string returns -1 here; null input throws NullPointerException before the try
		// block.
		if( groupInXml.length() < 1)
			return (-1) ;	
		
		Connection con = null;
		PreparedStatement groupStmt = null;
		PreparedStatement memStmt = null;
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Parsing rejects any input containing a DOCTYPE declaration; the error lands in the
			// catch and the method returns -2.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(groupInXml));
			Document dom = builder.parse(is);
			Element root = dom.getDocumentElement();
			
			org.w3c.dom.NodeList groups = root.getChildNodes();   //Only Top has children.
	
			// getChildNodes also counts whitespace text nodes, so this check passes for any root
			// with text content.
			if( groups.getLength() < 1){
				return (-1);
			}		
		    con = ConnectionManager.getConnection();
			for(int i=0;i<groups.getLength();i++) {			
				//NOTE 1 define for org.w3c.dom.Node type
				Object group = groups.item(i);
				
				// Only nodes implemented as Xerces DeferredElementImpl are treated as groups. Text
				// and comment nodes are skipped, and so would be elements built by another DOM
				// implementation.
				if (group instanceof DeferredElementImpl){
					//groupId
					String gDbIdStr = ((DeferredElementImpl)group).getAttribute("memDbId");					
					// A missing or empty memDbId becomes -1, so the delete below matches nothing
					// and the group is simply inserted.
					long gDbid = Long.parseLong(gDbIdStr != null && gDbIdStr.length()!=0 ? gDbIdStr :"-1");
					
					//Will remove every grp inside NavigationEl, and put it back
					dbRemoveGroup(gDbid, con, true);
					
					//group name
					String gName = ((DeferredElementImpl)group).getAttribute("name");
					String gType = ((DeferredElementImpl)group).getAttribute("type");
					// The id is recomputed after the delete, so a non-default group can return
					// under a different id. With groups 1, 2 and 5, updating 5 deletes it, the
					// maximum becomes 2, and it is reinserted as 3.
					gDbid = getCurGroupIndex(con);
					groupStmt = con.prepareStatement(_InsertGroupSQL);
					// Default_SAN and Default_LAN are pinned to ids 1 and 2 whatever the maximum
					// is. type must parse as an int, or the whole update stops with -2.
					groupStmt.setLong(1, gName.equals("Default_SAN") ? 1L : gName.equals("Default_LAN") ?  2L : gDbid+1);
					groupStmt.setString(2, gName);
					groupStmt.setInt(3, Integer.parseInt(gType));
					groupStmt.execute();
					
					//groupMembers
					NodeList groupMembers = ((DeferredElementImpl)group).getChildNodes();
					// Member ids continue from the current maximum, one per element child, so two
					// members get max+1 and max+2.
					long groupMemId = getCurGroupMemberIndex(con);
					for(int j=0;j<groupMembers.getLength();j++){
						//NOTE 2 define for org.w3c.dom.Node type
						Object member = groupMembers.item(j);
						if (member instanceof DeferredElementImpl){									
							groupMemId = groupMemId + 1 ;	
							memStmt = con.prepareStatement(_InsertGroupMemberSQL);
							String memDbId = ((DeferredElementImpl)member).getAttribute("memDbId");	
							String type = ((DeferredElementImpl)member).getAttribute("type");
															
							memStmt.setLong(1, groupMemId );
							memStmt.setLong(2, Long.parseLong(memDbId));
							memStmt.setString(3, ((DeferredElementImpl)member).getAttribute("name"));
							memStmt.setInt(4, Integer.parseInt(type));
							// Uses the same id expression as the group insert, so the members
							// point at the row just written.
							memStmt.setLong(5, gName.equals("Default_SAN") ? 1L : gName.equals("Default_LAN") ?  2L : gDbid+1);
							memStmt.execute();
						}				
					}									
				}				
			}
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		} finally {
		    if( groupStmt != null)
		        DbUtil.close(groupStmt);
            if( memStmt != null)
                DbUtil.close(memStmt);
            if( con != null )
                DbUtil.close(con);
            
		}      
		return status;
    }   
    
    /**
     *  For SAN
     */
    public String getFabricIdsInGroup(String groupInXml){
    	// Turns a SAN selection into an SQL filter on fabric ids. getEntitiesInGroup returns "-1"
    	// when nothing matched, so an empty selection yields " AND fabric.id in (-1) ". Only null,
    	// empty or unparsable XML gives "" and so no filter.
    	String rst = getEntitiesInGroup(groupInXml, 0);
    	return rst.length() < 1 ? "" : " AND fabric.id in (" + rst + ") " ;
    }
    
    
    /**
     * For LAN
     */
    public String getLanIdsInGroup(String groupInXml){
    	// Same for LAN: entityType 1 expands the selected LAN groups into switch ids and filters
    	// on ethswitch.id.
    	String rst = getEntitiesInGroup(groupInXml, 1);
    	return rst.length() < 1 ? "" : " AND ethswitch.id in (" + rst + ") " ;
    }
    
    /**
     * Reads the selected node from client XML: the root itself if it has a name, otherwise its
     * first child. Returns a NavBase built from memDbId, name and type. Returns null when type is
     * blank, input is empty, or parsing or casting fails.
     */
    public NavBase getNavSelection(String groupInXml){
    	NavBase sel = null;
    	if( groupInXml == null || groupInXml.length() < 1)
    		return sel;
    	try{
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(groupInXml));
			Document dom = builder.parse(is);
			Element root = dom.getDocumentElement();
			String name = ((DeferredElementImpl)root).getAttribute("name");
			// If the first child is whitespace text, the cast to Element throws ClassCastException
			// and the method returns null.
			if( name == null || name.length() < 1 )
				root = (Element)root.getFirstChild();
			name = ((DeferredElementImpl)root).getAttribute("name");
			String mDbid = ((DeferredElementImpl)root).getAttribute("memDbId");	
			String type = ((DeferredElementImpl)root).getAttribute("type");	
			sel = type.trim().length() < 1 ? null : new NavBase(Long.parseLong(mDbid), name, Integer.parseInt(type));
	    }catch(Exception ex){
	    	_Logger.warn(ex.getMessage(), ex);
	    }
		return sel;
    }
    
    /**
     * Gathers ids of one kind from a selection: entityType 0 collects fabric memDbIds, and any
     * other value expands LAN groups into their switch ids. Example: a group with fabric members 5
     * and 9 and entityType 0 builds "5,9,", trimmed to "5,9".
     */
    public String getEntitiesInGroup(String groupInXml, int entityType){
    	String rst = "";
    	if( groupInXml == null || groupInXml.length() < 1)
    		return rst;
    	try{	
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(groupInXml));
			Document dom = builder.parse(is);
			Element root = dom.getDocumentElement();
			rst=getChildren(entityType, rst, root);
			// Nothing found becomes "-1,", so the trim yields "-1" instead of an empty list. If
			// getChildren throws, rst stays "" and that is what is returned.
			if( rst.length() < 1)
				rst = "-1,";
			rst = rst.substring(0, rst.length() - 1);
    	}catch(Exception ex){
    		_Logger.warn(ex.getMessage(), ex);
    	}
		return rst;
    }

	/**
	 * Recursive collector that returns rst with new ids appended, each followed by a comma. The
	 * node itself is checked first: a type 0 node contributes only its own memDbId, whatever
	 * entityType is. A type 1 node, or one named Default_LAN, contributes its switches when
	 * entityType is not 0 and nothing otherwise. Type 2 and untyped nodes fall through to their
	 * children.
	 */
	private String getChildren(int entityType, String rst, Object root){
		if( root instanceof DeferredElementImpl){
			String type = ((DeferredElementImpl)root).getAttribute("type");
			String name = ((DeferredElementImpl)root).getAttribute("name");
			if( type != null && type.length() > 0){
				if( 0 == Integer.parseInt(type) ){
					String memDbId = ((DeferredElementImpl)root).getAttribute("memDbId");	
					rst += Long.parseLong(memDbId.trim()) +",";
					return rst;
				}
				if( name.equalsIgnoreCase("Default_LAN") || 1 == Integer.parseInt(type) ){
					String grpId = ((DeferredElementImpl)root).getAttribute("memDbId");
					if( entityType != 0)
						rst += getLanSwitchIdsByLanGroup(Long.parseLong(grpId));
					return rst;
				}
			}
		}
		
		// Children are handled by type: 1 expands to switch ids, 2 recurses with a fresh string,
		// and any other type is added when it equals entityType. A child element without a type
		// attribute yields "", so parseInt throws and the exception reaches the caller.
		NodeList members = ((Element)root).getChildNodes();
		if( members.getLength() < 1)
			return rst;
		for(int i=0;i<members.getLength();i++){
			Object member = members.item(i);
			if( member instanceof DeferredElementImpl){
				String type = ((DeferredElementImpl)member).getAttribute("type");	
				if(Integer.parseInt(type) == 1){
					String grpId = ((DeferredElementImpl)member).getAttribute("memDbId");
					if( entityType != 0 )
						rst += getLanSwitchIdsByLanGroup(Long.parseLong(grpId));
				}else if(Integer.parseInt(type) == 2){
					rst += getChildren(entityType, "", member);
				}
				else if(entityType == Integer.parseInt(type)){
					String memDbId = ((DeferredElementImpl)member).getAttribute("memDbId");					
					rst += Long.parseLong(memDbId.trim()) +",";
				}
			}
		}
		return rst;
	}
	

	/**
	 * Counts members of one type in a selection; returns 0 for empty input or on any error.
	 */
	public int getCountEntitiesInGroup(String groupInXml, int entityType){
    	String rst = "";
    	if( groupInXml == null || groupInXml.length() < 1)
    		return 0;
    	try{	
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(groupInXml));
			Document dom = builder.parse(is);
			Element root = dom.getDocumentElement();
			return countChildren(entityType, rst, root);
    	}catch(Exception ex){
    		_Logger.warn(ex.getMessage(), ex);
    		return 0;
    	}
    }
	
	/**
	 * Counts element children whose type equals entityType, recursing only into type 2 children
	 * that did not match. The node passed in is never counted itself. Type 1 groups are not
	 * expanded, so entityType 1 counts LAN groups rather than switches; with entityType 2, a
	 * matching subgroup is counted but not descended.
	 */
	private int countChildren(int entityType, String rst, Object root){
		NodeList members = ((Element)root).getChildNodes();
		int count = 0;
		if( members.getLength() < 1)
			return 0;
		for(int i=0;i<members.getLength();i++){
			Object member = members.item(i);
			if( member instanceof DeferredElementImpl){
				String type = ((DeferredElementImpl)member).getAttribute("type");
				if(entityType == Integer.parseInt(type))
					count++;
				else if(Integer.parseInt(type) == 2)
					count += countChildren(entityType, rst, member);
			}
		}
		return count;
	}
	    
    /**
     * Inserts groups from a different XML shape, read as Crimson ElementNode objects with label
     * and dbid attributes. Group ids are positions in the root's child list, and every group gets
     * type 2. Returns 0, -1 for empty input or fewer than three child nodes, or -2 on failure.
     */
    public int createNewGroup(String groupInXml) {
    	int status = 0;
    	
		if( groupInXml.length() < 1)
			return (-1) ;	
		
		Connection con = null;
		PreparedStatement groupStmt = null;
		PreparedStatement memStmt = null;
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(groupInXml));
			Document dom = builder.parse(is);
			Element rootElement = dom.getDocumentElement();
			 
			org.w3c.dom.NodeList groups = rootElement.getChildNodes();   //Only Top has children.
	
			// The count includes text nodes: a root holding one group element between two line
			// breaks has three children and passes.
			if( groups.getLength() < 3){
				return (-1);
			}
			con = ConnectionManager.getConnection();
			for(int i=0;i<groups.getLength();i++) {			
				//NOTE 1 define for org.w3c.dom.Node type
				Object group = groups.item(i);
				if (group instanceof ElementNode){
					groupStmt = con.prepareStatement(_InsertGroupSQL);			
					// The id is the node's index plus one, text nodes included; in the example
					// above the group element is child 1 and gets id 2.
					groupStmt.setLong(1, i+1);//group_id
					groupStmt.setString(2, ((ElementNode)group).getAttribute("label"));
					groupStmt.setInt(3,2);
					groupStmt.execute();
					
					//groupMembers
					NodeList groupMembers = ((ElementNode)group).getChildNodes();

					for(int j=0;j<groupMembers.getLength();j++){
						//NOTE 2 define for org.w3c.dom.Node type
						Object member = groupMembers.item(j);
						if (member instanceof ElementNode){									
							memStmt = con.prepareStatement(_InsertGroupMemberSQL);
							
							String dbId = ((ElementNode)member).getAttribute("dbid");	
							String type = ((ElementNode)member).getAttribute("type");
							long gdbId=i+1;
							
							// Member ids are likewise the member's index within its group plus
							// one, so members of different groups can share an id.
							memStmt.setLong(1, j+1 );
							memStmt.setLong(2, Long.parseLong(dbId));
							memStmt.setString(3, ((ElementNode)member).getAttribute("label"));
							memStmt.setInt(4, Integer.parseInt(type));
							memStmt.setLong(5, gdbId);
							memStmt.execute();
						}				
					}
				}		
			}
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		} finally {
		    if( groupStmt != null)
		        DbUtil.close(groupStmt);
            if( memStmt != null)
                DbUtil.close(memStmt);
            if( con != null )
                DbUtil.close(con);
            
		}       
		return status;
    }

	
	/**
	 * Plain member listing: no LAN filter, and the root level includes both default groups.
	 */
	private ArrayList<NavBase> getMemberList(long groupId){
		return getMemberList(groupId, false);
	}

	/**
	 * Checks direct members only: returns true when none of them has type 4. A failed query, which
	 * yields an empty list, also gives true.
	 */
	public boolean isEmptyLanGroup(long lanGrpId){
		ArrayList<NavBase> theList = getMemberList(lanGrpId, false);

		for(int i=0;i<theList.size();i++){
			NavBase nv=theList.get(i);
			if( nv.getNavType() == 4)
				return false;
		}

		return true;
	}
	
	private ArrayList<NavBase> getMemberList(long groupId, boolean lanOnly){
		return getMemberList(groupId, lanOnly, false);
	}
    /**
     * Lists one level of the tree: a negative groupId lists top-level groups from nav_groups,
     * otherwise the children of groupId come from nav_group_member. Failures are logged and yield
     * the rows read so far.
     */
    public ArrayList<NavBase> getMemberList(long groupId, boolean lanOnly, boolean sanOnly){
    	ArrayList<NavBase> all = new ArrayList<NavBase>();
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
        	con = ConnectionManager.getConnection();
        	String sql = _GetGroupMemSQL;
        	// Top level: every group except ids 1 and 2 that is not listed elsewhere as a type 1
        	// or 2 member, ordered by name. lanOnly also drops groups that hold a type 0 member.
        	if( groupId < 0 ) {
                sql = "select id, name, type  from nav_groups where id != 1 and id != 2 and id not in ( select mem_dbid from nav_group_member where type = 2   or type=1)";
                if(lanOnly)
                    sql += " and (id not in (select ngm.group_id from nav_group_member ngm where ngm.type=0))";
                stmt = con.prepareStatement(sql + " order by name");
        	}else if(lanOnly){
				sql=_GetLanGroupMemSQL;
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, groupId);
                stmt.setLong(2, groupId);
			} else{
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, groupId);
        	}        	        		 
        	rs = stmt.executeQuery();
        	while(rs.next()){
        		long dbId=rs.getLong(1);
        		String name=rs.getString(2);
        		int type = rs.getInt(3);
        		all.add( new NavBase(dbId, name, type));
        	}

			// Also add two default navtree entry, if root node
			if( groupId < 0 ){
				if(!sanOnly)
                    all.add(new NavBase(2L, "Default_LAN", 1));
                if( !lanOnly )
                    all.add(new NavBase(1L, "Default_SAN", 2));
			}

        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        }finally {
            if( rs != null)
                DbUtil.close(rs);            
            if( stmt != null)
                DbUtil.close(stmt);
            if( con != null )
                DbUtil.close(con);
        }
        
    	return all;
    }
    
    /**
     * Switches of one fabric, with their address, name and fabric id. Each row has its own try, so
     * a switch with unreadable address bytes is logged and skipped while the rest are still
     * returned.
     */
    public ArrayList<SwitchDO> getSwitchList(long fdbId){
    	ArrayList<SwitchDO> all = new ArrayList<SwitchDO>();
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
        	con = ConnectionManager.getConnection();
        	String sql = _GetSwitchSQL;
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, fdbId);
        	rs = stmt.executeQuery();
        	while(rs.next()){
        		try{
        			String swName=rs.getString(1);
        			String location=rs.getString(2);
        			String model=rs.getString(3);
        			byte[] ipByte=rs.getBytes(4);
                    long swId=rs.getLong(5);
                    SwitchDO swDo=new SwitchDO();
        			swDo.setLocation(location);
        			swDo.setModel(model);
        			swDo.setIpAddress(InetAddress.getByAddress(ipByte).getHostAddress());
        			if( swName==null || swName.trim().length()==0)
        				swName=swDo.getIpAddress();
        			swDo.setName(swName);
                    swDo.setSwitchDbID(swId);
        			swDo.setColDBId(fdbId);
					swDo.setLan(false);
        			all.add( swDo);
        		}catch(Exception ex){
        			_Logger.warn(ex.getMessage(), ex);
        		}
        	}
        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        }finally {
            if( rs != null)
                DbUtil.close(rs);            
            if( stmt != null)
                DbUtil.close(stmt);
            if( con != null )
                DbUtil.close(con);
        }     
		return all;
    }
    /**
     * Moves members to a new parent one at a time and returns -1 at the first id with no
     * membership row. Earlier ids stay moved: for [4, 99, 6] with 99 missing, 4 is moved and 6 is
     * not. newParentDbId is written as given.
     */
    public int moveGroupMember(long[] memDbidArr, long newParentDbId){
    	int status = 0;
    	Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
    	try{
    		con = ConnectionManager.getConnection();
    		for(long memDbid : memDbidArr){
    			stmt = con.prepareStatement("select count(*) from nav_group_member ngm where ngm.mem_dbid = ?");
    			stmt.setLong(1, memDbid);
    			rs = stmt.executeQuery();
	            if (rs.next()){
	            	int rst = rs.getInt(1);
	            	if( rst < 1){
	            		status = -1;
	            		return status;
	            	}
	            }
	            DbUtil.close(stmt);
	            DbUtil.close(rs);

				stmt = con.prepareStatement(_UpdateGroupMemberSQL);
				stmt.setLong(1, newParentDbId);
				stmt.setLong(2, memDbid);
				stmt.execute();

				// Each moved member triggers its own round of cache invalidation across servers.
				setDirtyFlagForGroupCache();

				DbUtil.close(stmt);
			}
    	}catch(Exception ex){
    		status = -1;
    		_Logger.warn(ex.getMessage(), ex);
    	}finally {
    		 if( rs != null)
    	            DbUtil.close(rs);            
    	        if( stmt != null)
    	            DbUtil.close(stmt);
    	        if( con != null )
    	            DbUtil.close(con);
        }
		return status;
	}
    
    /**
     * Calls setDirtyFlagForGCache on every server reference; a RemoteException from one server is
     * logged and the remaining servers are still called.
     */
    private void setDirtyFlagForGroupCache(){
    	for( ServerReference sev : WebReferenceManager.getInstance().getReferences()){
    		try {
				sev.getServerMgr().setDirtyFlagForGCache();
			} catch (RemoteException e) {
				_Logger.warn(e.getMessage(), e);
			}
    	}
    }
    
    /**
     * Adds under group 1 with a newly allocated id.
     */
    public void addGroupMember(long memDbid, String memName, int type)
    {
        this.addGroupMember(memDbid, memName, type, -1, 1);
    }

    /**
     * Adds under the given group with a newly allocated id.
     */
    public void addGroupMember(long memDbid, String memName, int type, long groupId)
    {
        this.addGroupMember(memDbid, memName, type, -1, groupId);
    }
    
    /**
     * Upsert keyed on mem_dbid, where memDbid 0 is ignored. If a row exists, every row with that
     * mem_dbid is renamed, but only when the name differs ignoring case; type and group are left
     * as they are. Otherwise a row is inserted with the next id. synchronized serialises id
     * allocation only among callers of this method on this instance.
     */
    private synchronized void addGroupMember(long memDbid, String memName, int type, long dbId, long groupId){
    	Connection con = null; 
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        if( memDbid == 0)
        	return;
        try{
        	    con = ConnectionManager.getConnection();
				stmt = con.prepareStatement("select mem_name from nav_group_member ngm where ngm.mem_dbid = ?");
				stmt.setLong(1, memDbid);
		        rs = stmt.executeQuery();
		        if (rs.next()){
		        	// A stored null name makes equalsIgnoreCase throw; the exception is logged and
		        	// nothing changes.
		        	String curName = rs.getString(1);
		        	if( curName.equalsIgnoreCase(memName) )
		        		return;
		        	DbUtil.close(stmt);
		        	stmt = con.prepareStatement(_UpdateGroupMemberNameSQL);
		        	stmt.setString(1, memName);
		        	stmt.setLong(2, memDbid);
		        	stmt.execute();
		        	setDirtyFlagForGroupCache();
					return;
				}
	            // Both public overloads pass -1, so the id here is always the current maximum, and
	            // the insert uses max+1.
	            if( dbId<0) {
		            dbId = getCurGroupMemberIndex(con);
                }
		        DbUtil.close(stmt);
		        stmt = con.prepareStatement(_InsertGroupMemberSQL);
				stmt.setLong(1, dbId+1);
				stmt.setLong(2, memDbid);
				stmt.setString(3, memName);
				stmt.setInt(4, type);
                stmt.setLong(5, groupId);
				stmt.execute();
        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        }finally {
        	 if( rs != null)
        		 DbUtil.close(rs);   
 	        if( stmt != null)
 	            DbUtil.close(stmt);
 	        if( con != null )
 	            DbUtil.close(con);
        }
    }

    /**
     * Creates a type 2 group with id max+1 and returns that id. A positive parent must exist, or
     * -1 is returned with nothing written. A negative parent makes the group top-level with no
     * membership row. Parent 0 skips the check but still gets a row under group_id 0.
     */
    public long addGroup(long parentGroupId, String groupName){
    	Connection con = null; 
        PreparedStatement stmt = null;
        ResultSet rs = null;
        long groupMemId = -1;
        try{
           con = ConnectionManager.getConnection();
     	   if( parentGroupId > 0){
              	stmt = con.prepareStatement("select count(*) from nav_groups ng where ng.id = ?");
              	stmt.setLong(1, parentGroupId);
 		        rs = stmt.executeQuery();
 		        if (rs.next()){
 		        	int rst = rs.getInt(1);
 		        	if( rst < 1){
 		        		return groupMemId;
 		        	}
 		        }
     	   }
     	    long curGroupId = getCurGroupIndex(con);
     	    groupMemId = curGroupId + 1;
     	    DbUtil.close(stmt);
			stmt = con.prepareStatement(_InsertGroupSQL);
	        stmt.setLong(1, groupMemId);
	        stmt.setString(2, groupName);
	        stmt.setInt(3, 2);
	        stmt.execute();
	        
	        if(parentGroupId < 0)
	        	return groupMemId;
	
	        // The membership row repeats the new id and name, with type 2, under the parent. If
	        // this insert fails, -1 is returned although the nav_groups row is already written.
	        long curGroupMemberId = getCurGroupMemberIndex(con);
	        DbUtil.close(stmt);
			stmt = con.prepareStatement(_InsertGroupMemberSQL);
			stmt.setLong(1, curGroupMemberId+1);
			stmt.setLong(2, groupMemId);
			stmt.setString(3, groupName);
			stmt.setInt(4, 2);
			stmt.setLong(5, parentGroupId);
			stmt.execute();
        }catch(Exception ex){
        	_Logger.warn(ex.getMessage(), ex);
        	groupMemId = -1; 
        }finally {
        	if( rs != null)
       		 DbUtil.close(rs);   
	        if( stmt != null)
	            DbUtil.close(stmt);
	        if( con != null )
	            DbUtil.close(con);
        }
        return  groupMemId;
    }
    
    /**
     * Returns the largest nav_group_member id, or 0 for an empty table, so the first id handed out
     * is 1. Uses the caller's connection and leaves it open.
     */
    private long getCurGroupMemberIndex(Connection con) throws Exception{    	
    	long  curIndex = 0;
    	PreparedStatement stmt = null;
     	ResultSet rs = null;        	
     	try {
			stmt = con.prepareStatement("select id from nav_group_member where id=(select max(id) from nav_group_member)");
			rs = stmt.executeQuery();		 
			if(rs.next())
			   curIndex = rs.getInt(1);
     	}catch(Exception ex){
     		_Logger.warn(ex.getMessage(), ex);
     	}finally{
     		DbUtil.close(rs);
     		DbUtil.close(stmt);
     	}
		return curIndex;
    }
    /**
     * Same for nav_groups; callers add one to get the next group id.
     */
    private long getCurGroupIndex(Connection con)  throws Exception{    	
    	long  curIndex = 0;
    	PreparedStatement stmt = null;
     	ResultSet rs = null;        	
     	try {
			stmt = con.prepareStatement("select id from nav_groups where id=(select max(id) from nav_groups)");
			rs = stmt.executeQuery();		 
			if(rs.next())
			   curIndex = rs.getInt(1);
     	}catch(Exception ex){
     		_Logger.warn(ex.getMessage(), ex);
     	}finally{
     		DbUtil.close(rs);
     		DbUtil.close(stmt);
     	}
		return curIndex;
    }
    /**
     * Deletes a group only when no row lists it as parent. Returns -1 if it has members, 0 after
     * the delete (also when no such group existed), and -2 on error. The group's own row under a
     * parent, if any, is not touched.
     */
    public int removeEmptyGroup(long gDbId)
	{
    	int rst = 0;
    	int status = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select count(*) from nav_group_member navGm where navGm.group_id = ?");
			stmt.setLong(1, gDbId);
	        rs = stmt.executeQuery();
	        if (rs.next()){
	        	rst = rs.getInt(1);
	        	if( rst > 0)
	        		status = -1;
	        	else {
					status = 0;
					DbUtil.close(stmt);
					stmt = con.prepareStatement(_RemoveGroupSQL);
					stmt.setLong(1, gDbId);
					stmt.execute();
				}
	        }
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		
		return status;
		
	}
    
	/**
	 * Each entry is "dbid:type". A type 1 or 2 entry first loses its child rows and group row via
	 * dbRemoveGroup, then every entry's own membership row is deleted. A default group id (below
	 * 2) makes dbRemoveGroup return -1 and the method stops there, with earlier entries already
	 * removed.
	 */
	public int removeGroupAndMem(String[] dbidStrArr, String defGroupXml, String defLanGroupXml)
	{
		int rst = 0;
		Connection con = null;
		try{
			con = ConnectionManager.getConnection();
			for(String memDbIdStr : dbidStrArr){
				long memDbId = Long.parseLong(memDbIdStr.split(":")[0]);
				int type = Integer.parseInt(memDbIdStr.split(":")[1]);
				if( type == 2 || type == 1){
					rst = dbRemoveGroup(memDbId, con);
					if( rst < 0)
						return rst; 
				}
				removeGroupMember(memDbId);
			}
			// After the loop, both default trees are rewritten from client XML. Only the second
			// call's status is returned, and a failing entry returns before either call runs.
			rst = updateGroupInfo(defGroupXml);
			rst = updateGroupInfo(defLanGroupXml);

		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			return -1;
		}finally{			      
		        if( con != null )
		            DbUtil.close(con);
		}
		return rst;
	}
	private int dbRemoveGroup(long gDbid, Connection con) {
        return dbRemoveGroup(gDbid, con, false);
    }

	/**
	 * Deletes a group's child rows and then its nav_groups row, on the caller's connection, which
	 * stays open. Ids below 2 are refused with -1 unless removeDefaultGroup is set, as
	 * updateGroupInfo does when rebuilding the defaults. Nested groups lose their link to this
	 * group but keep their own rows.
	 */
	private int dbRemoveGroup(long gDbid, Connection con, boolean removeDefaultGroup){
		if( !removeDefaultGroup && gDbid < 2)
			return -1;
    	PreparedStatement stmt = null;
    	int rst = 0;
    	try{
    		stmt = con.prepareStatement(_RemoveGroupMemberSQL);
	    	stmt.setLong(1, gDbid);
			stmt.execute();
			// Servers are told to refresh after each of the two deletes.
			setDirtyFlagForGroupCache();
			DbUtil.close(stmt);
			stmt = con.prepareStatement(_RemoveGroupSQL);
			stmt.setLong(1, gDbid);
			stmt.execute();

			setDirtyFlagForGroupCache();
    	}catch(Exception ex){
    		_Logger.warn(ex.getMessage(), ex);
    		rst = -1;
    	}finally {
        	if( stmt != null)
        		DbUtil.close(stmt);  
        }

    	return rst;
    }

	/**
	 * Deletes every row for the member. The parent id is read first because it cannot be recovered
	 * after the delete. For a non-default parent (id above 2), resetGroupType may then turn the
	 * emptied group back into type 2.
	 */
	public void removeGroupMember(long memDbid)
	{

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
        long group_id = -1;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select group_id from nav_group_member where mem_dbid=?");
			stmt.setLong(1, memDbid);
			rs = stmt.executeQuery();
			if (rs.next())
				group_id = rs.getLong(1);
			DbUtil.close(stmt);

			stmt = con.prepareStatement("delete from nav_group_member where mem_dbid = ?");
			stmt.setLong(1, memDbid);
			stmt.execute();
			if (group_id > 2)
				resetGroupType(group_id);
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		return;
	}

	/**
	 * If the group has no child rows left, sets its type to 2 in nav_groups and in the row listing
	 * it under its parent. A group with any child is left unchanged.
	 */
	public void resetGroupType(long groupId){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select count(*) from nav_group_member where group_id = ?");
			stmt.setLong(1, groupId);
			rs = stmt.executeQuery();
			if (rs.next()){
				int cnt = rs.getInt(1);
				if( cnt > 0)
					return;
			}
			DbUtil.close(stmt);

			stmt = con.prepareStatement("update nav_groups set type= 2 where id =?");
			stmt.setLong(1, groupId);
			stmt.execute();
			DbUtil.close(stmt);

			stmt = con.prepareStatement("update nav_group_member set type= 2 where mem_dbid =?" );
			stmt.setLong(1, groupId);
			stmt.execute();

		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		return;
	}
	/**
	 * Changes a group's type in both tables. Returns 0 without writing when the group already has
	 * that type, and -2 on error. A missing group reads as type -1, and the updates then match no
	 * rows.
	 */
	public int modifyGroupType(long groupId, int type){
		int status = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select type from nav_groups where id = ? ");
			stmt.setLong(1, groupId);
			rs = stmt.executeQuery();
			int curType = -1;
			if (rs.next()){
				curType = rs.getInt(1);
			}
			if( curType == type)
				return status ;
			DbUtil.close(stmt);
			stmt = con.prepareStatement("update nav_groups set type= "+type+" where id =?");
			stmt.setLong(1, groupId);
			stmt.execute();

			DbUtil.close(stmt);
			stmt = con.prepareStatement("update nav_group_member set type= "+type+" where mem_dbid =?" );
			stmt.setLong(1, groupId);
			stmt.execute();
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		return status;
	}


	/**
	 * Renames a group in nav_groups and in any type 1 or 2 rows that list it under a parent.
	 * Returns -1 when the group does not exist, -2 on error, otherwise 0.
	 */
	public int modifyGroupName(long groupId, String newGroupName) {
		int status = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select count(*) from nav_groups navG where navG.id = ?");
			stmt.setLong(1, groupId);
			rs = stmt.executeQuery();
			if (rs.next()){
				int rst = rs.getInt(1);
				if (rst == 0) {
					// Group does not exist
					status = -1;
					return status;
				}
			}
			DbUtil.close(stmt);

			stmt = con.prepareStatement("update nav_groups set name=? where id =?");
			stmt.setString(1, newGroupName);
			stmt.setLong(2, groupId);
			stmt.execute();

			DbUtil.close(stmt);
			stmt = con.prepareStatement("update nav_group_member set mem_name=? "
					+ "where mem_dbid =? and (type = 2 or type = 1)");
			stmt.setString(1, newGroupName);
			stmt.setLong(2, groupId);
			stmt.execute();
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		return status;
	}


	/**
	 * Loads server properties through GenUtil, then prints the scope tree XML to standard output.
	 */
	public static void main(String[] arg){
    	
    	try{
    		GenUtil.loadServerProperties(_Logger);
    		String ss1 = NavigationUtil.getInstance().getGroupsNav();
    		System.out.println("GroupsNav is: \n"+ss1);
    		
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
	
	

    /**
     * Direct members of one type under a group, as mem_dbid values; failures log only the message
     * and return what was read.
     */
    public ArrayList<Long> getAllMemIds(long groupId, int type) {
        ArrayList<Long> tmp = new ArrayList<Long>();
        String QUERY_GROUP_ID = "SELECT MEM_DBID FROM NAV_GROUP_MEMBER WHERE GROUP_ID=? and type=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
            try {
                conn = ConnectionManager.getConnection();
                stmt = conn.prepareStatement(QUERY_GROUP_ID);
                stmt.setLong(1, groupId);
                stmt.setInt(2, type);
                rs = stmt.executeQuery();

                while (rs.next()) {
                    tmp.add(rs.getLong(1));
                }
            } catch (Exception ex) {
                _Logger.warn(ex.getMessage());
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(conn);
            }
        return tmp;
    }

    /**
     * Same filter, returning "mem_dbid:mem_name" strings.
     */
    public ArrayList<String> getAllMemIdName(long groupId, int type) {
        ArrayList<String> rst = new ArrayList<String>();
        String QUERY_GROUP_ID = "SELECT MEM_DBID,MEM_NAME FROM NAV_GROUP_MEMBER WHERE GROUP_ID=? and type=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
            try{
            conn=ConnectionManager.getConnection();
            stmt = conn.prepareStatement(QUERY_GROUP_ID);
            stmt.setLong(1, groupId);
            stmt.setInt(2,type);
            rs = stmt.executeQuery();

            while(rs.next()) {
                rst.add(rs.getLong(1)+":"+rs.getString(2));
            }
        } catch (Exception ex) {
                _Logger.warn(ex.getMessage());
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(conn);
            }
        return rst;
        }

    /**
     * Returns true when at least one row lists the group as parent, false when none does or the
     * query fails. The finally block closes resources even on the early returns.
     */
    public boolean hasMember( long groupId){
        String QUERY_GROUP_ID = "SELECT MEM_DBID FROM NAV_GROUP_MEMBER WHERE GROUP_ID=? ";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            conn=ConnectionManager.getConnection();
            stmt = conn.prepareStatement(QUERY_GROUP_ID);
            stmt.setLong(1, groupId);
            rs = stmt.executeQuery();
            if( !rs.next())
                return false;
            else
                return true;
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(conn);
        }
    }

	/**
	 * Collects the given group id and the ids of all groups nested below it.
	 * @param gid
	 * @return
	 */
	public ArrayList<Long> getAllNavGroupIds(long gid){
		// Breadth-first: each polled id is recorded, then its type 2 and type 1 members are
		// queued. Example: group 3 holds group 5 (type 2) and LAN group 8 (type 1), and 5 holds
		// group 9; the result is [3, 5, 8, 9]. Each visited id costs two queries.
		ArrayList<Long> gids=new ArrayList<Long>();
		LinkedList<Long> ggids=new LinkedList<Long>();
		ggids.add(gid);
		ArrayList<Long> tmp = null;
		while(!ggids.isEmpty()){
			long id = ggids.poll();
			gids.add(id);
			tmp=getAllMemIds(id, 2);
			ggids.addAll(tmp);
			tmp=getAllMemIds(id, 1);
			ggids.addAll(tmp);
		}
		return gids;
	}


    /**
     * Breadth-first over type 2 subgroups only, collecting "mem_dbid:name" strings for the type 0
     * members of each visited group; fabrics inside type 1 groups are not reached.
     */
    public ArrayList<String> getFabricIdsInGroup(long gid){
        ArrayList<Long> gids = new ArrayList<>();
        ArrayList<String> rst=new ArrayList<String>();
        LinkedList<Long> ggids = new LinkedList<Long>();
        ggids.add(gid);
        ArrayList<String> inteRst = null;
        ArrayList<Long> rstIds = null;
        while(!ggids.isEmpty()){
            long id = ggids.poll();
            gids.add(id);
            rstIds = getAllMemIds(id, 2);
            ggids.addAll(rstIds);
            inteRst = getAllMemIdName(id, 0);
            rst.addAll(inteRst);
        }
        return rst;
    }

 /**
  * Returns 0 when the group has no child rows. Otherwise it reads the type of the row listing the
  * group under its parent: 1 gives 0; 2 gives -3 if the group has members and 0 if not; any other
  * type gives -3. A group with no such row falls through to 0, and errors give -2.
  */
 public  int isLANDomain( long groupMemberId)
    {
     	int status = 0;
     	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select count(*) from nav_group_member navGm where navGm.group_id = ?");
			stmt.setLong(1, groupMemberId);
	        rs = stmt.executeQuery();
	        if (rs.next()){
	        	int rst = rs.getInt(1);
	        	if( rst == 0) {
	        		status = 0;
	        		return status;
	        	}
	        }
		
            DbUtil.close( stmt);
  		
            stmt = con.prepareStatement(_GetGroupTypeSQL);
 			stmt.setLong(1, groupMemberId);
 	        rs = stmt.executeQuery();
            if (rs.next()){
            	int rst = rs.getInt(1);     
            	
            if (rst== 1) {
            	// Id is a lan  group. Lan domain
            	status = 0;
            	return status;
            } 
            else if (rst== 2) {
            	if(hasMember(groupMemberId))  // it is not a emtpy fabric group
            		status = -3;
            	else
            		status = 0;   // it is a empty fabric group, we want to change it to LAN group .                
                return status;
            } 
            else
            {
                status = -3;       // the group is a fabric group, Cannot change it to LAN group
                return status;
            }   
          } 
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		}finally{
			 if( rs != null)
		   		 DbUtil.close(rs);   
		        if( stmt != null)
		            DbUtil.close(stmt);
		        if( con != null )
		            DbUtil.close(con);
		}
		return status;

    }

	/**
	 * This function checks if the group is a lan group
	 * @param groupName
	 * @return 0: no such group, -2: group is not a lan group or lookup failed, else: groupId
	 */
	public long isLANDomainCandidate(String groupName) {
		// Only the first row is read when several groups share the name.
		long status = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("select id, type from nav_groups where name = ?");
			stmt.setString(1, groupName);
			rs = stmt.executeQuery();

			int type = -1;
			if (rs.next()){
				type = rs.getInt(2);
				long groupId= rs.getLong(1);
				status= (type == 1) ? groupId : -2;
			}
			// type stays -1 only when no row matched, which maps to 0.
			if( type == -1)
				status=0;
		}catch(Exception ex){
			_Logger.warn(ex.getMessage(), ex);
			status = -2;
		}finally {
			if( rs != null)
				DbUtil.close(rs);
			if( stmt != null)
				DbUtil.close(stmt);
			if( con != null )
				DbUtil.close(con);
		} 

		return status;
	}


	/**
	 * Change the name of a fabric member entry
	 */
    public int modifyFabricName(long fabricDBId, String newFabricName) {
		// Renames only type 0 rows; returns 0 even when no row matched.
		int status = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement("update nav_group_member set mem_name=? "
			+ "where mem_dbid =? and (type = 0 )");
			stmt.setString(1, newFabricName);
			stmt.setLong(2, fabricDBId);
			stmt.execute();
		}catch(Exception ex){
			_Logger.warn("NavigationUtil.modifyFabricName fabricDBId="+fabricDBId+" to "+newFabricName +", error: "+ ex.getMessage(), ex);
			status = -2;
		}finally{
			if( rs != null)
				DbUtil.close(rs);
			if( stmt != null)
				DbUtil.close(stmt);
			if( con != null )
				DbUtil.close(con);
		}
		return status;
	}

	/**
	 * Builds the whole tree on every call, then searches down from its single root, the synthetic
	 * Data Center node, for type 0 nodes under the group.
	 */
	public static ArrayList getAllFabricsInGroup( long  grpId) throws SQLException,Exception{
		ArrayList gnGm=NavigationUtil.getInstance().buildGrpIdLists();
		if( gnGm !=null && gnGm.size()> 0)
			return getAllFabricsInGroup( grpId, (NavGroupMember) gnGm.get(0));
		else
			return null;
	}

        /**
         * Same search, for type 4 switch nodes.
         */
        public static ArrayList getAllLanSwitchesInNavGroup( long  grpId) throws SQLException,Exception{
		ArrayList gnGm=NavigationUtil.getInstance().buildGrpIdLists();
		if( gnGm !=null && gnGm.size()> 0)
			return getAllLanSwitchesInNavGroup( grpId, (NavGroupMember) gnGm.get(0));
		else
			return null;
	}

	/**
	 * Returns an empty list when the group id is not in the tree.
	 */
	public static ArrayList getAllFabricsInGroup( long  grpId, NavGroupMember topGrp){
		ArrayList fabLst=new ArrayList();
		NavGroupMember nm=findNaveGroup(topGrp, grpId);
		if( nm != null)
            getFabricsInGroup(nm, fabLst, 0);
		return fabLst;
	}

    public static ArrayList getAllLanSwitchesInNavGroup( long  grpId, NavGroupMember topGrp){
        ArrayList fabLst=new ArrayList();
        NavGroupMember nm=findNaveGroup(topGrp, grpId);
        if( nm != null)
            getFabricsInGroup(nm, fabLst, 4);
        return fabLst;
    }

	/**
	 * Depth-first in child order: a child of the wanted type is collected and not descended, and
	 * any other child is searched recursively. The node passed in is never collected itself.
	 */
	public static void getFabricsInGroup( NavGroupMember topGrp, ArrayList fabLst,int type){
		if( topGrp != null && topGrp.children != null && topGrp.children.size() > 0)
		{
			for(int i=0;i<topGrp.children.size();i++){
				NavGroupMember chm=topGrp.children.get(i);
				if( chm.type==type)
				{
					fabLst.add(chm);
					continue;
				}
                getFabricsInGroup(chm, fabLst, type);
			}
		}
	}

	/**
	 * Depth-first preorder search on mem_dbid alone, so the first node with that id wins whatever
	 * its type. grpId -1 returns the synthetic root. The inner for loop runs i to the end, so the
	 * outer while loop finishes after one pass.
	 */
	public static NavGroupMember findNaveGroup(NavGroupMember topGrp, long grpId) {
		 NavGroupMember curGrp=topGrp;
		 NavGroupMember nvmem=null;
		 NavGroupMember  chm=null;
		 if( curGrp.mem_dbid!=grpId)
 		 {
 		   int i=0;
 		   while( curGrp.children!=null && curGrp.children.size()> 0 && i<curGrp.children.size()) {
             for(;i<curGrp.children.size();i++){
                 chm=curGrp.children.get(i);
                 nvmem=findNaveGroup( chm,  grpId);
                 if(nvmem!= null) {
                     return nvmem;
                 }
             }
         }
         return null;
        }
 	     else
 	     {
 	     	return curGrp;
 	     }
	}


     /**
      * Tree node for one row of the FULL JOIN query. As an inner class, each instance needs an
      * enclosing NavigationUtil, which buildGrpIdLists supplies. Ordering compares group_id only.
      */
     public class NavGroupMember implements Comparator,Comparable
   {
   	public NavGroupMember parent;
   	/**
   	 * nav_group_member row id; 0 for a group with no membership row, because the join leaves the
   	 * column null and getLong reads null as 0.
   	 */
   	public long id;
   	 	public long mem_dbid;
   	 	public String mem_name;
   	 	public int type=-1;
   	 	/**
   	 	 * The parent's mem_dbid; -1 places the node under the synthetic root.
   	 	 */
   	 	public long group_id;
   	 	public ArrayList<NavGroupMember> children=new ArrayList<NavGroupMember>();

		@Override
   	public int compareTo(Object arg0) {
   		return this.compare(this, arg0);
   	}

		@Override
   	public int compare(Object o1, Object o2) {
   		if( o1 == o2)
   			return 0;
   		NavGroupMember z1 =(NavGroupMember)o1;
   		NavGroupMember z2 =(NavGroupMember)o2;
   		// The sign of the group_id difference sorts rows by parent id, ascending.
   		return (int)(z1.group_id - z2.group_id);
   	  }
   }
     
     
     /**
      * Loads all group and member rows with one query and links them into a tree under a synthetic
      * Data Center node (mem_dbid -1), the only element of the returned list. The Oracle or
      * PostgreSQL query is picked by whether the driver class name starts with "oracle.". An
      * SQLException is logged and rethrown, and the connection goes back through
      * ConnectionManager.returnConnection.
      */
     public ArrayList  buildGrpIdLists() throws SQLException,Exception{
 		ArrayList topNodes=new ArrayList();
 		ArrayList navmems=new ArrayList();
 		NavGroupMember dcmg=new  NavGroupMember();
 		dcmg.id=-1L;
 		dcmg.mem_dbid=-1L;
 		dcmg.mem_name ="Data Center";
		topNodes.add(dcmg);
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{ 
        	con = ConnectionManager.getConnection();
        	String dbDriver = ConnectionManager.getDbDriver();
        	boolean isOracle=false;
        	if (dbDriver.startsWith("oracle."))
        		isOracle=true;
        	stmt = con.prepareStatement(isOracle?ORCL_NAV_GROUP_MEM_SQL:PG_NAV_GROUP_MEM_SQL);

			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				NavGroupMember nvm= new NavGroupMember();
				nvm.id=rs.getLong(1);
				// Example: group 7 with no membership row comes back with mem_dbid 7, its
				// nav_groups name and type, and group_id -1, so it becomes a child of the root.
				nvm.mem_dbid=rs.getLong(2);
				nvm.mem_name =rs.getString(3);
				nvm.type =rs.getInt(4);
				nvm.group_id =rs.getLong(5);
				navmems.add(nvm);				
			}			
			// Collections.sort is stable, so rows with the same parent keep the query's order and
			// children appear in that order.
			Collections.sort(navmems);
			buildTreeStructure(navmems,topNodes);			
        }catch(SQLException ex){
        	_Logger.error(ex.getMessage());
        	throw ex;
        }
        finally {
        	if(rs!=null)
        	    rs.close();
        	if(stmt!=null)
                stmt.close();
            ConnectionManager.returnConnection(con);  
        }
        
    	return topNodes;
    }
     /**
      * For each node, moves every remaining row whose group_id equals the node's mem_dbid into its
      * children and removes it from navmems, so no row is attached twice. It then recurses into
      * those children. Rows whose parent never appears stay in navmems and are left out of the
      * tree. Each node scans the whole remaining list.
      */
     private void buildTreeStructure(ArrayList navmems, ArrayList nodeList){
  		
  		for(int m=0;m<nodeList.size();m++){
  			NavGroupMember  nm=(NavGroupMember)nodeList.get(m);
  			Iterator itr=navmems.iterator();
  			
  			while(itr.hasNext()){
  				NavGroupMember pr=(NavGroupMember) itr.next();
  				if( pr.group_id==nm.mem_dbid){
  					nm.children.add(pr);
  					itr.remove();
  				}
  			}
  		       			
  			this.buildTreeStructure(navmems, nm.children);
  		}
  	} 

    /**
     * Parent group id of the first row for the given member, or 0 when none exists or the query
     * fails.
     */
    public long getGroupIdBySw(long swDbId) {
        String QUERY_GROUP_ID = "SELECT GROUP_ID FROM NAV_GROUP_MEMBER WHERE MEM_DBID=? ";
        long grpId=0;
        Connection conn= null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement(QUERY_GROUP_ID);
            stmt.setLong(1, swDbId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                grpId =rs.getInt(1);
            }
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage());
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(conn);
        }
        return grpId;
    }
}
