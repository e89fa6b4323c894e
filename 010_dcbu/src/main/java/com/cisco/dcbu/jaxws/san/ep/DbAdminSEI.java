/*
 * Defines the JAX-WS contract published as port type DbAdmin. It is one RPC/literal SOAP endpoint
 * whose operations cover admin services and logs, performance collection, thresholds and OIDs,
 * licences, LAN and SAN group navigation, events, users and roles, and server and AAA properties.
 * No method is marked @Oneway, so every operation is request-response and declared faults reach
 * the caller. The interface holds no state, so the contract imposes no call order; an implementing
 * class supplies all behaviour. Wire names come from the annotations: operationName names the
 * operation, @WebResult names the returned part, and @WebParam partName names each argument part.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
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
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The name sets the WSDL port type, and no targetNamespace is given, so JAX-WS derives the
 * namespace from the package. Because the style is RPC/literal, each request is a wrapper element
 * named after operationName, with one child per part in declaration order.
 */
@WebService(name = "DbAdmin")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface DbAdminSEI {
	
	@WebMethod(operationName = "getServiceList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getServiceList(DbFilterDO dbFilter) throws SanServiceException;

	@WebMethod(operationName = "startAdminService")
	@WebResult(name = "result", partName = "result")
	public String startAdminService(DbFilterDO dbFilter, String actor, String serviceName) throws SanServiceException;
	
	@WebMethod(operationName = "stopAdminService")
	@WebResult(name = "result", partName = "result")
	public String stopAdminService(DbFilterDO dbFilter, String actor, String serviceName) throws SanServiceException;
	
	/**
	 * All five string parts are unannotated, so they travel as arg0 to arg4 in this order. A
	 * client that sends them by position must match the Java declaration exactly.
	 */
	@WebMethod(operationName = "getLogTOC")
	@WebResult(name = "result", partName = "result")
	public String getLogTOC(DbFilterDO dbFilter, String actor, String rptPath, String tmpPath, String filename) throws SanServiceException;
	
	@WebMethod(operationName = "getCollections")
	@WebResult(name = "result", partName = "result")
	public CollectionDO[] getCollections() throws SanServiceException;
	
	@WebMethod(operationName = "getCollectionPolicies")
	@WebResult(name = "result", partName = "result")
	public PerformancePolicyDO getCollectionPolicies() throws SanServiceException;
	
	/**
	 * The result part is named pmNeedRestart rather than result, so a client must read that name
	 * from the response. The explicit part names mean the Java parameters can be renamed without
	 * affecting clients.
	 */
	@WebMethod(operationName = "setThresholdPolicies")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean setThresholdPolicies(@WebParam(name = "autoCollect", partName = "autoCollect")boolean autoCollect
			, @WebParam(name="interpolateMissingStats", partName="interpolateMissingStats") boolean interpolateMissingStats) throws SanServiceException;
	
	@WebMethod(operationName = "setAllPMPolicies")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean setAllPMPolicies(@WebParam(name = "pmPolicy", partName = "pmPolicy")PerformancePolicyDO pmPolicy) throws SanServiceException;

	/**
	 * SAN entries arrive as a typed CollectionDO array, while LAN entries arrive as two plain
	 * strings. The binding does not check what those strings contain, so any format rule for them
	 * lives in the implementation.
	 */
	@WebMethod(operationName = "updatePMCollection")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean updatePMCollection(@WebParam(name = "sanSwitchList", partName = "sanSwitchList")CollectionDO[] sanSwitchList
			, @WebParam(name="collectLanSwitchIdList", partName="collectLanSwitchIdList") String collectLanSwitchIdList
			, @WebParam(name="unCollectLanSwitchIdList", partName="unCollectLanSwitchIdList") String unCollectLanSwitchIdList) throws SanServiceException;
	
	/**
	 * The String[] argument is unannotated and travels as arg0, and the array comes back in a part
	 * named lanCdpKeys.
	 */
	@WebMethod(operationName = "getMonitoredEthSw")
	@WebResult(name = "lanCdpKeys", partName = "lanCdpKeys")
	public KeyValueDO[] getMonitoredEthSw(String[] switchKeyList) throws SanServiceException;
	
	
	@WebMethod(operationName = "getNotMonitoredFabrics")
	@WebResult(name = "fabricKeys", partName = "fabricKeys")
	public FabricKeyDO[] getNotMonitoredFabrics() throws SanServiceException;
	
	
	@WebMethod(operationName = "getMonitoredFabrics")
	@WebResult(name = "fabricKeys", partName = "fabricKeys")
	public FabricKeyDO[] getMonitoredFabrics() throws SanServiceException;
	
	/**
	 * This operation and addCollection below share the pmNeedRestart result name with the other
	 * policy setters above. A client can therefore read all of them the same way.
	 */
	@WebMethod(operationName = "removeCollections")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean removeCollections(@WebParam(name = "fabricKeys", partName = "fabricKeys") FabricKeyDO[] fabricKeys) throws SanServiceException;
	
	@WebMethod(operationName = "addCollection")
	@WebResult(name = "pmNeedRestart", partName = "pmNeedRestart")
	public boolean addCollection(@WebParam(name = "policy", partName = "policy") CollectionDO policy) throws SanServiceException;

	/**
	 * The return type is void, so the response carries no value; only completion or a fault tells
	 * the caller the outcome. Two faults are declared, so a client can tell
	 * InvalidCredentialException apart from the general SanServiceException.
	 */
	@WebMethod(operationName = "checkoutEvalLicense")
	@WebResult(name = "result", partName = "result")
	public void checkoutEvalLicense(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fabricKey, @WebParam(name="snmpV3User", partName="snmpV3User") SnmpCredentialDO snmpV3User)throws InvalidCredentialException, SanServiceException;
	
	@WebMethod(operationName = "getEvalLicenseNotCheckedoutSwitches")
	@WebResult(name = "result", partName = "result")
	public SwitchDO[] getEvalLicenseNotCheckedoutSwitches(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fabricKey)throws SanServiceException;
	
	@WebMethod(operationName = "getLicenseHostId")
	@WebResult(name = "result", partName = "result")
	public String getLicenseHostId()throws SanServiceException;
	
	@WebMethod(operationName = "getLicenseFileUsage")
	@WebResult(name = "result", partName = "result")
	public LicenseInfoFlexDO[] getLicenseFileUsage()throws SanServiceException;
	
	/**
	 * This operation and exportLicenseFileUsage have identical signatures and differ only in
	 * operation name. In both, the caller sends the whole row array back in the request, so the
	 * request grows with the number of rows, and the parts are arg0 to arg2.
	 */
	@WebMethod(operationName = "printLicenseFileUsage")
	@WebResult(name = "result", partName = "result")
	public String printLicenseFileUsage(String title, String[]headers, LicenseInfoFlexDO[] LicenseInfoFlexDOs)throws SanServiceException;
	
	@WebMethod(operationName = "exportLicenseFileUsage")
	@WebResult(name = "result", partName = "result")
	public String exportLicenseFileUsage(String title, String[]headers, LicenseInfoFlexDO[] LicenseInfoFlexDOs)throws SanServiceException;
	
	
	@WebMethod(operationName = "getLicenseAssigmentInfo")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO[] getLicenseAssigmentInfo()throws SanServiceException;
	
	/**
	 * Same shape as the licence-file print and export pair, but the rows are
	 * SwitchAssignedLicenseInfoDO records.
	 */
	@WebMethod(operationName = "printLicenseAssigmentInfo")
	@WebResult(name = "result", partName = "result")
	public String printLicenseAssigmentInfo(String title, String[] headers, SwitchAssignedLicenseInfoDO[] SwitchAssignedLicenseInfoDOs)throws SanServiceException;
	
	@WebMethod(operationName = "exportLicenseAssigmentInfo")
	@WebResult(name = "result", partName = "result")
	public String exportLicenseAssigmentInfo(String title, String[] headers, SwitchAssignedLicenseInfoDO[] SwitchAssignedLicenseInfoDOs)throws SanServiceException;

	@WebMethod(operationName = "getLicenseUsageSummary")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLicenseUsageSummary() throws SanServiceException;
	
	/**
	 * The switch, licence and domain ids are primitives, so none can be null on the Java side.
	 * This differs from the boxed Long ids in the DataCenterGrp contract.
	 */
	@WebMethod(operationName = "assignAvailableLicenseToSwitch")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO assignAvailableLicenseToSwitch(long switchId, int licenseId, int domainId) throws SanServiceException;
	
	@WebMethod(operationName = "unassignLicenseFromSwitch")
	@WebResult(name = "result", partName = "result")
	public SwitchAssignedLicenseInfoDO unassignLicenseFromSwitch(long switchId, int licenseId, int domainId) throws SanServiceException;
	
	/**
	 * No checked exception is declared, so the WSDL lists no fault for this operation. Only an
	 * unchecked exception from an implementation would reach the client, as a generic SOAP fault.
	 */
	@WebMethod(operationName = "saveLicenseFileToServer")
	@WebResult(name = "result", partName = "result")
	public LicenseCallResultDO saveLicenseFileToServer(String originalFileName, String absolutePath);
	
	@WebMethod(operationName = "getLicensedLanSwitchesGroupsInfo")
	@WebResult(name = "result", partName = "result")
	public String getLicensedLanSwitchesGroupsInfo()throws SanServiceException;


	@WebMethod(operationName = "getDefaultLANCredentials")
	@WebResult(name = "result", partName = "result")
	public CallResultDO getDefaultLANCredentials();
	
	/**
	 * Like getDefaultLANCredentials above, this operation declares no fault. Its three credential
	 * strings travel as unnamed parts arg0 to arg2.
	 */
	@WebMethod(operationName = "setDefaultLANCredentials")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setDefaultLANCredentials(String userName, String password, String enablePwd);
	
	
	@WebMethod(operationName = "getAllLanGroups")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getAllLanGroups()throws SanServiceException;
	
	@WebMethod(operationName = "getGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getGroupNavigation() throws SanServiceException;
	
	@WebMethod(operationName = "getLanGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getLanGroupNavigation() throws SanServiceException;
	
	@WebMethod(operationName = "getSanGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getSanGroupNavigation() throws SanServiceException;
	
	@WebMethod(operationName = "modifyGroupName")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyGroupName(long id, String newName) throws SanServiceException;
	
	/**
	 * This operation and moveGroupMember differ only in the member id type, String[] here and
	 * long[] there. Because RPC operations are told apart by operationName, the two stay separate
	 * operations on the wire.
	 */
	@WebMethod(operationName = "moveLANGroupMember")
	@WebResult(name = "result", partName = "result")
	public CallResultDO moveLANGroupMember
	(String[] members, long sinkfpkId) throws SanServiceException;
	
	@WebMethod(operationName = "moveGroupMember")
	@WebResult(name = "result", partName = "result")
	public CallResultDO moveGroupMember
	(long[] members, long sinkfpkId) throws SanServiceException;
	
	
	@WebMethod(operationName = "updateGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO updateGroupNavigation(String childrenIds2Update) throws SanServiceException;
	
	@WebMethod(operationName = "addGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addGroupNavigation(String addedNavigation) throws SanServiceException;
	
	/**
	 * Unannotated parts arg0 to arg2 follow declaration order: the id array, the target group and
	 * the application name.
	 */
	@WebMethod(operationName = "removeGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeGroupNavigation(String[] dbOidsFabric2Remove, String targetGroupID, String appName) throws SanServiceException;

	
	/**
	 * Returns a primitive long in the result part, so the response always has a numeric value and
	 * never null.
	 */
	@WebMethod(operationName = "addNavGroup")
	@WebResult(name = "result", partName = "result")
	public long addNavGroup(long fpkId, String name) throws SanServiceException;
	
	
	/**
	 * The wire operation is restartPM, taken from operationName, while the Java method is named
	 * retartPM. Renaming the Java method does not affect clients, but changing operationName does.
	 */
	@WebMethod(operationName = "restartPM")
	@WebResult(name = "result", partName = "result")
	public void retartPM() throws SanServiceException;
	
	@WebMethod(operationName = "getDatabasePolicy")
	@WebResult(name = "result", partName = "result")
	public PerformanceDBDO getDatabasePolicy() throws SanServiceException;
	
	/**
	 * This operation and setDatabasePolicy both send a PerformanceDBDO in a part named dbPolicy.
	 * Only this one returns data, a String array.
	 */
	@WebMethod(operationName = "getDatabaseStatus")
	@WebResult(name = "result", partName = "result")
	public String[] getDatabaseStatus(@WebParam(name = "dbPolicy", partName = "dbPolicy")PerformanceDBDO dbPolicy) throws SanServiceException;
	
	
	@WebMethod(operationName = "setDatabasePolicy")
	@WebResult(name = "result", partName = "result")
	public void setDatabasePolicy(@WebParam(name = "dbPolicy", partName = "dbPolicy")PerformanceDBDO dbPolicy) throws SanServiceException;
	
	@WebMethod(operationName = "getThresholds")
	@WebResult(name = "result", partName = "result")
	public PerformanceThresholdDO getThresholds() throws SanServiceException;
	
	
	/**
	 * The part is named dbPolicy even though its type is PerformanceThresholdDO, so clients must
	 * send the threshold object under that name.
	 */
	@WebMethod(operationName = "setThresholds")
	@WebResult(name = "result", partName = "result")
	public boolean setThresholds(@WebParam(name = "dbPolicy", partName = "dbPolicy")PerformanceThresholdDO dbPolicy) throws SanServiceException;
	
	@WebMethod(operationName = "getOids")
	@WebResult(name = "result", partName = "result")
	public PerformanceOidDO[] getOids() throws SanServiceException;
	
	@WebMethod(operationName = "addOid")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addOid(PerformanceOidDO oidDO) throws SanServiceException;
	
	/**
	 * This operation takes an array while addOid takes one object; distinct operation names keep
	 * the two apart on the wire. removeOids returns a boolean rather than a CallResultDO.
	 */
	@WebMethod(operationName = "addOids")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addOids(PerformanceOidDO[] oids) throws SanServiceException;
	
	@WebMethod(operationName = "removeOids")
	@WebResult(name = "result", partName = "result")
	public boolean removeOids(PerformanceOidDO[] oidDOs) throws SanServiceException;
	
	@WebMethod(operationName = "getGroupLicensedSwitchList")
	@WebResult(name = "result", partName = "result")
	public SwitchNameDO[] getGroupLicensedSwitchList(int sourceID) throws SanServiceException;
	
	@WebMethod(operationName = "getOidFabrics")
	@WebResult(name = "result", partName = "result")
	public FabricKeyDO[] getOidFabrics() throws SanServiceException;
	
	@WebMethod(operationName = "getSwitchNamesInFabric")
	@WebResult(name = "result", partName = "result")
	public SwitchNameDO[] getSwitchNamesInFabric(FabricKeyDO fpkDO ) throws SanServiceException;

	
	@WebMethod(operationName = "getEventStatusList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventStatusList() throws SanServiceException;
	
	@WebMethod(operationName = "getEventSourceList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventSourceList() throws SanServiceException;
	
	@WebMethod(operationName = "getForwarder")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getForwarder() throws SanServiceException;
	
	/**
	 * The Java parameter is named FabricKeyDO like its type, but the wire part is fpk. Renaming
	 * the Java parameter leaves the contract unchanged.
	 */
	@WebMethod(operationName = "removeForwarder")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeForwarder(@WebParam(name="id", partName="id") String id,
			@WebParam(name="fpk", partName="fpk") FabricKeyDO FabricKeyDO) throws SanServiceException;

	@WebMethod(operationName = "getClientList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getClientList(@WebParam(name="dbFilter", partName="dbFilter") DbFilterDO dbFilter) throws SanServiceException;
	
	@WebMethod(operationName = "disconnectClient")
	@WebResult(name = "result", partName = "result")
	public CallResultDO disconnectClient(@WebParam(name="toRemove", partName="toRemove")String toRemove) throws SanServiceException;
	
	@WebMethod(operationName = "getCommunityList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getCommunityList(@WebParam(name="dbFilter", partName="dbFilter") DbFilterDO dbFilter) throws SanServiceException;
	
	@WebMethod(operationName = "addCommunity")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addCommunity(@WebParam(name="ipAddress", partName="ipAddress")String ipAddress, @WebParam(name="community", partName="community")String community) throws SanServiceException;
	
	@WebMethod(operationName = "removeCommunity")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeCommunity(@WebParam(name="id", partName="id")String id, 
			@WebParam(name="ipAddress", partName="ipAddress")String ipAddress, 
			@WebParam(name="read", partName="read")String read, 
			@WebParam(name="write", partName="write")String write) throws SanServiceException;
	
	/**
	 * Under RPC style the WSDL part takes partName, so this part is dbFilter even though name is
	 * DbFilter.
	 */
	@WebMethod(operationName = "getLocalUserList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLocalUserList(@WebParam(name="DbFilter", partName="dbFilter")DbFilterDO dbFilter) throws SanServiceException;
	
	@WebMethod(operationName = "getRoleNames")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRoleNames(@WebParam(name="dbFilter", partName="dbFilter")DbFilterDO dbFilter) throws SanServiceException;
	
	/**
	 * This operation and modifyUser share the same three part names and differ only in operation
	 * name.
	 */
	@WebMethod(operationName = "addUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addUser(@WebParam(name="userName", partName="userName")String userName,
			@WebParam(name="password", partName="password")String password, @WebParam(name="roleName", partName="roleName")String roleName) throws SanServiceException;
	
	/**
	 * There is no user-name part and no declared fault; the password travels as arg0.
	 */
	@WebMethod(operationName = "changeCurrentUsersPassword")
	@WebResult(name = "result", partName = "result")
	public CallResultDO changeCurrentUsersPassword(String password);
	
	@WebMethod(operationName = "modifyUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyUser(@WebParam(name="userName", partName="userName")String userName,
			@WebParam(name="password", partName="password")String password, @WebParam(name="roleName", partName="roleName")String roleName) throws SanServiceException;
	
	@WebMethod(operationName = "removeUser")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeUser(@WebParam(name="userName", partName="userName")String userName) throws SanServiceException;
	
	@WebMethod(operationName = "resetFailedAttempt4User")
	@WebResult(name = "result", partName = "result")
	public CallResultDO resetFailedAttempt4User(@WebParam(name="userName", partName="userName")String userName) throws SanServiceException;

	@WebMethod(operationName = "getRoles")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRoles(@WebParam(name="dbFilter", partName="dbFilter") DbFilterDO dbFilter) throws SanServiceException;
	
	/**
	 * The Java parameter is devices, but the wire part is fabrics.
	 */
	@WebMethod(operationName = "addRole")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addRole(@WebParam(name="roleName", partName="roleName") String roleName, 
			@WebParam(name="fabrics", partName="fabrics") String[] devices) throws SanServiceException;

	@WebMethod(operationName = "removeRole")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeRole(@WebParam(name="roleName", partName="roleName") String roleName) throws SanServiceException;

	
	@WebMethod(operationName = "getServerPropertiesByKey")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getServerPropertiesByKey(@WebParam(name="keys", partName="keys") String[] keys) throws SanServiceException;

	@WebMethod(operationName = "getServerProperties")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getServerProperties(@WebParam(name="dbFilter", partName="dbFilter") DbFilterDO dbFilter) throws SanServiceException;
	
	@WebMethod(operationName = "getAAAProperties")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getAAAProperties(@WebParam(name="dbFilter", partName="dbFilter") DbFilterDO dbFilter) throws SanServiceException;
	
	/**
	 * Keys and values are separate arrays, and nothing in the signature ties their lengths
	 * together. The values part is named value, from partName, not values.
	 */
	@WebMethod(operationName = "updateServerProperties")
	@WebResult(name = "result", partName = "result")
	public CallResultDO updateServerProperties(@WebParam(name="keys", partName="keys") String[] keys
			, @WebParam(name="values", partName="value") String[] values) throws SanServiceException;

	@WebMethod(operationName = "getFileTransferConfig")
	@WebResult(name = "result", partName = "result")
	public SftpCredentialDO getFileTransferConfig() throws SanServiceException;
	
	@WebMethod(operationName = "setFileTransferConfig")
	@WebResult(name = "result", partName = "result")
	public void setFileTransferConfig(SftpCredentialDO currentConfig)throws SanServiceException;
	
	/**
	 * All 16 settings travel as strings, including ports and the SSL flag, so the binding does no
	 * numeric or boolean checking. Several part names differ from the Java names: the LDAP parts
	 * end in ToTest, and pd is sent as password.
	 */
	@WebMethod(operationName = "testAAAServer")
	@WebResult(name = "result", partName = "result")
	public CallResultDO testAAAServer(
			@WebParam(name="aaaMode", partName="aaaMode")	String aaaMode, 
			@WebParam(name="aaaServer", partName="aaaServer")	String aaaServer,
			@WebParam(name="aaaSecret", partName="aaaSecret")	String aaaSecret,
			@WebParam(name="authMode", partName="authMode")	String authMode,
			@WebParam(name="radiusAuthPort", partName="radiusAuthPort")	String radiusAuthPort,
			@WebParam(name="radiusActPort", partName="radiusActPort")	String radiusActPort,
			@WebParam(name="tacacsPort", partName="tacacsPort")	String tacacsPort,
			
			@WebParam(name="ldapPortToTest", partName="ldapPortToTest")	String ldapPort,
			@WebParam(name="ldapSslEnableToTest", partName="ldapSslEnableToTest")	String ldapSslEnable,
			@WebParam(name="ldapBaseDNToTest", partName="ldapBaseDNToTest")	String ldapBaseDN,
			@WebParam(name="ldapFilterToTest", partName="ldapFilterToTest")	String ldapFilter,
			@WebParam(name="ldapRoleAttributeToTest", partName="ldapRoleAttributeToTest")	String roleAttribute,
			@WebParam(name="ldapRoleAdminGrpToTest", partName="ldapRoleAdminGrpToTest")	String adminGrpRole,
			@WebParam(name="ldapFmGrpToTest", partName="ldapFmGrpToTest")	String fmGrpRole,
			
			@WebParam(name="user", partName="user")String user, 
			@WebParam(name="password", partName="password")String pd) throws SanServiceException;
	
	/**
	 * This operation and exportAdminDBEntryDO share one signature: an instruction key, column keys
	 * and the full DBEntryDO rows, all supplied by the caller as arg0 to arg2.
	 */
	@WebMethod(operationName = "printAdminDBEntryDOPage")
	@WebResult(name = "result", partName = "result")
	public String printAdminDBEntryDOPage(String isrInstructionKey, String[] columnKeys, DBEntryDO[] allDBEntryDOs) throws SanServiceException;
	
	@WebMethod(operationName = "exportAdminDBEntryDO")
	@WebResult(name = "result", partName = "result")
	public String exportAdminDBEntryDO(String isrInstructionKey, String[] columnKeys, DBEntryDO[] allDBEntryDOs) throws SanServiceException;
	
	@WebMethod(operationName = "getEventSuppressors")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEventSuppressors() throws SanServiceException;
	
	@WebMethod(operationName = "addEventSuppressor")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addEventSuppressor(String message, String source, String severity, String owner) throws SanServiceException;
	
	/**
	 * One set of message, source, severity and owner values is sent together with an array of ids,
	 * so every listed id receives the same values in this request.
	 */
	@WebMethod(operationName = "modifyEventSuppressor")
	@WebResult(name = "result", partName = "result")
	public CallResultDO modifyEventSuppressor(String[] ids, String message, String source, String severity, String owner) throws SanServiceException;
	
	/**
	 * Ids travel as an unannotated String array in part arg0; the CallResultDO result carries the
	 * outcome of the delete.
	 */
	@WebMethod(operationName = "deleteEventSuppressors")
	@WebResult(name = "result", partName = "result")
	public CallResultDO deleteEventSuppressors(String[] ids) throws SanServiceException;
}
