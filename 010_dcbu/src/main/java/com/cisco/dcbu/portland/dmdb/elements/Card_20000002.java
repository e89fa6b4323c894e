/*
 * Extends the same-named andiamo card class with SatEthPort and SatUplinkPort children, a position
 * table for each, and its own image. The tooltip is left to the parent class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000002 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000002
{
	static final Class[] CHILDREN = new Class[] { SatEthPort.class, SatUplinkPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] ETH_PORT_X_POS = new int[] { 30, -1, -1, -1, 150, -1, -1, -1, 270, -1, -1, -1, 390, -1, -1, -1 };
	/**
	 * This uplink column table has four entries, against two in Card_20000001.
	 */
	static final int[] UPLINK_PORT_X_POS = new int[] { 505, -1,-1,-1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 96, 44 } };

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int[][] getChildPos(Class child)
	{
		// This is an exact class match, so every other class gets the uplink table.
		if( child == SatEthPort.class ) {

			return ETH_PORT_POS;

		} else {
			return UPLINK_PORT_POS;
		}
	}

	public String getBitmap()
	{
		return "card-sat-913-sup.gif";
	}

}
