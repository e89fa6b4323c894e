package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibNodeTest;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The bandwidth reservation dialog that a card's menu opens. */
public class RateModeConfigTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        MibNodeTest.loadMib();
    }

    @Test
    public void aSecondModuleOfTheSameTypeGetsADialogForItsOwnSlot()
    {
        // two DS-X9248-256K9 modules, in slots 3 and 4: Apply sets the ports of the dialog's slot
        RateModeConfig.getInstance(null, 3, RateModeConfig.ModuleType_DS_X9248_256K9, "slot 3").dispose();
        RateModeConfig.getInstance(null, 4, RateModeConfig.ModuleType_DS_X9248_256K9, "slot 4").dispose();
        assertEquals(4, RateModeConfig._slot);
    }
}
