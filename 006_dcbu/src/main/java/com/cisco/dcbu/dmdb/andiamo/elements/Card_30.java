/*
 * Describes a 24-port card with a status LED that lays its ports out in two rows and adds
 * oversubscription and port-resource entries to the inherited popup menu. The menu and the tooltip
 * are each built on first request and reused afterwards.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public
class Card_30 extends FCCard
{
    private static final int HI_Y     = 12;
    private static final int LO_Y     = 34;
    private static final int OFFSET_X = 30;

    /**
     * Entries alternate between the top row (y 12) and the bottom row (y 34) at each column, so
     * even indexes land on top; e.g. index 3 is (87, 34). The jump from 125 to 269 leaves a wide
     * gap between the two halves.
     */
    private static final
    int[][]
    PORT_POS =
    {
        // hi-lo
        {  40+OFFSET_X, HI_Y },
        {  40+OFFSET_X, LO_Y },
        {  57+OFFSET_X, HI_Y },
        {  57+OFFSET_X, LO_Y },
        {  74+OFFSET_X, HI_Y },
        {  74+OFFSET_X, LO_Y },
        {  91+OFFSET_X, HI_Y },
        {  91+OFFSET_X, LO_Y },

        { 108+OFFSET_X, HI_Y },
        { 108+OFFSET_X, LO_Y },
        { 125+OFFSET_X, HI_Y },
        { 125+OFFSET_X, LO_Y },

        { 269+OFFSET_X, HI_Y },
        { 269+OFFSET_X, LO_Y },
        { 286+OFFSET_X, HI_Y },
        { 286+OFFSET_X, LO_Y },
        { 303+OFFSET_X, HI_Y },
        { 303+OFFSET_X, LO_Y },
        { 321+OFFSET_X, HI_Y },
        { 321+OFFSET_X, LO_Y },

        { 338+OFFSET_X, HI_Y },
        { 338+OFFSET_X, LO_Y },
        { 355+OFFSET_X, HI_Y },
        { 355+OFFSET_X, LO_Y }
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
                { "Check Oversubscription...",      "checkOversubscriptionAction" },
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            // Inserting at the current component count appends the new items after those the
            // superclass menu already holds; the second string in each pair names the handler,
            // matching the method below.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }

    public
    void
    checkOversubscriptionAction(PhysicalElement[] targetElements)
    {
        // 24 matches the number of entries in PORT_POS.
        checkOversubscriptionAction(targetElements, 1, 24, 6);
    }

    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(30) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-3.gif"; }

}
