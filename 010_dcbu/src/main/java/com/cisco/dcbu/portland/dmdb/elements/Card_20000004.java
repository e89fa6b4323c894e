/*
 * Card type 20000004 extends Card_20000003 with its own SatEthPort and uplink port positions,
 * drawn with card-sat-1006-sup.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000004 extends Card_20000003
{
	final static int[] ETH_PORT_X_POS = {130, -1, -1, -1, -1, -1, 295, -1, -1, -1, -1, -1};
	final static int[] ETH_PORT_Y_POS = {22, -1};
	final static int[] UPLINK_PORT_X_POS = {555, -1};
	final static int[] UPLINK_PORT_Y_POS = {39};
	final static int UPLINK_PORT_Y_OFFSET = 0;
	final static int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, ETH_PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	/**
	 * Uplinks use the X_OFFSET visible from Card_20000003, but with a zero Y offset and false as
	 * the last flag, unlike the Ethernet ports.
	 */
	final static int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS, X_OFFSET, UPLINK_PORT_Y_OFFSET, false);

	public int[][] getChildPos(Class pChild)
	{
		if (pChild == SatEthPort.class)
		{
			return ETH_PORT_POS;
		}
		else
		{
			// Every class other than SatEthPort gets the uplink positions.
			return UPLINK_PORT_POS;
		}
	}
	
	public int getCardType()
	{
		return 20000004;
	}

	public String getBitmap()
	{
		return "card-sat-1006-sup.gif";		
	}	
}
