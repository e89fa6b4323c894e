/*
 * Supplies layout data for card type 20000019, whose type number comes from the superclass. It
 * lists SatEthPort and SatUplinkPort as children and keeps one position table per kind. Each table
 * is built once at class load by buildPortPos, and getChildPos chooses between them by exact
 * class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000019
    extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000019 {

    static final Class[] CHILDREN = new Class[] { SatEthPort.class,
	    SatUplinkPort.class };

    static final int X_OFFSET = 21;
    static final int Y_OFFSET = 17;

    static final int[] ETH_PORT_X_POS = { 20, -1, -1, -1, -1, -1, -1, -1, 256,
	    -1, -1, -1, -1, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS = { 535, -1 };
    static final int[] PORT_Y_POS = { 22, -1 };
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };

    public Class[] getChildren() {
	return CHILDREN;
    }

    public int[][] getChildPos(Class child) {
	// Returns the shared static array itself, so a caller writing into it changes it for every
	// instance.
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    public String getBitmap() {
	return "card-sat-1652-sup.gif";
    }
}
