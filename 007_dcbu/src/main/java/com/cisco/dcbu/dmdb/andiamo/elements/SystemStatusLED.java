/*
 * Paints a system status LED from one polled LED color value, used as an index into Card._Colors.
 * The row is the element's first index element followed by a fixed 2.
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

public class SystemStatusLED extends PhysicalElement {

    private static final int[][] STATUS_VAR = {MibNode.get("ceExtEntityLEDColor").
                                               getOid()};
    public String getBitmap() {
        return "led.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList vbl, int i, PhysicalView view)
        throws RediscoverException {
        SnmpVar var = vbl.get(i).getVar();
        // A non-integer result leaves the LED image unchanged.
        if (var.getType() == SnmpVar.INTEGER) {
            int c = ((SnmpInt)var).getValue();

            view.updateImage(_image, _rect.x, _rect.y,
                             Card._Colors[c]);
        }
    }

    public int[] getStatusIndex(int[] intf) {
        int[] oid = new int[2];
        oid[0] = intf[0];
        // A fixed second sub-index is appended after the first index element, e.g. {5} becomes {5,
        // 2}.
        oid[1] = 2;

        return oid;
    }

    public boolean isSelectable() {
        return false;
    }
}
