/*
 * The last step of a two-switch configuration, rebuilt each time it is refreshed. refresh reads
 * the selected switches, the chosen interfaces, the vFC admin modes and the VLAN-VSAN mappings
 * from the wizard model. It replaces the centre panel with a summary of both switch names above a
 * VEFCoEConfigurationPanel, and listens to that panel's table model. Finish delegates to the table
 * panel's startConfiguration and completes only when the user confirms. When that happens, the
 * Cancel button is relabelled Close.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;

public class VEConfigureEthernetInterfacesPanel extends ConfigureEthernetInterfacesPanel {

	private static final long serialVersionUID = 1L;
	protected static String _panelName = new String("Step 4 of 4: Configure Ethernet Interfaces");

	protected static String _panelDesc = new String(
		"Create and bind virtual FC interfaces to the ethernet interfaces/channels. Configure the appropriate virtual FC interfaces"
				+ " and ethernet interfaces/channels. Apply FCoE changes to the switches.");

	private JLabel _selSwitch1Lbl;
	private JLabel _selSwitch2Lbl;
	protected VEFCoEConfigurationPanel tablePanel;

	public VEConfigureEthernetInterfacesPanel(JWizard wizard) {
		super(wizard, _panelName, _panelDesc);

	}

	/**
	 * Each call creates a new table panel and replaces tablePanel, so doFinish always acts on the
	 * panel most recently built. This panel registers as a listener on the new table's model.
	 */
	public JPanel createVEFCoEConfigurationPanel(TreeMap<Integer, Integer> activeVlanVsans,
			TreeMap<Integer, Integer> selectedVlanVsan, LinkedHashMap<AbstractSwitch, ArrayList<String>> interfacesList,
			HashMap<PKIf, Integer> switchVFCAdminMode) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(this.createSummaryPanel(), BorderLayout.NORTH);
		tablePanel = new VEFCoEConfigurationPanel(activeVlanVsans, selectedVlanVsan, interfacesList, switchVFCAdminMode);
		panel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.getTableModel().addTableModelListener(this);
		return panel;
	}

	/**
	 * Lays out one row of four cells: a label and a bold name for switch 1, then a label and a
	 * bold name for switch 2. The name labels stay empty until updateSummaryInfo fills them. The
	 * same constraints object is reused, so each anchor setting carries into the next cell unless
	 * it is reset.
	 */
	protected JPanel createSummaryPanel() {
		JPanel sumaryPanel = new JPanel(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridy = 0;
		gbc.gridx = 0;
		JLabel lbl = new JLabel("Selected Switch 1: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		sumaryPanel.add(lbl, gbc);
		_selSwitch1Lbl = new JLabel();
		_selSwitch1Lbl.setHorizontalAlignment(SwingConstants.LEFT);
		Font lblFont = _selSwitch1Lbl.getFont().deriveFont(Font.BOLD);
		_selSwitch1Lbl.setFont(lblFont);
		gbc.gridx++;
		gbc.anchor = GridBagConstraints.LINE_START;
		sumaryPanel.add(_selSwitch1Lbl, gbc);

		lbl = new JLabel("Selected Switch 2: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		gbc.gridx++;
		gbc.anchor = GridBagConstraints.EAST;
		sumaryPanel.add(lbl, gbc);
		_selSwitch2Lbl = new JLabel();
		_selSwitch2Lbl.setHorizontalAlignment(SwingConstants.LEFT);
		// The second name takes its bold font from the first label, so both names look the same.
		lblFont = _selSwitch1Lbl.getFont().deriveFont(Font.BOLD);
		_selSwitch2Lbl.setFont(lblFont);
		gbc.gridx++;
		gbc.anchor = GridBagConstraints.WEST;
		sumaryPanel.add(_selSwitch2Lbl, gbc);
		return sumaryPanel;
	}

	@Override
	public boolean refresh() {
		this.updateStep();
		AbstractSwitch selectedSwitches[] = (AbstractSwitch[]) this.getModelValue("SELECTED_VE_FCOE_SWITCHES");
		LinkedHashMap<AbstractSwitch, ArrayList<String>> interfacesList = (LinkedHashMap<AbstractSwitch, ArrayList<String>>) this
			.getModelValue("SELECTED_INTERFACES");
		HashMap<PKIf, Integer> switchVFCAdminMode = (HashMap<PKIf, Integer>) this
			.getModelValue("SWITCH_VFC_ADMIN_MODE");
		TreeMap<Integer, Integer> activeVlanVsans = (TreeMap<Integer, Integer>) this
			.getModelValue("Active VLAN VSAN Mappings");
		TreeMap<Integer, Integer> selectedVlanVsans = (TreeMap<Integer, Integer>) this
			.getModelValue("Selected VLAN VSAN Mapping");
		// If no switch array is stored, nothing is rebuilt and the step still reports valid.
		// Otherwise the array must hold at least two entries, because indexes 0 and 1 are read.
		if (selectedSwitches != null) {
			this.remove(mainPanel);
			this.setBusy(true);
			mainPanel = this.createVEFCoEConfigurationPanel(activeVlanVsans, selectedVlanVsans, interfacesList,
				switchVFCAdminMode);
			// This must follow createVEFCoEConfigurationPanel, which creates the name labels
			// through createSummaryPanel; the null checks in updateSummaryInfo cover the case
			// where they do not exist yet.
			this.updateSummaryInfo(selectedSwitches[0], selectedSwitches[1]);
			this.add(mainPanel, BorderLayout.CENTER);
			this.setBusy(false);
			this.repaint();
		}
		return true;
	}

	private void updateSummaryInfo(AbstractSwitch sw1, AbstractSwitch sw2) {
		if (_selSwitch1Lbl != null) {
			_selSwitch1Lbl.setText(sw1.getName());
		}
		if (_selSwitch2Lbl != null) {
			_selSwitch2Lbl.setText(sw2.getName());
		}
	}

	@Override
	public void doFinish() {
		// A declined confirmation returns false and leaves the wizard on this step. On true, the
		// configuration runs on its own thread, so the wizard finishes before the results arrive.
		if (tablePanel.startConfiguration()) {
			super.doFinish();
			getWizard().getNavigator().setCancelButton("Close");
		}
	}

	public void updateStep() {
		// When the wizard was launched in ISL mode, this step is renamed as the second of two
		// steps.
		if (FCoEConfigurationWizard.isISLLaunch)
			this.setTitle("Step 2 of 2: Configure Ethernet Interfaces");
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// Column -1 is TableModelEvent.ALL_COLUMNS. Whole-row or whole-table changes, such as the
		// fireTableChanged calls made after a configuration error, re-enable a disabled Next
		// button.
		if (!getWizard().getNavigator().getNextBtn().isEnabled() && e != null && e.getColumn() == -1)
			getWizard().getNavigator().getNextBtn().setEnabled(true);
	}

}
