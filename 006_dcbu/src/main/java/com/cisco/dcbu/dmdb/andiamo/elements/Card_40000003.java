package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * 32-port card. Ports and the status LED are placed from fixed tables chosen by parent
 * orientation.
 */
public class Card_40000003
extends FCCard
{
  private static final Class[] CHILDREN = {
      CardStatusLED.class, EthernetPort_N7K.class};

  static final int[][] N7K_CARD_STATUS_LED_POS = {{14, 28}};

  private static final int RT_X = 25;
  private static final int LF_X = 0;
  private static final int HI_Y = 12;
  private static final int LO_Y = 35;
  private static final int OFFSET_X = 30;

  /**
   * Entry i places port i + 1, so the table needs one row per port. Odd ports sit in the right
   * column (x 25) and even ports in the left (x 0). Rows come in groups of four with a wider gap
   * between groups, e.g. 90 to 120.
   */
  private static final int[][] PORT_POS = {
    {RT_X       , 37}, // Port-1
    {LF_X       , 37}, // Port-2
    {RT_X       , 54}, // Port-3
    {LF_X       , 54}, // Port-4
    {RT_X       , 72}, // Port-5
    {LF_X       , 72}, // Port-6
    {RT_X       , 90}, // Port-7
    {LF_X       , 90}, // Port-8

    {RT_X       , 120}, // Port-9
    {LF_X       , 120}, // Port-10
    {RT_X       , 138}, // Port-11
    {LF_X       , 138}, // Port-12
    {RT_X       , 157}, // Port-13
    {LF_X       , 157}, // Port-14
    {RT_X       , 176}, // Port-15
    {LF_X       , 176}, // Port-16

    {RT_X, 206}, // Port-17
    {LF_X, 206}, // Port-18
    {RT_X, 225}, // Port-19
    {LF_X, 225}, // Port-20
    {RT_X, 244}, // Port-21
    {LF_X, 244}, // Port-22
    {RT_X, 263}, // Port-23
    {LF_X, 263}, // Port-24

    {RT_X, 293}, // Port-25
    {LF_X, 293}, // Port-26
    {RT_X, 312}, // Port-27
    {LF_X, 312}, // Port-28
    {RT_X, 331}, // Port-29
    {LF_X, 331}, // Port-30
    {RT_X, 350}, // Port-31
    {LF_X, 350}, // Port-32
  };

  /**
   * Each port pair shares an x. Odd ports go on the top row (y 12) and even ports on the bottom (y
   * 35). Pairs step 17 pixels within a group of four and 37 between groups, e.g. 121 to 158.
   */
  private static final int[][] PORT_POS_HORIZONTAL = {
    {70       , HI_Y}, // Port-1
    {70       , LO_Y}, // Port-2

    {87       , HI_Y}, // Port-3
    {87       , LO_Y}, // Port-4

    {104      , HI_Y}, // Port-5
    {104      , LO_Y}, // Port-6

    {121      , HI_Y}, // Port-7
    {121      , LO_Y}, // Port-8

    {158, HI_Y}, // Port-9
    {158, LO_Y}, // Port-10

    {175, HI_Y}, // Port-11
    {175, LO_Y}, // Port-12

    {192, HI_Y}, // Port-13
    {192, LO_Y}, // Port-14

    {209, HI_Y}, // Port-15
    {209, LO_Y}, // Port-16

    {246, HI_Y}, // Port-17
    {246, LO_Y}, // Port-18

    {263, HI_Y}, // Port-19
    {263, LO_Y}, // Port-20

    {280, HI_Y}, // Port-21
    {280, LO_Y}, // Port-22

    {297, HI_Y}, // Port-23
    {297, LO_Y}, // Port-24

    {334, HI_Y}, // Port-25
    {334, LO_Y}, // Port-26

    {351, HI_Y}, // Port-27
    {351, LO_Y}, // Port-28

    {368, HI_Y}, // Port-29
    {368, LO_Y}, // Port-30

    {385, HI_Y}, // Port-31
    {385, LO_Y}, // Port-32
  };

  /**
   * The status LED uses the same position in both orientations.
   */
  public int[][] getChildPos(Class child)
  {
    if (child == EthernetPort_N7K.class)
      return _parent instanceof Chassis_10 ? PORT_POS : PORT_POS_HORIZONTAL;

    return N7K_CARD_STATUS_LED_POS;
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
      _toolTipText = FRUConstants.getCardTypeName(40000007) + ". Status: "
          + this.getStatus();
    }

    return _toolTipText;
  }

  @Override
  public String getBitmap()
  {
    // Inside Chassis_10 the vertical blank image is used. Otherwise the image depends on the
    // discovered chassis background.
    return _parent instanceof Chassis_10 ?
        "card-n7k_blank.gif" :
          DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ?
              "card-blank_XBOW.gif" : "card-3.gif";
  }
}
