package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Client Remote interface for WebServiceBean
 */
public interface WebServiceRif extends Remote
{    
    /**
     * Compile-time constant, copied into every class that reads it. Client and server must be
     * built against the same value or they look for different names. The value is slash separated,
     * not dotted like a Java package name. Note the contract on most lookups below: they return
     * null when the server port is not open, so callers must check for null before indexing a
     * returned array. getEnclosureByPortWwn does not document that case.
     */
    public static final String REG_PATH = "com/cisco/dcbu/WebService";
    
    /**
     * Finds all the FMS server's switches
     * @return an array of {@link SwitchBase}<br>
     * null if server port is not open 
     * @throws RemoteException if something went wrong during execution
     */
    public SwitchBase[] findAllSwitches() throws RemoteException;
    
    /**
     * Finds all the FMS server's enclosures
     * @return an array of {@link EnclosureBase}<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public EnclosureBase[] findAllEnclosures() throws RemoteException;
    
    /**
     * Retrieves the fabric associated with the specified
     * {@link FabricPK}
     * @param fabricPK the FabricPK to search by
     * @return the {@link FabricBase} associated with the FabricPK<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public FabricBase getFabric(FabricPK fabricPK) throws RemoteException;
    
    /**
     * Retrieves all the fabrics in the server
     * @return an array of {@link FabricBase}s<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public FabricBase[] getFabrics() throws RemoteException;
    
    /**
     * Retrieves all the vsans in the server.
     * @return an array of {@link VsanBase}s<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public VsanBase[] getVsans() throws RemoteException;
    
    /**
     * Retrieves all {@link VsanBase}s by {@link FabricPK}.
     * @param fabricPK the <code>FabricPK</code> to search by
     * @return an array of {@link VsanBase}s<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public VsanBase[] getVsans(FabricPK fabricPK) throws RemoteException;

    /**
     * Retrieves an {@link EnclosureBase} by Enclosure name.
     * @param name the Enclosure name to be searched by
     * @return a {@link EnclosureBase}<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public EnclosureBase getEnclosureByName(String name) throws RemoteException;

    /**
     * Retrieves an Enclosure by a child Port Wwn
     * @param portWwn a {@link Wwn} of a child port
     * @return an {@link EnclosureBase}
     * @throws RemoteException if something went wrong during execution
     */
    public EnclosureBase getEnclosureByPortWwn(Wwn portWwn) throws RemoteException;
    
    /**
     * Retrieves all enclosures from the server
     * @return an array of {@link EnclosureBase}s<br>
     * null if server port is not open
     * @throws RemoteException if something went wrong during execution
     */
    public EnclosureBase[] getEnclosures() throws RemoteException;

    /**
     * Add the seed switch into database.
     * 
     * @param ip
     * @param port
     * @param userName
     * @param password
     * @throws RemoteException 
     */
    
    public boolean addSource(String ip, int port, String userName, String password) throws RemoteException;
    
    /**
     * Add the seed switch into database
     * 
     * @param ip
     * @param community
     * @throws RemoteException 
     */
    public boolean addSource(String ip, String community) throws RemoteException;
    
    /**
     * Add the seed switch into database
     * 
     * @param ip
     * @param port
     * @param userName
     * @param authPrivLevel
     * @param autAlgo
     * @param authPassword
     * @throws java.rmi.RemoteException
     */
    public boolean addSource(String ip, int port, String  userName, int authPrivLevel, String autAlgo, String  authPassword) throws RemoteException;
    
    /**
     * Returns the syslog URL (Snmp)
     * 
     * @param ip
     * @param port
     * @param userName
     * @param password
     * @throws RemoteException 
     */
    public String getSyslogAddress(String ip, int port, String userName, String password) throws RemoteException;
    
    /**
     * Returns the syslog (community)
     * 
     * @param ip representing the IP address of the switch to search community string
     * @param community
     * @return String the Syslog (community string) <br>
     *         null - if no Syslog (community) string is configured for the given IP address
     * @throws RemoteException 
     */
    public String getSyslogAddress(String ip, String community) throws RemoteException;
    
    /**
     * Returns the syslog URL (SNMPv3)
     * 
     * @return String the Syslog (url) <br>
     *         null - if no Syslog (url) string is configured for the given IP Address
     * @throws RemoteException 
     */
    public String getSyslogAddress(String ip, int port, String userName, 
            int authPrivLevel,  String authAlgo, String authPassword) throws RemoteException;

 }
