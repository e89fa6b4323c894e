/*
 * First page of the move wizard. Two radio buttons in one group choose between moving a server to
 * another port on the same switch or on a different switch. Other steps read the choice through
 * isSameSwitch. refresh allows the different-switch option only when the wizard knows more than
 * one switch.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MoveMenuStep extends WizardPanel {


	enum Mode {
		MOVE_SAME_SWITCH(0, "Another Port on the Same Switch"),
		MOVE_ANOTHER_SWITCH(1, "Another Port on a Different Switch");
		  
		Mode(int val, String name) {
			this.val = val;
			this.name = name;
		}
		private int val;  // unique id
		private String name;
	}
	
	/**
	 * Elsewhere these buttons are indexed by Mode.ordinal(), so they must stay in the enum's
	 * declaration order.
	 */
	JRadioButton menuBtns[] = { new JRadioButton(Mode.MOVE_SAME_SWITCH.name),
			                new JRadioButton(Mode.MOVE_ANOTHER_SWITCH.name)
	};
	
	JPanel mp;
	
	
	public static String TITLE = "Step 1 of 4:  Move Server to...";
	public static final String BRIEF = "In this wizard, you'll be guided through moving a server to another port.  " +
	                                   "Please select one of the options below that best describes the operation.";
	
	public MoveMenuStep() {
		super(TITLE, BRIEF, FAMoveWizard.ICON);
		mp = new JPanel();
		init();
	}
	
	protected void init() {
        mp.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();		
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        
        ButtonGroup grp = new ButtonGroup();
        
        JRadioButton btn;
        for (int i = 0; i < menuBtns.length; i++){
        	btn = menuBtns[i];
        	grp.add(btn);
        	mp.add(btn, gbc);
        	gbc.gridy++;
        }
        // Same-switch is preselected, so a choice exists before the user clicks anything.
        menuBtns[Mode.MOVE_SAME_SWITCH.ordinal()].setSelected(true); 
        add(mp);
	}
	public void doNext() {
		super.doNext();
	}

	public boolean isSameSwitch() {
		return menuBtns[Mode.MOVE_SAME_SWITCH.ordinal()].isSelected();	
	}
	
	public boolean refresh() {
		// With a single configured switch there is no other switch to move to, so that option is
		// disabled.
		menuBtns[Mode.MOVE_ANOTHER_SWITCH.ordinal()].setEnabled((FAMoveWizard.getInstance().faCfgMap.keySet().size() > 1));
		return true;
	}
}
