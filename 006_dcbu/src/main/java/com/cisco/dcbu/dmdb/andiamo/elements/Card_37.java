/*
 * Card that adds a port-resources item after the inherited popup menu entries and caches a tooltip
 * naming card type 37 with the status read at the first call.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_37 extends FCCard
{  
    public
    JPopupMenu
    getMenu()
    {
        if (_Menu == null) {
            _Menu = super.getMenu();

            String[][] menuItems = new String[][]
            {
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            // Built once; later calls return the same menu without adding the item again.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }

    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(37) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-37.gif"; }
}
