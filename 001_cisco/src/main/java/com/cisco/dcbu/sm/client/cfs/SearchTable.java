/*
 * SNMP table whose popup menu gains a "Find..." entry. The entry opens a find dialog over this
 * table, owned by the parent dialog and titled after it. Other popup commands go to the inherited
 * handler.
 */
package com.cisco.dcbu.sm.client.cfs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;

public class SearchTable extends SnmpKTable
{

	JDialog _parent;

	/**
	 * @param model
	 * @param parent
	 */
	public SearchTable(KTableModel model, JDialog parent)
	{
		super(model);
		addPopupMenu();
		_parent = parent;
	}

	@Override
	protected void buildPopupMenu()
	{
		super.buildPopupMenu();
		JMenuItem find = new JMenuItem("Find...");
		find.addActionListener(this);
		_popup.add(find);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().charAt(0) == 'F')
		{
			FindDialog findDialog = new FindDialog(_parent, null, this);
			// Uses the text after the first dash; for example, "Fabric - CallHome" becomes "
			// CallHome Find". With no dash, indexOf returns -1 and the whole title is used.
			int dash = _parent.getTitle().indexOf("-");
			findDialog.setTitle(_parent.getTitle().substring(dash + 1) + " Find");
			findDialog.setVisible(true);
		}
		else
			super.actionPerformed(e);

	}

}
