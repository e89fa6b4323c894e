/*
 * Draws an uplink port whose color and HTML tooltip depend only on the ifIndex of the switch port
 * it connects to. It supplies no status variables, menu or edit dialog. update stores the ifIndex,
 * drops the cached tooltip and repaints through redrawStatus.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import java.awt.Color;

import javax.swing.JPopupMenu;

public class SatUplinkPort extends EthPort {
    /**
     * Zero means no connected switch port; any other value is an ifIndex that is shown in the
     * tooltip and selects the connected color.
     */
    protected int _connectedSwitchPortIfIndex;

    public String getToolTipText() {
        if (_toolTipText == null) {
            _toolTipText = getHTMLToolTipText();
        }
        return _toolTipText;
    }

    public String getHTMLToolTipText() {
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>").
           append("<b>").
           append(getNameForTooltip());

        // The "Connected to" line is added only for a nonzero ifIndex, which IfIndexUtil converts
        // to a name.
        sb.append((_connectedSwitchPortIfIndex != 0) ? 
                "<br>Connected to " + IfIndexUtil.ifIndexToName(_connectedSwitchPortIfIndex) : "");
        sb.append("</b>").
           append("</html>");

        return sb.toString();
    }

    public JPopupMenu getMenu() {
        return null;
    }

    public void update(PhysicalView view, int connectedPortIfIndex) {
        _connectedSwitchPortIfIndex = connectedPortIfIndex;

        // Cleared so that getToolTipText rebuilds the text with the new connection.
        _toolTipText = null;

        redrawStatus(view);
    }

    public void redrawStatus(PhysicalView view) {
        // A hidden port takes the background color; otherwise it gets color index 0 when connected
        // and 1 when not.
        Color highlight = _hide? DmSystem._bg :
            AbstractPort._Colors[(_connectedSwitchPortIfIndex != 0) ? 0 :
            1];

        view.updateImage(_image, _rect.x, _rect.y, highlight);
    }

    public int[] getStatusIndex(int[] index) {
        int[] oid = new int[1];
        // Only the second index element is used as the status row.
        oid[0] = index[1];

        return oid;
    }

    public SnmpVarBind[] getStatusVar() {
        return null;
    }

    public String getEditDialog() {
        return null;
    }

    public String getBitmap() {
        return "satuplinkport.gif";
    }

    public String toString() {
        return "10GE Uplink Port " + _index[0];
    }

}
