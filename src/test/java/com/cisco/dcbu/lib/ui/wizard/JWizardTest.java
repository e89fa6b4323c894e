package com.cisco.dcbu.lib.ui.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

/**
 * A wizard's Close (Cancel) button disposes the wizard with all its panels, those never shown
 * included, as the client's zone migration wizard is built.
 */
public class JWizardTest {

    @Test
    public void closeDisposesTheWizardWithPanelsNeverShown() {
        JWizard wizard = new JWizard((Frame) null);
        wizard.getNavigator().getCancel().setText("Close");
        wizard.addPanel("0", new WizardPanel("Step 1", "first"));
        wizard.addPanel("1", new WizardPanel("Step 2", "second"));
        wizard.first();
        wizard.pack();
        assertTrue(wizard.isDisplayable());

        wizard.getNavigator().getCancel().doClick();
        assertFalse(wizard.isDisplayable());
    }
}
