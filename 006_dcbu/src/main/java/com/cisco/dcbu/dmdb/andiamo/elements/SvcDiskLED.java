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

import java.awt.Color;

/**
 * This class represents a Disk LED on the front panel of the Abstract
 * Services Node.
 */
@SuppressWarnings("restriction")

public class SvcDiskLED extends PhysicalElement {
	
    /**
     * A single variable, so the status list holds one entry per LED.
     */
    private final static int [][] STATUS_VAR = {
        MibNode.get("csiInterfaceDiskLEDColor").getOid(),
	};

    /**
     * Indexed directly by the LED colour value, so a value outside 0-5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final static Color[] COLORS = new Color[] {
        Color.black,	/* LED off 	*/
        Color.black,	/* LED on	*/
        Color.green,	/* LED green 	*/
        Color.orange,	/* LED yellow 	*/
        Color.red,	    /* LED red 	    */
        Color.black	    /* LED unavailable */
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
	    // Falls back to 1, drawn black, when the value is not an integer.
	    int status = 1;

    	var = vbl.get(i).getVar();

		// type 2 is an SNMP integer
		if(var.getType() == SnmpVar.INTEGER) {
			status = ((SnmpInt) var).getValue();
    	}
        view.updateImage(_image, _rect.x, _rect.y, COLORS[status]);
    }

	public int[] getStatusIndex(int[] index) {
		    // Only the first index element addresses the disk LED. Any further elements are
		    // dropped.
		    int diskIndex[] = new int[] { index[0] };

		return diskIndex;
	}

}
