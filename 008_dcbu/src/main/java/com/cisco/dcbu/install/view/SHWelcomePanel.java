/*
 * Opening screen of the SAN Health Advisor wizard: the banner is hidden and no brief box is
 * created, so the only visible content is one HTML label with the welcome text.
 */
package com.cisco.dcbu.install.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SHWelcomePanel extends WizardPanel {
    
    public static final String NAME = "Welcome";
    
    public SHWelcomePanel() {
        super(WizardPanel.createBanner(NAME, "Cisco SAN Health Advisor"), WizardPanel.HORIZONTAL, false);
        // Hidden rather than removed, so getName still returns the banner title Welcome.
        banner.setVisible(false);
        setContent();
    }

    public void setContent() {
        // The HTML wrapper lets the JLabel render the heading, line breaks and wrapped body text.
        JLabel describe = new JLabel("<html>" +
                "<H3>Welcome to Cisco SAN Health Advisor</H3><br>"+
                "<body>This wizard will prepare your system for SAN Health Analysis. This software collects fabric "+
                "information and generates reports of fabric inventory, performance statistics and historical data "+
                "which are used by a Cisco SAN Administrators to provide best practice recommendation.<br><br>"+
                "You must uninstall Cisco Fabric Manager and PostgreSQL before continuing.<br>"+
                "Once you are ready click Next to continue.</body>" +
                "</html>");
        
        JPanel main = new JPanel();
        main.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Fill BOTH with full weights lets the label take the whole content area.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.LINE_START;
        main.add(describe, gbc);
        setContent(main);
    }
}
