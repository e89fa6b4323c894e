/*
 * Draws a card with twenty ports on a single row and no LED child, and also polls the entity
 * software revision and paints it on the view's offscreen image. getStatusVar puts the parent's
 * card variables before the revision when the per-module port status flag is set, and records
 * their count. setStatus uses that count to find the revision in the reply, so getStatusVar has to
 * have run first.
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

public final class Card_19 extends FCCard
{
	private static final int[][] STATUS_VAR = new int[][] {
		MibNode.get("entPhysicalSoftwareRev").getOid()
	};

	private static final Class[] CHILDREN =
		new Class[] {
			Port.class
		};

	private static final int LO_Y = 20;
	
	/**
	 * One row at y 20, in five groups of four: x 15 to 67, 104 to 155, 194 to 245, 282 to 333 and
	 * 372 to 423.
	 */
	private static final int[][] PORT_POS = new int[][] {
		{ 15, LO_Y },
		{ 33, LO_Y },
		{ 50, LO_Y },
		{ 67, LO_Y },
		{ 104, LO_Y },
		{ 121, LO_Y },
		{ 138, LO_Y },
		{ 155, LO_Y },
		{ 194, LO_Y },
		{ 211, LO_Y },
		{ 228, LO_Y },
		{ 245, LO_Y },
		{ 282, LO_Y },
		{ 299, LO_Y },
		{ 316, LO_Y },
		{ 333, LO_Y },
		{ 372, LO_Y },
		{ 389, LO_Y },
		{ 406, LO_Y },
		{ 423, LO_Y }
	};

	private String _version;
	int _numCardVars;

	public int[][] getChildPos(Class child)
	{
		// Port is the only child, so every class gets this table.
		return PORT_POS;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}


	public SnmpVarBind[] getStatusVar()
	{
		if (_isSupportPortStatusPerModuleFeature)
		{
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);		
			
			SnmpVarBind[] cardVars = super.getStatusVar();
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
			
		// With the flag off, _numCardVars is 0 and the revision is read at offset itself.
		offset+=_numCardVars;		
		String version = varBindList.get(offset).getVar().toString();
		if (Discover.setSysVersionFrmSup(version))
			return;		
		
		// Skips the repaint when the revision is unchanged.
		if (_version != null && version.equals(_version))
			return;

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);

		Rectangle r = getRect();

		if (_version != null)
		{
			g.setColor(new Color(66,66,66));
			// The old string is overdrawn in dark grey 23 pixels in from the right and 42 up from
			// the bottom, before the new one is drawn in white at the same point.
			g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
		}

		g.setColor(Color.white);
		g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);

		g.dispose();

		_version = version;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(19);

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-7.gif";
	}
}
