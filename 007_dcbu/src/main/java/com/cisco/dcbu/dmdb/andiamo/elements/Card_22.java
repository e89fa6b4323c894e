/*
 * Draws a card with a status LED, 14 Port children and two EthPort children, each class placed
 * from its own position table; Card_27 inherits this layout. For EthPort children it also computes
 * an interface index, while getChildIndex returns null for every other child class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_22 extends FCCard
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class,
			EthPort.class
		};

	/**
	 * Fourteen ports on one row at y 30, mostly 17 pixels apart.
	 */
	static final int[][] FC_PORT_POS = new int[][] {
		{ 40, 30 },
		{ 57, 30 },
		{ 74, 30 },
		{ 91, 30 },

		{ 125, 30 },
		{ 142, 30 },
		{ 159, 30 },
		{ 176, 30 },

		{ 193, 30 },

		{ 226, 30 },
		{ 243, 30 },
		{ 260, 30 },
		{ 277, 30 },
		{ 296, 30 }
	};

	/**
	 * The two EthPorts sit higher, at y 17.
	 */
	static final int[][] ETH_PORT_POS = new int[][] {
		{ 318, 17 },
		{ 350, 17 }
	};

	public int[][] getChildPos(Class child)
	{
		if (child == Port.class)
			return FC_PORT_POS;

		else if (child == EthPort.class)
			return ETH_PORT_POS;
		else
			return CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int[] getChildIndex(Class child, int index)
	{
		if (child == EthPort.class)
		{
			int[] ifIndex = new int[1];
			int card = getIndex()[0] - 21;
			// Example: getIndex()[0] of 22 gives card 1, and index 2 then gives 0x2000000 + 0 + (2
			// << 12) = 0x2002000.
			ifIndex[0] = 0x2000000 + ((card - 1) << 19) + (index << 12);
			return ifIndex;
		}
		else
			return null;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(22) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-11.gif";
	}
}
