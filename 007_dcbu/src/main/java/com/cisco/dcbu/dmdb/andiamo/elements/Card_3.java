/*
 * Draws a card with a status LED and sixteen ports on one row at y 30, in four groups of four.
 * Ports within a group are 17 pixels apart, and groups are 37 pixels apart.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_3 extends FCCard
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class
		};

	/**
	 * Package-visible because Card_13 reuses this table for its ports.
	 */
	static final int[][] PORT_POS = new int[][] {
		{ 40, 30 },
		{ 57, 30 },
		{ 74, 30 },
		{ 91, 30 },
		{ 128, 30 },
		{ 145, 30 },
		{ 162, 30 },
		{ 179, 30 },
		{ 216, 30 },
		{ 233, 30 },
		{ 250, 30 },
		{ 267, 30 },
		{ 304, 30 },
		{ 321, 30 },
		{ 338, 30 },
		{ 355, 30 }
	};

	public int[][] getChildPos(Class child)
	{
		// Every child other than Port gets the LED position.
		return child == Port.class ? PORT_POS : CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(3) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-3.gif";
	}
}
