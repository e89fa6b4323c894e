/*
 * Describes a card with a status LED and twelve 40G Ethernet ports in a single column or row,
 * chosen by whether the parent is a Chassis_10. Port coordinates are computed from RT_X and HI_Y
 * so that the ports fall into groups of three. The tooltip is cached after its first build, and
 * the image follows the same parent test as the layout.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000036 extends FCCard {

	private static final Class[] CHILDREN = { 
			CardStatusLED.class, 
			EthernetPort_N7K_40G.class };

	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { { 8, 3 } };
	
	private static final int RT_X 		= 12;
	private static final int HI_Y 		= 22;
	private static final int OFFSET_X 	= 30;
	
	/**
	 * Twelve ports in one column at x 12, 26 px apart, in groups of three with an extra 17 px
	 * between groups; port 4 is at y 22+78+17 = 117.
	 */
	private static final int[][] PORT_POS = {
			{ RT_X, 				HI_Y }, 		{ RT_X, 				HI_Y+26 },		{ RT_X, 				HI_Y+26*2 },
			{ RT_X, 				HI_Y+26*3+17 }, { RT_X, 				HI_Y+26*4+17 }, { RT_X, 				HI_Y+26*5+17 },
			{ RT_X, 				HI_Y+26*6+34 }, 	{ RT_X, 				HI_Y+26*7+34 },	{ RT_X, 				HI_Y+26*8+34 },
			{ RT_X, 				HI_Y+26*9+51 }, 	{ RT_X, 				HI_Y+26*10+51 }, { RT_X, 				HI_Y+26*11+51 }
			}; 
	
	/**
	 * Horizontal form: one row at y 22, ports 26 px apart, each group of three shifted 24 px
	 * further than the one before (10, 34, 58, 82); port 1 is at x 12+26+10 = 48 and port 4 at
	 * 12+104+34 = 150.
	 */
	private static final int[][] PORT_POS_HORIZONTAL = { 
		{ RT_X+26+10, 			HI_Y }, 			{ RT_X+26*2+10, 			HI_Y },			{ RT_X+26*3+10, 			HI_Y },
		{ RT_X+26*4+34, 		HI_Y }, 			{ RT_X+26*5+34, 			HI_Y },			{ RT_X+26*6+34, 			HI_Y },
		{ RT_X+26*7+58, 		HI_Y }, 			{ RT_X+26*8+58, 			HI_Y },			{ RT_X+26*9+58, 			HI_Y },
		{ RT_X+26*10+82, 		HI_Y }, 			{ RT_X+26*11+82, 			HI_Y },			{ RT_X+26*12+82, 			HI_Y }
		};
	
	public int[][] getChildPos( Class child )
	{
	    if ( child == EthernetPort_N7K_40G.class )
			return _parent instanceof Chassis_10 ? PORT_POS : PORT_POS_HORIZONTAL;

		// Any child other than the 40G port, the LED included, gets the LED position for the
		// current orientation.
		return _parent instanceof Chassis_10 ? N7K_CARD_STATUS_LED_POS_VERTICAL : N7K_CARD_STATUS_LED_POS_HORIZONTAL;
	}
	
	public Class[] getChildren()
	{
		return CHILDREN;
	}
	
	public String getToolTipText()
	{
		if ( _toolTipText == null )
			_toolTipText = FRUConstants.getCardTypeName(40000036)
					+ ". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap() {
		return _parent instanceof Chassis_10 ? 
			"card-n7k_blank_noKnob.gif": 
				DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif" : "card-3.gif";
	}
}
