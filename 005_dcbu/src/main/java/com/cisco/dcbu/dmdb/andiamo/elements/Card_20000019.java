package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Extends Card_20000002 with 16 Ethernet positions and 2 uplink positions on one shared y row.
 */
public class Card_20000019 extends Card_20000002 {
   static final Class[] CHILDREN = { SatEthPort.class, SatUplinkPort.class };

   // x-offset from card left edge to port's left edge for verical cards
   // this is not a real 'SatEthPort' position, just to show the LED status
   static final public int X_OFFSET=18;

   // y-offset from card top edge to port's top edge for vertical cards
   static final public int Y_OFFSET = 23;

   // position for 16 ports
   static final int[] ETH_PORT_X_POS = new int[] {
                                                   32, -1,-1,-1,
                                                   -1,-1,-1,-1,
                                                   196, -1, -1, -1,
                                                   -1, -1, -1, -1
                                               };

   // position for last 2 quad-speed ports
   static final int[] UPLINK_PORT_X_POS = new int[] { 378, -1 };

   // If Disco module has SatEthernetPorts, then the x and y positions will
   // correspond to the void x and y position of the ports on the card in the hardware
   static final int[] PORT_Y_POS = new int[] { 22, -1 };
   static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);
   /**
    * Uplinks reuse the Ethernet y list and both offsets, so they sit on the same row, starting at
    * x 378.
    */
   static final int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS,
         X_OFFSET, Y_OFFSET, true);

   // {absolute_CARD_STATUS_LED_POS} relative to card at 0,0.
   // this is not a real 'CardStatusLED' position, just to show the diag status LED
   static final int[][] CARD_STATUS_LED_POS = { { 96, 44 }, };

   public int[][] getChildPos(Class child) {
      if (child == SatEthPort.class) {
         // Any child other than SatEthPort gets the uplink positions.
         return ETH_PORT_POS;
      } else {
         return UPLINK_PORT_POS;
      } 
   }

   @Override
   public int getNumPorts() {
      // Only Ethernet positions are counted; the two uplinks are not.
      return ETH_PORT_POS.length;
   }

   @Override
   public Class[] getChildren() {
      return CHILDREN;
   }
   
   //
   // CiscoPhysicalElement
   //
   public String getHTMLToolTipText() {
       // Replaces the inherited tooltip with just the bold card name. 32 is only the starting
       // capacity, and the buffer grows as needed.
       StringBuffer sb = new StringBuffer(32);
       sb.append("<html>").append("<b>").append(getNameForTooltip()).append("</b>").append("</html>");
       return sb.toString();
       }

   //
   // CiscoSnmpElement methods
   ///
   @Override
   public int getCardType() {

      return 20000019;
   }

} // Card_20000019
