/*
 * Turns each San interface method into one SOAP call. It hands invoke the operation name, a
 * parallel array of wire element names, the matching argument values and the class expected back,
 * then casts the returned Object to the declared return type. The constructor fixes the endpoint,
 * the owning Service and the namespace once, and every call goes through the same base-class
 * instance. Methods without arguments pass two empty arrays, and void methods pass void.class and
 * drop what invoke returns. No method here keeps state or checks its arguments, so nulls and any
 * values go to invoke unchanged.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * SOAP client binding of the San web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class SanServiceSoapBindingStub extends SoapBindingStub implements San {
    /**
     * The namespace string handed to the base class is the same one that RowStatus and
     * ReportTemplateBase use for their XML type names, so operation and type names share it.
     */
    public SanServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.san.jaxws.dcbu.cisco.com/");
    }

    /**
     * Element names and values are matched only by position: ip goes out as switchIp and name as
     * serverIpaddress. Reordering one array without the other would swap what is sent.
     */
    public CallResult removeEthSwitch(String ip, String name) throws RemoteException {
        return (CallResult) invoke("removeEthSwitch", new String[] {"switchIp", "serverIpaddress"}, new Object[] {ip, name}, CallResult.class);
    }

    /**
     * Same two-value shape as removeEthSwitch, with lanTask sent under taskKey; only
     * RemoteException is declared, so failures reach callers as that type or its subclasses.
     */
    public CallResult rediscoverLanTask(String lanTask, String name) throws RemoteException {
        return (CallResult) invoke("rediscoverLanTask", new String[] {"taskKey", "serverIpaddress"}, new Object[] {lanTask, name}, CallResult.class);
    }

    /**
     * vsanId is a short and is autoboxed to a Short inside the Object array, so only values from
     * -32768 to 32767 can be passed; the result is cast straight to String.
     */
    public String getVsanIp(WwnKey key, short vsanId) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (String) invoke("getVsanIp", new String[] {"wwn", "vsanId"}, new Object[] {key, vsanId}, String.class);
    }

    /**
     * The long database id is autoboxed to a Long and sent as the single element vsanDbId; a
     * response of any type other than Vsan would fail the cast with ClassCastException.
     */
    public Vsan getVsanByDbId(long dbID) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (Vsan) invoke("getVsanByDbId", new String[] {"vsanDbId"}, new Object[] {dbID}, Vsan.class);
    }

    /**
     * fabId goes out as san_LAN_ID and activeOnly as isLan, both boxed. The reply is cast to a
     * SwitchName array, which may be null or empty depending on what invoke returns.
     */
    public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricDBID(long fabId, boolean activeOnly) throws RemoteException,SanServiceException {
        return (SwitchName[]) invoke("getAllManagebleMdsQuailSwitchesForFabricDBID", new String[] {"san_LAN_ID", "isLan"}, new Object[] {fabId, activeOnly}, SwitchName[].class);
    }

    /**
     * Passes void.class and ignores the return value, so the only sign of failure a caller sees is
     * an exception from invoke.
     */
    public void setSwitchPreferedDomainId(_switch sw) throws RemoteException,SanServiceException,InvalidArgumentException {
        invoke("setSwitchPreferedDomainId", new String[] {"key"}, new Object[] {sw}, void.class);
    }

    /**
     * Sends the two strings positionally under vcIP and fmServer, the same element names
     * rediscoverVirtualCenter uses.
     */
    public CallResult removeVirtualCenter(String name, String ip) throws RemoteException {
        return (CallResult) invoke("removeVirtualCenter", new String[] {"vcIP", "fmServer"}, new Object[] {name, ip}, CallResult.class);
    }

    /**
     * Sends the switch key under swKey and expects an OperationStatus, the same element name and
     * result type that saveConfig uses.
     */
    public OperationStatus checkSaveConfigStatus(WwnKey key) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (OperationStatus) invoke("checkSaveConfigStatus", new String[] {"swKey"}, new Object[] {key}, OperationStatus.class);
    }

    /**
     * Sends the fabric key under key and the credential object under userCredential.
     * setFabricCredentialsAndManage sends the same two plus a third string.
     */
    public CallResult setFabricCredentials(FabricKey fabKey, SnmpCredential cred) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("setFabricCredentials", new String[] {"key", "userCredential"}, new Object[] {fabKey, cred}, CallResult.class);
    }

    /**
     * SanServiceException and SanNotFoundException extend AxisFault, itself a RemoteException, so
     * listing them widens nothing a caller must handle but lets it catch those faults separately.
     */
    public Alias[] getFCAliasesByVsan(VsanKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (Alias[]) invoke("getFCAliasesByVsan", new String[] {"key"}, new Object[] {key}, Alias[].class);
    }

    /**
     * The Enclosure object is sent whole under the element name value. Nothing comes back, since
     * void.class is passed and the result is discarded.
     */
    public void updateEnclosure(Enclosure enc) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("updateEnclosure", new String[] {"value"}, new Object[] {enc}, void.class);
    }

    /**
     * No arguments: both arrays are empty, and only the operation name and the expected EndPort
     * array type reach invoke.
     */
    public EndPort[] getHostEndports() throws RemoteException,SanServiceException,SanNotFoundException {
        return (EndPort[]) invoke("getHostEndports", new String[] {}, new Object[] {}, EndPort[].class);
    }

    /**
     * Declares SnmpException rather than the San faults, while the call itself is built exactly
     * like the others.
     */
    public String getSwitchDateAndTime(WwnKey key) throws RemoteException,SnmpException {
        return (String) invoke("getSwitchDateAndTime", new String[] {"swKey"}, new Object[] {key}, String.class);
    }

    /**
     * The int fabric id is autoboxed to Integer and sent as fid, after the switch key sent as key.
     */
    public _switch getSwitchByFabric(WwnKey key, int fabId) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (_switch) invoke("getSwitchByFabric", new String[] {"key", "fid"}, new Object[] {key, fabId}, _switch.class);
    }

    public EndPort[] getHostPorts(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (EndPort[]) invoke("getHostPorts", new String[] {"key"}, new Object[] {key}, EndPort[].class);
    }

    /**
     * Returns the generic DBEntry type; several other operations here, such as getEthSwitchAll and
     * getActiveServerNodes, reply with the same type.
     */
    public DBEntry getVirtualCenters() throws RemoteException, SanServiceException {
        return (DBEntry) invoke("getVirtualCenters", new String[] {}, new Object[] {}, DBEntry.class);
    }

    public FcSwitchCapabilities[] getFcSwitchCapabilitiesByFabric(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (FcSwitchCapabilities[]) invoke("getFcSwitchCapabilitiesByFabric", new String[] {"key"}, new Object[] {key}, FcSwitchCapabilities[].class);
    }

    public EthPort[] getEthPorts(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (EthPort[]) invoke("getEthPorts", new String[] {"key"}, new Object[] {switchKey}, EthPort[].class);
    }

    /**
     * The String array travels as one value under excludedSwList, and the boolean is boxed and
     * sent under isForwardingTesting. An empty array is passed through as it is.
     */
    public DBEntry testForwarding(String ipaddress, String[] addresses, String command, boolean debug) throws RemoteException,SanServiceException {
        return (DBEntry) invoke("testForwarding", new String[] {"fabric", "excludedSwList", "smtpServer", "isForwardingTesting"}, new Object[] {ipaddress, addresses, command, debug}, DBEntry.class);
    }

    public Enclosure getEnclosureByKey(NameKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (Enclosure) invoke("getEnclosureByKey", new String[] {"key"}, new Object[] {key}, Enclosure.class);
    }

    /**
     * The single key goes out under fcPortKey, the element name that getFcPort and getFcipPort
     * also use for their SwitchIntKey.
     */
    public FcPortCapabilities getFcPortCapabilities(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (FcPortCapabilities) invoke("getFcPortCapabilities", new String[] {"fcPortKey"}, new Object[] {key}, FcPortCapabilities.class);
    }

    public ZonePolicyDO getZonePolicyData() throws RemoteException,SanServiceException,InvalidArgumentException {
        return (ZonePolicyDO) invoke("getZonePolicyData", new String[] {}, new Object[] {}, ZonePolicyDO.class);
    }

    /**
     * Same two-element shape as setFabricName: the fabric key as key and the new text as newName.
     */
    public CallResult setLanName(FabricKey fabKey, String name) throws RemoteException,SanServiceException {
        return (CallResult) invoke("setLanName", new String[] {"key", "newName"}, new Object[] {fabKey, name}, CallResult.class);
    }

    public PhyInterface getPhysicalInterface(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (PhyInterface) invoke("getPhysicalInterface", new String[] {"portKey"}, new Object[] {key}, PhyInterface.class);
    }

    /**
     * Sends two keys, the WWN key under endportKey and the name key under enclosureKey. Nothing is
     * returned to the caller.
     */
    public void updateEndportEnclosure(WwnKey epWwn, NameKey key) throws RemoteException,SanServiceException,InvalidArgumentException {
        invoke("updateEndportEnclosure", new String[] {"endportKey", "enclosureKey"}, new Object[] {epWwn, key}, void.class);
    }

    /**
     * Four strings go out under four element names strictly in parameter order. Nothing here
     * checks that any of them is non-null.
     */
    public CallResult addVirtualCenter(String ip, String name, String username, String password) throws RemoteException {
        return (CallResult) invoke("addVirtualCenter", new String[] {"vcIP", "username", "passwd", "serverIpaddress"}, new Object[] {ip, name, username, password}, CallResult.class);
    }

    /**
     * A DbFilter object is sent whole under filter, and the reply is cast to an array of _switch.
     */
    public _switch[] getCliSwitches(DbFilter key) throws RemoteException,SanServiceException {
        return (_switch[]) invoke("getCliSwitches", new String[] {"filter"}, new Object[] {key}, _switch[].class);
    }

    public FcPortCapabilities[] getFcPortCapabilitiesBySwitch(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (FcPortCapabilities[]) invoke("getFcPortCapabilitiesBySwitch", new String[] {"key"}, new Object[] {key}, FcPortCapabilities[].class);
    }

    /**
     * The boolean is autoboxed and sent under removeFromPM, after the fabric key under key.
     */
    public CallResult deleteFabric(FabricKey fabKey, boolean force) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("deleteFabric", new String[] {"key", "removeFromPM"}, new Object[] {fabKey, force}, CallResult.class);
    }

    public Alias getAlias(FabricKey fabKey, Wwn wwn) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (Alias) invoke("getAlias", new String[] {"fabricKey", "wwn"}, new Object[] {fabKey, wwn}, Alias.class);
    }

    public Isl[] getIsls(VsanKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (Isl[]) invoke("getIsls", new String[] {"key"}, new Object[] {key}, Isl[].class);
    }

    /**
     * Five values line up with five element names. The two booleans are boxed to Boolean, and the
     * final string goes out as newServerIpaddress.
     */
    public CallResult moveLanTask(String lanTask, FabricKey fabKey, boolean manageIT, boolean unmanageIT, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("moveLanTask", new String[] {"taskKey", "key", "isRemove", "isManaged", "newServerIpaddress"}, new Object[] {lanTask, fabKey, manageIT, unmanageIT, forceDelete}, CallResult.class);
    }

    /**
     * Same shape as moveLanTask without the task key, so the four names and four values shift by
     * one position.
     */
    public CallResult moveFabric(FabricKey fabKey, boolean manageIT, boolean unmanageIT, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("moveFabric", new String[] {"key", "isRemove", "isManaged", "newServerIpaddress"}, new Object[] {fabKey, manageIT, unmanageIT, forceDelete}, CallResult.class);
    }

    public Enclosure[] getEnclosures() throws RemoteException, SanServiceException,SanNotFoundException {
        return (Enclosure[]) invoke("getEnclosures", new String[] {}, new Object[] {}, Enclosure[].class);
    }

    /**
     * The Wwn object is sent under wwn; the reply is cast to a single Enclosure rather than an
     * array.
     */
    public Enclosure getEnclosureByPWwn(Wwn pwwn) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Enclosure) invoke("getEnclosureByPWwn", new String[] {"wwn"}, new Object[] {pwwn}, Enclosure.class);
    }

    /**
     * The int argument is autoboxed to Integer; all four values are sent in declaration order
     * under the listed names.
     */
    public PmEntityBase getPmEntity(String username, String password, String ipaddress, int port) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (PmEntityBase) invoke("getPmEntity", new String[] {"srcId", "dstId", "name", "type"}, new Object[] {username, password, ipaddress, port}, PmEntityBase.class);
    }

    public Hba[] getHbasByVsan(VsanKey key) throws RemoteException,SanServiceException, SanNotFoundException,InvalidArgumentException {
        return (Hba[]) invoke("getHbasByVsan", new String[] {"vsanKey"}, new Object[] {key}, Hba[].class);
    }

    /**
     * invoke's Object is cast to Boolean and then unboxed, so a null reply would throw
     * NullPointerException instead of yielding false.
     */
    public boolean isIVREnabled(WwnKey switchKey) throws RemoteException, SanServiceException,InvalidArgumentException {
        return (Boolean) invoke("isIVREnabled", new String[] {"key"}, new Object[] {switchKey}, boolean.class);
    }

    /**
     * Five values are sent under five element names in order. It declares two credential-related
     * exception types beyond the San faults.
     */
    public CallResult discoverFabricNotInVsanWithServer(String severName, SnmpCredential fabKey, String user, String password, String ipaddress) throws RemoteException,SanServiceException,AuthFailureException,InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabricNotInVsanWithServer", new String[] {"seed", "userCredential", "vsans", "ipaddress", "globalEnableNpvDiscovery"}, new Object[] {severName, fabKey, user, password, ipaddress}, CallResult.class);
    }

    /**
     * Three primitives, a long, a long and a boolean, are each autoboxed before being sent as
     * swDbId, fid and isLan.
     */
    public _switch getSwitchByDbId(long dbId, long pId, boolean b) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (_switch) invoke("getSwitchByDbId", new String[] {"swDbId", "fid", "isLan"}, new Object[] {dbId, pId, b}, _switch.class);
    }

    public NpvLink[] getNpvLinks(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (NpvLink[]) invoke("getNpvLinks", new String[] {"key"}, new Object[] {key}, NpvLink[].class);
    }

    /**
     * The string key is sent under id, and the reply is cast to EventEntity.
     */
    public EventEntity getEvtEntity(String key) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (EventEntity) invoke("getEvtEntity", new String[] {"id"}, new Object[] {key}, EventEntity.class);
    }

    /**
     * Identical in shape to discoverFabricNotInVsanWithServer; only the operation name sent to
     * invoke differs.
     */
    public CallResult discoverFabricInVsanWithServer(String severName, SnmpCredential fabKey, String user, String password, String ipaddress) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException,InvalidCredentialException {
        return (CallResult) invoke("discoverFabricInVsanWithServer", new String[] {"seed", "userCredential", "vsans", "ipaddress", "globalEnableNpvDiscovery"}, new Object[] {severName, fabKey, user, password, ipaddress}, CallResult.class);
    }

    /**
     * The int is autoboxed and sent under sid, after the address string under ipAddr, the same
     * pair of names that connectSwitch starts with.
     */
    public CallResult disConnectSwitch(String ipaddress, int snmpPort) throws RemoteException, SanServiceException {
        return (CallResult) invoke("disConnectSwitch", new String[] {"ipAddr", "sid"}, new Object[] {ipaddress, snmpPort}, CallResult.class);
    }

    public CallResult manageLan(FabricKey fabKey) throws RemoteException,SanServiceException {
        return (CallResult) invoke("manageLan", new String[] {"key"}, new Object[] {fabKey}, CallResult.class);
    }

    /**
     * Takes a SwitchIntKey and sends it as key. disableFcPort builds its call the same way under a
     * different operation name.
     */
    public void enableFcPort(SwitchIntKey switchKey) throws RemoteException,SanServiceException,InvalidArgumentException {
        invoke("enableFcPort", new String[] {"key"}, new Object[] {switchKey}, void.class);
    }

    public PortChannel getPortChannel(SwitchIntKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (PortChannel) invoke("getPortChannel", new String[] {"portKey"}, new Object[] {key}, PortChannel.class);
    }

    /**
     * Five strings map one-to-one onto five element names in order, and the result is a single
     * CallResult.
     */
    public CallResult updateVirtualCenter(String oldVcIp, String oldVcName, String newVcIp, String newVcName, String newName) throws RemoteException {
        return (CallResult) invoke("updateVirtualCenter", new String[] {"vcIP", "username", "passwd", "status", "fmServer"}, new Object[] {oldVcIp, oldVcName, newVcIp, newVcName, newName}, CallResult.class);
    }

    public Vsan getVsanByPrinwwn(WwnKey key) throws RemoteException,SanServiceException, SanNotFoundException {
        return (Vsan) invoke("getVsanByPrinwwn", new String[] {"key"}, new Object[] {key}, Vsan.class);
    }

    /**
     * Returns an array of CfsFeatureOp for one switch key; getCFS asks the same by fabric key
     * under the same element name.
     */
    public CfsFeatureOp[] getCFSBySwitch(WwnKey switchKey) throws RemoteException, SanServiceException,InvalidArgumentException {
        return (CfsFeatureOp[]) invoke("getCFSBySwitch", new String[] {"key"}, new Object[] {switchKey}, CfsFeatureOp[].class);
    }

    public CfsFeatureOp[] getCFS(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (CfsFeatureOp[]) invoke("getCFS", new String[] {"key"}, new Object[] {key}, CfsFeatureOp[].class);
    }

    /**
     * Both arrays are sent as single values under taskKey and keys. Nothing here checks that they
     * have equal length or are non-null.
     */
    public CallResult[] moveLanTasks1Action(String[] lanTasks, FabricKey[] fabricKeys, String forceDelete) throws RemoteException,SanServiceException, InvalidArgumentException {
        return (CallResult[]) invoke("moveLanTasks1Action", new String[] {"taskKey", "keys", "newServerIpaddress"}, new Object[] {lanTasks, fabricKeys, forceDelete}, CallResult[].class);
    }

    /**
     * Thirteen element names line up with thirteen values. Adding or removing a parameter means
     * changing both arrays at the same position.
     */
    public CallResult addForwarder(boolean isFabricPresent, FabricKey fabKey, String version, String ipaddress, String communityString, String timeout, String retry, String maxRetry, String entityName, String sysName, String appName, String peakTime, String probeInterval) throws RemoteException, SanServiceException {
        return (CallResult) invoke("addForwarder", new String[] {"isLan", "fpk", "autoCollect", "method", "address", "severity", "eventType", "eventSubType", "facility", "syslogType", "desRegx", "serverIpaddress", "portGroupId"}, new Object[] {isFabricPresent, fabKey, version, ipaddress, communityString, timeout, retry, maxRetry, entityName, sysName, appName, peakTime, probeInterval}, CallResult.class);
    }

    public FabricKey[] getFabricKeys4Lan() throws RemoteException,SanServiceException {
        return (FabricKey[]) invoke("getFabricKeys4Lan", new String[] {}, new Object[] {}, FabricKey[].class);
    }

    /**
     * The fabric key goes out as key and the boolean, boxed, as isLan.
     */
    public SwitchName[] getAllManagebleMdsQuailSwitches(FabricKey fabKey, boolean removeVpcMember) throws RemoteException,SanServiceException {
        return (SwitchName[]) invoke("getAllManagebleMdsQuailSwitches", new String[] {"key", "isLan"}, new Object[] {fabKey, removeVpcMember}, SwitchName[].class);
    }

    /**
     * Sends the switch key under swKey and returns an OperationStatus, the same names
     * checkSaveConfigStatus uses.
     */
    public OperationStatus saveConfig(WwnKey key) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (OperationStatus) invoke("saveConfig", new String[] {"swKey"}, new Object[] {key}, OperationStatus.class);
    }

    /**
     * Two keys are sent as rKey and pKey, and the reply is cast to a VsanDomain array.
     */
    public VsanDomain[] getVsanDomains(WwnKey key, FabricKey fabkey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (VsanDomain[]) invoke("getVsanDomains", new String[] {"rKey", "pKey"}, new Object[] {key, fabkey}, VsanDomain[].class);
    }

    public void setPortType(FcPort key) throws RemoteException,SanServiceException,InvalidArgumentException {
        invoke("setPortType", new String[] {"key"}, new Object[] {key}, void.class);
    }

    /**
     * Adds a third string, sent under persistent, to the two values that setFabricCredentials
     * sends.
     */
    public CallResult setFabricCredentialsAndManage(FabricKey fabKey, SnmpCredential cred, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("setFabricCredentialsAndManage", new String[] {"key", "userCredential", "persistent"}, new Object[] {fabKey, cred, forceDelete}, CallResult.class);
    }

    public VsanDomainCapabilities[] getVsanDomainCapabilitiesBySwWwn(WwnKey key, FabricKey fKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (VsanDomainCapabilities[]) invoke("getVsanDomainCapabilitiesBySwWwn", new String[] {"wwnKey", "fabricKey"}, new Object[] {key, fKey}, VsanDomainCapabilities[].class);
    }

    /**
     * Void call: the key is sent and any reply is ignored. disableSwitch and resetSwitch follow
     * the same pattern.
     */
    public void enableSwitch(WwnKey key) throws RemoteException,SanServiceException, InvalidArgumentException {
        invoke("enableSwitch", new String[] {"key"}, new Object[] {key}, void.class);
    }

    public DBEntry getLanWithCdpSeedSwitches() throws RemoteException, SanServiceException {
        return (DBEntry) invoke("getLanWithCdpSeedSwitches", new String[] {}, new Object[] {}, DBEntry.class);
    }

    public FcSwitchCapabilities getFcSwitchCapabilities(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException,InvalidArgumentException {
        return (FcSwitchCapabilities) invoke("getFcSwitchCapabilities", new String[] {"wwnKey"}, new Object[] {key}, FcSwitchCapabilities.class);
    }

    /**
     * The long, boolean and int are all autoboxed, so their Java ranges bound what can be sent as
     * cdpSeedDbId, isFWSM and deepDiscoveredOption.
     */
    public DBEntry getEthSwitchByCdpSeedDbId(long grpDbId, boolean flag, int maxSize) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (DBEntry) invoke("getEthSwitchByCdpSeedDbId", new String[] {"cdpSeedDbId", "isFWSM", "deepDiscoveredOption"}, new Object[] {grpDbId, flag, maxSize}, DBEntry.class);
    }

    public FcPort[] getFcPorts(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (FcPort[]) invoke("getFcPorts", new String[] {"key"}, new Object[] {switchKey}, FcPort[].class);
    }

    public void setSwitchPrinPriority(_switch key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("setSwitchPrinPriority", new String[] {"key"}, new Object[] {key}, void.class);
    }

    /**
     * A FabricKey array travels as one value under keys. The reply is a CallResult array, and its
     * length is whatever the response holds.
     */
    public CallResult[] moveFabrics1Action(FabricKey[] fabKeys, String forceDelete) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (CallResult[]) invoke("moveFabrics1Action", new String[] {"keys", "newServerIpaddress"}, new Object[] {fabKeys, forceDelete}, CallResult[].class);
    }

    public SwitchName[] getSwitches() throws RemoteException, SanServiceException {
        return (SwitchName[]) invoke("getSwitches", new String[] {}, new Object[] {}, SwitchName[].class);
    }

    public Vm getVmByDbId(long dbID) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (Vm) invoke("getVmByDbId", new String[] {"dbId"}, new Object[] {dbID}, Vm.class);
    }

    /**
     * Same empty-argument call as getLanWithCdpSeedSwitches under a different operation name,
     * returning the same DBEntry type.
     */
    public DBEntry getLanWithCdpSeedSwitches_fromDB() throws RemoteException, SanServiceException {
        return (DBEntry) invoke("getLanWithCdpSeedSwitches_fromDB", new String[] {}, new Object[] {}, DBEntry.class);
    }

    /**
     * The short vsan is boxed to Short on the way out, and the reply is cast to Integer and
     * unboxed, so a null reply would throw NullPointerException.
     */
    public int getDomainId(WwnKey switchKey, short vsan) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (Integer) invoke("getDomainId", new String[] {"wwn", "vsanId"}, new Object[] {switchKey, vsan}, int.class);
    }

    public _switch getSwitchByVsanPrinwwn(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException {
        return (_switch) invoke("getSwitchByVsanPrinwwn", new String[] {"key"}, new Object[] {key}, _switch.class);
    }

    /**
     * Four values go out in order under isLan, id, fpk and serverIpaddress; the boolean is boxed
     * first.
     */
    public CallResult removeForwarder(boolean isFabricPresent, String ipaddress, FabricKey fabKey, String forceDelete) throws RemoteException, SanServiceException {
        return (CallResult) invoke("removeForwarder", new String[] {"isLan", "id", "fpk", "serverIpaddress"}, new Object[] {isFabricPresent, ipaddress, fabKey, forceDelete}, CallResult.class);
    }

    /**
     * Sends its only argument under serverIpaddress and declares only RemoteException.
     */
    public CallResult rediscoverLan(String groupId) throws RemoteException {
        return (CallResult) invoke("rediscoverLan", new String[] {"serverIpaddress"}, new Object[] {groupId}, CallResult.class);
    }

    public Fabric getFabricBySwitchKey(WwnKey switchKey) throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (Fabric) invoke("getFabricBySwitchKey", new String[] {"key"}, new Object[] {switchKey}, Fabric.class);
    }

    /**
     * Sends one fabric key under key and returns a CallResult. The same shape serves
     * rediscoverFabric, unmanageFabric and manageLan.
     */
    public CallResult purgeFabric(FabricKey fabKey) throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (CallResult) invoke("purgeFabric", new String[] {"key"}, new Object[] {fabKey}, CallResult.class);
    }

    public _switch getSwitchbyVsanWwn(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException {
        return (_switch) invoke("getSwitchbyVsanWwn", new String[] {"key"}, new Object[] {key}, _switch.class);
    }

    /**
     * The boolean is autoboxed and sent under isivr, the element name that
     * getZoneListByZoneNameAndParentId also uses.
     */
    public ZoneMemUnit getZoneMemberByName(String name, boolean useFcAlias) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (ZoneMemUnit) invoke("getZoneMemberByName", new String[] {"zoneMemName", "isivr"}, new Object[] {name, useFcAlias}, ZoneMemUnit.class);
    }

    public FcPort[] getSwitchPorts(WwnKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (FcPort[]) invoke("getSwitchPorts", new String[] {"key"}, new Object[] {key}, FcPort[].class);
    }

    /**
     * Sends the whole FcPort object under key; setPortType and setPortName build their calls
     * identically.
     */
    public void setPortSpeed(FcPort key) throws RemoteException,SanServiceException,InvalidArgumentException {
        invoke("setPortSpeed", new String[] {"key"}, new Object[] {key}, void.class);
    }

    public DBEntry getEthSwitchAll() throws RemoteException, SanServiceException, InvalidArgumentException {
        return (DBEntry) invoke("getEthSwitchAll", new String[] {}, new Object[] {}, DBEntry.class);
    }

    public CallResult unmanageFabric(FabricKey fabKey) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (CallResult) invoke("unmanageFabric", new String[] {"key"}, new Object[] {fabKey}, CallResult.class);
    }

    /**
     * Same two-element shape as setLanName, with the fabric key under key and the text under
     * newName.
     */
    public CallResult setFabricName(FabricKey key, String name) throws RemoteException, SanServiceException {
        return (CallResult) invoke("setFabricName", new String[] {"key", "newName"}, new Object[] {key, name}, CallResult.class);
    }

    public CallResult manageCdpTask(String taskName, FabricKey key) throws RemoteException, SanServiceException {
        return (CallResult) invoke("manageCdpTask", new String[] {"taskKey", "key"}, new Object[] {taskName, key}, CallResult.class);
    }

    public _switch getSwitchByKey(WwnKey key) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (_switch) invoke("getSwitchByKey", new String[] {"key"}, new Object[] {key}, _switch.class);
    }

    /**
     * Eleven values line up with eleven element names in order. The long group id is the only
     * primitive and is boxed to Long.
     */
    public CallResult setCdpSeed(String ipaddress, String version, String timeout, SnmpCredential cred, String tout, String retry, String maxRetry, String entityName, String probeInterval, long groupDBId, String sysName) throws RemoteException {
        return (CallResult) invoke("setCdpSeed", new String[] {"seedIp", "taskKey", "taskType", "userCredential", "maxHops", "subnet", "mask", "ipRange", "enablePwd", "groupDBID", "serverIpaddress"}, new Object[] {ipaddress, version, timeout, cred, tout, retry, maxRetry, entityName, probeInterval, groupDBId, sysName}, CallResult.class);
    }

    public FcPort getFcPort(SwitchIntKey key) throws RemoteException,SanServiceException , SanNotFoundException,InvalidArgumentException {
        return (FcPort) invoke("getFcPort", new String[] {"fcPortKey"}, new Object[] {key}, FcPort.class);
    }

    /**
     * Four values are sent under seed, userCredential, ipaddress and globalEnableNpvDiscovery, in
     * that order.
     */
    public CallResult discoverFabricWithServer(String severName, SnmpCredential fabKey, String user, String password) throws RemoteException,SanServiceException,AuthFailureException, InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabricWithServer", new String[] {"seed", "userCredential", "ipaddress", "globalEnableNpvDiscovery"}, new Object[] {severName, fabKey, user, password}, CallResult.class);
    }

    public CallResult importTS(String fileName, String fileContent) throws RemoteException {
        return (CallResult) invoke("importTS", new String[] {"certFile", "serverIPAddress"}, new Object[] {fileName, fileContent}, CallResult.class);
    }

    public String getSwitchIPByKey(WwnKey key) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (String) invoke("getSwitchIPByKey", new String[] {"key"}, new Object[] {key}, String.class);
    }

    /**
     * The long id is boxed and sent under groupID. getAllLanSwitchesForLanID uses the same shape
     * with sanLanID.
     */
    public SwitchName[] getAllLanSwitchesForGroupID(long id) throws RemoteException,SanServiceException {
        return (SwitchName[]) invoke("getAllLanSwitchesForGroupID", new String[] {"groupID"}, new Object[] {id}, SwitchName[].class);
    }

    public CallResult removeCdpSeed(String ip, String ts) throws RemoteException {
        return (CallResult) invoke("removeCdpSeed", new String[] {"seedKey", "serverIpaddress"}, new Object[] {ip, ts}, CallResult.class);
    }

    public Enclosure[] getStorages() throws RemoteException,SanServiceException,SanNotFoundException {
        return (Enclosure[]) invoke("getStorages", new String[] {}, new Object[] {}, Enclosure[].class);
    }

    public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricID(int id, boolean flag) throws RemoteException,SanServiceException {
        return (SwitchName[]) invoke("getAllManagebleMdsQuailSwitchesForFabricID", new String[] {"fabricIP", "select_lan_devices"}, new Object[] {id, flag}, SwitchName[].class);
    }

    /**
     * The Wwn is sent first, then the two booleans boxed under fcOnly and onlyEnabled.
     */
    public EndPort[] getEndportbyNwwn(Wwn nWwn, boolean includeIscsi, boolean flag) throws RemoteException,SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (EndPort[]) invoke("getEndportbyNwwn", new String[] {"wwn", "fcOnly", "onlyEnabled"}, new Object[] {nWwn, includeIscsi, flag}, EndPort[].class);
    }

    /**
     * Three values under seed, userCredential and globalEnableNpvDiscovery; discoverFabric builds
     * the same element list.
     */
    public CallResult discoverFabricWithBrocade(String severName, SnmpCredential fabKey, String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabricWithBrocade", new String[] {"seed", "userCredential", "globalEnableNpvDiscovery"}, new Object[] {severName, fabKey, user}, CallResult.class);
    }

    public void lockSwitchDomainId(_switch key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("lockSwitchDomainId", new String[] {"key"}, new Object[] {key}, void.class);
    }

    public CallResult rediscoverVirtualCenter(String ip, String name) throws RemoteException {
        return (CallResult) invoke("rediscoverVirtualCenter", new String[] {"vcIP", "fmServer"}, new Object[] {ip, name}, CallResult.class);
    }

    /**
     * A string, a boxed long and a boxed boolean are sent as zoneName, parentID and isivr, and the
     * reply is cast to a Zone array.
     */
    public Zone[] getZoneListByZoneNameAndParentId(String name, long parentDBId, boolean b) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (Zone[]) invoke("getZoneListByZoneNameAndParentId", new String[] {"zoneName", "parentID", "isivr"}, new Object[] {name, parentDBId, b}, Zone[].class);
    }

    public Enclosure[] getStorageByFabric(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (Enclosure[]) invoke("getStorageByFabric", new String[] {"key"}, new Object[] {key}, Enclosure[].class);
    }

    /**
     * The string and two ints are sent positionally under ipAddr, sid and strIdx.
     */
    public CallResult getCliResult(String cmd, int param1, int param2) throws RemoteException, SanServiceException {
        return (CallResult) invoke("getCliResult", new String[] {"ipAddr", "sid", "strIdx"}, new Object[] {cmd, param1, param2}, CallResult.class);
    }

    public Enclosure getEnclosureByName(String enclosure4Host) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (Enclosure) invoke("getEnclosureByName", new String[] {"name"}, new Object[] {enclosure4Host}, Enclosure.class);
    }

    public EndPort getEndPortByKey(WwnKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (EndPort) invoke("getEndPortByKey", new String[] {"key"}, new Object[] {key}, EndPort.class);
    }

    /**
     * The reply is cast to a two-dimensional double array. Its row and column counts come entirely
     * from the response, not from this code.
     */
    public double[][] getPmChartData(String switchKey, int entityId, int param2) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (double[][]) invoke("getPmChartData", new String[] {"rrdFile", "pmType", "fid"}, new Object[] {switchKey, entityId, param2}, double[][].class);
    }

    public Enclosure getEnclosureByDbId(long enclosure4Host) throws RemoteException, SanServiceException,InvalidArgumentException {
        return (Enclosure) invoke("getEnclosureByDbId", new String[] {"dbId"}, new Object[] {enclosure4Host}, Enclosure.class);
    }

    public SwitchName[] getAllLanSwitchesForLanID(long id) throws RemoteException,SanServiceException {
        return (SwitchName[]) invoke("getAllLanSwitchesForLanID", new String[] {"sanLanID"}, new Object[] {id}, SwitchName[].class);
    }

    /**
     * One FabricKey sent under key, cast back to a single Fabric; getFabricBySwitchKey and
     * getFabricByIP return the same type.
     */
    public Fabric getFabricByKey(FabricKey key) throws RemoteException,SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (Fabric) invoke("getFabricByKey", new String[] {"key"}, new Object[] {key}, Fabric.class);
    }

    /**
     * The boolean is boxed and sent under isLan, and nothing is returned, so a completed call only
     * means that invoke did not throw.
     */
    public void fetchInterfaceData(String switchIp, boolean b) throws RemoteException, SanServiceException {
        invoke("fetchInterfaceData", new String[] {"ipAddr", "isLan"}, new Object[] {switchIp, b}, void.class);
    }

    public EthPort getEthPort(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (EthPort) invoke("getEthPort", new String[] {"ethPortKey"}, new Object[] {key}, EthPort.class);
    }

    /**
     * Sends the fabric key as key and the string as persistent, the same third element that
     * setFabricCredentialsAndManage uses.
     */
    public CallResult manageFabric(FabricKey fabKey, String forceDelete) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (CallResult) invoke("manageFabric", new String[] {"key", "persistent"}, new Object[] {fabKey, forceDelete}, CallResult.class);
    }

    public PortChannel[] getPortChannelsbySwitch(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException,InvalidArgumentException {
        return (PortChannel[]) invoke("getPortChannelsbySwitch", new String[] {"key"}, new Object[] {key}, PortChannel[].class);
    }

    /**
     * The Wwn and two ints are sent as key, ifindex and fid; both ints are autoboxed to Integer.
     */
    public Isl getIsl(Wwn switchKey, int param1, int param2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Isl) invoke("getIsl", new String[] {"key", "ifindex", "fid"}, new Object[] {switchKey, param1, param2}, Isl.class);
    }

    public Hba getHba(VsanKey key, Wwn apWwn) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Hba) invoke("getHba", new String[] {"vsanKey", "wwn"}, new Object[] {key, apWwn}, Hba.class);
    }

    public Isl getIslByDbId(long dbId) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (Isl) invoke("getIslByDbId", new String[] {"islDbId"}, new Object[] {dbId}, Isl.class);
    }

    /**
     * Five values go out under ipAddr, sid, cmdStr, cmdType and msgIdx in order; the three ints
     * are boxed.
     */
    public CallResult runCliCmd(String cli, int taskType, String rcmd, int capacity, int maxout) throws RemoteException, SanServiceException {
        return (CallResult) invoke("runCliCmd", new String[] {"ipAddr", "sid", "cmdStr", "cmdType", "msgIdx"}, new Object[] {cli, taskType, rcmd, capacity, maxout}, CallResult.class);
    }

    public String getSwitchIPByName(String switchKey) throws RemoteException, SanServiceException,SanNotFoundException,InvalidArgumentException {
        return (String) invoke("getSwitchIPByName", new String[] {"sysName"}, new Object[] {switchKey}, String.class);
    }

    public DBEntry getFabricWithSnmpCredentail() throws RemoteException, SanServiceException, InvalidArgumentException {
        return (DBEntry) invoke("getFabricWithSnmpCredentail", new String[] {}, new Object[] {}, DBEntry.class);
    }

    /**
     * Six values, a string, an int, two strings, a long and a boolean, are sent in order under six
     * element names.
     */
    public CallResult connectSwitch(String ip, int port, String user, String password, long fabricDBId, boolean rememberPwd) throws RemoteException,SanServiceException {
        return (CallResult) invoke("connectSwitch", new String[] {"ipAddr", "sid", "uname", "pwd", "pid", "isLan"}, new Object[] {ip, port, user, password, fabricDBId, rememberPwd}, CallResult.class);
    }

    public Enclosure[] getHostByFabric(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (Enclosure[]) invoke("getHostByFabric", new String[] {"key"}, new Object[] {key}, Enclosure[].class);
    }

    public CallResult discoverFabric(String serverName, SnmpCredential fabKey, String user) throws RemoteException,SanServiceException,AuthFailureException,InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabric", new String[] {"seed", "userCredential", "globalEnableNpvDiscovery"}, new Object[] {serverName, fabKey, user}, CallResult.class);
    }

    /**
     * The String array is sent as one value under ethSwDbIdList, placed third among four elements.
     */
    public CallResult setEthSw4DeepDiscovery(String switchIp, String fwdIp, String[] communityStr, String entityName) throws RemoteException {
        return (CallResult) invoke("setEthSw4DeepDiscovery", new String[] {"taskKey", "cdpSeedDbId", "ethSwDbIdList", "serverIpaddress"}, new Object[] {switchIp, fwdIp, communityStr, entityName}, CallResult.class);
    }

    public Vsan[] getVsans(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Vsan[]) invoke("getVsans", new String[] {"key"}, new Object[] {key}, Vsan[].class);
    }

    /**
     * The Boolean reply is unboxed, so null would throw NullPointerException. It also declares
     * UnreachableServerException besides the San fault.
     */
    public boolean isDiscovered(String ipaddress) throws RemoteException, UnreachableServerException, SanServiceException {
        return (Boolean) invoke("isDiscovered", new String[] {"seed"}, new Object[] {ipaddress}, boolean.class);
    }

    public void resetSwitch(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("resetSwitch", new String[] {"key"}, new Object[] {key}, void.class);
    }

    public Enclosure[] getHosts() throws RemoteException,SanServiceException,SanNotFoundException {
        return (Enclosure[]) invoke("getHosts", new String[] {}, new Object[] {}, Enclosure[].class);
    }

    public EndPort getEndPortByDbId(long id) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (EndPort) invoke("getEndPortByDbId", new String[] {"dbId"}, new Object[] {id}, EndPort.class);
    }

    public Enclosure[] getHost(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Enclosure[]) invoke("getHost", new String[] {"key"}, new Object[] {key}, Enclosure[].class);
    }

    /**
     * The two strings are sent as queryType and queryValue, and the reply is cast to an IndexBase
     * array.
     */
    public IndexBase[] search(String system, String parameters) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (IndexBase[]) invoke("search", new String[] {"queryType", "queryValue"}, new Object[] {system, parameters}, IndexBase[].class);
    }

    public PhyInterface[] getPhysicalInterfaces(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (PhyInterface[]) invoke("getPhysicalInterfaces", new String[] {"key"}, new Object[] {key}, PhyInterface[].class);
    }

    public CallResult rediscoverFabric(FabricKey key) throws RemoteException, SanServiceException {
        return (CallResult) invoke("rediscoverFabric", new String[] {"key"}, new Object[] {key}, CallResult.class);
    }

    /**
     * Two keys go out as wwnKey and vsanKey; getVsanDomain sends the same pair and returns a
     * VsanDomain instead.
     */
    public VsanDomainCapabilities getVsanDomainCapabilities(WwnKey key, VsanKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (VsanDomainCapabilities) invoke("getVsanDomainCapabilities", new String[] {"wwnKey", "vsanKey"}, new Object[] {key, key2}, VsanDomainCapabilities.class);
    }

    public Isl[] getIslsWithPCMembers(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Isl[]) invoke("getIslsWithPCMembers", new String[] {"key"}, new Object[] {key}, Isl[].class);
    }

    public CallResult unmanageLan(FabricKey key) throws RemoteException, SanServiceException {
        return (CallResult) invoke("unmanageLan", new String[] {"key"}, new Object[] {key}, CallResult.class);
    }

    /**
     * The int array is sent as a single value under vsans. discoverFabricNotInVsan sends the same
     * four elements under another operation name.
     */
    public CallResult discoverFabricInVsan(String serverName, SnmpCredential fabKey, int[] vsanIds, String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabricInVsan", new String[] {"seed", "userCredential", "vsans", "globalEnableNpvDiscovery"}, new Object[] {serverName, fabKey, vsanIds, user}, CallResult.class);
    }

    public CallResult discoverFabricNotInVsan(String serverName, SnmpCredential fabKey, int[] vsanIds, String user) throws RemoteException,SanServiceException, AuthFailureException,InvalidArgumentException, InvalidCredentialException {
        return (CallResult) invoke("discoverFabricNotInVsan", new String[] {"seed", "userCredential", "vsans", "globalEnableNpvDiscovery"}, new Object[] {serverName, fabKey, vsanIds, user}, CallResult.class);
    }

    public _switch getSwitch(Wwn key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (_switch) invoke("getSwitch", new String[] {"wwn"}, new Object[] {key}, _switch.class);
    }

    public DBEntry getFabricWithSnmpCredentail_fromDB() throws RemoteException, SanServiceException, InvalidArgumentException {
        return (DBEntry) invoke("getFabricWithSnmpCredentail_fromDB", new String[] {}, new Object[] {}, DBEntry.class);
    }

    public void disableFcPort(SwitchIntKey key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("disableFcPort", new String[] {"key"}, new Object[] {key}, void.class);
    }

    /**
     * Declares only RemoteException and returns an AdminShallowDiscover. The two ints are boxed
     * and sent as suggestDeviceLimit and suggestOids.
     */
    public AdminShallowDiscover shallowLanDiscover(String ipaddress, SnmpCredential communityStr, int retries, int timeOut) throws RemoteException {
        return (AdminShallowDiscover) invoke("shallowLanDiscover", new String[] {"seedIP", "userCredential", "suggestDeviceLimit", "suggestOids"}, new Object[] {ipaddress, communityStr, retries, timeOut}, AdminShallowDiscover.class);
    }

    public VsanDomain getVsanDomain(WwnKey key1, VsanKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (VsanDomain) invoke("getVsanDomain", new String[] {"wwnKey", "vsanKey"}, new Object[] {key1, key2}, VsanDomain.class);
    }

    /**
     * Sends the fabric key as key and the string as serverIpaddress, and returns a CallResult.
     */
    public CallResult purgeLanDownElements(FabricKey id, String lanName) throws RemoteException, SanServiceException {
        return (CallResult) invoke("purgeLanDownElements", new String[] {"key", "serverIpaddress"}, new Object[] {id, lanName}, CallResult.class);
    }

    public _switch[] getSwitchesByFabric(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (_switch[]) invoke("getSwitchesByFabric", new String[] {"key"}, new Object[] {key}, _switch[].class);
    }

    public void setPortName(FcPort key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("setPortName", new String[] {"key"}, new Object[] {key}, void.class);
    }

    /**
     * No arguments; the reply is cast to a Fabric array and passed back exactly as invoke produced
     * it.
     */
    public Fabric[] getFabrics() throws RemoteException, SanServiceException, SanNotFoundException {
        return (Fabric[]) invoke("getFabrics", new String[] {}, new Object[] {}, Fabric[].class);
    }

    public void disableSwitch(WwnKey key) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("disableSwitch", new String[] {"key"}, new Object[] {key}, void.class);
    }

    public Alias[] getFCAliases(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (Alias[]) invoke("getFCAliases", new String[] {"key"}, new Object[] {key}, Alias[].class);
    }

    public FcPort[] getFcipPorts(WwnKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (FcPort[]) invoke("getFcipPorts", new String[] {"key"}, new Object[] {key}, FcPort[].class);
    }

    /**
     * Same Boolean cast and unboxing as isIVREnabled, so a null reply throws instead of returning
     * false.
     */
    public boolean useFcAlias(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Boolean) invoke("useFcAlias", new String[] {"key"}, new Object[] {key}, boolean.class);
    }

    /**
     * The long id is boxed and sent last under ethSwId, after the two strings under taskKey and
     * ethSwIP.
     */
    public CallResult rediscoverEthSw(String switchKey, String name, long dbid) throws RemoteException {
        return (CallResult) invoke("rediscoverEthSw", new String[] {"taskKey", "ethSwIP", "ethSwId"}, new Object[] {switchKey, name, dbid}, CallResult.class);
    }

    public Fabric getFabricByIP(String switchKey) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Fabric) invoke("getFabricByIP", new String[] {"ipAddress"}, new Object[] {switchKey}, Fabric.class);
    }

    public PortChannel[] getPortChannels(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (PortChannel[]) invoke("getPortChannels", new String[] {"key"}, new Object[] {key}, PortChannel[].class);
    }

    public NpvLink getNpvLink(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (NpvLink) invoke("getNpvLink", new String[] {"key"}, new Object[] {key}, NpvLink.class);
    }

    /**
     * The second key is sent under the element name fey, as written; the reply is cast to a
     * _switch array.
     */
    public _switch[] getNeighborSwitches(WwnKey key, FabricKey key2) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (_switch[]) invoke("getNeighborSwitches", new String[] {"key", "fey"}, new Object[] {key, key2}, _switch[].class);
    }

    /**
     * An int and two booleans are boxed and sent as fabricIP, select_lan_devices and
     * select_group_device.
     */
    public SwitchName[] getAllMdsQuailSwitchesForFabricID(int lid, boolean activeOnly, boolean managedSw) throws RemoteException, SanServiceException {
        return (SwitchName[]) invoke("getAllMdsQuailSwitchesForFabricID", new String[] {"fabricIP", "select_lan_devices", "select_group_device"}, new Object[] {lid, activeOnly, managedSw}, SwitchName[].class);
    }

    public FcPort getFcipPort(SwitchIntKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (FcPort) invoke("getFcipPort", new String[] {"fcPortKey"}, new Object[] {key}, FcPort.class);
    }

    public EndPort[] getEndPortAttachedToSw(WwnKey s) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (EndPort[]) invoke("getEndPortAttachedToSw", new String[] {"key"}, new Object[] {s}, EndPort[].class);
    }

    /**
     * No-argument call whose reply is cast to the generic DBEntry type.
     */
    public DBEntry getActiveServerNodes() throws RemoteException, SanServiceException {
        return (DBEntry) invoke("getActiveServerNodes", new String[] {}, new Object[] {}, DBEntry.class);
    }

    public Vsan getVsan(VsanKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Vsan) invoke("getVsan", new String[] {"key"}, new Object[] {key}, Vsan.class);
    }

    public CallResult unmanageCdpTask(String taskName, FabricKey key) throws RemoteException, SanServiceException {
        return (CallResult) invoke("unmanageCdpTask", new String[] {"taskKey", "key"}, new Object[] {taskName, key}, CallResult.class);
    }

    /**
     * Same fabric-key call as getNpvLinks under a different operation name, also returning an
     * NpvLink array.
     */
    public NpvLink[] getNpvLinksWithPCMembers(FabricKey key) throws RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (NpvLink[]) invoke("getNpvLinksWithPCMembers", new String[] {"key"}, new Object[] {key}, NpvLink[].class);
    }

    public SwitchName[] getManagebleMdsSwitches() throws RemoteException, SanServiceException {
        return (SwitchName[]) invoke("getManagebleMdsSwitches", new String[] {}, new Object[] {}, SwitchName[].class);
    }

    public SwitchName[] getAllSanLanManagebleSwitches() throws RemoteException, SanServiceException {
        return (SwitchName[]) invoke("getAllSanLanManagebleSwitches", new String[] {}, new Object[] {}, SwitchName[].class);
    }

    /**
     * Sends the whole _switch object under key and discards any reply.
     */
    public void changeSwitchName(_switch s) throws RemoteException, SanServiceException, InvalidArgumentException {
        invoke("changeSwitchName", new String[] {"key"}, new Object[] {s}, void.class);
    }

    public DBEntry getFabricLicensedInfo(FabricKey key) throws RemoteException, SanServiceException, InvalidArgumentException {
        return (DBEntry) invoke("getFabricLicensedInfo", new String[] {"key"}, new Object[] {key}, DBEntry.class);
    }

    public EndPort[] getEndports() throws RemoteException, SanServiceException, SanNotFoundException {
        return (EndPort[]) invoke("getEndports", new String[] {}, new Object[] {}, EndPort[].class);
    }

    /**
     * The long id is boxed and sent as zoneDbId, and the reply is cast to a single Zone.
     */
    public Zone getZoneByDbId(long id) throws RemoteException,SanServiceException,InvalidArgumentException {
        return (Zone) invoke("getZoneByDbId", new String[] {"zoneDbId"}, new Object[] {id}, Zone.class);
    }

    public Alias[] getAliases(FabricKey key) throws RemoteException, SanServiceException,SanNotFoundException ,InvalidArgumentException {
        return (Alias[]) invoke("getAliases", new String[] {"key"}, new Object[] {key}, Alias[].class);
    }

    /**
     * Eight values line up with eight element names in order. The two booleans and the long are
     * boxed before being sent, and only RemoteException is declared.
     */
    public CallResult discoverLan(String ipaddress, boolean flag, SnmpCredential cred, String param1, String param2, long groupDBId, boolean option, String param3) throws RemoteException {
        return (CallResult) invoke("discoverLan", new String[] {"seedIp", "isFWSM", "userCredential", "maxHop", "enablePwd", "groupDbId", "isDeepDiscovery", "serverIpaddress"}, new Object[] {ipaddress, flag, cred, param1, param2, groupDBId, option, param3}, CallResult.class);
    }
}
