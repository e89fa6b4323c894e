/*
 * A SOAP endpoint for administration tasks: server services, navigation groups, performance
 * collection, file licences, users and roles, server properties, AAA test logins and event
 * suppressors. Most operations hand their arguments to a singleton handler. They either turn any
 * Throwable into a SanServiceException or report failure in a CallResultDO status. LAN group
 * changes are written through NavigationUtil first, and only then sent to the LAN server through
 * LanWSDelegator. A failed notification is only logged, so it never changes the returned status. A
 * few private helpers query the group tables directly over JDBC, using connections from
 * ConnectionManager that are closed in finally blocks.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.lan.ep.util.LanReferenceFactory;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.CollectionDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseCallResultDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseInfoFlexDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceDBDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceOidDO;
import com.cisco.dcbu.jaxws.san.wo.PerformancePolicyDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceThresholdDO;
import com.cisco.dcbu.jaxws.san.wo.SftpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchAssignedLicenseInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lan.webservice.client.LanWSDelegator;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.sm.common.dto.LicenseFileUsage;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.SnmpCommunityBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.config.BackUpConfiguration;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.licmgr.LicenseValidatorFlexnet;
import com.cisco.dcbu.sm.server.security.FMUserFailedAttempts;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.test.AuthTest;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;
import com.cisco.dcbu.sm.server.web.admin.AdminServiceHandler;
import com.cisco.dcbu.sm.server.web.admin.LogViewerHandler;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.sm.server.web.health.EventSummaryHandler;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.WebUtil;
import com.cisco.dcbu.sm.server.web.wrapper.CollectionFabrics;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Service implementations handling web service queries related to admin data.
 * 
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/DbAdminWSService", urlPattern = "/DbAdminWS")
@WebService(name = "DbAdminWS" , serviceName = "DbAdminService" , endpointInterface = "com.cisco.dcbu.jaxws.san.ep.DbAdminSEI")
@Stateless
public class DbAdminWS implements DbAdminSEI {
	/**
	 * One shared static logger for every operation, so all messages from this endpoint land under
	 * the same category whichever caller made the request.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");
	/**
	 * Opening of an IN-list query. findLanSwClassId compares its growing query against this
	 * constant's length to tell whether an id has been added yet. Its own literal must therefore
	 * keep exactly the same text as this constant.
	 */
	static final String _GetLanSwClassIdByEthIdSQL = "select ethsw.id, ethsw.lanswitch_classid from ETHSWITCH ethsw where ethsw.id in (";
	/**
	 * Both placeholders are bound to the same member id. Each row pairs a group that holds the
	 * member with the ETHSWITCH row of that same id, giving the group id and the switch's
	 * lanswitch_classid.
	 */
	static final String _GetGroupIdByMemDbId = "select nav.group_id, ethsw.lanswitch_classid from NAV_GROUP_MEMBER nav, ETHSWITCH ethsw where nav.mem_dbid = ? AND ethsw.id = ?";
	
    /**
     * Returns the admin services matching the given filter.
     * 
     * @param dbFilter object provided by calling handler.
     * @return DBEntryDO containing the server data.
     * @throws SanServiceException if the services cannot be retrieved.
     */
	@Override
	@WebMethod(operationName = "getServiceList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getServiceList(DbFilterDO dbFilter)
			throws SanServiceException {
		// Catching Throwable rather than Exception means even errors raised inside the handler
		// reach the SOAP client as a SanServiceException with the original kept as the cause.
		try {
			// get the filter and return all the services of the server.
			DBEntryDO serviceList = AdminServiceHandler.getInstance().getServiceList(dbFilter);
			return serviceList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getServiceList():", e);
	        throw new SanServiceException ("Cannot get all admin services", e);
		}
	}
	
    /**
     * Starts the given service on the given server.
     * Returns the service name if it was started.  Otherwise, it will throw exception.
     * 
     * @param dbFilter object provided by calling handler.
     * @return String containing the service name 
     * @throws SanServiceException if the server IP or service field is null or empty, or the service cannot be started.
     */
	@Override
	@WebMethod(operationName = "startAdminService")
	@WebResult(name = "result", partName = "result")
	public String startAdminService(DbFilterDO dbFilter, String serverIp, String service) throws SanServiceException {

		// The checks run in order, so a request missing both the IP and the service name gets the
		// IP message. The second test only adds the service-name condition.
		if (serverIp == null || serverIp.equals(""))
			throw new SanServiceException("Please provide server IP");

		if (serverIp == null || serverIp.equals("") || service == null || service.equals(""))
			throw new SanServiceException("Please provide service name");
		// get the filter, server ip and service name in order to start the service in the server.
		try {
			// The handler's work is done for its effect; the method echoes back the service name
			// exactly as the caller passed it.
			AdminServiceHandler.getInstance().startAdminService(dbFilter, serverIp, service);
			return service;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in startAdminService():", e);
			throw new SanServiceException("Cannot get all admin services", e);
		}
	}
	
	// ---- begin Group manager services -----
	@Override
	@WebMethod(operationName = "getLicensedLanSwitchesGroupsInfo")
	@WebResult(name = "result", partName = "result")
	public String getLicensedLanSwitchesGroupsInfo() throws SanServiceException {
		// Returns the licensed LAN switch group data as the string NavigationUtil builds; any
		// failure becomes a SanServiceException.
		try {
			return NavigationUtil.getInstance().getLicensedLanSwitchesGroupsInfo();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLicensedLanSwitchesGroupsInfo():", e);
	        throw new SanServiceException ("Cannot get licensed lan group navigation info", e);
		}
	}
	/**
	 * Returns every LAN group as a DBEntryDO table built by NavigationUtil; the warning text on
	 * failure names getGroupNavigation.
	 */
	@Override
	@WebMethod(operationName = "getAllLanGroups")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getAllLanGroups() throws SanServiceException {
		try {
			return NavigationUtil.getInstance().getAllLanGroups();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getGroupNavigation():", e);
	        throw new SanServiceException ("Cannot get group navigation info", e);
		}
	}
	
	/**
	 * Returns the full group tree XML and logs the whole XML at info level, so large trees produce
	 * large log entries.
	 */
	@Override
	@WebMethod(operationName = "getGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getGroupNavigation() throws SanServiceException {
		logger.info("DbAdminWS getGroupNavigation....");

		try {
			String navGroupXml = NavigationUtil.getInstance().getGroupsInfo();
			logger.info("DbAdminWS getGroupNavigation, navGroupXml=" + navGroupXml);
			logger.info("DbAdminWS getGroupNavigation DONE");
			return navGroupXml;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getGroupNavigation():", e);
	        throw new SanServiceException ("Cannot get group navigation info", e);
		}
	}

	/**
	 * Same flow as getGroupNavigation, but limited to the LAN group tree from
	 * NavigationUtil.getLanGroupsInfo.
	 */
	@Override
	@WebMethod(operationName = "getLanGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getLanGroupNavigation() throws SanServiceException {
		logger.info("DbAdminWS getLanGroupNavigation....");
		try {
			String navLanGroupXml = NavigationUtil.getInstance().getLanGroupsInfo();
			logger.info("DbAdminWS getLanGroupNavigation, navLanGroupXml=" + navLanGroupXml);
			logger.info("DbAdminWS getLanGroupNavigation DONE");
			return navLanGroupXml;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLanGroupNavigation():", e);
	        throw new SanServiceException ("Cannot get lan group navigation info", e);
		}
	}

	/**
	 * Same flow as getGroupNavigation, but limited to the SAN group tree from
	 * NavigationUtil.getSanGroupsInfo.
	 */
	@Override
	@WebMethod(operationName = "getSanGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getSanGroupNavigation() throws SanServiceException {
		logger.info("DbAdminWS getSanGroupNavigation....");
		try {
			String navSanGroupXml = NavigationUtil.getInstance().getSanGroupsInfo();
			logger.info("DbAdminWS getSanGroupNavigation, navSanGroupXml=" + navSanGroupXml);
			logger.info("DbAdminWS getSanGroupNavigation DONE");
			return navSanGroupXml;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getSanGroupNavigation():", e);
	        throw new SanServiceException ("Cannot get san group navigation info", e);
		}
	}

	@Override
	@WebMethod(operationName = "modifyGroupName")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyGroupName(long groupId, String newGroupName) throws SanServiceException {
		logger.warn("DbAdminWS modifyGroupName()...,  groupId/name=" + groupId + "/" + newGroupName);

		// Status codes from NavigationUtil.modifyGroupName: -1 means the group was not found and
		// -2 means the database write failed. Any other value is passed back with an empty
		// message.
		int status = 0; 
		String errMsg = "";
		try {
			status = NavigationUtil.getInstance().modifyGroupName(groupId, newGroupName);
			if (status == -1) {
				errMsg = "Group does not exists!";
			} else if (status == -2) {
				errMsg = "Failed to update to DB!";
			}
		} catch (Throwable e) {
			// A thrown error aborts the call with a fault before the LAN notification step, so the
			// LAN server is only told about renames that returned a status.
			logger.warn("DbAdminWS caught exception in modifyGroupName():", e);
			errMsg = e.getMessage();
	        throw new SanServiceException ("Cannot modify group name", e);
		}

		// notify LAN server if the group is a LAN group
		try {
			// Only a group whose stored type is 1 triggers a rename notice. getGroupType returns
			// -1 for a missing group or a query error, so those cases send nothing. Notification
			// errors are logged at both nesting levels and never alter the returned status.
			if (getGroupType(groupId) == 1) {
				try {
					String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
					logger.info("DbAdminWS modifyGroupName(), notifyDataCenterGroupDeletion()... dcnmUser="+dcnmUser);
					LanWSDelegator.getInstance().notifyGroupNameChanged(dcnmUser, groupId);
				} catch (Exception ex) {
					logger.warn("DbAdminWS modifyGroupName(), notifyGroupNameChanged() ex=" + ex);
				}
			}
		} catch (Exception ex) {
			logger.warn("DbAdminWS modifyGroupName() check groups if type LAN_DOMAIN, ex="+ex);
		}
		// The status from the rename, even -1 or -2, is returned after the notification step, so a
		// failed rename still reaches this line.
		return new CallResultDO(status, errMsg);
	}
	@Override
	@WebMethod(operationName = "updateGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO updateGroupNavigation(String updatedGroupNav) throws SanServiceException {
		int status = 0; 
		String errorMessage = "";
		try {
			// NavigationUtil.updateGroupInfo parses the XML and persists it. -1 marks malformed
			// XML and -2 a persistence failure.
			status = NavigationUtil.getInstance().updateGroupInfo(updatedGroupNav);
			if (status == -1) {
				errorMessage = "Failed to update, wrong xml format.";
			}
			if (status == -2) {
				errorMessage = "Failed to update, persistence failed.";
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getGroupNavigation():", e);
			// Unlike most operations here, an exception is not rethrown; it comes back as status
			// -3 with the exception message.
			return new CallResultDO(-3, e.getMessage());	        
		}
		return new CallResultDO(status, errorMessage);
	}

	@Override
	@WebMethod(operationName = "addGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addGroupNavigation(String newGroupNav) throws SanServiceException {
		// Calls the same updateGroupInfo as updateGroupNavigation, so adding and updating share
		// one path. The status codes and the -3 on exception match as well.
		int status = 0; 
		String errorMessage = "";
		try {
			status = NavigationUtil.getInstance().updateGroupInfo(newGroupNav);
			if (status == -1) {
				errorMessage = "Failed to update, wrong xml format.";
			}
			if (status == -2) {
				errorMessage = "Failed to update, persistence failed.";
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in addGroupNavigation():", e);
			return new CallResultDO(-3, e.getMessage());	        
		}
		return new CallResultDO(status, errorMessage);
	}

	@Override
	@WebMethod(operationName = "removeGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeGroupNavigation(String[] memDbidStrArr, String defGroupXml, String defLanGroupXml) throws SanServiceException {
		
		logger.warn("DbAdminWS removeGroupNavigation()...");
		// Ids collected here decide which LAN notifications are sent after the removal. Domain ids
		// come from entries of type 1, switch ids from entries of type 4.
		List<Long> lanDomainList = new ArrayList<Long>();
		List<Long> lanSwList = new ArrayList<Long>();
		// Stays null when there are no switch entries or the parent lookup fails. Either way the
		// member-removed and group-type passes below are skipped.
		HashMap<Long, List<Long>> parentGrpList = null;

		// each entry is "memberDbId:memberType"
		for (String memDbIdStr: memDbidStrArr) {
			// Each entry must be "memberDbId:memberType", for example "12:4" gives member 12 of
			// type 4. An entry without a colon or with non-numeric parts throws an unchecked
			// exception here, before anything is removed.
			long memDbId = Long.parseLong(memDbIdStr.split(":")[0]);
			int type = Integer.parseInt(memDbIdStr.split(":")[1]);

			// Only types 1 and 4 are tracked for notification. Entries of other types are still
			// passed whole to removeGroupAndMem, but the LAN server hears nothing about them.
			if (type == 1) {
				lanDomainList.add(memDbId);
				logger.info("DbAdminWS removeGroupNavigation() found GROUP_MEMBER_TYPE_LAN to remove: " + memDbId);
			} else if (type == 4) {
				lanSwList.add(memDbId);
				logger.info("DbAdminWS removeGroupNavigation() found GROUP_MEMBER_TYPE_LAN_SWITCH: " + memDbId);
			}
		}

		// Parent groups of the switch members are read before removeGroupAndMem runs, so the
		// lookup sees the memberships as they stand before the removal. A lookup failure is logged
		// and leaves parentGrpList null.
		if (lanSwList.size() > 0) {
			try {
				logger.info("DbAdminWS removeGroupNavigation() findGroupIdByMemDbId()....");
				parentGrpList = findGroupIdByMemDbId(lanSwList.toArray(new Long[0]));
			} catch (Exception ex) {
				logger.info("DbAdminWS removeGroupNavigation() failed to find parents for members, ex " + ex);
			}
		}
			
		int status = 0; 
		String errorMessage = "";
		try {
			// The original array and both default-group XML strings go to NavigationUtil
			// unchanged. A negative status gets a message. An exception returns -1 at once, with
			// no LAN notification at all.
			status = NavigationUtil.getInstance().removeGroupAndMem(memDbidStrArr, defGroupXml, defLanGroupXml);
			if (status < 0) {
				errorMessage = "Failed to remove group.";
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in removeGroupNavigation():", e);
			return new CallResultDO(-1, e.getMessage());	        
		}

		// notify LAN server
		logger.info("DbAdminWS removeGroupNavigation() found LAN Domains, going to check if notify LAN server");
		// The acting user's name is sent along with every LAN notification below.
		String dcnmUser = IdentityManager.getInstance().getCurrentUsername(); 

		List<Long> delGrpList = new ArrayList<Long>();
		if (lanSwList.size() > 0 && parentGrpList != null && parentGrpList.size() > 0) {
			logger.info("DbAdminWS removeGroupNavigation() found LAN sws, notifyMemberRemovedFromGroup()...");
			try {
				logger.info("DbAdminWS removeGroupNavigation() found LAN sws, notifyMemberRemovedFromGroup()... dcnmUser="+dcnmUser);

				// One notifyMemberRemovedFromGroup call per parent group. It carries that group's
				// lanswitch_classid values, not the ETHSWITCH ids. The whole loop shares one try,
				// so an exception for one group skips the notices for groups not yet visited.
				Iterator it = parentGrpList.keySet().iterator();
				while (it.hasNext()) {
					Long groupId = (Long) it.next();
					List<Long> members = parentGrpList.get(groupId);
					// Guards against a group with an empty member list, so the LAN server is never
					// called with an empty array.
					if (members.size() == 0)
						continue;
					
					Long parentDbId = groupId;
			        
					Long[] memberList = members.toArray(new Long[0]);
					// LanWSDelegator takes primitive longs, so the boxed ids are unboxed into a
					// new array of the same length.
					long[] objs = new long[memberList.length];
					int i = 0;
					for (Long lanSw: memberList) {
						objs[i++] = lanSw;
						logger.info("DbAdminWS removeGroupNavigation() found LAN sws, prepare notifyMemberRemovedFromGroup(), group/aneId" +parentDbId+"/"+lanSw);
					}

					logger.info("DbAdminWS removeGroupNavigation() found LAN sws, notifyMemberRemovedFromGroup() for group " + parentDbId);
					LanWSDelegator.getInstance().notifyMemberRemovedFromGroup(dcnmUser, parentDbId, objs);
				}
			} catch (Exception ex) {
				logger.warn("DbAdminWS removeGroupNavigation(), notifyMemberRemovedFromGroup() ex=" + ex);
			}


			// Second pass, run after the removal. Each parent group whose type now reads other
			// than 1 is queued for a deletion notice. A -1 from getGroupType, meaning missing or a
			// query error, also queues it.
			try {
				logger.info("DbAdminWS removeGroupNavigation() check groups if type not LAN_DOMAIN anymore... dcnmUser="+dcnmUser);

				Iterator it = parentGrpList.keySet().iterator();
				while (it.hasNext()) {
					Long parentDbId = (Long) it.next();
					if (getGroupType(parentDbId) != 1) {
						logger.info("DbAdminWS removeGroupNavigation(), not LAN_DOMAIN anymore... group="+parentDbId);
						delGrpList.add(parentDbId);
					}
				}
			} catch (Exception ex) {
				logger.warn("DbAdminWS removeGroupNavigation() check groups if type not LAN_DOMAIN anymore..., ex=" + ex);
			}
		}

	
		// A single deletion notice covers both explicitly removed domains and parents that lost
		// their LAN type. The ids from the webclient come first, then the rest. For example,
		// lanDomainList [5] and delGrpList [7, 9] give {5, 7, 9}; duplicates are not removed.
		if (lanDomainList.size() > 0 || delGrpList.size() > 0) {
			logger.info("DbAdminWS removeGroupNavigation() found LAN Domains to remove from DCNM-LAN, notifyDataCenterGroupDeletion()...");
			try {
				Long[] lanDomains = lanDomainList.toArray(new Long[0]);
				Long[] delGrps = delGrpList.toArray(new Long[0]);
				long[] objs = new long[lanDomains.length + delGrps.length];
				int i = 0;
				for (Long lanDomain: lanDomains) {
					objs[i++] = lanDomain;
					logger.info("DbAdminWS removeGroupNavigation(), need to remove group(removed from webclient)="+lanDomain);
				}

				for (Long lanDomain: delGrps) {
					objs[i++] = lanDomain;
					logger.info("DbAdminWS removeGroupNavigation(), need to remove group(not LAN Domain anymore)="+lanDomain);
				}

				logger.info("DbAdminWS removeGroupNavigation() found LAN Domains removed, notifyDataCenterGroupDeletion()... dcnmUser="+dcnmUser);
				LanWSDelegator.getInstance().notifyDataCenterGroupDeletion(dcnmUser, objs);
			} catch (Exception ex) {
				logger.warn("DbAdminWS removeGroupNavigation(), notifyDataCenterGroupDeletion() ex=" + ex);
			}
		}
		
		logger.warn("DbAdminWS removeGroupNavigation() DONE");
		// The status from removeGroupAndMem is returned whatever happened during notification.
		return new CallResultDO(status, errorMessage);
	}

	/**
	 * Find the parent group id(key) and neIds(values) for this group member eth dbIds
	 * @param memDbIds
	 * @return parent-group-id to member-neIds
	 * @throws Exception
	 */
	private HashMap<Long, List<Long>> findGroupIdByMemDbId(Long[] memDbIds) throws Exception {
		logger.info("DbAdminWS findGroupIdByMemDbId...");
		// Maps parent group id to the lanswitch_classid values of the given members in that group.
		// For example, members 10 and 11 both in group 3, with class ids 100 and 101, give {3:
		// [100, 101]}.
		HashMap<Long, List<Long>> groupMap = new HashMap<Long, List<Long>>();

		Connection con = null;
		PreparedStatement stat = null; 
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
		
			// Runs one query per member id, each with a newly prepared statement, because the SQL
			// binds a single id at a time.
			for (long memDbId: memDbIds) {
				stat = con.prepareStatement(_GetGroupIdByMemDbId);
				stat.setLong(1, memDbId);
				stat.setLong(2, memDbId);
				rs = stat.executeQuery();
	
				while (rs.next()) {
					// Column 1 is the parent group id and column 2 the switch's class id; both
					// come back as longs.
					Long parentGrpId = rs.getLong(1);
					Long neId = rs.getLong(2);

					// check group exist
					List<Long> memberList = groupMap.get(parentGrpId);
					// A class id of -1 is skipped and logged, so a group whose only member has -1
					// never gets a map entry. The member list is fetched before this check but
					// left unchanged.
					if (neId == -1) {
						logger.warn("DbAdminWS findGroupidByMemDbId find neId -1 for member/parent="+memDbId+"/"+rs.getLong(1));
						continue;
					}
					// First sighting of a group creates its list holding this id. Later rows for
					// the same group append to that list.
					if (memberList == null) {
						List<Long> members = new ArrayList<Long> (0);
						members.add(neId);
						logger.info("DbAdminWS findGroupidByMemDbId group="+rs.getLong(1));
						groupMap.put(parentGrpId, members); 
					} else { 
						// add neId to existing list
						memberList.add(neId);
					}
					logger.info("DbAdminWS findGroupidByMemDbId find member/neId/parent="+memDbId+"/"+rs.getLong(2)+"/"+rs.getLong(1));
				}
			} 
		} catch (Exception ex) {
			logger.warn("DbAdminWS findGroupidByMemDbId ex="+ex);
			// Any failure is logged and rethrown as is. The finally block still closes the last
			// result set, the last statement and the connection.
			throw ex;
		} finally { 
			if( rs != null ) 
				DbUtil.close(rs); 
			if( stat != null) 
				DbUtil.close( stat );
			if( con != null ) 
				DbUtil.close(con);
		}

		return groupMap;
	}

	/**
	 * Turns "memberDbId:groupId" entries into the lanswitch_classid values of those ETHSWITCH
	 * rows, in result-set order and leaving out any -1 values.
	 */
	private Long[] findLanSwClassId(String[] dbidStrArr) throws Exception {
        // parse out ethDbIds and orig grpDbIds
        long[] memDbids = new long[dbidStrArr.length];
		int i = 0;
        for (String memDbIdStr: dbidStrArr) {
            long memDbId = Long.parseLong(memDbIdStr.split(":")[0]);
            // The part after the colon is parsed only to check that it is numeric. A bad entry
            // throws NumberFormatException before a connection is opened, and that exception is
            // not wrapped by the SQLException handler below.
            Long.parseLong(memDbIdStr.split(":")[1]);
            memDbids[i++] = memDbId;
        }

    	Connection con = null;
		PreparedStatement stat = null;
        // Starts as a copy of _GetLanSwClassIdByEthIdSQL. The length comparisons below rely on the
        // two strings being identical.
        String query_statement = "select ethsw.id, ethsw.lanswitch_classid from ETHSWITCH ethsw where ethsw.id in (";
		ResultSet rs = null;

        List<Long> neIds = new ArrayList<Long>();

		try {
			con = ConnectionManager.getConnection();

            for (long lanObj: memDbids) {
                // A comma is added only once the query is longer than the bare prefix, so none
                // comes before the first id. For example, ids 4 and 9 give "... in (4,9)". The ids
                // are primitive longs, so only digits and minus signs are added.
                if (query_statement.length() > _GetLanSwClassIdByEthIdSQL.length()) {
                    query_statement += ",";
                }
                query_statement += lanObj;
                logger.info("DbAdminWS findLanSwClassId DB query, eth.id " + lanObj);
            }

            // With an empty input array the query stays at the bare prefix. Then no statement is
            // run and an empty array is returned.
            if (query_statement.length() > _GetLanSwClassIdByEthIdSQL.length()) {
                query_statement +=  ")";
                stat = con.prepareStatement(query_statement);
				logger.info("DbAdminWS findLanSwClassId statement=" + query_statement);
                rs = stat.executeQuery();
                while (rs.next()) {
                    long memDbid = rs.getLong(1);
                    long neId = rs.getLong(2);
                    // Switches whose class id is -1 are logged and left out of the result.
                    if (neId == -1) {
                        logger.warn("DbAdminWS findLanSwClassId: ethSwitch " + memDbid + " neId -1");
                        continue;
                    }
                    neIds.add(neId);
                    logger.info("DbAdminWS findLanSwClassId DB result -> neId/ethDbId=" + neId + '/' + memDbid);
                }
            }
		} catch (SQLException ex) {
			logger.warn("DbAdminWS findLanSwClassId SQLex="+ex.getMessage());
			throw new Exception("DbAdminWS findLanSwClassId Failed: "+ex.getMessage());
		} finally {
			
			DbUtil.close( rs );
			DbUtil.close( stat );
			DbUtil.close(con);
		}

        return neIds.toArray(new Long[0]);
    }


	/**
	 * Reads the type column of NAV_GROUPS for one group. It returns -1 when no row exists and also
	 * when any exception occurs, because that exception is logged at info level and swallowed.
	 * Callers therefore cannot tell a missing group from a database error.
	 */
	public static int getGroupType(long groupId) throws Exception {
		logger.info("DbAdminWS getGroupType... for group "+groupId);

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// -1 is the default for both the no-row and the error paths.
		int type = -1;
		try {
			con = ConnectionManager.getConnection();

			stmt = con.prepareStatement("select type from NAV_GROUPS nav where nav.id = ?");
			stmt.setLong(1, groupId);

			rs = stmt.executeQuery();

			if (rs.next()) {
				type = rs.getInt(1);
			}
		} catch (Exception ex) { 
			logger.info("DbAdminWS getGroupType... ex="+ex);
		} finally {
			if (rs != null) DbUtil.close( rs );
			if (stmt != null) DbUtil.close(stmt);
			if (con != null) DbUtil.close(con);
		}

		logger.info("DbAdminWS getGroupType... group/type="+groupId+'/'+type);
		return type;
	}

	/**
	 * Counts nav_group_member rows for the group. A count of zero gives true, but so does a
	 * missing result row or any swallowed exception, since isEmpty starts as true.
	 */
	private boolean isGroupEmpty(long newGroupId) throws Exception {
		logger.info("DbAdminWS isGroupEmpty...");

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		boolean isEmpty = true;

		try {
			con = ConnectionManager.getConnection();

			stmt = con.prepareStatement("select count(*) from nav_group_member where group_id = ?");
			stmt.setLong(1, newGroupId);

			rs = stmt.executeQuery();

			if (rs.next()) {
				int cnt = rs.getInt(1);
				isEmpty = cnt == 0 ? true : false;
			}
		} catch (Exception ex) { 
			logger.info("DbAdminWS isGroupEmpty... ex="+ex);
		} finally {
			if (rs != null) DbUtil.close( rs );
			if (stmt != null) DbUtil.close(stmt);
			if (con != null) DbUtil.close(con);
		}

		logger.info("DbAdminWS isGroupEmpty... isEmpty="+isEmpty);
		return isEmpty;
	}

    @Override
    @WebMethod(operationName = "moveLANGroupMember")
    @WebResult(name = "result", partName = "result")
    public CallResultDO moveLANGroupMember(String[] dbidStrArr, long newParentDbId) throws SanServiceException {
		logger.info("DbAdminWS moveLANGroupMember...");
		// Emptiness is read before the move, because afterwards the group would hold the moved
		// members. The empty catch keeps the default of true, which leads to the group-creation
		// notice.
		boolean isGroupEmpty = true;
		try {
			isGroupEmpty = isGroupEmpty(newParentDbId);
		} catch (Exception ex) {
		}

		// The database work is done by the static moveLANGroupMemberGen. A non-zero status returns
		// at once, so the LAN server is only notified about moves that succeeded.
		CallResultDO result = moveLANGroupMemberGen(dbidStrArr, newParentDbId);
		if (result.getResultStatus() != 0) {
			logger.warn("DbAdminWS moveLANGroupMember, members not moved to group " + newParentDbId + ", LAN server not notified");
			return result;
		}

		logger.info("DbAdminWS moveLANGroupMember DONE with moveLANGroupMembers, going to find aneId to notify LAN server");
        // notify LAN DCNM server
		String dcnmUser = IdentityManager.getInstance().getCurrentUsername(); 
		// A group that was empty before the move is announced with notifyDataCenterGroupCreation
		// for that group alone. A group that already had members instead gets
		// notifyMemberAddedToGroup with the class ids of the moved switches.
		if (isGroupEmpty) {
			try {
				logger.info("DbAdminWS moveLANGroupMember(), first becomes LAN Domain, notifyDataCenterGroupCreation()... dcnmUser="+dcnmUser);
				LanWSDelegator.getInstance().notifyDataCenterGroupCreation(dcnmUser, new long[]{newParentDbId});
			} catch (Exception ex) {
				logger.warn("DbAdminWS moveLANGroupMember, notifyDataCenterGroupCreation failed: " + ex);
			}
		} else {

			try {
				// Class ids are looked up from the same "memberDbId:groupId" strings. Switches
				// with class id -1 are already left out, and if none remain no notice is sent.
				Long[] aneIds = findLanSwClassId(dbidStrArr);

				logger.info("DbAdminWS moveLANGroupMember DONE with moveLANGroupMembers, aneIds length=" + aneIds.length);
				if (aneIds.length > 0) {
					logger.info("DbAdminWS moveLANGroupMember DONE with moveLANGroupMembers, going to notify LAN server");
					long[] objs = new long[aneIds.length];
					int i = 0;
					for (Long aneId: aneIds)
						objs[i++] = aneId;

					logger.info("DbAdminWS moveLANGroupMember, notifyMemberAddedToGroup()... dcnmUser=" + dcnmUser);
					LanWSDelegator.getInstance().notifyMemberAddedToGroup(dcnmUser, newParentDbId, objs);
				}
			} catch (Exception ex) {
				// Notification failures are only logged; the successful move result is still
				// returned.
				logger.warn("DbAdmin WS"+"moveLANGroupMember, notifyMemberAddedToGroup ex=" + ex);
			}
		}
		logger.info("DbAdminWS moveLANGroupMember DONE");
		return result;

	}

    /**
     * Moves LAN members into a group and marks the group as type 1. The steps are: check the
     * target, set its type, move the members, then reset the types of the groups the members came
     * from. Each failed step returns status -1 with a message and stops the sequence.
     */
    public static CallResultDO moveLANGroupMemberGen(String[] dbidStrArr, long newParentDbId) throws SanServiceException {
		logger.info("DbAdminWS moveLANGroupMemberGen... newParentDbId=" + newParentDbId);
		int status = 0; 
		try {
			long[] memDbids = new long[dbidStrArr.length];
			List<Long> origGroupList = new ArrayList<Long>();
			int i = 0;
			for (String memDbIdStr: dbidStrArr) {
				// Entries are "memberDbId:originalGroupId". For example, ["10:5", "11:5", "12:2"]
				// gives member ids {10, 11, 12} and origGroupList [5].
				long memDbId = Long.parseLong(memDbIdStr.split(":")[0]);
				long origGrpId = Long.parseLong(memDbIdStr.split(":")[1]);
				logger.info("DbAdminWS moveLANGroupMemberGen... memDbId/origGrpId="+memDbId+'/'+origGrpId);
				memDbids[i++] = memDbId;
				// add orig group id 
				if (origGrpId != -1L && origGrpId != 2L && origGrpId != 1L) {
					// Original group ids -1, 1 and 2 are never collected. indexOf keeps the list
					// free of duplicates, so each original group is reset once.
					if (origGroupList.indexOf(origGrpId) == -1) {
						origGroupList.add(origGrpId);
						logger.info("DbAdminWS moveLANGroupMemberGen... add group "+origGrpId+" to origGroupList[]");
					}
				}
			}

			// check if new group is lan domain group
			status = NavigationUtil.getInstance().isLANDomain(newParentDbId);
			logger.info("DbAdminWS moveLANGroupMemberGen, new group " + newParentDbId + " isLANDomain ? " + status);
			// isLANDomain returns -1 when the target group does not exist and another negative
			// value when it cannot take LAN members. Any value of zero or more lets the move
			// continue.
			if (status == -1) {
				logger.warn("DbAdminWS group does not exist in moveLANGroupMember():" + newParentDbId +" status="+status);
				return new CallResultDO(-1, "Failed to assign LAN member, group not available");
			} else if (status < 0) {
				logger.warn("DbAdminWS moveLANGroupMember(), group is not LAN domain:" + newParentDbId +" status="+status);
				return new CallResultDO(-1, "Failed to assign LAN member, group is not LAN domain");
			}

			// change new group type to LAN group
			status = NavigationUtil.getInstance().modifyGroupType(newParentDbId, 1);
			logger.info("DbAdminWS moveLANGroupMemberGen, modifyGroupType for new group " + newParentDbId + " to WebConst.GROUP_MEMBER_TYPE_LAN, status="+status);
			// The target group's type is set to 1 before any member is moved. If this step fails,
			// no membership has changed.
			if (status == -1) {
				logger.warn("DbAdminWS group does not exist in moveLANGroupMember():" + newParentDbId +" status="+status);
				return new CallResultDO(-1, "Failed to assign LAN member, group not available");
			} else if (status < 0) {
				logger.warn("DbAdminWS moveLANGroupMember(), Failed to assign LAN member:" + newParentDbId +" status="+status);
				return new CallResultDO(-1, "Failed to assign LAN member");
			}

			status = NavigationUtil.getInstance().moveGroupMember(memDbids, newParentDbId);
			logger.info("DbAdminWS moveLANGroupMemberGen, moveGroupMember for memDbids[] to group " + newParentDbId + ", status=" + status);
			// Any negative status from moveGroupMember stops the call before the original groups
			// are touched.
			if (status < 0) {
				logger.warn("DbAdminWS moveLANGroupMember(), Failed to move group member:" + newParentDbId +" status="+status);
				return new CallResultDO(-1, "Failed to assign LAN member");
			}

			logger.info("DbAdminWS moveLANGroupMemberGen, resetGroupType origGrpId from origGroupList[], calling NavigationUtil.resetGroupType...");
			// reset orig group type
			for (Long origGrpId: origGroupList) {
				// Each distinct original group is reset after the move. The return value of
				// resetGroupType is not checked.
				NavigationUtil.getInstance().resetGroupType(origGrpId);
				logger.info("DbAdminWS moveLANGroupMemberGen, done resetGroupType origGrpId " + origGrpId);
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in moveLANGroupMember():", e);
			return new CallResultDO(-1, e.getMessage());	        
		}

		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "moveGroupMember")
	@WebResult(name = "result", partName = "result")
	public CallResultDO moveGroupMember(long[] memDbids, long newParentDbId) throws SanServiceException {

		logger.info("DbAdminWS moveGroupMember, newParentDbId="+newParentDbId);
		for (long memDbid : memDbids)
			logger.info("DbAdminWS moveGroupMember, memDbid="+memDbid);

		int status = 0; 
		String errorMessage = "";
		try {
			// A negative status gets a generic message; an exception becomes status -1 with the
			// exception message.
			status = NavigationUtil.getInstance().moveGroupMember(memDbids, newParentDbId);
			logger.info("DbAdminWS moveGroupMember, NavigationUtil.moveGroupMember status="+status);
			if (status < 0) {
				errorMessage = "Failed to move group member.";
			} 
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in moveGroupMember():", e);
			return new CallResultDO(-1, e.getMessage());	        
		}
		logger.info("DbAdminWS moveGroupMember DONE");
		return new CallResultDO(status, errorMessage);
	}

	@Override
	@WebMethod(operationName = "addNavGroup")
	@WebResult(name = "result", partName = "result")
	public long addNavGroup(long parentGroupId, String groupName) throws SanServiceException {

		logger.info("DbAdminWS addNavGroup..., groupName="+groupName);
		// -1 is what the caller gets on any failure, because the exception is logged and
		// swallowed, never rethrown.
		long newGroupDbid = -1L;
		try {
			newGroupDbid = NavigationUtil.getInstance().addGroup (parentGroupId, groupName);

			logger.info("DbAdminWS addNavGroup DONE addGroup, going to notify LAN server");
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in addNavGroup():", e);
			
		}

		logger.info("DbAdminWS addNavGroup DONE");
		return newGroupDbid;
	}

	// ---- end Group manager services -----

	/**
     * Stops the given service on the given server.
     * Returns the service name if it was stopped.  Otherwise, it will throw exception.
     * 
     * @param dbFilter object provided by calling handler.
     * @return String containing the service name 
     * @throws SanServiceException if the server IP or service field is null or empty, or the service cannot be stopped.
     */
	@Override
	@WebMethod(operationName = "stopAdminService")
	@WebResult(name = "result", partName = "result")
	public String stopAdminService(DbFilterDO dbFilter, String serverIp, String service) throws SanServiceException {

		// Same order of input checks as startAdminService, so a missing IP is reported ahead of a
		// missing service name.
		if (serverIp == null || serverIp.equals(""))
			throw new SanServiceException("Please provide server IP");
		if (serverIp == null || serverIp.equals("") || service == null || service.equals(""))
			throw new SanServiceException("Please provide service name");
		// get the filter, server ip and service name in order to stop the service in the server.
		try {
			AdminServiceHandler.getInstance().stopAdminService(dbFilter, serverIp, service);
			return service;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in stopAdminService():", e);
			throw new SanServiceException("Cannot get all admin services", e);
		}
	}
	
	 /**
     * Retrieves the log table of contents for the given name.
     * If any exception occurs, it will throw an SanServiceException.
     * 
     * @param dbFilter object provided by calling handler.
     * @return String containing the log table of contents
     */
	@Override
	@WebMethod(operationName = "getLogTOC")
	@WebResult(name = "result", partName = "result")
	public String getLogTOC(DbFilterDO dbFilter, String name, String device,
			String file, String type) throws SanServiceException {

		try {
			// The table of contents is looked up by the name argument alone.
			return LogViewerHandler.getInstance().getTOC(name);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLogTOC():", e);
			throw new SanServiceException("Cannot get log TOC", e);
		}
	}
	

    /**
     * Retrieves the performance collections.
     * 
     * @return CollectionDO[] containing the collection data.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getCollections")
	@WebResult(name = "result", partName = "result")
	public CollectionDO[] getCollections() throws SanServiceException {

		try {
			CollectionDO[] cols = PerformanceHandler.getInstance().getCollections();
			// A null from the handler becomes an empty array, so the SOAP result is never null.
			if( cols != null) {
				return cols;
			} else {
				return new CollectionDO[0];
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getCollectionsDoc():", e);
			throw new SanServiceException("Cannot get collections", e);
		}
	}

    /**
     * Retrieves the performance collection policies.
     * 
     * @return PerformancePolicyDO containing the policy data.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getCollectionPolicies")
	@WebResult(name = "result", partName = "result")
	public PerformancePolicyDO getCollectionPolicies() throws SanServiceException {

		try {
			return PerformanceHandler.getInstance().getCollectionPolicies();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getCollectionPolicies():", e);
			throw new SanServiceException("Cannot get collection policies", e);
		}
	}
	
    /**
     * Set threshold polices.
     * @return boolean. True means need re-start PM, otherwise not.
     */
	@Override
	@WebMethod(operationName = "setThresholdPolicies")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean setThresholdPolicies(@WebParam(name = "autoCollect", partName = "autoCollect") boolean autoCollect,
								     @WebParam(name = "interpolateMissingStats", partName = "interpolateMissingStats") boolean interpolate) throws SanServiceException {
		// The returned flag comes from PerformanceHandler: true means the performance monitor
		// needs a restart before the new threshold settings take effect.
		boolean pmRequiredRestart = false;
		try {
			pmRequiredRestart = PerformanceHandler.getInstance().setThresholdPolicies(autoCollect, interpolate);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in setThresholdPolicies():", e);
			throw new SanServiceException("Cannot set threshold policies", e);
		}
		return pmRequiredRestart;
	}

	@Override
	@WebMethod(operationName = "setAllPMPolicies")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean setAllPMPolicies(@WebParam(name = "pmPolicy", partName = "pmPolicy") PerformancePolicyDO pmPolicy)
			throws SanServiceException {
		// Writes the whole policy object through the handler and passes back its restart flag;
		// failures use the same message as setThresholdPolicies.
		boolean pmRequiredRestart = false;
		try {
			pmRequiredRestart = PerformanceHandler.getInstance().setAllPMPolicies(pmPolicy);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in setThresholdPolicies():", e);
			throw new SanServiceException("Cannot set threshold policies", e);
		}
		return pmRequiredRestart;
	}

    /**
     * Turns collection on/off for the given SAN switches and LAN switch id lists.
     * @return boolean. True means need re-start PM, otherwise not.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "updatePMCollection")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean updatePMCollection(@WebParam(name = "sanSwitchList", partName = "sanSwitchList") CollectionDO[] sanSWList,
								   @WebParam(name = "collectLanSwitchIdList", partName = "collectLanSwitchIdList") String collectLanSWIdList,
								   @WebParam(name = "unCollectLanSwitchIdList", partName = "unCollectLanSwitchIdList") String unCollectLanSWIdList)throws SanServiceException {

		try {
			// The two LAN id lists are passed as strings in the form the caller sent them; parsing
			// them is left to PerformanceHandler.
			boolean pmRequiredRestart = PerformanceHandler.getInstance().updatePMCollection(sanSWList, collectLanSWIdList, unCollectLanSWIdList);
			return pmRequiredRestart;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in updatePMLanCollection():", e);
			throw new SanServiceException("Cannot update PM Collection", e);
		}
	}

	@Override
	@WebMethod(operationName = "getMonitoredEthSw")
	@WebResult(name = "lanCdpKeys", partName = "lanCdpKeys")
	public KeyValueDO[] getMonitoredEthSw(String[] tasks) throws SanServiceException {
		logger.info("getMonitoredEthSw ....");

		try {
			// A null or empty task array gives an empty result without calling the handler.
			if (tasks == null || tasks.length == 0) {
				return new KeyValueDO[0];
			}
			List<KeyValueDO> monitorEthSwList = new ArrayList<KeyValueDO>();

			for (String taskIdString: tasks)
			{
				logger.info("getMonitoredEthSw,  check taskId = " +taskIdString);
				// Each task string must be a decimal id. A non-numeric one throws
				// NumberFormatException, which the outer catch turns into a SanServiceException.
				long cdpSeedDbId = Long.parseLong(taskIdString);
				
				List<KeyValueDO> monitoredEthSws = PerformanceHandler.getInstance().getMonitoredEthSw(cdpSeedDbId);
				// Results are joined in task order; a switch reached from two tasks appears twice.
				monitorEthSwList.addAll(monitoredEthSws);
				
			}
			if ( monitorEthSwList.size() == 0 )
			{
				return new KeyValueDO[0];
			}
			
			// Copies the list into an array of exactly its size.
			KeyValueDO[] ret = new KeyValueDO[monitorEthSwList.size()] ;
			for( int i=0; i < ret.length; i++) 
			{
				ret[i] = monitorEthSwList.get(i);
			}
			return ret;
		
			} catch (Throwable e) {
				logger.warn("DbAdminWS caught exception in getMonitoredEthSw():", e);
				throw new SanServiceException("Cannot get collectible ethSwitch", e);
			}
	
	}
	
    /**
     * Retrieves the collectible fabrics.
     * 
     * @return FabricKeyDO[] containing the collectible data.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getNotMonitoredFabrics")
	@WebResult(name = "fabricKeys", partName = "fabricKeys")
	public FabricKeyDO[] getNotMonitoredFabrics() throws SanServiceException {

		try {
			// Uses the handler's collectible fabrics, which are the ones not yet monitored. A null
			// list gives an empty array.
			List<CollectionFabrics> fabs = PerformanceHandler.getInstance().getCollectibleFabrics();
			if( fabs == null) 
				return new FabricKeyDO[0];

			// Each fabric becomes a FabricKeyDO built from its fabric id and name, in list order.
			FabricKeyDO[] ret = new FabricKeyDO[fabs.size()] ;
			for( int i=0; i < ret.length; i++) {
				CollectionFabrics fab = fabs.get(i);
				FabricKeyDO dto = new FabricKeyDO(fab.getFid(), fab.getName());
				ret[i] = dto;
			}
			return ret;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getCollectibleFabrics():", e);
			throw new SanServiceException("Cannot get collectible fabrics", e);
		}
	}
	
    /**
     * Retrieves the collected fabrics.
     * 
     * @return FabricKeyDO[] containing the collected data.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getMonitoredFabrics")
	@WebResult(name = "fabricKeys", partName = "fabricKeys")
	public FabricKeyDO[] getMonitoredFabrics() throws SanServiceException {

		try {
			// Same conversion as getNotMonitoredFabrics, applied to the fabrics already collected.
			List<CollectionFabrics> fabs = PerformanceHandler.getInstance().getCollectedFabrics();
			if( fabs == null) 
				return new FabricKeyDO[0];

			FabricKeyDO[] ret = new FabricKeyDO[fabs.size()] ;
			for( int i=0; i < ret.length; i++) {
				CollectionFabrics fab = fabs.get(i);
				FabricKeyDO dto = new FabricKeyDO(fab.getFid(), fab.getName());
				ret[i] = dto;
			}
			return ret;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getCollectedFabrics():", e);
			throw new SanServiceException("Cannot get collected fabrics", e);
		}
	}

    /**
     * Removes the collections of the given fabrics.
     *
     * @param keys - fabric keys of the collections to remove.
     * @return true if the PM needs a restart.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "removeCollections")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean removeCollections(@WebParam(name = "fabricKeys", partName = "fabricKeys") FabricKeyDO[] keys) throws SanServiceException {

		try {
			// The returned flag tells the caller whether the performance monitor needs a restart.
			boolean pmRequiredRestart = PerformanceHandler.getInstance().removeCollections(keys);
			return pmRequiredRestart;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in removeCollections():", e);
			throw new SanServiceException("Cannot set remove collections", e);
		}
	}

    /**
     * Adds a collection.
     * @return true if the PM needs a restart.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "addCollection")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean addCollection(@WebParam(name = "policy", partName = "policy") CollectionDO item) throws SanServiceException {
		try {
			// Adds one collection item and passes back the handler's restart flag.
			boolean pmRequiredRestart =  PerformanceHandler.getInstance().addCollection(item);
			return pmRequiredRestart;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in addCollection():", e);
			throw new SanServiceException("Cannot add collection policy", e);
		}
	}

    /**
     * Checkout eval license for switches using the given SNMPv3 credential.
     *
     * @param fpk - fabric key.
     * @throws InvalidCredentialException if the credential is not SNMPv3.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "checkoutEvalLicense")
	@WebResult(name = "result", partName = "result")
	public void checkoutEvalLicense(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fpk,
			@WebParam(name = "snmpV3User", partName = "snmpV3User") SnmpCredentialDO cred) throws InvalidCredentialException, SanServiceException {

		// Only SNMPv3 credentials are accepted. The check is outside the try, so a null credential
		// throws NullPointerException rather than SanServiceException.
		if (!cred.isV3())
			throw new InvalidCredentialException ("Credential must be SNMPv3 credential.");
		try {
			// The fabric key and credential are converted to their domain forms before the handler
			// checks out the licences.
			PerformanceHandler.getInstance().checkoutEvalLicSwitches(fpk.toDomain(), cred.toUserOpt());
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in checkoutEvalLicense():", e);
			throw new SanServiceException ("Cannot check out eval license", e);
		}
	}

	/*
	 * Gets the list of switches in a fabric that still do not have an evaluation license checked out.
	 * @param -fpk Fabric to search.
	 * @return - List of switches needing evaluation licenses.
	 * @throws - SanServiceException if some error occurs.
	 */
	@Override
	@WebMethod(operationName = "getEvalLicenseNotCheckedoutSwitches")
	@WebResult(name = "result", partName = "result")
	public SwitchDO[] getEvalLicenseNotCheckedoutSwitches(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fpk) throws SanServiceException {

		try {
			// Each SwitchBase from the handler is wrapped in a SwitchDO, keeping the handler's
			// order.
			List<SwitchBase> switches = PerformanceHandler.getInstance().getAllFMEvalNotCheckedoutSwitches(fpk.toDomain());
			SwitchDO[] ret = new SwitchDO[switches.size()] ;
			for( int i=0; i < ret.length; i++) {

				SwitchDO dto = new SwitchDO (switches.get(i));
				ret[i] = dto;
			}
			return ret;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getEvalLicenseNotCheckedoutSwitches():", e);
			throw new SanServiceException("Cannot get eval-license-not-checked out switches", e);
		}
	}
	  

	/*
	 * Get one list of all flex license files that are currently installed,
	 * with their SAN and LAN usage counts.
	 * @return  List of flex license files.
	 * @throws SanServiceException if error enumerating list of license files.
	 */
	@Override
	@WebMethod(operationName = "getLicenseFileUsage")
	@WebResult(name = "result", partName = "result")
	public LicenseInfoFlexDO[] getLicenseFileUsage() throws SanServiceException  {

		try {
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			// The licence file list and the usage map come from the same FMServerRif. Usage is
			// looked up by each file's signature.
			List<LicenseInfoFlex> licenseFiles = fmServerRif.getFileLicenseInfo();
			Map<String, LicenseFileUsage> licUsageMap = fmServerRif.getFileLicenseUsageInfo();
 
			// convert to LicenseInfoFlexDO
			LicenseInfoFlexDO[] ret = new LicenseInfoFlexDO[licenseFiles.size()] ;
			for( int i=0; i < ret.length; i++) {
				LicenseInfoFlexDO dto = new LicenseInfoFlexDO(licenseFiles.get(i));
				
				// update and set in DTO the number of used licenses
				LicenseFileUsage usage = licUsageMap.get(dto.getSignature());

				// -1 is the value reported for a product type the file does not cover, or for a
				// file with no usage entry.
				dto.setSanUsageCount(-1);
				dto.setLanUsageCount(-1);

				if (usage != null) {
					List<Integer> licProductTypes = usage.getProductTypes();
					// Product type 1 fills the SAN count and 2 the LAN count. A file covering both
					// gets both. For example, types [1] with 4 SAN switches in use give SAN 4 and
					// LAN -1.
					if (licProductTypes.contains(1)) {
						dto.setSanUsageCount(usage.getUsedSanCount());
					}
					if (licProductTypes.contains(2)) {
						dto.setLanUsageCount(usage.getUsedLanCount());
					}
				}
				
				ret[i] = dto;
			}
			return ret;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLicenseFileUsage():", e);
			throw new SanServiceException ("Cannot get file license info.", e);
		}
	}

    @Override
    @WebMethod(operationName = "printLicenseFileUsage")
    @WebResult(name = "result", partName = "result")
    public String printLicenseFileUsage(String title, String[] columnHeader, LicenseInfoFlexDO[] licInfo)throws SanServiceException{

    	// No try block here, so any exception from the report generator reaches the SOAP layer as
    	// thrown rather than as SanServiceException.
    	return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, Arrays.asList(licInfo));
    }
    
	@Override
	@WebMethod(operationName = "exportLicenseFileUsage")
	@WebResult(name = "result", partName = "result")
	public String exportLicenseFileUsage(String title, String[] columnHeader, LicenseInfoFlexDO[] licInfo)throws SanServiceException {
		
		// Same as printLicenseFileUsage, but produces the spreadsheet form of the report.
		return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, Arrays.asList(licInfo));
	}

	@Override
	@WebMethod(operationName = "getLicenseUsageSummary")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLicenseUsageSummary() throws SanServiceException{
		try {
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			List<LicenseInfoFlex> licenseFiles = fmServerRif.getFileLicenseInfo();
			Map<String, LicenseFileUsage> licUsageMap = fmServerRif.getFileLicenseUsageInfo();

			// The unlicensed counters cover switches that can be licensed but are not. The
			// "needed" counters are filled in the second pass, when installed capacity runs out.
			int unLicensedSanCount = 0;
			int sanSwitchCount = 0;
			int sanSwitchLicenseNeeded = 0;
			int unLicensedLanCount = 0;
			int lanSwitchCount = 0;
			int lanSwitchLicenseNeeded = 0;

			List<SwitchAssignedLicenseInfo> licenseAssigment = fmServerRif.getLicenseInfoSwitchAssignment();

			// get count of un-licensed switches
			for (Iterator<SwitchAssignedLicenseInfo> it = licenseAssigment.iterator(); it.hasNext(); ) {
				// First pass over the assignments: product type 1 counts as SAN and 2 as LAN, and
				// other types are ignored. A switch counts as unlicensed only if it is licensable
				// and not yet licensed.
				SwitchAssignedLicenseInfo next = it.next();
				if (next.getProductType() == 1) {
					sanSwitchCount++;
					
					if ( !next.isLicensed() && next.isLicenseable() ){
						unLicensedSanCount++;
					}
				} else if (next.getProductType() == 2){
					lanSwitchCount++;
					if ( !next.isLicensed() && next.isLicenseable()){
						unLicensedLanCount++;
					}
				}
			}
			
			
			DBEntryDO summaryList = new DBEntryDO();
			// The column order here must match the order of values in the two row arrays built at
			// the end.
			summaryList.setColumn(new String[] {"licenseType",  "licenseCount" ,"usedCount" ,"freeCount", "unLicensedCount","totalSwitchCount","neededLicenseCount"} );

			// Exactly two rows: index 0 for SAN and index 1 for LAN.
			DBRowDO[] rlist = new DBRowDO[2];
			
			int lanUsage = 0;
			int sanUsage = 0;
			
			int lanDeviceCount = 0;
			int sanDeviceCount = 0;
			
			// the items used to figure out if we have enough lic files to cover
			// the switches
			
			
			// a map of the PID and the count of that PID is in all the installed PERMANENT licenses.
			Map<String, Integer> permanantSanPerPid= new HashMap<String, Integer>();
			// Both maps hold the remaining permanent capacity for each PID string. The second pass
			// counts them down one matched switch at a time.
			Map<String, Integer> permanantLanPerPid= new HashMap<String, Integer>();
			
			for(int i=0; i < licenseFiles.size(); i++) {
				LicenseInfoFlex next = licenseFiles.get(i);
				// A file with no usage entry is skipped entirely: it adds nothing to the usage
				// totals, the device totals or the PID capacity.
				LicenseFileUsage usage = licUsageMap.get(next.getSignature());
				
				if ( usage != null) {
					
					List<Integer> licProductTypes = usage.getProductTypes();
					// Used counts are summed over all files, evaluation files included.
					sanUsage += usage.getUsedSanCount();
					lanUsage += usage.getUsedLanCount();
					
					// we only want to count the license in the PID count map IF it is NOT an eval license
					if ( !next.isEval() ){					
						// the request count must include ALL of the
						// PIDs of the same type for installed PERMANENT files.
						String pid = next.getPidDeviceStr();

						// Only non-evaluation files add capacity to a PID. A file covering both
						// product types adds its full device count to both maps. For example, a
						// 20-device file for PID P covering types 1 and 2 adds 20 under P in each
						// map.
						if (licProductTypes.contains(1)){
							Integer sanPermCountPerPid = permanantSanPerPid.get(pid);
							if (sanPermCountPerPid == null){
								sanPermCountPerPid = 0;
							}
							sanPermCountPerPid = sanPermCountPerPid + next.getDeviceCount();
							permanantSanPerPid.put(pid, sanPermCountPerPid);
						}
						if (licProductTypes.contains(2)){
							Integer lanPermCountPerPid = permanantLanPerPid.get(pid);
							if (lanPermCountPerPid == null){
								lanPermCountPerPid = 0;
							}
							lanPermCountPerPid = lanPermCountPerPid + next.getDeviceCount();
							permanantLanPerPid.put(pid, lanPermCountPerPid);
						}
					}
					
					// for totals, we have to include ALL types of install licenses
					if (licProductTypes.contains(1)){		
						// Device totals include evaluation files, unlike the PID maps, so the free
						// column can exceed the permanent capacity.
						sanDeviceCount += next.getDeviceCount();

					}
					if (licProductTypes.contains(2)){
						lanDeviceCount += next.getDeviceCount();
					}
					
					

				}
			}
			
			// we keep track of chassis keys we have counted
			// so that we don't try to count LAN switches more than once.
			ArrayList<String> chassisKeysAlreadyCounted = new ArrayList<String>();
			
			// go through and check to see if we have used ALL the permanent and are now needing 
			// an eval license for this switch.
			for (Iterator<SwitchAssignedLicenseInfo> it = licenseAssigment.iterator(); it.hasNext(); ) {
				// Second pass. Each licensable switch takes one unit of matching permanent
				// capacity, or else adds to the needed count. Switches that are not licensable are
				// skipped.
				SwitchAssignedLicenseInfo nextsw = it.next();
				if (!nextsw.isLicenseable()){
					continue;
				}
				
				// Type 1 is the SAN branch. The else branch below takes every other product type,
				// not only 2.
				if (nextsw.getProductType() == 1) {
					// if the switch is licensed, and it is not a license file type...
					// then no problem
					if (nextsw.isLicensed() && !nextsw.isLicenseFileType() ) {
						// A SAN switch that is licensed by something other than a licence file
						// needs no capacity and is skipped.
						continue;
					}
					
					// we know we need a license for this switch.  
					// if there is no PID in our PID map, then an eval license is required.
					// if there is a PID and the count is greater than 0... then all is well.

					// so for each count in the map we need to see if the Switch type and Product Type match
					Set<String> pids = permanantSanPerPid.keySet();
					// Takes the first PID that has capacity left and that LicenseValidatorFlexnet
					// says fits this switch type and product type. HashMap order decides which PID
					// is tried first when several fit.
					String matchingPid = null;
					for (Iterator<String> it2 = pids.iterator(); it2.hasNext(); ) {
						
						String nextPid = it2.next();
						Integer freeCount = permanantSanPerPid.get(nextPid);
						
						if (freeCount <= 0){
							continue;						
						}
						
						boolean match = LicenseValidatorFlexnet.isLicenseForPid(nextPid, nextsw.getSwitchType(), nextsw.getProductType());
						if (match ) {
							 matchingPid = nextPid;
							 break;
						}
					}
					
					// if we have a PID in the map with a count > 0.  Remove one from the count and move on
					if (matchingPid != null) {

						// One unit is consumed. For example, capacity {A: 2} with three matching
						// switches goes 2, then 1, then 0, and the third switch adds 1 to
						// sanSwitchLicenseNeeded.
						Integer count = permanantSanPerPid.get(matchingPid);
						count = count-1;
						permanantSanPerPid.put(matchingPid, count);
					} else {
						sanSwitchLicenseNeeded++;
					}
				}
				else {
					// LAN SWITCH
					// if this LanSwitch has already been counted for, then just move on.
					if (chassisKeysAlreadyCounted.contains(nextsw.getSwitchKey()))
						continue;
					
					
					// LAN entries are counted once per switch key, so several entries for one
					// chassis use one unit. Unlike the SAN branch, a LAN entry uses capacity
					// whether or not it is already licensed.
					chassisKeysAlreadyCounted.add(nextsw.getSwitchKey());
					
					// we know we need a license for this switch.  
					// if there is no PID in our PID map, then an eval license is required.
					// if there is a PID and the count is greater than 0... then all is well.

					// so for each count in the map we need to see if the Switch type and Product Type match
					Set<String> pids = permanantLanPerPid.keySet();
					// Same first-fit search as the SAN branch, run over the LAN capacity map.
					String matchingPid = null;
					for (Iterator<String> it2 = pids.iterator(); it2.hasNext(); ) {
						
						String nextPid = it2.next();
						Integer freeCount = permanantLanPerPid.get(nextPid);
						
						if (freeCount <= 0){
							continue;						
						}
						
						boolean match = LicenseValidatorFlexnet.isLicenseForPid(nextPid, nextsw.getSwitchType(), nextsw.getProductType());
						if (match ) {
							 matchingPid = nextPid;
							 break;
						}
					}
					
					// if we have a PID in the map with a count > 0.  Remove one from the count and move on
					if (matchingPid != null) {
						// A matched PID loses one unit; with no match, the LAN needed count goes
						// up instead.
						Integer count = permanantLanPerPid.get(matchingPid);
						count = count-1;
						permanantLanPerPid.put(matchingPid, count);
					} else {
						lanSwitchLicenseNeeded++;
					}
				}	
			}
			

			DBRowDO sanRow = new DBRowDO();
			// Free is total devices minus used and is not clamped. For example, 50 devices and 45
			// in use give 5, while usage above the total gives a negative number.
			sanRow.setEntry(new String[]{"SAN", Integer.toString(sanDeviceCount),Integer.toString(sanUsage),Integer.toString(sanDeviceCount-sanUsage) , Integer.toString(unLicensedSanCount) , Integer.toString(sanSwitchCount), Integer.toString(sanSwitchLicenseNeeded)});		
			rlist[0] = sanRow;
			DBRowDO lanRow = new DBRowDO();
			lanRow.setEntry(new String[]{"LAN" , Integer.toString(lanDeviceCount),Integer.toString(lanUsage),Integer.toString(lanDeviceCount -lanUsage), Integer.toString(unLicensedLanCount),Integer.toString(lanSwitchCount), Integer.toString(lanSwitchLicenseNeeded)});
			rlist[1] = lanRow;
			
			summaryList.setRow(rlist);
			
			return summaryList;

		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLicenseUsageSummary():", e);
			throw new SanServiceException ("Cannot get license Usage Summary info.", e);
		}		
	}
	

	
	/*
	 * Gets the license HostID of this server.
	 * @return  HostID 
	 * @throws SanServiceException if some error obtaining this...
	 */
	@Override
	@WebMethod(operationName = "getLicenseHostId")
	@WebResult(name = "result", partName = "result")
	public String getLicenseHostId() throws SanServiceException  {
		try {
			// Returns the host id string from FMServerImpl; failures become SanServiceException.
			return FMServerImpl.getInstance().getLicenseHostID();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLicenseHostId():", e);
			throw new SanServiceException ("Cannot get license host Id info.", e);
		}
	}
	
    @Override
    @WebMethod(operationName = "printLicenseAssigmentInfo")
    @WebResult(name = "result", partName = "result")
    public String printLicenseAssigmentInfo(String title, String[] columnHeader, SwitchAssignedLicenseInfoDO[] assignInfo)throws SanServiceException{

    	// Like the licence file report, this has no try block, so generator exceptions propagate
    	// unwrapped.
    	return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, Arrays.asList(assignInfo));
    }
    
	@Override
	@WebMethod(operationName = "exportLicenseAssigmentInfo")
	@WebResult(name = "result", partName = "result")
	public String exportLicenseAssigmentInfo(String title, String[] columnHeader, SwitchAssignedLicenseInfoDO[] assignInfo)throws SanServiceException{
		
		return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, Arrays.asList(assignInfo));
	}

	@Override
	@WebMethod(operationName = "getLicenseAssigmentInfo")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO[] getLicenseAssigmentInfo() throws SanServiceException  {

		try {
			// Each SwitchAssignedLicenseInfo is wrapped in its DTO, in the order the server
			// returns them.
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			List<SwitchAssignedLicenseInfo> swLicenses = fmServerRif.getLicenseInfoSwitchAssignment();
			// convert to DTO
			SwitchAssignedLicenseInfoDO[] ret = new SwitchAssignedLicenseInfoDO[swLicenses.size()] ;
			for( int i=0; i < ret.length; i++) {
				SwitchAssignedLicenseInfoDO dto = new SwitchAssignedLicenseInfoDO(swLicenses.get(i));
				ret[i] = dto;
			}
			return ret;

		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLicenseFileUsage():", e);
			throw new SanServiceException ("Cannot get file license info.", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "assignAvailableLicenseToSwitch")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO assignAvailableLicenseToSwitch(long swDbId, int fabOrLanFid, int licenseType)
		throws SanServiceException {
		// Failure is not thrown. It comes back inside a SwitchAssignedLicenseInfoDO built from the
		// exception's cause, so callers must check the DTO itself.
		try {
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			SwitchAssignedLicenseInfo assignment = fmServerRif.assignAvailableLicenseToSwitch(swDbId, fabOrLanFid, licenseType);
			return new SwitchAssignedLicenseInfoDO(assignment);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in assignAvailableLicenseToSwitch():", e);
			return new SwitchAssignedLicenseInfoDO(e.getCause());
		}
	}
	
	@Override
	@WebMethod(operationName = "unassignLicenseFromSwitch")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO unassignLicenseFromSwitch(long swDbId, int fabOrLanFid, int licenseType)
		throws SanServiceException {
	
		try {
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			// Mirrors assignAvailableLicenseToSwitch: same arguments, and failure is reported
			// through the returned DTO.
			SwitchAssignedLicenseInfo assignment = fmServerRif.unassignLicenseFromSwitch(swDbId, fabOrLanFid, licenseType);
			return new SwitchAssignedLicenseInfoDO(assignment);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in unassignLicenseFromSwitch():", e);
			return new SwitchAssignedLicenseInfoDO(e.getCause());
		}
		
	}
	
	@Override
	@WebMethod(operationName = "saveLicenseFileToServer")
	@WebResult(name = "result", partName = "result")
	public LicenseCallResultDO saveLicenseFileToServer(String fileContent, String fileName) {
		try {
			FMServerRif fmServerRif = FMServerImpl.getInstance();
			// The file is saved first and then every licence file is reloaded. A file that fails
			// validation is still saved, but its name comes back in the message.
			fmServerRif.saveLicenseFileToServer(fileContent,fileName);
			
			List<String> filesThatFailedToLoad = fmServerRif.reloadLicenseFiles();
			if (filesThatFailedToLoad.size() > 0){
				// File names are joined with HTML line breaks, so the message is meant to be shown
				// as HTML. The call then returns status -1.
				StringBuffer filesList = new StringBuffer();
				filesList.append("The following files didn't load as they were considered invalid.<br/>");
				filesList.append("Possible reasons include: HOSTID didn't match, license expired, file not for this product or the license file was modified.<br/><br/>");
				for (String nextFile : filesThatFailedToLoad){
					filesList.append(nextFile).append("<br/>");
				}
				// The last constructor argument is whether FileLicensingHelper counts any
				// switches, and it is computed on both the failure and success paths.
				int swCount = FileLicensingHelper.getInstance().getSwitchCount();
				return new LicenseCallResultDO(-1, filesList.toString(),  swCount > 0);
			}
			int swCount = FileLicensingHelper.getInstance().getSwitchCount();

			return new LicenseCallResultDO(swCount > 0);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in saveLicenseFileToServer():", e);
			return new LicenseCallResultDO(-1,e.getCause().getMessage(),  false);
		}
	}	
		
	
	@Override
	@WebMethod(operationName = "getDefaultLANCredentials")
	@WebResult(name = "result", partName = "result")
	public CallResultDO getDefaultLANCredentials() {
		try {
			// The SecurityHandler token is used to obtain the LAN user service. On success the
			// credential string goes back as the message with status 0.
			String username = LanReferenceFactory.getInstance().getUserWS(SecurityHandler.getToken()).getDefaultNetworkElementUserCredentials();
			return new CallResultDO(0, username);
		} catch (Throwable e) {
			logger.error("Unable to get Default LAN Credentials ", e);
	        return new CallResultDO(-1, "Unable to get default LAN credentials. Please make sure that the LAN server is running: " + e.getMessage());
		}
	}

	@Override
	@WebMethod(operationName = "setDefaultLANCredentials")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setDefaultLANCredentials(String username, String password, String enablePassword) {
		try {
			// The username is passed in both the first and third argument positions of the LAN
			// service call. Any failure is returned as status -1, not thrown.
			LanReferenceFactory.getInstance().getUserWS(SecurityHandler.getToken()).modifyDefaultNetworkElementUserCredentials(username, password, username, enablePassword);
		}catch (Exception e) {
			logger.error("Unable to set Default LAN Credentials ", e);
            return new CallResultDO(-1, "Unable to set default LAN credentials: " + e.getMessage());
		}
		return new CallResultDO();
	}

	

    /**
     * Restarts all PMRifs of the cluster.
     * Encapsulate all exceptions and throw SanServiceException.
     *
     * @throws SanServiceException
     */
	@Override
	@WebMethod(operationName = "restartPM")
	@WebResult(name = "result", partName = "result")
	public void retartPM() throws SanServiceException {
		// Restarts each PMRif in the order the cluster processor lists them. One failure leaves
		// the method, so the PMs not yet reached are not restarted.
		List<PMRif> pms;
		
		try {
			pms = FMServerImpl.getInstance().getClusterProcessor().getPMRifs();
			for( PMRif pm : pms) {
				pm.restart();
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in restartPM():", e);
			throw new SanServiceException("Cannot restart PM", e);
		}
	}

    /**
     * Retrieves the performance database policy.
     * 
     * @return PerformanceDBDO, the database data transfer object.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getDatabasePolicy")
	@WebResult(name = "result", partName = "result")
	public PerformanceDBDO getDatabasePolicy() throws SanServiceException {
		try {
			// Returns the current performance database settings as built by PerformanceHandler.
			return PerformanceHandler.getInstance().getPerformanceDatabase();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getDatabasePolicy():", e);
			throw new SanServiceException("Cannot get Performance DB", e);
		}
	}

    /**
     * Gets the connection status list for the given database policy.
     * 
     * @param bean, the database data transfer object.
     * @return status, a String array of connection status, empty if none.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "getDatabaseStatus")
	@WebResult(name = "result", partName = "result")
	public String[] getDatabaseStatus(@WebParam(name = "dbPolicy", partName = "dbPolicy") PerformanceDBDO bean) throws SanServiceException {
		try {
			// A null list from the handler becomes an empty array.
			List<String> status = PerformanceHandler.getInstance().getDatabaseStatusList(bean);
			if( status == null) {
				return new String[0];
			} else {
				return status.toArray(new String[0]);
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getDatabaseStatus():", e);
			throw new SanServiceException("Cannot get Performance DB Status", e);
		}
	}
	
    /**
     * Applies the given performance database policy.
     * 
     * @param bean, the database data transfer object.
     * @throws SanServiceException.
     */
	@Override
	@WebMethod(operationName = "setDatabasePolicy")
	@WebResult(name = "result", partName = "result")
	public void setDatabasePolicy(@WebParam(name = "dbPolicy", partName = "dbPolicy") PerformanceDBDO bean) throws SanServiceException {
		try {
			// Applies the given database policy through the handler; failures become
			// SanServiceException.
			PerformanceHandler.getInstance().applyDatabasePolicy(bean);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in setDatabasePolicy():", e);
			throw new SanServiceException("Cannot set Performance DB", e);
		}
	}
	

    /**
     * Get port thresholds.
     */
	@Override
	@WebMethod(operationName = "getThresholds")
	@WebResult(name = "result", partName = "result")
	public PerformanceThresholdDO getThresholds() throws SanServiceException {
		try {
			// Reads the port thresholds stored in the database.
			return PerformanceHandler.getInstance().getThresholdsFromDB();
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getThresholds():", e);
			throw new SanServiceException("Cannot get thresholds from DB", e);
		}		
	}
	
    /**
     * Apply port thresholds.
     * Returns the result of applying them.
     */
	@Override
	@WebMethod(operationName = "setThresholds")
	@WebResult(name = "result", partName = "result")
	public boolean setThresholds(@WebParam(name = "dbPolicy", partName = "dbPolicy") PerformanceThresholdDO bean) throws SanServiceException {
		try {
			// Returns the handler's boolean result from applying the thresholds.
			return PerformanceHandler.getInstance().applyThresholds(bean);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in setThresholds():", e);
			throw new SanServiceException("Cannot set thresholds to DB", e);
		}		
	}
	
	/**
	 * Gets a list of all OIDs known to the server
     * Returns - PerformanceOidDO[], an array of all OIDs, empty if none.
	 */
	@Override
	@WebMethod(operationName = "getOids")
	@WebResult(name = "result", partName = "result")
	public PerformanceOidDO[] getOids() throws SanServiceException {
		try {
			// A null OID list becomes an empty array, so the client always gets an array.
			List<PerformanceOidDO> dto = PerformanceHandler.getInstance().getOidsFromDB();
			if ( dto == null){
				return new PerformanceOidDO[0];
			}
			return dto.toArray(new PerformanceOidDO[0]);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getOids():", e);
			throw new SanServiceException("Cannot get OIDs from DB", e);
		}		
	}
	
	/**
	 * Adds a new OID.
	 * @param - OID to add.
	 * @return - Success result on success, error message on failure.
	 */
	@Override
	@WebMethod(operationName = "addOid")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addOid(PerformanceOidDO oid) throws SanServiceException {
		try {
			// A false result and an exception both give status -1; only an exception supplies its
			// own message.
			boolean ret = PerformanceHandler.getInstance().addOid(oid);
			if ( !ret ){
				return new CallResultDO (-1, "Failed to add OID");
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in addOid():", e);
			return new CallResultDO (-1, e.getMessage());
		}		
		return new CallResultDO ();		
	}
	
	/**
	 * Adds a new OIDs.
	 * @param - OID array to add.
	 * @return - Success message on success, error message on failure
	 */
	@Override
	@WebMethod(operationName = "addOids")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addOids(PerformanceOidDO[] oid) throws SanServiceException {
		try {
			// Unlike addOid this catches only Exception, so an Error from the handler reaches the
			// SOAP layer unwrapped.
			boolean ret = PerformanceHandler.getInstance().addOids(oid);
			if ( !ret ){
				return new CallResultDO (-1, "Failed to add OID");
			}
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in addOids():", e);
			return new CallResultDO (-1, e.getMessage());
		}		
		return new CallResultDO ();		
	}
	/**
	 * Removes the given OIDs.
	 * @param - OID array to remove.
	 * @return - the result of the removal
	 */
	@Override
	@WebMethod(operationName = "removeOids")
	@WebResult(name = "result", partName = "result")
	public boolean removeOids(PerformanceOidDO[] oids) throws SanServiceException {
		try {
			// The handler's boolean result is returned as is; exceptions become
			// SanServiceException.
			return PerformanceHandler.getInstance().removeOid(oids);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in removeOids():", e);
			throw new SanServiceException("Cannot remove OID(s)", e);
		}		
	}

	@Override
	@WebMethod(operationName = "getGroupLicensedSwitchList")
	@WebResult(name = "result", partName = "result")
	public SwitchNameDO[] getGroupLicensedSwitchList(int type) throws SanServiceException {
		try {
			// The type value is passed through unchanged; a null list becomes an empty array.
			List<SwitchNameDO> sws = PerformanceHandler.getInstance().getGroupLicensedSwitchList(type);
			if( sws == null) {
				return new SwitchNameDO[0];
			} else {
				return sws.toArray(new SwitchNameDO[0]);
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getGroupLicensedSwitchList():", e);
			throw new SanServiceException("Cannot get Group Licensed Switch List", e);
		}	
	}
	
	@Override
	@WebMethod(operationName = "getOidFabrics")
	@WebResult(name = "result", partName = "result")
	public FabricKeyDO[] getOidFabrics() throws SanServiceException {
		try {
			// A null list from the handler fails in the loop, and that failure is reported as
			// SanServiceException.
			List<CollectionFabrics> list = PerformanceHandler.getInstance().getFabricListForOid();
			List<FabricKeyDO> ret = new ArrayList<FabricKeyDO>();
			
			for ( CollectionFabrics fab : list ) {
				FabricKeyDO bean = new FabricKeyDO (fab.getFid(), fab.getName());
				ret.add(bean);
			}
			return ret.toArray(new FabricKeyDO[0]);
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getOidFabrics():", e);
			throw new SanServiceException("Cannot get oid fabrics", e);
		}			

	}

	/**
	 * Gets a list of names of switches in the given fabric.
	 * @param key - Fabric containing switches.
	 * @return - the list of switch names.
	 * @throws - SanServiceException on error.
	 */
	@Override
	@WebMethod(operationName = "getSwitchNamesInFabric")
	@WebResult(name = "result", partName = "result")
	public SwitchNameDO[] getSwitchNamesInFabric(FabricKeyDO key) throws SanServiceException {
		try {
			// Switch names in the given fabric; a null list becomes an empty array.
			List<SwitchNameDO> sws = PerformanceHandler.getInstance().getSwitchNames(key);
			if( sws == null) {
				return new SwitchNameDO[0];
			} else {
				return sws.toArray(new SwitchNameDO[0]);
			}
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getSwitchNamesInFabric():", e);
			throw new SanServiceException("Cannot get switch names", e);
		}	
		
	}

	@Override
	/**
	 * supports admin service to show list of event status 
	 *
	 */
	@WebMethod(operationName = "getEventStatusList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventStatusList() throws SanServiceException {
		// No try block here or in the next three event operations, so handler exceptions propagate
		// as thrown.
		return AdminServiceHandler.getInstance().getEventStatusList();
	}

	@Override
	/**
	 * supports admin service to show list of event sources 
	 *
	 */
	@WebMethod(operationName = "getEventSourceList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventSourceList() throws SanServiceException {
		// Returns the event source table from AdminServiceHandler.
		return AdminServiceHandler.getInstance().getEventSourceList();
	}

	@Override
	/**
	 * supports admin service to get a list of event forwarders 
	 */
	@WebMethod(operationName = "getForwarder")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getForwarder() throws SanServiceException {
		// Returns the forwarder table from AdminServiceHandler.
		return AdminServiceHandler.getInstance().getForwarders();
	}

	@Override
	/**
	 * supports admin service to remove a selected forwarder from the list.
	 */
	@WebMethod(operationName = "removeForwarder")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeForwarder(String id, FabricKeyDO fpk)
			throws SanServiceException {

		// The key is built outside the try, so a null fpk throws NullPointerException unwrapped.
		// Inside the try, the event manager for that fabric removes the forwarder whose id parses
		// as a long.
		FabricPK pk = new FabricPK(fpk.getFid());
		
		try {
			EMRif em = ClusterProcessor.getInstance().getEMByPK(pk);
			em.removeEventForward(Long.parseLong(id));
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in removeForwarder():", e);
        throw new SanServiceException("Cannot removeForwarder", e);
		}
        return new CallResultDO();
	}

	@Override
    /**
     * Retrieve the client list and return the result in a DBEntryDO object.
     * 
     * @param dbFilter object provided by calling handler.
     * @return DBEntryDO containing the client data.
     * @throws SanServiceException unable to find clients.
     */
	@WebMethod(operationName = "getClientList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getClientList(DbFilterDO dbFilter) throws SanServiceException {
		try {
			// Returns the connected client table from AdminServiceHandler.
			DBEntryDO clientList = AdminServiceHandler.getInstance().getClientList(dbFilter);
			return clientList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getClientList():", e);
	        throw new SanServiceException ("Cannot get all fm clients", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "disconnectClient")
	@WebResult(name = "result", partName = "result")
	public CallResultDO disconnectClient(String toRemove) throws SanServiceException {
		try {
			// The session id must parse as an int. A parse failure or a removal failure becomes
			// SanServiceException.
			FMServerImpl.getInstance().getClusterProcessor().removeSessionById(Integer.parseInt(toRemove));
			return new CallResultDO();
		} catch (Exception ex) {
			logger.error("failed to kill fm client session: ", ex);
			throw new SanServiceException("failed to kill fm client session: ", ex);
		}			
	}

	@Override
    /**
     * Retrieve the list of SNMP communities and set them into a DBEntryDO object.
     * 
     * @param dbFilter object provided by calling handler.
     * @return DBEntryDO containing the community name.
     * @throws SanServiceException unable to find community name.
     */
	@WebMethod(operationName = "getCommunityList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getCommunityList(DbFilterDO dbFilter) throws SanServiceException {
		try {
			// Returns the SNMP community table from AdminServiceHandler.
			DBEntryDO communityList = AdminServiceHandler.getInstance().getCommunityList(dbFilter);
			return communityList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getCommunityList():", e);
	        throw new SanServiceException ("Cannot get all fm community", e);
		}
	}
	

	@Override
	@WebMethod(operationName = "addCommunity")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addCommunity(String ipAddress, String community)
			throws SanServiceException {
		try {
			// getIsc is passed the current date string encrypted with DESede. When it returns
			// null, nothing is created and success is still returned. The community string fills
			// both of the last two constructor arguments.
			IscRif isc = FMServerImpl.getInstance().getIsc(StringEncrypter.encryptString("DESede", new Date().toString()));
			if (isc != null){
				isc.createSnmpCommunity(new SnmpCommunityBase(ipAddress, community, community));
			}
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in addCommunity():", e);
	        // Failures come back as status 1 with the exception message, not as a fault.
	        return new CallResultDO(1, "Cannot add Community: " + e.getMessage());
		}
        return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "removeCommunity")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeCommunity(String id, String ipAddress, String read,
			String write) throws SanServiceException {
		try {
			// The id must parse as a long. As in addCommunity, a null IscRif skips the delete and
			// still reports success.
			IscRif isc = FMServerImpl.getInstance().getIsc(StringEncrypter.encryptString("DESede", new Date().toString()));
			if (isc != null){
				isc.deleteSnmpCommunity(new SnmpCommunityBase(Long.parseLong(id), ipAddress, read, write));
			}
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in removeCommunity():", e);
	        return new CallResultDO(1, "Cannot remove Community: " + e.getMessage());
		}
        return new CallResultDO();
	}

	@Override
    /**
     * Retrieve the list of local users and set them into a DBEntryDO object.
     * 
     * @param dbFilter object provided by calling handler.
     * @return DBEntryDO containing the user name data.
     * @throws SanServiceException unable to find user name data.
     */
	@WebMethod(operationName = "getLocalUserList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLocalUserList(DbFilterDO dbFilter) throws SanServiceException {
		try {
			// Returns the local user table from AdminServiceHandler.
			DBEntryDO userList = AdminServiceHandler.getInstance().getLocalUserList(dbFilter);
			return userList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getLocalUserList():", e);
	        throw new SanServiceException ("Cannot get all local users", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "getRoles")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRoleNames(DbFilterDO dbFilter) throws SanServiceException {
		try {
		DBEntryDO roleList = new DBEntryDO();
		// set the column of the DBEntryDO to be "role".
		roleList.setColumn(new String[] {"role"} );
		// Builds a one-column table with one row per role name from UserManager. A null role list
		// leaves the table without rows.
		List<DBRowDO> rlist = new ArrayList<DBRowDO>(); 
			try {
				ArrayList<String> roles = UserManager.getAllRoles();
				if(roles != null){
					// retrieve the roles one by one and add them to the DBRowDO object.
		            for ( int i = 0 ; i < roles.size(); ++i)
		            {
	            		DBRowDO row = new DBRowDO();
	            		row.setEntry( new String[] { roles.get(i) });
	            		rlist.add( row );
		            }	            
				}
            } catch (Exception ex) {
            	// return DBEntryDO with error msg.
            	return new DBEntryDO(1, "Cannot get roles: " + ex); 
            }
			// convert the List to Array of DBRowDO and set it in the DBEntryDO.
			roleList.setRow( rlist.toArray(new DBRowDO[0]));
			// A failure reading the roles returns a DBEntryDO with status 1 and a message instead
			// of a fault. Only failures outside that inner block become SanServiceException.
			return roleList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getRoles():", e);
	        throw new SanServiceException ("Cannot get all roles", e);
		}
	}

	@Override
	@WebMethod(operationName = "addUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addUser(String userName, String password,
			String roleName) throws SanServiceException {
		try {
			// users can only be added when the security mode is local.
        	String mode = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().getAuthMode();
			 
        	// Users can be added only when the auth mode is "local" in any case, or when no mode
        	// is set.
        	if(mode != null && !mode.equalsIgnoreCase("local"))
        		throw new Exception("The security mode is not local");

        	UserManager.getInstance();
        	// first encrypt the chosen password and create the user in the database.
			int ret = UserManager.createUserInDB(userName,  StringEncrypter.DESedeEncrypt(password), roleName, IdentityManager.getInstance().getCurrentUsername());
			// createUserInDB returns 0 for an existing user and -1 for other failures; any other
			// value counts as success. The password is stored DESede-encrypted and the acting
			// user's name is recorded.
			if (ret == 0 ) {
				return new CallResultDO(1, "User already exists.");
			} else if (ret == -1) {
				return new CallResultDO(1, "Failed to add user: other errors");
			}

		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in addUser():", e);
	        return new CallResultDO(1, "Cannot add user: " + e.getMessage());
		}
		return new CallResultDO();
	}
	
	@Override
	@WebMethod(operationName = "changeCurrentUsersPassword")
	@WebResult(name = "result", partName = "result")
	public CallResultDO changeCurrentUsersPassword(String plainTextPassword) {
        String currentUser="";
        try {
            // encrypt password and update handled in UM
            currentUser = IdentityManager.getInstance().getCurrentUsername();
            // The current user comes from IdentityManager, so this only changes the caller's own
            // password. A false update gives status 1 and an exception gives status -1.
            String password = StringEncrypter.DESedeEncrypt(plainTextPassword);
            boolean updatePwdOk = UserManager.getInstance().updateUser(currentUser, password);
            
            if (updatePwdOk) {
                return new CallResultDO();
            } else {
            	logger.warn("DbAdminWS updateUser(), failed to update password for user " + currentUser);
                return new CallResultDO(1, "Failed to update password for user " + currentUser);
            }
        } catch(Exception e) {
        	logger.error("Failed to update password for user " + currentUser, e);
        	return new CallResultDO(-1, "Failed to update password for user " + currentUser + ": " +  e.getMessage());
        }
	}

	@Override
	@WebMethod(operationName = "modifyUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyUser(String userName, String password,
			String roleName) throws SanServiceException {
        // only password and role are updated.
		try {
			// An encryption failure becomes SanServiceException carrying only the message, without
			// the cause.
			password = StringEncrypter.DESedeEncrypt(password);
		} catch (Exception e) {
			throw new SanServiceException(e.getMessage());
		}
		// Both updates always run, the role update even when the password update failed. When both
		// fail, only the password failure is reported.
		boolean updatePwdOk = UserManager.getInstance().updateUser(userName, password);
		UserManager.getInstance();
		boolean updateRoleOk = UserManager.updateRoleForUser(roleName, userName);
		if (updatePwdOk && updateRoleOk){
			return new CallResultDO();
		} else {
				if (updatePwdOk == false) {
	        		logger.warn("DbAdminWS updateUser(), failed to update password for user " + userName);
					return new CallResultDO(1, "Failed to update password for user " + userName);
				} else {
					logger.warn("DbAdminWS updateUser(), failed to update role/user " + userName + "/" + roleName);
					return new CallResultDO(1, "Failed to update role/user " + userName + "/" + roleName);
				}
			}	
	}

	@Override
	@WebMethod(operationName = "removeUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeUser(String userName ) throws SanServiceException {
		boolean result = false;
		try {
			// The acting user's name is passed to deleteUser. A false result is reported with a
			// hint that the user may still be logged in.
			result = UserManager.getInstance().deleteUser(userName, IdentityManager.getInstance().getCurrentUsername());
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in removeUser():", e);
	        return new CallResultDO(1, "Cannot remove user: " + e.getMessage());
		}			
		if ( result ) return new CallResultDO();
		return new CallResultDO(1, "Failed to remove user.  Verify user is not logged in and try again.");
	}

	@Override
	@WebMethod(operationName = "resetFailedAttempt4User")
	@WebResult(name = "result", partName = "result")
	public CallResultDO resetFailedAttempt4User(String userName) throws SanServiceException {
		// Clears the failed-login record kept for the user name; failures are returned as status
		// 1.
		try {
			// remove the user failure in FM server based on user name.
			FMUserFailedAttempts.getInstance().purgeFailedAttempt(userName);
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in resetFailedAttempt4User():", e);
        	return new CallResultDO(1, "Cannot reset failed attempt for user: " + e.getMessage());
		}
		
		return new CallResultDO();
	}

    /**
     * Retrieves a list of role names and their current fabric permissions.
     */
	@Override
	@WebMethod(operationName = "getRoles")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRoles(DbFilterDO dbFilter) throws SanServiceException {
		// Unlike getRoleNames, the table comes from AdminServiceHandler and carries the fabric
		// permissions for each role.
		try {
			DBEntryDO roleList = AdminServiceHandler.getInstance().getRoles(dbFilter);
			return roleList;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getRoles():", e);
	        throw new SanServiceException ("Cannot get all roles", e);
		}
	}

	@Override
	@WebMethod(operationName = "addRole")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addRole(String roleName, String[] fabrics ) throws SanServiceException {
		try {
        	
        	UserManager.getInstance();
			// A role that already exists stops the call with status 1 before any fabric is added.
			boolean isNewRole = UserManager.addRole(roleName);
			if ( isNewRole == false ) return new CallResultDO(1, "Role already exists.");
			// convert fabric id String to List<Long>
			ArrayList fabricList = null;
        	// Fabric ids are parsed as longs; a null array passes a null list on to
        	// addFabricsToRole. The role is created first, so a non-numeric fabric id returns
        	// status 1 with the role already in place.
        	if (fabrics != null){
        		fabricList = new ArrayList(fabrics.length);
    			if (fabricList != null) {
    				for (int i = 0; i < fabrics.length; i++){
    					fabricList.add(new Long(Long.parseLong(fabrics[i])));
    				}
    			}
        	}
        	
        	UserManager.getInstance();
			UserManager.addFabricsToRole(roleName, fabricList);
				
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in addRole():", e);
	        return new CallResultDO(1, "Cannot add Role: " + e.getMessage());
		}
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "removeRole")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeRole(String roleName) throws SanServiceException {
		
		try {
			UserManager.getInstance();
			UserManager.deleteRole(roleName);
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in removeRole():", e);
	        return new CallResultDO(1, "Cannot remove role: " + e.getMessage());
		}		
		return new CallResultDO();
	}
	
    /**
     * Retrieve the server properties for the given keys and set them into a DBEntryDO object.
     *  
     * @param keys The property keys to retrieve. 
     * @return DBEntryDO containing the properties.
     * @throws SanServiceException unable to get the properties.
     */
	 @Override
	 @WebMethod(operationName = "getServerPropertiesByKey")
	 @WebResult(name = "result", partName = "result")
	public DBEntryDO getServerPropertiesByKey(String[] keys) throws SanServiceException {
		try {
			// Looks properties up by explicit keys, not by a filter.
			DBEntryDO serverProperties = AdminServiceHandler.getInstance().getServerProperties(keys);
			return serverProperties;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getServerProperties():", e);
	        throw new SanServiceException ("Cannot get server properties", e);
		}
	}

    /**
     * Retrieve the server properties and set them into a DBEntryDO object.
     *  
     * @param dbFilter Filter used to query DB with. 
     * @return DBEntryDO containing the properties.
     * @throws SanServiceException unable to get the properties.
     */
	 @Override
	 @WebMethod(operationName = "getServerProperties")
	 @WebResult(name = "result", partName = "result")
	public DBEntryDO getServerProperties(DbFilterDO dbFilter) throws SanServiceException {
		try {
			// false asks AdminServiceHandler for the general server properties; getAAAProperties
			// passes true for the AAA set.
			DBEntryDO serverProperties = AdminServiceHandler.getInstance().getServerProperties(dbFilter, false);
			return serverProperties;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getServerProperties():", e);
	        throw new SanServiceException ("Cannot get server properties", e);
		}
	}
	 
	@Override
	@WebMethod(operationName = "getAAAProperties")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getAAAProperties(DbFilterDO dbFilter) throws SanServiceException {
		try {
			// Same handler call as getServerProperties, with true so the AAA properties are
			// returned.
			DBEntryDO aaaProperties = AdminServiceHandler.getInstance().getServerProperties(dbFilter, true);
			return aaaProperties;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getAAAProperties():", e);
	        throw new SanServiceException ("Cannot get AAA properties", e);
		}
	}
	
	private List<Long> parseList(String excludedSwList) {
		// parse comma separated string into list of sw's.
		if (excludedSwList != null && !excludedSwList.equals("")) {
			// A null or empty input returns null, not an empty list. Tokens are trimmed, and
			// StringTokenizer skips empty ones, so " 3,,5" gives [3, 5]. A non-numeric token
			// throws NumberFormatException.
			ArrayList<Long> list = new ArrayList<Long> ();
			StringTokenizer st = new StringTokenizer(excludedSwList, ",", false);
			while (st.hasMoreTokens()) {
				String sw = st.nextToken().trim();
				list.add(new Long (Long.parseLong(sw)));
			}
			return list;
		}
		return null;
	}
	
    /**
     * Update the given server properties.
     *
     * @return CallResultDO with the update result.
     * @throws SanServiceException unable to update the properties.
     */
	 
	 @Override
	 @WebMethod(operationName = "updateServerProperties")
	 @WebResult(name = "result", partName = "result")
	public CallResultDO updateServerProperties(String[] keys, String[] values) throws SanServiceException {
		String resultStr = "";
		try {
			logger.info("DbAdminWS updateServerProperties, updateServerProperties...");
			// WebUtil reports problems as a returned string. A non-empty string becomes status 1
			// with that text, while an exception becomes SanServiceException with its message.
			resultStr = WebUtil.updateServerProperties(keys, values);
		} catch (Exception ex) {
			logger.info("DbAdminWS updateServerProperties ex " + ex.getMessage());
			throw new SanServiceException (ex.getMessage());
		} 

		logger.info("DbAdminWS updateServerProperties DONE, resultStr=" + resultStr);
		if (resultStr != null && resultStr.length() > 0) 
			return new CallResultDO(1, resultStr);
		else
			return new CallResultDO();
	}
	 
	 private FMServerRif getFMServer(String server) {
			FMServerRif fmRif = null;
			// The port defaults to 4447. It is parsed below only so that a non-numeric value
			// throws NumberFormatException before any lookup.
			String defaultRmiPort = System.getProperty("server.port", "4447");
			// A null or blank server name means the local server.
			if (server == null || server.equals(""))
				server = "localhost";
			Integer.parseInt(defaultRmiPort);

			try {
				EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
				String localServer = rif.getFMServer().whereami();
				if ( rif != null ){
					// The local FMServer is used for "localhost" or when the name matches
					// whereami(). Any other name is looked up remotely as "FMServerBean".
					// Exceptions are printed and give a null result.
					if( server.equals("localhost") || localServer.equals (server) ) {
						fmRif = rif.getFMServer();
					} else {
						fmRif = (FMServerRif)rif.getRemoteService(server, "FMServerBean");
					}
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			return fmRif;
		}
	
    /**
     * Retrieve the file transfer service parameters and set them into DTO.
     * Errors are ignored and the DTO is returned as filled so far.
     *  
     * @return SftpCredentialDO containing the service parameters.
     */
	 @Override
	 @WebMethod(operationName = "getFileTransferConfig")
	 @WebResult(name = "result", partName = "result")
	public SftpCredentialDO getFileTransferConfig() throws SanServiceException {
		 SftpCredentialDO ft = new SftpCredentialDO();
		 String[] data = null;
		 try {
			 // Array positions follow the setters used: 0 server type, 1 username, 2 password, 3
			 // home directory, 4 the Windows flag. Null username and password become empty
			 // strings.
			 data = BackUpConfiguration.getBackupServerData();
			 ft.setUsername (data[1] == null ? "" : data[1]);
			 ft.setPassword (data[2] == null ? "" : data[2]);
			 // The Windows flag must be set before the home directory, because the default home
			 // directory below reads it.
			 ft.setIsWindowsOS(data[4]);
			 // A blank home directory becomes "" when the flag is exactly "true" and "/"
			 // otherwise.
			 ft.setHomeDir (data[3] == null || data[3].toString().trim().length() == 0 ? 
					 (ft.getIsWindowsOS().equals("true") ? "" : "/"): data[3]);
			 ft.setServerType (data[0]);
		 } catch ( Exception ex ) { 
		 }
	 	return ft;
	}

    /**
     * Stores the file transfer service parameters in the server properties
     * and notifies the other servers.
     *  
     * @param ft, data transfer obj.
     * @throws SanServiceException unable update parms.
     */
	 @Override
	 @WebMethod(operationName = "setFileTransferConfig")
	 @WebResult(name = "result", partName = "result")
	public void setFileTransferConfig(SftpCredentialDO ft) throws SanServiceException {

		 // InvalidArgumentException is a subtype of SanServiceException per the throws clause. The
		 // server type must parse as an int, or NumberFormatException is thrown.
		 if( ft == null ) {
			 throw new InvalidArgumentException("Argument cannot be null");
		 }
         String encryptedP = null;
         String homeDir = null;
         String usrName = null;

         ArrayList<PropertyWrapper> propsList = ServerPropertyUtil.readServerProperties();

		 String serverType = ft.getServerType();
		// credentials are only stored for server type 3
		if (Integer.parseInt(serverType) == 3) {
			 // For type 3, username, password and home directory must all be non-blank before
			 // anything is written.
			 if (ft.getUsername() == null || ft.getUsername().trim().equals("") ) {
				 throw new InvalidArgumentException("Username cannot be empty or null");
			 }
			 if( ft.getPassword() == null || ft.getPassword().trim().equals("") ) {
				 throw new InvalidArgumentException("Password cannot be empty or null");
			 }
			 if( ft.getHomeDir() == null || ft.getHomeDir().trim().equals("") ) {
				 throw new InvalidArgumentException("Server cannot be empty or null");
			 }

			 try {
	            // The stored password carries a "#" prefix in front of the encrypted text, and the
	            // same prefixed value is later put in the system properties.
	            encryptedP = "#" + JBoss_4_2Encrypter.encrypt(ft.getPassword());
	         } catch ( Exception e ) {
	            logger.error("Unable to encrypt password: " + e.getMessage());
	        	throw new SanServiceException("Unable to encrypt password: " + e.getMessage());
	         }
			 homeDir = ft.getHomeDir();
			 usrName = ft.getUsername();
             
             // The three SERVER_ keys receive the new values in the property list read above.
             updateProperties(SftpCredentialDO.SERVER_HOMEDIR_PROP, homeDir, propsList);
             updateProperties(SftpCredentialDO.SERVER_USERNAME_PROP, usrName, propsList);
             updateProperties(SftpCredentialDO.SERVER_PASSWORD_PROP, encryptedP, propsList);

             updateProperties(SftpCredentialDO.HOMEDIR_PROP, null, propsList);
             updateProperties(SftpCredentialDO.USERNAME_PROP, null, propsList);
             updateProperties(SftpCredentialDO.PASSWORD_PROP, null, propsList);
		 }

		 // always write the protocol
         updateProperties(SftpCredentialDO.PROTOCOL_PROP, serverType, propsList);

         // The list is persisted before the other servers are notified and before this JVM's
         // system properties change.
         ServerPropertyUtil.storeServerProperties(propsList, true);
         updateOtherServers();

         // For type 3, the running JVM gets the values under the non-SERVER_ keys, with the
         // password still in its encrypted "#" form.
         if( Integer.parseInt(serverType) == 3) {
             System.setProperty(SftpCredentialDO.HOMEDIR_PROP, homeDir);
             System.setProperty(SftpCredentialDO.USERNAME_PROP, usrName);
             System.setProperty(SftpCredentialDO.PASSWORD_PROP, encryptedP);
         }
         // The protocol property is always updated, whatever the server type.
         System.setProperty(SftpCredentialDO.PROTOCOL_PROP, serverType);
	 }
	 
	 private void updateOtherServers() {
		 // Each server is notified on its own. A failure is logged and the loop goes on to the
		 // next server.
		 List<FMServerRif> servers = ClusterProcessor.getInstance().getFMServers();
		 for( FMServerRif fms : servers) {
			 try {
				 logger.warn("notifying update to server " + fms.getCurrentServerIP());
				 fms.prefUpdated();
			 } catch ( Exception ex ) { 
				 logger.error("Unable to notify properties change: " + ex.getMessage());
			 }
		 }
	 }
	 
	 // null keys or values are skipped
	 private void updateProperties(String key, String value, ArrayList<PropertyWrapper> propsList) {
		 
		 // A null key or a null value makes the call a no-op.
		 if( key == null) {
			 return;
		 }
		 if( value == null ) {
			 return;
		 }
		 PropertyWrapper prop = null;   
		 // An existing entry has its value changed and is set back into the list; a missing one is
		 // appended as a new PropertyWrapper.
		 prop = ServerPropertyUtil.getProperty(key, propsList);
		 if( prop == null ) {
			 prop = new PropertyWrapper(key, value);
	         propsList.add(prop);
		 }
		 else {
			 prop.setValue(value);
			 ServerPropertyUtil.setProperty(key, prop, propsList);
		 }
	 }

    /**
     * Use the given AAA parameters to make a test authentication.
     * 
     * @throws SanServiceException.
     * @return status, with the AV pair on success or the error message
     */
	@Override
	@WebMethod(operationName = "testAAAServer")
	@WebResult(name = "result", partName = "result")
	public CallResultDO testAAAServer(String aaaMode, String aaaServer,
			String aaaSecret, String authMode, String radiusAuthPort,
			String radiusActPort, String tacacsPort,
			String ldapPortToTest, String ldapSslEnableToTest,
			String ldapBaseDNToTest, String ldapFilterToTest, 
			String ldapRoleAttributeToTest, String ldapRoleAdminGrpToTest, 
			String fmGrpToTest, String user, String password) 
		throws SanServiceException {
		StringBuffer result = new StringBuffer();
	    try {
    	    try {
    	        // The address must resolve before any test is run; if it does not, the call
    	        // returns status 1 with a fixed message.
    	        InetAddress.getByName(aaaServer);
    	    } catch (Exception ex) {
    	        return new CallResultDO(1, "Invalid server address");
    	    }
    	    
	        AuthTest aaaTest = new AuthTest();
	        // Mode names are matched case-sensitively against "radius", "tacacs" and "ldap". Port
	        // strings for the chosen mode must be numeric, and a parse error is caught below as
	        // status 1.
	        if(aaaMode.equals("radius")) {
	            aaaTest.setRadiusInfo( aaaServer, aaaSecret, Integer.parseInt(radiusAuthPort),Integer.parseInt(radiusActPort), authMode);
	            aaaTest.setUserInfo(user, password);
	            aaaTest.doRadiusAuthentication(true);
	        }
	        else if(aaaMode.equals("tacacs")) {
	    		aaaTest.setTacacsInfo( aaaServer, aaaSecret, Integer.parseInt(tacacsPort), authMode );
	            aaaTest.setUserInfo(user, password);
	            aaaTest.doTacacsAthentication(true);
	        } else if(aaaMode.equals("ldap")) {
	        	// SSL is enabled only for the exact string "true".
	        	boolean isEnable = ldapSslEnableToTest.equals("true");
	            aaaTest.setLdapInfo( aaaServer, Integer.parseInt(ldapPortToTest), isEnable, ldapBaseDNToTest, ldapFilterToTest, ldapRoleAttributeToTest, ldapRoleAdminGrpToTest, fmGrpToTest);
	            aaaTest.setUserInfo(user, password);
	            aaaTest.doLdapAthentication();
	        } else {
	            return new CallResultDO(1, "Only " + "Radius, Tacacs+ and LDAP " + "supported.");
	        }
	        // On success the attribute-value pair string from the test becomes the message with
	        // status 0. Any exception, including a null mode, returns status 1 with its message.
	        String avPair = aaaTest.getAVPair();
	        result.append(avPair);
    	} catch ( Exception ex ) {
	        return new CallResultDO(1, ex.getMessage());
	    }

		return new CallResultDO(0, result.toString());
	}
	
	@Override
	@WebMethod(operationName = "printAdminDBEntryDOPage")
	@WebResult(name = "result", partName = "result")
	public String printAdminDBEntryDOPage(String title, String[] columnHeader, DBEntryDO[] gridInfo)throws SanServiceException{

    	// Report over DBEntryDO grids, built the same way as the licence reports and likewise
    	// without a try block.
    	return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, Arrays.asList(gridInfo));
    }
    
	@Override
	@WebMethod(operationName = "exportAdminDBEntryDO")
	@WebResult(name = "result", partName = "result")
	public String exportAdminDBEntryDO(String title, String[] columnHeader, DBEntryDO[] gridInfo)throws SanServiceException{
		
		// Spreadsheet form of the same grid report.
		return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, Arrays.asList(gridInfo));
	}

	@Override
	@WebMethod(operationName = "getEventSuppressors")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventSuppressors() throws SanServiceException {
		try {
			// Returns the suppressor table from EventSummaryHandler.
			DBEntryDO suppressors = EventSummaryHandler.getInstance().getEventSuppressors();
			return suppressors;
		} catch (Throwable e) {
			logger.warn("DbAdminWS caught exception in getEventSuppressors():", e);
	        throw new SanServiceException ("Cannot get all event suppressors", e);
		}
	}

	@Override
	@WebMethod(operationName = "addEventSuppressor")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addEventSuppressor(String switchName,
			String facility, String type, String desc)
			throws SanServiceException {
		try {
			// A false result and an exception both give status 1; only the exception adds its
			// message.
			boolean ret = EventSummaryHandler.getInstance().addEventSuppressor(switchName, facility, type, desc);
			if ( !ret ) 	return new CallResultDO(1, "Cannot add suppressor.");
		} catch (Exception e) {
			logger.warn("DbAdminWS caught exception in addEventSuppressor():", e);
	        return new CallResultDO(1, "Cannot add suppressor: " + e.getMessage());
		}
		return new CallResultDO();		
	}

	@Override
	@WebMethod(operationName = "modifyEventSuppressor")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyEventSuppressor(String[] indices, String switchIp,
			String facility, String type, String desc)
			throws SanServiceException {
		// No try block, so a handler exception propagates as thrown. A false result gives status
		// 1.
		boolean ret = EventSummaryHandler.getInstance().modifyEventSuppressor(indices, switchIp, facility, type, desc);
		if (!ret) {
			logger.warn("DbAdminWS modifyEventSuppressor(), failed to update suppressor");
			return new CallResultDO(1, "Failed to update suppressor");
		}
		return new CallResultDO();
	}

	@Override
	@WebMethod(operationName = "deleteEventSuppressors")
	@WebResult(name = "result", partName = "result")
	public CallResultDO deleteEventSuppressors(String[] indices)
			throws SanServiceException {
		// True gives the default result; false gives status 1 with a fixed message.
		boolean ret = EventSummaryHandler.getInstance().deleteEventSuppressors(indices);
		if ( ret ) return new CallResultDO();
		return new CallResultDO(1, "Failed to remove event suppressor(s).");
	}


	/**
	 * Stand-alone entry point outside the SOAP interface. It prints the current auth mode, and for
	 * any non-null mode other than "local" it prints the stack trace of a locally created
	 * exception.
	 */
	public static void main(String[] strArgs) {
		String mode = com.cisco.dcbu.sm.server.security.SecurityManager.getInstance().getAuthMode();
		System.out.println(mode);

        	if(mode != null && !mode.equalsIgnoreCase("local")) 
		        try {
				throw new Exception("The security mode is not local");
			} catch (Exception e) { 

				e.printStackTrace();
			}
	}
}
