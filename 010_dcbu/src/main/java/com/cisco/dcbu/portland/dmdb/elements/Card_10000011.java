/*
 * Card model with Ethernet ports and a status LED. getChildPos returns the port table for
 * N5KEthPort and the LED table for anything else, including CardStatusLED.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000011 extends N5KCard
{
	static final Class [] CHILDREN = new Class[] { CardStatusLED.class, N5KEthPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] { 17, -1, -1, -1, -1, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 11, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	/**
	 * This is a single LED entry. getChildPos returns this whole array for every class other than
	 * N5KEthPort.
	 */
	static final int [][] CARD_STATUS_LED_POS = { { 5, 10 } };

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KEthPort.class ) {

			return PORT_POS;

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
		return PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000011;
	}

	public String getBitmap()
	{
		return "card-oxygen.gif";
	}
}
