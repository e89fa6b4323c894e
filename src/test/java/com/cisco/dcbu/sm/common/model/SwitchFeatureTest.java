package com.cisco.dcbu.sm.common.model;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.common.model.AbstractSwitchBase.Feature;

import org.junit.Test;

/**
 * A switch's feature flags: each feature has its own slot in the flag array, found again by its
 * flag and by its MIB index, also where the MIB index lies past the array (POAP, 200).
 */
public class SwitchFeatureTest {

    @Test
    public void everyFeatureHasItsOwnSlotAndIsFoundByItsMibIndex() {
        for (Feature f : Feature.allTypes) {
            assertTrue(f + " " + f.flag(), f.flag() >= 0 && f.flag() < AbstractSwitchBase.NUM_FEATURES);
            assertSame(f, Feature.getFeatureByFlag(f.flag()));
            assertSame(f, Feature.getFeatureByMib(f.mibIndex()));
        }
    }
}
