/*
 * Describes a 24-port card drawn with the card-31 bitmap. It places its ports and other children,
 * and extends the inherited popup menu with a bandwidth reservation item. It forwards
 * oversubscription and rate-mode actions to inherited helpers with card-specific arguments. The
 * menu and the tooltip are built on first request and cached in inherited fields.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_46 extends Card_31 {

    private static final int HI_Y = 22;
    private static final int LO_Y = HI_Y + 11;

    /**
     * One row of 24 port positions on y = HI_Y (22), 16 pixels apart from x = 13, so the last port
     * sits at x = 13 + 23*16 = 381.
     */
    private static final int[][] PORT_POS = new int[][]{
            {13, HI_Y},
            {29, HI_Y},
            {45, HI_Y},
            {61, HI_Y},
            {77, HI_Y},
            {93, HI_Y},
            {109, HI_Y},
            {125, HI_Y},
            {141, HI_Y},
            {157, HI_Y},
            {173, HI_Y},
            {189, HI_Y},
            {205, HI_Y},
            {221, HI_Y},
            {237, HI_Y},
            {253, HI_Y},
            {269, HI_Y},
            {285, HI_Y},
            {301, HI_Y},
            {317, HI_Y},
            {333, HI_Y},
            {349, HI_Y},
            {365, HI_Y},
            {381, HI_Y}
    };

    /**
     * Any child class other than Port, including the status LED, gets the inherited status LED
     * positions.
     */
    public int[][] getChildPos(Class child) {

        if (child == Port.class) {
            return PORT_POS;
        } else {
            // This is "cheating" a bit, but works...
            return CARD_STATUS_LED_POS;
        }
    }

    public JPopupMenu getMenu() {
        if (_Menu != null) {
            return _Menu;
        }

        _Menu = super.getMenu();
        // The action name matches the rateModeConfigAction method below.
        addMenuItems(
                _Menu,
                new String[][]{
                        {"Bandwidth Reservation Config...", "rateModeConfigAction"}
                },
                this, 5);

        return _Menu;
    }

    public void checkOversubscriptionAction(PhysicalElement[] elistRaw) {
        checkOversubscriptionAction(elistRaw, 1, 24, 3);
    }

    public void rateModeConfigAction(PhysicalElement[] elistRaw) {
        // The first index minus 21 is passed on, so a first index of 23 gives 2.
        rateModeConfigAction(elistRaw, getIndex()[0] - 21, 2,
                FRUConstants.getCardTypeName(46));
    }

    public String getToolTipText() {
        if (_toolTipText != null) {
            return _toolTipText;
        }

        _toolTipText = FRUConstants.getCardTypeName(46) + ". Status: " + getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-31.gif";
    }
}
