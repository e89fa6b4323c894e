/*
 * Feature-control table model that attaches a confirmation message to the cfcFeatureCtrlAction
 * column. setSpecialAttr installs one cell checker that pairs the column with the value 2 and a
 * warning, which asks whether to continue, about admin trunk mode being set to off.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmFeatureControlEVFPTableModel extends SmFeatureControlTableModel {
	
	/* constructor for top level feature control
	 */	
	public SmFeatureControlEVFPTableModel (int[][] ownerIndices) {
		super (ownerIndices);
	}
	
	protected void setSpecialAttr() {
		// sets the cell highlight data for pop-up messages
		SmTableModel.SmTableModelCellChecker[] cellChecker = new SmTableModel.SmTableModelCellChecker[1];
		
		String mibName = "cfcFeatureCtrlAction";
		String warningMsg = "<html>Admin trunk mode will be set to off for:<br>1. Interfaces with admin switchport mode F,FL,FX,SD,ST in admin down state.<br>2. Interfaces with operational switchport mode F,FL,SD,ST.<br><br><p>Do you want to continue?</html>";
		// The checker holds the MIB column name, an array with the single value 2 and the message,
		// and setCellChecker installs the one-element array on the model.
		cellChecker[0] = new SmTableModel.SmTableModelCellChecker(mibName, new int[] {2}, warningMsg);
		setCellChecker(cellChecker);
	}
}
