/*
 * Card with one status LED and two 100G Ethernet ports, laid out vertically inside a Chassis_10
 * and horizontally under any other parent. For parents other than Chassis_10 the bitmap also
 * depends on the system object id.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000021
extends FCCard
{
  private static final Class[] CHILDREN = {
      CardStatusLED.class, EthernetPort_N7K_100G.class};

  static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = {{14, 28}};
  static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = {{8, 3}};

  private static final int OFFSET_X = 30;

  /**
   * One {x, y} pair per port, in port order: the two ports sit 184 px apart vertically.
   */
  private static final int[][] PORT_POS = {
    {14, 96},
    {14, 280}
  };

  /**
   * The same two ports side by side at one height, 207 px apart.
   */
  private static final int[][] PORT_POS_HORIZONTAL = {
    {127, 22},
    {334, 22}
  };

  public int[][] getChildPos(Class child)
  {
    if (child == EthernetPort_N7K_100G.class)
      return _parent instanceof Chassis_10 ? PORT_POS : PORT_POS_HORIZONTAL;

    return _parent instanceof Chassis_10 ? N7K_CARD_STATUS_LED_POS_VERTICAL :
      N7K_CARD_STATUS_LED_POS_HORIZONTAL;
  }

  public Class[] getChildren()
  {
    return CHILDREN;
  }

  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      // Built once from the card-type name and status, and cached until _toolTipText is cleared.
      _toolTipText = FRUConstants.getCardTypeName(40000021) + ". Status: "
          + this.getStatus();
    }

    return _toolTipText;
  }

  @Override
  public String getBitmap()
  {
    return _parent instanceof Chassis_10 ?
        "card-n7k_blank_noKnob.gif" :
          DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ?
              "card-blank_XBOW.gif" : "card-3.gif";
  }
}
