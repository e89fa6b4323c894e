package com.cisco.dcbu.sm.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.jnm.Wwn;

import org.junit.Test;

/**
 * How a rescan updates an HBA that was first seen without its node WWN.
 */
public class HbaTest {

    @Test
    public void rescanFillsInAMissingNodeWwn() {
        Wwn node = new Wwn("20:00:00:00:c9:12:34:56");
        Hba hba = new Hba(new Wwn("10:00:00:00:c9:12:34:56"), null, "Emulex", null, null, null, null, null, null, null);
        assertTrue(hba.update(node, "Emulex", null, null, null, null, null, null, null));
        assertEquals(node, hba.getNodeWwn());
    }
}
