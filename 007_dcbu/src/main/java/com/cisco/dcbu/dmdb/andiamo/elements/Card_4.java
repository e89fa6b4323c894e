package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * FC card with 32 ports in two rows plus a status LED. It shares card-3.gif with Card_32.
 */
public class Card_4 extends FCCard 
{
  private static final Class[] CHILDREN = { CardStatusLED.class, Port.class};
  private static final int HI_Y = 12;
  private static final int LO_Y = 34;

  /**
   * All 16 hi-row ports come first, then the lo row. Each row has four groups of four ports 17 px
   * apart, with groups starting at 40, 128, 216 and 304.
   */
  private static final int[][] PORT_POS = 
  {
    // hi row
    { 40, HI_Y}, { 57, HI_Y}, { 74, HI_Y}, { 91, HI_Y},
    {128, HI_Y}, {145, HI_Y}, {162, HI_Y}, {179, HI_Y},
    {216, HI_Y}, {233, HI_Y}, {250, HI_Y}, {267, HI_Y},
    {304, HI_Y}, {321, HI_Y}, {338, HI_Y}, {355, HI_Y},
    // lo row
    { 40, LO_Y}, { 57, LO_Y}, { 74, LO_Y}, { 91, LO_Y},
    {128, LO_Y}, {145, LO_Y}, {162, LO_Y}, {179, LO_Y},
    {216, LO_Y}, {233, LO_Y}, {250, LO_Y}, {267, LO_Y},
    {304, LO_Y}, {321, LO_Y}, {338, LO_Y}, {355, LO_Y}
  };

  /***************/
  /* Constructor */
  /***************/

  /** Public no-args constructor */
  public Card_4() {}

  /******************/
  /* Public methods */
  /******************/

  /** 
   * Return the coordinates of each instance of "type" that is a
   * possible child of this element.
   * @param  cls The child type 
   * @return int[][]
   */
  public int[][] getChildPos(Class cls)
  {
    if(cls == Port.class) return PORT_POS;
    return CARD_STATUS_LED_POS;
  }

  /**
   * Return the possible children of this element
   * @return Class[]
   */
  public Class[] getChildren()
  {
    return CHILDREN;
  }

  /**
   * Returns the text to display for this PhysicalElement when the
   * mouse hovers over it.
   * @return String
   */
  public String getToolTipText() 
  {
    // Cached on first use, so later status changes do not show until _toolTipText is cleared.
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(4) + ". Status: " + getStatus();
    return _toolTipText;
  }
  
  /**
   * Return the name of the bitmap used to draw this element.
   * @return String
   */
  public String getBitmap()
  {
    return "card-3.gif";
  }
  
} // End of Card_4 class
