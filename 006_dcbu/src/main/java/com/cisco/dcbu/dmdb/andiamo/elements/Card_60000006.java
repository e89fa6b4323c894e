/*
 * Describes a card with a card status LED and 24 Ethernet port children. It uses a vertical layout
 * when its parent is a Chassis_10 and a horizontal one otherwise. getChildren lists the child
 * classes, and getChildPos returns the coordinate table for each of them. getToolTipText and
 * getBitmap supply the hover text and the image, and getBitmap also depends on the parent type.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_60000006 extends FCCard
{
	private static final Class[] CHILDREN = { CardStatusLED.class, EthernetPort_N7K_40G.class };
	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { { 8, 3 } };
	private static final int RT_X = 25;
	private static final int LF_X = 0;
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 30;
	/**
	 * Vertical layout: each row holds a right-column entry and then a left-column entry, rows are
	 * 24 apart, and an extra 24 is added after every third row (77 to 125).
	 */
	private static final int[][] PORT_POS = { { RT_X, 29 }, { LF_X, 29 },
			{ RT_X, 53 }, { LF_X, 53 }, { RT_X, 77 },
			{ LF_X, 77 }, { RT_X, 125 }, { LF_X, 125 },
			{ RT_X, 149 }, { LF_X, 149 }, { RT_X, 173 },
			{ LF_X, 173 }, { RT_X, 221 }, { LF_X, 221 },
			{ RT_X, 245 }, { LF_X, 245 }, { RT_X, 269 },
			{ LF_X, 269 }, { RT_X, 317 }, { LF_X, 317 },
			{ RT_X, 341 }, { LF_X, 341 }, { RT_X, 365 },
			{ LF_X, 365 }, };
	/**
	 * Horizontal layout: each pair shares one x on the upper and lower rows; x steps by 26 and
	 * jumps by 50 after every third pair (100 to 150).
	 */
	private static final int[][] PORT_POS_HORIZONTAL = { { 48, HI_Y }, { 48, LO_Y },
			{ 74, HI_Y }, { 74, LO_Y }, { 100, HI_Y },
			{ 100, LO_Y }, { 150, HI_Y }, { 150, LO_Y },
			{ 176, HI_Y }, { 176, LO_Y }, { 202, HI_Y },
			{ 202, LO_Y }, { 252, HI_Y }, { 252, LO_Y },
			{ 278, HI_Y }, { 278, LO_Y }, { 304, HI_Y },
			{ 304, LO_Y }, { 354, HI_Y }, { 354, LO_Y },
			{ 380, HI_Y }, { 380, LO_Y }, { 406, HI_Y },
			{ 406, LO_Y }, };

	public int[][] getChildPos(Class child)
	{
		if (child == EthernetPort_N7K_40G.class)
		{
			return ((_parent instanceof Chassis_10) ? PORT_POS : PORT_POS_HORIZONTAL);
		}
		else
		{
			// Any child class other than the port class gets the LED position for the current
			// orientation.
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
		// The text is built once and cached, so the status it shows is the one read at the first
		// call while _toolTipText stays non-null.
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(60000006) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	@Override
	public String getBitmap()
	{
		// A Chassis_10 parent gets the N7K image; otherwise the discovered sysObjectID decides
		// between the gray-background image and the default one.
		return ((_parent instanceof Chassis_10) ? "card-n7k_blank_noKnob.gif"
				: (DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif" : "card-3.gif"));
	}

}
