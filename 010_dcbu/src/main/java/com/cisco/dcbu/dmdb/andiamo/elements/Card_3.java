/*
 * Lays out a card with a status LED and 16 fibre channel ports, and builds a tooltip from the card
 * type name and status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/** A 16-port FC card.  */
public final class Card_3 extends FCCard {
    private static final int OFFSET_X = 30;
    private final static Class[] CHILDREN = {
        CardStatusLED.class, Port.class};

    /**
     * All 16 ports sit at y 30 in four groups of four. The gaps are wider between groups (37
     * pixels) than within them (17 pixels).
     */
    final static int [][] PORT_POS = {
        // sub-card 1
        {  70, 30}, {  87, 30}, { 104, 30}, { 121, 30},
        { 158, 30}, { 175, 30}, { 192, 30}, { 209, 30},
        // sub-card 2
        { 246, 30}, { 263, 30}, { 280, 30}, { 297, 30},
        { 334, 30}, { 351, 30}, { 368, 30}, { 385, 30}
    };

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------
    public int[][] getChildPos(Class child) {
        // Port gets the port table. Any other class, such as CardStatusLED, gets the inherited LED
        // positions.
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

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // Cached after the first call, so later status changes do not show while _toolTipText
            // stays set.
            _toolTipText = FRUConstants.getCardTypeName(3) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
}
