package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * SessionRif contains all of the methods available when session is started.  It logs you onto a fabric, load properties and saves properties.  It also registers listener to fabric.  
 */
public interface SessionRif extends Remote
{
    /**
     * A field in an interface is always public, static and final, so the modifiers here change
     * nothing. Because 30000 is a constant expression, the Java compiler copies the value into
     * every class that reads TIMEOUT. A change therefore reaches only the classes recompiled
     * against it. A client and a server built separately can then disagree on the value, and RMI
     * does not carry constants across, since each side reads its own class file. The interface
     * does not state the unit. It is shared by every implementation and every stub, so it cannot
     * differ between sessions.
     */
    public static final int TIMEOUT = 30000;

    /**
     * Client registers the event listener and an event filter.  
     * 
     * @param el is the event consumer 
     * @param filt is event filter
     * @throws RemoteException 
     */
    public void connect(EventConsumerRif el, ChannelFilterIf filt) throws RemoteException;

    /**
     * Same as the method above except does not contain a event filter. 
     * 
     * @param el is the event consumer
     * @throws RemoteException 
     */
    public void connect(EventConsumerRif el) throws RemoteException;

    /**
     * Unregisters the event listener
     * 
     * @param el is the event consumer
     * @throws RemoteException 
     */
    public void disconnect(EventConsumerRif el) throws RemoteException;

    /**
     * Gets the SNMP Local address
     * 
     * @return an {@link InetAddress}
     * @throws RemoteException 
     */
    public InetAddress getSnmpLocalAddress() throws RemoteException;

    /**
     * Checks whether SNMP trap receiving functionality is enabled
     * 
     * @return <code>true</code> if trap receiving functionality
 *         is turned on, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isTrapEnabled() throws RemoteException;

    /**
     * Obtains the local address describing trap receiving port.
     * 
     * @return an {@link InetAddress} describing trap receiving port,
 *         or <code>null</code> if trap receiving functionality
 *         is not turned on.
     * @throws RemoteException 
     */
    public InetAddress getTrapAddress() throws RemoteException;

    /**
     * Gets the trap port on which the web client is listening on.
     * 
     * @return the the trap port
     * @throws RemoteException 
     */
    public int getTrapPort() throws RemoteException;

    /**
     * Suspends session for a client.
     * 
     * @throws RemoteException 
     */
    public void logoff() throws RemoteException;

    /**
     * Delete all the Managed Fabrics for this Session (user or the session Id);.
     * @throws RemoteException 
     * 
     */
    public void cleanFabricsForSession() throws RemoteException;

    /**
     * Returns an array of properties for current session.
     * 
     * @return an array of properties for current session.
     * @throws RemoteException 
     */
    public String[] listProperties() throws RemoteException;

    /**
     * Rename the properties file.
     * 
     * @param oldName
     * @param newName
     * @return The result:<br>
     *         0 : if the new file is not allowed.<br>
     *         1 : if the new file is OK. <br>
     *         -1 : if problems occur renaming with the new name<br> 
     *         -2 : if problems occur with removing the old file<br>
     * @throws RemoteException 
     */
    public int renameProperties(String oldName, String newName) throws RemoteException;

    /**
     * Remove properties with the parameter name.
     * 
     * @param name is the name of the properties
     * @throws RemoteException 
     */
    public void removeProperties(String name) throws RemoteException;

    /**
     * Returns a saved property with matching name.
     * 
     * @param name is the name of the property that we are trying to obtain
     * @return {@link Properties}
     * @throws RemoteException 
     */
    public Properties loadUserProperties(String name, boolean shared, boolean previousVersion) throws RemoteException;

    /**
     * Saves caller specified property.. 
     * 
     * @param name of the properties
     * @param properties for the specified properties 
     * @param comment for the specified properties
     * @param shared boolean value
     * @param ifSharedRemoveNonShared
     * @throws RemoteException 
     */
    public void storeUserProperties(String name, Properties properties, String comment, boolean shared, boolean ifSharedRemoveNonShared) throws RemoteException;

    /**
     * Loads properties specified in the parameter.
     * 
     * @param in is the name of input file
     * @return {@link Properties}
     * @throws RemoteException 
     */
    public Properties loadPropertiesFromConf(String in) throws RemoteException;

    /**
     * Gets the server log levels
     * 
     * @return an array of properties
     * @throws RemoteException 
     */
    public Properties getServerLogLevels() throws RemoteException;

