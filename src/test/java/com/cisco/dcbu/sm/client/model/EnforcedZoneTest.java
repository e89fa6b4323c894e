/*
 * Builds enforced zones from separate but equal zone data, each with one pWWN member. It checks
 * that two such zones are equal, and that adding a member equal to one already held leaves a
 * single member.
 */
package com.cisco.dcbu.sm.client.model;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import org.junit.Test;

/** An enforced zone and its members compare by the zone and member data they wrap. */
public class EnforcedZoneTest
{
    private static final byte[] PWWN = { 0x21, 0, 0, 0x0d, (byte) 0xec, 0, 0, 1 };

    private static ZoneBase zone()
    {
        ZoneBase base = new ZoneBase(1, "hosts", false);
        // Each member gets its own copy of the WWN bytes, so equality has to come from the byte
        // contents rather than from one shared array.
        base.addMember(new ZoneMemberBase(base, EnforcedZoneMember.WWN_FORMAT, PWWN.clone()));
        return base;
    }

    @Test
    public void twoReadsOfTheSameZoneAreEqual()
    {
        assertEquals(new EnforcedZone(zone(), null, null), new EnforcedZone(zone(), null, null));
    }

    @Test
    public void aMemberReadAgainIsNotAddedTwice()
    {
        EnforcedZone zone = new EnforcedZone(zone(), null, null);
        Array again = new Array();
        again.addElement(new ZoneMemberBase(zone.getZoneBase(), EnforcedZoneMember.WWN_FORMAT, PWWN.clone()));

        zone.addMembers(again);

        assertEquals(1, zone.getMembers().size());
    }
}
