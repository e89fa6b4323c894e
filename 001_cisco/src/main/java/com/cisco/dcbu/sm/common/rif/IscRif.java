/*
 * Declares the Java RMI remote contract for opening, closing and configuring fabrics, managing
 * SNMP communities, local and remote users, roles and single-sign-on tokens, and reading or
 * storing server properties. The FabricPK returned by openFabric or listed by getFabrics is the
 * key that the other fabric calls take. Roles are tied to fabrics through addFabricToRole and
 * addFabricsToRole, which take numeric fabric ids instead of FabricPK. Because this is an RMI
 * interface, calls that declare RemoteException can fail on the transport as well as in the
 * server.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.SnmpCommunityBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

public interface IscRif extends Remote {

    FabricPK[] getFabrics() throws RemoteException;
    
    /**
     * Opens the fabric.  If the fabric has been opened before, it will be refreshed and returned updated; else it will be queued for discovery.
     */
    FabricPK openFabric(String seedIpAddress, String community, String version, int timeout, int retries, String contextName, String displayName, String userName, String password, String protocol) throws RemoteException;

    /**
     * This overload takes an SNMPv3-style engId and drops community, version, timeout and retries.
     * Its string parameters also come in a different order from the ten-argument overload:
     * protocol comes before displayName, and displayName before contextName. Adjacent String
     * arguments swapped by mistake still compile.
     */
    FabricPK openFabric(String seedIpAddress, String userName, String password, String protocol, String displayName,String contextName,String engId) throws RemoteException;

    String getServerStartTime() throws RemoteException;

    /**
     * Renames the fabric identified by the key; the key itself is unchanged.
     */
    void setFabricName(FabricPK fabricPk, String fabricName) throws RemoteException;

    void closeFabric(FabricPK fabricPk) throws RemoteException;

    /**
     * Changes the persistence of the fabric.
     */
    void setPersistent(FabricPK fabricPk, boolean persistFlag) throws RemoteException;

    boolean isFabricOpened(FabricPK fabricPk) throws RemoteException;

    boolean isLicensed(FabricPK fabricPk) throws RemoteException;

    /**
     * Returns the license state as a raw int, whereas isLicensed reduces it to a boolean.
     */
    int getLicensedState(FabricPK fabricPk) throws RemoteException;

    /**
     * Looks up an alias by switch or port WWN alone, with no fabric key.
     */
    String getAlias(Wwn wwn) throws RemoteException;

    // SnmpCommunity
    SnmpCommunityBase createSnmpCommunity(SnmpCommunityBase snmpCommunity) throws RemoteException;

    SnmpCommunityBase updateSnmpCommunity(SnmpCommunityBase snmpCommunity) throws RemoteException;

    void deleteSnmpCommunity(SnmpCommunityBase snmpCommunity) throws RemoteException;

    /**
     * Deletes records of specified age (as absolute time distance from now in milliseconds) from the device inventory.
     */
    void purgeFabric(FabricPK fabricPk, long timeAgo) throws RemoteException;

    boolean checkDB() throws RemoteException;

    /**
     * Deletes enclosures, vm controllers and disks which are marked down from the device inventory.
     */
    void purgeDownElements(FabricPK fabricPk) throws RemoteException;


    /**
     * The three-string overload takes a second password argument. The four-string overload below
     * adds domain and email for remote users, and overload resolution picks between them by
     * argument count alone.
     */
    void createUser(String username, String password, String password2) throws RemoteException;

    // Remote users
    void createUser(String userName, String password, String domain, String email) throws RemoteException;

    /**
     * Deletion takes the user's password as well as the name. deleteRemoteUser identifies a remote
     * user by domain instead of by user name.
     */
    boolean deleteUser(String username, String password) throws RemoteException;

    // Remote users
    boolean deleteRemoteUser(String password, String domain) throws RemoteException;

    boolean updateUser(String username, String password) throws RemoteException;

    ArrayList getAllUsers() throws RemoteException;

    void resetFailedAttempts(String userName) throws RemoteException;

    boolean isUserLockoutEnabled();

    boolean isUserLockedOut(String userName);

    FMUserBase verifySSoToken(String ssoToken) throws RemoteException;

    /**
     * The timeStamp is a long passed in by the caller, so the token depends on the client-supplied
     * time value as well as the credentials.
     */
    String getWsToken(String username, String password, long timeStamp) throws RemoteException;

    String getSSoToken(String userName) throws RemoteException;

    /**
     * The caller chooses the token lifetime in minutes; the single-argument overload takes no
     * expiry.
     */
    String getSSoToken(String userName, int expiryInMinutes) throws RemoteException;


    /**
     * On a match it returns the user model; the return type gives no sign of how a failed login is
     * reported.
     */
    FMUserBase authenticate(String username, String password) throws RemoteException;

    void logoff(String ssoToken) throws RemoteException;

    FMUserBase findUserFromDB(String userName) throws RemoteException;

    // Remote users
    FMUserBase findUserFromDB(String userName, String domain) throws RemoteException;

    // Function to fetch fabrics assigned to a Role
    ArrayList<FabricPK> getFabricsFromRole(String roleName) throws RemoteException;
    boolean deleteRole(String roleName) throws RemoteException;
    ArrayList<PropertyWrapper> readServerProperties() throws RemoteException;
    /**
     * Takes a raw ArrayList, so the compiler does not check the element type. readServerProperties
     * returns the same kind of list typed as PropertyWrapper entries.
     */
    void storeServerProperties(ArrayList configList) throws RemoteException;
    boolean addFabricToRole(String roleName,long fabricId) throws RemoteException;
    /**
     * Fabric ids are boxed Long values here, while addFabricToRole takes a primitive long.
     */
    boolean addFabricsToRole(String roleName,ArrayList<Long> fabricList) throws RemoteException;
    boolean addRole(String roleName) throws RemoteException;
    boolean updateRoleForUser(String roleName,String userId) throws RemoteException;
    ArrayList<String> getAllRoles() throws RemoteException;
    
    String getWsAddress() throws RemoteException;

    /**
     * Takes no arguments and returns nothing, so a caller can learn of failure only through the
     * exception.
     */
    void buildIndex() throws RemoteException;
    
    /**
     * it should validate email settings
     * @throws RemoteException
     */
    public void validateEmailSettings() throws RemoteException, Exception;
    
    /**
     * Get authentication setting
     * @return the authentication mode
     * @throws Exception
     */
    String getAuthMode() throws Exception;
    
    // NMS(SM facade) Interaction
    void manageFabric(FabricPK fabricPk) throws RemoteException;

    void unmanageFabric(FabricPK fabricPk) throws RemoteException;

    boolean isManaged(FabricPK fabricPk)    throws RemoteException;

    boolean isPersistent(FabricPK fabricPk)    throws RemoteException;
    
    /**
     * Propagates a changed model object for one fabric; ModelFacadeRif declares the same call for
     * its side.
     */
    void propertyChanged(FabricPK fabricPk, ChangedModelObject pco)    throws RemoteException;
    
    /**
     * The order here is userName, protocol, password, unlike openFabric, where password comes
     * before protocol. The fabric key comes last rather than first.
     */
    void setFabricCredentials(String userName, String protocol, String password, int timeout, int retries, String privKey, FabricPK fabricPk) throws RemoteException;
    
    // NNM(SM facade) Interaction
    void setFabricCredentials(String userName, String password, String privKey, FabricPK fabricPk) throws RemoteException;
    
    String getSeedIpFromPK(FabricPK PK) throws RemoteException;  
    
    /**
     * Passes the credentials as one SnmpUserOpt object instead of separate strings, unlike the two
     * setFabricCredentials overloads.
     */
    void updateFabricCredetials(FabricPK fabricPK, SnmpUserOpt snmpUser) throws RemoteException;
}