    /**
     * Sets the server log levels
     * @param props 
     * @throws RemoteException 
     */
    public void setServerLogLevels(Properties props) throws RemoteException;
    
    /**
     * Does a check to see if PM is installed or not
     * 
     * @return <code>true</code> if PM is installed, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isPMInstalled() throws RemoteException;

    /**
     * Does a check to see if PM daemon is running
     * 
     * @return <code>true</code> if PM daemon is running, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isPMRunning() throws RemoteException;

    /**
     * Starts PM daemon
     * @throws RemoteException 
     */
    public void startPM() throws RemoteException;

    /**
     * Stops PM daemon
     * @throws RemoteException 
     */
    public void stopPM() throws RemoteException;

    /**
     * Restarts PM daemon
     * @throws RemoteException 
     */
    public void restartPM() throws RemoteException;

    /**
     * Gets the port on which the web client is running
     * 
     * @return Server port number
     * @throws RemoteException 
     */
    public int getWebClientPort() throws RemoteException;

    /**
     * Performs tech support on the current manager.
     * 
     * @throws RemoteException 
     */
    public String techSupport() throws RemoteException;

    /**
     * Opens Fabric with {@link SnmpUserOpt}.
     * 
     * @param ip
     * @param user <code>SnmpUserOpt</code> representing SNMPv3 credentials
     * @param read read-only community string
     * @param write read/write community string
     * @return <code>true</code> if the fabric was opened, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean openFabric(String ip, SnmpUserOpt user, String read, String write) throws RemoteException;

    /**
     * Opens a fabric with {@link SnmpUser}.
     * 
     * @param seedIp is the seed switch of the fabric.
     * @param user <code>SnmpUser</code> representing SNMPv3 credentials
     * @param readCommunity read-only community string
     * @param writeCommunity read/write community string
     * @return {@link FabricPK} the fabric PK of the new opened fabric
     * @throws RemoteException 
     */
   public FabricPK openFabric(SnmpUser user, String seedIp, String readCommunity, String writeCommunity) throws RemoteException;
    
   /**
    * Opens a fabric with {@link SnmpUserOpt}.
    * @param user <code>SnmpUserOpt</code> representing SNMPv3 credentials
    * @param seedIp is the seed switch of the fabric.
    * @param readCommunity read-only community string
    * @param writeCommunity read/write community string
    * @return {@link FabricPK} fabric PK of the new opened fabric
    * @throws RemoteException 
    */
   public FabricPK openFabric(SnmpUserOpt user, String seedIp, String readCommunity, String writeCommunity) throws RemoteException;
    
   /**
    * Returns SnmpUserOpt
    * @param fabPk
    * @return {@link SnmpUserOpt}
    * @throws RemoteException 
    */
   public SnmpUserOpt getSnmpUserOpt(FabricPK fabPk) throws RemoteException;
   
   /**
    * Returns all the FabricPKs (Opened Fabrics)
    * @return an arry of {@link FabricPK}
    * @throws RemoteException 
    */
   public FabricPK[] getFabricPKs() throws RemoteException;

   /**
    * Returns a boolean value if server allows multiple sessions. 
    * 
    * @throws RemoteException 
    */
    public boolean isMultiplSessions() throws RemoteException;

   /**
    * Gets the Fabric specified by the {@link FabricPK}.
    * 
    * @param fabPK is the fabric PK
    * @return a {@link FabricBase}
    * @throws RemoteException 
    */
    public FabricBase getFabric(FabricPK fabPK, SnmpUserOpt userCred) throws RemoteException;

   /**
    * Sets SnmpUserOpt object for the fabric specified by the PK
    * @param pk {@link FabricPK}
    * @param snmpUserOpt <code>SnmpUserOpt</code> the object to be set
    * @throws RemoteException 
    */
    public void setSnmpUserOpt(FabricPK pk, SnmpUserOpt snmpUserOpt) throws RemoteException;

   /**
    * Closes the specified fabric.
    * 
    * @param fpk is the fabric PK
    * @throws RemoteException 
    */
    void removeFabric(FabricPK fpk) throws RemoteException;

    /**
     * Does a check if the user is Admin
     * 
     * @return <code>true</code> if user is admin, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isAdmin() throws RemoteException;
    
    /**
     * Does a check to see if user is SysAdmin
     * 
     * @return <code>true</code> if user is sysadmin, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isSAAdmin() throws RemoteException;
    
    /**
     * Creates user with password, role and description
     * @param user is the user name
     * @param password for the user
     * @param role of the user
     * @param description of the user
     * @throws RemoteException 
     */
    public void createUser(String user, String password, String role, String description) throws RemoteException;
    
