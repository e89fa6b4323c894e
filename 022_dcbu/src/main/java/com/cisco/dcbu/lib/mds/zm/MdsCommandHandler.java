/*
 * Reads and changes the zoning setup of one switch over SNMP, for one VSAN or, when the handler is
 * in IVR mode, for the IVR zone database. Discovery methods add one column OID per attribute and
 * walk them with GETBULK. They then read the flat reply in strides, one row's columns after
 * another, and turn each row into a ZoneAlias, Zone, ZoneSet or ZoneMember. Create, modify, delete
 * and clone methods collect varbinds into a VarBindList and send them as SET PDUs. Cached objects
 * are updated only after the SET returns. _snmpFetchData holds the label that notifyResp uses to
 * report bulk-fetch progress, and the handler passes itself into each bulk fetch for that purpose.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MdsCommandHandler extends CommandHandler {
	/**
	 * These three OIDs are looked up from the MibNode registry once, when the class loads.
	 * clearZoneConfiguration picks one of the first two, and fetchDeviceAliases uses the third as
	 * the column base for each device-alias GET.
	 */
	public static final int[] ZONE_DB_CLEAR_OID = MibNode.get("zoneDbClearDb").getOid();
	public static final int[] IVR_ZONE_DB_CLEAR_OID = MibNode.get("civrZoneClearFullZoneDb").getOid();
	public static final int[] DEVICE_ALIAS_OID = MibNode.get("cfdaDevIdToAliasMapDeviceAlias").getOid();

    // OIDs related to reading the IVR db mode.
    public static final int[] IVR_CFS_INDEX = { 3, 105, 118, 114};
    /**
     * Equal to IVR_CFS_INDEX with a trailing 1 appended. buildModeVbl uses it as the instance
     * suffix for the pending-configuration owner columns, and uses the shorter form for the
     * feature status columns.
     */
    public static final int[] IVR_CFS_OWNER_INDEX = { 3, 105, 118, 114, 1};
    /**
     * Label text such as " Zones " or " Aliases ". buildDiscoverStatusEntries sets it before each
     * discovery walk, and notifyResp reads it, so a status message always names the most recent
     * walk.
     */
    private String _snmpFetchData;

    protected MdsCommandHandler() {
    }

    /**
     * Hands the capability set, the VSAN id, the status sink and the version peer to
     * CommandHandler. The discovery and build methods read them later as _capability, _vsanId,
     * _statusIf and _verPeer.
     */
    protected MdsCommandHandler(ZoneCapability cap, int vsanid, StatusIf statusIf, VersionPeer peer) {
        super(cap, vsanid, statusIf, peer);
    }

    /**
     * Returns an empty list at once for IVR handlers or when discovery was stopped. Otherwise it
     * walks the alias columns for _vsanId and builds one ZoneAlias per row. The row index is the
     * last OID component, the first column gives the name and the second gives a long value. The
     * members argument is only replaced with an empty list when it is null; aliases are built
     * without it.
     */
    public ArrayList discoverAliases(boolean enforced, ArrayList members) throws SnmpException {
        ArrayList aliases = new ArrayList();
        int iv = 0;
        if(members == null) members = new ArrayList();

        // Aliases are not discovered for IVR zones.
        if (isIvr()) return aliases;

        if(_stopDiscovery) return aliases;

        
        String[] memNumVars = isIvr() ? null : ZoneAlias.ZONE_ALIAS_NUM;
        
        //build discovery status entries
        buildDiscoverStatusEntries(memNumVars != null ? (enforced ? memNumVars[0] : memNumVars[1]) : "", " Aliases ");
        
        VarBindList aliasAr = new VarBindList();
        for (iv = 0; iv < ZoneAlias._ZoneAliasVars.length; iv++) {
            aliasAr.add(MibNode.get(ZoneAlias._ZoneAliasVars[iv]).getOid(), _vsanId);
        }
        aliasAr = SnmpFetch.getBulk(getSnmpPeer(), aliasAr, this).getVariables();

        // GETBULK returns the columns interleaved per row, so each row takes
        // ZoneAlias._ZoneAliasVars.length consecutive entries. With two columns, row 3 starts at
        // index 6: its name is at 6 and its long value at 7.
        for (int i = 0; i < aliasAr.size(); i += ZoneAlias._ZoneAliasVars.length) {
            SnmpOID oid = aliasAr.getVb(i).getOid();
            aliases.add(new ZoneAlias(_vsanId, oid.getIndexFromEnd(0), aliasAr.stringValue(i), aliasAr.longValue(i + 1)));
        }
        return aliases;
    }
    
   
    
    private void buildDiscoverStatusEntries(String vbName, String name) throws SnmpException {
    	this._snmpFetchData = name;
    	if(vbName.trim().length() > 0) {
    	    VarBindList numZones = new VarBindList();
    	    numZones.add(MibNode.get(vbName).getOid(), 0);
    	    SnmpFetch.get(getSnmpPeer(), numZones).getVariables().intValue(0);
    	}    
    }
    

    /**
     * Picks the IVR or VSAN column set, and the enforced (active) variant when asked. It walks
     * those columns and maps each row of the flat reply into a Zone. VSAN columns are indexed by
     * _vsanId, while IVR columns are walked with no index prefix. The members and aliases
     * arguments are not read.
     */
    public ArrayList discoverZones(boolean enforced, ArrayList members, ArrayList aliases) throws SnmpException {
        ArrayList discoverdZones = new ArrayList();
        int iv = 0;
        String[] vars = isIvr() ? Zone.IVR_ZONE_VARS : Zone.ZONE_VARS;
        if (enforced) vars = (isIvr() ? Zone.IVR_ENF_ZONE_VARS : Zone.ENF_ZONE_VARS);
        
        String[] zoneNumVars = isIvr() ? Zone.IVR_ZONE_VARS_NUMBER : Zone.ZONE_VARS_NUMBER;
        if(_stopDiscovery) return discoverdZones;
        
        VarBindList zonesList = new VarBindList();
        if (isIvr()) {
            for (iv = 0; iv < vars.length; iv++) zonesList.add(MibNode.get(vars[iv]).getOid());
        } else {
            for (iv = 0; iv < vars.length; iv++) zonesList.add(MibNode.get(vars[iv]).getOid(), _vsanId);
        }
        
        //build discovery status entries
        buildDiscoverStatusEntries(enforced ? zoneNumVars[0] : zoneNumVars[1], " Zones ");
        
        zonesList = SnmpFetch.getBulk(getSnmpPeer(), zonesList, this).getVariables();

        // For an IVR zone there is no alias bitmap, so the Zone gets null aliases and -1 for the
        // long value. Read-only is taken from column 1 only when the capability says it is
        // supported. QoS is taken to be on when the priority in column 2 is above 1. For example,
        // a priority of 3 gives qos true and priority 3, while a priority of 1 gives qos false.
        if (isIvr()) {
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                discoverdZones.add(new Zone(_vsanId, 
                        oid.getIndexFromEnd(0), 
                        zonesList.stringValue(i), 
                        null, 
                        -1, 
                        _capability.isROSupported() ? zonesList.intValue(i+1) == 1 : false, 
                        _capability.isQosSupported() ? zonesList.intValue(i+2) > 1 : false,
                        _capability.isQosSupported() ? zonesList.intValue(i+2) : 0,
                        false));
            }
        } else {
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                // This checks whether the varbind at offset 3 really came from the read-only
                // column vars[3]. If the agent has no such column, GETBULK returns the next object
                // in the tree instead, and read-only then defaults to false rather than being read
                // from an unrelated value.
                boolean supportsROnly = MibNode.lookupOid(zonesList.getVb(i+3).getOid().getValue()) == MibNode.get(vars[3]); 
                // VSAN zone row layout as consumed here: offset 0 is the name, 1 the alias bitmap
                // bytes, 2 a long value, 3 read-only, 4 QoS, 5 QoS priority and 6 broadcast.
                // Integer flags are compared with 1, the SNMP TruthValue for true. QoS and
                // broadcast fall back to false or 0 when the capability is absent.
                discoverdZones.add(new Zone(_vsanId,
                        oid.getIndexFromEnd(0),
                        zonesList.stringValue(i),
                        zonesList.byteValue(i + 1),
                        zonesList.longValue(i + 2),
                        supportsROnly ? zonesList.intValue(i+3) == 1 : false,
                        _capability.isQosSupported() ? zonesList.intValue(i + 4) == 1 : false,
                        _capability.isQosSupported() ? zonesList.intValue(i + 5) : 0,
                        _capability.isBroadcastSupported() ? zonesList.intValue(i + 6) == 1 : false));
            }
        }
        return discoverdZones;
    }

    /**
     * Walks or reads the zoneset columns and builds one ZoneSet per row, combining the member-zone
     * bitmap segments into one membership. For the enforced set it uses a plain GET rather than a
     * bulk walk, because it needs a single instance. For IVR that instance is .0, and for a VSAN
     * it is _vsanId. The zns argument is not read.
     */
    public ArrayList discoverZoneSets(boolean enforced, ArrayList zns) throws SnmpException {
        ArrayList zonesets = new ArrayList();
        // intialize the build index var bind
        int iv = 0;
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        if (enforced) vars = (isIvr() ? ZoneSet.IVR_ENF_ZONESET_VARS : ZoneSet.ENF_ZONESET_VARS);
        
        String[] zoneSetNumVars = isIvr() ? ZoneSet.IVR_ZONESET_NUMBER_VARS : ZoneSet.ZONESET_NUMBER_VARS;
        if (_stopDiscovery) return zonesets;
        
        //build discovery status zentries
        buildDiscoverStatusEntries(enforced ? zoneSetNumVars[0] : zoneSetNumVars[1], " Zonesets ");
        
        VarBindList zonesetAr = new VarBindList();
        for (iv = 0; iv < vars.length; iv++) {
            if (isIvr() == false) {
                zonesetAr.add(MibNode.get(vars[iv]).getOid(), _vsanId);
            } 
            else {
                if (enforced) zonesetAr.add(MibNode.get(vars[iv]).getOid(), 0);
                else zonesetAr.add(MibNode.get(vars[iv]).getOid());
            }            
        }
        
        zonesetAr = (enforced ? SnmpFetch.get(getSnmpPeer(), zonesetAr).getVariables() : SnmpFetch.getBulk(getSnmpPeer(), zonesetAr, this).getVariables());
        for (int i = 0; i < zonesetAr.size(); i += vars.length) {
            // In the enforced case the loop stops at the first row whose name is missing, is not a
            // string, or is empty. An instance that does not exist comes back without a string
            // name, so no ZoneSet is built from an empty answer.
            if (enforced && !((zonesetAr.getVb(i).getVar()).getType() == SnmpVar.STRING && zonesetAr.stringValue(i).length() != 0)) break;
            
            SnmpOID oid = zonesetAr.getVb(i).getOid();
            
            // Both branches read the same layout. Offsets 1 to 4 are member bitmap segments, and
            // all four are read only when more than 2K zones are supported; otherwise only segment
            // 1 is read. Offset 5 is always taken as the long value, so the column positions do
            // not depend on how many segments were used.
            ZoneSet zs = isIvr() ? 
                    new ZoneSet(_vsanId,
                            oid.getIndexFromEnd(0),
                            zonesetAr.stringValue(i),
                            ZoneSet.getZonesetZoneMembers(_capability.areMoreThan2KZonesSupported() ? new byte[][] {
                                zonesetAr.byteValue(i + 1), zonesetAr.byteValue(i + 2),
                                zonesetAr.byteValue(i + 3), zonesetAr.byteValue(i + 4) } : new byte[][] {
                                zonesetAr.byteValue(i + 1) }), zonesetAr.longValue(i + 1 + 4))
                            :                               
                    new ZoneSet(_vsanId,
                            oid.getIndexFromEnd(0),
                            zonesetAr.stringValue(i),
                            ZoneSet.getZonesetZoneMembers(_capability.areMoreThan2KZonesSupported() ? new byte[][] {
                                zonesetAr.byteValue(i + 1), zonesetAr.byteValue(i + 2),
                                zonesetAr.byteValue(i + 3), zonesetAr.byteValue(i + 4) } : new byte[][] {
                                zonesetAr.byteValue(i + 1) }), zonesetAr.longValue(i + 1 + 4));

            // Only IVR zonesets carry a checksum column, which comes right after the time column
            // at offset 6.
            if (isIvr()) zs.setCheckSum(zonesetAr.byteValue(i  +2 +4));
            zonesets.add(zs);
        }
        
        return zonesets;
    }

    /**
     * Lists only zoneset names, with null members and -1 for the long value. It first GETs the
     * zoneset count scalar and stops at zero. It then runs a bulk walk of the name column, using
     * the count as the third argument to getBulk, so a VSAN with 3 zonesets asks for 3 rows.
     */
    public ArrayList discoverZonesetName(boolean enforced) throws SnmpException {
        ArrayList zonesets = new ArrayList();
        
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        if (enforced) vars = (isIvr() ? ZoneSet.IVR_ENF_ZONESET_VARS : ZoneSet.ENF_ZONESET_VARS);
        if(_stopDiscovery) return zonesets;

        // Fill variable bindings array with required MIB element OIDs and instance indices
        VarBindList zonesetAr = new VarBindList();
        if(isIvr() == false) zonesetAr.add(MibNode.get("zoneSetNumber").getOid(), 0);
        else zonesetAr.add(MibNode.get("civrZoneSetNumber").getOid(), 0);
        
        int zonsets = SnmpFetch.get(getSnmpPeer(), zonesetAr).getVariables().intValue(0);
        if(zonsets == 0) return zonesets;
        	
        zonesetAr = new VarBindList();
        if(_vsanId != -1) zonesetAr.add(MibNode.get(vars[0]).getOid(), _vsanId);
        else zonesetAr.add(MibNode.get(vars[0]).getOid());

        zonesetAr = SnmpFetch.getBulk(getSnmpPeer(), zonesetAr, zonsets).getVariables();
        
        for (int i = 0; i < zonesetAr.size(); i++) {
            SnmpOID oid = zonesetAr.getVb(i).getOid();
            // A VSAN walk can run past the end of the requested VSAN into the next VSAN's rows.
            // Rows whose second-to-last OID component is not _vsanId are therefore dropped, and
            // IVR rows are never filtered.
            if ((!isIvr()) && oid.getIndexFromEnd(1) != _vsanId) continue;

            if(!isIvr()) zonesets.add(new ZoneSet(_vsanId, oid.getIndexFromEnd(0), zonesetAr.stringValue(i),null, -1));
            else zonesets.add(new ZoneSet(_vsanId, oid.getIndexFromEnd(0), zonesetAr.stringValue(i),null, -1));
        }
        return zonesets;
    }

    /**
     * Walks the member columns and turns each row into a ZoneMember through constructZoneMember.
     * It sets the " zone members " progress label from the enforced or full counter name first.
     * The mem argument is not read.
     */
    public ArrayList discoverMembers(boolean enforced, ArrayList mem) throws SnmpException {
        ArrayList members = new ArrayList();
        int iv = 0;
        String[] vars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_VARS : ZoneMember.ZONE_MEMBER_VARS;
        if (enforced) vars = (isIvr() ? ZoneMember.IVR_ENF_ZONE_MEMBER_VARS : ZoneMember.ENF_ZONE_MEMBER_VARS);
        String[] memNumVars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_NUMBER_VARS : ZoneMember.ZONE_MEMBER_NUMBER_VARS;
        if(_stopDiscovery) return members;
        
        //build discover status entries membership
        buildDiscoverStatusEntries(enforced ? memNumVars[0] : memNumVars[1], " zone members ");
        
        VarBindList membersAr = new VarBindList();
        if (isIvr()) {
            for (iv = 0; iv < vars.length; iv++) membersAr.add(MibNode.get(vars[iv]).getOid());
        } else {
            for (iv = 0; iv < vars.length; iv++) membersAr.add(MibNode.get(vars[iv]).getOid(), _vsanId);
        }
        membersAr = SnmpFetch.getBulk(getSnmpPeer(), membersAr, this).getVariables();

        if (isIvr()) {
            byte[] bt = new byte[0];
            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();
                // IVR member rows carry no VSAN or parent-type index, so the handler's VSAN and a
                // fixed parent type of 1 are passed in. The parent index comes from the
                // second-to-last OID component. LUN bytes are read from offset 2 only with
                // LUN-zoning support; otherwise an empty array is used. Offsets 3 and 4 hold the
                // two extra integers that VSAN members do not have.
                ZoneMember zm = constructZoneMember(
                        _vsanId, 
                        oid.getIndexFromEnd(0), 
                        1, 
                        oid.getIndexFromEnd(1), 
                        membersAr.intValue(i),
                        membersAr.byteValue(i+1), 
                        _capability.isLunZoningSupported() ? membersAr.byteValue(i + 2) : bt, 
                        membersAr.intValue(i + 3),
                        membersAr.intValue(i + 4));
                members.add(zm);
            }
        } else {
            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();
                // VSAN member OIDs end in parent type, parent index and member index, in that
                // order. That is why index-from-end 2, 1 and 0 are passed in that order. The VSAN
                // argument is -1, and the last two arguments are the constants 1 and 0.
                members.add(constructZoneMember(
                        -1,
                        oid.getIndexFromEnd(0), 
                        oid.getIndexFromEnd(2), 
                        oid.getIndexFromEnd(1), 
                        membersAr.intValue(i),
                        membersAr.byteValue(i + 1), 
                        membersAr.byteValue(i + 2), 
                        1,
                        0));
            }
        }
        return members;
    }

    /**
     * Sends the new members to the method that matches the container type. Types other than Zone,
     * ZoneSet and ZoneAlias are silently ignored.
     */
    public void addMembers(AbstractZone z, AbstractZone[] members) throws SnmpException {
        if (z instanceof Zone)
            addMembersToZone((Zone) z, members);
        else if (z instanceof ZoneSet)
            addMembersToZoneSet((ZoneSet) z, members);
        else if (z instanceof ZoneAlias) addMembersToAlias(members);
    }

    /**
     * Adds members to a zone in batches, one SET per batch. Alias members are merged into a copy
     * of the zone's alias bitmap, and the full bitmap is written again with every batch. Plain
     * members are each turned into their own row-creation varbinds. The cached bitmap on the zone
     * is replaced only after a batch's SET succeeds.
     */
    private void addMembersToZone(Zone zn, AbstractZone[] az) throws SnmpException {
        String[] vars = !isIvr() ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;

        byte[] aliasClone = null;
        if(zn.getZoneAliases() != null && !isIvr()){
            aliasClone = new byte[zn.getZoneAliases().length];
            System.arraycopy(zn.getZoneAliases(), 0, aliasClone, 0, aliasClone.length);
        }

        VarBindList vbLst = new VarBindList();
        int successfulAddition = 0;
        for(int i = 0; i < az.length; i++) {
            int zNonAliasMembers = 0;
            vbLst.clear();
            // A batch takes aliases freely but at most five plain members. On the fifth plain
            // member the while loop breaks without advancing i, and the outer for loop's i++ moves
            // past it. With seven plain members, the first SET carries members 0 to 4 and the
            // second carries 5 and 6.
            while(zNonAliasMembers <= 4 && i < az.length) {
                if (az[i].isAlias()) {
                    aliasClone = Zone.testBit(aliasClone, az[i].getZoneIndex(), false);
                    SnmpString.setBit(aliasClone, az[i].getZoneIndex());
                } else {
                    ZoneMember zm = (ZoneMember) az[i];
                    zm.buildNewMemberVarBind(vbLst, _capability);
                    ++zNonAliasMembers;
                }
                if(zNonAliasMembers <= 4){
                    ++i;
                } else break;
            }
            
            if(aliasClone != null && aliasClone.length > 0) {
                vbLst.add(MibNode.get(vars[1]).getOid(), zn.getSnmpIndex(), new SnmpString(aliasClone));
            }
            try {
                // SET_REQ_MSG is 0xA3, the SNMP SetRequest PDU tag.
                SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
                successfulAddition = i + 1;
            } catch(SnmpException ex) {
                // The thrown message counts what was not confirmed. In the seven-member example,
                // if the second SET fails after the first succeeded with successfulAddition set to
                // 5, the text ends with "Failed to add 2 members out of 7."
                throw new SnmpException(ex.getMessage() + " Failed to add " + (az.length - successfulAddition) + " members out of " + az.length + ".");
            }
            if(aliasClone != null) zn.setZoneAliases(aliasClone);
        }
    }

    /**
     * Adds zones to a zoneset by setting each zone's index bit in a copy of the zoneset's member
     * bitmap. It then writes the whole bitmap in a single SET. The copy means the cached bitmap
     * stays as it was if the SET throws; it is replaced only after success.
     */
    private void addMembersToZoneSet(ZoneSet zs, AbstractZone[] az) throws SnmpException {
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        
        byte[] memClone = null;
        if(zs.getMembers() != null){
            memClone = new byte[zs.getMembers().length];
            System.arraycopy(zs.getMembers(), 0, memClone, 0, zs.getMembers().length);
        }

        for(int i = 0; i < az.length; i++) {
            memClone = AbstractZone.testBit(memClone, az[i].getZoneIndex(), false);
            SnmpString.setBit(memClone, az[i].getZoneIndex());
        }

        VarBindList vbLst = new VarBindList();
        if(memClone != null) { 
            // The combined bitmap is split into segments. Segment 0 always goes to column vars[1].
            // Further non-empty segments go to vars[2] onward, but only when the switch supports
            // more than 2K zones; otherwise only the first segment is written.
            byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(memClone); 
            vbLst.add(MibNode.get(vars[1]).getOid(), zs.getSnmpIndex(), new SnmpString(segregatedMem[0]));
            if (getSwitchCapability().areMoreThan2KZonesSupported()) { 
                for (int k = 1; k < segregatedMem.length; k++) {
                    if (segregatedMem[k] != null && segregatedMem[k].length > 0) {
                        vbLst.add(MibNode.get(vars[k + 1]).getOid(), zs.getSnmpIndex(), new SnmpString(
                                segregatedMem[k]));
                    }
                }
            }
        }
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        zs.setMembers(memClone);
    }

    /**
     * Adds alias members with the same batching as addMembersToZone, five per SET, but every entry
     * must be a ZoneMember. Here the inner loop leaves i on the fifth member, and the trailing ++i
     * moves past it. The failure message uses the same remaining-count arithmetic.
     */
    private void addMembersToAlias(AbstractZone[] az) throws SnmpException {
        int successfulAddition = 0;
        for(int i = 0; i < az.length; ) {
            int zNonAliasMembers = 0;
            VarBindList vbLst = new VarBindList();
            while(zNonAliasMembers <= 4 && i < az.length) {
                ZoneMember zm = (ZoneMember) az[i];
                zm.buildNewMemberVarBind(vbLst, _capability);
                if(++zNonAliasMembers <= 4){
                    i++;
                } else {
                    break;
                }
            }
            
            try {
                SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
                successfulAddition = i + 1;
            } catch(SnmpException ex) {
                throw new SnmpException(ex.getMessage() + " Failed to add " + (az.length - successfulAddition) + " members out of " + az.length + ".");
            }
            ++i;
        }
    }

    /**
     * Builds a row-creation request for an alias. The row status is set to 4, which is createAndGo
     * in SNMP RowStatus, in the same PDU as the name, so the agent creates and activates the row
     * at once. Member varbinds are added using the given VSAN, and a null or empty member list
     * adds nothing.
     */
    protected void buildNewZoneAliasVbList(int vsan, int index, ArrayList members, String name, VarBindList vbLst) {
        int[] rowIndex = { vsan, index };
        vbLst.add(ZoneAlias.ZONE_ALIAS_ROW_STATUS_OID, rowIndex, new SnmpInt(4));
        vbLst.add(MibNode.get(ZoneAlias._ZoneAliasVars[0]).getOid(), rowIndex, new SnmpString(name));
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                ZoneMember zm = (ZoneMember) members.get(i);
                zm.buildNewMemberVarBind(vbLst, vsan, _capability);
            }
        }
    }

    /**
     * Sends the create request, then builds the local ZoneAlias with the caller's index and
     * sysUpTime. It then replaces the last-modified time with the value read back from the switch,
     * which costs a second round trip after the SET.
     */
    public ZoneAlias createNewZoneAlias(int vsan, int index, ArrayList members, String name, long sysUpTime) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        buildNewZoneAliasVbList(vsan, index, members, name, vbLst);
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        
        ZoneAlias nwZAl = new ZoneAlias(vsan, index, name, sysUpTime);
        nwZAl.setZoneLastModtime(getTimeStamp(nwZAl));  
        return nwZAl;
    }
    
    /**
     * Lets the zone object add its own time-stamp varbind, GETs it, and returns the first answer
     * as a long.
     */
    public long getTimeStamp(AbstractZone az) throws SnmpException{
        VarBindList timeVblst = new VarBindList();
        az.buildTimeStampVarBind(timeVblst);
        VarBindList vbL = SnmpFetch.get(getSnmpPeer(), timeVblst).getVariables();
        return vbL.longValue(0);               
    }

    /**
     * A vsan of -1 selects the IVR columns and row status OID; any other value selects the VSAN
     * ones. The column positions differ between the two. For VSAN rows, vars[1] is aliases, 3
     * read-only, 4 QoS, 5 priority and 6 broadcast. For IVR rows, vars[1] is read-only and vars[2]
     * priority. Optional attributes are added only when supported and turned on, so defaults are
     * left to the agent.
     */
    public void buildNewZoneVbList(int vsan, int index, boolean readOnly, byte[] aliases, ArrayList members, String name, boolean qos, int qospriority, boolean broadcast, VarBindList vbLst) {
        String[] vars = vsan != -1 ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;
        int[] rowIndex = Zone.getSnmpIndex(vsan, index);
        vbLst.add((vsan == -1 ? Zone.IVR_ZONE_ROW_STATUS_OID : Zone.ZONE_ROW_STATUS_OID), rowIndex, new SnmpInt(4));
        vbLst.add(MibNode.get(vars[0]).getOid(), rowIndex, new SnmpString(name));

        if (vsan != -1 && aliases != null) 
            vbLst.add(MibNode.get(vars[1]).getOid(), rowIndex, new SnmpString(aliases));
        if(_capability.isROSupported() && readOnly){
            vbLst.add(MibNode.get(vars[vsan == -1 ? 1 : 3]).getOid(), rowIndex, new SnmpInt(readOnly ? 1 : 2));
        }
        if(_capability.isQosSupported() && qos ) {
            if (vsan != -1) vbLst.add(MibNode.get(vars[4]).getOid(), rowIndex, new SnmpInt(qos ? 1 : 2));
            // Only priorities 2, 3 and 4 are written. A priority of 1 or 5 leaves the column out
            // of the request, even when QoS is on.
            if(qos && qospriority > 1 && qospriority < 5) vbLst.add(MibNode.get(vars[vsan == -1 ? 2 : 5]).getOid(), rowIndex,
                    new SnmpInt(qospriority) );
        }
        if(_capability.isBroadcastSupported() && broadcast){
          vbLst.add(MibNode.get(vars[6]).getOid(), rowIndex, new SnmpInt(broadcast ? 1: 2));
        }
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                ZoneMember zm = (ZoneMember) members.get(i);
                zm.buildNewMemberVarBind(vbLst, _capability);
            }
        }
    }

    /**
     * An IVR zone is built with vsan -1 so the IVR columns are used. The aliasMembers argument is
     * not read. The same Zone object is returned once the SET returns.
     */
    public Zone createNewZone(Zone zn, ArrayList members, ArrayList aliasMembers) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        buildNewZoneVbList(!zn.isIvr() ? zn.getZoneVsanId() : -1, zn.getZoneIndex(), zn.isReadOnly(), zn.getZoneAliases(), members,
                zn.getZoneName(), zn.isQos(), zn.getQosPriority(), zn.isBroadcast(), vbLst);
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        return zn;
    }
    
    /**
     * Like buildNewZoneVbList, vsan -1 selects the IVR columns. Membership comes from a bitmap,
     * which is split into segments as in addMembersToZoneSet. A null bitmap creates a zoneset with
     * only a name.
     */
    public void buildNewZonesetVarBind(int vsan, byte[] members, VarBindList vbLst, int index, String name) {
        String[] vars = vsan == -1 ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        int[] rowIndex = ZoneSet.getSnmpIndex(vsan, index);
        vbLst.add(vsan == -1 ? ZoneSet.IVR_ZONESET_ROW_STATUS_OID : ZoneSet.ZONESET_ROW_STATUS_OID, rowIndex, new SnmpInt(4));
        vbLst.add(MibNode.get(vars[0]).getOid(), rowIndex, new SnmpString(name));
        if(members != null) {
            byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(members);
            vbLst.add(MibNode.get(vars[1]).getOid(), rowIndex, new SnmpString(segregatedMem[0]));
            if(getSwitchCapability().areMoreThan2KZonesSupported()) {
            	for(int k = 1; k < segregatedMem.length; k++) {
            		if(segregatedMem[k] != null && segregatedMem[k].length > 0) {
            			vbLst.add(MibNode.get(vars[k+1]).getOid(), rowIndex, new SnmpString(segregatedMem[k]));
            		}
            	}
            }    
        }
    }

    /**
     * Builds the membership bitmap from the given zones, or passes null when there are none. The
     * row is indexed by the handler's _vsanId and the zoneset's index.
     */
    public ZoneSet createNewZoneset(ZoneSet zs, Zone[] zones) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        buildNewZonesetVarBind(_vsanId, zones != null && zones.length > 0 ? ZoneSet.getZoneMembersAsByteArray(zones) : null, vbLst, zs.getZoneIndex(), zs
                .getZoneName());
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        return zs;
    }

    /**
     * Writes to a scalar at .0. For IVR the value 1 is written; for a VSAN the VSAN id itself is
     * written, and that id chooses which VSAN's active set is copied. A null zoneset throws before
     * anything is sent.
     */
    public void copyActiveToLocal(ZoneSet active) throws SnmpException {
        if (active == null) throw new SnmpException("No active zoneset is available");
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());        
        if (active.isIvr()) {
            pdu.addVar(new SnmpOID(MibNode.get("civrZoneCopyZoneSetEnforcdToFull").getOid(), 0), new SnmpInt(1));
        }
        else {                    
            pdu.addVar(new SnmpOID(MibNode.get("zoneCopyActiveToFullOnVsan").getOid(), 0), new SnmpInt(active.getZoneVsanId()));
        }        
        SnmpFetch.set(getSnmpPeer(), pdu);
    }
    
    /**
     * Does nothing for a null zoneset. Otherwise it GETs two values: the first becomes the
     * zoneset's last-modified time. The second is the IVR checksum, or for a VSAN the
     * enforced-equals-local indicator, stored as the raw SnmpVar.
     */
    public void updateActiveZoneSetTimeStamp(ZoneSet activeZs) throws SnmpException{
        if(activeZs != null){
            VarBindList timeVblst = new VarBindList();
            buildActiveZsUpDateTimeStampVarBind(activeZs, timeVblst);
            VarBindList vbL = SnmpFetch.get(getSnmpPeer(), timeVblst).getVariables();
            activeZs.setZoneLastModtime(vbL.longValue(0));
            if(isIvr()) activeZs.setCheckSum(vbL.byteValue(1));
            else activeZs.setZoneDbEnforcedEqualsLocal(vbL.getVb(1).getVar());
        }
    }
    
    protected void buildActiveZsUpDateTimeStampVarBind(ZoneSet activeZs, VarBindList timeVblst){
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        int[] index = activeZs.getSnmpIndex();        
        // The expression always resolves to vars[5], the same column that discovery reads as the
        // zoneset's long value. The comparison column that follows is a per-VSAN scalar indexed by
        // _vsanId alone.
        timeVblst.add(MibNode.get(vars[1 + (!isIvr() ? 4 : 4)]).getOid(), index);
        if(isIvr()) timeVblst.add(MibNode.get("civrZoneSetChecksum").getOid(), index);
        else timeVblst.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(), new int[]{_vsanId});        
    }

    /**
     * Adds each member's row-creation varbinds and sends them all in one SET. The parent argument
     * is not read.
     */
    public void createNewMembers(ArrayList members, AbstractZone parent) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                ZoneMember zm = (ZoneMember) members.get(i);
                zm.buildNewMemberVarBind(vbLst, _capability);
            }
        }
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
    }

    private void buildExistingMemberRowStatusVarBind(VarBindList vbLst, int vsanId, int parentType, int parentId) throws SnmpException {
        // IVR member rows are indexed by the parent alone; VSAN rows are indexed by VSAN, parent
        // type and parent. With no member index given, this prefix works as the starting point for
        // a walk over all of one parent's members.
        int[] rowIndex = vsanId == -1 ? new int[] {parentId} : new int[] { vsanId, parentType, parentId };
      vbLst.add(vsanId == -1 ? ZoneMember.IVR_ZONE_MEMBER_ROW_STATUS_OID : ZoneMember.ZONE_MEMBER_ROW_STATUS_OID, rowIndex);
    }

    public void clearZoneConfiguration(int vsan) throws SnmpException {
        // Any vsan above zero clears that VSAN's zone database at instance vsan. Zero or -1 clears
        // the IVR database at instance 0. The value 1 written triggers the clear action.
        int[] clearZdb = vsan > 0 ? ZONE_DB_CLEAR_OID : IVR_ZONE_DB_CLEAR_OID;
        VarBindList testVarBind = new VarBindList();
        testVarBind.add(clearZdb, vsan > 0 ? vsan : 0, new SnmpInt(1));
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, testVarBind));
    }

    /**
     * Clears the target database first, then replays each prepared VarBindList as its own SET, in
     * list order. The list is normally built by buildFullZoneCmdArray. If the copy action is
     * stopped between sets, the method returns and leaves the database partly rebuilt.
     */
    public void CreateNewZDBFromFullZoneArray (ArrayList cmdList, int targetVsan, AbstractMdsAction copyAction) throws SnmpException {
        clearZoneConfiguration(targetVsan);
        for (int k = 0; k < cmdList.size(); k++) {
            if(copyAction != null && copyAction.isStopped()) return;
            SnmpFetch.set(getSnmpPeer(), (VarBindList) cmdList.get(k));
        }
    }

    /**
     * parent[i] is paired with az[i]. Objects with a parent that are not zone members are grouped
     * per parent, and each parent adds varbinds that unlink its group. Everything else, meaning
     * members or objects with no parent, gets row status 6 (destroy). One SET carries both kinds
     * of change, and local links are removed only after it succeeds.
     */
    public void delete(AbstractZone[] parent, AbstractZone[] az) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        HashMap zoneToLinks = new HashMap();
        
        for (int i = 0; i < az.length; i++) {
            if ((parent == null) || (parent[i] == null) || az[i].isZoneMember()) continue;
            Array list = (Array) zoneToLinks.get(parent[i]);
            if (list == null) {
                list = new Array();
                list.addElement(az[i]);
                zoneToLinks.put(parent[i], list);
            } else {
                list.addElement(az[i]);
            }
        }
        Iterator itr = zoneToLinks.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry obEntry = (Map.Entry) itr.next();
            
            AbstractZone parentZn = (AbstractZone) obEntry.getKey();
            Array links =  (Array) obEntry.getValue();
            parentZn.buildLinkRemovePDU(vbLst, links, _capability);
        }

        for (int i = 0; i < az.length; i++) {
            if( (parent != null) && (parent[i] != null) && !az[i].isZoneMember() ) continue;
            
            vbLst.add(az[i].getRowStatusOid(az[i].isIvr()), az[i].getSnmpIndex(), new SnmpInt(6));
        }
        
        if(vbLst.size() > 0) SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        for (int i = 0, MAX = az.length; i < MAX; i++) {
            if ((parent == null) || (parent[i] == null) || az[i].isZoneMember()) continue;
            parent[i].removeLink(az[i]);
        }
    }

    /**
     * Each entry is Object[]{AbstractZone, String newName}. Entries whose name is unchanged add no
     * varbind. After a successful SET every entry, changed or not, gets the new name and the
     * sysUpTime timestamp. If nothing changed, no SET is sent and nothing is touched.
     */
    public void modifyAbstractZoneName(ArrayList list, long sysUpTime) throws SnmpException {
        if (list == null || list.size() <= 0) return;
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < list.size(); i++) {
            Object[] ob = (Object[]) list.get(i);
            AbstractZone zs = (AbstractZone) ob[0];
            String newName = (String) ob[1];
            if (zs.getZoneName().equals(newName))
                continue;
            vbl.add(zs.getNameOID(), zs.getSnmpIndex(), new SnmpString(newName));
        }
        if (vbl.size() > 0) {
            SnmpFetch.set(getSnmpPeer(), vbl);
            for (int i = 0; i < list.size(); i++) {
                Object[] ob = (Object[]) list.get(i);
                AbstractZone zs = (AbstractZone) ob[0];
                zs.setZoneName((String) ob[1]);
                zs.setZoneLastModtime(sysUpTime);
            }
        }
    }

    /**
     * Each entry is Object[]{Zone, name, Boolean readOnly, Boolean qos, ZoneQosPriority, Boolean
     * broadcast}. Attributes for capabilities the switch lacks are passed as null or -1, so
     * buildModifyZoneVbl skips them. Local fields are updated only after the SET.
     */
    public void modifyZone(ArrayList zoneList, long sysUpTime) throws SnmpException {
        if (zoneList == null || zoneList.size() <= 0) return;
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < zoneList.size(); i++) {
            Object[] ob = (Object[]) zoneList.get(i);
            Zone zs = (Zone) ob[0];
            String name = (String) ob[1];
            Boolean readOnly = _capability.isROSupported() ? (Boolean) ob[2] : null;
            
            // For IVR zones QoS has no separate on/off column and is stored through the priority.
            // Turning QoS on with priority 1 would therefore be lost, so the request is rejected
            // before anything is sent.
            if(zs.isIvr() && _capability.isQosSupported() && (Boolean) ob[3] == Boolean.TRUE && ((ZoneQosPriority)ob[4]).getPriority() == 1) throw new SnmpException("Please Specify QoS Priority");
            
            buildModifyZoneVbl(vbl, name, readOnly, _capability.isQosSupported() ? (Boolean) ob[3] : null, _capability.isQosSupported() ?
                               ((ZoneQosPriority)ob[4]).getPriority() : -1, _capability.isBroadcastSupported() ?
                                    (Boolean) ob[5] : null, zs);
        }
        if (vbl.size() > 0) {
            SnmpFetch.set(getSnmpPeer(), vbl);
            for (int i = 0; i < zoneList.size(); i++) {
                Object[] ob = (Object[]) zoneList.get(i);
                Zone zs = (Zone) ob[0];
                zs.setZoneName((String) ob[1]);
                zs.setReadOnly((Boolean)ob[2]);
                if(_capability.isQosSupported()) {
                    zs.setQos((Boolean)ob[3]);
                    zs.setQosPriority(((ZoneQosPriority)ob[4]).getPriority());
                }
                if(_capability.isBroadcastSupported()){
                  zs.setBroadcast((Boolean)ob[5]);  
                }
                zs.setZoneLastModtime(sysUpTime);
            }
        }
    }

    /**
     * Adds a varbind only for attributes that differ from the cached zone, using 1 and 2 as true
     * and false. For IVR, turning QoS on writes 1 to the priority column vars[2]. The following
     * priority check then writes the chosen priority to that same column when it differs.
     */
    private void buildModifyZoneVbl(VarBindList vbLst, String newName, Boolean readOnly, Boolean qos, int qospriority, Boolean broadcast, Zone zn) {
        String[] vars = !isIvr() ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;
        if (!zn.getZoneName().equals(newName)) {
            vbLst.add(MibNode.get(vars[0]).getOid(), zn.getSnmpIndex(), new SnmpString(newName));
        }
        if ((readOnly != null && _capability.isROSupported()) && readOnly.booleanValue() != zn.isReadOnly()) {
            vbLst.add(MibNode.get(vars[!isIvr() ?  3 : 1]).getOid(), zn.getSnmpIndex(), new SnmpInt(readOnly.booleanValue() ? 1 : 2));
        }
        if ( ( qos != null && _capability.isQosSupported()) && qos.booleanValue() != zn.isQos()) {
            if (!isIvr()) vbLst.add(MibNode.get(vars[4]).getOid(), zn.getSnmpIndex(), new SnmpInt(qos.booleanValue() ? 1 : 2));
            else vbLst.add(MibNode.get(vars[2]).getOid(), zn.getSnmpIndex(), new SnmpInt(1));
        }
        
        if( (qos != null && _capability.isQosSupported()) && (qos && (qospriority != zn.getQosPriority()))) {
            vbLst.add(MibNode.get(vars[!isIvr() ? 5 : 2]).getOid(), zn.getSnmpIndex(), new SnmpInt(qospriority)); 
        } 
        if((broadcast != null && _capability.isBroadcastSupported()) && broadcast.booleanValue() != zn.isBroadcast()){
            vbLst.add(MibNode.get(vars[6]).getOid(), zn.getSnmpIndex(), new SnmpInt(broadcast.booleanValue() ? 1 : 2));
        }
    }

    /**
     * Walks the zone-name column, keeps the first zone whose name matches each requested name, and
     * clears members only for those zones. A null or empty request returns before any SNMP
     * traffic.
     */
    public void clearAllZoneMembers(int vsanId, String[] zns) throws SnmpException {
        if (zns == null || zns.length == 0) return;
        VarBindList zoneList = discoverZoneNames(vsanId, getSnmpPeer());
        VarBindList filteredZoneList = new VarBindList();
        for (int i = 0; i < zns.length; i++) {
            for (int j = 0; j < zoneList.size(); j++) {
                if (zoneList.stringValue(j).equals(zns[i])) {
                    filteredZoneList.add(zoneList.get(j));
                    break;
                }
            }
        }
        if (filteredZoneList.size() > 0) {
            clearZoneMembers(filteredZoneList, getSnmpPeer(), vsanId);
        }

    }

    /**
     * For each zone, walks the member row-status column from the {vsan, 1, zoneIndex} prefix and
     * sets every returned varbind to 6 (destroy). The zone index is the last OID component of its
     * name varbind. For VSANs, each per-zone PDU also writes an empty alias bitmap for every zone
     * in zoneList.
     */
    private void clearZoneMembers(VarBindList zoneList, SnmpPeer peer, int vsanId) throws SnmpException {
        for (int j = 0; j < zoneList.size(); j++) {
            VarBindList memberList = new VarBindList();
            SnmpVarBind vb = zoneList.getVb(j);
            int[] oid = vb.getOid().getValue();
            buildExistingMemberRowStatusVarBind(memberList, vsanId, 1, oid[oid.length - 1]);
            memberList = SnmpFetch.getBulk(peer, memberList).getVariables();
            for (int k = 0; k < memberList.size(); k++) {
                vb = memberList.getVb(k);
                vb.setVar(new SnmpInt(6));
            }

            if(vsanId != -1) {
                for(int k = 0; k < zoneList.size(); k++) {
                    vb = zoneList.getVb(k);
                    oid = vb.getOid().getValue();
                    memberList.add(MibNode.get(Zone.ZONE_VARS[1]).getOid(), new int[]{vsanId, oid[oid.length - 1]}, new SnmpString(new byte[0]));
                }
            }
            if (memberList.size() > 0) {
                peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, memberList));
            }
        }
    }

    /**
     * IVR zone names are walked with no index; VSAN names are walked from the VSAN prefix.
     */
    private VarBindList discoverZoneNames(int vsan, SnmpPeer peer) throws SnmpException {
        VarBindList zonesList = new VarBindList();
        if (vsan == -1) zonesList.add(MibNode.get(Zone.IVR_ZONE_VARS[0]).getOid());
        else zonesList.add(MibNode.get(Zone.ZONE_VARS[0]).getOid(), vsan);
        zonesList = SnmpFetch.getBulk(peer, zonesList).getVariables();
        return zonesList;
    }

    /**
     * Reads the mode varbinds from buildModeVbl. Varbind 0 becomes the operation mode, and a NULL
     * owner type becomes -1. Varbind 2 is the owner as bytes, and varbind 3 equal to 2 sets the
     * boolean flag. Only IVR reads a fifth varbind, the owner address; for a VSAN it is null.
     */
    public static ZoneMode getZoneMode(int vsan, SnmpPeer peer) throws SnmpException {
        VarBindList vbResponse = SnmpFetch.get(peer, buildModeVbl(vsan)).getVariables();
        return new ZoneMode(vbResponse.intValue(0), vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL ? vbResponse.intValue(1) : -1,
                vbResponse.byteValue(2), vsan, vbResponse.intValue(3) == 2, vsan == -1 ? vbResponse.byteValue(4) : null);
    }

    /**
     * Same decoding as the static getZoneMode, but it uses this handler's peer and _vsanId.
     */
    public ZoneMode getZoneMode() throws SnmpException {
        VarBindList vbResponse = SnmpFetch.get(getSnmpPeer(), buildModeVbl(_vsanId)).getVariables();
        return new ZoneMode(vbResponse.intValue(0), vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL ? vbResponse.intValue(1) : -1,
                vbResponse.byteValue(2), _vsanId, vbResponse.intValue(3) == 2, _vsanId == -1 ? vbResponse.byteValue(4) : null);
    }
    
    

    /**
     * Returns four varbinds for a VSAN or five for IVR, in the positional order that the ZoneMode
     * constructors above depend on. The read-from column is read at instance 0, not per VSAN.
     */
    public static VarBindList buildModeVbl(int vsanId) {
        VarBindList mode = new VarBindList(); 
        if(vsanId != -1) {
            mode.add(MibNode.get("czseOperationMode").getOid(), vsanId);
            mode.add(MibNode.get("czseSessionOwnerType").getOid(), vsanId);
            mode.add(MibNode.get("czseSessionOwner").getOid(), vsanId);
            mode.add(MibNode.get("czseReadFrom").getOid(), 0);
        } else {
            mode.add(MibNode.get("cfsFeatureOpStatus").getOid(), IVR_CFS_INDEX);
            mode.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), IVR_CFS_OWNER_INDEX);
            mode.add(MibNode.get("cfsPendingConfOwnerID").getOid(), IVR_CFS_OWNER_INDEX);
            mode.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), IVR_CFS_INDEX);
            mode.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), IVR_CFS_OWNER_INDEX);
        }
        return mode;
    }

    /**
     * Sends the same mode request to every peer through SnmpAggregrate. Each answered peer adds
     * Object[]{address, ZoneMode, null}, or Object[]{address, null, error code} when the PDU
     * reports an error. Peers with no PDU are left out, so the list can be shorter than peers.
     */
    public static ArrayList getZoneModeInfo(SnmpPeer[] peers, int vsanId) throws SnmpException {
        
        ArrayList respList = new ArrayList();
        SnmpPDU pdus[] = new SnmpAggregrate().get(peers, buildModeVbl(vsanId));
        if (pdus != null) {
            for (int k = 0; k < pdus.length; k++) {
                if (pdus[k] != null) {
                    if (pdus[k].getError() != 0) respList.add(new Object[] { pdus[k].getAddress(), null,
                            new Integer(pdus[k].getError()) });
                    else {
                        VarBindList vbResponse = pdus[k].getVariables();
                        ZoneMode zmMode = new ZoneMode(vbResponse.intValue(0), vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL ?
                                                vbResponse.intValue(1) : -1, vbResponse.byteValue(2), vsanId, vbResponse.intValue(3) == 2, vsanId == -1 ? vbResponse.byteValue(4) : null);
                        respList.add(new Object[] { pdus[k].getAddress(), zmMode, null });
                    }
                }
            }
        }
        return respList;
    }

    /**
     * Returns an all-default DefaultZoneAttributes for IVR or when discovery was stopped. For a
     * VSAN, a NULL answer, which the agent gives for an unsupported object, becomes false or -1
     * rather than being decoded.
     */
    public DefaultZoneAttributes discoverDefaultZoneAttributes() throws SnmpException 
    {
        DefaultZoneAttributes att = new DefaultZoneAttributes();
        if(_stopDiscovery) return att;

	if (isIvr() == false)
	{
	    VarBindList mode = new VarBindList();
	    mode.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), _vsanId);
	    mode.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), _vsanId);
	    mode.add(MibNode.get("zoneDefaultZoneQos").getOid(), _vsanId);
	    mode.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(), _vsanId);
	    mode.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), _vsanId);
	    mode.add(MibNode.get("zoneSetPropagationMode").getOid(), _vsanId);
	    
	    VarBindList response = SnmpFetch.get(getSnmpPeer(), mode).getVariables();        
	    att._defaultZonePolicy = response.intValue(0);
	    att._readOnly = (response.getVb(1).getVar().getType() == SnmpVar.NULL ? false : response.intValue(1) == 1);
	    att._qos = (response.getVb(2).getVar().getType() == SnmpVar.NULL ? false : response.intValue(2) == 1);
	    att._qosPriority = (response.getVb(3).getVar().getType() == SnmpVar.NULL ? -1 : response.intValue(3));
	    att._broadcast =  (response.getVb(4).getVar().getType() == SnmpVar.NULL ? false : response.intValue(4) == 1);
	    att._zonePropagation = (response.getVb(5).getVar().getType() == SnmpVar.NULL ? -1 : response.intValue(5));
	}

        return att;
    }
    
    /**
     * Static twin of discoverDefaultZoneAttributes for any peer and VSAN, with the same NULL
     * handling. A vsan of -1 returns the defaults without sending anything.
     */
    public static DefaultZoneAttributes getDefaultZoneAttributes(int vsan, SnmpPeer peer) throws SnmpException {
        DefaultZoneAttributes att = new DefaultZoneAttributes();
        if(vsan != -1) {            
            VarBindList mode = new VarBindList();
            mode.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsan);
            mode.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), vsan);            
            mode.add(MibNode.get("zoneDefaultZoneQos").getOid(), vsan);
            mode.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(), vsan);            
            mode.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), vsan);
            mode.add(MibNode.get("zoneSetPropagationMode").getOid(), vsan);            
            
            VarBindList response = SnmpFetch.get(peer, mode).getVariables();        
            att._defaultZonePolicy = response.intValue(0);
            att._readOnly = (response.getVb(1).getVar().getType() == SnmpVar.NULL ? false : response.intValue(1) == 1);
            att._qos = (response.getVb(2).getVar().getType() == SnmpVar.NULL ? false : response.intValue(2) == 1);
            att._qosPriority = (response.getVb(3).getVar().getType() == SnmpVar.NULL ? -1 : response.intValue(3));            
            att._broadcast =  (response.getVb(4).getVar().getType() == SnmpVar.NULL ? false : response.intValue(4) == 1);
            att._zonePropagation = (response.getVb(5).getVar().getType() == SnmpVar.NULL ? -1 : response.intValue(5));
        }
        return att;
    }

    /**
     * Writes only the attributes that differ between src and mod, and only for supported
     * capabilities. The zoneset propagation mode is written without a capability check. A priority
     * marked none is never sent. After a successful SET, src is brought in line with mod so it can
     * serve as the baseline for the next call.
     */
    public void ModifyDefaultZoneAttributes(DefaultZoneAttributes src, DefaultZoneAttributes mod) throws SnmpException {

        VarBindList vbl = new VarBindList();
        if (src._defaultZonePolicy != mod._defaultZonePolicy)
            vbl.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), _vsanId, new SnmpInt(mod._defaultZonePolicy));
        if (_capability.isROSupported() && src._readOnly != mod._readOnly)
            vbl.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), _vsanId, new SnmpInt(mod._readOnly ? 1 : 2));
        
        if(_capability.isQosSupported()) {
	    if (src._qos != mod._qos)
		vbl.add(MibNode.get("zoneDefaultZoneQos").getOid(), _vsanId, new SnmpInt(mod._qos ? 1 : 2));
	    
            if ((src._qosPriority != mod._qosPriority) && (mod.isQosPriorityNone() == false))
                vbl.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(), _vsanId, new SnmpInt(mod._qosPriority));       
        }
        
        if(_capability.isBroadcastSupported()) {
            if(src._broadcast != mod._broadcast) {
                vbl.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), _vsanId, new SnmpInt(mod._broadcast ? 1 : 2));
            }
        }
        
	if (src._zonePropagation != mod._zonePropagation)
	    vbl.add(MibNode.get("zoneSetPropagationMode").getOid(), _vsanId, new SnmpInt(mod._zonePropagation));

        if (vbl.size() > 0) {
            SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            if (src._defaultZonePolicy != mod._defaultZonePolicy) src._defaultZonePolicy = mod._defaultZonePolicy;
            if(_capability.isROSupported() && src._readOnly != mod._readOnly) src._readOnly = mod._readOnly;
            // A QoS change copies the priority too. With QoS unchanged, the priority is copied
            // when QoS is supported and mod has a real priority. This matches the cases in which
            // the priority varbind was sent.
            if(src._qos != mod._qos) {
                src._qos = mod._qos;
                if (src._qosPriority != mod._qosPriority) src._qosPriority = mod._qosPriority;
            } else if (_capability.isQosSupported() && mod.isQosPriorityNone() == false) src._qosPriority = mod._qosPriority;
            if(src._broadcast != mod._broadcast) src._broadcast = mod._broadcast;
            
            if(src._zonePropagation != mod._zonePropagation) src._zonePropagation = mod._zonePropagation;
        }
    }
    
    /**
     * Builds one VarBindList per create request, in replay order. Each alias comes first with its
     * members, then each zone with its members, then each zoneset. Every alias and zone therefore
     * exists before the zoneset bitmaps that refer to them are written. Names come from
     * toString().
     */
    public ArrayList buildFullZoneCmdArray(ArrayList zonesets, ArrayList zns, ArrayList members, ArrayList aliases, int vsanId) throws SnmpException {
        ArrayList vbArray = new ArrayList();
        
        if (aliases != null) {
            for (int i = 0; i < aliases.size(); i++) {
                VarBindList vbL = new VarBindList();
                ZoneAlias zn = (ZoneAlias) aliases.get(i);
                this.buildNewZoneAliasVbList(vsanId, zn.getZoneIndex(), null, zn.toString(), vbL);
                vbArray.add(vbL);

                ArrayList znMembers = ZoneData.getAliasMembersOnly(zn, members);
              
                for (int k = 0; k < znMembers.size(); k++){
                    vbL = new VarBindList();
                    ((ZoneMember)znMembers.get(k)).buildNewMemberVarBind(vbL, vsanId, this.getSwitchCapability());
                    vbArray.add(vbL);
                }
            }
        }
        
        for (int i = 0; i < zns.size(); i++) {
            Zone zn = (Zone) zns.get(i);
            VarBindList vbL = new VarBindList();

            this.buildNewZoneVbList(vsanId, zn.getZoneIndex(), zn.isReadOnly(), zn.getZoneAliases(), null, zn.toString(), zn.isQos(), zn.getQosPriority(), zn.isBroadcast(), vbL);
            vbArray.add(vbL);

            ArrayList znMembers = ZoneData.getZoneMembersOnly(zn, members);
            for (int k = 0; k < znMembers.size(); k++) {
                vbL = new VarBindList();
                ((ZoneMember) znMembers.get(k)).buildNewMemberVarBind(vbL, vsanId, this.getSwitchCapability());
                vbArray.add(vbL);
            }
        }
        
        for (int i = 0; i < zonesets.size(); i++) {
            VarBindList vbL = new VarBindList();
            ZoneSet zs = (ZoneSet) zonesets.get(i);
            this.buildNewZonesetVarBind(vsanId, zs.getMembers(), vbL, zs.getZoneIndex(), zs.toString());
            vbArray.add(vbL);
        }
        return vbArray;
    }
        
    /**
     * Sends the compact request only when the switch supports more than 2K zones; otherwise it
     * does nothing.
     */
    public void compactZones() throws SnmpException {
        if(_capability.areMoreThan2KZonesSupported()) {
            VarBindList vbl = new VarBindList();
            vbl.add(MibNode.get("zoneCompactFirst2k").getOid(), _vsanId, new SnmpInt(1));
            SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        }
    } 

	/**
	 * Builds the status text from the count and the current label. For example, 12 and " Zones "
	 * give "Retrieved 12 Zones ...". With no status sink nothing is reported.
	 */
	public void notifyResp(SnmpPeer peer, int val) {
		if(_statusIf != null){
			_statusIf.setStatus("Retrieved " + val + _snmpFetchData + "...");
		}
	}

    /**
     * Each result is Object[]{vsanName, int[]{vsanId}}, where the id is the last component of the
     * name column's OID.
     */
    public ArrayList discoverVsans() throws SnmpException {
        VarBindList vbLst = new VarBindList();
        vbLst.add(MibNode.get("vsanName").getOid());
        VarBindList data = SnmpFetch.getBulk(getSnmpPeer(), vbLst).getVariables();
        ArrayList vsans = new ArrayList();
        for(int i = 0; i < data.size(); i++) {
            Object[] vsanData = new Object[2];
            vsanData[0] = data.stringValue(i);
            int[] oid = data.getVb(i).getOid().getValue();
            vsanData[1] = new int[]{oid[oid.length - 1]};
            vsans.add(vsanData);
        }
        return vsans;
    }
    
    /**
     * A null peer, or a null reply, gives an empty list. The VSAN and oper-mode varbinds are added
     * as an adjacent pair for each interface index, and the reply is read two at a time.
     */
    public static ArrayList getInterFaceVsanAndOperMode(SnmpPeer peer, int[] ifIndices) throws SnmpException {
        ArrayList data = new ArrayList();
        SnmpPDU resp;
        if (peer != null) {
            VarBindList vbl = new VarBindList();
            for (int k = 0; k < ifIndices.length; k++) {
                vbl.add(MibNode.get("vsanIfVsan").getOid(), ifIndices[k]);
                vbl.add(MibNode.get("fcIfOperMode").getOid(), ifIndices[k]);
            }
            // GET_REQ_MSG is 0xA0, a plain GetRequest. Each result is int[]{ifIndex, VSAN, oper
            // mode}, with -1 for a NULL answer. Pairs are assumed to come back in request order.
            resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
            if (resp != null) {
                for (int i = 0; i < resp.getVariables().size(); i += 2) {
                    SnmpVar v1 = resp.getVariables().getVb(i).getVar();
                    SnmpVar v2 = resp.getVariables().getVb(i + 1).getVar();
                    int[] oid = resp.getOid(i).getValue();
                    int[] dataVal = new int[3];
                    dataVal[0] = oid[oid.length - 1];
                    dataVal[1] = v1 instanceof SnmpNull ? -1 : ((SnmpInt) v1).getValue();
                    dataVal[2] = v2 instanceof SnmpNull ? -1 : ((SnmpInt) v2).getValue();
                    data.add(dataVal);
                }
            }
        }
        return data;
    }

    /**
     * Always returns a new empty list, whatever WWNs are passed.
     */
    public ArrayList getWWNAliasNames(ArrayList zoneWWNs){
        return new ArrayList();        
    }
    
    /**
     * Builds one GET instance per member. The index is 1 followed by each WWN byte as an unsigned
     * value, so byte -85 becomes 171 and an 8-byte WWN gives a 9-part index. Answers are matched
     * to members by position, and NULL becomes "".
     */
    public ArrayList fetchDeviceAliases(VersionPeer verPeer, ArrayList pWWNList) throws SnmpException {
        ArrayList devAlList = new ArrayList();
        VarBindList vbl = new VarBindList();
        for (int i = 0; i < pWWNList.size(); i++) {
            @SuppressWarnings("unused")
            ZoneMember zmem = (ZoneMember) pWWNList.get(i);
            byte pWWN[] = ((ZoneMember) pWWNList.get(i)).getMemId();
            int[] index = new int[pWWN.length + 1];
            index[0] = 1;
            for (int kk = 0; kk<pWWN.length; kk++) {
                index[kk+1] = pWWN[kk] & 0xFF;
            }
            vbl.add(DEVICE_ALIAS_OID, index);
        }
        
        VarBindList vblRes = SnmpFetch.get(verPeer.getSwitchPeer(), vbl).getVariables();
        
        for (int i = 0; i < pWWNList.size(); i++) {
            devAlList.add(new Object[] {pWWNList.get(i), vblRes.getVb(i).getVar().getType() == SnmpVar.NULL ? "" : vblRes.stringValue(i)});
        }
        return devAlList;
    }
    
    /**
     * Each entry is Object[]{..., list of Object[]{ZoneMember, aliasName}, full member list}, and
     * entries with a null list are skipped. Members with a blank alias are skipped. Others get
     * their row destroyed, and a replacement member of type 10 whose id is the alias text. The
     * replacement is created only when the full list does not already hold an equal member.
     */
    public void convertpWWNtoDevAlias(ArrayList deViceEndPortList) throws SnmpException {
    	VarBindList removeMembers = new VarBindList();		        
        VarBindList addMembers = new VarBindList();
        ZoneMember newMem;
        if (deViceEndPortList != null) {
        	ArrayList deViceEndPortListZoneMembers;
        	ArrayList fullZoneMembers;
        	@SuppressWarnings("unused")
            int nextIndex = 0;
        	for(int k = 0; k < deViceEndPortList.size(); k++) {
        		Object[] zonedevData = (Object[]) deViceEndPortList.get(k);
        		 if(zonedevData[1] != null) {
        		 	 deViceEndPortListZoneMembers = (ArrayList)zonedevData[1];
        			 fullZoneMembers = (ArrayList)zonedevData[2];
        		 } 
        		 else
	       			 continue;
               
	       		for (int i = 0; i < deViceEndPortListZoneMembers.size(); i++) {
	       			Object[] devData = (Object[])deViceEndPortListZoneMembers.get(i);
                    
                    String devAlias = (String)devData[1];
                    ZoneMember mem = (ZoneMember) devData[0];
                    if (devAlias == null || devAlias.trim().length() == 0) continue;
		                    
		            removeMembers.add(mem.getRowStatusOid(mem.isIvr()), mem.getSnmpIndex(), new SnmpInt(6));
		                    
		            newMem = constructZoneMember(mem.getZoneVsanId(), mem.getZoneIndex(), 
		                    mem.getParentType(), mem.getParentIndex(), 10, devAlias.getBytes(), mem.getMemLunId(), mem.getAfid(), mem.getIvrVsanIndex());
		            
		            if (!fullZoneMembers.contains(newMem)) {
		            	newMem.buildNewMemberVarBind(addMembers, mem.getZoneVsanId(), this._capability);
                    }
	       		}
        	}
       
            // If no member had an alias, nothing is sent and the warning is thrown. Removals go
            // out in a SET before the additions, in separate PDUs.
            if (removeMembers.size() == 0){
                throw new SnmpException("WARNING:The pWWN members are not assigned Device Alias name \nand cannot be converted.");
            }
	        if (removeMembers.size() > 0){
            	_verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, removeMembers));
	        }
	        if (addMembers.size() > 0){
	        	_verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, addMembers));
	        }
        }
    }
    
    /**
     * Reads the device-alias config-mode scalar at .0. Values 1 and 2 are passed through, and any
     * other value becomes 0.
     */
    public int discoverDeviceAliasMode() throws SnmpException {
        VarBindList vb = new VarBindList();
        vb.add(MibNode.get("cfdaConfigMode").getOid(), 0);
        int mode = SnmpFetch.get(getSnmpPeer(), vb).getVariables().intValue(0);
        switch(mode) {            
            case 1: return 1;
            case 2: return 2;
            default: return 0;
        }
    }
    
    /**
     * Writes the clone name into the clone column of the original's row, and the switch makes the
     * copy. The local copy is built from the original's cached attributes with the caller's index
     * and sysuptime. An object that is not a zone, zoneset or alias sends nothing and returns
     * null.
     */
    public AbstractZone clone(AbstractZone originalZone, int index, String cloneName, long sysuptime) throws SnmpException {
    	AbstractZone zs = null;
    	VarBindList vbLst = new VarBindList();;

    	int [] oriSnmpIndex = originalZone.getSnmpIndex();
    	if (originalZone.isZone()) { 
	            vbLst.add(MibNode.get("zoneClone").getOid(), oriSnmpIndex, new SnmpString(cloneName));
	            zs = new Zone(originalZone.zoneVsanId,
	            		index,
	                    cloneName, 
	                    ((Zone) originalZone).duplicateAliasesArray(), 
	                    sysuptime,
	                    ((Zone) originalZone).isReadOnly(),
	                    ((Zone) originalZone).isQos(),
	                    ((Zone) originalZone).getQosPriority(),
	                    ((Zone) originalZone).isBroadcast());
    	} else if (originalZone.isZoneset()) { 
	            vbLst.add(MibNode.get("zoneSetClone").getOid(), oriSnmpIndex, new SnmpString(cloneName));
	            zs = new ZoneSet(originalZone.zoneVsanId,
	            		index, cloneName, 
	                    ((ZoneSet)originalZone).duplicateZonesArray(), 
	                    sysuptime);
    	} else if (originalZone.isAlias()) {
	            vbLst.add(MibNode.get("zoneAliasClone").getOid(), oriSnmpIndex, new SnmpString(cloneName));
	            zs = new ZoneAlias(originalZone.zoneVsanId, index, cloneName, sysuptime);
    	}
        if (vbLst.size() > 0) _verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        return zs;
    }
}
