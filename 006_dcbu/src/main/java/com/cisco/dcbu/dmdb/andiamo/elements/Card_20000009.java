/*
 * Satellite card that reuses Card_20000002's tooltip but has its own tables. Ethernet ports sit at
 * y 36 and uplinks at y 9, both in two groups starting at x 140 and 295.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000009 extends Card_20000002 {
    /**
     * Overridden because static fields resolve where they are named in the code. The parent's
     * method would read Card_20000002's tables, not the ones redeclared here.
     */
    @Override
    public int[][] getChildPos(Class child) {
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

    static final int X_OFFSET = 21;
    static final int Y_OFFSET = 23;
    static final int[] ETH_PORT_X_POS = { 140, -1, -1, -1, 295, -1, -1, -1 };
    static final int[] PORT_Y_POS = { 36, -1 };

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[] UPLINK_PORT_X_POS = { 140, -1, -1, -1, 295, -1, -1, -1 };
    static final int[] UPLINK_PORT_Y_POS = { 9 };
    /**
     * Uplinks use a one-entry y array and a y offset of -1.
     */
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    UPLINK_PORT_Y_POS, X_OFFSET, -1, true);

    /**
     * Overridden for the same reason as getChildPos, so it measures this class's ETH_PORT_POS.
     */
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
	return 20000009;
    }

    
    @Override
    public String getBitmap() {
    	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-1058-sup-10slot.gif"
		: "card-sat-1058-sup.gif";
    }
}
