/*
 * Paints a battery LED from the ceExtEntityLEDColor value read at instance (card index, 5),
 * mapping that integer through BATTERY_COLORS.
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

public class BatteryLED extends PhysicalElement {
    private final static int BATTERY_LED_INDEX = 5;
    private final static int[][] STATUS_VAR = {
        MibNode.get("ceExtEntityLEDColor").getOid()
    };
    /**
     * Indexed directly by the reported value, so that value must be 0 to 4: 0 and 1 paint black, 2
     * green, 3 orange and 4 red.
     */
    private final static Color[] BATTERY_COLORS = {
        Color.black, Color.black,
        Color.green, Color.orange, Color.red
    };

    public String getBitmap() {
        return "led.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        SnmpVar v = varBindList.get(offset).getVar();
        // Defaults to 1, which is black, when the returned variable is not an INTEGER.
        int color = 1;
        if (v.getType() == SnmpVar.INTEGER) {
            color = ((SnmpInt) v).getValue();
        }
        view.updateImage(_image, _rect.x, _rect.y, BATTERY_COLORS[color]);
    }

    public int[] getStatusIndex(int[] index) {
        // Example: for card index {22} the LED value is read at instance 22.5.
        int[] cardIndex = { index[0], BATTERY_LED_INDEX };
        return cardIndex;
    }

    public boolean isSelectable() {
        return false;
    }
}
