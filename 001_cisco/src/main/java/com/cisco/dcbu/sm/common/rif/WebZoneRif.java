package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The web server remote interface responsible for all zoning related operations
 */
public interface WebZoneRif extends Remote
{
    /**
     * The id is the one populateZoneData hands back, which it documents as the requestId of a
     * cached zoning object. The other methods in this interface take the same cached object as
     * cacheId. The cache lives on the server across calls, so the client should release it this
     * way once it is done with that id. Nothing here says what later calls with a removed id do.
     */
    public void removeCachedObject(int requestId) throws RemoteException;
    
    /**
     * Takes no id, so its result is not limited to the caller's own cached object. It covers
     * whatever the server holds at the time of the call, which can include other clients' caches.
     */
    public String showAllCache() throws RemoteException;
    
    /**
     * Same shape as populateZoneData but without a fabricId, and its name says the cache starts
     * empty rather than filled from a fabric. The type argument is an int code that is also passed
     * to populateZoneSetData and populatefcAliasData; its allowed values are not defined in this
     * interface.
     */
    public int createEmptyCache(String fabricSwitch, int type) throws RemoteException;
    /**
     * Creates a CachedZoningObject and returns its ID to the CachedZoningObject to the client
     * @param fabricId
     * @param fabricSwitch
     * @param type
     * @return requestId
     * @throws RemoteException 
     */
    public int populateZoneData(int fabricId, String fabricSwitch, int type) throws RemoteException;
    
    /**
     * Gets the {@link WebConfSwitchZoneModeDO} object <br>
     * The {@link WebConfSwitchZoneModeDO} when popupulated contains the Zonmode data for the switches <br>
     * @param cacheId
     * @return a {@link WebConfSwitchZoneModeDO} object 
     * @throws RemoteException 
     */
    public WebConfSwitchZoneModeDO refreshZoningMode(int cacheId) throws RemoteException;
    
    /**
     * A check to see if there is any modifications to the local active zoneset
     * @param cacheId
     * @throws RemoteException 
     */
    public boolean isLocalActiveZonesetModified(int cacheId) throws RemoteException;
    
    /**
     * Gets all the zones, zonesets, and aliases for the specified fabric
     * @param cacheId
     * @param fabricName
     * @param type
     * @throws RemoteException 
     */
    public int populateZoneSetData(int cacheId, String fabricName, int type) throws RemoteException;

    /**
     * Gets all the aliases for the specified fabric
     * @param cacheId
     * @param fabricName
     * @param type
     * @throws RemoteException 
     */
    public int populatefcAliasData(int cacheId, String fabricName, int type) throws RemoteException;
    
    /**
     * Gets all the zonesets associated with the switch
     * @param cacheId
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getZoneSets(int cacheId) throws RemoteException;
    
    /**
     * Get the zone information for the zones.
     * @param cacheId
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getZones(int cacheId) throws RemoteException;
    
    /**
     * Get the zone information for the aliases. 
     * @param cacheId
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getFcAliases(int cacheId) throws RemoteException;
    
    /**
     * Populate the zone or alias member data if the zone or alias is selected
     * @param cacheId
     * @param info
     * @param type
     * @throws RemoteException 
     */
    public void populateZoneOrAliasMembers(int cacheId, String info, boolean type) throws RemoteException;
    
    /**
     * Gets the zones or zoneset information for the vsan id
     * This method calls populateZoneOrAliasMembers and if it finds the wanted zone information
     * Gets each zone or alias in the set and adds the corresponding information
     * @param cacheId
     * @param info
     * @param type
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getZoneOrAliasMembers(int cacheId, String info, boolean type) throws RemoteException;

    /**
     * Gets the vsan id 
     * @param cacheId
     * @throws RemoteException 
     */
    public int getVsan(int cacheId) throws RemoteException;
    
