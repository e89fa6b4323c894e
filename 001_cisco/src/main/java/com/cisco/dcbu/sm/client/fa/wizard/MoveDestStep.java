/*
 * Lets the user pick the destination port for a server move, reusing the replace wizard's
 * destination step but reading every setting from the FAMoveWizard singleton. refresh fills the
 * switch list from that wizard's configuration map and takes the source port out of the table.
 * doNext warns before moving onto a port whose status label reads up, then hands off to the
 * inherited checks.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.FAReplaceController;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import javax.swing.JOptionPane;

public class MoveDestStep extends ReplaceDestStep {
	protected static final String BRIEF = "Please select a new port the server is moved to.  " +
    "Please ensure that this port is not being used and in down oper mode.  " +
    "To select a port, click on its corresponding row.";
	
	public MoveDestStep() {
		super(TITLE, BRIEF, FAMoveWizard.ICON);
	}
	
	public boolean refresh() {
        setTitle("Step 3 of 4:  " + TITLE);
        
        // Built once and reused across refreshes, so the controller is registered as a combo
        // listener only once; its last argument here is 2, while the source step passes 0.
        if (controller == null) {
        	controller = new FAReplaceController(swSelectCard, swSelectPanel,
        			FAMoveWizard.getInstance().faCfgMap, 2);
        	npvCombo.addItemListener(controller);
        }
        SwitchBase item = FAMoveWizard.getInstance().getSourceSw();
        boolean sameSw = FAMoveWizard.getInstance().isSameSwitch();
        
        npvCombo.removeAllItems();
        // A different-switch move lists every switch except the source; a same-switch move lists
        // only the source and stops the loop there. With switches A, B, C and source B, the combo
        // gets A and C, or just B.
        for (SwitchBase sw : FAMoveWizard.getInstance().faCfgMap.keySet()) {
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
        if (selectedSw != null && selectedSw.equals(FAMoveWizard.getInstance().getSourceSw())) {
        	npvCombo.setSelectedItem(FAMoveWizard.getInstance().getSourceSw());
        }
        
        // Takes the source interface out of the port table so the source port is not offered as
        // the destination.
        controller.removeFromTable(FAMoveWizard.getInstance().getSourceSw(),
    			FAMoveWizard.getInstance().getSourceIf());
        
        // In a same-switch move the combo holds only the source switch, so the combo and its label
        // are hidden.
        if (FAMoveWizard.getInstance().isSameSwitch()) {
        	npvCombo.setVisible(false);
        	label.setVisible(false);
        	label.setText("Selected switch: ");
        } else {
        	npvCombo.setVisible(true);
        	label.setVisible(true);
        	label.setText("Select a switch: ");
        }
        
        return true;
	}
	
	public void doNext() {
		// Returns without advancing if the table editor cannot stop editing.
		if (!controller.stopCellEditing()) {
    		return;  // error
    	}
    	if (controller.hasSelection()) {
    		FlexAtahCfg cfg = controller.getSelection();
    		if (cfg == null) {
    			throw new RuntimeException("Selection is null");
    		}
    		// The label is looked up in adminStatEnums using the port's oper status; a label of
    		// up, in any letter case, triggers the confirmation.
    		String admin = MibEnum.getLabel(FAClientHelper.adminStatEnums,cfg.getOperStatus());
    		
    		if ("up".equalsIgnoreCase(admin)) {
    			int rc = JOptionPane.showConfirmDialog(getParent(), "This port is being used.  Are you" +
    					" sure you want to move server to this port?", "Flex Attach:  Move Server - " + TITLE, 
    					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    			// Only an explicit No cancels; closing the dialog returns CLOSED_OPTION and falls
    			// through to the next step.
    			if (rc == JOptionPane.NO_OPTION) { // NO 
    				return;
    			}
    		}		
    	}
        // ReplaceDestStep.doNext then runs its own editing, selection and status checks, clears
        // this step's valid flag and advances.
        super.doNext();
	}
	
}
