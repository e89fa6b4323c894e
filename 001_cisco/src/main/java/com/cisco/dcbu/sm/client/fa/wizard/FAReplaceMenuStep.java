/*
 * Shows the first step of the failed-server replacement wizard: three mutually exclusive radio
 * options, one per Mode constant, whose state the wizard reads through the query methods. Those
 * methods index the button array by ordinal(), so the enum's declaration order and the array's
 * order must stay in step. refresh() decides whether the different-switch option is enabled, based
 * on the wizard's Flex Attach config map.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FAReplaceMenuStep extends WizardPanel {

	/**
	 * Constant order must match menuBtns, because each constant's ordinal() picks its button;
	 * reordering only one of the two would make isSamePort and the others read the wrong button.
	 */
	enum Mode {
		REPLACE_SAME_PORT(0, "On Same Port"),
		REPLACE_SAME_SWITCH(1, "With Spare Server on Same NPV Switch"),
		REPLACE_ANOTHER_SWITCH(2, "With Spare Server on a Different NPV Switch");
		
		private int val;
		private String name;
		Mode(int val, String name) {
			this.val = val;
			this.name = name;
		}
	}
	
	JRadioButton[] menuBtns = {
			new JRadioButton(Mode.REPLACE_SAME_PORT.name),
			new JRadioButton(Mode.REPLACE_SAME_SWITCH.name),
			new JRadioButton(Mode.REPLACE_ANOTHER_SWITCH.name),
	};
	
	JPanel mp = new JPanel();
	
	public static String TITLE = "Step 1:  Replace Failed Server...";
	public static final String BRIEF = "In this wizard, you'll be guided through replacing a failed server.  Please select one of the options below that best describes the operation.";

	/**
	 * Constructor.
	 */
	public FAReplaceMenuStep() {
		super(TITLE, BRIEF, FAReplaceWizard.ICON);
        init();
    }

    protected void init() {
		mp.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridy = 0; 
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.WEST;
        
        ButtonGroup grp = new ButtonGroup();
		// One shared ButtonGroup makes the choices exclusive, and incrementing gridy stacks the
		// buttons in a single column.
		for (JRadioButton btn : menuBtns) {
			grp.add(btn);
			mp.add(btn, gbc);
			gbc.gridy++;
		}
        
		// Preselecting the first button means one of the three queries returns true even if the
		// user never clicks.
		menuBtns[0].setSelected(true);
		add(mp);
	}

    
    /**
     * Returns true if user selected replacing the server on the same port.
     */
	public boolean isSamePort() {
		return menuBtns[Mode.REPLACE_SAME_PORT.ordinal()].isSelected();
	}
	
    /**
     * Returns true if user selected a spare server on the same NPV switch.
     */
	public boolean isSameSwitch() {
		return menuBtns[Mode.REPLACE_SAME_SWITCH.ordinal()].isSelected();
	}

    /**
     * Returns true if user selected a spare server on a different NPV switch.
     */
	public boolean isDifferentSwitch() {
		return menuBtns[Mode.REPLACE_ANOTHER_SWITCH.ordinal()].isSelected();
	}

	public void doNext() {
		super.doNext();
	}
    
    public boolean refresh() {
		// The option is enabled only when the config map has two or more switches; with one or
		// zero it is disabled.
		menuBtns[Mode.REPLACE_ANOTHER_SWITCH.ordinal()].setEnabled(FAReplaceWizard.getInstance().faCfgMap.keySet().size() > 1);
    	return true;
    }
    
}
