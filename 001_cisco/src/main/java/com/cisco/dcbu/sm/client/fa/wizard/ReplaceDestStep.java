/*
 * Destination-port step of the replace wizard and base class of MoveDestStep. refresh builds the
 * controller once, fills the switch combo for same-switch or different-switch mode, removes the
 * source interface from the table and shows the matching card. doNext requires a selected port,
 * asks for confirmation if its status label reads up, and advances. getDest and getSwitch expose
 * the chosen port and switch.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.FAReplaceController;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ReplaceDestStep extends SwitchIfPanel{

	public static String BRIEF = "Please select a new port.  To select a port, click on its corresponding row.";
	protected static String SAME_SWITCH = "Same switch card";
	protected static String DIFF_SWITCH = "Diff switch card";
	protected static String TITLE = "Choose New Port";
	
	/**
	 * Created lazily in refresh; doNext and getDest assume refresh has run at least once.
	 */
	protected  FAReplaceController controller = null;
	
	public ReplaceDestStep(String title, String brief, ImageIcon icon) {
		super(title, brief, icon);
	}
	
	/**
	 * Uses the replace wizard's title, brief and icon; MoveDestStep passes its own through the
	 * other constructor.
	 */
	public ReplaceDestStep() {
		this(TITLE, BRIEF, FAReplaceWizard.ICON);
	}
	
	public boolean refresh() {
		setTitle("Step 3:  " + TITLE);
		// Built once so the combo gets only one controller listener; last argument 0.
		if (controller == null) {
				controller = new FAReplaceController(swSelectCard, swSelectPanel,
					FAReplaceWizard.getInstance().faCfgMap, 0);
			npvCombo.addItemListener(controller);
		}
		
		SwitchBase item = FAReplaceWizard.getInstance().getSourceSw();
		boolean sameSw = FAReplaceWizard.getInstance().isSameSwitch();
		
		npvCombo.removeAllItems();
		// Different switch gives every switch but the source; same switch gives only the source.
		// Switches A, B, C with source A give B and C, or just A.
		for (SwitchBase sw : FAReplaceWizard.getInstance().faCfgMap.keySet()) {
			if (!sameSw) {
				if (!sw.equals(item)) {
					npvCombo.addItem(sw);
				}
			} else {
				if (sw.equals(item)) {
					npvCombo.addItem(sw);
					break;
				}
			}
		}
		SwitchBase selectedSw = (SwitchBase)npvCombo.getSelectedItem();
		if (selectedSw != null && !selectedSw.equals(FAReplaceWizard.getInstance().getSourceSw())) {
			npvCombo.setSelectedItem(FAReplaceWizard.getInstance().getSourceSw());
		}
		// The source interface is removed so it is not offered as its own replacement.
		controller.removeFromTable(FAReplaceWizard.getInstance().getSourceSw(),
					FAReplaceWizard.getInstance().getSourceIf());
		
		// If neither same switch nor different switch is reported, the visibility, label and card
		// keep their previous state.
		if (FAReplaceWizard.getInstance().isSameSwitch()) {  	 
        	npvCombo.setVisible(false);
        	label.setVisible(false);
        	label.setText("Selected switch: ");
         	
         } else if (FAReplaceWizard.getInstance().isDifferentSwitch()) {
         	npvCombo.setVisible(true);
        	label.setVisible(true);
        	label.setText("Select a switch: ");
         }

		if (FAReplaceWizard.getInstance().isSameSwitch()) {
			mainCard.show(mainCardPanel, SAME_SWITCH);
		} else if (FAReplaceWizard.getInstance().isDifferentSwitch()) {
			mainCard.show(mainCardPanel, DIFF_SWITCH);
		}
		return super.refresh();
	}
	
	public void doNext() {
		if (!controller.stopCellEditing()) {
    		return;  // error
    	}
    	if (!controller.hasSelection()) {
    		JOptionPane.showMessageDialog(getParent(), "Please select an interface before continuing.");
    		return;
    	}

    	FlexAtahCfg cfg = controller.getSelection();
    	String admin = MibEnum.getLabel(FAClientHelper.adminStatEnums,cfg.getOperStatus());
    	// The label comes from adminStatEnums using the oper status. Only an explicit No stops
    	// here; closing the dialog returns CLOSED_OPTION and continues.
    	if ("up".equalsIgnoreCase(admin)) {
    		int rc = JOptionPane.showConfirmDialog(getParent(), "This port is being used.  Are" +
    				" you sure you want to replace old server with the one on this port?", 
    				 "Flex Attach:  Replace Server - " + TITLE, 
    				 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    		if (rc == JOptionPane.NO_OPTION) { // NO 
    			return;
    		}
    	}		
    	// This step's valid flag is cleared before super.doNext.
    	setDataValid(false);
        super.doNext();
	}
	
	public FlexAtahCfg getDest() {
		return controller.getSelection();
	}
	
	public SwitchBase getSwitch() {
		// Null when the combo is empty, for example when every switch was filtered out.
		return (SwitchBase)npvCombo.getSelectedItem();
	}
}
