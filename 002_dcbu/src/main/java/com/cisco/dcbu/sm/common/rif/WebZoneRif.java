package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The Interface WebZoneRif.
 */
public interface WebZoneRif extends Remote {

	/**
	 * Remove cached object by cacheId.
	 *
	 * @param cacheId
	 *            the cache id
	 * @throws RemoteException
	 *             the remote exception
	 */
	public void removeCachedObject(int cacheId) throws RemoteException;

	/**
	 * Returns all cached data as a string.
	 *
	 * @return the string
	 * @throws RemoteException
	 *             the remote exception
	 */
	public String showAllCache() throws RemoteException;

	/**
	 * Creates a brand new cache entry.
	 *
	 * @param ip
	 *            the ip
	 * @param vsan
	 *            the vsan
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int createEmptyCache(String ip, int vsan) throws RemoteException;

	/**
	 * Populates zone data in the zone cache.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param username
	 *            the username
	 * @param vsan
	 *            the vsan
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int populateZoneData(int cacheId, String username, int vsan) throws RemoteException;

	/**
	 * This function is used to get the zoning mode and any other general zoning
	 * information.
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the web conf switch zone mode do
	 * @throws RemoteException
	 *             the remote exception
	 */

	public WebConfSwitchZoneModeDO refreshZoningMode(int cacheId) throws RemoteException;

	/**
	 * Checks if is local active zoneset modified.
	 *
	 * @param cacheId
	 *            the cache id
	 * @return true, if is local active zoneset modified
	 * @throws RemoteException
	 *             the remote exception
	 */
	public boolean isLocalActiveZonesetModified(int cacheId) throws RemoteException;

	/**
	 * Populates zone set data in the zone cache.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param username
	 *            the username
	 * @param vsan
	 *            the vsan
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int populateZoneSetData(int cacheId, String username, int vsan) throws RemoteException;

	/**
	 * Populate fc alias data.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param username
	 *            the username
	 * @param vsan
	 *            the vsan
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int populatefcAliasData(int cacheId, String username, int vsan) throws RemoteException;

	/**
	 * This function returns ZoneSet and zoning state (active, device alias,
	 * etc.).
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the zone sets
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getZoneSets(int cacheId) throws RemoteException;

	/**
	 * This function returns Zone names and zoning state (active, device alias,
	 * etc.).
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the zones
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getZones(int cacheId) throws RemoteException;

	/**
	 * This function returns fcAlias names and zoning state (active, device
	 * alias, ilp, etc.).
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the fc aliases
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getFcAliases(int cacheId) throws RemoteException;

	/**
	 * Populate zone or alias members in the cache.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param abstractZoneName
	 *            the abstract zone name
	 * @param isFcAlias
	 *            the is fc alias
	 * @throws RemoteException
	 *             the remote exception
	 */
	public void populateZoneOrAliasMembers(int cacheId, String abstractZoneName, boolean isFcAlias) throws RemoteException;

