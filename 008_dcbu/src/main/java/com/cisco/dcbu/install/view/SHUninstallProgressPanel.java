/*
 * Uninstall progress step showing a brief and a progress bar pinned to the top of the content
 * area.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SHUninstallProgressPanel extends WizardPanel {

    public static final String NAME = "Uninstalling";

    private JProgressBar pbar = new JProgressBar(0, 100);

    public SHUninstallProgressPanel() {
    	super(WizardPanel.createBanner(NAME, "Uninstalling"),
    			WizardPanel.HORIZONTAL, true);
    	
    	// setContent runs next and switches the bar to indeterminate, so the bar ends up animating
    	// rather than showing a percent.
    	pbar.setIndeterminate(false);
        setContent();
    }

    public void setContent() {
    	setBrief("Uninstallation is in progress, please wait...");
    	
    	JPanel content = new JPanel();
    	content.setLayout(new BorderLayout());
        pbar.setIndeterminate(true);
        content.add(pbar, BorderLayout.NORTH);
        setContent(content);
    }
    
    /**
     * @param percent
     * @see javax.swing.JProgressBar#setValue(int)
     */
    public void updateProgress(int percent) {
        // The value is still stored in the model while the bar is indeterminate.
        pbar.setValue(percent);
    }
}
