/*
 * Satellite supervisor card with fixed Ethernet and uplink port tables built at class load. It has
 * a bold-name HTML tooltip, and its bitmap is chosen from the parent's core switch class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000002 extends FCCard {
    @Override
    public int[][] getChildPos(Class child) {
	// Every child class other than SatEthPort gets the uplink table.
	if (child == SatEthPort.class)
	    return ETH_PORT_POS;
	else
	    return UPLINK_PORT_POS;
    }

    static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

    static final int X_OFFSET = 18;
    static final int Y_OFFSET = 23;
    /**
     * Four Ethernet groups starting 82 apart, at x 32, 114, 196 and 278.
     */
    static final int[] ETH_PORT_X_POS = { 32, -1, -1, -1, 114, -1, -1, -1, 196,
	    -1, -1, -1, 278, -1, -1, -1 };
    static final int[] UPLINK_PORT_X_POS = { 378, -1, -1, -1 };

    /**
     * X or Y values of -1 are meant to be ignored
     */
    static final int[] PORT_Y_POS = { 22, -1 };

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS,
	    PORT_Y_POS, X_OFFSET, Y_OFFSET, true);

    static final int[][] CARD_STATUS_LED_POS = { { 96, 44 } };

    public int getNumPorts() {
	return ETH_PORT_POS.length;
    }

    @Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    @Override
    public int getCardType() {
	return 20000002;
    }

    @Override
    public String getHTMLToolTipText() {
	// Produces for example <html><b>name</b></html>; the buffer grows past 32 characters for long
	// names.
	StringBuffer sb = new StringBuffer(32);
	sb.append("<html>").append("<b>").append(getNameForTooltip()).append(
		"</b>").append("</html>");
	return sb.toString();
    }

    @Override
    public String getBitmap() {
    	// Needs a Chassis_Sat_Abstract parent, otherwise the cast throws ClassCastException. A
    	// Chassis_10 core switch selects the 10-slot image.
    	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-913-sup-10slot.gif"
		: "card-sat-913-sup.gif";
    }
}
