/*
 * Builds the last wizard page, shown after a successful install. It has a welcome image on the
 * left and, on the right, a completion heading, a column of option checkboxes and an HTML pane.
 * The constructor configures each control and then calls setContent, which lays them out.
 * setContent then shows the install-log and shortcut checkboxes only on Windows, and shows the
 * text pointing to install.log everywhere else. The wizard reads the user's choices back through
 * the boolean getters and can adjust visibility and text through the setters.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Final panel in the install wizard.
 */
public class FinishPanel extends WizardPanel {
    public static final String NAME = "Install Complete";
    public static final String CREATE_MENU = "Create menu items for all users";

    private JCheckBox installLog;
    private JCheckBox shortcut;
    private JLabel seeInstallLog;
    private boolean onWindows;
    private JCheckBox launchFM = new JCheckBox("Launch Fabric Manager");
    private JCheckBox launchDM = new JCheckBox("Launch Device Manager");
    private JEditorPane getFMLabel = new JEditorPane();

    public FinishPanel(String uDir, boolean onWindows) {
        super(createBanner(NAME, "Installation was completed successfully"), 0, false);
        // The banner is built and passed to the superclass but hidden straight away, so the page
        // has no header strip.
        banner.setVisible(false);

        installLog = new JCheckBox("Open install log");
        installLog.setBackground(Color.WHITE);
        shortcut = new JCheckBox("Create shortcuts and menu items for all users");
        shortcut.setBackground(Color.WHITE);

        // Shortcut creation starts unchecked; setCreateShortcutForAllUsers can change it.
        shortcut.setSelected(false);
        // The log path is formed by appending "/install.log" to uDir.
        seeInstallLog = new JLabel("<html><body>Please view " + uDir +
                "/install.log for further details.</body><html>");
        seeInstallLog.setBackground(Color.WHITE);

        this.onWindows = onWindows;

        //set up launch FM and launch DM checkboxes
        launchFM.setSelected(true);
        launchFM.setBackground(Color.WHITE);
        launchDM.setSelected(false);
        launchDM.setBackground(Color.WHITE);

        //set up getFMLabel
        getFMLabel.setContentType("text/html");
        getFMLabel.setEditable(false);
        // This font is replaced two lines below by the table font, so the table font is the one
        // that applies.
        getFMLabel.setFont(seeInstallLog.getFont());
        // Compiling this call requires WizardPanel to implement HyperlinkListener, so link clicks
        // in the pane are routed to the panel.
        getFMLabel.addHyperlinkListener(this);
        getFMLabel.setFont((Font) UIManager.getDefaults().get("Table.font"));
        getFMLabel.setBackground(Color.WHITE);
        setContent();
    }

    public boolean showInstallLog() {
        return installLog.isSelected();
    }

    public boolean launchFM() {
        return launchFM.isSelected();
    }

    public boolean launchDM() {
        return launchDM.isSelected();
    }

    public boolean createShortcutForAllUsers() {
        return shortcut.isSelected();
    }

    /**
     * Changes both launch checkboxes and revalidates. The single-checkbox setters below do not
     * revalidate.
     */
    public void setLaunchVisible(boolean b) {
        launchFM.setVisible(b);
        launchDM.setVisible(b);
        revalidate();
    }

    public void setLaunchFMVisible(boolean b) {
        launchFM.setVisible(b);
    }

    public void setLaunchDMVisible(boolean b) {
        launchDM.setVisible(b);
    }

    public void setShortCutText(String text) {
        shortcut.setText(text);
    }

    public void setCreateShortcutForAllUsers(boolean b) {
        shortcut.setSelected(b);
    }

    public void setContent() {
        // Five blank labels, one per entry in comps, handed together with comps to createForm.
        JLabel[] labels = {
                new JLabel(""),
                new JLabel(""),
                new JLabel(""),
                new JLabel(""),
                new JLabel("")
        };

        JComponent[] comps = {
                seeInstallLog,
                installLog,
                shortcut,
                launchFM, //launch FM checkbox
                launchDM //launch DM checkbox
        };
        // Any failure while building the layout, for example in loadImage, is printed and the rest
        // of the block is skipped. The visibility settings after the block still run.
        try {

            JPanel content = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weighty = 0;
            gbc.weightx = 0;
            // The image is added without gbc, so it takes the layout's default constraints. Only
            // the right-hand panel uses gbc.
            content.add(new JLabel(new ImageIcon(loadImage("FMWelcome193x346.png"))));
            gbc.gridx++;
            gbc.weighty = 1;
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.EAST;
            JPanel right = new JPanel(new BorderLayout());
            JLabel completeLbl = new JLabel("<html>Installation completed successfully.</html>");
            Font font = UIManager.getDefaults().getFont("Table.font");
            completeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
            JPanel form = createForm(labels, comps);
            completeLbl.setBorder(BorderFactory.createEmptyBorder(47, 33, 0, 15));
            form.setBorder(BorderFactory.createEmptyBorder(0, 33, 15, 15));
            right.add(completeLbl, BorderLayout.NORTH);
            right.add(form, BorderLayout.CENTER);
            form.setBackground(Color.WHITE);
            right.setBackground(Color.WHITE);
            getFMLabel.setBorder(BorderFactory.createEmptyBorder(0, 33, 20, 15));
            right.add(getFMLabel, BorderLayout.SOUTH);
            // gbc now points to column 1 with both weights set to 1, so the right panel takes all
            // spare space.
            content.add(right, gbc);
            this.center.add(content, BorderLayout.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called from the constructor, this always runs after onWindows has been assigned. For
        // example, with onWindows true the two Windows checkboxes show and the install.log note is
        // hidden.
        installLog.setVisible(onWindows);
        shortcut.setVisible(onWindows);
        seeInstallLog.setVisible(!onWindows);
        revalidate();
    }

    /**
     * The pane's content type is text/html, so the argument is rendered as HTML.
     */
    public void setGetFMLabel(String where) {
        getFMLabel.setText(where);
        revalidate();
    }

    /**
     * A manual test entry point that shows the page in a bare frame with placeholder arguments.
     */
    public static void main(String[] args) throws Exception {
        JFrame test = new JFrame();
        test.getContentPane().add(new FinishPanel("123 Maple Lane.", true));
        test.pack();
        test.setVisible(true);
    }
}
