/*
 * Builds stub switches and ISLs by overriding only the methods the ESP wizard's ISL step reads,
 * then checks which of two ISLs the step keeps. Both ISLs are present and ESP-ready, and neither
 * is a port channel, an NPV link or FCIP. Every card reports the first ESP-capable card type, so
 * the only difference left is whether both switches pass the version check.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The ISLs the ESP wizard offers. */
public class LinkSecuritySelectIslStepTest
{
    /**
     * minVersion is returned for any version asked about, so one flag decides every version check
     * on this switch.
     */
    private static Switch sw(final boolean minVersion) {
        return new Switch(new SwitchBase(null, null), null) {
            public boolean isVersionGreaterThanEqual(String version) { return minVersion; }
            public Card getCard(int slot) {
                return new Card(null, 0, null, slot, null, null, null, null, null, null, null, null, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 0, 0) {
                    public int getType() { return FRUConstants.fcspEspCapableCardTypes[0]; }
                };
            }
        };
    }

    private static Isl isl(final Switch sw1, final Switch sw2) {
        WwnKey key = new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01"));
        // Both ends share one WWN key; the ISL's switches come from the getSwitch1 and getSwitch2
        // overrides instead.
        final IslBase base = new IslBase(key, key, 0, 0);
        base.setEspReady(true);
        return new Isl(base, null) {
            public boolean isPresent() { return true; }
            public boolean isPortChannel() { return false; }
            public boolean isNpvLink() { return false; }
            public boolean isFCIP() { return false; }
            public Switch getSwitch1() { return sw1; }
            public Switch getSwitch2() { return sw2; }
        };
    }

    @Test
    public void anIslIsOfferedOnlyWhenBothEndsRunTheMinimumVersion()
    {
        Isl both = isl(sw(true), sw(true));
        Isl oneEnd = isl(sw(true), sw(false));
        // addWizardSteps is emptied so building the wizard adds no steps of its own.
        LinkSecurityWizard wizard = new LinkSecurityWizard(null, null) {
            protected void addWizardSteps(List<Isl> selIsls) {}
        };
        try {
            assertEquals(Arrays.asList(both), new LinkSecuritySelectIslStep(wizard, Arrays.asList(both, oneEnd), 1)._allIsls);
        } finally {
            wizard.dispose();
        }
    }
}
