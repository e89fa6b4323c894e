/*
 * Draws an uplink port on a satellite chassis and tracks which switch port it connects to. update
 * stores that port's ifIndex and works out a status from the given port or its breakout entries.
 * It then applies the status and clears the cached tooltip. getToolTipText builds the tooltip
 * lazily from the stored ifIndex, and redrawStatus colors the port by whether an ifIndex is set.
 * The class offers no menu, dialogs or status variables.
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

/**
 * Represents ethernet port on SAT chassis connect to andiamo switch.
 */

public class SatUplinkPort extends AbstractEthPort{

    /**
     * Zero means no connected switch port; the tooltips and redrawStatus test for that value.
     */
    protected int _connectedSwitchPortIfIndex;

    public String getToolTipText() {
    	// The tooltip is cached until update resets it to null, so the name lookup runs once per
    	// update.
    	if(_toolTipText == null) {
            if (DmId.isNuovaFamily(Discover.getSysObjectID())) {
    			_toolTipText = getHTMLToolTipText();
            }
            else {
	            _toolTipText = toString() + 
				 (_connectedSwitchPortIfIndex != 0 ? ". Connected to " + 
                    Discover.getRoot().ifIndexToName(_connectedSwitchPortIfIndex) : "");
			}
    	}
    	return _toolTipText;
    }

    public String getHTMLToolTipText() {
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>").append("<b>").append(getNameForTooltip());
	      sb.append(_connectedSwitchPortIfIndex != 0 ? "<br>Connected to " + 
		               Discover.getRoot().ifIndexToName(_connectedSwitchPortIfIndex) : "");
        sb.append("</b>").append("</html>");
        return sb.toString();
    }

    public JPopupMenu getMenu() {
	    return null;
    }

	/*
	 * ethPortIfIndex - ifIndex of the switch port connected to this uplink port
	 * e - the EthernetPort connected to ethPortIfIndex
	 */

	public void update(PhysicalView view, int ethPortIfIndex, AbstractPort e) {
		_connectedSwitchPortIfIndex = ethPortIfIndex;

	    	// Stays 2 when e is null, or when neither e's own index nor any breakout ifIndex
	    	// matches.
	    	int status = 2;
		if(e != null && ethPortIfIndex == e.getIndex()[0]) {
			status = e.getStatus();
    		}
		else if(e != null && ((EthernetPort) e)._breakoutPorts != null) {
	        	int bports[][] = ((EthernetPort) e)._breakoutPorts;
	        	for(int count = 0; count < bports.length; count++) {
                	if(bports[count] != null && bports[count][0] != 0) {
                    		int bportIfIndex = bports[count][0];
                    		if(ethPortIfIndex == bportIfIndex) {
                        		// A breakout whose second value is 2 maps to status 1, and any
                        		// other value maps to 2; if several entries match, the last one
                        		// wins.
                        		status = bports[count][1] == 2 ? 1 : 2;
                    		}
                	}
            	}
    		}
    		setStatus(status, view);
		_toolTipText = null;
	}


	public void redrawStatus(PhysicalView view) {
		// Hidden ports take the system background; otherwise color slot 0 is used when connected
		// and slot 1 when not.
		Color c = _hide ? DmSystem._bg : AbstractPort._Colors[_connectedSwitchPortIfIndex != 0 ? 0 : 1];
		view.updateImage(_image, _rect.x, _rect.y, c);
	}

	public int[] getStatusIndex(int index[]) {
		int ifIndex[] = new int[1];

		// The status lookup uses the second index element directly as the ifIndex.
		ifIndex[0] = index[1];

		return ifIndex;
	}

	public SnmpVarBind[] getStatusVar() {
		return null;
	}

    public String getEditDialog() {
        return null;
    }

    public String getGraphDialog() {
        return null;
    }

	/**
     * @return	Returns the bitmap file for the uplink port
     */
    public String getBitmap() {
        return "satuplinkport.gif";
    }

    public String toString() {
       return "10GE Uplink Port " + _index[0];
   }
}
