/*
 * Translates zone-database operations for a fabric switch into SNMP requests. The discovery
 * methods walk MIB tables with bulk gets and turn each row into Zone, ZoneSet, ZoneAlias or
 * ZoneMember objects. The create, modify, delete and clone methods assemble VarBindLists and send
 * them as SET PDUs. Almost every method branches on isIvr(), choosing the IVR column set and
 * dropping the VSAN from row indexes; in methods that take a VSAN argument, -1 selects the same
 * IVR path. Bulk fetches pass this handler as a callback, so buildDiscoverStatusEntries sets the
 * progress label before each fetch for notifyResp to report. The add, modify and delete methods
 * update the passed-in objects only after their SET returns without an exception.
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

/**
 * Keeps no zone state of its own beyond the progress label. The VSAN, capability flags, stop flag,
 * status sink and peers are inherited CommandHandler fields, filled through the four-argument
 * constructor.
 */
public class MdsCommandHandler extends CommandHandler {
    /**
     * Column and scalar OIDs are looked up by MIB name once, when the class is initialised, and
     * shared by every instance.
     */
    public static final int[] ZONE_DB_CLEAR_OID = MibNode.get("zoneDbClearDb").getOid();
    public static final int[] IVR_ZONE_DB_CLEAR_OID = MibNode.get("civrZoneClearFullZoneDb").getOid();
    public static final int[] DEVICE_ALIAS_OID = MibNode.get("cfdaDevIdToAliasMapDeviceAlias").getOid();
    public static final int[] SMART_ZONING_VSAN_OID = MibNode.get("czsszSmartZoningOpStatus").getOid();
    /**
     * Row indexes for the IVR feature rows of the CFS tables read by buildModeVbl; the owner index
     * is the same prefix followed by 1.
     */
    public static final int [] IVR_CFS_INDEX= {3,105,118,114};
	public static final int [] IVR_CFS_OWNER_INDEX= {3,105,118,114,1};
    /**
     * Label appended to the count in progress messages, such as " Zones ".
     * buildDiscoverStatusEntries sets it and notifyResp reads it, so it describes the most recent
     * discovery step.
     */
    private String _snmpFetchData;

    protected MdsCommandHandler() {
    }

    protected MdsCommandHandler(ZoneCapability cap, int vsanid,
        StatusIf statusIf, VersionPeer peer) {
        super(cap, vsanid, statusIf, peer);
    }

    /**
     * Walks the alias table for this VSAN and builds one ZoneAlias per row. IVR handlers and a
     * stopped discovery both get an empty list back without any request.
     */
    @Override
    public ArrayList discoverAliases(boolean enforced, ArrayList members)
        throws SnmpException {
        ArrayList aliases = new ArrayList();

        if (members == null) {
            members = new ArrayList();
        }

        if (isIvr()) {
            return aliases;
        }

        // _stopDiscovery is checked before any request, so a cancelled discovery sends nothing
        // further.
        if (_stopDiscovery) {
            return aliases;
        }

        String[] memNumVars = isIvr() ? null : ZoneAlias.ZONE_ALIAS_NUM;

        if (memNumVars != null) {
            // Index 0 of the count-variable pair is used for the enforced database and index 1 for
            // the local one, the same convention as the zone, zoneset and member discovery
            // methods.
            buildDiscoverStatusEntries(enforced ? memNumVars[0]
                                                : memNumVars[1], " Aliases ");
        } else {
            buildDiscoverStatusEntries("", " Aliases ");
        }

        VarBindList aliasAr = new VarBindList();

        // One column per alias variable, each prefixed by the VSAN, so the walk starts at this
        // VSAN's rows.
        for (int iv = 0; iv < ZoneAlias._ZoneAliasVars.length; iv++) {
            aliasAr.add(MibNode.get(ZoneAlias._ZoneAliasVars[iv]).getOid(),
                _vsanId);
        }

        // Passing this as the callback lets SnmpFetch report progress through notifyResp while
        // rows arrive.
        aliasAr = SnmpFetch.getBulk(getSnmpPeer(), aliasAr, this)
                           .getVariables();

        // The response holds the requested columns interleaved row by row, so each alias occupies
        // _ZoneAliasVars.length consecutive varbinds. The name is at i and a long at i+1, and the
        // alias index is the last sub-identifier of the name's OID.
        for (int i = 0; i < aliasAr.size();
                i += ZoneAlias._ZoneAliasVars.length) {
            SnmpOID oid = aliasAr.getVb(i).getOid();
            aliases.add(new ZoneAlias(_vsanId, oid.getIndexFromEnd(0),
                    aliasAr.stringValue(i), aliasAr.longValue(i + 1)));
        }

        return aliases;
    }

    /**
     * Stores the progress label and, when a count variable name is given, issues a GET of that
     * scalar at instance 0 before the caller's bulk walk. An empty or blank name skips the request
     * but still sets the label.
     */
    private void buildDiscoverStatusEntries(String vbName, String name)
        throws SnmpException {
        this._snmpFetchData = name;

        if (vbName.trim().length() > 0) {
            VarBindList numZones = new VarBindList();
            numZones.add(MibNode.get(vbName).getOid(), 0);
            // The count itself is not kept; progress is reported through notifyResp.
            SnmpFetch.get(getSnmpPeer(), numZones).getVariables().intValue(0);
        }
    }

