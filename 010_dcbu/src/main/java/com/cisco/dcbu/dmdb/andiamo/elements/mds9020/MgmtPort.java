package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

/**
 * Management port. Its status comes from ifOperStatus at a fixed index, and selectability is left
 * to the base class.
 */
public final class MgmtPort extends AbstractPort {
    
    // varbinds for status callback
    private static final int STATUS_VAR[][] = {
            MibNode.get("ifOperStatus").getOid()
    };

    /**
     * Static, so all MgmtPort instances share one menu built on first use.
     */
    public static JPopupMenu _Menu;
    
    public MgmtPort() {
        ;
    }

    // override base class
    public String getBitmap() {
        return "rj45.gif";
    }

    // override base class
    public String getEditDialog() {
        return "Mgmt_Port";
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
     * Unlike ConsolePort, selectability comes from the base class, so either branch can run.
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
        // The given index is ignored, and this must stay in step with Chassis.getChildIndex for
        // MgmtPort.
        return new int[] { 2 };             // fixed status index of mgmt0
    }

    //-interface implementation- 
    public boolean isSelectable() {
        return super.isSelectable();       
    }

    // interface implementation
    public String getToolTipText() {
        return toString();
    }

    public String toString() {
        return "mgmt0";
    }
}
