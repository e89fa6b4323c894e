/*
 * Acts as the single dispatcher for the SAN client's menu and toolbar commands. Each public
 * handler takes an ActionEvent, checks the current selection (SAN rather than LAN domain, a single
 * selected fabric, at least one reachable switch), then opens a dialog or wizard or hands off to
 * the map, VSAN tree, data view or client controller. Several dialog fields hold the last instance
 * opened, so it can be disposed or reused on the next call. The unsaved-configuration prompt links
 * quitWithoutSavingConfig and actionPerformed through _changedPeers and _cancel. Exit runs
 * closeAction, then the save prompts, then property saving, then a logoff thread guarded by a
 * 60-second forced-exit timer.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.aaa.AAAWizard;
import com.cisco.dcbu.sm.client.cat.CatDialog;
import com.cisco.dcbu.sm.client.cat.PingDialog;
import com.cisco.dcbu.sm.client.cat.RdlDialog;
import com.cisco.dcbu.sm.client.cfs.callhome.CallHomeWizard;
import com.cisco.dcbu.sm.client.cfs.dpvm.DPVMConfigWizard;
import com.cisco.dcbu.sm.client.cfs.ps.PortSecurityWizard;
import com.cisco.dcbu.sm.client.datamig.DataMigWizard;
import com.cisco.dcbu.sm.client.dialogs.SmRmonAlarmHCTableModel;
import com.cisco.dcbu.sm.client.dmmsewizard.DmmPreWizard;
import com.cisco.dcbu.sm.client.dmmsewizard.SePreWizard;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.fa.wizard.FAMoveWizard;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigWizard;
import com.cisco.dcbu.sm.client.fa.wizard.FAReplaceWizard;
import com.cisco.dcbu.sm.client.fa.wizard.FAWizard;
import com.cisco.dcbu.sm.client.fc.FabricChecker;
import com.cisco.dcbu.sm.client.fcip.FcipWizard;
import com.cisco.dcbu.sm.client.fcoe.wizard.FCoEConfigurationWizard;
import com.cisco.dcbu.sm.client.gui.tools.FlashChecker;
import com.cisco.dcbu.sm.client.gui.tools.FlowConfigWizard;
import com.cisco.dcbu.sm.client.gui.tools.FlowLoadBalance;
import com.cisco.dcbu.sm.client.gui.tools.HealthAnalysis;
import com.cisco.dcbu.sm.client.gui.tools.IpFilterWizard;
import com.cisco.dcbu.sm.client.gui.tools.LunDiscovery;
import com.cisco.dcbu.sm.client.gui.tools.RunCLICommands;
import com.cisco.dcbu.sm.client.gui.tools.ShowTechSupport;
import com.cisco.dcbu.sm.client.gui.tools.SubnetSweep;
import com.cisco.dcbu.sm.client.hostcom.HostCommisioningWizard;
import com.cisco.dcbu.sm.client.ioa.IOADialog;
import com.cisco.dcbu.sm.client.iscsi.IscsiWizard;
import com.cisco.dcbu.sm.client.license.LicenseWizard;
import com.cisco.dcbu.sm.client.linksecurity.LinkSecurityWizard;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.logicaltree.VsanTreeAction;
import com.cisco.dcbu.sm.client.logicaltree.ZoneSetTreeNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.FcspAction;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.LoginMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.map.actions.ZoomMapAction;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.npv.NPVUtil;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.NpvCFSSetup;
import com.cisco.dcbu.sm.client.npv.wizard.NpvSetupWizard;
import com.cisco.dcbu.sm.client.npv.wizard.TESetupWizard;
import com.cisco.dcbu.sm.client.portchnl.PChnlWizard;
import com.cisco.dcbu.sm.client.pref.PrefDialogSM;
import com.cisco.dcbu.sm.client.qos.QosConfigWizard;
import com.cisco.dcbu.sm.client.rmon.RmonWizard;
import com.cisco.dcbu.sm.client.se.SecureEraseWizard;
import com.cisco.dcbu.sm.client.upgrade.u3_0_3.UpgradeWizard;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.TracePortPath;
import com.cisco.dcbu.sm.client.zm.merge.ZMergeDialog;
import com.cisco.dcbu.sm.client.zm.migrate.Main;
import com.cisco.dcbu.sm.client.zm.zoneconfig.EnableIVRDlg;
import com.cisco.dcbu.sm.client.zm.zoneconfig.ZoneDialog;
import com.cisco.dcbu.sm.client.zm.zoneconfig.ZoneMerge;
import com.cisco.dcbu.sm.client.zm.zoneconfig.ZoneMergeReport;
import com.cisco.dcbu.sm.client.zm.zonewizard.ZoneMemWizard;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.licmgr.LicenseCapabilities;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Registers itself as the ActionListener for the Yes/No/Cancel buttons of the save-configuration
 * dialog built in quitWithoutSavingConfig. The other handlers are public methods called by name
 * from the GUI, each receiving the triggering event.
 */
public class UIActions implements ActionListener {
    /**
     * The lazily created shared instance returned by getInstance; the constructor is private, so
     * this is the only instance.
     */
    private static UIActions _Instance;

    /**
     * Collects listeners added through addCloseActionListener; dispose empties it.
     */
    Array _closeActionListeners;
    /**
     * Holds the last IOA dialog opened by invokeIOAMgr, so a later call can hide and dispose it
     * before creating a new one.
     */
    IOADialog _ioaDialog;
    /**
     * Holds the regular (per-VSAN) and IVR zone dialogs separately; invokeZoneMgr picks one by
     * whether a VSAN was passed.
     */
    ZoneDialog _zoneDialog;
    ZoneDialog _ivrZoneDialog;
    ZoneMerge _zoneMerge;
    ZoneMergeReport _zoneMergeReportDialog;
    FabricChecker _fabricChecker;
    CatDialog _catDialog;
    HealthAnalysis _healthCheckDlg;
    ShowTechSupport _showTechSupportDlg;
    RunCLICommands _runCliCommands;
    FlashChecker _flashChecker;
    TracePortPath _tracePath;
    HostCommisioningWizard _hostprovision;
    PortSecurityWizard _portSecurityWiz;
    private Logger _logger = Logger.getLogger(this.getClass());
    LunDiscovery _lunDiscoverDlg;
    private SwitchButton _mButton;
    /**
     * Decides whether open, resync and exit go ahead after quitWithoutSavingConfig. Reset to true
     * there, set to true by No, and set to false by Yes and Cancel. Callers proceed only when it
     * is true.
     */
    private boolean _cancel;
    /**
     * The modal save-configuration dialog; actionPerformed disposes it after handling a button.
     */
    private JDialog _dialog;
    /**
     * Switches with pending SNMP sets, keyed by the peer's toString(). The same key is used as the
     * text of the config-difference menu items, so SwitchButton can map a menu item back to its
     * peer.
     */
    private HashMap<String, SnmpPeer> _changedPeers = new HashMap<String, SnmpPeer>();
    /**
     * Variant of the last perspective applied; together with the perspective name it lets the
     * perspective handlers skip a change that would reapply the current view.
     */
    private int _perspectiveVariant;
    /**
     * Index into the list from getWebServerConfig: entry 0 is parsed as a boolean that selects
     * https over http, and entry 1 (below) as the port number.
     */
    final int WEB_SERVER_SCHEME = 0; // used to get web server http
                                     // scheme
    final int WEB_SERVER_PORT = 1; // used to get web server port

    private UIActions() {
        _closeActionListeners = new Array();
    }

    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    public static UIActions getInstance() {
        if (_Instance == null) {
            _Instance = new UIActions();
        }
        return _Instance;
    }

    /**
     * Asks about unsaved switch changes first, so the user can save before another fabric is
     * opened. The open dialog appears only if that prompt lets the action continue and the server
     * is active; otherwise the login frame is shown.
     */
    public void open(ActionEvent e) {
        quitWithoutSavingConfig(false);
        if (_cancel) {
            if (ClientController.getInstance().isServerActive() == false) {
                JOptionPane.showMessageDialog(null, "Server is not active. " + "You need to login first.");
                LoginFrame.getInstance().setVisible(true);
            } else {
                try {
                    // Saves all maps before the open dialog so the current layout is kept when the
                    // view changes.
                    SmMap.SaveAll();
                    ClientController.getInstance().showOpenDialog();
                } catch (Exception ex) {
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                }
            }
        }
    }

    /**
     * Follows the same gate as open. It saves maps and resyncs the control panel only when
     * startResync reports that a resync actually started.
     */
    public void resync(ActionEvent e) {
        quitWithoutSavingConfig(false);
        if (_cancel) {
            if (ClientController.getInstance().isServerActive() == false) {
                JOptionPane.showMessageDialog(null, "Server is not active. " + "You need to login first.");
                LoginFrame.getInstance().setVisible(true);
            } else {
                try {
                    if (ClientController.getInstance().startResync()) {
                        SmMap.SaveAll();
                        ControlPanel.resync();
                    }
                } catch (Exception ex) {
                    // Pairs with startResync: on any failure the resync is marked complete before
                    // the error is shown.
                    ClientController.getInstance().setResyncComplete();
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                }
            }
        }
    }

    public void discoverNewFabric(ActionEvent e) {
        String switchIP = null;
        System.out.println("UIActions.discoverNewFabric context.getSwitchIP()=" + switchIP);

        boolean wantCDPDiscovery = false;
        // Opens the add-fabric dialog modal with CDP discovery turned off. When the event source
        // is a ClientContext, that context is handed to the dialog; any other source is ignored.
        AddFabricDialog d = new AddFabricDialog(ControlPanelFrame.getInstance(false), true, wantCDPDiscovery);
        Object source = e.getSource();
        if (source != null) {
            if (source instanceof ClientContext) {
                d.setContext((ClientContext) source);
            }
        }
        d.setVisible(true);
    }

