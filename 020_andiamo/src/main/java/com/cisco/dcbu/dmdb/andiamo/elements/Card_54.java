/*
 * Card_4 variant with 32 ports in two rows. Its pop-up menu adds oversubscription, port-resource
 * and rate-mode items. The oversubscription check and the rate-mode dialog are given this card's
 * port count and type value.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_54 extends Card_4
{
	private static final int HI_Y = 12;
	private static final int LO_Y = 34;

	/**
	 * Same x columns as Card_52, but each x holds a top (HI_Y) and bottom (LO_Y) port, listed as
	 * pairs: 16 columns × 2 rows = 32 entries.
	 */
	private static final int PORT_POS[][] = {
		{ 40, HI_Y },
		{ 40, LO_Y },
		{ 57, HI_Y },
		{ 57, LO_Y },
		{ 74, HI_Y },
		{ 74, LO_Y },
		{ 91, HI_Y },
		{ 91, LO_Y },

		{ 128, HI_Y },
		{ 128, LO_Y },
		{ 145, HI_Y },
		{ 145, LO_Y },
		{ 162, HI_Y },
		{ 162, LO_Y },
		{ 179, HI_Y },
		{ 179, LO_Y },

		{ 216, HI_Y },
		{ 216, LO_Y },
		{ 233, HI_Y },
		{ 233, LO_Y },
		{ 250, HI_Y },
		{ 250, LO_Y },
		{ 267, HI_Y },
		{ 267, LO_Y },

		{ 304, HI_Y },
		{ 304, LO_Y },
		{ 321, HI_Y },
		{ 321, LO_Y },
		{ 338, HI_Y },
		{ 338, LO_Y },
		{ 355, HI_Y },
		{ 355, LO_Y } };

	public int[][] getChildPos(Class childClass)
	{ return childClass == Port.class ? PORT_POS : CARD_STATUS_LED_POS; }

	public JPopupMenu getMenu()
	{
		if (_Menu == null)
		{
			// Added only on the first call. The three items go in after whatever super.getMenu()
			// supplies, in the listed order, and each second string names an action method on this
			// card.
			_Menu = super.getMenu();

			java.lang.String[][] menuItemList = new String[][] {
					{"Check Oversubscription...", "checkOversubscriptionAction"},
					{"Show Port Resources...", "ShowPortResourcesAction"},
					{RateModeConfig.MENU_LABEL, "rateModeConfigAction"} };

			addMenuItems(_Menu, menuItemList, this, 3);
		}
		return _Menu;
	}

	public void checkOversubscriptionAction(PhysicalElement[] pes)
	{
		// 32 matches the number of port positions; 32 / 4 = 8.
		checkOversubscriptionAction(pes, 1, 32, 4);
	}

	/***************************************************************************
	 * Rate Mode Dialog Box.
	 **************************************************************************/
	public void rateModeConfigAction(PhysicalElement[] pes)
	{
		// Type value 4 is unique among the cards shown; the index offset of 21 is the same as in
		// the other cards.
		rateModeConfigAction(pes, getIndex()[0] - 21, 4, FRUConstants.getCardTypeName(54));
	}

	/***************************************************************************
	 * Builds a tooltip statement.
	 * 
	 * @return The tooltip string.
	 **************************************************************************/
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(54) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}
}
