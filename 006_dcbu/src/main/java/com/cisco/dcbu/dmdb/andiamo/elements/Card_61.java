/*
 * Extends Card_31 with a rate-mode menu entry and its handler, its own oversubscription arguments,
 * a cached tooltip and a fixed bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_61 extends Card_31
{

	@Override
	public JPopupMenu getMenu()
	{
		if (_Menu == null)
		{
			// The parent menu is built once; the extra entry is appended after its existing items
			// because the index passed is the current component count.
			_Menu = super.getMenu(); // if created, add additional items
			String[][] menuItems =
			{
				{ RateModeConfig.MENU_LABEL, "rateModeConfigAction" },
			};

			addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
		}
		return _Menu;
	}

	@Override
	public void checkOversubscriptionAction(PhysicalElement[] selected)
	{
		checkOversubscriptionAction(selected, 1, 48, 4);
	}

	public void rateModeConfigAction(PhysicalElement[] selected)
	{
		// The index is shifted down by 21 before it is passed on; for example, index 22 becomes 1.
		rateModeConfigAction(selected, getIndex()[0] - 21, 5, FRUConstants.getCardTypeName(61));
	}

	@Override
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(61) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	@Override
	public String getBitmap()
	{
		return "card-blank_XBOW.gif";
	}

}
