/*
 * Shows a crossbar card's module operational status as a color and keeps its power status and a
 * status label. setStatus reads two results in STATUS_VAR order, module status at i and power
 * status at i + 1. getStatus maps the stored module value to its enum label.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

import javax.swing.JPopupMenu;

public class XBar_Card
    extends Card {
    /**
     * Order matters: setStatus reads the module status first and the power status from the next
     * binding.
     */
    private static final int[][] STATUS_VAR =
    {
        MibNode.get("cefcModuleOperStatus").getOid(),
        MibNode.get("cefcFRUPowerOperStatus").getOid()
    };
    static JPopupMenu _Menu;
    public int _status;

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList vbl, int i, PhysicalView view)
        throws RediscoverException {
        SnmpVar var = vbl.get(i).getVar();
        if (var.getType() == SnmpVar.INTEGER) {
            int v = ((SnmpInt) var).getValue();
            // Value 2 gives color index 0, 5 or 6 give orange, and any other integer gives color
            // index 2.
            if (v == 2) {
                view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]);
            } else if (v == 5 || v == 6) {
                // orange
                view.updateImage(_image, _rect.x, _rect.y, Color.orange);
            } else {
                view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[2]);
            }
            _status = v;
            _toolTipText = null;
        } else {
            // A non-integer module result stores -1 and paints gray; getStatus then returns "n/a"
            // unless an enum has the value -1.
            _status = -1;
            view.updateImage(_image, _rect.x, _rect.y, Color.gray);
        }
        var = vbl.get(i + 1).getVar();
        if (var.getType() == SnmpVar.INTEGER) {
            // Power status changes only on an integer result; otherwise the previous value is
            // kept.
            _powerStatus = ((SnmpInt) var).getValue();
        }
    }

    public void disable() {
        // Paints light gray over the whole card rectangle.
        _view.updateImage(_image, _rect, Color.lightGray);
    }

    static MibEnum[] _States;
    String _toolTipText;
    public String getStatus() {
        // The enum table is loaded on first use and shared by all instances.
        if (_States == null) {
            _States = MibNode.get("cefcModuleOperStatus").getEnums();
        }
        for (int i = 0; i < _States.length; i++) {
            if (_status == _States[i].getValue()) {
                return _States[i].getLabel();
            }
        }
        // Returned when the stored value matches no enum value.
        return "n/a";
    }
}