	/**
	 * Gets the zone or alias members from the cache.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param abstractZoneName
	 *            the abstract zone name
	 * @param isFcAlias
	 *            the is fc alias
	 * @return the zone or alias members
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getZoneOrAliasMembers(int cacheId, String abstractZoneName, boolean isFcAlias) throws RemoteException;

	/**
	 * Gets the vsan from cache.
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the vsan
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int getVsan(int cacheId) throws RemoteException;

	/**
	 * Deletefc aliases from the Cached Object.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param aliasesToDel
	 *            the aliases to del
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deletefcAliases(int cacheNumber, String[] aliasesToDel) throws RemoteException;

	/**
	 * Deletes zone sets from the Cached Object.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param zoneSetsToDel
	 *            the zone sets to del
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteZoneSets(int cacheNumber, String[] zoneSetsToDel) throws RemoteException;

	/**
	 * Deletes zones from the Cached Object.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param zonesToDel
	 *            the zones to del
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteZones(int cacheNumber, String[] zonesToDel) throws RemoteException;

	/**
	 * This removes a list of zones from the specified ZoneSet.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param zonesToDelete
	 *            the zones to delete
	 * @param zoneSetId
	 *            the zone set id
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteZoneFromZoneset(int cacheNumber, String[] zonesToDelete, String zoneSetId) throws RemoteException;

	/**
	 * This adds a list of zones to the specified ZoneSet.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param zonesToAdd
	 *            the zones to add
	 * @param zoneSetId
	 *            the zone set id
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] addZonesToZoneset(int cacheNumber, String[] zonesToAdd, String zoneSetId) throws RemoteException;

	/**
	 * This removes aliases in aliasToDelete from the specified Zone.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param aliasToDelete
	 *            the alias to delete
	 * @param zoneName
	 *            the zone name
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteFCAliasFromZone(int cacheNumber, String[] aliasToDelete, String zoneName) throws RemoteException;

	/**
	 * This removes a device or an alias from the specified Zone.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param membersToDel
	 *            the members to del
	 * @param zoneName
	 *            the zone name
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteMemberFromZone(int cacheNumber, int[] membersToDel, String zoneName) throws RemoteException;

	/**
	 * This removes a device or an alias from the specified Alias.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param membersToDel
	 *            the members to del
	 * @param aliasName
	 *            the alias name
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] deleteMemberFromAlias(int cacheNumber, int[] membersToDel, String aliasName) throws RemoteException;

	/**
	 * Get all zones which are part of the specified ZoneSet.
	 *
	 * @param cacheNumber
	 *            the cache number
	 * @param zoneSetName
	 *            the zone set name
	 * @return the zone set zones
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getZoneSetZones(int cacheNumber, String zoneSetName) throws RemoteException;

	/**
	 * Get all fcAliases of the specified Zone.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param zoneName
	 *            the zone name
	 * @return the FC aliases of zone
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getFCAliasesOfZone(int cacheId, long switchIndex, String zoneName) throws RemoteException;

	/**
	 * Get all devices of the specified Zone.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param zoneName
	 *            the zone name
	 * @return the member of zone
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getMemberOfZone(int cacheId, long switchIndex, String zoneName) throws RemoteException;

	/**
	 * Get all devices of the specified FCALias.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param aliasName
	 *            the alias name
	 * @return the member of FC alias
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ArrayList getMemberOfFCAlias(int cacheId, long switchIndex, String aliasName) throws RemoteException;

	/**
	 * This is the main function which is used to create zoneSets.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param zoneSetName
	 *            the zone set name
	 * @return the zone set do
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ZoneSetDO createZoneSet(int cacheId, String zoneSetName) throws RemoteException;

	/**
	 * This is the main function which is used to create Zone.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param zoneName
	 *            the zone name
	 * @return the created Zone info
	 * @throws RemoteException
	 *             the remote exception
	 */
	public ZoneDO createZone(int cacheId, String zoneName) throws RemoteException;

	/**
	 * This is the main function which is used to create FcAlias.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param fcAliasName
	 *            the fc alias name
	 * @return the alias do
	 * @throws RemoteException
	 *             the remote exception
	 */
	public AliasDO createFcAlias(int cacheId, String fcAliasName) throws RemoteException;

	/**
	 * Get all Zones which are available to add to the specified ZoneSet.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param zoneSetName
	 *            the zone set name
	 * @return the available zones to add to zoneset
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] getAvailableZonesToAddToZoneset(int cacheId, String zoneSetName) throws RemoteException;

	/**
	 * Get all endports which are available to add to the specified abstract
	 * zone.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param startIndex
	 *            the start index
	 * @param filterConditions
	 *            the filter conditions
	 * @param startRow
	 *            the start row
	 * @param sizeRows
	 *            the size rows
	 * @return the available end ports
	 * @throws RemoteException
	 *             the remote exception
	 */
	public WebConfEndDeviceDO[] getAvailableEndPorts(int cacheId, long switchIndex, int startIndex, DbFilterDO filterConditions, int startRow, int sizeRows)
			throws RemoteException;

	/**
	 * Gets the number of available end ports, used to show total number of
	 * pages in pagination.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param startIndex
	 *            the start index
	 * @param filterConditions
	 *            the filter conditions
	 * @return the available end ports size
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int getAvailableEndPortsSize(int cacheId, long switchIndex, int startIndex, DbFilterDO filterConditions) throws RemoteException;

	/**
	 * Get all devices which are available to add to the specified abstract.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param startIndex
	 *            the start index
	 * @param filterConditions
	 *            the filter conditions
	 * @param startRow
	 *            the start row
	 * @param sizeRows
	 *            the size rows
	 * @return the available device alias
	 * @throws RemoteException
	 *             the remote exception
	 */
	public WebConfEndDeviceDO[] getAvailableDeviceAlias(int cacheId, long switchIndex, int startIndex, DbFilterDO filterConditions, int startRow, int sizeRows)
			throws RemoteException;

