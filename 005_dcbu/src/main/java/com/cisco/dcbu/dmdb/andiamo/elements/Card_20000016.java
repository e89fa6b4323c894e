package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Replaces the Card_20000009 layout tables, but getBitmap is still inherited from it.
 */
public class Card_20000016 extends Card_20000009 {
   static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   static final public int X_OFFSET=40;

   // x-offset from card left edge to uplink port's left edge
   static final public int X_OFFSET_UP=21;

   // y-offset from card top edge to port's top edge for vertical cards
   static final public int Y_OFFSET = 23;

   // position for 7 ports
   static final int[] ETH_PORT_X_POS = new int[] {
                                                   135, -1,-1,-1,
                                                   -1,-1,-1,
                                               };

   static final int[] PORT_Y_POS = new int[] { 60, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // uplink ports are on one row
   static final int[] UPLINK_PORT_X_POS = new int[] { 140, -1, -1, -1, 295, -1, -1, -1  };
   static final int[] UPLINK_PORT_Y_POS = new int[] { 23 };
   /**
    * The Ethernet row uses X_OFFSET 40, while the uplinks use X_OFFSET_UP 21, the same offset
    * Card_20000009 uses.
    */
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS,
         X_OFFSET_UP, -1, true);

   public int[][] getChildPos(Class child) {
      if (child == SatEthPort.class) {
         return ETH_PORT_POS;
      } else {
         return UPLINK_PORT_POS;
      } 
   }

   @Override
   public int getNumPorts() {
      // Port count comes from the 7-entry Ethernet x list.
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
      return 20000016;
   }

}
