/*
 * Implements the wizard-zoning web-service interface WebZoneManagerSEI on top of WSResolverBase,
 * with one method per operation on zonesets, zones, FC aliases and their members, device lists,
 * enclosures, CLI runs, and commit or activation status. No method does any zoning work itself.
 * Most first call the inherited resFabricId with the string "fabricDBID" and then return a fixed
 * value: null for object and array results, 0 for int results, and true from cleanupCliRunID. The
 * class declares no fields of its own, so none of these methods reads or writes state declared
 * here. Callers must be ready for null from every object-returning method.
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
import com.cisco.dcbu.jaxws.san.wo.zone.EdiZoneDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfEndDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfSwitchZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebConfZnZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDataDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnHstPortStgPortListDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnSwitchDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsanDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

//wizard zoning 
public class WebZoneResolver extends WSResolverBase implements WebZoneManagerSEI{

	/**
	 * Returns 0 for every fabric, VSAN and JSON payload; the resFabricId call is its only other
	 * effect.
	 */
	@Override
	public int createEmptyDataCahe(long fabricDBID, int vsan_vid,
			String jsonCalldata) throws SanServiceException {
		resFabricId("fabricDBID");
		return 0;
	}

	/**
	 * Has no result, so the resFabricId call is the only thing it does; the VSAN and fabric
	 * arguments are not read.
	 */
	@Override
	public void clearCacheKey(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		
	}

	/**
	 * This method, populateZones and populateFcAliases all return null rather than an array, so a
	 * caller that indexes or iterates the result must test for null first.
	 */
	@Override
	public Object[] populateZoneSets(int vsan_vid, long fabricDBID, int offset,
			String jsonCalldata) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] populateZones(int vsan_vid, long fabricDBID, int offset,
			String jsonCalldata) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] populateFcAliases(int vsan_vid, long fabricDBID,
			int offset, String jsonCalldata) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Returns null for any VSAN, so no zone-mode data comes back from here.
	 */
	@Override
	public Object[] updateZoneMode(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * getZoneSets, getZones and getFcAliases return null, not an empty array; a for-each loop over
	 * the result would throw NullPointerException.
	 */
	@Override
	public ZoneSetDO[] getZoneSets(int vsn_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public EdiZoneDO[] getZones(int vsn_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public AliasDO[] getFcAliases(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Declares InvalidArgumentException as getVsans does, but nothing in either body raises it
	 * directly; vsanDBID is not read.
	 */
	@Override
	public WebZnSwitchDO[] getSwitchesInVSAN(long fabricDBID, long vsanDBID)
			throws SanServiceException, InvalidArgumentException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public WebZnVsanDO[] getVsans(long fabricDBID) throws SanServiceException,
			InvalidArgumentException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The zonesetName argument does not affect the outcome; the result is null for every name.
	 */
	@Override
	public ZoneDO[] getZoneSetZones(int vsan_vid, long fabricDBID,
			String zonesetName) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The three bulk deletes return a null OperationStatusDO whatever the name array holds, so an
	 * empty, null or duplicate-filled array gives the same result, and callers must check for null
	 * before reading a status.
	 */
	@Override
	public OperationStatusDO deleteZonesets(int vsan_vid,
			String[] zonesetsToDelete, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public OperationStatusDO deleteZones(int vsan_vid, String[] zonesToDelete, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public OperationStatusDO deleteFcAliases(int vsan_vid,
			String[] fcaliasesToDelete, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public AliasDO[] getFCAliasesOfZone(int vsan_vid, long fabricDBID,
			String selectedZoneName) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The member and alias lookups from getFCAliasesOfZone through getZoneMembers return null for
	 * every zone or alias name passed in.
	 */
	@Override
	public WebConfZnZoneMemberDO[] getMembersOfZone(int vsan_vid,
			long fabricDBID, String selectedZoneName)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public WebConfZnZoneMemberDO[] getMembersOfFCAlias(int vsan_vid,
			long fabricDBID, String fcaliasName) throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	/**
	 * The index array and zone name are not examined; the result is null even for an empty array.
	 */
	@Override
	public OperationStatusDO deleteZoneMember(int vsan_vid,
			int[] portsToDeleteFromCurrentZone, String selectedZoneName,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public OperationStatusDO deleteAliasMember(int vsan_vid,
			int[] memberIndexes, String fcaliasName, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public OperationStatusDO deleteZoneFromZoneset(int vsan_vid, String[] zones,
			String zoneset, long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public OperationStatusDO deleteFCAliasFromZone(int vsan_vid, String[] aliases,
			String zone, long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public ZoneMemberDO[] getAliasMembers(int vsan_vid, String aliasdo,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public ZoneMemberDO[] getZoneMembers(int vsan_vid, String zonedo,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The three create methods return null whatever name is given, including a name that already
	 * exists.
	 */
	@Override
	public Object[] createZoneSet(int vsan_vid, String zoneset,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] createFcAlias(int vsan_vid, String fcalias,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] createZone(int vsan_vid, String zonename, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] addZonesToZoneset(int vsan_vid, String[] names,
			String zoneset, long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] getAvailableZonesToAddToZoneset(int vsan_vid, String zoneset,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Returns null for any cacheKey, filter, startIndex and recordSize; the matching size methods
	 * return 0, so a pager driven by those sizes sees zero records.
	 */
	@Override
	public WebConfEndDeviceDO[] getAvailableDeviceAliase(int cacheKey, int vsanId, DbFilterDO filterDo, int startIndex,
			int recordSize, long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Returns 0 for every filter, including a null one, since filterDo is not read.
	 */
	@Override
	public int getAvailableDeviceAliasSize(int cacheKey, int vsanId, DbFilterDO filterDo, 
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return 0;
	}

	@Override
	public int getAvailableEndPortsSize(int cacheKey, int vsanId, DbFilterDO filterDo, 
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return 0;
	}

	@Override
	public WebConfEndDeviceDO[] getAvailableEndPorts(int cacheKey, int vsanId, DbFilterDO filterDo, int startIndex,
			int recordSize, long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The parallel devType and names arrays are not read, so their lengths need not match for this
	 * call; as with addMemberIdsToAbstratZone, the result is null.
	 */
	@Override
	public Object[] addDevicesToAbstratZone(int vsan_vid, int[] devType,
			int destType, int memberType, String[] names, String dest,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * The ckActivate flag does not change the outcome: activation and deactivation both return
	 * null.
	 */
	@Override
	public OperationStatusDO activateDeactivateZoneSet(int vsan_vid,
			boolean ckActivate, String selectedZoneSet, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Returns null; getCommitStatus, further down, reports 0 regardless of whether this was called
	 * first.
	 */
	@Override
	public OperationStatusDO commitData(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] getActivationDeactivationStatus(int vsan_vid, boolean ckActivate,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	/**
	 * Returns 0 for every VSAN and fabric.
	 */
	@Override
	public int getCommitStatus(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		
		return 0;
	}

	@Override
	public WebConfSwitchZoneModeDO getZoneMode(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	@Override
	public Object[] isLocalActiveZonesetModified(int vsan_vid, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	@Override
	public OperationStatusDO deleteAliasAndZoneMember(int vsan_vid,
			int[] portsToDeleteFromCurrentZone, String[] fcaliases,
			String selectedZoneName, long fabricDBID)
			throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	@Override
	public OperationStatusDO showAllCache(long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	@Override
	public Object[] addMemberIdsToAbstratZone(int vsan_vid, int[] devType,
			int destType, int[] memberTypes, String[] names, String dest,
			long fabricDBID) throws SanServiceException {
		resFabricId("fabricDBID");
		
		return null;
	}

	/**
	 * This lookup and the other enclosure lookups through getHost2StoragePortsMapping skip the
	 * resFabricId call altogether and return null.
	 */
	@Override
	public WebZnEnclosureDO[] getUnzonedEnclosureHosts()throws SanServiceException {
		return null;
	}

	@Override
	public WebZnEnclosureDO[] getAllEnclosureHosts()throws SanServiceException {
		return null;
	}

	@Override
	public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(long hostid) 
			throws SanServiceException {
		return null;
	}

	@Override
	public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(	long hostId, long storageId)
			throws SanServiceException {
		return null;
	}

	/**
	 * Returns null for any host-to-storage port matrix, including an empty or null one.
	 */
	@Override
	public WebZnVsancliDO[] generateCLICmds(WebZnEndPortDataDO[][] hst_stg_port) throws SanServiceException {
		return null;
	}

	/**
	 * Returns 0 without calling resFabricId, whatever the VSAN CLI object holds.
	 */
	@Override
	public int runCLIForZoning(WebZnVsancliDO vsancli)
			throws SanServiceException {
		return 0;
	}

	/**
	 * Neither cliRunId nor fabricId is read; the result is null after resFabricId.
	 */
	@Override
	public Object[] getCLIResultForZoning(int cliRunId, long fabricId)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	@Override
	public Object[] getZoneActDeact(int vsan_vId, long fabricId)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return null;
	}

	/**
	 * Takes no fabric argument yet still calls resFabricId before returning 0.
	 */
	@Override
	public int runActivationCommitCmds(WebZnVsancliDO vsancli)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return 0;
	}

	/**
	 * Returns true for every run id, and is the only boolean result in the class.
	 */
	@Override
	public boolean cleanupCliRunID(int cliRunId, long fabricId)
			throws SanServiceException {
		resFabricId("fabricDBID");
		return true;
	}

	/**
	 * Returns null without calling resFabricId.
	 */
	@Override
	public String[] getwizardZoneCache() throws SanServiceException {
		return null;
	}

}