	/**
	 * Gets the number of available device aliases, used to show total number of
	 * pages in pagination.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param switchIndex
	 *            the switch index
	 * @param startIndex
	 *            the start index
	 * @param filterConditions
	 *            the filter conditions
	 * @return the available device alias size
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int getAvailableDeviceAliasSize(int cacheId, long switchIndex, int startIndex, DbFilterDO filterConditions) throws RemoteException;

	/**
	 * This adds the specified list of devices to the specified zone.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param perfChartInstanceArrayIndex
	 *            the perf chart instance array index
	 * @param vsanImpl
	 *            the vsan impl
	 * @param initiatorMembersTypes
	 *            the initiator members types
	 * @param initiatorMembersArray
	 *            the initiator members array
	 * @param selectedAbstractZone
	 *            the selected abstract zone
	 * @param abstractZoneSelectedIndex
	 *            the abstract zone selected index
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] addDevicesToAbstratZone(int cacheId, int[] perfChartInstanceArrayIndex, int vsanImpl, int initiatorMembersTypes, String[] initiatorMembersArray,
			String selectedAbstractZone, long abstractZoneSelectedIndex) throws RemoteException;

	/**
	 * This add a device or an alias to a zone or fcAlias.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param membersToAdd
	 *            the members to add
	 * @param vsan
	 *            the vsan
	 * @param membershipTypes
	 *            the membership types
	 * @param selectedabstractZone
	 *            the selectedabstract zone
	 * @param fcAliasOrZone
	 *            the fc alias or zone
	 * @param abstractZoneSelectedIndex
	 *            the abstract zone selected index
	 * @return the object[]
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] addMemberIdsToAbstratZone(int cacheId, int[] membersToAdd, int vsan, int membershipTypes[], String selectedabstractZone[], String fcAliasOrZone,
			long abstractZoneSelectedIndex) throws RemoteException;

	/**
	 * This activates or deactivates a ZoneSet.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param selectedZoneset
	 *            the selected zoneset
	 * @param style
	 *            the style
	 * @return true, if successful
	 * @throws RemoteException
	 *             the remote exception
	 */

	public boolean activateDeactivateZoneSet(int cacheId, String selectedZoneset, boolean style) throws RemoteException;

	/**
	 * This commits the zoning changes analogous to "zoneset commit".
	 *
	 * @param cacheId
	 *            the cache id
	 * @return true, if successful
	 * @throws RemoteException
	 *             the remote exception
	 */
	public boolean commitZoneData(int cacheId) throws RemoteException;

	/**
	 * This returns the status of the activation or deactivation.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param style
	 *            the style
	 * @return the activation deactivation status
	 * @throws RemoteException
	 *             the remote exception
	 */
	public Object[] getActivationDeactivationStatus(int cacheId, boolean style) throws RemoteException;

	/**
	 * This returns the status of the commit.
	 *
	 * @param cacheId
	 *            the cache id
	 * @return the commit status
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int getCommitStatus(int cacheId) throws RemoteException;

	/**
	 *
	 * @param swIP
	 *            the switch ip
	 * @param getter
	 * @return the updated WebZnVsancliDO
	 * @throws RemoteException
	 */
	public WebZnVsancliDO updateZoneSwitchProperties(String swIP, WebZnVsancliDO getter) throws RemoteException;

	/**
	 * Determines if the CLI command has finished.
	 *
	 * @param id
	 *            the id
	 * @param cliRunID
	 *            the cli run id
	 * @return true, if successful
	 * @throws RemoteException
	 *             the remote exception
	 */
	public boolean isCliCmdFinished(int id, long cliRunID) throws RemoteException;

	/**
	 * Run the command through the RunCli.
	 *
	 * @param swdo
	 *            the swdo
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int createRunCLIForZoning(WebZnVsancliDO swdo) throws RemoteException;

	/**
	 * Run the command through the RunCli.
	 *
	 * @param swdo
	 *            the swdo
	 * @return the int
	 * @throws RemoteException
	 *             the remote exception
	 */
	public int runActivationCommitCmds(WebZnVsancliDO swdo) throws RemoteException;

	/**
	 * Gets the zone activated, deactivated, or commited through the RunCli.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param cliRunID
	 *            the cli run id
	 * @return the zone act deact
	 * @throws RemoteException
	 *             the remote exception
	 */
	public String getZoneActDeact(int cacheId, long cliRunID) throws RemoteException;

	/**
	 * this function is with the cached object to get the result of the command,
	 * which has been run using the create and run functions above. This return
	 * only CLI result as a string.
	 *
	 * @param cacheId
	 *            the cache id
	 * @param cliRunID
	 *            the cli run id
	 * @return the CLI result for zoning
	 * @throws RemoteException
	 *             the remote exception
	 */
	public String getCLIResultForZoning(int cacheId, long cliRunID) throws RemoteException;

	/**
	 * Removing the CLI run ID to free up the cached data.
	 *
	 * @param cacheId
	 *            the cache id
	 * @return true, if successful
	 * @throws RemoteException
	 *             the remote exception
	 */
	public boolean cleanupCliRunID(int cacheId) throws RemoteException;

	/**
	 * Returns all wizard zone cache data as a string.
	 *
	 * @return the all wizard zone cache data
	 * @throws RemoteException
	 *             the remote exception
	 */
	public String getAllWizardZoneCacheData() throws RemoteException;
}
