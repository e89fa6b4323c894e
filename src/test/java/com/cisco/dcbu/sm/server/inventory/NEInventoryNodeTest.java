/*
 * Adds a fan for FEX 101 to a switch's inventory node and checks that a lookup by the same
 * physical index returns that same component object.
 */
package com.cisco.dcbu.sm.server.inventory;

import static org.junit.Assert.assertSame;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.type.WwnKey;

import org.junit.Test;

/** Looking up a switch's hardware component by its physical index. */
public class NEInventoryNodeTest {

    @Test
    public void fexFanIsFoundByItsPhysicalIndex() {
        NEInventoryNode<WwnKey> ne = new NEInventoryNode<WwnKey>(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")));
        // The index is made from the fan inventory type and FEX number 101, and the same value is
        // used for both the create and the lookup, so assertSame needs the exact object that
        // createFexFan returned.
        int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.FAN.value(), 101);
        HwInventoryComponent<WwnKey> fan = ne.createFexFan(phyIndex, "Fan Module-1", new int[0], 1,
                "", "", "", "", "", "", "", "ok");
        assertSame(fan, ne.findHardwareComponent(phyIndex));
    }
}
