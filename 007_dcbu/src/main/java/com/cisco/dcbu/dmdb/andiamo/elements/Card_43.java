package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * Card_31 variant that adds a bandwidth reservation menu item and its own oversubscription values.
 */
public class Card_43 extends Card_31 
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
    // Differs from Card_42 only in the last argument, which is 6 here and 12 there.
    checkOversubscriptionAction(selected, 1, 48, 6);
  }
  
  /**
   * Configure the rate mode for the ports on this card.
   * @param selected  An array of PhysicalElements representing the current selected set.
   */
  public void rateModeConfigAction(PhysicalElement[] selected)
  {
    // The third argument is 1 here and 0 in Card_42. The second argument is getIndex()[0] - 21.
    rateModeConfigAction(selected, getIndex()[0] - 21, 1, FRUConstants.getCardTypeName(43));
  }

  /**
   * Returns the text to display for this PhysicalElement when the
   * mouse hovers over it.
   * @return String
   */
  public String getToolTipText() 
  {
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(43) + ". Status: " + getStatus();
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
  
} // End of Card_43 class
