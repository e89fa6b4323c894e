/*
 * Card with a status LED and eight IPS Ethernet ports, drawn with the card-4.gif image; its
 * tooltip names card type 6.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_6 extends Card
{
	private static final Class[] CHILDREN = new Class[] { CardStatusLED.class, IPSEthPort.class };

	/**
	 * Row-major order: the first four entries form the top row (y 9), the last four the bottom row
	 * (y 29), at the same four x values.
	 */
	private static final int PORT_POS[][] = {
		{ 112, 9 },
		{ 184, 9 },
		{ 254, 9 },
		{ 328, 9 },
		{ 112, 29 },
		{ 184, 29 },
		{ 254, 29 },
		{ 328, 29 } };

	public int[][] getChildPos(Class childClass)
	{ return childClass == IPSEthPort.class ? PORT_POS : CARD_STATUS_LED_POS; }

	public Class[] getChildren()
	{ return CHILDREN; }

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(6) + ". Status: " + getStatus();
		return _toolTipText;
	}
	public String getBitmap() { return "card-4.gif"; }
}
