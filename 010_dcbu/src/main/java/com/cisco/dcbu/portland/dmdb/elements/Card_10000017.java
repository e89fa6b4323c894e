/*
 * Card model with Ethernet ports only. Positions come from one 24-entry column table, which
 * getChildPos returns whatever class is asked. The Ethernet port subclasses are not fixed but are
 * found through discoverPorts, and other child types defer to the parent class.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Nexus supervisor card
 */
public class Card_10000017 extends N5KCard
{
	private static final Class [] CHILDREN = new Class[]  { N5KEthPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] PORT_X_POS = new int[] {                   12, -1, -1, -1, -1, -1, -1, -1,
															    207, -1,	-1, -1, -1, -1, -1, -1,
															    397, -1,	-1, -1, -1, -1, -1, -1};
	static final int[] PORT_Y_POS = new int[] { 20, -1 };

	static final int [][] ETH_PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

	public int[][] getChildPos(Class pChild)
	{
		return ETH_PORT_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	/**
	 * When the child type is N5KEthPort, the method calls discoverPorts. Any other type goes to
	 * N5KCard's own handling, and exceptions from either pass to the caller.
	 */
	public Class[] getChildSubclass(Class child) throws Exception
	{
		if( child == N5KEthPort.class){

			return discoverPorts();

		}
		else{

			return super.getChildSubclass(child);

		}

	}

	public int getNumPorts()
	{
		return ETH_PORT_POS.length;
	}

	public int getCardType()
	{
		return 10000017;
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
		return "card-oxygen96-sup.gif";
	}
}
