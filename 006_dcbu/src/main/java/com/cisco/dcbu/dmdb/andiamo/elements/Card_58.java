/*
 * Lays out a card with a status LED and eight Ethernet ports in a single row, and supplies its
 * tooltip and bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_58 extends FCCard {

    private static final Class[] CHILDREN = {
        CardStatusLED.class,
        EthernetPort.class
    };

    private static final int OFFSET_X = 30;
    private static final int HI_Y = 22;

    /**
     * All ports are at y=22 in two groups of four, 20 px apart, spanning x 110–170 and 270–330.
     */
    private static final int[][] PORT_POS = {
        {110, HI_Y}, {130, HI_Y},
        {150, HI_Y}, {170, HI_Y}, 
        {270, HI_Y}, {290, HI_Y},
        {310, HI_Y}, {330, HI_Y},
    };

    public int[][] getChildPos(Class child) {
        // Any child other than EthernetPort, here the CardStatusLED, gets CARD_STATUS_LED_POS.
        if (child == EthernetPort.class) return PORT_POS;
        return CARD_STATUS_LED_POS;
    }
    
    public Class[] getChildren() { return CHILDREN; }

    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                FRUConstants.getCardTypeName(58) + ". Status: " +
                getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
}
