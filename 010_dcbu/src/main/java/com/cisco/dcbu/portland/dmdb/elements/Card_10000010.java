/*
 * Card model with only Ethernet ports, positioned from a 16-entry column table with explicit
 * values at indexes 0 and 8. getChildPos returns that table for any class, and getNumPorts returns
 * its length. The tooltip is the bold name.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Nexus supervisor card
 */
public class Card_10000010 extends N5KCard
{
	private static final Class [] CHILDREN = new Class[]  { N5KEthPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] {        2, -1, -1, -1, -1, -1, -1, -1,
											       185,	-1, -1, -1, -1, -1, -1, -1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] ETH_PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	public int[][] getChildPos(Class pChild)
	{
		return ETH_PORT_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public int getNumPorts()
	{
		return ETH_PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000010;
	}

	/**
	 * The result is, for example, <html><b>name</b></html>, where name is what getNameForTooltip
	 * returns.
	 */
	public String getHTMLToolTipText()
	{
		StringBuffer sb = new StringBuffer(32);
		sb.append("<html>");
		sb.append("<b>");
		sb.append(this.getNameForTooltip());
		sb.append("</b>");
		sb.append("</html>");

		return sb.toString();
	}

	public String getBitmap()
	{
		return "card-oxygen-sup.gif";
	}
}
