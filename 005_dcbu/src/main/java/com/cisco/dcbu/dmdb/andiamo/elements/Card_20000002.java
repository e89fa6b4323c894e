/*
 * Lays out a fabric-extender card as four groups of four Ethernet columns plus four uplink
 * columns, each with two rows. The positions are built once by Card.buildPortPos, and the card
 * supplies an HTML tooltip for Nuova-family systems.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Fabric extender card.
 */


public class Card_20000002 extends FCCard
{
	static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };
	
	static final int X_OFFSET = 18;
	static final int Y_OFFSET = 23;

	/**
	 * Each group start is followed by three placeholders spaced 18 apart, so the first group
	 * expands to 32, 50, 68, 86 and the last to 278 through 332.
	 */
	static final int[] ETH_PORT_X_POS = { 32, -1, -1, -1, 114, -1, -1, -1, 196, -1, -1, -1, 278, -1, -1, -1 };
	static final int[] UPLINK_PORT_X_POS = { 378, -1, -1, -1 };
	static final int[] PORT_Y_POS = { 22, -1 };
	/**
	 * 16 columns times 2 rows gives 32 Ethernet positions, which getNumPorts reports; the uplinks
	 * get 4 times 2, which is 8.
	 */
	static final int[][] ETH_PORT_POS = buildPortPos( ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);//Eth are first, then uplink
	static final int[][] UPLINK_PORT_POS = buildPortPos( UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	
	
	static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };
	public int[][] getChildPos (Class child)
	{
		if (child == SatEthPort.class) { return ETH_PORT_POS; }
		return UPLINK_PORT_POS;
	}		
	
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
		return 20000002;
	}
    
  /**
   * The HTML tooltip holds only the bold name from getNameForTooltip.
   */
  public String getHTMLToolTipText()
  {
    StringBuffer sb = new StringBuffer(32);
    sb.append("<html>")
        .append("<b>")
        .append(getNameForTooltip())
        .append("</b>")
        .append("</html>");

    return sb.toString();
  }

	public String getBitmap()
	{
		// The parent is cast to Chassis_Sat_Abstract without a check, and its core switch class
		// selects the 10-slot or the default blank image.
		return (((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class)?"card-sat-blank-sup-10slot.gif":"card-sat-blank-sup.gif"; 
	}
	
}
