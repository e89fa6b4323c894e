package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

/**
 * The console port is never selectable, so it is always drawn in a fixed color and has no edit or
 * graph dialog.
 */
public final class ConsolePort extends AbstractPort {
    
    // varbinds for status callback
    private static final int STATUS_VAR[][] = {
        MibNode.get("cseSysConsolePortStatus").getOid(),
    };

    /**
     * Static, so all console ports share one menu built on first use.
     */
    public static JPopupMenu _Menu;
    
    public ConsolePort() {
    }

    // override base class
    public String getBitmap() {
        return "console.gif";
    }

    // override base class
    public String getEditDialog() {
        return null;
    }

    // override base class
    public String getGraphDialog() {
        return null;
    }

    // override base class
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    /**
     * isSelectable always returns false here, so super.setStatus is never reached and _Colors[4]
     * is always used.
     */
    protected void setStatus(int oper, PhysicalView view) {
        if (isSelectable()) {
            super.setStatus(oper, view);
        } else {
            // non-selectable port is drawn with a fixed color
            view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
        }
    }

    // override base class
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.buildMenu(this);
        }
        return _Menu;
    }

    // override base class
    public int[] getStatusIndex(int[] index) {
        // The given index is ignored.
        return new int[] { 0 };             // console port
    }

    //-interface implementation- 
    public boolean isSelectable() {
        return false;
    }

    // interface implementation
    public String getToolTipText() {
        return toString();
    }

    public String toString() {
        return "Console Port";
    }
}
