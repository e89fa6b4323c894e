/*
 * Edit table of IP filter profiles that adds a "Rules..." button with action command 'L', enabled
 * when rows are selected and disabled after each table update. Pressing it opens the "IPFilter"
 * dialog for the selected profile, indexed by the profile name OID with a type value appended.
 * Disposing the table also disposes any open "IPFilter" dialog, and deleting asks for confirmation
 * first.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

class EditIpFilterProfileTable extends EditTable
{
	static final int NAME_COL = 0;
	static final int TYPE_COL = 1;

	MibEnum[] _cippfIpProfileTypeEnums =
		MibNode.get("cippfIpProfileType").getEnums();

	public EditIpFilterProfileTable(String[] vars)
	{
		super(vars);
	}

	protected Array getButtons()
	{
		Array btns = super.getButtons();

		// Placed first because buildButtons sets command 'L' on _buttons[0], so the two positions
		// must stay in step.
		btns.insertElementAt("Rules...", 0);

		return btns;
	}

	// build toolbar buttons
	protected void buildButtons()
	{
		super.buildButtons();

		_buttons[0].setActionCommand("L");
	}

	// listener for table row selection
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);

		enableButton('L', _table.getSelectedRowCount() > 0);
	}

	public void dispose()
	{
		super.dispose();

		// force dispose of the ip filter if one is open
		DMDialog d = DialogListener.getInstance().getDialog("IPFilter");
		// The dialog is removed from the listener before it is disposed, so a later "IPFilter"
		// lookup does not find it.
		if (d != null)
		{
			DialogListener.getInstance().remove("IPFilter");
			d.dispose();
		}
	}

	protected void updateTable()
	{
		super.updateTable();

		// Keeps Rules disabled after a refresh until valueChanged sees a selection again.
		enableButton('L', false);
	}

	// called when an action is performed
	protected void doIt(char ch, ActionEvent e) throws Exception
	{
		if (ch == 'L') // IP Filter Rules
		{
			boolean isBuilt = false;
			int[] name = ((SnmpOID)_tableModel.getValueAt(
				_table.getSelectedRow(), NAME_COL)).getValue();

			String typeString = (String)_tableModel.getValueAt(
				_table.getSelectedRow(), TYPE_COL);

			// determine type that will define the type of SnmpPeer to use
			// (1 = default, 2 = vsan)
			int type = 1;
			// A label match at enum position 1 gives 2; a match at any other position, or no
			// match, leaves 1.
			for (int j = 0; j < _cippfIpProfileTypeEnums.length; j++)
			{
				if (_cippfIpProfileTypeEnums[j].getLabel().equals(typeString))
				{
					type = (j == 1) ? 2 : 1;
					break;
				}
			}

			// For example, name {3,97,98,99} with type 2 becomes {3,97,98,99,2}.
			int[] index = new int[name.length+1]; // +1 for type
			System.arraycopy(name, 0, index, 0, name.length);
			index[index.length-1] = type; // append type

			DMDialog IpFilterlg = DialogListener.getInstance().dialogAction(
				"IPFilter", index);

			// dialogAction may return null, and then no title is set.
			if (IpFilterlg != null)
			{
				String filterName = SnmpString.toString(index, 1,
					index[0]+1);

				IpFilterlg.setTitle(
					Discover.getDeviceName() + " - IP ACL Profile "+
					filterName);
			}
		}
		else
			super.doIt(ch, e);
	}

	protected boolean isOkToDelete()
	{
		// Deletion goes ahead only if the user accepts this warning.
		return isIgnoreWarning(
			"<html>Deleting profiles would cause an implicit deny"
			+" if there are interfaces using them, <br>possibly locking"
			+" you out of the switch.<br><br>" +
			"Unbind any interfaces before deleting profiles."+
			"<br><br>Continue?");
	}
}
