package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * Six EthernetPort_N7K_100G ports and a status LED. They are drawn vertically inside a Chassis_10
 * and horizontally in any other parent.
 */
public class Card_40000035 extends FCCard {

   private static final Class[] CHILDREN = {
        CardStatusLED.class,
        EthernetPort_N7K_100G.class
   };

   // left row of card's status LED absolute position
   static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = { new int[]  { 14, 28 } };

   // left row of card's status LED absolute position
   static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = { new int[]  { 8, 3 } };

   // Port positions for a vertical card: 6 ports from top to bottom.
   private static final int OFFSET_X = 30;
   /**
    * Vertical ports are 63 pixels apart (y 20, 83, ..., 335). Horizontal ports are 66 apart (x 48,
    * 114, ..., 378).
    */
   private static final int [][] PORT_POS = {
                                      { 14, 20 },
                                      { 14, 83 },
                                      { 14, 146 },
                                      { 14, 209 },
                                      { 14, 272 },
                                      { 14, 335 } };

   // Port positions for a horizontal card: 6 ports from left to right.
   private static final int [][] PORT_POS_HORIZONTAL = {
                                      { 48, 22 },
                                      { 114, 22 },
                                      { 180, 22 },
                                      { 246, 22 },
                                      { 312, 22 },
                                      { 378, 22 } };

   public int[][] getChildPos(Class child) {
      if (child == EthernetPort_N7K_100G.class) {
         // Orientation depends only on whether _parent is a Chassis_10. Any other parent,
         // including null, gets the horizontal layout.
         return (_parent instanceof Chassis_10) ? PORT_POS : PORT_POS_HORIZONTAL;
      } else {
         return (_parent instanceof Chassis_10) ? N7K_CARD_STATUS_LED_POS_VERTICAL : N7K_CARD_STATUS_LED_POS_HORIZONTAL;
      }
   }

   public Class[] getChildren() {
      return CHILDREN;
   }

   /**
    * Return this diagram object's tool tip text.
    */
   public String getToolTipText() {
      // The text is built on the first call and cached, so it keeps the status from that moment
      // until _toolTipText is cleared.
      if (_toolTipText == null) {
         _toolTipText = FRUConstants.getCardTypeName(40000035) + ". Status: " + getStatus();
      }
      return _toolTipText;
   }

   public String getBitmap() {
      if(_parent instanceof Chassis_10){
         return "card-n7k_blank_noKnob.gif";
      } else {
         // Outside a Chassis_10, the image depends on the discovered system object ID.
         return (DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "card-blank_XBOW.gif":"card-3.gif");
      }
   }
   
}
