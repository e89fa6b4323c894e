/*
 * Table model for a card summary that loads only each switch's card physical indices and drops
 * rows whose first index is above 85. In the oper-status column it adds an "(active)" suffix to
 * the module holding the active supervisor.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmCardTableModel extends SmTableModel
{
	final static int NAME_COL = 2;
	final static int MODEL_COL = 3;
	final static int OPER_STATUS_COL = 4;

	protected boolean bAddElementRow(VarBindList vbl, SnmpPeer node, SnmpOID index, int state)
	{
		// skip entries whose index is above 85
		int[] indexVb = index.getValue();
		if (indexVb[0] > 85){
			return false;
		}
		else
			return super.bAddElementRow(vbl, node, index, state);
	}

	/**
	 * A null peer array gives an empty result. Otherwise every peer must resolve to a fabric
	 * switch, and it gets an index filter, or null when the switch reports no card indices.
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{
		if (nodes == null){
			return new Array(0);
		}
		SmFilter [] filters = new SmFilter[nodes.length];
		for (int i=0; i<nodes.length; i++){
			Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
			int[] modelindices = sw.getCardPhysicalIndices();
			if (modelindices != null){
				int[][] indices = SmPhysicalSummaryTableModel.getIndices2Array(modelindices);
				filters[i] = new SmFilter(nodes[i], indices);
			}
			else
				filters[i] = null;
		}
		return super.getTableVars(filters, false);
	}
	
	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
    {
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		if (col == OPER_STATUS_COL){
			// Add an (active) label if this module is the active supervisor
			int activeSupSlotIndex = sw.getActiveSupSlot()+21;
			int curSlotIndex = index.getValue()[0];
			if (curSlotIndex == activeSupSlotIndex){
				// The base display value is turned into text before the suffix is added, so for
				// that row this column returns a String.
				String operStatus = super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl).toString();
				operStatus += " (active)";
				return operStatus;
			}
		}

		return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
	}
}
