/*
 * Table model whose second column reports String as its class while editable and the SnmpPeer
 * class otherwise; every other column defers to the base model.
 */
package com.cisco.dcbu.lib.ui.comps;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.net.InetAddress;

class LocalTableModel extends KTableModel {

	private boolean	_edit	= false;

	public LocalTableModel(boolean editable)
	{
		super();
		_edit = editable;
	}

	public Class getColumnClass(int row, int col)
	{
		// The second column holds plain text while editing, SnmpPeer values otherwise.
		Class cName = String.class;
		Class lName = null;

		try
		{
			// The peer class is found by building a peer for the local host on each call; if that
			// throws, lName stays null and a non-editable column 1 reports null.
			lName = new SnmpPeer(InetAddress.getLocalHost()).getClass();
		}
		catch (Exception ex)
		{
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
		}

		if (col == 1)
		{
			if (_edit)
				return cName;
			else
				return lName;
		}

		return super.getColumnClass(row, col);
	}

}
