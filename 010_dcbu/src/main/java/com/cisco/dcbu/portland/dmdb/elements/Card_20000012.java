/*
 * Gives a card whose only children are SatEthPort, with one position table built from four X
 * columns and one Y row.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000012 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000012
{
	// Children: should always be SatEthPort
	static final Class[] CHILDREN = new Class[] { SatEthPort.class };

	// Layout
	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;
	static final int[] ETH_PORT_X_POS = new int[] { 30, -1, -1, -1, 150, -1, -1, -1, 270, -1, -1, -1, 390, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] CARD_STATUS_LED_POS = {{96, 44}};

	/**
	 * The same table comes back whatever class is asked for, matching CHILDREN's single class.
	 */
	@Override
	public int[][] getChildPos(Class child) {
		return ETH_PORT_POS;
	}

	/**
	 * The port count is the length of the table built from ETH_PORT_X_POS and PORT_Y_POS.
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
		return "card-sat-1061-sup.gif";
	}
}
