package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

/**
 * MSM specific variant: the module list is limited to card types
 * 39 and 41 on switches at version 3.4(0) or later.
 */
public class SmInsertSanTapDataMSM extends SmInsertSanTapData 
{

	public SmInsertSanTapDataMSM(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
	{
		super(peers, parent, table);
	}
	
	/**
	 * A card is valid only on a switch at version 3.4(0) or later
	 * and only if it is of type 39 or 41.
	 */
	protected boolean isValidCard(Switch sw, Card card) {
		// Both conditions are required, and version 3.4(0) itself qualifies.
		return sw.isVersionGreaterThanEqual("3.4(0)") && 
			   (card.getType() == 39 || card.getType() == 41) ;
	}

	
	
	/**
	 * Hide the automatic interface checkbox, since this dialog
	 * is MSM specific.
	 */
	protected void build() throws Exception
	{
		super.build();

		// The hidden checkbox stays selected, so the interface is always taken from the module
		// list.
		_autoChooseInterface.setVisible(false);
	}
}
