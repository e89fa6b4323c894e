/*
 * Card model with Ethernet ports and a status LED. getChildren names those two child types,
 * getChildPos returns the table for each, and getNumPorts counts the rows of the port table.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000004 extends N5KCard
{
	static final Class [] CHILDREN = new Class[] { CardStatusLED.class, N5KEthPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	/**
	 * This table ends with a third explicit value where sibling cards end with -1. getNumPorts
	 * reads PORT_POS, so an edit here can change the reported port count.
	 */
	static final int[] PORT_X_POS = new int[] { 60, -1, 127 };
	static final int[] PORT_Y_POS = new int[] { 11, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 37, 44 } };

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
		return 10000004;
	}

	public String getBitmap()
	{
		return "card-emerald.gif";
	}

}
