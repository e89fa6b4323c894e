/*
 * Decides which cells of an AAA server group table can be edited. A row counts only if the peer
 * held in its column 0 resolves to a fabric switch; the dead-time rule is applied next, and every
 * other column falls back to the base model.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

// This table model disables the Dead time column when the group name is radius.

public class SmAAASvrGrpTableModel extends SmTableModel
{
	static final int NAME = 2;
	static final int DEAD_TIME = 5;

	public boolean isCellActive(int row, int col)
	{
		SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		if (sw == null){
			return false;
		}
		
		if (col == DEAD_TIME){
			Object o = getValueAt(row, NAME);
			// A null name keeps the column active, and only the exact lowercase text "radius"
			// disables it.
			return o == null || !o.toString().equals("radius");
		}
		else
			return super.isCellActive(row, col);
	}

}
