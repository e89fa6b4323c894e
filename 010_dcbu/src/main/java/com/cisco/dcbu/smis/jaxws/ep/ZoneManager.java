/*
 * Declares the remote zoning operations a client calls on the service: reading and changing zones,
 * zone sets, aliases and their members, plus activation, distribution, commit, lock and job
 * handling. It extends java.rmi.Remote, and every method declares RemoteException, so each call
 * can fail in transport as well as with the service's own SanServiceException. Most calls are
 * scoped by a VsanKey followed by a WwnKey. Others take a FabricKey, a JobKey or plain values, and
 * data moves in and out as this package's bean types, such as ZoneAttr.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Argument names are only positional (_in0, _in1, ...), so argument order is the whole contract
 * between callers and implementers.
 */
public interface ZoneManager extends java.rmi.Remote {
    /**
     * Pairs with getDistributeStatus, which takes the same VsanKey and WwnKey and also returns an
     * OperationStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus distributeZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Looks up one item by a String within the VsanKey and WwnKey scope and declares
     * SanNotFoundException, which the list call getZoneAliases does not, so callers of this lookup
     * must handle it.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Alias getZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Zone getZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * After the scope keys and a String it takes four ints and two byte arrays;
     * addZoneMemberToZoneAlias has the identical parameter list, so only the method name selects
     * where the member goes.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember addZoneMemberToZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, int _in3, int _in4, int _in5, int _in6, byte[] _in7, byte[] _in8) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes the ZoneSet and Zone objects themselves rather than their names, and returns a
     * ZoneSet.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet addZoneToZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Scoped by a VsanKey and a JobKey instead of a WwnKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getZonesetByJobKey(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes a String, three booleans and an int after the scope keys; the booleans are matched by
     * position only, so swapping two of them still compiles.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone createZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, boolean _in3, boolean _in4, boolean _in5, int _in6) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember[] getZoneMembers(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns an OperationStatus directly, while activateZonesetWithJob takes the same three
     * arguments and returns a Job; getActivationDeactivationStatus takes the same key pair plus a
     * boolean.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus activateZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes two ZoneAttr values after the keys; as with modifyZone and modifyZoneset, which one
     * plays which role is fixed only by position.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr modifyDefaultZoneAttributes(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr _in2, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Zone modifyZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Zone _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Argument order differs from the rest of the interface: the Alias comes first, and the
     * VsanKey and WwnKey follow it.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember[] getZoneAliasMembers(com.cisco.dcbu.smis.jaxws.ep.Alias _in0, com.cisco.dcbu.smis.jaxws.ep.VsanKey _in1, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Fabric-wide call returning an array, whereas getZoneCapabilitiesByVsan returns a single
     * ZoneCapabilities for one VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities[] getZoneCapabilitiesByFabric(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Passes a JobStatusType for the job given by the VsanKey and JobKey and reports through an
     * OperationStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus requestStateChangeOfJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1, com.cisco.dcbu.smis.jaxws.ep.JobStatusType _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns a primitive long, so the result itself can never be null.
     */
    public long getIvrEnfZoneSetActivateTime(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes only a VsanKey with no WwnKey, like the other Enf reads getEnfZone, getEnfZoneSet and
     * getEnfZoneSetDO.
     */
    public java.lang.String getEnfZoneSetName(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deActivateZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes no arguments and returns nothing, yet still declares InvalidArgumentException along
     * with the other two exceptions.
     */
    public void invalidateZoneDataCache() throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public int getIvrEnfZoneNumber(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns the raw byte array from the service and declares SanNotFoundException, unlike
     * getIvrEnfZoneSet for the same FabricKey.
     */
    public byte[] getIvrActiveZonesetChecksum(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Uses the same VsanKey and WwnKey pair as the other changing calls and reports through an
     * OperationStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus clearZoneLock(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Needs no VsanKey or WwnKey: the lookup uses a String and a boolean only, and the result is a
     * ZoneMemUnit rather than a ZoneMember.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit getZoneMemberByName(java.lang.String _in0, boolean _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Needs only the JobKey, with no VsanKey, unlike getJob and requestStateChangeOfJob.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteJob(com.cisco.dcbu.smis.jaxws.ep.JobKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes the same VsanKey and WwnKey as getCommitStatus, its status counterpart.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus commitZones(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns ZoneAttr values for a whole fabric; getZoneAttributesByVsan also returns an array,
     * but for a single VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[] getZoneAttributes(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Job deActivateZonesetWithJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Zone addZoneAliasToZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[] getZoneAttributesByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * The only method here that does not declare InvalidArgumentException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus rediscoverEnforcedZones(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet[] getZoneSets(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Scoped by a VsanKey and a String, without a WwnKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone getEnfZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, java.lang.String _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteFcAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public java.lang.String getIvrEnfZoneSetName(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns the zones as an array without declaring SanNotFoundException, while getEnfZoneSet
     * for one VsanKey does declare it.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getIvrEnfZoneSet(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet modifyZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Looks up by JobKey alone and declares SanNotFoundException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.JobStatus getJobStatus(com.cisco.dcbu.smis.jaxws.ep.JobKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMode[] getZoneModeByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Alias createZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Alias[] getZoneAliases(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Zone _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getDistributeStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * deleteZoneMember and deleteAliasMember take a ZoneMember and then its container (a Zone or
     * an Alias), while this call takes an Alias and then a Zone.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteAliasZoneMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities getZoneCapabilitiesByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getEnfZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneMember _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteAliasMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneMember _in2, com.cisco.dcbu.smis.jaxws.ep.Alias _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Returns a single ZoneSet for the VsanKey, where getEnfZoneSet returns a Zone array for the
     * same key.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getEnfZoneSetDO(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getZones(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * The boolean third argument is the only input that differs from getCommitStatus and
     * getDistributeStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getActivationDeactivationStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, boolean _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMode[] getZoneMode(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Job-returning counterpart of activateZoneset with the same arguments; unlike that method,
     * this one declares SanNotFoundException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job activateZonesetWithJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneFromZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Lists the jobs for a VsanKey; getJob narrows the result to one JobKey under the same
     * VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job[] getJobs(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getCommitStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Unlike deleteAliasMember, which takes ZoneMember and Alias objects, this takes the member's
     * parts as a String, four ints and two byte arrays.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember addZoneMemberToZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, int _in3, int _in4, int _in5, int _in6, byte[] _in7, byte[] _in8) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    public com.cisco.dcbu.smis.jaxws.ep.Job getJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
    /**
     * Takes a name String under the VsanKey and WwnKey scope and returns a ZoneSet; deleteZoneset
     * and modifyZoneset later take ZoneSet objects rather than names.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet createZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
}
