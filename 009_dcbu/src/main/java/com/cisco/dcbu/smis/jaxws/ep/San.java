package com.cisco.dcbu.smis.jaxws.ep;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 *  SMIS San Web Service Interfaces, define interface to facilitate Device Management  
 */
public interface San extends Remote {
   /**
    * remove ethernet switch
    * 
    * @param ip  switch ip address
    * @param name  switch name
    * @return operation status
    * @throws RemoteException
    */
   public CallResult removeEthSwitch(String ip,String name) throws RemoteException;

   /**
    * rediscover lan task
    * 
    * @param lanTask  lan task name
    * @param name  lan name
    * @return operation status
    * @throws RemoteException
    */
   public CallResult rediscoverLanTask(String lanTask,String name) throws RemoteException;

	/**
	 * Get discovered vsan attributes
	 * 
	 * @param   key  Object containing switch identification
	 * @param   vsanId vsan Identification
	 * @return  ip address of switch
	 * @throws RemoteException
	 * @throws SanServiceException
	 * @throws SanNotFoundException
	 * @throws InvalidArgumentException
	 */
   public String getVsanIp(WwnKey key,short vsanId) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * get  vsan attributes
    * 
    * @param   dbID vsan DB Identification
    * @return vsan object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public Vsan getVsanByDbId(long dbID) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get list of switches for specific fabric
    * 
    * @param   fabId   fabric DB Identification
    * @param   activeOnly if activeOnly equal false ,then if the switch is not active it will use last discovered data
    * @return list of switches
    * @throws RemoteException
    * @throws SanServiceException
    */
   public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricDBID(long fabId, boolean activeOnly) throws RemoteException,SanServiceException;

