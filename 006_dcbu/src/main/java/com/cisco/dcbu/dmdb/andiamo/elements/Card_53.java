/*
 * Extends Card_31 with a rate-mode menu item, its own oversubscription arguments, a tooltip built
 * from the card type name, and a bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_53 extends Card_31 {

    /**
     * Built once into _Menu, with the rate-mode item added after the parent's items.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();
            // Add additional menu items.
            String[][] menuItems = {
                    { RateModeConfig.MENU_LABEL, "rateModeConfigAction" } };
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }

    public void checkOversubscriptionAction(PhysicalElement[] selected) {
        checkOversubscriptionAction(selected, 1, 48, 6);
    }

    /**
     * A first index component of 22 gives 1, which is passed with 3 and the card type name.
     */
    public void rateModeConfigAction(PhysicalElement[] selected) {
        // Offset the slot index for display
        rateModeConfigAction(selected, getIndex()[0] - 21, 3, FRUConstants.getCardTypeName(53));
    }

    public String getToolTipText() {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(53) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
    
}
