/*
 * Reads a module's operational and power status at the card's own index and colours the card's
 * status LED from the operational value. It then stores both values on the parent Card and clears
 * that card's cached tooltip. A non-integer operational value raises RediscoverException instead.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class CardStatusLED extends PhysicalElement {
    private final static int[][] STATUS_VAR = {
        MibNode.get("cefcModuleOperStatus").getOid(),
        MibNode.get("cefcFRUPowerOperStatus").getOid()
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
        if (v.getType() == SnmpVar.INTEGER) {
            int oper = ((SnmpInt) v).getValue();
            // Every integer value paints the LED: 2 and 5 or 6 are singled out, and all other
            // values fall to AbstractPort._Colors[2].
            switch (oper) {
            case 2:
                view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]);
                break;
            case 5:
            case 6:
                view.updateImage(_image, _rect.x, _rect.y, Color.orange);
                break;
            default:
                view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[2]);
            }
            ((Card)getParent())._status = oper;
            ((Card)getParent())._toolTipText = null;
            // The power value is read from offset + 1; when it is not an INTEGER, the card keeps
            // its previous _powerStatus.
            v = varBindList.get(offset + 1).getVar();
            if (v.getType() == SnmpVar.INTEGER) {
                ((Card)getParent())._powerStatus = ((SnmpInt) v).getValue();
            }
        } else {
            // A non-integer operational status is treated as the card being gone, which raises a
            // rediscovery instead of painting.
            throw new RediscoverException(" Card removed.");
        }
    }

    public int[] getStatusIndex(int[] index) {
        int[] cardIndex = { index[0] };
        return cardIndex;
    }

    public boolean isSelectable() {
        return false;
    }
}
