package com.cisco.dcbu.sm.server.ps;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The CFS row index that port security's commit and merge-status reads address. */
public class PSBaseTest {

    @Test
    public void vsanScopeAbove127KeepsUnsignedIndexBytes() {
        int[] index = new PSBase().buildCFSIndex(new int[] {5}, new int[] {2, 200});
        assertArrayEquals(new int[] {5, 2, 200, 0, 0, 0, 200}, index);
    }
}
