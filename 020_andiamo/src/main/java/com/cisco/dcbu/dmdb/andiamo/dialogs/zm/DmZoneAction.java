/*
 * Zone action for this application: it stores zones in a DmZoneData, picks free zone indices, and
 * fetches port details from a switch over SNMP. The static discover methods each send one request
 * and return maps keyed by the interface index taken from the response OIDs. The instance methods
 * read and query the _zoneData store that createZoneData supplies.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.HashMap;

public class DmZoneAction extends ZoneAction {

    public static final int PORT_ADMIN_STATE_UP = 1;
    public static final int PORT_ADMIN_STATE_DOWN = 2;
    public static final int PORT_MODE_ISL = 12;

    /**
     * Positions inside each value array returned by discoverSwitchPortInfo.
     */
    static final int PORT_MAP_ALIAS_INDEX = 0, PORT_MAP_ADMIN_INDEX = 1, PORT_MAP_VSAN_MODE_INDEX = 2;
    static final int[] SWITCH_WWN_OID = MibNode.get("cffFcFeElementName").getOid();

    /** Creates a new instance of DmZoneAction */
    public DmZoneAction(StatusIf dialog, ArrayList ivrSwLst) {
        super(dialog, ivrSwLst, -1);
    }

    static byte[] getSwitchWwn(SnmpPeer peer) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(SWITCH_WWN_OID, 0);
        // One GET on instance 0 of the element-name column; the first variable's bytes are
        // returned as the WWN.
        return SnmpFetch.get(peer, vbl).getVariables().byteValue(0);
    }

    static HashMap discoverSwitchPortInfo(ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException {
        HashMap portData = new HashMap();
        VarBindList vbl = new VarBindList();
        // Four variables are added per port in a fixed order, so the response parsing below steps
        // by four.
        for (int i = 0; i < swPorts.size(); i++) {
            int swIfIndex = ((Integer) swPorts.get(i)).intValue();
            vbl.add(MibNode.get("ifAlias").getOid(), swIfIndex);
            vbl.add(MibNode.get("ifAdminStatus").getOid(), swIfIndex);
            vbl.add(MibNode.get("vsanIfVsan").getOid(), swIfIndex);
            vbl.add(MibNode.get("fcIfOperMode").getOid(), swIfIndex);
        }
        VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();
        for (int k = 0; k < resp.size(); k += 4) {
            int[] oid = resp.getVb(k).getOid().getValue();
            // The last OID component of the first variable in each group of four is the port's
            // interface index.
            Integer ifIndexInt = new Integer(oid[oid.length - 1]);
            portData.put(ifIndexInt,
                    new Object[] {resp.stringValue(k), (resp.intValue(k + 1)) == 1,
                            new int[] {resp.intValue(k + 2), resp.intValue(k + 3)}});
        }
        return portData;
    }

    static HashMap discoverFlogiInformation(VersionPeer swVesionrPeer) throws SnmpException {
        HashMap portData = new HashMap();
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("fcIfNxPortName").getOid());
        // A single GETBULK on the column, so only the rows that one bulk reply returns end up in
        // the map.
        VarBindList resp = SnmpFetch.getBulk(swVesionrPeer.getSwitchPeer(), vbl).getVariables();
        for (int k = 0; k < resp.size(); k++) {
            int[] oid = resp.getVb(k).getOid().getValue();
            // The interface index is the third-from-last OID component, since this column's index
            // ends in two more parts after it.
            Integer ifIndexInt = new Integer(oid[oid.length - 3]);
            portData.put(ifIndexInt, new Object[] {resp.byteValue(k)});
        }
        return portData;
    }

    static ArrayList discoverLicensedSwitchPorts(ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException {
        ArrayList portData = new ArrayList();
        VarBindList vbl = new VarBindList();
        for (int i = 0; i < swPorts.size(); i++) {
            int swIfIndex = ((Integer) swPorts.get(i)).intValue();
            // Each port is queried with the two-part index {ifIndex, 1}; the interface index is
            // read back from the second-to-last OID component.
            vbl.add(MibNode.get("clmPortLicensingOper").getOid(), new int[] {swIfIndex, 1});
        }
        VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();
        for (int k = 0; k < resp.size(); k++) {
            int[] oid = resp.getVb(k).getOid().getValue();
            Integer ifIndexInt = new Integer(oid[oid.length - 2]);
            // Only ports whose licensing value is 2 are kept in the returned list.
            if (resp.intValue(k) == 2) {
                portData.add(ifIndexInt);
            }
        }
        return portData;
    }

    ArrayList updateZoneData(ZoneSet zs) {
        ArrayList znData = new ArrayList();
        // With no zone set given, every zone is listed; otherwise only the members of that set.
        ArrayList zonMems = zs != null ? _zoneData.getZoneSetMembers(zs) : _zoneData.getZones();
        if (zonMems != null) {
            for (int i = 0; i < zonMems.size(); i++) {
                Zone zn = (Zone) zonMems.get(i);
                // Each entry pairs a zone with the zone members stored under it.
                Object[] znDetailed = new Object[] { zn, _zoneData.getAsZoneMembers(zn) };
                znData.add(znDetailed);
            }
        }
        return znData;
    }

    protected void createZoneData() {
        // Supplies the DmZoneData that the rest of this class reads through _zoneData.
        _zoneData = new DmZoneData();
    }

    public int getNextZoneSetId() {
        return _zoneData.getNextZoneSetId();
    }

    public int getNextZoneMemberId(int parentType, int parentIndex, int usedIndices) {
        return _zoneData.getNextZoneMemberId(parentType, parentIndex, usedIndices);
    }

    protected int getNextAbstractZoneId(int usedIndices) {
        ArrayList coll = _zoneData.getZones();
        int newIndex, nextId = 0;
        // Looks for the first gap wider than 1 + usedIndices between consecutive indices, which
        // expects zones in ascending index order. For example indices 1, 2, 5 with usedIndices 0
        // give 3; with usedIndices 1 they give 4. With no gap, or no zones, the result is the last
        // index plus 1 + usedIndices.
        for (int i = 0; i < coll.size(); i++) {
            newIndex = ((AbstractZone) coll.get(i)).getZoneIndex();
            if ((newIndex - nextId) > (1 + usedIndices)) {
                return ((nextId + (1 + usedIndices)));
            }
            nextId = newIndex;
        }
        return nextId + (1 + usedIndices);
    }

    boolean containsIfZoneMember(Zone zn, byte[] id, int format) {
        ZoneData data = _zoneData;
        ArrayList zMems = ZoneData.getZoneMembersOnly(zn, _zoneData.getZoneMembers());
        ZoneMember mem;
        for (int k = 0; k < zMems.size(); k++) {
            mem = (ZoneMember) zMems.get(k);
            // A match needs both the same member format and identical id bytes.
            if ((mem.getMemFormat() == format) && SnmpString.equals(mem.getMemId(), id)) {
                return true;
            }
        }
        return false;
    }
}
