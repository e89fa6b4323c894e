/*
 * Declares the SOAP contract that clients use to run fabric zoning. It is published as the
 * WebZoneManager web service with an RPC/literal binding. In the first path, generateCLICmds turns
 * host/storage port pairs into WebZnVsancliDO command sets. runCLIForZoning or
 * runActivationCommitCmds then runs them, and clients read and release results by an int id plus
 * fabricDBID. The second path edits zoning through operations that share an int cacheKey and a
 * fabricDBID: populate, read, create, add, delete, commit or activate with status polling, and
 * clearCacheKey. Lookups for VSANs, switches and enclosures take no cache key.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With RPC style and literal use, each parameter becomes a message part named by its partName.
 * Renaming a partName or operationName therefore changes the published WSDL and breaks existing
 * clients, while Java parameter names never reach the wire.
 */
@WebService(name="WebZoneManager")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface WebZoneManagerSEI {
    /*
     * CLI BASED IMPL
     */

    /**
     * runs the zoning cli commands held in cliData
     */
    @WebMethod(operationName="runCLIForZoning")
    @WebResult(name = "result", partName = "result")
    public int runCLIForZoning(@WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * Identifies a CLI run by an int id together with fabricDBID, the same pair that
     * getCLIResultForZoning and getZoneActDeact take. Callers must keep both values from the run
     * they want to release.
     */
    @WebMethod(operationName="cleanupCliRunID")
    @WebResult(name = "result", partName = "result")
    public boolean cleanupCliRunID(@WebParam(name = "id", partName = "id") int id,
                                   @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * Takes a WebZnVsancliDO and returns an int, exactly like runCLIForZoning. At this contract
     * level the two differ only in name, so which commands run is settled by the implementation.
     */
    @WebMethod(operationName="runActivationCommitCmds")
    @WebResult(name = "result", partName = "result")
    public int runActivationCommitCmds(@WebParam(name = "cliData", partName = "cliData") WebZnVsancliDO cliData) throws com.cisco.dcbu.jaxws.ep.SanServiceException;
    /**
     * Returns an untyped Object[], so clients must know the element order and types the
     * implementation puts in it. Under RPC/literal binding those elements still have to be types
     * the JAXB context can map.
     */
    @WebMethod(operationName="getCLIResultForZoning")
    @WebResult(name = "result", partName = "result")
    public Object[] getCLIResultForZoning(@WebParam(name = "id", partName = "id") int id,
                                          @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * Looked up by the same id and fabricDBID pair as getCLIResultForZoning, and likewise returns
     * an untyped Object[] whose layout the implementation defines.
     */
    @WebMethod(operationName="getZoneActDeact")
    @WebResult(name = "result", partName = "result")
    public Object[] getZoneActDeact(@WebParam(name = "id", partName = "id") int id,
                                    @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * generate zoning cli commands based on the portPairData set
     *
     * @param portPairData each row in portPairData is a pair of ports should
     *            zoned (one initiator(host) and another is target(storage))
     * @throws com.cisco.dcbu.jaxws.ep.SanServiceException
     */
    @WebMethod(operationName="generateCLICmds")
    @WebResult(name = "result", partName = "result")
    public WebZnVsancliDO[] generateCLICmds(@WebParam(name = "portPairData", partName = "portPairData") WebZnEndPortDataDO[][] portPairData) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * The operation name keeps the createEmptyDataCahe spelling, which clients must match exactly.
     * Its inputs are the same fabricDBID, vsanId and switchWWN that the populate operations take
     * next to a cacheKey, and its int result has the cacheKey parameter's type.
     */
    @WebMethod(operationName="createEmptyDataCahe")
    @WebResult(name = "result", partName = "result")
    public int createEmptyDataCahe(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                   @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
                                   @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN) throws com.cisco.dcbu.jaxws.ep.SanServiceException;

    /**
     * Takes the same cacheKey and fabricDBID pair as the other cache-based operations and returns
     * nothing. SanServiceException is therefore its only declared failure signal.
     */
    @WebMethod(operationName="clearCacheKey")
    @WebResult(name = "result", partName = "result")
    public void clearCacheKey(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                              @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws com.cisco.dcbu.jaxws.ep.SanServiceException;



    /**
     * Unlike the get operations, this takes vsanId and switchWWN in addition to cacheKey and
     * fabricDBID, the same context values given to createEmptyDataCahe. The result is an untyped
     * Object[].
     */
    @WebMethod(operationName="populateZoneSets")
    @WebResult(name = "result", partName = "result")
    public Object[] populateZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                     @WebParam(name = "vsanId", partName = "vsanId") int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN) throws SanServiceException;

    /**
     * Same four-part shape as populateZoneSets. Its zone read counterpart, getZones, drops vsanId
     * and switchWWN.
     */
    @WebMethod(operationName="populateZones")
    @WebResult(name = "result", partName = "result")
    public Object[] populateZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                  @WebParam(name = "vsanId", partName = "vsanId") int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN) throws SanServiceException;

    /**
     * The alias member of the populate group. The matching read, getFcAliases, takes only cacheKey
     * and fabricDBID.
     */
    @WebMethod(operationName="populateFcAliases")
    @WebResult(name = "result", partName = "result")
    public Object[] populateFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                      @WebParam(name = "vsanId", partName = "vsanId") int vsanId, @WebParam(name = "switchWWN", partName = "switchWWN") String switchWWN) throws SanServiceException;


    /**
     * update the CFG/ZOne Set Zone mode
     *
     * @throws SanServiceException
     */
    @WebMethod(operationName="updateZoneMode")
    @WebResult(name = "result", partName = "result")
    public Object[] updateZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    public ZoneSetDO[] getZoneSets(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Also unannotated, so it is published under its Java name with a result part named return.
     * zonesetName selects which zone set's zones come back.
     */
    public ZoneDO[] getZoneSetZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                    @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName) throws SanServiceException;

    /**
     * Takes only cacheKey and fabricDBID; unlike populateZones, it has no vsanId or switchWWN
     * part.
     */
    @WebMethod(operationName="getZones")
    @WebResult(name = "result", partName = "result")
    public ZoneDO[] getZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Published as getFcAliasess rather than getFcAliases, because operationName overrides the
     * Java name. Generated clients and raw SOAP requests must use the getFcAliasess spelling.
     */
    @WebMethod(operationName="getFcAliasess")
    @WebResult(name = "result", partName = "result")
    public AliasDO[] getFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * The alias name comes second as the aliasdo part and fabricDBID comes last, an order unlike
     * most read operations here. Generated client stubs follow this declared order.
     */
    @WebMethod(operationName="getAliasMembers")
    @WebResult(name = "result", partName = "result")
    public ZoneMemberDO[] getAliasMembers(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "aliasdo", partName = "aliasdo") String aliasdo,
                                          @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Same shape as getAliasMembers, with the zone name sent as the zonedo part.
     */
    @WebMethod(operationName="getZoneMembers")
    @WebResult(name = "result", partName = "result")
    public ZoneMemberDO[] getZoneMembers(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zonedo", partName = "zonedo") String zonedo,
                                         @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes an array of zone set names, so one call can name several. The outcome comes back as a
     * single OperationStatusDO, not one result per name.
     */
    @WebMethod(operationName="deleteZonesets")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZonesets(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneSetName", partName = "zoneSetName") String[] zoneSetName,
                                            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Batch form like deleteZonesets, with the names sent as the zone part and one
     * OperationStatusDO returned for all of them.
     */
    @WebMethod(operationName="deleteZones")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZones(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zone", partName = "zone") String[] zone,
                                         @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Batch form like deleteZones, with alias names sent as the fcAlias part.
     */
    @WebMethod(operationName="deleteFcAliases")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteFcAliases(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fcAlias", partName = "fcAlias") String[] fcAlias,
                                             @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Members are chosen by int positions in memberIndex inside the zone named by zoneName, not by
     * member name.
     */
    @WebMethod(operationName="deleteZoneMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZoneMember(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
                                              @WebParam(name = "zoneName", partName = "zoneName") String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Uses the same position-based selection as deleteZoneMember, applied to the alias given in
     * alias.
     */
    @WebMethod(operationName="deleteAliasMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteAliasMember(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
                                               @WebParam(name = "alias", partName = "alias") String alias, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Several zone names paired with one zonesetName: a batch that acts on a single zone set and
     * reports one OperationStatusDO.
     */
    @WebMethod(operationName="deleteZoneFromZoneset")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteZoneFromZoneset(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
                                                   @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes the same parameters as deleteZoneFromZoneset but returns an untyped Object[] instead
     * of an OperationStatusDO, so callers cannot handle both results the same way.
     */
    @WebMethod(operationName="addZonesToZoneset")
    @WebResult(name = "result", partName = "result")
    public Object[] addZonesToZoneset(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneName", partName = "zoneName") String[] zoneName,
                                      @WebParam(name = "zonesetName", partName = "zonesetName") String zonesetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Several alias names against a single zoneName, with one OperationStatusDO for the whole
     * batch.
     */
    @WebMethod(operationName="deleteFCAliasFromZone")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteFCAliasFromZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "alias", partName = "alias") String[] alias,
                                                   @WebParam(name = "zoneName", partName = "zoneName") String zoneName, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Unannotated and needs no cache key. It takes fabricDBID and a long vsanDBID rather than the
     * int vsanId other operations take, and it can also fail with InvalidArgumentException.
     */
    public WebZnSwitchDO[] getSwitchesInVSAN(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID, @WebParam(name = "vsanDBID", partName = "vsanDBID") long vsanDBID) throws SanServiceException, InvalidArgumentException;

    /**
     * Needs only fabricDBID. Like getSwitchesInVSAN, it is published under its Java name with a
     * return result part and also declares InvalidArgumentException.
     */
    public WebZnVsanDO[] getVsans(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException, InvalidArgumentException;

    /**
     * Unannotated, so it is published as getFCAliasesOfZone with a return part. Its string
     * selector travels as the fcaliasName part.
     */
    public AliasDO[] getFCAliasesOfZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                        @WebParam(name = "fcaliasName", partName = "fcaliasName") String fcaliasName) throws SanServiceException;

    /**
     * Returns WebConfZnZoneMemberDO rather than the ZoneMemberDO that getZoneMembers gives, so the
     * two member reads yield different types for a zone name.
     */
    public WebConfZnZoneMemberDO[] getMembersOfZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                                    @WebParam(name = "zoneName", partName = "zoneName") String zoneName) throws SanServiceException;

    /**
     * Alias counterpart of getMembersOfZone, also returning WebConfZnZoneMemberDO instead of the
     * ZoneMemberDO of getAliasMembers.
     */
    public WebConfZnZoneMemberDO[] getMembersOfFCAlias(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID,
                                                       @WebParam(name = "fcaliasName", partName = "fcaliasName") String fcaliasName) throws SanServiceException;

    /**
     * Creates from a single name under the cacheKey and fabricDBID pair and returns an untyped
     * Object[]. The delete counterpart, deleteZonesets, is a batch that returns OperationStatusDO.
     */
    @WebMethod(operationName="createZoneSet")
    @WebResult(name = "result", partName = "result")
    public Object[] createZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName,
                                  @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Single-name create like createZoneSet; the batch removal for aliases is deleteFcAliases.
     */
    @WebMethod(operationName="createFcAlias")
    @WebResult(name = "result", partName = "result")
    public Object[] createFcAlias(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "fcAliasName", partName = "fcAliasName") String fcAliasName,
                                  @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Single-name create like createZoneSet, returning Object[] rather than the OperationStatusDO
     * that deleteZones gives.
     */
    @WebMethod(operationName="createZone")
    @WebResult(name = "result", partName = "result")
    public Object[] createZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
                               @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes the target zoneSetName, so its Object[] result is computed for that zone set.
     * addZonesToZoneset takes the same zoneSetName.
     */
    @WebMethod(operationName="getAvailableZonesToAddToZoneset")
    @WebResult(name = "result", partName = "result")
    public Object[] getAvailableZonesToAddToZoneset(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                                                    @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName,
                                                    @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes paging parameters startIndex and recordSize plus a filter pair. filterType is a bare
     * int, so the codes it accepts are fixed by the implementation, not by this contract.
     */
    @WebMethod(operationName="getAvailableDeviceAliase")
    @WebResult(name = "result", partName = "result")
    public WebConfEndDeviceDO[] getAvailableDeviceAliase(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                                                         @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
                                                         @WebParam(name = "filterType", partName = "filterType") int filterType,
                                                         @WebParam(name = "filterPattern", partName = "filterPattern") String filterPattern,
                                                         @WebParam(name = "startIndex", partName = "startIndex") int startIndex,
                                                         @WebParam(name = "recordSize", partName = "recordSize") int recordSize,
                                                         @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes the same seven parameters in the same order as getAvailableDeviceAliase and returns
     * the same WebConfEndDeviceDO type, so client code can call both the same way.
     */
    @WebMethod(operationName="getAvailableEndPorts")
    @WebResult(name = "result", partName = "result")
    public WebConfEndDeviceDO[] getAvailableEndPorts(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "vsanId", partName = "vsanId") int vsanId,
                                                     @WebParam(name = "filterType", partName = "filterType") int filterType, @WebParam(name = "filterPattern", partName = "filterPattern") String filterPattern,
                                                     @WebParam(name = "startIndex", partName = "startIndex") int startIndex, @WebParam(name = "recordSize", partName = "recordSize") int recordSize,
                                                     @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * devType is an int array while memType is a single int shared by the whole memId array.
     * addMemberIdsToAbstratZone is the variant that takes memType as an array.
     */
    @WebMethod(operationName="addDevicesToAbstratZone")
    @WebResult(name = "result", partName = "result")
    public Object[] addDevicesToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "devType", partName = "devType") int[] devType,
                                            @WebParam(name = "parentType", partName = "parentType") int parentType, @WebParam(name = "memType", partName = "memType") int memType,
                                            @WebParam(name = "memId", partName = "memId") String[] memId, @WebParam(name = "parent", partName = "parent") String parent,
                                            @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Same as addDevicesToAbstratZone except that memType is an int array. Nothing in the contract
     * ties the lengths of devType, memType and memId together.
     */
    @WebMethod(operationName="addMemberIdsToAbstratZone")
    @WebResult(name = "result", partName = "result")
    public Object[] addMemberIdsToAbstratZone(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "devType", partName = "devType") int[] devType,
                                              @WebParam(name = "parentType", partName = "parentType") int parentType, @WebParam(name = "memType", partName = "memType") int[] memType,
                                              @WebParam(name = "memId", partName = "memId") String[] memId, @WebParam(name = "parent", partName = "parent") String parent,
                                              @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * One operation covers both directions, with the activate flag choosing which for the named
     * zone set. getActivationDeactivationStatus takes the same activate flag alongside cacheKey
     * and fabricDBID.
     */
    @WebMethod(operationName="activateDeactivateZoneSet")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO activateDeactivateZoneSet(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "activate", partName = "activate") boolean activate,
                                                       @WebParam(name = "zoneSetName", partName = "zoneSetName") String zoneSetName, @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Returns an OperationStatusDO for the request. getCommitStatus, keyed by the same cacheKey
     * and fabricDBID, returns a separate int status.
     */
    @WebMethod(operationName="commitData")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO commitData(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                                        @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * The activate flag here mirrors the one passed to activateDeactivateZoneSet. The answer comes
     * back as an untyped Object[].
     */
    @WebMethod(operationName="getActivationDeactivationStatus")
    @WebResult(name = "result", partName = "result")
    public Object[] getActivationDeactivationStatus(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "activate", partName = "activate") boolean activate,
                                                    @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Returns a bare int, so the meaning of each value is defined by the implementation.
     */
    @WebMethod(operationName="getCommitStatus")
    @WebResult(name = "result", partName = "result")
    public int getCommitStatus(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                               @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Reads the zone mode as a WebConfSwitchZoneModeDO under the cache key. updateZoneMode, given
     * the same pair, returns an untyped Object[] instead.
     */
    @WebMethod(operationName="getZoneMode")
    @WebResult(name = "result", partName = "result")
    public WebConfSwitchZoneModeDO getZoneMode(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                                               @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Despite the is prefix, it returns Object[] rather than boolean, so callers must unpack the
     * answer from the array.
     */
    @WebMethod(operationName="isLocalActiveZonesetModified")
    @WebResult(name = "result", partName = "result")
    public Object[] isLocalActiveZonesetModified(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey,
                                                 @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Combines deleteZoneMember's memberIndex positions with a list of alias names for one
     * zoneName. It returns one OperationStatusDO for both kinds of removal.
     */
    @WebMethod(operationName="deleteAliasAndZoneMember")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO deleteAliasAndZoneMember(@WebParam(name = "cacheKey", partName = "cacheKey") int cacheKey, @WebParam(name = "memberIndex", partName = "memberIndex") int[] memberIndex,
                                                      @WebParam(name = "fcaliases", partName = "fcaliases") String[] fcaliases, @WebParam(name = "zoneName", partName = "zoneName") String zoneName,
                                                      @WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes only fabricDBID and no cacheKey, so it is not tied to one cache key. Its report comes
     * back in an OperationStatusDO.
     */
    @WebMethod(operationName="showAllCache")
    @WebResult(name = "result", partName = "result")
    public OperationStatusDO showAllCache(@WebParam(name = "fabricDBID", partName = "fabricDBID") long fabricDBID) throws SanServiceException;

    /**
     * Takes no parameters at all, not even fabricDBID, so this contract does not limit its scope
     * to one fabric.
     */
    @WebMethod(operationName="getUnzonedEnclosureHosts")
    @WebResult(name = "result", partName = "result")
    public WebZnEnclosureDO[] getUnzonedEnclosureHosts() throws SanServiceException;


    /**
     * Keyed by a long hostDBID with no fabric or cache key.
     */
    @WebMethod(operationName="getEligibleStorageEnclosuresForHostEnclosure")
    @WebResult(name = "result", partName = "result")
    public WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(@WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID) throws SanServiceException;


    /**
     * Takes a hostDBID, the same kind of id that getEligibleStorageEnclosuresForHostEnclosure
     * takes, together with a stgDBID, and returns WebZnHstPortStgPortListDO entries.
     */
    @WebMethod(operationName="getHost2StoragePortsMapping")
    @WebResult(name = "result", partName = "result")
    public WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(@WebParam(name = "hostDBID", partName = "hostDBID") long hostDBID, @WebParam(name = "stgDBID", partName = "stgDBID") long stgDBID) throws SanServiceException;
}
