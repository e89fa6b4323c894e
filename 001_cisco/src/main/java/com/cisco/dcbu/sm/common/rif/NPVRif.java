package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Remote interface for NPV operations. Most operations take switches and SNMP users as separate
 * lists and return a long. Nothing in the signatures ties the lengths or order of those lists
 * together. The callback and queue parameters are typed Object, so the compiler checks nothing. At
 * call time each must be serializable or an exported remote object, or marshalling fails. Maps
 * keyed by SwitchBase arrive as deserialized copies. A caller looking up with its own SwitchBase
 * therefore depends on equals and hashCode, not identity. The inner Map returned by
 * getCnpvServerIfTable is raw, and its entries are unchecked.
 */
public interface NPVRif extends Remote {

    /**
     * Interface fields are implicitly public static final. PMRif declares a field with the same
     * name, so a class implementing both cannot use the bare name REG_PATH. It must write
     * NPVRif.REG_PATH or PMRif.REG_PATH.
     */
    static final String REG_PATH = "com/cisco/dcbu/NPV"; //regpath

    /**
     * Finds the fc port base for the given switchbase.
     * 
     * @param swPks the switches.
     * @return the fc port base per switch.
     * @throws RemoteException the remote exception
     */
    public Map<SwitchBase, List<FcPortBase>> findFcPortBase(List<SwitchBase> swPks) throws RemoteException;
   
    /**
     * Find the fc port base for the given switch base.
     * 
     * @param swPk the switch
     * @return the fc port base
     * @throws RemoteException 
     */
    public List<FcPortBase> findFcPortBase(SwitchBase swPk) throws RemoteException;
    
    /**
     * Enables the fabric wide NPV feature.
     * 
     * @param wwnKeys the switches.
     * @param switchUsers the switch users.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long enableNPVFeature(List<SwitchBase> wwnKeys,List<SnmpUserOpt> switchUsers, Object callback) throws RemoteException;
    
    /**
     * Add the selected NPV device in a specific VSAN within the VSAN device list.
     * 
     * @param selectedSwitches the selected switches.
     * @param switchUser the switch user.
     * @param vsanId the vsan id.
     * @param vsan the vsan.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long addSwitchesToVsan(List<SwitchBase> selectedSwitches,List<SnmpUserOpt> switchUser, int vsanId, VsanBase vsan,Object callback) throws RemoteException;
    
    /**
     * Adds the ports to vsan.
     * 
     * @param selectedSwitches the selected switches.
     * @param fcPorts the fc ports.
     * @param switchUser the switch user.
     * @param vsanId the vsan id.
     * @param vsan the vsan.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long addPortsToVsan(List<SwitchBase> selectedSwitches,List<List<FcPortBase>> fcPorts,List<SnmpUserOpt> switchUser, int vsanId, VsanBase vsan,Object callback) throws RemoteException;
    
    /**
     * Enables the fabric wide NPV Core feature.
     * 
     * @param wwnKeys the switches.
     * @param switchUsers the switch users.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long enableNPVCoreFeature(List<SwitchBase> wwnKeys,List<SnmpUserOpt> switchUsers, Object callback) throws RemoteException;
    
    /**
     * Sets the np ports.
     * 
     * @param selectedSwitches the selected switches.
     * @param switchUser the switch user.
     * @param fcPorts the fc ports.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long setNPPorts(List<SwitchBase> selectedSwitches,List<SnmpUserOpt> switchUser,List<List<FcPortBase>> fcPorts, Object callback) throws RemoteException;
    
    /**
     * Sets the f ports.
     * 
     * @param selectedSwitches the selected switches.
     * @param switchUser the switch user.
     * @param fcPorts the fc ports.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long setFPorts(List<SwitchBase> selectedSwitches,List<SnmpUserOpt> switchUser,List<List<FcPortBase>> fcPorts, Object callback) throws RemoteException;
    
    /**
     * Sets the port to auto.
     * 
     * @param selectedSwitches the selected switches.
     * @param switchUser the switch user.
     * @param fcPorts the fc ports.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long setPortsToAuto(List<SwitchBase> selectedSwitches,List<SnmpUserOpt> switchUser,List<List<FcPortBase>> fcPorts, Object callback) throws RemoteException;
    
    /**
     * Enable the port.
     * 
     * @param selectedSwitches the selected switches.
     * @param switchUser the switch user.
     * @param fcPorts the fc ports.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long setPortsToEnable(List<SwitchBase> selectedSwitches,List<SnmpUserOpt> switchUser,List<List<FcPortBase>> fcPorts, Object callback) throws RemoteException;
    
    /**
     * Authenticate switch. In case the core is password protected, the API
     * tries to authenticate.
     * 
     * @param distinctSwitches the switches.
     * @param switchUser the switch users.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long authenticateSwitch(List<SwitchBase> distinctSwitches,List<SnmpUserOpt> switchUser, Object callback) throws RemoteException;
    
    /**
     * Save running configuration on switch persistance.
     * 
     * @param npvDevices the npv devices.
     * @param switchUsers the switch users.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long saveRunningConfigOnSwitch(List<SwitchBase> npvDevices,List<SnmpUserOpt> switchUsers, Object callback) throws RemoteException;
    
    /**
     * Retrieve port-pair settings provided a port map.
     * 
     * @param pairs the port pair cfg list.
     * @param connectionTestOnly the connection test option.
     * @return the npv pair port cfg
     * @throws RemoteException the remote exception
     */
    public List<NpvPortPairCfg> getNpvPairPortCfg(List<NpvPortPairCfg> pairs, int connectionTestOnly) throws RemoteException;
    
