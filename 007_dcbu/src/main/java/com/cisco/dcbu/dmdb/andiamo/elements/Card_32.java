package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * Card with four ports in one row, 105 px apart. It shares its bitmap, card-3.gif, with Card_4.
 */
public class Card_32 extends FCCard 
{
  private static final Class[] CHILDREN = { CardStatusLED.class, Port.class };
  private static final int HI_Y = 23;

  // 4 Ports in a single row
  private static final int[][] PORT_POS = 
  {
    // hi row - port 1 
    { 40, HI_Y},
    // hi row - port 2 
    {145, HI_Y},
    // hi row - port 3 
    {250, HI_Y},
    // hi row - port 4 
    {355, HI_Y},
  };

  /***************/
  /* Constructor */
  /***************/

  /** Public no-args constructor */
  public Card_32() {}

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
    // Every other child type, in practice CardStatusLED, gets the inherited LED positions.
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
   * Return the menu for this element.
   * @return JPopupMenu
   */
  public JPopupMenu getMenu() 
  {
    // The menu is built once and cached in _Menu, so later calls do not append the item a second
    // time.
    if(_Menu == null) 
    {
      _Menu = super.getMenu();
      final String[][] menuItems = 
      {
        { "Show Port Resources...", "ShowPortResourcesAction" },
      };
      addMenuItems(_Menu, menuItems, this, 3);
    }
    return _Menu;
  }
  
  /**
   * Returns the text to display for this PhysicalElement when the
   * mouse hovers over it.
   * @return String
   */
  public String getToolTipText() 
  {
    // Cached on first use, so the status text stays as it was at that moment until _toolTipText is
    // cleared.
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(32) + ". Status: " + getStatus();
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
  
} // End of Card_32 class
