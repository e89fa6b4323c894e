/*
 * Two members built from the same WWN with LUN 7, one through the constructor and one through
 * setLunIds, must agree in equals, hashCode and both equals overloads. A domain-id member names
 * its domain and port bytes, and CfsRegions sort with the one holding a feature name last.
 */
package com.cisco.dcbu.sm.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.util.Arrays;

import org.junit.Test;

/**
 * How a zone member is matched against another and named in a CLI command, and how the CFS
 * regions its zones belong to sort.
 */
public class ZoneMemberBaseTest {

    /**
     * Eight bytes, as in a WWN, shared by both members so that only the way the LUN is given
     * differs.
     */
    private static final byte[] PWWN = {0x21, 0x00, 0x00, 0x05, 0x30, 0x00, 0x12, 0x34};

    @Test
    public void membersWithTheSameLunsMatchHoweverTheLunsWereGiven() {
        ZoneMemberBase added = new ZoneMemberBase(null, ZoneMemberBase.WWN_FORMAT, PWWN, 7L);
        ZoneMemberBase set = new ZoneMemberBase(null, ZoneMemberBase.WWN_FORMAT, PWWN);
        set.setLunIds(new long[] {7L});
        assertEquals(added, set);
        assertEquals(added.hashCode(), set.hashCode());
        assertTrue(added.equals(ZoneMemberBase.WWN_FORMAT, PWWN, set.getLunIds(), 0));
        assertTrue(added.equals(ZoneMemberBase.WWN_FORMAT, PWWN, set.getLunIds()));
        assertEquals(1, added.getLunId().length);
    }

    @Test
    public void domainPortMemberNamesItsPortNumberApart() {
        // The bytes 5 and 3 give domain 5 and, after port-number, port 3.
        assertEquals("5 port-number 3", ZoneMemberBase.getCliName(ZoneMemberBase.DID_FORMAT, new byte[] {5, 3}));
    }

    @Test
    public void regionsWithoutAFeatureSortBeforeThoseWithOne() {
        FabricPK fabric = new FabricPK(1);
        CfsRegion ivr = new CfsRegion(fabric, 1, "IVR");
        CfsRegion[] regions = {ivr, new CfsRegion(fabric, 2), new CfsRegion(fabric, 3)};
        Arrays.sort(regions);
        // Only ivr has a feature name, so it ends last although its number, 1, is lowest.
        assertEquals(ivr, regions[2]);
    }
}
