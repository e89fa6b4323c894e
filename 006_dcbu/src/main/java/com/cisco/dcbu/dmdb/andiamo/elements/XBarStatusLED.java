/*
 * Draws a non-selectable power status LED from cefcFRUPowerOperStatus. setStatus maps the polled
 * value to a port color and paints a second LED beside the first when the value is UP_BADFAN. It
 * also copies the raw value into a PowerSupply parent and clears that parent's cached tooltip. A
 * non-integer value raises RediscoverException.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * The status, color coded LED, of an individual Modules
 */
@SuppressWarnings("restriction")

public class XBarStatusLED extends PhysicalElement {

    final static int [][] STATUS_VAR = {
        MibNode.get("cefcFRUPowerOperStatus").getOid()
    };

    final static int UP = 2;
    final static int UP_BADFAN = 9;
    /*
     * Picks the LED bitmap matching the chassis background.
     *
     * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
     */

    public String getBitmap() {
        return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? 
                "led_XBOW.gif" : "led.gif";
    }
    
	public SnmpVarBind[] getStatusVar() {
		return buildStatusVar(STATUS_VAR);
	}

	public boolean isSelectable() {
		return false;
	}

    public void setStatus(VarBindList vbl, int i, PhysicalView view)
        throws RediscoverException
    {
    	SnmpVar var;
    	int statIdx;

    	var = vbl.get(i).getVar();
    	// type 2 is an SNMP integer
    	if( var.getType() == SnmpVar.INTEGER ) {
            int operSt = ((SnmpInt) var).getValue();
            // UP and UP_BADFAN map to color 0, 3 maps to color 4, and anything else maps to 2; for
            // example, 9 gives 0.
            statIdx = (operSt == UP || operSt == UP_BADFAN) ? 0 : 
            		(operSt == 3) ? 4 : 2;
            view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[statIdx]);
        if (operSt == UP_BADFAN) {
            try {
                // The second LED sits half the first image's width plus 2 pixels to the right; a
                // failure to load the image is only logged.
                view.updateImage(Discover.getInstance().getImage("led.gif"),
                             (_rect.x + _image.getWidth(view)/2 + 2), _rect.y, AbstractPort._Colors[2]);
            } catch (Exception ex) {
                DefaultLogger._DefLogger.debug(ex);
            }
        }
        // The parent gets the raw value, not the color index, and the tooltip reset makes
        // PowerSupply rebuild its tooltip.
        if (getParent() instanceof PowerSupply) {
            ((PowerSupply)getParent())._status = operSt;
            ((PowerSupply)getParent())._toolTipText = null;
        }
    } else {
		   // Any non-integer value ends here instead of painting.
		   throw new RediscoverException(" XBar removed.");
    	}
    }

	public int[] getStatusIndex(int[] index) {
        int cardIndex[] = new int[1];

        cardIndex[0] = index[0];

		return cardIndex;
	}
}
