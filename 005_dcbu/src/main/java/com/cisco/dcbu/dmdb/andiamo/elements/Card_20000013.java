package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Holds two layouts, and the one used is chosen on each lookup from the parent's core switch
 * class.
 */
public class Card_20000013 extends Card_20000003 {
   static final Class[] CHILDREN = { SatEthPort.class, SatUplinkQSFPPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   // this is not a real 'SatEthPort' position, just to show the LED status
   // there are 24 LEDs, located right around the 1st FP ports.
   static final public int X_OFFSET=17;
   /**
    * The 10-slot layout shifts everything right. The X offset is 18 instead of 17, the Ethernet x
    * is 2 instead of 0, and uplinks start at 448 instead of 426.
    */
   static final public int X_OFFSET_10slot=18;

   // y-offset from card top edge to port's top edge for vertical cards
   static final public int Y_OFFSET = 23;
   static final int[] ETH_PORT_X_POS = new int[] {
                                                   0, -1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,    
                                                   -1,-1,-1,-1   
                                               };

   // position for last 2 quad-speed ports
   static final int[] UPLINK_PORT_X_POS = new int[] { 426, -1 };
   //10slot
   static final int[] ETH_PORT_X_POS_10slot = new int[] {
                                                   2, -1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   -1,-1,-1,-1,    
                                                   -1,-1,-1,-1   
                                               };

   // position for last 2 quad-speed ports
   static final int[] UPLINK_PORT_X_POS_10slot = new int[] { 448, -1 };

   // If Disco module has SatEthernetPorts, then the x and y positions will
   // correspond to the void x and y position of the ports on the card in the hardware
   static final int[] PORT_Y_POS = new int[] { 22, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);
   /**
    * Uplinks share the Ethernet row's y list and offsets, so both sit on the same row.
    */
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);
   static final int[][] ETH_PORT_POS_10slot = buildPortPos(ETH_PORT_X_POS_10slot, PORT_Y_POS,
         X_OFFSET_10slot, Y_OFFSET, true);
   static final int[][] UPLINK_PORT_POS_10slot = buildPortPos(UPLINK_PORT_X_POS_10slot, PORT_Y_POS,
         X_OFFSET_10slot, Y_OFFSET, true);
     


   // {absolute_CARD_STATUS_LED_POS} relative to card at 0,0.
   // this is not a real 'CardStatusLED' position, just to show the diag status LED
   static final int[][] CARD_STATUS_LED_POS = { { 96, 44 }, };

   public int[][] getChildPos(Class child) {
      if (child == SatEthPort.class) {
         // A parent that is not a Chassis_Sat_Abstract, or a null parent, gets the standard layout
         // instead of a cast failure.
         return getParent() instanceof Chassis_Sat_Abstract && 
                ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ?
            ETH_PORT_POS_10slot : ETH_PORT_POS;
      } else {
         // Any child other than SatEthPort, SatUplinkQSFPPort included, gets uplink positions by
         // the same parent test.
         return getParent() instanceof Chassis_Sat_Abstract && 
                ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ?
             UPLINK_PORT_POS_10slot : UPLINK_PORT_POS;
      } 
   }

   @Override
   public int getNumPorts() {
      // Always counts the standard table, even under a 10-slot parent. Both tables are built from
      // 24-entry x lists with the same y list.
      return ETH_PORT_POS.length;
   }

   @Override
   public Class[] getChildren() {
      return CHILDREN;
   }

   //
   // CiscoSnmpElement methods
   ///
   @Override
   public int getCardType() {

      return 20000013;
   }

} // Card_20000013
