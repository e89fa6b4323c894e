/*
 * Draws an Ethernet port on an IP card. It polls three vars in a fixed order: the GigE oper
 * status, the oper status of a derived iSCSI interface, and connector presence. setStatus reads
 * them back at offset, offset+1 and offset+2, caches them, marks the port as not present or draws
 * its state, then paints an "I" label whose colour shows whether iSCSI is up. redrawStatus
 * repaints from the cached values. The menu adds beacon on and off items, which write
 * fcIfGigEBeaconMode across the selection.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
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
import javax.swing.JPopupMenu;

public class IPSEthPort extends AbstractEthPort
{
    /**
     * Both ifOperStatus entries start with the same OID. getStatusVar rewrites the second one's
     * index to point at the iSCSI interface.
     */
    private static final int[][] STATUS_VAR = {
        MibNode.get("ifOperStatus").getOid(),
        MibNode.get("ifOperStatus").getOid(),
        MibNode.get("ifConnectorPresent").getOid()
    };

    public static final int ISCSI_UP = 1;


    /**
     * Builds the following status vars:
     *      ifOperStatus (GigE)     - Gigabit Ethernet interface index
     *      ifOperStatus (iSCSI)    - Virtual iSCSI interface index
     *      ifConnectorPresent      - Connector Present.
     */
    public SnmpVarBind[] getStatusVar()
    {
        SnmpVarBind[] vbList = super.buildStatusVar(STATUS_VAR);
        SnmpVarBind iscsiVb = vbList[1];
        // The iSCSI ifIndex keeps the low 25 bits of the port's first index and adds 0x0b000000.
        // For example, 0x02081000 becomes 0x00081000 and then 0x0b081000.
        int[] iscsiIfIndex = new int[]{getStatusVarIndex(_index)[0] & 0x01ffffff};
        iscsiIfIndex[0] += 0x0b000000;
        iscsiVb.setOid(new SnmpOID(STATUS_VAR[1], iscsiIfIndex));

        return vbList;
    }

    /**
     * Updates Physical View's icon.
     */
    public void setStatus(VarBindList varBindList, int offset,
                          PhysicalView view)
        throws RediscoverException
    {
        // Gig Ethernet port gone?
        if (!(varBindList.get(offset).getVar() instanceof SnmpInt)) {
            // The remaining two vars are not read. The cached status fields keep their previous
            // values.
            setPortNotPresent(view);
            return;
        }
        // These values are cached so redrawStatus can repaint without a new poll.
        _status = varBindList.intValue(offset);
        _connectorPresent = varBindList.get(offset + 2).getVar();

        /**
         * iSCSI status 
         */
        _iscsiOper = varBindList.intValue(offset + 1);
        setStatus(_status, _connectorPresent, _iscsiOper, view);
    }

    public void redrawStatus(PhysicalView view)
    {
        setStatus(_status, _connectorPresent, _iscsiOper, view);
    }
    /**
     * Updates Physical View's icon.
     */
    public void setStatus(int oper, SnmpVar connectorPresent, int iscsiOper,
            PhysicalView view)
    {
        _status = oper;
        _connectorPresent = connectorPresent;
        _iscsiOper = iscsiOper;
        try {
            // The connector counts as present unless its var is an SnmpInt other than 1. For
            // example, 2 means not present, and a non-integer var is treated as present.
            boolean isConnectorPresent = true;

            if (connectorPresent instanceof SnmpInt) {
                isConnectorPresent = ((SnmpInt) connectorPresent).getValue() == 1; 
            }
            if (!isConnectorPresent) {
                setPortNotPresent(view);
            } else {
                setStatus(oper, view);
            }

            /**
             * iSCSI status 
             */
            Graphics g = view.getOffscreenImage().getGraphics();
            // The label is one character, so the x offset used below is 7. The 2 applies only to
            // longer labels.
            String label = "I";

            _isIscsi = (iscsiOper == ISCSI_UP);
            // No label is drawn when the port is hidden or when iscsiOper is -1.
            if (!_hide && iscsiOper != -1) {
                if (_isIscsi) {
                    // White means iSCSI is up. Dark gray (66,66,66) overdraws any earlier white
                    // label.
                    g.setColor(Color.white);
                } else {
                    g.setColor(new Color(66,66,66));
                }
                g.setFont(Port._ModeFont);
                Rectangle r = getRect();
                g.drawString(label, 
                             r.x + (label.length() > 1 ? 2 : 7),
                             r.y + 11);
            }
        } catch (Exception ex) {
        }
        if (_hide) {
            // A hidden port is repainted with the system background, even if drawing above threw.
            view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
        } 
    }

    /**
     * Returns the index of the appropriate ifOperStatus
     */
    public int[] getStatusIndex(int[] index)
    {
        int[] ifIndex = new int[1];
        final int EN_MASK = (0x2000000);
        // Converts {slot, port} into an ifIndex. The card number is the slot minus 21, and the
        // card and port occupy bit fields above 0x2000000. For example, {23, 3} gives card 2, and
        // 0x2000000 + (1<<19) + (2<<12) = 0x2082000.
        int card = index[0] - 21;
        ifIndex[0] = EN_MASK + ((card - 1) << 19) + ((index[1] - 1) << 12);

        return ifIndex;
    }

    /**
     * Set user description of this port and update tooltip text.
     */
    public void setDescription(String description) {
        super.setDescription(description);
        // Clearing the cache makes the tooltip be rebuilt with the new description.
        _toolTipText = null;
    }

    public String getEditDialog()
    {
        return "Ethernet_Interfaces_and_iSCSI";
    }

    public String getGraphDialog()
    {
        return "Ethernet_Interface_Monitor";
    }

   public JPopupMenu getMenu()
    {
        if (_Menu == null) {

            // Built once through buildMenu and cached in _Menu.
            _Menu = super.buildMenu();

            // The beacon submenu appears only for system version 3.0(0) or later and when the
            // sysObjectID is not one that DmId.isN5K accepts.
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)") &&
                !DmId.isN5K(Discover.getSysObjectID())) {
                _Menu.addSeparator();
                JMenu beacon;
                beacon = new JMenu("Beacon");
                _Menu.add(beacon);
                addMenu(beacon, new String[][]{
                            {"On", "beaconOnAction"},
                            {"Off", "beaconOffAction"},
                        });
            }
        }
        return _Menu;
    }
    public void beaconOnAction(PhysicalElement[] selected)
    {
        // Writes 1 (on) to fcIfGigEBeaconMode for the selection through applyAll. beaconOffAction
        // writes 2.
        applyAll(selected, "fcIfGigEBeaconMode", new SnmpInt(1));
    }
    public void beaconOffAction(PhysicalElement[] selected)
    {
        applyAll(selected, "fcIfGigEBeaconMode", new SnmpInt(2));
    }

    public String toString()
    {
        // The name comes from the root's ifIndexToName lookup on the first index component.
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }
}
