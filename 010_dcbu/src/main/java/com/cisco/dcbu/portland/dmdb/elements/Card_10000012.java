/*
 * Describes a card with a status LED, Ethernet ports and a second port type, answering layout
 * queries with position tables per child class. Both port tables are built once at class load from
 * the same offsets and row position.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000012 extends Card_10000011 {
    static final Class[] CHILDREN = { CardStatusLED.class, N5KEthPort.class, N5KPort.class };
    
    static final int X_OFFSET = 21;
    static final int Y_OFFSET = 17;
    
    static final int[] ETH_PORT_X_POS = new int[] { 17,-1,-1,-1 };
    static final int[] FC_PORT_X_POS = new int[] { 101,-1,-1,-1 };
    static final int[] PORT_Y_POS = new int[] { 11,-1 };
    
    static final int[][] ETH_PORT_POS = buildPortPos( ETH_PORT_X_POS,PORT_Y_POS,X_OFFSET,Y_OFFSET,true );
    static final int[][] FC_PORT_POS = buildPortPos( FC_PORT_X_POS,PORT_Y_POS,X_OFFSET,Y_OFFSET,true );

    static final int[][] CARD_STATUS_LED_POS = {{5,10}};


    public int[][] getChildPos(Class child) {
        if (child == N5KEthPort.class) {
            return ETH_PORT_POS;
        } else if (child == N5KPort.class) {
            return FC_PORT_POS;
        }
        // Any class other than the two port types, CardStatusLED included, falls through to the
        // single LED position.
        return CARD_STATUS_LED_POS;
    }

	public Class[] getChildren() {
		return CHILDREN;
	}
	
	public int getCardType() {
		return 10000012;
	}
}
