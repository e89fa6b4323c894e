/*
 * Models a card with 40 FC ports, 8 Ethernet ports and 2 IPS Ethernet ports. It also polls
 * entPhysicalSoftwareRev so it can draw the software version onto the view. getStatusVar lays out
 * the SNMP variables and records how many card variables come first. setStatus relies on that
 * count to find the version in the reply, so getStatusVar must have been called for the same
 * request before setStatus. The version text is redrawn only when it changes and the supervisor
 * check does not claim it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public class Card_68 extends FCCard
{
	/**
	 * The OID is resolved once, when the class loads.
	 */
	private static final int[][] STATUS_VAR = { MibNode.get("entPhysicalSoftwareRev").getOid() };
	private static final Class[] CHILDREN = { Port.class, EthernetPort.class, IPSEthPort.class };
	static final int[][] CARD_STATUS_LED_POS = { { 14, 28 } };

	private static final int HI_Y = 132;
	private static final int LO_Y = 154;
	/**
	 * Two rows at y 132 and 154; x mostly steps by 17, with wider gaps at 132 to 154, 273 to 295
	 * and 329 to 348.
	 */
	private static final int[][] FC_PORT_POS =
		{
			{ 13, HI_Y }, { 13, LO_Y }, { 30, HI_Y }, { 30, LO_Y }, { 47, HI_Y },
			{ 47, LO_Y }, { 64, HI_Y }, { 64, LO_Y }, { 81, HI_Y }, { 81, LO_Y },
			{ 98, HI_Y }, { 98, LO_Y }, { 115, HI_Y }, { 115, LO_Y }, { 132, HI_Y },
			{ 132, LO_Y }, { 154, HI_Y }, { 154, LO_Y }, { 171, HI_Y }, { 171, LO_Y },
			{ 188, HI_Y }, { 188, LO_Y }, { 205, HI_Y }, { 205, LO_Y }, { 222, HI_Y },
			{ 222, LO_Y }, { 239, HI_Y }, { 239, LO_Y }, { 256, HI_Y }, { 256, LO_Y },
			{ 273, HI_Y }, { 273, LO_Y }, { 295, HI_Y }, { 295, LO_Y }, { 312, HI_Y },
			{ 312, LO_Y }, { 329, HI_Y }, { 329, LO_Y }, { 348, HI_Y }, { 348, LO_Y }
		};

	/**
	 * The Ethernet ports continue the same two rows to the right of the FC ports.
	 */
	private static final int[][] ETH_PORT_POS =
		{
			{ 373, HI_Y }, { 373, LO_Y }, { 390, HI_Y }, { 390, LO_Y }, { 407, HI_Y },
			{ 407, LO_Y }, { 424, HI_Y }, { 424, LO_Y }
		};

	private static final int[][] IPS_ETH_PORT_POS =
		{
			{ 32, 67 }, { 67, 67 }
		};

	/**
	 * The last version string drawn, or null before the first draw; it is used both to skip
	 * redraws and to overpaint the old text.
	 */
	private String _version;
	/**
	 * The number of card variables placed ahead of the version variable in the last getStatusVar
	 * result; it stays 0 until the feature branch runs.
	 */
	int _numCardVars;

	public int[][] getChildPos(Class child)
	{
		if (child == Port.class)
		{
			return FC_PORT_POS;
		}
		else if (child == EthernetPort.class)
		{
			return ETH_PORT_POS;
		}
		else if (child == IPSEthPort.class)
		{
			return IPS_ETH_PORT_POS;
		}
		else
		{
			// Any other class gets the status LED position.
			return CARD_STATUS_LED_POS;
		}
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

			// The new entry is appended after the parent's items, and only on the first build of
			// the menu.
			addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
		}
		return _Menu;
	}

	@Override
	public SnmpVarBind[] getStatusVar()
	{
		if (Card._isSupportPortStatusPerModuleFeature)
		{
			// With the feature flag on, the parent's variables come first and the version
			// variables follow; for example, 3 card variables and 1 version variable give vb[0..2]
			// for the card and vb[3] for the version, with _numCardVars = 3.
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);

			// deal with port status and this module status
			SnmpVarBind[] cardVars = super.getStatusVar();
			SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];

		    // copy to new array
			System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);

			_numCardVars = cardVars.length;
			return vb;
		}
		else
		{
			// With the flag off, only the version variable is requested, and setStatus reads it at
			// the offset unchanged when _numCardVars is still 0.
			return buildStatusVar(STATUS_VAR);
		}
	}

	@Override
	public int[] getStatusVarIndex(int[] index)
	{
		// Only the first component of the incoming index is kept.
		int[] cardIndex =
			{
				index[0]
			};
		return cardIndex;
	}

	@Override
	public void setStatus(VarBindList varBindList,
		  int offset, PhysicalView view) throws RediscoverException
	{
		// 1. deal with port status and this module status
		if (Card._isSupportPortStatusPerModuleFeature)
		{
			super.setStatus(varBindList, offset, view);
		}

		// 2. deals with version
		// check sup first
		offset += _numCardVars;
		// Skips past the card variables to reach the version value, using the count recorded by
		// getStatusVar.
		String version = ((Object) varBindList.get(offset).getVar()).toString();

		// If Discover accepts this version as the supervisor's, nothing is drawn.
		if (Discover.setSysVersionFrmSup(version))
		{
			return;
		}

		// An unchanged version needs no repaint.
		if ((_version != null) && version.equals(_version))
		{
			return;
		}

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();

		if (_version != null)
		{
			// The previous string is repainted in gray at the same spot before the new one is
			// drawn in black on top of it.
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x + 50, r.y + 15);
		}
		g.setColor(Color.black);
		g.drawString(version, r.x + 50, r.y + 15);
		// Frees the Graphics obtained from the offscreen image.
		g.dispose();

		_version = version;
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
			_toolTipText = FRUConstants.getCardTypeName(68) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

  @Override
  public String getBitmap()
	{
		return "Alishan-sup.gif";
	}
}