    /**
     * Lighter zone discovery. For non-IVR it keeps only each zone's name, filling the alias bitmap
     * with an empty array and the other fields with 0 or false. For IVR it also keeps read-only
     * and QoS.
     */
    @Override
    public ArrayList discoverLimitedZones(boolean enforced, ArrayList members,
        ArrayList aliases) throws SnmpException {
        ArrayList discoverdZones = new ArrayList();
        // The parsing loops below step through the response by vars.length, so changing these
        // arrays changes how far each step moves.
        String[] vars = isIvr() ? Zone.IVR_ZONE_VARS
                                : new String[] { "zoneName", "zoneSmartZoning" };

        if (enforced) {
            vars = isIvr() ? Zone.IVR_ENF_ZONE_VARS : Zone.ENF_ZONE_VARS;
        }

        String[] zoneNumVars = isIvr() ? Zone.IVR_ZONE_VARS_NUMBER
                                       : Zone.ZONE_VARS_NUMBER;

        if (_stopDiscovery) {
            return discoverdZones;
        }

        VarBindList zonesList = new VarBindList();

        // IVR columns get no index, so the walk starts at the first row of each column; non-IVR
        // columns start at this VSAN's rows.
        if (isIvr()) {
            for (int iv = 0; iv < vars.length; iv++) {
                zonesList.add(MibNode.get(vars[iv]).getOid());
            }
        } else {
            for (int iv = 0; iv < vars.length; iv++) {
                zonesList.add(MibNode.get(vars[iv]).getOid(), _vsanId);
            }
        }

        buildDiscoverStatusEntries(enforced ? zoneNumVars[0] : zoneNumVars[1],
            " Zones ");
        zonesList = SnmpFetch.getBulk(getSnmpPeer(), zonesList, this)
                             .getVariables();

        // IVR rows get no alias bitmap (null) and -1 for the long. Read-only comes from i+1, where
        // 1 means true. QoS is on when the value at i+2 exceeds 1, and that same value becomes the
        // priority. Example: 3 at i+2 gives QoS on with priority 3; 1 gives QoS off with priority
        // 1.
        if (isIvr()) {
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                discoverdZones.add(new Zone(_vsanId, oid.getIndexFromEnd(0),
                        zonesList.stringValue(i), null, -1L,
                        _capability.isROSupported() ? (zonesList.intValue(i +
                            1) == 1) : false,
                        _capability.isQosSupported() ? (zonesList.intValue(i +
                            2) > 1) : false,
                        _capability.isQosSupported() ? zonesList.intValue(i + 2)
                                                     : 0, false, false));
            }
        } else {
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                discoverdZones.add(new Zone(_vsanId, oid.getIndexFromEnd(0),
                        zonesList.stringValue(i), new byte[0], 0L, false, false,
                        0, false, false));
            }
        }

        return discoverdZones;
    }

    /**
     * Full zone discovery using the same request and stride scheme as discoverLimitedZones, but
     * every requested column is kept in the Zone it builds.
     */
    @Override
    public ArrayList discoverZones(boolean enforced, ArrayList members,
        ArrayList aliases) throws SnmpException {
        ArrayList discoverdZones = new ArrayList();
        String[] vars = isIvr() ? Zone.IVR_ZONE_VARS : Zone.ZONE_VARS;

        if (enforced) {
            vars = isIvr() ? Zone.IVR_ENF_ZONE_VARS : Zone.ENF_ZONE_VARS;
        }

        String[] zoneNumVars = isIvr() ? Zone.IVR_ZONE_VARS_NUMBER
                                       : Zone.ZONE_VARS_NUMBER;

        if (_stopDiscovery) {
            return discoverdZones;
        }

        VarBindList zonesList = new VarBindList();

        if (isIvr()) {
            for (int iv = 0; iv < vars.length; iv++) {
                zonesList.add(MibNode.get(vars[iv]).getOid());
            }
        } else {
            for (int iv = 0; iv < vars.length; iv++) {
                zonesList.add(MibNode.get(vars[iv]).getOid(), _vsanId);
            }
        }

        buildDiscoverStatusEntries(enforced ? zoneNumVars[0] : zoneNumVars[1],
            " Zones ");
        zonesList = SnmpFetch.getBulk(getSnmpPeer(), zonesList, this)
                             .getVariables();

        if (isIvr()) {
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                discoverdZones.add(new Zone(_vsanId, oid.getIndexFromEnd(0),
                        zonesList.stringValue(i), null, -1L,
                        _capability.isROSupported() ? (zonesList.intValue(i +
                            1) == 1) : false,
                        _capability.isQosSupported() ? (zonesList.intValue(i +
                            2) > 1) : false,
                        _capability.isQosSupported() ? zonesList.intValue(i + 2)
                                                     : 0, false, false));
            }
        } else {
            // Non-IVR rows map column by column: name at i, alias bitmap at i+1, a long at i+2,
            // read-only at i+3, QoS at i+4, priority at i+5, broadcast at i+6 and smart zoning at
            // i+7. A flag counts as true only when it holds 1, and unsupported features default to
            // false or 0.
            for (int i = 0; i < zonesList.size(); i += vars.length) {
                SnmpOID oid = zonesList.getVb(i).getOid();
                // The read-only column is present only if the response came back for the requested node.
                boolean supportsROnly = MibNode.lookupOid(zonesList.getVb(i+3).getOid().getValue()) == MibNode.get(vars[3]);
                discoverdZones.add(new Zone(_vsanId, oid.getIndexFromEnd(0), zonesList.stringValue(i),
                		zonesList.byteValue(i + 1), zonesList.longValue(i + 2),
                		supportsROnly? (zonesList.intValue(i + 3) == 1): false,
                		_capability.isQosSupported() ? (zonesList.intValue(i + 4) ==1) : false,
            			_capability.isQosSupported() ? zonesList.intValue(i + 5) : 0,
       					_capability.isBroadcastSupported() ? zonesList.intValue(i + 6) == 1 : false,
			            _capability.isSmartZoningSupported() ? zonesList.intValue(i + 7) == 1 : false));
            }
        }

        return discoverdZones;
    }

    /**
     * Reads zonesets with their member bitmaps. The local database is walked with getBulk. The
     * enforced one is read with a single GET of one instance per column, so it yields at most one
     * row.
     */
    @Override
    public ArrayList discoverZoneSets(boolean enforced, ArrayList zns)
        throws SnmpException {
        ArrayList zonesets = new ArrayList();
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;

        if (enforced) {
            vars = isIvr() ? ZoneSet.IVR_ENF_ZONESET_VARS : ZoneSet.ENF_ZONESET_VARS;
        }

        String[] zoneSetNumVars = isIvr() ? ZoneSet.IVR_ZONESET_NUMBER_VARS
                                          : ZoneSet.ZONESET_NUMBER_VARS;

        if (_stopDiscovery) {
            return zonesets;
        }

        buildDiscoverStatusEntries(enforced ? zoneSetNumVars[0]
                                            : zoneSetNumVars[1], " Zonesets ");

        VarBindList zonesetAr = new VarBindList();

        // Non-IVR columns are indexed by VSAN. IVR columns get index 0 for the enforced GET, which
        // needs a full instance OID, and no index for the bulk walk.
        for (int iv = 0; iv < vars.length; iv++) {
            if (!isIvr()) {
                zonesetAr.add(MibNode.get(vars[iv]).getOid(), _vsanId);
            } else {
                if (enforced) {
                    zonesetAr.add(MibNode.get(vars[iv]).getOid(), 0);
                } else {
                    zonesetAr.add(MibNode.get(vars[iv]).getOid());
                }
            }
        }

        zonesetAr = enforced ? SnmpFetch.get(getSnmpPeer(), zonesetAr)
                                        .getVariables()
                             : SnmpFetch.getBulk(getSnmpPeer(), zonesetAr, this)
                                        .getVariables();

        // For the enforced read, a name that is not a non-empty string ends parsing, so an empty
        // list comes back instead of a zoneset with an empty name.
        outer: for (int i = 0; i < zonesetAr.size(); i += vars.length) {
            if (enforced) {
                if ((zonesetAr.getVb(i).getVar().getType() != SnmpVar.STRING) ||
                        (zonesetAr.stringValue(i).length() == 0)) {
                    break outer;
                }
            }

            SnmpOID oid = zonesetAr.getVb(i).getOid();

            // Both branches build the same ZoneSet. With more than 2K zones supported, the four
            // bitmap columns at i+1 to i+4 are merged by getZonesetZoneMembers; otherwise only i+1
            // is used. The long is read from i+5 either way.
            ZoneSet zs = isIvr() ? new ZoneSet(_vsanId, oid.getIndexFromEnd(0),
                        zonesetAr.stringValue(i),
                        ZoneSet.getZonesetZoneMembers(_capability.areMoreThan2KZonesSupported()
                            ? new byte[][] {
                            zonesetAr.byteValue(i + 1),
                            zonesetAr.byteValue(i + 2),
                            zonesetAr.byteValue(i + 3),
                            zonesetAr.byteValue(i + 4)
                        } : new byte[][] { zonesetAr.byteValue(i + 1) }),
                        zonesetAr.longValue(i + 1 + 4))
                                 : new ZoneSet(_vsanId, oid.getIndexFromEnd(0),
                        zonesetAr.stringValue(i),
                        ZoneSet.getZonesetZoneMembers(_capability.areMoreThan2KZonesSupported()
                            ? new byte[][] {
                            zonesetAr.byteValue(i + 1),
                            zonesetAr.byteValue(i + 2),
                            zonesetAr.byteValue(i + 3),
                            zonesetAr.byteValue(i + 4)
                        } : new byte[][] { zonesetAr.byteValue(i + 1) }),
                        zonesetAr.longValue(i + 1 + 4));

            // Only IVR rows carry the checksum, in the column after the long (i+6).
            if (isIvr()) {
                zs.setCheckSum(zonesetAr.byteValue(i + 2 + 4));
            }

            zonesets.add(zs);
        }

        return zonesets;
    }

    /**
     * Fetches only zoneset names. It first GETs the zoneset count, then walks the name column,
     * passing that count to getBulk. A count of 0 returns an empty list without the walk, and
     * every ZoneSet is built with null members and -1 as the long.
     */
    @Override
    public ArrayList discoverZonesetName(boolean enforced)
        throws SnmpException {
        ArrayList zonesets = new ArrayList();
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;

        if (enforced) {
            vars = isIvr() ? ZoneSet.IVR_ENF_ZONESET_VARS : ZoneSet.ENF_ZONESET_VARS;
        }

        if (_stopDiscovery) {
            return zonesets;
        }

        VarBindList zonesetAr = new VarBindList();

        if (!isIvr()) {
            zonesetAr.add(MibNode.get("zoneSetNumber").getOid(), 0);
        } else {
            zonesetAr.add(MibNode.get("civrZoneSetNumber").getOid(), 0);
        }

        zonesetAr = SnmpFetch.get(getSnmpPeer(), zonesetAr).getVariables();

        int zonsets = zonesetAr.intValue(0);

        if (zonsets == 0) {
            return zonesets;
        }

        zonesetAr = new VarBindList();

        // A _vsanId of -1 starts the name walk without an index.
        if (_vsanId != -1) {
            zonesetAr.add(MibNode.get(vars[0]).getOid(), _vsanId);
        } else {
            zonesetAr.add(MibNode.get(vars[0]).getOid());
        }

        zonesetAr = SnmpFetch.getBulk(getSnmpPeer(), zonesetAr, zonsets)
                             .getVariables();

        // Non-IVR rows are kept only when the second-to-last index component equals this VSAN,
        // which drops names from any following VSAN that the walk returns. All IVR rows are kept.
        for (int i = 0; i < zonesetAr.size(); i++) {
            SnmpOID oid = zonesetAr.getVb(i).getOid();

            if (!isIvr()? (oid.getIndexFromEnd(1) == _vsanId) : true	) {
                ZoneSet zs = null;

                if (!isIvr()) {
                    zs = new ZoneSet(_vsanId, oid.getIndexFromEnd(0),
                            zonesetAr.stringValue(i), null, -1L);
                } else {
                    zs = new ZoneSet(_vsanId, oid.getIndexFromEnd(0),
                            zonesetAr.stringValue(i), null, -1L);
                }

                zonesets.add(zs);
            }
        }

        return zonesets;
    }

    /**
     * Walks the member table for every alias and zone. Member OIDs end with parent type, parent
     * index and member index, which are read back with getIndexFromEnd(2), (1) and (0).
     */
    @Override
    public ArrayList discoverMembers(boolean enforced, ArrayList mem)
        throws SnmpException {
        ArrayList members = new ArrayList();

        String[] vars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_VARS
                                : ZoneMember.ZONE_MEMBER_VARS;

        if (enforced) {
            vars = isIvr() ? ZoneMember.IVR_ENF_ZONE_MEMBER_VARS
                    : ZoneMember.ENF_ZONE_MEMBER_VARS;
        }

        String[] memNumVars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_NUMBER_VARS
                                      : ZoneMember.ZONE_MEMBER_NUMBER_VARS;

        if (_stopDiscovery) {
            return members;
        }

        buildDiscoverStatusEntries(enforced ? memNumVars[0] : memNumVars[1],
            " zone members ");

        VarBindList membersAr = new VarBindList();

        if (isIvr()) {
            for (int iv = 0; iv < vars.length; iv++) {
                membersAr.add(MibNode.get(vars[iv]).getOid());
            }
        } else {
            for (int iv = 0; iv < vars.length; iv++) {
                membersAr.add(MibNode.get(vars[iv]).getOid(), _vsanId);
            }
        }

        membersAr = SnmpFetch.getBulk(getSnmpPeer(), membersAr, this)
                             .getVariables();

        // IVR members get VSAN -1 and parent type 1, the type used for zones. The type comes from
        // i and the ID bytes from i+1. LUN bytes come from i+2 only when LUN zoning is supported,
        // otherwise an empty array. The ints at i+3 and i+4 fill the afid and IVR-VSAN positions.
        if (isIvr()) {
            byte[] bt = new byte[0];

            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();

                ZoneMember zm = constructZoneMember(-1, oid.getIndexFromEnd(0),
                        1,
                        oid.getIndexFromEnd(1), membersAr.intValue(i),
                        membersAr.byteValue(i + 1),
                        _capability.isLunZoningSupported()
                        ? membersAr.byteValue(i + 2) : bt,
                        membersAr.intValue(i + 3), membersAr.intValue(i + 4));

                members.add(zm);
            }
        } else {
            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();
                // devType stays -1 unless the varbind at i+3 lies under zoneMemberAttr. When the
                // agent lacks that column, a bulk walk returns the next object in the tree, and
                // its value must not be read as a device type.
                int devType = -1;
                int[] retOid = membersAr.getVb(i + 3).getOid().getValue();
                int[] reqOid = MibNode.get("zoneMemberAttr").getOid();

                if (SnmpOID.startsWith(reqOid, retOid)) {
                    devType = membersAr.intValue(i + 3);
                }

                // Non-IVR members get fixed values 1 and 0 in the afid and IVR-VSAN positions,
                // which convertpWWNtoDevAlias fills from getAfid and getIvrVsanIndex.
                members.add(constructZoneMember(_vsanId,
                        oid.getIndexFromEnd(0), oid.getIndexFromEnd(2),
                        oid.getIndexFromEnd(1), membersAr.intValue(i),
                        membersAr.byteValue(i + 1), membersAr.byteValue(i + 2),
                        1, 0, devType));
            }
        }

        return members;
    }

    /**
     * Fetches the members of one alias or zone and merges them into mem, which is both modified
     * and returned. The walk starts at that parent's index prefix: type 2 for an alias or 1 for a
     * zone, then the zone index, with the VSAN in front for non-IVR.
     */
    @Override
    public ArrayList discoverMembersOfAliasOrZone(boolean enforced,
        ArrayList mem, AbstractZone az) throws SnmpException {
        ArrayList members = new ArrayList();
        String[] vars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_VARS
                                : ZoneMember.ZONE_MEMBER_VARS;

        if (enforced) {
            vars = isIvr() ? ZoneMember.IVR_ENF_ZONE_MEMBER_VARS
                    : ZoneMember.ENF_ZONE_MEMBER_VARS;
        }

        String[] memNumVars = isIvr() ? ZoneMember.IVR_ZONE_MEMBER_NUMBER_VARS
                                      : ZoneMember.ZONE_MEMBER_NUMBER_VARS;

        if (_stopDiscovery) {
            return members;
        }

        buildDiscoverStatusEntries(enforced ? memNumVars[0] : memNumVars[1],
            " zone members ");

        VarBindList membersAr = new VarBindList();

        if (isIvr()) {
            for (int iv = 0; iv < vars.length; iv++) {
                // The IVR prefix omits the VSAN, matching the unindexed IVR member walk in
                // discoverMembers.
                membersAr.add(MibNode.get(vars[iv]).getOid(),
                    new int[] {
                        az.isAlias() ? 2
                                     : 1, az.zoneIndex
                    });
            }
        } else {
            for (int iv = 0; iv < vars.length; iv++) {
                membersAr.add(MibNode.get(vars[iv]).getOid(),
                    new int[] {
                        _vsanId, az.isAlias() ? 2
                                              : 1,
                        az.zoneIndex
                    });
            }
        }

        membersAr = SnmpFetch.getBulk(getSnmpPeer(), membersAr, this)
                             .getVariables();

        if (isIvr()) {
            byte[] bt = new byte[0];

            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();

                ZoneMember zm = constructZoneMember(-1, oid.getIndexFromEnd(0),
                        1,
                        oid.getIndexFromEnd(1), membersAr.intValue(i),
                        membersAr.byteValue(i + 1),
                        _capability.isLunZoningSupported()
                        ? membersAr.byteValue(i + 2) : bt,
                        membersAr.intValue(i + 3), membersAr.intValue(i + 4));

                members.add(zm);
            }
        } else {
            for (int i = 0; i < membersAr.size(); i += vars.length) {
                SnmpOID oid = membersAr.getVb(i).getOid();
                int devType = -1;
                int[] retOid = membersAr.getVb(i + 3).getOid().getValue();
                int[] reqOid = MibNode.get("zoneMemberAttr").getOid();

                if (SnmpOID.startsWith(reqOid, retOid)) {
                    devType = membersAr.intValue(i + 3);
                }

                members.add(constructZoneMember(_vsanId,
                        oid.getIndexFromEnd(0), oid.getIndexFromEnd(2),
                        oid.getIndexFromEnd(1), membersAr.intValue(i),
                        membersAr.byteValue(i + 1), membersAr.byteValue(i + 2),
                        1, 0, devType));
            }
        }

        insertZoneMembersToCollection(az.isAlias() ? 2
                                                   : 1,
            az.getZoneIndex(), mem, members);

        return mem;
    }

    /**
     * Splices memList into col as one block. An empty memList changes nothing, and an empty col
     * simply receives it. Otherwise the block goes before the first element whose type is at least
     * memParentType and whose zoneIndex exceeds parentIndex, or at the end. Example: with
     * parentIndex 4 and same-type elements at zoneIndex 2, 3 and 7, the block lands before 7.
     */
    private void insertZoneMembersToCollection(int memParentType,
        int parentIndex, ArrayList col, ArrayList memList) {
        if (memList.size() == 0) {
            return;
        }

        if (col.size() == 0) {
            col.addAll(memList);

            return;
        } else {
            boolean inserted = false;
            loop1: for (int i = 0; i < col.size(); i++) {
                AbstractZone az = (AbstractZone) col.get(i);

                if ((az.type >= memParentType) && (az.zoneIndex > parentIndex)) {
                    col.addAll(i, memList);
                    inserted = true;

                    break loop1;
                }
            }

            if (!inserted) {
                col.addAll(memList);
            }
        }
    }

    /**
     * Routes by the runtime class of z; a z of any other class sends nothing.
     */
    @Override
    public void addMembers(AbstractZone z, AbstractZone[] members)
        throws SnmpException {
        if (z instanceof Zone) {
            addMembersToZone((Zone) z, members);
        } else if (z instanceof ZoneSet) {
            addMembersToZoneSet((ZoneSet) z, members);
        } else if (z instanceof ZoneAlias) {
            addMembersToAlias(members);
        }
    }

    /**
     * Adds members to a zone in batches. Aliases are added by setting their index bits in a copy
     * of the zone's alias bitmap. Other members contribute their own row varbinds, at most five
     * per SET. The zone's bitmap is replaced by the copy after each successful SET.
     */
    private void addMembersToZone(Zone zn, AbstractZone[] az)
        throws SnmpException {
        String[] vars = !isIvr() ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;
        byte[] aliasClone = null;
        // Works on a copy so the zone's own bitmap is untouched if a SET fails.
        if (zn.getZoneAliases() != null && !isIvr()) {
            aliasClone = new byte[zn.getZoneAliases().length];
            System.arraycopy(zn.getZoneAliases(), 0, aliasClone, 0,
                aliasClone.length);
        }
        int successfulAddition = 0;
        VarBindList vbLst = new VarBindList();

        for (int i = 0; i < az.length; i++) {
            int zNonAliasMembers = 0;
            vbLst.clear();

            // The inner loop fills one batch. When a fifth non-alias member is added, the count
            // reaches 5 and i stays on that member, so the for-loop's own i++ moves past it after
            // the SET. Alias members do not count toward the limit.
            while ((zNonAliasMembers <= 4) && (i < az.length)) {
                if (az[i].isAlias()) {
                    // testBit's return value replaces aliasClone before the bit is set, so setBit
                    // works on the array testBit hands back.
                    aliasClone = Zone.testBit(aliasClone, az[i].getZoneIndex(),
                            false);
                    SnmpString.setBit(aliasClone, az[i].getZoneIndex());
                } else {
                    ZoneMember zm = (ZoneMember) az[i];
                    zm.buildNewMemberVarBind(vbLst, _capability);
                    zNonAliasMembers++;
                }

                if (zNonAliasMembers <= 4) {
                    i++;
                }
            }

            // The whole alias bitmap goes into every batch that has one, so each SET carries all
            // alias bits gathered so far.
            if (aliasClone != null && aliasClone.length > 0) {
                vbLst.add(MibNode.get(vars[1]).getOid(), zn.getSnmpIndex(), new SnmpString(aliasClone));
            }
            try {
                SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
                // successfulAddition counts members through the end of this batch and feeds a
                // later batch's failure message. Example: 12 non-alias members go out as 5, 5 and
                // 2; if the second SET fails, the count is still 5 and the message reads "Failed
                // to add 7 members out of 12."
                successfulAddition = i + 1;
            } catch (SnmpException ex) {
                throw new SnmpException(ex.getMessage() + " Failed to add " + (az.length - successfulAddition) + " members out of " + az.length + ".");
            }
            if (aliasClone != null) {
                zn.setZoneAliases(aliasClone);
            }
        }
    }

    /**
     * Adds zones to a zoneset in one SET by setting each zone's index bit in a copy of the member
     * bitmap. The bitmap is then split into the column-sized pieces returned by
     * getZonesetZoneMembersAsByteArray.
     */
    private void addMembersToZoneSet(ZoneSet zs, AbstractZone[] az)
        throws SnmpException {
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        byte[] memClone = null;
        if (zs.getMembers() != null) {
            memClone = new byte[zs.getMembers().length];
            System.arraycopy(zs.getMembers(), 0, memClone, 0, zs.getMembers().length);
        }
        for (int i = 0; i < az.length; i++) {
                memClone = AbstractZone.testBit(memClone, az[i].getZoneIndex(),false);
                SnmpString.setBit(memClone, az[i].getZoneIndex());
        }
        VarBindList vbLst = new VarBindList();
        if (memClone != null) {
            // The first piece is always written to vars[1]. Further non-empty pieces go to vars[k
            // + 1], and only on switches supporting more than 2K zones. Example: four pieces with
            // the third empty write vars[1], vars[2] and vars[4].
            byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(memClone);
            vbLst.add(MibNode.get(vars[1]).getOid(), zs.getSnmpIndex(), new SnmpString(segregatedMem[0]));
            if (getSwitchCapability().areMoreThan2KZonesSupported()) {
                for(int k=1; k < segregatedMem.length; k++) {
                    if (segregatedMem[k] != null && segregatedMem[k].length > 0) {
                        vbLst.add(MibNode.get(vars[k + 1]).getOid(), zs.getSnmpIndex(), new SnmpString(segregatedMem[k]));
                    }
                }
            }
        }
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        // The zoneset's bitmap is replaced only after the SET returns without an exception.
        zs.setMembers(memClone);
    }

    /**
     * Sends alias members in batches of up to five, each built as its own row varbinds by
     * buildNewMemberVarBind. Every entry of az must be a ZoneMember or the cast throws.
     */
    private void addMembersToAlias(AbstractZone[] az)
        throws SnmpException {
        VarBindList vbLst = new VarBindList();
        int successfulAddition = 0;
        for (int i = 0; i < az.length;) {
            int zNonAliasMembers = 0;
            vbLst.clear();
            while ((zNonAliasMembers <= 4) && (i < az.length)) {
                ZoneMember zm = (ZoneMember) az[i];
                zm.buildNewMemberVarBind(vbLst, _capability);

                // After the fifth member is built the count is 5 and i stays on it, so the i++
                // after a successful SET moves past it. When the batch ends because az ran out,
                // that same i++ takes i to az.length + 1 and ends the outer loop.
                if (++zNonAliasMembers <= 4) {
                    i++;
                }
            }
            try {
                SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
                successfulAddition = i + 1;
                i++;
            } catch (SnmpException ex) {
                throw new SnmpException(ex.getMessage() + " Failed to add " + (az.length - successfulAddition) + " members out of " + az.length + ".");
            }
        }
    }

    /**
     * Appends the varbinds that create an alias row at {vsan, index}: row status with value 4,
     * then the name, then each member's own varbinds built for the given VSAN.
     */
    protected void buildNewZoneAliasVbList(int vsan, int index,
        ArrayList members, String name, VarBindList vbLst) {
        int[] rowIndex = new int[] { vsan, index };
        vbLst.add(ZoneAlias.ZONE_ALIAS_ROW_STATUS_OID, rowIndex, new SnmpInt(4));
        vbLst.add(MibNode.get(ZoneAlias._ZoneAliasVars[0]).getOid(), rowIndex, new SnmpString(name));

        if ((members != null) && (members.size() > 0)) {
            for (int i = 0; i < members.size(); i++) {
                ((ZoneMember) members.get(i)).buildNewMemberVarBind(vbLst, vsan,_capability);
            }
        }
    }

    /**
     * Creates the alias in one SET, then reads its timestamp from the switch with a separate GET.
     * If that GET fails, the alias already exists on the switch but the exception still
     * propagates.
     */
    @Override
    public ZoneAlias createNewZoneAlias(int vsan, int index,
        ArrayList members, String name, long sysUpTime)
        throws SnmpException {

        VarBindList vbLst = new VarBindList();
        buildNewZoneAliasVbList(vsan, index, members, name, vbLst);
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));

        ZoneAlias nwZAl = new ZoneAlias(vsan, index, name, sysUpTime);
