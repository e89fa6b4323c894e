/*
 * Adds a "Difference..." button to the shared data view next to its default buttons and relabels
 * button 12 as "Open...". Both buttons are enabled only while exactly one row is selected.
 * Clicking the new button runs diff, which builds one reusable EditDialog for "ficonPortFileDiff",
 * refreshes it, titles it and shows it. cleanup restores the button label and disposes of the
 * dialog.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.EditDialog;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Table model for FICON port files, with a file vs active difference dialog.
 */
public class SmFiconFileTableModel extends SmMultiIndexedTableModel implements ActionListener 
{

	//
	// difference dialog
	//
	EditDialog _diffDialog;
	
	//
	// diff button idx
	//
	final static int DIFF = 12;
	
	//
	// diff btn
	//
	JButton _diffBtn;

	
	/**
	 * Override SmTableModel.SmTableModel()
	 */
	public SmFiconFileTableModel()
	{
		super();

		//
		// customize the data view panel buttons
		//
		DataView dataView = BrowserFrame.getDataView();
		// The label holds only while this model is shown; cleanup sets it back to "Details...".
		dataView.setButtonText(12, "Open...");
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		panel.add(dataView.getDefaultButtonPanel());
		_diffBtn = new JButton("Difference...");
		_diffBtn.setActionCommand("diff");
		_diffBtn.addActionListener(this);
		panel.add(_diffBtn);
		// The new panel wraps the default button panel, so the default buttons stay in place and
		// the diff button sits after them.
		dataView.replaceButtonPanel(panel);
		
		// Stays off until tableSelectionChanged sees a single selected row.
		_diffBtn.setEnabled(false);
	}
	
	/**
	 * Handle table selection changes:
	 * If multiple rows are selected disable the edit button
	 */
	protected void tableSelectionChanged(boolean exists, SnmpKTable table)
	{
		// A selection count of 0 or 2 disables both buttons.
		_diffBtn.setEnabled(table.getSelectedRowCount() == 1);
		
		BrowserFrame.getDataView().enableButton(
			12,
			table.getSelectedRowCount() == 1);
	}
	
	/**
	 * override SnmpTableModel.getTableVars(SmFilter[])
	 */
	public Array getTableVars(SmFilter[] invoker) throws SnmpException
	{
		// A reload starts with the diff button off until a row is selected again.
		_diffBtn.setEnabled(false);
		return super.getTableVars(invoker);
	}

	/**
	 * Override SmTableModel.cleanup()
	 */
	public void cleanup()
	{
		DataView dataView = BrowserFrame.getDataView();
		dataView.setButtonText(12, "Details...");
		
		if (_diffDialog != null)
		{
			_diffDialog.dispose();
			// Clearing the field makes the next diff call build and position a new dialog.
			_diffDialog = null;
		}
	}
	
	/**
	 * Show the file vs active difference dialog
	 */
	public void diff() throws Exception
	{
		SnmpKTable table = BrowserFrame.getDataView()._table;
		
		// The dialog is positioned only when it is created, so later calls reuse it where it was
		// left.
		if (_diffDialog == null)
		{
			_diffDialog = new EditDialog(BrowserFrame.getInstance(), getWrkingPeers(), "ficonPortFileDiff", this, table);
			_diffDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), table, _diffDialog.getSize()));
		}
		_diffDialog.get();
		
		String tabTitle = null;
		// Goes up three parents from the table, plus one more past a JPanel, to find an enclosing
		// JTabbedPane whose selected tab title is appended.
		Component com = table.getParent().getParent().getParent();
		if (com instanceof JPanel)
			com = com.getParent();
		if (com instanceof JTabbedPane)
		{
			tabTitle = "/" + 
				((JTabbedPane)com).getTitleAt(((JTabbedPane)com).getSelectedIndex());
		}
		else
			tabTitle = "";
		_diffDialog.setTitle("File vs Active Difference " + BrowserFrame.getDataView().getPanelTitle() + tabTitle);

		_diffDialog.display();
	}
	
	/**
	 * Handle the difference button.
	 * @param e the associated action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The command matches the "diff" action command set on the button in the constructor.
		if (e.getActionCommand().startsWith("diff"))
		{
			try
			{
				diff();
			}
			catch (Exception ex)
			{
			}
		}
	}
}
