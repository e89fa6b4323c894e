/*
 * Draws a card with a status LED and twelve ports on one row at y 23, split into two groups of six
 * (x 40 to 125 and x 269 to 355). Its popup menu is built on first request from the inherited
 * menu, with one extra item.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_29 extends FCCard
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class
		};

	private static final int HI_Y = 23;
	private static final int[][] PORT_POS = new int[][] {
		{ 40, HI_Y },
		{ 57, HI_Y },
		{ 74, HI_Y },
		{ 91, HI_Y },
		{ 108, HI_Y },
		{ 125, HI_Y },
		{ 269, HI_Y },
		{ 286, HI_Y },
		{ 303, HI_Y },
		{ 321, HI_Y },
		{ 338, HI_Y },
		{ 355, HI_Y }
	};

	public int[][] getChildPos(Class child)
	{
		return child == Port.class ? PORT_POS : CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public JPopupMenu getMenu()
	{
		// Runs only while _Menu is null, so the item is added once per card object and later calls
		// return the same menu.
		if (_Menu == null)
		{
			_Menu = super.getMenu();

			// Each pair is a label and an action name, handed to addMenuItems.
			String[][] menuItems = new String[][] {
				{ "Show Port Resources...", "ShowPortResourcesAction" }
			};

			addMenuItems(_Menu, menuItems, this, 3);
		}

		return _Menu;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(29) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-3.gif";
	}
}
