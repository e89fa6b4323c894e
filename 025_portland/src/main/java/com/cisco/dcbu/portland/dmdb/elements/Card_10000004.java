/*
 * Describes card 10000004: a status LED and OregonEthPort children at fixed positions, drawn from
 * card-emerald.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000004 extends OregonFCCard {
    static final Class[] CHILDREN = { CardStatusLED.class, OregonEthPort.class };

    final static int X_OFFSET = 21;

    final static int Y_OFFSET = 17;

    final static int[] PORT_X_POS = { 60, -1, 127 };

    final static int[] PORT_Y_POS = { 11, -1 };

    final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS,
        X_OFFSET, Y_OFFSET, true);

    final static int[][] CARD_STATUS_LED_POS = { { 37, 44 } };
    
    public int[][] getChildPos(Class pChild) {
        if (pChild == OregonEthPort.class) {
            return PORT_POS;
        }
        // Any child other than OregonEthPort, here the status LED, gets the LED position.
        return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 10000004;
    }

    public String getBitmap() {
        return "card-emerald.gif";
    }
}
