/*
 * Keeps a local copy of one switch's zoning database for a single VSAN: zonesets, zones, aliases
 * and one flat list of zone members. It also changes that database through a CommandHandler picked
 * by switch type. Each change method sends the command first, then calls updateCommit and
 * sometimes updateTimeStamp, and then edits the local lists so they match without a fresh
 * discovery. Zonesets, zones and aliases are kept in ascending zone-index order. Members are
 * grouped by parent type (1 zone, 2 alias), then by parent index, then by member index. The index
 * allocators and the insertion searches depend on that order.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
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
    //ArrayLists of the Abstract zone Objects
    protected ArrayList zonesets, zonesList=new ArrayList(), aliases=new ArrayList(), zoneMembers=new ArrayList();

    //active zone sets
    protected ZoneSet activeZoneSetInLocalDB, activeZoneSet;
    
    //Enhanced mode indicator
    protected boolean enhanced, commitRequired;
    
    //Zoning Mode
    protected ZoneMode zmMode;
    
    //Zone Capability, IVR or non-IVR depending on vsanId
    protected ZoneCapability capability;
    
    //Command Handler for the switch type
    protected CommandHandler cmdHandler;
    
    //Peer switch to which commands are sent
    protected VersionPeer verPeer;
    
    //If vsanId is -1 IVR is enabled else non-ivr
    protected int vsanId;
    
    /**
     * Binds the object to a switch and VSAN and rebuilds the handler. The capability must be set
     * first because the handler constructor receives it. The cached lists are then dropped, so
     * populateData must run again before any lookup returns data.
     */
    public void setVsanSwitch(VersionPeer sw, int vsan, StatusIf statusIf)
    throws SnmpException
    {
        vsanId=vsan;
        verPeer=sw;
        // A vsan of -1 selects the IVR capability set; any other value selects the non-IVR set.
        capability=vsanId==-1?verPeer.getIvrCapability():verPeer.getNonIvrCapability();
        creteCommandHandler(statusIf);
        inValidateData();
    }
    
    /**
     * Picks the handler from the peer's type checks, in order. A peer that matches neither check
     * fails with an SnmpException, and cmdHandler keeps its previous value.
     */
    protected void creteCommandHandler(StatusIf statusIf)
    throws SnmpException
    {
        if(verPeer.isMds())
            cmdHandler=new MdsCommandHandler(capability, vsanId, statusIf, verPeer);
        else if(verPeer.isQuail())
        {
            try
            {
                cmdHandler=new QlogicCommandHandler(capability, vsanId, verPeer, statusIf);
            }
            catch(IOException ex)
            {
                // The second handler type can fail with an IOException, which is rethrown as an
                // SnmpException so callers handle a single exception type.
                throw new SnmpException(ex.getMessage());
            }
        }
        else throw new SnmpException("No Command Handler available.");
    }
    
    /**
     * Replaces only the peer. The handler, capability and cached lists stay as they are, so the
     * new peer is expected to serve the same VSAN database.
     */
    public void modifySwitchWoInvalidation(VersionPeer sw)
    {
        verPeer=sw;
    }
    
    /**
     * Unlike setVsanSwitch, this keeps the existing cmdHandler, which was built for the earlier
     * capability and VSAN. It only swaps the peer and capability and clears the cache.
     */
    public void setVsanPeer(VersionPeer vPeer, int vsan)
    {
        vsanId=vsan;
        verPeer=vPeer;
        capability=vsanId==-1?verPeer.getIvrCapability():verPeer.getNonIvrCapability();
        inValidateData();
    }
    
    /**
     * zonesets is set to null, but the other three lists are cleared in place, so outside
     * references to them see the lists empty.
     */
    protected void inValidateData()
    {
        //reset attributes indicating local representation of database
        activeZoneSetInLocalDB=null;
        zonesets=null;
        
        //clear the lists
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
        activeZoneSet=null;
    }
    
    /**
     * Aliases are discovered first because zone discovery takes the alias list. Zone members are
     * rediscovered last, after the zones and zonesets that refer to them are loaded.
     */
    public void populateData()
    throws SnmpException
    {
        aliases=ZoneAlias.discover(cmdHandler, zoneMembers);
        populateZoneZoneSetData(false);
        populateZoneMemberData(false);
    }
    
    /**
     * Both flags are reset before the query, so a switch without CFS support always reports basic
     * mode with no commit pending. A null mode also leaves enhanced false.
     */
    public void refreshZoningMode()
    throws SnmpException
    {
        enhanced=false;
        commitRequired=false;
        if(capability.isCFSSupported())
        {
            zmMode=cmdHandler.getZoneMode();
            enhanced=zmMode != null ? zmMode.isEnhanced():false;
                
            if(enhanced)
                commitRequired=zmMode.isCommitPending();
            
            updateReadFrom();
        }
       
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
     * Commit state can only become pending in enhanced mode. In basic mode the flag stays false
     * whatever b is. The read source is synced in both modes.
     */
    public void updateCommit(boolean b)
    throws SnmpException
    {
        if(enhanced)
        {
            if(commitRequired != b)
                commitRequired=b;
        }
        updateReadFrom();
    }    
        
    /**
     * Tells the switch which database a read should return. The value is 1 when nothing is pending
     * and 2 when an enhanced-mode commit is pending. zmMode tracks the last value sent, so no
     * redundant SNMP set goes out.
     */
    protected void updateReadFrom()
    throws SnmpException
    {
        if(!capability.isCFSSupported() || zmMode==null)
            return;
            
        int readFrom=-1;
        
        // Example: enhanced=true and commitRequired=true gives 2. Any other combination gives 1.
        if(!enhanced || !commitRequired)
            readFrom=1;
        else
            readFrom=2;
            
        // Skips the set when the switch already matches. That is readFrom 2 with the pending flag
        // true, or readFrom 1 with it false.
        if((readFrom==2 && zmMode.isReadFromPending()) ||
            (readFrom==1 && !zmMode.isReadFromPending()))
            return;        
            
        VarBindList mode=new VarBindList();
        
        // A normal VSAN writes the zone-server object at instance 0. The IVR case (vsan -1) writes
        // the CFS feature option at the IVR CFS index instead.
        if(vsanId!=-1)
            mode.add(MibNode.get("czseReadFrom").getOid(), 0, new SnmpInt(readFrom));
        else
            mode.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), MdsCommandHandler.IVR_CFS_INDEX, new SnmpInt(readFrom));


        //perform the operation
        SnmpFetch.set(verPeer.getSwitchPeer(), mode);
        
        // Updated only after the set returns. A failed set throws first and leaves the cached flag
        // unchanged.
        zmMode.setReadFromPending(readFrom==2);
    }    

    /**
     * Zones are discovered before zonesets because zoneset discovery takes the zone list. The
     * active zoneset must be fetched before cacheActiveLocalZoneset, which matches local zonesets
     * against it by name.
     */
    public void populateZoneZoneSetData(boolean enforced)
    throws SnmpException
    {
        zonesList=enforced?Zone.discoverEnforced(cmdHandler, zoneMembers, aliases):cmdHandler.discoverZones(false, zoneMembers, aliases);
        zonesets=enforced?ZoneSet.discover(cmdHandler, zonesList):ZoneSet.discover(cmdHandler, zonesList);
        
        //get the active zoneset from the enforced list
        fetchActiveZoneSet();
        // Passes true, so a successful match also refreshes the timestamp of the active zoneset
        // through the handler.
        cacheActiveLocalZoneset(true);
    }
    
    /**
     * Replaces zoneMembers with the list that discovery returns. The old list is passed in, so
     * code holding the old reference may not see the new one.
     */
    public void populateZoneMemberData(boolean enforced)
    throws SnmpException
    {
        zoneMembers=enforced?ZoneMember.discoverEnforced(cmdHandler, zoneMembers):ZoneMember.discover(cmdHandler, zoneMembers);
    }
    
    /**
     * Failures are printed rather than thrown. activeZoneSet is cleared first, so an error leaves
     * it null. Only the first enforced zoneset is kept.
     */
    public void fetchActiveZoneSet()
    {
        try
        {
            activeZoneSet=null;
            ArrayList active=ZoneSet.discoverEnforced(cmdHandler, zonesList);
            if(active.size() > 0)
                activeZoneSet=(ZoneSet)active.get(0);
        }
        catch(SnmpException ex)
        {
            System.out.println("Failed to get active zoneset "+ex.getMessage());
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
     * Finds a free member index under one parent by walking that parent's run of members in
     * ascending index order. usedIndices skips that many extra numbers, for callers that allocate
     * several indices before any of them are added to the list.
     */
    public int getNextZoneMemberId(int parentType, int parentIndex, int usedIndices)
    {
        int nextZoneMemberIndex=0, newZoneMemberIndex, startIndex=getMemberListLocation(parentType, parentIndex);
     
        ZoneMember mem;
        for(int i=startIndex;i < zoneMembers.size();i++)
        {
            mem=(ZoneMember)zoneMembers.get(i);
            if(parentType != mem.getParentType() ||
                mem.getParentIndex() != parentIndex)
                break;
                
            newZoneMemberIndex=mem.getZoneIndex();
            // Example: the run indices are 1, 2, 6. With usedIndices 0, the gap 6-2=4 is greater
            // than 1, so 3 is returned. With usedIndices 1, 4 is greater than 2, so 4 is returned.
            // An empty run returns 1+usedIndices.
            if((newZoneMemberIndex-nextZoneMemberIndex)>(1+usedIndices))
                return nextZoneMemberIndex+1+usedIndices;
            
            nextZoneMemberIndex=newZoneMemberIndex;
        }
        
        return nextZoneMemberIndex+1+usedIndices;
        
    }
    
    //gets the position in the membertable where new member needs to be added.
    int getLocationForNewZoneMember(int parentType, int parentIndex, int memberIndex)
    {
        ZoneMember mem;

        int i;
        for(i=getMemberListLocation(parentType, parentIndex);i < zoneMembers.size();i++)
        {
            mem=(ZoneMember)zoneMembers.get(i);
            if(parentType != mem.getParentType() ||
                mem.getParentIndex() != parentIndex)
                break;                
        
            // The first member in the parent's run with a larger index marks the insertion point.
            // Example: a run with indices 1 and 3 and memberIndex 2 returns the position of index
            // 3.
            if(mem.getZoneIndex() > memberIndex)
                return i;
        }
        
        // When no larger index exists, i is either the end of the parent's run or the list size,
        // so the new member is appended to its group.
        return i;        
    }
    
    /**
     * Returns the lowest unused index above 0 in a list sorted by zone index. Example: indices 1,
     * 2, 5 pass over 1 and 2 (gaps of 1) and then return 3 at index 5. An empty list gives 1. An
     * unsorted list can return a used index.
     */
    protected int getNextAbstractZoneId(ArrayList coll)
    {
        int nextId=0, newIndex;
        for(int i=0;i < coll.size();i++)
        {
            newIndex=((AbstractZone)coll.get(i)).getZoneIndex();
            
            if((newIndex-nextId)>1)
                return nextId+1;
            
            nextId=newIndex;
        }
        
        return nextId+1;
    }

    public ArrayList getZoneMembers(Zone az)
    {
        return getZoneMembers(az, zoneMembers, aliases);
    }
    
    /**
     * Returns the zone's direct members followed by every alias whose index the zone's alias bytes
     * mark. The list therefore mixes ZoneMember and ZoneAlias objects. A null alias list skips the
     * alias part.
     */
    public static ArrayList getZoneMembers(Zone az, ArrayList members, ArrayList allAliases)
    {
        byte[] aliases=az.getZoneAliases();
        ArrayList list=getZoneMembersOnly(az, members);
        
        byte[] newByte;
        ZoneAlias alias;
        if(allAliases != null)
        {
            for(int i=0;i < allAliases.size();i++)
            {
                alias=(ZoneAlias)allAliases.get(i);
                // For each alias, testBit derives a byte array from the zone's alias bytes at the
                // alias index, and getBit reads that index back to decide whether the alias
                // belongs to the zone.
                newByte=AbstractZone.testBit(aliases, alias.getZoneIndex(), false);
                if(SnmpString.getBit(newByte, alias.getZoneIndex()))
                    list.add(alias);
            }
        }    
        
        return list;
    }

    /**
     * Same alias test as getZoneMembers, but without the direct members. A null zone or a null
     * alias list gives an empty list, not an exception.
     */
    public static ArrayList getAliasMembersOfZone(Zone az, ArrayList allAliases)
    {
        ArrayList list=new ArrayList();
        
        byte[] newByte;
        ZoneAlias alias;
        
        if(az == null || allAliases == null)
            return list;

        byte[] aliases=az.getZoneAliases();

        if(allAliases != null)
        {
            for(int i=0;i < allAliases.size();i++)
            {
                alias=(ZoneAlias)allAliases.get(i);
                newByte=AbstractZone.testBit(aliases, alias.getZoneIndex(), false);
                if(SnmpString.getBit(newByte, alias.getZoneIndex()))
                    list.add(alias);
            }
        }    
        
        return list;
    }

    /**
     * Scans the whole member list rather than using the sorted run, so it does not depend on the
     * list order.
     */
    public static ArrayList getZoneMembersOnly(Zone az, ArrayList members)
    {
        ZoneMember mem;
        ArrayList list=new ArrayList();
            
        for(int i=0;i < members.size();i++)
        {
            mem=(ZoneMember)members.get(i);
            if(mem.isZoneParent() && mem.getParentIndex()==az.getZoneIndex())
                list.add(mem);
        }
        
        return list;
    }
    
    public static ArrayList getAliasMembersOnly(ZoneAlias az, ArrayList members)
    {
        ZoneMember mem;
        ArrayList list=new ArrayList();
        
        for(int i=0;i < members.size();i++)
        {
            mem=(ZoneMember)members.get(i);
            if(mem.isAliasParent() && mem.getParentIndex()==az.getZoneIndex())
                list.add(mem);
        }
        
        return list;
    }

    public ArrayList getAliasMembers(ZoneAlias az)
    {
        return getAliasMembersOnly(az, zoneMembers);
    }

    /**
     * Flattens a zone into the ZoneMember objects it covers: its own members plus the members of
     * each alias the zone includes. Aliases themselves are left out.
     */
    public ArrayList getAsZoneMembers(Zone az)
    {
        ArrayList list=new ArrayList();
        ZoneAlias alias;
        ZoneMember mem;
        
        byte[] newByte, filteredAliases=az.getZoneAliases();
        
        ArrayList aliasList=new ArrayList();
        if(aliases != null)
        {
            for(int i=0;i < aliases.size();i++)
            {
                alias=(ZoneAlias)aliases.get(i);
                newByte=AbstractZone.testBit(filteredAliases, alias.getZoneIndex(), false);
                
                if(SnmpString.getBit(newByte, alias.getZoneIndex()))
                    aliasList.add(alias);
            }
        }
        
        for(int i=0;i < zoneMembers.size();i++)
        {
            mem=(ZoneMember)zoneMembers.get(i);
            if(mem.isZoneParent() && mem.getParentIndex()==az.getZoneIndex())
                list.add(mem);
            else if(mem.isAliasParent())
            {
                //check if the mem's parent is the part of this zone's aliaes
                for(int k=0;k < aliasList.size();k++)
                {
                    if(((ZoneAlias)aliasList.get(k)).getZoneIndex()==mem.getParentIndex())
                    {
                        // A member is added at most once, even if its parent alias matches through
                        // more than one path.
                        if(!list.contains(mem))
                            list.add(mem);
                        break;
                    }
                }
            }
        }
        
        return list;
    }

    /**
     * Pairs each member or alias of the zone with the list of zones that contain it, as
     * two-element Object arrays.
     */
    public ArrayList getDetailedZoneMembers(Zone az)
    {
        ArrayList list=new ArrayList(), memberList=getZoneMembers(az), zoneList;
        AbstractZone aZone;
        
        for(int i=0;i < memberList.size();i++)
        {
            aZone=(AbstractZone)memberList.get(i);
            zoneList=getZoneMembershipOfMember(aZone);
            list.add(new Object[]{aZone, zoneList});
        }
        
        return list;
    }    
        
    /**
     * A ZoneMember is matched with equals against each zone's direct members. An alias is matched
     * through each zone's alias bytes. A zone is added once for every equal member it holds.
     */
    public ArrayList getZoneMembershipOfMember(AbstractZone aZone)
    {
        ArrayList zoneList=new ArrayList(), zoneMembers;
        Zone zn;
        
        for(int k=0;k < zonesList.size();k++)
        {
            zn=(Zone)zonesList.get(k);
            if(aZone.isZoneMember())
            {
                zoneMembers=getZoneMembers(zn);
                for(int m=0;m < zoneMembers.size();m++)
                {
                    // getZoneMembers also returns aliases, and those are skipped here before the
                    // cast to ZoneMember.
                    if(!(((AbstractZone)zoneMembers.get(m)).isZoneMember()))
                        continue;
                        
                    if(((ZoneMember)zoneMembers.get(m)).equals((ZoneMember)aZone))
                        zoneList.add(zn);
                }
            }
            else
            {
                // Alias case: the zone is included when its alias bytes mark this alias's index.
                byte newByte[]=AbstractZone.testBit(zn.getZoneAliases(), aZone.getZoneIndex(), false);
                if(SnmpString.getBit(newByte, aZone.getZoneIndex()))
                    zoneList.add(zn);
            }
        }
        
        return zoneList;
    }

    /**
     * Alias members carry no zone-membership list, so the second slot of each pair is null.
     */
    public ArrayList getDetailedAliasMembers(ZoneAlias az)
    {
        ArrayList list=new ArrayList(), memberList=getAliasMembersOnly(az, zoneMembers);
        AbstractZone aZone;
        
        for(int i=0;i < memberList.size();i++)
        {
            aZone=(AbstractZone)memberList.get(i);
            list.add(new Object[]{aZone, null});
        }
        
        return list;
    }    

    //Clone a Zone, Alias or Zoneset object. 
    //For a Zone or Alias, the members of the source are cloned too and
    //added to the ZoneMember ArrayList.
    public AbstractZone clone(AbstractZone az, int index, String name, long sysupTime)
    throws SnmpException
    {
        AbstractZone cloneAz=az.clone(cmdHandler, index, name, sysupTime);
        
        ArrayList members;
        ZoneMember mem;
        int parentType=-1, startIndex=-1, newZoneMemberIndex;
        
        // A null result from the handler's clone is returned before any local list or commit state
        // is touched.
        if(cloneAz == null)
            return cloneAz;
            
        if(cloneAz.isZone() || cloneAz.isAlias())
        {
            parentType=-1;
            members=new ArrayList();
            startIndex=-1;
            
            if(az != null)
            {
                //populate the members of the source zone
                parentType=az.isZone()?1:2;
                
                // Start of the source's run of members. The loop below stops at the first entry
                // from another parent.
                startIndex=getMemberListLocation(parentType, az.getZoneIndex());
                newZoneMemberIndex=1;
                for(int i=startIndex;i < zoneMembers.size();i++)
                {
                    mem=(ZoneMember)zoneMembers.get(i);
                    if(mem.getParentIndex() != az.getZoneIndex() ||
                        mem.getParentType() != parentType)
                        break;
                        
                    // Cloned members are renumbered from 1 under the new parent index. Example: a
                    // source run with indices 2, 5, 9 produces clones 1, 2, 3.
                    members.add(mem.cloneMember(newZoneMemberIndex++, parentType, index));
                }
            }

            //if enhanced mode and commit was true, go in commit mode
            updateCommit(true);
            
            //add the cloned Az to the ArrayList
            if(cloneAz.isZone())
                insert(cloneAz, zonesList);
            else
                insert(cloneAz, aliases);

            //insert zone members if present under the cloned object
            if(cloneAz != null && members.size()>0)
                zoneMembers.addAll(getMemberListLocation(parentType, cloneAz.getZoneIndex()), members);

            //commit it
            updateCommit(true);
        }
        else if(cloneAz.isZoneset())
        {
            // Zonesets carry no member rows in zoneMembers, so only the zoneset list is updated.
            updateCommit(true);
            insert(cloneAz, zonesets);
        }
        
        return cloneAz;
    }

    /**
     * Builds the new zoneset from the zones the source zoneset's member bytes select. The new
     * zoneset is stored at the index the caller supplies.
     */
    public ZoneSet createNewZoneset(ZoneSet az, String name, int index, long sysUpTime)
    throws SnmpException
    {
        // The name shadows the zoneMembers field. It holds Zone objects here, which the cast to
        // Zone[] needs.
        ArrayList zoneMembers=getZoneSetMembers(az);
        Zone[] memberArr=(Zone[])zoneMembers.toArray(new Zone[zoneMembers.size()]);
        
        //command
        ZoneSet zs=ZoneSet.createNewZoneset(vsanId, memberArr, sysUpTime, index, name, cmdHandler);
        
        updateCommit(true);

        //add to the list of Zoneset
        insert(zs, zonesets);
        
        //return the newly cloned zoneset
        return zs;        
    }

    /**
     * Unlike the other overload, this takes an explicit zone array and allocates the zoneset index
     * itself from the lowest gap.
     */
    public ZoneSet createNewZoneset(ZoneSet az, String name, Zone[] members, long sysUpTime)
    throws SnmpException
    {
        //command
        ZoneSet zs=ZoneSet.createNewZoneset(vsanId, members, sysUpTime, getNextZoneSetId(), name, cmdHandler);
        
        updateCommit(true);

        //add to the list of Zoneset
        insert(zs, zonesets);
        
        //return the new zoneset
        return zs;        
    }
    
    public void validateZoneSetForCopy(ZoneSet az, boolean append, ArrayList zones, String extra)
    throws SnmpException
    {
        // Example: a zoneset named prod with extra "x" becomes prod_x when appending, or x-prod
        // when prefixing. Names are compared through findZoneSet, which uses toString.
        String newZsName=append?az.getZoneName()+"_"+extra:extra+"-"+az.getZoneName();
        if(findZoneSet(newZsName) != null)
           throw new SnmpException("A Zoneset with name "+newZsName+" already exists.\nPlease choose a different "+(append?"suffix.":"prefix."));
        
        validateZonesForCopy(zones, append, extra);
    }
    
    /**
     * Throws on the first zone whose derived name already exists, using the same suffix or prefix
     * rule. A null list passes.
     */
    public void validateZonesForCopy(ArrayList zones, boolean append, String extra)
    throws SnmpException
    {
        if(zones==null)
        return;
        
        for(int i=0;i < zones.size();i++)
        {
            Zone zn=(Zone)zones.get(i);
            String newZnName=append?zn.getZoneName()+"_"+extra:extra+"-"+zn.getZoneName();
            if(findZone(newZnName) != null)
                throw new SnmpException("A Zone with name "+newZnName+" already exists.\nPlease choose a different "+(append?"suffix.":"prefix."));
        }
    
    }
    
    /**
     * Creates a zone, optionally as a copy of az. The copy takes az's alias bytes, alias list and
     * member rows, renumbered under the new index. Members are sent to the switch in batches after
     * the zone exists.
     */
    public Zone createNewZone(Zone az, String name, boolean readOnly, int index, boolean qos, int qospriority,
                                            boolean broadcast, long sysUpTime)
    throws SnmpException
    {
        byte[] aliases=az!=null?az.getZoneAliases():null, newAliases;
        
        //duplicate the aliases if required
        if(aliases != null)
        {
            // The alias bytes are copied so the new zone does not share the source zone's array.
            newAliases=new byte[aliases.length];
            System.arraycopy(aliases, 0, newAliases, 0, aliases.length);
            aliases=newAliases;
        }
        
        ArrayList members;
        ZoneMember mem;
        int parentType=-1, startIndex=-1, newZoneMemberIndex;
      
        parentType=-1;
        members=new ArrayList();
        startIndex=-1;
            
        if(az != null)
        {
            //populate the members of the source zone
            parentType=az.isZone()?1:2;
                
            startIndex=getMemberListLocation(parentType, az.getZoneIndex());
            newZoneMemberIndex=1;
            for(int i=startIndex;i < zoneMembers.size();i++)
            {
                mem=(ZoneMember)zoneMembers.get(i);
                if(mem.getParentIndex() != az.getZoneIndex() ||
                        mem.getParentType() != parentType)
                    break;
                    
                members.add(mem.cloneMember(newZoneMemberIndex++, parentType, index));
            }
        }
        
        //command
        Zone zs=Zone.createNewZone(vsanId, index, readOnly, aliases, getAliasMembersOfZone(az, this.aliases),
                                                                  null, name, qos, qospriority, broadcast, cmdHandler, sysUpTime);

        //turn on commit mode if enhanced is true
        updateCommit(true);

         //add to the list of Zone
        insert(zs, zonesList);
        
        //insert zone members if present under the cloned object
        if(az != null && members.size()>0)
        {
            // Members are sent to the handler at most 10 per call. Example: 23 members go out as
            // batches of 10, 10 and 3. Only afterwards are they added to the local list.
            int i=0;
            ArrayList modMembers;
            while(i < members.size())
            {
                //add the members in small sets
                modMembers=new ArrayList();
                // The inner loop fills one batch. The shared counter i carries the position over
                // to the next batch.
                while(modMembers.size() < 10 && i < members.size())
                    modMembers.add(members.get(i++));
                    
                //add the new set of modMembers
                cmdHandler.createNewMembers(modMembers, zs);                    
            }
            
            //now add all to the switch data
            zoneMembers.addAll(getMemberListLocation(parentType, zs.getZoneIndex()), members);
        }

        return zs;
    }
    
    /**
     * Unlinks a deleted zone from every zoneset, or a deleted alias from every zone. Other types,
     * and null, are ignored.
     */
    public void removeLink(AbstractZone zn)
    {
        if(zn == null)
            return;
            
        if(zn instanceof Zone)
        {
            for(int k=0;k < zonesets.size();k++)
                ((ZoneSet)zonesets.get(k)).removeLink(zn);
        }
        else if(zn instanceof ZoneAlias)
        {
            for(int k=0;k < zonesList.size();k++)
                ((Zone)zonesList.get(k)).removeLink(zn);
        }
    }
    
    /**
     * Drops the local member rows whose parent is this zone. The iterator's remove is used so
     * removal is valid during the scan. A null list is ignored.
     */
    public void removeZoneMembers(Zone zn)
    {
        if(zoneMembers == null)
            return;
            
        for(Iterator itr=zoneMembers.iterator();itr.hasNext();)
        {
            ZoneMember mem=(ZoneMember)itr.next();
            if(mem.isZoneParent() && mem.getParentIndex()==zn.getZoneIndex())
                itr.remove();
        }
    }
    
    /**
     * Same as removeZoneMembers, but for rows whose parent is an alias with this index.
     */
    public void removeAliaseMembers(ZoneAlias zn)
    {
        if(zoneMembers == null)
            return;
            
        for(Iterator itr=zoneMembers.iterator();itr.hasNext();)
        {
            ZoneMember mem=(ZoneMember)itr.next();
            if(mem.isAliasParent() && mem.getParentIndex()==zn.getZoneIndex())
                itr.remove();
        }
    }    

    /**
     * Returns the position of the first member whose parent type, then parent index, is not
     * below the arguments, or zoneMembers.size() if there is none. Callers treat it as the start
     * of a parent's run and as its insertion point. This assumes zoneMembers is ordered by parent
     * type (1 zone, 2 alias) and then by parent index.
     */
    protected int getMemberListLocation(int parentType, int parentIndex)
    {
        int i;
        
        ZoneMember mem;
        for(i=0;i < zoneMembers.size();i++)
        {
            mem=(ZoneMember)zoneMembers.get(i);
            if(parentType > mem.getParentType() ||
                (parentType == mem.getParentType() && parentIndex > mem.getParentIndex()))
                continue;
                
            break;
        }
    
        return i;
    }
    
    /**
     * Inserts before the first element with a larger zone index, keeping ascending order. An
     * element with an equal index goes after the existing ones.
     */
    protected void insert(AbstractZone az, ArrayList collection)
    {
        for(int i=0;i < collection.size();i++)
        {
            if(((AbstractZone)collection.get(i)).getZoneIndex() > az.getZoneIndex())
            {
                collection.add(i, az);
                return;
            }
        }
        collection.add(az);
    }    
    
    /**
     * Does nothing when no local zoneset has been matched to the active one.
     */
    public void updateTimeStamp()
    throws SnmpException
    {
        if(activeZoneSetInLocalDB != null)
            cmdHandler.updateActiveZoneSetTimeStamp(activeZoneSetInLocalDB);
    
    }

    /**
     * Deletes the children on the switch, and then from the local lists. parent[i] pairs with
     * child[i]. A null parent array, or a null entry, marks a top-level object that is removed
     * from its own list along with its links and member rows.
     */
    public void delete(AbstractZone[] parent, AbstractZone[] child)
    throws SnmpException
    {
        //command
        AbstractZone.delete(cmdHandler, parent, child);
        
        //update the commit flag
        updateCommit(true);

        //update timeStamp
        updateTimeStamp();
        
        ArrayList coll;
        
        for(int i=0;i < child.length;i++)
        {
            coll=null;
            
            //parent will be null for zonesets here
            if(parent == null || parent[i] == null)
            {
                // The default list is zonesets. A top-level child that is not an alias, zone or
                // member is removed from zonesets.
                coll=zonesets;
                if(child[i].isAlias())
                {
                    coll=aliases;
                    removeLink((ZoneAlias)child[i]);
                    removeAliaseMembers((ZoneAlias)child[i]);
                }
                else if(child[i].isZone())
                {
                    coll=zonesList;
                    removeLink((Zone)child[i]);
                    removeZoneMembers((Zone)child[i]);
                }
                else if(child[i].isZoneMember())
                    coll=zoneMembers;
            }
            else
            {
                if(child[i].isZoneMember())
                    coll=zoneMembers;
            }
            
            // Members are matched by attributeEquals, not by reference. Only the first matching
            // row is removed. Other children are removed with ArrayList.remove, which uses equals.
            if(coll==zoneMembers)
            {
                for(int k=0;k < coll.size();k++)
                {
                    if(((ZoneMember)child[i]).attributeEquals((ZoneMember)coll.get(k)))
                    {
                        coll.remove(k);
                        break;
                    }
                }
            }    
            else if(coll != null)
                coll.remove(child[i]);
        }
        
    }

    /**
     * Turns transfer objects into member objects under parent. A ZoneMember supplies its id, LUN,
     * format, fabric id and IVR VSAN. Any other non-byte[] object is passed through unchanged.
     */
    protected AbstractZone[] buildZoneMemberObjects(Object[] child, AbstractZone parent, HashMap vsanAfid)
    {
        AbstractZone az[]=new AbstractZone[child.length];
        
        byte[] id, lunId=new byte[0];
        int usedIndices=0, ivrVsanId=0, faId=1, format=1;
    
        for(int i=0;i < child.length;i++)
        {
            lunId=new byte[0];
            if(child[i] instanceof ZoneMember)
            {
                id=((ZoneMember)child[i]).getMemId();
                lunId=((ZoneMember)child[i]).getMemLunId();                
                format=((ZoneMember)child[i]).getMemFormat();
                ivrVsanId=((ZoneMember)child[i]).getIvrVsanIndex();
                faId=((ZoneMember)child[i]).getAfid();
            }
            else if(child[i] instanceof byte[])
            {
                // A raw byte array is used as the member id with default format 1, fabric id 1,
                // IVR VSAN 0 and an empty LUN.
                id=(byte[])child[i];
                format=1;
                faId=1;
                ivrVsanId=0;
            }
            else
            {
                // Pass-through entries use no member index, so usedIndices does not advance for
                // them.
                az[i]=(AbstractZone)child[i];
                continue;
            }
            
            // usedIndices grows with each new member, so indices allocated in one call do not
            // collide before any is added to zoneMembers. Parent type is 1 for a zone and 2
            // otherwise.
            int nextIndex=getNextZoneMemberId(parent.isZone()?1:2, parent.getZoneIndex(), usedIndices++);
            az[i]=cmdHandler.constructZoneMember(vsanId, nextIndex, parent.isZone()?1:2, parent.getZoneIndex(), format,
                                                                         id, lunId, faId, ivrVsanId);
        }
        
        return az;
    }

    /**
     * Alias counterpart of createNewZone. The members of source alias az are cloned under the
     * given index with parent type 2, and sent in batches of 10 after the alias is created.
     */
    public ZoneAlias createNewZoneAlias(ZoneAlias az, String name, int index, long sysUpTime)
    throws SnmpException
    {
        ArrayList members;
        ZoneMember mem;
        int startIndex=-1, newZoneMemberIndex;
      
        members=new ArrayList();
        startIndex=-1;
            
        if(az != null)
        {
            //populate the members of the source alias
            startIndex=getMemberListLocation(2, az.getZoneIndex());
            newZoneMemberIndex=1;
            for(int i=startIndex;i < zoneMembers.size();i++)
            {
                mem=(ZoneMember)zoneMembers.get(i);
                if(mem.getParentIndex() != az.getZoneIndex() ||
                        mem.getParentType() != 2)
                    break;
                    
                members.add(mem.cloneMember(newZoneMemberIndex++, 2, index));
            }
        }
        
        //command
        ZoneAlias zs=ZoneAlias.createNewZoneAlias(cmdHandler, vsanId, index, null, name, sysUpTime);
        
        updateCommit(true);

        //add to the list of aliases
        insert(zs, aliases);
        
        //insert zone members if present under the cloned object
        if(az != null && members.size()>0)
        {
            int i=0;
            ArrayList modMembers;
            while(i < members.size())
            {
                //add the members in small sets
                modMembers=new ArrayList();
                while(modMembers.size() < 10 && i < members.size())
                    modMembers.add(members.get(i++));
                    
                //add the new set of modMembers
                cmdHandler.createNewMembers(modMembers, zs);                    
            }
            
            //now add all to the switch data
            zoneMembers.addAll(getMemberListLocation(2, zs.getZoneIndex()), members);
        }

        return zs;
    }

    /**
     * Creates an alias at the lowest free alias index. When wwn is non-empty, it also adds a
     * single member with index 1, the given format type, a null LUN and -1 for both fabric id and
     * IVR VSAN.
     */
    public ZoneAlias createNewZoneAlias(String name, byte[] wwn, int type, long sysUpTime)
    throws SnmpException
    {
        ZoneAlias za=null;

        int newAliasIndex=getNextZoneAliasId();
        
        //create zone alias command
        za=ZoneAlias.createNewZoneAlias(cmdHandler, vsanId, newAliasIndex, null, name, sysUpTime);

        //udpate the commit flag
        updateCommit(true);

        //add the alias
        insert(za, aliases);

        //create zoneMember if id is not null
        if(wwn != null && wwn.length > 0)
        {                       
            // Parent type 2 makes the alias the member's parent. A new alias has no members yet,
            // so index 1 is free.
            ZoneMember member=cmdHandler.constructZoneMember(vsanId, 1, 2, newAliasIndex, type, 
                                    wwn, null, -1, -1);

            //add this member to zoneMembers List
            ArrayList memberList=new ArrayList();
            memberList.add(member);
            cmdHandler.createNewMembers(memberList, za);
            // Inserted at the alias's slot in the sorted member list, so later run scans find it.
            zoneMembers.add(getLocationForNewZoneMember(2, newAliasIndex, 1), member);
        }

        //return the new zoneAlias
        return za;
    }    

    /**
     * With clone true, the transfer objects are converted by buildZoneMemberObjects. Otherwise
     * each one must already be an AbstractZone, or the array copy throws ArrayStoreException.
     */
    public void addMembers(Object[] transferObjects, AbstractZone parent, boolean clone, HashMap vsanAfid)
    throws SnmpException
    {
        AbstractZone child[];
        
        if(clone)
            child=buildZoneMemberObjects(transferObjects, parent, vsanAfid);
        else
        {
            child=new AbstractZone[transferObjects.length];
            System.arraycopy(transferObjects, 0, child, 0, transferObjects.length);
        }

        //command
        parent.addMembers(cmdHandler, child);

        updateCommit(true);
        updateTimeStamp();
        
        if(parent.isZone() || parent.isAlias())
        {
            AbstractZone zn=parent;
            for(int i=0;i < child.length;i++)
            {
                // Only member rows are added locally, each at its sorted slot. Other children,
                // such as aliases added to a zone, leave zoneMembers unchanged.
                if(child[i].isZoneMember())
                    zoneMembers.add(getLocationForNewZoneMember(parent.isZone()?1:2,
                                            zn.getZoneIndex(), child[i].getZoneIndex()), child[i]);
            }
        }
    }
    
    /**
     * Returns the zones not passed in members. Removal uses equals and removes one occurrence per
     * entry. The zs argument is not read.
     */
    public Object[] getAvailableZones(ZoneSet zs, AbstractZone[] members)
    {
        ArrayList filteredZones=new ArrayList(zonesList);
        for(int i=0;i < members.length;i++)
            filteredZones.remove(members[i]); 
            
        return filteredZones.toArray();
    }
    
    public ArrayList getZoneSetMembers(ZoneSet az)
    {
        return getZoneSetMembers(az, zonesList);
    }
    
    /**
     * Selects the zones whose index the zoneset's member bytes mark, then sorts them by their
     * natural order. A null zoneset or null member bytes give an empty list.
     */
    public static ArrayList getZoneSetMembers(ZoneSet az, ArrayList zones)
    {
        Zone zn;
        ArrayList members=new ArrayList();
        if(az != null)
        { 
            byte[] newByte, mem=az.getMembers();
            
            if(mem != null)
            {
                for(int j=0;j < zones.size();j++)
                {
                    zn=(Zone)zones.get(j);
                    int zoneIndex=zn.getZoneIndex();
                    newByte=AbstractZone.testBit(mem, zoneIndex, false);
                    if(SnmpString.getBit(newByte, zoneIndex))
                        members.add(zn);
                }
            }
        
            //sort the zones
            Collections.sort(members);
        }
         
        return members;
    }
    
    /**
     * Pairs each alias with its direct member rows. A null alias list gives an empty result.
     */
    public ArrayList getDetailedAliases()
    {
        ArrayList list=new ArrayList();
        if(aliases==null)
            return list;
            
        AbstractZone az;
        for(int k=0;k < aliases.size();k++)
        {
            az=(AbstractZone)aliases.get(k);
            list.add(new Object[]{az, getAliasMembers((ZoneAlias)az)});
        }   
        
        return list;
    }
    
    public ArrayList getDetailedZones(ArrayList zoneList)
    {
        ArrayList list=new ArrayList();
        
        Zone az;
        for(int k=0;k < zoneList.size();k++)
        {
            az=(Zone)zoneList.get(k);
            list.add(new Object[]{az, getZoneMembers(az)});
        }   
        
        return list;
    }    
    
    public ArrayList getDetailedZonesets()
    {
        ArrayList list=new ArrayList();
        
        ZoneSet az;
        for(int k=0;k < zonesets.size();k++)
        {
            az=(ZoneSet)zonesets.get(k);
            list.add(new Object[]{az, getZoneSetMembers(az)});
        }   
        
        return list;
    }    
    
    /**
     * Finds the local zoneset with the active zoneset's name. If activeZoneSet is null or no name
     * matches, the local copy is cleared.
     */
    public void cacheActiveLocalZoneset(boolean updateTimestamp)
    throws SnmpException
    {
        if(zonesets==null)
            return;
        
        //try to get the active zoneset from the zoneset list
        ZoneSet zs;
        for(int i=0;i < zonesets.size();i++)
        {
            zs=(ZoneSet)zonesets.get(i);
            // Matching is by name only, because the active zoneset comes from the enforced view
            // and is a separate object.
            if(activeZoneSet!=null &&
                activeZoneSet.getZoneName().equals(zs.getZoneName()))
            {
                activeZoneSetInLocalDB=zs;
                
                //update the time stamp
                if(updateTimestamp)
                    cmdHandler.updateActiveZoneSetTimeStamp(activeZoneSetInLocalDB);
                
                return;
            }
        }
        
        //if it reaches here, no local activeZoneset present
        activeZoneSetInLocalDB=null;
    }
    
    /**
     * Maps each zone of the zoneset to its flattened member list from getAsZoneMembers, ready for
     * compareZoneSets.
     */
    public HashMap buidZoneSetComparisonHashMap(ZoneSet zs)
    {
        HashMap map=new HashMap();
        ArrayList zones=getZoneSetMembers(zs);
        
        if(zones != null)
        {
            for(int i=0;i < zones.size();i++)
                map.put(zones.get(i), getAsZoneMembers((Zone)zones.get(i)));
        }
            
        return map;
    }
    
    /**
     * Removes matched members from both maps, so only differences remain. Zones are paired by the
     * toString of their keys. Example: source A with [m1, m2] and target A with [m2, m3] leave
     * source A with [m1] and target A with [m3].
     */
    public static void compareZoneSets(HashMap source, HashMap target)
    {
        Iterator itr=source.entrySet().iterator(), itrT;
        
        while(itr.hasNext())
        {
            Map.Entry obEntry=(Map.Entry)itr.next();
            
            String sourceZoneName=obEntry.getKey().toString(), targetZoneName;
            ArrayList membersS=(ArrayList)obEntry.getValue(), membersT;
            
            itrT=target.entrySet().iterator();
            while(itrT.hasNext())
            {
                Map.Entry obEntryT=(Map.Entry)itrT.next();
                targetZoneName=obEntryT.getKey().toString();
                
                if(sourceZoneName.equals(targetZoneName))
                {
                    //now compare the members and remove from the respective lists
                    membersT=(ArrayList)obEntryT.getValue();
                    Object srcZonemember, tgtZonemember;
                    
                    for(Iterator itrMs=membersS.iterator();itrMs.hasNext();)
                    {
                        srcZonemember=itrMs.next();
                        
                        boolean removeIt=false;
                        for(Iterator itrMt=membersT.iterator();itrMt.hasNext();)
                        {
                            tgtZonemember=itrMt.next();
                            if(srcZonemember.equals(tgtZonemember))
                            {
                                itrMt.remove();
                                removeIt=true;
                                break;
                            }
                        }    
                        
                        if(removeIt)
                            itrMs.remove();
                    }    
                    
                    // An entry whose list becomes empty is dropped. Entries without a same-named
                    // partner are kept as they are.
                    if(membersT.size()==0)
                        itrT.remove();
                        
                    if(membersS.size()==0)
                        itr.remove();
                        
                    break;
                }
            }
        }
    }
    
    /**
     * Compares toString, not getZoneName, so the match depends on what toString returns.
     */
    public ZoneSet findZoneSet(String name)
    {
        if(zonesets != null)
        {
            for(int i=0;i < zonesets.size();i++)
            {
                if(((ZoneSet)zonesets.get(i)).toString().equals(name))
                    return (ZoneSet)zonesets.get(i);
            }
        }
        
        return null;
    }
    
    public Zone findZone(String name)
    {
        if(zonesList != null)
        {
            for(int i=0;i < zonesList.size();i++)
            {
                if(((Zone)zonesList.get(i)).toString().equals(name))
                    return (Zone)zonesList.get(i);
            }
        }
        
        return null;
    }
    
    /**
     * Linear search by zone index. Returns the first match, or null.
     */
    public Zone findZone(int index)
    {
        if(zonesList != null)
        {
            for(int i=0;i < zonesList.size();i++)
            {
                if(((Zone)zonesList.get(i)).getZoneIndex() == index)
                    return (Zone)zonesList.get(i);
            }
        }
        
        return null;
    }    
    
    public ZoneAlias findZoneAlias(String name)
    {
        if(aliases != null)
        {
            for(int i=0;i < aliases.size();i++)
            {
                if(((ZoneAlias)aliases.get(i)).toString().equals(name))
                    return (ZoneAlias)aliases.get(i);
            }
        }
        
        return null;
    }    
    
    /**
     * Returns true when the zoneset has no zones, or when any of its zones covers no members
     * either directly or through aliases.
     */
    public boolean isEmpty(ZoneSet zs)
    {
        ArrayList membersS=getZoneSetMembers(zs);
        if(membersS==null || membersS.size()==0)
            return true;
            
        Zone az;
        ArrayList mem;
        for(int i=0;i < membersS.size();i++)
        {
            az=(Zone)membersS.get(i);
            mem=getAsZoneMembers(az);
            if(mem==null || mem.size()==0)
                return true;
        }    
        
        return false;
    }
    
    /**
     * Returns the live list, so changes made by callers affect this object's state.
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
    
    /**
     * Empty string when there is no mode or no commit pending. getLockOwnerType returns -1 in the
     * same cases.
     */
    public String getLockOwner()
    {
        return zmMode!=null &&
                zmMode.isCommitPending()?zmMode.getOwner():"";
    }
    
    public int getLockOwnerType()
    {
        return zmMode!=null &&
                zmMode.isCommitPending()?zmMode.getOwnerType():-1;
    }
    
    public ZoneCapability getZoneCapability()
    {
        return capability;
    }
    
    public CommandHandler getCmdHandler()
    {
        return cmdHandler;
    }

    //creates a zoneSet, Zone and Members
    public ZoneSet createZoneSet(String zonesetName, String zoneName, int zoneIndex, boolean readOnly, Array members,
                                          boolean qos, int qospriority, boolean broadcast, HashMap vsanAfid, long sysUpTime)
    throws SnmpException
    {
        // Reuses an existing zone and zoneset when their names match. Otherwise each is created.
        // When the zone is new, zoneIndex must be free.
        ZoneSet zs=findZoneSet(zonesetName);
        Zone zn=findZone(zoneName);
        
        if(zn == null)
        {
            //add new Zone
            zn=createNewZone(null, zoneName, readOnly, zoneIndex, qos, qospriority, broadcast, sysUpTime);
        }

        if(zs == null)
        {
            //add new ZoneSet
            Zone[] znAray={zn};
            // A new zoneset takes the lowest free zoneset index and starts with just this zone.
            zs=ZoneSet.createNewZoneset(vsanId, znAray, sysUpTime, getNextZoneSetId(), zonesetName, cmdHandler);
            insert(zs, zonesets);
        }
        else
        {
            //add zone in to the zoneSet
            zs.addMembers(cmdHandler, new Zone[]{zn});
        }

        //add members to the Zone
        byte[] lun=new byte[0];
        Object data;
        ArrayList zoneMembersToCreate=new ArrayList();
        if(members != null)
        {
            for(int i=0;i < members.size();i++)
            {
                int ivrVsan=0, format=1;
                byte[] id=null;
                data=members.elementAt(i);
                if(data instanceof byte[])
                {
                    byte[] data1=(byte[])(byte[])data;
                    //only 8 byte WWNs are taken
                    if(data1.length != 8)
                        continue;
                    else
                    {
                        id=data1;
                        format=1;
                    }
                }
                    
                // Member index is the position i+1 in the input. Byte arrays of any length other
                // than 8 are skipped, which leaves gaps in the numbering. Non-byte-array entries
                // are still built, with a null id.
                int afId=1;

                //populate the class elements
                zoneMembersToCreate.add(cmdHandler.constructZoneMember(vsanId, i+1, 1, zoneIndex, format, id, lun, afId, ivrVsan));

            }
        }
        
        // Members are sent 10 per call, as in createNewZone. The local list is then updated at the
        // zone's run in the sorted order.
        if(zoneMembersToCreate.size() > 0)
        {
            int i=0;
            ArrayList modMembers;
            while(i < zoneMembersToCreate.size())
            {
                //add the members at set of 10
                modMembers=new ArrayList();
                while(modMembers.size() < 10 && i < zoneMembersToCreate.size())
                    modMembers.add(zoneMembersToCreate.get(i++));
                    
                //add the modMembers
                cmdHandler.createNewMembers(modMembers, zn);
            }
            
            //apennd the new members
            if(zoneMembers != null && zs != null)
                zoneMembers.addAll(getMemberListLocation(1, zn.getZoneIndex()), zoneMembersToCreate);
        }
            
        //add the Zone to the ArrayList.
        if(zonesList != null && !zonesList.contains(zn))
            insert(zn, zonesList);

        //return the zoneSet
        return zs;
    }    
}
