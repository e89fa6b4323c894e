/*
 * Defines the SOAP contract, published as port type San with an RPC/literal binding, through which
 * clients query and manage storage fabrics and their switches, VSANs, zones, end ports, enclosures
 * and interfaces. It also covers LAN and CDP discovery, interactive CLI sessions, VirtualCenter
 * entries and event forwarders. Lookups take key objects that narrow from a fabric (FabricKeyDO),
 * to a switch or VSAN (WwnKeyDO, VsanKeyDO), to one interface (SwitchIntKeyDO), and return data
 * objects or arrays of them. Operations that start or change work, such as discovery, manage,
 * move, purge and forwarder edits, mostly return CallResultDO rather than the data they affect.
 * The CLI operations share an ipAddr and an int session id sid, so one session is addressed by
 * that pair across connectSwitch, runCliCmd, getCliResult and disConnectSwitch. Because the
 * binding is RPC, each parameter's wire name comes from its partName, or argN when unannotated, so
 * renaming a Java parameter leaves the WSDL unchanged.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.UnreachableServerException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.wo.AdminShallowDiscoverDO;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.EthPortDO;
import com.cisco.dcbu.jaxws.san.wo.EventEntityDO;
import com.cisco.dcbu.jaxws.san.wo.FabricDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.FcSwitchCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.IndexBaseDO;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.PhyInterfaceDO;
import com.cisco.dcbu.jaxws.san.wo.PmEntityBaseDO;
import com.cisco.dcbu.jaxws.san.wo.PortChannelDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemUnitDO;
import com.cisco.dcbu.jaxws.san.wo.ZonePolicyDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "San")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface SanSEI {
	// ------------------------------------------------
	// Fabric Discovery methods
	// ------------------------------------------------
	@Deprecated
	public FabricDO[] getFabrics() throws SanServiceException,
			SanNotFoundException;

	@Deprecated
	public FabricDO getFabricByIP(
			@WebParam(name = "ipAddress", partName = "ipAddress") String ipAddress)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Key-based fabric lookup declaring three separate fault types, so a client can catch
	 * SanNotFoundException for a fabric that is not there apart from InvalidArgumentException and
	 * the general SanServiceException.
	 */
	public FabricDO getFabricByKey(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns the name and ipaddress of the active server nodes.
	 */
	public DBEntryDO getActiveServerNodes() throws SanServiceException;

	/**
	 * Returns the generic DBEntryDO type rather than a FabricDO. Unlike getFabricByKey it declares
	 * no SanNotFoundException, so a fabric that is not found cannot reach the caller as that
	 * specific fault.
	 */
	@WebMethod(operationName = "getFabricLicensedInfo")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getFabricLicensedInfo(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Returns the fabric list with SNMP credentials from the DB.
	 */
	@WebMethod(operationName = "getFabricWithSnmpCredentail_fromDB")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getFabricWithSnmpCredentail_fromDB()
		throws SanServiceException, InvalidArgumentException;

	/**
	 * Returns the fabric list with SNMP credentials.
	 */
	public DBEntryDO getFabricWithSnmpCredentail()
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Goes in the reverse direction from getSwitchesByFabric: it starts from a switch key
	 * (WwnKeyDO) and returns the single FabricDO, not a list.
	 */
	public FabricDO getFabricBySwitchKey(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/************************************
	 * Switch-related Service Operations
	 ************************************/
	
	public SwitchDO[] getSwitchesByFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Gets the only the manageble mds switches(initialized ,sanmanaged,inconsistentpwd,varning,
	 * anyErr,authenFailed,dbError) and pending rediscovery,rediscover and unmanaged by the
	 * fabric responsible manager
	 */
	public SwitchNameDO[] getManagebleMdsSwitches()
			throws SanServiceException;

	public SwitchNameDO[] getAllLanSwitchesForLanID(long sanLanID)
			throws SanServiceException;

	/**
	 * Same shape as getAllLanSwitchesForLanID but keyed by a group id; the unannotated groupID
	 * likewise travels as arg0.
	 */
	public SwitchNameDO[] getAllLanSwitchesForGroupID(long groupID)
			throws SanServiceException;

	/**
	 * Takes a long id plus an isLan flag, where the ForLanID and ForGroupID variants take only the
	 * id. Neither parameter is annotated, so on the wire they are arg0 and arg1.
	 */
	public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricDBID(
			long san_LAN_ID, boolean isLan) throws SanServiceException;

	/**
	 *  Get All SAN/LAN manageble switches, pending rediscovery,
	 *  rediscover and unmanaged by the fabric responsible manager
	 *  no snmp prpblem
	 */
	public SwitchNameDO[] getAllSanLanManagebleSwitches()
			throws SanServiceException;

	/**
	 * All three parameters are unannotated and travel as arg0, arg1 and arg2. fabricIP is declared
	 * int, so callers pass a numeric value here, not a dotted address string as ipAddress takes in
	 * getFabricByIP.
	 */
	public SwitchNameDO[] getAllMdsQuailSwitchesForFabricID(int fabricIP,
			boolean select_lan_devices, boolean select_group_device)
			throws SanServiceException;

	/**
	 * Same leading parameters as getAllMdsQuailSwitchesForFabricID without select_group_device; on
	 * the wire they are arg0 and arg1, and only SanServiceException is declared.
	 */
	public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricID(
			int fabricIP, boolean select_lan_devices)
			throws SanServiceException;

	/**
	 * Get all the swicthes that are manageble(initialized ,sanmanaged,inconsistentpwd,
	 * varning, anyErr,authenFailed,dbError) and pending rediscovery,rediscover and
	 * unmanaged by the fabric responsible manager
	 */
	public SwitchNameDO[] getAllManagebleMdsQuailSwitches(FabricKeyDO key,
			boolean isLan) throws SanServiceException;

	/**
	 * Takes no filter at all and returns SwitchNameDO[], whereas getSwitchesByFabric is scoped by
	 * a FabricKeyDO and returns full SwitchDO[].
	 */
	public SwitchNameDO[] getSwitches() throws SanServiceException;

	/**
	 * queryType and queryValue are free strings; the contract fixes no list of query types, so a
	 * client must send values the implementation recognises. The result is the base type
	 * IndexBaseDO[], and the only argument fault declared is InvalidArgumentException.
	 */
	public IndexBaseDO[] search(
			@WebParam(name = "queryType", partName = "queryType") String queryType,
			@WebParam(name = "queryValue", partName = "queryValue") String queryValue)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * PM-related Service Operations
	 */
	public PmEntityBaseDO getPmEntity(
			@WebParam(name = "srcId", partName = "srcId") String srcId,
			@WebParam(name = "dstId", partName = "dstId") String dstId,
			@WebParam(name = "name", partName = "name") String name,
			@WebParam(name = "type", partName = "type") int type)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Looks up an event entity by a string id. Unlike most single-object lookups here it declares
	 * no SanNotFoundException, only service and argument faults.
	 */
	public EventEntityDO getEvtEntity(
			@WebParam(name = "id", partName = "id") String id)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes a bare WwnDO, while getSwitchByKey takes the WwnKeyDO wrapper; both return one
	 * SwitchDO and declare the same three faults.
	 */
	public SwitchDO getSwitch(@WebParam(name = "wwn", partName = "wwn") WwnDO wwn)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Key-based switch lookup; getSwitchByFabric takes the same key plus an int fid, and
	 * getFabricBySwitchKey maps the same key to its fabric.
	 */
	public SwitchDO getSwitchByKey(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * The Java parameter iid travels as swDbId. fid is a long here while getSwitchByFabric and
	 * getIsl take fid as int, so a value shared between them needs a cast; a long fid above
	 * 2147483647 has no int equivalent.
	 */
	public SwitchDO getSwitchByDbId(
			@WebParam(name = "swDbId", partName = "swDbId") long iid,
			@WebParam(name = "fid", partName = "fid") long fid,
			@WebParam(name = "isLan", partName = "isLan") boolean isLan)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * The Java parameter iid travels as vsanDbId. Like the other database-id lookups in this block
	 * it declares no SanNotFoundException.
	 */
	public VsanDO getVsanByDbId(
			@WebParam(name = "vsanDbId", partName = "vsanDbId") long iid)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * The Java parameter iid travels as islDbId; the result is one IslDO, unlike getIsls which
	 * lists links by VSAN key.
	 */
	public IslDO getIslByDbId(
			@WebParam(name = "islDbId", partName = "islDbId") long iid)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * The Java parameter iid travels as zoneDbId; it returns one ZoneDO, whereas
	 * getZoneListByZoneNameAndParentId returns an array.
	 */
	public ZoneDO getZoneByDbId(
			@WebParam(name = "zoneDbId", partName = "zoneDbId") long iid)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Returns ZoneDO[] for a zone name and a parent id, so a caller has to handle zero or several
	 * matches. isivr is a plain boolean part, the same flag taken by getZoneMemberByName.
	 */
	public ZoneDO[] getZoneListByZoneNameAndParentId(
			@WebParam(name = "zoneName", partName = "zoneName") String zoneName,
			@WebParam(name = "parentID", partName = "parentID") long parentID,
			@WebParam(name = "isivr", partName = "isivr") boolean isivr)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Same WwnKeyDO as getSwitchByKey with an extra int part fid; it declares the same three
	 * faults.
	 */
	public SwitchDO getSwitchByFabric(
			@WebParam(name = "key", partName = "key") WwnKeyDO key,
			@WebParam(name = "fid", partName = "fid") int fid)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Deprecated lookup that returns only the switch address as a String, found by the sysName
	 * part, rather than a SwitchDO.
	 */
	@Deprecated
	public String getSwitchIPByName(
			@WebParam(name = "sysName", partName = "sysName") String sysName)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Deprecated counterpart of getSwitchIPByName that takes a WwnKeyDO instead of a name; it
	 * still returns a bare String.
	 */
	@Deprecated
	public String getSwitchIPByKey(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Takes the switch key and a fabric key. Under RPC binding a part is named by partName, so the
	 * second part is fey on the wire while the Java parameter and the name attribute are fKey.
	 */
	public SwitchDO[] getNeighborSwitches(
			@WebParam(name = "key", partName = "key") WwnKeyDO key,
			@WebParam(name = "fKey", partName = "fey") FabricKeyDO fKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	// ------------------------------------------------
	// Vsan related service operations
	// ------------------------------------------------
	public VsanDO[] getVsans(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single-VSAN lookup by VsanKeyDO; getVsans above lists the VSANs of a whole fabric by
	 * FabricKeyDO.
	 */
	public VsanDO getVsan(
			@WebParam(name = "key", partName = "key") VsanKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Lists inter-switch links for one VSAN key, returning IslDO[] with the usual three faults.
	 */
	public IslDO[] getIsls(@WebParam(name = "key", partName = "key") VsanKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Takes the same VsanKeyDO, returns the same IslDO[] and declares the same faults as getIsls,
	 * under its own operation name.
	 */
	public IslDO[] getIslsWithPCMembers(
			@WebParam(name = "key", partName = "key") VsanKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Deprecated; identifies one link by a switch WwnDO plus int ifindex and int fid, with no VSAN
	 * key, unlike getIsls and getIslByDbId.
	 */
	@Deprecated
	public IslDO getIsl(@WebParam(name = "key", partName = "key") WwnDO key,
			@WebParam(name = "ifindex", partName = "ifindex") int ifindex,
			@WebParam(name = "fid", partName = "fid") int fid)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * The Java parameter key travels as rrdFile. The result is a bare double[][] with no typed
	 * wrapper, so the meaning of rows and columns is not described by this contract.
	 */
	public double[][] getPmChartData(
			@WebParam(name = "rrdFile", partName = "rrdFile") String key,
			@WebParam(name = "pmType", partName = "pmType") int pmType,
			@WebParam(name = "fid", partName = "fid") int fid)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * The Java parameter key travels as zoneMemName; the result is a single ZoneMemUnitDO, and no
	 * SanNotFoundException is declared.
	 */
	public ZoneMemUnitDO getZoneMemberByName(
			@WebParam(name = "zoneMemName", partName = "zoneMemName") String key,
			@WebParam(name = "isivr", partName = "isivr") boolean isivr)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes the VSAN list as one String vsanListStr plus a target server ipaddress, while
	 * discoverFabricInVsan takes an int[] and no server. globalEnableNpvDiscovery is a String
	 * part, not a boolean, so its accepted values are set by the implementation.
	 */
	public CallResultDO discoverFabricInVsanWithServer(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "vsans", partName = "vsans") String vsanListStr,
			@WebParam(name = "ipaddress", partName = "ipaddress") String serverIpaddress,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery
			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Its signature matches discoverFabricNotInVsan exactly (seed, credential, int[] vsans, NPV
	 * flag string), so only the operation name a caller invokes separates the two.
	 */
	@WebMethod
	public CallResultDO discoverFabricInVsan(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "vsans", partName = "vsans") int[] vsanStr,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery
			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Discovers a fabric using snmp discovery. Parameters: seed - seed
	 * ip-address of the fabric. vsans - VSAN exclusion list. userCredential -
	 * user credentials. returns ID if discovery request accepted. throws out of
	 * service if discovery already in progress. throws invalid argument if seed
	 * is unknown. throws invalid credential if credentials are not good to
	 * contact the device.
	 */
	@WebMethod
	public CallResultDO discoverFabricNotInVsanWithServer(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "vsans", partName = "vsans") String vsanListStr,
			@WebParam(name = "ipaddress", partName = "ipaddress") String serverIpaddress,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery
			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * int[] counterpart of discoverFabricNotInVsanWithServer with no server address; the Java name
	 * vsanStr holds an array, and the part is named vsans.
	 */
	@WebMethod
	public CallResultDO discoverFabricNotInVsan(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "vsans", partName = "vsans") int[] vsanStr,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery
			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Discovers a fabric using snmp discovery. Parameters: seed - seed
	 * ip-address of the fabric. userCredential - user credentials. returns ID if
	 * discovery request accepted. throws out of service if discovery already in
	 * progress. throws invalid argument if seed is unknown. throws invalid
	 * credential if credentials are not good to contact the device.
	 */
	@WebMethod
	public CallResultDO discoverFabricWithServer(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "ipaddress", partName = "ipaddress") String serverIpaddress,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery
			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Narrowest discovery entry: seed, credential and NPV flag only, with no VSAN list and no
	 * server. discoverFabricWithServer adds the ipaddress part, and discoverFabricWithBrocade has
	 * these same three parts.
	 */
	@WebMethod
	public CallResultDO discoverFabric(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery

			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Discovers a Brocade fabric using snmp discovery. Parameters: seed - seed
	 * ip-address of the fabric. userCredential - user credentials. returns ID if
	 * discovery request accepted. throws out of service if discovery already in
	 * progress. throws invalid argument if seed is unknown. throws invalid
	 * credential if credentials are not good to contact the device.
	 */
	@WebMethod
	public CallResultDO discoverFabricWithBrocade(
			@WebParam(name = "seed", partName = "seed") String seedIp,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "globalEnableNpvDiscovery", partName = "globalEnableNpvDiscovery") String globalEnableNpvDiscovery


			)
			throws SanServiceException, InvalidArgumentException,
			InvalidCredentialException, AuthFailureException;

	/**
	 * Queries the status of a discovery operation. returns true if discovery
	 * returned a valid result false otherwise.
	 */
	@Deprecated
	public boolean isDiscovered(
			@WebParam(name = "seed", partName = "seed") String id)
			throws SanServiceException, UnreachableServerException;

	/**
	 * persistent is a String part rather than a boolean; setFabricCredentialsAndManage takes the
	 * same persistent string alongside a new credential.
	 */
	public CallResultDO manageFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key,
			@WebParam(name = "persistent", partName = "persistent") String persistent
			)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Stops monitoring and polling for information. throws invalidArgument if
	 * entity not recognized.
	 */
	public CallResultDO unmanageFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Move Fabric between servers
	 */
	public CallResultDO[] moveFabrics1Action(
			@WebParam(name = "keys", partName = "keys") FabricKeyDO[] fabricKeys,
			@WebParam(name = "newServerIpaddress", partName = "newServerIpaddress") String newServerIpaddress
			)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Move Fabric between servers
	 */
	public CallResultDO moveFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key,
			@WebParam(name = "isRemove", partName = "isRemove") boolean isRemove,
			@WebParam(name = "isManaged", partName = "isManaged") boolean isManaged,
			@WebParam(name = "newServerIpaddress", partName = "newServerIpaddress") String newServerIpaddress
			)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Removes fabric from the database. throws invalidArgument if fabric not
	 * recognized
	 */
	public CallResultDO purgeFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;
		
	/**
	 * The Java parameter lanKey is a FabricKeyDO that travels as key, paired with serverIpaddress;
	 * only SanServiceException is declared.
	 */
	@WebMethod(operationName = "purgeLanDownElements")
	@WebResult(name = "result", partName = "result")
	public CallResultDO purgeLanDownElements(
			@WebParam(name = "key", partName = "key") FabricKeyDO lanKey,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress
			)
			throws SanServiceException;
	
	/**********************************
	 * Device related service operations
	 **********************************/
	@Deprecated
	public EndPortDO[] getEndports() throws SanServiceException,
			SanNotFoundException;

	/**
	 * Deprecated and unkeyed, returning every host end port in one array; getHostPorts below takes
	 * a FabricKeyDO instead.
	 */
	@Deprecated
	public EndPortDO[] getHostEndports() throws SanServiceException,
			SanNotFoundException;

	/**
	 * Deprecated and unkeyed; the non-deprecated enclosure lookups take a db id, a NameKeyDO or a
	 * port WWN.
	 */
	@Deprecated
	public EnclosureDO[] getEnclosures() throws SanServiceException,
	SanNotFoundException;

	/**
	 * The Java parameter eKey travels as key; one EndPortDO is returned for a WwnKeyDO.
	 */
	public EndPortDO getEndPortByKey(
			@WebParam(name = "key", partName = "key") WwnKeyDO eKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;	

	/**
	 * Only wwn is annotated, so the two flags fcOnly and onlyEnabled travel as the default parts
	 * arg1 and arg2. The result is an array of end ports for one node WWN.
	 */
	public EndPortDO[] getEndportbyNwwn(
			@WebParam(name = "wwn", partName = "wwn") WwnDO wwn, boolean fcOnly, boolean onlyEnabled)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;
	
	/**
	 * Database-id lookup declaring no SanNotFoundException; its part is named dbId.
	 */
	public EndPortDO getEndPortByDbId(
			@WebParam(name = "dbId", partName = "dbId") long dbId)
			throws SanServiceException, InvalidArgumentException;
	
	public EnclosureDO getEnclosureByDbId(long dbId) throws SanServiceException,
			InvalidArgumentException;
	
	/**
	 * Same shape as getEnclosureByDbId: one unannotated long, sent as arg0, and no
	 * SanNotFoundException.
	 */
	public VmDO getVmByDbId(long dbId)	throws SanServiceException, InvalidArgumentException;

	/**
	 * Lists end ports for one switch key, returning EndPortDO[] with the usual three faults.
	 */
	public EndPortDO[] getEndPortAttachedToSw(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Deprecated lookup by a fullName string, which travels as name; getEnclosureByKey takes a
	 * NameKeyDO instead.
	 */
	@Deprecated
	public EnclosureDO getEnclosureByName(
			@WebParam(name = "name", partName = "name") String fullName)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Key-based enclosure lookup that declares SanNotFoundException, unlike getEnclosureByDbId.
	 */
	public EnclosureDO getEnclosureByKey(
			@WebParam(name = "key", partName = "key") NameKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * The Java parameter key is a WwnDO and travels as wwn.
	 */
	public EnclosureDO getEnclosureByPWwn(
			@WebParam(name = "wwn", partName = "wwn") WwnDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * void, so success is signalled only by the absence of a fault; failures surface as
	 * SanServiceException or InvalidArgumentException.
	 */
	public void updateEnclosure(
			@WebParam(name = "value", partName = "value") EnclosureDO value)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Associates an end port key with an enclosure key; being void, it reports failure only
	 * through a fault.
	 */
	public void updateEndportEnclosure(
			@WebParam(name = "endportKey", partName = "endportKey") WwnKeyDO endportKey,
			@WebParam(name = "enclosureKey", partName = "enclosureKey") NameKeyDO enclosureKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Deprecated and unkeyed; getHost and getHostByFabric return the same EnclosureDO[] type
	 * scoped by a VSAN or fabric key.
	 */
	@Deprecated
	public EnclosureDO[] getHosts() throws SanServiceException,
			SanNotFoundException;

	/**
	 * Returns EnclosureDO[] for one VSAN key; getHostByFabric below returns the same type per
	 * fabric key.
	 */
	public EnclosureDO[] getHost(
			@WebParam(name = "key", partName = "key") VsanKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Fabric-scoped form of getHost, taking FabricKeyDO instead of VsanKeyDO.
	 */
	public EnclosureDO[] getHostByFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Deprecated and unkeyed; getStorageByFabric is the fabric-scoped form with the same return
	 * type.
	 */
	@Deprecated
	public EnclosureDO[] getStorages() throws SanServiceException,
			SanNotFoundException;

	/**
	 * Returns EnclosureDO[] for a FabricKeyDO, with the usual three faults.
	 */
	public EnclosureDO[] getStorageByFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns EndPortDO[] rather than enclosures for a FabricKeyDO.
	 */
	public EndPortDO[] getHostPorts(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Both parameters are unannotated and travel as arg0 and arg1. vsanId is a short, so the
	 * largest value a caller can pass is 32767; the result is a plain int.
	 */
	public int getDomainId(WwnKeyDO wwn, short vsanId)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Deprecated; same unannotated WwnKeyDO and short vsanId parameters as getDomainId, sent as
	 * arg0 and arg1, but returns a String.
	 */
	@Deprecated
	public String getVsanIp(WwnKeyDO wwn, short vsanId)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	// ** vsan domain and vsan domain capabilities begin
	public VsanDomainDO[] getVsanDomains(WwnKeyDO rKey, FabricKeyDO pKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Lists aliases for a fabric key; getFCAliases below has the same signature under a different
	 * operation name.
	 */
	public AliasDO[] getAliases(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns a boolean for one fabric key and declares the same three faults as the alias list
	 * operations beside it.
	 */
	public boolean useFcAlias(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Same parameter, return type and faults as getAliases.
	 */
	public AliasDO[] getFCAliases(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * The Java parameter vsanKey travels as key; it scopes the alias list by VSAN rather than by
	 * fabric.
	 */
	public AliasDO[] getFCAliasesByVsan(
			@WebParam(name = "key", partName = "key") VsanKeyDO vsanKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;
	
	/**
	 * Returns CfsFeatureOpDO[] for a fabric key.
	 */
	public CfsFeatureOpDO[] getCFS(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Per-switch form of getCFS taking a WwnKeyDO; it declares no SanNotFoundException.
	 */
	public CfsFeatureOpDO[] getCFSBySwitch(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Returns FcPortDO[] for a switch key, the same key, return type and faults as getFcPorts.
	 */
	public FcPortDO[] getSwitchPorts(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns a boolean for a switch key and declares no SanNotFoundException.
	 */
	public boolean isIVREnabled(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * The only operation here whose sole declared fault is WSSnmpException; it declares no
	 * SanServiceException, so a client catching only that fault will not catch this one.
	 */
	public String getSwitchDateAndTime(
			@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws WSSnmpException;

	/**
	 * Needs both a fabricKey and a wwn part to return one alias.
	 */
	public AliasDO getAlias(
			@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fabricKey,
			@WebParam(name = "wwn", partName = "wwn") WwnDO wwn)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns an OperationStatusDO for the swKey part; checkSaveConfigStatus takes the same key
	 * and returns the same type, so a caller can pair the two calls by switch.
	 */
	public OperationStatusDO saveConfig(
			@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Same part and return type as saveConfig.
	 */
	public OperationStatusDO checkSaveConfigStatus(
			@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	// ** vsan domain and vsan domain capabilities end

	// ************************* eth ports ****************************************
	@WebMethod(operationName = "getEthPorts")
	@WebResult(name = "result", partName = "result")
	public EthPortDO[] getEthPorts(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single-port lookup by SwitchIntKeyDO; getEthPorts above lists a switch's ports by WwnKeyDO.
	 */
	@WebMethod(operationName = "getEthPort")
	@WebResult(name = "result", partName = "result")
	public EthPortDO getEthPort(
			@WebParam(name = "ethPortKey", partName = "ethPortKey") SwitchIntKeyDO ethPortKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Same key, FcPortDO[] return type and faults as getSwitchPorts, under its own operation name.
	 */
	@WebMethod(operationName = "getFcPorts")
	@WebResult(name = "result", partName = "result")
	public FcPortDO[] getFcPorts(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns the same FcPortDO[] type as getFcPorts for the same switch key.
	 */
	@WebMethod(operationName = "getFcipPorts")
	@WebResult(name = "result", partName = "result")
	public FcPortDO[] getFcipPorts(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single FC port by SwitchIntKeyDO, sent as fcPortKey.
	 */
	@WebMethod(operationName = "getFcPort")
	@WebResult(name = "result", partName = "result")
	public FcPortDO getFcPort(
			@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Same part name fcPortKey and FcPortDO result as getFcPort, under a separate operation.
	 */
	@WebMethod(operationName = "getFcipPort")
	@WebResult(name = "result", partName = "result")
	public FcPortDO getFcipPort(
			@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns capabilities for every port of one switch key.
	 */
	@WebMethod(operationName = "getFcPortCapabilitiesBySwitch")
	@WebResult(name = "result", partName = "result")
	public FcPortCapabilitiesDO[] getFcPortCapabilitiesBySwitch(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single-port capabilities by SwitchIntKeyDO.
	 */
	@WebMethod(operationName = "getFcPortCapabilities")
	@WebResult(name = "result", partName = "result")
	public FcPortCapabilitiesDO getFcPortCapabilities(
			@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Returns switch capabilities for a whole fabric key.
	 */
	@WebMethod(operationName = "getFcSwitchCapabilitiesByFabric")
	@WebResult(name = "result", partName = "result")
	public FcSwitchCapabilitiesDO[] getFcSwitchCapabilitiesByFabric(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single-switch capabilities by WwnKeyDO, sent as wwnKey.
	 */
	@WebMethod(operationName = "getFcSwitchCapabilities")
	@WebResult(name = "result", partName = "result")
	public FcSwitchCapabilitiesDO getFcSwitchCapabilities(
			@WebParam(name = "wwnKey", partName = "wwnKey") WwnKeyDO wwnKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/************************************************************************
	 * vsan domain and vsan domain capabilities
	 ************************************************************************/
	@WebMethod(operationName = "getVsanDomainCapabilitiesBySwWwn")
	@WebResult(name = "result", partName = "result")
	public VsanDomainCapabilitiesDO[] getVsanDomainCapabilitiesBySwWwn(
			 WwnKeyDO wwnKey, FabricKeyDO fabricKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Both keys are annotated here (wwnKey, vsanKey), unlike getVsanDomainCapabilitiesBySwWwn
	 * above, whose two parameters travel as arg0 and arg1.
	 */
	@WebMethod(operationName = "getVsanDomainCapabilities")
	@WebResult(name = "result", partName = "result")
	public VsanDomainCapabilitiesDO getVsanDomainCapabilities(
			@WebParam(name = "wwnKey", partName = "wwnKey") WwnKeyDO wwnKey,
			@WebParam(name = "vsanKey", partName = "vsanKey") VsanKeyDO vsanKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	// *********************** host bus adapters start**********************/
	@WebMethod(operationName = "getHbasByVsan")
	@WebResult(name = "result", partName = "result")
	public HbaDO[] getHbasByVsan(
			@WebParam(name = "vsanKey", partName = "vsanKey") VsanKeyDO vsanKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Needs a VSAN key and a WwnDO together to return one HbaDO.
	 */
	@WebMethod(operationName = "getHba")
	@WebResult(name = "result", partName = "result")
	public HbaDO getHba(
			@WebParam(name = "vsanKey", partName = "vsanKey") VsanKeyDO vsanKey,
			@WebParam(name = "wwn", partName = "wwn") WwnDO wwn)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	// *********************** host bus adapters end**********************/
	// ******************************************************************
	// **************************** port channels
	// *******************************************************
	// ******************************************************************

	@WebMethod(operationName = "getPortChannels")
	@WebResult(name = "result", partName = "result")
	public PortChannelDO[] getPortChannels(
			@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Per-switch form of getPortChannels, taking WwnKeyDO instead of FabricKeyDO.
	 */
	@WebMethod(operationName = "getPortChannelsbySwitch")
	@WebResult(name = "result", partName = "result")
	public PortChannelDO[] getPortChannelsbySwitch(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Single port channel by SwitchIntKeyDO, sent as portKey.
	 */
	@WebMethod(operationName = "getPortChannel")
	@WebResult(name = "result", partName = "result")
	public PortChannelDO getPortChannel(
			@WebParam(name = "portKey", partName = "portKey") SwitchIntKeyDO portKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Takes a switch key and a VSAN key, both annotated, to return one VsanDomainDO, while
	 * getVsanDomains takes unannotated keys and returns an array.
	 */
	@WebMethod(operationName = "getVsanDomain")
	@WebResult(name = "result", partName = "result")
	public VsanDomainDO getVsanDomain(
			@WebParam(name = "wwnKey", partName = "wwnKey") WwnKeyDO wwnKey,
			@WebParam(name = "vsanKey", partName = "vsanKey") VsanKeyDO vsanKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	/**
	 * Declares no SanNotFoundException, unlike getPhysicalInterface below.
	 */
	@WebMethod(operationName = "getPhysicalInterfaces")
	@WebResult(name = "result", partName = "result")
	public PhyInterfaceDO[] getPhysicalInterfaces(
			@WebParam(name = "key", partName = "key") WwnKeyDO key)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Single interface by SwitchIntKeyDO, sent as portKey.
	 */
	@WebMethod(operationName = "getPhysicalInterface")
	@WebResult(name = "result", partName = "result")
	public PhyInterfaceDO getPhysicalInterface(
			@WebParam(name = "portKey", partName = "portKey") SwitchIntKeyDO portKey)
			throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;
			
	/**
	 * The Java parameter vsanKey is a WwnKeyDO and travels as key; only service and not-found
	 * faults are declared, no InvalidArgumentException.
	 */
	@WebMethod(operationName = "getVsanByPrinwwn")
	@WebResult(name = "result", partName = "result")
	public VsanDO getVsanByPrinwwn(
		@WebParam(name = "key", partName = "key") WwnKeyDO vsanKey)
		throws SanServiceException,SanNotFoundException;

	/**
	 * Same input type and faults as getVsanByPrinwwn but returns a SwitchDO.
	 */
	@WebMethod(operationName = "getSwitchByVsanPrinwwn")
	@WebResult(name = "result", partName = "result")
	public SwitchDO getSwitchByVsanPrinwwn(
		@WebParam(name = "key", partName = "key") WwnKeyDO swKey)
		throws SanServiceException,SanNotFoundException;
		
	/**
	 * Same input type, return type and faults as getSwitchByVsanPrinwwn under its own operation
	 * name.
	 */
	@WebMethod(operationName = "getSwitchbyVsanWwn")
	@WebResult(name = "result", partName = "result")
	public SwitchDO getSwitchbyVsanWwn(
		@WebParam(name = "key", partName = "key") WwnKeyDO key)
		throws SanServiceException,SanNotFoundException;

	/**
	 * Declares only SanServiceException, so an invalid name cannot arrive as
	 * InvalidArgumentException.
	 */
	@WebMethod(operationName = "setFabricName")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setFabricName(
		@WebParam(name = "key", partName = "key") FabricKeyDO key,
		@WebParam(name = "newName", partName = "newName") String newName)
		throws SanServiceException;

	 /**
	  * Modifies existing fabric credential for the fabric and updates all
	  * switches sharing the same credential if the fabric is marked as managed
	  * fabric, then, all switches are fireup. if fabric is not managed then no
	  * switches are fired up and only fabric setting updated.
	  */
	@WebMethod(operationName = "setFabricCredentialsAndManage")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setFabricCredentialsAndManage(
		@WebParam(name = "key", partName = "key") FabricKeyDO key,
		@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
		 @WebParam(name = "persistent", partName = "persistent") String persistent
		 )
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same key and credential as setFabricCredentialsAndManage but without the persistent part.
	 */
	@WebMethod(operationName = "setFabricCredentials")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setFabricCredentials(
		@WebParam(name = "key", partName = "key") FabricKeyDO key,
		@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes a removeFromPM flag beside the key, whereas purgeFabric takes only the key and also
	 * declares SanNotFoundException.
	 */
	@WebMethod(operationName = "deleteFabric")
	@WebResult(name = "result", partName = "result")
	public CallResultDO deleteFabric(
		@WebParam(name = "key", partName = "key") FabricKeyDO key,
		 @WebParam(name = "removeFromPM", partName = "removeFromPM") boolean removeFromPM)
     	throws SanServiceException,InvalidArgumentException;

	/**
	 * Takes only a fabric key and declares only SanServiceException.
	 */
	@WebMethod(operationName = "rediscoverFabric")
	@WebResult(name = "result", partName = "result")
	public CallResultDO rediscoverFabric(
		@WebParam(name = "key", partName = "key") FabricKeyDO key)
     	throws SanServiceException;

	/**
	 * void with a SwitchIntKeyDO; disableFcPort below is its exact counterpart.
	 */
	@WebMethod(operationName = "enableFcPort")
	@WebResult(name = "result", partName = "result")
	public void enableFcPort(
		@WebParam(name = "key", partName = "key") SwitchIntKeyDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same signature as enableFcPort.
	 */
	@WebMethod(operationName = "disableFcPort")
	@WebResult(name = "result", partName = "result")
	public void disableFcPort(
		@WebParam(name = "key", partName = "key") SwitchIntKeyDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes a whole FcPortDO rather than a SwitchIntKeyDO; setPortType and setPortName take the
	 * same type, and all three are void.
	 */
	@WebMethod(operationName = "setPortSpeed")
	@WebResult(name = "result", partName = "result")
	public void setPortSpeed(
		@WebParam(name = "key", partName = "key") FcPortDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same parameter type and faults as setPortSpeed.
	 */
	@WebMethod(operationName = "setPortType")
	@WebResult(name = "result", partName = "result")
	public void setPortType(
		@WebParam(name = "key", partName = "key") FcPortDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same parameter type and faults as setPortSpeed.
	 */
	@WebMethod(operationName = "setPortName")
	@WebResult(name = "result", partName = "result")
	public void setPortName(
		@WebParam(name = "key", partName = "key") FcPortDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * void, keyed by WwnKeyDO; disableSwitch and resetSwitch share this signature.
	 */
	@WebMethod(operationName = "enableSwitch")
	@WebResult(name = "result", partName = "result")
	public void enableSwitch(
		@WebParam(name = "key", partName = "key") WwnKeyDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same signature as enableSwitch.
	 */
	@WebMethod(operationName = "disableSwitch")
	@WebResult(name = "result", partName = "result")
	public void disableSwitch(
		@WebParam(name = "key", partName = "key") WwnKeyDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same signature as enableSwitch.
	 */
	@WebMethod(operationName = "resetSwitch")
	@WebResult(name = "result", partName = "result")
	public void resetSwitch(
		@WebParam(name = "key", partName = "key") WwnKeyDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes a whole SwitchDO, as do the three switch setters that follow.
	 */
	@WebMethod(operationName = "changeSwitchName")
	@WebResult(name = "result", partName = "result")
	public void changeSwitchName(
		@WebParam(name = "key", partName = "key") SwitchDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same SwitchDO parameter and faults as changeSwitchName.
	 */
	@WebMethod(operationName = "setSwitchPrinPriority")
	@WebResult(name = "result", partName = "result")
	public void setSwitchPrinPriority(
		@WebParam(name = "key", partName = "key") SwitchDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same SwitchDO parameter and faults as changeSwitchName.
	 */
	@WebMethod(operationName = "setSwitchPreferedDomainId")
	@WebResult(name = "result", partName = "result")
	public void setSwitchPreferedDomainId(
		@WebParam(name = "key", partName = "key") SwitchDO key)
     	throws SanServiceException, InvalidArgumentException;

	/**
	 * Same SwitchDO parameter and faults as changeSwitchName.
	 */
	@WebMethod(operationName = "lockSwitchDomainId")
	@WebResult(name = "result", partName = "result")
	public void lockSwitchDomainId(
		@WebParam(name = "key", partName = "key") SwitchDO key)
     	throws SanServiceException, InvalidArgumentException;

	// ************************* LAN discovery
	// ****************************************
	/**
	 * INPUT: seedIp: String - Config Seed IP Address isFWSM: boolean - Is the
	 * Device Catalyst FWSM userCredential: SnmpCredentialDO - User
	 * credentials maxHop: String - Max hop limit enablePwd: String groupDbId:
	 * Long - OUTPUT: CallResultDO - Result of discoverLan call
	 */
	@WebMethod(operationName = "discoverLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO discoverLan(@WebParam(name = "seedIp", partName = "seedIp") String seedIp,
			@WebParam(name = "isFWSM", partName = "isFWSM") boolean isFWSM,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "maxHop", partName = "maxHop") String maxHop,
			@WebParam(name = "enablePwd", partName = "enablePwd") String enablePwd,
			@WebParam(name = "groupDbId", partName = "groupDbId") Long groupDbId,
			@WebParam(name = "isDeepDiscovery", partName = "isDeepDiscovery") boolean isDeepDiscovery,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);
			
	/**
	 * Same signature as setFabricName, with the LAN passed as a FabricKeyDO.
	 */
	@WebMethod(operationName = "setLanName")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setLanName(
			@WebParam(name = "key", partName = "key") FabricKeyDO key,
			@WebParam(name = "newName", partName = "newName") String newName)
			throws SanServiceException;

	/**
	 * Unlike manageFabric it takes no persistent part and declares only SanServiceException.
	 */
	@WebMethod(operationName = "manageLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO manageLan(@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException;
			
	/**
	 * LAN counterpart of unmanageFabric; declares only SanServiceException.
	 */
	@WebMethod(operationName = "unmanageLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO unmanageLan(@WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException;
			
	/**
	 * Takes a taskKey string together with the FabricKeyDO.
	 */
	@WebMethod(operationName = "manageCdpTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO manageCdpTask(
			 @WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			 @WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException;
			
	/**
	 * Same parts as manageCdpTask.
	 */
	@WebMethod(operationName = "unmanageCdpTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO unmanageCdpTask(
			 @WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			 @WebParam(name = "key", partName = "key") FabricKeyDO key)
			throws SanServiceException;

	/**
	 * Declares no checked exception, so the WSDL lists no fault for it. ethSwId is a boxed Long
	 * and can therefore be null.
	 */
	@WebMethod(operationName = "rediscoverEthSw")
	@WebResult(name = "result", partName = "result")
	public CallResultDO rediscoverEthSw(
			@WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			@WebParam(name = "ethSwIP", partName = "ethSwIP") String ethSwIP,
			@WebParam(name = "ethSwId", partName = "ethSwId") Long ethSwId);
			
	/**
	 * The Java parameter anyTesterCDPSeedTypeName travels as taskKey; the switch ids are passed as
	 * a String[], not longs, and no checked exception is declared.
	 */
	@WebMethod(operationName = "setEthSw4DeepDiscovery")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setEthSw4DeepDiscovery(
	 		@WebParam(name = "taskKey", partName = "taskKey") String anyTesterCDPSeedTypeName, 
					 @WebParam(name = "cdpSeedDbId", partName = "cdpSeedDbId") String cdpSeedDbId,
					 @WebParam(name = "ethSwDbIdList", partName = "ethSwDbIdList") String[] ethSwDbIdList,
					 @WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);

	 /**
	  * INPUT: ipAddr: String - Switch IP Address sid: int - Session ID uname:
	  * String - User Name pwd: String - Password pid: long - Product type, MDS
	  * or Catalyst OUTPUT: CallResultDO - Returned id can be used for logging
	  * or completion indicator.
	  */
	@WebMethod(operationName = "connectSwitch")
	@WebResult(name = "result", partName = "result")
	public CallResultDO connectSwitch(
			@WebParam(name = "ipAddr", partName = "ipAddr") String ipAddr,
			@WebParam(name = "sid", partName = "sid") int sid,
			@WebParam(name = "uname", partName = "uname") String uname,
			@WebParam(name = "pwd", partName = "pwd") String pwd,
			@WebParam(name = "pid", partName = "pid") long pid,
			@WebParam(name = "isLan", partName = "isLan") boolean isLan)
			throws SanServiceException;

	 /**
	  * INPUT: ipAddr: String - switch IP Address sid: int - Session ID
	  * OUTPUT: CallResultDO
	  */
	@WebMethod(operationName = "disConnectSwitch")
	@WebResult(name = "result", partName = "result")
	public CallResultDO disConnectSwitch(
			@WebParam(name = "ipAddr", partName = "ipAddr") String ipAddr,
			@WebParam(name = "sid", partName = "sid") int sid)
			throws SanServiceException;

	/**
	 * filter is unannotated and travels as arg0; the result is SwitchDO[].
	 */
	@WebMethod(operationName = "getCliSwitches")
	@WebResult(name = "result", partName = "result")
	public SwitchDO[] getCliSwitches(DbFilterDO filter)
			throws SanServiceException;
			
	 /**
	  * INPUT: ipAddr: String - switch IP Address sid: int - Session ID cmdStr:
	  * String - The Command that needs to run. OUTPUT: CallResultDO
	  */
	@WebMethod(operationName = "runCliCmd")
	@WebResult(name = "result", partName = "result")
	public CallResultDO runCliCmd(
			@WebParam(name = "ipAddr", partName = "ipAddr") String ipAddr,
			@WebParam(name = "sid", partName = "sid") int sid,
			@WebParam(name = "cmdStr", partName = "cmdStr") String cmdStr,
			@WebParam(name = "cmdType", partName = "cmdType") int cmdType,
			@WebParam(name = "msgIdx", partName = "msgIdx") int msgIdx)
			throws SanServiceException;

	/**
	 * void and keyed by an ipAddr string plus an isLan flag, so no session id is involved.
	 */
	@WebMethod(operationName = "fetchInterfaceData")
	@WebResult(name = "result", partName = "result")
	public void fetchInterfaceData(@WebParam(name = "ipAddr", partName = "ipAddr") String ipAddr,
			@WebParam(name = "isLan", partName = "isLan") boolean isLan)
			throws SanServiceException;

	/**
	 * INPUT: ipAddr: String - Switch IP Address sid: int - Session ID OUTPUT:
	 * CallResultDO - CLI command output
	 */
	@WebMethod(operationName = "getCliResult")
	@WebResult(name = "result", partName = "result")
	public CallResultDO getCliResult(
			@WebParam(name = "ipAddr", partName = "ipAddr") String ipAddr,
			@WebParam(name = "sid", partName = "sid") int sid,
			@WebParam(name = "strIdx", partName = "strIdx") int strIdx)
			throws SanServiceException;

	/**
	 * INPUT: seedIp: String - IP Address of the CDP Seed taskKey: String - CDP
	 * Seed Key taskType: String - CDP Seed Type Name userCredential:
	 * SnmpCredentialDO - User Credentials maxHops: String - Max Hop Number
	 * subnet: String - Subnet to filter the auto Suggest discovery mask: string -
	 * mask to filter the auto Suggest discovery ipRange: String - IP Range to
	 * filter the auto Suggest discovery enablePwd: String groupDBID: Long
	 * OUTPUT: CallResultDO - id used for completion indicator.
	 */
	@WebMethod(operationName = "setCdpSeed")
	@WebResult(name = "result", partName = "result")
	public CallResultDO setCdpSeed(
			@WebParam(name = "seedIp", partName = "seedIp") String seedIp,
			@WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			@WebParam(name = "taskType", partName = "taskType") String taskType,
			@WebParam(name = "userCredential", partName = "userCredential") SnmpCredentialDO userCredential,
			@WebParam(name = "maxHops", partName = "maxHops") String maxHops,
			@WebParam(name = "subnet", partName = "subnet") String subnet,
			@WebParam(name = "mask", partName = "mask") String mask,
			@WebParam(name = "ipRange", partName = "ipRange") String ipRange,
			@WebParam(name = "enablePwd", partName = "enablePwd") String enablePwd,
			@WebParam(name = "groupDBID", partName = "groupDBID") Long groupDBID,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);

	/**
	 * INPUT: seedKey: String - DB Key of the CDP Seed OUTPUT: CallResultDO -
	 * id used for completion indicator.
	 */
	@WebMethod(operationName = "removeCdpSeed")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeCdpSeed(
			@WebParam(name = "seedKey", partName = "seedKey") String seedKey,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);

	 /**
	  * INPUT: switchIp: String - IP Address of the EthSwitch OUTPUT:
	  * CallResultDO - Result
	  */
	@WebMethod(operationName = "removeEthSwitch")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeEthSwitch(
			@WebParam(name = "switchIp", partName = "switchIp") String switchIp,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);

	/**
	 * INPUT: taskKey: String - DB Key of the LAN task OUTPUT: CallResultDO -
	 * id used for completion indicator.
	 */
	@WebMethod(operationName = "rediscoverLanTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO rediscoverLanTask(
			@WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);
					 
	/**
	 * INPUT: taskKey: String[] - DB Keys of the LAN tasks OUTPUT: CallResultDO[] -
	 * Move LAN tasks between servers
	 */
	@WebMethod(operationName = "moveLanTasks1Action")
	@WebResult(name = "result", partName = "result")
	public CallResultDO[] moveLanTasks1Action(
			@WebParam(name = "taskKey", partName = "taskKey") String[] taskKeys,
			@WebParam(name = "keys", partName = "keys") FabricKeyDO[] fabricKeys,
			@WebParam(name = "newServerIpaddress", partName = "newServerIpaddress") String newServerIpaddress
			)
			throws SanServiceException, InvalidArgumentException;

	 /**
	  * INPUT: taskKey: String DB Key of the LAN task OUTPUT: CallResultDO -
	  * Move LAN task between servers
	  */
	@WebMethod(operationName = "moveLanTask")
	@WebResult(name = "result", partName = "result")
	public CallResultDO moveLanTask(
			@WebParam(name = "taskKey", partName = "taskKey") String taskKey,
			@WebParam(name = "key", partName = "key") FabricKeyDO fabricKey,
			@WebParam(name = "isRemove", partName = "isRemove") boolean isRemove,
			@WebParam(name = "isManaged", partName = "isManaged") boolean isManaged,
			@WebParam(name = "newServerIpaddress", partName = "newServerIpaddress") String newServerIpaddress
			)
			throws SanServiceException, InvalidArgumentException;			 

	/**
	 * INPUT: serverIpaddress: String OUTPUT: CallResultDO - id used for completion indicator.
	 */
	@WebMethod(operationName = "rediscoverLan")
	@WebResult(name = "result", partName = "result")
	public CallResultDO rediscoverLan(
	@WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress);

	/**
	 * INPUT: N/A OUTPUT: DBEntryDO
	 */
	@WebMethod(operationName = "getEthSwitchAll")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEthSwitchAll()
			throws SanServiceException, InvalidArgumentException;

	/**
	 * INPUT: cdpSeedDbId: long OUTPUT: DBEntryDO
	 */
	@WebMethod(operationName = "getEthSwitchByCdpSeedDbId")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getEthSwitchByCdpSeedDbId(
			@WebParam(name = "cdpSeedDbId", partName = "cdpSeedDbId") long cdpSeedDbId,
			@WebParam(name = "isFWSM", partName = "isFWSM") boolean isFWSM,
			@WebParam(name = "deepDiscoveredOption", partName = "deepDiscoveredOption") int deepDiscoveredOption)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes no parameters and returns FabricKeyDO[], which can feed the key-taking LAN operations
	 * such as manageLan.
	 */
	@WebMethod(operationName = "getFabricKeys4Lan")
	@WebResult(name = "result", partName = "result")
	public FabricKeyDO[] getFabricKeys4Lan() throws SanServiceException;	

	/**
	 * INPUT: N/A OUTPUT: DBEntryDO - LANs with CDP seed switches from the DB.
	 */
	@WebMethod(operationName = "getLanWithCdpSeedSwitches_fromDB")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLanWithCdpSeedSwitches_fromDB()
			throws SanServiceException;

	/**
	 * INPUT: N/A OUTPUT: DBEntryDO - LANs with CDP seed switches.
	 */
	@WebMethod(operationName = "getLanWithCdpSeedSwitches")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getLanWithCdpSeedSwitches() throws SanServiceException;
	
	
    /**
     * INPUT: N/A 
     * OUTPUT: DBEntryDO - all VirtualCenters.
     */   
    @WebMethod(operationName="getVirtualCenters")
    @WebResult(name="result", partName="result")
    public DBEntryDO getVirtualCenters() throws SanServiceException;
    
    /**
     * Adds a VirtualCenter.
     * 
     * INPUT: vcIP - ipaddress of the VirtualCenter.
     *        username - VirtualCenter username.
     *        passwd - VirtualCenter password.
     * OUTPUT: CallResultDO 
     */    
    @WebMethod(operationName="addVirtualCenter")
    @WebResult(name="result", partName="result")
    public CallResultDO addVirtualCenter(@WebParam(name="vcIP", partName="vcIP") String vcIP, 
    		@WebParam(name="username", partName="username") String username,
    		@WebParam(name="passwd", partName="passwd") String passwd,
    		@WebParam(name="serverIpaddress", partName="serverIpaddress") String serverIpaddress);
    
    /**
     * Updates a VirtualCenter.
     * 
     * INPUT: vcIP - ipaddress of the VirtualCenter.
     *        username - VirtualCenter username.
     *        passwd - VirtualCenter password.
     * OUTPUT: CallResultDO 
     */
    @WebMethod(operationName="updateVirtualCenter")
    @WebResult(name="result", partName="result")
    public CallResultDO updateVirtualCenter(@WebParam(name="vcIP", partName="vcIP") String vcIP, 
    		@WebParam(name="username", partName="username") String username,
    		@WebParam(name="passwd", partName="passwd") String passwd,
    		@WebParam(name="status", partName="status") String status,
    		@WebParam(name="fmServer", partName="fmServer") String fmServer);
    
    /**
     * Removes a VirtualCenter.
     * 
     * INPUT: vcIP - ipaddress of the VirtualCenter.
     * OUTPUT: CallResultDO 
     */ 
    @WebMethod(operationName="removeVirtualCenter")
    @WebResult(name="result", partName="result")
    public CallResultDO removeVirtualCenter(@WebParam(name="vcIP", partName="vcIP") String vcIP,
    		@WebParam(name="fmServer", partName="fmServer") String fmServer);
    
    /**
     * Uses fmServer for the server part like updateVirtualCenter and removeVirtualCenter, while
     * addVirtualCenter names it serverIpaddress.
     */
    @WebMethod(operationName = "rediscoverVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO rediscoverVirtualCenter(
    		@WebParam(name = "vcIP", partName = "vcIP") String vcIP,
    		@WebParam(name = "fmServer", partName = "fmServer") String fmServer);
    
    /**
     * Returns DBEntryDO rather than CallResultDO; excludedSwList is a String[] and
     * isForwardingTesting a plain boolean.
     */
    @WebMethod(operationName = "testForwarding")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO testForwarding(@WebParam(name = "fabric", partName = "fabric") String fabric,
			 @WebParam(name = "excludedSwList", partName = "excludedSwList") String[] excludedSwList,
			  @WebParam(name = "smtpServer", partName = "smtpServer") String smtpServer,
			   @WebParam(name = "isForwardingTesting", partName = "isForwardingTesting") boolean isForwardingTesting) 
			   	throws SanServiceException;
    
    /**
     * Identifies the forwarder by an id string plus an isLan flag and a fabric key, sent as fpk.
     */
    @WebMethod(operationName = "removeForwarder")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeForwarder(@WebParam(name = "isLan", partName = "isLan") boolean isLan,
    		 @WebParam(name = "id", partName = "id") String id, 
    		  @WebParam(name="fpk", partName="fpk") FabricKeyDO fpk,
    		  @WebParam(name = "serverIpaddress", partName = "serverIpaddress") String serverIpaddress) 
         throws SanServiceException;
    
    /**
     * Thirteen parts, most of them strings. The Java parameter vsnalist travels as autoCollect,
     * because RPC binding names parts by partName.
     */
    @WebMethod(operationName = "addForwarder")
    @WebResult(name = "result", partName = "result")
    public CallResultDO addForwarder(@WebParam(name = "isLan", partName = "isLan") boolean isLan,
    		@WebParam(name = "fpk", partName = "fpk") FabricKeyDO fpk, 
    		@WebParam(name = "vsnalist", partName = "autoCollect") String vsnalist,
    		@WebParam(name = "method", partName = "method") String method,
    		@WebParam(name = "address", partName = "address") String address,
    		@WebParam(name = "severity", partName = "severity") String severity,
    		@WebParam(name = "eventType", partName = "eventType") String eventType,
    		@WebParam(name = "eventSubType", partName = "eventSubType") String eventSubType,
    		@WebParam(name = "facility", partName = "facility") String facility,
    		@WebParam(name = "syslogType", partName = "syslogType") String syslogType,
    		@WebParam(name = "desRegx", partName = "desRegx") String desRegx,
    		@WebParam(name="serverIpaddress", partName="serverIpaddress") String serverIpaddress,
    		@WebParam(name = "portGroupId", partName = "portGroupId") String portGroupId) 
    	 throws SanServiceException;
    
    
    /**
     * Its server part is serverIPAddress, capitalised differently from the serverIpaddress part
     * used elsewhere, so the two names differ on the wire.
     */
    @WebMethod(operationName = "importTS")
    @WebResult(name = "result", partName = "result")
	public CallResultDO importTS(
			@WebParam(name = "certFile", partName = "certFile") String certFile, 
			@WebParam(name="serverIPAddress", partName="serverIPAddress") String serverIPAddress);
    /**
     * NPV methods begin
     */
    
    @WebMethod(operationName = "getNpvLinks")
  	@WebResult(name = "result", partName = "result")
	public NpvLinkDO[] getNpvLinks(@WebParam(name = "key", partName = "key") FabricKeyDO key)
		 	throws SanServiceException, InvalidArgumentException,
		 	SanNotFoundException;

    /**
     * Same key, NpvLinkDO[] return type and faults as getNpvLinks.
     */
    @WebMethod(operationName = "getNpvLinksWithPCMembers")
  	@WebResult(name = "result", partName = "result")
	public NpvLinkDO[] getNpvLinksWithPCMembers(@WebParam(name = "key", partName = "key") FabricKeyDO key)
		 	throws SanServiceException, InvalidArgumentException,
		 	SanNotFoundException;
    
    /**
     * Single NPV link by SwitchIntKeyDO.
     */
    @WebMethod(operationName = "getNpvLink")
  	@WebResult(name = "result", partName = "result")
	public NpvLinkDO getNpvLink(@WebParam(name = "key", partName = "key") SwitchIntKeyDO key)
		  	throws SanServiceException, InvalidArgumentException,
		  	SanNotFoundException;
    		  	

     /**
      * Shallow LAN Discovery
      */
     @WebMethod(operationName = "shallowLanDiscover")
     @WebResult(name = "result", partName = "result")
     public AdminShallowDiscoverDO shallowLanDiscover(
                 String seedIP,
                 SnmpCredentialDO userCredential,
                 int suggestDeviceLimit,
                 int suggestOids);
    
    
    /**
     * Takes no parameters yet declares InvalidArgumentException alongside SanServiceException.
     */
    @WebMethod(operationName = "getZonePolicyData")
    @WebResult(name = "result", partName = "result")
	public ZonePolicyDO getZonePolicyData()	throws SanServiceException, InvalidArgumentException;
}
