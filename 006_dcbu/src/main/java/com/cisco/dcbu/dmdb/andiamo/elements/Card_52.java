/*
 * Lays out a card with a status LED and 16 Ethernet ports in one row, and supplies its tooltip and
 * bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_52 extends FCCard {
    private static final int OFFSET_X = 30;
    private static final Class[] CHILDREN = {
        CardStatusLED.class,
        EthernetPort.class
    };

    /**
     * All ports sit at y=30 in four groups of four, 17 px apart, with groups starting every 88 px
     * (70, 158, 246, 334).
     */
    private static final int[][] PORT_POS = {
        {70, 30}, {87, 30},
        {104, 30}, {121, 30}, 
        {158, 30}, {175, 30},
        {192, 30}, {209, 30},
        {246, 30}, {263, 30}, 
        {280, 30}, {297, 30},
        {334, 30}, {351, 30},
        {368, 30}, {385, 30}
    };

    public int[][] getChildPos(Class child) {
        // Any other child, here the CardStatusLED, gets the inherited CARD_STATUS_LED_POS.
        if (child == EthernetPort.class) return PORT_POS;
        return CARD_STATUS_LED_POS;
    }
    
    public Class[] getChildren() { return CHILDREN; }

    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                FRUConstants.getCardTypeName(52) +
                ". Status: " +
                getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
}
