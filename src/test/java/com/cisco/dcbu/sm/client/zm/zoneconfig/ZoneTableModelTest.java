package com.cisco.dcbu.sm.client.zm.zoneconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;

import java.util.Arrays;

import org.junit.Test;

/**
 * The zone table of the zoning editor: which columns a user may edit.
 */
public class ZoneTableModelTest {

    /** IVR zones on a switch with read-only, QoS and smart zoning but no broadcast. */
    @Test
    public void smartZoneIsEditableAndMembersAreNotWithoutBroadcast() {
        ZoneTableModel model = new ZoneTableModel(
                new ZoneCapability(true, false, false, new SwitchVersion("5.2(8)"), true));
        int smart = Arrays.asList(model.getHeaders()).indexOf(ZoneTableModel.SMARTZONE_LABEL);
        int members = Arrays.asList(model.getHeaders()).indexOf(ZoneTableModel.MEMBER_LABEL);

        assertTrue(model.isCellEditable(0, smart));
        assertFalse(model.isCellEditable(0, members));
    }
}
