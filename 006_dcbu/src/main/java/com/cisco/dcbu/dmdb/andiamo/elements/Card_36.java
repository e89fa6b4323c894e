/*
 * Card that declares no children or positions of its own; it adds a port-resources menu item and
 * picks its bitmap from the type of chassis it sits in.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_36 extends FCCard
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
            
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }


    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(36) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public
    String
    getBitmap()
    {
        // The TH check runs first, so a parent matching both types gets the TH image; any other
        // parent falls through to the plain image.
        if (getParent() instanceof Chassis_1_Inagua_TH) {
            return "card-36-TH.gif";
        }
        if (getParent() instanceof Chassis_1_Inagua_T) {
            return "card-36-T.gif";
        }   
        return "card-36.gif"; 
    }
}
