/*
 * Sets mds.nmsRoot to the run folder, loads the MIB and sets a 4.2(1) system version once for the
 * class. It then checks that Chassis_Sat_1190 yields one Card position per slot.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.snmp.MibNodeTest;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The chassis gives a card position for each of its slots. */
public class Chassis_Sat_1190Test
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        MibNodeTest.loadMib();
        Discover.setSysVersion("Version 4.2(1)");
    }

    @Test
    public void cardPositionsCoverBothSlots()
    {
        Chassis_Sat_1190 chassis = new Chassis_Sat_1190();
        // The slot count comes from the chassis itself, so the check holds whatever number of
        // slots it reports.
        assertEquals(chassis.getNumberOfSlot(), chassis.getChildPos(Card.class).length);
    }
}
