/*
 * Card model with a status LED and one set of N5KPort children. getChildren lists the two child
 * types, getChildPos hands back the position table for each, and getNumPorts counts the rows of
 * the port table.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000001 extends N5KCard
{
	static final Class [] CHILDREN = new Class[] { CardStatusLED.class, N5KPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] { 68, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 11, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 42, 44 } };

	public int[][] getChildPos(Class pChild)
	{
		// The check is an exact class match, so subclasses of N5KPort and null both get the LED
		// table.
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
		return 10000001;
	}

	public String getBitmap()
	{
		return "card-ruby.gif";
	}

}