nwZAl.setZoneLastModtime(getTimeStamp(nwZAl));
        return nwZAl;
    }

/**
 * GETs the single varbind the zone appends through buildTimeStampVarBind and returns its value as
 * a long.
 */
public long getTimeStamp(AbstractZone az) throws SnmpException {

    VarBindList timeVblst = new VarBindList();
    az.buildTimeStampVarBind(timeVblst);
    VarBindList vbL = SnmpFetch.get(getSnmpPeer(), timeVblst).getVariables();
    return vbL.longValue(0);

}

    /**
     * Appends a zone-creation row. A vsan of -1 selects the IVR columns and row-status OID.
     * Read-only, QoS and broadcast add a varbind only when the feature is supported and the flag
     * is true, so a false flag adds nothing.
     */
    @Override
    public void buildNewZoneVbList(int vsan, int index, boolean readOnly,
        byte[] aliases, ArrayList members, String name, boolean qos,
        int qospriority, boolean broadcast, boolean smtzone, VarBindList vbLst)
        throws SnmpException {
        String[] vars = (vsan!=-1) ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;
        int[] rowIndex = Zone.getSnmpIndex(vsan, index);
        vbLst.add((vsan==-1)?Zone.IVR_ZONE_ROW_STATUS_OID :Zone.ZONE_ROW_STATUS_OID ,
            rowIndex, new SnmpInt(4));
        vbLst.add(MibNode.get(vars[0]).getOid(), rowIndex,new SnmpString(name));

        if ((vsan != -1) && (aliases != null)) {
            vbLst.add(MibNode.get(vars[1]).getOid(), rowIndex,new SnmpString(aliases));
        }

        // IVR zones keep read-only in column 1 and QoS priority in column 2; non-IVR zones use
        // columns 3 and 5. This branch runs only when readOnly is true, so the value written is 1.
        if (_capability.isROSupported() && readOnly) {
            vbLst.add(MibNode.get(vars[vsan==-1 ?1:3]).getOid(),rowIndex,
                new SnmpInt(readOnly ? 1 : 2));
        }

        if (_capability.isQosSupported() && qos) {
            if (vsan != -1) {
                vbLst.add(MibNode.get(vars[4]).getOid(), rowIndex, new SnmpInt(qos ? 1 : 2));
            }
            // Priority is written only for 2, 3 or 4. Example: 3 is sent, while 1 or 5 adds no
            // varbind.
            if (qos && (qospriority > 1) && (qospriority < 5)) {
                vbLst.add(MibNode.get(vars[(vsan==-1)?2:5]).getOid(),
                    rowIndex, new SnmpInt(qospriority));
            }
        }

        if (_capability.isBroadcastSupported() && broadcast) {
            vbLst.add(MibNode.get(vars[6]).getOid(), rowIndex, new SnmpInt(broadcast ? 1 : 2));
        }

        // Unlike the other flags, smart zoning is written whenever it is supported and enabled: 1
        // for true, 2 for false.
        if (_capability.isSmartZoningSupported() && _capability.isSmartZoningEnabled() ) {
            vbLst.add(MibNode.get(vars[7]).getOid(), rowIndex, new SnmpInt(smtzone ? 1 : 2));
        }

        if ((members != null) && (members.size() > 0)) {
            for (int i = 0; i < members.size(); i++) {
                ((ZoneMember) members.get(i)).buildNewMemberVarBind(vbLst,_capability);
            }
        }
    }

    /**
     * Sends the whole zone definition from buildNewZoneVbList in one SET and returns the same
     * Zone. IVR zones pass -1 in place of the VSAN.
     */
    @Override
    public Zone createNewZone(Zone zn, ArrayList members,
        ArrayList aliasMembers) throws SnmpException {
        VarBindList vbLst = new VarBindList();
        buildNewZoneVbList(!zn.isIvr()?zn.getZoneVsanId():-1, zn.getZoneIndex(),
            zn.isReadOnly(), zn.getZoneAliases(), members, zn.getZoneName(),
            zn.isQos(), zn.getQosPriority(), zn.isBroadcast(),
            zn.isSmartZone(), vbLst);
		SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        return zn;
    }

    /**
     * Appends a zoneset-creation row: row status 4, name, then the member bitmap split as in
     * addMembersToZoneSet. A null bitmap gives a zoneset with only status and name.
     */
    public void buildNewZonesetVarBind(int vsan, byte[] members,
        VarBindList vbLst, int index, String name) {
           String[] vars = (vsan==-1) ? ZoneSet.IVR_ZONESET_VARS :ZoneSet.ZONESET_VARS;
            int[] rowIndex = ZoneSet.getSnmpIndex(vsan,index);

            vbLst.add((vsan==-1)?ZoneSet.IVR_ZONESET_ROW_STATUS_OID:ZoneSet.ZONESET_ROW_STATUS_OID,
                    rowIndex, new SnmpInt(4));
            vbLst.add(MibNode.get(vars[0]).getOid(), rowIndex,new SnmpString(name));
            if (members != null) {
                byte[][] segregatedMem = ZoneSet.getZonesetZoneMembersAsByteArray(members);
                vbLst.add(MibNode.get(vars[1]).getOid(), rowIndex, new SnmpString(segregatedMem[0]));
                if (getSwitchCapability().areMoreThan2KZonesSupported()) {
                    for(int k=1; k < segregatedMem.length; k++) {
                        if (segregatedMem[k] != null && segregatedMem[k].length > 0) {
                            vbLst.add(MibNode.get(vars[k + 1]).getOid(), rowIndex, new SnmpString(segregatedMem[k]));
                        }
                    }
                }
            }
    }

    /**
     * Builds the bitmap from the given zones, or passes null when there are none. The row is
     * always created in this handler's VSAN.
     */
    @Override
    public ZoneSet createNewZoneset(ZoneSet zs, Zone[] zones )  throws SnmpException{

        VarBindList vbLst = new VarBindList();
        buildNewZonesetVarBind(_vsanId,
            (zones != null && zones.length > 0)?ZoneSet.getZoneMembersAsByteArray(zones):null, vbLst,
            zs.getZoneIndex(), zs.getZoneName());
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        return zs;
    }

    /**
     * Copies the active database into the local one with a single scalar SET at instance 0. The
     * IVR variable gets 1 and the per-VSAN one gets the zoneset's VSAN number. A null zoneset
     * raises SnmpException before any request.
     */
    public void copyActiveToLocal(ZoneSet active) throws SnmpException {
        if (active == null)
            throw new SnmpException("No active zoneset is available");
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        if (active.isIvr()) {
            pdu.addVar(new SnmpOID(MibNode.get("civrZoneCopyZoneSetEnforcdToFull").getOid(), 0),
                    new SnmpInt(1));
        } else {
            pdu.addVar(new SnmpOID(MibNode.get("zoneCopyActiveToFullOnVsan").getOid(), 0),
                    new SnmpInt(active.getZoneVsanId()));
        }

        SnmpFetch.set(getSnmpPeer(), pdu);
    }

    /**
     * Refreshes the active zoneset from the switch. The first varbind gives its timestamp. The
     * second is the IVR checksum, or for non-IVR the enforced-equals-local value stored as the raw
     * SnmpVar. A null zoneset is ignored.
     */
    @Override
    public void updateActiveZoneSetTimeStamp(ZoneSet activeZs)
        throws SnmpException {
        if (activeZs != null) {
            VarBindList timeVblst = new VarBindList();
            buildActiveZsUpDateTimeStampVarBind(activeZs, timeVblst);
            VarBindList vbL = SnmpFetch.get(getSnmpPeer(), timeVblst).getVariables();
            activeZs.setZoneLastModtime(vbL.longValue(0));
            if (isIvr()) {
                activeZs.setCheckSum(vbL.byteValue(1));
            } else {
                activeZs.setZoneDbEnforcedEqualsLocal(vbL.getVb(1).getVar());
            }
        }
    }

    /**
     * Column 5 is used in both modes (1 + 4 either way), the same column discoverZoneSets reads as
     * the long at i+5. The non-IVR comparison value is indexed by the VSAN alone.
     */
    protected void buildActiveZsUpDateTimeStampVarBind(ZoneSet activeZs,
        VarBindList timeVblst) {
        String[] vars = isIvr() ? ZoneSet.IVR_ZONESET_VARS : ZoneSet.ZONESET_VARS;
        int[] index = activeZs.getSnmpIndex();
        timeVblst.add(MibNode.get(vars[1 + (!isIvr() ? 4 : 4)]).getOid(),
            index);

        if (isIvr()) {
            timeVblst.add(MibNode.get("civrZoneSetChecksum").getOid(), index);
        } else {
            timeVblst.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(),
                new int[] { _vsanId });
        }
    }

    /**
     * Sends all member rows in one SET; each member builds its own varbinds.
     */
    @Override
    public void createNewMembers(ArrayList members, AbstractZone parent)
        throws SnmpException {
        VarBindList vbLst = new VarBindList();

        if ((members != null) && (members.size() > 0)) {
            for (int i = 0; i < members.size(); i++) {
                ((ZoneMember) members.get(i)).buildNewMemberVarBind(vbLst,_capability);
            }
        }

        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
    }

    /**
     * Appends the member row-status column with only an index prefix, for walking: {parentId} when
     * vsanId is -1, otherwise {vsan, type, parent}. clearZoneMembers uses it to reach every member
     * row under one zone.
     */
    private void buildExistingMemberRowStatusVarBind(VarBindList vbLst,
        int vsanId, int parentType, int parentId) throws SnmpException {
        int[] rowIndex = (vsanId == -1) ? new int[] { parentId }
                                        : new int[] { vsanId, parentType,
                parentId };
        vbLst.add((vsanId == -1) ? ZoneMember.IVR_ZONE_MEMBER_ROW_STATUS_OID
                                 : ZoneMember.ZONE_MEMBER_ROW_STATUS_OID,
            rowIndex);
    }

    /**
     * Clears the zone database with one SET of 1. A positive vsan clears that VSAN's table; 0 or a
     * negative value clears the IVR database through instance 0.
     */
    public void clearZoneConfiguration(int vsan) throws SnmpException {
        int[] clearZdb = (vsan > 0) ?ZONE_DB_CLEAR_OID : IVR_ZONE_DB_CLEAR_OID;
        VarBindList testVarBind = new VarBindList();
        testVarBind.add(clearZdb, (vsan > 0)?vsan:0, new SnmpInt(1));
        SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG,testVarBind));
    }

    /**
     * Rebuilds a database by clearing it, then sending each prepared VarBindList as its own SET in
     * list order. buildFullZoneCmdArray's order puts each alias or zone before its members and
     * every zone before the zonesets. A stopped copyAction ends the loop early, leaving the
     * database cleared and only partly rebuilt.
     */
    @Override
    public void CreateNewZDBFromFullZoneArray(ArrayList cmdList,
        int targetVsan, AbstractMdsAction copyAction) throws SnmpException {
        clearZoneConfiguration(targetVsan);

        for (int k = 0;
                (k < cmdList.size()) &&
                ((copyAction == null) || !copyAction.isStopped());
                k++) {
            SnmpFetch.set(getSnmpPeer(), (VarBindList) cmdList.get(k));
        }
    }

    /**
     * Deletes objects and links in one SET, with parent running parallel to az. Where parent[i] is
     * set and az[i] is not a zone member, only the link from that parent is removed. Otherwise the
     * row of az[i] itself is removed with row status 6.
     */
    @Override
    public void delete(AbstractZone[] parent, AbstractZone[] az)
        throws SnmpException {
        VarBindList vbLst = new VarBindList();
        // Groups children by parent so each parent builds one link removal covering all of them.
        HashMap zoneToLinks = new HashMap();    

        for (int i = 0; i < az.length; i++) {
            if (parent == null || parent[i] == null || az[i].isZoneMember()) {} else {
                Array list = (Array) zoneToLinks.get(parent[i]);

                if (list == null) {
                    list = new Array();
                    list.addElement(az[i]);
                    zoneToLinks.put(parent[i], list);
                } else {
                    list.addElement(az[i]);
                }
            }
        }

        Iterator itr = zoneToLinks.entrySet().iterator();

        while (itr.hasNext()) {
            Map.Entry obEntry = (Map.Entry) itr.next();

            AbstractZone parentZn = (AbstractZone) obEntry.getKey();
            Array links = (Array) obEntry.getValue();
            parentZn.buildLinkRemovePDU(vbLst, links, _capability);
        }

        for (int i = 0; i < az.length; i++) {
            if (parent == null || parent[i] == null || az[i].isZoneMember()) {
                vbLst.add(az[i].getRowStatusOid(az[i].isIvr()), az[i].getSnmpIndex(),
                    new SnmpInt(6));
            }
        }
        // An empty request is not sent, for example when az is empty.
        if (vbLst.size() >0) {
            SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));

        }
        // Local links are dropped only after the SET succeeds, so a failure leaves the in-memory
        // parents unchanged.
        final int MAX = az.length;
        for (int i = 0; i < MAX; i++) {
            if ((parent != null) && (parent[i] != null) &&
                    !az[i].isZoneMember()) {
                parent[i].removeLink(az[i]);
            }
        }
    }

    /**
     * Each entry is Object[]{AbstractZone, String newName}, and only names that differ produce
     * varbinds. After a successful SET, every entry gets its new name and sysUpTime. If no name
     * differs, nothing is sent or changed.
     */
    @Override
    public void modifyAbstractZoneName(ArrayList list, long sysUpTime)
            throws SnmpException {
        if (list != null && list.size() > 0) {
            VarBindList vbl = new VarBindList();

            for (int i = 0; i < list.size(); i++) {
                Object[] ob = (Object[]) list.get(i);
                AbstractZone zs = (AbstractZone) ob[0];
                String newName = (String) ob[1];

                if (!zs.getZoneName().equals(newName)) {
                    vbl.add(zs.getNameOID(), zs.getSnmpIndex(), new SnmpString(newName));
                }
            }

            if (vbl.size() > 0) {
                SnmpFetch.set(getSnmpPeer(), vbl);

                for (int i = 0; i < list.size(); i++) {
                    Object[] ob = (Object[]) list.get(i);
                    AbstractZone zs = (AbstractZone) ob[0];
                    zs.setZoneName((String)ob[1]);
                    zs.setZoneLastModtime(sysUpTime);
                }
            }
        }
    }

    /**
     * Entries are Object[]{ZoneMember, ZoneMemberAttrType}. Every entry yields one varbind, and
     * after the SET each member takes the new type and sysUpTime.
     */
    @Override
    public void modifyZoneMember(ArrayList zoneMemberList, long sysUpTime)
        throws SnmpException {
        if ((zoneMemberList != null) && (zoneMemberList.size() > 0)) {
            VarBindList vbl = new VarBindList();

            for (int i = 0; i < zoneMemberList.size(); i++) {
                Object[] ob = (Object[]) zoneMemberList.get(i);
                ZoneMember zs = (ZoneMember) ob[0];
                ZoneMemberAttrType typeObj = (ZoneMemberAttrType) ob[1];
                buildModifyZoneMemberVbl(vbl, typeObj, zs);
            }

            if (vbl.size() > 0) {
                SnmpFetch.set(getSnmpPeer(), vbl);

                for (int i = 0; i < zoneMemberList.size(); i++) {
                    Object[] ob = (Object[]) zoneMemberList.get(i);
                    ZoneMember zs = (ZoneMember) ob[0];
                    zs.setDeviceType(((ZoneMemberAttrType) ob[1]).getMemberAttrType());
                    zs.setZoneLastModtime(sysUpTime);
                }
            }
        }
    }

    /**
     * Writes the attribute type into the fourth member column, the position discoverMembers reads
     * the device type from.
     */
    private void buildModifyZoneMemberVbl(VarBindList vbLst,
        ZoneMemberAttrType newType, ZoneMember zn) {
        String[] vars = { ZoneMember.ZONE_MEMBER_VARS[3] };

        vbLst.add(MibNode.get(vars[0]).getOid(), zn.getSnmpIndex(), new SnmpInt(newType.getMemberAttrType()));
    }

    /**
     * Entries are Object[]{Zone, name, read-only Boolean, QoS Boolean, ZoneQosPriority, broadcast
     * Boolean, smart-zoning Boolean}. Values for features the switch lacks are passed on as null,
     * or -1 for priority, and buildModifyZoneVbl skips them.
     */
    @Override
    public void modifyZone(ArrayList zoneList, long sysUpTime)
        throws SnmpException {
        if ((zoneList != null) && (zoneList.size() > 0)) {
            VarBindList vbl = new VarBindList();

            for (int i = 0; i < zoneList.size(); i++) {
                Object[] ob = (Object[]) zoneList.get(i);
                Zone zs = (Zone) ob[0];
                String name = (String) ob[1];
                Boolean readOnly = _capability.isROSupported()
                    ? (Boolean) ob[2] : null;
                // An IVR zone with QoS on and priority 1 is refused before anything is sent.
                // Because the check sits inside the loop, one such entry stops the whole batch.
                if (zs.isIvr() && _capability.isQosSupported() && 
                	(Boolean) ob[3] == Boolean.TRUE && ((ZoneQosPriority) ob[4]).getPriority() == 1) 
                {
                	throw new SnmpException("Please Specify QoS Priority");
                }

                buildModifyZoneVbl(vbl, name, readOnly, _capability.isQosSupported()
                    ? (Boolean) ob[3] : null,
                    _capability.isQosSupported()
                    ? ((ZoneQosPriority) ob[4]).getPriority() : -1,
                    _capability.isBroadcastSupported()
                    ? (Boolean) ob[5] : null,
                    _capability.isSmartZoningSupported()
                    ? (Boolean) ob[6] : null, zs);
            }

            // Zones are updated locally only when at least one varbind was sent. Smart zoning is
            // copied only when it is also enabled, while buildModifyZoneVbl sends it whenever it
            // is supported.
            if (vbl.size() > 0) {
                SnmpFetch.set(getSnmpPeer(), vbl);

                for (int i = 0; i < zoneList.size(); i++) {
                    Object[] ob = (Object[]) zoneList.get(i);
                    Zone zs = (Zone) ob[0];
                    zs.setZoneName((String) ob[1]);
                    if (ob[2] != null) {
                        zs.setReadOnly(((Boolean) ob[2]).booleanValue());
                    }

                    if (_capability.isQosSupported()) {
                        zs.setQos(((Boolean) ob[3]).booleanValue());
                        zs.setQosPriority(((ZoneQosPriority) ob[4]).getPriority());
                    }

                    if (_capability.isBroadcastSupported()) {
                        zs.setBroadcast(((Boolean) ob[5]).booleanValue());
                    }
                    if (_capability.isSmartZoningSupported() && _capability.isSmartZoningEnabled()) {
                        zs.setSmartzone(((Boolean) ob[6]).booleanValue());
                    }

                    zs.setZoneLastModtime(sysUpTime);
                }
            }
        }
    }

    /**
     * Appends a varbind only for a value that differs from the zone's current state. Column
     * numbers depend on mode: read-only is 3 for non-IVR and 1 for IVR, and QoS priority is 5 and
     * 2.
     */
    private void buildModifyZoneVbl(VarBindList vbLst, String newName,
        Boolean readOnly, Boolean qos, int qospriority, Boolean broadcast, Boolean smtzone,
        Zone zn) {
        String[] vars = !isIvr() ? Zone.ZONE_VARS : Zone.IVR_ZONE_VARS;
        
        if (!zn.getZoneName().equals(newName)) {
        	 vbLst.add(MibNode.get(vars[0]).getOid(), zn.getSnmpIndex(), new SnmpString(newName));
        }

        if ((readOnly != null) && _capability.isROSupported() &&
                (readOnly.booleanValue() != zn.isReadOnly())) {
            vbLst.add(MibNode.get(vars[!isIvr() ? 3 : 1]).getOid(),
                zn.getSnmpIndex(), new SnmpInt(readOnly.booleanValue() ? 1 : 2));
        }

        if ((qos != null) && _capability.isQosSupported() &&
                (qos.booleanValue() != zn.isQos())) {
            // IVR zones use no separate QoS flag column here; any QoS change writes 1 into the
            // priority column.
            if (!isIvr()) {
                vbLst.add(MibNode.get(vars[4]).getOid(), zn.getSnmpIndex(), new SnmpInt(qos.booleanValue() ? 1 : 2));
            } else {
                vbLst.add(MibNode.get(vars[2]).getOid(), zn.getSnmpIndex(), new SnmpInt(1));
            }
        }

        // Priority is written only while QoS is on and the value has changed. Example: a non-IVR
        // zone going from QoS off at priority 1 to on at priority 3 gets vars[4]=1 and vars[5]=3.
        if ((qos != null) && _capability.isQosSupported() &&
                (qos.booleanValue() && qospriority != zn.getQosPriority())) { 
                vbLst.add(MibNode.get(vars[!isIvr() ? 5 : 2]).getOid(),
                    zn.getSnmpIndex(), new SnmpInt(qospriority));
        }

        if ((broadcast != null) && _capability.isBroadcastSupported() &&
                (broadcast.booleanValue() != zn.isBroadcast())) {
            vbLst.add(MibNode.get(vars[6]).getOid(), zn.getSnmpIndex(),
                new SnmpInt(broadcast.booleanValue() ? 1 : 2));
        }
        if ((smtzone != null) && _capability.isSmartZoningSupported() &&
                (smtzone.booleanValue() != zn.isSmartZone())) {
            vbLst.add(MibNode.get(vars[7]).getOid(), zn.getSnmpIndex(),
                new SnmpInt(smtzone.booleanValue() ? 1 : 2));
        }
    }

    /**
     * Finds the named zones among the VSAN's zones and removes all their members. Names match
     * exactly, and only the first zone with each name is taken. Unknown names are ignored, and
     * null or empty input returns at once.
     */
    @Override
    public void clearAllZoneMembers(int vsanId, String[] zns)
            throws SnmpException {
        if ( zns == null || zns.length == 0)
            return;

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
     * For each zone, walks its member rows from the {vsan, 1, zoneIndex} prefix, turns every
     * returned varbind into row status 6 and sends them in one SET. Non-IVR calls also write an
     * empty alias bitmap for each zone in zoneList.
     */
    private void clearZoneMembers(VarBindList zoneList, SnmpPeer peer,
        int vsanId) throws SnmpException {
        for (int j = 0; j < zoneList.size(); j++) {
            VarBindList memberList = new VarBindList();
            SnmpVarBind vb = zoneList.getVb(j);
            int[] oid = vb.getOid().getValue();
            // The zone index is the last sub-identifier of the zone-name OID found by
            // discoverZoneNames.
            buildExistingMemberRowStatusVarBind(memberList, vsanId, 1,
                oid[oid.length - 1]);
            memberList = SnmpFetch.getBulk(peer, memberList).getVariables();

            for (int k = 0; k < memberList.size(); k++) {
                vb = memberList.getVb(k);
                vb.setVar(new SnmpInt(6));
            }

            if (vsanId != -1) {
                for (int k = 0; k < zoneList.size(); k++) {
                    vb = zoneList.getVb(k);
                    oid = vb.getOid().getValue();
                    memberList.add(MibNode.get(Zone.ZONE_VARS[1]).getOid(),
                        new int[] { vsanId, oid[oid.length - 1] },
                        new SnmpString(new byte[0]));
                }
            }

            if (memberList.size() > 0) {
                peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, memberList));
            }
        }
    }

    /**
     * Bulk-walks the zone-name column: unindexed for IVR (vsan -1), otherwise from the VSAN's
     * rows. Callers take each zone index from the last OID sub-identifier.
     */
    private VarBindList discoverZoneNames(int vsan, SnmpPeer peer)
        throws SnmpException {
        VarBindList zonesList = new VarBindList();
        if (vsan == -1) zonesList.add(MibNode.get(Zone.IVR_ZONE_VARS[0]).getOid());
        else zonesList.add(MibNode.get(Zone.ZONE_VARS[0]).getOid(), vsan);

        return SnmpFetch.getBulk(peer, zonesList).getVariables();
    }

    /**
     * Reads the zone session mode for any peer, using the variables from buildModeVbl. Positions
     * must match that list: 0 mode, 1 owner type (-1 when NULL), 2 owner bytes, 3 compared with 2,
     * and for IVR only, 4 bytes and 5 compared with 1. The non-IVR list has four varbinds, so
     * positions 4 and 5 are read only for IVR.
     */
    public static ZoneMode getZoneMode(int vsan, SnmpPeer peer)
        throws SnmpException {
        VarBindList vbResponse = SnmpFetch.get(peer, buildModeVbl(vsan))
                                          .getVariables();

        return new ZoneMode(vbResponse.intValue(0),
            (vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL)
            ? vbResponse.intValue(1) : -1, vbResponse.byteValue(2), vsan,
            (vbResponse.intValue(3) == 2),
            (vsan == -1) ? vbResponse.byteValue(4) : null,
            (vsan == -1) ? (vbResponse.intValue(5) == 1) : false);
    }

    /**
     * Same decoding as the static overload, for this handler's VSAN and peer.
     */
    @Override
    public ZoneMode getZoneMode() throws SnmpException {
        VarBindList vbResponse = SnmpFetch.get(getSnmpPeer(), buildModeVbl(_vsanId))
                                          .getVariables();

        return new ZoneMode(vbResponse.intValue(0),
            (vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL)
            ? vbResponse.intValue(1) : -1, vbResponse.byteValue(2), _vsanId,
            (vbResponse.intValue(3) == 2),
            (_vsanId == -1) ? vbResponse.byteValue(4) : null,
            (_vsanId == -1) ? (vbResponse.intValue(5) == 1) : false);
    }

    /**
     * The order here fixes the response positions read by both getZoneMode overloads and
     * getZoneModeInfo. Non-IVR uses the VSAN-indexed session variables plus a scalar. IVR reads
     * the CFS feature rows at IVR_CFS_INDEX and IVR_CFS_OWNER_INDEX plus a topology scalar.
     */
    public static VarBindList buildModeVbl(int vsanId) {
        VarBindList mode = new VarBindList();

        if (vsanId != -1) {
            mode.add(MibNode.get("czseOperationMode").getOid(), vsanId);
            mode.add(MibNode.get("czseSessionOwnerType").getOid(), vsanId);
            mode.add(MibNode.get("czseSessionOwner").getOid(), vsanId);
            mode.add(MibNode.get("czseReadFrom").getOid(), 0);
        } else {
        	mode.add(MibNode.get("cfsFeatureOpStatus").getOid(),IVR_CFS_INDEX);
        	mode.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(),IVR_CFS_OWNER_INDEX);
        	mode.add(MibNode.get("cfsPendingConfOwnerID").getOid(),IVR_CFS_OWNER_INDEX);
        	mode.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(),IVR_CFS_INDEX);
        	mode.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(),IVR_CFS_OWNER_INDEX);
        	mode.add(MibNode.get("civrVsanTopologyAutoDisc").getOid(),0);
        }
        return mode;
    }

    /**
     * Sends the mode GET to many peers at once. A non-null reply yields Object[]{address,
     * ZoneMode, null}, or Object[]{address, null, Integer error} when its error status is
     * non-zero. Null replies are skipped, so the result can be shorter than peers.
     */
    public static ArrayList getZoneModeInfo(SnmpPeer[] peers, int vsanId)
        throws SnmpException {
        SnmpPDU[] pdus = new SnmpAggregrate().get(peers,
                MdsCommandHandler.buildModeVbl(vsanId));
        ArrayList respList = new ArrayList();

        if (pdus != null) {
            for (int k = 0; k < pdus.length; k++) {
                if (pdus[k] != null) {
                    if (pdus[k].getError() != 0) {
                        respList.add(new Object[] {
                                pdus[k].getAddress(),
                                null,
                                new Integer(pdus[k].getError())
                            });
                    } else {
                        VarBindList vbResponse = pdus[k].getVariables();
                        ZoneMode zmMode = new ZoneMode(vbResponse.intValue(0),
                                (vbResponse.getVb(1).getVar().getType() != SnmpVar.NULL)
                                ? vbResponse.intValue(1) : -1,
                                vbResponse.byteValue(2), vsanId,
                                (vbResponse.intValue(3) == 2),
                                (vsanId == -1) ? vbResponse.byteValue(4) : null,
                                (vsanId == -1) ? (vbResponse.intValue(5) == 1)
                                               : false);
                        respList.add(new Object[] {
                                pdus[k].getAddress(), zmMode, null
                            });
                    }
                }
            }
        }

        return respList;
    }

    /**
     * Reads the default-zone settings for this VSAN in one GET. IVR handlers and stopped
     * discoveries get a DefaultZoneAttributes with nothing fetched. A NULL reply for an optional
     * attribute becomes false or -1; the policy is read without that check.
     */
    @Override
    public DefaultZoneAttributes discoverDefaultZoneAttributes()
        throws SnmpException {
        DefaultZoneAttributes att = new DefaultZoneAttributes();

        if (_stopDiscovery) {
            return att;
        }

        if (!isIvr()) {
            VarBindList mode = new VarBindList();
            mode.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), _vsanId);
            mode.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), _vsanId);
            mode.add(MibNode.get("zoneDefaultZoneQos").getOid(), _vsanId);

            mode.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(),
                _vsanId);
            mode.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), _vsanId);
            mode.add(MibNode.get("zoneSetPropagationMode").getOid(), _vsanId);

            VarBindList response = SnmpFetch.get(getSnmpPeer(), mode)
                                            .getVariables();


            // Positions follow the order the variables were added: policy, read-only, QoS,
            // priority, broadcast, propagation.
            att._defaultZonePolicy = response.intValue(0);
            att._readOnly = (response.getVb(1).getVar().getType() == SnmpVar.NULL)
                ? false : (response.intValue(1) == 1);

            att._qos = (response.getVb(2).getVar().getType() == SnmpVar.NULL) ? false
                                                                   : (response.intValue(2) == 1);

            att._qosPriority = (response.getVb(3).getVar().getType() == SnmpVar.NULL) ? (-1)
                                                                           : response.intValue(3);
            att._broadcast = (response.getVb(4).getVar().getType() == SnmpVar.NULL) ? false
                                                                         : (response.intValue(4) == 1);
            att._zonePropagation = (response.getVb(5).getVar().getType() == SnmpVar.NULL) ? (-1)
                    : response.intValue(5);
        }

        return att;
    }

    /**
     * Static counterpart for any VSAN and peer; a vsan of -1 returns a new object without sending
     * a request.
     */
    public static DefaultZoneAttributes getDefaultZoneAttributes(int vsan,
        SnmpPeer peer) throws SnmpException {
        DefaultZoneAttributes att = new DefaultZoneAttributes();

        if (vsan != -1) {
            VarBindList mode = new VarBindList();
            mode.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsan);
            mode.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), vsan);
            mode.add(MibNode.get("zoneDefaultZoneQos").getOid(), vsan);

            mode.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(), vsan);
            mode.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), vsan);
            mode.add(MibNode.get("zoneSetPropagationMode").getOid(), vsan);

            VarBindList response = SnmpFetch.get(peer, mode).getVariables();

            att._defaultZonePolicy = response.intValue(0);
            att._readOnly = (response.getVb(1).getVar().getType() == SnmpVar.NULL)
                ? false : (response.intValue(1) == 1);

            att._qos = (response.getVb(2).getVar().getType() == SnmpVar.NULL) ? false
                                                                   : (response.intValue(2) == 1);

            att._qosPriority = (response.getVb(3).getVar().getType() == SnmpVar.NULL) ? (-1)
                                                                           : response.intValue(3);
            att._broadcast = (response.getVb(4).getVar().getType() == SnmpVar.NULL) ? false
                                                                         : (response.intValue(4) == 1);
            att._zonePropagation = (response.getVb(5).getVar().getType() == SnmpVar.NULL) ? (-1)
                    : response.intValue(5);
        }

        return att;
    }

    /**
     * Sends only the attributes that differ between src and mod, then copies the sent values into
     * src. Booleans go out as 1 or 2, and a QoS priority of none is never written.
     */
    @Override
    public void ModifyDefaultZoneAttributes(DefaultZoneAttributes src,
        DefaultZoneAttributes mod) throws SnmpException {
        VarBindList vbl = new VarBindList();

        if (src._defaultZonePolicy != mod._defaultZonePolicy) {
            vbl.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), _vsanId,
                new SnmpInt(mod._defaultZonePolicy));
        }

        if (_capability.isROSupported() && (src._readOnly != mod._readOnly)) {
            vbl.add(MibNode.get("zoneDefaultZoneReadOnly").getOid(), _vsanId,
                new SnmpInt(mod._readOnly ? 1 : 2));
        }

        if (_capability.isQosSupported()) {
            if (src._qos != mod._qos) {
                vbl.add(MibNode.get("zoneDefaultZoneQos").getOid(), _vsanId,
                    new SnmpInt(mod._qos ? 1 : 2));
            }

            if ((src._qosPriority != mod._qosPriority) && !mod.isQosPriorityNone()) {
                vbl.add(MibNode.get("zoneDefaultZoneQosPriority").getOid(),
                    _vsanId, new SnmpInt(mod._qosPriority));
            }
        }

        if (_capability.isBroadcastSupported() &&
                (src._broadcast != mod._broadcast)) {
            vbl.add(MibNode.get("zoneDefaultZoneBroadcast").getOid(), _vsanId,
                new SnmpInt(mod._broadcast ? 1 : 2));
        }

        if (src._zonePropagation != mod._zonePropagation) {
            vbl.add(MibNode.get("zoneSetPropagationMode").getOid(), _vsanId,
                new SnmpInt(mod._zonePropagation));
        }

        if (vbl.size() > 0) {
            SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

            if (src._defaultZonePolicy != mod._defaultZonePolicy) {
                src._defaultZonePolicy = mod._defaultZonePolicy;
            }

            if (_capability.isROSupported() && (src._readOnly != mod._readOnly)) {
                src._readOnly = mod._readOnly;
            }

            // After a QoS change the priority is copied if it differs. Without a QoS change, it is
            // copied whenever QoS is supported and mod has a priority, even if unchanged.
            if (src._qos != mod._qos) {
                src._qos = mod._qos;
                if (src._qosPriority != mod._qosPriority) {
                    src._qosPriority = mod._qosPriority;
                }
            } else if (_capability.isQosSupported() && !mod.isQosPriorityNone()) {
                src._qosPriority = mod._qosPriority;
            }

            if (src._broadcast != mod._broadcast) {
                src._broadcast = mod._broadcast;
            }

            if (src._zonePropagation != mod._zonePropagation) {
                src._zonePropagation = mod._zonePropagation;
            }
        }
    }

    /**
     * Produces the list that CreateNewZDBFromFullZoneArray replays, one VarBindList per SET.
     * Aliases come first, each followed by its members, then zones with their members, then
     * zonesets. Names come from toString(). aliases may be null, but zns and zonesets are
     * dereferenced directly.
     */
    @Override
    public ArrayList buildFullZoneCmdArray(ArrayList zonesets, ArrayList zns,
        ArrayList members, ArrayList aliases, int vsanId)
        throws SnmpException {

        ArrayList vbArray = new ArrayList();

        if (aliases != null) {
            for (int i = 0; i < aliases.size(); i++) {
                VarBindList vbL = new VarBindList();
                ZoneAlias zn = (ZoneAlias) aliases.get(i);
                buildNewZoneAliasVbList(vsanId,
                    zn.getZoneIndex(), null, zn.toString(), vbL);
                vbArray.add(vbL);
                ArrayList znMembers = ZoneData.getAliasMembersOnly(zn, members);

                for (int k = 0; k < znMembers.size(); k++) {
                    vbL = new VarBindList();
                    ((ZoneMember) znMembers.get(k)).buildNewMemberVarBind(vbL,
                        vsanId, getSwitchCapability());
                    vbArray.add(vbL);
                }
            }
        }

        for (int i = 0; i < zns.size(); i++) {
            Zone zn = (Zone) zns.get(i);
            VarBindList vbL = new VarBindList();
            // Zone rows are built with no members; each member is added below as a separate entry.
            buildNewZoneVbList(vsanId, zn.getZoneIndex(), zn.isReadOnly(),
                zn.getZoneAliases(), null, zn.toString(), zn.isQos(),
                zn.getQosPriority(), zn.isBroadcast(), zn.isSmartZone(), vbL);
            vbArray.add(vbL);

            ArrayList znMembers = ZoneData.getZoneMembersOnly(zn, members);

            for (int k = 0; k < znMembers.size(); k++) {
                vbL = new VarBindList();
                ((ZoneMember) znMembers.get(k)).buildNewMemberVarBind(vbL,
                    vsanId, getSwitchCapability());
                vbArray.add(vbL);
            }
        }

        for (int i = 0; i < zonesets.size(); i++) {
            VarBindList vbL = new VarBindList();
            ZoneSet zs = (ZoneSet) zonesets.get(i);
            buildNewZonesetVarBind(vsanId, zs.getMembers(), vbL, zs.getZoneIndex(),
                zs.toString());
            vbArray.add(vbL);
        }

        return vbArray;
    }

    /**
     * Writes 1 to the compaction variable for this VSAN only on switches supporting more than 2K
     * zones; otherwise it sends nothing.
     */
    public void compactZones() throws SnmpException {
        if (_capability.areMoreThan2KZonesSupported()) {
            VarBindList vbl = new VarBindList();
            vbl.add(MibNode.get("zoneCompactFirst2k").getOid(), _vsanId, new SnmpInt(1));
            SnmpFetch.set(getSnmpPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        }
    }

    /**
     * Progress callback from bulk fetches. Example: val 120 with the label " Zones " shows
     * "Retrieved 120 Zones ...". Without a status sink nothing happens.
     */
    @Override
    public void notifyResp(SnmpPeer peer, int val) {
        if (_statusIf != null) {
            _statusIf.setStatus("Retrieved " + val + _snmpFetchData + "...");
        }
    }

    /**
     * Walks the VSAN-name column across all VSANs. Each entry is Object[]{name, int[]{vsan}}, with
     * the VSAN number taken from the last OID sub-identifier.
     */
    @Override
    public ArrayList discoverVsans() throws SnmpException {
        VarBindList vbLst = new VarBindList();
        vbLst.add(MibNode.get("vsanName").getOid());

        VarBindList data = SnmpFetch.getBulk(getSnmpPeer(), vbLst)
                                    .getVariables();
        ArrayList vsans = new ArrayList();

        for (int i = 0; i < data.size(); i++) {
            Object[] vsanData = new Object[2];
            vsanData[0] = data.stringValue(i);

            int[] oid = data.getVb(i).getOid().getValue();
            vsanData[1] = new int[] { oid[oid.length - 1] };
            vsans.add(vsanData);
        }

        return vsans;
    }

    /**
     * One GET covers all interfaces with two varbinds each, so the reply is read in pairs. The
     * interface index comes from the last sub-identifier of the first OID, and a NULL value
     * becomes -1. A null peer or reply gives an empty list.
     */
    public static ArrayList getInterFaceVsanAndOperMode(SnmpPeer peer,
            int[] ifIndices) throws SnmpException {
        ArrayList data = new ArrayList();

        if (peer != null) {
            VarBindList vbl = new VarBindList();

            for (int k = 0; k < ifIndices.length; k++) {
                vbl.add(MibNode.get("vsanIfVsan").getOid(), ifIndices[k]);
                vbl.add(MibNode.get("fcIfOperMode").getOid(), ifIndices[k]);
            }

            SnmpPDU resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));

            if (resp != null) {
                for (int i = 0; i < resp.getVariables().size(); i += 2) {
                    SnmpVar v1 = resp.getVariables().getVb(i).getVar();
                    SnmpVar v2 = resp.getVariables().getVb(i + 1).getVar();
                    int[] oid = resp.getOid(i).getValue();

                    // interface index, vsan, operational mode
                    int[] dataVal = new int[3];
                    dataVal[0] = oid[oid.length - 1];
                    dataVal[1] = (v1 instanceof SnmpNull) ? (-1)
                                                          : ((SnmpInt) v1).getValue();
                    dataVal[2] = (v2 instanceof SnmpNull) ? (-1)
                                                          : ((SnmpInt) v2).getValue();
                    data.add(dataVal);
                }
            }
        }

        return data;
    }

    /**
     * Returns a new, empty list whatever zoneWWNs holds.
     */
    public ArrayList getWWNAliasNames(ArrayList zoneWWNs) {
        return new ArrayList();
    }

    /**
     * Looks up device-alias names for pWWN members in one GET to the switch peer of verPeer. Each
     * index is 1 followed by the ID bytes made unsigned with & 0xFF: an ID of n bytes gives n + 1
     * values, and a byte of -96 becomes 160. Results pair each member with its alias, or "" for a
     * NULL reply, in input order.
     */
    @Override
    public ArrayList fetchDeviceAliases(VersionPeer verPeer, ArrayList pWWNList) throws SnmpException  {

        ArrayList devAlList = new ArrayList();
        VarBindList vbl = new VarBindList();

        for(int i=0;i<pWWNList.size();i++) {
            ZoneMember zmem = (ZoneMember)pWWNList.get(i);
            byte[] pWWN = ((ZoneMember)pWWNList.get(i)).getMemId();
            int [] index = new int[pWWN.length+1];
            index[0] = 1;
            for(int kk=0;kk<pWWN.length;kk++)
                index[kk+1] = pWWN[kk] & 0xFF;
            vbl.add(DEVICE_ALIAS_OID, index);
        }

        VarBindList vblRes = SnmpFetch.get(verPeer.getSwitchPeer(), vbl).getVariables();
        for(int i=0;i<pWWNList.size();i++) {

            devAlList.add(new Object[]{pWWNList.get(i),
                                       (vblRes.getVb(i).getVar().getType() == SnmpVar.NULL ? "" : vblRes.stringValue(i))});
        }

        return devAlList;
    }

    /**
     * Replaces pWWN members with device-alias members. Each outer entry is an Object[] whose [1]
     * lists Object[]{ZoneMember, alias} pairs and whose [2] is the parent's full member list;
     * entries with a null [1] are skipped. Each member with a non-blank alias has its row removed
     * with status 6, and a type-10 member carrying the alias bytes is added unless an equal one
     * exists.
     */
    public void convertpWWNtoDevAlias(ArrayList deViceEndPortList) throws SnmpException      {

        VarBindList removeMembers = new VarBindList();
        VarBindList addMembers = new VarBindList();

        if (deViceEndPortList != null) {
            int nextIndex = 0;

            for (int k = 0; k < deViceEndPortList.size(); k++) {
                Object[] zonedevData = (Object[]) deViceEndPortList.get(k);

                if (zonedevData[1] != null) {
                    ArrayList deViceEndPortListZoneMembers = (ArrayList)zonedevData[1];
                    ArrayList fullZoneMembers = (ArrayList)zonedevData[2];
                    for (int i = 0; i < deViceEndPortListZoneMembers.size(); i++) {

                        Object[] devData = (Object[])deViceEndPortListZoneMembers.get(i);
                        String devAlias = (String)devData[1];
                        ZoneMember mem = (ZoneMember)devData[0];

                        if (devAlias != null && devAlias.trim().length() != 0) {
                            removeMembers.add(mem.getRowStatusOid(mem.isIvr()), mem.getSnmpIndex(), new SnmpInt(6));

                            // getBytes encodes the alias with the platform default charset. The
                            // other fields are copied, so the new member keeps the same parent and
                            // indexes.
                            ZoneMember newMem = constructZoneMember(mem.getZoneVsanId(),
                                    mem.getZoneIndex(), mem.getParentType(),
                                    mem.getParentIndex(), 10, devAlias.getBytes(),
                                    mem.getMemLunId(), mem.getAfid(), mem.getIvrVsanIndex());

							 if (!fullZoneMembers.contains(newMem)) {
                                newMem.buildNewMemberVarBind(addMembers, mem.getZoneVsanId(), _capability);
							}
                        }
                    }
                }
            }
            // No removals means no member had an alias, which is reported as an exception.
            // Removals are sent in their own SET before the additions.
            if (removeMembers.size() == 0)
                throw new SnmpException("WARNING:The pWWN members are not assigned Device Alias name \nand cannot be converted.");

            if (removeMembers.size() >0)
                _verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, removeMembers));

            if (addMembers.size() > 0)
                _verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, addMembers));
        }
    }

    /**
     * Passes config modes 1 and 2 through and returns 0 for any other value.
     */
    @Override
    public int discoverDeviceAliasMode() throws SnmpException {
        VarBindList vb = new VarBindList();
        vb.add(MibNode.get("cfdaConfigMode").getOid(), 0);
        int mode = SnmpFetch.get(getSnmpPeer(), vb).getVariables().intValue(0);

        switch (mode) {
        case 1:
            return 1;

        case 2:
            return 2;

        default:
            return 0;
        }
    }

    /**
     * Clones a zone, zoneset or alias on the switch by writing the new name into the matching
     * clone column at the original's index. It returns a local copy carrying the new index and
     * sysuptime. Any other kind returns null and sends nothing. The copy is built before the SET
     * but returned only if the SET succeeds.
     */
    @Override
    public AbstractZone clone(AbstractZone originalZone, int index, String cloneName, long sysuptime) throws SnmpException {
        AbstractZone zs = null;
        VarBindList vbLst = new VarBindList();
        int[] oriSnmpIndex = originalZone.getSnmpIndex();

        if (originalZone.isZone()) {
            vbLst.add(MibNode.get("zoneClone").getOid(), oriSnmpIndex,
                new SnmpString(cloneName));
            zs = new Zone(originalZone.zoneVsanId, index, cloneName,
                ((Zone) originalZone).duplicateAliasesArray(), sysuptime,
                ((Zone) originalZone).isReadOnly(),
                ((Zone) originalZone).isQos(),
                ((Zone) originalZone).getQosPriority(),
                ((Zone) originalZone).isBroadcast(),
                ((Zone) originalZone).isSmartZone());
        } else if (originalZone.isZoneset()) {
            vbLst.add(MibNode.get("zoneSetClone").getOid(), oriSnmpIndex,
                new SnmpString(cloneName));
            zs = new ZoneSet(originalZone.zoneVsanId, index, cloneName,
                ((ZoneSet) originalZone).duplicateZonesArray(), sysuptime);
        } else if (originalZone.isAlias()) {
            vbLst.add(MibNode.get("zoneAliasClone").getOid(), oriSnmpIndex,
                new SnmpString(cloneName));
            zs = new ZoneAlias(originalZone.zoneVsanId, index, cloneName,
                sysuptime);
        }

        if (vbLst.size() > 0) {
            _verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        }

        return zs;
    }

}
