/*
 * Declares the SOAP contract for zoning a SAN: it reads, creates and deletes zone sets, zones, FC
 * aliases and their members, activates or deactivates zone sets, commits changes, runs generated
 * CLI, and offers a zone wizard that works over host and storage enclosures. Most zoning
 * operations address their working data by an int cacheKey paired with a long fabricDBID, so one
 * cache is set up and then passed to each later call. CLI runs use a separate int id, also paired
 * with fabricDBID. Every operation declares SanServiceException as a SOAP fault, and only
 * getSwitchesInVSAN and getVsans also declare InvalidArgumentException.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With RPC/literal binding, each parameter is sent as a message part named by its partName. The
 * wire operation takes the Java method name unless operationName overrides it. Renaming a method,
 * a partName or the service name therefore changes the WSDL and breaks existing clients.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "WebZoneManager")
public interface WebZoneManagerSEI {

	/**
	 * Takes one WebZnVsancliDO and returns only an int. The CLI follow-up calls below are keyed by
	 * an int id plus fabricDBID, not by the cliData object, so a client must keep that pair to
	 * reach the run later.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int runCLIForZoning(
			@WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData)
			throws SanServiceException;

	/**
	 * Uses the same (id, fabricDBID) pair as getCLIResultForZoning and getZoneActDeact. It reports
	 * only a boolean, so the caller gets no detail beyond success or failure unless
	 * SanServiceException is thrown.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public boolean cleanupCliRunID(
			@WebParam(name = "id", partName = "id") int id,
			@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
			throws SanServiceException;
	
	/**
	 * Has the same argument type and int return as runCLIForZoning, so both accept the
	 * WebZnVsancliDO objects that generateCLICmds produces.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int runActivationCommitCmds(
			@WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData)
			throws SanServiceException;

	/**
	 * The Object[] result fixes no element type. Under JAXB an Object is marshalled as xs:anyType
	 * carrying xsi:type, so clients must check the runtime type of each element before using it.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] getCLIResultForZoning(
			@WebParam(name = "id", partName = "id") int id,
			@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
			throws SanServiceException;

	/**
	 * Has the same id and fabricDBID keying and the same untyped Object[] result as
	 * getCLIResultForZoning.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] getZoneActDeact(
			@WebParam(name = "id", partName = "id") int id,
			@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID)
			throws SanServiceException;
	
	/**
	 * Takes a two-dimensional array of end-port data and returns WebZnVsancliDO objects, the same
	 * type that runCLIForZoning and runActivationCommitCmds accept, so its output can feed those
	 * calls directly.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebZnVsancliDO[] generateCLICmds(
			@WebParam(name = "portPairData", partName = "portPairData") WebZnEndPortDataDO[][] portPairData)
			throws SanServiceException;
	
	/**
	 * Takes fabricDBID, vsanId and switchWWN, the same three values that populateZoneSets,
	 * populateZones and populateFcAliases take after their cacheKey. The final modifiers on
	 * interface parameters are not part of the signature and bind no implementation.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int createEmptyDataCahe(@WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID,
			@WebParam(name = "vsanId", partName = "vsanId") final int vsanId,@WebParam(name = "switchWWN", partName = "switchWWN") final String switchWWN) throws SanServiceException;

	/**
	 * Returns nothing, so a failure reaches the client only as SanServiceException.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public void clearCacheKey(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;

	/**
	 * Unlike most cache calls, it takes cacheKey plus the full fabric, VSAN and switch triple. The
	 * triple is needed because this call fills the cache rather than only reading it.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] populateZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID,@WebParam(name = "vsanId", partName = "vsanId") int vsanId,@WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)throws SanServiceException;
	
	/**
	 * Has the same parameter list and untyped Object[] result as populateZoneSets.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] populateZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID,@WebParam(name = "vsanId", partName = "vsanId") int vsanId,@WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)throws SanServiceException;

	/**
	 * Has the same parameter list as populateZoneSets and populateZones, and its result is an
	 * untyped Object[].
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] populateFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID,@WebParam(name = "vsanId", partName = "vsanId") int vsanId,@WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN)throws SanServiceException;
	
	/**
	 * Needs only the cacheKey and fabricDBID pair, with no VSAN or switch, so it works on whatever
	 * the cache already identifies.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] updateZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;

	public ZoneSetDO[] getZoneSets(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Takes the zone set as a plain String name, not as a ZoneSetDO. Like getZoneSets, its result
	 * part uses the default name "return".
	 */
	public ZoneDO[] getZoneSetZones(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID,
			@WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName)
			throws SanServiceException;

	/**
	 * Returns EdiZoneDO elements, not the ZoneDO type that getZoneSetZones returns, so clients
	 * handle two different zone types.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public EdiZoneDO[] getZones(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * The wire operation is named getFcAliasess, not the Java method name, so SOAP clients must
	 * call that exact name. Changing either annotation or method name breaks one side of the
	 * contract.
	 */
	@WebMethod(operationName = "getFcAliasess")
	@WebResult(name = "result", partName = "result")
	public AliasDO[] getFcAliases(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * The String comes between cacheKey and fabricDBID, unlike most calls here, which put
	 * fabricDBID second. Under RPC binding the part order follows this declaration.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public ZoneMemberDO[] getAliasMembers(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "aliasdo", partName = "aliasdo") String aliasdo, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Has the same parameter layout as getAliasMembers, with the zone given by its String name,
	 * and it returns ZoneMemberDO elements.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public ZoneMemberDO[] getZoneMembers(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zonedo", partName = "zonedo")  String zonedo, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Takes several zone-set names in one call and reports a single OperationStatusDO for the
	 * whole batch.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZonesets(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "zoneSetName", partName = "zoneSetName") String[] zoneSetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Deletes zones by name in one batch and reports one OperationStatusDO.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZones(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "zone", partName = "zone") String[] zone,
			@WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Deletes FC aliases by name in one batch, with the same shape as deleteZones and
	 * deleteZonesets.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteFcAliases(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "fcAlias", partName = "fcAlias") String[] fcAlias, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Selects members by int index within the named zone, not by member identity. The indexes must
	 * therefore match the member order the client last read for that zone.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZoneMember(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
			@WebParam(name = "zoneName", partName = "zoneName") String zoneName, 
			@WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;
	
	/**
	 * Has the same index-based selection as deleteZoneMember, applied to the members of one alias.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteAliasMember(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
			@WebParam(name = "alias", partName = "alias") String alias, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Removes zones from a zone set and returns an OperationStatusDO. The matching add operation,
	 * addZonesToZoneset, returns an untyped Object[] instead.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteZoneFromZoneset(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
			@WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Takes the same arguments as deleteZoneFromZoneset, but its result is an Object[] whose
	 * element types the contract does not fix.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] addZonesToZoneset(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
			@WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Removes aliases from one zone by name and reports a single OperationStatusDO.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteFCAliasFromZone(
			@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
			@WebParam(name = "alias", partName = "alias") String[] alias,
			@WebParam(name = "zoneName", partName = "zoneName") String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)
			throws SanServiceException;

	/**
	 * Is not keyed by cacheKey. It takes database ids for the fabric and the VSAN, and it declares
	 * InvalidArgumentException as a second fault. Its result part uses the default name "return".
	 */
	WebZnSwitchDO[] getSwitchesInVSAN(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,@WebParam(name = "vsanDBID", partName = "vsanDBID") long vsanDBID) throws SanServiceException, InvalidArgumentException;

	/**
	 * Needs only fabricDBID and returns the VSANs that getSwitchesInVSAN can then be asked about
	 * by vsanDBID.
	 */
	WebZnVsanDO[] getVsans(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException, InvalidArgumentException;
	
	/**
	 * Its String parameter travels under the part name fcaliasName, and clients must send it under
	 * that name.
	 */
	AliasDO[] getFCAliasesOfZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID, @WebParam(name = "fcaliasName", partName = "fcaliasName") final String fcaliasName) throws SanServiceException;

	/**
	 * Returns WebConfZnZoneMemberDO, not the ZoneMemberDO type that getZoneMembers returns for a
	 * zone.
	 */
	WebConfZnZoneMemberDO[] getMembersOfZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID, @WebParam(name = "zoneName", partName = "zoneName") final String zoneName) throws SanServiceException;

	/**
	 * Returns the same member type as getMembersOfZone, but for an alias.
	 */
	WebConfZnZoneMemberDO[] getMembersOfFCAlias(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID, @WebParam(name = "fcaliasName", partName = "fcaliasName") final String fcaliasName) throws SanServiceException;
	
	/**
	 * Returns an Object[] rather than an OperationStatusDO, so creation results are untyped like
	 * the populate calls.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] createZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;

	/**
	 * The name travels under the part fcAliasName, and the result is an untyped Object[].
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] createFcAlias(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fcAliasName", partName = "fcAliasName") String fcAliasName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Has the same pattern as createZoneSet and createFcAlias: cacheKey, name, fabricDBID, and an
	 * Object[] result.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] createZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneName", partName = "zoneName") String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Takes the zone-set name and returns an untyped Object[] of zones that can still be added to
	 * it.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] getAvailableZonesToAddToZoneset(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneSetName", partName = "zoneSetName") final String zoneSetName , @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Pages its results with startIndex and recordSize. getAvailableDeviceAliasSize takes the same
	 * cacheKey, vsanId, filterDo and fabricDBID without the paging pair, so clients should pass
	 * the identical DbFilterDO to both for the count to match the pages.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebConfEndDeviceDO[] getAvailableDeviceAliase(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "vsanId", partName = "vsanId") final int vsanId, @WebParam(name = "filterDo", partName = "filterDo") final DbFilterDO filterDo, @WebParam(name = "startIndex", partName = "startIndex") final int startIndex, @WebParam(name = "recordSize", partName = "recordSize") final int recordSize, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Reports the count that goes with the paged getAvailableDeviceAliase call under the same
	 * filter.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int getAvailableDeviceAliasSize(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "vsanId", partName = "vsanId") final int vsanId, @WebParam(name = "filterDo", partName = "filterDo") final DbFilterDO filterDo, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Pages its results with startIndex and recordSize. getAvailableEndPortsSize gives the total
	 * count for the same filter.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebConfEndDeviceDO[] getAvailableEndPorts(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "vsanId", partName = "vsanId") final int vsanId, @WebParam(name = "filterDo", partName = "filterDo") final DbFilterDO filterDo, @WebParam(name = "startIndex", partName = "startIndex") final int startIndex, @WebParam(name = "recordSize", partName = "recordSize") final int recordSize, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Reports the total count for getAvailableEndPorts, with the paging arguments left out.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int getAvailableEndPortsSize(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "vsanId", partName = "vsanId") final int vsanId, @WebParam(name = "filterDo", partName = "filterDo") final DbFilterDO filterDo, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Takes one memType for every entry in memId but a devType array, so all added members share a
	 * single member type.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] addDevicesToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "devType", partName = "devType") final int [] devType, @WebParam(name = "parentType", partName = "parentType") final int parentType, @WebParam(name = "memType", partName = "memType") final int memType, @WebParam(name = "memId", partName = "memId") final String [] memId, @WebParam(name = "parent", partName = "parent") final String parent, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Differs from addDevicesToAbstratZone only in memType, which is an array here, so each memId
	 * entry can carry its own member type.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] addMemberIdsToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "devType", partName = "devType") final int [] devType, @WebParam(name = "parentType", partName = "parentType") final int parentType, @WebParam(name = "memType", partName = "memType") final int [] memType, @WebParam(name = "memId", partName = "memId") final String [] memId, @WebParam(name = "parent", partName = "parent") final String parent, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * A single boolean picks activation or deactivation of the named zone set.
	 * getActivationDeactivationStatus takes the same flag to read back the result.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO activateDeactivateZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "activate", partName = "activate") boolean activate, @WebParam(name = "zoneSetName", partName = "zoneSetName") final String zoneSetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;

	/**
	 * Takes only the cache pair. getCommitStatus, keyed by the same pair, is the call that reports
	 * the commit's progress as an int.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO commitData(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * The activate flag should match the one passed to activateDeactivateZoneSet for the same
	 * cacheKey.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] getActivationDeactivationStatus(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "activate", partName = "activate") final boolean activate, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Returns the commit state as a bare int, keyed by the same pair as commitData.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public int getCommitStatus(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Returns one WebConfSwitchZoneModeDO for the cache, and updateZoneMode takes the same key
	 * pair.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebConfSwitchZoneModeDO getZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID) throws SanServiceException;
	
	/**
	 * Returns an untyped Object[], not a boolean, despite the is prefix.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public Object[] isLocalActiveZonesetModified(@WebParam(name = "cacheKey", partName = "cacheKey") final int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;
	
	/**
	 * Combines index-based member removal with alias removal for one zone, using an int[] of
	 * indexes and a String[] of alias names, and returns one status.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO deleteAliasAndZoneMember(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "memberIndex", partName = "memberIndex") final int[] memberIndex,@WebParam(name = "fcaliases", partName = "fcaliases") final String[] fcaliases,@WebParam(name = "zoneName", partName = "zoneName") final String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;
	
	/**
	 * Takes only fabricDBID, with no cacheKey, so it is not limited to one cache.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public OperationStatusDO showAllCache(@WebParam(name = "fabricDBID", partName = "fabricDBID") final long fabricDBID)throws SanServiceException;
	
	//ZoneWizard 
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getUnzonedEnclosureHosts() throws SanServiceException;
	
	/**
	 * Like getUnzonedEnclosureHosts, it takes no arguments, so neither call is limited to a
	 * fabric.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getAllEnclosureHosts() throws SanServiceException;
	
	/**
	 * Takes a host enclosure's database id, such as one from the enclosure lists above, and
	 * returns storage enclosures for that host.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(@WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID)throws SanServiceException;

	/**
	 * Takes one host id and one storage id, such as a pair picked through
	 * getEligibleStorageEnclosuresForHostEnclosure, and returns the port lists between them.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(@WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID, @WebParam(name = "stgDBID", partName = "stgDBID") long stgDBID)throws SanServiceException; 
	
	/**
	 * Takes no arguments and returns plain strings, unlike the typed wizard calls above.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public String[] getwizardZoneCache()throws SanServiceException;
}
