/*
 * Draws a card with a status LED and 24 ports in two rows. Its popup menu is built once from the
 * inherited menu, with oversubscription and port resource items added. The oversubscription action
 * forwards to an inherited overload with fixed arguments for this card.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_30 extends FCCard
{
	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class
		};

	private static final int HI_Y = 12;
	private static final int LO_Y = 34;

	/**
	 * Column-major order: each x holds a top port and then a bottom port, so even entries sit at y
	 * 12 and odd entries at y 34. There are twelve columns, in two groups of six.
	 */
	private static final int[][] PORT_POS = new int[][] {
		{ 40, HI_Y },
		{ 40, LO_Y },
		{ 57, HI_Y },
		{ 57, LO_Y },
		{ 74, HI_Y },
		{ 74, LO_Y },
		{ 91, HI_Y },
		{ 91, LO_Y },
		{ 108, HI_Y },
		{ 108, LO_Y },
		{ 125, HI_Y },
		{ 125, LO_Y },

		{ 269, HI_Y },
		{ 269, LO_Y },
		{ 286, HI_Y },
		{ 286, LO_Y },
		{ 303, HI_Y },
		{ 303, LO_Y },
		{ 321, HI_Y },
		{ 321, LO_Y },
		{ 338, HI_Y },
		{ 338, LO_Y },
		{ 355, HI_Y },
		{ 355, LO_Y }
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
		// Only while _Menu is null, so the two items are added once per card object.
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
		// Passes 1, 24 and 6 to the inherited overload; 24 equals the number of PORT_POS entries.
		checkOversubscriptionAction(selected, 1, 24, 6);
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(30) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-3.gif";
	}
}
