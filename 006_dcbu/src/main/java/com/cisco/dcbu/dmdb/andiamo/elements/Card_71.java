/*
 * Describes a card with 48 FC ports in two rows. It also adds a port-resources menu entry, reduces
 * status indexes to their first component, passes fixed oversubscription arguments, and supplies a
 * cached tooltip and a fixed bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_71 extends FCCard
{

	private static final Class[] CHILDREN = { Port.class };
	private static final int HI_Y = 11;
	private static final int LO_Y = 33;
	private static final int OFFSET_X = 15;
	/**
	 * Each x is used on the upper row and then the lower row; x steps by 17, with a gap of 20
	 * after every sixth column (101 to 121, 206 to 226, 311 to 331).
	 */
	private static final int[][] PORT_POS =
		{
			{ 16, HI_Y }, { 16, LO_Y },
			{ 33, HI_Y }, { 33, LO_Y },
			{ 50, HI_Y }, { 50, LO_Y },
			{ 67, HI_Y }, { 67, LO_Y },
			{ 84, HI_Y }, { 84, LO_Y },
			{ 101, HI_Y }, { 101, LO_Y },
			{ 121, HI_Y }, { 121, LO_Y },
			{ 138, HI_Y }, { 138, LO_Y },
			{ 155, HI_Y }, { 155, LO_Y },
			{ 172, HI_Y }, { 172, LO_Y },
			{ 189, HI_Y }, { 189, LO_Y },
			{ 206, HI_Y }, { 206, LO_Y },
			{ 226, HI_Y }, { 226, LO_Y },
			{ 243, HI_Y }, { 243, LO_Y },
			{ 260, HI_Y }, { 260, LO_Y },
			{ 277, HI_Y }, { 277, LO_Y },
			{ 294, HI_Y }, { 294, LO_Y },
			{ 311, HI_Y }, { 311, LO_Y },
			{ 331, HI_Y }, { 331, LO_Y },
			{ 348, HI_Y }, { 348, LO_Y },
			{ 365, HI_Y }, { 365, LO_Y },
			{ 382, HI_Y }, { 382, LO_Y },
			{ 399, HI_Y }, { 399, LO_Y },
			{ 416, HI_Y }, { 416, LO_Y }
		};

	public int[][] getChildPos(Class child)
	{
		// The same table is returned for any class passed in, since Port is the only child class
		// listed.
		return PORT_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	@Override
	public JPopupMenu getMenu()
	{
		if (_Menu == null)
		{
			_Menu = super.getMenu(); // if created, add additional items
			String[][] menuItems =
			{
				{ "Show Port Resources...", "ShowPortResourcesAction" }
			};

			// Appended after the parent's items, only on the first build, because later calls
			// return the cached _Menu.
			addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
		}
		return _Menu;
	}


  @Override
  public int[] getStatusVarIndex(int[] index)
	{
		// The status index is cut down to its first component.
		int[] cardIndex =
		{
			index[0]
		};
		return cardIndex;
	}

  public void checkOversubscriptionAction(PhysicalElement[] selected)
	{
	checkOversubscriptionAction(selected, 1, 48, 4);
}


@Override
public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			// The tooltip is built once, so it keeps the status read at the first call while
			// _toolTipText stays non-null.
			_toolTipText = FRUConstants.getCardTypeName(71) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

	@Override
	public String getBitmap()
	{
		return "card-blank_XBOW_no_status.gif";
	}

}
