/*
 * Card model whose only child type is the Ethernet port. getChildPos ignores its argument and
 * returns the one port table every time, and getNumPorts reports that table's length. The tooltip
 * shows just the bold name.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Nexus supervisor card
 */
public class Card_10000005 extends N5KCard
{
	private static final Class [] CHILDREN = new Class[]  { N5KEthPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] { 11, -1, -1, -1, 139, -1, -1, -1, 266, -1 };
	/**
	 * Holds two explicit Y values, 23 and 97, where most cards here hold one.
	 */
	static final int[] PORT_Y_POS = new int[] { 23, -1, 97, -1 };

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
		return 10000005;
	}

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
		return "card-eugene-sup.gif";
	}
}
