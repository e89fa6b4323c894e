/*
 * Gives a card SatEthPort and SatUplinkPort children, with two position tables built once at class
 * load and the same image as Card_20000009. getChildPos chooses between the tables, and
 * getNumPorts reports only the Ethernet count.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000015 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000015 {
	static final Class[] CHILDREN = new Class[] { SatEthPort.class, SatUplinkPort.class };
	
	// Layout
	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;
	static final int[] ETH_PORT_X_POS = new int[] { 95, -1, -1, -1, 250, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 60, -1 };
	
	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[] UPLINK_PORT_X_POS = new int[] { 95, -1, -1, -1, 250, -1, -1, -1 };
	static final int[] UPLINK_PORT_Y_POS = new int[] { 19 };
	/**
	 * The uplink table is built with -1 in place of Y_OFFSET and a Y array holding one value, 19.
	 */
	static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS, X_OFFSET, -1, true);
	
	@Override
	public int[][] getChildPos(Class child) {
		// Anything that is not SatEthPort, uplink or not, falls to the uplink table.
		if (child==SatEthPort.class)
			return ETH_PORT_POS;
		else
			return UPLINK_PORT_POS;
	}

	/**
	 * Uplink positions are left out of this count.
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
	public String getBitmap() {
		return "card-sat-1058-sup.gif";
	}
}
