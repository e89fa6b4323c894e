/*
 * Draws a satellite uplink port and its link to a switch port. update records the connected switch
 * port's ifIndex, takes a status from the given port or from a matching entry in its breakout
 * table, then clears the cached tooltip. getToolTipText rebuilds the tooltip on the next call and
 * names the connected port when one is set. redrawStatus picks the color only from whether a
 * connection is recorded.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import java.awt.Color;

import javax.swing.JPopupMenu;

public class SatUplinkPort extends AbstractEthPort
{
	protected int _connectedSwitchPortIfIndex;

	@Override
	public String getToolTipText()
	{
		// The tooltip is built once and cached until update resets it to null.
		if (_toolTipText == null)
			if (DmId.isNuovaFamily(Discover.getSysObjectID()))
				_toolTipText = getHTMLToolTipText();
			else
				_toolTipText = toString()+(_connectedSwitchPortIfIndex!=0? 
						". Connected to "+Discover.getRoot().ifIndexToName(_connectedSwitchPortIfIndex):"");
		return _toolTipText;
	}

	

	@Override
	public String getHTMLToolTipText()
	{
		StringBuffer sb=new StringBuffer(32);
		sb.append("<html>")
			.append("<b>")
			.append(getNameForTooltip());
		sb.append(_connectedSwitchPortIfIndex!=0?
				"<br>Connected to "+Discover.getRoot().ifIndexToName(_connectedSwitchPortIfIndex):"");
		sb.append("</b>")
			.append("</html>");
		
		return sb.toString();		
	}

	public JPopupMenu getMenu()
	{
		return null;
	}

	public void update(PhysicalView view, int ethPortIfIndex, AbstractPort port)
	{
		_connectedSwitchPortIfIndex=ethPortIfIndex;
		// Status stays 2 unless the given port or one of its breakout entries matches
		// ethPortIfIndex.
		int status=2;
		if(port!=null && ethPortIfIndex==port.getIndex()[0])
			status=port.getStatus();
		else if (port!=null&&((EthernetPort)port)._breakoutPorts!=null)
		{
			int[][] bports=((EthernetPort)port)._breakoutPorts;
			for(int count=0;count<bports.length;count++)
			{
				// Each breakout row holds an ifIndex at [0] and a state at [1]; rows that are null
				// or have ifIndex 0 are skipped.
				if (bports[count]!=null && bports[count][0]!=0)
				{
					int bportIfIndex=bports[count][0];
					if(ethPortIfIndex==bportIfIndex)
						status=(bports[count][1]==2)?1:2;
				}
			}
		}
		setStatus(status,view);
		// Clearing the cache makes the tooltip pick up the new connected port.
		_toolTipText = null;
	}

	public void redrawStatus(PhysicalView view)
	{
		// A recorded connection (nonzero ifIndex) uses color 0, otherwise color 1; a hidden port
		// takes the background color.
		Color color = _hide?DmSystem._bg:AbstractPort._Colors[_connectedSwitchPortIfIndex!=0?0:1];
		view.updateImage(_image, _rect.x, _rect.y, color);
	}

	public int[] getStatusIndex(int[] index)
	{
		int[] ifIndex = new int[1];
		// The status ifIndex is the second element of the element index.
		ifIndex[0]=index[1];
		return ifIndex;
	}

	public SnmpVarBind[] getStatusVar()
	{
		return null;
	}

	public String getEditDialog()
	{
		return null;
	}

	public String getGraphDialog()
	{
		return null;
	}

	public String getBitmap()
	{
		return "satuplinkport.gif";
	}

	public String toString()
	{
		return "10GE Uplink Port "+_index[0];
	}

}
