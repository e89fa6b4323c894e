/*
 * Shows the license agreement as read-only HTML in a scrolling pane above an acceptance checkbox.
 * Acceptance is read from that checkbox when isAccepted is called. The constructor loads the
 * agreement text first, then lays out the pane and checkbox, and passes the result to the
 * inherited setContent and setBrief. showDialog is a separate error prompt and does not touch the
 * checkbox.
 */
package com.cisco.dcbu.install.view;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;

/**
 * Represents the wizard panel that displays the license agreement
 */
public final class LicensePanel extends WizardPanel {

    /**
     * Used both as the banner title and as the component name. Wizard.addCard registers each panel
     * under getName(), so this string is the key that Wizard.show uses.
     */
    public static String NAME = "License Agreement";
    private JCheckBox cb = new JCheckBox("I accept the terms of the License Agreement.");
    private JEditorPane terms = new JEditorPane();

    /**
     * constructs an EULA panel
     */
    public LicensePanel() {

        super(WizardPanel.createBanner(NAME, "Terms and conditions"), 0, true);
        this.setName(NAME);
        terms.setContentType("text/html");
        terms.setEditable(false);
        // Links clicked inside the agreement go to the panel itself, which must therefore
        // implement HyperlinkListener.
        terms.addHyperlinkListener(this);
        try {

            ClassLoader ldr = Thread.currentThread().getContextClassLoader();
            // The context class loader is tried first; a null result means the resource is not on
            // that class path.
            URL eula = ldr.getResource("eula-09172001.html");
            if (eula == null) {
                // give it one more try
                try {
                    // The fallback is a relative file URL, so it resolves against the process
                    // working directory rather than the class path.
                    eula = new URL("file", null, "com/cisco/dcbu/install/eula-09172001.html");
                }
                catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            }
            terms.setPage(eula);

        }
        catch (IOException ioex) {
            // A load failure is only printed; the panel is still built, with an empty text pane.
            ioex.printStackTrace();
        }
        JScrollPane scrollPane = new JScrollPane(terms, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        JPanel content = new JPanel();
        content.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        scrollPane.setSize(480, 120);
        JLabel brief = new JLabel(
            "Please read the agreement. Acceptance of the terms in the agreement is required before continuing. Please tick the checkbox below to accept the terms of the agreement.");
        // The same constraints object is reused for the checkbox row, so fill and ipady carry over
        // to it. Only weighty is reset, so extra vertical space goes to the agreement pane while
        // the checkbox keeps its natural height plus 15 pixels.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.ipady = 15;
        content.add(scrollPane, gbc);
        gbc.gridy = 2;
        gbc.weighty = 0;
        content.add(cb, gbc);
        content.revalidate();
        setContent(content);
        // The label is used only to supply the brief text.
        setBrief(brief.getText());
    }

    public boolean isAccepted() {

        // Read live from the checkbox; nothing else records acceptance.
        return cb.isSelected();
    }

    public void showDialog() {

        JOptionPane
            .showMessageDialog(
                this,
                "You must accept the terms of the License Agreement before continuing.",
                "License Agreement Requirement",
                JOptionPane.ERROR_MESSAGE);
    }
}
