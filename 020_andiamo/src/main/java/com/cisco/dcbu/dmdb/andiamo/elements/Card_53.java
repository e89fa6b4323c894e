/*
 * Card_31 variant that adds a rate-mode item to the pop-up menu and passes 48 ports to the
 * oversubscription check. Its rate-mode value is 3. It reuses the card-31.gif image, and its
 * tooltip names card type 53.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_53 extends Card_31
{
	public JPopupMenu getMenu()
	{
		if (_Menu == null)
		{
			_Menu = super.getMenu();

			String[][] menuItemList = new String[][] {
					{RateModeConfig.MENU_LABEL, "rateModeConfigAction"} };

			addMenuItems(_Menu, menuItemList, this, 5);
		}
		return _Menu;
	}

	public void checkOversubscriptionAction(PhysicalElement[] pes)
	{
		// The 48 and 6 are the same values Card_43 uses; 48 / 6 = 8, matching the ratio in the
		// other cards.
		checkOversubscriptionAction(pes, 1, 48, 6);
	}

	/***************************************************************************
	 * Rate Mode Dialog Box.
	 **************************************************************************/
	public void rateModeConfigAction(PhysicalElement[] pes)
	{
		// An index of 22 gives 22 - 21 = 1 as the second argument.
		rateModeConfigAction(pes, getIndex()[0] - 21, 3, FRUConstants.getCardTypeName(53));
	}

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
			_toolTipText = FRUConstants.getCardTypeName(53) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}
}
