/*
 * Abstract base for zoning command handlers. It holds the VSAN id, the switch zone capability, the
 * version peer and a status callback. Optional CommandHandlerIf operations get no-op or empty
 * defaults, while discovery, creation, deletion and modification stay abstract. Two defaults are
 * built on abstract methods: discoverLimitedZones calls discoverZones, and
 * discoverMembersOfAliasOrZone calls discoverMembers and filters the result by parent. A VSAN id
 * of -1 marks IVR mode.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetchIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public abstract class CommandHandler implements SnmpFetchIf, CommandHandlerIf {

    /**
     * Device alias modes reported by discoverDeviceAliasMode; the base reports
     * DEVICE_ALIAS_UNSUPPORTED.
     */
    public static final int DEVICE_ALIAS_UNSUPPORTED = 0;
    public static final int DEVICE_ALIAS_BASIC = 1;
    public static final int DEVICE_ALIAS_ENHANCED = 2;
    /**
     * -1 means IVR mode, as isIvr checks.
     */
    protected int _vsanId;
    protected ZoneCapability _capability;
    /**
     * Set by stopDiscovery and cleared by resetDiscovery; nothing in this class reads it, so any
     * halting is up to a subclass.
     */
    protected boolean _stopDiscovery;
    protected VersionPeer _verPeer;
    protected StatusIf _statusIf;

    /**
     * Leaves every field at its default, so _vsanId is 0 (not IVR) and getSnmpPeer throws
     * NullPointerException because _verPeer is null.
     */
    protected CommandHandler() {
    }

    public CommandHandler(
    	ZoneCapability switchCap, int vsanid, StatusIf statusIf, VersionPeer verPeer) {
	    // The three-argument constructor sets the peer, VSAN and capability; only this constructor
	    // stores the status callback.
	    this(switchCap, vsanid, verPeer);
	    _statusIf = statusIf;
    }
    /** check if we are in ivr (non-vsan) mode
     *  @return true if we are in ivr mode
     */
    public boolean isIvr() {
        return _vsanId == -1;
    }

    /**
     * Special clone function in order to clone different classes
     * based on the subclasses of CommandHandler
     */
    public abstract AbstractZone clone(
        AbstractZone az,
        int vsanId,
        String cloneName,
        long timeStamp)
        throws SnmpException;

    /**
     * Stop discover.
     */
    public void stopDiscovery() {
        _stopDiscovery = true;
    }

    /**
     * Start discover.
     */
    public void resetDiscovery() {
        _stopDiscovery = false;
    }

    /**
     * Leaves _statusIf null.
     */
    protected CommandHandler(ZoneCapability cap, int vsan, VersionPeer verPeer) {
        _verPeer = verPeer;
        _vsanId = vsan;
        _capability = cap;
    }

    public SnmpPeer getSnmpPeer() {
        // Throws NullPointerException when the version peer is null.
        return _verPeer.getSwitchPeer();
    }

    public VersionPeer getVerPeer() {
        return _verPeer;
    }

    public ZoneCapability getSwitchCapability() {
        return _capability;
    }

    public void cleanup() {
    }

    public abstract ArrayList discoverAliases(boolean oper, ArrayList azl)
        throws SnmpException;

    /**
     * Returns a new empty list, so callers see no VSANs unless a subclass overrides this.
     */
    public ArrayList discoverVsans() throws SnmpException {
        return new ArrayList();
    }

    public abstract ArrayList discoverZones(
        boolean oper,
        ArrayList azl,
        ArrayList vsans)
        throws SnmpException;

    public abstract ArrayList discoverZoneSets(boolean oper, ArrayList azl)
        throws SnmpException;

    public abstract ArrayList discoverZonesetName(boolean oper)
        throws SnmpException;

    public abstract ArrayList discoverMembers(boolean oper, ArrayList azl)
        throws SnmpException;

    public abstract void addMembers(AbstractZone parent, AbstractZone[] members)
        throws SnmpException;

    public abstract ZoneAlias createNewZoneAlias(
        int vsanId,
        int index,
        ArrayList az,
        String aliasName,
        long sysUpTime)
        throws SnmpException;

    public abstract void buildNewZoneVbList(
        int vsanId,
        int index,
        boolean active,
        byte[] timeStamp,
        ArrayList az,
        String name,
        boolean saveConfig,
        int nearorfar,
        boolean requestCN,
        boolean smartZone,
        VarBindList vbl)
        throws SnmpException;

    public abstract Zone createNewZone(
        Zone zone,
        ArrayList aza,
        ArrayList associatedObjects)
        throws SnmpException;

    public abstract ZoneSet createNewZoneset(ZoneSet az, Zone[] zones)
        throws SnmpException;

    public abstract void updateActiveZoneSetTimeStamp(ZoneSet zoneSet)
        throws SnmpException;

    public abstract void createNewMembers(
        ArrayList members,
        AbstractZone az)
        throws SnmpException;

    public abstract void CreateNewZDBFromFullZoneArray(
        ArrayList azlList,
        int vsanId,
        AbstractMdsAction action)
        throws SnmpException;

    public abstract void delete(AbstractZone[] parent, AbstractZone[] toDelete)
        throws SnmpException;

    public abstract void modifyAbstractZoneName(ArrayList zone, long sysUpTime)
        throws SnmpException;

    public abstract void modifyZone(ArrayList zone, long sysUpTime)
        throws SnmpException;

    /**
     * Changes the attributes of zone members. The base does nothing.
     */
    public void modifyZoneMember(ArrayList zoneMemberList, long sysUpTime)
        throws SnmpException {
    }

    /**
     * Discovers the zones without their members. The base discovers them in full.
     */
    public ArrayList discoverLimitedZones(boolean enforced, ArrayList members, ArrayList aliases)
        throws SnmpException {
        // A subclass may override this to skip members; the base returns whatever discoverZones
        // returns.
        return discoverZones(enforced, members, aliases);
    }

    /**
     * Discovers the members of one zone or alias, adds them to mem and returns mem. The base
     * discovers all members and keeps those of az.
     */
    public ArrayList discoverMembersOfAliasOrZone(boolean enforced, ArrayList mem, AbstractZone az)
        throws SnmpException {
        // Collects all members into a fresh list, so mem gains only the matches kept below.
        ArrayList all = discoverMembers(enforced, new ArrayList());
        for (int i = 0; i < all.size(); i++) {
            ZoneMember zm = (ZoneMember) all.get(i);
            // A member is kept when its parent index equals az's zone index and its parent kind
            // agrees with az: an alias parent for an alias, a zone parent otherwise. For example,
            // if az is zone 5, a member of alias 5 shares the parent index 5, but the kind check
            // skips it.
            if (zm.getParentIndex() == az.getZoneIndex()
                && (az.isAlias() ? zm.isAliasParent() : zm.isZoneParent())) {
                mem.add(zm);
            }
        }
        return mem;
    }

    public abstract void clearAllZoneMembers(int vsanId, String[] zones)
        throws SnmpException;

    public ZoneMode getZoneMode() throws SnmpException {
        // Callers must allow for null when a subclass does not override this.
        return null;
    }

    /**
     * This method and the three that follow do nothing in the base and throw nothing, so a caller
     * gets no sign that the request was skipped.
     */
    public void activateZoneSet(ZoneSet zs, boolean active)
        throws SnmpException {
        }

    public void exportImportZdb(boolean exportToServer, int vsanId)
        throws SnmpException {
        }

    public void SaveRunningToStarup() throws SnmpException {
    }

    public void CopyRunningToRemoteFile(String toFile, String remoteServer)
        throws SnmpException {
        }

    public abstract DefaultZoneAttributes discoverDefaultZoneAttributes()
        throws SnmpException;

    public abstract void ModifyDefaultZoneAttributes(
        DefaultZoneAttributes oldAttributes,
        DefaultZoneAttributes newAttributes)
        throws SnmpException;

    public abstract ArrayList buildFullZoneCmdArray(
        ArrayList zoneset,
        ArrayList zone,
        ArrayList zoneMembers,
        ArrayList hostCluster,
        int vsan)
        throws SnmpException;

    public void notifyResp(SnmpPeer switchPeer, int vsan) {
    }

    /**
     * Construct and setup zone member object
     */
    public ZoneMember constructZoneMember(
        int vsanId,
        int index,
        int type,
        int parentId,
        int format,
        byte[] id,
        byte[] lunId,
        int ivrFaIndex,
        int ivrVsanIndex) {
        // Passes -1 as the device type, meaning none.
        return constructZoneMember(vsanId, index, type, parentId, format, id, lunId,
                ivrFaIndex, ivrVsanIndex, -1);
    }

    /**
     * Construct and setup zone member object with its device type, -1 for none
     */
    public ZoneMember constructZoneMember(
        int vsanId,
        int index,
        int type,
        int parentId,
        int format,
        byte[] id,
        byte[] lunId,
        int ivrFaIndex,
        int ivrVsanIndex,
        int devType) {
        // Each call returns a new ZoneMember, with the arguments passed in the same order.
        return new ZoneMember(
                vsanId,
                index,
                type,
                parentId,
                format,
                id,
                lunId,
                ivrFaIndex,
                ivrVsanIndex,
                devType);
    }

    /**
     * A static method, so a subclass cannot override it; it returns a new empty list and sends no
     * SNMP request.
     */
    public static ArrayList getInterFaceVsanAndOperMode(
        SnmpPeer switchPeer,
        int[] ifndex)
        throws SnmpException {
	    return new ArrayList();
    }

    public ArrayList fetchDeviceAliases(VersionPeer vp, ArrayList ids)
        throws SnmpException {
	    // Returns an empty list whatever ids holds, unless a subclass overrides this.
	    return new ArrayList();
    }

    /**
     * DEVICE_ALIAS_UNSUPPORTED unless a subclass overrides this.
     */
    public int discoverDeviceAliasMode() throws SnmpException {
	    return DEVICE_ALIAS_UNSUPPORTED;
    }
}
