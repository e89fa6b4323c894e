/*
 * Describes a card with a card status LED and 12 Ethernet port children. getChildPos returns
 * vertical tables under a Chassis_10 parent and horizontal tables otherwise, and getBitmap makes
 * the same choice by parent. getToolTipText caches the type name and status at its first call.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_60000008 extends FCCard
{
	private static final Class[] CHILDREN = { CardStatusLED.class, EthernetPort_N7K_100G.class };
	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { { 8, 3 } };
	private static final int RT_X = 25;
	private static final int LF_X = 0;
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 30;
	/**
	 * There are 12 vertical positions, each row giving a right entry then a left entry; rows start
	 * at y 29 and are 67 apart.
	 */
	private static final int[][] PORT_POS = { { RT_X, 29 }, { LF_X, 29 },
			{ RT_X, 96 }, { LF_X, 96 }, { RT_X, 163 },
			{ LF_X, 163 }, { RT_X, 230 }, { LF_X, 230 },
			{ RT_X, 297 }, { LF_X, 297 }, { RT_X, 364 },
			{ LF_X, 364 }, };
	/**
	 * Horizontal pairs sit on the upper and lower rows, with x stepping by 69 from 58 to 403.
	 */
	private static final int[][] PORT_POS_HORIZONTAL = { { 58, HI_Y }, { 58, LO_Y },
			{ 127, HI_Y }, { 127, LO_Y }, { 196, HI_Y },
			{ 196, LO_Y }, { 265, HI_Y }, { 265, LO_Y },
			{ 334, HI_Y }, { 334, LO_Y }, { 403, HI_Y },
			{ 403, LO_Y }, };

	public int[][] getChildPos(Class child)
	{
		if (child == EthernetPort_N7K_100G.class)
		{
			return ((_parent instanceof Chassis_10) ? PORT_POS : PORT_POS_HORIZONTAL);
		}
		else
		{
			// Any non-port child falls through to the LED position for the chosen orientation.
			return ((_parent instanceof Chassis_10) ? N7K_CARD_STATUS_LED_POS_VERTICAL : N7K_CARD_STATUS_LED_POS_HORIZONTAL);
		}
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	@Override
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(60000008) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	@Override
	public String getBitmap()
	{
		return ((_parent instanceof Chassis_10) ? "card-n7k_blank_noKnob.gif"
				: (DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif" : "card-3.gif"));
	}
}
