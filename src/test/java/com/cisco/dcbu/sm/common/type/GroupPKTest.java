package com.cisco.dcbu.sm.common.type;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Comparing a group key loaded from the database, whose fabric key is not set yet. */
public class GroupPKTest {

    @Test
    public void loadedKeyWithoutFabricComparesUnequal() {
        GroupPK loaded = new GroupPK();
        loaded.setName("hosts");
        assertFalse(loaded.equals(new GroupPK(new FabricPK(1), "hosts")));
    }
}
