package com.cisco.dcbu.jaxws.discv.ep;

import com.cisco.dcbu.jaxws.discv.wo.AuthPrivacyTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscAttrsDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscFlagTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscStatusDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscTaskKeyDO;
import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.jaxws.ep.DiscoveryException;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchLicenseStateDO;
import com.cisco.dcbu.jaxws.wo.DBEntryAdvDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Service definition interface.
 *
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "Discovery")
public interface DiscoverySEI {

    /**
     *
     * @param user
     * @param pwd
     * @param authPrivacy
     * @param enablePwd
     * @param discAttrs
     * @return DiscTaskKeyDO The task Id of the submitted task
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    @WebResult(name = "result")
    public DiscTaskKeyDO discoverLANByUser(
        @WebParam(name = "user") String user, @WebParam(name = "pwd") String pwd,
        @WebParam(name = "authPrivacy") AuthPrivacyTypeDO authPrivacy,
        @WebParam(name = "enablePwd") String enablePwd, @WebParam(name = "discAttrs") DiscAttrsDO discAttrs) throws DiscoveryException, InvalidArgumentException;

    /**
     *
     * @param commnityString
     * @param discAttrs
     * @return DiscTaskKeyDO The task Id of the submitted task
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    @WebResult(name = "result")
    public DiscTaskKeyDO discoverLANByCommunity(@WebParam(name = "commnityString")
    String commnityString, @WebParam(name = "discAttrs") DiscAttrsDO discAttrs) throws DiscoveryException, InvalidArgumentException;

    /**
     *
     * @param startIp
     * @param userCredential
     * @param maxHop
     * @param enablePwdOpt The enable/login password
     * @param groupDbId
     * @param serverIpAddress
     */
    @WebMethod
    @WebResult(name = "result")
    public CallResultDO discoverLanByMaxHop(
        @WebParam(name = "seedIp") String startIp,
        @WebParam(name = "userCredential") SnmpCredentialDO userCredential,
        @WebParam(name = "maxHop") int maxHop, @WebParam(name = "enablePwd") String enablePwdOpt,
        @WebParam(name = "groupDbId") long groupDbId,
        @WebParam(name = "serverIpaddress") String serverIpAddress);

    /**
     * Discover switches by given IP addresses.
     *
     * @param seedIps The ips of switch to discover
     * @param userCredential
     * @param enablePwdOpt The enable/login password
     * @param groupDbId
     * @param serverIpAddress
     */
    @WebMethod
    @WebResult(name = "result")
    public CallResultDO discoverLanByIPs(
        @WebParam(name = "seedIps") String[] seedIps,
        @WebParam(name = "userCredential") SnmpCredentialDO userCredential,
        @WebParam(name = "enablePwd") String enablePwdOpt,
        @WebParam(name = "groupDbId") long groupDbId,
        @WebParam(name = "serverIpaddress") String serverIpAddress);

    /**
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void rediscoverLAN() throws DiscoveryException;

    /**
     *
     * @param discFlag
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void rediscoverLANByFlag(
        @WebParam(name = "discFlag") DiscFlagTypeDO discFlag) throws DiscoveryException, InvalidArgumentException;

    /**
     * Re-Discover the LAN specified by task key.
     *
     * @param lanTaskKey
     * @param discFlag
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void rediscoverLANByTask(
        @WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey,
        @WebParam(name = "discFlag") DiscFlagTypeDO discFlag) throws DiscoveryException, InvalidArgumentException;

    /**
     *
     * @param lanTaskKey
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void removeLAN(@WebParam(name = "lanTaskKey")
    DiscTaskKeyDO lanTaskKey) throws DiscoveryException, InvalidArgumentException;

    /**
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void cleanLAN() throws DiscoveryException;

    /**
     * Get LAN task status.
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    @WebResult(name = "result")
    public DiscStatusDO[] getLANTaskStatus() throws DiscoveryException, InvalidArgumentException;

    /**
     * Get LAN discovery status.
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    @WebResult(name = "result")
    public DiscStatusDO getLANDiscoveryStatus() throws DiscoveryException;

    /**
     * Set whether the discovered LAN row is managed or not.
     *
     * @param lanTaskKey
     * @param lanManaged
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    public void setLANManaged(@WebParam(name = "lanTaskKey")
    DiscTaskKeyDO lanTaskKey, @WebParam(name = "lanManaged")
    boolean lanManaged) throws DiscoveryException;

    /**
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void manageLAN() throws DiscoveryException;

    /**
     *
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void unmanageLAN() throws DiscoveryException;

    /**
     *
     * @param lanTaskKey
     * @param user
     * @param pwd
     * @param authPrivacy
     * @param enablePwd
     * @param forceSet
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void changeLANCredentialsByUser(
        @WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey,
        @WebParam(name = "user") String user, @WebParam(name = "pwd") String pwd,
        @WebParam(name = "authPrivacy") AuthPrivacyTypeDO authPrivacy,
        @WebParam(name = "enablePwd") String enablePwd,
        @WebParam(name = "forceSet") boolean forceSet) throws DiscoveryException, InvalidArgumentException;

    /**
     *
     * @param lanTaskKey
     * @param commnityString
     * @param forceSet
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void changeLANCredentialsByCommunity(@WebParam(name = "lanTaskKey")
    DiscTaskKeyDO lanTaskKey, @WebParam(name = "commnityString")
    String commnityString, @WebParam(name = "forceSet")
    boolean forceSet) throws DiscoveryException, InvalidArgumentException;

    /**
     * Triggered when deep LAN task status changed
     */
    @WebMethod
    public void notifyDeepLANTaskStatus(
        @WebParam(name = "discStatus") DiscStatusDO discStatus) throws DiscoveryException, InvalidArgumentException;

