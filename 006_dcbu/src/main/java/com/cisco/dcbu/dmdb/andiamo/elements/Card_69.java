/*
 * Describes a card with a status LED and 48 Ethernet ports laid out horizontally. getChildPos
 * returns the port table for the Ethernet class and the LED position for anything else, whatever
 * the parent. getToolTipText caches its text at the first call, and getBitmap returns a fixed
 * image.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_69 extends FCCard
{
	private static final Class[] CHILDREN = { CardStatusLED.class, EthernetPort.class };
	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 30;
	/**
	 * There are 48 positions, each x used on the upper row and then the lower row, running from 31
	 * to 422 in even steps of 17.
	 */
	private static final int[][] PORT_POS_HORIZONTAL =
		{
			{ 31, HI_Y }, { 31, LO_Y },
			{ 48, HI_Y }, { 48, LO_Y },
			{ 65, HI_Y }, { 65, LO_Y },
			{ 82, HI_Y }, { 82, LO_Y },
			{ 99, HI_Y }, { 99, LO_Y },
			{ 116, HI_Y }, { 116, LO_Y },
			{ 133, HI_Y }, { 133, LO_Y },
			{ 150, HI_Y }, { 150, LO_Y },
			{ 167, HI_Y }, { 167, LO_Y },
			{ 184, HI_Y }, { 184, LO_Y },
			{ 201, HI_Y }, { 201, LO_Y },
			{ 218, HI_Y }, { 218, LO_Y },
			{ 235, HI_Y }, { 235, LO_Y },
			{ 252, HI_Y }, { 252, LO_Y },
			{ 269, HI_Y }, { 269, LO_Y },
			{ 286, HI_Y }, { 286, LO_Y },
			{ 303, HI_Y }, { 303, LO_Y },
			{ 320, HI_Y }, { 320, LO_Y },
			{ 337, HI_Y }, { 337, LO_Y },
			{ 354, HI_Y }, { 354, LO_Y },
			{ 371, HI_Y }, { 371, LO_Y },
			{ 388, HI_Y }, { 388, LO_Y },
			{ 405, HI_Y }, { 405, LO_Y },
			{ 422, HI_Y }, { 422, LO_Y }
		};
    public int[][] getChildPos(Class child)
	{
		if (child == EthernetPort.class)
		{
			return PORT_POS_HORIZONTAL;
		}
		else
		{
			// Every child class other than EthernetPort gets this single LED position.
			return N7K_CARD_STATUS_LED_POS_HORIZONTAL;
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
			_toolTipText = FRUConstants.getCardTypeName(69) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	@Override
	public String getBitmap()
	{
		return "card-blank_XBOW.gif";
	}
}
