/*
 * Final uninstall wizard step: a banner titled Uninstallation Complete plus a brief telling the
 * user to click Close.
 */
package com.cisco.dcbu.install.view;

public class SHCompletePanel extends WizardPanel {
    
    public static final String NAME = "Uninstallation Complete";
    
    public SHCompletePanel() {
        super(WizardPanel.createBanner(NAME, "Uninstallation complete"), 
              WizardPanel.HORIZONTAL, true);
        setBrief("Uninstallation complete. Click Close to exit.");
    }
}
