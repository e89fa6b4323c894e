/*
 * Extends the same-named card class from the andiamo package, which is why the superclass name is
 * fully qualified. It sets its own child types, SatEthPort and SatUplinkPort, each with a position
 * table built from a shared row table, and supplies its own tooltip and image.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

public class Card_20000001 extends com.cisco.dcbu.dmdb.andiamo.elements.Card_20000001
{
	static final Class[] CHILDREN = new Class[] { SatEthPort.class, SatUplinkPort.class };

	static final int X_OFFSET = 21;
	static final int Y_OFFSET = 17;

	static final int[] ETH_PORT_X_POS = new int[] { 5, -1, -1, -1, -1, -1, 140, -1, -1, -1, -1, -1,
											   		275, -1, -1, -1, -1, -1, 410, -1, -1, -1, -1, -1};
	static final int[] UPLINK_PORT_X_POS = new int[] { 555, -1 };
	static final int[] PORT_Y_POS = new int[] { 22, -1 };

	static final int [][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
	static final int [][] CARD_STATUS_LED_POS = { { 96, 44 } };

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	/**
	 * Any class other than SatEthPort, including null, gets the uplink table.
	 */
	public int[][] getChildPos(Class child)
	{
		if( child == SatEthPort.class ) {

			return ETH_PORT_POS;

		} else {
			return UPLINK_PORT_POS;
		}
	}

	public String getHTMLToolTipText()
	{
		// The chained appends produce, for example, <html><b>name</b></html>, where name is what
		// getNameForTooltip returns.
		StringBuffer sb = new StringBuffer(32);
		sb.append("<html>")
			.append("<b>").append(this.getNameForTooltip()).append("</b>")
			.append("</html>");

		return sb.toString();
	}

	public String getBitmap()
	{
		return "card-sat-820-sup.gif";
	}
}
