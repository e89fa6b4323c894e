/*
 * Declares the Java RMI remote contract for the stored network model, covering groups, fabric
 * state and credentials, and the polling and rediscovery settings. It also covers lookups and
 * purges of switches, ports, ISLs, NPV links, end ports, VSANs, clusters and enclosures,
 * seed-switch validation, and virtual centers. Each kind of entity has its own key type: FabricPK
 * for fabrics, WwnKey for switches and end ports, SwitchIntKey for interfaces, NameKey for
 * enclosures and InetAddress for seed switches and virtual centers. The find methods are
 * documented to return null when the key matches nothing, so callers must check for null rather
 * than expect an exception. init receives a SessionRif, through which the facade is tied to a
 * session.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface ModelFacadeRif extends Remote {
    
    /**
     * Fetches one group by its key; getGroups lists the groups of a fabric or of a user.
     */
    GroupBase getGroup(GroupPK groupPk) throws RemoteException;

    GroupBase[] getGroups(FabricPK fabricPk) throws RemoteException;

    /**
     * Members are passed as PKIf keys, so one group can hold keys of any model type that
     * implements PKIf. The group type is a short code.
     */
    GroupBase addGroup(GroupPK groupPk, short groupType, PKIf[] memberPks) throws RemoteException;

    /**
     * Has the same shape as addGroup but replaces the definition of an existing group and returns
     * nothing.
     */
    void updateGroup(GroupPK groupPk, short groupType, PKIf[] memberPks) throws RemoteException;

    void syncGroups() throws RemoteException;

    /**
     * Removing by key returns the removed GroupBase. The name-based overload below returns an
     * array of GroupPK, since one name can be associated with several group keys.
     */
    GroupBase removeGroup(GroupPK groupPk) throws RemoteException;
   
    GroupPK[] removeGroup(String groupName) throws RemoteException;

    GroupBase[] getGroups(String userName) throws RemoteException;
    
    /**
     * Associates a name with existing group keys, either one key or an array of them;
     * updateGroup(String, GroupPK[]) replaces that association.
     */
    GroupBase addGroup(String groupName, GroupPK groupPk) throws RemoteException;
    
    GroupBase[] addGroup(String groupName, GroupPK[] groupPkList) throws RemoteException;
    
    void updateGroup(String groupName, GroupPK[] groupPkList) throws RemoteException;
    
    /**
     * Returns the group keys not yet assigned to the named user, the counterpart of
     * getGroups(String).
     */
    GroupPK[] getUnAssignedGroupPKs(String userName) throws RemoteException;

    FabricPK[] getFabricPKs() throws RemoteException;
    
    /**
     * Returns a two-dimensional string array for an array of fabric keys. This pairs with
     * findFabricByIpVsans, which takes included and excluded VSAN strings.
     */
    String[][] getInExVsans(FabricPK[] fabricPks) throws RemoteException;
    
    boolean isDiscovering(FabricPK fabricPk) throws RemoteException;
    
    boolean isOpened(FabricPK fabricPk) throws RemoteException;
    
    void closeFabric(FabricPK fabricPk) throws RemoteException;
    
    void setFabricName(FabricPK fabricPk, String fabricName) throws RemoteException;
    
    boolean isPersistent(FabricPK fabricPk) throws RemoteException;
    
    void setPersistent(FabricPK fabricPk, boolean persistence) throws RemoteException;
    
    /**
     * Polling is switched on or off separately from its interval, so setPollInterval does not by
     * itself enable polling.
     */
    void enablePolling(FabricPK fabricPk, boolean enable) throws RemoteException;
    
    boolean isPollingEnabled(FabricPK fabricPk) throws RemoteException;
    
    int getPollInterval(FabricPK fabricPk) throws RemoteException;
    
    void setPollInterval(FabricPK fabricPk, int pollingInterval) throws RemoteException;
    
    int getRediscoverInterval(FabricPK fabricPk) throws RemoteException;
    
    void setRediscoverInterval(FabricPK fabricPk, int rediscoverInterval) throws RemoteException;
    
    /**
     * Sets the SNMP timeout and retry count for the fabric without changing the user or password.
     */
    void setSnmpOptions(FabricPK PK, int timeout, int retries) throws RemoteException;

    /**
     * Returns the credentials as an untyped Object array; getFabricSnmpUserOpt returns them as a
     * typed SnmpUserOpt.
     */
    java.lang.Object[] getFabricCredentials(FabricPK fabricPk) throws RemoteException;
    
    String getFabricName(FabricPK fabricPk) throws RemoteException;
    
    SnmpUserOpt getFabricSnmpUserOpt(FabricPK fabricPk) throws RemoteException;
    
    // NNM(SM facade) Interaction
    void setFabricCredentials(FabricPK fabricPk, SnmpUserOpt snmpUser) throws RemoteException;

    void rediscoverFabric(FabricPK fabricPk) throws RemoteException;

    /**
     * The overload without a DiscoveryType takes only the fabric key; this one lets the caller
     * choose the kind of discovery.
     */
    void rediscoverFabric(FabricPK fabricPk, DiscoveryType discoveryType) throws RemoteException;

    void rediscoverLun0(FabricPK fabricPk) throws RemoteException;

    // Enclosure
    EnclosureBase[] getEnclosures() throws RemoteException;


    /**
     * Needs both the switch key and the fabric key, so the same switch WWN is looked up within one
     * fabric.
     */
    List<FcPortBase> getFcPortsBySwitch(WwnKey switchWwnKey, FabricPK fabricPk) throws RemoteException;

    void purgeAll(FabricPK fabricPk) throws RemoteException;


    /**
     * Takes any model key through PKIf, so the same call serves every entity type that has an
     * address.
     */
    void changeIpAddress(PKIf model, java.net.InetAddress newIpAddress) throws RemoteException;

    /**
     * Handle model related property changes which should  be applied to the other facades. For example, the representation of the console is stored in both
     * NM facade and SM facade.
     */
    void propertyChanged(FabricPK fabricPk, ChangedModelObject changedModelObject) throws RemoteException;

    /** @return Switch or null when the entity of given key doesnot exist */
    SwitchBase findSwitchByPK(WwnKey pk) throws RemoteException;

    /** @return map(SwitchBase, List<ifIndexVFC>) */
    Map<SwitchBase, List<Integer>> findVFCIfIndices(List<WwnKey> switchPKList) throws RemoteException;

    /** @return <IfIndex virtual> */
    List<Integer> findVFCIfIndicesByPK(WwnKey switchPK) throws RemoteException;

    /** @return Isl or null when the entity of given key doesnot exist */
    IslBase findIslBySwitchIntKey(SwitchIntKey pk) throws RemoteException;
    
    /**
     * @param pk - fport pk
     * @return NpvLink or null when the entity of given fport key doesnot exist
     */
    NpvLinkBase findNpvLinkByFPortPK(SwitchIntKey pk) throws RemoteException;

    /** @return EndPort or null when the entity of given key doesnot exist */
    EndPortBase findEndPortByPK(WwnKey pk) throws RemoteException;
    
    /** @return EndPort or null when the entity of given key and fabricPK doesnot exist */
    EndPortBase findEndPort(WwnKey pk, FabricPK fabricPk) throws RemoteException;

    /** @return List<EndPort> or null when the entity of given keys doesnot exist */
    List<EndPortBase> findEndPortsByPKList(List<WwnKey> pkList) throws RemoteException;

    /** @return Vsan or null when the entity of given key doesnot exist */
    VsanBase findVsanByPK(VsanPK vsanPk) throws RemoteException;


    /** @return cluster or null when the entity of given key doesnot exist */
    ClusterBase findClusterByPK(ClusterPK clusterPk) throws RemoteException;

    /** @return enclosure or null when the entity of given key doesnot exist */
    EnclosureBase findEnclosureByPK(NameKey enclosurePk) throws RemoteException;

    /** @return virtual machines of the enclosure with the given key */
    VirtualMachine[] findVirtualMachinesByEnclosurePK(NameKey enclosurePk) throws RemoteException;
    
    /**
     * Returns one fabric for an address. findFabricListByIpAddress returns a list, for an address
     * that belongs to several fabrics.
     */
    FabricPK findFabricByIpAddress(InetAddress inetAddress) throws RemoteException;
    
    FabricPK findFabricByIpVsans(InetAddress inetAddress, String inVsans, String exVsans) throws RemoteException;
    
    Wwn findSwitchWwn( InetAddress inetAddress) throws RemoteException;
    
    List<FabricPK> findFabricListByIpAddress(InetAddress ipAddress) throws RemoteException;
    
    /**
     * Enclosure attributes arrive as separate arrays beside enclosureKeys instead of as enclosure
     * objects. The three-argument overload instead binds enclosures to switch keys within one
     * fabric.
     */
    void updateEnclosures(NameKey[] enclosureKeys, String[] descriptions, String[] tags, String[] serialNumbers, int[] timeoutTimes, String[] vendors, String[] models, String[] bayCounts, String[] afs) throws RemoteException;
    
    void removeEnclosures(NameKey[] enclosureKeys) throws RemoteException;

    void updateEnclosures(NameKey[] enclosureKeys, WwnKey[] switchKeys, FabricPK fabricPK) throws RemoteException; 

    /**
     * Deletes the fabric by key; purgeAll, declared above, takes the same key, and the purge
     * methods below remove single switches, ISLs, NPV links, end ports or enclosures.
     */
    void deleteFabric(FabricPK fabricPK) throws RemoteException;

    void purgeSwitch(FabricPK fabricPk, WwnKey switchWwnKey) throws RemoteException;

    void purgeIsl(IslPK pk) throws RemoteException;

    void purgeNpvLink(SwitchIntKey fPort) throws RemoteException;

    /**
     * An end port is purged by its WWN within one fabric, the same pairing that findEndPort uses.
     */
    void purgeEndPort(WwnKey epWwn, FabricPK fabricPk) throws RemoteException;

    void purgeEnclosure(NameKey enclosureNameKey) throws RemoteException;
    
    SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws RemoteException;
    
    boolean isFabricOpened(FabricPK fabricPk) throws RemoteException;
    
    boolean useFcAlias(FabricPK fabricPk) throws RemoteException;
    
    /**
     * This overload supplies SNMP credentials and returns the managed fabric model; the one below
     * uses only the key and returns nothing.
     */
    FabricBase manageFabric(FabricPK fabricPK, SnmpUserOpt snmpUser) throws RemoteException;

    void manageFabric(FabricPK fabricPK) throws RemoteException;

    boolean isManaged(FabricPK fabricPK) throws RemoteException;
    
    void unmanageFabric(FabricPK fabricPK) throws RemoteException;
    
    /**
     * Hands the facade a session interface; the call returns nothing.
     */
    void init(SessionRif sessionRif) throws RemoteException;
    
    void unmanageAllFabrics()  throws RemoteException;
    
    /**
     * Overloads accept either the library SnmpUser or the model SnmpUserOpt, so a caller holding
     * either form can validate a seed address.
     */
    void validateSeedSwitch(InetAddress inetAddress, SnmpUser snmpUser) throws RemoteException;
    
    void validateSeedSwitch(InetAddress inetAddress, SnmpUserOpt snmpUser) throws RemoteException;
    
    boolean isFabricInPmCollection(FabricPK fabricPK) throws RemoteException;
    
    /**
     * Takes several fabric keys and answers with one boolean for the whole set.
     */
    boolean isCommonSwitchFound(FabricPK[] fabricPkList) throws RemoteException;
    
    boolean isBrcdNpvFabric(FabricPK brcdfabricPk) throws RemoteException;
    
    /**
     * Adds a core chosen by IP address to the fabric that isBrcdNpvFabric tests.
     */
    void addBrcdNpvCore(FabricPK brcdfabricPk, InetAddress selectedIp) throws RemoteException;
     
    /**
     * @return the address of the seed switch of the fabric
     */
    InetAddress getSeedSwitchAddress(FabricPK fabricPK) throws RemoteException;

    List<Card> getCardsWithFeatureEnabled(FabricPK fabricPk, String featureName)throws RemoteException;
    
    /**
     * Has the same query as the fabric overload but scoped to an explicit list of switches.
     */
    List<Card> getCardsWithFeatureEnabled(List<SwitchBase> switches, String featureName)throws RemoteException;

    /**
     * Virtual centers are keyed by InetAddress throughout: add, update, remove, manage, unmanage
     * and rediscover all identify the center by its IP address.
     */
    VirtualCenterBase addVirtualCenter(InetAddress ipAddress, String virtualCenterName, String virtualCenterDesc,
            boolean snmpTrapCollection) throws RemoteException;
    
    VirtualCenterBase removeVirtualCenter(InetAddress ipAddress) throws RemoteException;
    
    void updateVirtualCenter(InetAddress ipAddress, String virtualCenterName, String virtualCenterDesc,
            boolean snmpTrapCollection) throws RemoteException;

    void manageVirtualCenter(InetAddress ipAddress) throws RemoteException;
    
    void unManageVirtualCenter(InetAddress ipAddress)throws  RemoteException;
    
    VirtualCenterBase[] getVirtualCenters() throws RemoteException;
    
    /**
     * This overload supplies fresh credentials for the rediscovery; the overload below takes only
     * the address. Both report the outcome as a boolean.
     */
    boolean rediscoverVirtualCenter(InetAddress mgrIpAddress, String userName, String password) throws RemoteException;
    
    boolean rediscoverVirtualCenter(InetAddress mgrIpAddress) throws RemoteException;

}
