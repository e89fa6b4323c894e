/*
 * Lays out a fabric-extender card with 24 columns by 2 rows of Ethernet ports and 2 by 2 uplink
 * ports. Positions come from Card.buildPortPos, and a second set of X positions is used when the
 * satellite chassis' core switch class is Chassis_10. getChildPos picks the set at lookup time,
 * and getBitmap makes the same choice for the card image.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Fabric extender card.
 */


public class Card_20000001 extends FCCard
{
	static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };
	
	public static final int X_OFFSET = 17;
	public static final int X_OFFSET_10slot = 18;
	
	public static final int Y_OFFSET = 23;

	/**
	 * With offset 17, the X positions expand to 0, 17, ... 391, and the uplinks to {426, 443}.
	 */
	static final int[] ETH_PORT_X_POS = { 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	static final int[] UPLINK_PORT_X_POS = { 426, -1 };
	
    /**
     * With offset 18, the 10-slot Ethernet X positions expand to 2, 20, ... 416, and the uplinks
     * to {448, 466}.
     */
    static final int[] ETH_PORT_X_POS_10slot = { 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS_10slot = { 448, -1 };
	
	
	/**
	 * Shared by all four layouts: the first buildPortPos call turns it into {22, 45}, and later
	 * calls find no placeholders left.
	 */
	static final int[] PORT_Y_POS = { 22, -1 };
	static final int[][] ETH_PORT_POS = buildPortPos( ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);//Eth are first, then uplink
	static final int[][] UPLINK_PORT_POS = buildPortPos( UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	
    static final int[][] ETH_PORT_POS_10slot = buildPortPos( ETH_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET, true);//Eth are first, then uplink
    static final int[][] UPLINK_PORT_POS_10slot = buildPortPos( UPLINK_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET, true);
	
	
    /**
     * Declares its own value, which hides the field of the same name in Card.
     */
    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };
	public int[][] getChildPos (Class child)
	{
		if (child == SatEthPort.class) { return getParent() instanceof Chassis_Sat_Abstract && ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class? ETH_PORT_POS_10slot:ETH_PORT_POS; }
		return getParent() instanceof Chassis_Sat_Abstract && ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class? UPLINK_PORT_POS_10slot:UPLINK_PORT_POS;
	}	
	
	/**
	 * 24 X positions times 2 rows gives 48, which is the same for both chassis layouts.
	 */
	public int getNumPorts()
	{
		return ETH_PORT_POS.length;
	}
	
	
	public Class[] getChildren()
	{
		return CHILDREN;
	}
	
	public int getCardType()
	{
		return 20000001;
	}
	
	public String getBitmap()
	{
		return (((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class)?"card-sat-blank-sup-10slot.gif":"card-sat-blank-sup.gif"; 
	}
	
}
