/*
 * Models a card with a status LED and N6KEthPort children. Port positions come from one X column
 * and a ten-entry Y array. The concrete port classes are not fixed: getChildSubclass answers for
 * N6KEthPort with whatever discoverPorts returns, and any exception from it propagates to the
 * caller.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

/**
 * N6K Uplink Module
 */
public class Card_70000001 extends N6KCard {
	static final Class[] CHILDREN = new Class[] {CardStatusLED.class, N6KEthPort.class};

	static final int X_OFFSET = 29;
	static final int Y_OFFSET = 24;
	static final int[] PORT_X_POS = new int[] {4, -1};
	static final int[] PORT_Y_POS = new int[] {8, -1, -1, -1, -1, -1, -1, -1, -1, -1};

	static final int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] CARD_STATUS_LED_POS = { {22, 3} };

	@Override
	public int[][] getChildPos(Class child) {
		// Any other class, CardStatusLED included, gets the single LED position {22, 3}.
		if (child == N6KEthPort.class) {
			return PORT_POS;
		}
		return CARD_STATUS_LED_POS;
	}

	@Override
	public Class[] getChildSubclass(Class child) throws Exception	{
		// Other child classes fall back to the superclass's answer.
		if( child == N6KEthPort.class ){
			return discoverPorts();
		}
		return super.getChildSubclass(child);
	}
	
	@Override
	public int getNumPorts() {
		return PORT_POS.length;
	}

	@Override
	public Class[] getChildren() {
		return CHILDREN;
	}

	@Override
	public int getCardType() {
		return 70000001;
	}

	@Override
	public String getBitmap() {
		return "card-norcal6004-uplem.gif";
	}
}
