/*
 * Step shown once collection ends: a Complete banner and a brief telling the user to save the
 * reports, then click Uninstall.
 */
package com.cisco.dcbu.install.view;

import javax.swing.JLabel;

public class SHUninstallPanel extends WizardPanel {
    public static final String NAME = "Complete";
    private JLabel msg = new JLabel();

    public SHUninstallPanel() {
        super(WizardPanel.createBanner(NAME, "Collection complete"), 
            WizardPanel.HORIZONTAL, true);
        setContent();
    }

    public void setContent() {
        setBrief("Your reports are ready, please save them to a location for later viewing.  This program will auto-uninstall.  Click Uninstall once you're done.");
    }
}
