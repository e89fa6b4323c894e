package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The configuration lines written to the switch for zone sets read from another vendor's switch.
 */
public class StoreConfigurationInMDSTest {

    /** A zone whose only member is a domain-id member still leaves zone mode before the next zone. */
    @Test
    public void zoneWithoutMemberLinesIsClosed() {
        ZoneMember domain = new ZoneMember();
        domain._zoneMemberType = ZoneMember._TYPE_DOMAIN_ID;
        ZoneMember pwwn = new ZoneMember();
        pwwn._zoneMemberType = ZoneMember._TYPE_PWWN;
        pwwn._zoneMemberNew = "21:00:00:e0:8b:00:00:01";

        Zone z1 = new Zone();
        z1._zoneName = "z1";
        z1._zoneMembers = new ZoneMember[] {domain};
        Zone z2 = new Zone();
        z2._zoneName = "z2";
        z2._zoneMembers = new ZoneMember[] {pwwn};
        ZoneSet zs = new ZoneSet();
        zs._zoneSetName = "zs1";
        zs._zones = new Zone[] {z1, z2};
        ZonesetList list = new ZonesetList();
        list._zonesetList.add(zs);

        assertEquals("config terminal \n"
                + "zoneset name zs1 vsan 3\n"
                + "zone name z1\n"
                + "exit\n"
                + "zone name z2\n"
                + "member pwwn 21:00:00:e0:8b:00:00:01\n"
                + "exit\n"
                + "exit\n",
                new StoreConfigurationInMDS().generateZonesetCLIForMDS(list, 3).toString());
    }
}
