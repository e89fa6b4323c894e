package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.FcipStatusFetch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Summary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFlashFilesCLI;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.PortDescFetch;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import java.awt.Component;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Base for system types: it handles traps, refreshes the summary panel and manages port labels.
 * The panel, dialog, VSAN selection and NPV flag are static, so all instances share them.
 */
public abstract class DmSystem implements SystemAttrIf, IfIndexIf {

    /**
     * Base oid for the module, power and FRU traps.
     */
    private static final int[] CEFC_MODULE_TRAP_PREFIX = { 1, 3, 6, 1, 4, 1, 9, 9, 117, 2, 0 };

    private static final int[] CEFC_MODULE_UPGRADE_PREFIX = { 1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0 };

    /**
     * Base oid for the trap sent when ficon port info changes.
     */
    private static final int[] CFICON_PORT_INFO_CHANGE_2x = { 1, 3, 6, 1, 4, 1, 9, 9, 888888, 0, 1 };
    private static final int[] CFICON_PORT_INFO_CHANGE = { 1, 3, 6, 1, 4, 1, 9, 9, 375, 0, 1 };

    /**
     * Base oid for the trap sent when a feature opstatus changes
     */
    private static final int[] FEATURE_OPSTATUS_CHANGE = { 1, 3, 6, 1, 4, 1, 9, 9, 377 };

    private static final int[] CIE_FCOT_TRAP_PREFIX = { 1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 3, 0 };

    private static final int[] CONN_UNIT_TRAP_PREFIX = { 1, 3, 6, 1, 3, 94, 0 };

    private static final int[] QLOGIC_TRAP_PREFIX = { 1, 3, 6, 1, 4, 1, 1663, 1, 3, 0 };

    private boolean _needRefreshNPVState;

    /**
     * cfsPendingConfOwnerID's OID prefix.
     */
    public static final int[] CfsPendingConfOwnerIDTypeOid = MibNode.get("cfsPendingConfOwnerIDType").getOid();

    /**
     * The summary table panel.
     */
    public static Summary _SummaryPanel;

    /**
     * The flash files dialog
     */
    static EditFlashFilesCLI _flashFilesCLI;

    public static AutoSave _AutoSave;

    /**
     * The current selected Vsan
     */
    static int _selectedVsan = 0;

    /**
     * The current selected vsan menu item.
     */
    static JMenuItem _selectedVsanButton = null;

    /**
     * Whether NPV mode is enabled.
     */
    static boolean _isNPVMode;

    /**
     * Check if the device has cfs pending.
     * If it does and the user does not want to continue, return true.
     * Or else false.
     */
    private boolean checkCfsPending(JFrame parent, SnmpPeer peer) {
        // GetNext request PDU
        SnmpPDU getNextPdu = new SnmpPDU((byte) -95, new VarBindList());
        // GetNext on the cfsPendingConfOwnerIDType column (the -95 type byte is the SNMP
        // GetNextRequest tag 0xA1). The reply OID stays under that column only when at least one
        // pending row exists.
        getNextPdu.addNull(new SnmpOID(MibNode.get("cfsPendingConfOwnerIDType").getOid()));
        // Starts true, so if the request throws SnmpException the user is still asked rather than
        // silently let through.
        boolean isPending = true;
        try {
            SnmpPDU resp = Discover.getPeer().send(getNextPdu);
            isPending = SnmpOID.startsWith(resp.getVariables().get(0).getOid().getValue(), CfsPendingConfOwnerIDTypeOid);
        } catch (SnmpException ex) {}
        if (isPending) {
            String[] options = { "Yes", "No"};
            // Only choosing "Yes" (index 0) continues. "No" or closing the dialog (-1) both return
            // true.
            if (JOptionPane.showOptionDialog(DeviceManager.getInstance(),
                "<html>You may have CFS pending configuration.<br>Do you want to continue?</html>",
                DeviceManager.getInstance().getTitle(), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, "No") != 0) {
                return true;
            }
        }
        return false;
    }

