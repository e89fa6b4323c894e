/*
 * Supplies the image, children and positions for a card laid out like Card_20000009 and
 * Card_20000015. The Ethernet and uplink tables share the same X columns, each has its own Y row,
 * and the same card image is used.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000014 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000014 {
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
	 * The uplink table gets -1 where the Ethernet table gets Y_OFFSET, along with the single-row
	 * UPLINK_PORT_Y_POS.
	 */
	static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS, X_OFFSET, -1, true);

	@Override
	public int[][] getChildPos(Class child) {
		// Classes other than SatEthPort all receive the uplink table.
		if (child==SatEthPort.class)
			return ETH_PORT_POS;
		else
			return UPLINK_PORT_POS;
	}

	/**
	 * Only Ethernet positions count as ports.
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
