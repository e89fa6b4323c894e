package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.dto.DMMPeerCfg;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Arguments and results cross RMI, so their types must be serializable or remote.
 */
public interface DDMServerRif extends Remote {

	/**
	 * Create an DDM job based on the collection criteria specified.
	 * This method might serve as a factory method to DDMCreation object. 
	 * @param job
	 * @return DDMCreation object associated with the job
	 * @throws RemoteException
	 */
	public DDMCreationRif createJob(DDMJob job) throws RemoteException;
	
    /**
     * post a delay timer to verify whether the job status is THIRD_PARTY_RSP_TIMER. 
     * 
     * @param job DDMJob to verify
     * @throws RemoteException
     */
    public void verifyJob(DDMJob job) throws RemoteException;
    
	/**
	 * state=INITIALIZED
	 * remove all current session files and modify existing job content
	 * 
	 * job camp scheduled time
	 * priority
	 *   
	 */
	public void modifyJob(DDMJob job) throws RemoteException;
	
	/**
	 * state=NOT_STARTED/SUSPENDED
	 * remove all current session files and create a new ddm cmd file for the existing DDMJobCamp
	 */
	public void restartJob(DDMJob job) throws RemoteException;
	
	/**
	 * Change job's schedule time (and priority) in the scheduler
	 * 
	 * @param job DDMJob to reschedule
	 * @param priority DDMJob's new priority
	 * @param when DDMJob's new schedule time
	 * @throws RemoteException
	 */
	public void rescheduleJob(DDMJob job, byte priority, Calendar when) throws RemoteException;
	
    /**
     * Fetch job log from its current online server or migrated offline server based on 
     * job state.
     * 
     * @param job DDMJob which log is to be fetched
     * @return job log if successful or null if error
     * @throws RemoteException
     */
   public String getJobLog(DDMJob job) throws RemoteException;
    
    /**
     * To stop a job immediately, basically equivalent to kill a job. If active session exists,
     * send hardstop to collector for the session. Schedule a delay task for stop timeout.
     * If all session stop reply received before timeout, cancel the timer and update job
     * state to SUSPENDED. Otherwise, update the state to CORRUPTED. Either case perform the three-way migration.
     * 
     * @param job
     */
    public void stopJob(DDMJob job) throws RemoteException;
    
	/**
	 * Cutoff a specified DDMJobCamp
	 * send "cut-off" to its collector
	 * schedule a delay timer for cutoff timeout
	 * update the job state to DDMJobCamp.CUT_OFF
	 * create the next DDMJobCamp with updated job state and schedule it.
	 */
    public void cutOffJob(DDMJob job) throws RemoteException;
    
	/**
	 * Cutover an existing job's next schedule
	 *   - job.healthCheckNext
	 *   - job.ftpCollectorNext
	 *   - or both
	 * update the job's next job camp schedule.
	 */
    public void cutOverJob(DDMJob job) throws RemoteException;
    
	/**
	 * Find all jobs from local db if state lt SUSPEND or remote collector server db if state ge OFFLINE_NORMAL 
	 * @return
	 * @throws RemoteException
	 */
	public DDMJob[] findAllJobs() throws RemoteException;
	
