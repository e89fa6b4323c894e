package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Has SatEthPort and SatUplinkPort children laid out from the tables below. Everything else comes
 * from Card_20000001.
 */
public class Card_20000004 extends Card_20000001 {
   static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   static final int X_OFFSET = 17;

   // y-offset from card top edge to port's top edge for verical cards
   static final int Y_OFFSET = 23;

   // Sat eth port is always on one row with 12 ports
   static final int[] ETH_PORT_X_POS = new int[] { 40, -1, -1, -1, 145, -1, -1, -1,
         250, -1, -1, -1 };
   static final int[] PORT_Y_POS = new int[] { 22, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // uplink port is always on one row with 2 ports
   static final int[] UPLINK_PORT_X_POS = new int[] { 378, -1 };
   static final int[] UPLINK_PORT_Y_POS = new int[] { 22 };
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, UPLINK_PORT_Y_POS,
         X_OFFSET, -1, true);

   // {absolute_card_status_LED_pos} relative to card at 0,0.
   static final int[][] CARD_STATUS_LED_POS = { { 96, 44 }, };

   @Override
   public int[][] getChildPos(Class child) {
      if (child == SatEthPort.class) {
         return ETH_PORT_POS;
      }

      // Any child other than SatEthPort, SatUplinkPort included, gets the uplink positions.
      return UPLINK_PORT_POS;
   }

   @Override
   public int getNumPorts() {
      // The port count follows the Ethernet layout table, not a fixed number.
      return ETH_PORT_POS.length;
   }

   @Override
   public Class[] getChildren() {
      return CHILDREN;
   }

   //
   // CiscoSnmpElement methods
   //
   @Override
   public int getCardType() {
      // The parent must be a Chassis, or the cast throws ClassCastException.
      Chassis chas = (Chassis) getParent();

      chas.getCardTypes();

      return 20000004;
   }
} // Card_20000004
