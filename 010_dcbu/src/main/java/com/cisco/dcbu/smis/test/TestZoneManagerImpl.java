/*
 * Implements ZoneManager with no fields and no side effects: each method ignores its arguments and
 * returns null, except two primitive getters that return 0 and a void cache method with an empty
 * body. Because nothing is stored, calls may come in any order, and no create, add, modify, delete
 * or activate call changes what a later get call returns. No method throws any of its declared
 * RemoteException, SanServiceException or InvalidArgumentException, so a caller holding this
 * object sees only null, zero or nothing, and each result must be null-checked before use.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.Alias;
import com.cisco.dcbu.smis.jaxws.ep.FabricKey;
import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.smis.jaxws.ep.Job;
import com.cisco.dcbu.smis.jaxws.ep.JobKey;
import com.cisco.dcbu.smis.jaxws.ep.JobStatus;
import com.cisco.dcbu.smis.jaxws.ep.JobStatusType;
import com.cisco.dcbu.smis.jaxws.ep.OperationStatus;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep.Zone;
import com.cisco.dcbu.smis.jaxws.ep.ZoneAttr;
import com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManager;
import com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit;
import com.cisco.dcbu.smis.jaxws.ep.ZoneMember;
import com.cisco.dcbu.smis.jaxws.ep.ZoneMode;
import com.cisco.dcbu.smis.jaxws.ep.ZoneSet;

import java.rmi.RemoteException;

/**
 * Holds no fields, so one instance can be shared by any number of callers without any call
 * affecting another.
 */