    public void postPoll() throws SnmpException {
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("postPoll _needRefreshNPVState=" + _needRefreshNPVState);
        }
        if (hasIPS()) {
            FcipStatusFetch.getInstance().updateFcipLeds(Discover.getPeer());
        }
        if (_needRefreshNPVState) {
            _isNPVMode = checkNpvMode(true);
        }
    }


    public static JMenuItem getMenuItem(JMenu menu, String menuItemName) {
        for (int j = 0; j < menu.getMenuComponentCount(); j++) {
            // getItem yields null for components that are not menu items, such as separators, so
            // those are skipped. The first item whose text starts with the given name wins.
            JMenuItem item = (JMenuItem) menu.getItem(j);
            if (item == null) {
                continue;
            }
            if (item.getText().startsWith(menuItemName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only nested submenus are considered, matched by text prefix. The first match wins.
     */
    public static JMenu getMenu(JMenu menu, String menuName) {
        for (int j = 0; j < menu.getMenuComponentCount(); j++) {
            Component item = menu.getMenuComponent(j);
            if (!(item instanceof JMenu)) {
                continue;
            }
            if (((JMenu) item).getText().startsWith(menuName)) {
                return (JMenu) item;
            }
        }
        return null;
    }

    void setVisibleMenuItem(JMenuItem item, boolean isVisible) {
        if (item != null)
         {
            item.setVisible(isVisible);
        }
    }

    /**
     * Process a trap
     */
    public void trapListener(SnmpPeer peer, SnmpPDU pdu) {
        // Retrieve the specific trap oid
        SnmpOID trapOid = (SnmpOID) pdu.getVar(1);

        // This is a separate if, not part of the chain below, so a generic link trap still falls
        // through to the specific prefix checks.
        if (trapOid.startsWith(SnmpPDU.getTrapPrefix())) {
            // The trap type is the sub-identifier right after the generic trap prefix.
            int trapType = trapOid.getValue()[SnmpPDU.getTrapPrefix().length];
            // check for interface up/down trap (3 == linkDown , 4 == linkUp)
            if ((trapType == 3 || trapType == 4) &&
                (_SummaryPanel != null && !DeviceManager.getInstance().showingPhysicalView())) {
                DeviceManager.getInstance().setStatus("Interface States have changed, please Refresh.");
            }
        }

        // Process the specific trap
        if (trapOid.startsWith(CEFC_MODULE_TRAP_PREFIX)) {
            String msg = null;
            switch (trapOid.getValue()[CEFC_MODULE_TRAP_PREFIX.length]) {
                case 1: // cefcModuleStatusChange
                    int opStatus = pdu.getVariables().intValue(2);
                    // A status value of 21 updates nothing. Module and power changes return here
                    // without rediscovery.
                    if (opStatus != 21) {
                        DeviceManager.getInstance().setStatus("Module Status changed");
                    }
                    return;
                case 2: // cefcPowerStatusChange
                    DeviceManager.getInstance().setStatus("Power Status changed");
                    return;
                case 3: // cefcFRUInserted
                    msg = " FRU inserted";
                    break;
                case 4: // cefcFRURemoved
                    msg = " FRU removed";
                    break;
            }
            // Only FRU insert/remove set msg. Any other subtype reaches rediscover with msg still
            // null.
            PhysicalStatus.getInstance().rediscover(msg);
        } else if (trapOid.startsWith(CEFC_MODULE_UPGRADE_PREFIX)) {
            // Any trap under the upgrade prefix triggers a full rediscovery.
            PhysicalStatus.getInstance().rediscover(" upgraded");
        } else if (trapOid.startsWith(CFICON_PORT_INFO_CHANGE_2x)) {
            // In the 2x form the port address comes from varbind 3 and the unit type from varbind
            // 4. Only the first ifIndex mapped to that address is updated.
            int addr = pdu.getVariables().intValue(3);
            PhysicalView view = DeviceManager.getInstance().getView();

            Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(addr);
            if (list != null && list.size() >= 1) {
                int ifIndex = ((Integer) list.elementAt(0)).intValue();
                //got ifIndex, repaint needed
                com.cisco.dcbu.dmdb.andiamo.elements.Port e = (com.cisco.dcbu.dmdb.andiamo.elements.Port) view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, ifIndex);
                if (e != null) {
                    int unitType = pdu.getVariables().intValue(4);
                    if (unitType == 1 ||
                        unitType == 2) {
                        e.setFiconMode(unitType, view);
                        view.repaint();
                    }
                }
            }
        } else if (trapOid.startsWith(CFICON_PORT_INFO_CHANGE)) {
            int[] unitTypeOid = pdu.getVariables().get(2).getOid().getValue();
            // In this trap form the port address is the last sub-identifier of varbind 2's OID,
            // and the unit type is that varbind's value.
            int addr = unitTypeOid[unitTypeOid.length - 1];

            PhysicalView view = DeviceManager.getInstance().getView();
            int ifIndex = pdu.getVariables().intValue(3);
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(ifIndex);
            // The cache disagrees with the trap, so it is reloaded. Labels are redrawn only when
            // _LabelPort is 0, the same value refresh uses to pick FICON labels.
            if (FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(ifIndex) != addr) {
                // cached ficon port differs from the trap; reload the cache
                FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                if (PhysicalView._LabelPort == 0) {
                    showPortLabelsAsFICON(DeviceManager.getInstance(), Discover.getPeer());
                }
            } else {
                com.cisco.dcbu.dmdb.andiamo.elements.Port e = (com.cisco.dcbu.dmdb.andiamo.elements.Port) view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, ifIndex);
                if (e != null) {
                    // The CH/CU mode is applied only when _status is 1. Otherwise the change is
                    // just traced and dropped.
                    if (e._status == 1) {
                        int unitType = pdu.getVariables().intValue(2);
                        if (unitType == 1 ||
                            unitType == 2) {
                            e.setFiconMode(unitType, view);
                            view.repaint();
                        }
                    } else if (SnmpSession.isTrace()) {
                        DefaultLogger._DefLogger.debug("not updating CH/CU change for ficon " + addr + " on ifIndex " + ifIndex + ": port status not up yet(port status: " + e._status + ")\n");
                    }

                }
            }
        } else if (trapOid.startsWith(FEATURE_OPSTATUS_CHANGE)) {
            int[] oid = pdu.getVariables().get(2).getOid().getValue();
            // The feature number is the last sub-identifier of varbind 2. Its value is the
            // opstatus: 2 reloads the FICON cache; 3 turns FICON off, disables auto-save and
            // relabels ports by interface.
            int feature = oid[oid.length - 1];
            if (feature == 4) { // ficon feature
                int opStatus = pdu.getVariables().intValue(2);
                if (opStatus == 2) {
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                } else if (opStatus == 3) {
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).setIsFiconEnabled(false, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                    _AutoSave.enable(false);
                    if (DeviceManager.getInstance().showingPhysicalView()) {
                        showPortLabelsAsIf(DeviceManager.getInstance(), peer);
                    }
                }
            }
        } else if (trapOid.startsWith(CIE_FCOT_TRAP_PREFIX)) {
            int[] oid = pdu.getVariables().get(2).getOid().getValue();
            // The port is keyed by the last sub-identifier of varbind 2. Ports of any other
            // element class are ignored.
            PhysicalElement e = DeviceManager.getInstance().getView().find(AbstractPort.class,
                oid[oid.length - 1]);
            if (e == null || !(e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)) {
                return;
            }

            switch (trapOid.getValue()[CIE_FCOT_TRAP_PREFIX.length]) {
                case 4:
                    ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).setStatus(0, 12, DeviceManager.getInstance().getView());
                case 5:
                    ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).setStatus(0, 29, DeviceManager.getInstance().getView());
                    break;
            }
            DeviceManager.getInstance().getView().repaint();
        } else if (trapOid.startsWith(CONN_UNIT_TRAP_PREFIX)) {
            if (trapOid.getValue()[CONN_UNIT_TRAP_PREFIX.length] == 4) {
                String msg = pdu.getVariables().stringValue(5);
                if (msg.indexOf("Fabric oper change") != -1) {
                    PhysicalStatus.getInstance().rediscover("fabric change");
                }
            }
        } else if (trapOid.startsWith(QLOGIC_TRAP_PREFIX)) {
            int trapType = trapOid.getValue()[QLOGIC_TRAP_PREFIX.length];
            if (trapType == 10 || trapType == 11) { //10 -- linkDown; 11 -- linkUp
                int[] oid = pdu.getVariables().get(2).getOid().getValue();
                // QLogic ports are keyed by the last two sub-identifiers of varbind 2's OID.
                PhysicalElement e = DeviceManager.getInstance().getView().find((com.cisco.dcbu.dm.AbstractPort.class),
                                                                               new int[] {oid[oid.length - 2], oid[oid.length - 1]});
                if (e != null) {
                    ((AbstractPort) e).linkTrap(trapType == 11 /*trap linkUp?*/, pdu.getVariables(), DeviceManager.getInstance().getView());
                    DeviceManager.getInstance().getView().repaint();
                }
            }
        }
    }

    /**
     * Shows the Flash Files dialog box.
     *
     * @param peer The current snmp peer.
     */
    public static void showFlashFiles(JFrame parent, SnmpPeer peer) {
        try {
            // The dialog is built once with the first peer passed in. Later calls reuse it
            // regardless of peer.
            if (_flashFilesCLI == null) {
                _flashFilesCLI = new EditFlashFilesCLI(peer);
            }
            _flashFilesCLI.setVisible(true);
        } catch (SnmpException se) {
            DefaultLogger._DefLogger.debug(se);
        }
    }

    /**
     * Clicking the remembered VSAN item again reapplies the selection. The visible argument is not
     * used.
     */
    public void showDeviceView(boolean visible) {
        if (_selectedVsanButton != null) {
            _selectedVsanButton.doClick();
        }
    }

    public void showSummary(JPanel panel, boolean visible) {
        if (!visible) {
            if (_SummaryPanel != null) {
                _SummaryPanel.suspend();
            }
        } else {
            if (_SummaryPanel == null) {
                _SummaryPanel = new Summary(panel);
            }
            // The panel is reloaded when a refresh was deferred or the VSAN changed since its last
            // load. Otherwise the paused panel simply resumes.
            if (_SummaryPanel._needsRefresh) {
                _SummaryPanel.update();
            } else if (_SummaryPanel.getSummarySelectedVsan() != getSelectedVsan()) {
                _SummaryPanel.update();
            } else {
                _SummaryPanel.resume();
            }
        }
    }

    public void refresh() {
        if (_SummaryPanel != null) {
            // While the physical view is showing, the reload is deferred by flagging it.
            // showSummary performs it when the panel next becomes visible.
            if (DeviceManager.getInstance().showingPhysicalView()) {
                _SummaryPanel._needsRefresh = true;
            } else {
                _SummaryPanel.update();
            }
        }
        // System9020 skips the FICON port cache reload.
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            //snmp code, cache ficonPort check
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        }

        // VSAN 0 is not re-clicked here, unlike showDeviceView.
        if (_selectedVsanButton != null && _selectedVsan != 0) {
            _selectedVsanButton.doClick();
        }

        // FICON labels require label mode 0, version 1.3(0) or later and FICON enabled. Every
        // other case falls back to interface labels.
        if (PhysicalView._LabelPort == 0 &&
            Discover.isSysVersionGreaterThanEqual("1.3(0)") &&
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled()) {
            showPortLabelsAsFICON(null, Discover.getPeer());
        } else {
            showPortLabelsAsIf(null, Discover.getPeer());
        }

        // NPV mode is rechecked on every refresh. postPoll rechecks it only when
        // _needRefreshNPVState is set.
        _isNPVMode = checkNpvMode(true);

        //fetch port descriptions in the background
        try {
            // Description fetch failures are only logged, so refresh itself never fails on them.
            PortDescFetch.getInstance().asyncDescFetch(Discover.getPeer(), DeviceManager.getInstance());
        } catch (Exception ex) {
            DefaultLogger._DefLogger.debug("failed to fetch port description " + ex.getMessage());
        }
    }

}
