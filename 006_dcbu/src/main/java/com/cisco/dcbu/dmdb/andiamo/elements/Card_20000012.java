/*
 * Satellite card with only Ethernet ports, of the portland package's SatEthPort class. The ports
 * are in four groups starting 120 apart, at x 30, 150, 270 and 390.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000012 extends FCCard {
    @Override
    public int[][] getChildPos(Class child) {
	// Returns the Ethernet table whatever class is asked for.
	return ETH_PORT_POS;
    }

    static final Class[] CHILDREN = { com.cisco.dcbu.portland.dmdb.elements.SatEthPort.class };

    static final int X_OFFSET = 18;
    static final int Y_OFFSET = 23;
    static final int[] ETH_PORT_X_POS = { 30, -1, -1, -1, 150, -1, -1, -1, 270,
	    -1, -1, -1, 390, -1, -1, -1 };

    /**
     * X or Y values of -1 are meant to be ignored
     */
    static final int[] PORT_Y_POS = { 22, -1 };

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };

    public int getNumPorts() {
	return ETH_PORT_POS.length;
    }

    @Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    @Override
    public int getCardType() {
	return 20000012;
    }

    
    @Override
    public String getBitmap() {
	// The parent must be a Chassis_Sat_Abstract or the cast throws.
	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-1190-sup-10slot.gif"
		: "card-sat-1190-sup.gif";
    }
}