	/**
	 * Find all sessions from database for a specified job id
	 * 
	 * @param job DDMJob to find DDMSession for
	 * @return all DDMSession for a specified DDMJob
	 * @throws RemoteException
	 */
	public DDMSession[] findAllSessionByJobId(DDMJob job) throws RemoteException;
	
	
	/**
	 * Used to get the list of DDM enabled MDS switches:
	 *
	 * <ul>
	 * <li> For the specified FabricPK, retrieve all CCPs from SwitchLinkPortTable with SslotNum of ("3") This is the indication of a Cisco Control Processor
	 * <li> Create a query of AppProtPfmcEntry. Where applicationName = "CCMCCIController".
	 * <li> And securable pk of the query = securable pk of the matched CCP.
	 * <li> Return the matched list of SwitchPK that passed this query
	 * </ul>
	 * 
	 * This method is used for:
	 *	<ul>
	 * 	<li>false + 1 = all ddm feature master/slave switches (+1 indicates beacon)
	 * 	<li>false + null = normal switches (none from above)
	 * 	<li>true + 1 = to get only master switches
	 * 	<li>true + 2 = to get only slave switches
	 *  <li>true + -1 = to get NoDbSlaveSwitch (Active CCP) for all MASTER switches.
	 *	</ul>
	 *	
	 * @param fabricPK	- Fabric which the switched reside
	 * 
	 * @return Instances of DDMSwitch objects
	 */
	public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK fabricPK) throws RemoteException;
	
	/**
	 * This method is used to retrieve a list of all master/slave switches and active CPPs.
	 * 
	 * For MASTER, returns list of DDMSwitch with enabled master beacon set and the activeCpp
	 * field set to the active CCP for that switch (in which the CpeRoleEntry.cmMasterSlaveStatus has
	 * one of the following combination: cpeRole=CCMD_ACTIVE/CCMD_STANDBY and masterSlaveStatus=CCMD_ALL_MASTER) 
	 * For SLAVE, returns list of DDMSwitch with enabled slave beacon with activeCpp field 
	 * not set (null).
	 * 
	 * This method is used for:
	 *  <ul>
	 * 	<li> false + true: MASTER selection by ddm/mds dashboard
	 * 	<li> false + false: SLAVE selection by ddm/mds dashboard
	 *  <li> true + false: MASTER selection by migration procedure. need to present a pop-up message for status of
	 * 	switches and CCPs
	 *	</ul>
	 * 
	 * @param fabricPK
	 * @param master - true for master and false for slave
	 * 
	 * @return Instances of DDMSwitch objects
	 */
	public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK fabricPK, boolean master, byte status) throws RemoteException;	
	
	
	/**
	 * Method is used to find all ports from the target that has an ITN to the host.
	 * 
	 * @param host - HostBase to base the search.
	 * @param byZone - if true, then target ports must be in same zone
	 * @param byAlias - if true, then ports must be in same alias
	 * 
	 * @return
	 */
	public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase host, boolean byZone, boolean byAlias) throws RemoteException;
	
	/**
	 * Method is used to find all target ports that are in the same zone and alias for the host.
	 * 
	 * TODO: If not found the use this method to find the targets.
	 * Must include all targets in *one* zone (no alias is used). If no zone contains all targets the method should return NULL
	 * 
	 * @param host - HostBase to base the search.
	 * 
	 * @return
	 */
	public EnclosureBase[] findAllStoragePortsByHostZone(EnclosureBase host, boolean byZone, boolean byAlias) throws RemoteException;
	
	/**
	 * Method is used to fetch all HostBase objects (Global).  Note:  Ports must be in serviceState==1.
	 * 
	 * @return
	 */
	public EnclosureBase[] findAllHosts() throws RemoteException;
	
	/**
	 * Method is used to fetch all FabricPK objects for a the specified host.
	 * 
	 * @param host
	 * @return
	 * @throws RemoteException
	 */
	public FabricPK[] findAllFabricForEnclosure(EnclosureBase host) throws RemoteException;
	
	/**
	 * Method is used to fetch all FabricPK objects for both enclosures.
	 * 
	 * @param enclosure1
	 * @param enclosure2
	 * @return
	 * @throws RemoteException
	 */
	public FabricPK[] findAllFabricForEnclosures(EnclosureBase enclosure1, EnclosureBase enclosure2) throws RemoteException;
	
	/**
	 * Method is used to fetch all shared VSAN names between two enclosures.
	 * 
	 * TODO: 
	 * 1) Okay to use EndPortBase and port if it is down, this is okay we will also include
	 * these vsans
	 * 
	 * @param enclosure1
	 * @param enclosure2
	 * @param fabricPK
	 * @return
	 */
	public Integer[] findCommonVsanMembership(EnclosureBase enclosure1, EnclosureBase enclosure2, FabricPK fabricPK) throws RemoteException;
	
	
	/**
	 * Method is used to fetch all shared VSAN names between two enclosures.  Includes the vsans that are members for each enclosure.
	 * 
	 * 1) Okay to use EndPortBase and port if it is down, this is okay we will also include
	 * these vsans
	 * 
	 * @param endPorts1
	 * @param endPorts2
	 * @param fabricPK
	 * @return
	 */
	public Integer[] findCommonVsanMembership(EndPortBase[] endPorts1, EndPortBase[] endPorts2, FabricPK fabricPK) throws RemoteException;
	
	/**
	 * Method used to fetch all EndPortPK objects.
	 * 
	 * @param host HostBase which all endports we need to fetch for
	 * @return all EndPortPK objects for the specified HostBase.
	 * @throws RemoteException
	 */
	public EndPortBase[] getEndPorts(EnclosureBase host) throws RemoteException;
	
	/**
	 * Method used to fetch all EndPortPK objects.
	 * 
	 * @param host HostBase which all endports we need to fetch for
	 * @return all EndPortPK objects for the specified HostBase.
	 * @throws RemoteException
	 */
	public EndPortBase[] getEndPorts(EnclosureBase host, FabricPK[] fabricPKs) throws RemoteException;

	/**
	 * Initialization method for the DDM background process.  Once the DDM processes is
	 * booted or in any other recovery scenarios.  The DDM plugin should call this method to
	 * re-init the background processes
	 * 
	 * @param session
	 * @throws RemoteException
	 */
	public void init(SessionRif session) throws RemoteException;
	
	/**
	 * Keys are the DDMSwitch objects, so their equals and hashCode decide how callers find each
	 * switch's DDMDppVi list.
	 */
	public Map<DDMSwitch, List<DDMDppVi>> getAllVIsPerSSM(List<DDMSwitch> ssmList) throws RemoteException;
	
	/**
	 * Returns a raw Map, so callers must cast keys and values themselves.
	 */
	public Map getServerHosts(byte status, EndPortBase[] ports1, EndPortBase[] ports2, FabricPK fabricPK) throws RemoteException;
	
	
	/**
	 * Two hosts are in same zone per requested fabric with at least 1 common vsan.
	 * 
	 * @param fabricPK
	 * @param ports1
	 * @param ports2
	 * @param vsans
	 * @return
	 * @throws RemoteException
	 */
	public int getVsanIfHostTargetInSameZoneMember(FabricPK fabricPK, EndPortBase[] ports1, EndPortBase[] ports2, List<Integer> vsans) throws RemoteException;
	
	/**
	 * For the specified switch, return SSH config information (key).
	 * 
	 * @param switchList
	 * @return Map with key=SwitchBase, value=SSHConfigInfo
	 * @throws RemoteException
	 */
    public Map<SwitchBase, SSHConfigInfo> getSSHConfig(List<SwitchBase> switchList) throws RemoteException;
    
    /**
     * Create SSH keys remotely on the passed in switchs.
     * 
     * @param switchList
     * @return Map with key=switch-fd, value=(Exception -- if error occured) the e.getMessage() is used to display message.
     * @throws RemoteException
     */
    public HashMap<SwitchBase, Exception> createSSHKeys(List<SwitchBase> switchList) throws RemoteException;
    
    /**
     * Enables ssh on each switch remotely.
     * 
     * @param switchList
     * @return Map with key=switch-fd, value=(Exception -- if error occured)
     * @throws RemoteException
     */
    public HashMap<SwitchBase, Exception> enableSSH(List<SwitchBase> switchList) throws RemoteException;
    
    /**
     * Fetch all vsan ip addresses for the specified switch
     * @param switchList
     * @return
     * @throws RemoteException
     */
    public Map<SwitchBase, List<String>> getVSanIpAddress(List<SwitchBase> switchList) throws RemoteException;
    
    /**
     * Set the vsan ip addresses for each vsan
     * 
     * @param switchList
     * @param ipBytesPerSwitch
     * @param vsanList
     * @throws RemoteException
     */
    public HashMap<SwitchBase, Exception> setVSANIpAddr(List<SwitchBase> switchList, byte[][] ipBytesPerSwitch, List<Integer> vsanList) throws RemoteException;
    
    /**
     * Enables IP routing for the switchs
     * 
     * @param switchList
     * @return
     * @throws RemoteException
     */
    public Map<SwitchBase, Exception> setIpv4RoutingEnabled(List<SwitchBase> switchList) throws RemoteException;

    /**
     * Fetch the ip addresses for each CPP's sub ethernet adapter.
     * 
     * @param activeCppList
     * @return Map with key=CCP Description value=String array of all subethernet IPaddresses
     * @throws RemoteException
     */
    public Map<Card, List<String>> getCppIpAddress(List<Card> activeCppList) throws RemoteException;
    
	/**
	 * Set the ip addresses for the sub ethernet on the active CCP
	 * @param activeCppList without the card within DSM. This is done to avoid serialization issues
	 *        The card is used within store manager to lookup the associated nlg cmd and write it to
	 *        client
	 * @param ipBytesPerCCP (all CPP addresses 1 + 1 beacon: if 2 CPPs) order of activeCppList to byte[4] addressess.
	 * @param moduleList
	 * @throws RemoteException
	 */
    public HashMap<Card, Exception> setCppIpAddr(List<Card> activeCppList, byte[][] ipBytesPerCCP, List<Integer> moduleList) throws RemoteException;

    /**
     * Method used to set 'route <subnet> <subnetmask> throuh <DMM-IPPORT-VLAN1-BEACON> for each CCP
     * 
     * @param activeCppList without the card within DSM. This is done to avoid serialization issues
     *        The card is used within store manager to lookup the associated nlg cmd and write it to
     *        client
     * @param routeBytesPerCCP all 8 bytes: 4 for network IP and 4 for beacon ip
     * @throws RemoteException
     */
    public HashMap<Card, Exception> setCppRouteToVsan1(List<Card> activeCppList, byte[][] routeBytesPerCCP) throws RemoteException;
    
    /**
     * Method to tell the caller that the peer route of <DSM-IP (Master)> <DSM-IP (Slave) - mask 255.255.255.255> through <VLAN1-IP>
     * was or was not added to the switch.  Looks for the text that follows the above rule.  And determines if the IP address read
     * is also in the same subnet.
     * 
     * @param activeCppList
     * @param beaconIpBytesPerCPP all 8 bytes: 4 for network IP and 4 for beacon ip
     * @return
     * @throws RemoteException
     */
    public Map<Card, Boolean> doesCppRouteToVsan1Exist(List<Card> activeCppList, byte[][] beaconIpBytesPerCPP) throws RemoteException;
    
    /**
     * Creates the ddm peer configuration for each CCP.  Sends the following CLI:
     * 
     * ddm peer <DSM-IP> active <DSM-IP-MASTER> through <DMM-IP-SLAVE-BEACON>
     * 
     * @param dmmPeerCfgList
     * @return
     * @throws RemoteException
     */
	public HashMap<DMMPeerCfg, Exception> createPeerRoutes(List<DMMPeerCfg> dmmPeerCfgList) throws RemoteException;
	
	/**
	 * Method is used to fetch the wwn for the cpp.  Note:  This is used by the initial install method.  
	 * Once this properties is set for the new activeCPP, use the dcm property (CPP.Wwn) to fetch.
	 * 
	 * @param activeCppList without the card within DSM. This is done to avoid serialization issues
	 *        The card is used within store manager to lookup the associated nlg cmd and write it to
	 *        client
	 * @return wwn for the cpp returned in the Map
	 * @throws RemoteException
	 */
	public Map<Card, String> getCppWwn(List<Card> activeCppList) throws RemoteException;
	
	/**
	 * Method is used to fetch the wwn for vsan1.  Note:  This is used by the initial install method.  
	 * Once this properties is set for the new activeCPP, use the dcm property (DMM-WWPN-VSAN1-BEACON) to fetch.
	 * 
	 * @param activeCppList without the card within DSM. This is done to avoid serialization issues
	 *        The card is used within store manager to lookup the associated nlg cmd and write it to
	 *        client
	 * @return wwn for the cpp returned in the Map
	 * @throws RemoteException
	 */
	public Map<SwitchBase, String> getVsan1Wwn(List<SwitchBase> activeCppList) throws RemoteException;
	
	/**
	 * This is a simple wrapper which creates the CLI for:
	 * 
	 * 'feature-set <featureName>' command.
	 * 
	 * @param cardList
	 * @param featureName
	 * @return
	 * @throws RemoteException
	 */
	public Map<Card, Exception> setFeatureEnabledDmmSe(List<Card> cardList, String featureName) throws RemoteException;
}
