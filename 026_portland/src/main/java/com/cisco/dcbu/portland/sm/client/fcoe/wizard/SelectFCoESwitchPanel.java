package com.cisco.dcbu.portland.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Class to retrieve existing FCoE capable switch.
 * 
 */
public class SelectFCoESwitchPanel extends WizardPanel {

	/**
	 * Default Serial version UID
	 */
	private static final long serialVersionUID = -5299241929076771175L;
	/** The table model. */
	private KTableModel _tableModel = null;
	/** The fcoe switch table. */
	private KTable _fcoeSwitchTable = createFCoESwitchTable();
	/** The fcoe switches. */
	private Switch[] _fcoeSwitches;
	/** The Failed Switch Names */
	private StringBuilder _failedSwitches;

	/**
	 * Creates the FCoE capable SelectFCoESwitchPanel
	 * 
	 * @param fcoeSwitches
	 *            the FCoE capable switches
	 */
	public SelectFCoESwitchPanel(Switch[] fcoeSwitches, JWizard wizard) {
		super("1 of 3: Select FCoE Switch",
				"Select the FCoE Switch for which the Virtual FC Interfaces are to be created.",
				wizard, FCoEConfigurationWizard._ImageFcoe);
		// The table and its model are already built at this point, because the field initializer
		// that calls createFCoESwitchTable runs before this constructor body.
		JScrollPane scrollPane = new JScrollPane(_fcoeSwitchTable);
		add(scrollPane, BorderLayout.CENTER);
		_fcoeSwitches = fcoeSwitches;
	}

	/**
	 * Creates the fcoe switch table.
	 * 
	 * @return the kTable
	 */
	private KTable createFCoESwitchTable() {
		DefaultLogger._DefLogger
				.debug("SelectFCoESwitchPanel : Creating the FCoE Switch Table.");
		// This assignment happens during field initialization. It only sticks because the
		// `_tableModel = null` initializer is declared earlier and runs first.
		_tableModel = new KTableModel();
		// Add the FCoE Switch Table header information.
		String[] headers = {
				"Switch",
				"Total # of vfc Interfaces",
				"# of Unbound Interfaces"
						};
		_tableModel.setHeaders(headers);
		KTable table = FCoEConfigurationWizard.createNewTable(_tableModel);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return table;

	}

	/**
	 * Adds the the FCoE capable switches and available FCoE interfaces Table
	 * data.
	 * 
	 * @return boolean
	 */
	public boolean refresh() {

		DefaultLogger._DefLogger
				.debug("SelectFCoESwitchPanel : refresh() Getting the FCoE Switch table data.");
		// Rows are cleared on every refresh, so calling it again rebuilds the table instead of
		// appending duplicate rows.
		_tableModel.setData(new Array());

		// A null or empty switch list shows a dialog and returns false without starting the worker
		// thread.
		if (_fcoeSwitches == null || _fcoeSwitches.length <= 0) {
			JOptionPane.showMessageDialog(this,
					"No FCoE capable switch is available.");
			return false;
		}
		// The SNMP queries run on a new thread, so true means the load has started, not finished.
		getDataThread().start();
		return true;
	}

	/**
	 * Getting snmp data for FCoE Switch Table.
	 * 
	 * @return the data thread
	 */
	private Thread getDataThread() {
		Runnable runnable = new Runnable() {
			public void run() {
				setBusy(true);

				// Switches are queried in turn, and a failure on one does not stop the others.
				for (int i = 0; i < _fcoeSwitches.length; i++) {

					SnmpPeer peer = _fcoeSwitches[i].getSnmpPeer();

					try {
						getVfcInterfacesData(peer, _fcoeSwitches[i]);

					} catch (Exception e) {
						// The warning is logged only when SNMP tracing is on, but the switch name
						// is still collected for the dialog.
						if (SnmpSession.isTrace()) // verbose
							DefaultLogger._DefLogger.warn(
									"Failed to retrieve vfc data for : "
											+ _fcoeSwitches[i].getName(), e);
						if (_failedSwitches == null)
							_failedSwitches = new StringBuilder();

						_failedSwitches.append("\t"
								+ _fcoeSwitches[i].getName() + "\n");
					}
				}
				
				// One dialog lists every failed switch, one tab-indented name per line. Busy stays
				// set until it is dismissed.
				if (_failedSwitches != null && _failedSwitches.length()>0) {
					String errMsg = "Failed to retrieve Virtual FC Interface data \n for the following switches : \n";
					JOptionPane.showMessageDialog(SelectFCoESwitchPanel.this,
							errMsg + _failedSwitches.toString());
				}

				setBusy(false);
			}
		};
		return new Thread(runnable);

	}

