package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.topology.dto.TopoEdgeLinkDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEnclosureDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoHubDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoIslDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoNxPortDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoSwitchDto;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * TopologyManager contains all the methods that the web client uses in the Topology Analysis tool.
 */
public interface TopologyManager 
{

    /**
     * Create the Visio map
     * @param fileName
     * @param filePath
     * @param fabId
     * @param showFabricLabel
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMap(String fileName, String filePath, int fabId, boolean showFabricLabel, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException;

    /**
     * @param fileName
     * @param filePath
     * @param fabId
     * @param inAllFabrics
     * @param showFabricLabel
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMap(String fileName, String filePath, int fabId, int inAllFabrics, boolean showFabricLabel, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException;

    /**
     * @param fileName
     * @param filePath
     * @param fabId
     * @param inFabricName
     * @param showFabricLabel
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMap(String fileName, String filePath, int fabId, String inFabricName, boolean showFabricLabel, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException;
    
    /**
     * Create the Visio map for a group
     * @param fileName
     * @param filePath
     * @param groupId
     * @param showFabricLabel
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMapForGroup(String fileName, String filePath, long groupId, boolean showFabricLabel, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException;
    
    /**
     * Create the Visio map for a DataCenter
     * @param fileName
     * @param filePath
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMapForDataCenter(String fileName, String filePath, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException;
    
    /**
     * Create the Visio map for a Lan
     * @param fileName
     * @param filePath
     * @param withPortsAndHubs
     * @param withEnclosures
     * @throws RemoteException
     */
    public String createVisioMapForLan(String fileName, String filePath, boolean withPortsAndHubs, boolean withEnclosures) throws RemoteException; 
       
    /**
     * Obtains all switches connected to the fabric.
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoSwitchDto[] <code>TopoSwitchDto[<code>} describing all switches attached to the fabric
     * @throws RemoteException
     */
    public TopoSwitchDto[] getSwitches(int fabId) throws RemoteException;

    /**
     * Obtains all Interswitch Links of fabric specified by the fabric id.
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoIslDto[] <code>TopoIslDto<code>}.
     */
    public TopoIslDto[] getIsls(int fabId);

    /**
     * Returns the enclosures for the fabric id passed in.
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoEnclosureDto[] <code>TopoEnclosureDto[]</code>} describing all enclosures mapped by edgeport name.
     */
    public TopoEnclosureDto[] getEnclosures(int fabId);

    /**
     * Returns all enclosure links for the provided fabric
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoEdgeLinkDto[] <code>TopoEdgeLinkDto[]</code>} describing all enclosure links
     */
    public TopoEdgeLinkDto[] getEdgeLinksForEnclosures(int fabId);

    
    /**
     * Returns all NxPorts for the provided fabric
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoNxPortDto[]<code> TopoNxPortDto[]</code>}.
     */
    public TopoNxPortDto[] getNxPorts(int fabId);

    /**
     * Returns all nx port links for the provided fabric
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoEdgeLinkDto[] <code>TopoEdgeLinkDto[]</code>} describing all nx port links
     */
    public TopoEdgeLinkDto[] getEdgeLinksForNxPorts(int fabId);

    /**
     * Returns all hubs attached to the provided fabric.
     * 
     * @param fabId is the id of the fabric
     * @return {@link TopoHubDto[]<code> TopoHubDto[]</code>}.
     */
    public TopoHubDto[] getHubs(int fabId);

    /**
     * Returns the URI for this EJB
     * 
     * @return the URI for this EJB
     * @throws RemoteException
     */
    public String getUri() throws RemoteException;
    
    /**
     * Returns the preference value based on the key
     * @param key
     * @return the preference object from the HashMap
     */
    public Properties loadProperties(String key) throws RemoteException;

    /**
     * Stores the properties to the preference
     * @param key
     * @param props
     * @param comment
     * @throws RemoteException
     */
    public void storeProperties(String key, Properties props, String comment) throws RemoteException;
}
