/*
 * LED element that polls one LED colour variable at the card index plus fixed LED index 5 and
 * tints its bitmap with the matching BATTERY_COLORS entry. It is not selectable and uses the
 * gray-background bitmap when DmId flags the chassis.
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

import java.awt.Color;

/**
 * Battery LED element.
 * 
 */

public class BatteryLED extends PhysicalElement {
    private static final int BATTERY_LED_INDEX = 5;

    /*
     * Panel LED Color - Index - 5
     */
    private static final int[][] STATUS_VAR = { MibNode.get("ceExtEntityLEDColor").getOid() };

    /**
     * Indexed directly by the polled value, so only 0 to 4 are valid; 0 and 1 both draw black.
     */
    private static final Color[] BATTERY_COLORS = { Color.black, // off
    Color.black, // amber
            Color.green, // green ready
            Color.orange, // Orange , in use
            Color.red, // red fault.
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
     */
    @Override
    public String getBitmap() {
        return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif"
                : "led.gif";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#getStatusVar()
     */
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBindList, int offset,
            PhysicalView view) throws RediscoverException {
        SnmpVar v = varBindList.get(offset).getVar();
        // Defaults to 1, which draws black, when the value is not an integer.
        int color = 1;
        /*
         * ceExtEntityLEDColor. value maps to color. It is only read when the
         * value is an integer.
         */
        if (v.getType() == SnmpVar.INTEGER) {
            color = ((SnmpInt) v).getValue();
        }
        view.updateImage(_image, _rect.x, _rect.y, BATTERY_COLORS[color]);
    }

    public int[] getStatusIndex(int[] index) {
        // Only index[0] is used; for example index {3} becomes {3, 5}.
        int[] cardIndex = { index[0], BATTERY_LED_INDEX };
        return cardIndex;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#isSelectable()
     */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
