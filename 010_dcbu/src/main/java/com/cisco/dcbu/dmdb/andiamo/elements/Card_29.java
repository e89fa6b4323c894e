/*
 * Lays out a card with a status LED and 12 fibre channel ports in one row. It extends the
 * inherited context menu with a port resources entry and builds a tooltip from the type name and
 * status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/** A 12-port FC card. */
public class Card_29 extends FCCard {
    private static final int OFFSET_X = 30;
    private static final int HI_Y = 23;
    private final static Class[] CHILDREN = {
        CardStatusLED.class, Port.class};

    /**
     * The 12 positions at y 23 form two groups of six. The wide gap between x 155 and 299
     * separates the sub-cards.
     */
    private final static int [][] PORT_POS = {
        // sub-card 1
        {  70, HI_Y}, {  87, HI_Y}, { 104, HI_Y}, { 121, HI_Y},
        { 138, HI_Y}, { 155, HI_Y},
        
        // sub-card 2
        { 299, HI_Y}, { 316, HI_Y}, { 333, HI_Y}, { 351, HI_Y},
        { 368, HI_Y}, { 385, HI_Y}};

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------

    public int[][] getChildPos(Class child) {
        if (child == Port.class) {
            return PORT_POS;
        } else {
            return CARD_STATUS_LED_POS;
        }
    }

    public Class[] getChildren() {
        return CHILDREN;
    }
//  <<< Container <<<

//  >>> HasContextMenu >>>
    public JPopupMenu getMenu() {
        // The menu is built once. Later calls return the cached _Menu with the added item already
        // present.
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {
                    {"Show Port Resources...", "ShowPortResourcesAction"}
            };
            // The new item goes after the last inherited component, because the insert position is
            // the current component count.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
//  <<< HasContextMenu <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // The status is taken once when the tooltip is first built and stays cached after
            // that.
            _toolTipText = FRUConstants.getCardTypeName(29) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }

}
