/*
 * Lays out a satellite supervisor card whose only children are ethernet ports, with positions from
 * buildPortPos. Its bitmap depends on whether the parent chassis's core switch class is
 * Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/** Satellite supervisor card with ethernet ports.
 */
public class Card_20000012 extends FCCard {

    /**
     * This SatEthPort is the class from the portland elements package, not from this package.
     */
    static final Class[] CHILDREN = {com.cisco.dcbu.portland.dmdb.elements.SatEthPort.class};
    static final int X_OFFSET = 18;
    static final int Y_OFFSET = 23;

    static final int[] ETH_PORT_X_POS = {30,-1,-1,-1,150,-1,-1,-1,270,-1,-1,-1,390,-1,-1,-1};
    
    static final int[] PORT_Y_POS = {22,-1};

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    
            /** just one LED position */
    static final int[][] CARD_STATUS_LED_POS = {{96, 44}};

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------

    public int[][] getChildPos(Class child) {
        // The single ethernet table is returned for any child class.
        return ETH_PORT_POS;
    }
    
    public int getNumPorts()
    {
        return ETH_PORT_POS.length; 
    }
    

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 20000012;
    }

    /* a Chassis_10 core switch uses the 10-slot bitmap */
    public String getBitmap() {
        // The parent must be a Chassis_Sat_Abstract for this cast to succeed.
        return ( ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ? 
                "card-sat-1190-sup-10slot.gif"  : "card-sat-1190-sup.gif");
    }
    
}
