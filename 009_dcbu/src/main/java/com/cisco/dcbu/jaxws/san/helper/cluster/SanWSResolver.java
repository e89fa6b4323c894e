/*
 * Implements the SanSEI operations without computing any result: each method returns a fixed value
 * (mostly null, otherwise false, 0, 1 or an empty array) or, for void methods, nothing. The only
 * work a method can do is one call into a helper inherited from WSResolverBase, made before the
 * return. Key-addressed operations pass their key object and a label to res, and server-addressed
 * operations pass only a label to resFMServer. A few other helpers take only a label:
 * resEnclosureKey, resEnclosurePWwn, resByTaskId and resFabricId. Many operations call no helper
 * at all, and the class holds no fields, so calls share no state here.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.ep.SanSEI;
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
import com.cisco.dcbu.jaxws.san.wo.ReportAttributeDO;
import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.jaxws.san.wo.ReportTemplateBaseDO;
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

import javax.jws.WebParam;

/**
 * Stub implementation of SanSEI used to resolve the routing of SAN service calls;
 * the returned values are placeholders.
 */

class SanWSResolver extends WSResolverBase implements SanSEI{

	/**
	 * Hands resFMServer only the literal label "ipaddress", not the value of a_ipaddr. The
	 * credential, nodeID and NPV flag are not passed on, and the caller always gets null.
	 */
	public CallResultDO discoverFabricWithServer(String a_ipaddr, SnmpCredentialDO credential, String nodeID, String enalbeNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException{
		resFMServer("ipaddress");
		return null;
	}

	/**
	 * Unlike the WithServer variant above, this calls no helper, so a call here has no effect
	 * beyond returning null.
	 */
	public CallResultDO discoverFabric(String a_ipaddr, SnmpCredentialDO credential, String enabledisableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException{
		return null;
	}

	/**
	 * Returns false for any address, null included, so every address reads as not yet discovered.
	 */
	public boolean isDiscovered(String ipaddress){
		return false;
	}

	/**
	 * Passes the fabric key object itself, so whatever the caller sent, null included, reaches res
	 * unchanged. The label "key" names the parameter.
	 */
	public AliasDO[] getAliases(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	public CfsFeatureOpDO[] getCFS(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	/**
	 * Only the switch key is passed, with the label "arg0" rather than the parameter name. The
	 * result is 0 for any switch and VSAN id.
	 */
	public int getDomainId(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException{
		res(swKey,"arg0");
		return 0;
	}


	/**
	 * resEnclosureKey receives just a label, never the key object. The same helper serves lookup
	 * by name below and both update methods further down.
	 */
	public EnclosureDO getEnclosureByKey(NameKeyDO key) throws SanServiceException, InvalidArgumentException{
		resEnclosureKey("key");
		return null;
	}

	public EnclosureDO getEnclosureByName(String name) throws SanServiceException, InvalidArgumentException{
		resEnclosureKey("name");
		return null;
	}
	/**
	 * The helper gets only the label "wwn". getEndPortByKey below calls this same helper with the
	 * same label.
	 */
	public EnclosureDO getEnclosureByPWwn(WwnDO wwn) throws SanServiceException, InvalidArgumentException{
		resEnclosurePWwn("wwn");
		return null;
	}

	

	/**
	 * A listing with no argument, so there is nothing to route on and no helper is called.
	 */
	public EnclosureDO[] getEnclosures() throws SanServiceException{
		return null;
	}


	/**
	 * The switch key goes to res unchanged under the label "key".
	 */
	public EndPortDO[] getEndPortAttachedToSw(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}
        
        /**
         * Lookups by raw fabric WWN or by database id call no helper, unlike the key-based lookups
         * around them.
         */
        public EndPortDO[] getEndPortByFWwn(WwnDO fWwn) throws SanServiceException, InvalidArgumentException{
		return null;
	}
	/**
	 * Routes through resEnclosurePWwn("wwn") instead of res. The WwnKeyDO argument is therefore
	 * not passed to any helper.
	 */
	public EndPortDO getEndPortByKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		resEnclosurePWwn("wwn");
		return null;
	}
	
public EndPortDO getEndPortByDbId(long epId) throws SanServiceException, InvalidArgumentException{
		return null;
	}
	
	public EndPortDO[] getEndports() throws SanServiceException{
		return null;
	}


	public AliasDO[] getFCAliases(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	public AliasDO[] getFCAliasesByVsan(VsanKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	/**
	 * Lookup by IP string calls no helper. Compare getSwitch, which wraps its raw WWN into a key
	 * before calling res.
	 */
	public FabricDO getFabricByIP(String ipAddress) throws SanServiceException, InvalidArgumentException{
		return null;
	}

	
	/**
	 * Like the other fabric-key methods here, this gives res the key with label "key" and returns
	 * null.
	 */
	public FabricDO getFabricByKey(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	public CallResultDO setFabricName(FabricKeyDO key, String newName) throws SanServiceException{
		res(key,"key");
		return null;
	}

	
	/**
	 * Only the key reaches res; the credential and NPV string are not forwarded.
	 */
	public CallResultDO setFabricCredentialsAndManage(FabricKeyDO key, SnmpCredentialDO credential, String enableNpv) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	public CallResultDO setFabricCredentials(FabricKeyDO key, SnmpCredentialDO credential) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	/**
	 * Database-id lookups for enclosures and VMs call no helper.
	 */
	public EnclosureDO getEnclosureByDbId(long enclosureId) throws SanServiceException, InvalidArgumentException{
		return null;
	}

	public VmDO getVmByDbId(long vmId) throws SanServiceException, InvalidArgumentException{
		return null;
	}
	
	/**
	 * The reserved flag does not change which helper runs; the key always goes to res.
	 */
	public CallResultDO deleteFabric(FabricKeyDO key, boolean reserved) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}
	
	public CallResultDO rediscoverFabric(FabricKeyDO key) throws SanServiceException{
		res(key,"key");
		return null;
	}

	
	public FabricDO getFabricBySwitchKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	public FabricDO[] getFabrics() throws SanServiceException{
		return null;
	}

	
	public EnclosureDO[] getHost(VsanKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	public EnclosureDO[] getHostByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	public EndPortDO[] getHostPorts(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	
	public EnclosureDO[] getHosts() throws SanServiceException{
		return null;
	}

	
	public IslDO[] getIsls(VsanKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	
	/**
	 * Only the switch key goes to res, under the label "key"; the second, fabric key is not passed
	 * to any helper.
	 */
	public SwitchDO[] getNeighborSwitches(WwnKeyDO swKey, FabricKeyDO vsanKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException{
		res(swKey, "key");
		return null;
	}



	
	public EnclosureDO[] getStorageByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	
	public EnclosureDO[] getStorages() throws SanServiceException{
		return null;
	}

	
	/**
	 * Wraps the raw WwnDO in a new WwnKeyDO so it can take the same key-based res call as
	 * getSwitchByKey. The label here is "wwn", and a fresh key object is built on each call.
	 */
	public SwitchDO getSwitch(WwnDO wwn) throws SanServiceException, InvalidArgumentException{
		res(new WwnKeyDO(wwn),"wwn");
		return null;
	}

	
	public SwitchDO getSwitchByKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
       res(key,"key");
		return null;
	}

	
	/**
	 * Only the switch key is forwarded; the int fabricId does not reach the helper.
	 */
	public SwitchDO getSwitchByFabric(WwnKeyDO key, int fabricId) throws SanServiceException, InvalidArgumentException{
       res(key,"key");
		return null;
	}

	
	/**
	 * Database-id lookups, including the VSAN, ISL and zone ones below, call no helper.
	 */
	public SwitchDO getSwitchByDbId(long switchId, long fabricId, boolean isMdsOrLan) throws SanServiceException, InvalidArgumentException{
		return null;
	}
	

	


	
	public VsanDO getVsanByDbId(long vsanId) throws SanServiceException,			InvalidArgumentException{
		return null;
	}
	
	public IslDO getIslByDbId(long linkId) throws SanServiceException, InvalidArgumentException{
		return null;
	}
 
	public ZoneDO getZoneByDbId(long zoneId) throws SanServiceException, InvalidArgumentException {
		return null;

	}

	public ZoneDO[] getZoneListByZoneNameAndParentId(String zonename, long zonesetId, boolean isIvr) throws SanServiceException, InvalidArgumentException{
		return null;}





	
	/**
	 * Key-based IP lookup goes through res. The name-based variant below does not.
	 */
	public String getSwitchIPByKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}


	public String getSwitchIPByName(String sysname) throws SanServiceException, InvalidArgumentException{
		return null;
	}


	public FcPortDO[] getSwitchPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}


	/**
	 * The switch-list queries in this group take ids or flags but no key objects, and call no
	 * helper.
	 */
	public SwitchNameDO[] getManagebleMdsSwitches() throws SanServiceException{
		return null;
	}



	
	public SwitchNameDO[] getAllLanSwitchesForLanID(long lid) throws SanServiceException {
		return null;
	}
	
	public SwitchNameDO[] getAllLanSwitchesForGroupID(long groupId) throws SanServiceException {
		return null;
	}
	
	public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricDBID(long fDbid, boolean showQuail)throws SanServiceException{
		return null;
	}



	
	public SwitchNameDO[] getAllSanLanManagebleSwitches() throws SanServiceException {
		return null;
	}



	
	public SwitchNameDO[] getAllMdsQuailSwitchesForFabricID(int id, boolean isTrnkprt, boolean includeAliases) throws SanServiceException {
		return null;
	}



	
	public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricID(int id, boolean isTrnkprt) throws SanServiceException {
		return null;
	}

	
	/**
	 * The fabric key is optional: when it is null, res is skipped and the method returns null
	 * without any helper call. When it is non-null, it goes to res under the label "arg0".
	 */
	public SwitchNameDO[] getAllManagebleMdsQuailSwitches(FabricKeyDO fabirc, boolean flag) throws SanServiceException {
		if (fabirc != null) {
			res(fabirc, "arg0");
		}
		return null;
	}
	
	public SwitchNameDO[] getSwitches() throws SanServiceException{
		return null;
	}
	
	/**
	 * Unlike the plain getSwitches listing above, the fabric-scoped list passes its key to res.
	 */
	public SwitchDO[] getSwitchesByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key, "key");
		return null;
	}

	
	public VsanDO getVsan(VsanKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}

	
	/**
	 * Uses the label "arg0", as getDomainId does. The fabric key parameter is not forwarded.
	 */
	public VsanDomainDO[] getVsanDomains(WwnKeyDO swKey, FabricKeyDO vsanKey) throws SanServiceException, InvalidArgumentException{
		res(swKey, "arg0");
		return null;
	}

	
	public String getVsanIp(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException{
         res(swKey, "arg0");
		return null;
	}

	
	public VsanDO[] getVsans(FabricKeyDO key) throws SanServiceException,InvalidArgumentException{
		res(key,"key");
		return null;
	}

	/**
	 * After res returns, the answer is false for any switch.
	 */
	public boolean isIVREnabled(WwnKeyDO key) throws SanServiceException,InvalidArgumentException {
		res(key, "key");
		return false;
	}

	public CallResultDO manageFabric(FabricKeyDO key, String enableNpv) throws SanServiceException, InvalidArgumentException{
         res(key,"key");
		return null;
	}
	
	/**
	 * SanNotFoundException is declared, but the body can only raise what res raises.
	 */
	public CallResultDO purgeFabric(FabricKeyDO key) throws SanServiceException,			InvalidArgumentException,SanNotFoundException{
		res(key,"key");
		return null;
	}
	
	/**
	 * The fabric key is not forwarded here. The call goes through resFMServer with the
	 * server-address label instead of res.
	 */
	public CallResultDO purgeLanDownElements(FabricKeyDO key, String serverIpaddress) throws SanServiceException{
		resFMServer("serverIpaddress");
		return null;
	}

	
	public CallResultDO unmanageFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}
	/**
	 * resFMServer is called once per call, whatever the length of keys, including an empty or null
	 * array. It gets only the label of the new-server parameter.
	 */
	public CallResultDO[] moveFabrics1Action(FabricKeyDO[] keys, String newServerIpaddress) throws SanServiceException, InvalidArgumentException{
			resFMServer("newServerIpaddress");
		return null;
	}
     /**
      * The branch picks the helper. With isRemove true, the fabric key goes to res as "key"; with
      * isRemove false, only the label "newServerIpaddress" goes to resFMServer. Exactly one helper
      * runs per call.
      */
     public CallResultDO moveFabric(FabricKeyDO key,boolean isRemove,
            boolean isManaged, String newServerIpaddress) throws  SanServiceException, InvalidArgumentException{
if(isRemove)
   		res(key,"key");
else resFMServer("newServerIpaddress");
		return null;
	}
	
	/**
	 * A void update whose only effect is resEnclosureKey("key"). The enclosure value itself is not
	 * passed.
	 */
	public void updateEnclosure(EnclosureDO value) throws SanServiceException, InvalidArgumentException{
		 resEnclosureKey("key");
	}

	
	/**
	 * The label "enclosureKey" matches the second parameter, but only the label reaches the
	 * helper.
	 */
	public void updateEndportEnclosure(WwnKeyDO ep, NameKeyDO enclosureKey) throws SanServiceException, InvalidArgumentException{
	resEnclosureKey("enclosureKey");
	}
	
	public boolean useFcAlias(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
		res(key,"key");
		return false;
	}
	
	

	
	public CfsFeatureOpDO[] getCFSBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException{
		res(key,"key");
		return null;
	}
    /**
     * The throws clause lists only WSSnmpException, so the checked exceptions res can throw here
     * must fit it. The label is "swKey", not the "key" used elsewhere.
     */
    public String getSwitchDateAndTime(WwnKeyDO swKey) throws WSSnmpException{
    	res(swKey,"swKey");
		return null;
	}
    /**
     * Both scope queries return null without calling any helper.
     */
    public String getScopeInXml() throws SanServiceException{
		return null;
	}
    public String getScopeInXmlSimple() throws SanServiceException {
		return null;
	}

	/**
	 * Uses the same "ipaddress" label as discoverFabricWithServer and
	 * discoverFabricNotInVsanWithServer. The seed VSAN string and nodeID are not forwarded.
	 */
	public CallResultDO discoverFabricInVsanWithServer(String a_ipaddr, SnmpCredentialDO credential, String a_seedVSANs, String nodeID, String enableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException {
		resFMServer("ipaddress");
		return null;
	}


	/**
	 * The int-array seed variants and the other-vendor discovery call no helper.
	 */
	public CallResultDO discoverFabricInVsan(String a_ipaddr, SnmpCredentialDO credential, int[] seedVSANs, String enableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException {
		return null;
	}

	/**
	 * The CLI session methods in this group receive addresses, ports and credentials, but call no
	 * helper and return null.
	 */
	public CallResultDO connectSwitch(String switch_ipaddr, int telnetpport, String userName, String password, long switch_wwn, boolean isMdsOrLan) throws SanServiceException {
		return null;
	}

	public CallResultDO disConnectSwitch(String switch_ipaddr, int telnetpport) throws SanServiceException {
		return null;
	}

	public SwitchDO[] getCliSwitches(DbFilterDO dbFilter) throws SanServiceException {
		return null;
	}

	public CallResultDO runCliCmd(String switch_ipaddr, int telnetpport, String cmdStr, int cmdmode, int cliMsgIndex) throws SanServiceException {
		return null;
	}

	/**
	 * The void body is empty, so a call has no effect.
	 */
	public void fetchInterfaceData(String switch_ipaddr, boolean isLanSwitch) throws SanServiceException {
		
	}

	public CallResultDO getCliResult(String switch_ipaddr, int telnetpport, int cliMsgIndex) throws SanServiceException {
		return null;
	}

	public CallResultDO discoverFabricNotInVsanWithServer(String a_ipaddr, SnmpCredentialDO credential, String a_seedVSANs, String nodeID, String enableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException {
		resFMServer("ipaddress");
		return null;
	}

	public CallResultDO discoverFabricNotInVsan(String a_ipaddr, SnmpCredentialDO credential, int[] seedVSANs, String enableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException {
		return null;
	}

	public CallResultDO discoverFabricWithBrocade(String a_ipaddr, SnmpCredentialDO credential, String enableNpv) throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException {
		return null;
	}
	/**
	 * The search, performance, report and event methods that follow call no helper.
	 */
	public  IndexBaseDO[] search(String queryType, String queryValue) throws SanServiceException, InvalidArgumentException  {
		return null;

	}
	public  PmEntityBaseDO getPmEntity(String id, String dstId, String name, int type) throws SanServiceException, InvalidArgumentException {
		return null;

	}

	public  ReportTemplateBaseDO[] getAllReportTemplates(String isAdminStr, String userName) throws SanServiceException,
	InvalidArgumentException{
		return null;

	}

	public IslDO getIsl(WwnDO key, int portIndex1, int idx2) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public  void deleteReportTemplate(String reportId, String userName) throws SanServiceException,
	InvalidArgumentException {

	}

	public  ReportAttributeDO[] openReportTemplate(String reportId, String userName) throws SanServiceException, InvalidArgumentException{
		return null;

	}

	public  EventEntityDO getEvtEntity(String prevEvtTableName) throws SanServiceException,InvalidArgumentException {
		return null;

	}


	public ZoneMemUnitDO getZoneMemberByName(String name, boolean isMember) throws SanServiceException, InvalidArgumentException{
		return null;

	}

	/**
	 * Returns the constant 1 rather than 0 or null, whatever the name, author or values passed.
	 */
	public  int saveReportTemplate(String reportTemplateName, String reportTemplateAuthor, ReportAttributeDO[] reportTemplateValues) throws SanServiceException, InvalidArgumentException {
		return 1;

	}


	public  CallResultDO runReport(ReportFilterDO rptFilter) throws SanServiceException, InvalidArgumentException  {
		
return null;

	}


	/**
	 * Returns null, not an empty matrix, so callers indexing the result must handle null.
	 */
	public  double[][] getPmChartData(String pmTableName,int pmType, int requestType) throws SanServiceException,InvalidArgumentException{
		return null;

	}

	/**
	 * The only array-returning method here that returns a non-null array. It always returns an
	 * empty array, so callers can loop over it without a null check.
	 */
	public  String[] getPolicyFiles() throws SanServiceException, InvalidArgumentException {
		return new String[0];

	}

	/**
	 * These port, capability, channel and domain getters take keys, yet none of them calls res,
	 * unlike the earlier key lookups.
	 */
	public OperationStatusDO checkSaveConfigStatus(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public EthPortDO getEthPort(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public EthPortDO[] getEthPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortDO getFcPort(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortDO getFcipPort(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortCapabilitiesDO getFcPortCapabilities(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortCapabilitiesDO[] getFcPortCapabilitiesBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortDO[] getFcPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcPortDO[] getFcipPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcSwitchCapabilitiesDO getFcSwitchCapabilities(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public FcSwitchCapabilitiesDO[] getFcSwitchCapabilitiesByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public PhyInterfaceDO getPhysicalInterface(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public PhyInterfaceDO[] getPhysicalInterfaces(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public PortChannelDO getPortChannel(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public PortChannelDO[] getPortChannels(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public PortChannelDO[] getPortChannelsbySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public VsanDomainDO getVsanDomain(WwnKeyDO swKey, VsanKeyDO vsanKey) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	public OperationStatusDO saveConfig(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		return null;

	}
	 public AliasDO getAlias(FabricKeyDO parentId, WwnDO aliasWwn) throws SanServiceException,InvalidArgumentException {
		return null;

	}
	 public HbaDO getHba(VsanKeyDO parentId, WwnDO hbaWwn) throws SanServiceException,InvalidArgumentException  {
		return null;

	}
	 public HbaDO[] getHbasByVsan(VsanKeyDO key) throws SanServiceException, InvalidArgumentException  {
		return null;

	}
	 /**
	  * The database-entry getters in this group call no helper.
	  */
	 public DBEntryDO getActiveServerNodes() throws SanServiceException {
		return null;

	}
	/**
	 * Forwards the fabric key under the label "key", even though the parameter is named fpk.
	 */
	public DBEntryDO getFabricLicensedInfo(FabricKeyDO fpk) throws SanServiceException, InvalidArgumentException{
		res(fpk,"key");
		return null;
	}
	 public DBEntryDO getFabricWithSnmpCredentail_fromDB() throws SanServiceException,InvalidArgumentException {
		return null;

	}
	 public DBEntryDO getFabricWithSnmpCredentail() throws SanServiceException,InvalidArgumentException {
		return null;

	}
	 public EndPortDO[]  getHostEndports() throws SanServiceException {
		return null;

	}
	 /**
	  * The switch and port change operations in this group have empty bodies. They call no helper
	  * and have no effect.
	  */
	 public void  changeSwitchName(SwitchDO switchDO) throws SanServiceException,  InvalidArgumentException {
	

	}
	 public  void disableFcPort(SwitchIntKeyDO  fcPortKey) throws SanServiceException,  InvalidArgumentException  {
	

	}
	 public  void disableSwitch(WwnKeyDO wwnKey) throws SanServiceException,  InvalidArgumentException  {
	

	}
	 public  void enableFcPort(SwitchIntKeyDO  fcPortKey) throws SanServiceException,  InvalidArgumentException{
	

	}
	 public  void enableSwitch(WwnKeyDO wwnKey) throws SanServiceException,  InvalidArgumentException {
	

	}
	 public  void lockSwitchDomainId(SwitchDO switchDO) throws SanServiceException,  InvalidArgumentException {
		
	 }	
	 public  void resetSwitch(WwnKeyDO wwnKey) throws SanServiceException,  InvalidArgumentException  {
	

	}
	 public  void setPortName(FcPortDO fcPortDO) throws SanServiceException,  InvalidArgumentException {
	

	}
	 public  void setPortSpeed(FcPortDO fcPortDO) throws SanServiceException,  InvalidArgumentException  {
	

	}
	 public  void setPortType(FcPortDO fcPortDO) throws SanServiceException,  InvalidArgumentException  {
	

	}
	 public  void  setSwitchPreferedDomainId(SwitchDO switchDO) throws SanServiceException,  InvalidArgumentException  {

	}
	 public  void  setSwitchPrinPriority(SwitchDO switchDO) throws SanServiceException,  InvalidArgumentException {
	

	}
	/**
	 * No throws clause, so resFMServer can fail here only with an unchecked exception. The seed
	 * address, credentials and group id are not forwarded.
	 */
	public CallResultDO discoverLan(String a_ipaddr, boolean hsrp, SnmpCredentialDO credential, String HopCountAction, String enablePassword, Long commaSeprateGroupDbId, boolean isDpSeedSw, String serverIpaddress){
		
			resFMServer("serverIpaddress");
		return null;
	}
	
	/**
	 * The LAN name, manage and unmanage operations reuse FabricKeyDO, so they go through res
	 * exactly like the fabric methods.
	 */
	public CallResultDO setLanName(FabricKeyDO key, String name) throws SanServiceException{
		res(key,"key");
		return null;
	}
	
	public CallResultDO manageLan(FabricKeyDO key) throws SanServiceException{
		res(key, "key");
		return null;
	}
	
	public CallResultDO unmanageLan(FabricKeyDO key) throws SanServiceException{
		res(key, "key");
		return null;
	}


	/**
	 * The task's database key is a FabricKeyDO and goes to res as "key". The taskId string is not
	 * forwarded.
	 */
	public CallResultDO manageCdpTask(String taskId, FabricKeyDO taskDBID) throws SanServiceException{
			res(taskDBID,"key");
		return null;
	}
	
	public CallResultDO unmanageCdpTask(String taskId, FabricKeyDO taskDBID) throws SanServiceException{
			res(taskDBID,"key");
		return null;
	}

	/**
	 * resByTaskId gets the label "taskKey", which matches none of this method's parameter names.
	 * There is no throws clause, so any failure must be unchecked.
	 */
	public CallResultDO rediscoverEthSw(String taskId, String swIpAddress, Long cdpSeedSwId){
				resByTaskId("taskKey");
		return null;
	}
	
	/**
	 * The CDP seed and Ethernet-switch operations in this group all route by the server-address
	 * label alone.
	 */
	public CallResultDO setEthSw4DeepDiscovery(String taskId, String commaSeprateCdpSchId, String[] ethSwDbIdList, String serverIpaddress){
		resFMServer("serverIpaddress");
		return null;
	}
	
	public CallResultDO setCdpSeed (String seedIp, String taskKey, String taskType, SnmpCredentialDO userCredential, String maxHops, String subnet, String mask, String ipRange, String enablePwd, Long groupDBID, String serverIpaddress){
		resFMServer("serverIpaddress");
		return null;
	}
	
	public CallResultDO removeCdpSeed(String cdpSeedSwId, String serverIpaddress){
		resFMServer("serverIpaddress");
		return null;
	}
	
	public CallResultDO removeEthSwitch(String ethSwitchIpAddress, String serverIpaddress){
		resFMServer("serverIpaddress");
		return null;
	}
	
	public CallResultDO rediscoverLanTask(String taskId, String serverIpaddress){
		resFMServer("serverIpaddress");
		return null;
	}
	
	/**
	 * As with moveFabrics1Action, there is one resFMServer call regardless of how many task ids or
	 * keys are passed.
	 */
	public CallResultDO[] moveLanTasks1Action(String[] taskIds, FabricKeyDO[] taskDbIds, String newServerIpaddress)throws 	SanServiceException, InvalidArgumentException{
		resFMServer("newServerIpaddress");
		return null;
	}

/**
 * Same branch as moveFabric: isRemove true sends taskDbId to res, and false sends only the
 * new-server label to resFMServer.
 */
public CallResultDO moveLanTask(String taskId, FabricKeyDO taskDbId, boolean isRemove, boolean isManaged, String newServerIpaddress) throws  SanServiceException, InvalidArgumentException{
if(isRemove)
   		res(taskDbId,"key");
else resFMServer("newServerIpaddress");
		return null;
	}
public CallResultDO rediscoverLan(String serverIpaddress){
	resFMServer("serverIpaddress");
	return null;
}
/**
 * These one-line LAN and virtual-center getters return null without a helper call.
 */
public DBEntryDO getEthSwitchAll() throws SanServiceException, InvalidArgumentException{return null;}
public DBEntryDO getEthSwitchByCdpSeedDbId(long cdpSeedDbId, boolean isFWSM, int deepDiscoveredOption) throws SanServiceException, InvalidArgumentException{return null;}
public FabricKeyDO[] getFabricKeys4Lan(){return null;}
public DBEntryDO getLanWithCdpSeedSwitches_fromDB() throws SanServiceException{
	return null;
}
public DBEntryDO getLanWithCdpSeedSwitches() throws SanServiceException{
	return null;
}
public DBEntryDO getVirtualCenters(){return null;}
/**
 * Uses the label "serverIpaddress". The update, remove and rediscover variants below pass
 * "fmServer", their own parameter name.
 */
public CallResultDO addVirtualCenter(String ipaddress, String username, String password, String serverIpaddress){
	   resFMServer("serverIpaddress");
		return null;
	}
public CallResultDO updateVirtualCenter(String ipaddress, String username, String password, String status, String fmServer){
	resFMServer("fmServer");
	return null;
}
public CallResultDO removeVirtualCenter(String ipaddress, String fmServer){resFMServer("fmServer");return null;}
public CallResultDO rediscoverVirtualCenter(String ipaddress, String fmServer){resFMServer("fmServer");return null;}
/**
 * Any exception from resFabricId, checked or not, is caught and dropped. The method therefore
 * never raises SanServiceException and always returns null.
 */
public DBEntryDO testForwarding(String fabric, String[] excludedSwList, String smtpServer, boolean isForwardingTesting) throws SanServiceException{
	try{
	resFabricId("fabric");
	}catch(Exception e){}
	return null;
}
/**
 * For LAN, resFMServer runs and its exceptions are not caught. Otherwise the key goes to res as
 * "fpk", and any exception from that call is swallowed.
 */
public CallResultDO removeForwarder(boolean isLAN, String id, FabricKeyDO fPKey, String serverIpaddress) throws SanServiceException{
	if(isLAN)resFMServer("serverIpaddress");
	else try{res(fPKey,"fpk");}catch(Exception e){}
	return null;
}
/**
 * Same branching as removeForwarder. The LAN label is "serverIpaddress" although the parameter is
 * spelled serverIpAddress, and none of the forwarding settings are passed on.
 */
public CallResultDO addForwarder(boolean isLAN, FabricKeyDO parent, String vsanScope, String method, String address, String strSeverity, String eventType, String eventSubType, String facility, String syslogType, String desRegx, String serverIpAddress, String portGroupId) throws SanServiceException{
	if(isLAN)resFMServer("serverIpaddress");
	else try{res(parent,"fpk");}catch(Exception e){}
	return null;
}




	/**
	 * Neither domain-capability lookup calls a helper.
	 */
	public VsanDomainCapabilitiesDO getVsanDomainCapabilities(WwnKeyDO key, VsanKeyDO pkey) throws SanServiceException, InvalidArgumentException {
		return null;
	}

	public VsanDomainCapabilitiesDO[] getVsanDomainCapabilitiesBySwWwn(WwnKeyDO key, FabricKeyDO pkey) throws SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The principal-WWN and VSAN-WWN lookups in this group each forward their switch key to res as
	 * "key".
	 */
	public VsanDO getVsanByPrinwwn(WwnKeyDO key)throws SanServiceException{
       res(key,"key");
	return null;
	}		

		
	
		public SwitchDO getSwitchByVsanPrinwwn(WwnKeyDO key)throws SanServiceException{
			res(key,"key");
			return null;

	}
	
	public SwitchDO getSwitchbyVsanWwn(WwnKeyDO key)throws SanServiceException{
    res(key,"key");
       return null;        
       }

	/**
	 * No throws clause; only the server-address label reaches resFMServer, and the file name does
	 * not.
	 */
	public CallResultDO importTS(String tpFileName ,String serverIPAddress)
	{
		resFMServer("serverIPAddress");
		return null;
	}
	/**
	 * NPV link lookups call no helper.
	 */
	public NpvLinkDO[] getNpvLinks(FabricKeyDO fabico) throws SanServiceException, InvalidArgumentException {
		return null;
	}
	
public NpvLinkDO getNpvLink(SwitchIntKeyDO key) throws SanServiceException, InvalidArgumentException {
	return null;
}

/**
 * Shallow LAN discovery, zone policy and the end-port lookups call no helper and return null.
 */
public AdminShallowDiscoverDO shallowLanDiscover(String a_ipaddr, SnmpCredentialDO credential, int HopCount, int prefScanThreadID){return null;}
	public ZonePolicyDO getZonePolicyData() throws SanServiceException, InvalidArgumentException{return null;}
	public EndPortDO[] getEndportbyNwwn(WwnDO nWwn, boolean isVmid,boolean isLaneId) throws SanServiceException, InvalidArgumentException, SanNotFoundException{return null;}
	/**
	 * The WebParam annotation names this parameter "key" with part name "key"; the body still
	 * returns null without routing.
	 */
	public IslDO[] getIslsWithPCMembers(@WebParam(name = "key", partName = "key")VsanKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException{return null;}
	 public NpvLinkDO[] getNpvLinksWithPCMembers(@WebParam(name = "key", partName = "key")FabricKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException{return null;}
	
}
