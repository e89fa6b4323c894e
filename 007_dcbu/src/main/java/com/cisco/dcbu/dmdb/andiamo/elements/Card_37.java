package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * FC card that adds only a menu item, a tooltip and a bitmap. Its child positions come from the
 * superclass.
 */
public class Card_37 extends FCCard 
{

  /***************/
  /* Constructor */
  /***************/

  /** Public no-args constructor */
  public Card_37() 
  {
  }

  /******************/
  /* Public methods */
  /******************/

  /**
   * Return the menu for this element.
   * @return JPopupMenu
   */
  public JPopupMenu getMenu() 
  {
    // Built once and cached, so the item is appended a single time.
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
    // Cached on first use. The status shown is the one current at that moment.
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(37) + ". Status: " + getStatus();
    return _toolTipText;
  }
  
  /**
   * Return the name of the bitmap used to draw this element.
   * @return String
   */
  public String getBitmap()
  {
    return "card-37.gif";
  }
  
} // End of Card_37 class
