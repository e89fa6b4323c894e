/*
 * Supplies port layout for card type 20000017, which takes getChildren and getNumPorts from
 * Card_20000003. The ethernet and uplink tables share their y values and offsets and differ only
 * in their x tables. buildPortPos turns each into positions at class load.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000017
    extends Card_20000003 {

    public static final int X_OFFSET = 21;
    public static final int Y_OFFSET = 17;

    static final int[] ETH_PORT_X_POS = { 5, -1, -1, -1, -1, -1, -1, -1, -1,
	    -1, -1, -1, 270, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS = { 535, -1, -1 };
    static final int[] PORT_Y_POS = { 22, -1 };
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    @Override
    public int[][] getChildPos(Class child) {
	// Anything that is not exactly SatEthPort gets the uplink positions.
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    @Override
    public int getCardType() {
	return 20000017;
    }

    @Override
    public String getBitmap() {
	return "card-sat-1540-sup.gif";
    }
}
