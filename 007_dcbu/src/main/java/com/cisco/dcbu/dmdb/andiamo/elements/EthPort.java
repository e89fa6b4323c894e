/*
 * Ethernet port on the chassis picture that shows link state, connector presence and whether the
 * port runs iSCSI. Each poll reads three values, which setStatus decodes and caches in _status,
 * _connectorPresent and _iscsiOper, so redrawStatus and the tooltip reuse them without polling
 * again. After the status color is painted, an "I" is drawn on the port, bright when iSCSI is up.
 * The popup menu is static and built once for all Ethernet ports.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class EthPort extends AbstractPort {
    /**
     * Rows must stay in this order: setStatus reads the link state at offset, the iSCSI state at
     * offset + 1 and connector presence at offset + 2.
     */
    private final static int[][] STATUS_VAR = new int[][] {
            MibNode.get("ifOperStatus").getOid(),             // row 0
            MibNode.get("ifOperStatus").getOid(),             // row 1
            MibNode.get("ifConnectorPresent").getOid()        // row 2
    };

    public static final int UP = 1;

    protected static JPopupMenu _Menu;
    /**
     * Cached tooltip; linkTrap and setDescription set it to null so that getToolTipText rebuilds
     * it.
     */
    protected String _toolTipText;
    protected boolean _isIscsi;

    // set to true whenever the fcip status tooltip text has changed,
    // so that the tooltip is rebuilt.
    public boolean _fcipStatusChanged = false;
    // fcip connection status of a port (if it is a FCIP port),
    // appended to the port's tooltip text
    public String _fcipStatusToolTipText = "";
    // hold status of iSCSI
    public int  _iscsiOper;
    /**
     * When this is not an SnmpInt, the connector counts as present.
     */
    public SnmpVar _connectorPresent;
    // paint the port with the background color instead of its status
    public boolean _hide;

    /**
     * The same gray used for the unhighlighted "I" and for hidden ports.
     */
    protected static Color _BgColor = new Color(66,66,66);

    public SnmpVarBind[] getStatusVar() {
        // Get the ifOperStatus of ifIndex
        SnmpVarBind[] vbList = super.buildStatusVar(STATUS_VAR);

        // Get the ifOperStatus of "Interface: iSCSI 0/x"
        SnmpVarBind iscsiVb = vbList[1];
        // Row 1 gets its own index: the low 25 bits of this port's index are kept and 0x0b << 24
        // is added, so 0x02002000 becomes 0x00002000 and then 0x0B002000.
        int[] iscsiIfIndex = new int[] {getStatusVarIndex(_index)[0] & 0x1ffffff};
        // (0x0b << 24) == 184549376
        iscsiIfIndex[0] += 0x0b << 24;
        iscsiVb.setOid(new SnmpOID(STATUS_VAR[1], iscsiIfIndex));

        return vbList;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
            throws RediscoverException {
        // A non-integer link value means no reading, so the port is painted black and the cached
        // values are left unchanged.
        if (!(varBindList.get(offset).getVar() instanceof SnmpInt)) {
            setFiconNotPresent(view);
        } else {
            _status = varBindList.intValue(offset);
            _connectorPresent = varBindList.get(offset + 2).getVar();
            _iscsiOper = varBindList.intValue(offset + 1);

            setStatus(_status, _connectorPresent, _iscsiOper, view);
        }
    }

    public void redrawStatus(PhysicalView view) {
        // Repaints from the values cached by the last setStatus, without polling.
        setStatus(_status ,_connectorPresent,_iscsiOper,view);
    }

    public void setStatus(int oper, SnmpVar connectorPresent, int iscsiOper, PhysicalView view) {
        _status = oper;
        _connectorPresent = connectorPresent;
        _iscsiOper = iscsiOper;
        // Any exception while painting is swallowed, so the _hide repaint below still runs.
        try {
            boolean isConnectorPresent = true;
            if (connectorPresent instanceof SnmpInt) {
                isConnectorPresent = ((SnmpInt)connectorPresent).getValue() == 1;
            }

            if (!isConnectorPresent) {
                setFiconNotPresent(view);
            } else {
                setStatus(oper, view);
            }

            // Draw "I" on it, highlighted if it's an iSCSI port
            Graphics g = view.getOffscreenImage().getGraphics();
            // _isIscsi is kept for getToolTipText, which adds ", iSCSI" to an up status.
            _isIscsi = (iscsiOper == UP);
            if(!_hide){
                if(_isIscsi) {
                    g.setColor(Color.white);
                }else {
                    g.setColor(new Color(66,66,66));
                }
                g.setFont(Port._ModeFont);
                Rectangle r = getRect();
                g.drawString("I", r.x + (( "I".length() > 1)? 2 : 7), r.y + 11);
            }
        } catch (Exception ex) {
        }

        if(_hide) {
            // Hidden ports are painted over last, covering both the status color and the letter.
            view.updateImage(_image, _rect.x, _rect.y, _BgColor);
        }
    }

    public void setFiconNotPresent(PhysicalView view) {
        view.updateImage(_image, _rect.x, _rect.y, Color.black);
    }

    public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
        _toolTipText = null;
        // Up maps to UP and anything else to 2, which the tooltip shows as down.
        setStatus(up ? UP : 2, view);
        view.repaint();
    }
    public int[] getStatusIndex(int[] index) {
        int[] ifIndex = new int[1];
        // Example: index {22, 3} gives card 1 and ifIndex (2 << 24) + (0 << 19) + (2 << 12) =
        // 33562624.
        int card = (index[0] - 21);
        // (2 << 24) == 33554432
        ifIndex[0] = (2 << 24) + ((card - 1) << 19)  + ((index[1] - 1) << 12);
        return ifIndex;
    }
    public void setDescription(String description) {
        super.setDescription(description);
        _toolTipText = null;
    }

    public String getBitmap() { return "fcport.gif"; }
    public String getErrorBitmap() { return "fcporterror.gif"; }
    public String getEditDialog() { return "Ethernet_Interfaces_and_iSCSI"; }
    public String getGraphDialog() { return "Ethernet_Interface_Monitor"; }
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            // The menu is built on the first call only, so the version and device checks use the
            // device seen at that time; resetMenuComponent forces a rebuild.
            _Menu = super.buildMenu();
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)")
                    && !DmId.isOregon(Discover.getSysObjectID())) {
                _Menu.addSeparator();
                JMenu beacon = new JMenu("Beacon");
                _Menu.add(beacon);
                addMenu(beacon, new String[][] {
                        {"On", "beaconOnAction"},
                        {"Off", "beaconOffAction"},
                });
            }
        }
        return _Menu;
    }

    private void addMenu(JMenu menu, String[][] menuItems) {
        for (int i = 0; i < menuItems.length; i++) {
            JMenuItem mi = new JMenuItem(menuItems[i][0]);
            // Each item's action command is the name of one of the action methods below, and this
            // port is its listener.
            mi.addActionListener(this);
            mi.setActionCommand(menuItems[i][1]);
            menu.add(mi);
        }
    }

    /**
     * Writes 1 to fcIfGigEBeaconMode on every selected element; beaconOffAction writes 2.
     */
    public void beaconOnAction(PhysicalElement[] selected) {
        applyAll(selected, "fcIfGigEBeaconMode", new SnmpInt(1));
    }

    public void beaconOffAction(PhysicalElement[] selected) {
        applyAll(selected, "fcIfGigEBeaconMode", new SnmpInt(2));
    }

    /**
     * Reset the menu component.
     */
    public static void resetMenuComponent() {
        _Menu = null;
    }

    public String getToolTipText() {
        // The cached text is reused until it is cleared or the FCIP status text changes; the flag
        // is reset after each rebuild.
        if ((_toolTipText == null) || _fcipStatusChanged) {
            StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
            sb.append(toString());
            if (_description != null && !_description.equals("")) {
                sb.append("<br>Description: ");
                sb.append(_description);
            }
            sb.append("<br>Status: ");
            if (_status == UP) {
                   sb.append("up");
                   if (_isIscsi) {
                       sb.append(", iSCSI");
                   }
            } else if (_status == 2) {
                   sb.append("down");
            } else {
                   sb.append("failed/notPresent");
            }
            if (!_fcipStatusToolTipText.equals("")) {
                sb.append(_fcipStatusToolTipText);
            }
            sb.append("<html>");
            _toolTipText = sb.toString();
            _fcipStatusChanged = false;
        }

        return _toolTipText;
    }

    public String toString() {
        // The name comes from the root's ifIndex-to-name lookup of this port's first index value.
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }
}
