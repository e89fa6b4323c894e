/*
 * First wizard step: shows the controller's TE-capable switches in a selectable table and passes
 * the chosen ones on. refresh reloads the list from the controller each time the step is shown.
 * doNext copies the selection back to the controller before moving on and refuses to advance when
 * nothing is selected.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTable;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TEDeviceSelectionStep extends WizardPanel {
	public static final String StepTitle = "Select NPV Devices";
	public static final String StepDesp = "Select one or more NPV devices.  NPV devices are switches that have NPV mode enabled.  \n"
		+"Note: Switches that aren't manageable/reachable will not be present in this list.";
	
	private JPanel mp;
	private SwitchChooserTableModel npvTm;
	private SwitchChooserTable npvTable;

	public TEDeviceSelectionStep() {
		super(StepTitle, StepDesp, TESetupWizard.TE_ICON);
		initialize();
	}
	
	public SwitchChooserTable getNPVTable() {
		return npvTable;
	}
	
	public SwitchChooserTableModel getNPVTableModel() {
		return npvTm;
	}
	
	/**
	 * Replaces both the stored model and the table's model, so refresh and doNext, which read
	 * through getNPVTableModel, stay in step with what the table shows.
	 */
	public void setNPVTm(SwitchChooserTableModel npvTm) {
		this.npvTm = npvTm;
		npvTable.setModel(npvTm);
	}
	
	public boolean refresh() {
		getNPVTableModel().updateSwitchList(((TESetupWizard)getWizard()).getController().getTECapableSwList());
		return super.refresh();
	}
	
	public String getTitle() {
		return StepTitle;
	}
	
	public void doNext() {	
		List<Switch> npvSelectSwList = getNPVTableModel().getSelectedSwitches();
		// At least one switch is required. Otherwise Next and Back are enabled again so the user
		// can change the selection, and an error is shown.
		if (npvSelectSwList.size() > 0) { 
			// update controller with selected Switch
			((TESetupWizard)getWizard()).getController().setTESelectedSwList(npvSelectSwList);
			setDataValid(false);
			super.doNext();
		} else {
			getWizard().getNavigator().getNextBtn().setEnabled(true);
			getWizard().getNavigator().getBackBtn().setEnabled(true);
			Util.errorMessage(getWizard(), new Exception("There are no NPV devices selected."));
		}
	}
	
	private void initialize() {
		mp = new JPanel(new BorderLayout());
		mp.setBorder(DialogUtil._Margin);

        String[] columnNames = new String[] {"Select", "NPV Device", "IP Address", "NPV State"};
		// The model judges the feature on each switch by whether NPV mode is enabled.
		npvTm = new SwitchChooserTableModel(new ArrayList<Switch>(), columnNames) {
			public boolean isFeatureEnabled(Switch sw) {
	        	return sw.isNpvEnabled();
	        }
		};
		// Only the first column, the selection column, is editable.
		npvTm.setEditable(new boolean[] {true, false, false, false, false});
		npvTable = new SwitchChooserTable(npvTm) {};
		npvTable.setColumnWidth(new int[] {6, 25, 15, 6});
		JScrollPane sc = new JScrollPane(npvTable);
		
		mp.add(sc, BorderLayout.CENTER);

		add(mp, BorderLayout.CENTER);
	}
}
