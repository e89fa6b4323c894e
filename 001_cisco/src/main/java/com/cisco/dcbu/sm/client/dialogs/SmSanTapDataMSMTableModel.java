/*
 * Accepts a card only on switches at 3.4(0) or later whose card type is 39 or 41, without
 * consulting the base class's card check. The isSSM flag is passed to the parent.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

// MSM table - 3.4(0) or later
public class SmSanTapDataMSMTableModel extends SmSanTapDataTableModel   {    
	public SmSanTapDataMSMTableModel(boolean isSSM) {
		super(isSSM);
	}
    
	protected boolean isValidCard(Switch s, Card card) {
		return s.isVersionGreaterThanEqual("3.4(0)") && (card.getType() == 39 || card.getType() == 41);
	}
   
}
