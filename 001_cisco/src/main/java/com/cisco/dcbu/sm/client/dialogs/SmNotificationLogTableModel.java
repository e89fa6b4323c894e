/*
 * Clears the timed-out peers and hands the existing response data to the table once per node,
 * returning it without sending any SNMP requests.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmNotificationLogTableModel extends SmTableModel {

	/****************************************************
	 * Method to send table vars
	 * 
	 * @param nodes
	 * @return
	 * @throws SnmpException
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		_timedoutPeers.clear();
		for (int i = 0; i < nodes.length; i++) {
			setData(_responseData);
		}
		return _responseData;
	}	
}
