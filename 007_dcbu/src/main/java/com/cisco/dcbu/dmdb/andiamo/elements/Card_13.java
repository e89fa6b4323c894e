/*
 * Extends FCCard to draw a card with a status LED and ports placed like Card_3's, and adds the
 * entity software revision to its SNMP status poll. getStatusVar builds the request list. When the
 * per-module port status flag is set, it puts the parent's card variables ahead of the revision
 * and stores their count in _numCardVars. setStatus reads the reply with that same layout, skips
 * the parent's share, and paints the revision onto the view's offscreen image. getStatusVar must
 * therefore run before setStatus so the offsets match.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class Card_13 extends FCCard
{
	private static final int[][] STATUS_VAR = new int[][] {
		MibNode.get("entPhysicalSoftwareRev").getOid()
	};

	private static final Class[] CHILDREN =
		new Class[] {
			CardStatusLED.class,
			Port.class
		};

	private String _version;
	/**
	 * Number of parent variables that come before the revision in the poll; it stays 0 while the
	 * flag is off, so setStatus then reads the revision at offset itself.
	 */
	int _numCardVars;

	public int[][] getChildPos(Class child)
	{
		// Ports reuse Card_3's sixteen positions; every other child class gets the LED position.
		return child == Port.class ? Card_3.PORT_POS : CARD_STATUS_LED_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(13) +
				". Status: " + getStatus();

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-3.gif";
	}

	public SnmpVarBind[] getStatusVar()
	{
		if (_isSupportPortStatusPerModuleFeature)
		{
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);		
			
			SnmpVarBind[] cardVars = super.getStatusVar();
			// Parent variables go first and the revision last: with 3 parent varbinds the array
			// holds 4, and the revision is at index 3.
			SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
			System.arraycopy (cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy (supVar, 0, vb, cardVars.length, supVar.length);
			_numCardVars = cardVars.length;
			return vb;
		}
		else return buildStatusVar(STATUS_VAR);
	}

	public int[] getStatusVarIndex(int[] index)
	{
		int[] cardIndex = new int[] {index[0]};
		return cardIndex;
	}

	public void setStatus(VarBindList varBindList, int offset,
		PhysicalView view) throws RediscoverException
	{
		if (_isSupportPortStatusPerModuleFeature)
			super.setStatus(varBindList, offset, view);
		
		offset+=_numCardVars;
		String version = varBindList.get(offset).getVar().toString();
		// When Discover takes this string as the system version, nothing is drawn for the card.
		if (Discover.setSysVersionFrmSup(version))
			return;
			
		// Skips the repaint when the revision is unchanged since the last draw.
		if (_version != null && version.equals(_version))
			return;

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);

		Rectangle r = getRect();

		if (_version != null)
		{
			// Overdraws the previous string in dark grey at the same point so it no longer shows
			// in white under the new text.
			g.setColor(new Color(66,66,66));
			g.drawString(_version, r.x + r.width - 50, r.y + 15);
		}

		g.setColor(Color.white);
		g.drawString(version, r.x + r.width - 50, r.y + 15);

		g.dispose();

		// Remembers what is on screen, for the change check and the next overdraw.
		_version = version;
	}
}
