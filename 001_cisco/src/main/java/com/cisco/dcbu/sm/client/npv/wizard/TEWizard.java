/*
 * Lets steps reach the wizard's icon, step-title updater and controller without naming a concrete
 * wizard class.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.sm.client.npv.controller.TEWizardController;

import javax.swing.ImageIcon;

public interface TEWizard {
	public ImageIcon getIcon();
	public void updateStepTitle(boolean isFirst) ;
	public TEWizardController getController();
}
