package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * Represents a card of type 29 in a DMM element hierarchy.
 *
 */
public class Card_29 extends FCCard {
	
	private static final int OFFSET_X = 30;
    private static final int HI_Y = 23;

    /**
     * Specifies the names of the classes which represent child elements which can be contained in a Card_29 element.
     */
    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class };

    /**
     * 12 ports at y 23 in two groups of six, with a gap between x 155 and 299.
     */
    private static final int[][] PORT_POS = {
	// Fibre Channel Ports
	{ 70, HI_Y }, { 87, HI_Y }, { 104, HI_Y }, { 121, HI_Y }, { 138, HI_Y }, { 155, HI_Y },
				{ 299, HI_Y },{ 316, HI_Y }, { 333, HI_Y }, { 351, HI_Y }, { 368, HI_Y },{ 385, HI_Y }
    };

    /**
     * Returns the position of the given class. This card may contain the following children: Led and Port.
     *
     * @param child The Class of the child in question.
     *
     * @return The array of positions of the given class.
     */
	@Override
    public int[][] getChildPos(Class child) {
	// Every non-Port child, i.e. the status LED, gets the inherited LED table.
	if (child == Port.class)
	    return PORT_POS;
	else 
	    return CARD_STATUS_LED_POS;
    }

    /**
     * Returns an array of the children specified for this element.
     *
     * @return The array.
     */
	@Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    /**
     * Returns the popup menu for this card. Cards have the following submenus:
     * <p>
     * <ul>
     * <li>Show Port Resources...</li>
     * </ul>
     *
     * @return The popup menu for this card.
     */
	@Override
    public JPopupMenu getMenu() {
	// Built once. The extra item is appended after whatever super.getMenu() returned, using its
	// component count as the insert position.
	if (_Menu == null) {
	    _Menu = super.getMenu();
	    final String[][] menuItems = {
		{ "Show Port Resources...", "ShowPortResourcesAction" },
	    };
	    addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
	}
	return _Menu;
    }

    /**
     * Returns the tool tip text for this element.
     *
     * @return The tool tip text.
     */
	@Override
    public String getToolTipText() {
	// Status is captured on first build and kept while _toolTipText is set.
	if (_toolTipText == null)
	    _toolTipText = FRUConstants.getCardTypeName(29) + ". Status: "
		    + getStatus();
	return _toolTipText;
    }
    
    @Override
    public String getBitmap() {
	return "card-3.gif";
    }
}
