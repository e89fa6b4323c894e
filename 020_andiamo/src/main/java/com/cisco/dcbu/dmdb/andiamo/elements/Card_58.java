/*
 * Fibre Channel card with a status LED and eight Ethernet ports. getChildPos places EthernetPort
 * children by PORT_POS and every other child at the LED positions. Card_57 extends it and keeps
 * this layout.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_58 extends FCCard
{
	private static final Class[] CHILDREN = new Class[] { CardStatusLED.class, EthernetPort.class };

	/**
	 * Two groups of four on row y 30, 20 pixels apart, starting at x 80 and x 240.
	 */
	private static final int PORT_POS[][] = {
		{ 80, 30 },
		{ 100, 30 },
		{ 120, 30 },
		{ 140, 30 },

		{ 240, 30 },
		{ 260, 30 },
		{ 280, 30 },
		{ 300, 30 } };

	public int[][] getChildPos(Class childClass)
	{ return childClass == EthernetPort.class ? PORT_POS : CARD_STATUS_LED_POS; }

	public Class[] getChildren()
	{ return CHILDREN; }

	/***************************************************************************
	 * Builds a tooltip statement.
	 * 
	 * @return The tooltip string.
	 **************************************************************************/
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(58) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	/***************************************************************************
	 * Gets the bitmap associated with this card.
	 * 
	 * @return The bitmap
	 **************************************************************************/
	public String getBitmap()
	{
		// This file name is also inherited by Card_57.
		return "card-57.gif";
	}
}
