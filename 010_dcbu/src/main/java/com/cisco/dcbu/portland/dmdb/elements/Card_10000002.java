/*
 * Card model carrying two port kinds, N5KEthPort and N5KPort, beside a status LED. Each kind has
 * its own position table, built from a shared row table and offsets, and getChildPos picks the
 * table by exact class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000002 extends N5KCard
{
	static final Class [] CHILDREN = new Class[] { CardStatusLED.class, N5KEthPort.class, N5KPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] ETH_PORT_X_POS = new int[] { 45, -1 };
	static final int[] FC_PORT_X_POS = new int[] { 120, -1 };
	static final int[] PORT_Y_POS = new int[] { 11, -1 };

	static final int [][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] FC_PORT_POS = buildPortPos(FC_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 96, 44 } };

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KEthPort.class ) {

			return ETH_PORT_POS;

		} else if( pChild == N5KPort.class ) {

			return FC_PORT_POS;

		} else {

			return CARD_STATUS_LED_POS;

		}
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int getNumPorts()
	{
		// The count is the sum of both tables' lengths, so it follows whatever buildPortPos
		// produces for each column table.
		return ETH_PORT_POS.length + FC_PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000002;
	}

	public String getBitmap()
	{
		return "card-diamond.gif";
	}

}