    /**
     * Triggered when deep task is removed/unmanaged.
     *
     * @param deepTaskKey
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void notifyDeepTaskRemoved(@WebParam(name = "deepTaskKey")
    DiscTaskKeyDO deepTaskKey) throws DiscoveryException, InvalidArgumentException;;

    /**
     * Triggered when deep LAN member changed.
     *
     * @param deepTaskKey
     * @throws com.cisco.dcbu.jaxws.ep.DiscoveryException
     */
    @WebMethod
    public void notifyDeepLANMemberChanged(
        @WebParam(name = "deepTaskKey") DiscTaskKeyDO deepTaskKey,
        @WebParam(name = "lanObject") LanObjectDO lanObject,
        @WebParam(name = "attributeName") String attr,
        @WebParam(name = "oldValue") String oldValue,
        @WebParam(name = "newValue") String newValue) throws DiscoveryException, InvalidArgumentException;;

    /**
     * Under RPC/literal binding, operationName and partName fix the WSDL names. Renaming the Java
     * method leaves the wire contract unchanged, while editing these values breaks existing
     * clients. No checked exception is declared here.
     */
    @WebMethod(operationName = "hasAtLeastOneLANLicenseFileInstalled")
    @WebResult(name = "result", partName = "result")
    public boolean hasAtLeastOneLANLicenseFileInstalled();

    /**
     * The array is returned under the part name "result". An empty array and null are different
     * outcomes for the client.
     */
    @WebMethod(operationName = "getLANSwitchesLicenseState")
    @WebResult(name = "result", partName = "result")
    public SwitchLicenseStateDO[] getLANSwitchesLicenseState();

    @WebMethod(operationName = "getLANSwitchLicenseState")
    @WebResult(name = "result", partName = "result")
    public boolean getLANSwitchLicenseState(String switchIP);

    /**
     * Gets the list of all the Ethernet Seed Switches which have a CDP Neighbor Member.
     */
    @WebMethod(operationName = "getLanWithCdpSeedSwitches_fromDB")
    @WebResult(name = "result", partName = "result")
    public DBEntryAdvDO getLanWithCdpSeedSwitches_fromDB() throws Exception;

    /**
     * The long database id travels under the part name "lanTaskKey", and showFwsm travels as
     * "isFWSM". Clients rely on these wire names, not on the Java parameter names.
     */
    @WebMethod(operationName = "getEthSwitchByCdpSeedDbId")
    @WebResult(name = "result", partName = "result")
    public DBEntryAdvDO getEthSwitchByCdpSeedDbId(@WebParam(name = "lanTaskKey") long cdpSeedDbId,
        @WebParam(name = "isFWSM") boolean showFwsm) throws Exception;

    /**
     * The ids are sent as strings and are paired with the task key passed under part name
     * "lanTaskKey". Any failure reaches the caller through the declared Exception.
     */
    @WebMethod(operationName = "deepDiscoverForSelectedLanMembers")
    @WebResult(name = "result", partName = "result")
    public CallResultDO deepDiscoverForSelectedLanMembers(@WebParam(name = "lanTaskKey") DiscTaskKeyDO cdpSeedTaskKey,
        @WebParam(name = "ethSwDbIdList") String[] ethSwDbIdList) throws Exception;

    /**
     * Takes the same task key part as deepDiscoverForSelectedLanMembers, but with no member list.
     */
    @WebMethod(operationName = "deepDiscoverForTask")
    @WebResult(name = "result", partName = "result")
    public CallResultDO deepDiscoverForTask(@WebParam(name = "lanTaskKey") DiscTaskKeyDO cdpSeedTaskKey) throws Exception;

    /**
     * Unlike deepDiscoverForTask, this declares no exception, so the outcome has to be read from
     * the returned CallResultDO.
     */
    @WebMethod(operationName = "deepRediscoverForTask")
    @WebResult(name = "result", partName = "result")
    public CallResultDO deepRediscoverForTask(@WebParam(name = "lanTaskKey") DiscTaskKeyDO cdpSeedTaskKey);

    /**
     * Here the task key is sent as "deepTaskKey" rather than "lanTaskKey". ethSwId is a boxed
     * Long, so a client may leave it out and null is then passed through.
     */
    @WebMethod(operationName = "deepRediscoverForSelectedLanMembers")
    @WebResult(name = "result", partName = "result")
    public CallResultDO deepRediscoverForSelectedLanMembers(@WebParam(name = "deepTaskKey") DiscTaskKeyDO cdpSeedTaskKey,
        @WebParam(name = "ethSwIP") String ethSwIP, @WebParam(name = "ethSwId") Long ethSwId);
}
