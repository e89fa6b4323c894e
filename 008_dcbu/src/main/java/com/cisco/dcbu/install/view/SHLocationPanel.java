/*
 * Install-location wizard step that places the inherited folder selector in a one-cell grid and
 * reports the chosen path through getInstallFolder.
 */
package com.cisco.dcbu.install.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class SHLocationPanel extends LocationPanel {
    public static final String NAME = "Install Location";

    public SHLocationPanel() {
        super(WizardPanel.createBanner(NAME, "Select an install location"),
        WizardPanel.HORIZONTAL, true);
        setBrief("Please choose a location where the software can be setup.\n\n\nIf you're using Microsoft Terminal Services Client, please be sure you're on the console session.");
        setContent();
    }

    public void setContent() {
        JPanel main = new JPanel(new GridBagLayout());
        selector.setTitle("Install Folder");

        GridBagConstraints gbc = new GridBagConstraints();
        // Weight 1.0 with horizontal fill stretches the selector across the panel width instead of
        // leaving it at its preferred width.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        main.add(selector, gbc);

        setContent(main);
    }

    /**
     * 
     * @see com.cisco.dcbu.install.view.LocationPanel#getInstallFolder()
     */
    public String getInstallFolder() {
        // Returns whatever path the selector currently holds; nothing here checks it.
        return selector.getPath();
    }
}
