/*
 * Wizard step where the user picks NPV devices from the controller's NPV-capable switches. refresh
 * loads the chooser table. doNext requires at least one selection and saves the selected switches,
 * plus those needing NPV enabled, to the controller. Before any switch is to be enabled it asks
 * for confirmation, since the dialog warns that enabling reboots the switch. Select All and Clear
 * All buttons drive the model through actionPerformed.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTable;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class NpvDeviceSelectionStep extends WizardPanel implements ActionListener {
	
	public final static String StepTitle = "Select NPV Devices";
	public final static String StepDesp = "Select one or more NPV devices or NPV capable switches.\n\n" +
			"Note: UCS switches currently block SNMP write-access and as such are excluded.";
	/**
	 * HTML note rendered in red bold below the table.
	 */
	public final static String bootNote = 
			"<html><font color=ff0000><b>Note: Please ensure boot variables are set before enabling NPV feature and that there are no port-channels configured.</b></font></html>";

	private JPanel mp;
	private SwitchChooserTableModel npvTm;
	private SwitchChooserTable npvTable;

	public NpvDeviceSelectionStep() {
		super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON);
		initialize();
		
	}

	public SwitchChooserTable getNPVTable() {
	    return npvTable;
	}
	
	public SwitchChooserTableModel getNPVTableModel() {
	    return npvTm;
	}
	
	/**
	 * Replacing the model also rebinds the table, so refresh, doNext and the buttons then work on
	 * the new model.
	 */
	public void setNPVTm(SwitchChooserTableModel npvTm) {
		this.npvTm = npvTm;
		npvTable.setModel(npvTm);
	}
	
	public boolean refresh() {
		// update ui model
		getNPVTableModel().updateSwitchList(((NpvSetupWizard)getWizard()).getController().getNpvCapableSwList());
		return super.refresh();
	}

	public String getTitle() {
		return StepTitle;
	}

	public void doNext() {
		
		List<Switch> npvSelectSwList = this.getNPVTableModel().getSelectedSwitches();
		if ( npvSelectSwList.size() > 0 ) {
			((NpvSetupWizard)getWizard()).getController().setNpvSelectedSwList(npvSelectSwList);
			List<Switch> npvToEnableSwList = this.getNPVTableModel().getSwitchesToEnableFeature();
			((NpvSetupWizard)getWizard()).getController().setNpvEnablingSwList(npvToEnableSwList);
			
			// The warning appears only when some selected switch still needs NPV enabled;
			// otherwise the step advances directly.
			if ( npvToEnableSwList.size() > 0 ) {
				// display switch addresses and warning message here
				StringBuffer sb = new StringBuffer();
				sb.append("The following switch(es) are going to be configured as NPV devices:\n");
				int cnt = 0;
				for (Switch sw : npvToEnableSwList) {
					// A newline goes before the 5th, 10th and later addresses. cnt values 0 to 3
					// fill the first line with four addresses, and each later line holds five.
					if ( cnt%5 == 4 ) {
						sb.append("\n");
					}
					sb.append(sw.getIpAddress());
					sb.append(",");
					cnt++;
				}
				// Drops the trailing comma after the last address; the list is non-empty here, so
				// there is always one to remove.
				sb.deleteCharAt(sb.length()-1);
				sb.append("\n\n");
				sb.append("Enabling NPV on the switch will cause the switch to reboot. \n");
				sb.append("Please verify that the switch boot variables are set before continuing.\n");
				
				int option = JOptionPane.showConfirmDialog(npvTable, sb.toString(), "Warning",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
				// OK returns the same value as YES_OPTION, so only OK continues; Cancel or closing
				// the dialog stays on this step.
				if ( option != JOptionPane.YES_OPTION ) {
					// Declining re-enables navigation so the user can change the selection.
					getWizard().getNavigator().getNextBtn().setEnabled(true);
					getWizard().getNavigator().getBackBtn().setEnabled(true);
					return;
				}
			}
		} else {
			
			getWizard().getNavigator().getNextBtn().setEnabled(true);
			getWizard().getNavigator().getBackBtn().setEnabled(true);
			Util.errorMessage(getWizard(), new Exception("There are no NPV devices selected."));
			return;
		}
	
		setDataValid(false);
		super.doNext();
	}

	private void initialize() {

		// build UI
		mp = new JPanel(new BorderLayout());
		mp.setBorder(DialogUtil._Margin);

		npvTm = new SwitchChooserTableModel(new ArrayList(),
				new String[] {"Select", 
				"NPV Device", "IP Address", "NPV State"}) {
			// The NPV State check uses isNpvEnabled instead of a feature flag.
			public boolean isFeatureEnabled(Switch sw) {
				return sw.isNpvEnabled();
			}
			
		};
		
		npvTm.setEditable(new boolean[] {true, false, false, false, false});
		npvTable = new SwitchChooserTable(npvTm){
		};
		npvTable.setColumnWidth(new int[] {6, 25, 15, 6});

		// The boot-variable note sits below the table, with a small top gap.
		JLabel noteLabel = new JLabel(bootNote, JLabel.LEFT);
		noteLabel.setBorder(new EmptyBorder(5, 1, 1, 1));

		JScrollPane sc = new JScrollPane(npvTable);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton selectAllBtn = new JButton("Select All");
		selectAllBtn.addActionListener(this);
		selectAllBtn.setActionCommand("A");
		buttonPanel.add(selectAllBtn);
		
		JButton clearAllBtn = new JButton("Clear All");
		clearAllBtn.addActionListener(this);
		clearAllBtn.setActionCommand("C");
		buttonPanel.add(clearAllBtn);
		
		mp.add(buttonPanel, BorderLayout.NORTH);
		mp.add(sc, BorderLayout.CENTER);
		mp.add(noteLabel, BorderLayout.SOUTH);

		this.add(mp, BorderLayout.CENTER);

	}
	
	  /**
	   * Buttons are told apart by the first character of their action command, 'A' or 'C', and any
	   * other command is ignored. Each case skips a null model.
	   */
	  public void actionPerformed(ActionEvent e) {
	    AbstractButton button = (AbstractButton) e.getSource();
	    switch (button.getActionCommand().charAt(0)) {
	    case 'A': // select all
	      if (npvTm != null) {
	        npvTm.selectAllSwitches();
	      }
	      break;
	    case 'C': // clear all
	      if (npvTm != null) {
	    	  npvTm.clearSwitchSelection();
	      }
	      break;
	    }
	  }
	
}
