/*
 * Builds the install-options page: radio buttons for the licensed server or the standalone
 * software, two checkboxes under the server choice, and a folder selector with a default path for
 * the platform. The two checkboxes follow the server button through stateChanged. The federation
 * checkbox and the standalone button override setEnabled so that they refuse to turn on while
 * their allow flag is false. The one-argument constructor sets up the controls through the
 * three-argument one, then buildContent lays them out and setContent installs the result.
 * useFederation and isInstallJServer count a checked box only while the server button is selected.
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

public class LocationPanel extends WizardPanel implements ChangeListener {

    public static final String NAME = "Install Options";

    JComponent content;
    FileSelector selector;
    JRadioButton enterpriseBtn = new JRadioButton("Fabric Manager Server (Licensed)");
    boolean allowFedEnabled = true;
    boolean allowSAEnabled = true;

    /**
     * Enabling is ignored while allowSAEnabled is false. Disabling always passes through.
     */
    JRadioButton standaloneBtn = new JRadioButton("Fabric Manager Standalone")  {
        public void setEnabled(boolean b) {
            if (b) {
                if (allowSAEnabled) super.setEnabled(true);
            } else {
                super.setEnabled(false);
            }
         }
    };

    String dir = null;
    JPanel fmSelector;

    /**
     * Same gate as the standalone button, using allowFedEnabled.
     */
    JCheckBox federationCb = new JCheckBox("Add server to an existing server federation") {
       public void setEnabled(boolean b) {
           if(b) {
               if(allowFedEnabled) super.setEnabled(true);
           } else {
               super.setEnabled(false);
           }
       }
    };

    JCheckBox iJServerCb = new JCheckBox("Install WBEM Server & deploy SMI-S Web Services(TEST)");

    public LocationPanel() {
        this(false);
    }

    public LocationPanel(boolean server) {
        this(WizardPanel.createBanner(NAME, "Select an install location"), 0, true);
        buildContent(server);
        setContent(content);
    }

    /**
     * Unlike the one-argument constructor, this one does not call buildContent or setContent; the
     * caller must do both before the page shows anything.
     */
    public LocationPanel(WizardBanner banner, int orientation, boolean createBrief) {
        super(banner, orientation, createBrief);
          selector = new FileSelector((SysInfo.ONWINDOWS ? "C:\\Program Files\\Cisco Systems\\" : "/usr/local/cisco"), 30, 1);
          selector.setTitle("Install Folder");
          ButtonGroup grp = new ButtonGroup();
          grp.add(enterpriseBtn);
          grp.add(standaloneBtn);
          enterpriseBtn.addChangeListener(this);
          // The server button is not selected yet, so both checkboxes start disabled.
          federationCb.setEnabled(enterpriseBtn.isSelected());
          iJServerCb.setEnabled(enterpriseBtn.isSelected());

        // Set the default choice to be standalone
        standaloneBtn.setSelected(true);
    }

    /**
     * Stores the canonical form of the path, so "/usr/local/../opt" becomes "/opt". On any
     * exception the raw text is stored instead.
     */
    public void setLocation(String location) {
        try {
            File path = new File(location);
            String cp = path.getCanonicalPath();
            selector.setPath(cp);
        }catch (Exception ex) {
            selector.setPath(location);
        }
    }

    /**
     * In a ButtonGroup, deselecting the chosen button is ignored, so the outcome comes from
     * whichever of the two calls passes true.
     */
    public void setStandaloneOverEnterprise(boolean b) {
        standaloneBtn.setSelected(b);
        enterpriseBtn.setSelected(!b);
    }

    /**
     * Lays out four rows: server button, federation box, WBEM box, standalone button. It then sets
     * the page description, adding a federation hint when server is true.
     */
    public void buildContent(boolean server) {

        fmSelector = new JPanel();
        GridBagConstraints con = new GridBagConstraints();
        con.gridy = 0;
        con.gridx = 0;
        con.weighty = 1.0;
        con.weightx=1.0;
        con.fill=GridBagConstraints.BOTH;
        fmSelector.setLayout(new GridBagLayout());

        fmSelector.add(enterpriseBtn, con);
        con.gridy++;
        // A left inset of 20 indents the two checkboxes under the server button; the inset is
        // reset before the standalone row.
        con.insets=new Insets(0,20,0,0);
        fmSelector.add(federationCb, con);
        con.gridy++;
        fmSelector.add(iJServerCb, con);
        con.insets=new Insets(0,0,0,0);
        con.gridy++;
        fmSelector.add(standaloneBtn, con);
        fmSelector.setBorder(BorderFactory.createTitledBorder("Fabric Management Software"));
        
        
        // setup the content panel
        content = new JPanel();
        content.setLayout(new GridBagLayout());
        setBrief("Choose a Cisco Management Software and the install folder. To choose another location, click Browse to select a different folder.  " +
                  (server ? "If this is the first server in the federation, do not tick server federation checkbox as this server by default will be a single-node cluster in the federation.  " : "") +
                 "Click Next to continue.");

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridy = 0;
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
     * Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION if the dialog is closed
     * without an answer.
     */
    public int showDialog() {
        return JOptionPane.showConfirmDialog(this, "Install Folder does not exist, would you like to create it?",
                                             "Install Folder", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    public boolean isStandalone() {
        return standaloneBtn.isSelected();
    }

    public void setSelectorEnabled(boolean b) {
        selector.setEnabled(b);
        revalidate();
    }

    public void setFMSelectorVisible(boolean b) {
        fmSelector.setVisible(b);
        revalidate();
    }

    /**
     * Fires on every model change of the server button, such as press or rollover, not only on
     * selection. Setting the same enabled state again does no harm.
     */
    public void stateChanged(ChangeEvent evt) {
        federationCb.setEnabled(enterpriseBtn.isSelected());
        // When jserverSelectable is false the WBEM checkbox keeps whatever enabled state it had.
        if(jserverSelectable)
            iJServerCb.setEnabled(enterpriseBtn.isSelected());
    }

    public boolean useFederation() {
        return federationCb.isSelected() && enterpriseBtn.isSelected();
    }

    public void setUseFederation(boolean b) {
        federationCb.setSelected(b);
    }

    /**
     * Passing true only lifts the gate. The checkbox stays disabled until the next
     * setEnabled(true), for example from stateChanged.
     */
    public void setAllowFederationEnabled(boolean b) {
        allowFedEnabled = b;
        if (!b) {
            federationCb.setEnabled(b);
        }
    }

    /**
     * Same as setAllowFederationEnabled, for the standalone button.
     */
    public void setAllowSAEnabled(boolean b) {
        allowSAEnabled = b;
        if (!b) {
           standaloneBtn.setEnabled(b);
        }
    }

    public boolean isInstallJServer() {
        return enterpriseBtn.isSelected() && iJServerCb.isSelected();
    }

    public void setInstallJServer(boolean b) {
        iJServerCb.setSelected(b);
    }

    /**
     * Sets the state directly and does not check jserverSelectable.
     */
    public void setJServerEnabled(boolean b) {
        iJServerCb.setEnabled(b);
    }

    public void setJServerSelectable(boolean b) {
        jserverSelectable = b;
    }
    
    /**
     * Declared last, but instance initializers run before the constructor body, so it is already
     * true when the change listener is attached.
     */
    boolean jserverSelectable = true;
}
