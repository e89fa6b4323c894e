/*
 * Source-port step of the move wizard. refresh loads every switch from the FAMoveWizard
 * configuration map into the combo. doNext requires a selected interface, checks the source
 * switch's global vPWWN settings, then advances. The worker and ask-panel hooks are routed to the
 * FAMoveWizard singleton.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fa.FAReplaceController;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import javax.swing.JOptionPane;

public class MoveSourceStep extends ReplaceSourceStep {
	protected static final String TITLE = "Step 2 of 4:  Choose Old Port";
    protected static final String BRIEF = "Please select a port the server is moved from.  " +
		            "Please ensure that this port is in up oper mode.  " +
                    "To select a port, click on its corresponding row.";
	
	public MoveSourceStep() {
		super(TITLE, BRIEF, FAMoveWizard.ICON);
	}
	public void doNext() {
    	if (!controller.stopCellEditing()) {
    		return;  // error
    	}
    	// Shows a message and stays on this step when no row is selected.
    	if (!controller.hasSelection()) {
    		JOptionPane.showMessageDialog(getParent(), "Please select an interface before continuing.");
    		return;
    	}
    	
    	// check the global vpwwn settings of the source switch
    	this.checkGlobalVPWWN(FAMoveWizard.getInstance(),FAMoveWizard.getInstance().getSourceSw(),
    			  "Flex Attach:  Move Server");
        
    	// Marks the following panel's data invalid and this panel's data valid, then advances with
    	// getWizard().next() rather than the superclass doNext.
    	setDataValid(false);
    	if (!isDataValid()) {
    		WizardPanel pnl = getWizard().getNext();
    		if (null != pnl) {
    			pnl.setDataValid(false);
    		}	
    		setDataValid(true);
    	}
    	getWizard().next();
	}
	
	public boolean refresh() {
        // The controller is created once with last argument 0 and registered on the combo once;
        // later refreshes only reload the switch list.
        if (controller == null) {
        	controller = new FAReplaceController(swSelectCard, swSelectPanel,
        			FAMoveWizard.getInstance().faCfgMap,
        			0);
        	npvCombo.addItemListener(controller);
       }
        npvCombo.removeAllItems();
        for (SwitchBase sw : FAMoveWizard.getInstance().faCfgMap.keySet()) {
        	npvCombo.addItem(sw);
        }
        return true;
	}
	
	protected void updateAskPanel() {
		FAMoveWizard.getInstance().updateAskPanel();
	}
	
	protected void addWorker(AbstractWorker worker) {
		FAMoveWizard.getInstance().addWorker(worker);
	}
}
