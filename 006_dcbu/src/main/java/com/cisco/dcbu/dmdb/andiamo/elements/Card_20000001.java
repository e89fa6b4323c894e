/*
 * Describes a satellite supervisor card with Ethernet and uplink ports. Its position tables come
 * in two variants: one for a parent whose core switch class is Chassis_10, and one for any other
 * parent. getChildPos picks the variant from getParent() at call time. The tables themselves are
 * built once at class load from per-port x arrays, a shared y array and the offsets.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000001 extends FCCard {

    @Override
    public int[][] getChildPos(Class child) {
        // Any child class other than SatEthPort, including SatUplinkPort, gets the uplink table. A
        // parent that is not a Chassis_Sat_Abstract falls back to the standard tables.
        if (child == SatEthPort.class) {
	    return getParent() instanceof Chassis_Sat_Abstract
		    && ((Chassis_Sat_Abstract) getParent())
			    .getCoreSwitchClass() == Chassis_10.class ? ETH_PORT_POS_10slot
		    : ETH_PORT_POS;
	} else {
	    return getParent() instanceof Chassis_Sat_Abstract
		    && ((Chassis_Sat_Abstract) getParent())
			    .getCoreSwitchClass() == Chassis_10.class ? UPLINK_PORT_POS_10slot
		    : UPLINK_PORT_POS;
	}
    }

    static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

    public static final int X_OFFSET = 17;
    public static final int X_OFFSET_10slot = 18;
    public static final int Y_OFFSET = 23;

    static final int[] ETH_PORT_X_POS = { 0, -1, -1, -1, -1, -1, -1, -1, -1,
	    -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS = { 426, -1 };

    static final int[] ETH_PORT_X_POS_10slot = { 2, -1, -1, -1, -1, -1, -1, -1, -1,
	    -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    static final int[] UPLINK_PORT_X_POS_10slot = { 448, -1 };

    /**
     * X or Y values of -1 are meant to be ignored
     */
    static final int[] PORT_Y_POS = { 22, -1 };

    /**
     * Static initializers run in declaration order, so the x and y arrays must stay declared above
     * these calls or they would be passed as null.
     */
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
	    X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[][] ETH_PORT_POS_10slot = buildPortPos(
	    ETH_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS_10slot = buildPortPos(
	    UPLINK_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET,
	    true);

    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };

    /**
     * Counts the standard table, even when a Chassis_10 parent selects the 10-slot one.
     */
    public int getNumPorts() {
	return ETH_PORT_POS.length;
    }

    public Class[] getChildren() {
	return CHILDREN;
    }

    @Override
    public int getCardType() {
	return 20000001;
    }

    
    @Override
    public String getBitmap() {
	// One image for both chassis kinds.
	return "card-sat-820-sup.gif";
    }
}
