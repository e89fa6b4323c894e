package com.cisco.dcbu.dmdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;

/**
 * The sysObjectID rules that the device manager's open path (Discover) rests on: DmId.get names the
 * class that Discover loads by reflection as a SystemAttrIf, and the family predicates steer it.
 */
public class DmIdTest {

    private static final int[] PREFIX = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3};

    private static int[] id(int model) {
        int[] id = new int[PREFIX.length + 1];
        System.arraycopy(PREFIX, 0, id, 0, PREFIX.length);
        id[PREFIX.length] = model;
        return id;
    }

    private static String get(int[] oid, SnmpOID portData) throws SnmpException {
        return DmId.get(new SnmpOID(oid), "", portData);
    }

    @Test
    public void sysObjectIdNamesALoadableSystemClassAndForeignIdsAreRefused() throws Exception {
        int[][] families = { {376, 0}, {380, 0}, {414, 0}, {932, 0}, {1084, 0}, {1327, 0} };
        String[] expected = { "com.cisco.dcbu.dmdb.andiamo.System9509", "com.cisco.dcbu.dmdb.andiamo.System9216",
                "com.cisco.dcbu.dmdb.andiamo.System91x0", "com.cisco.dcbu.dmdb.andiamo.System7009",
                "com.cisco.dcbu.portland.dmdb.SystemOxygen", "com.cisco.dcbu.dmdb.andiamo.System7010_XBOW_9710" };
        for (int i = 0; i < families.length; i++) {
            String name = get(id(families[i][0]), null);
            assertEquals(expected[i], name);
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            assertTrue(name, SystemAttrIf.class.isAssignableFrom(c));
        }
        // the one family told apart by its port data: chassis 601, subchassis 3
        assertEquals("com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_TH",
                get(id(601), new SnmpOID(new int[] {1, 3, 6, 1, 4, 1, 9, 601, 3})));
        refused(id(601), new SnmpOID(new int[] {1, 3, 6, 1, 4, 1, 9, 600, 3}));
        // a model of the right enterprise that is not listed, and a listed model under another enterprise
        refused(id(9999), null);
        int[] foreign = id(376);
        foreign[6] = 1588;
        refused(foreign, null);
    }

    private static void refused(int[] oid, SnmpOID portData) {
        try {
            fail("accepted " + get(oid, portData));
        } catch (SnmpException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("unsupported")
                    || expected.getMessage().contains("Unsupported"));
        }
    }

    @Test
    public void familyPredicatesSeparateTheSwitchFamilies() {
        assertTrue(DmId.is9100(id(411)) && DmId.is9100(id(414)));
        assertFalse(DmId.is9100(id(587)));
        assertTrue(DmId.isN7K(id(932)) && DmId.isN7K(id(612)));
        assertFalse("9700 supervisors are MDS, not N7K", DmId.isN7K(id(1327)));
        assertTrue(DmId.is9700(id(1327)) && DmId.isXBOW(id(1327)));
        assertTrue(DmId.isN5K(id(1084)));
        assertFalse(DmId.isN5K(id(376)));
        assertTrue(DmId.is9500(id(375)) && DmId.is9500(id(376)));
        assertFalse(DmId.is9500(id(377)));
        // FICON: the directors support it, the N5K family and the fixed 9124 do not
        assertTrue(DmId.isSupportFICON(id(376)));
        assertFalse(DmId.isSupportFICON(id(1084)));
        assertFalse(DmId.isSupportFICON(id(587)));
        assertTrue(DmId.is9124SupportFICON(id(616)) && DmId.isSupportFICON(id(616)));
    }
}
