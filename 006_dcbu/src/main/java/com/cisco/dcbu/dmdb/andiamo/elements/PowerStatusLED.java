/*
 * Drives the LED on a power supply from its cefcFRUPowerOperStatus value. setStatus tints the LED,
 * adds a fan-failure LED when the value is UP_BADFAN, and copies the value into the parent
 * PowerSupply while clearing that parent's cached tooltip. A non-integer value raises
 * RediscoverException, because it is taken to mean the supply is gone.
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

public class PowerStatusLED extends PhysicalElement {
    static final int[][] STATUS_VAR = { 
      MibNode.get("cefcFRUPowerOperStatus").getOid()
    };

    /**
     * Both values count as powered; 9 is the variant with a fan fault.
     */
    static final int UP = 2, UP_BADFAN = 9;

    public String getBitmap()  { 
      return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? 
                "power-leds_XBOW.gif" : 
                "power-leds.gif"; 
    }

    public SnmpVarBind[] getStatusVar() {
	return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
	throws             RediscoverException 
    {
	// The variable's type decides the branch: an INTEGER is drawn, anything else raises an error.
	SnmpVar v = varBindList.get(offset).getVar();
	if (v.getType() == SnmpVar.INTEGER) {
	    int oper = ((SnmpInt) v).getValue();
	    // Fan failure is shown with the ok color
	    int color = (oper == UP || oper == UP_BADFAN ? 
                         0 : 
                         oper == 3 ? 4 : 2);
	    // UP and UP_BADFAN use colour 0, value 3 uses colour 4, and any other value uses colour 2.
	    // For example, oper 9 gives colour 0.
	    view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[color]);

	    // The fan LED is drawn just right of the middle of the image. Any failure to load or draw
	    // it is only logged.
	    if (oper == UP_BADFAN) {
		try {
		    // Fan failure LED
		    view.updateImage(Discover.getInstance().getImage(DmId.isXBOW(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif"),
			 _rect.x+_image.getWidth(view)/2+2,
			 _rect.y, AbstractPort._Colors[2]);
		} catch (Exception ex) {
		    DefaultLogger._DefLogger.debug(ex);
		}
	    }

	    // Update power supply status and toolTipText
	    if (getParent() instanceof PowerSupply) {
                ((PowerSupply) getParent())._status = oper;
		((PowerSupply) getParent())._toolTipText = null;
	    }
	} else 
            throw new RediscoverException(" PS removed.");
        }

    /**
     * Polls with the first index element only, which is the supply's index.
     */
    public int[] getStatusIndex(int[] index) {
	int[] cardIndex = new int[1];
	cardIndex[0] = index[0];
      return cardIndex;
    }

    /**
     * The LED cannot be selected on its own.
     */
    public boolean isSelectable() { return false; }
}
