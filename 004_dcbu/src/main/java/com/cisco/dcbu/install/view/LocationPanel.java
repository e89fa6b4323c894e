/*
 * Wizard page where the user chooses between a licensed server install and a standalone install
 * and picks the install folder. The three-argument constructor creates the folder selector, puts
 * the two radio buttons in one group and registers stateChanged on the server button. The boolean
 * constructor then runs buildContent and installs the result as content. stateChanged enables the
 * federation and web-services check boxes only while the server button is selected. useFederation
 * and isInstallJServer also require that button, so a ticked box under standalone reads as false.
 * The allow flags, together with overridden setEnabled methods, let callers keep the standalone
 * button and the federation box switched off.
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
 * The panel that is presented to the user when they need to select the install location of the product.
 */

public class LocationPanel extends WizardPanel implements ChangeListener {

    public static final String NAME = "Install Options";
    String dir = null;
    /**
     * Stays null until buildContent runs, which only the boolean constructor does.
     */
    JComponent content;
    FileSelector selector;
    /**
     * These flags gate only enabling. A call that disables the control always goes through.
     */
    boolean allowFedEnabled = true;
    boolean allowSAEnabled = true;
    
    JRadioButton enterpriseBtn = new JRadioButton("Fabric Manager Server (Licensed)");
    /**
     * While allowSAEnabled is false, setEnabled(true) is silently ignored, so nothing can turn the
     * standalone option back on until setAllowSAEnabled(true) is called.
     */
    JRadioButton standaloneBtn = new JRadioButton("Fabric Manager Standalone") {
		public void setEnabled(boolean b) {
			if (b){
				if (allowSAEnabled) {
					super.setEnabled(true);
				} 
			} else {
	    		super.setEnabled(false);
			}
		}
	};
    
    JPanel fmSelector;
    /**
     * Uses the same gate as the standalone button, driven by allowFedEnabled, so stateChanged
     * cannot re-enable the box after setAllowFederationEnabled(false).
     */
    JCheckBox federationCb = new JCheckBox("Add server to an existing server federation") {
		public void setEnabled(boolean b) {
			if (b){
				if (allowFedEnabled) {
					super.setEnabled(true);
				} 
			} else {
	    		super.setEnabled(false);
			}
		}
	};
    JCheckBox iJServerCb = new JCheckBox("Install WBEM Server & deploy SMI-S Web Services(TEST)");
	/**
	 * When false, stateChanged stops touching the web-services box, which keeps whatever enabled
	 * state it last had, for example from setJServerEnabled.
	 */
	boolean jserverSelectable = true;
    
    public LocationPanel() {
        this(false);
    }
    
    public LocationPanel(WizardBanner banner, int orientation, boolean createBrief) {
        super(banner, orientation, createBrief);
		// The default folder depends on the platform, chosen once here. Callers replace it through
		// setLocation or setInstallFolder.
		selector = new FileSelector(SysInfo.ONWINDOWS ? "C:\\Program Files\\Cisco Systems\\" : "/usr/local/cisco", 30, 1);
        selector.setTitle("Install Folder");
        ButtonGroup grp = new ButtonGroup();
        grp.add(enterpriseBtn);
        grp.add(standaloneBtn);
        enterpriseBtn.addChangeListener(this);
        // The server button is not yet selected at this point, so both check boxes start disabled.
        // Selecting standalone afterwards fires no change on the server button, so they stay
        // disabled.
        federationCb.setEnabled(enterpriseBtn.isSelected());
        iJServerCb.setEnabled(enterpriseBtn.isSelected());
        standaloneBtn.setSelected(true);
	}    
    
    public LocationPanel(boolean server) {
    	// Orientation 0 and a brief area, matching the defaults used elsewhere in the wizard
    	// pages.
    	this(WizardPanel.createBanner(NAME, "Select an install location"), 0, true);
    	buildContent(server);
        setContent(content);
    }
    
