package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Card with only a status LED and uplink ports, and no Ethernet ports.
 */
public class Card_20000010 extends FCCard {
   static final Class[] CHILDREN = { CardStatusLED.class, SatUplinkPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   static final int X_OFFSET = 18;

   // y-offset from card top edge to port's top edge for verical cards
   static final int Y_OFFSET = 23;

   // there can be either 1 or 2 single row of ports.
   // Note that, it pulls in single row here.
   static final int[] UPLINK_PORT_X_POS = new int[] { 17, -1, -1, -1 };
   static final int[] PORT_Y_POS = new int[] { 12, -1 };
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // {absolute_card_status_LED_pos} relative to card at 0,0.
   static final int[][] CARD_STATUS_LED_POS = { { 5, 15 }, };

   @Override
   public int[][] getChildPos(Class child) {
      if (child == SatUplinkPort.class) {
         return UPLINK_PORT_POS;
      }

      // Every child other than SatUplinkPort, which is only CardStatusLED here, uses the single
      // LED position.
      return CARD_STATUS_LED_POS;
   }

   public int getNumPorts() {
      // Uplink positions are not counted, so the card always reports zero ports.
      return 0;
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
      return 20000010;
   }

   @Override
   public String getHTMLToolTipText() {
      // The tooltip is only the bold card name, with no status text. 32 is just the buffer's
      // starting capacity.
      StringBuffer sb = new StringBuffer(32);

      sb.append("<html>").append("<b>").append(getNameForTooltip()).append("</b>").append("</html>");
      return sb.toString();
   }

   public void postDrawImage() {
      // do not display any label inside the image
   }

   //
   // CiscoPhysicalElement
   //
   public String getBitmap() {
      return "card-sat-uplink.gif";
   }

}
