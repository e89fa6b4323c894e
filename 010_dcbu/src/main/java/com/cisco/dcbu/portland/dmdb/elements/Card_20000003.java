/*
 * Lays out a card image with two kinds of child ports, SatEthPort and SatUplinkPort, each with its
 * own position table built once at class load from shared offsets. getChildren names the child
 * classes and getChildPos hands back the matching table, so drawing code pairs each child class
 * with its coordinates.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000003 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000003
{
	static final Class[] CHILDREN = new Class[] {SatEthPort.class, SatUplinkPort.class};

	// Layout
	public static final int X_OFFSET = 21;
	public static final int Y_OFFSET = 17;
	static final int[] ETH_PORT_X_POS = new int[] { 5, -1, -1, -1, -1, -1, 140, -1, -1,
			-1, -1, -1, 275, -1, -1, -1, -1, -1, 410, -1, -1, -1, -1, -1 }; 
	static final int[] UPLINK_PORT_X_POS = new int[] { 555, -1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	@Override
	public Class[] getChildren() {
		return CHILDREN;
	}

	@Override
	public int[][] getChildPos(Class child) {
		// Any class other than SatEthPort receives the uplink table, not only SatUplinkPort.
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
