/*
 * Paints a power-supply LED from one polled power operational status value and passes that value
 * up to a PowerSupply parent. getStatusVar supplies the variable and getStatusIndex picks the row.
 * setStatus turns the returned value into a color and, for UP_BADFAN, draws an extra marker LED
 * beside it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Image;

public class PowerStatusLED extends PhysicalElement {
    /**
     * Single OID looked up once when the class loads; PowerStatusLEDSingle reuses it with its own
     * row offsets.
     */
    static
        final int[][] STATUS_VAR =
        {MibNode.get("cefcFRUPowerOperStatus").getOid()};

    public String getBitmap() {
        return "power-leds.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    static final int UP = 2;
    static final int UP_BADFAN = 9;

    public void setStatus(VarBindList vbl, int i, PhysicalView view) 
        throws RediscoverException {
        SnmpVar var = vbl.get(i).getVar();
        if (var.getType() == SnmpVar.INTEGER) {
            int v = ((SnmpInt)var).getValue();
            int c = 0;
            // Color index: UP or UP_BADFAN give 0, value 3 gives 4, and any other integer gives 2.
            if (v == UP || v == UP_BADFAN) {
                c = 0;
            } else if (v == 3) {
                c = 4;
            } else {
                c = 2;
            }
            view.updateImage(_image,
                             _rect.x, 
                             _rect.y, 
                             AbstractPort._Colors[c]);
            if (v == UP_BADFAN) {
                // Draw an extra LED next to the power LED to flag the fan problem
                try {
                    Image image = Discover.getInstance().getImage("led.gif");
                    // Places the marker just right of the LED's centre, e.g. a 20-pixel-wide image
                    // gives an offset of 10 + 2 = 12.
                    int offset = (_image.getWidth(view) / 2) + 2;
                    view.updateImage(image,
                                     _rect.x + offset,
                                     _rect.y, 
                                     AbstractPort._Colors[2]);
                } catch (Exception ex) {

                    // A failure to load or draw the marker is only logged, so the main LED color
                    // painted above stays.
                    DefaultLogger._DefLogger.debug(ex);
                }
                
            }
            // Storing the value and clearing the cached tooltip makes PowerSupply.getToolTipText
            // rebuild its text with the new status label.
            if (getParent() instanceof PowerSupply) {
                ((PowerSupply)getParent())._status = v;
                ((PowerSupply)getParent())._toolTipText = null;
            }
        } else {
            // A non-integer value is treated as the supply being gone and aborts with a
            // rediscovery exception.
            throw new RediscoverException(" PS removed.");
        }
    }

    public int[] getStatusIndex(int[] intf) {
        int[] idx = new int[1];
        // Only the first index element is used.
        idx[0] = intf[0]; 
        return idx;
    }

    public boolean isSelectable() {
        return false;
    }
}
