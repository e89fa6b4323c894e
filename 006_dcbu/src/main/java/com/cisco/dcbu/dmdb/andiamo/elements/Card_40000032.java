/*
 * Describes a card with a status LED and 24 Ethernet ports, using vertical tables when the parent
 * is a Chassis_10 and horizontal ones otherwise. getChildPos returns the port or LED table for
 * that orientation. getBitmap picks the image by the same test and, for other parents, by the
 * discovered system object ID. The tooltip is cached after its first build.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000032 extends FCCard {

	private static final Class[] CHILDREN = { 
			CardStatusLED.class, 
			EthernetPort_N7K.class };

	static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { { 14, 28 } };
	static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { { 8, 3 } };
	
	private static final int RT_X = 25;
	private static final int LF_X = 0;
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 30;
	
	/**
	 * 24 ports in 12 rows of two; y starts at 13 and grows by 32, with the right column (x 25)
	 * before the left (x 0), so port 3 is at (25, 45).
	 */
	private static final int[][] PORT_POS = {
			{ RT_X, 13 }, 		{ LF_X, 13 },
			{ RT_X, 45 }, 		{ LF_X, 45 },
			{ RT_X, 77 }, 		{ LF_X, 77 },
			{ RT_X, 109}, 		{ LF_X, 109 },
			{ RT_X, 141 }, 		{ LF_X, 141 },
			{ RT_X, 173 }, 		{ LF_X, 173 },
			{ RT_X, 205 }, 		{ LF_X, 205 },
			{ RT_X, 237 }, 		{ LF_X, 237 },
			{ RT_X, 269 }, 		{ LF_X, 269 },
			{ RT_X, 301 }, 		{ LF_X, 301 },
			{ RT_X, 333 }, 		{ LF_X, 333 },
			{ RT_X, 365 }, 		{ LF_X, 365 }
	};
	/**
	 * Horizontal form: 12 columns starting at x 31 and 34 apart, each column high (11) then low
	 * (33); the last port is (405, 33).
	 */
	private static final int[][] PORT_POS_HORIZONTAL = { 
		{ 31, HI_Y }, 			{ 31, LO_Y },
		{ 65, HI_Y }, 			{ 65, LO_Y },
		{ 99, HI_Y }, 			{ 99, LO_Y },
		{ 133, HI_Y}, 			{ 133, LO_Y },
		{ 167, HI_Y }, 			{ 167, LO_Y },
		{ 201, HI_Y }, 			{ 201, LO_Y },
		{ 235, HI_Y }, 			{ 235, LO_Y },
		{ 269, HI_Y }, 			{ 269, LO_Y },
		{ 303, HI_Y }, 			{ 303, LO_Y },
		{ 337, HI_Y }, 			{ 337, LO_Y },
		{ 371, HI_Y }, 			{ 371, LO_Y },
		{ 405, HI_Y }, 			{ 405, LO_Y }
	};
	
	public int[][] getChildPos( Class child )
	{
	    if ( child == EthernetPort_N7K.class )
			return _parent instanceof Chassis_10 ? PORT_POS : PORT_POS_HORIZONTAL;

		return _parent instanceof Chassis_10 ? N7K_CARD_STATUS_LED_POS_VERTICAL : N7K_CARD_STATUS_LED_POS_HORIZONTAL;
	}
	
	public Class[] getChildren()
	{
		return CHILDREN;
	}
	
	public String getToolTipText()
	{
		// Status is read only when the text is first built; later calls return the cached string
		// without calling getStatus again.
		if ( _toolTipText == null )
			_toolTipText = FRUConstants.getCardTypeName(40000032)
					+ ". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap() {
		// A Chassis_10 parent gets the no-knob blank; otherwise DmId.isChassisGrayBackGound on the
		// discovered sysObjectID chooses between the other two images.
		return _parent instanceof Chassis_10 ? 
			"card-n7k_blank_noKnob.gif": 
				DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif" : "card-3.gif";
	}
}
