package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * FC card whose bitmap depends on which chassis class is its parent.
 */
public class Card_36 extends FCCard
{

    /***************/
    /* Constructor */
    /***************/

    /** Public no-args constructor */
    public Card_36()
    {
    }

    /******************/
    /* Public methods */
    /******************/

    /**
     * Return the menu for this element.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu getMenu()
    {
        if (_Menu == null)
        {
            _Menu = super.getMenu();
            final String[][] menuItems = { { "Show Port Resources...", "ShowPortResourcesAction" }, };
            addMenuItems(_Menu, menuItems, this, 3);
        }
        return _Menu;
    }

    /**
     * Returns the text to display for this PhysicalElement when the mouse
     * hovers over it.
     * 
     * @return String
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(36) + ". Status: " + getStatus();
        return _toolTipText;
    }

    /**
     * Return the name of the bitmap used to draw this element.
     * 
     * @return String
     */
    public String getBitmap()
    {
    	// The TH check runs before the T check; keep this order if one chassis class derives from
    	// the other. Any other parent gets the plain card-36.gif.
    	if (getParent() instanceof Chassis_1_Inagua_TH)
    		return "card-36-TH.gif";
    	
    	if (getParent() instanceof Chassis_1_Inagua_T)
    		return "card-36-T.gif";
    	
        return "card-36.gif";
    }

}
