/*
 * Exposes SOAP operations over the LAN domain groups kept in the navigation group tables: list
 * every domain with its devices, read one domain's devices, create a domain from devices, delete
 * domains, and add or remove devices. Reads run JDBC queries on connections from
 * ConnectionManager. Membership changes go through DbAdminWS.moveLANGroupMemberGen, which is given
 * "memberDbId:groupDbId" strings built by findGroupMembersAttr or by the delete loop. Groups are
 * created, checked and removed through NavigationUtil. After a successful change, LanWSDelegator
 * is told about it using the username from IdentityManager, and a failed notice is only logged.
 * The class keeps no instance state; each method opens and closes its own connection, except
 * getMembers, which borrows the caller's.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.discv.wo.LanDomainDO;
import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lan.webservice.client.LanWSDelegator;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Deployed as a stateless session bean and a SOAP endpoint under the context root
 * /DataCenterGrpWSService, using RPC/literal style, and the handlers listed in the named XML file
 * run around each call.
 */
@WebService(name = "DataCenterGrpWS", serviceName = "DataCenterGrpService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@Stateless
@WebContext(contextRoot = "/DataCenterGrpWSService", urlPattern = "/DataCenterGrpWS")
public class DataCenterGrpWS implements DataCenterGrpSEI {
    /**
     * A single static logger serves every method, and each one logs its entry and exit at info
     * level.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * The SQL deliberately ends at "in (": findGroupMembersAttr appends the ids and the closing
     * parenthesis, and compares lengths against this constant to tell whether any id has been
     * appended. Column 3 returns the matched lanswitch_classid so each row can be traced back to a
     * requested id.
     */
    static final String _GetDevDbIdByLanSwClassIdSQL =
        "select ethsw.id, nav.group_id, ethsw.lanswitch_classid from ETHSWITCH ethsw, NAV_GROUP_MEMBER nav where (nav.mem_dbid=ethsw.id) AND ethsw.lanswitch_classid in (";
    /**
     * Takes one parameter, the group id. getMembers reads columns 4 to 6 only for rows it keeps,
     * and reads column 4 as raw address bytes.
     */
    static final String _GetDevByDevDbIdSQL =
        "select nav.mem_dbid, nav.type, ethsw.id, ethsw.ip_address, ethsw.SYS_NAME, ethsw.serial_number from ETHSWITCH ethsw, NAV_GROUP_MEMBER nav where (ethsw.id=nav.mem_dbid) AND (nav.group_id=?)";
    /**
     * Used only by checkGroupName; a group id with no row here produces no mismatch.
     */
    static final String _GetGroupNameByIdSQL = 
        "select name from NAV_GROUPS where id =?";
    /**
     * Used by isGroupNameUnique, where a count of 0 is the only result that allows a new group to
     * be created.
     */
    static final String _GetGroupCtByNameSQL =
        "select count(*) from nav_groups ng where ng.name = ?";
    static final String _GetIDForNameSQL =
        "select  id from nav_groups where name=?";
    /**
     * Used by deleteLANDomains, whose type column decides whether a group may be deleted at all.
     */
    static final String _GetMembersForGroupSQL =
        "select mem_dbid, type, mem_name from nav_group_member where group_id=?";
    
    /**
     * The type = 1 filter selects the groups that getAllLANDomains reports as LAN domains.
     */
    static final String _GetAllLanGroupSQL =
        "select id, name from nav_groups where type =1";
    
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#getAllLANDomains()
     * get all Lan Domain (group type 1) in DB with group id, name and members
     */

    @Override
    @WebMethod
    public LanDomainDO[] getAllLANDomains() throws SanServiceException {
        logger.info("DataCenterGrpWS getAllLANDomains....");
        // Domains are added here one by one; the list is returned even after a failure, so a
        // caller may get a partial or empty array rather than a fault.
        List<LanDomainDO> groups = new ArrayList<LanDomainDO>();
        LanDomainDO lanDoaminGrp;
        
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        long groupDbId;
        String groupName;

        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_GetAllLanGroupSQL);
            rs = stat.executeQuery();
            // Group rows are buffered here and their members are queried only after this loop, so
            // the group ResultSet is fully read before getMembers runs new statements on the same
            // connection.
            List<DBRowDO> rList = new ArrayList<DBRowDO>();
            
            DBEntryDO dto = new DBEntryDO();
            String[] columns = { "groupDbId", "groupName" };
            dto.setColumn(columns);
            
            while (rs.next()) {
                groupDbId = rs.getLong(1);
                groupName = rs.getString(2);
                logger.info("DataCenterGrpWS getAllLANDomains, found group " + groupDbId + "/" + groupName);
                
                DBRowDO row = new DBRowDO();
                // The id is stored as text in the row and parsed back with Long.valueOf when the
                // domain is built below.
                String[] cData = {Long.toString(groupDbId), groupName};
                row.setEntry(cData);
                rList.add(row);
            }
            
            
            for (DBRowDO gp : rList) {
                logger.info("DataCenterGrpWS getAllLANDomains, query member for group " + gp.getEntry()[0]+"/"+gp.getEntry()[1]);
                // Reuses the open connection; getMembers closes only its own statement and result
                // set, and the connection is closed in this method's finally block.
                LanObjectDO[] devices = getMembers(con, Long.valueOf(gp.getEntry()[0]));
                
                lanDoaminGrp = new LanDomainDO(Long.valueOf(gp.getEntry()[0]), gp.getEntry()[1], devices);
                logger.info("DataCenterGrpWS getAllLANDomains, " + gp.getEntry()[0]+"/"+gp.getEntry()[1]+" found all members, add this group to list" );
                
                groups.add(lanDoaminGrp);
            }
            
            
        } catch (Exception ex) {
            // Any exception, including a connection failure, is only logged; the method then
            // returns whatever domains were built before it.
            logger.warn("DataCenterGrpWS getAllLANDomains ex=", ex);
            
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        
        logger.info("DataCenterGrpWS getAllLANDomains, DONE");
        // Returns an empty array when there are no type 1 groups or when the query fails before
        // the first domain is added.
        return groups.toArray(new LanDomainDO[0]);
    }
    

    
    /**
     * get the ethSwitch/Device members of a group; the connection stays open for the caller
     * @param con
     * @param groupDbId
     * @return members found, non ethSwitch/Device members are skipped
     * @throws Exception
     */
    private LanObjectDO[] getMembers(Connection con, long groupDbId) throws Exception {
        logger.info("DataCenterGrpWS getMembers....");
        PreparedStatement stat = null;
        ResultSet rs = null;
        Long memDbId;
        String memName;
        int    type;
        List<LanObjectDO> devList = new ArrayList<LanObjectDO>();
        String mgmtAddr;
        String sysName;
        String serialNum;
        
        try {
            // The statement and result set belong to this call and are closed in the finally
            // block; the caller's connection is left open.
            stat = con.prepareStatement(_GetDevByDevDbIdSQL);
            stat.setLong(1, groupDbId);
            logger.info("DataCenterGrpWS getMembers, query member for group " + groupDbId);
            rs = stat.executeQuery();
            while (rs.next()) {
                memDbId = rs.getLong(1);
                type = rs.getInt(2);
                memName = rs.getString(3);
                // Only type 4 rows become LanObjectDO entries, so the array returned can be
                // shorter than the group's member count.
                if (type != 4) {
                    logger.info("DataCenterGrpWS getMembers, " + groupDbId + " have NON EthSw memeber:" + memDbId + "/"+ memName + "/"+type);
                    continue;
                }
                byte[] mgmtAddrB = rs.getBytes(4);
                mgmtAddr = mgmtAddrB.toString();
                try{
                    mgmtAddr = InetAddress.getByAddress(mgmtAddrB).getHostAddress();
                } catch (UnknownHostException ue) {
                    logger.warn("DataCenterGrpWS getMembers failed to resolve ethSwIP from DB ", ue);
                }
                sysName = rs.getString(5);
                serialNum = rs.getString(6);
                
                LanObjectDO dev = new LanObjectDO(mgmtAddr, sysName.toString(), serialNum.toString(), "", 0);
                logger.info("DataCenterGrpWS getMembers, " + groupDbId + " found member: dbId/name/type=" + memDbId + "/"+ memName + "/"+type+ ", mgmtAddr/sysName/SerialNum=" + mgmtAddr+ '/'+sysName+ '/' + serialNum  );
                devList.add(dev);
            }
        } catch (Exception ex) {
            // Errors are logged and swallowed, so the caller receives the members collected up to
            // the failure and cannot tell that result from a complete short list.
            logger.warn("DataCenterGrpWS getMembers ex=", ex);
            
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        logger.info("DataCenterGrpWS getMembers, DONE");
        return devList.toArray(new LanObjectDO[0]);
    }

    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#getLANDomainMembers()
     * get members info for a specific group with group name validation
     */

    @Override
    @WebMethod
    public LanDomainDO getLANDomainMembers(LanDomainDO lanDomain) throws SanServiceException {
        logger.info("DataCenterGrpWS getLANDomainMembers....");
        
        // The incoming object is also the return value; only its member array is replaced, by
        // setgMembers below.
        long groupDbId = lanDomain.getgroupDbid();
        String groupName = lanDomain.getgroupName();
        
        // The name check runs first, but checkGroupName returns null for an id with no row, so a
        // missing group gets past it and is rejected by isLANDomain with status -1 instead.
        String nameCkErr = checkGroupName(groupDbId, groupName);
        if (nameCkErr != null) {
            logger.info("DataCenterGrpWS getLANDomainMembers group name not matched in DB: " + nameCkErr);
            throw new SanServiceException("getLANDomainMembers group name not matched in DB: " + nameCkErr);
        }
        
        logger.info("DataCenterGrpWS getLANDomainMembers groupId:" + groupDbId);
        int status = NavigationUtil.getInstance().isLANDomain(groupDbId);
        if (status < 0) {
            // Maps isLANDomain codes to text: -1 means no group and -2 means an error; any other
            // negative value is reported as a type that does not qualify. Either way the caller
            // receives a SanServiceException.
            String statusString = status == -1 ? "group does not exist" : (status == -2 ? "error" : "group type not qualified");
            logger.info("DataCenterGrpWS getLANDomainMembers, " + groupDbId + " isLANDomain false, status=" + status+":"+statusString);
            throw new SanServiceException("Group " + groupDbId + " not a LAN Domain.(" + statusString+")\n" );
        }
        logger.info("DataCenterGrpWS getLANDomainMembers, " + groupDbId + " isLANDomain true");
        
        
        
        Connection con = null;
        try {
            // getMembers catches its own query errors, so this catch mainly sees connection
            // failures, which are turned into a SanServiceException carrying the message.
            con = ConnectionManager.getConnection();
            LanObjectDO[] devices = getMembers(con, groupDbId);
            lanDomain.setgMembers(devices);
            logger.info("DataCenterGrpWS getLANDomainMembers, DONE");
            
        } catch (Exception ex) {
            logger.warn("DataCenterGrpWS getLANDomainMembers ex=" + ex.getMessage());
            throw new SanServiceException("getLANDomainMembers Failed: " + ex.getMessage());
        } finally {
            DbUtil.close(con);
        }
        return lanDomain;
    } 
    
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#createTopHierachyLANDomain()
     * create Lan Domain, check group name in nav, get all group member info , add members to group, notify DCNM
     */

    @Override
    @WebMethod
    public CallResultDO createTopHierachyLANDomain(String groupName, Long[] neIds) throws SanServiceException {
        logger.info("DataCenterGrpWS createTopHierachyLANDomain....");
        logger.info("DataCenterGrpWS createTopHierachyLANDomain....  groupName=" + groupName);
        
        // Logging only; the null or empty check on neIds comes after the name check below.
        for (Long neId : neIds) {
            logger.info("DataCenterGrpWS createTopHierachyLANDomain....  neId=" + neId);           
        }
        
        // Passed unchanged to addGroup as the parent group id.
        long parentGroupDbid = -1;
        
        // check if group already exist
        int status = isGroupNameUnique(groupName);
        // A name in use (-1) and a failed lookup (-2) are both returned as a -1 CallResultDO
        // rather than thrown, and nothing is created.
        if (status < 0) {
            String errMsg = status == -1 ? "Group exists" : "SQL error";
            logger.warn("DataCenterGrpWS createTopHierachyLANDomain, " + groupName + ":" + errMsg);
            return new CallResultDO(-1 , "Failed to create group " + groupName + ": " + errMsg);
        }
        
        
        if ((neIds == null) || (neIds.length == 0)) {
            logger.warn("DataCenterGrpWS createTopHierachyLANDomain, Cannot create LAN Domain without EthSwitch/Device!");
            return new CallResultDO(-1, "Cannot create LAN Domain without EthSwitch/Device.");
        }
        // check each neid/member exist in DB and return idAttrList (member dbId + : + group dbId) retrieved from DB
        
        List<String> idAttrList = findGroupMembersAttr(neIds);
        // An id with no matching device makes findGroupMembersAttr throw, and that
        // SanServiceException propagates to the SOAP caller instead of a CallResultDO; this check
        // covers an empty attribute list.
        if (idAttrList.size() == 0) {
            logger.warn("DataCenterGrpWS createTopHierachyLANDomain, Cannot create LAN Domain without EthSwitch/Device, no mapping devices in DB.!");
            return new CallResultDO(-1, "CreateLANDomain Failed: Cannot create LAN Domain without EthSwitch/Device, no mapping devices in DB.");
        }
        
        
        // add group to nav
        long newGroupDbid = -1;
        try {
            // The group is created before any member moves, and any Throwable from addGroup, not
            // only exceptions, is turned into a failure result.
            newGroupDbid = NavigationUtil.getInstance().addGroup(parentGroupDbid, groupName);
        } catch (Throwable e) {
            logger.warn("DataCenterGrpWS createTopHierachyLANDomain caught exception in createTopHierachyLANDomain():", e);
            return new CallResultDO(-1, "CreateLANDomain Failed: create group failed, " + e.getMessage());
        }
        
        // move members to new group
        CallResultDO result = DbAdminWS.moveLANGroupMemberGen(idAttrList.toArray(new String[0]), newGroupDbid);
        // A status of 0 means every move succeeded, and in that case the move result object itself
        // is returned to the caller.
        if (result.getResultStatus() != 0 ) {
            logger.warn("DataCenterGrpWS createTopHierachyLANDomain move members failed: " + result.getResultStatus());
            return new CallResultDO(-1, "CreateLANDomain Failed: move members failed, " + result.getResultMessage());
        } else {
            try {
                // The creation notice is sent only after the members have moved; if it fails, the
                // error is logged and the successful result is returned unchanged.
                String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
                logger.info("DataCenterGrpWS createTopHierachyLANDomain(), notifyDataCenterGroupCreation()... dcnmUser/newGroupdbId=" + dcnmUser+'/'+newGroupDbid);
                LanWSDelegator.getInstance().notifyDataCenterGroupCreation(dcnmUser, new long[] {newGroupDbid});
                
            } catch (Exception ex) {
                logger.warn("DataCenterGrpWS createTopHierachyLANDomain, notifyDataCenterGroupCreation failed: " + ex);
            }
        }
        
        
        logger.info("DataCenterGrpWS createTopHierachyLANDomain, DONE");
        return result;
    }
    

    
    /**
     * check if group name exist in NAV
     * @param groupName
     * @return 0 if name is unused; -1 if group exists; -2 on error
     */
    private int isGroupNameUnique(String groupName) {
        logger.info("DataCenterGrpWS isGroupNameUnique... groupName=" + groupName);
        // Stays 0 if the count query returns no row, which treats the name as free.
        int status = 0;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_GetGroupCtByNameSQL);
            stat.setString(1, groupName);
            rs = stat.executeQuery();
            if (rs.next()) {
                int ct = rs.getInt(1);
                // For example, a count of 1 or more gives -1, meaning the group exists.
                status = (ct == 0) ? 0 : -1;
            }
            
        } catch (Exception ex) {
            logger.warn("DataCenterGrpWS isGroupNameUnique ex=" + ex.getMessage());
            // Any exception, including a failed connection, gives -2, which callers report as an
            // SQL error.
            status = -2;
            
        } finally {
            if (rs != null) DbUtil.close(rs);
            if (stat != null) DbUtil.close(stat);
            if (con != null) DbUtil.close(con);
        }
        
        logger.info("DataCenterGrpWS isGroupNameUnique DONE. status=" + status);
        return status;
    }
    
    
    
    /**
     * validate if ethswitches (by lanswitch_classid) are in DB, get member attributes memberDbId:groupDbId from DB
     * @param neIds, Long[]
     * @return list of memberDbId:groupDbId entries
     * @throws SanServiceException on SQL error or if any neId is not found in DB
     */
    private List<String> findGroupMembersAttr(Long[] neIds) throws SanServiceException {
        logger.info("DataCenterGrpWS findGroupMembersAttr...");
        for (Long lanObj : neIds) {
            logger.info("DataCenterGrpWS findGroupMembersAttr, lanswitch_classid ==> " + lanObj);
        }
        
        Connection con = null;
        PreparedStatement stat = null;
        // Builds the IN list on a copy of the constant; the ids are Long values, so only their
        // decimal digits are concatenated into the SQL.
        String query_statement = _GetDevDbIdByLanSwClassIdSQL;
        ResultSet rs = null;
        List<String> idAttrList = new ArrayList<String>();
        
        // Used as a set of the lanswitch_classid values the query found; the stored values are
        // empty strings and only the keys matter.
        HashMap<Long, String> resultList = new HashMap<Long, String>();
        
        try {
            con = ConnectionManager.getConnection();
            
            for (Long lanObj : neIds) {
                // A comma goes in only once the string has grown past the base SQL, meaning after
                // the first id; for example, ids [5, 7] give "... in (5,7)".
                if (query_statement.length() > _GetDevDbIdByLanSwClassIdSQL.length()) query_statement += ',';
                query_statement += lanObj;
                logger.info("DataCenterGrpWS findGroupMembersAttr DB query, lanswitch_classid= " + lanObj);
            }
            
            // With an empty neIds array no query runs, no id is reported missing, and an empty
            // list is returned.
            if (query_statement.length() > _GetDevDbIdByLanSwClassIdSQL.length()) {
                query_statement += ')';

                stat = con.prepareStatement(query_statement);
                logger.info("DataCenterGrpWS findGroupMembersAttr statement=" + query_statement);
                rs = stat.executeQuery();
                while (rs.next()) {
                    Long memDbId = rs.getLong(1);
                    Long groupId = rs.getLong(2);
                    Long neId = rs.getLong(3);
                    // Keyed by column 3, so an id counts as found if at least one joined row
                    // matches it.
                    resultList.put(new Long(neId), "");
                    // Format is "memberDbId:groupDbId" using the member's current group from the
                    // database; for example, switch row 12 in group 3 gives "12:3". An id joined
                    // to several groups adds one entry per row.
                    String memAttr = memDbId.toString() + ':' + groupId.toString();
                    idAttrList.add(memAttr);
                    logger.info("DataCenterGrpWS findGroupMembersAttr DB result -> neId/DbId " + neId + '/' + memDbId);
                }
            }
            
        } catch (SQLException ex) {
            logger.warn("DataCenterGrpWS findGroupMembersAttr ex=" + ex.getMessage());
            throw new SanServiceException("CreateLANDomain Failed: " + ex.getMessage());
        } finally {
            if (rs != null) DbUtil.close(rs);
            if (stat != null) DbUtil.close(stat);
            if (con != null) DbUtil.close(con);
        }
        
        // Runs after the connection is closed and lists every missing id followed by a space; for
        // example, [5, 9] with 9 missing gives "cannot find neId 9 in DB", and the whole call
        // fails.
        StringBuffer sb = new StringBuffer();
        for (Long lanObj : neIds) {
            if (resultList.get(new Long(lanObj)) == null) {
                sb.append(lanObj);
                sb.append(" ");
            }
        }
        if (sb.length() > 0) {
            throw new SanServiceException("cannot find neId " + sb.toString() + "in DB"  );
        }
        
        return idAttrList;
    }
    
    
    
    /**
     * check if the group name provided matched with group name in DB for given group id
     * @param groupDbId
     * @param groupName
     * @return null if group name match in DB (or no group found for the id); or a string which contains group DB Id, input name, name in DB 
     */
    private String checkGroupName(long groupDbId, String groupName) {        
        logger.info("DataCenterGrpWS checkGroupName....");

        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        // Stays null when the id has no row, so a group that does not exist counts as a match
        // here.
        String resultString = null;
        
        

        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_GetGroupNameByIdSQL);
            stat.setLong(1,  groupDbId);
            rs = stat.executeQuery();
            // If several rows came back, the last row's comparison would decide the result.
            while (rs.next()) {
                String name = rs.getString(1);
                // The comparison is exact and case-sensitive; a mismatch message holds the id, the
                // name given and the name stored.
                resultString = name.equals(groupName) ? null : "group name not matched for " + groupDbId + ":" + groupName + "/" + name;
            }
        } catch (SQLException ex) {
            logger.warn("DataCenterGrpWS checkGroupName, ex=" + ex.getMessage());
            // An SQL error returns a non-null string, so callers treat it as a name mismatch and
            // reject or skip the group.
            resultString = "group name not matched, SQL error:" + ex.getMessage();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        
        logger.warn("DataCenterGrpWS checkGroupNames DONE");
        return resultString;
    }
    
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#deleteTopHierachyLANDomains()
     * delete Lan Domains, move members to default LAN, delete empty groups, notify DCNM
     */

    @Override
    @WebMethod
    public CallResultDO deleteLANDomains(LanDomainDO[] lanDomains) throws SanServiceException {
        logger.info("DataCenterGrpWS deleteTopHierachyLANDomains....");
 
        // Holds only the groups that were actually removed; they are sent together in one deletion
        // notice after the loop.
        List<Long> deleteGrpList = new ArrayList<Long>();;
        // Collects a reason for each group that was skipped; if it is not empty the overall result
        // is -1, even when other groups were deleted.
        StringBuffer errMsg = new StringBuffer();
        
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        
        
        try {
            // One connection serves the member queries for every group, while checkGroupName opens
            // its own connection for each domain.
            con = ConnectionManager.getConnection();
            
            for (LanDomainDO lanDomain : lanDomains) {

                long groupDbId = lanDomain.getgroupDbid();
                String groupName = lanDomain.getgroupName();

                String nameCkErr = checkGroupName(groupDbId, groupName);
                // A name mismatch is recorded and the domain is skipped, so the remaining domains
                // are still processed and groups already removed are still notified after the loop.
                if (nameCkErr != null) {
                    logger.info("DataCenterGrpWS deleteTopHierachyLANDomains group name not matched in DB: " + nameCkErr);
                    errMsg.append("group name not matched in DB: " + nameCkErr + "\n");
                    continue;
                }
                
                logger.info("DataCenterGrpWS deleteTopHierachyLANDomains groupId:" + groupDbId);
                int status = NavigationUtil.getInstance().isLANDomain(groupDbId);
                if (status < 0) { // not a LAN Domain
                    String statusString = status == -1 ? "group does not exist" : (status == -2 ? "error" : "group type not qualified");
                    logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " isLANDomain false, status=" + status+":" + statusString+", skipped");
                    errMsg.append("Group " + groupDbId + " not a LAN Domain.(" + statusString+")\n" );
                    continue;
                }
                logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " isLANDomain true");
                
                List<String> idAttrList = new ArrayList<String>();
                
                // The previous group's statement is closed before a new one is prepared; under
                // JDBC this also closes its result set, so only the last ones are left for the
                // finally block.
                if (stat != null) {
                    stat.clearBatch();
                    stat.clearParameters();
                    stat.close();
                }
                
                stat = con.prepareStatement(_GetMembersForGroupSQL);
                stat.setLong(1,  groupDbId);
                rs = stat.executeQuery();
                Long   memDbId;
                String memName;
                int    type;
                // status held isLANDomain's non-negative value; it is reset so it can flag members
                // that are not devices.
                status = 0;
                while (rs.next()) {
                    memDbId = rs.getLong(1);
                    type = rs.getInt(2);
                    memName = rs.getString(3);
                    // Any member other than type 4 blocks deletion of the whole group, but the
                    // scan continues so that every such member is named in errMsg.
                    if (type != 4) {
                        logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " have member "+ memName +" not ethSwitch/Device");
                        errMsg.append("Group " + groupDbId + " have member " + memName + " not ethSwitch/Device.\n" );
                        status = -1; // memeber not ethSwitch/Device, can't delete group
                        continue;
                    }
                    logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " found member " + memDbId+'/'+memName);
                    // The group being deleted is recorded as each member's source group in the
                    // attribute string.
                    String memAttr = memDbId.toString() + ':' + groupDbId;
                    idAttrList.add(memAttr);
                }
                if (status <0) {
                    logger.warn("DataCenterGrpWS deleteTopHierachyLANDomains, Group " + groupDbId + " not all members ethSwitch/Device, skipped");
                    continue;
                }
                
                // group 2 is DEFAULT_LAN
                CallResultDO result = DbAdminWS.moveLANGroupMemberGen(idAttrList.toArray(new String[0]), 2);
                // If the move fails, the group is skipped without being removed.
                if (result.getResultStatus() != 0 ) {
                    logger.warn("DataCenterGrpWS deleteTopHierachyLANDomains, Group " + groupDbId + " move members failed," + result.getResultMessage() + ", skipped");
                    errMsg.append("Group " + groupDbId + ": failed to move members to DEFAULT_LAN (" + result.getResultMessage() + ")\n");
                    continue; // continue and try next group. If delete group, group need empty.
                }
                logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " moved all members to DEFAULT_LAN");
                
                // delete group
                status = NavigationUtil.getInstance().removeEmptyGroup(groupDbId);
                // -1 from removeEmptyGroup is reported as "group not empty" and any other negative
                // value as an SQL error; the group is then left out of deleteGrpList.
                if (status < 0) {
                    String statusString = status == -1 ? "group not empty" : "SQL error";
                    logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + " removeEmptyGroup failed, status=" + status+":"+statusString+", skipped");
                    errMsg.append("Group " + groupDbId + ": failed to remove group(" + statusString + ")\n");
                    continue; // continue and try next group
                }
                
                // Only groups that passed every step are added to the deletion notice.
                deleteGrpList.add(groupDbId);
                logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, " + groupDbId + ", group removed");
                
                
            } // end for on lanDomains to delete
            
        } catch (SQLException ex) {
            // An SQLException ends the loop and returns at once, so this return happens before the
            // notification block below runs.
            logger.warn("DataCenterGrpWS deleteTopHierachyLANDomains ex=" + ex.getMessage());
            return new CallResultDO(-1, "deleteTopHierachyLANDomains Failed: " + ex.getMessage());
            
        } finally {
            if (rs != null) DbUtil.close(rs);
            if (stat != null) DbUtil.close(stat);
            if (con != null) DbUtil.close(con);
        }
        
        // One notice covers all removed groups; a failure in it is logged and does not change the
        // result.
        if (deleteGrpList.size() > 0) {
            logger.info("DataCenterGrpWS deleteTopHierachyLANDomains() found LAN Domains, notifyDataCenterGroupDeletion()...");
            try {
                Long[] delList = deleteGrpList.toArray(new Long[0]);
                long[] objs = new long[delList.length];
                int i = 0;
                for (Long grp : delList) {
                    // Unboxes each Long id into the primitive array that
                    // notifyDataCenterGroupDeletion takes.
                    objs[i++] = grp;
                    logger.info("DataCenterGrpWS deleteTopHierachyLANDomains() found LAN Domains, notifyDataCenterGroupDeletion()... LAN Domain id=" + grp);
                }
                String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
                logger.info("DataCenterGrpWS deleteTopHierachyLANDomains() found LAN Domains, notifyDataCenterGroupDeletion()... dcnmUser=" + dcnmUser);
                LanWSDelegator.getInstance().notifyDataCenterGroupDeletion(dcnmUser, objs);
                
            } catch (Exception ex) {
                logger.warn("DataCenterGrpWS deleteTopHierachyLANDomains(), notifyDataCenterGroupDeletion() ex=" + ex);
            }
        }
        
        // For example, with two domains where one is deleted and the other has a name mismatch,
        // the first is still notified and the call returns -1 with the mismatch text.
        if (errMsg.length() > 0) {
            return new CallResultDO(-1, "deleteTopHierachyLANDomains Failed: " + errMsg.toString());
        } else {
            logger.info("DataCenterGrpWS deleteTopHierachyLANDomains, DONE.");
            return new CallResultDO();
        }
    }
    
    
  

    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#addDevicesToLANDomain()
     * add Nodes/Devices to Lan Domain, move members to the LAN Domain, notify DCNM
     */
    @Override
    @WebMethod
    public CallResultDO addDevicesToLANDomain(Long dataCenterGroupId, Long[] neIds)
            throws SanServiceException {
        logger.info("DataCenterGrpWS addDevicesToLANDomain....  groupDbId=" + dataCenterGroupId);
        for (Long neId : neIds) {
            logger.info("DataCenterGrpWS addDevicesToLANDomain....  neId=" + neId);           
        }
        // Unlike getLANDomainMembers, a group that is not a LAN domain produces a -1 CallResultDO
        // here rather than an exception, with the status reason only logged.
        int status = NavigationUtil.getInstance().isLANDomain(dataCenterGroupId);
        if (status < 0) {
            String statusString = status == -1 ? "group does not exist" : (status == -2 ? "error" : "group type not qualified");
            logger.info("DataCenterGrpWS addDevicesToLANDomain, " + dataCenterGroupId + " isLANDomain false, status=" + status+":" + statusString);
            return new CallResultDO(-1 , "Group is not LAN Domain." );
        }
        logger.info("DataCenterGrpWS addDevicesToLANDomain, " + dataCenterGroupId + " isLANDomain true");
        
        // Ids with no matching device throw SanServiceException, and nothing is moved.
        List<String> idAttrList = findGroupMembersAttr(neIds);
        
        // Each device moves from the group recorded in its attribute string into
        // dataCenterGroupId.
        CallResultDO result = DbAdminWS.moveLANGroupMemberGen(idAttrList.toArray(new String[0]), dataCenterGroupId);
        if (result.getResultStatus() != 0 ) {
            logger.warn("DataCenterGrpWS addDevicesToLANDomain move members failed: " + result.getResultStatus());
            return new CallResultDO(-1, "DataCenterGrpWS addDevicesToLANDomain Failed: move members failed, " + result.getResultMessage());
        } else {
            try {
                // The notice carries the requested lanswitch_classid values from neIds, not the
                // member database ids.
                long[] objs = new long[neIds.length];
                int i = 0;
                for (Long member : neIds) {
                    objs[i++] = member;
                    logger.info("DataCenterGrpWS addDevicesToLANDomain, notifyMemberAddedToGroup()... aneId="  + member);
                }
                String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
                logger.info("DataCenterGrpWS addDevicesToLANDomain, notifyMemberAddedToGroup()... dcnmUser=" + dcnmUser);
                LanWSDelegator.getInstance().notifyMemberAddedToGroup(dcnmUser, dataCenterGroupId, objs);         
            } catch (Exception ex) {
                logger.warn("DataCenterGrpWS addDevicesToLANDomain, notifyMemberAddedToGroup ex=" + ex);
                
            }
            
        }
        
        logger.info("DataCenterGrpWS addDevicesToLANDomain, DONE");
        return result;
    }

    
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.jaxws.san.ep.DataCenterGrpSEI#removeDevicesFromLANDomain()
     * remove Nodes/Devices from Lan Domain, move members to the default LAN, notify DCNM
     */
    @Override
    @WebMethod
    public CallResultDO removeDevicesFromLANDomain(Long dataCenterGroupId, Long[] neIds)
            throws SanServiceException {
        logger.info("DataCenterGrpWS removeDevicesFromLANDomain....  groupDbId=" + dataCenterGroupId);
        // The source group in each attribute comes from the database, not from dataCenterGroupId,
        // which is used here only in the notifications.
        List<String> idAttrList = findGroupMembersAttr(neIds);
        
        // Target group 2 is the same one deleteLANDomains moves members into.
        CallResultDO result = DbAdminWS.moveLANGroupMemberGen(idAttrList.toArray(new String[0]), 2);
        
        if (result.getResultStatus() != 0 ) {
            logger.warn("DataCenterGrpWS removeDevicesFromLANDomain move members failed: " + result.getResultStatus());
            return new CallResultDO(-1, "removeDevicesFromLANDomain Failed: move members failed, " + result.getResultMessage());
        } else {
            try {
                String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
                logger.info("DataCenterGrpWS removeDevicesFromLANDomain() notifyMemberRemovedFromGroup()... dcnmUser=" + dcnmUser);
                long[] objs = new long[neIds.length];
                int i = 0;
                for (Long member : neIds) {
                    objs[i++] = member;
                }
                logger.info("DataCenterGrpWS removeDevicesFromLANDomain() notifyMemberRemovedFromGroup() for group "+dataCenterGroupId);
                LanWSDelegator.getInstance().notifyMemberRemovedFromGroup(dcnmUser, dataCenterGroupId, objs);
                
                // After the removal notice, the group's type is read again, and if it no longer
                // reports 1, a group deletion notice is sent as well.
                if (DbAdminWS.getGroupType(dataCenterGroupId) != 1) {
                    logger.info("DataCenterGrpWS removeDevicesFromLANDomain(), not LAN_DOMAIN anymore... group="+dataCenterGroupId);
                    LanWSDelegator.getInstance().notifyDataCenterGroupDeletion(dcnmUser, new long[] {dataCenterGroupId});
                    
                    
                }
                   
                
            } catch (Exception ex) {
                logger.warn("DataCenterGrpWS removeDevicesFromLANDomain(), notifyMemberRemovedFromGroup() ex=" + ex);
            }
        }
        logger.info("DataCenterGrpWS removeDevicesFromLANDomain, DONE");
        return result;
    }
    
    
    
    /**
     * Prints the security manager's auth mode; for any non-null mode other than "local", it throws
     * and immediately catches an exception, so the stack trace is printed and main still returns
     * normally.
     */
    public static void main(String[] args) {
        String mode = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().getAuthMode();
        System.out.println(mode);
        if ((mode != null) && (!mode.equalsIgnoreCase("local"))) {
            try {
                throw new Exception("The security mode is not local");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    

    
}