	/**
	 * Getting vfc Interface data.
	 * 
	 * @param peer
	 *            the peer
	 * @param fcoeSwitch
	 *            the fcoe switch
	 * @throws SnmpException
	 *             the snmp exception
	 */
	private void getVfcInterfacesData(SnmpPeer peer, Switch fcoeSwitch)
			throws SnmpException {

		DefaultLogger._DefLogger
				.debug("SelectFCoESwitchPanel : getVfcInterfacesData() Getting the vFC data for FCoE Switch table.");

		// Get the virtual interface data of the switch.
		VSifObj lVSifObj = VSifObj.get(peer, fcoeSwitch,
				new byte[] { 6, 4 });
		TreeSet<Integer> vfcIdsSet = lVSifObj.getVFCIdsSet();
		TreeMap<Integer, IntArray> ethPortIfIndexToVSifIfIndicesMap = lVSifObj
				.getEthPortIfIndexToVSifIfIndicesMap();

		// For example, 5 vfc ids and 3 keys in the Ethernet-port map give 5 - 3 = 2 unbound
		// interfaces.
		int totalvfcInterfaces = vfcIdsSet.size();
		int totalUnboundInterfaces = totalvfcInterfaces
				- ethPortIfIndexToVSifIfIndicesMap.size();

		// Column 0 holds a SwitchObject so that doNext can cast it back to the Switch.
		final Object[] row = new Object[] {
										new SwitchObject(fcoeSwitch),
										Integer.toString(totalvfcInterfaces),
										Integer.toString(totalUnboundInterfaces),
										null };
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_tableModel.getData()
						.addElement(row);
				// The table is notified after each switch, so rows appear as each switch answers.
				_tableModel.fireTableDataChanged();
			}
		});
	}

	/**
	 * Do next.
	 */
	// Update the Wizard Model - SELECTED_FCOE_SWITCH.
	@Override
	public void doNext() {
		int selectedRow = _fcoeSwitchTable.getSelectedRow();

		if (selectedRow < 0) {
			Util.errorMessage(getWizard(), "Please select a switch.");
			return;
		}

		Switch selectedSwitch = ((SwitchObject) _tableModel
				.getValueAt(selectedRow, 0)).getSwitch();

		Switch selValue = (Switch) getModelValue("SELECTED_FCOE_SWITCH");
		// The model is updated, and later panels invalidated, only when the selection differs.
		// Choosing the same switch again keeps their data.
		if (selValue == null || !selValue.equals(selectedSwitch)) {
			setModelValue("SELECTED_FCOE_SWITCH",
					selectedSwitch);
			// A different switch was selected: invalidate the current and
			// following panels, then mark this panel valid again.
			setDataValidForAllPanels(false);

			setDataValid(true);
		}
		super.doNext();
	}
	
	/**
	 * Sets the data-valid flag of the current and all following wizard
	 * panels.
	 * 
	 * @param flag
	 *            the flag
	 */

	private void setDataValidForAllPanels(boolean flag) {
		// The loop starts at the current card, so this panel is invalidated too. It stops at the
		// first index where get returns null.
		int panelIndex = getWizard().getCurrentCardIndex();
		WizardPanel pnl = null;
		do {
			pnl = getWizard().get(panelIndex);
			if (null != pnl) {
				pnl.setDataValid(flag);
			}
			panelIndex++;
		} while (pnl != null);
	}

	// Wraps a switch so that the table shows and sorts it by its name.

	/**
	 * The Class SwitchObject.
	 */
	class SwitchObject implements Comparable {

		/** The switch obj. */
		Switch switchObj;

		SwitchObject(Switch selectedSwitch) {
			switchObj = selectedSwitch;
		}

		public Switch getSwitch() {
			return switchObj;
		}

		/**
		 * Orders by name with case-sensitive String.compareTo. A non-SwitchObject argument throws
		 * ClassCastException.
		 */
		public int compareTo(Object o) {
			return switchObj.getName().compareTo(((SwitchObject) o).getSwitch().getName());
		}

		@Override
		public String toString() {
			return switchObj.getName();
		}
	}
}
