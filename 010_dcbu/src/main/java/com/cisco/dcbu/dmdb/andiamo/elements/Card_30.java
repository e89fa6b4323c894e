/*
 * Lays out a card with a status LED and 24 fibre channel ports in two rows. It adds
 * oversubscription and port resources entries to the inherited context menu. The oversubscription
 * action passes fixed arguments to the inherited overload, and the tooltip joins the type name and
 * status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/** A 24-port FC card.  */
public class Card_30 extends FCCard {
    private static final int OFFSET_X = 30;
    private static final int HI_Y = 12;
    private static final int LO_Y = 34;
    private final static Class[] CHILDREN = {
        CardStatusLED.class, Port.class};

    /**
     * Entries alternate top then bottom for each column, so index 0 is (70, 12) and index 1 is
     * (70, 34). There are 24 entries in total.
     */
    private final static int [][] PORT_POS = {
        // sub-card 1
        {  70, HI_Y}, { 70, LO_Y},
        {  87, HI_Y}, { 87, LO_Y},
        { 104, HI_Y}, {104, LO_Y},
        { 121, HI_Y}, {121, LO_Y},
        { 138, HI_Y}, {138, LO_Y},
        { 155, HI_Y}, {155, LO_Y},
        // sub-card 2
        { 299, HI_Y}, { 299, LO_Y},
        { 316, HI_Y}, { 316, LO_Y},
        { 333, HI_Y}, { 333, LO_Y},
        { 351, HI_Y}, { 351, LO_Y},
        { 368, HI_Y}, { 368, LO_Y},
        { 385, HI_Y}, { 385, LO_Y}
    };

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
        // Built once. The two items are added after the inherited entries, in the order listed.
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {
                {"Check Oversubscription...", "checkOversubscriptionAction"},
                {"Show Port Resources...", "ShowPortResourcesAction"}
            };
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
//  <<< HasContextMenu <<<

    public void checkOversubscriptionAction(PhysicalElement[] selected) {
        // The 24 passed here equals the number of entries in PORT_POS.
        checkOversubscriptionAction(selected, 1, 24, 6);
    }

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // The status is read once, when the tooltip is first cached.
            _toolTipText = FRUConstants.getCardTypeName(30) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }

}
