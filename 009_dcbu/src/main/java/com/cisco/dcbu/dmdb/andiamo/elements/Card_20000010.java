/*
 * Describes a card with one status LED and uplink ports, drawn inside a satellite chassis. Uplink
 * port positions are computed once at class load by buildPortPos from the x and y lists and the
 * offsets. The LED position is fixed. The tooltip shows only the bold name. The bitmap depends on
 * the parent chassis's core switch class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000010 extends FCCard
{
    static final Class[] CHILDREN = 
                {CardStatusLED.class,    SatUplinkPort.class};

    static final int X_OFFSET = 18;
    static final int Y_OFFSET = 23;
    static final int[] UPLINK_PORT_X_POS = {35, -1, -1, -1};
    static final int[] PORT_Y_POS   = {22, -1};
    static final int[][] UPLINK_PORT_POS =     
        buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] CARD_STATUS_LED_POS =     {{96, 44}};

    public int[][] getChildPos(Class child)
    {
        // Only SatUplinkPort gets the uplink table. Every other child class, including
        // CardStatusLED, falls through to the LED position.
        if (child == SatUplinkPort.class) {
            return UPLINK_PORT_POS;
        }
        return CARD_STATUS_LED_POS;
    }

    public int getNumPorts()          { return 0; }

    /////////////////////////////////////////////////////////////////////////
    // Overrides of PhysicalElement abstract methods
    /////////////////////////////////////////////////////////////////////////
    public Class[] getChildren()      { return CHILDREN; }
    public int getCardType()
    {
        return 20000010;
    }

    /////////////////////////////////////////////////////////////////////////
    // PhysicalElement overrides
    /////////////////////////////////////////////////////////////////////////

    // Show system name in tooltip only
    public String getHTMLToolTipText()
    {
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>")
          .append("<b>").append(getNameForTooltip()).append("</b>")
          .append("</html>");
        return sb.toString();
    }

    public String getBitmap()
    {
        // The cast requires the parent to be a Chassis_Sat_Abstract, or it throws
        // ClassCastException. The 10-slot image is picked only when the core switch class is
        // exactly Chassis_10.
        return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass()
                == Chassis_10.class
            ? "card-sat-1061-sup-10slot.gif"
            : "card-sat-1061-sup.gif";
    }
}
