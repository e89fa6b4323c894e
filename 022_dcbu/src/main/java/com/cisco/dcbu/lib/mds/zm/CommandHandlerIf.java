/*
 * Contract for a zoning command handler tied to one switch peer. It covers discovery of VSANs,
 * zone sets, zones, aliases, members and default zone attributes, and the creation, change and
 * deletion of zoning objects. It also covers zone set activation and configuration save and copy.
 * stopDiscovery and resetDiscovery toggle discovery. Apart from isIvr, the accessors,
 * stopDiscovery, resetDiscovery, cleanup and notifyResp, every method declares SnmpException.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public interface CommandHandlerIf {

    /**
     * True in IVR mode; CommandHandler derives this from a VSAN id of -1.
     */
    public boolean isIvr();

    public void stopDiscovery();

    public void resetDiscovery();

    public SnmpPeer getSnmpPeer();

    public VersionPeer getVerPeer();

    public ZoneCapability getSwitchCapability();

    public void cleanup();

    public ArrayList discoverAliases(boolean oper, ArrayList azl)
        throws SnmpException;

    public ArrayList discoverVsans() throws SnmpException;

    /**
     * CommandHandler's discoverLimitedZones calls this by default.
     */
    public ArrayList discoverZones(
        boolean oper,
        ArrayList parent,
        ArrayList child)
        throws SnmpException;

    public ArrayList discoverZoneSets(boolean oper, ArrayList azl)
        throws SnmpException;

    public ArrayList discoverZonesetName(boolean oper) throws SnmpException;

    /**
     * CommandHandler's discoverMembersOfAliasOrZone filters the result of this call by default.
     */
    public ArrayList discoverMembers(boolean oper, ArrayList members)
        throws SnmpException;

    public void addMembers(AbstractZone parent, AbstractZone[] members)
        throws SnmpException;

    public ZoneAlias createNewZoneAlias(
        int vsanId,
        int aliasIndex,
        ArrayList parent,
        String name,
        long sysUpTime)
        throws SnmpException;

    /**
     * Adds to the caller's vbl instead of returning a new list.
     */
    public void buildNewZoneVbList(
        int vsanId,
        int lastIndex,
        boolean active,
        byte[] timeOfDay,
        ArrayList members,
        String name,
        boolean orr,
        int ccn,
        boolean fccn,
        boolean smartZone,
        VarBindList vbl)
        throws SnmpException;

    public Zone createNewZone(Zone newzone, ArrayList members, ArrayList parent)
        throws SnmpException;

    public ZoneSet createNewZoneset(ZoneSet newZnset, Zone[] newZones)
        throws SnmpException;

    public void updateActiveZoneSetTimeStamp(ZoneSet zoneSet)
        throws SnmpException;

    public void createNewMembers(ArrayList aliasonly, AbstractZone lastAlias)
        throws SnmpException;

    public void CreateNewZDBFromFullZoneArray(
        ArrayList azlList,
        int vsanId,
        AbstractMdsAction action)
        throws SnmpException;

    public void delete(AbstractZone[] parent, AbstractZone[] az)
        throws SnmpException;

    public void modifyAbstractZoneName(ArrayList name, long sysUpTime) throws SnmpException;

    public void modifyZone(ArrayList zones, long sysUpTime) throws SnmpException;

    public void clearAllZoneMembers(int vsanId, String[] zoneNames)
        throws SnmpException;

    /**
     * May return null; CommandHandler's default does.
     */
    public ZoneMode getZoneMode() throws SnmpException;

    public void activateZoneSet(ZoneSet zoneset, boolean activate)
        throws SnmpException;

    public void exportImportZdb(boolean exportToServer, int vsanId)
        throws SnmpException;

    public void SaveRunningToStarup() throws SnmpException;

    public void CopyRunningToRemoteFile(String toFile, String remoteServer)
        throws SnmpException;

    public DefaultZoneAttributes discoverDefaultZoneAttributes()
        throws SnmpException;

    public void ModifyDefaultZoneAttributes(
        DefaultZoneAttributes oldAttributes,
        DefaultZoneAttributes newAttributes)
        throws SnmpException;

    public ArrayList buildFullZoneCmdArray(
        ArrayList zoneset,
        ArrayList zone,
        ArrayList zoneMembers,
        ArrayList hostCluster,
        int vsan)
        throws SnmpException;

    /**
     * Has no result; CommandHandler's default ignores the call.
     */
    public void notifyResp(SnmpPeer peer, int vsan);

    public ArrayList fetchDeviceAliases(VersionPeer vp, ArrayList ids)
        throws SnmpException;

    /**
     * In CommandHandler this returns one of the DEVICE_ALIAS constants, UNSUPPORTED by default.
     */
    public int discoverDeviceAliasMode() throws SnmpException;
}
