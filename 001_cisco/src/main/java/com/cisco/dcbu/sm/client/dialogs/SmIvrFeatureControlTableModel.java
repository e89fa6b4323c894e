package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 *  Table model for IVR Feature Control Table
 */
public class SmIvrFeatureControlTableModel extends SmFeatureControlTableModel
{	
	/**
	 * Icon path, label and action command for the toolbar button.
	 */
	public static final String[] Wizard_BUTTON = {"icons/zone_wizard.gif", "IVR Zone Wizard...", "wizardZonesOnContext"};
	
	/**
	 * Constructor
	 * @param ownerIndcies
	 */
	public SmIvrFeatureControlTableModel(
			int[][] ownerIndcies)
	{
		super(ownerIndcies);
		
		// add the IVR Zone Wizard button to the DataView
		DataView dataView = BrowserFrame.getDataView();
		// Each construction inserts another button at position 3, with this model as its listener.
		dataView.insertButton(3, new String[][] {Wizard_BUTTON}, new ActionListener[] {this});
	}

	/** 
	 *  Toolbar buttons and menu items are handled by UIControls
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Button and menu events go to UIControls. Every other source keeps the feature-control
		// handling.
		if (e.getSource() instanceof JButton || e.getSource() instanceof JMenuItem)
			UIControls.getInstance().actionPerformed(e);
		else
			super.actionPerformed(e);
	}
}
