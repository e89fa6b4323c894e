/*
 * Satellite supervisor card that extends Card_20000003 but declares its own children: the portland
 * SatEthPort and SatUplinkQSFPPort. Its position tables hold the same values as Card_20000001's,
 * in standard and 10-slot variants. getChildPos chooses between the variants from the parent's
 * core switch class on each call.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000013 extends Card_20000003 {
    /**
     * Overridden so the lookups reach the tables declared here, which hide the inherited static
     * fields. The comparison uses the portland SatEthPort, so the SatEthPort from this package
     * would fall to the uplink branch.
     */
    @Override
    public int[][] getChildPos(Class child) {
	if (child == com.cisco.dcbu.portland.dmdb.elements.SatEthPort.class) {
	    // A parent that is not a Chassis_Sat_Abstract gets the standard tables.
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

    static final Class[] CHILDREN = {
	    com.cisco.dcbu.portland.dmdb.elements.SatEthPort.class,
	    SatUplinkQSFPPort.class };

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
     * These initializers run in order, so the arrays above must stay declared before them.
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

    @Override
    public int getNumPorts() {
	// Always the standard Ethernet table length, even for a Chassis_10 parent.
	return ETH_PORT_POS.length;
    }

    @Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    @Override
    public int getCardType() {
	return 20000013;
    }

    
    @Override
    public String getBitmap() {
	// Unlike getChildPos, this casts without an instanceof check, so it needs a
	// Chassis_Sat_Abstract parent.
	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-1205-sup-10slot.gif"
		: "card-sat-1205-sup.gif";
    }
}
