package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Report generation and configuration backup and restore for the web client. Every method here
 * except backUpEtherSwitchGroup declares RemoteException, so each call is a remote round trip that
 * can fail in transport as well as in the operation itself. The raw ArrayList results carry no
 * element type, so callers must know what the implementation puts in them. The methods that take
 * user, password and protocol pass them with each call rather than storing them in the session.
 */
public interface WebAnalysisRif extends PollableAnalysisRif {
    
    /**
     * Compile-time constant, copied into every class that reads it, so a changed value needs
     * callers rebuilt. Note the hyphen here against the underscore in STORAGE_HOST. The two values
     * are not mirror images of each other, so neither can be built from the other by swapping the
     * words.
     */
    public static final String HOST_STORAGE = "Host-Storage";
    /**
     * Uses an underscore separator, unlike HOST_STORAGE's hyphen. Any code that compares against
     * these strings must use the constants themselves rather than retyped literals.
     */
    public static final String STORAGE_HOST = "Storage_Host";
    
    /**
     * Generate a report
     * @param fabricId
     * @param millisecondTimeSpan
     * @param params
     * @param scheduleId
     * @param venmInstance
     * @param webInstance
     * @throws RemoteException
     */
    public ArrayList getReportsynchronously(int fabricId, String millisecondTimeSpan, Object[] params, 
            int scheduleId, long venmInstance, long webInstance) throws RemoteException;

    
    /**
     * Add new schedule to the schedule list
     * @param fabricId
     * @param millisecondTimeSpan
     * @param params
     * @param scheduleId
     * @param venmInstance
     * @param webInstance
     * @param numdays
     * @throws RemoteException
     */
    public int startASyncReportWithNewInstance(int fabricId, String millisecondTimeSpan, Object[] params, 
            int scheduleId, String venmInstance, long webInstance, long numdays) throws RemoteException;
    
    /**
     * Stop the report that is currently running
     * @param reportId
     * @param forcetoStop
     * @throws RemoteException
     */
    public void stopAsyncReport(int reportId, boolean forcetoStop) throws RemoteException;
    
    /**
     * Removes the cached object from the cache id passed in
     * @param cacheId
     * @param viewType
     * @throws RemoteException
     */
    public void cleanUpExistingReport(int cacheId, int viewType) throws RemoteException;
    
    /**
     * Gets all the config files for the given switch
     * @param switchid
     * @throws RemoteException
     */
    public String[] getConfigFiles(int switchid)throws RemoteException;
    
    /**
     * Returns the location of the config files for the specified switch
     * @param switchId
     * @throws RemoteException 
     */
    public String getConfigFilesLocation(int switchId) throws RemoteException;
    
    /**
     * Gets the zone information based on the specified switch or last writer (compared to active and saved)
     * @param switchId
     * @param vsanId
     * @param type
     * @throws RemoteException
     */
    @SuppressWarnings("rawtypes")
	public ArrayList getZoneInformation(int switchId, String vsanId, Boolean[] type) throws RemoteException;
    
    /**
     * Copy the configuration from one switch to another
     * @param switchId
     * @param configType
     * @param port
     * @param user
     * @param password
     * @param protocol
     * @param serverName
     * @param fileName
     * @param actionType
     * @throws RemoteException
     */
    @SuppressWarnings("rawtypes")
	public ArrayList restoreConfigToSwitch(int switchId, String configType, int port, String user, 
            String password, String protocol, String serverName, String fileName, boolean actionType) throws RemoteException;
    
    /**
     * Perform a configuration backup on all switches specified by the fabric id
     * @param fabricId
     * @param timeout
     * @param port
     * @param user
     * @param password
     * @param protocol
     * @param isBackup
     * @throws RemoteException
     */
    public String[] backUpFabric(int fabricId, int timeout, int port, String user, 
            String password, String protocol, boolean isBackup) throws RemoteException;
    
    /**
     * Perform a configuration backup on a Ethernet Switch Group specified by the group id
     * @param groupId
     * @param timeout
     * @param port
     * @param user
     * @param password
     * @param protocol
     * @throws Exception
     */
    public String[] backUpEtherSwitchGroup(long groupId, int timeout, int port, String user, 
            String password, String protocol) throws Exception;
    
    /**
     * Perform a configuration backup on sepcified Ethernet switch
     * @param EthSwitchName
     * @param timeout
     * @param port
     * @param user
     * @param password
     * @param protocol
     * @param isBackup
     * @throws RemoteException
     */
    public String backUpLanSwitch(String EthSwitchName,  int timeout, int port, String user, 
            String password, String protocol, boolean isBackup) throws RemoteException;
    
    /**
     * Perform a configuration backup on sepcified SAN switch
     * @param sanSwitchName
     * @param timeout
     * @param port
     * @param user
     * @param password
     * @param protocol
     * @param isBackup
     * @throws RemoteException
     */
    public String backUpSanSwitch(String sanSwitchName, int timeout, int port, String user, 
            String password, String protocol, boolean isBackup) throws RemoteException;
    
    /**
     * Clear the hosts from the known host list in the remote server
     * @param url
     * @throws RemoteException
     */
    public boolean clearSSHHosts(String url) throws RemoteException;
}
