/*
 * A wizard step that lists switches in a single-selection table and, on Next, prepares the chosen
 * switch for the following steps. refresh marks the step valid only when the table model holds
 * rows. doNext builds a command object for the selected switch and enables FCoE on it when its row
 * says FCoE is off. It then stores the command object under "fcoeCmdObj" and the switch under
 * "SELECTED_FCOE_SWITCH" in the wizard's shared model. When the chosen switch differs from the one
 * stored before, every later panel is marked invalid so it is rebuilt.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.sm.client.fcoe.model.FCoESwitchTableModel;
import com.cisco.dcbu.sm.client.fcoe.view.FCoESwitchTable;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SelectFCoESwitchPanel extends WizardPanel {
	private static final long serialVersionUID = -5299241929076771175L;
	private FCoESwitchTableModel _tableModel = null;
	private FCoESwitchTable _fcoeSwitchTable;
	private Switch _fcoeSwitches[];

	private static String _panelName = new String("Step 2 of 4: Select FCoE Switch");

	private static String _panelDesc = new String(
		"Select the FCoE switch for which the virtual FC interfaces are to be created. \n \n" + "Note: "
				+ "UCS switches currently block SNMP write-access and as such are excluded.");

	public SelectFCoESwitchPanel(JWizard wizard) {
		super(_panelName, _panelDesc, wizard, FCoEConfigurationWizard._ImageFcoe);
		this.add(this.createTablePanel(_fcoeSwitches), BorderLayout.CENTER);
	}

	/**
	 * Single selection means a selection can only hold zero or one row, so the exactly-one check
	 * in doNext fails only when nothing is selected.
	 */
	protected JScrollPane createTablePanel(Switch[] fcoeSwitches) {
		this._fcoeSwitchTable = this.createFCoESwitchTable();
		this._fcoeSwitchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return new JScrollPane(this._fcoeSwitchTable);
	}

	/**
	 * Creates a fresh model and keeps it in _tableModel, which refresh, getTableModel and doNext
	 * all read; call this before any of them.
	 */
	protected FCoESwitchTable createFCoESwitchTable() {
		if (DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("SelectFCoESwitchPanel : createFCoESwitchTable(), Creating the FCoE Switch Table.");
		}
		this._tableModel = new FCoESwitchTableModel();
		return new FCoESwitchTable(this._tableModel, false);
	}

	public FCoESwitchTableModel getTableModel() {
		return this._tableModel;
	}

	@Override
	public boolean refresh() {
		if (DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("SelectFCoESwitchPanel : refresh(), Getting the FCoE Switch table data.");
		}
		// An empty data list makes the panel invalid; one or more rows make it valid.
		this.setDataValid((!this._tableModel.getData().isEmpty()));
		return this.isDataValid();
	}

	@Override
	public void doNext() {
		try {
			this.setBusy(true);
			int rows[] = this._fcoeSwitchTable.getSelectedRows();
			// Null or no selection shows an error and returns; the finally block still clears the
			// busy state.
			if (rows == null || rows.length != 1) {
				Util.errorMessage(this.getWizard(), "Please select one switch.");
				return;
			}
			SwitchObject selectedSwitchObj = this._tableModel.getSwitchAtRow(rows[0]);
			Switch selectedSwitch = (Switch) selectedSwitchObj.getSwitch();
			// The command object is built before FCoE is enabled, so the failure path below must
			// disconnect it, since it never reaches the model.
			FCoEConfigCommandsIf fcoeCmd = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
				BrowserFrame.getInstance(), selectedSwitch.getPeer(), selectedSwitch);

			if (!this._tableModel.isFCoEEnabledOnRow(rows[0])) {
				try {
					FCoEConfigurationHelper.enableFCoE(selectedSwitch, selectedSwitch.getPeer());
				} catch (Exception ex) {
					fcoeCmd.disconnect();
					Util.errorMessage(this.getWizard(), "Failed to enable FCoE feature on " + selectedSwitch.getSysName()
							+ ". Reason : " + ex.getMessage());
					return;
				}
			}

			// Any command object from an earlier pass through this step is disconnected before
			// being replaced, so the model holds only the current one.
			FCoEConfigCommandsIf fcoeCmdObj = (FCoEConfigCommandsIf) this.getModelValue("fcoeCmdObj");
			if (fcoeCmdObj != null) {
				fcoeCmdObj.disconnect();
			}
			this.setModelValue("fcoeCmdObj", fcoeCmd);
			Switch selValue = (Switch) this.getModelValue("SELECTED_FCOE_SWITCH");
			// Only a changed selection invalidates the panels from the current one onward and then
			// marks this one valid again; picking the same switch again keeps the later steps'
			// state.
			if (selValue == null || !selValue.equals(selectedSwitch)) {
				this.setModelValue("SELECTED_FCOE_SWITCH", selectedSwitch);
				this.setDataValidForAllPanels(false);
				this.setDataValid(true);
			}
			super.doNext();
		} catch (Exception ex) {
			Util.errorMessage(this.getWizard(), ex);
			return;
		} finally {
			this.setBusy(false);
		}
	}

	// Marks this panel and every panel after it with the given validity.
	protected void setDataValidForAllPanels(boolean flag) {
		// The loop starts at the current card and stops at the first index where get returns null.
		// For example, with current index 1 and panels 0 to 3, panels 1, 2 and 3 are set and
		// get(4) ends the loop.
		int panelIndex = this.getWizard().getCurrentCardIndex();
		WizardPanel pnl = null;
		do {
			pnl = this.getWizard().get(panelIndex);
			if (null != pnl) {
				pnl.setDataValid(flag);
			}
			panelIndex = panelIndex + 1;
		} while (pnl != null);
	}

}
