/*
 * Card_31 variant that appends a rate-mode entry to the inherited menu and supplies its own
 * oversubscription arguments, tooltip and image.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_42 extends Card_31
{
    public JPopupMenu getMenu()
    {
		if (_Menu != null)
			return _Menu;

		_Menu = super.getMenu();
		String[][] menuItems = 
		{
			{ RateModeConfig.MENU_LABEL, "rateModeConfigAction" }
		};
        
		// Appended after the inherited items; because the menu is cached in _Menu, this runs only
		// on the first call.
		addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
		return _Menu;
    }
    
    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
		checkOversubscriptionAction(selected, 1, 48, 12);
    }
    
    public void rateModeConfigAction(PhysicalElement[] selected)
    {
	// Passes the slot index less 21, so a card at index 22 gives 1; the third argument is 0 here,
	// where Card_43 passes 1 and Card_46 passes 2.
	rateModeConfigAction(selected, getIndex()[0]-21, 0, FRUConstants.getCardTypeName(42));
    }

    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(42) + ". Status: " + getStatus();

    return _toolTipText;
    }

    public String getBitmap() {
	return "card-3.gif";
    }
}
