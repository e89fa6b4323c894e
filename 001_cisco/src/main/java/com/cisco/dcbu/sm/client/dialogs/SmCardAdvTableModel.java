/*
 * Table model for advanced card settings. It loads only the card rows of each switch, turns raw
 * current into a power display, warns on card resets, and decides which columns can be edited for
 * each card and switch type. getTableVars builds one index filter per peer from the switch's card
 * physical indices. bAddElementRow then drops rows whose first index is above 85, and isCellActive
 * maps each row's module id back to a slot to check its card type.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.FRUConstants;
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

public class SmCardAdvTableModel extends SmTableModel
{
	final static int RESET_COL = 3;
	final static int OVER_SUBSCRIPTION_COL = 4;
	final static int BANDWIDTH_FAIRNESS_COL = 5;
	final static int XCVR_FREQUENCY_COL = 7;
	final static int ADMIN_COL = 8;
	final static int OPERSTATUS_COL = 9;
	final static int CURRENT_COL = 10;
	final static int UNITS_COL = 11;
	final static int LOCAL_SW_MODE_COL = 12;
	final static int LOCAL_SW_ENABLED = 1;
	final static int LOCAL_SW_DISABLED = 2;
	final static int ADMIN_RESET = 3;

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

	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{
		// Every node must resolve to a fabric switch. A switch with no card indices gets a null
		// filter, which keeps the filter array aligned with nodes.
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
	
	protected void setSpecialAttr()
	{
		// Links the reset value of cefcModuleAdminStatus to a confirmation warning.
		SmTableModelCellChecker cellCheckers[] = new SmTableModelCellChecker[1];
    	String warningMsg = "<html>You've selected to reset some of the cards.<br>" +
							"It could bring those boxes down and essentially cause data loss.<p>Are you sure you want to reset the cards?</html>";
		cellCheckers[0] = new SmTableModelCellChecker("cefcModuleAdminStatus",
							new int[] {ADMIN_RESET},
							warningMsg);
		setCellChecker(cellCheckers);
	}

	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
    {
		ClientController.findFabricSwitchByIpAddress(node.getAddress());
        if (col == CURRENT_COL)
		{
			// The current cell is shown as watts and amps, from the raw current and the voltage
			// parsed from the oper-status text. The current is read at the column position minus
			// _offset.
			int units = getPowerUnit(vbl);
			return getCurrent(vbl.intValue(CURRENT_COL-_offset), units);
		}

		return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
	}
	
	/**
	 * Parses the number that starts two characters after '@' and ends at the next 'V', then
	 * multiplies it by 100. For example, "@ 48V" gives 4800. If there is no '@', no 'V' after it,
	 * or the text is not a number, the default of 42 * 100 is kept.
	 */
	private int getPowerUnit(VarBindList vbl)
	{
		int units = 42 * 100;
		String unit = vbl.stringValue(OPERSTATUS_COL);
		int pos = unit.indexOf('@');
		if(pos != -1 && unit.indexOf('V', pos + 2) != -1)
		{
			try
			{
				units = Integer.parseInt(unit.substring(pos+2,unit.indexOf('V', pos + 2)))* 100;
			}
			catch(NumberFormatException ex)
			{

			}
		}
		return units;
	}

	/**
	 * The current is in hundredths of an amp and units is in hundredths of a volt; the sign of the
	 * current is dropped. For example, current 250 with units 4800 gives amp 2.5 and watt 12000,
	 * shown as "120.0W / 2.5A". A current of zero shows n/a.
	 */
	private String getCurrent(int current, int units)
	{
		int watt;
		double amp = Math.abs(current / 100.0);
		if (amp == 0.0)
			return ("n/a");

		watt = (int) (amp * units);
		return (watt / 100.0) + "W / " + amp + 'A';
	}

    /**
     * The units column is read at the first power supply's physical index instead of the row's own
     * index. When the switch reports no power supplies, the default index is kept.
     */
    protected int[] getCellGetIndex(Switch sw, int col, int[] defaultIndex)
    {
		if (col == UNITS_COL){
			// Get the first power unit's numbers on the switch.
			int[] PSIndices = sw.getPSPhysicalIndices();
			if (PSIndices != null){
				int [] index = new int[1];
				index[0] = PSIndices[0];
				return index;
			}
		}
		return defaultIndex;
    }
	
	public boolean isCellActive(int row, int col)
	{
		// Only these five columns get the extra checks; all other columns go straight to the base
		// model.
		if (col == RESET_COL || col == ADMIN_COL || 
			col == OVER_SUBSCRIPTION_COL || col == BANDWIDTH_FAIRNESS_COL || col == XCVR_FREQUENCY_COL){
	
			Switch sw = ClientController.findFabricSwitchByIpAddress(getRowPeer(row).getAddress());
			if (col == RESET_COL || col == ADMIN_COL || col == XCVR_FREQUENCY_COL){
				int cardTypes[] = sw.getCardTypeInSlots();
				int moduleId = ((SnmpOID)getValueAt(row, 1)).getValue()[0];
				// For example, module id 25 gives slot index 3 in cardTypes. A slot beyond the
				// array, or one holding a crossbar card, stays inactive.
				int slotId = moduleId - 21 - 1; // Module id = [slot id + 21 + 1]
				if (slotId >= cardTypes.length || FRUConstants.isXBar(cardTypes[slotId]))
					return false;
				// On N5K switches, the only editable cell among these three columns is reset on
				// module 22, which is slot index 0.
				if (sw.isN5K()){
					if (col == RESET_COL)
						return moduleId == 22;
					return false;
				}
			}
			
			// The oversubscription and bandwidth fairness columns are also inactive on N5K
			// switches.
			if (sw.isN5K()){
				return false;
			}
		}
    	return super.isCellActive(row, col);
  	}

}
