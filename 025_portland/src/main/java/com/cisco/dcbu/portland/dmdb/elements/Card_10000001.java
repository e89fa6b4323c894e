/*
 * Describes card 10000001: a card with a CardStatusLED and OregonPort children placed at fixed
 * pixel positions and drawn from card-ruby.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000001 extends OregonFCCard {
    static final Class[] CHILDREN = { CardStatusLED.class, OregonPort.class };

    final static int X_OFFSET = 21;

    final static int Y_OFFSET = 17;

    final static int[] PORT_X_POS = { 68, -1, -1, -1 };

    final static int[] PORT_Y_POS = { 11, -1 };

    /**
     * Computed once, at class load, by the inherited buildPortPos from these arrays and offsets.
     */
    final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS,
        X_OFFSET, Y_OFFSET, true);

    final static int[][] CARD_STATUS_LED_POS = { { 42, 44 } };
    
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
        return 10000001;
    }

    public String getBitmap() {
        return "card-ruby.gif";
    }
}
