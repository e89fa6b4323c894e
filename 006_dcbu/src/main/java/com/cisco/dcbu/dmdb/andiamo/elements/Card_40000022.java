/*
 * Describes a card drawn with a status LED and six 40G Ethernet ports, laid out vertically when
 * the parent is a Chassis_10 and horizontally otherwise. getChildPos and getBitmap both branch on
 * that parent test, while the tooltip is built on first request and then reused.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000022 extends FCCard {

	private static final Class[] CHILDREN = { 
			CardStatusLED.class, 
			EthernetPort_N7K_40G.class, 
			};

	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { { 8, 3 } };
	
	private static final int RT_X = 25;
	private static final int LF_X = 0;
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 30;
	
	/**
	 * Three rows of port pairs, right column before left: y steps by 134 (29, 163, 297), so the
	 * fifth port sits at (25, 297).
	 */
	private static final int[][] PORT_POS = {	{ RT_X, 29 }, { LF_X, 29 },
												{ RT_X, 163 }, 	{ LF_X, 163 },
												{ RT_X, 297 }, 	{ LF_X, 297 }
												};
	/**
	 * Horizontal form: x steps by 138 (58, 196, 334), and each pair is placed high (11) then low
	 * (33).
	 */
	private static final int[][] PORT_POS_HORIZONTAL = { 
			{ 58, HI_Y }, 			{ 58, LO_Y },
			{ 196, HI_Y }, 			{ 196, LO_Y },
			{ 334, HI_Y }, 			{ 334, LO_Y }};

	public int[][] getChildPos( Class child )
	{
	    if ( child == EthernetPort_N7K_40G.class )
			return _parent instanceof Chassis_10 ? PORT_POS : PORT_POS_HORIZONTAL;

		// Every other child, the status LED included, falls through to the LED position.
		return _parent instanceof Chassis_10 ? N7K_CARD_STATUS_LED_POS_VERTICAL : N7K_CARD_STATUS_LED_POS_HORIZONTAL;
	}
	
	public Class[] getChildren()
	{
		return CHILDREN;
	}
	
	public String getToolTipText()
	{
		if ( _toolTipText == null )
			_toolTipText = FRUConstants.getCardTypeName(40000022)
					+ ". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap() {
		return _parent instanceof Chassis_10 ? 
			"card-n7k_blank_noKnob.gif": 
				DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif" :"card-3.gif";
	}
}
