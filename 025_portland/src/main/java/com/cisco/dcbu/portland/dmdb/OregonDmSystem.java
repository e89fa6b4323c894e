/*
 * Base device system for a family of switch models that adds menu callbacks which pick physical
 * elements and open dialogs or command output windows. The discovery and poll hooks call the
 * superclass first, then add a version warning or pass this device to OregonPostPollUpdater to
 * refresh port data. The port and card callbacks share one path. getElementsOfType turns the
 * current selection, or a fallback chassis, into elements of one class. selectPorts or editCards
 * then marks the matching elements on the PhysicalView, repaints it, and opens a named dialog on
 * the selection. Static helpers paint FEX ids and version text onto the view's offscreen image.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.portland.dmdb.dialogs.OregonDialogs;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_Oregon_Container;
import com.cisco.dcbu.portland.dmdb.elements.OregonChassis;
import com.cisco.dcbu.portland.dmdb.elements.SatChassis;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.TreeSet;

import javax.swing.JFrame;

public abstract class OregonDmSystem extends DmSystem {
    /**
     * Filter names that selectPorts compares with equals; the literals "E", "F" and "TFNP" are
     * also accepted there as filters.
     */
    public static final String MONITOR_FILTER = "MONITOR";
    public static final String ENABLED_FILTER = "ENABLED";
    public static final String ALL_FILTER = "ALL";

    /**
     * Constructor.
     */
    public OregonDmSystem() {
    }

    public Class getDialogClass() {
	return OregonDialogs.class;
    }

    /**
     * Called when discovery is completed; warns if the switch software
     * version is no longer supported.
     */
    public void endDiscovery(boolean isRefresh) throws SnmpException {
	// The superclass finishes discovery before the version check, so an unsupported version only
	// shows an error dialog and discovery is not aborted.
	super.endDiscovery(isRefresh);

	if (!Discover.isSysVersionGreaterThanEqual("4.0(1a)")) {
	    Util.errorMessage(DeviceManager.getInstance(), "The switch software version running on this switch is no longer supported. \nPlease upgrade to version 4.0(1a) or later.");
        }

    }

    public static void thresholdManager(JFrame f, SnmpPeer peer){
        // Any open threshold manager window is disposed and the shared static reference cleared
        // before delegating, so the parent call never finds the old instance.
        if (_ThresholdManager != null) {
            _ThresholdManager.dispose();
            _ThresholdManager = null;
        }

        DmSystem.thresholdManager(f, peer);
    }

    /**
     * After each poll, refresh the VIG/VSif and FEX uplink information.
     */
    public void postPoll() throws SnmpException {

        // The base poll runs first so the updater sees this poll's state; this device is passed in
        // as the IfIndexIf used to resolve interface names and indices.
        super.postPoll();

        OregonPostPollUpdater.getInstance().update(this);

    }

    public boolean closeDevice() {
        super.closeDevice();

        //clear any hash maps in the chassis elements on close
        Chassis_Oregon_Container.closeDevice();
        return false;
    }


    // ////////////////////////////////////////////////////////////////////////
    // /// Configuration callbacks. ///
    // ////////////////////////////////////////////////////////////////////////
    public static void fcoeConfig(JFrame f, SnmpPeer peer) throws Exception {
        DMDialog ed = DialogListener.getInstance().dialogAction("FCOE_Config");
        // On switches older than 4.1(3) the first tab is disabled and the dialog is moved to the
        // second tab.
        if (Discover.isSysVersionlessThan("4.1(3)")) {
            ed.setTabEnabled(0, false);
            ed.setTab(1);
        }
    }

    public static void editCards(JFrame f, SnmpPeer peer) throws Exception {
        PhysicalView view = DeviceManager.getInstance().getView();
        // getElementsOfType has already shown an error when nothing is found, so an empty result
        // just returns.
        PhysicalElement [] elems = getElementsOfType(Card.class, "cards");
        if (elems.length == 0) {
            return;
        }
        // Every card found becomes the selection, so the Module dialog opens on all of them
        // together.
        view.clearSelection();
        for (int i = 0; i < elems.length; i++) {
            elems[i].setSelected(true);
        }
        view.repaint();

        DeviceManager.getInstance().getView().dialogAction("Module", elems);
    }

    public static void editEthPort(JFrame f, SnmpPeer peer) throws Exception {
        // The false flag makes selectPorts work on Ethernet ports instead of FC ports.
        selectPorts(ENABLED_FILTER, "Enabled Ethernet", false);
    }

    public static void editEnabledPorts(JFrame f, SnmpPeer peer)
            throws Exception {

        selectPorts(ENABLED_FILTER, "Enabled FC");

    }

    public static void editPorts(JFrame f, SnmpPeer peer) throws Exception {

        selectPorts(ALL_FILTER, "FC");

    }

    public static void editFPorts(JFrame f, SnmpPeer peer) throws Exception {

        selectPorts("F", "Fx");

    }

    public static void editEPorts(JFrame f, SnmpPeer peer) throws Exception {

        selectPorts("E", "xE");

    }

    public static void graphEthPorts(JFrame f, SnmpPeer peer) throws Exception {
        selectPorts(MONITOR_FILTER, "Ethernet", false);
    }

    public static void graphFCPorts(JFrame f, SnmpPeer peer) throws Exception {
        selectPorts(MONITOR_FILTER, "FC");
    }

    static void selectPorts(String filterType, String name) throws Exception {

        // FC ports are the default; only the three-argument form can select Ethernet ports.
        selectPorts(filterType, name, true);
    }

    static void selectPorts(String filterType, String name, boolean getFCPorts)
            throws Exception {

        PhysicalView view = DeviceManager.getInstance().getView();
        view.clearSelection();
        PhysicalElement[] elements = null;

        elements = getFCPorts ? getElementsOfType(Port.class, "FC Ports")
                : getElementsOfType(EthPort.class, "Ethernet Ports");

        if (elements.length == 0) {
            return;
        }

        PhysicalElement e = null;
        Port port = null;
        EthPort ethPort = null;
        boolean isUp = false;
        String dialogName = "";
        for (int i = 0; i < elements.length; i++) {
            e = elements[i];
            // Each port is deselected first, so only ports matching this filter end up selected.
            // For FC ports, ALL needs a connector, MONITOR and ENABLED need _status 1, and E, F
            // and TFNP test the port's mode flags. For Ethernet ports only MONITOR, ENABLED and
            // ALL select anything.
            e.setSelected(false);
            if (getFCPorts) {
                port = (Port) e;
                if (filterType.equals(ALL_FILTER) && port.hasConnector()) {
                    // dialogName is overwritten on each match, so the dialog opened is the one
                    // chosen by the last selected port.
                    dialogName="FC_Interfaces";
                    e.setSelected(true);
                } else if (filterType.equals(MONITOR_FILTER)
                    && (port._status == 1)) {
                    dialogName="FC_Interface_Monitor";
                    e.setSelected(true);
                } else if (filterType.equals(ENABLED_FILTER)
                        && (port._status == 1)) {
                    dialogName="FC_Interfaces";
                    e.setSelected(true);
                } else if (filterType.equals("E")
                        && (port._isEPort || port._isTEPort)) {
                    dialogName="xE_Interfaces";
                    e.setSelected(true);
                } else if (filterType.equals("F") && (port._isFPort)) {
                    dialogName="Fx_Interfaces";
                    e.setSelected(true);
                } else if (filterType.equals("TFNP") && (port._isTFNPPort)) {
                    dialogName="xTFNP_Interfaces";
                    e.setSelected(true);
                }
            } else {
                ethPort = (EthPort) e;

                if (filterType.equals(MONITOR_FILTER)
                        && (ethPort._status == 1)) {
                    dialogName="Ethernet_Interface_Monitor";
                    e.setSelected(true);
                } else if (filterType.equals(ENABLED_FILTER)
                        && (ethPort._status == 1)) {
                    dialogName="Ethernet_Interfaces_and_iSCSI";
                    e.setSelected(true);
                } else if (filterType.equals(ALL_FILTER)) {
                    dialogName="Ethernet_Interfaces_and_iSCSI";
                    e.setSelected(true);
                }
            }

            // isUp becomes true once any port has been selected.
            if (e.isSelected()) {
                isUp = true;
            }
        }
        view.repaint();

        if (isUp) {
            // The dialog receives the view's current selection filtered to the port class, not the
            // raw element array.
            view.dialogAction(dialogName,
            getFCPorts ? view.getSelected(Port.class,  "FC Ports")
                    : view.getSelected(EthPort.class, "Ethernet Ports"));

        } else {
            // The message uses the caller's label, e.g. editFPorts produces "No Fx Ports".
            Util.errorMessage(DeviceManager.getInstance(), "No " + name
                    + " Ports");
            return;
        }
    }

    private static PhysicalElement [] getElementsOfType(Class elementClass, String name) {
        PhysicalView view = DeviceManager.getInstance().getView();
        PhysicalElement [] elems = view.getSelected();

        // The current selection is kept when its first element is a chassis or is already of the
        // requested class. An empty selection, or one led by some other element, falls back to the
        // selected chassis or the core switch chassis.
        if (elems.length != 0 && 
	    (((elems[0] instanceof OregonChassis) || (elementClass.isInstance(elems[0]))))) {
            // The user has selected something than can be interpreted as a chassis
        } else {
            // Either there is no selection or something was selected that is not a
            // chassis.  Ask for the core switch chassis.
            elems = getSelectedChassisOrCoreSwitchChassis();
        }

	// A chassis is expanded into the elements of the requested class found inside it. Elements
	// that are already of that class are returned as they are.
	if (elems[0] instanceof OregonChassis) {
	    elems = view.findIn(elems, elementClass);
        }

        // The empty array is still returned after the error, and every caller checks the length
        // before going on.
        if (elems.length == 0) {
            Util.errorMessage(DeviceManager.getInstance(), "No " + name + " found.");
        }

        return elems;
    }

    // ////////////////////////////////////////////////////////////////////////
    // /// Configuration callbacks. ///
    // ////////////////////////////////////////////////////////////////////////
    public static void quickConfig(JFrame f, SnmpPeer peer) throws Exception {
        VigVSifObj vigVSifObj = VigVSifObj.get(Discover.getPeer(),
                Discover.getRoot(), new byte[] {5});

        // The TreeSet yields indices in ascending order. Each index becomes its own one-element
        // row, so {5, 9} becomes {{5}, {9}}.
        TreeSet<Integer> ethIndices = vigVSifObj.getEthPortIfIndicesSet();
        int[][] indices = new int[ethIndices.size()][];
        int i = 0;

        for (int index : ethIndices) {
            indices[i++] = new int[] {index};
        }

        DialogListener.getInstance().dialogAction("Quick_Configuration_Tool",
                indices);
    }

    public static void editFCVSifs(JFrame f, SnmpPeer peer) throws Exception {
        // A single row {0} is passed as the element index for the dialog.
        DialogListener.getInstance().dialogAction("Virtual_FC_Interfaces",
                new int[][] {{0}});
    }

    public static void editEthVSifs(JFrame f, SnmpPeer peer) throws Exception {
        DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interfaces",
                new int[][] { {0} });
    }

    public static void diagBootupLevel(JFrame f, SnmpPeer peer)
            throws Exception {

        String[] cmds = new String[] { "show diagnostic bootup level\n" };
        try {
            new VshDump(DeviceManager.getInstance(), "Bootup Level", cmds, peer)
                    .setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    public static void diagResult(JFrame f, SnmpPeer peer) throws Exception {
        StringBuffer diagStr = new StringBuffer("show diagnostic result ");
        PhysicalElement chassis = null;

        // The first element of the chassis fallback decides which command is built.
        chassis = getSelectedChassisOrCoreSwitchChassis()[0];

        // The command is built only when the system object ID passes DmId.isOregon; otherwise this
        // callback does nothing.
        if (DmId.isOregon(Discover.getSysObjectID())) {
            if (chassis instanceof SatChassis) {
                // e.g. for FEX 102 the cmd issued is
                // show diagnostic result fex 102
                int fexId = ((SatChassis) chassis).getSatSwitchId();
                diagStr.append("fex ").append(fexId);
            } else {// otherwise: show diagnostic result module all
                diagStr.append("module all");
            }

            // The command ends with a space and a newline, as VshDump expects newline-terminated
            // commands, as in diagBootupLevel.
            String[] cmds = new String[] { diagStr.append(" \n").toString() };
            try {
                new VshDump(DeviceManager.getInstance(), "Diagnostics Result",
                        cmds, peer).setVisible(true);
            } catch (IOException ex) {
                Util.errorMessage(DeviceManager.getInstance(), ex);
            }
        }
    }

    /**
     * Paint the FEX id on the chassis.
     *
     * @param chassis the FEX chassis
     */
    public static void printSatSwitchIdOnPhysicalView(SatChassis chassis) {
        PhysicalView view = DeviceManager.getInstance().getView();
        // Drawing happens on the view's offscreen image; the view is not repainted here.
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont.deriveFont(Font.BOLD, 16));
        g.setColor(_fg);
        int id = chassis.getSatSwitchId();
        Point p = chassis.getSatIdOffset();
        Rectangle r = chassis.getRect();

        // An id of zero or less draws nothing. The text is placed at the chassis rectangle's
        // origin plus the chassis-specific offset.
        if (id > 0) {
            g.drawString(String.valueOf(id), r.getLocation().x + p.x, r
                    .getLocation().y
                    + p.y);
        }
        g.dispose();
    }


/**
 * Write the version string on the canvas.
 */
    public static final void printVersionString(PhysicalView view,
            String version, String oldVersion, int xPos, int yPos) {
        // An unchanged version is not redrawn.
        if (oldVersion != null && oldVersion.equals(version))
            return;
        // When Discover.setSysVersionFrmSup returns true, nothing is drawn.
        if (Discover.setSysVersionFrmSup(version))
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        if (oldVersion != null) {
            // The old text is erased by drawing it again in the background colour at the same
            // position before the new text is drawn.
            g.setColor(_bg);
            g.drawString(oldVersion, xPos, yPos);
        }
        g.setColor(_fg);
        g.drawString(version, xPos, yPos);
        g.dispose();
    }

    public Object [] getLegends() {
	// A new array is built on each call.
	Object [] legends = new Object[] {
	    "X   - Link Failure",
	    "E   - ISL",
	    "TE - Multi-VSAN ISL",
	    "F   - Host/Storage",
	    "SD - Span Destination",
	    "CH - Channel",
	    "CU - Control Unit",
	    "NP - Proxy N-Port (NPV Mode)",
	    "-",
	    "f    - vFC present"
	};

	return legends;
    }
}
