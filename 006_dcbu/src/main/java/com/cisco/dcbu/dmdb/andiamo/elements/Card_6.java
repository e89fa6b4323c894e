/*
 * Lays out a card with a status LED and eight IPSEthPort children on two rows, and supplies its
 * tooltip and bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_6 extends Card {
    private static final int OFFSET_X = 18;

    private static final Class[] CHILDREN = {
        CardStatusLED.class,
        IPSEthPort.class
    };

    /**
     * The first four entries fill the top row (y=15) and the next four the bottom row (y=37) at
     * the same x values, so entries 0 and 4 share a column.
     */
    private static final int[][] PORT_POS = {
        {130, 15}, {202, 15}, 
        {272, 15}, {346, 15},
        {130, 37}, {202, 37},
        {272, 37}, {346, 37}
    };

    public int[][] getChildPos(Class child) {
        if (child == IPSEthPort.class) return PORT_POS;
        return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren() { return CHILDREN; }

    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                FRUConstants.getCardTypeName(6) + ". Status: " +
                getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
}
