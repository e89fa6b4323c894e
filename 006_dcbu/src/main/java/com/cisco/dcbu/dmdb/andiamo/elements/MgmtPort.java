/*
 * Represents a management Ethernet port whose status comes from ifAdminStatus. The request index
 * is found by resolving the name "mgmt" plus the port number to an ifIndex. Selectability follows
 * the parent Card_1's _activeSup; an unselectable port is drawn in _Colors[4] and its status is
 * left unchanged. The HTML tooltip is cached and is cleared whenever the status or description
 * changes, so the next call rebuilds it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JPopupMenu;

public class MgmtPort
    extends AbstractPort {
    //
    // Static Fields/Initializers
    //
    private static final int[][] STATUS_VAR = new int[][] {
        MibNode.get("ifAdminStatus").getOid()};

    //
    // Public Fields
    //
    public static JPopupMenu _Menu;

    //
    // Protected Fields
    //
    protected String _toolTipText;

    //
    // Public Instance Methods
    //
    @Override
    public String getBitmap() {
        // The N7K bitmap is used only for a Card_40000001 parent whose own parent is not a
        // Chassis_9_N7K.
        return getParent() instanceof Card_40000001 &&
            !(getParent().getParent() instanceof Chassis_9_N7K) ?
            "rj45_n7k.gif" : "rj45.gif";
    }

    public String getEditDialog() {
        return "Mgmt_Port";
    }

    public String getGraphDialog() {
        return null;
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    @Override
    protected void setStatus(int oper, PhysicalView view) {
        // The cached tooltip is dropped so that it shows the new status.
        _toolTipText = null;
        if (isSelectable()) {
            super.setStatus(oper, view);
        }
        else {
        	view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[4]);
        }
    }

    public JPopupMenu getMenu() {
        // _Menu is static, so every management port shares the menu built on the first call.
        if (_Menu == null) {
            _Menu = super.buildMenu(this);
        }
        return _Menu;
    }

    public int[] getStatusIndex(int[] index) {
    	int[] ifIndex = new int[1];

        try {
            // The second index element is one-based, so index {x, 1} resolves "mgmt0". An unknown
            // name leaves the ifIndex at 0.
            ifIndex[0] = Discover.getRoot().nameToIfIndex (
                            "mgmt" + Integer.toString(index[1] - 1));
        }
        catch (IllegalArgumentException ex) {
            // unknown name, ifIndex stays 0
        }

        return ifIndex;
    }

    @Override
    public void setDescription(String description) {
        super.setDescription(description);

        _toolTipText = null;
    }

    @Override
    public boolean isSelectable() {
        if (getParent() instanceof Card_1) {
            // On a Card_1 parent, the port is selectable only when _activeSup is not -1.
            return ( (Card_1) getParent())._activeSup != -1;
        }
        return super.isSelectable();
    }

    public String getToolTipText() {
        if (_toolTipText == null) {
            StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
            sb.append(this.toString());
            if (_description != null && !_description.equals("")) {
                sb.append("<br>Description: ");
                sb.append(_description);
                sb.append("<br>");
            }
            sb.append("<br>Status: ");
            // Any status other than UP_STATUS or DOWN_STATUS is shown as failed/notPresent.
            if (_status == AbstractPort.UP_STATUS) {
                sb.append("up");
            } else if (_status == AbstractPort.DOWN_STATUS) {
                sb.append("down");
            } else {
                sb.append("failed/notPresent");
            }
            sb.append("<html>");
            _toolTipText = sb.toString();
        }

        return this._toolTipText;
    }

    @Override
    public String toString() {
        // The name is resolved from the ifIndex on every call rather than cached.
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }

}
