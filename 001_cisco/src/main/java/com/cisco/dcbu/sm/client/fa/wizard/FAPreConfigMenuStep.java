/*
 * Presents the first wizard step: two mutually exclusive radio buttons, Basic and Advanced, each
 * followed by an explanatory label, with a red disruption warning below them. Both buttons share
 * one ButtonGroup and Basic starts selected, so a mode is chosen even if the user clicks nothing.
 * Other code reads the choice through isBasic().
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigWizard.Mode;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A step to allow user to choose between basic and advanced option on pre-configuration.
 */
@SuppressWarnings("serial")
public class FAPreConfigMenuStep extends WizardPanel {

	public static final String TITLE = "Step 1 of 2:  Choose Configuration"; 
	public static final String BRIEF =  "Welcome to Flex Attach: Pre-Configure Server.  In this step you will be able configure ports for new servers.  Please choose Basic or Advanced before continuing.";
	
	private JPanel mp = new JPanel(new BorderLayout());
	public static final String NOTE = "<html><font color=ff0000><b>Note: This Wizard is disruptive.  Ports will be flapped when settings are applied.</b></font></html>";
    /**
     * Button order matters: index 0 must be the BASIC button and index 1 the ADVANCED one, because
     * init() and isBasic() pick buttons by Mode.ordinal() and Mode.value().
     */
    private JRadioButton[] modeBtn = {
    		new JRadioButton(FAPreConfigWizard.Mode.BASIC.title()),
    		new JRadioButton(FAPreConfigWizard.Mode.ADVANCED.title())
    };
    
    public FAPreConfigMenuStep() {
        super(TITLE, BRIEF, FAPreConfigWizard.ICON);
        init(); 
    }

    private void init() {
    	ButtonGroup group = new ButtonGroup();
    	JPanel btnPanel = new JPanel(new GridBagLayout());
    	JLabel basicExplain = new JLabel ("<html></body>Choose this option if you do not want to configure ports individually.  <br>Settings are applied to all ports on the switch.</body></html>");
    	JLabel advExplain = new JLabel ("<html></body>Choose this option if you want to go through the configuration of <br>each port.  Settings are applied to ports with new settings.</body></html>");
    	
    	for (JRadioButton btn : modeBtn) {
    		group.add(btn);
    	}
    	
    	// Builds one column of four rows (Basic button, its explanation, Advanced button, its
    	// explanation), bumping gridy once per add. The explanations get ipadx 100 and a right
    	// inset of 15 to widen them, and ipadx is reset to 0 before the Advanced button is placed.
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridy = 0;
    	gbc.gridx = 0;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.weighty = 0;
    	gbc.weightx = 0;
        btnPanel.add(modeBtn[Mode.BASIC.ordinal()], gbc);
       gbc.gridy ++;
       gbc.insets = new Insets(5, 0, 5, 15);
       gbc.ipadx = 100;
       btnPanel.add(basicExplain, gbc);
       gbc.gridy++;
       gbc.ipadx = 0;
       gbc.insets = new Insets(0, 0, 5, 0);
       btnPanel.add(modeBtn[Mode.ADVANCED.ordinal()], gbc);
       gbc.gridy ++;
       gbc.insets = new Insets(5, 0, 0, 15);
       gbc.ipadx = 100;
       btnPanel.add(advExplain, gbc);
        
        // Preselecting Basic gives isBasic() a defined answer before the user touches either
        // button.
        modeBtn[Mode.BASIC.value()].setSelected(true);
        modeBtn[Mode.BASIC.value()].setActionCommand(Mode.BASIC.title()); 
        modeBtn[Mode.ADVANCED.value()].setActionCommand(Mode.ADVANCED.title()); 
        mp.add(btnPanel);
        this.add(mp);
        this.add(new JLabel(NOTE), BorderLayout.SOUTH); 
    }
    
    /**
     * Reads only the Basic button; because the two share a group, false means Advanced is the
     * selected one.
     */
    public boolean isBasic() {
    	return modeBtn[Mode.BASIC.ordinal()].isSelected(); 
    }
    
    @Override
    public void doNext () {
    	setDataValid(false);
        super.doNext();
    }
    
    @Override
    public boolean refresh(){
       return super.refresh(); 
    }
    

}
