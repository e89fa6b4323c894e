/*
 * Describes card type 10000023: a status LED and N5KEthPort children, each at a fixed pixel
 * position, drawn with card-oxygen.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000023 extends Card_10000011
{
	final static Class[] CHILDREN = {com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED.class, N5KEthPort.class};
	final static int X_OFFSET = 21;
	final static int Y_OFFSET = 17;
	final static int[] PORT_X_POS = {37, -1, -1, -1, -1, -1};
	final static int[] PORT_Y_POS = {11, -1};
	/**
	 * Static fields are set in the order they are written, so the offsets and seed arrays must
	 * stay above this call; placed below it, the call would get null arrays and zero offsets.
	 */
	final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	final static int[][] CARD_STATUS_LED_POS = {{5, 10}};

	public int[][] getChildPos(Class pChild)
	{
		if (pChild == N5KEthPort.class)
		{
			return PORT_POS;
		}
		// The LED position is returned for every class other than N5KEthPort, not only for the LED
		// class.
		return CARD_STATUS_LED_POS;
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
		return 10000023;
	}

	public String getBitmap()
	{
		return "card-oxygen.gif";
	}
}
