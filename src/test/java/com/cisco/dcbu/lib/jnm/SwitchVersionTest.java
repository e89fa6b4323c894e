/*
 * Checks the order SwitchVersion gives parsed version strings, through the lt helper built on
 * lessThan, and the FRUConstants gates that take a model number and a version string. The cases
 * cover rebuild letters, numeric minor versions, build suffixes, pre-releases, unparseable text,
 * trailing spaces and the 3.0(0) boundary. They then check each family's capability threshold and
 * an upgrade check whose description holds no version.
 */
package com.cisco.dcbu.lib.jnm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * The switch software version order that gates features and entity offsets by release.
 */
public class SwitchVersionTest {

    private static boolean lt(String a, String b) {
        return new SwitchVersion(a).lessThan(new SwitchVersion(b));
    }

    @Test
    public void versionsOrderByReleaseRebuildAndPreRelease() {
        assertTrue(lt("3.3(1)", "3.3(1a)"));
        assertTrue(lt("3.3(1a)", "3.3(2)"));
        assertTrue(lt("3.3(1a)", "4.0(1)"));
        // Minor numbers compare as numbers, not as text: 3.10 is above 3.3 even though "1" sorts
        // before "3".
        assertTrue(lt("3.10(1)", "4.1(1)") && lt("3.3(1)", "3.10(1)"));
        assertTrue(lt("4.1(1)", "4.1(1.59)"));
        assertTrue("a pre-release is below its release", lt("4.1(2P1)", "4.1(2)"));
        assertTrue("an unknown version is below every known one", lt("garbage", "1.0(1)"));
        // Trailing spaces do not change the parsed version, so the two compare equal.
        assertTrue(new SwitchVersion("3.3(1a)").compareTo(new SwitchVersion("3.3(1a)  ")) == 0);

        // the 3.0 entity offsets: older releases use the old card range
        assertTrue(lt("2.1(2b)", "3.0(0)") && !lt("3.0(1)", "3.0(0)"));
        // VERSION_3_0 equals 3.0(0), so the boundary checked above is the one FRUConstants holds.
        assertTrue(new SwitchVersion("3.0(0)").compareTo(FRUConstants.VERSION_3_0) == 0);
    }

    @Test
    public void featureGatesFollowTheFamilyThresholds() {
        // N5K from 4.0(1a); N7K and MDS from 5.2(0)
        assertTrue(FRUConstants.isFCoECapableVersion(FRUConstants.N5K_C5548P, "4.0(1a)"));
        // At the threshold only the rebuild letter decides: 4.0(1a) passes and 4.0(1) fails.
        assertFalse(FRUConstants.isFCoECapableVersion(FRUConstants.N5K_C5548P, "4.0(1)"));
        assertFalse(FRUConstants.isFCoECapableVersion(FRUConstants.N7K_C7009, "5.1(3)"));
        assertTrue(FRUConstants.isFCoECapableVersion(FRUConstants.N7K_C7009, "5.2(1)"));
        assertFalse(FRUConstants.isFCoECapableVersion(FRUConstants.DS_C9509, "5.0(8)"));
        assertTrue(FRUConstants.isFCoECapableVersion(FRUConstants.DS_C9509, "6.2(1)"));
        assertFalse("other families never", FRUConstants.isFCoECapableVersion(FRUConstants.N3K_C3064PQ, "7.0(3)"));
        // An unknown model number such as -1 fails, however recent the version.
        assertFalse(FRUConstants.isFCoECapableVersion(-1, "7.0(3)"));
        assertTrue(FRUConstants.isVdcCapableVersion(FRUConstants.N7K_C7009, "5.2(0)"));
        assertFalse(FRUConstants.isVdcCapableVersion(FRUConstants.DS_C9509, "6.2(1)"));
    }

    @Test
    public void upgradeCheckPassesASysDescrWithoutVersion() throws Exception {
        // A description with no version in it gives false, with no exception and no upgrade asked
        // for.
        assertFalse(CheckUpgrade.isUpgradeNeeded("Cisco Storage Area Networking Operating System (SAN-OS) Software",
                "switch1", null, 2, FRUConstants.DS_C9509));
    }
}