    public void setLocation(String location) {
    	try {
    		File path = new File(location);
    		// Resolves relative and ".." parts against the working directory. If that throws, the
    		// raw string is shown instead.
    		String cp = path.getCanonicalPath();
    		selector.setPath(cp);
    	} catch (Exception ex) {
    		selector.setPath(location);
    	}
    }
    
    public void setStandaloneOverEnterprise(boolean b) {
    	// Both buttons are set explicitly so the pair always ends with exactly the requested one
    	// selected.
    	standaloneBtn.setSelected(b);
    	enterpriseBtn.setSelected(!b);
    }
    
    public void buildContent(boolean server) {
    
    	fmSelector = new JPanel();
        GridBagConstraints con = new GridBagConstraints();
        con.gridy = 0;
        con.gridx = 0;
        con.weighty = 1;
        con.weightx =1;        
        con.fill = GridBagConstraints.BOTH;
        fmSelector.setLayout(new GridBagLayout());
        fmSelector.add(enterpriseBtn, con);
        con.gridy++;
        // A left inset of 20 indents the two check boxes beneath the server option. It is reset
        // before the standalone button so that button lines up with the server one.
        con.insets = new Insets(0, 20, 0, 0);
        fmSelector.add(federationCb, con);   
        con.gridy++;
        fmSelector.add(iJServerCb, con);
        con.insets = new Insets(0, 0, 0, 0); 
        con.gridy++;
        fmSelector.add(standaloneBtn, con);        
        fmSelector.setBorder(BorderFactory.createTitledBorder("Fabric Management Software"));
        
        content = new JPanel();
        content.setLayout(new GridBagLayout());
        // The federation hint is added to the brief only when server is true.
        setBrief("Choose a Cisco Management Software and the install folder. To choose another location, " +
                "click Browse to select a different folder.  " +
        			(server ? "If this is the first server in the federation, do not tick server federation checkbox as this server by default will be a single-node cluster in the federation.  ":"") + 
        		"Click Next to continue.");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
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
     * Only asks the question. It returns the JOptionPane choice, YES_OPTION or NO_OPTION, or
     * CLOSED_OPTION if the dialog is dismissed, and leaves creating the folder to the caller.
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
    	// revalidate makes the layout pick up the change.
    	revalidate();
    }
    
    public void setFMSelectorVisible(boolean b) {
    	fmSelector.setVisible(b);
    	revalidate();
    }
    
    public void stateChanged(ChangeEvent evt) {
		// A ChangeListener on a button fires for rollover and press changes as well as selection,
		// so this runs often. It only recomputes enabled state from the current selection.
		federationCb.setEnabled(enterpriseBtn.isSelected());
		if (jserverSelectable) {
			iJServerCb.setEnabled(enterpriseBtn.isSelected());
		}
    }
    
    public boolean useFederation() {
    	// A box left ticked from an earlier server choice does not count once standalone is
    	// selected.
    	return federationCb.isSelected() && enterpriseBtn.isSelected();
    }
    
    public void setUseFederation(boolean b) {
    	federationCb.setSelected(b);
    }
    
    public void setAllowFederationEnabled(boolean b) {
    	allowFedEnabled = b;
        // Passing true only lifts the gate. The box stays disabled until the next
        // setEnabled(true), for example from stateChanged.
        if (!b) federationCb.setEnabled(b);
    }
    
    public void setAllowSAEnabled(boolean b) {
    	allowSAEnabled = b;
        // As with the federation box, false disables the button at once, while true only allows a
        // later setEnabled(true) to succeed.
        if (!b) standaloneBtn.setEnabled(b);
    }
    
    public boolean isInstallJServer() {
    	return enterpriseBtn.isSelected() && iJServerCb.isSelected();
    }
    
    public void setInstallJServer(boolean b) {
    	iJServerCb.setSelected(b);
    }
 
    public void setJServerEnabled(boolean b) {
        // Goes straight to the check box, bypassing both jserverSelectable and the current radio
        // selection.
        iJServerCb.setEnabled(b);
    }

	public void setJServerSelectable(boolean b) {
		this.jserverSelectable = b;
	}
    
}
