/*
 * Extends Card_22, keeping its LED, port and EthPort layout, and adds the entity software revision
 * to the status poll. When the per-module port status flag is set, getStatusVar puts Card_22's
 * variables first and records their count. setStatus then uses that count to skip to the revision,
 * so getStatusVar must have run first.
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

public final class Card_27 extends Card_22
{
	/**
	 * A single OID, for the revision; its varbinds go after the parent's.
	 */
	private static final int[][] STATUS_VAR = new int[][] {
		MibNode.get("entPhysicalSoftwareRev").getOid()
	};

	private String _version;
	int _numCardVars;
	public SnmpVarBind[] getStatusVar()
	{
		if (_isSupportPortStatusPerModuleFeature)
		{
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);		
			
			// Card_22's status variables come first so that super.setStatus can be given the same
			// offset.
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
			
		// With the flag off, _numCardVars is 0 and the revision sits at offset.
		offset+=_numCardVars;
		String version = varBindList.get(offset).getVar().toString();
		// When Discover takes the string as the system version, nothing is painted.
		if (Discover.setSysVersionFrmSup(version))
			return;
		// Repaints only when the revision differs from the one last drawn.
		if (_version != null && version.equals(_version))
			return;

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);

		Rectangle r = getRect();

		if (_version != null)
		{
			// Overdraws the previous text in dark grey 50 pixels in from the right edge, then
			// draws the new text in white at the same point.
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x + r.width - 50, r.y + 15);
		}

		g.setColor(Color.white);
		g.drawString(version, r.x + r.width - 50, r.y + 15);

		g.dispose();

		_version = version;
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(27) + ". Status: " + getStatus();

		return _toolTipText;
	}
}
