/*
 * Exposes a wizard's instance id and whether an id is disposed.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

public interface WizardInstance {	
	public boolean isDisposed(int wizardInstanceId);
	
	public int getWizardInstanceId();
}
