/*
 * Console port shown on the chassis picture, with no edit or graph dialog. The class is final and
 * isSelectable returns false, so setStatus always paints the port in _Colors[4] instead of its
 * reported status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

public final class ConsolePort extends AbstractPort {
    /**
     * The single status object polled for this port; getStatusIndex always supplies index 0 for
     * it.
     */
    private final static int[][] STATUS_VAR = new int[][] {
            MibNode.get("cseSysConsolePortStatus").getOid()};


    public static JPopupMenu _Menu;

    public String getBitmap() { return "console.gif"; }
    public String getEditDialog() { return null; }
    public String getGraphDialog() { return null; }
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }
    protected void setStatus(int oper, PhysicalView view) {
        if (isSelectable()) {
            super.setStatus(oper, view);
        } else {
            view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
        }
    }

    public JPopupMenu getMenu() {
        // One popup menu is built on first use and shared by all console ports.
        if (_Menu == null) {
            _Menu = super.buildMenu(this);
        }
        return _Menu;
    }
    public int[] getStatusIndex(int[] index) {
        return new int[] { 0 };
    }

    // The console port is not selectable
    public boolean isSelectable() {
        return false;
    }

    public String getToolTipText() { return toString(); }
    public String toString() { return "Console Port"; }
}
