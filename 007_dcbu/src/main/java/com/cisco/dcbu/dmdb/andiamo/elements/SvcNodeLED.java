/*
 * Paints an SVC interface node LED from one polled LED color value. That value is used directly as
 * an index into a six-entry color table, and a non-integer result falls back to index 1, black.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class SvcNodeLED extends PhysicalElement {

    private static final int[][] STATUS_VAR = {MibNode.get("csiInterfaceNodeLEDColor").
                                               getOid()};
	/**
	 * Indexed by the polled value, so that value must be 0 to 5; indexes 0, 1 and 5 all give
	 * black.
	 */
	private static final Color[] COLORS = {Color.black, Color.black, Color.green,
												Color.orange, Color.red, Color.black};

    public String getBitmap() {
        return "led.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList vbl, int i, PhysicalView view)
        throws RediscoverException {
        SnmpVar var = vbl.get(i).getVar();
		// Starts at 1 so that a non-integer result paints black.
		int c = 1;
		if (var.getType() == SnmpVar.INTEGER) {
            c = ((SnmpInt)var).getValue();
		}
		view.updateImage(_image, _rect.x, _rect.y, COLORS[c]);
    }

    public int[] getStatusIndex(int[] intf) {
		// The status row is the first index element alone.
		return new int[] {intf[0]};
    }

    public boolean isSelectable() {
        return false;
    }
}
