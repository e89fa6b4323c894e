/*
 * Covers two parts of the device manager's zone editing. First, buildChangedDataVbl is given a
 * change map that deletes one zone of VSAN 5; the zoneset member list it emits must lack that zone
 * and keep the other. Second, ZonePortVsanTableModel must still refresh ports outside the VSAN
 * last chosen with updateDataForVsan. The MIB is loaded once per class, so MibNode.get can resolve
 * zoneSetZoneList when the expected OID is built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** The zoning changes that the device manager's zone wizard sends to the switch. */
public class DmZoneCmdBuilderTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        MibNodeTest.loadMib();
    }

    @Test
    public void deletingAZoneOnlySendsTheZonesetWithoutIt() throws Exception
    {
        // VSAN 5's zoneset 1 holds zones 1 and 2; the edit deletes zone 2 and adds none
        byte[] members = new byte[1];
        // The one-byte member bitmap gets bits 1 and 2, the zone indexes that the zoneset holds
        // before the edit.
        SnmpString.setBit(members, 1);
        SnmpString.setBit(members, 2);
        ZoneSet zoneset = new ZoneSet(5, 1, "ZS5", members, 0L);
        Zone zone2 = new Zone(5, 2, "Z2", null, 0L, false, false, 0, false);
        HashMap zoneInformation = new HashMap();
        // Zone information is keyed by VSAN id, and the zoneset sits at index 2 of the six-slot
        // array. The other slots stay null.
        zoneInformation.put(5, new Object[] {null, null, zoneset, null, null, null});
        HashMap changeMap = new HashMap();
        // VSAN 5's change entry: the first list holds zone 2 and the other two lists are empty.
        changeMap.put(5, new Object[] {new ArrayList(Arrays.asList(zone2)), new ArrayList(), new ArrayList()});
        ArrayList vblChange = new ArrayList();

        // Every input that is not about VSAN 5's zoneset is empty: the maps, the 8-byte array, the
        // list and both string buffers. Only vblChange is read afterwards.
        DmZoneCmdBuilder.buildChangedDataVbl(new HashMap(), changeMap, new byte[8], vblChange, zoneInformation,
                                             new ArrayList(), new StringBuffer(), new StringBuffer());

        // the zoneset's member list goes out with zone 1 and without zone 2
        int[] zoneList = new SnmpOID(MibNode.get("zoneSetZoneList").getOid(), zoneset.getSnmpIndex()).getValue();
        // Each change is an Object[] whose element 0 is a VarBindList. The scan keeps the value of
        // the last varbind whose OID equals zoneSetZoneList indexed by the zoneset, so a later
        // duplicate overrides an earlier one.
        byte[] sent = null;
        for (Object change : vblChange) {
            VarBindList vbl = (VarBindList) ((Object[]) change)[0];
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.getVb(i);
                if (Arrays.equals(vb.getOid().getValue(), zoneList))
                    sent = ((SnmpString) vb.getVar()).getValue();
            }
        }
        // The message counts the changes, so a failure shows whether anything was built at all.
        assertTrue("no zoneset member list among " + vblChange.size() + " changes", sent != null);
        // Zone 1 must survive the edit and zone 2 must be cleared from the bitmap that is sent.
        assertTrue(SnmpString.getBit(sent, 1));
        assertFalse(SnmpString.getBit(sent, 2));
    }

    @Test
    public void aRefreshWhileOneVsanIsShownUpdatesThePortsOfTheOthers()
    {
        // ports 1 and 2 in VSANs 1 and 2; VSAN 1 is shown when port 2's description changes
        ZonePortVsanTableModel ports = new ZonePortVsanTableModel(new ArrayList(Arrays.asList(1, 2)));
        // Maps a port to {description, flag, VSAN ids}, placing port 1 in VSAN 1 and port 2 in
        // VSAN 2.
        HashMap discovered = new HashMap();
        discovered.put(1, new Object[] {"host", Boolean.TRUE, new int[] {1}});
        discovered.put(2, new Object[] {"disk", Boolean.TRUE, new int[] {2}});
        ports.updateData(discovered, new HashMap());
        // Narrows the view to VSAN 1 before port 2's description changes from disk to tape.
        ports.updateDataForVsan(1);
        discovered.put(2, new Object[] {"tape", Boolean.TRUE, new int[] {2}});
        ports.updateData(discovered, new HashMap());

        // The full data is read, not the rows on view. Element 1 is port 2, so the second
        // updateData must have reached it.
        assertEquals("tape", ((Object[]) ports.getFullData().elementAt(1))[ZonePortVsanTableModel.DESC_INDEX]);
    }
}
