/*
 * Models a supervisor card: it places its LEDs, ports and slot, shows the software version on its
 * face, and builds its tooltip from the _activeSup value that ActiveSupStatusLED stores. setStatus
 * reads the card's software revision and the active unit id. On the active supervisor it first
 * hands the version to Discover and stops if that call returns true; otherwise it redraws the
 * version text only when the text changes. The reset handler words its confirmation by whether
 * this card is active and by the standby supervisor's status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Card_1 extends Card {
    /**
     * The revision is read at the card's own index and the unit id at instance 0; buildStatusVar
     * relies on this two-entry order.
     */
    private final static int[][] STATUS_VAR = {
      MibNode.get("entPhysicalSoftwareRev").getOid(),
      MibNode.get("cRFStatusUnitId").getOid()
    };
    /**
     * ActiveSupStatusLED casts its parent to Card_1, so it works only as a child of this class.
     */
    private final static Class[] CHILDREN = {
        CardStatusLED.class,
        SystemStatusLED.class,
        PowerMgmtStatusLED.class,
        ActiveSupStatusLED.class,
        MgmtPort.class,
        Pcmcia.class,
        ConsolePort.class
    };

    private final static int[][] _PortPos = { { 108, 21 }};
    private final static int[][] _PcmciaPos = { { 180, 22 }};
    private final static int[][] _StatusLEDPos = { { 12, 38 }};
    private final static int[][] _SystemLEDPos = { { 24, 38 }};
    private final static int[][] _ActiveSupLEDPos = { { 37, 38 }};
    private final static int[][] _PowerMgmtLEDPos = { { 49, 38 }};
    private final static int[][] _ConsolePos = { { 85, 21 }};

    private String _version;

    /**
     * Set by ActiveSupStatusLED: this card's index when it is active, -1 otherwise.
     */
    public int _activeSup = -1;
    /**
     * Peer redundancy state, set by ActiveSupStatusLED when this card is not active and -1 when it
     * is.
     */
    public int _standbyStatus = -1;

    /**
     * Any class not matched here, including CardStatusLED, gets _StatusLEDPos.
     */
    public int[][] getChildPos(Class child) {
        if (child == MgmtPort.class) {
            return _PortPos;
        } else if (child == Pcmcia.class) {
            return _PcmciaPos;
        } else if (child == ActiveSupStatusLED.class) {
            return _ActiveSupLEDPos;
        } else if (child == PowerMgmtStatusLED.class) {
            return _PowerMgmtLEDPos;
        } else if (child == SystemStatusLED.class) {
            return _SystemLEDPos;
        } else if (child == ConsolePort.class) {
            return _ConsolePos;
        } else {
            return _StatusLEDPos;
        }
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    /**
     * Disables every system and power-management LED in the whole view, not only this card's
     * children.
     */
    public void disable() {
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement e = (PhysicalElement) elements.elementAt(i);
            if (e instanceof SystemStatusLED || e instanceof PowerMgmtStatusLED) {
                e.disable();
            }
        }
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    /**
     * Needs at least two OIDs: the first is indexed through getStatusVarIndex(_index), and the
     * second is always fetched at instance 0.
     */
    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        vb[0] = new SnmpVarBind(new SnmpOID(oids[0], getStatusVarIndex(_index)));
        vb[1] = new SnmpVarBind(new SnmpOID(oids[1], new int[] { 0 }));
        return vb;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        String version = varBindList.get(offset).getVar().toString();
        int activeSup = ((SnmpInt) varBindList.get(offset+1).getVar()).getValue();
        // On the active supervisor the version goes to Discover first, and nothing is drawn when
        // setSysVersionFrmSup returns true.
        if (_index[0] == activeSup && Discover.setSysVersionFrmSup(version)) {
            return;
        }

        // Text that has not changed is not redrawn, so repeated polls with the same version leave
        // the image as it is.
        if (_version != null && version.equals(_version)) {
            return;
        }

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);

        Rectangle r = getRect();
        // The previous string is overdrawn in dark grey at the same spot, 50 px left of the right
        // edge and 5 px above the bottom, before the new one is drawn there in white.
        if (_version != null) {
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 50, r.y + r.height - 5);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 50, r.y + r.height - 5);
        g.dispose();
        // Kept so the next poll can skip the redraw or overdraw this text.
        _version = version;
    }

    public String getToolTipText() {
        // Cached until CardStatusLED clears _toolTipText; for example, a standby card gives
        // "Standby . Status: " followed by the getStatus label.
        if (_toolTipText == null) {
            StringBuffer sb = new StringBuffer(200);
            if (getIndex()[0] == _activeSup) {
                sb.append("Active ");
            } else {
                sb.append("Standby ");
            }
            sb.append(". Status: ");
            sb.append(getStatus());
            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-1.gif";
    }

    public void resetAction(PhysicalElement[] selected) {
        // A standby status of 9 counts as hot standby: the active card's message then asks about
        // switching to standby, and otherwise warns of traffic disruption on a non-HA switch.
        boolean hotStandby = DmSystem.getStandbySupStatus() == 9;
        boolean isActive = getIndex()[0] == _activeSup;

        JFrame parent = (JFrame) SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
        String msg = !isActive ? "Do you want to reset the module?" :
                     (hotStandby ? "<html>Do you want to switch to standby ? <br>A timeout may be seen because of the RESET." :
                      "Reseting a non-HA switch may cause traffic disruption and lose pending config changes,<br>" +
                      "A timeout may be seen because of the RESET.\n" +
                      "Continue?");
        if (JOptionPane.showOptionDialog(parent,
                                    msg,
                                     parent.getTitle(),
                                     JOptionPane.YES_NO_OPTION,
                                     JOptionPane.QUESTION_MESSAGE,
                                     null,
                                     new String[] { "Yes", "No" },
                                     "No") != 0) {
           return;
        }

        // As in Card, writes 3 to cefcModuleAdminStatus for every selected element.
        applyAll(selected,
                 "cefcModuleAdminStatus", new SnmpInt(3),
                 true);
    }
}
