/*
 * Card model with N5KPort children and a status LED. getChildPos gives the port table only for
 * that exact class and the LED table for any other class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000009 extends N5KCard
{
	static final Class [] CHILDREN = new Class[] { CardStatusLED.class, N5KPort.class };

	/**
	 * The X offset of 40 differs from the 21 used by sibling cards, and buildPortPos takes it as
	 * input for every port position.
	 */
	static final int X_OFFSET = 40;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] { 60, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 11, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 49, 45 } };

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KPort.class ) {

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
		return 10000009;
	}

	public String getBitmap()
	{
		return "card-sapphire.gif";
	}

}
