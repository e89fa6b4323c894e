/*
 * Specializes Card_31 for a card with one row of 24 ports. It adds a rate-mode item to the pop-up
 * menu, and it passes this card's port count and type values to the inherited oversubscription and
 * rate-mode helpers.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_46 extends Card_31
{
	private static final int HI_Y = 22;
	private static final int LO_Y = 33;
	/**
	 * All 24 points share HI_Y; x starts at 13 and steps by 16, so the last port sits at 13 + 23 ×
	 * 16 = 381.
	 */
	private static final int PORT_POS[][] = {
		{  13, HI_Y },
		{  29, HI_Y },
		{  45, HI_Y },
		{  61, HI_Y },
		{  77, HI_Y },
		{  93, HI_Y },
		{ 109, HI_Y },
		{ 125, HI_Y },
		{ 141, HI_Y },
		{ 157, HI_Y },
		{ 173, HI_Y },
		{ 189, HI_Y },

		{ 205, HI_Y },
		{ 221, HI_Y },
		{ 237, HI_Y },
		{ 253, HI_Y },
		{ 269, HI_Y },
		{ 285, HI_Y },
		{ 301, HI_Y },
		{ 317, HI_Y },
		{ 333, HI_Y },
		{ 349, HI_Y },
		{ 365, HI_Y },
		{ 381, HI_Y } };

	/**
	 * Only a class exactly equal to Port gets PORT_POS, because the test is ==; any other class, a
	 * Port subclass included, gets CARD_STATUS_LED_POS.
	 */
	public int[][] getChildPos(Class childClass)
	{ return childClass == Port.class ? PORT_POS : CARD_STATUS_LED_POS; }

	/***************************************************************************
	 * Gets the pop-up menu associated with this card.
	 * 
	 * @return The PopupMenu
	 **************************************************************************/
	public JPopupMenu getMenu()
	{
		// The menu is built only while _Menu is null, so the rate-mode item is added once and
		// later calls return the cached menu.
		if (_Menu == null)
		{
			_Menu = super.getMenu();

			String[][] menuItemList = new String[][] {
					{RateModeConfig.MENU_LABEL, "rateModeConfigAction"} };

			addMenuItems(_Menu, menuItemList, this, 5);
		}
		return _Menu;
	}

	/***************************************************************************
	 * Checks the oversubsription.
	 * 
	 * @param pes -
	 *            The PhysicalElements
	 **************************************************************************/
	public void checkOversubscriptionAction(PhysicalElement[] pes)
	{
		// 24 matches the port positions above; in every card shown, the last argument is one
		// eighth of the port count (24/3, 32/4, 48/6).
		checkOversubscriptionAction(pes, 1, 24, 3);
	}

	/***************************************************************************
	 * Shows the rate mode dialog.
	 * 
	 * @param pes
	 *            The PhysicalElements
	 **************************************************************************/
	public void rateModeConfigAction(PhysicalElement[] pes)
	{
		// The first index value is lowered by 21, so an index of 22 is passed as 1; the 2 is this
		// card's value (Card_43 passes 1, Card_53 3, Card_54 4).
		rateModeConfigAction(pes, getIndex()[0] - 21, 2, FRUConstants.getCardTypeName(46));
	}

	/***************************************************************************
	 * Gets the bitmap associated with this card.
	 * 
	 * @return The bitmap
	 **************************************************************************/
	public String getBitmap()
	{
		return "card-31.gif";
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
			_toolTipText = FRUConstants.getCardTypeName(46) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}
}