    /**
     * Deletes user with a specified name and role (needs to be a sys admin to call this method)
     * @param user name required
     * @param role name required
     * @throws RemoteException 
     */
    public void deleteUser(String user, String role) throws RemoteException;
    
    /**
     * Updates user in the UserManagement Db and also updates the users for FMSERVER USERS table
     * @param user name required
     * @param password is optional, does not have to be set
     * @throws RemoteException 
     */
    public boolean updateUser(String user, String password) throws RemoteException;
    
    /**
     * Gets all the fabrics from the role passed into the method
     * @param role parameter
     * @return ArrayList
     * @throws RemoteException 
     */
    public ArrayList <FabricPK> getFabricsFromRole(String role) throws RemoteException;
    
    /**
     * Gets all the roles for UserManagement client
     * @throws RemoteException 
     */
    public ArrayList<String> getAllRoles() throws RemoteException;
    
    /**
     * Gets all the users and their properties for UserManagement client
     * @return ArrayList of Strings
     * @throws RemoteException 
     */
    public ArrayList getAllUsers() throws RemoteException;
    
    /**
     * Gets the single sign on token for the user
     * 
     * @return an SSO token string of this user
     * @throws RemoteException 
     */
    public String getSSOToken(String user) throws RemoteException;

    /**
     * Gets the single sign on token for the user
     * 
     * @return an SSO token string of this user
     * @throws RemoteException 
     */
    public String getSSOToken() throws RemoteException;

    /**
     * Gets all the SnmpCommunities
     * 
     * @throws RemoteException 
     */
    public SnmpCommunity[] getSnmpCommunities() throws RemoteException;

    /**
     * Gets the read community string that is used to manage the switch
     * Only user community is returned in this case. user community is required to access SNMP.
     * 
     * @param inetAddr representing the IP address of the switch to search community string
     * @return String the read community string <br>
     *         null - if no read community string is configured for the given IP Address
     * @throws RemoteException 
     */
    public String getRead(InetAddress inetAddr) throws RemoteException;

    /**
     * Gets the Write community string that is used to manage the switch
     * Only user community is returned in this case. user community is required to access SNMP.
     * 
     * @param inetAddr representing the IP address of the switch to search community string
     * @return String the Write community string <br>
     *         null - if no write community string is configured for the given IP address
     * @throws RemoteException 
     */
    public String getWrite(InetAddress inetAddr) throws RemoteException;

    /**
     * Returns the user associated with this session.
     * 
     * @return the user associated with this session
     * @throws RemoteException 
     */
    public FMUser getUser() throws RemoteException;
    
    /**
     * Obtains details of the current session.
     * 
     * @return a {@link SessionDetails} contains details of the current session.
     * @throws RemoteException 
     */
    public SessionDetails getDetails() throws RemoteException;

    /**
     * Tests whether a fabric is manageable, which is true only if a
     * export license is installed and fabric vsan count does not exceed with maximum number of vsan provided by licenses.
     *
     * @param fpk is the fabric PK
     * @return <code>true</code> if fabric is manageable, <code>false</code> otherwise
     * @throws RemoteException 
     *
     */
    public boolean isManageable(FabricPK fpk) throws RemoteException;

    /**
     * Obtains client identifier for this session.
     * 
     * @return a client identifier for this session
     * @throws RemoteException 
     */
    public String getClient() throws RemoteException;

    /**
     * Obtains the VSANs containing manageable logical switches in
     * the fabric identified by <code>fpk</code>.  What comprises a
     * <I>manageable</I> switch depends on the characteristics of
     * this session and may change dynamically during session
     * lifetime - such as the installation of a new shared license.
     * <P>
     * @param fpk is the fabric PK
     * @return FCore does not know how many VSANs one or more
     * virtualized switches comprise.  When there are one or more
     * virtualized switches that are manageable, the result will
     * contain a single element which is the wildcard VSANID
     * (<CODE>NULL_VSANID</CODE>).  Otherwise, one element for each
     * VSAN containing at least one manageable logical switch is
     * returned.
     * @throws RemoteException 
     */
    public short[] getVsanScope(FabricPK fpk) throws RemoteException;
    
