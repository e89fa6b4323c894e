/*
 * Describes a card with a status LED and Ethernet ports only. Port positions are built once at
 * class load, and Ethernet child subclasses come from port discovery rather than from the parent.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000013 extends Card_10000011 {
	static final Class[] CHILDREN = { CardStatusLED.class, N5KEthPort.class };

    static final int X_OFFSET = 21;
    static final int Y_OFFSET = 17;
	
    static final int[] PORT_X_POS = { 17,-1,-1,-1,-1,-1,-1,-1 };
    static final int[] PORT_Y_POS = { 11,-1 };
    static final int[][] PORT_POS = buildPortPos( PORT_X_POS,PORT_Y_POS,X_OFFSET,Y_OFFSET,true );
	
	static final int[][] CARD_STATUS_LED_POS = {{5,10}};

	
    public int[][] getChildPos(Class child) {
        if (child == N5KEthPort.class) {
            return PORT_POS;
        }
        return CARD_STATUS_LED_POS;
    }
	
	public Class[] getChildSubclass(Class child) throws Exception {
		if (child == N5KEthPort.class) {
			return discoverPorts();
		}
		return super.getChildSubclass( child );
	}

	public int getNumPorts() {
		// The count is the number of entries buildPortPos produced, so it follows the position
		// tables above.
		return PORT_POS.length;
	}


	public Class[] getChildren() {
		return CHILDREN;
	}
	
	public int getCardType() {
		return 10000013;
	}
}
