package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortsAddRemoveTable;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/*
 * Allows users to choose storage ports to be added to the host being commisioned
 */
public class StoragePortsPanel extends VshActionHandlerPanel
{
	private EndPortsAddRemoveTable _pnl;
	/**
	 * Built during construction from the "VSAN" value the wizard model holds at that moment;
	 * refresh() later replaces this model with a fresh one.
	 */
	private MultiRowTable _portsTable =
	    new MultiRowTable(new HCWStoragePortsTableModel((Vsan) getModelValue("VSAN"), null));
	private MultiRowTable _selPortsTable;

	public StoragePortsPanel(JWizard wiz)
	{
		super("2 of 3: Select Storage", "Select storage to be associated with a host",
		        wiz, HostCommisioningWizard._ImagePc);

		_portsTable.setAutoResizeMode(MultiRowTable.AUTO_RESIZE_OFF);

		_selPortsTable = new MultiRowTable(new HCWStoragePortsTableModel(null, null));
		_selPortsTable.setAutoResizeMode(MultiRowTable.AUTO_RESIZE_OFF);
		_pnl = new EndPortsAddRemoveTable(_portsTable, _selPortsTable);

		JPanel mainPnl = new JPanel(new BorderLayout());

		mainPnl.add(_pnl, BorderLayout.CENTER);

		add(mainPnl, "Center");
	}

	/**
	 * Clears the chosen ports, then rebuilds the available list from the current "VSAN" model
	 * value. Always returns true.
	 */
	@Override
	public boolean refresh()
	{
		//Empty the Selected Host End Ports, since any data here is not valid anymore
		((HCWStoragePortsTableModel) _selPortsTable.getModel()).setData(new Array());
		((HCWStoragePortsTableModel) _selPortsTable.getModel()).fireTableDataChanged();
		Vsan vv = (Vsan) getModelValue("VSAN");

		HCWStoragePortsTableModel tblMdl =
		    new HCWStoragePortsTableModel((Vsan) getModelValue("VSAN"), null);
		tblMdl.updateData();
		_portsTable.setModel(tblMdl);
		tblMdl.fireTableDataChanged();
		// With auto-resize off, column widths come from this call, so it must follow setModel and
		// the data update.
		_portsTable.calcPreferredSize();

		return true;
	}

	@Override
	public void doNext()
	{
		Array selMem = _pnl.getSelectedMembers();

		// With nothing chosen, the error is shown and the wizard stays on this page.
		if (selMem.size() == 0)
		{
			Util.errorMessage(getWizard(), "Please select a storage port.");
			return;
		}

		// Data stays valid only if 'VSAN | Select a Switch' is not changed.
		setDataValid(!((HostCommisioningWizard) getWizard()).isVsanSwitchChanged());
		setDirty(selMem);

		// Selected Host End Ports saved to the wizard data model
		setModelValue("SELECTED_HS_END_PORTS", _pnl.getSelectedMembers());

		super.doNext();
	}

	/**
	 * Marks the data invalid when the saved selection differs from selMem in size or holds a port
	 * not found in selMem. It never marks the data valid.
	 */
	private void setDirty(Array selMem)
	{
		// Retrieve selected host End Ports, from the wizard data model
		Array cachedPorts = (Array) getModelValue("SELECTED_HS_END_PORTS");

		if (cachedPorts == null || cachedPorts.size() != selMem.size())
		{
			setDataValid(false);
			return;
		}

		// Check if both collection are same
		for (int i = 0; i < cachedPorts.size(); i++)
		{
			EndPort prt = (EndPort) cachedPorts.elementAt(i);
			boolean match = false;

			for (int j = 0; j < selMem.size(); j++)
			{
				// Matches by reference, so an equal but distinct EndPort counts as missing.
				if (prt == selMem.elementAt(j))
				{
					match = true;
					break;
				}
			}

			if (!match)
			{
				setDataValid(false);
				return;
			}
		}
	}
}
