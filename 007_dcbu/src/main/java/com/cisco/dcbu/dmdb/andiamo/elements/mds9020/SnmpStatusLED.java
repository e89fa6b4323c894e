/*
 * Shows the health of the switch's SNMP agent as an LED. Each poll reads an error flag and message
 * at the fixed index 1. A zero flag paints the LED green, and any other value paints it red and
 * puts the message in the tooltip.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Image;

/**
 * SNMP agent status LED.
 */
public class SnmpStatusLED extends PhysicalElement
{
    private String _toolTipText;
    /**
     * The order matters: setStatus reads the flag at offset and the message at offset + 1.
     */
    final static int[][] STATUS_VAR = { MibNode.get("prErrorFlag").getOid(),
		                                MibNode.get("prErrMessage").getOid() };
	static Image _warninImage;

	public String getBitmap()	{ return "led.gif";	}
	
    public SnmpVarBind[] getStatusVar() { return buildStatusVar(STATUS_VAR); }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
            throws RediscoverException
    {
        // Only a flag of exactly 0 counts as healthy; any nonzero value shows red.
        if (varBindList.intValue(offset) == 0) {
            view.updateImage(_image, _rect.x, _rect.y, Color.green);
            _toolTipText = "SNMP Agent ok";
        } else {
            view.updateImage(_image, _rect.x, _rect.y, Color.red);
            _toolTipText = "SNMP Agent Problem: " + varBindList.stringValue(offset + 1);
        }
    }

    public int[] getStatusIndex(int[] index) {
        // The given index is ignored; this element always polls instance 1.
        return new int[] { 1 };
    }
    
    @Override
    public boolean isSelectable() { return true; }
	
    
    public String getToolTipText() {
    	// This is null until the first poll sets it.
    	return _toolTipText;
    }
}
