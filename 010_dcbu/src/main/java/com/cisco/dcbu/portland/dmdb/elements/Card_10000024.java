/*
 * Describes card type 10000024: a status LED and N5KQSFPGEMEthPort children, placed from a
 * four-entry X seed, a single Y seed and a 28-pixel X offset, drawn with card-oxygen.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000024 extends Card_10000011
{
	final static Class[] CHILDREN = {com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED.class, N5KQSFPGEMEthPort.class};
	final static int X_OFFSET = 28;
	final static int Y_OFFSET = 0;
	final static int[] PORT_X_POS = {42, -1, -1, -1};
	final static int[] PORT_Y_POS = {25};
	/**
	 * This must stay below the arrays and offsets it reads, since static initializers run from top
	 * to bottom.
	 */
	final static int[][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	final static int[][] CARD_STATUS_LED_POS = {{5, 10}};

	public int[][] getChildPos(Class pChild)
	{
		if (pChild == N5KQSFPGEMEthPort.class)
		{
			return PORT_POS;
		}
		return CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int getNumPorts()
	{
		// The port count is the number of rows in PORT_POS, so changing the seed arrays changes
		// this count.
		return PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000024;
	}

	public String getBitmap()
	{
		return "card-oxygen.gif";
	}
}
