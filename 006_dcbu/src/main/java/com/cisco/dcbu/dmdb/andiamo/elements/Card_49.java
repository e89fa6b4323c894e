/*
 * Card that adds a Show Port Resources entry after the inherited menu items and caches both the
 * menu and the tooltip after first use; it draws card-37.gif.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_49 extends FCCard
{

    public JPopupMenu getMenu()
    {
        if (_Menu != null)
            return _Menu;

        _Menu = super.getMenu();
        String[][] menuItems =
        {
            {"Show Port Resources...", "ShowPortResourcesAction"},
        };

        // getComponentCount places the new entry after every inherited item.
        addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        return _Menu;
    }
        
    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(49) + ". Status: " + getStatus();

        return _toolTipText;
    }

    public String getBitmap() {
	return "card-37.gif";
    }
}
