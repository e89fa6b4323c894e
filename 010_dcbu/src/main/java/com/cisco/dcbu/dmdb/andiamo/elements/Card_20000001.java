/*
 * Lays out a satellite supervisor card with ethernet and uplink child ports. Two position tables
 * exist for each port kind: a standard one and a 10-slot one with a different x offset and
 * different base x values. getChildPos picks between them by looking at the parent chassis's core
 * switch class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/** Satellite supervisor card with ethernet and uplink ports.
 */
public class Card_20000001 extends FCCard {

    static final Class[] CHILDREN = {SatEthPort.class, SatUplinkPort.class};
    public static final int X_OFFSET = 17;
    public static final int X_OFFSET_10slot = 18;
    public static final int Y_OFFSET = 23;

    static final int[] ETH_PORT_X_POS = {0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,};
    static final int[] UPLINK_PORT_X_POS = {426,-1};
    
    static final int[] ETH_PORT_X_POS_10slot = {2,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,};
    static final int[] UPLINK_PORT_X_POS_10slot = {448,-1};

    static final int[] PORT_Y_POS = {22,-1};

    /**
     * All four tables come from buildPortPos with the same y list and y offset. The 10-slot
     * versions use X_OFFSET_10slot, which is 18 rather than 17.
     */
    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    
    static final int[][] ETH_PORT_POS_10slot = buildPortPos(ETH_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET, true);
    static final int[][] UPLINK_PORT_POS_10slot = buildPortPos(UPLINK_PORT_X_POS_10slot, PORT_Y_POS, X_OFFSET_10slot, Y_OFFSET, true);

            /** just one LED position */
    static final int[][] CARD_STATUS_LED_POS = {{96, 44}};

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------

    public int[][] getChildPos(Class child) {
        // a Chassis_10 core switch uses the 10-slot layout
        if (child == SatEthPort.class) {
            // The 10-slot layout is used only when the parent is a Chassis_Sat_Abstract whose core
            // switch class is Chassis_10. Any other parent gets the standard table.
            return ( getParent() instanceof Chassis_Sat_Abstract && ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ? 
                    ETH_PORT_POS_10slot : ETH_PORT_POS );
        } else {
            return ( getParent() instanceof Chassis_Sat_Abstract && ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ? 
                    UPLINK_PORT_POS_10slot : UPLINK_PORT_POS );
        }
        
    }
    
    public int getNumPorts()
    {
        // The count always comes from the standard ethernet table, whichever layout getChildPos
        // returns.
        return ETH_PORT_POS.length; 
    }
    

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 20000001;
    }
    
    public String getBitmap() {
        return "card-sat-820-sup.gif";
    }

}
