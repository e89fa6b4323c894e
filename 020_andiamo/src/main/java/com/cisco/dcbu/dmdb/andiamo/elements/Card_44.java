/*
 * Card whose children are a status LED and IPS Ethernet ports; getChildPos places the ports by
 * PORT_POS and the LED by the inherited positions, and the tooltip names card type 44.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_44 extends Card
{
	private static final Class[] CHILDREN = new Class[] { CardStatusLED.class, IPSEthPort.class };

	/**
	 * Sixteen points in two banks of eight; each column x appears twice, top at y 12 then bottom
	 * at y 34.
	 */
	private static final int PORT_POS[][] = {
		{  58,  12 },
		{  58,  34 },
		{  94,  12 },
		{  94,  34 },
		{ 130,  12 },
		{ 130,  34 },
		{ 166,  12 },
		{ 166,  34 },

		{ 238,  12 },
		{ 238,  34 },
		{ 274,  12 },
		{ 274,  34 },
		{ 310,  12 },
		{ 310,  34 },
		{ 346,  12 },
		{ 346,  34 } };

	public int[][] getChildPos(Class childClass)
	{ return childClass == IPSEthPort.class ? PORT_POS : CARD_STATUS_LED_POS; }

	public Class[] getChildren()
	{ return CHILDREN; }

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(44) + ". Status: " + getStatus();
		return _toolTipText;
	}
	public String getBitmap() { return "card-44.gif"; }
}
