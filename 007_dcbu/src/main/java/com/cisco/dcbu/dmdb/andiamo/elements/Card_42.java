package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * Card_31 variant that adds a bandwidth reservation menu item and its own oversubscription values.
 */
public class Card_42 extends Card_31 
{
  
  /**
   * Return the menu for this element.
   * @return JPopupMenu
   */
  public JPopupMenu getMenu() 
  {
    if(_Menu == null) 
    {
      _Menu = super.getMenu();
      String[][] menuItems =
        {
          { "Bandwidth Reservation Config...", "rateModeConfigAction" }
        };
      // Appended after super.getMenu() has built Card_31's menu. It runs only once because _Menu
      // is non-null afterwards.
      addMenuItems(_Menu, menuItems, this, 5);
    }
    return _Menu;
  }
  
  /**
   * Determine and display oversubscription for the ports on this card.
   * @param selected  An array of PhysicalElements representing the current selected set.
   */
  public void checkOversubscriptionAction(PhysicalElement[] selected)
  {
    // Differs from Card_43 only in the last argument, which is 12 here and 6 there.
    checkOversubscriptionAction(selected, 1, 48, 12);
  }
  
  /**
   * Configure the rate mode for the ports on this card.
   * @param selected  An array of PhysicalElements representing the current selected set.
   */
  public void rateModeConfigAction(PhysicalElement[] selected)
  {
    // The third argument is 0 here and 1 in Card_43. The second argument is getIndex()[0] - 21.
    rateModeConfigAction(selected, getIndex()[0] - 21, 0, FRUConstants.getCardTypeName(42));
  }
  
  /**
   * Returns the text to display for this PhysicalElement when the
   * mouse hovers over it.
   * @return String
   */
  public String getToolTipText() 
  {
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(42) + ". Status: " + getStatus();
    return _toolTipText;
  }

  /**
   * Return the name of the bitmap used to draw this element.
   * @return String
   */
  public String getBitmap()
  {
    return "card-31.gif";
  }
  
} // End of Card_42 class
