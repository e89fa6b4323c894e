package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortsAddRemoveTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * This wizard panel displays the list of Storage Ports to associate with the given Host Initiator.
 * <P>
 * 
 */
@SuppressWarnings("serial")
class PortsPanel extends WizardPanel implements ActionListener {
	/***************************************************************************************************
	 * Data
	 **************************************************************************************************/
	private EndPortsAddRemoveTable _pnl;
	private MultiRowTable _portsTable;
	private MultiRowTable _selPortsTable;
	private JComboBox _vsanCb;

	/***************************************************************************************************
	 * Constructor
	 **************************************************************************************************/
	/**
	 * Construct a ports table panel, where the vsan selected can be changed.
	 * 
	 * @param wiz reference to the wizard panel that manages the behavior of this wizard panel
	 */
	public PortsPanel(JWizard wiz) {
		// Registers this panel under IscsiController.ISCSI_STORAGE as the second of three wizard
		// steps.
		super("2 of 3: Select Targets", "Select targets to be associated with iSCSI initiator", wiz, IscsiController.ISCSI_STORAGE);

		/**
		 * Setup VSAN Panel
		 */
		// Get the list of VSANs
		Vsan[] vsans = ClientController.getInstance().getFabric().getVsans();
		// At least one VSAN is needed, because vsans[0] seeds the port table below. After sorting,
		// it is the first VSAN in sort order.
		Arrays.sort(vsans);

		// The listener is added right after construction, so building the combo fires no event.
		// Later selection changes repopulate the port table.
		_vsanCb = new JComboBox(vsans);
		_vsanCb.addActionListener(this);

		JPanel pnl1 = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] { "VSAN:" }), new JComponent[] { _vsanCb });

		/**
		 * Add/Remove Pair Table
		 */
		_portsTable = new MultiRowTable(new StoragePortsTableModel(vsans[0],null));
		((StoragePortsTableModel) _portsTable.getModel()).updateData();
		_portsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_selPortsTable = new MultiRowTable(new StoragePortsTableModel(null,null));
		_selPortsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_pnl = new EndPortsAddRemoveTable(_portsTable, _selPortsTable);
		JPanel mainPnl = new JPanel(new BorderLayout());
		mainPnl.add(pnl1, BorderLayout.NORTH);
		mainPnl.add(_pnl, BorderLayout.CENTER);
		add(mainPnl, BorderLayout.CENTER);
	}

	/**
	 * Construct a ports table panel, where the vsan selected can be changed and a default list of
	 * storage ports.
	 * 
	 * @param wiz reference to the wizard panel that manages the behavior of this wizard panel
	 * @param selectedPorts default list of storages to select
	 */
	public PortsPanel(JWizard wiz, ArrayList selectedPorts) {
		this(wiz);
		// Must run before the ports are moved. Its setSelectedItem fires actionPerformed, which
		// clears the selected table and reloads the ports table.
		refresh();
		setDataValid(true);
		// A null or empty list leaves every port unselected.
		if (selectedPorts != null && selectedPorts.size() > 0) {
			for (int i = 0; i < selectedPorts.size(); i++) {
				Object rowObject = ((StoragePortsTableModel) _portsTable.getModel())
						.getRowObjectForEndPort((EndPort) selectedPorts.get(i));
				// A port missing from the current VSAN's table is skipped without notice.
				if (rowObject != null) {
					((StoragePortsTableModel) _portsTable.getModel()).getData().removeElement(rowObject);
					((StoragePortsTableModel) _selPortsTable.getModel()).getData().addElement(rowObject);
				}
			}
			((StoragePortsTableModel) _portsTable.getModel()).fireTableDataChanged();
			((StoragePortsTableModel) _selPortsTable.getModel()).fireTableDataChanged();
		}
	}

	/***************************************************************************************************
	 * WizardPanel Overrides
	 **************************************************************************************************/
	/**
	 * Method to refresh panel.
	 */
	public boolean refresh() {
		// Any SnmpException thrown in this block sends the wizard back one step.
		try {
			// VSAN
			setModelValue("VSAN", null);

			// Selected Ports
			Object iscsiDev = getModelValue("INITIATOR");
			((StoragePortsTableModel) _selPortsTable.getModel()).setData(new Array());

			// Retrieve target port list
			IscsiController iscsiCntrl = (IscsiController) getModelValue("ISCSI_CONTROLLER");
			// The target list supplies the iSCSI Name column for each port row.
			ArrayList targets = iscsiCntrl.getTargets(ClientController.getInstance().getFabric().getSnmpPeers());
			((StoragePortsTableModel) _portsTable.getModel()).setTargetPorts(targets);

			((StoragePortsTableModel) _selPortsTable.getModel()).fireTableDataChanged();

			// Retrieve VSANS
			SnmpPeer peer = (SnmpPeer) getModelValue("INITIATOR_SWITCH");
			
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			// If the initiator switch is not in the fabric, the VSAN combo keeps its previous
			// model.
			if (sw != null) {
				Vsan[] vsans = sw.getVsans();
				if (vsans != null && vsans.length > 0) {
					// This is -1 when the device has no VSAN bit set, so no VSAN matches.
					int selVsanId = getFirstVsanId(iscsiDev);
					Vsan selVsan = null;
					// If more than one VSAN matches, the last one wins.
					for (int k = 0; k < vsans.length; k++) if (vsans[k].getId() == selVsanId) selVsan = vsans[k];
					

					Arrays.sort(vsans);
					_vsanCb.setModel(new DefaultComboBoxModel(vsans));
					// The search above runs before the sort, so the sort order does not affect
					// which VSAN is found. This call fires actionPerformed, which discards any
					// earlier target selection.
					_vsanCb.setSelectedItem(selVsan == null ? vsans[0] : selVsan);
				}
			}
			return true;
		} catch (SnmpException ex) {
			// Reports the error, returns to the previous panel, and returns false.
			Util.errorMessage(getWizard(), ex);
			doPrevious();
			return false;
		}
	}

	/**
	 * Return the first VSAN Id of the specified iSCSI Device
	 * 
	 * @param iscsiDev
	 * @return first vsan id
	 */
	private int getFirstVsanId(Object iscsiDev) {
		// _vsanList is a bitmap where a set bit v means VSAN id v. For example, two bytes cover
		// ids 0 to 15.
		if (iscsiDev != null && (iscsiDev instanceof IscsiDevice) && ((IscsiDevice) iscsiDev)._vsanList != null
				&& ((IscsiDevice) iscsiDev)._vsanList.length > 0) {
			for (int v = 0; v < ((IscsiDevice) iscsiDev)._vsanList.length * 8; v++) {
				if (SnmpString.getBitBase0(((IscsiDevice) iscsiDev)._vsanList, v)) return v;
			}
		}
		// Returned when there is no IscsiDevice, the list is empty, or no bit is set.
		return -1;
	}

	public void doNext() {
		Array selMem = _pnl.getSelectedMembers();
		// The wizard stays on this panel until at least one target is chosen.
		if (selMem.size() == 0) {
			Util.errorMessage(getWizard(), "Please select a target port.");
			return;
		}
		// This must run before the new values are stored, because it compares them with the values
		// saved by the previous Next.
		setDirty(selMem);
		setModelValue("VSAN", _vsanCb.getSelectedItem());
		setModelValue("NXPORTS", _pnl.getSelectedMembers());
		super.doNext();
	}

	/**
	 * Marks the panel dirty if a change is made
	 * 
	 * @param selMem
	 */
	private void setDirty(Array selMem) {
		// This is a reference comparison. refresh() resets VSAN to null, so the first Next after a
		// refresh always marks the data invalid.
		if (getModelValue("VSAN") != _vsanCb.getSelectedItem()) {
			setDataValid(false);
			return;
		}

		// Null until a Next has stored a selection.
		Array cachedPorts = (Array) getModelValue("NXPORTS");

		if (cachedPorts == null || cachedPorts.size() != selMem.size()) {
			setDataValid(false);
			return;
		}

		// Every cached port must be among the selected ones, matched by identity. With equal sizes
		// and no duplicates, this means the same set in any order. If nothing changed, the valid
		// flag is left as it was.
		for (int i = 0; i < cachedPorts.size(); i++) {
			EndPort prt = (EndPort) cachedPorts.elementAt(i);
			boolean match = false;
			for (int j = 0; j < selMem.size(); j++) {
				if (prt == (EndPort) selMem.elementAt(j)) {
					match = true;
					break;
				}
			}

			if (!match) {
				setDataValid(false);
				return;
			}
		}
	}

	/***************************************************************************************************
	 * Methods required by Interface
	 **************************************************************************************************/
	public void actionPerformed(ActionEvent e) {
		// Only VSAN changes matter. Switching VSAN drops the current target selection.
		if (e.getSource() == _vsanCb) {
			populateTargetPorts((Vsan) _vsanCb.getSelectedItem());
		}
	}

	/**
	 * Resets and populates the target port table based on the specified VSAN
	 * 
	 * @param v
	 */
	private void populateTargetPorts(Vsan v) {
		((KTableModel) _selPortsTable.getModel()).setData(new Array());
		((StoragePortsTableModel) _portsTable.getModel()).setVsan(v);
		((StoragePortsTableModel) _portsTable.getModel()).updateData();
		((KTableModel) _selPortsTable.getModel()).fireTableDataChanged();
		((KTableModel) _portsTable.getModel()).fireTableDataChanged();
		// The column widths are recalculated because AUTO_RESIZE_OFF keeps the table from fitting
		// them itself.
		_portsTable.calcPreferredSize();
	}
}