    /**
     * Delete the alias list from the cache and also from the switches
     * @param cacheId
     * @param zoneNames
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deletefcAliases(int cacheId, String[] zoneNames) throws RemoteException;

    /**
     * Delete the zone sets
     * @param cacheId
     * @param zoneNames
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteZoneSets(int cacheId, String[] zoneNames) throws RemoteException;

    /**
     * Delete the zone from the cache
     * @param cacheId
     * @param zoneNames
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteZones(int cacheId, String[] zoneNames) throws RemoteException;
   
    /**
     * Delets the zones from the zoneset 
     * @param cacheId
     * @param zoneNames
     * @param zoneSetName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteZoneFromZoneset(int cacheId, String[] zoneNames, String zoneSetName) throws RemoteException;
    
    /**
     * Adds a zone or list of zones to the zone set
     * @param cacheId
     * @param zoneNames
     * @param zoneSetName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] addZonesToZoneset(int cacheId, String[] zoneNames, String zoneSetName) throws RemoteException;
    
    /**
     * Deletes the selected zones from the list of aliases
     * @param cacheId
     * @param zoneNames
     * @param aliasName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteFCAliasFromZone(int cacheId, String[] zoneNames, String aliasName) throws RemoteException;
    
    /**
     * Deletes the selected zones from the list of zones
     * @param cacheId
     * @param memberIds
     * @param zoneName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteMemberFromZone(int cacheId, int[] memberIds, String zoneName) throws RemoteException;
    
    /**
     * Deleted the selected alias from the list of zones
     * @param cacheId
     * @param memberIds
     * @param aliasName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] deleteMemberFromAlias(int cacheId, int[] memberIds, String aliasName) throws RemoteException;
    
    /**
     * Gets the zones of the zoneset 
     * @param cacheid
     * @param info
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getZoneSetZones(int cacheid, String info) throws RemoteException;
    
    /**
     * Gets the FCAliases Of the zone 
     * @param cacheId
     * @param vsanId
     * @param zoneName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getFCAliasesOfZone(int cacheId, long vsanId, String zoneName) throws RemoteException;
    
    /**
     * Gets all the members of the specified zone
     * @param cacheId
     * @param vsanId
     * @param zoneName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getMemberOfZone(int cacheId, long vsanId, String zoneName) throws RemoteException;
    
    /**
     * Gets all the members of the specified alias
     * @param cacheId
     * @param vsanId
     * @param aliasName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public ArrayList getMemberOfFCAlias(int cacheId, long vsanId, String aliasName) throws RemoteException;
    
    /**
     * Create the new zone set object
     * @param cacheId
     * @param newZoneset
     * @throws RemoteException 
     */
    public ZoneSetDO createZoneSet(int cacheId, String newZoneset) throws RemoteException;
    
    /**
     * Create the new zond object
     * @param cacheId
     * @param newZone
     * @throws RemoteException 
     */
    public ZoneDO createZone(int cacheId, String newZone) throws RemoteException;
    
    /**
     * Create a new alias object
     * @param cacheId
     * @param newAlias
     * @throws RemoteException 
     */
    public AliasDO createFcAlias(int cacheId, String newAlias) throws RemoteException;
    
    /**
     * Gets all the zones available to add to a zoneset
     * @param cacheId
     * @param zoneSetName
     * @throws RemoteException 
     */
    @SuppressWarnings("rawtypes")
    public Object[] getAvailableZonesToAddToZoneset(int cacheId, String zoneSetName) throws RemoteException;
    
    /**
     * Gets all the unassigned endpoints from the WebConfEndDeviceDO object
     * Object has an arraylist of all the unassigned endports and a refresh time
     * @param cacheId
     * @param vsanId
     * @param type
     * @param requestEndDevice
     * @param metaDataName
     * @param pmId
     * @param flagAdd
     * @throws RemoteException
     */
    public WebConfEndDeviceDO[] getAvailableEndPorts(int cacheId, long vsanId, int type, int requestEndDevice, String metaDataName, int pmId, int flagAdd) throws RemoteException;
    
    /**
     * Device Alias And Wwn of the enddevices maybe required to add to an AbstractZone
     * Gets all the device alias and wwn of the endpoints
     * @param cacheId
     * @param vsanId
     * @param type
     * @param requestEndDevice
     * @param metaDataName
     * @param pmId
     * @param flagAdd
     * @throws RemoteException
     */
    public WebConfEndDeviceDO[] getAvailableDeviceAlias(int cacheId, long vsanId, int type, int requestEndDevice, String metaDataName, int pmId, int flagAdd) throws RemoteException;
    