    /**
     * Remove all the fabrics in the manageable list.
     * @throws RemoteException 
     */
    public void removeAllManagableFabric() throws RemoteException;

    /**
     * Gets all FabricPKs that are manageable in the managed list. 
     * If multiple sessions is turned off does not perform any filter of fabrics in its manageable list, return all FabricPKs that are in the manageable list. 
     * If multiple sessions is ON, removes any fabric that does not have any vsan scope. 
     * @return an array of {@link FabricPK}
     * @throws RemoteException 
     */
    public FabricPK[] getManageableFabrics() throws RemoteException;

    /**
     * Does a check to see if the session is local or remote
     * @return <code>true</code> if the session is local, <code>false</code> otherwise
     * @throws RemoteException 
     */
    public boolean isLocal() throws RemoteException;

    /**
     * Returns the websession ID associated with the session
     * @return a websession ID associated with a session
     * @throws RemoteException 
     */
    public String getLoginSessionId() throws RemoteException;

    
    /**
     * Get this session's event listener.
     * 
     * @return this session's event listener
     * @throws RemoteException 
     */
    public EventConsumerRif getEventListener() throws RemoteException;
    
    /**
     * Get this session's event filter.
     * 
     * @return this session's event filter
     * @throws RemoteException 
     */
    public ChannelFilterIf getEventFilter() throws RemoteException;


    /**
     * Gets the last time client accessed the server  
     * @return either zero or a time in ms since epoch
     */
    public long getLastAccessTime();
    
    /**
     * This should be called at the beginning of each remote call
     * To update the last time the client accessed the server remotely
     */
    public void updateAccessTime()  throws RemoteException;
    
    /**
     * Returns the server property based on the property name
     * @param name the name of the property
     * @return the value of the property
     * @throws RemoteException 
     */
    public String getServerProperty(String name) throws RemoteException;
    
    /**
     * Updates the name and value pair of the properties file
     * @param name
     * @param value
     * @throws Exception
     */
    public void updateServerProperty(String name, String value) throws Exception;
    
    
    /**
     * Returns a list containing port and the security value of the web server
     * @return a list containing the port and security(true or false)
     * @throws RemoteException 
     */
    public ArrayList<String> getWebServerConfig() throws RemoteException;
    
    /**
     * @return string representation of this class
     */
    @Override
    public String toString();
    
    /**
     * retrieves a list of log events for the given fabric.
     * @param fPK is the PK of the fabric to query for log entries
     * @return a list of LogEvents for the given fabric
     */
    public List<LogEvent> getLogEvents(FabricPK fPK) throws RemoteException;

    /**
     * Associate client address with this user session
     * 
     * @param addr client's host name
     * @throws RemoteException 
     */

    public void setClientHost(String addr) throws RemoteException ;
    
    /**
     * Validate the user account on the switch
     * 
     * @param seedIp is the seed switch of the fabric.
     * @param user <code>SnmpUser</code> representing SNMPv3 credentials
     * @throws RemoteException 
     */
    public void validateSeedSwitch(InetAddress seedIp, SnmpUser user) throws RemoteException;
    
    /**
     * Validate the user account on the switch
     * @param seedIp is the seed switch of the fabric.
     * @param userOpt is the SnmpUserOpt to be validated
     * @throws RemoteException 
     */
    public void validateSeedSwitch(InetAddress seedIp, SnmpUserOpt userOpt) throws RemoteException;
  
    /**
     * This method gets a {@link PerspectiveViewMeta} object for the given 
     * view name.
     * @param viewName name of the view
     * @param viewType type of the view (board, module, etc).
     * @return <code>PerspectiveViewMeta</code> object or <code>null</code>
     *         if it doesn't exist.
     * @throws RemoteException 
     */
    public PerspectiveViewMeta getPerspectiveView(String viewName, int viewType) throws RemoteException;

    /**
     * This method gets a list of view names
     * @return a vector of view names
     * @throws RemoteException 
     */
    public Vector<String> getPerspectiveViewList() throws RemoteException;
    
    /**
     * Get all the members on a collection 
     * 
     * @param fabricPK is the fabric PK of the specified collection
     * @return a list of {@link PKIf}
     * @throws RemoteException 
     */
    public List<PKIf> getAllGroupMembers(FabricPK fabricPK) throws RemoteException;

