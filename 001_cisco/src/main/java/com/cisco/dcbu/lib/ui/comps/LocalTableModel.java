/*
 * Table model that types column 1 as String while editing and as SnmpPeer otherwise, deferring
 * other columns to KTableModel.
 */
package com.cisco.dcbu.lib.ui.comps;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.net.InetAddress;

class LocalTableModel extends KTableModel {
	
	private boolean _edit = false;
	

	public LocalTableModel(boolean edit) {	
		_edit = edit;
	}

	@Override
	public Class getColumnClass(int row, int column) {
		Class stringClass = String.class;
		Class peerClass = null;
		try {
			// If the local host lookup throws, peerClass stays null, so a non-editing column 1
			// reports null.
			peerClass = (new SnmpPeer(InetAddress.getLocalHost())).getClass();
		} catch (Exception ex) {
			DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
		if (column == 1) {
			return _edit ? stringClass : peerClass;
		}
		return super.getColumnClass(row, column);
	}
}
