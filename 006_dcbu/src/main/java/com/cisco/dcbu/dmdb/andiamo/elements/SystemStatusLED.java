/*
 * Draws a non-selectable LED whose color comes from the ceExtEntityLEDColor value polled for the
 * element. getStatusIndex turns the element index into an entity index pair with a fixed second
 * part. setStatus uses the returned integer directly as an index into Card._Colors.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

@SuppressWarnings("restriction")

public class SystemStatusLED extends PhysicalElement {

    private final static int [][] STATUS_VAR = {
        MibNode.get("ceExtEntityLEDColor").getOid(),
	};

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
		if(var.getType() == SnmpVar.INTEGER) {
        	// The value must be a valid index into Card._Colors, because it is used without a
        	// range check.
        	statIdx = ((SnmpInt) var).getValue();
            view.updateImage(_image, _rect.x, _rect.y,
    								Card._Colors[statIdx]);
		}
    }

	public int[] getStatusIndex(int[] index) {
        int cardIndex[] = new int[2];

        cardIndex[0] = index[0];
        // The second part is always 2, whatever the element index.
        cardIndex[1] = 2;

		return cardIndex;
	}
}
