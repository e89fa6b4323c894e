/*
 * Wizard step where the user picks NPIV core switches for the NPV devices chosen earlier. refresh
 * asks the controller for NPIV-capable switches based on the selected NPV devices, loads them into
 * the chooser table and lets the controller preselect cores. doNext stores the chosen switches,
 * and those whose NPIV feature must be enabled, back in the controller.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTable;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTableModel;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class NpvCoreSwitchSelectionStep extends WizardPanel {
	public final static Logger _Logger = Logger.getLogger(NpvCoreSwitchSelectionStep.class);
	public final static String StepTitle = "Select NPIV Core Switches";
	public final static String StepDesp = "Select one or more NPIV core or NPIV capable switches.  NPIV capable switches can be configured as " 
		+ "NPIV cores. \n"
		+ "Switches detected as connected to selected NPV devices are automatically selected.";
	
	private JPanel mp;
	private SwitchChooserTableModel npivTm;
	private SwitchChooserTable npivTable;
	
    public NpvCoreSwitchSelectionStep() {
        super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON);
        initialize();
		
    }

    public SwitchChooserTable getNPIVTable() {
        return npivTable;
    }
    
    
    public SwitchChooserTableModel getNpivTableModel() {
    	return npivTm;
    }
    
	public boolean refresh() {
		try {
			((NpvSetupWizard)getWizard()).updateStepTitle(false);
			NpvSetupWizardController controller = ((NpvSetupWizard)getWizard()).getController();
			// update ui model on DEVICE LIST changes 
			List<Switch> npivSwList = controller.updateNpivCapableSwList( controller.getNpvSelecteSwList() );
			
			// The list must be loaded before preSelectNpvCores below, which marks selections on
			// this same model.
			getNpivTableModel().updateSwitchList(npivSwList);
		
			// update ui model on SELECTION changes
			controller.preSelectNpvCores( getNpivTableModel() );
			
			return super.refresh();
		} catch (Exception e) {
			// Failures are logged and shown as a wrapped error, and false reports the refresh as
			// failed.
			_Logger.warn("Got exeptions from step of NpvCoreSwitchSelection");
			Util.errorMessage(getWizard(), new Exception("Cannot display NPIV core switch selection step.", e));
			return false;
		}
	}
	
	public String getTitle() {
		return StepTitle;
	}

	
	public void doNext() {
		List<Switch> npivSelectSwList = this.getNpivTableModel().getSelectedSwitches();
		// At least one core must be selected to advance.
		if ( npivSelectSwList.size() > 0 ) {
			((NpvSetupWizard)getWizard()).getController().setNpivSelectedSwList(npivSelectSwList);
			List<Switch> npivToEnableSwList = this.getNpivTableModel().getSwitchesToEnableFeature();
			((NpvSetupWizard)getWizard()).getController().setNpivEnablingSwList(npivToEnableSwList);

		} else {
			// On an empty selection, Next and Back are re-enabled, an error is shown and the step
			// stays where it is.
			getWizard().getNavigator().getNextBtn().setEnabled(true);
			getWizard().getNavigator().getBackBtn().setEnabled(true);
			Util.errorMessage(getWizard(), new Exception("There are no NPIV core switches selected."));
			return;
		}
		
		setDataValid(false);
		super.doNext();
	}
	
    private void initialize() {

        // build UI
		mp = new JPanel(new BorderLayout());
		mp.setBorder(DialogUtil._Margin);
		
		npivTm = new SwitchChooserTableModel(new ArrayList(),
				new String[] {"Select", "NPIV Core Switch", "IP Address", "NPIV State"}) {

			// Overridden so the model tests each switch's NPIV feature flag.
			public boolean isFeatureEnabled(Switch sw) {
				return sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPIV.flag());
			}
		};
			
		// Only the Select column can be edited.
		npivTm.setEditable(new boolean[] {true, false, false, false});
		npivTable = new SwitchChooserTable(npivTm);
		npivTable.setColumnWidth(new int[] {6, 25, 15, 6});
		
		JScrollPane sc = new JScrollPane(npivTable);
		
		mp.add(sc, BorderLayout.CENTER);
		
		this.add(mp, BorderLayout.CENTER);

    }
    

    
}
