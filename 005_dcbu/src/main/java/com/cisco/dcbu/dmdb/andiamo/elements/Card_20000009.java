package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Card_20000014 and Card_20000015 inherit these tables and the bitmap unchanged. Card_20000016
 * replaces the tables but keeps the bitmap.
 */
public class Card_20000009 extends Card_20000002 {
   static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   static final int X_OFFSET = 21;

   // y-offset from card top edge to port's top edge for verical cards
   static final int Y_OFFSET = 23;

   // This is not a real 'Sat eth port' position, just to show the LED
   static final int[] ETH_PORT_X_POS = new int[] { 140, -1, -1, -1, 295, -1, -1, -1 };
   static final int[] PORT_Y_POS = new int[] { 60, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // uplink ports are on one row
   static final int[] UPLINK_PORT_X_POS = new int[] { 140, -1, -1, -1, 295, -1, -1, -1 };
   static final int[] UPLINK_PORT_Y_POS = new int[] { 23 };
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS,
         X_OFFSET, -1, true);

   @Override
   public int[][] getChildPos(Class child) {
      if (child == SatEthPort.class) {
         return ETH_PORT_POS;
      }
      
      // Any child other than SatEthPort gets the uplink positions.
      return UPLINK_PORT_POS;
   }

   @Override
   public int getNumPorts() {
      // Only Ethernet positions are counted; uplinks add nothing to the port count.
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

      return 20000009;
   }

   //
   // CiscoPhysicalElement
   //
   public String getBitmap() {
      // The parent must be a Chassis_Sat_Abstract, or the cast throws. A Chassis_10 core switch
      // selects the 10-slot image.
      return (((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ?
         "card-sat-blank-sup-10slot-DblView.gif" : "card-sat-blank-sup-DblView.gif");
   }
}
