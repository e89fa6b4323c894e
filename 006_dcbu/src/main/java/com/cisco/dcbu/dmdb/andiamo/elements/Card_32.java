/*
 * Describes a four-port card with a status LED that returns a single-row port layout and adds only
 * a port-resources item to the inherited popup menu; the menu and tooltip are built on first
 * request and cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_32 extends FCCard
{
    private static final int HI_Y     = 23;
    private static final int OFFSET_X = 30;

    /**
     * Four ports on one row at y 23, spaced 105 pixels apart starting at x 70.
     */
    private static final
    int[][]
    PORT_POS =
    {
        {  40+OFFSET_X, HI_Y },
        { 145+OFFSET_X, HI_Y },
        { 250+OFFSET_X, HI_Y },
        { 355+OFFSET_X, HI_Y },
    };

    public
    int[][]
    getChildPos(Class clazz)
    {
        if (clazz == Port.class) {
            return PORT_POS;
        }
        return CARD_STATUS_LED_POS;
    }

    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class };
    public Class[] getChildren() { return CHILDREN; }

    public
    JPopupMenu
    getMenu()
    {
        if (_Menu == null) {
            _Menu = super.getMenu();

            String[][] menuItems = new String[][]
            {
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            // The new item goes after everything the superclass menu already contains.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());

        }

        return _Menu;
    }


    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(32) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-3.gif"; }

}
