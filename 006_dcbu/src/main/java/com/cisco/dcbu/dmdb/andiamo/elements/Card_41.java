/*
 * Describes a card with a status LED, Fibre Channel ports and IPS Ethernet ports that borrows its
 * port positions from Card_39, adds two menu items, and shows the card's software revision as text
 * drawn on the physical view. getStatusVar builds the SNMP bindings to poll, and getStatusVarIndex
 * cuts the instance index down to the card. setStatus then reads the reply in the same order, so
 * these methods must stay in step.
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

public final class Card_41 extends FCCard
{
	/**
	 * Polled per card: the software revision, keyed by the index from getStatusVarIndex.
	 */
	private static final int[][] STATUS_VAR = { MibNode.get("entPhysicalSoftwareRev").getOid() };

	private static final Class[] CHILDREN = { 
		CardStatusLED.class,
		Port.class,
		IPSEthPort.class };

	static final int[][] CARD_STATUS_LED_POS = { { 3, 33 } };

	private String _version;
	/**
	 * Count of bindings the parent contributes ahead of the revision; only getStatusVar's feature
	 * branch sets it, and it stays zero until then.
	 */
	int _numCardVars;

	public int[][] getChildPos( Class child ) {
		if ( child == Port.class ) {
			return Card_39.FC_PORT_POS;
	} else if ( child == IPSEthPort.class ) {
				return Card_39.ETH_PORT_POS;
	} else {
		return CARD_STATUS_LED_POS;
			}
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	/**
	 * Built once and cached in _Menu; the new items go after everything the parent menu already
	 * holds.
	 */
	public JPopupMenu getMenu()
	{
		if (_Menu != null)
			return _Menu;

		_Menu = super.getMenu();
		String[][] menuItems =
		{
			{ "Check Oversubscription...", "checkOversubscriptionAction" },
			{ "Show Port Resources...", "ShowPortResourcesAction" },
		};

		addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
		return _Menu;
    }

    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
		checkOversubscriptionAction(selected, 1, 18, 6);
    }
    
	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(41)
					+ ". Status: " + getStatus();

		return _toolTipText;
		}

	public String getBitmap() {
		return "card-3.gif";
			}

	public SnmpVarBind[] getStatusVar() {
		if (Card._isSupportPortStatusPerModuleFeature) {
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
			SnmpVarBind[] cardVars = super.getStatusVar();
			// Order matters: the parent's bindings come first and the revision last, which is the
			// layout setStatus walks.
			SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
			System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
			_numCardVars = cardVars.length;
			return vb;
		}

		return buildStatusVar(STATUS_VAR);
	}

	/**
	 * Keeps only the first index element, so an index like {3, 5} becomes {3}.
	 */
	public int[] getStatusVarIndex(int[] index) {
		int[] cardIndex = new int[] { index[0] };
		return cardIndex;
	}

	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		if (Card._isSupportPortStatusPerModuleFeature)
			super.setStatus(varBindList, offset, view);

		// Skips past the parent's bindings to reach the revision value.
		offset += _numCardVars;
		String version = varBindList.get(offset).getVar().toString(); 	
		// When Discover.setSysVersionFrmSup returns true, the card draws nothing and keeps its
		// previous _version.
		if (Discover.setSysVersionFrmSup(version)) {
        	return;
	        }
	    
	    // An unchanged revision needs no redraw.
	    if (_version != null && version.equals(_version))
			return;

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();

		// erase previous version
		if (_version != null) {
			// The old text is erased by painting it again in the same dark gray, so the new text
			// lands on a clean spot 50 px left of the right edge and 15 px below the top.
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x + r.width - 50, r.y + 15);
	        }

		// write new version
		g.setColor(Color.white);
		g.drawString(version, r.x + r.width - 50, r.y + 15);
		// Releases the graphics context taken from the offscreen image; _version is updated only
		// after drawing, so the next call compares against what is on screen.
		g.dispose();
		_version = version;
		}
}
