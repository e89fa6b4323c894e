/*
 * Supplies layout data for card type 20000011, whose only child kind is SatEthPort. Its port
 * positions are built once at class load by passing fixed tables and offsets to buildPortPos, and
 * getNumPorts counts that result.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000011
    extends Card_20000002 {

    static final Class[] CHILDREN = new Class[] { SatEthPort.class };

    static final int X_OFFSET = 21;
    static final int Y_OFFSET = 17;

    static final int[] ETH_PORT_X_POS = { 30, -1, -1, -1, 150, -1, -1, -1,
	    270, -1, -1, -1, 390, -1, -1, -1 };
    static final int[] PORT_Y_POS = { 22, -1 };
    /**
     * Must stay below the tables it reads, because Java rejects this forward reference otherwise.
     */
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };

    @Override
    public int[][] getChildPos(Class child) {
	return ETH_PORT_POS;
    }

    @Override
    public int getNumPorts() {
	return ETH_PORT_POS.length;
    }

    @Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    @Override
    public int getCardType() {
	return 20000011;
    }

    @Override
    public String getBitmap() {
	return "card-sat-1061-sup.gif";
    }
}
