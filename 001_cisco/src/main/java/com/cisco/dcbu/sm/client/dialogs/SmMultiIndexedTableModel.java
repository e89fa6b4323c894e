package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

public class SmMultiIndexedTableModel extends SmTableModel {

	/****************************************************
	 * Method to send table vars
	 * 
	 * @param invoker
	 * @return
	 * @throws SnmpException
	 */
	public Array getTableVars(SmFilter[] invoker) throws SnmpException {
		// A single index count uses getMultiIndexedTableVars,
		// otherwise the default table retrieval is used
		if (invoker[0].getIndicesCount(0) != 1)
			return super.getTableVars(invoker);
		else
			return super.getMultiIndexedTableVars(invoker);
	}
}
