package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTableModel;
import com.cisco.dcbu.sm.client.npv.view.ProgressPanel;

/**
 * Gives the final wizard step the action model, progress panel and wizard, and reports when the
 * actions finish.
 */
public interface CompleteStep {

	/**
	 * @return model that tracks action taken by the wizard
	 */
	public BulkActionTableModel getBulkActionTableModel();

	/**
	 * @return progress panel used by the wizard
	 */
	public ProgressPanel getProgressPanel();
	
	/**
	 * Update UI state for user to choose to next action
	 */
	public void actionFinished( boolean success );
	
	
	public JWizard getWizard();
}
