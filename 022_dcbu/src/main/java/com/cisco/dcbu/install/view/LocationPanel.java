/*
 * Builds the install-options wizard step, where the user chooses a licensed server or a standalone
 * install, whether to join a server federation, and an install folder. The three-argument
 * constructor creates the folder selector and groups the two mode buttons. The boolean constructor
 * then lays them out through buildContent and installs the result, so buildContent depends on the
 * selector already existing. The federation checkbox follows the enterprise button through
 * stateChanged. Both the checkbox and the standalone button also check allow flags that can veto
 * enabling.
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
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wizard panel for choosing the management software mode and the install folder.
 */
public class LocationPanel extends WizardPanel implements ChangeListener {
    /** Option panel name */
    public static final String NAME = "Install Options";
    String dir=null;
    
    JComponent content;
    FileSelector selector;
    /**
     * Read by the federationCb override: while false, requests to enable the checkbox are ignored.
     */
    boolean allowFedEnabled= true;
    boolean allowSAEnabled= true;
    
   
    JRadioButton enterpriseBtn= new JRadioButton("Fabric Manager Server (Licensed)");
    
    // can only be enabled while standalone mode is allowed
    JRadioButton standaloneBtn= new JRadioButton("Fabric Manager Standalone") {
        // Enabling goes through only while allowSAEnabled is true; disabling always goes through.
        public void setEnabled(boolean b) {
            if (b) {
                if (allowSAEnabled)
                    super.setEnabled(true);
            } else {
                super.setEnabled(false);
            }
        }
    };
    
    JPanel fmSelector;

    // can only be enabled while federation is allowed
    JCheckBox federationCb= new JCheckBox("Add server to an existing server federation") {
        public void setEnabled(boolean b) {
            if (b) {
                if (allowFedEnabled)
                    super.setEnabled(true);
            } else {
                super.setEnabled(false);
            }
        }
    };
    

    public LocationPanel() {
        this(false);
    }    
    
    /**
     * 
     * @param banner
     * @param orientation
     * @param createBrief
     */
    public LocationPanel(WizardBanner banner, int orientation,  boolean createBrief) {
        super(banner, orientation, createBrief);
        
        // The default folder depends on the platform, and the chooser accepts directories only.
        selector= new FileSelector((SysInfo.ONWINDOWS)?"C:\\Program Files\\Cisco Systems\\":"/usr/local/cisco", 30, JFileChooser.DIRECTORIES_ONLY);
        selector.setTitle("Install Folder");
        
        ButtonGroup grp = new ButtonGroup();
        grp.add(enterpriseBtn);
        grp.add(standaloneBtn);
        enterpriseBtn.addChangeListener(this);
        // Neither button is selected yet, so the checkbox starts disabled; selecting standalone on
        // the next line keeps it that way.
        federationCb.setEnabled(enterpriseBtn.isSelected());
        standaloneBtn.setSelected(true);
    }
        
    /**
     * 
     * @param server
     */
    public LocationPanel(boolean server) {
        this(createBanner(NAME, "Select an install location"),
                SwingConstants.CENTER, true);
        // Must run after the delegated constructor, because the layout places the selector created
        // there.
        buildContent(server);
        setContent(content);
    }

    /**
     * sets the location to the specified location. finds the canonical
     * path
     */
    public void setLocation(String location) {
        try {
            // getCanonicalPath resolves relative segments, so "/usr/local/../opt" becomes
            // "/usr/opt"; if resolution throws, the raw string is used instead.
            File path= new File(location);
            String cp= path.getCanonicalPath();
            selector.setPath(cp);
            
        } catch (Exception ex) {
            selector.setPath(location);
        }
    }
    
    /**
     * this method will set standalone mode if "true" argument is supplied or enterprise server mode
     * if "false" is supplied
     * @param mode
     */
    public void setStandaloneOverEnterprise(boolean mode){
    	// Selecting standalone deselects enterprise through the shared ButtonGroup, which fires
    	// stateChanged and disables the federation checkbox.
    	standaloneBtn.setSelected(mode);
    	enterpriseBtn.setSelected(!mode);
    }

    public void buildContent(boolean server) {
        fmSelector = new JPanel();
        GridBagConstraints con = new GridBagConstraints();
        con.gridy = 0;
        con.gridx = 0;
        con.weighty = 1;
        con.weightx = 1;
        con.fill = GridBagConstraints.BOTH;
        fmSelector.setLayout(new GridBagLayout());
        fmSelector.add(enterpriseBtn, con);
        con.gridy++;
        // Indents the federation checkbox 20 pixels beneath the enterprise button; insets are
        // reset afterwards so the standalone button lines up with the left edge.
        con.insets = new Insets(0, 20, 0, 0);
        fmSelector.add(federationCb, con);
        con.insets = new Insets(0, 0, 0, 0);
        con.gridy++;
        fmSelector.add(standaloneBtn, con);
        fmSelector.setBorder(BorderFactory
                .createTitledBorder("Fabric Management Software"));

        content = new JPanel();
        content.setLayout(new GridBagLayout());
        // The federation hint is added to the brief only for the server variant.
        setBrief("Choose a Cisco Management Software and the install folder. "
                + "To choose another location, click Browse to select a different folder.  "
                + (server?"If this is the first server in the federation, do not tick server federation checkbox as this server " +
                		"by default will be a single-node cluster in the federation.  ":"")
                + "Click Next to continue.");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridy = 0;
        // Top inset of 40 pixels is shared by both rows, since gbc is reused for the selector.
        gbc.insets= new Insets(40,0,0,0);
        gbc.fill = GridBagConstraints.BOTH;
        
        content.add(fmSelector, gbc);
        gbc.gridy++;
        content.add(selector, gbc);
    }

    public String getInstallFolder() {
       return selector.getPath();
    }
    
    /**
     * 
     * @param folder
     */
    public void setInstallFolder(String folder) {
        selector.setPath(folder);
    }
    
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
     * 
     * @param b
     */
    public void setSelectorEnabled(boolean b) {
        selector.setEnabled(b);
        revalidate();
    }
    
    /**
     * Set the mode selection component visible, default to true.
     * 
     * @param b
     *            if true, the component will be visible, otherwise it will be
     *            invisible.
     */
    public void setFMSelectorVisible(boolean b) {
        fmSelector.setVisible(b);
        revalidate();
    }
    
    /**
     * Registered only on enterpriseBtn, so any change event from that button re-evaluates whether
     * federation may be chosen.
     */
    public void stateChanged(ChangeEvent evt) {
        federationCb.setEnabled(enterpriseBtn.isSelected());
    }
    
    public boolean useFederation() {
        // Both must hold, so a checkbox left ticked after switching to standalone does not count
        // as federation.
        return federationCb.isSelected() && enterpriseBtn.isSelected();
    }
    
    public void setUseFederation(boolean b) {
        federationCb.setSelected(b);
    }
    
    public void setAllowFederationEnabled(boolean b) {
        this.allowFedEnabled=b;
        // Only disabling takes effect at once; passing true merely lifts the veto, and the
        // checkbox is re-enabled on the next stateChanged.
        if (!b) {
            federationCb.setEnabled(b);
        }
    }
    
    public void setAllowSAEnabled(boolean b) {
        this.allowSAEnabled=b;
        if (!b) {
            // As with federation, true only lifts the veto and leaves the button's current enabled
            // state unchanged.
            standaloneBtn.setEnabled(b);
        }
    }
}
