/*
 * Models the console port drawn on the device view. Its status is polled through one MIB variable
 * at the fixed instance index 0. Because isSelectable always returns false, setStatus never uses
 * the parent's status handling and paints the port with _Colors[4].
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

public class ConsolePort extends AbstractPort {
    public static JPopupMenu _Menu;
    private static final int[][] STATUS_VAR =
            {MibNode.get("cseSysConsolePortStatus").getOid()};

    public String getBitmap()   {
        // The N7K console image is used only when the parent card is a Card_40000001 that does not
        // sit in a Chassis_9_N7K; every other placement gets the generic image.
        if (getParent() instanceof Card_40000001 && !(getParent().getParent() instanceof
                        Chassis_9_N7K)) {
            return "console_n7k.gif";
        }
        return "console.gif";
    }

    public String getEditDialog()   {
        return null;
    }

    public String getGraphDialog()     {
        return null;
    }

    public SnmpVarBind[] getStatusVar()  {
        return buildStatusVar(STATUS_VAR);
    }

    protected void setStatus(int oper, PhysicalView view)     {
        if (isSelectable())
            super.setStatus(oper, view);
        else
            view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
    }

    public JPopupMenu getMenu() {
        // The popup is built on the first call and then returned to every console port that asks
        // for it.
        if (_Menu == null) {
            _Menu = super.buildMenu(this);
        }
        return _Menu;
    }

    public int[] getStatusIndex(int[] index) {
        int[] insidx = new int[1];
        insidx[0] = 0;
        return insidx;
    }

    public boolean isSelectable()  {
        return false;
    }

    public String getToolTipText() {
        return toString();
    }

    public String toString()   {
        return "Console Port";
    }
}
