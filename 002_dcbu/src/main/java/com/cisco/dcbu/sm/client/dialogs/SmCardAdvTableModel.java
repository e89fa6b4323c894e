/*
 * Table model for the advanced card view: it limits rows to a switch's card entities, shows the
 * current column as watts and amps, and restricts which cells can be edited. getTableVars builds
 * one SmFilter per peer from the card physical indices, and bAddElementRow then drops rows in a
 * fixed index range. getCellDisplayString joins the current reading with the voltage factor from
 * getPowerUnit. isCellActive blocks edits on XBar cards and on most N5K cells.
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
	static final int RESET_COL       = 3 ;
	static final int OVER_SUBSCRIPTION_COL = 4;
	static final int BANDWIDTH_FAIRNESS_COL = 5;
	static final int XCVR_FREQUENCY_COL = 7 ;
	static final int ADMIN_COL       = 8 ;
	static final int OPERSTATUS_COL  = 9 ;
	static final int CURRENT_COL     = 10 ;
	static final int UNITS_COL       = 11 ;
    static final int LOCAL_SW_MODE_COL = 12;
    
    static final int LOCAL_SW_ENABLED = 1;
    static final int LOCAL_SW_DISABLED = 2;	
    /**
     * Value of cefcModuleAdminStatus that setSpecialAttr treats as a reset needing confirmation.
     */
    static final int ADMIN_RESET = 3;
	
	//-------------------------------------------------------------------
	protected boolean bAddElementRow(VarBindList vbl, SnmpPeer node, SnmpOID index, int state)
	{
        int[] indexVb = index.getValue();
        // Rows whose first index component lies between 86 and 100000021 inclusive are rejected;
        // all other indices go to the base class.
        if (indexVb[0] > 85 && indexVb[0] <= 100000021) {
            return false;
        }
		return super.bAddElementRow(vbl, node, index, state);
	}
	
	//-------------------------------------------------------------------
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException 
	{
        SmFilter[] filters = new SmFilter[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
            int[] modelindices = sw.getCardPhysicalIndices();
            // A null result leaves that peer's filter null, so filters stays aligned with nodes
            // position by position.
            if (modelindices != null) {
                int[][] indices = SmPhysicalSummaryTableModel.getIndices2Array(modelindices);
                filters[i] = new SmFilter(nodes[i], indices);
            } else {
                filters[i] = null;
            }
        }
        return super.getTableVars(filters, false);
	}
	
	//-------------------------------------------------------------------
	protected void setSpecialAttr()
	{
		SmTableModel.SmTableModelCellChecker[] checkers = new SmTableModel.SmTableModelCellChecker[1];
		String mibName = "cefcModuleAdminStatus";
		String warningMsg = "<html>You've selected to reset some of the cards.<br>It could bring those boxes down and essentially cause data loss.<p>Are you sure you want to reset the cards?</html>";
        // A change that writes ADMIN_RESET to cefcModuleAdminStatus produces the reset warning.
        checkers[0] = new SmTableModel.SmTableModelCellChecker(mibName, new int[] { ADMIN_RESET }, warningMsg);
		setCellChecker(checkers);
	}
	
	//-------------------------------------------------------------------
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
        if (col == CURRENT_COL)
		{
			int units = getPowerUnit(vbl);
			// The table column is shifted by the inherited _offset to find its position in vbl.
			return getCurrent(vbl.intValue(CURRENT_COL-_offset), units);
		} else {
            return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
        }
	}
	//-------------------------------------------------------------------
	private int getPowerUnit(VarBindList vbl)
	{
		// reads the voltage that follows '@' in the unit string, scaled by 100
		int units = 105 * 40;
		String unit = vbl.stringValue(9);
		int    pos = unit.indexOf('@');
		// Without an '@', or when parsing fails, the starting value 4200 (105 * 40) is returned.
		if (pos != -1)
		{
            try {
                // Digits start two characters after '@' and end at the first 'v' in the string, so
                // "A @ 12v" gives 12 and then 1200. A missing 'v', or one before the '@', throws
                // StringIndexOutOfBoundsException and leaves the default in place.
                units = Integer.parseInt(unit.substring(pos+2, unit.indexOf('v')));
                units *= 100;
            } catch (NumberFormatException ex) {
            } catch (StringIndexOutOfBoundsException ex) {}
		}
		return units;
	}
	
	//-------------------------------------------------------------------
	private String getCurrent(int current, int units)
	{
        // For current 250 and units 1200, amp is 2.5 and watt is 3000, which displays as "30.0W /
        // 2.5A".
        double amp = Math.abs(current/100.0);
		if (amp == 0) 
			return "n/a";
		
		int watt = (int)(amp * units);
		return (watt/100.0) + "W / " + amp + 'A';
	}
	
	//-----------------------------------------------------------------------------------------
	protected int[] getCellGetIndex(Switch sw, int col, int[] defaultIndex)
	{
		if (col == UNITS_COL)
		{
			// The units cell is read at the first power supply's index. Without power supply
			// indices, the row's own index is used.
			int[] PSIndices = sw.getPSPhysicalIndices();
			if (PSIndices != null)
            {
                int[] index = { PSIndices[0] };
				return index;
            }
		}
		return defaultIndex;
	}
	
	//-----------------------------------------------------------------------------------------
	public boolean isCellActive(int row, int col) {

        if (col == RESET_COL || col == ADMIN_COL || col == OVER_SUBSCRIPTION_COL || col == BANDWIDTH_FAIRNESS_COL || col == XCVR_FREQUENCY_COL) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(getRowPeer(row).getAddress());

            if (col == RESET_COL || col == ADMIN_COL || col == XCVR_FREQUENCY_COL) {
                //Disable for XBAR cards (Xbar or Xbar/Sup)
                int[] cardTypes = sw.getCardTypeInSlots();
                // With moduleId 22, slotId is 0, the first element of cardTypes.
                int moduleId = ((SnmpOID) getValueAt(row, 1)).getValue()[0];
                int slotId = moduleId - 21 - 1; //21 is switch rel's entity id starting index, -1 is first index is 1 while array index is 0
                if (slotId >= cardTypes.length || FRUConstants.isXBar(cardTypes[slotId])) {
                    return false;
                } else if (sw.isN5K()) {
                    //Enable only admin reset
                    if (col == RESET_COL) {
                        return moduleId == 22; //only slot 1
                    } else {
                        return false;
                    }
                }
            }

            // Only the over-subscription and bandwidth fairness columns reach this check on an N5K
            // switch. The other three columns have already returned.
            if (sw.isN5K()) {
                return false;
            }
        }
		return super.isCellActive(row,col);
	}
}
