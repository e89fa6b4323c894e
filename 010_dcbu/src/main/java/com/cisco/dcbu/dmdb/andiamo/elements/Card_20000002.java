/*
 * Lays out a satellite card with ethernet and uplink ports, using tables built from base x
 * positions, offsets and a shared y list. It shows a bold HTML tooltip and picks its bitmap from
 * the parent chassis's core switch class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/** Satellite card with ethernet and uplink ports.
 */
public class Card_20000002 extends FCCard {

    static final Class[] CHILDREN = {SatEthPort.class, SatUplinkPort.class};
    static final int X_OFFSET = 18;
    static final int Y_OFFSET = 23;

    static final int[] ETH_PORT_X_POS = {32,-1,-1,-1,114,-1,-1,-1,196,-1,-1,-1,278,-1,-1,-1};
    static final int[] UPLINK_PORT_X_POS = {378,-1,-1,-1};
    
    static final int[] PORT_Y_POS = {22,-1};

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    
            /** just one LED position */
    static final int[][] CARD_STATUS_LED_POS = {{96, 44}};

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------

    public int[][] getChildPos(Class child) {
        // Any child class other than SatEthPort gets the uplink positions.
        if (child == SatEthPort.class) {
            return ETH_PORT_POS;
        } else {
            return UPLINK_PORT_POS;
        }
    }
    
    public int getNumPorts()
    {
        // The port count is the number of rows in the ethernet table only.
        return ETH_PORT_POS.length; 
    }
    

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 20000002;
    }
    
    public String getHTMLToolTipText() {
        StringBuffer sb = new StringBuffer(32);
        // Produces a string of the form <html><b>name</b></html>.
        sb.append("<html>")
        .append("<b>").append(getNameForTooltip()).append("</b>")
        .append("</html>");
        return sb.toString();
    }

    /* a Chassis_10 core switch uses the 10-slot bitmap */
    public String getBitmap() {
        // The parent is cast to Chassis_Sat_Abstract directly. A Chassis_10 core switch selects
        // the 10-slot image, and anything else selects the standard one.
        return ( ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ? 
              "card-sat-913-sup-10slot.gif"  : "card-sat-913-sup.gif");
    }
}
