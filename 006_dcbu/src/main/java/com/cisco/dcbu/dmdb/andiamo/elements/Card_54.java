/*
 * Extends Card_4 with a 32-port two-row layout, three extra menu items for oversubscription, port
 * resources and rate mode, and its own tooltip. The child list and bitmap come from Card_4. The
 * oversubscription and rate-mode handlers pass this card's own fixed values.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_54 extends Card_4 {
    private static final int HI_Y = 12;
    private static final int LO_Y = 34;
    private static final int OFFSET_X = 30;
    /**
     * Each column lists its upper (HI_Y) then lower (LO_Y) port. The 16 columns form four groups
     * of four, 17 px apart, with groups starting every 88 px.
     */
    private static final int[][] PORT_POS = {
        {70, HI_Y}, {70, LO_Y,},
        {87, HI_Y}, {87, LO_Y,},
        {104, HI_Y}, {104, LO_Y,},
        {121, HI_Y}, {121, LO_Y,},
        
        {158, HI_Y}, {158, LO_Y,},
        {175, HI_Y}, {175, LO_Y,},
        {192, HI_Y}, {192, LO_Y,},
        {209, HI_Y}, {209, LO_Y,},
        
        {246, HI_Y}, {246, LO_Y,},
        {263, HI_Y}, {263, LO_Y,},
        {280, HI_Y}, {280, LO_Y,},
        {297, HI_Y}, {297, LO_Y,},
        
        {334, HI_Y}, {334, LO_Y,},
        {351, HI_Y}, {351, LO_Y,},
        {368, HI_Y}, {368, LO_Y,},
        {385, HI_Y}, {385, LO_Y,}
    };
    public int[][] getChildPos(Class child) {
        // Any child other than Port gets the inherited CARD_STATUS_LED_POS.
        if (child == Port.class) return PORT_POS;
        return CARD_STATUS_LED_POS;
    }
    /**
     * Built once into _Menu; the three items are added after the parent's items, in the order
     * listed.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();
            // Add additional menu items.
            String[][] menuItems = {
                {"Check Oversubscription...",  "checkOversubscriptionAction"},
                {"Show Port Resources...",  "ShowPortResourcesAction"},
                { RateModeConfig.MENU_LABEL, "rateModeConfigAction" } 
                };
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
    public void checkOversubscriptionAction(PhysicalElement[] selected) {
        checkOversubscriptionAction(selected, 1, 32, 4);
    }
    /**
     * A first index component of 23 gives 2, which is passed with 4 and the card type name.
     */
    public void rateModeConfigAction(PhysicalElement[] selected) {
        // Offset the slot index for display
        rateModeConfigAction(selected, getIndex()[0] - 21, 4, FRUConstants.getCardTypeName(54));
    }
    public String getToolTipText() {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(54) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }
}
