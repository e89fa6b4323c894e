/*
 * Positions SatEthPort and SatUplinkQSFPPort children using the same image, offsets and X and Y
 * arrays as Card_20000003, differing only in the uplink child class. getChildren and getChildPos
 * together tell drawing code which classes to place and where.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkQSFPPort;

/**
 * Supervisor for handling SAT 914
 */
public class Card_20000013 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000013 {	
	static final Class[] CHILDREN = new Class[] { SatEthPort.class, SatUplinkQSFPPort.class };

	// Layout
	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;
	static final int[] ETH_PORT_X_POS = new int[] { 5, -1, -1, -1, -1, -1, 140, -1, -1,
			-1, -1, -1, 275, -1, -1, -1, -1, -1, 410, -1, -1, -1, -1, -1 }; 
	static final int[] UPLINK_PORT_X_POS = new int[] { 555, -1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	/**
	 * Both tables share PORT_Y_POS and the offsets, so changing that row moves Ethernet and uplink
	 * ports together.
	 */
	static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] CARD_STATUS_LED_POS = {{96, 44}};

	@Override
	public Class[] getChildren() {
		return CHILDREN;
	}

	@Override
	public int[][] getChildPos(Class child) {
		// Any class other than SatEthPort, including SatUplinkQSFPPort, gets the uplink table.
		if (child==SatEthPort.class)
			return ETH_PORT_POS;
		else
			return UPLINK_PORT_POS;
	}

	@Override
	public String getBitmap() {
		return "card-sat-914-sup.gif";
	}
}
