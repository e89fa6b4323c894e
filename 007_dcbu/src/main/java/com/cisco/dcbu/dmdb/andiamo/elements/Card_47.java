/*
 * Describes an FCCard variant drawn with the card-37 bitmap. Its popup menu is the inherited one
 * plus a Show Port Resources item, and both the menu and the tooltip are built once and cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_47 extends FCCard {

    public JPopupMenu getMenu() {
        if (_Menu != null) {
            return _Menu;
        }

        _Menu = super.getMenu();
        addMenuItems(
                _Menu,
                new String[][] {
                    {"Show Port Resources...", "ShowPortResourcesAction"}
                },
                this, 3);
        return _Menu;
    }

    public String getToolTipText() {
        if (_toolTipText != null) {
            return _toolTipText;
        }

        _toolTipText = FRUConstants.getCardTypeName(47) + ". Status: " + getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-37.gif";
    }

}
