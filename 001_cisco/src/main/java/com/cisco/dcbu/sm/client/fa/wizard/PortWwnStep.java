/*
 * Wizard step titled Port WWN for the pre-config wizard; the constructor builds a BorderLayout
 * panel and calls init, whose body adds no components.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PortWwnStep extends WizardPanel {
    public static final String TITLE = "Port WWN";
    public static final String BRIEF = "In this step you will be able configure port WWN to virtual port WWN mapping.";
    private JPanel mp;
    
	public PortWwnStep() {
		super(TITLE, BRIEF, FAPreConfigWizard.ICON);
		mp = new JPanel(new BorderLayout());
		init();
	}
	
	public void init() {
		
	}

}
