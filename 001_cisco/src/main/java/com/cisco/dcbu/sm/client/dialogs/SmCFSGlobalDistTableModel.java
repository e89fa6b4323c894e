/*
 * Registers two cell checkers that link the admin-disable value of cfsDistCtrl and
 * cfsDistCtrlAction to their own HTML warning texts. The first text covers distribution to other
 * switches and the second covers distribution over IP.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

/** Special table model to bring warning message when cfsDistCtrl or cfsDistCtrlAction is disabled **/
public class SmCFSGlobalDistTableModel extends SmTableModel
{
	/**
	 * Both checkers watch only this enumerated value.
	 */
	static final int ADMIN_DISABLE = 2;

	protected void setSpecialAttr()
	{
		// The array size must equal the number of checkers filled in below, because the whole
		// array is passed to setCellChecker.
		SmTableModelCellChecker cellCheckers[] = new SmTableModelCellChecker[2];
    	String warningMsg = "<html>You've selected to disable CFS global state on the switch.<br>" +
					"This will prevent CFS from distributing the configuration to other switches.<br>Are you sure you want to continue?</html>";
    	String warningMsg2 = "<html>This will prevent CFS from distributing over IP network.<br>Are you sure you want to continue?</html>";
		cellCheckers[0] = new SmTableModelCellChecker("cfsDistCtrl",
							new int[] {ADMIN_DISABLE},
							warningMsg);
		cellCheckers[1] = new SmTableModelCellChecker("cfsDistCtrlAction",
							new int[] {ADMIN_DISABLE},
							warningMsg2);
		setCellChecker(cellCheckers);
	}
}
