/*
 * Describes an uplink card with a status LED and SatUplinkPort children, returning a fixed card
 * type, image and child positions.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000010 extends N5KCard
{
	static final Class[] CHILDREN = new Class[] { CardStatusLED.class, SatUplinkPort.class };

	// Layout
	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;
	static final int[] UPLINK_PORT_X_POS = new int[] { 15, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 10, -1 };

	static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] CARD_STATUS_LED_POS = { { 2, 10 } };

	@Override
	public int[][] getChildPos(Class child) {
		// Every class other than SatUplinkPort, CardStatusLED included, gets the single LED
		// position {2, 10}.
		if (child==SatUplinkPort.class) {
			return UPLINK_PORT_POS;
		}
		return CARD_STATUS_LED_POS;
	}

	@Override
	public Class[] getChildren() {
		return CHILDREN;
	}

	@Override
	public int getCardType() {
		return 20000010;
	}

	/**
	 * The port count is fixed at zero, independent of how many entries UPLINK_PORT_POS holds.
	 */
	@Override
	public int getNumPorts() {
		return 0;
	}

	@Override
	public String getBitmap() {
		return "card-sat-uplink.gif";
	}
}
