/*
 * Describes card 10000009: a status LED and OregonPort children at fixed positions, drawn from
 * card-sapphire.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000009 extends OregonFCCard {
    static final Class[] CHILDREN = { CardStatusLED.class, OregonPort.class };

    /**
     * This card's X offset is 40, where the sibling cards use 21.
     */
    final static int X_OFFSET = 40;

    final static int Y_OFFSET = 17;

    final static int[] PORT_X_POS = { 60, -1, -1 };

    final static int[] PORT_Y_POS = { 11, -1 };

    final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS,
        X_OFFSET, Y_OFFSET, true);

    final static int[][] CARD_STATUS_LED_POS = { { 49, 45 } };
    
    public int[][] getChildPos(Class pChild) {
        if (pChild == OregonPort.class) {
            return PORT_POS;
        }
        // Any child other than OregonPort, here the status LED, gets the LED position.
        return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 10000009;
    }

    public String getBitmap() {
        return "card-sapphire.gif";
    }
}
