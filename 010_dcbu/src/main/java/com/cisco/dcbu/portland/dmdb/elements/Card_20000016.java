/*
 * Supplies layout data for card type 20000016, which has two child kinds, SatEthPort and
 * SatUplinkPort. Each kind has its own position table, built once at class load by buildPortPos
 * from fixed x values, y values and offsets. getChildPos picks the table for the requested kind,
 * and the card type number comes from the superclass.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000016
    extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000016 {

    static final Class[] CHILDREN = new Class[] { SatEthPort.class,
	    SatUplinkPort.class };

    static final int X_OFFSET = 50;
    static final int X_OFFSET_UP = 21;
    static final int Y_OFFSET = 17;

    static final int[] ETH_PORT_X_POS = { 65, -1, -1, -1, -1, -1, -1 };
    static final int[] PORT_Y_POS = { 60, -1 };
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[] UPLINK_PORT_X_POS = { 95, -1, -1, -1, 250, -1, -1, -1 };
    static final int[] UPLINK_PORT_Y_POS = { 19 };
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    UPLINK_PORT_Y_POS, X_OFFSET_UP, -1, true);

    public int[][] getChildPos(Class child) {
	// This is an identity test, so any other class, null included, gets the uplink table.
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    public int getNumPorts() {
	return ETH_PORT_POS.length;
    }

    public Class[] getChildren() {
	return CHILDREN;
    }

    public String getBitmap() {
	return "card-sat-1058-sup.gif";
    }
}
