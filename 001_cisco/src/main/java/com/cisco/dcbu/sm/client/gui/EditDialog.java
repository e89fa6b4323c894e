package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base class for edit dialogs. This does common edit setups and
 * get operations.
 * 
 */
public class EditDialog extends JDialog {
	/** The data view shown in the dialog. This is used by subclasses. */
	protected DataView _dataView;

	/**
	 * Command name passed to SmCommandDispatcher when get runs.
	 */
	String _method;

	SmTableModel _model;

	SnmpKTable _table;

	/***
	 * Create a new EditDialog
	 * 
	 * @param parent -
	 *            the owning Frame.
	 * @param peers
	 * @param method
	 * @param model
	 * @param table
	 * @throws Exception -
	 *             the Exception is passed on if it occurs during construction.
	 */
	public EditDialog(final JFrame parent, SnmpPeer[] peers, String method, SmTableModel model, SnmpKTable table) throws Exception {
		super(parent);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		_dataView = new DataView();
		_dataView.setDlgParent(this);
		_method = method;
		_model = model;
		_table = table;

		setResizable(true);
		getContentPane().add(_dataView);
	}

	/***
	 * Perform the get operation for this dialog.
	 */
	public void get() {
		// Group the edit indices of the selected rows into one filter per node
		int[] selected = _table.getSelectedRows();
		SnmpPeer preNode = null;
		ArrayList filters = new ArrayList();
		ArrayList indices = new ArrayList();
		for (int i = 0; i < selected.length; i++) {

			// Column 0 of the model must hold each row's SnmpPeer.
			SnmpPeer node = (SnmpPeer) _model.getValueAt(selected[i], 0);
			// A change of node closes the current run into a filter and starts a new index list.
			if (preNode != null && !node.equals(preNode)) {
				// create filter
				int[][] index = new int[indices.size()][];
				for (int j = 0; j < indices.size(); j++) {
					index[j] = (int[]) indices.get(j);
				}
				SmFilter filter = new SmFilter(preNode, index);
				filters.add(filter);
				indices = new ArrayList();

			}

			indices.add(_model.getEditIndex(selected[i]));
			preNode = node;
		}

		// last one
		if (preNode != null) {
			// create filter
			int[][] index = new int[indices.size()][];
			for (int j = 0; j < indices.size(); j++) {
				index[j] = (int[]) indices.get(j);
			}
			SmFilter filter = new SmFilter(preNode, index);
			filters.add(filter);

		}

		SmFilter[] filter = new SmFilter[filters.size()];
		for (int i = 0; i < filters.size(); i++) {
			filter[i] = (SmFilter) filters.get(i);
		}
		// invoke the common dialog
		SmCommandDispatcher.invokeDlg(_method, _dataView, ClientController.getInstance().getSelectedDomain(), filter, BrowserFrame.getDataView().getPanelTitle(),
				_model);
	}

	/***
	 * Display the edit dialog
	 */
	public void display() {
		// Laid out before it is shown, so the dialog sizes itself to the data view.
		pack();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				dispose();
			}
		});

		setVisible(true);
	}

	/***
	 * Clean up the data view and dispose the edit dialog.
	 */
	@Override
	public void dispose() {
		// The data view is cleaned up before the window is released.
		_dataView.cleanup();
		super.dispose();
	}
}
