/*
 * Places a status LED and N5KQSFPEthPort children on an expansion-module image. Port positions are
 * built from one X column and a six-entry Y array, and the card reports a fixed type.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

/**
 * LEM (Expansion Module)
 */
public class Card_70000002 extends N6KCard {
	private static final Class[] CHILDREN = new Class[] {CardStatusLED.class, N5KQSFPEthPort.class};

	static final int X_OFFSET = 32;
	static final int Y_OFFSET = 32;
	static final int[] ETH_PORT_X_POS = new int[] {2, -1};
	static final int[] PORT_Y_POS = new int[] {33, -1, -1, -1, -1, -1};

	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] CARD_STATUS_LED_POS = { {2, 13} };

	@Override
	public int[][] getChildPos(Class child) {
		// Anything other than N5KQSFPEthPort, including CardStatusLED, gets the LED position {2,
		// 13}.
		if (child == N5KQSFPEthPort.class) {
			return ETH_PORT_POS;
		}
		return CARD_STATUS_LED_POS;
	}

	/**
	 * The port count is the length of the built Ethernet table.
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
		return 70000002;
	}

	@Override
	public String getBitmap() {
		return "card-norcal6004-lem.gif";
	}
}
