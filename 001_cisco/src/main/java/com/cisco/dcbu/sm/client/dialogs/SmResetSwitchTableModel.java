/*
 * Asks the user to confirm before a value of RESET_SYSTEM (2) is applied to cRFCfgAdminAction,
 * warning that the selected switches may go down.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmResetSwitchTableModel extends SmTableModel
{
	static final int RESET_SYSTEM = 2;

	protected void setSpecialAttr()
	{
		SmTableModelCellChecker[] cellCheckers = new SmTableModelCellChecker[1];
		// This is the only checker registered, so no other column gets a confirmation prompt.
		cellCheckers[0] = new SmTableModelCellChecker("cRFCfgAdminAction",
            new int[] { RESET_SYSTEM }, "<html>You've selected to reset some of the switches. <br>It could bring those switches down and essentially cause data loss. <br><br>Are you sure you want to reset the switches?</html>");
		setCellChecker(cellCheckers);

	}
}
