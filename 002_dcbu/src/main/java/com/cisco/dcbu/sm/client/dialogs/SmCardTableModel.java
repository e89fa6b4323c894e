/*
 * Table model for the basic card list. It filters each peer to its switch's card physical indices
 * and drops rows in a fixed index range. It also appends " (active)" to the oper status of the
 * active supervisor's row. Display text otherwise comes from the base class.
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
	static final int NAME_COL = 2;
	static final int MODEL_COL = 3;
	static final int OPER_STATUS_COL	= 4;
	protected boolean bAddElementRow(VarBindList vbl, SnmpPeer node, SnmpOID index, int state)
	{
        int[] indexVb = index.getValue();
        // Rows whose first index component lies between 86 and 100000021 inclusive are rejected.
        if (indexVb[0] > 85 && indexVb[0] <= 100000021) {
            return false;
        }
		return super.bAddElementRow(vbl, node, index, state);
	}
	//-------------------------------------------------------------------
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException 
	{
		// A null peer array yields an empty result and no SNMP work.
		if (nodes == null)
			return new Array(0);
		//--------------------------------------------
        SmFilter[] filters = new SmFilter[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
            int[] modelindices = sw.getCardPhysicalIndices();
            if (modelindices != null) {
                int[][] indices = SmPhysicalSummaryTableModel.getIndices2Array(modelindices);
                filters[i] = new SmFilter(nodes[i], indices);
            } else {
                filters[i] = null;
            }
        }
        return super.getTableVars(filters, false);
	}	
	
	public Object getCellDisplayString(SnmpPeer node,
	                               MibNode mibNode,
	                               VarBindList vbl,
	                               SnmpVarBind vb,
	                               String var,
	                               int row,
	                               int col,
	                               SnmpOID index,
	                               int indexOfVbl)
	{
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		
		if (col == OPER_STATUS_COL)
		{
			// The switch's active supervisor slot is shifted by 21 to compare with the row index.
			// For active slot 5, the row with first index component 26 gets the suffix.
			int activeSupSlotIndex = sw.getActiveSupSlot() + 21;
			int curSlotIndex = ((int[])(index.getValue()))[0];
			if ( curSlotIndex == activeSupSlotIndex)
			{
				// The base class formats the status first, so only the suffix is added here.
				String operStatus = super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl).toString();
				return operStatus + " (active)";
			}
		}
		return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl); 
	}
}
