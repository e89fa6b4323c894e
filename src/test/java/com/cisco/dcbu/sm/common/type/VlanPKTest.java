package com.cisco.dcbu.sm.common.type;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

/** VLAN keys of the same id in two LANs, in a sorted set. */
public class VlanPKTest {

    @Test
    public void sameIdInTwoLansKeepsBoth() {
        TreeSet<VlanPK> set = new TreeSet<VlanPK>();
        set.add(new VlanPK(new LanPK(1), 10));
        set.add(new VlanPK(new LanPK(2), 10));
        assertEquals(2, set.size());
    }
}
