/*
 * Builds a DMM wizard with its setup hooks emptied and selects one switch that has had no SSH data
 * fetched. It then checks that the SSH step shows its table of switches to change.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.Arrays;

import org.junit.Test;

/** The SSH step of the DMM and SE wizards. */
public class EnableSSHStepTest
{
    @Test
    public void aSelectedSwitchWithoutSshInfoIsListedForChange()
    {
        DmmSeWizardBase wizard = new DmmSeWizardBase(null, DmmSeWizardBase.WizardType.DMM_WIZARD, null) {
            protected void initialize() {}
            protected void addWizardSteps() {}
        };
        try {
            wizard.setSelectedSwitchModules(Arrays.asList(new SwitchCardContainer(new Switch(new SwitchBase(null, null), null), null)));
            // no SSH information has been fetched yet
            assertTrue(new EnableSSHStep(wizard, 2, 1).isTableVisible);
        } finally {
            // Disposing in finally frees the wizard's window even when the assertion fails.
            wizard.dispose();
        }
    }
}
