/*
 * Implements WebZoneManagerSEI by returning a fixed value from every call: null for object, array
 * and status results, 0 for int results, true from cleanupCliRunID, and nothing from
 * clearCacheKey. Most calls take an int cacheKey together with a fabricDBID, but no method reads
 * either, and the class keeps no fields of its own, so no cache exists between calls. Unlike the
 * analysis resolver, no method calls any inherited WSResolverBase helper. Calls can therefore come
 * in any order, and each gives the same result for every input.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.ep.WebZoneManagerSEI;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfZnZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDataDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnHstPortStgPortListDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnSwitchDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsanDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;

/**
 * Declares no constructor, so Java supplies a public no-argument one, unlike the package-private
 * constructor of the analysis resolver.
 */
public class WebZoneResolver extends WSResolverBase implements WebZoneManagerSEI
{

	/**
	 * Returns null instead of an Object[] result, so a caller that indexes the result must check
	 * it for null first.
	 */
	@Override
	public Object[] addDevicesToAbstratZone(int cacheKey, int[] devType,
			int parentType, int memType, String[] memId,
			String parent, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public Object[] addMemberIdsToAbstratZone(int cacheKey, int[] devType,
			int parentType, int[] memType, String[] memId,
			String parent, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public Object[] addZonesToZoneset(int cacheKey, String[] zoneName,
			String zonesetName, long fabricDBID) throws SanServiceException {
		return null;
	}

	/**
	 * Returns a null OperationStatusDO for both activate=true and activate=false, so there is no
	 * status object to read.
	 */
	@Override
	public OperationStatusDO activateDeactivateZoneSet(int cacheKey,
			boolean activate, String zoneSetName, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO commitData(int cacheKey, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	/**
	 * Returns 0 as the cache key for any fabric, VSAN key and switch key; passing that 0 to the
	 * other calls gives the same constant results as any other key.
	 */
	@Override
	public int createEmptyDataCahe(long fabricDBID, int vsanKey, String switchKey)
			throws SanServiceException {
		return 0;
	}

	@Override
	public Object[] createFcAlias(int cacheKey, String fcAliasName, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] createZone(int cacheKey, String zoneName, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] createZoneSet(int cacheKey, String zoneSetName, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteAliasAndZoneMember(int cacheKey, int[] memberIndex,
			String[] fcaliases, String zoneName, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteAliasMember(int cacheKey, int[] memberIndex,
			String alias, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteFcAliases(int cacheKey, String[] fcAlias, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteFCAliasFromZone(int cacheKey, String[] alias,
			String zoneName, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteZoneFromZoneset(int cacheKey, String[] zoneName,
			String zonesetName, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteZoneMember(int cacheKey, int[] memberIndex,
			String zoneName, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteZones(int cacheKey, String[] zone, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO deleteZonesets(int cacheKey, String[] zoneSetName, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	/**
	 * The activate flag and the cache key are ignored, so polling this method never yields a
	 * status array.
	 */
	@Override
	public Object[] getActivationDeactivationStatus(int cacheKey, boolean activate,
			long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public AliasDO[] getFCAliasesOfZone(int cacheKey, long fabricDBID, String fcaliasName)
			throws SanServiceException {
		return null;
	}

	@Override
	public AliasDO[] getFcAliases(int cacheKey, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public Object[] getAvailableZonesToAddToZoneset(int cacheKey, String zoneSetName,
			long fabricDBID) throws SanServiceException {
		return null;
	}

	/**
	 * Reports commit status 0 for every cache key and fabric, including keys never returned by
	 * createEmptyDataCahe.
	 */
	@Override
	public int getCommitStatus(int cacheKey, long fabricDBID) throws SanServiceException {
		return 0;
	}

	/**
	 * The paging inputs startIndex and recordSize and the filter pattern are ignored; for example,
	 * startIndex=50 with recordSize=25 still returns null, not a page of 25 devices.
	 */
	@Override
	public WebConfEndDeviceDO[] getAvailableDeviceAliase(int cacheKey, int vsanId,
			int filterType, String filterPattern, int startIndex, int recordSize, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public WebConfEndDeviceDO[] getAvailableEndPorts(int cacheKey, int vsanId,
			int filterType, String filterPattern, int startIndex, int recordSize, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	/**
	 * Declares InvalidArgumentException, but the body returns null without checking fabricDBID, so
	 * that exception never comes from this code.
	 */
	@Override
	public WebZnVsanDO[] getVsans(long fabricDBID) throws SanServiceException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public WebZnSwitchDO[] getSwitchesInVSAN(long fabricDBID, long vsanDBID)
			throws SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public ZoneMemberDO[] getAliasMembers(int cacheKey, String aliasdo, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public ZoneMemberDO[] getZoneMembers(int cacheKey, String zonedo, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public WebConfZnZoneMemberDO[] getMembersOfZone(int cacheKey, long fabricDBID, String zoneName) throws SanServiceException
	{
		return null;
	}
	
	@Override
	public WebConfZnZoneMemberDO[] getMembersOfFCAlias(int cacheKey, long fabricDBID, String fcaliasName) throws SanServiceException
	{
		return null;
	}
	
	@Override
	public WebConfSwitchZoneModeDO getZoneMode(int cacheKey, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] isLocalActiveZonesetModified(int cacheKey, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] populateFcAliases(int cacheKey, long fabricDBID,
			int vsanKey, String switchKey) throws SanServiceException {
		return null;
	}

	@Override
	public Object[] populateZones(int cacheKey, long fabricDBID, int vsanKey, String switchKey)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] populateZoneSets(int cacheKey, long fabricDBID, int vsanKey, String switchKey)
			throws SanServiceException {
		return null;
	}

	@Override
	public ZoneDO[] getZoneSetZones(int cacheKey, long fabricDBID, String zonesetName)
			throws SanServiceException {
		return null;
	}

	@Override
	public Object[] updateZoneMode(int cacheKey, long fabricDBID)
			throws SanServiceException {
		return null;
	}

	/**
	 * The empty body releases nothing, since no cache exists for the key.
	 */
	@Override
	public void clearCacheKey(int cacheKey, long fabricDBID)
			throws SanServiceException {

	}

	@Override
	public ZoneDO[] getZones(int cacheKey, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public ZoneSetDO[] getZoneSets(int cacheKey, long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public OperationStatusDO showAllCache(long fabricDBID) throws SanServiceException {
		return null;
	}

	@Override
	public WebZnEnclosureDO[] getUnzonedEnclosureHosts()
			throws SanServiceException {
		return null;
	}

	@Override
	public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(long hostDBID) 
			throws SanServiceException {
		return null;
	}

	@Override
	public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(
			long hostDBID, long stgDBID) throws SanServiceException {
		return null;
	}

	/**
	 * Returns run id 0 for any CLI data, including null; getCLIResultForZoning(0, fabricDBID) then
	 * returns null.
	 */
	@Override
	public int runCLIForZoning(WebZnVsancliDO cliData) throws SanServiceException {
		return 0;
	}

	@Override
	public int runActivationCommitCmds(WebZnVsancliDO cliData) throws SanServiceException {
		return 0;
	}

	/**
	 * Ignores every row and column of portPairData, so an empty or jagged array gives the same
	 * null result as a full one.
	 */
	@Override
	public WebZnVsancliDO[] generateCLICmds(WebZnEndPortDataDO[][] portPairData) throws SanServiceException {
		return null;
	}

	@Override
	public Object[] getCLIResultForZoning(int id, long fabricDBID) throws SanServiceException {
		return null;
	}
	
	@Override
	public Object[] getZoneActDeact(int id, long fabricDBID) throws SanServiceException {
		return null;
	}

	/**
	 * The only method here that returns true, and it does so for any id and fabric, even ids that
	 * no run produced.
	 */
	@Override
	public boolean cleanupCliRunID(int id, long fabricDBID) throws SanServiceException {
		return true;
	}
}
