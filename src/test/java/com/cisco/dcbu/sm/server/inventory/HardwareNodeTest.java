/*
 * Builds one hardware node keyed by a switch WWN, adds two fan modules to FEX 101 and checks that
 * asking for that FEX's fans returns both of them.
 */
package com.cisco.dcbu.sm.server.inventory;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.WwnKey;

import org.junit.Test;

/** The fans and power supplies of one FEX. */
public class HardwareNodeTest {

    @Test
    public void allFansOfAFexAreListed() {
        HardwareNode<WwnKey> hw = new HardwareNode<WwnKey>(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")));
        // The first fan's physical index comes from the entity index helper for the fan type and
        // FEX 101, and the second fan takes the next index.
        int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.FAN.value(), 101);
        hw.createFexFan(phyIndex, "Fan Module-1", new int[0], 1, "", "", "", "", "", "", "", "ok");
        hw.createFexFan(phyIndex + 1, "Fan Module-2", new int[0], 2, "", "", "", "", "", "", "", "ok");
        assertEquals(2, hw.getFexFans(101).size());
    }
}
