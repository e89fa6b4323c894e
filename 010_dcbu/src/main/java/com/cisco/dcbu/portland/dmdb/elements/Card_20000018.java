/*
 * Follows the same layout scheme as card 20000017 but with a different ethernet x table, whose
 * nonnegative entries are 5, 180 and 355 instead of two entries. The uplink positions, offsets and
 * bitmap match. Child kinds and port count come from Card_20000003.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000018
    extends Card_20000003 {

    public static final int X_OFFSET = 21;
    public static final int Y_OFFSET = 17;

    static final int[] ETH_PORT_X_POS = { 5, -1, -1, -1, -1, -1, -1, -1, 180,
	    -1, -1, -1, -1, -1, -1, -1, 355, -1, -1, -1, -1, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS = { 535, -1, -1 };
    static final int[] PORT_Y_POS = { 22, -1 };
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    /**
     * Only an exact class match selects ethernet, so other classes get uplink positions.
     */
    public int[][] getChildPos(Class child) {
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    public int getCardType() {
	return 20000018;
    }

    public String getBitmap() {
	return "card-sat-1540-sup.gif";
    }

}
