/*
 * Lays out a supervisor card whose only child class is N5KEthPort. A single position table serves
 * every request; it is built from a 24-entry X array with values at 16 and 263 and one Y row.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * N5K Supervisor Module
 */
public class Card_70000005 extends N5KCard {
	private static final Class[] CHILDREN = new Class[] { N5KEthPort.class };

	static final int X_OFFSET = 20;
	static final int Y_OFFSET = 17;
	static final int[] ETH_PORT_X_POS = new int[] { 16, -1, -1, -1, -1, -1, -1, -1, -1,
													-1, -1, -1, 263, -1, -1, -1, -1, -1,
													-1, -1, -1, -1, -1, -1 }; 
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	/**
	 * Returned for whatever class is passed, since N5KEthPort is the only child.
	 */
	@Override
	public int[][] getChildPos(Class child) {
		return ETH_PORT_POS;
	}

	/**
	 * Port count is the length of that single table.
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
		return 70000005;
	}

	@Override
	public String getBitmap() {
		return "card-norcal6001-sup.gif";
	}
}
