/*
 * Card model with QSFP ports and a status LED. getChildPos returns the port table for
 * N5KQSFPGEMEthPort and the LED table for every other class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000027 extends N5KCard{

	static final Class [] CHILDREN = new Class[] { CardStatusLED.class,  N5KQSFPGEMEthPort.class };

	/**
	 * The offsets of 26 by 22 are larger than the 21 by 17 used by most cards here, and they feed
	 * buildPortPos for each port.
	 */
	static final int X_OFFSET = 26;
	static final int Y_OFFSET = 22;

	static final int[] PORT_X_POS = new int[] {       28,-1,-1};
	static final int[] PORT_Y_POS = new int[] { 20, -1 };

	static final int [][] PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	static final int [][] CARD_STATUS_LED_POS = { { 17, 12 } };

	public int[][] getChildPos(Class pChild)
	{
		if( pChild == N5KQSFPGEMEthPort.class ) {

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
		return 10000027;
	}

	public String getBitmap()
	{
		return "card-norcal5672-qsfp-gem.gif";
	}
}