    public void discoverLuns(ActionEvent e) {
        try {
            // Passing true asks the controller to rediscover including LUNs; plain rediscover
            // below uses the no-argument form.
            ClientController.getInstance().rediscover(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    public void rediscover(ActionEvent e) {
        try {
            ClientController.getInstance().rediscover();
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    public void locateSwitches(ActionEvent e) {
        new SubnetSweep(BrowserFrame.getInstance()).setVisible(true);
    }

    public void preferences(ActionEvent e) {
        PrefDialogSM _prefDlg = PrefDialogSM.getInstance(BrowserFrame.getInstance(), "DCNM-SAN");
        _prefDlg.setVisible(true);
    }

    public void exportTable(ActionEvent e) {
        BrowserFrame.getDataView().export();
    }

    public void printTable(ActionEvent e) {
        try {
            BrowserFrame.getDataView().print();
        } catch (PrinterException ex) {
            Util.errorMessage(BrowserFrame.getDataView(), ex);
        }
    }

    public void printMap(ActionEvent e) {
        MiscMapActions.getInstance().print();
    }

    public void saveMap(ActionEvent e) {
        MiscMapActions.getInstance().save();
    }

    public void exportToVisio(ActionEvent e) {
        MiscMapActions.getInstance().export2Visio(false);
    }

    public void exportToVisioWithLinkLabels(ActionEvent e) {
        MiscMapActions.getInstance().export2Visio(true);
    }
    
    public void serverExportToVisio(ActionEvent e) {
        MiscMapActions.getInstance().serverExport2Visio(false);
    }
    
    public void serverExportToVisioWithLinkLabels(ActionEvent e) {
        MiscMapActions.getInstance().serverExport2Visio(true);
    }

    public void refreshMap(ActionEvent e) {
        MiscMapActions.getInstance().refreshMap();
    }
    
    /**
     * Shared error for commands that need exactly one fabric selected; it is shown whenever
     * ClientController.getFabric() returns null, for example when the SAN node is selected.
     */
    private void showSingleFabricErrorMessage() {
        JOptionPane.showMessageDialog(BrowserFrame.getInstance(), 
                "This operation is valid for single fabric selection.", 
                "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Typical guard order for fabric-level tools: reject LAN domains, then require a single
     * fabric, then require at least one SNMP peer in it, and only then open the tool.
     */
    public void loadBalance(ActionEvent e) {
        if(!validateSANDomain()) return;
        if (ClientController.getInstance().getFabric() == null){
            showSingleFabricErrorMessage();
            return;
        }
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        new FlowLoadBalance(BrowserFrame.getInstance()).setVisible(true);
    }

    public void exit(ActionEvent e) {
        closeAction();
    }

    public void mapCopy(ActionEvent e) {
        CopyAction.getInstance().copy();
    }

    public void legend(ActionEvent e) {
        MiscMapActions.getInstance().legend();
    }

    public void filter(ActionEvent e) {
        MiscMapActions.getInstance().filter();
    }

    public void mapFind(ActionEvent e) {
        MiscMapActions.getInstance().find();
    }

    public void resetJIDELayout(ActionEvent e) {
        BrowserFrame.getInstance().resetJIDELayout();
    }

    public void selectNextView(ActionEvent e) {
        BrowserFrame.getInstance().selectNextView();
    }

    public void selectPreviousView(ActionEvent e) {
        BrowserFrame.getInstance().selectPreviousView();
    }

    /**
     * The perspective name is read from the menu item's text. Nothing is done when both the
     * variant and the name match the current view. Otherwise the controller loads the perspective,
     * the variant is remembered, the view is switched with the third argument true, and the full
     * tree, data view and map refresh runs.
     */
    public void selectPerspectiveMode(ActionEvent e) {
        String perspectiveName = ((JMenuItem) e.getSource()).getText();
        int variant = getPerspectiveVariant(perspectiveName);
        if (variant == _perspectiveVariant
                && UIControls.getInstance().getPerspectiveName().equals(perspectiveName)) {
            return;
        }

        ClientController.getInstance().getPerspective(perspectiveName, variant);
        _perspectiveVariant = variant;

        UIControls.getInstance().setPerspectiveView(perspectiveName, variant, true);

        updateSimpleModeDisplay(true);

    }
    
    /**
     * The three layout handlers forward the same event to LayoutAction, which decides the layout
     * from the event itself.
     */
    public void cancelLayout(ActionEvent e) {
        LayoutAction.getInstance().actionPerformed(e);
    }

    public void springLayout(ActionEvent e) {
        LayoutAction.getInstance().actionPerformed(e);
    }

    public void quickLayout(ActionEvent e) {
        LayoutAction.getInstance().actionPerformed(e);
    }

    public void clearHighlight(ActionEvent e) {
        HighlightAction.getInstance().clearHighlight();
    }

    public void eventClear(ActionEvent e) {
        EventLog.getInstance().clear();
    }

    public void eventRemove(ActionEvent e) {
        EventLog.getInstance().remove();
    }

    public void logCopy(ActionEvent e) {
        BrowserFrame.getLog().copy();
    }

    public void logClear(ActionEvent e) {
        // Clearing the log text drops what may be a large buffer; the explicit System.gc()
        // requests that the memory be reclaimed at once.
        BrowserFrame.getLog().setText(null);
        System.gc();
    }

    public void logStats(ActionEvent e) throws Exception {
        DefaultLogger._DefLogger.debug(ClientController.getSnmpSession().getStatsInfo());
    }

    /**
     * The default file name is built from the current fabric's name plus "_log.txt", so this needs
     * a single fabric to be selected. A null name from the file dialog means the user cancelled
     * and nothing is written.
     */
    public void logExport(ActionEvent e) throws Exception {
        String fName = Util.getFileName(BrowserFrame.getInstance(), "Export Log - DCNM-SAN", ClientController
                .getInstance().getFabric().getName()
                + "_log.txt", FileDialog.SAVE, null, true);
        if (fName != null) {
            FileWriter out = null;
            try {
                out = new FileWriter(fName);
                BrowserFrame.getLog().write(out);
                out.close();
            } catch (IOException ex) {
                Util.errorMessage(BrowserFrame.getInstance(), "Can't write: " + ex.getMessage());
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Opens the VSAN attribute table for the selected domain and starts inserting a new row in it.
     */
    public void createVsan(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }

        DataView dv = BrowserFrame.getDataView();
        // Clearing the data view filter before switching tables keeps a filter from the previous
        // view from hiding the new table's rows.
        dv._filter = null;
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

        // if seleted Vsan node , then use the vsan node's parent fabric.
        if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = ClientController.getInstance().getFabric();
        }

        SmCommand.vsanTableOnly(BrowserFrame.getDataView(), mgmtDomain.getPath('/') + "/VSAN Attributes", mgmtDomain,
                null, null, null);
        // insert() runs on the table just loaded by vsanTableOnly, so the two calls must stay in
        // this order.
        dv.insert();
    }

    public void licenseInstall(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // The wizard gets every SNMP peer of the selected domain, not only those of the fabric
        // used in the checks above.
        new LicenseWizard(BrowserFrame.getInstance(), ClientController.getInstance()
                .getSelectedDomain().getSnmpPeers()).setVisible(true);
    }

    public void ioaManager(ActionEvent e) throws Exception {
        // IOA management needs the server, so it is refused when the client runs standalone.
        if (SM._FmStandalone == true) {
            Util.errorMessage(BrowserFrame.getInstance(), "IOA Manager is not supported in stand alone mode.");
        } else {
            if(!validateSANDomain()) return;
            invokeIOAMgr();
        }
    }

    public void editIvrOrRegularZones(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        // Opens the IVR or the regular zone manager depending on whether the selected tree path is
        // an IVR node.
        VsanTree.getInstance().invokeZoneMgr(
                VsanTree.getInstance().isIvrNode(VsanTree.getInstance().getSelectionPath()));
    }

    public void editZones(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }        
        VsanTree.getInstance().invokeZoneMgr(false);
    }

    public void editIvrZones(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }   
        VsanTree.getInstance().invokeZoneMgr(true);
    }

    public void wizardZonesOnContext(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }  
        try {
            // Launches the IVR zone wizard for the current fabric with no preselected members.
            // Only SnmpException is caught here; other exceptions pass to the caller through the
            // throws clause.
            ZoneMemWizard.launchIvrWizard(BrowserFrame.getInstance(), ClientController
                    .getInstance().getFabric(), null, null);
        } catch (SnmpException ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void ivrWizardZones(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }  
        try {
            ZoneMemWizard.launchIvrWizard(BrowserFrame.getInstance(), ClientController
                    .getInstance().getFabric(), null, null);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    public void deactivateIvrZoneset(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }  
        VsanTree.getInstance().invokeDeactivateZnst(true);

    }

    public void deactivateZoneset(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        VsanTree.getInstance().invokeDeactivateZnst(false);
    }

    public void copyZoneset(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        VsanTree.getInstance().invokeCopyZnst(false);
    }

    public void copyIvrZoneset(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        VsanTree.getInstance().invokeCopyZnst(true);
    }

    public void copyActiveTopology(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        VsanTreeAction.getInstance().copyIvrTopology();
    }

    public void mergeZoneset(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        // Uses the VSAN selected in the tree, or the fabric's first VSAN when none is selected.
        // Throws before opening the merge dialog if that VSAN has no usable switch peers.
        Vsan v = VsanTree.getInstance().getCurVsan();
        if (null == v) {
            v = ClientController.getInstance().getFabric().getVsans()[0];
        }
        SnmpPeer[] peerLst = v.getSnmpPeers(true, true);
        if (peerLst.length == 0) {
            throw new SnmpException("No switches are available");
        }
        invokeZoneMerge(null, v);
    }

    public void fabricChecker(ActionEvent e) {
        if(!validateSANDomain()) return;
        Fabric f = ClientController.getInstance().getFabric();
        if (f == null) {
            showSingleFabricErrorMessage();
            return;
        }
        if(!validateAtLeastOneMDSSupport(f)) return;
        // Disposes any earlier checker first, so only one fabric checker window exists at a time
        // and it always starts on the current fabric's peers.
        if (_fabricChecker != null) {
            _fabricChecker.dispose();
            _fabricChecker = null;
        }
        _fabricChecker = new FabricChecker(BrowserFrame.getInstance(), f.getSnmpPeers());
        _fabricChecker.setVisible(true);
    }

    public void createPortChannel(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        PChnlWizard.createPortChannel(BrowserFrame.getInstance(), false);
    }
    
    public void fcoeConfigWizard(ActionEvent e){
        try {
            FCoEConfigurationWizard.getInstance(BrowserFrame.getInstance());
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    /**
     * Builds the peer list for switch-wide operations. A switch is included only when it is MDS
     * (or also Quail when needQuail is true), locally manageable, and has a non-null peer. Returns
     * an empty array when the domain has no switches or none qualify.
     */
    private SnmpPeer[] getSnmpPeersForSelectedDomain(boolean needQuail) {
        ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
        Switch[] switches = ClientController.getInstance().getSelectedDomain().getSwitches();
        if (switches != null && switches.length > 0) {
            for (int i = 0; i < switches.length; ++i) {
                Switch sw = switches[i];
                if ((sw.isMDS() || (needQuail && sw.isQuail())) && sw.isLocallyManageable() && sw.getPeer() != null) {
                    peers.add(sw.getPeer());
                }
            }
        }
        return peers.toArray(new SnmpPeer[peers.size()]);
    }

    public void upgradeWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        // The upgrade wizard receives the filtered peer list including Quail switches; upgradeTest
        // below skips the filter and passes all peers from getSnmpPeers(true).
        UpgradeWizard wiz = new UpgradeWizard(BrowserFrame
                .getInstance(), getSnmpPeersForSelectedDomain(true));
        wiz.setVisible(true);
    }

    public void upgradeTest(ActionEvent e) {
        UpgradeWizard wiz = new UpgradeWizard(BrowserFrame.getInstance(),
                ClientController.getInstance().getSelectedDomain().getSnmpPeers(true));
        wiz.setVisible(true);
    }

    /**
     * Switches the data view to the high-capacity RMON alarm table before calling createRmon, so
     * createRmon finds that table model and hands its rows to the wizard.
     */
    public void createRmonFromTop(ActionEvent e) throws Exception {
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        DataView dv = BrowserFrame.getDataView();
        dv._filter = null;
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        SmCommand.rmonTab(BrowserFrame.getDataView(), mgmtDomain.getPath('/') + "/RMON",
                mgmtDomain, null, "rmonAlarmsHC", null);
        createRmon(e);
    }

    public void createRmon(ActionEvent e) {
        BrowserFrame bF = BrowserFrame.getInstance();
        SmTableModel tableModel = BrowserFrame.getDataView()._tableModel;
        // The wizard is given the current table's data only when the data view shows the
        // high-capacity alarm table; otherwise it gets null.
        boolean isRmon64TableModel = (tableModel != null && tableModel instanceof SmRmonAlarmHCTableModel);

        RmonWizard wiz = new RmonWizard(bF, ClientController.getInstance().getSelectedDomain(),
                isRmon64TableModel ? tableModel.getData() : null);
        wiz.setVisible(true);
    }

    public void sanextensiontunerWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // The SAN extension tuner runs on an FCIP link, so a single FCIP link must be selected on
        // the map.
        if (AttributesAction.getSharedInstance().isSelectedSingleFcipLink() == false) {
            Util.errorMessage(BrowserFrame.getInstance(), "Please select a valid FCIP link from the map.");
            return;
        }
        AttributesAction.getSharedInstance().invokeSanExtTuner();
    }

    public void ipFilterWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // Builds the list of switches the IP filter wizard may configure by dropping every switch
        // whose model type appears in FRUConstants.getAllN7KTypes(). The inner loop stops at the
        // first match.
        Switch[] sws = ClientController.getInstance().getFabric().getSwitches();
        ArrayList<Switch> newSwList = new ArrayList<Switch>();
        for(Switch sw:sws){
            boolean notSupported = false;
            for(int modelType: FRUConstants.getAllN7KTypes()){
                if(modelType==sw.getModelType()){
                    notSupported=true;
                    break;
                }
            }
            if(notSupported==false){
                newSwList.add(sw);
            }
        }
        new IpFilterWizard(BrowserFrame.getInstance(),newSwList.toArray(new Switch[newSwList.size()])).setVisible(true);
    }

    public void qosWizard(ActionEvent e) {
        // With no fabric selected, validateAtLeastOneMDSSupport returns true, so this wizard can
        // open from the SAN node.
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        new QosConfigWizard(BrowserFrame.getInstance()).setVisible(true);
    }

    public void flowConfig(ActionEvent e) {

        try {
            if (ClientController.getInstance().getFabric() == null) {
                Util.errorMessage(BrowserFrame.getInstance(), "Please select a fabric node");
                return;
            }

            // The flow wizard opens only when checkInstallLicense grants the PM feature; a failed
            // check does nothing here. Any exception is reported, and its stack trace is logged
            // only when SNMP tracing is on.
            if (ClientController.getInstance().checkInstallLicense(LicenseCapabilities.Features.PM)) {
                new FlowConfigWizard(BrowserFrame.getInstance()).setVisible(true);
            }
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public void createFCIPTunnel(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        try {
            FcipWizard cwiz = new FcipWizard(BrowserFrame.getInstance());
            cwiz.setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void launchPortSecurityWizard(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        try {
            if (_portSecurityWiz != null) {
                _portSecurityWiz.dispose();
                _portSecurityWiz = null;
            }
            // VsanTree creates the port security wizard; the returned instance is kept so the next
            // call can dispose it first.
            _portSecurityWiz = VsanTree.getInstance().invokePortSecurityWizard();
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void launchDpvmWizard(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        try {
            DPVMConfigWizard wizard = new DPVMConfigWizard(BrowserFrame.getInstance());
            wizard.setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void launchCallHomeWizard(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        try {
            new CallHomeWizard(BrowserFrame.getInstance()).setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void launchAAAWizard(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        try {
            new AAAWizard(BrowserFrame.getInstance()).setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void zoneMerge(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // Only one zone merge report is kept; the previous one is disposed before a new one is
        // built.
        if (_zoneMergeReportDialog != null) {
            _zoneMergeReportDialog.dispose();
        }

        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();
        SnmpPeer[] peers = null;
        // Collects at most two MDS, manageable switches from the map selection, in selection
        // order, and stops once both slots are filled. With fewer than two qualifying nodes the
        // remaining slots stay null and are passed to setPeers as such.
        peers = new SnmpPeer[2];
        int swIndex = 0;
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                Object ob = ((TopologyNode) nodes.get(i)).getModel();

                if (ob instanceof Switch) {
                    Switch sw = (Switch) ob;
                    if (sw.isMDS() && sw.isManageable()) {
                        peers[swIndex++] = ((Switch) ob).getPeer();
                    }
                }
                if (swIndex == peers.length) {
                    break;
                }
            }
        }
        // The report is built over all SAN peers, while the two preselected peers come from the
        // map selection.
        _zoneMergeReportDialog = new ZoneMergeReport(BrowserFrame
                .getInstance(), San.getInstance().getSnmpPeers(false, true));
        _zoneMergeReportDialog.setPeers(peers[0], peers[1]);
        _zoneMergeReportDialog.setVisible(true);
    }

    public void connectivity(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        if (_catDialog != null) {
            _catDialog.dispose();
            _catDialog = null;
        }
        _catDialog = new CatDialog(BrowserFrame.getInstance());
        _catDialog.setVisible(true);
    }

    public void serverPurge(ActionEvent e) throws Exception {
        if (ClientController.getInstance().isServerActive() == false) {
            ClientController.showServerDown();
            return;
        }
        try {
            // A null fabric is passed to purgeFabric, so the purge is not tied to the currently
            // selected fabric. A failure is logged with its stack trace and then rethrown to the
            // caller.
            MiscMapActions.getInstance().purgeFabric((Fabric) null);
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            throw ex;
        }
    }

    public void serverAdmin(ActionEvent e) throws Exception {
        ControlPanelFrame controlPanelFrame = ControlPanelFrame.getInstance();
        controlPanelFrame.showTab("Fabrics");

        // Set the location to open at
        controlPanelFrame.setLocationRelativeTo(BrowserFrame.getInstance());
        // Place the frame next to the invoking button
        if (e != null && ((AbstractButton) e.getSource()).getX() > 5) {
            controlPanelFrame.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (AbstractButton) e
                    .getSource(), controlPanelFrame.getSize()));
        }
        controlPanelFrame.setVisible(true);
        controlPanelFrame.toFront();
    }

    public void health(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // Unlike the other tool dialogs, the health dialog is created once and reused on later
        // calls.
        if (_healthCheckDlg == null) {
            _healthCheckDlg = new HealthAnalysis(BrowserFrame.getInstance());
        }
        _healthCheckDlg.setVisible(true);
    }

    public void elementManager(ActionEvent e) {
        if(!validateSANDomain()) return;
        DMMapAction.getInstance().deviceManager();
    }

    public void cli(ActionEvent e) {
        if(!validateSANDomain()) return;
        LoginMapAction.getInstance().cli();
    }

    public void techSupport(ActionEvent e) {
        if(!validateSANDomain()) return;
        // The tech-support, run-CLI, flash-check and trace-path handlers each dispose the previous
        // dialog and open a fresh one, so each tool shows one window built from the current state.
        if (_showTechSupportDlg != null) {
            _showTechSupportDlg.dispose();
            _showTechSupportDlg = null;
        }
        _showTechSupportDlg = new ShowTechSupport(BrowserFrame.getInstance());
        _showTechSupportDlg.setVisible(true);
    }

    public void runCli(ActionEvent e) {
        if(!validateSANDomain()) return;
        if (_runCliCommands != null) {
            _runCliCommands.dispose();
            _runCliCommands = null;
        }
        _runCliCommands = new RunCLICommands(BrowserFrame.getInstance());
        _runCliCommands.setVisible(true);
    }

    public void checkFlash(ActionEvent e) {
        if(!validateSANDomain()) return;
        if (_flashChecker != null) {
            _flashChecker.dispose();
            _flashChecker = null;
        }
        _flashChecker = new FlashChecker(BrowserFrame.getInstance());
        _flashChecker.setVisible(true);
    }

    public void zoneMigrate(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        // Main here is the zone migration tool; getInstance takes the client cache location and
        // the browser frame as parent.
        Main app = Main.getInstance(ClientCache.getLocation(), BrowserFrame.getInstance());
        app.showDialog();
    }

    public void mergeZones(ActionEvent e) {
        ZMergeDialog app = new ZMergeDialog(ClientCache.getLocation(), BrowserFrame.getInstance());
        app.showDialog();
    }

    public void islStatistics(ActionEvent e) {
        if(!validateSANDomain()) return;
        SmCommand.islStatistics(BrowserFrame.getDataView(), "ISL Real-Time Performance",
                ClientController.getInstance().getSelectedDomain(), null, null,
                null);
    }

    public void copyCfg(ActionEvent e) {
        SmCommand.copyCfg(BrowserFrame.getDataView(), ClientController.getInstance()
                .getSelectedDomain().getPath('/')
                + "/Copy Configuration", ClientController.getInstance().getSelectedDomain(), null,
                null, null);
    }

    public void userManager(ActionEvent e) {
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        } 
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        SmCommand.snmpSecurityTab(BrowserFrame.getDataView(), "Users and Roles", null, null, null,
                null);
    }

    public void zoomIn(ActionEvent e) {
        ZoomMapAction.getInstance().zoom("zoomIn");
    }

    public void zoomOut(ActionEvent e) {
        ZoomMapAction.getInstance().zoom("zoomOut");
    }

    public void zoomToFit(ActionEvent e) {
        ZoomMapAction.getInstance().zoom("zoomFit");
    }

    public void toggleOverView(ActionEvent e) {
        OverViewMapAction.getInstance().toggleOverView();
    }

    public void toggleGrid(ActionEvent e) {
        MiscMapActions.toggleGrid();
    }

    public void defaultAction(ActionEvent e) {
        // Toggle default command invocation in the Vsan tree.
        VsanTree._invokeDefaultCommand = !VsanTree._invokeDefaultCommand;
    }

    public void traceroute(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        if(!validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) return;
        RdlDialog rdl = new RdlDialog(BrowserFrame.getInstance());
        rdl.setVisible(true);
    }

    public void findpath(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        if (_tracePath != null) {
            _tracePath.dispose();
            _tracePath = null;
        }
        _tracePath = new TracePortPath(BrowserFrame.getInstance(),ClientController.getInstance().getFabric(),null,null);
        _tracePath.setVisible(true);
    }

    public void hostprovisioning(ActionEvent e) throws SnmpException {
        if(!validateSANDomain()) return;
        try {
            if (_hostprovision != null) {
                _hostprovision.dispose();
                _hostprovision = null;
            }
            _hostprovision = VsanTree.getInstance().invokeHostProvisioningWizard();
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void DMWizServer(ActionEvent e) throws SnmpException {// Data Mobility Server wizzard
        if(!validateSANDomain()) return;
        // Both data mobility entry points check the domain and pass their own fixed type code to
        // dmWiz, which hands it unchanged to the wizard.
        dmWiz(-86);
    }

    public void DMWizStorage(ActionEvent e) throws SnmpException {// Data Mobility Storage wizzard
        if(!validateSANDomain()) return;
        dmWiz(-69);
    }
    
    /**
     * Opens the data migration wizard only if the SAN is DMM capable. Otherwise it raises an
     * exception on purpose, so the same catch block shows the message and logs it.
     */
    public void dmWiz(int dmType) {
        try {
            if(ClientController.getInstance().isSanDMMCapable()){
                DataMigWizard wiz = new DataMigWizard( BrowserFrame.getInstance(), dmType);
                wiz.setVisible(true);
            }else{
                throw new Exception("Unable to start wizard: cannot find any DMM provisioned card on "
                        + "a switch running minimum supported NX-OS version 6.2(1).");
            }
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    public void seWizard(ActionEvent e) throws SnmpException {// Secure Erase wizzard
        try {
            SecureEraseWizard wiz = new SecureEraseWizard( BrowserFrame.getInstance());
            wiz.setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }        
    }

    public void ping(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        try {
            PingDialog pdl = new PingDialog(BrowserFrame.getInstance(), true);
            pdl.setVisible(true);
        } catch (SnmpException ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    public void lunDiscover(ActionEvent e) throws Exception {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        // Each call replaces the stored LUN discovery dialog without disposing the previous one.
        _lunDiscoverDlg = new LunDiscovery(BrowserFrame.getInstance());
        _lunDiscoverDlg.setVisible(true);
    }

    public void pmReport(ActionEvent e) throws IOException {
        String server = ClientController.getInstance().getServer();
        try {
            if (ClientController.getInstance().checkInstallLicense(LicenseCapabilities.Features.PM)) {
                SessionRif sess = ClientController.getInstance().assertSession();
                ArrayList<String> webProperties = sess.getWebServerConfig();
                int port = Integer.parseInt(webProperties.get(WEB_SERVER_PORT));
                // A port of -1 in the web server configuration means the web services are not
                // running on the server, so no URL is built.
                if (port == -1) {
                    Util.errorMessage(BrowserFrame.getInstance(),
                            "DCNM-SAN Web Services is not running on the Server : " + server);
                    return;
                }
                // A host string that contains a colon is wrapped in square brackets so the port
                // separator that follows cannot be confused with colons inside the host.
                if (server.indexOf(':') != -1) {
                    server = '[' + server + ']';
                }
                String username = ClientController.getInstance().getFMUsername();
                String token = sess.getSSOToken(username);
                // The token goes into a query string, so it is URL-encoded as UTF-8; characters
                // such as "+" or "/" would otherwise change its meaning.
                token = URLEncoder.encode(token, "UTF-8");
                String url = (Boolean.valueOf(webProperties.get(WEB_SERVER_SCHEME)) ? "https" : "http")
                        + "://" + server + ":"
                        + Integer.parseInt(webProperties.get(WEB_SERVER_PORT)) + "/s300.do?token=" + token;
                ExternalTools.displayURLs(new String[] { url }, new String[] { "FMWeb" });
            } else {
                Util.errorMessage(BrowserFrame.getInstance(), "This feature requires a DCNM-SAN Server license");
            }
        } catch (RemoteException ex) {
            // Shows the deepest available message: the cause's cause when present, otherwise the
            // cause. A RemoteException with no cause shows no message at all.
            if (ex.getCause() != null) {
                String msg = ex.getCause().getCause() == null ? ex.getCause().getMessage() : ex.getCause()
                        .getCause().getMessage();
                Util.errorMessage(BrowserFrame.getInstance(), server + ":" + msg);
            }
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), server + ":" + ex);
        }
    }

    public void helpContents(ActionEvent e) throws Exception {
        // The help page name comes from the current data view's help tag, lowercased, with ".html"
        // appended. A null or empty tag ends with an error instead of opening a page.
        String helpTopic = BrowserFrame.getDataView().getHelpTag();
        String path;

        if (helpTopic == null || helpTopic.equals("")) {
            Util.errorMessage(BrowserFrame.getInstance(), "Help on topic " + helpTopic + " can't be found");
            return;
        } else {
            helpTopic = helpTopic.toLowerCase();
        }

        ClientController cController = ClientController.getInstance();
        // Local Help
        if (ClientController.getInstance().isLocal()) {
            DefaultLogger._DefLogger.info("Get help from local machine");
            path = ClientCache.getInstallLocation();
        }
        // Web Help
        else {
            DefaultLogger._DefLogger.info("Get help from web server");
            ArrayList webProperties = cController.assertSession().getWebServerConfig();
            path = (Boolean.valueOf((String) webProperties.get(0)) ? "https" : "http") + "://"
                    + cController.getServer() + ":"
                    + Integer.parseInt((String) webProperties.get(1));
        }

        String htmlFile = helpTopic + ".html";

        DefaultLogger._DefLogger.info("Open: " + path + File.separator + "help" + File.separator
                + "fmhelp" + File.separator + htmlFile);
        ExternalTools.openURL(path + File.separator + "help" + File.separator + "fmhelp"
                + File.separator + htmlFile);
    }

    public void helpOnlineSupport(ActionEvent e) throws Exception {
        ExternalTools.openURL("http://www.vendor.example");
    }

    public void helpManual(ActionEvent e) throws Exception {
        // online product manual
        ExternalTools.openURL("http://www.vendor.example/en/US/products/ps9369/tsd_products_support_series_home.html ");
    }

    public void helpAbout(ActionEvent e) {
        // Builds the About text from the build and mode labels plus the JVM vendor, version and
        // home, the user's home and name, and the OS name, architecture and version read from
        // system properties. The 232 is only the buffer's starting capacity.
        StringBuffer sb = new StringBuffer(232);
        sb.append("DCNM-SAN 6.3(2)");
        sb.append("\nBuilt time: 2014.07.09 19:33:03 PDT");
        sb.append("\nType: " + (SM._FmStandalone ? "DCNM-SAN StandAlone" : "Client-Server"));
        sb.append("\n\nJVM: ");
        sb.append(System.getProperty("java.vendor"));
        sb.append(", ");
        sb.append(System.getProperty("java.version"));
        sb.append("\nPath: ");
        sb.append(System.getProperty("java.home"));
        sb.append("\nHome: ");
        sb.append(System.getProperty("user.home"));
        sb.append("\nSystem User: ");
        sb.append(System.getProperty("user.name"));
        sb.append("\nOS: ");
        sb.append(System.getProperty("os.name"));
        sb.append(", ");
        sb.append(System.getProperty("os.arch"));
        sb.append(", ");
        sb.append(System.getProperty("os.version"));
        sb.append("\n\n(c) 2002-2013 Acme Networks, Inc");
        JOptionPane.showMessageDialog(BrowserFrame.getInstance(), sb.toString(), "About", 1, Util
                .loadIcon("icons/logo.gif"));
    }

    public void addCloseActionListener(SmCloseListenerIf listener) {
        _closeActionListeners.addElement(listener);
    }

    /**
     * Exit sequence. Without a browser frame, the server, SNMP and Vsh connections are closed at
     * once and the JVM exits. With a visible frame, the user is asked about unsaved switch changes
     * and the map layout, and either prompt can abort the exit. Then saving and logoff run on the
     * event thread and a background thread.
     */
    public void closeAction() {
        try {
            if (!BrowserFrame.hasInstance()) {
                // Each close step has its own try block, so a failure in one is logged and the
                // later steps still run.
                try {
                    String msg = null;
                    if (SM._FmStandalone) {
                        msg = "Closing connection...";
                    } else {
                        msg = "Closing server connection...";
                    }
                    _logger.info(msg);

                    ClientController.getInstance().closeServerConnection();
                } catch (Exception ex) {
                    _logger.error(ex.getMessage(), ex);
                }

                try {
                    _logger.info("Closing SNMP connection...");
                    if (ClientController.getSnmpSession() != null) {
                        ClientController.getSnmpSession().close();
                    }
                } catch (Exception ex) {
                    _logger.error(ex.getMessage(), ex);
                }

                try {
                    _logger.info("Closing Vsh connection...");
                    Vsh.close();
                } catch (Exception ex) {
                    _logger.error(ex.getMessage(), ex);
                }
                LogManager.shutdown();
                System.exit(0);
            }

            if (BrowserFrame.getInstance().isVisible()) {
                quitWithoutSavingConfig(true);
                // Continuing requires _cancel to be true, which only No in the save-configuration
                // dialog (or no dialog at all) leaves. After that, checkAndSaveFabricInfo can
                // still abort when its layout prompt is closed.
                if (_cancel) {
                    if (!checkAndSaveFabricInfo()) {
                        _logger.info("Exit aborted due to checkAndSaveFabricInfo().");
                        return;
                    }
                } else {
                    // the save-configuration dialog did not allow quitting, abort the exit operation.
                    _logger.info("Exit aborted due to quitWithoutSavingConfig().");
                    return;
                }
            }
        } catch (Exception ex) {
            // on any exception, log it and forcefully shut down the app.
            _logger.error("UIActions.closeAction() " + ex.getMessage());
            LogManager.shutdown();
            System.exit(0);
        }

        BrowserFrame.getInstance().setLongTermStatus("Logging off...");

        // Shutdown
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Safety net: if logoff has not ended the JVM within 60000 ms (60 seconds), this
                // timer task logs and forces System.exit(0).
                Timer exitTimer = new Timer();
                exitTimer.schedule(new TimerTask() {
                    public void run() {
                        _logger.info("Exiting.  Server failed to respond in 60 seconds.");
                        LogManager.shutdown();
                        System.exit(0);
                    }
                }, 60000);
                try {
                    // Only the frame's outer size is stored; the content pane size read first is
                    // overwritten by the next line. The value is saved as "width,height".
                    Dimension d = BrowserFrame.getInstance().getContentPane().getSize();
                    d = BrowserFrame.getInstance().getSize();
                    ClientController.getInstance().setClientProperty("PreferredSize",
                            d.getWidth() + "," + d.getHeight());
                    BrowserFrame.getInstance().setLongTermStatus("Saving client properties...");
                    _logger.info("Saving client properties...");
                    ClientController.getInstance().saveClientProperties();
                    BrowserFrame.getInstance().setLongTermStatus("Saving Frame layout properties...");
                    _logger.info("Saving Frame layout properties...");
                    BrowserFrame.getInstance().saveJIDELayout();
                    BrowserFrame.getInstance().setLongTermStatus("SmMap.SaveAll(2)...");
                    _logger.info("SmMap.SaveAll(2)...");
                    // Map saving comes after client and layout properties; a failure in any of
                    // these steps is logged and skips the steps after it, but logoff still starts.
                    SmMap.SaveAll();
                } catch (Exception ex) {
                    _logger.error("UIActions.closeAction() run() " + ex.getMessage());
                }
                BrowserFrame.getInstance().setLongTermStatus("Setting exit timer...");
                _logger.info("Setting exit timer...");

                // Closing connections can block, so it runs on its own thread, leaving the event
                // thread free to repaint the status messages.
                LogoffAndCloseThread logoffAndCloseThread = new LogoffAndCloseThread();
                logoffAndCloseThread.start();
            }
        });
    }

    /**
     * Background logoff worker started by closeAction. It closes the server connection, the SNMP
     * session and the Vsh connection in that order, each in its own try block, then shuts down
     * logging and exits.
     */
    class LogoffAndCloseThread extends Thread {
        public void setLongTermStatus(String message) {
            // Null becomes an empty string so the status bar is cleared rather than passed null.
            if (message == null) {
                message = "";
            }
            BrowserFrame.getInstance().setLongTermStatus(message);
        }

        public void run() {
            // Shows the wait cursor for the rest of shutdown, since the process exits at the end
            // of this method.
            BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                String msg = null;
                if (SM._FmStandalone) {
                    msg = "Closing connection...";
                } else {
                    msg = "Closing server connection...";
                }
                _logger.info(msg);
                setLongTermStatus(msg);
                ClientController.getInstance().closeServerConnection();
            } catch (Exception ex) {
                _logger.error(ex.getMessage(), ex);
            }

            try {
                _logger.info("Closing SNMP connection...");
                setLongTermStatus("Closing SNMP connection...");
                if (ClientController.getSnmpSession() != null) {
                    ClientController.getSnmpSession().close();
                }
            } catch (Exception ex) {
                _logger.error(ex.getMessage(), ex);
            }

            try {
                _logger.info("Closing Vsh connection...");
                setLongTermStatus("Closing Vsh connection...");
                Vsh.close();
            } catch (Exception ex) {
                _logger.error(ex.getMessage(), ex);
            }
            LogManager.shutdown();
            System.exit(0);
        }
    }

    /**
     * Exports enclosures for the SAN (all fabrics) or for a single fabric after a yes/no
     * confirmation. Any other selection is refused with an error. An empty or null enclosure list
     * is reported as "No Enclosures Defined" without opening a file dialog.
     */
    public void exportEnclosures(ActionEvent e) {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        Fabric fabrics[] = null;
        Enclosure[] enc = new Enclosure[0];
        String defaultFileName = null;

        if (mgmtDomain instanceof San) {
            enc = ((San) (mgmtDomain)).getEnclosures();
            // The default file name is "San_enc.txt" for the SAN node or "<fabric name>_enc.txt"
            // for a fabric, which matches EnclosureFileFilter used on import.
            defaultFileName = "San";
            int selectedValue = JOptionPane
                    .showConfirmDialog(
                            BrowserFrame.getInstance(),
                            "This will export the enclosures for all fabrics in the SAN.\nWould you like to continue?",
                            "Export Enclosures", JOptionPane.YES_NO_OPTION);
            // Only an explicit No stops the export; closing the confirmation window returns
            // CLOSED_OPTION and the export continues.
            if (selectedValue == JOptionPane.NO_OPTION) {
                return;
            }
        } else if (mgmtDomain instanceof Fabric) {
            enc = ((Fabric) (mgmtDomain)).getEnclosures();
            defaultFileName = ((Fabric) (mgmtDomain)).getName();
            int selectedValue = JOptionPane.showConfirmDialog(BrowserFrame
                    .getInstance(),
                    "This will only export the enclosures from the selected fabric - "
                            + ((Fabric) (mgmtDomain))
                            + ".\nWould you like to continue?",
                    "Export Enclosures", JOptionPane.YES_NO_OPTION);
            if (selectedValue == JOptionPane.NO_OPTION) {
                return;
            }
        } else { // neither SAN nor Fabric
            Util
                    .errorMessage(
                            BrowserFrame.getInstance(),
                            "The selected element does not support enclosure export.\nPlease select a Fabric or the SAN element.");
            return;
        }

        if (enc != null && enc.length != 0) {

            String fName = Util.getFileName(BrowserFrame.getInstance(),
                    "Export Enclosures - DCNM-SAN", defaultFileName + "_enc.txt",
                    FileDialog.SAVE, ClientCache.getLocation(), true);
            if (fName != null) {
                try {
                    // Writing goes through the current fabric's exportEnclosures (the first fabric
                    // for the SAN node) with the collected array. A count of 0 means no enclosure
                    // qualified, and the message lists the rules.
                    Fabric exportFabric = ClientController.getInstance().getFabric();
                    if (exportFabric == null) { // SAN node selected
                        exportFabric = BrowserFrame.getInstance().getFirstFabric();
                    }
                    // Returns how many enclosures were written; that count is shown in the status
                    // bar.
                    int num = exportFabric.exportEnclosures(fName, enc);
                    BrowserFrame.getInstance().setStatus(num + " Exported");
                    if (num == 0) {
                        Util
                                .errorMessage(
                                        BrowserFrame.getInstance(),
                                        "No enclosures to export.\nEnclosure has to be either\n   - Created by User, or \n   - Contains IP Address, or\n   - Associated with an Element Manager");
                    }
                } catch (IOException ex) {
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                }
            }
        } else {
            Util.errorMessage(BrowserFrame.getInstance(), "No Enclosures Defined");
        }
    }

    /**
     * Imports one chosen enclosure file into every fabric of the SAN, or into the selected fabric
     * only, after a confirmation that works like the export one.
     */
    public void importEnclosures(ActionEvent e) throws IOException, UnknownHostException {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        Fabric fabrics[] = null;

        if (mgmtDomain instanceof San) {
            fabrics = ((San) (mgmtDomain)).getFabrics();
            int selectedValue = JOptionPane
                    .showConfirmDialog(
                            BrowserFrame.getInstance(),
                            "This will import the enclosures to all fabrics in the SAN.\nWould you like to continue?",
                            "Import Enclosures", JOptionPane.YES_NO_OPTION);
            if (selectedValue == JOptionPane.NO_OPTION) {
                return;
            }
        } else if (mgmtDomain instanceof Fabric) {
            fabrics = new Fabric[] { mgmtDomain.getFabric() };
            int selectedValue = JOptionPane.showConfirmDialog(BrowserFrame
                    .getInstance(),
                    "This will only import the enclosures to the selected fabric - "
                            + fabrics[0] + ".\nWould you like to continue?",
                    "Import Enclosures", JOptionPane.YES_NO_OPTION);
            if (selectedValue == JOptionPane.NO_OPTION) {
                return;
            }
        } else { // neither SAN nor Fabric
            Util
                    .errorMessage(
                            BrowserFrame.getInstance(),
                            "The selected element does not support enclosure import.\nPlease select a Fabric or the SAN element.");
            return;
        }

        JFileChooser f = null;
        String directory = ClientCache.getLocation();
        // The file chooser starts in the client cache location when one is known, otherwise in the
        // default directory.
        if (directory != null) {
            f = new JFileChooser(directory);
        } else {
            f = new JFileChooser();
        }

        f.setDialogTitle("Import Enclosures - DCNM-SAN");
        f.setDialogType(JFileChooser.OPEN_DIALOG);
        f.setMultiSelectionEnabled(false);
        f.addChoosableFileFilter(new EnclosureFileFilter());
        f.setFileSelectionMode(JFileChooser.FILES_ONLY);
        f.showOpenDialog(BrowserFrame.getInstance());
        // A cancelled chooser leaves getSelectedFile null, so fName stays null and nothing is
        // imported.
        File fileName = f.getSelectedFile();
        String fName = null;
        if (fileName != null) {
            fName = fileName.getAbsolutePath();
        }

        if (fName != null && fabrics != null) {
            try {
                // Fabrics are imported one after another, with a status line per fabric. An
                // exception on one fabric ends the loop, so later fabrics are not imported, and
                // the error is shown.
                for (int i = 0; i < fabrics.length; i++) {
                    int num = fabrics[i].importEnclosures(fName);
                    BrowserFrame.getInstance().setStatus(fabrics[i].toString() + " " + num + " Imported");
                }
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
        }
    }

    public void testFlexAttachUtil(ActionEvent e) {
        try {
            NPVUtil.main(null);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }

    /**
     * Package-level variant that ignores the port argument and opens the merge dialog for the VSAN
     * alone; the public overload also passes port and peer.
     */
    void invokeZoneMerge(String port, Vsan v) throws SnmpException {
        if (null != _zoneMerge) {
            _zoneMerge.dispose();
        }
        _zoneMerge = new ZoneMerge(BrowserFrame.getInstance(), v, null);
        _zoneMerge.setVisible(true);
    }

    public void invokeZoneMerge(String port, Vsan v, SnmpPeer peer) throws SnmpException {
        if (null != _zoneMerge) {
            _zoneMerge.dispose();
        }
        _zoneMerge = new ZoneMerge(BrowserFrame.getInstance(), v, port, peer);
        _zoneMerge.setVisible(true);
    }

    /**
     * Opens the zone manager for VSAN v, or the IVR zone manager when v is null. Returns the new
     * dialog, or null when IVR must be enabled and the user picks no switch. Throws SnmpException
     * when the fabric has no IVR-capable switches.
     */
    public ZoneDialog invokeZoneMgr(Vsan v, boolean visible) throws SnmpException {

        // Closes an existing visible dialog of the same kind before building a new one; its field
        // is overwritten once the new dialog is created.
        ZoneDialog dlg = (v != null) ? _zoneDialog : _ivrZoneDialog;
        if (null != dlg) {
            if (dlg.isVisible()) {
                dlg.setVisible(false);
                dlg.dispose();
            }
            dlg = null;
        }

        ArrayList ivrEnabledPeers = null;
        ArrayList ivrCapabledList = null;
        // IVR zoning (no VSAN): make sure at least one switch has IVR enabled
        // before the zone dialog is created.
        if (v == null) {

            ivrCapabledList = SmIvrZoneSwitch.discoverSwitchProperties(ClientController.getInstance().getFabric());

            if (ivrCapabledList == null || ivrCapabledList.size() == 0) {
                throw new SnmpException("There are no IVR capable switches in Fabric.");
            }

            // Of the IVR-capable switches, keeps those that already have IVR enabled. If there are
            // none, the user picks one switch in EnableIVRDlg and IVR is turned on there before
            // the dialog is built.
            ivrEnabledPeers = IvrZoneSwitch.getIvrPeers(ivrCapabledList, true);
            if (ivrEnabledPeers.size() == 0) {

                EnableIVRDlg ivrDlg = new EnableIVRDlg(BrowserFrame.getInstance());
                ivrDlg.setVisible(true);

                if (ivrDlg.getSelectedPeer() == null) {
                    return null;
                }

                // Enable IVR on the selected switch
                IvrZoneSwitch.setSwitchIvrState(ivrDlg.getSelectedPeer(), true, ivrCapabledList);
            }
        }

        dlg = new ZoneDialog(BrowserFrame.getInstance(), v, ivrCapabledList);
        if (v != null) {
            _zoneDialog = dlg;
        } else {
            _ivrZoneDialog = dlg;

            // When the tree selection ends on a zone set node, that node's region ID is passed to
            // the IVR dialog.
            TreePath tpt = VsanTree.getInstance().getSelectionPath();
            if (tpt != null) {
                Object o = tpt.getLastPathComponent();
                if (o instanceof ZoneSetTreeNode) {
                    _ivrZoneDialog.setRegionID(((ZoneSetTreeNode) o).getRegionId());
                }
            }
        }

        // setVisible is called only on a real change, so a caller asking for a hidden dialog gets
        // one that is built but not shown.
        if (visible != dlg.isVisible()) {
            dlg.setVisible(visible);
        }
        return dlg;
    }

    /**
     * Replaces any open IOA dialog with a new one for the selected fabric, or for the first fabric
     * when the SAN node is selected. Returns null, without opening anything, when no fabric or no
     * fabric key is available.
     */
    public IOADialog invokeIOAMgr() {
        IOADialog dlg = _ioaDialog;

        if (null != dlg) {
            if (dlg.isVisible()) {
                dlg.hide();
                dlg.dispose();
            }
            dlg = null;
        }
        ClientController ctrl = ClientController.getInstance();
        Fabric fabric = ctrl.getFabric();
        if (fabric == null) { // clicked San node
            fabric = BrowserFrame.getInstance().getFirstFabric();
        }
        FabricPK pk = null;
        if (fabric != null) {
            pk = (FabricPK) fabric.getPK();
        }

        if (null == pk) {
            return null;
        }

        dlg = new IOADialog(BrowserFrame.getInstance(), pk);
        _ioaDialog = dlg;
        dlg.setVisible(true);
        return dlg;
    }

    /**
     * Tears down the UI state: hides every tracked dialog and clears its field, empties the close
     * listeners, closes Vsh, then hides and disposes every dialog owned by the browser frame.
     * Errors are swallowed so that one dialog cannot stop the rest.
     */
    public void dispose() {
        JDialog dialogs[] = { _zoneMergeReportDialog, _fabricChecker, _catDialog, _zoneDialog, _ivrZoneDialog,
                _zoneMerge, _showTechSupportDlg, _healthCheckDlg, _runCliCommands, _flashChecker, _tracePath,
                _portSecurityWiz };
        for (int i = 0; i < dialogs.length; i++) {
            try {
                if (dialogs[i] != null) {
                    if (dialogs[i].isVisible()) {
                        dialogs[i].setVisible(false);
                    }
                }
            } catch (Exception ex) {

            }
        }
        _zoneMergeReportDialog = null;
        _fabricChecker = null;
        _catDialog = null;
        _zoneDialog = null;
        _ivrZoneDialog = null;
        _zoneMerge = null;
        _showTechSupportDlg = null;
        _healthCheckDlg = null;
        _runCliCommands = null;
        _flashChecker = null;
        _tracePath = null;
        _portSecurityWiz = null;

        if (_closeActionListeners != null) {
            _closeActionListeners.clear();
        }
        Vsh.close();
        try {
            BrowserFrame frame = BrowserFrame.getInstance();
            // Remove all dialogs associated with the Main window.
            Window wins[] = frame.getOwnedWindows();
            for (int i = 0; i < wins.length; i++) {
                if (wins[i] instanceof JDialog) {
                    JDialog dlg = (JDialog) wins[i];
                    String title = dlg.getTitle();
                    // Dialogs whose title contains "Open Fabric" are left alone, so the
                    // open-fabric dialog survives this cleanup.
                    if (title.indexOf("Open Fabric") != -1) {
                        continue;
                    }
                    try {
                        if (dlg.isVisible()) {
                            dlg.setVisible(false);
                        }
                        dlg.dispose();
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The layout name comes from the clicked button's text. The current layout is saved before
     * switching, so its positions are kept. Then the new layout is loaded and the map re-zoomed.
     * Choosing the layout already shown does nothing.
     */
    public void namedLayout(ActionEvent e) {
        SmMap map = SmMap.getSelectedMap();
        String oldLayout = map.getLayoutName();
        String newLayout = ((AbstractButton) e.getSource()).getText();

        if ((oldLayout == null) || (!oldLayout.equals(newLayout))) {
            map.save();
            map.setLayoutName(newLayout);
            map.load();

            ZoomMapAction mapZoom = ZoomMapAction.getInstance();
            mapZoom.zoom("");
        }
    }

    /**
     * Returns false only when the user closes the layout prompt, which aborts the exit; otherwise
     * returns true. With the server inactive or auto-save on, there is no prompt.
     */
    public boolean checkAndSaveFabricInfo() {
        if (ClientController.getInstance().isServerActive() == false) {
            return true;
        }
        // check if the map needs to be saved.
        boolean toSaveMap = !SmMap.isAutoSaveLayout();
        if (toSaveMap) {
            Object[] possibleValues = { "Yes", "Always", "No" };
            int result = JOptionPane.showOptionDialog(BrowserFrame.getInstance(),
                    "Do you want to save map layout?", "Save Layout Data - DCNM-SAN",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, possibleValues,
                    possibleValues[2]);
            // result is the index of the chosen value in possibleValues
            if (result == JOptionPane.CLOSED_OPTION) {
                return false;
            } else if (result == 2) {
                return true;
            } else if (result == 1) {
                SmMap.setAutoSaveLayout(true);
            } else {
                SmMap.setAutoSaveLayout(false);
            }
            // For Yes, auto-save is false here, so it is set true just for the SaveAll call and
            // set back to false afterwards. For Always it is already true and stays so.
            toSaveMap = SmMap.isAutoSaveLayout();
            if (!toSaveMap) {
                SmMap.setAutoSaveLayout(true);
            }
            _logger.info("SmMap.SaveAll(1)...");
            SmMap.SaveAll();
            if (!toSaveMap) {
                SmMap.setAutoSaveLayout(false);
            }
        }
        return true;
    }

    /**
     * Gathers every SAN peer with pending SNMP sets into _changedPeers. When the SAN has an MDS
     * switch and at least one peer has changes, it shows a modal dialog asking whether to save
     * them. The dialog blocks until a button handler in actionPerformed disposes it, after which
     * callers read _cancel.
     */
    void quitWithoutSavingConfig(boolean isExit) {

        // Starts as "proceed", so when no dialog is needed the calling action simply continues.
        _cancel = true;

        _changedPeers.clear();

        SnmpPeer[] peers = San.getInstance().getSnmpPeers();
        if (peers != null) {
            for (int i = 0; i < peers.length; ++i) {
                DefaultLogger._DefLogger.debug(" SAVE CONFIG = peer " + peers[i].toString()
                        + " numsets = " + peers[i].getNumSets());
                // A peer counts as changed when getNumSets() is non-zero; its toString() is the
                // map key and the menu label.
                if (peers[i].getNumSets() != 0) {
                    _changedPeers.put(peers[i].toString(), peers[i]);
                }
            }
        }

        if (peers != null && BrowserFrame.mdsInFabric(San.getInstance().getSwitches())
                && _changedPeers.size() > 0) {
            _dialog = new JDialog(BrowserFrame.getInstance(), "Save Configuration", true);
            JPanel main = new JPanel(new BorderLayout());
            main.setBorder(DialogUtil._Margin);
            _dialog.setPreferredSize(new Dimension(500, 200));
            _dialog.setMinimumSize(new Dimension(500, 200));

            JLabel label = new JLabel(
                    "<html>You have made changes that may change the running configuration on some switches.<br>Unless you save those changes to startup configuration, you may lose them on reboot.<br>Save changes in the Copy Configuration table?</html>",
                    Util.loadIcon("icons/Warn.gif"), JLabel.CENTER);
            label.setBorder(DialogUtil._Margin);
            main.add(label, BorderLayout.WEST);

            String[] bLabels = { "Yes", "No", "Cancel" };
            JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 3));
            // The three buttons report to this object, so their clicks arrive in actionPerformed.
            JButton[] buttons = DialogUtil.buildButtons(bLabels, this);
            for (int i = 0; i < buttons.length; i++) {
                btnPanel.add(buttons[i]);
            }

            JMenu menu = new JMenu();
            _mButton = new SwitchButton(menu, "Config Differences...");
            // One menu entry per changed switch, labelled with the peer key, lets the user view
            // its running/startup differences before deciding.
            _mButton.buildMenu(_changedPeers.keySet().toArray(new String[0]));
            btnPanel.add(_mButton);

            main.add(btnPanel, BorderLayout.SOUTH);

            _dialog.add(main);
            _dialog.setLocationRelativeTo(BrowserFrame.getInstance());
            _dialog.pack();
            _dialog.setVisible(true);
        }
    }

    /**
     * Handles the save-configuration buttons by the first character of their action command. Yes
     * applies a Copy Configuration for every changed peer and stops the calling action. No lets it
     * proceed without saving. Cancel stops it. Each branch disposes the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof AbstractButton) {
            String cmd = ((AbstractButton) e.getSource()).getActionCommand();

            switch (cmd.charAt(0)) {
            case 'Y': {
                if (_changedPeers.size() > 0) {
                    _cancel = false;
                    // One filter per changed peer, so the Copy Configuration table holds exactly
                    // those switches; applyChangesAction then saves them.
                    ArrayList<SmFilter> filters = new ArrayList<SmFilter>();
                    for (SnmpPeer peer : _changedPeers.values()) {
                        filters.add(new SmFilter(peer, (int[][]) null));
                    }

                    SmCommand.copyCfgSelect(BrowserFrame.getDataView(), "Copy Configuration", null,
                            filters.toArray(new SmFilter[0]), null, null);
                    try {

                        BrowserFrame.getDataView()._tableModel.applyChangesAction();

                    } catch (Exception ex) {
                        Util.errorMessage(BrowserFrame.getInstance(), ex);
                    }
                }
                _dialog.dispose();
                break;
            }

            case 'N': {
                _cancel = true;
                _dialog.dispose();
                break;
            }

            case 'C': {
                _cancel = false;
                _dialog.dispose();
                break;
            }
            }
        }
    }
    
    public void iscsiwizard(ActionEvent e) throws SnmpException {// iscsi app wizzard
        if(!validateSANDomain()) return;
        try {
            IscsiWizard rdl = new IscsiWizard(BrowserFrame.getInstance());
            rdl.setVisible(true);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method Starts up the NPV CFS Setup Dialog
     */
    public void launchNpvCFSSetup(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        try {
            NpvClientHelper cHelper = NpvClientHelper.getInstance();

            Fabric fab = ClientController.getInstance().getFabric();
            List<Switch> allSwList = cHelper.getSwitches(fab);

            List<Switch> npvDevices = cHelper.getStaticCfsNpvEnabledDevices(allSwList);

            if (npvDevices.size() == 0) {
                JOptionPane.showMessageDialog(BrowserFrame.getInstance(),
                        "No static CFS capable switches found in the fabric: " + fab
                                + ". \nSwitches must be NPV enabled and running a minimum version "
                                + "of 3.4(1).", "CFS Static Peer List Launch",
                        JOptionPane.ERROR_MESSAGE);
            } else {
                // A fresh CFS setup dialog is built on each call with the NPV-enabled switches
                // that support static CFS; it opens only when at least one such switch exists.
                NpvCFSSetup npvCfsDialog = new NpvCFSSetup(BrowserFrame.getInstance(), npvDevices);
                if (npvCfsDialog.isVisible()) {
                    npvCfsDialog.toFront();
                } else {
                    npvCfsDialog.setVisible(true);
                }
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method Starts up the NPV setup wizard
     */
    public void launchNpvWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        try {
            // createInstance must run before getInstance returns the wizard. A wizard already on
            // screen is brought to the front instead of being restarted.
            NpvSetupWizard.createInstance(BrowserFrame.getInstance());
            NpvSetupWizard npvWizard = NpvSetupWizard.getInstance();
            if (npvWizard.isVisible()) {
                npvWizard.toFront();
            } else {
                npvWizard.startModule();
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method Starts up the TE setup wizard
     */
    public void launchTEWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        try {
            TESetupWizard.createInstance(BrowserFrame.getInstance());
            TESetupWizard teWizard = TESetupWizard.getInstance();
            if (teWizard.isVisible()) {
                teWizard.toFront();
            } else {
                teWizard.startModule();
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method Starts up the ESP Link Security Wizard
     */
    public void launchESPLinkSecurityWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        if(ClientController.getInstance().getFabric()== null){
           showSingleFabricErrorMessage();
           return;
        }
        try {
            // createInstance is expected to show the wizard itself; this handler only raises an
            // already visible one to the front.
            LinkSecurityWizard lsWizard = LinkSecurityWizard.createInstance(BrowserFrame.getInstance(), null);
            if (lsWizard != null) {
                if (lsWizard.isVisible()) {
                    lsWizard.toFront();
                }
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method runs the FCSP Action in a seperate thread
     */
    public void launchFcspAction(ActionEvent e) {
        if(!validateSANDomain()) return;
        // Runs the FCSP action on its own thread, with a null argument, so the event thread is not
        // blocked.
        FcspAction thread = new FcspAction(null);
        thread.start();
    }

    /**
     * This Method launches the Data Migration Manager Preconfiguration Wizard
     */
    public void launchDmmPreconfigWizard(ActionEvent e) {
        if(!validateSANDomain()) return;
        try {
            DmmPreWizard dmmWizard = DmmPreWizard.createInstance(BrowserFrame.getInstance());
            if (dmmWizard != null) {
                if (dmmWizard.isVisible()) {
                    dmmWizard.toFront();
                }
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }
    
     /**
     * This Method launches the Secure Erase Preconfiguration Wizard
     */
    public void launchSePreconfigWizard(ActionEvent e) {
        try {
            SePreWizard seWizard = SePreWizard.createInstance(BrowserFrame.getInstance());
            if (seWizard != null) {
                if (seWizard.isVisible()) {
                    seWizard.toFront();
                }
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }    
    
    /**
     * This Method launches the FA Preconfiguration Wizard
     */
    public void faPreConfig(ActionEvent e) {
        if(!validateSANDomain()) return;
        try {
            // The three FA handlers get the wizard from getInstance and only bring it to the front
            // if it is already visible.
            FAWizard wizard = FAPreConfigWizard.getInstance(BrowserFrame.getInstance());
            if (wizard.isVisible()) {
                wizard.toFront();
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method launches the FA Move Wizard
     */
    public void faMove(ActionEvent e) {
        if(!validateSANDomain()) return;
        try {
            FAWizard wizard = FAMoveWizard.getInstance(BrowserFrame.getInstance());
            if (wizard.isVisible()) {
                wizard.toFront();
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * This Method launches the FA Replace wizard
     */
    public void faReplace(ActionEvent e) {
        if(!validateSANDomain()) return;
        try {
            FAWizard wizard = FAReplaceWizard.getInstance(BrowserFrame.getInstance());
            if (wizard.isVisible()) {
                wizard.toFront();
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
        }
    }

    /**
     * Combo-box version of perspective selection. It needs an active server, reads the perspective
     * name from the selected item, and refreshes trees and reports only when the action command
     * equals UIControls.ACTION_CMD (ignoring case). The view is switched with the third argument
     * false, unlike selectPerspectiveMode.
     */
    public void toggleSimpleMode(ActionEvent e) {
        if (ClientController.getInstance().isServerActive() == false) {
            JOptionPane.showMessageDialog(null, "Server is not active. " + "You need to login first.");
            LoginFrame.getInstance().setVisible(true);
            return;
        }

        JComboBox perspectiveControl = (JComboBox) e.getSource();
        Object object = perspectiveControl.getSelectedItem();

        boolean updateAll = e.getActionCommand().equalsIgnoreCase(UIControls.ACTION_CMD);

        String perspectiveName = (String) object;

        int variant = getPerspectiveVariant(perspectiveName);
        if (variant == _perspectiveVariant
                && UIControls.getInstance().getPerspectiveName().equals(perspectiveName)) {
            return;
        }

        ClientController.getInstance().getPerspective(perspectiveName, variant);
        _perspectiveVariant = variant;

        UIControls.getInstance().setPerspectiveView(perspectiveName, variant, false);

        updateSimpleModeDisplay(updateAll);
    }

    private int getPerspectiveVariant(String perspectiveName) {
        int variant = 0;
        if (perspectiveName != null
                && (perspectiveName.equals("simple") || perspectiveName
                        .equals("advanced"))) {
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
            if (mgmtDomain != null) {
                Switch[] switches = null;
                if (mgmtDomain.isSan()) {
                    switches = mgmtDomain.getSwitches();
                } else if (mgmtDomain.getFabric() != null) {
                    switches = mgmtDomain.getFabric().getSwitches();
                }
            }
        }
        return variant;
    }

    public void updateSimpleModeDisplay() {
        updateSimpleModeDisplay(true);
    }

    /**
     * Updates the perspective view, then, when updateAll is true, rebuilds the logical tree and
     * refreshes the frame. The SAN physical tree is enabled only if the VSAN tree has fabrics. The
     * data view shows the VSAN member report for a non-SAN selection, or the SAN member report
     * otherwise. Map popups are reset in every case.
     */
    public void updateSimpleModeDisplay(boolean updateAll) {
        BrowserFrame.getInstance().updatePerspectiveView();
        if (updateAll) {
            BrowserFrame.getInstance().rebuildLogicalTree();
            BrowserFrame.getInstance().update();
            BrowserFrame.getInstance().setSanPhysicalTreeEnable(VsanTree.getInstance().getFabricCount() > 0);
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
            if (mgmtDomain != null && !mgmtDomain.isSan()) {
                SmCommand.vsanMemberReport(BrowserFrame.getDataView(), mgmtDomain.getPath(), mgmtDomain,
                        null, null, null);
            } else {
                SmCommand.sanMemberReport(BrowserFrame.getDataView(), "SAN", mgmtDomain, null,
                        null, null);
            }
        }
        SmMap.resetPopups();
    }
    
    /**
     * LAN and VLAN selections count as LAN domains; a null selection does not.
     */
    public boolean isLANDomains() {
        MgmtDomainIf selDomain = ClientController.getInstance().getSelectedDomain();
        if (selDomain != null && (selDomain.isLAN() || selDomain.isVlan())) {
            return true;
        }
        return false;
    }
    
    /**
     * Shared guard for SAN-only commands: shows an error and returns false for a LAN or VLAN
     * selection, true otherwise.
     */
    public boolean validateSANDomain() {
        if (isLANDomains()){
            JOptionPane.showMessageDialog(BrowserFrame.getInstance(), 
                            "This operation is valid for SAN domains.", 
                            "Error", JOptionPane.ERROR_MESSAGE); 
            return false;
        }
        return true;
    }
    
    /**
     * Fails only when a fabric is given and it has no SNMP peers. A null fabric (SAN node) passes,
     * so callers that need a single fabric check that separately.
     */
    public boolean validateAtLeastOneMDSSupport(Fabric fa) {
        if(fa!=null){
            SnmpPeer[] peers = fa.getSnmpPeers();
            if(peers==null || peers.length==0){              
                Util.errorMessage(BrowserFrame.getInstance(), "No switches are available for this feature.");
                return false;
            }
        } 
        return true;
    }

    /**
     * "Config Differences..." menu button in the save-configuration dialog. Its menu items are the
     * changed peers' keys, and choosing one opens a modal window that runs the running/startup
     * diff command on that switch.
     */
    class SwitchButton extends MenuButton {
        public SwitchButton(JMenu menu, String name) {
            super(menu, name);
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JMenuItem) {
                String[] cmds = new String[1];
                cmds[0] = "Show running diff\n";

                try {
                    // Looks up the peer by the item's text, which works because buildMenu was
                    // given _changedPeers' own keys.
                    SnmpPeer peer = _changedPeers.get(((JMenuItem) e.getSource()).getText());
                    VshDumpAdv showRunningDiff = new VshDumpAdv(BrowserFrame.getInstance(), peer.toString()
                            + " Show Running and Startup Config Differences", cmds, peer);
                    showRunningDiff.setModal(true);
                    showRunningDiff.showDialog(peer,
                            "Show Running and Startup Config Differences");
                } catch (IOException ex) {
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                    ex.printStackTrace();
                }
            } else {
                // Events that do not come from a menu item, such as a click on the button itself,
                // go to MenuButton's own handling.
                super.actionPerformed(e);
            }
        }
    }

    /**
     * File filter for enclosure import: directories are accepted so the user can navigate, and a
     * file is accepted when its name contains "_enc.txt" anywhere, matching the default export
     * name.
     */
    class EnclosureFileFilter extends FileFilter {

        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            String name = file.getName();
            if (name != null && name.contains("_enc.txt")) {
                return true;
            }
            return false;
        }

        public String getDescription() {
            return "*_enc.txt";
        }
    }
}
