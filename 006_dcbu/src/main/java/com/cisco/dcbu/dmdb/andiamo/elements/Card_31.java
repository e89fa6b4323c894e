/*
 * Describes a 48-port card with a status LED whose ports sit in two rows of 24 columns. It adds
 * oversubscription and port-resource items to the inherited popup menu, and caches the menu and
 * the tooltip after first use.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public
class Card_31 extends FCCard
{
    private static final int HI_Y     = 11;
    private static final int LO_Y     = 33;
    private static final int OFFSET_X = 30;

    /**
     * X values are absolute and 17 pixels apart within each block of six columns, with a 20-pixel
     * step between blocks (116 to 136). Each column lists the top row (y 11) and then the bottom
     * row (y 33), so index 2 is (48, 11).
     */
    private static final
    int[][]
    PORT_POS =
    {
		{	31,	HI_Y	},
		{	31,	LO_Y	},
		{	48,	HI_Y	},
		{	48,	LO_Y	},
		{	65,	HI_Y	},
		{	65,	LO_Y	},
		{	82,	HI_Y	},
		{	82,	LO_Y	},
		{	99,	HI_Y	},
		{	99,	LO_Y	},
		{	116,	HI_Y	},
		{	116,	LO_Y	},
		{	136,	HI_Y	},
		{	136,	LO_Y	},
		{	153,	HI_Y	},
		{	153,	LO_Y	},
		{	170,	HI_Y	},
		{	170,	LO_Y	},
		{	187,	HI_Y	},
		{	187,	LO_Y	},
		{	204,	HI_Y	},
		{	204,	LO_Y	},
		{	221,	HI_Y	},
		{	221,	LO_Y	},
		{	241,	HI_Y	},
		{	241,	LO_Y	},
		{	258,	HI_Y	},
		{	258,	LO_Y	},
		{	275,	HI_Y	},
		{	275,	LO_Y	},
		{	292,	HI_Y	},
		{	292,	LO_Y	},
		{	309,	HI_Y	},
		{	309,	LO_Y	},
		{	326,	HI_Y	},
		{	326,	LO_Y	},
		{	346,	HI_Y	},
		{	346,	LO_Y	},
		{	363,	HI_Y	},
		{	363,	LO_Y	},
		{	380,	HI_Y	},
		{	380,	LO_Y	},
		{	397,	HI_Y	},
		{	397,	LO_Y	},
		{	414,	HI_Y	},
		{	414,	LO_Y	},
		{	431,	HI_Y	},
		{	431,	LO_Y	}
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
            _Menu =  super.getMenu();

            String[][] menuItems = new String[][]
            {
                { "Check Oversubscription...",      "checkOversubscriptionAction" },
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            // Appends after the superclass items, since the insert position is the menu's current
            // size.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }
    
    public
    void
    checkOversubscriptionAction(PhysicalElement[] targetElements)
    {
        // 48 equals the number of port positions listed above.
        checkOversubscriptionAction(targetElements, 1, 48, 12);
    }



    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(31) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    /**
     * Shares the card-3 image with other card types.
     */
    public String getBitmap() { return "card-3.gif"; }
}
