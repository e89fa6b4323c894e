/*
 * Describes card 10000002, which holds a status LED, Ethernet ports and Fibre Channel ports; each
 * child class gets its own fixed positions, and the card is drawn from card-diamond.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000002 extends OregonFCCard {
    static final Class[] CHILDREN = { CardStatusLED.class, OregonEthPort.class, OregonPort.class };

    final static int X_OFFSET = 21;

    final static int Y_OFFSET = 17;

    final static int[] ETH_PORT_X_POS = { 45, -1 };

    final static int[] FC_PORT_X_POS = { 120, -1 };

    final static int[] PORT_Y_POS = { 11, -1 };

    /**
     * Both port sets share the Y row and the offsets and differ only in their X arrays.
     */
    final static int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
        X_OFFSET, Y_OFFSET, true);

    final static int[][] FC_PORT_POS = buildPortPos(FC_PORT_X_POS, PORT_Y_POS,
        X_OFFSET, Y_OFFSET, true);

    final static int[][] CARD_STATUS_LED_POS = { { 96, 44 } };
    
    public int[][] getChildPos(Class pChild) {
        if (pChild == OregonEthPort.class) {
            return ETH_PORT_POS;
        }
        
        if (pChild == OregonPort.class) {
            return FC_PORT_POS;
        }
        
        // Classes are tested in order, and anything that is not a port class, here the LED, falls
        // through to the LED position.
        return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 10000002;
    }

    public String getBitmap() {
        return "card-diamond.gif";
    }
}
