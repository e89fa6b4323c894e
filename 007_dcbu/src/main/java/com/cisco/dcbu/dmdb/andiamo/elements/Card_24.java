/*
 * Draws a card that extends Card rather than FCCard, with a status LED and four EthPort children
 * on one row at y 19. getChildPos gives the EthPorts PORT_POS and any other child the inherited
 * LED position.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_24 extends Card
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			EthPort.class
		};

	private static final int[][] PORT_POS = new int[][] {
		{ 112, 19 },
		{ 184, 19 },
		{ 254, 19 },
		{ 328, 19 }
	};

	public int[][] getChildPos(Class child)
	{
		return child == EthPort.class ? PORT_POS : CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(24) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-10.gif";
	}
}
