/*
 * Builds the license page: an HTML viewer loaded with the agreement file, with an acceptance
 * checkbox below it. The file is looked up on the context class loader first and, if not found
 * there, as a file URL built from a relative path. Load errors are printed and leave the viewer
 * empty. isAccepted reports the checkbox, and showDialog shows the error message that goes with a
 * refusal.
 */
package com.cisco.dcbu.install.view;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class LicensePanel extends WizardPanel  {

    /**
     * Also used as this component's name through setName in the constructor.
     */
    public static String NAME = "License Agreement";
    private JCheckBox cb = new JCheckBox("I accept the terms of the License Agreement.");
    private JEditorPane terms = new JEditorPane();

    public LicensePanel() {

        super(WizardPanel.createBanner(NAME, "Terms and conditions"), 0, true);

        setName(NAME);
        terms.setContentType("text/html");
        terms.setEditable(false);
        // Links in the agreement go to this panel's hyperlink handler.
        terms.addHyperlinkListener(this);
        
        Color color = UIManager.getColor("Panel.background");
        // Keep the terms readable on a black panel background
        if (color != null && color.equals(Color.BLACK)) {
            terms.setBackground(Color.WHITE);
        }
        
        try {
            ClassLoader ldr = Thread.currentThread().getContextClassLoader();
            URL eula = ldr.getResource("eula-09172001.html");
            // getResource returns null when the class loader cannot find the file, which triggers
            // the file URL lookup.
            if (eula == null) {
               try {
                  eula = new URL("file", null, "com/cisco/dcbu/install/eula-09172001.html");
               } catch (MalformedURLException ex) {
                   ex.printStackTrace();
               }
            }
            terms.setPage(eula);
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }

        JScrollPane scrollPane = new JScrollPane(terms, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(BorderFactory.createBevelBorder(1));

        JPanel content = new JPanel();
        content.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        scrollPane.setSize(480, 120);
        JLabel brief = new JLabel("Please read the agreement. Acceptance of the terms in the agreement is required before continuing. Please tick the checkbox below to accept the terms of the agreement.");

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // ipady adds 15 pixels to the height of each cell added with these constraints.
        gbc.ipady = 15;

        content.add(scrollPane, gbc);
        // weighty 0 keeps the checkbox at its natural height, while the scroll pane above takes
        // all the extra vertical space.
        gbc.gridy = 2;
        gbc.weighty = 0.0;
        content.add(cb, gbc);

        content.revalidate();
        setContent(content);
        // The label is used only for its text, which setBrief shows as the page description.
        setBrief(brief.getText());

    }

    public boolean isAccepted() {
        return cb.isSelected();
    }

    public void showDialog() {
        JOptionPane.showMessageDialog(this, "You must accept the terms of the License Agreement before continuing.",
                                      "License Agreement Requirement", JOptionPane.ERROR_MESSAGE);
    }
}