    /**
     * Add indexes into database, afterwards those endPorts are then unassigned
     * @param cacheId
     * @param indexDivPortWWn
     * @param divIpPort
     * @param memberType
     * @param portIp
     * @param parentZoneName
     * @param parentZoneId
     * @throws RemoteException
     */
    @SuppressWarnings("rawtypes")
    public Object[] addDevicesToAbstratZone(int cacheId, int[] indexDivPortWWn, int divIpPort, int memberType, String[] portIp, String parentZoneName, long parentZoneId) throws RemoteException;

    /**
     * Add indexes into database, afterwards those enddevice are then removed
     * @param cacheId
     * @param indexDevAlias
     * @param vsanId
     * @param deviceMemberType
     * @param memberName
     * @param parentName
     * @param parentId
     * @throws RemoteException
     */
    @SuppressWarnings("rawtypes")
    public Object[] addMemberIdsToAbstratZone(int cacheId, int[] indexDevAlias, int vsanId, int[] deviceMemberType, String[] memberName, String parentName, long parentId) throws RemoteException;
     
    /**
     * Activates or deactivates the zonesets
     * @param cacheId
     * @param selectedZoneOrAlias
     * @param selectedZoneOrAliasType
     * @throws RemoteException 
     */
    public boolean activateDeactivateZoneSet(int cacheId, String selectedZoneOrAlias, boolean selectedZoneOrAliasType) throws RemoteException;
    
    /**
     * Commits the zone data to the switches
     * @param cacheId
     * @throws RemoteException 
     */
    public boolean commitZoneData(int cacheId)throws RemoteException;
    
    /**
     * Gets the array which contains which switch commands succeeded or failed
     * @param cacheId
     * @param initativeActive
     * @throws RemoteException 
     */
    public Object[] getActivationDeactivationStatus(int cacheId, boolean initativeActive)throws RemoteException;

    /**
     * Returns the commit status of the switches on the fabric i.e all, some, or none
     * @param cacheId
     * @throws RemoteException 
     */
    public int getCommitStatus(int cacheId) throws RemoteException;
    
    /**
     * Update the WebZnVsancli DO object
     * @param switchType
     * @param currentWebZnVsancliObj
     * @throws RemoteException 
     */
    public WebZnVsancliDO updateZoneSwitchProperties(String switchType, WebZnVsancliDO currentWebZnVsancliObj) throws RemoteException;
    
    /**
     * Checks to see if the cli cmd on the Linux server is finished
     * @param cacheId
     * @param Id
     * @throws RemoteException 
     */
    public boolean isCliCmdFinished(int cacheId, long Id)throws RemoteException;
    
    /**
     * Creates the cli run for zoning
     * @param currentWebZnVsancliObj
     * @throws RemoteException 
     */
    public int createRunCLIForZoning(WebZnVsancliDO currentWebZnVsancliObj) throws RemoteException;

    /**
     * runs the activation or deactivation command based on the vsan cli commands 
     * @param currentWebZnVsancliObj
     * @throws RemoteException 
     */
    public int runActivationCommitCmds(WebZnVsancliDO currentWebZnVsancliObj)throws RemoteException;

    /**
     * phase 2 - this handles the case where one of the switches a failure
     * activation/deactivation could have already occurred but we need to return orginal state
     * if the commit menu item is already clicked, we need to undo the original commit changes
     * @param cacheId
     * @param cliId
     * @throws RemoteException 
     */
    public String getZoneActDeact(int cacheId,  long cliId) throws RemoteException;

    /**
     * Gets the output of the cli commands for the runActCmd 
     * @param cacheId
     * @param cliId
     * @throws RemoteException 
     */
    public String getCLIResultForZoning(int cacheId,  long cliId) throws RemoteException;
   
    /**
     * Gets the cli id so a row can be removed from the Vsan cli table in the database
     * @param cacheId
     * @throws RemoteException 
     */
    public boolean cleanupCliRunID(int cacheId) throws RemoteException;

}
