package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpString;

import org.junit.BeforeClass;
import org.junit.Test;

/** The check that the ports of a new preferred path share a VSAN. */
public class InsertFICONPrefPathTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        MibNodeTest.loadMib();
    }

    @Test
    public void portsSharingOneOfTheirVsansPass()
    {
        // an access port in VSAN 10, then a trunk allowing VSANs 10 and 20
        byte[] access = new byte[512];
        SnmpString.setBit(access, 10);
        byte[] trunk = new byte[512];
        SnmpString.setBit(trunk, 10);
        SnmpString.setBit(trunk, 20);

        byte[] common = new byte[512];
        assertTrue(InsertFICONPrefPath.hasCommonVsan(access, common, true));
        assertTrue(InsertFICONPrefPath.hasCommonVsan(trunk, common, false));
        assertEquals(11, InsertFICONPrefPath.firstCommonVsan(common));
    }
}
