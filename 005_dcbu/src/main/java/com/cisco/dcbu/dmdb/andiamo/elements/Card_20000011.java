package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * With a single child type, getChildPos ignores its argument. Card_20000012 inherits all of this
 * except the card type.
 */
public class Card_20000011 extends Card_20000002 {
   static final Class[] CHILDREN = { SatEthPort.class };

   // x-offset from card left edge to port's left edge for vertical cards
   static final int X_OFFSET = 18;

   // y-offset from card top edge to port's top edge for vertical cards
   static final int Y_OFFSET = 23;

   // This is not a real 'Sat eth port' position, just to show the LED
   // bottom LEDs start from 32, at need be spaced a 82pixel
   static final int[] ETH_PORT_X_POS =
         new int[] { 32, -1, -1, -1, 114, -1, -1, -1, 196, -1, -1, -1, 278, -1, -1, -1 };
   static final int[] PORT_Y_POS = new int[] { 22, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // {absolute_card_status_LED_pos} relative to card at 0,0.
   static final int[][] CARD_STATUS_LED_POS =
      { 
         { 96, 44 },
      };

   @Override
   public int[][] getChildPos(Class child) {
      // Every child gets the Ethernet positions, since CHILDREN holds only SatEthPort.
      return ETH_PORT_POS;
   }

   @Override
   public int getNumPorts() {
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
      return 20000011;
   }

   //
   // CiscoPhysicalElement
   //
   public String getBitmap() {
      // The parent must be a Chassis_Sat_Abstract, or the cast throws. A Chassis_10 core switch
      // selects the 10-slot image.
      return (((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ?
        "card-sat-1061-sup-10slot.gif" : 
        "card-sat-1061-sup.gif");
   }

}
