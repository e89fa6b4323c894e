/*
 * Caches one switch and VSAN's zoning database (zonesets, zones, aliases and zone members) and
 * mirrors into those lists each create, clone, add and delete it sends to the switch through a
 * CommandHandler chosen by device type. setVsanSwitch, or setVsanPeer when a handler already
 * exists, must run first to fix the VSAN, peer, capability and handler and to clear the caches;
 * populateData then discovers aliases, zones, zonesets, the active zoneset and members in that
 * order, each discovery taking the lists filled before it. Edits mark a commit as pending through
 * updateCommit and insert objects so each list stays ordered by index, which the index-gap search
 * and member-location scans rely on. The remaining methods read or set zoning mode, activation,
 * commit and lock state with SNMP gets and sets, and VSAN -1 selects the IVR capability, OIDs and
 * indices.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZoneData
{
    /**
     * Untyped caches whose elements are cast to ZoneSet, Zone, ZoneAlias and ZoneMember. insert
     * keeps the first three ordered by zone index, and zoneMembers follows the ordering described
     * at getMemberListLocation. inValidateData sets zonesets to null but only empties the others,
     * so zonesets stays null until a zoneset discovery runs.
     */
    protected ArrayList zonesets = new ArrayList(), zonesList = new ArrayList(),
            aliases = new ArrayList(), zoneMembers = new ArrayList();

    /**
     * The zoneset from zonesets whose name matches activeZoneSet, found by
     * cacheActiveLocalZoneset; null when there is no match or after inValidateData.
     */
    protected ZoneSet activeZoneSetInLocalDB;

    /**
     * The enforced zoneset read by fetchActiveZoneSet. inValidateData leaves it alone; only
     * resetActiveZoneset or a new fetch replaces it.
     */
    protected ZoneSet activeZoneSet;

    /**
     * Set by refreshZoningMode. commitRequired can only become true while enhanced is true, and
     * the two together choose the database that updateReadFrom tells the switch to read.
     */
    protected boolean enhanced, commitRequired;

    /**
     * Stays null until refreshZoningMode runs with a CFS-capable capability, and several readers
     * below check for null first.
     */
    protected ZoneMode zmMode;

    protected ZoneCapability capability;

    protected CommandHandler cmdHandler;

    protected VersionPeer verPeer;

    /**
     * -1 selects the IVR capability, the IVR OIDs and the IVR CFS index throughout this class.
     */
    protected int vsanId;
    
    /**
     * Set by refreshZoningMode from the handler's device-alias mode query; true only when that
     * query returns 2.
     */
    private boolean isEnhancedDeviceAliaseEnabled;

    /**
     * Returns false only when the current peer holds the lock. For a positive VSAN that means a
     * pending commit with owner type 5 whose owner equals the peer's user name. With no pending
     * commit, getLockOwnerType gives -1, so the method reports locked. For VSAN 0 or below,
     * including IVR, the locking switch held in zmMode is compared byte-wise with the peer's
     * address, so refreshZoningMode must have set zmMode.
     */
    public boolean isLockedByAnotherUserOrSwitch()
    {
        if (vsanId > 0)
        {
            String lockOwner = getLockOwner();
            int ownerType = getLockOwnerType();
            if (ownerType == 5
                    && lockOwner != null && lockOwner
                    .equals(verPeer.getSwitchPeer().getUserName()))
                return false;
        }
        else
        {
            if (zmMode.getLockingSwitch() != null && SnmpString.equals(zmMode.getLockingSwitch(),verPeer.getSwitchPeer().getAddress().getAddress()))
                return false;
        }
        return true;
    }

    public boolean isEnhancedDeviceAliaseEnabled() {
        return isEnhancedDeviceAliaseEnabled;
    }

    /**
     * Returns false unless both the enforced zoneset and its local-database counterpart are
     * cached; otherwise ZoneSet.isModifiedActive compares them.
     */
    public boolean isActiveLocalModifiedActive()
    {
        if (activeZoneSetInLocalDB != null && activeZoneSet != null)
            return ZoneSet.isModifiedActive(activeZoneSet,
                    activeZoneSetInLocalDB);
        return false;
    }

    public int getVsanId()
    {
        return vsanId;
    }

    public SnmpPeer getSwitchPeer()
    {
        return verPeer.getSwitchPeer();
    }

    /**
     * The capability is picked before the smart-zoning check because that check changes the chosen
     * capability object, which belongs to verPeer and is therefore shared. A feature value of 2
     * turns smart zoning on, 0 also withdraws support, and other values leave support as it was.
     * The handler is built after this so it gets the final capability, and the caches are cleared
     * last.
     */
    public void setVsanSwitch(VersionPeer sw, int vsan, StatusIf statusIf)
            throws SnmpException
    {
        vsanId = vsan;
        verPeer = sw;
        capability = (vsanId == -1 ? verPeer.getIvrCapability() : verPeer
                .getNonIvrCapability());
        if (vsanId != -1 && capability.isSmartZoningSupported())
        {
            int smartZoningFeature = ZoneUtil.checkSmartZoningVsanActivated(
                    verPeer.getSwitchPeer(), vsanId);
            boolean smartZoningEnabled =
                    (smartZoningFeature == 2);
            capability.setSmartZoningStatus(smartZoningEnabled);
            if (smartZoningFeature == 0)
                capability.setSmartZoningSupport(false);

        }
        creteCommandHandler(statusIf);
        inValidateData();
    }

    /**
     * MDS is tested before the other device type. The two constructors take the peer and status
     * arguments in opposite orders. An IOException from the second is rethrown as SnmpException
     * carrying the same message, and any other device type also throws, leaving cmdHandler
     * unchanged.
     */
    protected void creteCommandHandler(StatusIf statusIf) throws SnmpException
    {
        if (verPeer.isMds())
            cmdHandler = new MdsCommandHandler(capability, vsanId, statusIf,
                    verPeer);
        else if (verPeer.isQuail())
        {
            try
            {
                cmdHandler = new QlogicCommandHandler(capability, vsanId,
                        verPeer, statusIf);
            }
            catch (IOException ex)
            {
                throw new SnmpException(ex.getMessage());
            }
        }
        else
        // unsupported device
        {
            throw new SnmpException("No Command Handler available.");
        }
    }

    /**
     * Replaces only the peer. The capability, the handler and the caches remain bound to the
     * previous setup.
     */
    public void modifySwitchWoInvalidation(VersionPeer sw)
    {
        verPeer = sw;
    }

    /**
     * Same as setVsanSwitch except that there is no smart-zoning probe and no new handler, so the
     * existing cmdHandler keeps its old VSAN and capability.
     */
    public void setVsanPeer(VersionPeer vPeer, int vsan)
    {
        vsanId = vsan;
        verPeer = vPeer;
        capability = (vsanId == -1 ? verPeer.getIvrCapability() : verPeer
                .getNonIvrCapability());
        inValidateData();

    }

    /**
     * After this call, getNextZoneSetId, removeLink on a zone and getDetailedZonesets need
     * populateZoneZoneSetData or populateZoneSetData to run first, because they iterate zonesets
     * without a null check.
     */
    protected void inValidateData()
    {
        activeZoneSetInLocalDB = null;
        zonesets = null;

        zonesList.clear();
        aliases.clear();
        zoneMembers.clear();
    }

    public ZoneSet getLocalActiveZoneSet()
    {
        return activeZoneSetInLocalDB;
    }

    public ZoneSet getActiveZoneSet()
    {
        return activeZoneSet;
    }

    public void resetActiveZoneset()
    {
        activeZoneSet = null;
    }

    /**
     * Aliases come first because zone discovery takes the alias list. Zonesets then take the zone
     * list, and members are discovered last into the list built up so far.
     */
    public void populateData() throws SnmpException
    {
        aliases = ZoneAlias.discover(cmdHandler, zoneMembers);
        populateZoneZoneSetData(false);
        populateZoneMemberData(false);
    }

    /**
     * Both flags are reset before the CFS check, so a capability without CFS leaves them false and
     * keeps whatever zmMode held before. Commit-pending counts only in enhanced mode.
     * updateReadFrom then aligns the switch's read source, and the device-alias mode is queried
     * whether or not CFS is supported.
     */
    public void refreshZoningMode() throws SnmpException
    {
        enhanced = false;
        commitRequired = false;
        if (capability.isCFSSupported())
        {
            zmMode = cmdHandler.getZoneMode();
            enhanced = (zmMode != null ? zmMode.isEnhanced() : false);
            if (enhanced)
                commitRequired = zmMode.isCommitPending();
            updateReadFrom();
        }

        isEnhancedDeviceAliaseEnabled = cmdHandler.discoverDeviceAliasMode() == 2;
    }

    public boolean isEnhanced()
    {
        return enhanced;
    }

    public boolean isCommitRequired()
    {
        return commitRequired;
    }

    /**
     * The flag changes only in enhanced mode. updateReadFrom always runs. For example, enhanced
     * with commitRequired false and b true sets commitRequired, so readFrom becomes 2 and an SNMP
     * set is sent if zmMode is not already reading from pending.
     */
    public void updateCommit(boolean b) throws SnmpException
    {
        if (enhanced && commitRequired != b)
            commitRequired = b;
        updateReadFrom();
    }

    /**
     * Does nothing without CFS support or a ZoneMode. It sends a set only when the switch's read
     * source differs from the one wanted, and it updates the cached read-from flag only after the
     * set returns without an exception.
     */
    protected void updateReadFrom() throws SnmpException
    {

        if (capability.isCFSSupported() && zmMode != null)
        {

            // 2 reads from the pending database, 1 from the active one
            int readFrom =
                    (enhanced && commitRequired ? 2
                            : 1);
            // Returns early when the wanted source already matches: readFrom 2 with reading from
            // pending, or readFrom 1 without it. This avoids a needless SNMP set.
            if (readFrom == 2 && zmMode.isReadFromPending()
                    || readFrom == 1
                    && !zmMode.isReadFromPending())
                return;
            VarBindList mode = new VarBindList();
            // For a VSAN the value goes to czseReadFrom at index 0. For IVR it goes to the CFS
            // show-config option at the IVR CFS index.
            if (vsanId != -1)
            {
                mode.add(MibNode.get("czseReadFrom").getOid(), 0, new SnmpInt(readFrom));
            }
            else
            {
                mode.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(),
                        MdsCommandHandler.IVR_CFS_INDEX, new SnmpInt(readFrom));
            }
            SnmpFetch.set(verPeer.getSwitchPeer(), mode);
            zmMode.setReadFromPending(readFrom == 2);
        }
    }

    /**
     * The enforced flag picks the zone discovery call, while zonesets are discovered the same way
     * in both cases. fetchActiveZoneSet must run before cacheActiveLocalZoneset, which matches
     * zonesets against the fetched zoneset by name and also updates that zoneset's timestamp on
     * the switch.
     */
    public void populateZoneZoneSetData(boolean enforced) throws SnmpException
    {
        zonesList =
                (enforced ? Zone.discoverEnforced(cmdHandler, zoneMembers, aliases) : cmdHandler
                        .discoverZones(false, zoneMembers, aliases));
        zonesets =
                (enforced ? ZoneSet.discover(cmdHandler, zonesList) : ZoneSet.discover(
                        cmdHandler, zonesList));
        fetchActiveZoneSet();
        cacheActiveLocalZoneset(true);
    }

    /**
     * The current member list is passed in and the discovered list replaces the field.
     */
    public void populateZoneMemberData(boolean enforced) throws SnmpException
    {
        zoneMembers =
                (enforced ? ZoneMember.discoverEnforced(cmdHandler, zoneMembers) : ZoneMember
                        .discover(cmdHandler, zoneMembers));
    }

    /**
     * Clears the field first, so a failed or empty discovery leaves it null, and only the first
     * enforced zoneset is kept. An SnmpException is printed and not rethrown.
     */
    public void fetchActiveZoneSet()
    {
        try
        {
            activeZoneSet = null;
            ArrayList active = ZoneSet.discoverEnforced(cmdHandler, zonesList);
            if (active.size() > 0)
                activeZoneSet = (ZoneSet) active.get(0);
        }
        catch (SnmpException ex)
        {
            System.out.println("Failed to get active zoneset " + ex.getMessage());
        }
    }

    public int getNextZoneSetId()
    {
        return getNextAbstractZoneId(zonesets);
    }

    public int getNextZoneId()
    {
        return getNextAbstractZoneId(zonesList);
    }

    public int getNextZoneAliasId()
    {
        return getNextAbstractZoneId(aliases);
    }

    /**
     * Walks the parent's run of members in zoneMembers and returns the first index past a gap
     * wider than usedIndices, so batch callers can reserve indices they have built but not yet
     * inserted. For member indices 1, 2 and 5 with usedIndices 0 the gap at 5 gives 3; with
     * usedIndices 1 it gives 4. A parent with no members gives 1 + usedIndices.
     */
    public int getNextZoneMemberId(int parentType, int parentIndex, int usedIndices)
    {
        int startIndex = this.getMemberListLocation(parentType, parentIndex);

        int nextZoneMemberIndex = 0;
        for (; startIndex < zoneMembers.size(); startIndex++)
        {
            ZoneMember mem = (ZoneMember) zoneMembers.get(startIndex);
            if (parentType != mem.getParentType()
                    || mem.getParentIndex() != parentIndex) break;
            int newZoneMemberIndex = mem.getZoneIndex();
            if (newZoneMemberIndex - nextZoneMemberIndex > 1 + usedIndices)
                return nextZoneMemberIndex + 1 + usedIndices;
            nextZoneMemberIndex = newZoneMemberIndex;
        }
        return nextZoneMemberIndex + 1 + usedIndices;
    }

    /**
     * Returns the list position just before the first member of this parent with a larger member
     * index, or the end of the parent's run. For example, a run at positions 4 to 6 with indices
     * 1, 2 and 5 and memberIndex 3 gives 6, which keeps the list sorted.
     */
    protected int getLocationForNewZoneMember(int parentType, int parentIndex, int memberIndex)
    {
        int startIndex = getMemberListLocation(parentType, parentIndex);
        for (; startIndex < zoneMembers.size(); startIndex++)
        {
            ZoneMember mem = (ZoneMember) zoneMembers.get(startIndex);
            if (parentType != mem.getParentType()
                    || mem.getParentIndex() != parentIndex) break;
            if (mem.getZoneIndex() > memberIndex) return startIndex;
        }
        return startIndex;
    }

    /**
     * Expects coll sorted by ascending index, which insert keeps, and returns the first unused
     * index after a gap. Indices 1, 2, 4 give 3; 1, 2, 3 give 4; a list starting at 3 gives 1; an
     * empty list gives 1.
     */
    protected int getNextAbstractZoneId(ArrayList coll)
    {
        int nextId = 0;
        for (int i = 0; i < coll.size(); i++)
        {
            int newIndex = ((AbstractZone) coll.get(i)).getZoneIndex();
            if (newIndex - nextId > 1) return nextId + 1;
            nextId = newIndex;
        }
        return nextId + 1;
    }

    public ArrayList getZoneMembers(Zone az)
    {
        return getZoneMembers(az, zoneMembers, aliases);
    }
    /**
     * Returns a mixed list: the zone's direct ZoneMember objects, then the ZoneAlias objects whose
     * bit is set in the zone's alias bitmap, checked through AbstractZone.testBit and
     * SnmpString.getBit. A null alias list yields only the direct members.
     */
    public static ArrayList getZoneMembers(Zone az, ArrayList members, ArrayList aliases)
    {
        byte[] aliase=az.getZoneAliases();
        ArrayList list= getZoneMembersOnly(az, members);
        if (aliases==null)
            return list;
        byte[] newByte;
        for (int i=0; i<aliases.size(); i++){
            ZoneAlias alias = (ZoneAlias)aliases.get(i);
            newByte=AbstractZone.testBit(aliase,alias.getZoneIndex(),false);
            if (SnmpString.getBit(newByte,alias.getZoneIndex())){
                list.add(alias);
            }
        }
        return list;
    }
    
    public ArrayList getAliasMembersOfZone(Zone az){
    	return getAliasMembersOfZone(az, aliases);
    }
    
    /**
     * A null zone or a null alias list gives an empty list; otherwise the aliases are filtered by
     * the zone's bitmap as in getZoneMembers.
     */
    public static ArrayList getAliasMembersOfZone(Zone az, ArrayList aliases){
    	ArrayList list = new ArrayList();
    	if (az==null ||aliases==null) 
    		return list;
    	byte[] aliase=az.getZoneAliases();
        byte[] newByte;
        if (aliases==null)
            return list;
        for (int i=0; i<aliases.size(); i++){
            ZoneAlias alias = (ZoneAlias)aliases.get(i);
            newByte=AbstractZone.testBit(aliase,alias.getZoneIndex(),false);
            if (SnmpString.getBit(newByte,alias.getZoneIndex())){
                list.add(alias);
            }
        }
        return list;    	
    }

    /**
     * Linear filter over the whole list that keeps members with a zone parent of this index; it
     * does not rely on the list being sorted.
     */
    public static ArrayList getZoneMembersOnly(Zone az, ArrayList members){
        ArrayList list = new ArrayList();
        for (int i=0; i<members.size(); i++)
        {
            ZoneMember mem = (ZoneMember) members.get(i);
            if (mem.isZoneParent() && mem.getParentIndex() == az.getZoneIndex()) {
                list.add(mem);
            }
        }
        return list;
    }

    /**
     * Same filter for members whose parent is an alias with this index.
     */
    public static ArrayList getAliasMembersOnly(ZoneAlias az, ArrayList members){
        ArrayList list = new ArrayList();
        for (int i=0; i<members.size(); i++)
        {
            ZoneMember mem = (ZoneMember) members.get(i);
            if (mem.isAliasParent() && mem.getParentIndex() == az.getZoneIndex()) {
                list.add(mem);
            }
        }
        return list;
    }

    public ArrayList getAliasMembers(ZoneAlias az)
    {
        return getAliasMembersOnly(az, zoneMembers);
    }

    /**
     * Unlike getZoneMembers, this flattens aliases. It returns the zone's direct members plus the
     * members of each alias set in the zone's bitmap, in zoneMembers order. contains uses equals,
     * so a member already added is skipped.
     */
    public ArrayList getAsZoneMembers(Zone az)
    {
        ArrayList list = new ArrayList();
        byte[] filteredAliases = az.getZoneAliases();
        ArrayList aliasList = new ArrayList();
        byte[] newByte;
        if (aliases!=null)
        {
            for (int i=0; i<aliases.size(); i++)
            {
                ZoneAlias alias = (ZoneAlias)aliases.get(i);
                newByte=AbstractZone.testBit(filteredAliases,alias.getZoneIndex(),false);
                if (SnmpString.getBit(newByte,alias.getZoneIndex())){
                    aliasList.add(alias);
                }
            }
        }
        for (int i=0; i<zoneMembers.size(); i++) {
            ZoneMember mem = (ZoneMember) zoneMembers.get(i);
            if (mem.isZoneParent() && mem.getParentIndex() == az.getZoneIndex()) {
                list.add(mem);
            }
            else if (mem.isAliasParent())
            {
                for (int k=0;k<aliasList.size();k++)    {
                    if (((ZoneAlias)aliasList.get(k)).getZoneIndex()==mem.getParentIndex()){
                        if (!list.contains(mem))
                            list.add(mem);
                        break;
                    }
                }

            }
        }
        return list;

    }

    /**
     * Each entry is an Object[] of the member or alias and the list of zones it belongs to. Every
     * member triggers a scan over all zones and their members.
     */
    public ArrayList getDetailedZoneMembers(Zone az)
    {
        ArrayList list = new ArrayList();
        AbstractZone aZone;
        ArrayList memberList = getZoneMembers(az);
        for (int i=0; i<memberList.size();i++) {
            aZone = (AbstractZone)memberList.get(i);
            ArrayList zoneList = getZoneMembershipOfMember(aZone);
            list.add(new Object[] {aZone, zoneList});
        }
        return list;
    }

    /**
     * A ZoneMember is matched with equals against each zone's direct members, and a zone is added
     * once per equal member it holds. Any other object is treated as an alias and tested against
     * each zone's alias bitmap by its zone index.
     */
    public ArrayList getZoneMembershipOfMember(AbstractZone aZone)
    {
        ArrayList zoneList = new ArrayList();
        Zone zn;
        byte[] newByte;
        for (int k=0;k<zonesList.size();k++)
        {
            zn = (Zone)zonesList.get(k);
            if (aZone.isZoneMember())
            {
                ArrayList zoneMembers = getZoneMembers(zn);
                for (int m=0; m<zoneMembers.size(); m++)
                {
                    if (((AbstractZone)zoneMembers.get(m)).isZoneMember() && 
                            ((ZoneMember)zoneMembers.get(m)).equals((ZoneMember)aZone))
                        zoneList.add(zn);
                } 
            }
            else  
            {
                newByte=AbstractZone.testBit(zn.getZoneAliases(),aZone.getZoneIndex(),false);
                if (SnmpString.getBit(newByte,aZone.getZoneIndex())){
                    zoneList.add(zn);
                }
            }
        }
        return zoneList;
    }
    
    /**
     * The second element of each pair is always null, unlike the zone variant, which lists the
     * member's zones.
     */
    public ArrayList getDetailedAliasMembers(ZoneAlias az)
    {
        ArrayList list = new ArrayList();
        AbstractZone aZone;
        ArrayList memberList = getAliasMembersOnly(az, zoneMembers);
        for (int i=0; i<memberList.size();i++) {
            aZone = (AbstractZone)memberList.get(i);
            list.add(new Object[] {aZone, null});

        }
        return list;
    }    
    

    /**
     * A null clone returns null with no local change. A cloned zoneset is only inserted. A cloned
     * zone or alias also gets copies of the source's member run, numbered from 1 under the new
     * parent index, which this method adds to zoneMembers. cloneMember builds the copies; this
     * method itself sends none of them to the switch.
     */
    public AbstractZone clone(AbstractZone az, int index, String name, long sysupTime) throws SnmpException
    {
        AbstractZone cloneAz = az.clone(cmdHandler, index, name, sysupTime);
        if (cloneAz != null) {
            if (!cloneAz.isZone() && !cloneAz.isAlias()) {
                if (cloneAz.isZoneset()) {
                    updateCommit(true);
                    insert(cloneAz, zonesets);
                }
            } else {
                int parentType = -1;
                ArrayList members = new ArrayList();
                int startIndex = -1;
                if (az != null) {
                    // Parent type 1 for a zone and 2 otherwise, matching the ordering used by
                    // getMemberListLocation.
                    parentType = az.isZone() ? 1 : 2;
                    startIndex = this.getMemberListLocation(parentType, az.getZoneIndex());
                    ZoneMember mem = null;
                    int newZoneMemberIndex = 1;
                    for (; startIndex < zoneMembers.size(); startIndex++) {
                        mem = (ZoneMember) zoneMembers.get(startIndex);
                        if (mem.getParentIndex() != az.getZoneIndex()
                                || mem.getParentType() != parentType) break;
                        members.add(mem.cloneMember(newZoneMemberIndex++,
                                parentType, index));
                    }
                }
                updateCommit(true);
                if (cloneAz.isZone())
                    insert(cloneAz, zonesList);
                else
                    insert(cloneAz, aliases);
    
                // The location is computed for the new parent's index after the clone is inserted,
                // so the copied run lands where the sort order puts that parent.
                if (cloneAz != null && members.size() > 0) {
                    zoneMembers.addAll(this
                            .getMemberListLocation(parentType, cloneAz
                                    .getZoneIndex()), members);
                }
                updateCommit(true);
            }
        }
        return cloneAz;
    }

    /**
     * The new zoneset receives the source's zones in sorted order; a null source gives an empty
     * array. The commit is marked pending before the local insert.
     */
    public ZoneSet createNewZoneset(ZoneSet az, String name, int index, long sysUpTime)
            throws SnmpException
    {
        ArrayList zoneMembers = getZoneSetMembers(az);
        Zone[] memberArr = (Zone[]) zoneMembers.toArray(new Zone[zoneMembers
                .size()]);
        ZoneSet zs = ZoneSet.createNewZoneset(vsanId, memberArr, sysUpTime, index, name,
                cmdHandler);
        updateCommit(true);
        insert(zs, zonesets);
        return zs;
    }

    /**
     * The index comes from getNextZoneSetId, so zonesets must be populated first.
     */
    public ZoneSet createNewZoneset(ZoneSet az, String name, Zone[] members, long sysUpTime)
            throws SnmpException
    {
        ZoneSet zs;
        zs = ZoneSet.createNewZoneset(vsanId, members, sysUpTime, getNextZoneSetId(),
                name, cmdHandler);
        updateCommit(true);
        insert(zs, zonesets);
        return zs;
    }

    /**
     * Builds the name as name_val when appending and as val-name otherwise. For zoneset prod and
     * value bk that gives prod_bk or bk-prod. It throws on the first clash with an existing
     * zoneset, then checks each zone name the same way.
     */
    public void validateZoneSetForCopy(ZoneSet az, boolean append,
            ArrayList zones, String val) throws SnmpException
    {
        String newZsName;
        newZsName =
                (append ? az.getZoneName() + "_" + val : val + "-" + az.getZoneName());
        if (findZoneSet(newZsName) != null) throw new SnmpException(
                "A Zoneset with name " + newZsName + " already exists.\n"
                        + "Please choose a different " + (append ? "suffix." : "prefix."));
        validateZonesForCopy(zones, append, val);
    }

    /**
     * A null list passes. Names are compared with findZone, which matches on toString.
     */
    public void validateZonesForCopy(ArrayList zones, boolean append, String val)
            throws SnmpException
    {

        if (zones == null) return;
        Zone zn;
        for (int i = 0; i < zones.size(); i++)
        {
            zn = (Zone) zones.get(i);
            String newZnName =
                    (append ? zn.getZoneName() + "_" + val : val + "-" + zn.getZoneName());
            if (findZone(newZnName) != null) throw new SnmpException("A Zone with name "
                    + newZnName + " already exists.\n"
                    + "Please choose a different " + (append ? "suffix." : "prefix."));

        }
    }

    /**
     * The source's alias bitmap is copied so the new zone does not share its array. The source's
     * member run is cloned and numbered from 1 under the new index. After the zone is created and
     * inserted, the copies are sent in batches and then added at the new parent's position. A null
     * source yields a zone with no aliases or members.
     */
    public Zone createNewZone(Zone az, String name, boolean readonly, int index,
            boolean qos, int qospriority, boolean broadcast, boolean smtzone,
            long sysUpTime) throws SnmpException
    {

        byte[] alias = (az != null ? az.getZoneAliases() : null);
        if (alias != null)
        {
            byte[] newAlias = new byte[alias.length];
            System.arraycopy(alias, 0, newAlias, 0, alias.length);
            alias = newAlias;
        }

        int parentType = -1;
        ArrayList members = new ArrayList();
        int startIndex = -1;
        if (az != null) {
            parentType = az.isZone() ? 1 : 2;
            startIndex = this.getMemberListLocation(parentType, az.getZoneIndex());
            ZoneMember mem = null;
            int newZoneMemberIndex = 1;
            for (; startIndex < zoneMembers.size(); startIndex++) {
                mem = (ZoneMember) zoneMembers.get(startIndex);
                if (mem.getParentIndex() != az.getZoneIndex()
                        || mem.getParentType() != parentType) break;
                members.add(mem.cloneMember(newZoneMemberIndex++, parentType, index));
            }
        }
        Zone zs = Zone.createNewZone(vsanId, index, readonly, alias, getAliasMembersOfZone(az,aliases),
                null, name, qos, qospriority, broadcast, smtzone, cmdHandler, sysUpTime);
        updateCommit(true);
        insert(zs, zonesList);
    
        if (az != null && members.size() > 0) {
            ArrayList modMembers;
            int i = 0;
            while (i < members.size()) {
                modMembers = new ArrayList();
                // Each createNewMembers call gets up to 10 members. For example, 25 members go in
                // batches of 10, 10 and 5.
                while (modMembers.size() < 10 && i < members.size())
                    modMembers.add(members.get(i++));
                cmdHandler.createNewMembers(modMembers, zs);
            }
            zoneMembers.addAll(getMemberListLocation(parentType,
                    zs.getZoneIndex()), members);
        }
        
        return zs;
    }

    /**
     * A zone is unlinked from every zoneset and an alias from every zone; any other type, or null,
     * is ignored.
     */
    public void removeLink(AbstractZone zn)
    {
        if (zn != null)
        {
            if (zn instanceof Zone)
            {
                for (int k = 0; k < zonesets.size(); k++)
                    ((ZoneSet) zonesets.get(k)).removeLink(zn);
            }
            else if (zn instanceof ZoneAlias)
            {
                for (int k = 0; k < zonesList.size(); k++)
                    ((Zone) zonesList.get(k)).removeLink(zn);
            }
        }

    }

    /**
     * Removes through the Iterator so the list can shrink during the walk without a
     * ConcurrentModificationException.
     */
    public void removeZoneMembers(Zone zn)
    {
        if (zoneMembers != null)
        {
            Iterator itr = zoneMembers.iterator();
            while (itr.hasNext())
            {
                ZoneMember mem = (ZoneMember) itr.next();
                if (mem.isZoneParent()
                        && mem.getParentIndex() == zn.getZoneIndex())
                {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Same removal for members whose parent is this alias.
     */
    public void removeAliaseMembers(ZoneAlias zn)
    {
        if (zoneMembers != null)
        {
            Iterator itr = zoneMembers.iterator();
            while (itr.hasNext())
            {
                ZoneMember mem = (ZoneMember) itr.next();
                if (mem.isAliasParent()
                        && mem.getParentIndex() == zn.getZoneIndex())
                {
                    itr.remove();
                }
            }
        }
    }

    /**
     * zoneMembers must stay sorted by parent type, then parent index, then member index. This
     * returns the first position whose type, then index, is at or past the given ones. That is
     * where a parent's run of members starts, or where it would be inserted. Parent type 1 is a
     * zone and 2 is an alias. An empty list gives 0.
     */
    protected int getMemberListLocation(int parentType, int parentIndex)
    {
        int i;
        // For example, with entries of type and index (1,3), (1,3), (1,7), (2,1), a query of (1,5)
        // stops at position 2 and a query of (2,4) returns 4, the list size.
        for (i = 0; i < zoneMembers.size(); i++)
        {
            ZoneMember mem = (ZoneMember) zoneMembers.get(i);
            if (parentType < mem.getParentType() || (parentType == mem.getParentType()
                    && parentIndex <= mem.getParentIndex()))
                break;
        }
        return i;
    }

    /**
     * Places az before the first element with a larger index, so equal indices go after existing
     * ones. Inserting 4 into indices 1, 3, 6 puts it at position 2.
     */
    protected void insert(AbstractZone az, ArrayList collection)
    {
        for (int i = 0; i < collection.size(); i++)
        {
            if (((AbstractZone) collection.get(i)).getZoneIndex() > az
                    .getZoneIndex())
            {
                collection.add(i, az);
                return;
            }
        }
        collection.add(az);

    }

    /**
     * Runs only when the active zoneset was found in the local database.
     */
    public void updateTimeStamp() throws SnmpException
    {
        if (activeZoneSetInLocalDB != null)
            cmdHandler.updateActiveZoneSetTimeStamp(activeZoneSetInLocalDB);
    }

    /**
     * Deletes on the switch first, then marks the commit and updates the timestamp, and only then
     * removes the objects from the caches. parent and child are parallel arrays, and a null parent
     * array or entry means a top-level object.
     */
    public void delete(AbstractZone[] parent, AbstractZone[] child)
            throws SnmpException
    {
        AbstractZone.delete(cmdHandler, parent, child);
        updateCommit(true);
        updateTimeStamp();

        // remove the deleted objects from the local lists
        ArrayList coll;

        for (int i = 0; i < child.length; i++)
        {
            coll = null;
            // With a parent, only a zone-member child is removed locally. Without one, aliases and
            // zones are also unlinked and lose their member runs, and any other type is taken from
            // zonesets.
            if (parent != null && parent[i] != null)
            {

                if (child[i].isZoneMember()) coll = zoneMembers;
            }
            else
            {
                coll = zonesets;
                if (child[i].isAlias())
                {
                    coll = aliases;
                    removeLink((ZoneAlias) child[i]);
                    removeAliaseMembers((ZoneAlias) child[i]);
                }
                else if (child[i].isZone())
                {
                    coll = zonesList;
                    removeLink((Zone) child[i]);
                    removeZoneMembers((Zone) child[i]);
                }
                else if (child[i].isZoneMember())
                {
                    coll = zoneMembers;
                }

            }
            // Members are removed by the first attributeEquals match, while other objects go
            // through ArrayList.remove, which uses equals.
            if (coll == zoneMembers)
            {
                for (int k = 0; k < coll.size(); k++)
                    if ( ((ZoneMember) child[i])
                            .attributeEquals((ZoneMember) coll.get(k)))
                    {
                        coll.remove(k);
                        break;
                    }

            }
            else if (coll != null)
                coll.remove(child[i]);

        }

    }

    /**
     * Each child is a ZoneMember whose attributes are copied, a byte[] identifier with fixed
     * defaults, or an AbstractZone passed through unchanged. usedIndices counts only built
     * members, so each gets a distinct index from getNextZoneMemberId even though none has been
     * inserted yet.
     */
    protected AbstractZone[] buildZoneMemberObjects(Object[] child,
            AbstractZone parent, HashMap vsanAfid)
    {
        AbstractZone[] az = new AbstractZone[child.length];
        byte[] id, lunId;
        int usedIndices = 0;
        int nextIndex;
        int format = 1;
        int afId = 1;
        int ivrVsanId = 0;
        int devType = -1;

        for (int i = 0; i < child.length; i++)
        {
            // Reset each pass so a byte[] child gets an empty LUN rather than the previous
            // member's.
            lunId = new byte[0];
            if (child[i] instanceof ZoneMember)
            {
                id = ((ZoneMember) child[i]).getMemId();
                lunId = ((ZoneMember) child[i]).getMemLunId();
                format = ((ZoneMember) child[i]).getMemFormat();
                ivrVsanId = ((ZoneMember) child[i]).getIvrVsanIndex();
                afId = ((ZoneMember) child[i]).getAfid();
                devType = ((ZoneMember) child[i]).getDeviceType();
            }
            else if (child[i] instanceof byte[])
            {
                id = (byte[]) child[i];
                format = 1;
                afId = 1;
                ivrVsanId = 0;
                devType = -1;
            }
            else
            {
                az[i] = (AbstractZone) child[i];
                continue;
            }
            nextIndex = getNextZoneMemberId(
                    parent.isZone() ? 1 : 2, parent
                            .getZoneIndex(), usedIndices++);
            az[i] = cmdHandler.constructZoneMember(vsanId, nextIndex,
                       parent.isZone() ? 1 : 2, parent.getZoneIndex(),
                       format, id, lunId, afId, ivrVsanId, devType);
        }
        return az;
    }

    /**
     * Same copy-and-batch path as createNewZone, always with parent type 2 and without an alias
     * bitmap.
     */
    public ZoneAlias createNewZoneAlias(ZoneAlias az, String name, int index,
            long sysUpTime) throws SnmpException
    {
        ZoneAlias zs;

        ArrayList members = new ArrayList();
        int startIndex = -1;
        if (az != null) {
            startIndex = this.getMemberListLocation(2, az.getZoneIndex());
            ZoneMember mem = null;
            int newZoneMemberIndex = 1;
            for (; startIndex < zoneMembers.size(); startIndex++) {
                mem = (ZoneMember) zoneMembers.get(startIndex);
                if (mem.getParentIndex() != az.getZoneIndex()
                        || mem.getParentType() != 2) break;
                members.add(mem.cloneMember(newZoneMemberIndex++, 2, index));
            }
        }

        zs = ZoneAlias.createNewZoneAlias(cmdHandler, vsanId, index, null, name, sysUpTime);
        updateCommit(true);
        insert(zs, aliases);

        if (az != null && members.size() > 0) {
            ArrayList modMembers;
            int i = 0;
            while (i < members.size()) {
                modMembers = new ArrayList();
                while (modMembers.size() < 10 && i < members.size())
                    modMembers.add(members.get(i++));
                cmdHandler.createNewMembers(modMembers, zs);
            }
            zoneMembers.addAll(getMemberListLocation(2,
                    zs.getZoneIndex()), members);
        }
        return zs;
    }

    /**
     * Passes a device type of -1.
     */
    public ZoneAlias createNewZoneAlias(String name, byte[] wwn, int type,
            long sysUpTime) throws SnmpException
    {
        return createNewZoneAlias(name, wwn, type, sysUpTime, -1);
    }
    /**
     * The alias takes the next free alias index. A non-empty WWN becomes its single member, index
     * 1 with parent type 2, created on the switch and then inserted at its sorted position. A null
     * or empty WWN leaves the alias without members.
     */
    public ZoneAlias createNewZoneAlias(String name, byte[] wwn, int type,
            long sysUpTime, int devType) throws SnmpException
    {
        ZoneAlias za = null;
        int newAliasIndex = getNextZoneAliasId();
        za = ZoneAlias.createNewZoneAlias(cmdHandler, vsanId, newAliasIndex, null, name, sysUpTime);
        updateCommit(true);
        insert(za, aliases);

        if (wwn != null && wwn.length > 0) {
            ZoneMember member = cmdHandler.constructZoneMember(vsanId, 1, 2,
                    newAliasIndex, type, wwn, null, -1, -1, devType);
            ArrayList memberList = new ArrayList();
            memberList.add(member);
            cmdHandler.createNewMembers(memberList, za);

            zoneMembers.add(getLocationForNewZoneMember(2,
                    newAliasIndex, 1), member);
        }
        return za;
    }

    /**
     * With clone set, new member objects are built from the transfer objects. Without it, every
     * element must already be an AbstractZone, or System.arraycopy throws ArrayStoreException.
     * After the switch call, only zone-member children of a zone or alias parent are added to
     * zoneMembers.
     */
    public void addMembers(Object[] transferObjects, AbstractZone parent,
            boolean clone, HashMap vsanAfid) throws SnmpException
    {
        AbstractZone[] child;
        if (clone)
            child = buildZoneMemberObjects(transferObjects, parent, vsanAfid);
        else
        {
            child = new AbstractZone[transferObjects.length];
            System.arraycopy(transferObjects, 0, child, 0, transferObjects.length);
        }
        parent.addMembers(cmdHandler, child);
        updateCommit(true);
        updateTimeStamp();
        if (parent.isZone() || parent.isAlias()) {
            AbstractZone zn = parent;

            for (int i = 0; i < child.length; i++) {
                if (child[i].isZoneMember())
                {
                    zoneMembers.add(getLocationForNewZoneMember(parent.isZone() ? 1 : 2, zn.getZoneIndex(), child[i].getZoneIndex()),
                       child[i]);

                }
            }
        }

    }

    /**
     * Works on a copy of zonesList and removes members by equals, so the cache is not modified.
     */
    public Object[] getAvailableZones(ZoneSet zs, AbstractZone[] members)
    {
        ArrayList filteredZones = new ArrayList(zonesList);
        for (int i = 0; i < members.length; i++)
            filteredZones.remove(members[i]);
        return filteredZones.toArray();
    }

    public ArrayList getZoneSetMembers(ZoneSet az)
    {
        return getZoneSetMembers(az, zonesList);
    }

    /**
     * Selects the zones whose index bit is set in the zoneset's member bitmap and sorts them by
     * Zone's natural ordering. A null zoneset or bitmap gives an empty list.
     */
    public static ArrayList getZoneSetMembers(ZoneSet az, ArrayList zones)
    {
        ArrayList members = new ArrayList();
        if (az != null)
        {
            byte[] newByte;
            byte[] mem = az.getMembers();
            if (mem != null)
            {
                for (int j = 0; j < zones.size(); j++)
                {
                    Zone zn = (Zone) zones.get(j);
                    int zoneIndex = zn.getZoneIndex();
                    newByte =
                            AbstractZone.testBit(mem, zoneIndex,
                                    false);
                    if (SnmpString.getBit(newByte, zoneIndex))
                    {
                        members.add(zn);
                    }
                }
            }
            Collections.sort(members);
        }
        return members;
    }

    /**
     * Each entry pairs an alias with its direct members.
     */
    public ArrayList getDetailedAliases()
    {
        ArrayList list = new ArrayList();
        if (aliases == null)
            return list;
        AbstractZone az;
        for (int k = 0; k < aliases.size(); k++)
        {
            az = (AbstractZone) aliases.get(k);
            list.add(new Object[] { az, getAliasMembers((ZoneAlias) az) });
        }
        return list;
    }

    /**
     * Each entry pairs a zone from the given list with the mixed member and alias list from
     * getZoneMembers.
     */
    public ArrayList getDetailedZones(ArrayList zoneList)
    {
        ArrayList list = new ArrayList();
        Zone az;
        for (int k = 0; k < zoneList.size(); k++)
        {
            az = (Zone) zoneList.get(k);
            list.add(new Object[] { az, getZoneMembers(az) });
        }
        return list;
    }

    /**
     * Requires zonesets to be non-null.
     */
    public ArrayList getDetailedZonesets()
    {
        ArrayList list = new ArrayList();
        for (int k = 0; k < zonesets.size(); k++)
        {
            ZoneSet az = (ZoneSet) zonesets.get(k);
            list.add(new Object[] { az, getZoneSetMembers(az) });
        }
        return list;
    }

    //Tries to locate the active zoneset in the local DB.
    public void cacheActiveLocalZoneset(boolean updateTimestamp) throws SnmpException
    {
        // A null zonesets returns without touching the cached local zoneset. Matching is by name,
        // the first match wins, and no enforced zoneset leaves the field null.
        if (zonesets == null)
            return;
        ZoneSet zs;
        for (int i = 0; i < zonesets.size(); i++)
        {
            zs = (ZoneSet) zonesets.get(i);
            if (activeZoneSet != null
                    && activeZoneSet.getZoneName().equals(zs.getZoneName()))
            {
                activeZoneSetInLocalDB = zs;
                if (updateTimestamp)
                    cmdHandler.updateActiveZoneSetTimeStamp(activeZoneSetInLocalDB);
                return;
            }
        }
        activeZoneSetInLocalDB = null;
    }

    //Maps each zone of the zoneset to its members, including alias members.
    public HashMap buidZoneSetComparisonHashMap(ZoneSet zs)
    {
        // Keys are Zone objects, and compareZoneSets matches them by toString. Values come from
        // getAsZoneMembers, so alias contents are compared as plain members.
        HashMap map = new HashMap();
        ArrayList zones = getZoneSetMembers(zs);
        if (zones != null)
        {
            for (int i = 0; i < zones.size(); i++)
                map.put(zones.get(i), getAsZoneMembers((Zone) zones.get(i)));
        }
        return map;
    }

    //Compares two Zonesets: removes the members that zones of the same name
    //have in common, and the zones left with no members.
    public static void compareZoneSets(HashMap source, HashMap target)
    {
        // Both maps and their member lists are changed in place, and equal members are removed
        // one-for-one. Source zone z1 with a, b, c against target z1 with b, c, d leaves a and d.
        // Identical lists drop both entries. Zones without a same-name counterpart stay as they
        // are.
        Iterator itr = source.entrySet().iterator();

        while (itr.hasNext())
        {
            Map.Entry obEntry = (Map.Entry) itr.next();
            String sourceZoneName = obEntry.getKey().toString();
            ArrayList membersS = (ArrayList) obEntry
                    .getValue();
            Iterator itrT = target.entrySet().iterator();
            while (itrT.hasNext())
            {
                Map.Entry obEntryT = (Map.Entry) itrT.next();
                String targetZoneName = obEntryT.getKey().toString();
                if (sourceZoneName.equals(targetZoneName))
                {
                    ArrayList membersT = (ArrayList) obEntryT
                            .getValue();
                    Iterator itrMs = membersS.iterator();
                    while (itrMs.hasNext())
                    {
                        Object srcZonemember = itrMs.next();
                        boolean removeIt = false;
                        Iterator itrMt = membersT.iterator();
                        while (itrMt.hasNext())
                        {
                            Object tgtZonemember = itrMt.next();
                            if (srcZonemember.equals(tgtZonemember))
                            {
                                itrMt.remove();
                                removeIt = true;
                                break;
                            }
                        }
                        if (removeIt)
                            itrMs.remove();
                    }
                    if (membersT.size() == 0)
                        itrT.remove();
                    if (membersS.size() == 0)
                        itr.remove();
                    break;
                }
            }
        }
    }

    /**
     * Matches on toString and returns the first hit, or null when zonesets is null or has no
     * match.
     */
    public ZoneSet findZoneSet(String name)
    {
        if (zonesets != null)
            for (int i = 0; i < zonesets.size(); i++)
            {
                if (((ZoneSet) zonesets.get(i)).toString().equals(name))
                    return (ZoneSet) zonesets.get(i);
            }
        return null;
    }

    /**
     * Matches the parent type, the parent index and the member index, reading the last two as
     * fields.
     */
    public ZoneMember findZoneMember(int index, int parentType, int parentIndex)
    {
        if (zoneMembers != null)
            for (int i = 0; i < zoneMembers.size(); i++)
            {
                ZoneMember mem = (ZoneMember) zoneMembers.get(i);
                if (mem.getParentType() == parentType
                        && mem.parentIndex == parentIndex
                        && mem.zoneIndex == index)
                    return mem;
            }
        return null;
    }

    public Zone findZone(String name)
    {
        if (zonesList != null)
            for (int i = 0; i < zonesList.size(); i++)
            {
                if (((Zone) zonesList.get(i)).toString().equals(name))
                    return (Zone) zonesList.get(i);
            }
        return null;
    }

    public Zone findZone(int index)
    {
        if (zonesList != null)
            for (int i = 0; i < zonesList.size(); i++)
            {
                if (((Zone) zonesList.get(i)).getZoneIndex() == index)
                    return (Zone) zonesList.get(i);
            }
        return null;
    }

    public ZoneAlias findZoneAlias(String name)
    {
        if (aliases != null)
            for (int i = 0; i < aliases.size(); i++)
            {
                if (((ZoneAlias) aliases.get(i)).toString().equals(name))
                    return (ZoneAlias) aliases.get(i);
            }
        return null;
    }

    /* Zoneset is empty if 
     * 1. Doesn't have any zones OR
     * 2. Any zone has no members 
     */
    public boolean isEmpty(ZoneSet zs)
    {
        ArrayList zones = getZoneSetMembers(zs);
        if (zones==null|| zones.size()==0)
            return true;
        Zone az;
        ArrayList mem;
        for (int i=0; i<zones.size(); i++){
            az = (Zone)zones.get(i);
            mem = getAsZoneMembers(az);
            if (mem==null || mem.size()==0)
                return true;
        }
        return false;
    }

    /**
     * This getter and the next three return the cached lists themselves, so changes made by a
     * caller alter this cache.
     */
    public ArrayList getZoneMembers()
    {
        return zoneMembers;
    }

    public ArrayList getZonesets()
    {
        return zonesets;
    }

    public ArrayList getZones()
    {
        return zonesList;
    }

    public ArrayList getAliases()
    {
        return aliases;
    }

    public ZoneMode getZoneMode()
    {
        return zmMode;
    }

    /**
     * Returns an empty string when zmMode is null or no commit is pending.
     */
    public String getLockOwner()
    {
        if (zmMode != null && zmMode.isCommitPending())
            return zmMode.getOwner();
        return "";
    }

    /**
     * Returns -1 in the same cases; isLockedByAnotherUserOrSwitch depends on these values.
     */
    public int getLockOwnerType()
    {
        if (zmMode != null && zmMode.isCommitPending())
            return zmMode.getOwnerType();
        return -1;
    }

    public boolean isAutoTopologyEnabled()
    {
        if (zmMode != null && zmMode.isAutoTopology())
            return true;
        return false;
    }

    public ZoneCapability getZoneCapability()
    {
        return capability;
    }

    public CommandHandler getCmdHandler()
    {
        return cmdHandler;
    }

    public ZoneSet createZoneSet(String zonesetName, String zoneName,
            int zoneIndex, boolean readOnly, Array members, boolean qos,
            int qospriority, boolean broadcast, boolean smtzone, HashMap vsanAfid,
            long sysUpTime) throws SnmpException
    {
        // An existing zone or zoneset is reused by name. A new zone takes the caller's index, and
        // a new zoneset takes the next free index and is inserted into zonesets. An existing
        // zoneset instead gets the zone added on the switch.
        ZoneSet zs = findZoneSet(zonesetName);
        Zone zn = findZone(zoneName);
        if (zn == null)
            zn = createNewZone(null, zoneName, readOnly, zoneIndex, qos,qospriority, broadcast, smtzone, sysUpTime);
        if (zs == null)
        {
            Zone[] znAray = { zn };
            zs = ZoneSet.createNewZoneset(vsanId, znAray, sysUpTime, getNextZoneSetId(), zonesetName, cmdHandler);
            insert(zs, zonesets);
        }
        else
        {
            zs.addMembers(cmdHandler, new Zone[]{zn});
        }
        byte[] id, lun = new byte[0];
        ArrayList zoneMembersToCreate = new ArrayList();
        if (members != null)
        {
            for (int i = 0; i < members.size(); i++)
            {
                int format, ivrVsan = 0;
                format = 1;
                id = null;
                // Only 8-byte arrays are kept. Member indices take the zone's next free indices.
                // For [8-byte, 6-byte, 8-byte] on a zone without members, the members get
                // indices 1 and 2.
                if (members.elementAt(i) instanceof byte[])
                {
                    // only 8-byte WWNs are taken
                    byte[] data = (byte[]) members.elementAt(i);
                    if (data != null && data.length == 8) id = data;
                    else
                        continue;
                }
                int afId = 1;

                // Entries that are not byte[] reach the handler with a null identifier. The count
                // already built is passed as usedIndices so that each member gets a distinct
                // index.
                zoneMembersToCreate.add(cmdHandler.constructZoneMember(vsanId,
                        getNextZoneMemberId(1, zn.getZoneIndex(), zoneMembersToCreate.size()),
                        1, zn.getZoneIndex(), format, id, lun, afId,
                        ivrVsan));
            }
        }
        if (zoneMembersToCreate.size() > 0)
        {
            int i = 0;
            while (i < zoneMembersToCreate.size())
            {
                ArrayList modMembers = new ArrayList();
                while (modMembers.size() < 10 &&
                        i < zoneMembersToCreate.size())
                    modMembers.add(zoneMembersToCreate.get(i++));
                // Sends at most 10 members per call, the same batching used when creating zones
                // and aliases.
                cmdHandler.createNewMembers(modMembers, zn);
            }
            //add member to local member list
            if (zoneMembers != null && zs != null)
                for (int k = 0; k < zoneMembersToCreate.size(); k++)
                {
                    ZoneMember mem = (ZoneMember) zoneMembersToCreate.get(k);
                    zoneMembers.add(getLocationForNewZoneMember(1,
                            zn.getZoneIndex(), mem.getZoneIndex()), mem);
                }
        }
        //add zone to local zone list
        if (zonesList != null && (!zonesList.contains(zn)))
            insert(zn, zonesList);
        return zs;
    }

    public ZoneSet createZoneSet(String zonesetName, String zoneName,
            int zoneIndex, boolean readOnly, Array members, boolean qos,
            int qospriority, boolean broadcast, HashMap vsanAfid, long sysUpTime)
            throws SnmpException
    {
        // Calls the full version with smart zoning off.
        return createZoneSet(zonesetName, zoneName, zoneIndex, readOnly, members, qos, qospriority, broadcast,false,vsanAfid,sysUpTime);
      
    }

    /**
     * Replaces only the alias list, which later zone discovery reads.
     */
    public void populatefcAliasData() throws SnmpException
    {
        aliases = ZoneAlias.discover(cmdHandler, zoneMembers);
    }

    /**
     * Uses the current aliases and members, so aliases should be populated first.
     */
    public void populateZoneData(boolean enforced) throws SnmpException
    {
        zonesList =
                (enforced ? Zone.discoverEnforced(cmdHandler, zoneMembers, aliases) : cmdHandler
                        .discoverZones(false, zoneMembers, aliases));
    }

    /**
     * Same as populateZoneData except that the non-enforced path calls the handler's limited zone
     * discovery.
     */
    public void populateLimitedZoneData(boolean enforced) throws SnmpException
    {
        zonesList =
                (enforced ? Zone.discoverEnforced(cmdHandler, zoneMembers, aliases) : cmdHandler
                        .discoverLimitedZones(false, zoneMembers, aliases));
    }

    public void populateZoneSetData(boolean enforced, ArrayList zoneList)
            throws SnmpException
    {
        // Discovery reads the cached zonesList field, so zones must be populated before this call.
        zonesets =
                (enforced ? ZoneSet.discover(cmdHandler, zonesList) : ZoneSet.discover(
                        cmdHandler, zonesList));
    }

    public void populateZoneMemberDataForZone(boolean enforced, AbstractZone az)
            throws SnmpException
    {
        // Refreshes members for the single given zone or alias, passing in the current list.
        zoneMembers =
                (enforced ? ZoneMember.discoverEnforced(cmdHandler, zoneMembers, az) : ZoneMember
                        .discover(cmdHandler, zoneMembers, az));
    }

    public boolean activateDeactivateZoneSet(SnmpPeer prr, String zoneSetName,
            boolean activate)

    throws NumberFormatException, SnmpException
    {
        // A null peer always throws.
        if (prr == null)
            throw new SnmpException("Switch " + prr + " is not reachable.");

        ZoneSet zs = findZoneSet(zoneSetName);
        if (zs == null)
            throw new SnmpException("The selected zoneset "
                    + zoneSetName + " does not exist.  Please try rediscovering Zones");

        VarBindList vbl;
        vbl = new VarBindList();
        // check if the zoneset is configured or not
        vbl.add(MibNode.get("zoneSetActivateRowStatus").getOid(), zs.getZoneVsanId(),
                new SnmpInt(4));
       
        
        int varType = SnmpFetch.get(prr, vbl).getVar(0).getType();

        if (varType == 2)
            vbl.clear();

        // Activation sends the zoneset's index as an unsigned value, while deactivation sends 1,
        // both at this object's VSAN.
        vbl.add(activate ? ZoneActivationAction.ZONESET_ACTIVATE : ZoneActivationAction.ZONESET_DEACTIVATE,
                getVsanId(),
                activate ?
                        new SnmpUnsignedInt(zs.getZoneIndex()) :
                        new SnmpInt(1));
        
        if (isEnhanced())
            vbl.add(ZoneCommitAction.ZONESET_COMMIT, getVsanId(),
                    new SnmpInt(1));
        // SET_REQ_MSG is 0xA3, the SNMP SetRequest PDU type. The activation or deactivation and, in
        // enhanced mode, the commit go out in one request.
        SnmpFetch.set(prr, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));    
        return true;
    }

    /**
     * Sends the commit action with value 1 for this VSAN in a single set. The return is true
     * whenever no exception is thrown.
     */
    public boolean commitZones() throws SnmpException {
        SnmpPeer prr = verPeer.getSwitchPeer();
        //Code to commit Zoning changes in Enhanced mode

        VarBindList vbl;
        vbl = new VarBindList();
        vbl.add(ZoneCommitAction.ZONESET_COMMIT, getVsanId(),
                new SnmpInt(1));
        SnmpFetch.set(prr, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        return true;
    }

    /**
     * Returns the raw commit result integer, which getActivationDeactivationStatus also reads.
     */
    public int getCommitStatus() throws SnmpException {
        SnmpPeer prr = verPeer.getSwitchPeer();
        VarBindList vbl = new VarBindList();
        vbl.add(ZoneCommitAction.ZONESET_COMMIT_RESULT, getVsanId());
        VarBindList response = SnmpFetch.get(prr, vbl).getVariables();
        return response.intValue(0);
    }

    /**
     * Returns a code and a message: 1 success, 2 failed, 3 in progress. Response positions follow
     * the order the variables were added, so the commit result is at position 3 only in enhanced
     * mode.
     */
    public Object[] getActivationDeactivationStatus(boolean activate)
            throws SnmpException
    {
        String actDetStr = activate ? " Activation " : " Deactivation ";
        Object[] ret = new Object[2];
        SnmpPeer prr = verPeer.getSwitchPeer();
        VarBindList vbl = new VarBindList();
        vbl.add(ZoneActivationAction.ZONESET_ACTIVATE_RESULT, getVsanId());
        vbl.add(ZoneActivationAction.ZONESET_FAIL_CAUSE, getVsanId());
        vbl.add(ZoneActivationAction.ZONESET_DOMAIN_ID, getVsanId());
        if (isEnhanced())
            vbl.add(ZoneCommitAction.ZONESET_COMMIT_RESULT, getVsanId());
        

        VarBindList response = SnmpFetch.get(prr, vbl).getVariables();
        int activateResult = response.intValue(0);

        // Result 5 means in progress. Success needs 1 when activating or 3 when deactivating, and
        // anything else fails with the cause label and domain id.
        if (activateResult == 5)
        {
            ret[0] = 3;
            ret[1] = actDetStr + "in Progress";
        }
        else if (activate && activateResult == 1
                || (!activate && activateResult == 3))
        {
            ret[0] = 1;
            ret[1] = actDetStr + "Success";
        }
        else
        {
            ret[0] = 2;
            ret[1] = actDetStr + "Failed. ";
            MibNode _causeNode = MibNode.oidToNode(MibNode.get("zoneSetFailCause").getOid()) ;
            MibEnum[] causeEnums = _causeNode.getEnums();
            int causeVal = response.intValue(1);
            ret[1] = actDetStr
                    + "Failed. "
                    + MibEnum.getLabel(causeEnums, causeVal)
                    + " , domain id:" + response.intValue(2);
        }

        // A commit result of 2 appends a failure note and forces code 2. Any other value except 1
        // overrides the message with in progress. For example, activation result 1 with commit
        // result 2 gives code 2 and " Activation Success\n Commit failed ".
        if (isEnhanced())
        {
            int commitResult = response.intValue(3);
            if (commitResult == 2)
            {
                ret[1] = ret[1].toString() + "\n" + " Commit failed ";
                ret[0] = 2;
            } else if (commitResult != 1)
            {
                ret[0] = 3;
                ret[1] = actDetStr + "and Commit in Progress";
            }
        }
        return ret;
    }

    public boolean clearZoneLock() throws SnmpException
    {
        SnmpPeer prr = verPeer.getSwitchPeer();
        // Clear the zoning lock on the switch
        VarBindList vbl = new VarBindList();
        // The local copy shadows the field with the same value.
        int vsanId = getVsanId();
        // For a VSAN this sets the commit action, indexed by the VSAN, to 2; for IVR it sets the
        // IVR commit action at the IVR CFS index to 5.
        vbl.add(vsanId != -1 ? ZoneCommitAction.ZONESET_COMMIT : ZoneCommitAction.IVR_ZONESET_COMMIT,
                vsanId != -1 ? new int[] { vsanId } : MdsCommandHandler.IVR_CFS_INDEX,
                new SnmpInt(vsanId != -1 ? 2
                                : 5));
        SnmpFetch.set(prr, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

        return true;
    }

}
