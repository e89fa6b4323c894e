/*
 * Declares the DbInventory SOAP contract that clients use to read SAN and LAN inventory:
 * navigation trees as XML strings, paged lists of switches, end devices, ISLs, VSANs, zones,
 * licenses, modules, NPV links, host enclosures and events, with count and graph operations, and
 * edits to port groups and application groups. Each Java method maps to one WSDL operation named
 * by its operationName, and its return value travels in a part called result. No parameter carries
 * @WebParam, so under the RPC/literal binding the parts take default positional names. Reordering
 * parameters therefore changes the wire contract, while renaming them does not. Each print
 * operation has an export twin with the same parameter types.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.BladeDO;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.TopoDO;
import com.cisco.dcbu.jaxws.san.wo.TopoPathDO;
import com.cisco.dcbu.jaxws.san.wo.TopoTrafficDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The name attribute fixes the WSDL port type as DbInventory whatever the Java interface is
 * called, so changing this value breaks clients generated from the published WSDL. RPC style with
 * literal use wraps each operation's parameters as named parts of a single message element.
 */
@WebService(name = "DbInventory")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface DbInventorySEI {

    /**
     * Takes no arguments and returns the navigation tree as a plain String, not a typed object.
     * The WSDL therefore describes only xsd:string, and the layout inside that string is agreed
     * only between the server code that builds it and the client code that parses it.
     */
    @WebMethod(operationName = "getNavigationInXml")
    @WebResult(name = "result", partName = "result")
    public String getNavigationInXml() throws SanServiceException;

    /**
     * Has the same String-returning shape as getNavigationInXml, with a single boolean part. Every
     * method of this interface declares SanServiceException, which JAX-WS publishes as a typed
     * WSDL fault instead of a generic SOAP fault.
     */
    @WebMethod(operationName = "getVsanNavigationInXml")
    @WebResult(name = "result", partName = "result")
    public String getVsanNavigationInXml(boolean appGroupFilter) throws SanServiceException;

    /**
     * Takes no arguments and returns its navigation as a String, like the other two navigation
     * operations above.
     */
    @WebMethod(operationName = "getRptViewNavigation")
    @WebResult(name = "result", partName = "result")
    public String getRptViewNavigation() throws SanServiceException;

    // ---------- APIs for FCPortGroup Report ----------

    @WebMethod(operationName = "getInterfaceListBySwitch")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getInterfaceListBySwitch(DbFilterDO filter) 
            throws SanServiceException, InvalidArgumentException;

    /**
     * Takes the group id as an int and the chosen interfaces as String ids. Besides the service
     * fault it declares InvalidArgumentException, so clients can tell rejected input apart from a
     * server failure by the fault type.
     */
    @WebMethod(operationName = "updateInterfaceSelection")
    @WebResult(name = "result", partName = "result")
    public CallResultDO updateInterfaceSelection(int appGrpId, String[] selectedIds) 
            throws SanServiceException, InvalidArgumentException;;

    /**
     * Returns the members of one group wrapped in the generic DBEntryDO row container rather than
     * in a dedicated member type.
     */
    @WebMethod(operationName = "getPortGroupMember")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getPortGroupMember(int appGrpId) 
            throws SanServiceException, InvalidArgumentException;

    /**
     * Takes the member id as a long here, but as String array elements in createGroupWithMember
     * and insertGroupMember. Changing any of these types changes the schema that clients bind to.
     */
    @WebMethod(operationName = "removeGroupMember")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeGroupMember(long pgmId) 
            throws SanServiceException, InvalidArgumentException;;

    /**
     * Takes a group name plus member ids, whereas createAppGroup takes only a name. Only this
     * variant declares InvalidArgumentException.
     */
    @WebMethod(operationName = "createGroupWithMember")
    @WebResult(name = "result", partName = "result")
    public CallResultDO createGroupWithMember(String groupName, String[] pgmIds)  
            throws SanServiceException, InvalidArgumentException;;

    /**
     * Targets an existing group by its int id and takes the member ids as String elements, the
     * same form createGroupWithMember uses.
     */
    @WebMethod(operationName = "insertGroupMember")
    @WebResult(name = "result", partName = "result")
    public CallResultDO insertGroupMember(int appGrpId, String[] pgmIds)  
            throws SanServiceException, InvalidArgumentException;    

    // ---------- APIs for FCPortGroup Report end ----------

    @WebMethod(operationName = "getEndDeviceList")
    @WebResult(name = "result", partName = "result")
    public EndPortDO[] getEndDeviceList(DbFilterDO fdo, String sortField, String sortDir, int startRow, int numRows) 
            throws SanServiceException;

    /**
     * Declares only the service fault, unlike the port-group edit operations above, so clients of
     * this operation see no InvalidArgumentException.
     */
    @WebMethod(operationName = "createAppGroup")
    @WebResult(name = "result", partName = "result")
    public CallResultDO createAppGroup(String groupName) 
            throws SanServiceException;

    /**
     * Identifies the group by the same int id type that updateInterfaceSelection,
     * getPortGroupMember and insertGroupMember use.
     */
    @WebMethod(operationName = "deleteAppGroup")
    @WebResult(name = "result", partName = "result")
    public CallResultDO deleteAppGroup(int appGrpId) 
            throws SanServiceException;

    /**
     * Takes no filter or paging arguments and returns all groups in a single DBEntryDO.
     */
    @WebMethod(operationName = "getAllAppGroups")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getAllAppGroups() 
            throws SanServiceException;

    /**
     * Takes no arguments and returns an unpaged array; getSwitchList is the filtered and paged
     * alternative.
     */
    @WebMethod(operationName = "getAllSwitches")
    @WebResult(name = "result", partName = "result")
    public SwitchDO[] getAllSwitches() 
            throws SanServiceException;

    /**
     * Receives roles and appGroups as plain strings on top of the DbFilterDO, while
     * getEndDeviceList takes only the filter together with sort and paging arguments.
     */
    @WebMethod(operationName = "getEndDevicesDataLength")
    @WebResult(name = "result", partName = "result")
    public int getEndDevicesDataLength(DbFilterDO filter, String roles, String appGroups)
            throws SanServiceException;

    /**
     * Takes the sort as one orderBy string, whereas getEndDeviceList splits it into sortField and
     * sortDir. startRow and numRows pass through as ints with no range stated in this contract.
     */
    @WebMethod(operationName = "getSwitchList")
    @WebResult(name = "result", partName = "result")
    public SwitchDO[] getSwitchList(DbFilterDO filter, String orderBy, int startRow, int numRows) 
            throws SanServiceException;

    /**
     * Pairs with getSwitchList but adds a roles string that the list call does not take.
     */
    @WebMethod(operationName = "getSwitchsDataLength")
    @WebResult(name = "result", partName = "result")
    public int getSwitchsDataLength(DbFilterDO fdo, String roles)
            throws SanServiceException;

    /**
     * Identifies the switch by a long database id and selects the category with an int.
     */
    @WebMethod(operationName = "getCapacityBySwitchId")
    @WebResult(name = "result", partName = "result")
    public CapacityDO getCapacityBySwitchId(long swdbid, int categoryId)
            throws SanServiceException;

    /**
     * Carries the management address as a long, not as dotted text, together with a String vdcId.
     */
    @WebMethod(operationName = "getOtherVDCList")
    @WebResult(name = "result", partName = "result")
    public SwitchDO[] getOtherVDCList(long mgmtipaddr, String vdcId)
            throws SanServiceException;

    /**
     * Takes the enclosure as a long id and returns a plain array with no paging.
     */
    @WebMethod(operationName = "getBlades")
    @WebResult(name = "result", partName = "result")
    public BladeDO[] getBlades(long enclosureId)
            throws SanServiceException;

    /**
     * Returns name/value pairs, so the set of feature names is not fixed by the WSDL schema.
     */
    @WebMethod(operationName = "getFeatures")
    @WebResult(name = "result", partName = "result")
    public NameValueDO[] getFeatures(long switchId, boolean isSAN)
            throws SanServiceException;

    /**
     * Pages with range0 and range1 instead of startRow and numRows. A trailing isSAN boolean is
     * also taken by getHostEnclDataLength, getVmHostData and the other host operations below.
     */
    @WebMethod(operationName = "getHostEnclList")
    @WebResult(name = "result", partName = "result")
    public EnclosureDO[] getHostEnclList(DbFilterDO fdo, int range0, int range1, boolean isSAN)
            throws SanServiceException;
    
    /**
     * Encodes direction as an int and identifies the port by management address plus the ifi
     * string.
     */
    @WebMethod(operationName = "getHostTrafficUtilization")
    @WebResult(name = "result", partName = "result")
    public TopoTrafficDO getHostTrafficUtilization(int direction, long mgmtIpAddr, String ifi)
            throws SanServiceException;

    /**
     * Differs from getHostTrafficUtilization by taking a long tableIndex and an int connType
     * instead of a management address.
     */
    @WebMethod(operationName = "getHostTrafficUtilizationAtOtherEnd")
    @WebResult(name = "result", partName = "result")
    public TopoTrafficDO getHostTrafficUtilizationAtOtherEnd(int direction, long tableIndex, String targetIfi, int connType)
            throws SanServiceException;
    
    /**
     * Returns nothing, so a client learns of success only because no SanServiceException fault
     * arrives.
     */
    @WebMethod(operationName = "renameHost")
    @WebResult(name = "result", partName = "result")
    public void renameHost(long fcid, String hostname)
            throws SanServiceException;

    /**
     * Takes columnNames as a single String and orderBy as a String array, whereas the table print
     * operations further down take a single orderBy string and a String array of column names.
     */
    @WebMethod(operationName = "printHostEnclList")
    @WebResult(name = "result", partName = "result")
    public String printHostEnclList(String columnNames, String[] orderBy, DbFilterDO fdo, int endRow, int numRows, boolean isSAN)
            throws SanServiceException;

    @WebMethod(operationName = "exportHostEnclList")
    @WebResult(name = "result", partName = "result")
    public String exportHostEnclList(String columnNames, String[] orderBy, DbFilterDO fdo, int range0, int range1, boolean isSAN)
            throws SanServiceException;
    
    @WebMethod(operationName = "getHostEnclDataLength")
    @WebResult(name = "result", partName = "result")
    public int getHostEnclDataLength(DbFilterDO fdo, boolean isSAN)
            throws SanServiceException;
    
    /**
     * Takes only the isSAN flag, with no DbFilterDO.
     */
    @WebMethod(operationName = "getVmHostLength")
    @WebResult(name = "result", partName = "result")
    public int getVmHostLength(boolean isSAN)
            throws SanServiceException;
    
    @WebMethod(operationName = "getVmHostData")
    @WebResult(name = "result", partName = "result")
    public VmDO[] getVmHostData(DbFilterDO fdo, int range0, int range1, boolean isSAN)
            throws SanServiceException;

    /**
     * Returns a single VmDO rather than an array, keyed by the long vendorId and fcid pair.
     */
    @WebMethod(operationName = "getVHostDetail")
    @WebResult(name = "result", partName = "result")
    public VmDO getVHostDetail(long vendorId, long fcid, boolean isSAN)
            throws SanServiceException;
    
    /**
     * Uses boxed Long arrays, which in JAX-WS allow null elements, unlike primitive long arrays.
     * Also takes a period given by two longs and can fault with InvalidArgumentException.
     */
    @WebMethod(operationName = "getHostEnclGraph")
    @WebResult(name = "result", partName = "result")
    public TopoDO getHostEnclGraph(String[] srChartNames, Long[] swChartIds, long miniPeriod, long maxPeriod, boolean isSAN)
            throws SanServiceException, InvalidArgumentException;

    /**
     * Receives the selected TopoPathDO rows directly instead of a DbFilterDO, so the server
     * formats exactly what the client sends.
     */
    @WebMethod(operationName = "printHostOrStorageEnclGrid")
    @WebResult(name = "result", partName = "result")
    public String printHostOrStorageEnclGrid(String columnNames, String[] orderBy, TopoPathDO[] selectedEffective)
            throws SanServiceException;

    @WebMethod(operationName = "exportHostOrStorageEnclGrid")
    @WebResult(name = "result", partName = "result")
    public String exportHostOrStorageEnclGrid(String columnNames, String[] orderBy, TopoPathDO[] selectedEffective)
            throws SanServiceException;

    /**
     * Extends getHostEnclGraph with separate host and storage id arrays, and keeps the same period
     * bounds and fault set.
     */
    @WebMethod(operationName = "getHostOrStorageEnclGraph")
    @WebResult(name = "result", partName = "result")
    public TopoDO getHostOrStorageEnclGraph(String[] srChartNames, Long[] hostChartIds, Long[] storageChartIds, Long[] swChartIds, long miniPeriod, long maxPeriod, boolean isSAN)
            throws SanServiceException, InvalidArgumentException;

    /**
     * Pages by startRow and pageSize for one management address. getHostEnclEvtsLength gives the
     * matching count.
     */
    @WebMethod(operationName = "getHostEnclEvts")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getHostEnclEvts(long mgmtIpAddr, int startRow, int pageSize, boolean isSAN)
            throws SanServiceException;
    
    /**
     * Has the same paging shape as getHostEnclEvts but is keyed by a long node id and has no isSAN
     * flag.
     */
    @WebMethod(operationName = "getLanEvts")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getLanEvts(long nodeLongId, int startRow, int pageSize)
            throws SanServiceException;

    /**
     * Returns a long, whereas the inventory count operations in this interface return an int.
     */
    @WebMethod(operationName = "getHostEnclEvtsLength")
    @WebResult(name = "result", partName = "result")
    public long getHostEnclEvtsLength(long mgmtIpAddr, boolean isSAN)
            throws SanServiceException;
    
    @WebMethod(operationName = "getLanEvtsLength")
    @WebResult(name = "result", partName = "result")
    public long getLanEvtsLength(long nodeLongId)
            throws SanServiceException;

    /**
     * Takes colNames as a single String plus the same address and paging arguments as
     * getHostEnclEvts.
     */
    @WebMethod(operationName = "printHostEnclEvts")
    @WebResult(name = "result", partName = "result")
    public String printHostEnclEvts(String colNames, String[] orderBy, long mgmtIpAddr, int startRow, int pageSize, boolean isSAN)
            throws SanServiceException;

    @WebMethod(operationName = "printLanEvts")
    @WebResult(name = "result", partName = "result")
    public String printLanEvts(String colNames, String[] orderBy, long nodeLongId, int startRow, int pageSize)
            throws SanServiceException;
    
    @WebMethod(operationName = "exportHostEnclEvts")
    @WebResult(name = "result", partName = "result")
    public String exportHostEnclEvts(String colNames, String[] orderBy, long mgmtIpAddr, int startRow, int pageSize, boolean isSAN)
            throws SanServiceException;
    
    @WebMethod(operationName = "exportLanEvts")
    @WebResult(name = "result", partName = "result")
    public String exportLanEvts(String colNames, String[] orderBy, long nodeLongId, int startRow, int pageSize)
            throws SanServiceException;

    /**
     * Takes the filter serialized as a JSON string rather than as a DbFilterDO, and returns an
     * int.
     */
    @WebMethod(operationName = "sendDebugInfo")
    @WebResult(name = "result", partName = "result")
    public int sendDebugInfo(String dbFilterJson)
            throws SanServiceException;

    /**
     * Names its page size maxRows, where the switch and VSAN lists use numRows. Both are plain
     * ints.
     */
    @WebMethod(operationName = "getNpvLinkList")
    @WebResult(name = "result", partName = "result")
    public NpvLinkDO[] getNpvLinkList(DbFilterDO dbFilter, String orderBy, int startRow, int maxRows)
            throws SanServiceException;

    @WebMethod(operationName = "getNpvLinkDataLength")
    @WebResult(name = "result", partName = "result")
    public int getNpvLinkDataLength(DbFilterDO dbFilter, String roles)
            throws SanServiceException;

    @WebMethod(operationName = "getZonesDataLength")
    @WebResult(name = "result", partName = "result")
    public int getZonesDataLength(DbFilterDO fdo, boolean isSAN)
            throws SanServiceException;
    
    @WebMethod(operationName = "getZoneList")
    @WebResult(name = "result", partName = "result")
    public ZoneDO[] getZoneList(DbFilterDO fdo, int range0, int range1, boolean isSAN)
            throws SanServiceException;

    /**
     * Pages with iDisplayStart and iDisplayLength, and can additionally fault with
     * SanNotFoundException.
     */
    @WebMethod(operationName = "getLicenseList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getLicenseList(DbFilterDO dbFilter, String orderBy, int iDisplayStart, int iDisplayLength)
            throws SanServiceException, SanNotFoundException;

    @WebMethod(operationName = "getLicenseDataLength")
    @WebResult(name = "result", partName = "result")
    public int getLicenseDataLength(DbFilterDO dbFilter, String roles)
            throws SanServiceException;

    /**
     * Declares all three fault types, the only operation in this interface that does.
     */
    @WebMethod(operationName = "getLicenseBySwitch")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getLicenseBySwitch(DbFilterDO dbFilter) 
            throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    @WebMethod(operationName = "getModuleList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getModuleList(DbFilterDO dbFilter, String orderBy, int iDisplayStart, int iDisplayLength)
            throws SanServiceException, SanNotFoundException;

    @WebMethod(operationName = "getModuleDataLength")
    @WebResult(name = "result", partName = "result")
    public int getModuleDataLength(DbFilterDO dbFilter, String roles)
            throws SanServiceException;

    /**
     * Returns boxed Long values for one switch id, which is selected by the isSAN flag.
     */
    @WebMethod(operationName = "getFabricOrLanID")
    @WebResult(name = "result", partName = "result")
    public Long[] getFabricOrLanID(long swchId, boolean isSAN)
            throws SanServiceException;

    /**
     * Takes only a filter and declares SanNotFoundException, matching getModuleList but with no
     * paging.
     */
    @WebMethod(operationName = "getModulesBySwitch")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getModulesBySwitch(DbFilterDO dbFilter) 
            throws SanServiceException, SanNotFoundException;

    @WebMethod(operationName = "getVsanList")
    @WebResult(name = "result", partName = "result")
    public VsanDO[] getVsanList(DbFilterDO fdo, String orderBy, int startRow, int numRows) 
            throws SanServiceException;

    @WebMethod(operationName = "getVsanDataLength")
    @WebResult(name = "result", partName = "result")
    public int getVsanDataLength(DbFilterDO fdo, String roles)
            throws SanServiceException;

    @WebMethod(operationName = "getIslList")
    @WebResult(name = "result", partName = "result")
    public IslDO[] getIslList(DbFilterDO fdo, String orderBy, int startRow, int numRows) 
            throws SanServiceException;

    @WebMethod(operationName = "getIslDataLength")
    @WebResult(name = "result", partName = "result")
    public int getIslDataLength(DbFilterDO fdo, String roles)
            throws SanServiceException;

    /**
     * Receives its filter as a raw String rather than as a DbFilterDO, and reports through an int
     * result.
     */
    @WebMethod(operationName = "renewServerSession")
    @WebResult(name = "result", partName = "result")
    public int renewServerSession(String dbFilter) 
            throws SanServiceException, InvalidArgumentException;

    /**
     * Takes no arguments yet still declares InvalidArgumentException as a possible fault.
     */
    @WebMethod(operationName = "getStartupStatus")
    @WebResult(name = "result", partName = "result")
    public int getStartupStatus() 
            throws SanServiceException, InvalidArgumentException;

    /**
     * Places the String array of column names last, after the paging arguments. The other table
     * print and export operations below follow the same order.
     */
    @WebMethod(operationName = "printIslTable")
    @WebResult(name = "result", partName = "result")
    public String printIslTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportIslTable")
    @WebResult(name = "result", partName = "result")
    public String exportIslTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "printModuleTable")
    @WebResult(name = "result", partName = "result")
    public String printModuleTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportModuleTable")
    @WebResult(name = "result", partName = "result")
    public String exportModuleTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "printSwitchTable")
    @WebResult(name = "result", partName = "result")
    public String printSwitchTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportSwitchTable")
    @WebResult(name = "result", partName = "result")
    public String exportSwitchTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "printLicenseTable")
    @WebResult(name = "result", partName = "result")
    public String printLicenseTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportLicenseTable")
    @WebResult(name = "result", partName = "result")
    public String exportLicenseTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "printNpvLinkTable")
    @WebResult(name = "result", partName = "result")
    public String printNpvLinkTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportNpvLinkTable")
    @WebResult(name = "result", partName = "result")
    public String exportNpvLinkTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;
    
    @WebMethod(operationName = "printVsanTable")
    @WebResult(name = "result", partName = "result")
    public String printVsanTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportVsanTable")
    @WebResult(name = "result", partName = "result")
    public String exportVsanTable(DbFilterDO fdo, String orderBy, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;

    /**
     * Has no orderBy argument and puts isSAN before columnNames, unlike the other table prints.
     */
    @WebMethod(operationName = "printZoneTable")
    @WebResult(name = "result", partName = "result")
    public String printZoneTable(DbFilterDO fdo, int startRow, int numRows, boolean isSAN, String[] columnNames) 
            throws SanServiceException;

    @WebMethod(operationName = "exportZoneTable")
    @WebResult(name = "result", partName = "result")
    public String exportZoneTable(DbFilterDO fdo, int startRow, int numRows, boolean isSAN, String[] columnNames) 
            throws SanServiceException;

    /**
     * Uses the sortField and sortDir split of getEndDeviceList, so a client can pass the list's
     * current sort straight through.
     */
    @WebMethod(operationName = "printEndDeviceTable")
    @WebResult(name = "result", partName = "result")
    public String printEndDeviceTable(DbFilterDO fdo, String sortField, String sortDir, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;
    
    /**
     * Has exactly the parameter list of printEndDeviceTable; keeping the two lists identical lets
     * one set of client arguments drive both operations.
     */
    @WebMethod(operationName = "exportEndDeviceTable")
    @WebResult(name = "result", partName = "result")
    public String exportEndDeviceTable(DbFilterDO fdo, String sortField, String sortDir, int startRow, int numRows, String[] columnNames) 
            throws SanServiceException;
}