    /**
     * Adds a FabricPK to the list of FabricPKs managed for the session
     * and sets the VsanScope.
     * 
     * @param fpk representing fabric to manage
     * @param vsanScope array of VSAN ids in ther fabric vth should be managed. <br>
     *   Passing in null means that all VSANs in the fabric should be managed.
     * @throws RemoteException 
     */
    public void addManageableFabric(FabricPK fpk, short[] vsanScope) throws RemoteException;
    
    /**
     * Removes a FabricPK from the list of FabricPKs managable for the session
     * If there are no manageable Fabrics left for the session, the created fabrics are also deleted 
     * since the session is no longer able to manage them
     * @param fpk representing fabric to remove
     * @throws RemoteException 
     */
    public void removeManagableFabric(FabricPK fpk) throws RemoteException;
    
    /**
     * Check if discover NPV nodes is supported or not
     * 
     * @return {@code true} if brcd NPV discovery is supported
     */
    public boolean supportBrcdNpvDiscovery();
    
    /**
     * Find a cisco lan with the associated cdp seed ip.
     * 
     * @param seedIp is the IP of the Cisco LAN.
     * @return a cisco lan  with associated cdp seed ip
     */
    public LanPK findLanBySeedIp(InetAddress seedIp) throws RemoteException;
    
    /**
     * Gets a map of LAN switch PKs by SAN FabricPK
     * @param pk
     * @return a map of LAN switch  PKs by SAN Fabric PK
     * @throws RemoteException 
     */
    public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK pk) throws RemoteException;
    
    /**
     * @return a second map of LAN Switches PKs by SAN FabricPKs
     * @throws RemoteException 
     */
    public Map<PKIf, PKIf> getAllCoexistSwPKs() throws RemoteException;

    
    /**
    @param swWwks is a list of switch WWN keys
    @return a map of a set of fabric PKs for each switch
    */
    Map<WwnKey, Set<FabricPK>> getFabricPKsBySwitchPKs(List<WwnKey> swWwks)
            throws RemoteException;
    
    /**
     * Return an array of CdpSeedBase objects  that contains the cdp seed information
     * @param lanPK the LAN PK
     * @return an array {@link CdpSeedBase} that contains the CDP seed information
     * @throws RemoteException
     */
    public CdpSeedBase[] getLanCdpSeeds(LanPK lanPK) throws RemoteException;
    
    /**
     * Return an array of CdpSeedBase objects that contains the web logic client db id and 
     * poller cdpseed Id   
     * @return an array {@link CdpSeedBase} of cdp seeds
     * @throws RemoteException
     */
    public CdpSeedBase[] getAllCdpSeeds() throws RemoteException;
    
    /**
     * Return true if the poller cdpseed's is managed or otherwise
     * @param key {@link TaskKey}
     * @throws RemoteException
     */
    public boolean isCdpSeedManaged( TaskKey key) throws RemoteException;
    
    /**
     * Return all the Lan Pk
     * @return an array of Lan PK
     * @throws RemoteException 
     */
      public LanPK[] getAllLanPKs() throws RemoteException;
      
    /**
     * Return the Lan name
     * @param lanPK
     * @return lan name
     */
      public String getLanName(LanPK lanPK)throws RemoteException;
      
    /**
     * Return the IP
     * @param lanPK
     * @return ip address
     */
      public String getLanServerIp(LanPK lanPK)throws RemoteException;
      
      /**
       * Return true or false that indicates if Lan is managed or not
       * @param lanPK
       * @return true if the Lan is managed, otherwise return false.
       */
      public boolean isLanManaged(LanPK lanPK)throws RemoteException;
      
     /**
      * Returns if user lock out is enabled or not
      * @return true if user lock out is enabled, otherwise return false
     */
     public boolean isUserLockoutEnabled();
     
    /**
     * Return the SessionDetails of all the sessions
     * @return an array of {@link SessionDetails}
     * @throws RemoteException 
     */
    public SessionDetails[] getSessions() throws RemoteException;
    
    /**
     * Verify the parms in the Application configuration window
     * @param ipAddress 
     * @param ipMask
     * @param gateway
     * @param dns
     * @param mtu
     * @param port
     * @param isDns
     * @throws RemoteException 
     */
    public String verifyAddress(String ipAddress, String ipMask, String gateway,String dns, int mtu, int port, boolean isDns) throws RemoteException;
 
    /**
     * Get the vCenter IP
     * @param vCenterPk
     * @return vCenterIP address
     * @throws RemoteException 
     */
    public String getVCenterServerIp(VcenterPK vCenterPk) throws RemoteException;
}