    /**
     * Sets the flex attach wwn mode.
     * @param wwnKeys the switches.
     * @param switchUser the switch user.
     * @param mode the mode.
     * @param callback the callback.
     * @return the long
     * @throws RemoteException the remote exception
     */
    public long setFlexAttachWWNMode(List<SwitchBase> wwnKeys,List<SnmpUserOpt> switchUser, int mode, Object callback) throws RemoteException;
    
    /**
     * Apply np-mapping or node-mapping onto NPV fabric using for sync VSAN list 
     * on different NPV devices are different. Caller should passed used/selected
     * NPV devices list and their regarding modified VSAN list. This API is useful
     * when caller needs to sync-up VSAN list in an npv fabric based on traffic 
     * mapping NP-traffic-map of node-traffic map. 
     * 
     * @param mapNodeList the map node list.
     * @param switchUser the switch user.
     * @param map the map.
     * @param callback the callback.
     */
    public long setTrafficMap(List<SwitchBase> mapNodeList,List<SnmpUserOpt> switchUser,List<TrafficMap> map, Object callback) throws RemoteException;
    
    /**
     * Fetch NP-traffic map or node-traffic map from NPV master node. 
     * 
     * @param wwnKeys the switches.
     * @param switchUsers the switch users.
     * @return the traffic map
     * @throws RemoteException the remote exception
     */
    public List<TrafficMap> getTrafficMap(List<SwitchBase> wwnKeys,List<SnmpUserOpt> switchUsers) throws RemoteException;
    
    /**
     * Gets the CFS static peer list.
     * 
     * @param sw the npv device.
     * @param switchUser the switch user.
     * @return the NPV CFS static peer list.
     * @throws RemoteException the remote exception
     */
    public List<CfsStaticPeerDto> getCFSStaticPeerList(SwitchBase sw, SnmpUserOpt switchUser) throws RemoteException;
    
    /**
     * Apply CFS static server list onto NPV fabric (NOT AN API to create
     * Static-Peers). Caller should already provide NPV static peer objects with IP, and WWN.
     * 
     * @param npvDevice the npv device.
     * @param switchUser the switch user.
     * @param peerList the peer list.
     * @param callback the callback.
     * @throws RemoteException the remote exception
     */
    public long setCFSStaticPeerList(SwitchBase npvDevice, SnmpUserOpt switchUser, List<CfsStaticPeerDto> peerList, Object callback) throws RemoteException; 
    
    /**
     * Destroy ptoPQueue.
     * 
     * @param queue the queue.
     * @throws RemoteException the remote exception
     */
    public void destroyPtoPQueue(Object queue) throws RemoteException;
    
    /**
     * Gets the cnpv server if table.
     * 
     * @param sws the switches.
     * @param users the switch users.
     * @return the cnpv server if table
     * @throws RemoteException the remote exception
     */
    public Map<SwitchBase, Map> getCnpvServerIfTable(List<SwitchBase> sws, List<SnmpUserOpt> users) throws RemoteException; 
}
