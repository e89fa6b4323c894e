package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * Represents the PhysicalEntityTable of type "Card"
 * Physical element which has multiple types of child elements
 * must define their child Class[] in getChildren()
 * and their position coordinates
 * in getChildPos()
 */
public final class Card_7 extends Card
{
  private static final Class[] CHILDREN = {CardStatusLED.class, BatteryLED.class, SvcPort.class};
  /**
   * Two service ports on the same row, 90 apart.
   */
  private static final int[][] PORT_POS = {{87, 20}, {177, 20}};
  private static final int[][] BATTERY_POS = {{30, 28}};

  /**
   * Returns array of child position coordinates relative to top left of the parent (card)
   * this list must be in same order as CHILDREN
   */
  public int[][] getChildPos(Class child)
  {
    if (child == SvcPort.class)
    {
      return PORT_POS;
    }
    else if (child == BatteryLED.class)
    {
      return BATTERY_POS;
    }
    else
    {
      // The status LED and any other child use CARD_STATUS_LED_POS inherited from Card.
      return CARD_STATUS_LED_POS;
    }
  }

  /**
   * Returns an array of PhysicalElement Classes which this PhysicalElement will contain
   * this list must be in same order the corresponding position coordinates returned by getChildPos()
   */
  public Class[] getChildren()
  {
    return CHILDREN;
  }

  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      _toolTipText = FRUConstants.getCardTypeName(7) + ". Status: " + getStatus();
    }
    return _toolTipText;
  }

  @Override
  public String getBitmap()
  {
    return "card-9.gif";
  }
}
