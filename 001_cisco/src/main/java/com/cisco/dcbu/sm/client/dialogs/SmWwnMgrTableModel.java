/*
 * Table model for WWN manager values whose only addition is two confirmation checkers on the
 * secondary MAC address objects.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 *
 * Table model for the WWN manager values.
 *
 */
public class SmWwnMgrTableModel extends SmTableModel
{
	public SmWwnMgrTableModel()
	{
	}

	/**
	 * Registers confirmation checkers for the secondary MAC address fields.
	 */
	protected void setSpecialAttr()
	{
		// The array holds exactly the two checkers built below, each pairing a MIB object name
		// with its warning text.
		SmTableModelCellChecker[] checkers =
			new SmTableModelCellChecker[2];
		String mibNameAdr =
			"wwnmSecondaryBaseMacAddress";
		String warningMsgAdr =
			"Are you sure you want to change Secondary Mac Address? \nThis command cannot be undone.";
		checkers[0] =
			new SmTableModelCellChecker(mibNameAdr,null, warningMsgAdr, true);
		String mibNameRange =
			"wwnmSecondaryMacAddressRange";
		String warningMsgRange =
			"Are you sure you want to change Secondary Mac Address Range? \nThis command cannot be undone.";
		checkers[1] =
			new SmTableModelCellChecker(mibNameRange,null, warningMsgRange, true);
		setCellChecker(checkers);
	}

}
