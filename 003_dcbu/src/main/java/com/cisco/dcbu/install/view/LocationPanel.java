/*
 * Lets the user choose between two management-software modes and an install folder. The two radio
 * buttons share a ButtonGroup, and the panel listens to the enterprise button so that the
 * federation checkbox is enabled only while enterprise is selected. The two allow flags act as a
 * veto inside overridden setEnabled methods: disabling always goes through, but enabling goes
 * through only while the matching flag is true. The folder is held in a FileSelector whose default
 * path depends on whether SysInfo reports Windows. The getters read the widgets at call time and
 * cache nothing.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.model.SysInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Represents the wizard panel that allows selection of the management software and the install folder
 */

public class LocationPanel extends WizardPanel implements ChangeListener {

    public static final String NAME = "Install Options";
    String dir = null;
    JComponent content;
    FileSelector selector;
    /**
     * Declared before the buttons below, so both flags already hold true by the time the
     * overridden setEnabled methods can first read them.
     */
    boolean allowFedEnabled = true, allowSAEnabled = true;
    JRadioButton enterpriseBtn = new JRadioButton("Fabric Manager Server (Licensed)");
    JRadioButton standaloneBtn = new JRadioButton("Fabric Manager Standalone") {

        // A request to enable is dropped while allowSAEnabled is false; a request to disable is
        // never blocked.
        @Override
        public void setEnabled(boolean b) {
            if (b) {
                if (allowSAEnabled)
                    super.setEnabled(true);
            }
            else
                super.setEnabled(false);
        }
    };
    JPanel fmSelector;
    JCheckBox federationCb = new JCheckBox("Add server to an existing server federation") {

        @Override
        public void setEnabled(boolean b) {
            if (b) {
                if (allowFedEnabled)
                    super.setEnabled(true);
            }
            else
                super.setEnabled(false);
        }

    };

    /**
     * Constructor
     */
    public LocationPanel() {

        this(false);
    }

    /**
     * Constructor
     * 
     * @param server determines if the introductory text should be specific to server or client
     */
    public LocationPanel(boolean server) {
        super(WizardPanel.createBanner(NAME, "Select an install location"), 0, true);
        selector = new FileSelector(
            SysInfo.ONWINDOWS ? "C:\\Program Files\\Cisco Systems\\" : "/usr/local/cisco",
            30,
            1);
        selector.setTitle("Install Folder");
        ButtonGroup grp = new ButtonGroup();
        grp.add(enterpriseBtn);
        grp.add(standaloneBtn);
        enterpriseBtn.addChangeListener(this);
        // Evaluated before standalone is selected, so the checkbox starts disabled. The listener
        // is attached before this, so later selection changes keep the checkbox in step.
        federationCb.setEnabled(enterpriseBtn.isSelected());
        standaloneBtn.setSelected(true);
        buildContent(server);
        setContent(content);
    }

    /**
     * This is a String overload, so it sits beside Component.setLocation(int, int) and
     * setLocation(Point) rather than replacing them. getCanonicalPath can expand a short name into
     * its long form; if it throws, the text is used as given.
     */
    public void setLocation(String location) {
        // on windows, fix up directories that contain 8.3 filenames
        try {
            File path = new File(location);
            String cp = path.getCanonicalPath();
            selector.setPath(cp);
        }
        catch (Exception ex) {
            selector.setPath(location);
        }
    }

    /**
     * Inside a ButtonGroup, a call that passes false is ignored, so the call that passes true does
     * the switch. For example, with b false the first line leaves standalone selected and the
     * second line selects enterprise.
     */
    public void setStandaloneOverEnterprise(boolean b) {
        standaloneBtn.setSelected(b);
        enterpriseBtn.setSelected(!b);
    }

    public void buildContent(boolean server) {

        fmSelector = new JPanel();
        GridBagConstraints con = new GridBagConstraints();
        con.gridy = 0;
        con.gridx = 0;
        con.weighty = 1.0;
        con.weightx = 1.0;
        con.fill = GridBagConstraints.BOTH;
        fmSelector.setLayout(new GridBagLayout());
        fmSelector.add(enterpriseBtn, con);
        con.gridy++;
        // The 20-pixel left inset indents the federation checkbox under the enterprise button;
        // resetting it on the next line keeps the indent off the standalone button.
        con.insets = new Insets(0, 20, 0, 0);
        fmSelector.add(federationCb, con);
        con.insets = new Insets(0, 0, 0, 0);
        con.gridy++;
        fmSelector.add(standaloneBtn, con);
        fmSelector.setBorder(BorderFactory.createTitledBorder("Fabric Management Software"));
        content = new JPanel();
        content.setLayout(new GridBagLayout());
        setBrief("Choose a Cisco Management Software and the install folder. To choose another location, click Browse to select a different folder.  " + (server ? "If this is the first server in the federation, do not tick server federation checkbox as this server by default will be a single-node cluster in the federation.  " : "") + "Click Next to continue.");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridy = 0;
        // Both the software box and the folder selector get this 40-pixel top gap, because the
        // constraint is not reset between them.
        gbc.insets = new Insets(40, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        content.add(fmSelector, gbc);
        gbc.gridy++;
        content.add(selector, gbc);
    }

    public String getInstallFolder() {

        return selector.getPath();
    }

    public void setInstallFolder(String folder) {

        selector.setPath(folder);
    }

    /**
     * Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION if the dialog is dismissed. It
     * only asks the question and creates nothing.
     */
    public int showDialog() {

        return JOptionPane.showConfirmDialog(
            this,
            "Install Folder does not exist, would you like to create it?",
            "Install Folder",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
    }

    public boolean isStandalone() {

        return standaloneBtn.isSelected();
    }

    /**
     * Sets the enable state of the selector.
     * 
     * @param b enable flag
     */
    public void setSelectorEnabled(boolean b) {

        selector.setEnabled(b);
        // revalidate makes the container recompute its layout after the enabled state changes.
        revalidate();
    }

    public void setFMSelectorVisible(boolean b) {
        // revalidate recomputes the layout without the hidden box.
        fmSelector.setVisible(b);
        revalidate();
    }

    public void stateChanged(ChangeEvent evt) {
        federationCb.setEnabled(enterpriseBtn.isSelected());
    }

    /**
     * Enterprise must also be selected, so a checkbox left ticked after switching to standalone
     * reads as false.
     */
    public boolean useFederation() {
        return federationCb.isSelected() && enterpriseBtn.isSelected();
    }

    public void setUseFederation(boolean b) {
        federationCb.setSelected(b);
    }

    public void setAllowFederationEnabled(boolean b) {
        // Passing true only lifts the veto and does not re-enable the checkbox; it becomes enabled
        // again on the next change event from the enterprise button.
        allowFedEnabled = b;
        if (!b)
            federationCb.setEnabled(b);
    }

    public void setAllowSAEnabled(boolean b) {
        allowSAEnabled = b;
        // As with federation, passing true does not re-enable the standalone button by itself.
        if (!b)
            standaloneBtn.setEnabled(b);
    }
}
