package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * 48-port card. Port and status LED positions both depend on whether the parent is Chassis_10.
 */
public class Card_40000018
extends FCCard
{
  private static final Class[] CHILDREN = {
      CardStatusLED.class, EthernetPort_N7K.class};

  /**
   * The vertical LED position is used inside Chassis_10 and the horizontal one otherwise.
   */
  static final int[][] N7K_CARD_STATUS_LED_POS_HORIZONTAL = {{14, 28}};
  static final int[][] N7K_CARD_STATUS_LED_POS_VERTICAL = {{8, 3}};

  private static final int RT_X = 25;
  private static final int LF_X = 0;
  private static final int HI_Y = 11;
  private static final int LO_Y = 33;
  private static final int OFFSET_X = 30;

  /**
   * Entry i places port i + 1. Odd ports are in the right column (x 25) and even ports in the left
   * (x 0). Rows step evenly by 16 pixels from y 13 to 381, with no gaps between groups.
   */
  private static final int[][] PORT_POS = {
    {RT_X       , 13}, // Port-1
    {LF_X       , 13}, // Port-2
    {RT_X       , 29}, // Port-3
    {LF_X       , 29}, // Port-4
    {RT_X       , 45}, // Port-5
    {LF_X       , 45}, // Port-6
    {RT_X       , 61}, // Port-7
    {LF_X       , 61}, // Port-8

    {RT_X, 77}, // Port-9
    {LF_X, 77}, // Port-10
    {RT_X, 93}, // Port-11
    {LF_X, 93}, // Port-12
    {RT_X, 109}, // Port-13
    {LF_X, 109}, // Port-14
    {RT_X, 125}, // Port-15
    {LF_X, 125}, // Port-16

    {RT_X, 141}, // Port-17
    {LF_X, 141}, // Port-18
    {RT_X, 157}, // Port-19
    {LF_X, 157}, // Port-20
    {RT_X, 173}, // Port-21
    {LF_X, 173}, // Port-22
    {RT_X, 189}, // Port-23
    {LF_X, 189}, // Port-24

    {RT_X, 205}, // Port-25
    {LF_X, 205}, // Port-26
    {RT_X, 221}, // Port-27
    {LF_X, 221}, // Port-28
    {RT_X, 237}, // Port-29
    {LF_X, 237}, // Port-30
    {RT_X, 253}, // Port-31
    {LF_X, 253}, // Port-32

    {RT_X, 269}, // Port-33
    {LF_X, 269}, // Port-34
    {RT_X, 285}, // Port-35
    {LF_X, 285}, // Port-36
    {RT_X, 301}, // Port-37
    {LF_X, 301}, // Port-38
    {RT_X, 317}, // Port-39
    {LF_X, 317}, // Port-40

    {RT_X, 333}, // Port-41
    {LF_X, 333}, // Port-42
    {RT_X, 349}, // Port-43
    {LF_X, 349}, // Port-44
    {RT_X, 365}, // Port-45
    {LF_X, 365}, // Port-46
    {RT_X, 381}, // Port-47
    {LF_X, 381}, // Port-48
  };

  /**
   * Pairs share an x, with odd ports on the top row (y 11) and even ports on the bottom (y 33).
   * Each pair is 17 pixels right of the previous one, from 31 to 422.
   */
  private static final int[][] PORT_POS_HORIZONTAL = {
    {31       , HI_Y}, // Port-1
    {31       , LO_Y}, // Port-2

    {48       , HI_Y}, // Port-3
    {48       , LO_Y}, // Port-4

    {65       , HI_Y}, // Port-5
    {65       , LO_Y}, // Port-6

    {82       , HI_Y}, // Port-7
    {82       , LO_Y}, // Port-8

    {99, HI_Y}, // Port-9
    {99, LO_Y}, // Port-10

    {116, HI_Y}, // Port-11
    {116, LO_Y}, // Port-12

    {133, HI_Y}, // Port-13
    {133, LO_Y}, // Port-14

    {150, HI_Y}, // Port-15
    {150, LO_Y}, // Port-16

    {167, HI_Y}, // Port-17
    {167, LO_Y}, // Port-18

    {184, HI_Y}, // Port-19
    {184, LO_Y}, // Port-20

    {201, HI_Y}, // Port-21
    {201, LO_Y}, // Port-22

    {218, HI_Y}, // Port-23
    {218, LO_Y}, // Port-24

    {235, HI_Y}, // Port-25
    {235, LO_Y}, // Port-26

    {252, HI_Y}, // Port-27
    {252, LO_Y}, // Port-28

    {269, HI_Y}, // Port-29
    {269, LO_Y}, // Port-30

    {286, HI_Y}, // Port-31
    {286, LO_Y}, // Port-32

    {303, HI_Y}, // Port-33
    {303, LO_Y}, // Port-34

    {320, HI_Y}, // Port-35
    {320, LO_Y}, // Port-36

    {337, HI_Y}, // Port-37
    {337, LO_Y}, // Port-38

    {354, HI_Y}, // Port-39
    {354, LO_Y}, // Port-40

    {371, HI_Y}, // Port-41
    {371, LO_Y}, // Port-42

    {388, HI_Y}, // Port-43
    {388, LO_Y}, // Port-44

    {405, HI_Y}, // Port-45
    {405, LO_Y}, // Port-46

    {422, HI_Y}, // Port-47
    {422, LO_Y}, // Port-48
  };

  /**
   * Any child other than a port is placed as the status LED.
   */
  public int[][] getChildPos(Class child)
  {
    if (child == EthernetPort_N7K.class)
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
      _toolTipText = FRUConstants.getCardTypeName(40000018) + ". Status: "
          + this.getStatus();
    }

    return _toolTipText;
  }

  @Override
  public String getBitmap()
  {
    // Inside Chassis_10 the no-knob vertical image is used. Otherwise the image depends on the
    // discovered chassis background.
    return _parent instanceof Chassis_10 ?
        "card-n7k_blank_noKnob.gif" :
          DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ?
              "card-blank_XBOW.gif" : "card-3.gif";
  }
}
