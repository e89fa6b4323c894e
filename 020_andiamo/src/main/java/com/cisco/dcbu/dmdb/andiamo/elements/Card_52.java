/*
 * Fibre Channel card with a status LED and sixteen Ethernet ports; getChildPos places EthernetPort
 * children by PORT_POS and all other children at the LED positions.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_52 extends FCCard
{
	private static final Class[] CHILDREN = new Class[] { CardStatusLED.class, EthernetPort.class };

	/**
	 * One row at y 30, in four groups of four ports 17 pixels apart; the groups start at x 40,
	 * 128, 216 and 304, which are 88 apart.
	 */
	private static final int PORT_POS[][] = {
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
		{ 355, 30 } };

	public int[][] getChildPos(Class childClass)
	{ return childClass == EthernetPort.class ? PORT_POS : CARD_STATUS_LED_POS; }

	public Class[] getChildren()
	{ return CHILDREN; }

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(52) + ". Status: " + getStatus();
		return _toolTipText;
	}
	public String getBitmap() { return "card-52.gif"; }
}
