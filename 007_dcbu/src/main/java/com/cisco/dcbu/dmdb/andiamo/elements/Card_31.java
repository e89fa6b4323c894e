/*
 * Draws a card with a status LED and 48 ports in two rows, using its own LED position. A popup
 * menu, built on first request, adds oversubscription and port resource items to the inherited
 * one. The oversubscription action forwards to an inherited overload with fixed arguments for this
 * card.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_31 extends FCCard
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class
		};

	/**
	 * Declares its own LED position, hiding the inherited CARD_STATUS_LED_POS; getChildPos here
	 * reads this one.
	 */
	static final int[][] CARD_STATUS_LED_POS = { { 3, 33 } };

	private static final int HI_Y = 12;
	private static final int LO_Y = 34;

	/**
	 * Column-major order: 24 columns 16 pixels apart, from x 13 to 381, each with a top port at y
	 * 12 and then a bottom port at y 34. Port n therefore has x = 13 + 16 * (n / 2); for n = 47
	 * that is 13 + 16 * 23 = 381.
	 */
	private static final int[][] PORT_POS = new int[][] {
		{ 13, HI_Y },
		{ 13, LO_Y },
		{ 29, HI_Y },
		{ 29, LO_Y },
		{ 45, HI_Y },
		{ 45, LO_Y },
		{ 61, HI_Y },
		{ 61, LO_Y },
		{ 77, HI_Y },
		{ 77, LO_Y },
		{ 93, HI_Y },
		{ 93, LO_Y },
		{ 109, HI_Y },
		{ 109, LO_Y },
		{ 125, HI_Y },
		{ 125, LO_Y },
		{ 141, HI_Y },
		{ 141, LO_Y },
		{ 157, HI_Y },
		{ 157, LO_Y },
		{ 173, HI_Y },
		{ 173, LO_Y },
		{ 189, HI_Y },
		{ 189, LO_Y },
		{ 205, HI_Y },
		{ 205, LO_Y },
		{ 221, HI_Y },
		{ 221, LO_Y },
		{ 237, HI_Y },
		{ 237, LO_Y },
		{ 253, HI_Y },
		{ 253, LO_Y },
		{ 269, HI_Y },
		{ 269, LO_Y },
		{ 285, HI_Y },
		{ 285, LO_Y },
		{ 301, HI_Y },
		{ 301, LO_Y },
		{ 317, HI_Y },
		{ 317, LO_Y },
		{ 333, HI_Y },
		{ 333, LO_Y },
		{ 349, HI_Y },
		{ 349, LO_Y },
		{ 365, HI_Y },
		{ 365, LO_Y },
		{ 381, HI_Y },
		{ 381, LO_Y }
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
		// Only while _Menu is null, so the items are added once per card object.
		if (_Menu == null)
		{
			_Menu = super.getMenu();

			String[][] menuItems = new String[][] {
				{ "Check Oversubscription...", "checkOversubscriptionAction" },
				{ "Show Port Resources...", "ShowPortResourcesAction" }
			};

			addMenuItems(_Menu, menuItems, this, 3);
		}

		return _Menu;
	}

	public void checkOversubscriptionAction(PhysicalElement[] selected)
	{
		// Passes 1, 48 and 12 to the inherited overload; 48 equals the number of PORT_POS entries.
		checkOversubscriptionAction(selected, 1, 48, 12);
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(31) + ". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-31.gif";
	}
}