   /**
    * set prefered domain id for specific switch
    * 
    * @param   sw   switch object 
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void setSwitchPreferedDomainId(_switch sw) throws RemoteException,SanServiceException,InvalidArgumentException;
   
   /**
    * remove virtual center
    * 
    * @param name  virtual center name
    * @param ip  virtual center ip address
    * @return operation status
    * @throws RemoteException
    */
   public CallResult removeVirtualCenter(String name,String ip) throws RemoteException;
   
   
   /**
    * check if there is an on going operation will save config for specific switch
    * 
    * @param key  switch object
    * @return exist while save config operation is going on 
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public OperationStatus checkSaveConfigStatus(WwnKey key) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * Set Snmp credentials for specific fabric
    * 
    * @param fabKey fabric object
    * @param cred   Snmp credentials
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */ 
   public CallResult setFabricCredentials(FabricKey fabKey,SnmpCredential cred) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get fcalis by vsan
    * 
    * @param key   vsan object 
    * @return list of fcalis
    * @throws RemoteException
    * @throws InvalidArgumentException
    */
   public Alias[] getFCAliasesByVsan(VsanKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * update enclosure in DB
    * @param enc  enclosure object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void updateEnclosure(Enclosure enc) throws RemoteException, SanServiceException, InvalidArgumentException;

   /**
    * get discovered endports
    * 
    * @return list of ednports 
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    */
   public EndPort[] getHostEndports() throws RemoteException,SanServiceException,SanNotFoundException;
   
   /**
    * get switch date and time
    * @param key  switch object
    * @return date and time
    * @throws RemoteException
    * @throws SnmpException
    */
   public String getSwitchDateAndTime(WwnKey key) throws RemoteException,SnmpException;
   
   /**
    * get switch by specific fabric
    * 
    * @param key  switch object
    * @param fabId  fabric id
    * @return switch object
    * @throws InvalidArgumentException 
    * @throws SanNotFoundException 
    * @throws SanServiceException 
    * @throws RemoteException 
    */
   public _switch getSwitchByFabric(WwnKey key, int fabId) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * getting discovered host endports
    * 
    * @param key  fabric object
    * @return list of endports
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public EndPort[] getHostPorts(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * getting list of virtual centers entries
    * 
    * @return list of virtual centers entries
    * @throws RemoteException
    * @throws SanServiceException
    */
   public DBEntry getVirtualCenters() throws RemoteException, SanServiceException;

   /**
    * get fc switch capabilities for speicaif fabric
    * 
    * @param key  fabric object
    * @return list of fc capabilities per switch
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public FcSwitchCapabilities[] getFcSwitchCapabilitiesByFabric(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * get discovered Ethernet ports for specific physical switch
    * 
    * @param switchKey  switch wwn
    * @return list of ethernet ports
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public EthPort[] getEthPorts(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * Issue pings or traceroute from ethernet switch
    * 
    * @param ipaddress  ethernet switch ip address
    * @param addresses  remote ip address 
    * @param command	"ping" or "traceroute"
    * @param debug	true/false 
    * @return ping output 
    * @throws RemoteException
    * @throws SanServiceException
    */
   public DBEntry testForwarding(String ipaddress,String[] addresses,String command,boolean debug) throws RemoteException,SanServiceException;
  
   /**
    * get enclosure by wwn
    * @param key  enclosure wwn
    * @return enclosure object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public Enclosure getEnclosureByKey(NameKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;
   
   /**
    * get fc interface capabilities for specif switch
    * 
    * @param key  switch object
    * @return  FcInterface capbilities
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public FcPortCapabilities getFcPortCapabilities(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;
   
   /**
    * get zone policy information
    * @return ZonePolicyDO object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public ZonePolicyDO getZonePolicyData() throws RemoteException,SanServiceException,InvalidArgumentException;
  
   /**
    * set lan name
    * 
    * @param fabKey  fabric object
    * @param name  lan name
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    */
   public CallResult setLanName(FabricKey fabKey,String name) throws RemoteException,SanServiceException;
   
   /**
    * get physical interface for specific switch
    * @param key  switch object
    * @return physical Interface
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public PhyInterface getPhysicalInterface(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * set enclosure for specific endport
    * @param epWwn endport wwn 
    * @param key enclosure key
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void updateEndportEnclosure(WwnKey epWwn,NameKey key) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * add virtulal center
    * 
    * @param ip  virtual center ip address
    * @param name  virtual center name
    * @param username	virtual center username
    * @param password   virtual center passowrd 
    * @return call result
    * @throws RemoteException
    */
   public CallResult addVirtualCenter(String ip,String name,String username,String password) throws RemoteException;

   /**
    * get list of switches managed by cli
    * 
    * @param key   filter 
    * @return list of dataobjects
    * @throws RemoteException
    * @throws SanServiceException
    */
   public _switch[] getCliSwitches(DbFilter key) throws RemoteException,SanServiceException;

   /**
    * get  fc interface capabilities for specific physical switch
    * 
    * @return fc interface capabilities
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public FcPortCapabilities[] getFcPortCapabilitiesBySwitch(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * delete fabric 
    * @param fabKey  fabric object 
    * @param force
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CallResult deleteFabric(FabricKey fabKey,boolean force) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get discovered alias list
    * @param fabKey fabric object 
    * @param wwn  endport
    * @return  alias
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public Alias getAlias(FabricKey fabKey, Wwn wwn) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * get list of ISL for specific vsan
    * 
    * @param key  vsan object
    * @return  list of ISL
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public Isl[]  getIsls(VsanKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;
   
   /**
    * move lan 
    * @param fabKey  fabric object 
    * @return operationStatus
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CallResult  moveLanTask(String lanTask,FabricKey fabKey,boolean manageIT, boolean unmanageIT ,String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * move fabric 
    * @param fabKey  fabric object 
    * @return operationStatus
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CallResult     moveFabric(FabricKey fabKey,boolean manageIT, boolean unmanageIT, String forceDelete ) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get list of discovered enclosures
    * 
    * @return  list of enclosures
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    */
   public Enclosure[] getEnclosures() throws RemoteException, SanServiceException,SanNotFoundException;

   /**
    * get enclosure for specific switch
    * 
    * @param pwwn switch wwn
    * @return enclosure
    * @throws InvalidArgumentException 
    * @throws SanNotFoundException 
    * @throws SanServiceException 
    * @throws RemoteException 
    */
   public Enclosure getEnclosureByPWwn(Wwn pwwn) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;

   /**
    * Fetch a performance-management entity by logging in to the host at ipaddress and port with
    * the given username and password. The interface extends Remote, so a RemoteException means the
    * call itself failed. SanServiceException and InvalidArgumentException are the service's own
    * errors. Handle them separately rather than as one failure.
    */
   public PmEntityBase getPmEntity(String username,String password,String ipaddress,int port) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get discovered Hbas for specific vsan
    * 
    * @param key  vsan object 
    * @return list of Hbas
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public Hba[] getHbasByVsan(VsanKey key) throws RemoteException,SanServiceException, SanNotFoundException,InvalidArgumentException;

   /**
    * check if IVR is enabled
    * 
    * @param switchKey  switch ip address name
    * @return IVR enabled status
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public boolean isIVREnabled(WwnKey switchKey) throws RemoteException, SanServiceException,InvalidArgumentException;

   /**
    * discover fabric vsan included 
    * @param fabKey  snmp credentials 
    * @return operationStatus
    * @throws SanServiceException
    * @throws InvalidArgumentException
    * @throws InvalidCredentialException 
    */
   public CallResult discoverFabricNotInVsanWithServer(String severName,SnmpCredential fabKey,String user,String password,String ipaddress) throws RemoteException,SanServiceException,AuthFailureException,InvalidArgumentException, InvalidCredentialException;
 

   /**
    * get _switch for specific dabase identification
    * 
    * @param dbId switch database identification
    * @return filtered to display only mds and qual
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public _switch getSwitchByDbId(long dbId, long pId, boolean b) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * Get the discovered NPV links for a whole fabric. This is the fabric-wide counterpart of
    * getNpvLink, which takes a SwitchIntKey, and getNpvLinksWithPCMembers takes the same
    * FabricKey. SanNotFoundException is declared apart from InvalidArgumentException, so a key
    * that cannot be resolved and a malformed key can be told apart.
    */
   public NpvLink[] getNpvLinks(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    *  get event entity for specific switch mebmer name
    * @param key  switch member name
    * @return event entity of specific switch member
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public EventEntity getEvtEntity(String key) throws RemoteException,SanServiceException,InvalidArgumentException;
  
   /**
    * discover fabric vsan included 
    * @param fabKey  snmp credentials 
    * @return operationStatus
    * @throws RemoteException
    * @throws SanServiceException
    * @throws AuthFailureException 
    * @throws InvalidArgumentException
    * @throws InvalidCredentialException 
    */
   public CallResult discoverFabricInVsanWithServer(String severName,SnmpCredential fabKey,String user,String password,String ipaddress) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException,InvalidCredentialException;

   /**
    * disconnect specific switch
    * 
    * @param ipaddress
    * @param snmpPort
    * @return operation status
    * @throws SanServiceException 
    * @throws RemoteException 
    */
   public CallResult disConnectSwitch(String ipaddress, int snmpPort) throws RemoteException, SanServiceException;
   
   /**
    * 
    * @param fabKey  fabric object 
    * @return operationStatus
    * @throws RemoteException
    * @throws SanServiceException
    */
   public CallResult  manageLan(FabricKey fabKey) throws RemoteException,SanServiceException;

   /**
    * enable fc port
    * 
    * @param switchKey  switch ip address
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void enableFcPort(SwitchIntKey switchKey) throws RemoteException,SanServiceException,InvalidArgumentException;
   
   /**
    * get discovered port channel 
    * @param key  physicl switch fab wwn
    * @return discovered port channel
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public PortChannel getPortChannel(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * modify virtual center
    * @param oldVcName  virtual center old name
    * @param oldVcIp  virtual center old ip address
    * @param newVcName  virtual center new name
    * @param newVcIp  virtual center new ip address
    * @return operation status
    * @throws RemoteException
    */
   public CallResult updateVirtualCenter(String oldVcIp,String oldVcName,String newVcIp,String newVcName,String newName) throws RemoteException;
   
   /**
    * get vsan for specific switch
    * 
    * @param key  switch object
    * @return vsan 
    * @throws SanServiceException
    * @throws SanNotFoundException 
    * @throws RemoteException 
    */
   public Vsan getVsanByPrinwwn(WwnKey key) throws RemoteException,SanServiceException, SanNotFoundException;
  
   /**
    * get all Cfs features for specific switch
    * 
    * @param switchKey  switch ip address name
    * @return Cfs feature
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CfsFeatureOp[]  getCFSBySwitch(WwnKey switchKey) throws RemoteException, SanServiceException,InvalidArgumentException;

   /**
    * get all Cfs features for specific fabric
    * @param key  fabric object 
    * @return Cfs feature of specific fabric
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public CfsFeatureOp[]  getCFS(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * Move several lan tasks in one call. This is the batch form of moveLanTask, but it takes no
    * manageIT or unmanageIT flags. forceDelete stays a String, as it does in moveLanTask,
    * moveFabric and moveFabrics1Action. It returns CallResult[] where moveLanTask returns a single
    * CallResult, so check every element rather than only the first.
    */
   public CallResult[] moveLanTasks1Action(String[] lanTasks,FabricKey[] fabricKeys,String forceDelete) throws RemoteException,SanServiceException, InvalidArgumentException;

   /**
    * 
    * @param isFabricPresent  if fabric already managed then move it to specific lan, could consider it rediscovery operation
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    */
   public CallResult addForwarder(boolean isFabricPresent,FabricKey fabKey, String version,
		   String ipaddress, String communityString, String timeout, String retry, String maxRetry, String entityName, String sysName,
		   String appName, String peakTime, String probeInterval
   ) throws RemoteException, SanServiceException;
   
   
   /**
    * get all fabric for lan
    * @return all fabrics for lan
    * @throws RemoteException
    * @throws SanServiceException
    */
   public FabricKey[] getFabricKeys4Lan() throws RemoteException,SanServiceException;
   
   /**
    *
    * @param fabKey fabric 
    * @param removeVpcMember  remove vpc member while specified vpc placed in the filter
    * @return
    * @throws RemoteException
    * @throws SanServiceException
    */
   public SwitchName[] getAllManagebleMdsQuailSwitches(FabricKey fabKey,boolean removeVpcMember) throws RemoteException,SanServiceException;

   /**
    * save config for specific switch
    * 
    * @param key  switch fabric wwn
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public OperationStatus saveConfig(WwnKey key) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get vsan domain for vsan switch-wwn
    * 
    * @param key  vsan key
    * @param fabkey  fabric  key
    * @return vsandomain id
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public  VsanDomain[] getVsanDomains(WwnKey key,FabricKey fabkey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * set port type for specific vsan
    * 
    * @param key   endport/port object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public  void  setPortType(FcPort key) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * set snmp credential and manage it
    * 
    * @param fabKey  fabric object 
    * @return operationStatus
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CallResult  setFabricCredentialsAndManage(FabricKey fabKey, SnmpCredential cred, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get vsan domain capabilities for specific vsan switch-wwn
    * 
    * @param key  vsan key
    * @param fKey  fabric key 
    * @return vsandomain capabilities
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public  VsanDomainCapabilities[] getVsanDomainCapabilitiesBySwWwn(WwnKey key,FabricKey fKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

   /**
    * enable switch
    * @param key  switch key
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public  void  enableSwitch(WwnKey key) throws RemoteException,SanServiceException, InvalidArgumentException;   

   /**
    * getting discovered lan seed switches with cdp enabeled
    * @return list of lan seed swithces
    * @throws RemoteException
    * @throws SanServiceException
    */
   public  DBEntry getLanWithCdpSeedSwitches() throws RemoteException, SanServiceException ;
   
   /**
    * get fc switch capability for specific switch
    * 
    * @param key  switch object
    * @return  FC capabilities
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public  FcSwitchCapabilities getFcSwitchCapabilities(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException,InvalidArgumentException;  
   
   /**
    * getting lan seed switches with cdp enabeled for specific group
    * 
    * @param grpDbId   group database identification
    * @return lan seed swithces
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public  DBEntry getEthSwitchByCdpSeedDbId(long grpDbId,boolean flag, int maxSize) throws RemoteException, SanServiceException, InvalidArgumentException;

   /**
    * get discovered FC interface for specific switch
    * 
    * @param switchKey  switch ip address name
    * @return FC interface capabilities
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
	 * @throws SanNotFoundException 
    */
   public FcPort[] getFcPorts(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;
   
   /**
    * set switch princpal priority 
    * @param key  switch priority object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void setSwitchPrinPriority(_switch key) throws RemoteException, SanServiceException, InvalidArgumentException ;
   
   /**
    * move fabric 
    * @param fabKeys fabric objects
    * @return operationStatus
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public CallResult[]  moveFabrics1Action(FabricKey[] fabKeys, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * getting list of physical switches 
    * @return list of physical switches
    * @throws RemoteException
    * @throws SanServiceException
    */
   public SwitchName[] getSwitches() throws RemoteException, SanServiceException ;

   /**
    * get vm for specific database identification
    * @param dbID  database identification
    * @return vm object
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public Vm getVmByDbId(long dbID) throws RemoteException,SanServiceException,InvalidArgumentException;

   /**
    * get physical lan seed structure from db
    * @return physical lan tree structure
    * @throws RemoteException
    * @throws SanServiceException
    */
   public DBEntry getLanWithCdpSeedSwitches_fromDB() throws RemoteException, SanServiceException;

   /**
    * get domain id for specific switch
    * @param switchKey switch key
    * @param vsan vsan Id to be used for query
    * @return domain value of switch for specific fabric
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public int getDomainId(WwnKey switchKey,short vsan) throws RemoteException, SanServiceException, InvalidArgumentException;

   /**
    * select switch by vsan fabric wwn
    * @param key switch fabric wwn
    * @return the switch object
    * @throws RemoteException 
    * @throws SanServiceException 
    * @throws SanNotFoundException 
    */
   public _switch getSwitchByVsanPrinwwn(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException ;
   
   /**
    * remove forwarder
    * 
    * @param isFabricPresent  if fabric present then consider it is rediscovery operation other wise
    * consider it delete forwarder with unmanage fabric
    * @param ipaddress  forwarder ip address
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    */

   public CallResult removeForwarder(boolean isFabricPresent,String ipaddress,FabricKey fabKey,String forceDelete) throws RemoteException, SanServiceException;
   
   /**
    * rediscover lan
	* 
    * @param groupId  lan physical name
    * @return operation status
    * @throws RemoteException
    */
   public CallResult rediscoverLan(String groupId) throws RemoteException;

   /**
    * returns Fabric from switch Key
    * @param switchKey  switch key
    * @return fabric adaptor 
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public Fabric getFabricBySwitchKey(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException;
   
   /**
    * purge fabric
    * @param fabKey fabric object
    * @return operation status
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public CallResult purgeFabric(FabricKey fabKey)  throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException;
  
   /**
    *  only select fabric from DB
    * @param key  switch fabric wwn
    * @return  switch to report
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    */
   public _switch getSwitchbyVsanWwn(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException;

   /**
    * get zone member by name
    * @param name  zone member name
    * @return found zone member
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException 
    */
   public ZoneMemUnit getZoneMemberByName(String name,boolean useFcAlias)  throws RemoteException, SanServiceException, InvalidArgumentException; 

   /**
    * geting discovered FC ports for specific switch
    * @param key  switch principal wwn
    * @return  FC interface 
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public FcPort[] getSwitchPorts(WwnKey key)  throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException;
   
   /**
    * set device speed
    * @param key  device entity
    * @throws RemoteException
    * @throws SanServiceException
    * @throws InvalidArgumentException
    */
   public void setPortSpeed(FcPort key) throws RemoteException,SanServiceException,InvalidArgumentException;  
   
   /**
    * get full discoverted physical switches
    * @return
    * @throws SanServiceException 
    * @throws RemoteException 
    * @throws InvalidArgumentException 
    */
   public DBEntry getEthSwitchAll() throws RemoteException, SanServiceException, InvalidArgumentException ;

   /**
    * unmanage fabric 
    * @param fabKey  fabric object
    * @return call back result
    * @throws InvalidArgumentException 
    * @throws SanServiceException 
    * @throws RemoteException 
    */
   public CallResult unmanageFabric(FabricKey fabKey)  throws RemoteException, SanServiceException, InvalidArgumentException ;
   
   /**
    * set fabric name
    * @param key fabric object
    * @param name fabric name
    * @return
    * @throws SanServiceException 
    * @throws RemoteException 
    */
   public CallResult setFabricName(FabricKey key,String name)  throws RemoteException, SanServiceException;
  
   /**
    * manage cdp task
    * @param taskName  cdp task name
    * @param key fabric object 
    * @throws RemoteException
    * @throws SanServiceException
    */
   public CallResult manageCdpTask(String taskName,FabricKey key) throws RemoteException, SanServiceException;

   /**
    * select _switch by base
    * @param key  key switch
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public _switch getSwitchByKey(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException     ;
  
   /**
    * set cdp seed 
    * @param ipaddress  switch ip address
    * @param version  cdp1 or cdp2
    * @return
    * @throws RemoteException
    */
   public CallResult setCdpSeed(String ipaddress,String version,String timeout, SnmpCredential cred  ,String tout, String retry, String maxRetry, String entityName, String probeInterval, long groupDBId, String sysName) throws RemoteException;

   /**
    * 
    * @param key  switch Port key
    * @return
    * @throws RemoteException
    * @throws SanServiceException
    * @throws SanNotFoundException
    * @throws InvalidArgumentException
    */
   public FcPort getFcPort(SwitchIntKey key) throws RemoteException,SanServiceException , SanNotFoundException,InvalidArgumentException;     

   /**
    * 
    * @param severName switch name
    * @param fabKey  switch credential
    * @param user switch user name
    * @param password  switch password
    * @return operation call result
    * @throws RemoteException
    * @throws SanServiceException
    * @throws AuthFailureException
    * @throws InvalidArgumentException
    * @throws InvalidCredentialException
    */
   public CallResult discoverFabricWithServer(String severName,SnmpCredential fabKey,String user,String password) throws RemoteException,SanServiceException,AuthFailureException, InvalidArgumentException, InvalidCredentialException;   

   /**
    * Used to import topology physical icons from other repositories to current repository
    * main application is to share similar topology icons between different physical virtual repositories 
    */
   public CallResult importTS(String fileName,String fileContent) throws RemoteException;      
   
  /**
  * get switch ip address
  * @param key  switch wwn
  * @return ip address
  * @throws RemoteException
  * @throws SanNotFoundException 
  * @throws SanServiceException 
  * @throws InvalidArgumentException
  */
  public String getSwitchIPByKey(WwnKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException; 

  /**
  * getting the switches within lan
  * @param id   lan id
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  */
  public SwitchName[] getAllLanSwitchesForGroupID(long id) throws RemoteException,SanServiceException ;

  /**
  *  remove cdp seed
  * @param ip  ip address
  * @param ts 
  * @return
  * @throws RemoteException
  */
  public CallResult removeCdpSeed(String ip, String ts) throws RemoteException ;

  /**
  * 
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws SanNotFoundException 
  */
  public Enclosure[] getStorages() throws RemoteException,SanServiceException,SanNotFoundException ;
  
  /**
  * return all the swtiches in the given fabric
  * @param id   fabric id
  * @param flag   reserved 
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  */
  public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricID(int id, boolean flag) throws RemoteException,SanServiceException ;

  /**
  * 
  * @param nWwn
  * @param includeIscsi
  * @param flag   reserved 
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public EndPort[] getEndportbyNwwn(Wwn nWwn, boolean includeIscsi, boolean flag) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException;

  /**
  * 
  * @param severName
  * @param fabKey  snmp credentials
  * @param user
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws AuthFailureException 
  * @throws InvalidArgumentException
  * @throws InvalidCredentialException
  */
  public CallResult discoverFabricWithBrocade(String severName,SnmpCredential fabKey,String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException;  
  
  /**
  * lock switch domain id
  * @param key  switch object
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws InvalidArgumentException
  */
  public void lockSwitchDomainId(_switch key) throws RemoteException, SanServiceException, InvalidArgumentException ;

  /**
  * rediscover virtual center
  * @param ip
  * @param name
  * @return
  * @throws RemoteException
  */
  public CallResult rediscoverVirtualCenter(String ip, String name) throws RemoteException;

  /**
  * 
  * @param name
  * @param parentDBId
  * @param b
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public Zone[] getZoneListByZoneNameAndParentId(String name,long parentDBId,boolean b) throws RemoteException, SanServiceException, InvalidArgumentException;

  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public Enclosure[] getStorageByFabric(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException;

  /**
  * 
  * @param cmd
  * @param param1
  * @param param2
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  */
  public CallResult getCliResult(String cmd, int param1, int param2) throws RemoteException, SanServiceException;

  /**
  * 
  * @param enclosure4Host
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public Enclosure getEnclosureByName(String enclosure4Host) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException;
 
  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public EndPort getEndPortByKey(WwnKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException;

  /**
  * 
  * @param switchKey
  * @param entityId
  * @param param2
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws InvalidArgumentException
  */
  public double[][] getPmChartData(String switchKey,int entityId,int param2) throws RemoteException,SanServiceException,InvalidArgumentException;

  /**
  * 
  * @param enclosure4Host
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws InvalidArgumentException
  */
  public Enclosure getEnclosureByDbId(long enclosure4Host)  throws RemoteException, SanServiceException,InvalidArgumentException ;

  /**
  * get switches based on lan dbId
  * @param id
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  */
  public SwitchName[] getAllLanSwitchesForLanID(long id) throws RemoteException,SanServiceException ;

  /**
  * get fabric based on fabric key
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public Fabric getFabricByKey(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException;

  /**
  * issue get interface information.
  * @param switchIp
  * @throws RemoteException
  * @throws SanServiceException 
  */
  public void fetchInterfaceData(String switchIp,boolean b) throws RemoteException, SanServiceException ;

  /**
  * get eth port with enclosure from db
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException 
  * @throws InvalidArgumentException
  */
  public EthPort getEthPort(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;  

  /**
  * manage fabric
  * @param fabKey
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public CallResult manageFabric(FabricKey fabKey,String forceDelete ) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * get port-channels based on switch wwn
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public PortChannel[] getPortChannelsbySwitch(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException,InvalidArgumentException ;

  /**
  * get ISL based on ISL key
  * @param switchKey
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Isl getIsl(Wwn switchKey, int param1, int param2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;

  /**
  * get Hba based on hba key
  * @param key
  * @param apWwn
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Hba getHba(VsanKey key, Wwn apWwn) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;

  /**
  * get ISL based on ISL dbId
  * @param dbId
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public Isl getIslByDbId(long dbId) throws RemoteException, SanServiceException, InvalidArgumentException;

  /**
  * run cli cmd
  * @param cli
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult runCliCmd(String cli, int taskType, String rcmd, int capacity, int maxout) throws RemoteException, SanServiceException;

  /**
  * return swtich ip address
  * @param switchKey
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public String getSwitchIPByName(String switchKey) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException ; 
  
  /**
  * get fabrics with snmp credentials
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public DBEntry getFabricWithSnmpCredentail() throws RemoteException, SanServiceException, InvalidArgumentException; 
  
  
  /**
  * connect specific swtich based on ip address and port
  * @param ip
  * @param port
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult connectSwitch(String ip, int port,String user,String password,long fabricDBId,boolean rememberPwd) throws RemoteException,SanServiceException; 
  
  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Enclosure[] getHostByFabric(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException; 
 
   
  /**
  * 
  * @param serverName
  * @param fabKey  snmp credentials
  * @param user
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws AuthFailureException
  * @throws InvalidArgumentException
  * @throws InvalidCredentialException
  */
  public CallResult discoverFabric(String serverName,SnmpCredential fabKey,String user) throws RemoteException,SanServiceException,AuthFailureException,InvalidArgumentException, InvalidCredentialException;

  /**
  * set forwarder for deep discovery
  * @param switchIp
  * @return
  * @throws RemoteException
  */
  public CallResult setEthSw4DeepDiscovery(String switchIp,String fwdIp,String[] communityStr,String entityName) throws RemoteException ;  

  /**
  * get vsans for fabric
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Vsan[] getVsans(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * is ip address managed by device manager 
  * @param ipaddress
  * @return
  * @throws RemoteException
  * @throws UnreachableServerException
  * @throws SanServiceException
  */
  public boolean isDiscovered(String ipaddress) throws RemoteException, UnreachableServerException, SanServiceException; 

  /**
  * reset switch configruation to default one
  * @param key
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public void resetSwitch(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException ; 
  
  /**
  * get all hosts
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  */
  public Enclosure[] getHosts() throws RemoteException,SanServiceException,SanNotFoundException;
  
  /**
  * get end port based on database id
  * @param id
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws InvalidArgumentException 
  */
  public EndPort getEndPortByDbId(long id) throws RemoteException,SanServiceException,InvalidArgumentException;

  /**
  * get hosts for vsan
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Enclosure[] getHost(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * search with types
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public IndexBase[] search(String system,String parameters) throws RemoteException, SanServiceException, InvalidArgumentException ; 
  
  /**
  * get physical  interface 
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public PhyInterface[] getPhysicalInterfaces(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * rediscover fabric
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult rediscoverFabric(FabricKey key) throws RemoteException, SanServiceException ; 

  /**
  * get vsan capabilities based on vsan id and wwn name
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public VsanDomainCapabilities getVsanDomainCapabilities(WwnKey key, VsanKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get isls base vsan ID
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Isl[] getIslsWithPCMembers(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 
  
  /**
  * umanagelan
  * @param key 
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult unmanageLan(FabricKey key) throws RemoteException, SanServiceException ; 

  /**
  * discover fabric
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws AuthFailureException
  * @throws InvalidArgumentException
  * @throws InvalidCredentialException
  */
  public CallResult discoverFabricInVsan(String serverName,SnmpCredential fabKey,int[] vsanIds,String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException;
  /**
  * discover fabric
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws AuthFailureException
  * @throws InvalidArgumentException
  * @throws InvalidCredentialException
  */
  public CallResult discoverFabricNotInVsan(String serverName,SnmpCredential fabKey,int[] vsanIds,String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException;
  
  /**
  * get switch by wwn
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public _switch getSwitch(Wwn key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException; 
 
  /**
  * get fabrics with snmp credentials from db
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public DBEntry getFabricWithSnmpCredentail_fromDB() throws RemoteException, SanServiceException, InvalidArgumentException ; 
  
  /**
  * disable fc port
  * @param key
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public void disableFcPort(SwitchIntKey key) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
   * add shallowlan device
   * 
   * @param ipaddress   shallow sw ip adress
   * @param communityStr   snmp credetnails
   * @param retries   retries for snmp polling
   * @param timeOut   timeout for snmp polling
   * @return  AminShallowDiscover object
   * @throws RemoteException
   */
  public AdminShallowDiscover shallowLanDiscover(String ipaddress,SnmpCredential communityStr,int retries, int timeOut) throws RemoteException;
  
  /**
  * get vsan domain
  * @param key1
  * @param key2
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public VsanDomain getVsanDomain(WwnKey key1, VsanKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException; 
   
  /**
  * purge lan down elemenst
  * @param id
  * @param lanName
  * @return operation status
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult purgeLanDownElements(FabricKey id, String lanName ) throws RemoteException, SanServiceException ; 
  
  /**
  * get switches by fabric
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public _switch[] getSwitchesByFabric(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * set port name
  * @param key
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public void setPortName(FcPort key) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * get all fabrics
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  */
  public Fabric[] getFabrics() throws RemoteException, SanServiceException, SanNotFoundException ; 

  /**
  * disable switch
  * @param key
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public void disableSwitch(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * get fc aliases for fabric
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Alias[] getFCAliases(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException ; 

  /**
  * get fcip ports for switch
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public FcPort[] getFcipPorts(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * check if fabric uses fc alias
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public boolean useFcAlias(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * rediscover ethernet switch
  * @param switchKey
  * @param name
  * @param dbid
  * @return
  * @throws RemoteException
  */
  public CallResult rediscoverEthSw(String switchKey,String name,long dbid) throws RemoteException ; 

  /**
  * get fabric by ip address
  * @param switchKey
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Fabric getFabricByIP(String switchKey) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get port channels for fabric
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public PortChannel[] getPortChannels(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get npv link
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public NpvLink getNpvLink(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get neighbor switches
  * @param key
  * @param key2
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public _switch[] getNeighborSwitches(WwnKey key, FabricKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * 
  * @param lid
  * @param activeOnly
  * @param managedSw
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public SwitchName[] getAllMdsQuailSwitchesForFabricID(int lid, boolean activeOnly, boolean managedSw) throws RemoteException, SanServiceException ; 

  /**
  * get fcip port
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public FcPort getFcipPort(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get end ports attached to switch
  * @param s
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public EndPort[] getEndPortAttachedToSw(WwnKey s) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * get active server nodes
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public DBEntry getActiveServerNodes()  throws RemoteException, SanServiceException ; 

  /**
  * get vsan
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Vsan getVsan(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * unmanage cdp task
  * @param taskName
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public CallResult unmanageCdpTask(String taskName ,FabricKey key) throws RemoteException, SanServiceException ; 

  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public NpvLink[] getNpvLinksWithPCMembers(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException ; 

  /**
  * 
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public SwitchName[] getManagebleMdsSwitches() throws RemoteException, SanServiceException ; 

  
  /**
  * 
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  */
  public SwitchName[] getAllSanLanManagebleSwitches() throws RemoteException, SanServiceException ; 

  /**
  * change switch name
  * @param s
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public void changeSwitchName(_switch s) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws InvalidArgumentException
  */
  public DBEntry getFabricLicensedInfo(FabricKey key) throws RemoteException, SanServiceException, InvalidArgumentException ; 

  /**
  * 
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  */
  public EndPort[] getEndports() throws RemoteException, SanServiceException, SanNotFoundException ; 

  /**
  * get zone object based on zone database ID
  * @param id   zone id
  * @return
  * @throws RemoteException
  * @throws SanServiceException 
  * @throws InvalidArgumentException 
  */
  public Zone getZoneByDbId(long id) throws RemoteException,SanServiceException,InvalidArgumentException;

  /**
  * 
  * @param key
  * @return
  * @throws RemoteException
  * @throws SanServiceException
  * @throws SanNotFoundException
  * @throws InvalidArgumentException
  */
  public Alias[] getAliases(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException ; 

  /**
   * discover lan 
   * @return
   * @throws RemoteException
   */  
  public CallResult discoverLan(String ipaddress, boolean flag, SnmpCredential cred, String param1, String param2, long groupDBId, boolean option, String param3) throws RemoteException;
}
