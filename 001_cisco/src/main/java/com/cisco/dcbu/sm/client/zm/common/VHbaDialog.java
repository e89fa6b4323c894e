/*
 * Builds a resizable dialog with a sortable VHBA pWWN table whose rows come from VHbaTableModel,
 * and a single Close button. Both constructors pass a frame to buildVhbaDialog, which lays out the
 * table and buttons and titles the dialog with the fabric postfix.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * vhba dialog
 *
 */

public class VHbaDialog extends JDialog implements ActionListener
{
	/**
	 * constructor
	 * @param parent
	 */
	public VHbaDialog(JFrame parent)
	{
		super(parent);

		buildVhbaDialog(parent);
	}

	/**
	 * constructor
	 * @param parent
	 */
	public VHbaDialog(JDialog parent)
	{
		super(parent);
   		// The frame given to the builder is looked up from this dialog's ancestors, so it depends
   		// on super(parent) having set the owner first.
   		buildVhbaDialog(Util.getFrameAncestor(this));
	}

	/**
	 * build dialog
	 * @param parent
	 */
	private void buildVhbaDialog(JFrame parent)
	{
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Table
		KTable table = new KTable(new VHbaTableModel());
		table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(true);
		table.setCellSelectionEnabled(true);
		table.calcPreferredSize();

		DialogUtil.buildDialog(this, parent, new JScrollPane(table),
				DialogUtil.buildButtons(new String[]{"Close"}, this));
		setTitle("VHBA pWWN" + ClientController.getInstance().getDialogFabricTitlePostfix());

		// The height is capped at 500 pixels and the preferred width is kept, so a long table
		// scrolls inside the dialog.
		if(getPreferredSize().height > 500)
			setSize(getPreferredSize().width, 500);

		setResizable(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only the first character of the action command is checked: 'C' disposes the dialog and
		// any other command is ignored.
		char cmd = e.getActionCommand().charAt(0);

		switch(cmd)
		{
		case 'C':
			dispose();
			break;
		}
	}
}
