package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_43 extends Card_31
{
	/***************************************************************************
	 * Gets the pop-up menu associated with this card.
	 * 
	 * @return The PopupMenu
	 **************************************************************************/
	public JPopupMenu getMenu()
	{
		// The menu is built only once and then cached in _Menu, so later calls return the same
		// menu with no duplicate entries.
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
	 * Checks the oversubscription of the card.
	 * 
	 * @param pes -
	 *            The PhysicalElements
	 **************************************************************************/
	public void checkOversubscriptionAction(PhysicalElement[] pes)
	{
		// Card_53 passes the same values. In every card here the second value is eight times the
		// third (48 = 6 x 8).
		checkOversubscriptionAction(pes, 1, 48, 6);
	}

	/***************************************************************************
	 * Shows the rate mode dialog.
	 * 
	 * @param pes
	 *            The PhysicalElements
	 **************************************************************************/
	public void rateModeConfigAction(PhysicalElement[] pes)
	{
		// The first index is shifted by 21, so an index of 22 is passed as 1. The third value is 1
		// here, 2 in Card_46, 3 in Card_53 and 4 in Card_54.
		rateModeConfigAction(pes, getIndex()[0] - 21, 1, FRUConstants.getCardTypeName(43));
	}

	/***************************************************************************
	 * Gets the bitmap to be used to represent this PhysicalElement.
	 * 
	 * @return the bitmap image file name
	 **************************************************************************/
	public String getBitmap()
	{
		// Uses the Card_31 image. There is no card-43 image.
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
			// Built on the first call and cached, so the status shown is the one read at that
			// time.
			_toolTipText = FRUConstants.getCardTypeName(43) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}
}