public class TestZoneManagerImpl implements ZoneManager
{
    /**
     * Returns null instead of an OperationStatus, so a caller that reads a status field from the
     * result throws NullPointerException.
     */
    @Override
    public OperationStatus clearZoneLock(VsanKey vsanKey, WwnKey switchKey) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Commits nothing; the VSAN and switch keys are not read, and the null result carries no
     * success or failure.
     */
    @Override
    public OperationStatus commitZones(VsanKey vsanKey, WwnKey switchKey) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }

    /**
     * Returns null whether or not commitZones was called before, since no commit state is kept
     * between calls.
     */
    @Override
    public OperationStatus getCommitStatus(VsanKey vsanKey, WwnKey switchKey) throws RemoteException,
                    SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }

    /**
     * Gives the same null answer as getDistributeStatus would after any sequence of calls, because
     * distributeZoneset records nothing.
     */
    @Override
    public OperationStatus getDistributeStatus(VsanKey vsanKey, WwnKey switchKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

    /**
     * Distributes nothing and reports null, so a caller polling getDistributeStatus afterwards
     * also gets null.
     */
    @Override
    public OperationStatus distributeZoneset(VsanKey vsanKey, WwnKey switchKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

    public Zone createZoneMemberInZone(VsanKey vsanKey, WwnKey switchKey, String zoneAlias, int zoneType,
                    String connectivityId) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

    public Zone createZoneMemberInZoneAlias(VsanKey vsanKey, WwnKey switchKey, String zoneAlias, int zoneType,
                    String connectivityId) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

    /**
     * Returns null for any zoneId, including one just passed to createZone, because created zones
     * are not kept.
     */
    @Override
    public Zone getZone(VsanKey key, WwnKey switchKey, String zoneId) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Finds no alias: null comes back even for a name given earlier to createZoneAlias.
     */
    @Override
    public Alias getZoneAlias(VsanKey vsanKey, WwnKey switchKey, String alias)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

    /**
     * Returns null, not an empty array, so a caller looping over the result without a null check
     * throws NullPointerException.
     */
    @Override
    public ZoneCapabilities[] getZoneCapabilitiesByFabric(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }

    /**
     * Returns one null ZoneCapabilities for any VSAN, matching the per-fabric variant that also
     * returns null.
     */
    @Override
    public ZoneCapabilities getZoneCapabilitiesByVsan(VsanKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }

    /**
     * Looks up nothing; zoneSetId is ignored and the result is null.
     */
    @Override
    public ZoneSet getZoneSet(VsanKey vsanKey, WwnKey switchKey, String zoneSetId) throws RemoteException,
                    SanServiceException, InvalidArgumentException
    {
        return null;
    }


    public OperationStatus activateZoneset(VsanKey vsanKey, WwnKey switchKey, int zoneSetId)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Neither zoneAliasDo nor zoneDo is read or changed; the caller's Zone object stays as it was
     * and the method returns null.
     */
    @Override
    public Zone addZoneAliasToZone(VsanKey vsanKey, WwnKey switchKey, Alias zoneAliasDo,
                    Zone zoneDo) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    public ZoneMember addZoneMemberToZone(VsanKey vsanKey, WwnKey switchKey, Zone zoneDo,
                    int zoneMemberIndex, int zoneMemberType, int zoneMemberFormat, int zoneMemberIvrFabricIndex,
                    int zoneMemberIvrVsanIndex, byte[] zoneMemberId, byte[] zoneMemberLunId
                    ) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Alias counterpart of the overload above, likewise unannotated and returning null without
     * touching zoneAliaseDo.
     */
    public ZoneMember addZoneMemberToZoneAlias(VsanKey vsanKey, WwnKey switchKey, Alias zoneAliaseDo, int zoneMemberIndex,
                    int zoneMemberType, int zoneMemberFormat, int zoneMemberIvrFabricIndex,
                    int zoneMemberIvrVsanIndex, byte[] zoneMemberId, byte[] zoneMemberLunId
                    ) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Adds nothing to zoneSetDo, so getZoneSet or getZoneSets afterwards still returns null.
     */
    @Override
    public ZoneSet addZoneToZoneset(VsanKey vsanKey, WwnKey switchKey, ZoneSet zoneSetDo, Zone zoneDo)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    public Zone createZone(VsanKey vsanKey, WwnKey switchKey, int zoneId, String zoneName,
                    boolean readOnly, boolean broadcast, boolean qos, int qosPriority)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Unannotated overload taking an explicit aliasId; no alias is created.
     */
    public Alias createZoneAlias(VsanKey vsanKey, WwnKey switchKey, int aliasId, String aliasName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Unannotated overload taking an explicit zoneSetId; returns null and stores nothing.
     */
    public ZoneSet createZoneSet(VsanKey vsanKey, WwnKey switchKey, int zoneSetId, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    public OperationStatus deActivateZoneset(VsanKey vsanKey, WwnKey switchKey, int zoneSetId)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns a null Zone array for any VSAN key, not an empty one.
     */
    @Override
    public Zone[] getEnfZoneSet(VsanKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns a null name, which differs from an empty string: string methods called on it throw
     * NullPointerException.
     */
    @Override
    public String getEnfZoneSetName(VsanKey vsanKey) throws RemoteException,
                    SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns a null checksum array, so comparing it with Arrays.equals against a real checksum
     * yields false rather than an exception.
     */
    @Override
    public byte[] getIvrActiveZonesetChecksum(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * The int return type cannot hold null, so 0 comes back; a caller cannot tell this result from
     * a fabric with zero enforced IVR zones.
     */
    @Override
    public int getIvrEnfZoneNumber(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return 0;
    }


    /**
     * Null array of IVR zones for any fabric key.
     */
    @Override
    public Zone[] getIvrEnfZoneSet(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns 0 because the return type is primitive long.
     */
    @Override
    public long getIvrEnfZoneSetActivateTime(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return 0;
    }


    /**
     * Null IVR zone set name for any fabric key.
     */
    @Override
    public String getIvrEnfZoneSetName(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }



    /**
     * Null alias array; callers iterating it need a null check.
     */
    @Override
    public Alias[] getZoneAliases(VsanKey key, WwnKey switchKey) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Null attribute array for any fabric key.
     */
    @Override
    public ZoneAttr[] getZoneAttributes(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * VSAN-scoped variant; also null.
     */
    @Override
    public ZoneAttr[] getZoneAttributesByVsan(VsanKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Ignores both the member name and the isivr flag, returning null either way.
     */
    @Override
    public ZoneMemUnit getZoneMemberByName(String zoneMemName, boolean isivr)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null member array for any VSAN and switch pair.
     */
    @Override
    public ZoneMember[] getZoneMembers(VsanKey vsanKey, WwnKey switchKey) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Null mode array per fabric.
     */
    @Override
    public ZoneMode[] getZoneMode(FabricKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Null mode array per VSAN.
     */
    @Override
    public ZoneMode[] getZoneModeByVsan(VsanKey key) throws RemoteException, SanServiceException,
                    InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null zones even after createZone, since nothing is recorded.
     */
    @Override
    public Zone[] getZones(VsanKey vsanKey, WwnKey switchKey) throws RemoteException,
                    SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null zone sets even after createZoneSet.
     */
    @Override
    public ZoneSet[] getZoneSets(VsanKey vsanKey, WwnKey switchKey) throws RemoteException,
                    SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Neither the current nor the modified attribute object is read; the result is null, not
     * either argument.
     */
    @Override
    public ZoneAttr modifyDefaultZoneAttributes(VsanKey vsanKey, WwnKey switchKey, ZoneAttr zoneAttDo,
                    ZoneAttr modifiedZoneAttDo)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null, not modifiedZoneDo, so a caller expecting the updated zone back gets nothing.
     */
    @Override
    public Zone modifyZone(VsanKey vsanKey, WwnKey switchKey, Zone zoneDo, Zone modifiedZoneDo)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null rather than echoing modifiedZoneSetDo.
     */
    @Override
    public ZoneSet modifyZoneset(VsanKey vsanKey, WwnKey switchKey, ZoneSet zoneSetDo,
                    ZoneSet modifiedZoneSetDo) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-based activation; no zone set is activated, and getActivationDeactivationStatus
     * afterwards still returns null.
     */
    @Override
    public OperationStatus activateZoneset(VsanKey vsanKey, WwnKey switchKey, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-based overload of addZoneMemberToZone; zoneName is not looked up, so an unknown name
     * raises no InvalidArgumentException.
     */
    @Override
    public ZoneMember addZoneMemberToZone(VsanKey vsanKey, WwnKey switchKey, String zoneName, int zoneMemberType,
                    int zoneMemberFormat, int zoneMemberIvrFabricIndex, int zoneMemberIvrVsanIndex, byte[] zoneMemberId,
                    byte[] zoneMemberLunId) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-based alias overload; zoneAliase is not checked and the member bytes are not kept.
     */
    @Override
    public ZoneMember addZoneMemberToZoneAlias(VsanKey vsanKey, WwnKey switchKey, String zoneAliase, int zoneMemberType,
                    int zoneMemberFormat, int zoneMemberIvrFabricIndex, int zoneMemberIvrVsanIndex, byte[] zoneMemberId,
                    byte[] zoneMemberLunId) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-only createZone; a duplicate zoneName is not rejected because no names are stored.
     */
    @Override
    public Zone createZone(VsanKey vsanKey, WwnKey switchKey, String zoneName, boolean readOnly, boolean broadcast,
                    boolean qos, int qosPriority) throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-only alias creation; returns null for any aliasName, duplicate or not.
     */
    @Override
    public Alias createZoneAlias(VsanKey vsanKey, WwnKey switchKey, String aliasName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-only zone set creation; returns null and records nothing.
     */
    @Override
    public ZoneSet createZoneSet(VsanKey vsanKey, WwnKey switchKey, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Name-based deactivation; returns null whether or not the set was activated before.
     */
    @Override
    public OperationStatus deActivateZoneset(VsanKey vsanKey, WwnKey switchKey, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * The activate flag does not change the result; both true and false give null.
     */
    @Override
    public OperationStatus getActivationDeactivationStatus(VsanKey vsanKey, WwnKey switchKey, boolean activate)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null enforced zone for any zoneName.
     */
    @Override
    public Zone getEnfZone(VsanKey vsanKey, String zoneName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null enforced zone set object for any VSAN.
     */
    @Override
    public ZoneSet getEnfZoneSetDO(VsanKey vsanKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Empty body: there is no cache to clear, and calling it before or after other methods changes
     * nothing.
     */
    @Override
    public void invalidateZoneDataCache()
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
    }


    /**
     * Deletes nothing; fcAlias is left as passed and null is returned.
     */
    @Override
    public OperationStatus deleteFcAlias(VsanKey vsanKey, WwnKey switchKey, Alias fcAlias)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null; a later getZone sees no change because none was stored.
     */
    @Override
    public OperationStatus deleteZone(VsanKey vsanKey, WwnKey switchKey, Zone zone)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null result; the zoneset argument is not read.
     */
    @Override
    public OperationStatus deleteZoneset(VsanKey vsanKey, WwnKey switchKey, ZoneSet zoneset)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Neither zoneMember nor zone is modified.
     */
    @Override
    public OperationStatus deleteZoneMember(VsanKey vsanKey, WwnKey switchKey, ZoneMember zoneMember, Zone zone)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns null without detaching alias from zone.
     */
    @Override
    public OperationStatus deleteAliasZoneMember(VsanKey vsanKey, WwnKey switchKey, Alias alias, Zone zone)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null member array for any alias, including null.
     */
    @Override
    public ZoneMember[] getZoneAliasMembers(Alias aliasdo, VsanKey vsanKey, WwnKey switchKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Declares no InvalidArgumentException, unlike most methods here, and returns null without
     * touching fabricKey.
     */
    @Override
    public OperationStatus rediscoverEnforcedZones(FabricKey fabricKey)
                    throws RemoteException, SanServiceException
    {
        return null;
    }


    /**
     * Removes nothing from alias; returns null.
     */
    @Override
    public OperationStatus deleteAliasMember(VsanKey vsanKey, WwnKey switchKey, ZoneMember zoneMember, Alias alias)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Removes nothing from zoneset; returns null.
     */
    @Override
    public OperationStatus deleteZoneFromZoneset(VsanKey vsanKey, WwnKey switchKey, ZoneSet zoneset, Zone zone)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Returns no Job, so there is no JobKey to pass to getJob, getJobStatus or deleteJob.
     */
    @Override
    public Job activateZonesetWithJob(VsanKey vsanKey, WwnKey switchKey, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null Job for deactivation, mirroring activateZonesetWithJob.
     */
    @Override
    public Job deActivateZonesetWithJob(VsanKey vsanKey, WwnKey switchKey, String zoneSetName)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null for any jobKey, since no jobs exist.
     */
    @Override
    public Job getJob(VsanKey vsanKey, JobKey jobKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null status; callers switching on a JobStatusType from it would throw NullPointerException.
     */
    @Override
    public JobStatus getJobStatus(JobKey jobKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null array, not empty, for any VSAN.
     */
    @Override
    public Job[] getJobs(VsanKey vsanKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Null zone set for any job key.
     */
    @Override
    public ZoneSet getZonesetByJobKey(VsanKey vsanKey, JobKey jobKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * requestedState is ignored; no state transition occurs and null is returned.
     */
    @Override
    public OperationStatus requestStateChangeOfJob(VsanKey vsanKey, JobKey jobKey, JobStatusType requestedState)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }


    /**
     * Deletes nothing and returns null for any jobKey.
     */
    @Override
    public OperationStatus deleteJob(JobKey jobKey)
                    throws RemoteException, SanServiceException, InvalidArgumentException
    {
        return null;
    }

}
