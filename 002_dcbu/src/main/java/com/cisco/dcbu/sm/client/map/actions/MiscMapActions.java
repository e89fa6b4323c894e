/*
 * Routes the topology map's menu commands to their handlers and decides which of those menu items
 * are enabled for the current selection. actionPerformed dispatches on the event's action command
 * string, while validate matches on the menu item's display text, so the two key on different
 * strings. Most handlers pick their target the same way: the selected SmMap, or the SmMap
 * singleton when none is selected. Purge, print and file export go through BrowserFrame,
 * ClientController and the remote model and topology interfaces, setting a wait cursor around the
 * work and clearing it in finally blocks. getInstance hands out one lazily created object for save
 * and export, and a static PrintAction is reused across print calls.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.client.TopologyWindow;
import com.cisco.dcbu.lib.map.common.ImageMaker;
import com.cisco.dcbu.lib.map.common.MapProperties;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fcoe.wizard.FCoEConfigurationWizard;
import com.cisco.dcbu.sm.client.gui.AddFabricDialog;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.map.EthIslMapLink;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapLink;
import com.cisco.dcbu.sm.client.map.MapMenus;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmFindDialog;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SmMapFilterDialog;
import com.cisco.dcbu.sm.client.map.SmMapLegendDialog;
import com.cisco.dcbu.sm.client.map.StorageNode;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.map.VisioExportAdapter;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.portchnl.PChnlActions;
import com.cisco.dcbu.sm.client.portchnl.PChnlWizard;
import com.cisco.dcbu.sm.common.rif.SanException;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.GraphPrintJobAttributes;
import com.cisco.nm.esper.action.PrintAction;
import com.cisco.nm.esper.model.palette.GridPalette;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Both overridden entry points come from MapActionAdapter: actionPerformed runs a command, and
 * validate sets one menu item's enabled or checked state against graph g.
 */
public class MiscMapActions extends MapActionAdapter {

    /**
     * Holds the object returned by getInstance; it stays null until the first call.
     */
    private static MiscMapActions _Instance = null;
    /**
     * Creates the shared object on first use; actionPerformed sends save and both export commands
     * through it rather than through this.
     */
    public static MiscMapActions getInstance() {
        if(_Instance == null)
            _Instance = new MiscMapActions();
        return _Instance;
    }


    /**
     * Reads the grid state from the grid palette on the graph component's transform of the
     * selected map, or of the singleton map; validate uses it to set the Grid check mark.
     */
    public static boolean isGridEnabled() {
        SmMap map = SmMap.getSelectedMap();
        if (map == null)
            map = SmMap.getInstance();

        GraphComponent gc = map.getGraphComponent();
        GridPalette palette = gc.getTransform().getGridPalette();
        return palette.isEnabled();
    }
    /**
     * Flips the grid on the resolved map and records the new state in TopologyWindow as well, so
     * the two agree.
     */
    public static void toggleGrid() {

        SmMap map = SmMap.getSelectedMap();
        if (map == null)
            map = SmMap.getInstance();

        GraphComponent gc = map.getGraphComponent();
        GridPalette palette = gc.getTransform().getGridPalette();
        // The new value is computed while the palette still holds the old state; swapping this
        // call and the palette flip below would hand TopologyWindow the old state.
        TopologyWindow.setGridEnabled(!palette.isEnabled());
        palette.setEnabled(!palette.isEnabled());
        // Repaints so the grid change shows at once.
        map.repaint();
    }

    /**
     * Sets a fixed grid state rather than toggling it: TopologyWindow is updated right away, and
     * the palette change is queued for the Swing event thread.
     */
    public static void setGridEnabled(final boolean enable) {

        TopologyWindow.setGridEnabled(enable);

        // With no BrowserFrame instance the palette is left untouched and only TopologyWindow
        // keeps the setting.
        if (!BrowserFrame.hasInstance())
            return;

        // Queued on the event dispatch thread because it changes a Swing component; enable is
        // final so the Runnable can capture it.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                try {
                    SmMap map = SmMap.getSelectedMap();
                    if (map == null)
                        map = SmMap.getInstance();

                    GraphComponent gc = map.getGraphComponent();
                    // A map whose graph component is still null is skipped silently.
                    if (gc == null)
                        return;

                    GridPalette palette = gc.getTransform().getGridPalette();
                    palette.setEnabled(enable);
                    map.repaint();
                } catch (Exception ex) {
                    if (_Logger.isTraceEnabled())
                        _Logger.trace("logEmptyCatch - setGridEnabled", ex);
                }
            }
        });
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // Null or empty commands do nothing; a command that matches no branch is logged as an
        // error with the "NYI" prefix.
        final String cmd = e.getActionCommand();
        if (cmd == null || cmd.length() == 0)
            return;


        // Branch order matters: the exact "purgeFabric" test comes before the startsWith("purge")
        // branch, which would otherwise catch it and purge only the selection.
        if ("grid".equals(cmd))
            toggleGrid();

        else if ("save".equals(cmd))
            getInstance().save();

        else if ("exportToVisio".equals(cmd))
            getInstance().export2Visio(false);

        else if ("exportToVisioWithLinkLabels".equals(cmd))
            getInstance().export2Visio(true);

        else if ("print".equals(cmd))
            print();

        else if (cmd.equals("authenticateSwitches"))
            authenticateSwitches();

        else if (cmd.equals("purgeFabric")) {
            // Purging needs the server; when it is not active the server-down notice is shown and
            // nothing is purged.
            if (!ClientController.getInstance().isServerActive()) {
                ClientController.showServerDown();
                return;
            }
            // true forces a whole-fabric purge whatever is selected.
            purge(true);
        }
        else if (cmd.startsWith("purge")) {
            if (!ClientController.getInstance().isServerActive()) {
                ClientController.showServerDown();
                return;
            }
            // Any other command beginning with "purge" purges the selected nodes and links, or the
            // whole fabric when nothing is selected.
            purge(false);
        } else if(cmd.startsWith("createFCoE")) {
            // Collects the EthIsl models behind the selected EthIslMapLink entries; links of other
            // kinds are ignored.
            ArrayList selectedLinks = SmMap.getSelectedMap().getSelectedLinks();
            if(selectedLinks!=null && selectedLinks.size() >0) {
                ArrayList<EthIsl> ethIsls = new HashedArrayList<EthIsl>();
                for(int i = 0; i < selectedLinks.size(); i++) {
                    Object link = selectedLinks.get(i);
                    if(link != null && link instanceof EthIslMapLink ) {
                        ethIsls.add((EthIsl)((EthIslMapLink)link).getModel());
                    }
                }
                // The wizard opens only when at least one EthIsl was found; links selected but
                // none of them Eth gives the error dialog, and an empty selection shows nothing.
                if(ethIsls.size() > 0) {
                    try {
                        // The wizard is launched through its getInstance call with the frame and
                        // the collected links; any exception becomes an error dialog carrying its
                        // message.
                        FCoEConfigurationWizard.getInstance(BrowserFrame.getInstance(), ethIsls);
                    }
                    catch(Exception ex) {
                        Util.errorMessage(BrowserFrame.getInstance(), "Failed to launch FCoE Wizard. Reason : "+ex.getMessage());
                    }
                } else {
                    Util.errorMessage(BrowserFrame.getInstance(), "No Eth Isl link selected.");
                }
            }
        }
        else if (cmd.startsWith("discoverMore")) {
            // d is built only when the first selected node is a SwitchNode whose model is an
            // AbstractSwitch with a non-empty IP address; in every other case it stays null and no
            // dialog is shown.
            AddFabricDialog d = null;
            ArrayList selectedNodes = SmMap.getSelectedMap().getSelectedNodes();
            if(selectedNodes!=null && selectedNodes.size() >0) {
                Object node = selectedNodes.get(0);
                if(node != null && node instanceof SwitchNode) {
                    SwitchNode switchNode = (SwitchNode)node;
                    Object model = switchNode.getModel();
                    if(model != null && model instanceof AbstractSwitch) {
                        AbstractSwitch abstractSwitch = (AbstractSwitch)model;
                        String ipAddress = abstractSwitch.getIpAddress();
                        if(ipAddress!=null && ipAddress.length() >0) {
                            // The switch's isFcObject flag sets the dialog mode and the seed: an
                            // FC switch gets the CDP-neighbor title, any other switch the
                            // FC-neighbor title, and the discovery-mode control is hidden in both
                            // cases.
                            d = new AddFabricDialog(ControlPanelFrame.getInstance(), true, abstractSwitch.isFcObject());
                            d.setSeedIp(ipAddress, abstractSwitch.isFcObject());
                            if(abstractSwitch.isFcObject()) {
                                d.setTitle("Discover CDP Neighbors - DCNM-SAN");
                                d.setVisibleDiscoveryMode(false);
                            } else {
                                d.setTitle("Discover FC Neighbors - DCNM-SAN");
                                d.setVisibleDiscoveryMode(false);
                            }
                        }
                    }
                }
            }
            if(d !=null)
                d.setVisible(true);
        }else if ("refreshMap".equals(cmd)) {
            // Draws the refresh button as pressed and disables it while the refresh runs, taking
            // the button from the selected map or, with no map selected, from MapMenus.
            AbstractButton b = null;
            SmMap m = SmMap.getSelectedMap();
            if (m != null)
                b = m.getRefreshButton();
            else {
                // MapMenus.getInstance runs before the static button is read; its return value is
                // not used here.
                MapMenus.getInstance();
                b = MapMenus.getRefreshButton();
            }
            b.setEnabled(false);
            ButtonModel bm = b.getModel();
            b.setBorderPainted(true);
            // Arming and pressing the button model together draw the button pushed in.
            bm.setArmed(true);
            bm.setPressed(true);
            try {
                // Errors from the refresh are swallowed and logged at trace level only.
                refreshMap();
            } catch (Exception ex) {
                if (_Logger.isTraceEnabled())
                    _Logger.trace("logEmptyCatch", ex);
            }

        }
        else if ("editPortChannel".equals(cmd))
            PChnlWizard.createPortChannel(BrowserFrame.getInstance(), true);

        else if ("disablePortChannelLnk".equals(cmd))
            PChnlActions.disablePchnlMember(BrowserFrame.getInstance());

        else if ("findDevice".equals(cmd))
            find();

        else if ("legend".equals(cmd))
            legend();

        else if ("filter".equals(cmd))
            filter();

        else if ("lunReport".equals(cmd)) {
            lunReport();
        }

        else if ("sanMap".equals(cmd)) {
            sanMap();
        }

        else
            _Logger.error("NYI: " + e.getActionCommand());

    }


    /**
     * Matches on the item's display text, not its action command, so renaming a menu label changes
     * which rule applies. Each rule sets the state and returns; text that matches no rule leaves
     * the item as it was. Exceptions anywhere are swallowed and logged at trace level.
     */
    @Override
    public void validate(JMenuItem menuitem, TopologyGraph g) {

        String cmd = menuitem.getText();
        if (cmd == null || cmd.length() == 0)
            return;

        try {
            // Any label containing Enclosure is disabled outright, before the other rules are
            // tested.
            if (cmd.indexOf("Enclosure") != -1) {
                menuitem.setEnabled(false);
                return;
            }

            // The Grid item is cast to JCheckBoxMenuItem, and its check mark mirrors
            // isGridEnabled.
            if ("Grid".equals(cmd)) {
                ((JCheckBoxMenuItem) menuitem).setState(isGridEnabled());
                return;
            }

            // All Highlight items are disabled.
            if (cmd.startsWith("Highlight")) {
                menuitem.setEnabled(false);
                return;
            }

            // Enabled only when exactly one link is selected, its model is an Isl that is a port
            // channel, and at least one end switch passes the version window below.
            if (cmd.startsWith("Quiesce and Disable Member...")) {
                SmMap map = SmMap.getSelectedMap();
                ArrayList links = map.getSelectedLinks();
                boolean exists = false;
                if (links != null && links.size() == 1 && links.get(0) instanceof TopologyLink) {
                    Object ob = ((TopologyLink) links.get(0)).getModel();
                    if (ob instanceof Isl && ((Isl) ob).isPortChannel()) {
                        Switch sw1 = ((Isl) ob).getSwitch1();
                        Switch sw2 = ((Isl) ob).getSwitch2();

                        // Either end qualifies with a version at least 1.3(4) and below 2.0(0);
                        // e.g. ends on 1.3(4) and 2.1(1) enable the item because the first end
                        // lies inside the window.
                        exists =
                            (sw1.isVersionGreaterThanEqual("1.3(4)") && sw1.isVersionLessThan("2.0(0)"))
                                || (sw2
                                    .isVersionGreaterThanEqual("1.3(4)") && sw2
                                    .isVersionLessThan("2.0(0)"));
                    }
                }

                menuitem.setEnabled(exists);
                return;
            }

            // Purge is disabled on a SAN map. Elsewhere it starts disabled and is enabled by the
            // first selected SwitchNode, or by the first selected node or link whose model reports
            // isPresent false.
            if (cmd.equals("Purge")) {
                SmMap selectedMap = SmMap.getSelectedMap();
                if (selectedMap != null && selectedMap.isSanMap()) {
                    menuitem.setEnabled(false);
                    return;
                }

                menuitem.setEnabled(false);

                // Uses graph g's selection here rather than the selected map's.
                for (Iterator itr = g.getSelectedNodes().iterator(); itr.hasNext();) {
                    try {

                        // A cast failure or null model on one node is logged, and the loop moves
                        // on to the next node.
                        MapNode n = (MapNode) itr.next();
                        if (n instanceof SwitchNode) {
                            menuitem.setEnabled(true);
                            return;
                        }
                        AbstractModelObject obj = (AbstractModelObject) n.getModel();
                        if (!obj.isPresent()) {
                            menuitem.setEnabled(true);
                            return;
                        }
                    } catch (Exception ex) {
                        if (_Logger.isTraceEnabled())
                            _Logger.trace("logEmptyCatch - Purge selected nodes", ex);
                    }
                }

                for (Iterator itr = g.getSelectedLinks().iterator(); itr.hasNext();) {
                    try {

                        MapLink n = (MapLink) itr.next();
                        // Links without a model cannot enable Purge and are skipped.
                        if (n.getModel() == null)
                            continue;

                        AbstractModelObject obj = (AbstractModelObject) n.getModel();
                        if (!obj.isPresent()) {
                            menuitem.setEnabled(true);
                            return;
                        }
                    } catch (Exception ex) {
                        if (_Logger.isTraceEnabled())
                            _Logger.trace("logEmptyCatch - Purge selected links", ex);
                    }
                }
                // Reached when nothing qualified, leaving the item disabled.
                return;
            }

            // Enabled when any selected EthIslMapLink is present and both of its end switches pass
            // FCoEConfigurationHelper.isVeSupported.
            if (cmd.startsWith("Create FCoE")) {
                SmMap map = SmMap.getSelectedMap();
                ArrayList links = map.getSelectedLinks();
                boolean exists = false;

                if (links != null && !links.isEmpty()) {
                    for (int i = 0; i < links.size(); i++) {

                        if (links.get(i) instanceof EthIslMapLink) {
                            Object ob = ((EthIslMapLink) links.get(i)).getModel();
                            if(ob instanceof EthIsl) {
                                AbstractSwitch sw1 = ((EthIsl) ob).getSwitch1();
                                AbstractSwitch sw2 = ((EthIsl) ob).getSwitch2();

                                // exists is overwritten for every link, so the break is what keeps
                                // an earlier true from being replaced by a later false.
                                exists =
                                        ((EthIslMapLink)links.get(i)).isPresent()
                                            && FCoEConfigurationHelper.isVeSupported(sw1) && FCoEConfigurationHelper.isVeSupported(sw2);
                                if(exists)
                                    break;
                            }
                        }
                    }
                }

                menuitem.setEnabled(exists);
                return;
            }
            // The two discovery items are enabled for admin users only.
            if (cmd.startsWith("Discover CDP Neighbors...") || cmd.startsWith("Discover FC Neighbors...")) {
                if(ClientController.getInstance().isAdmin())
                    menuitem.setEnabled(true);
                else
                    menuitem.setEnabled(false);
                return;
            }


            // Filter is disabled on data center and LAN maps and enabled otherwise, including when
            // no map is selected.
            if (cmd.startsWith("Filter")) {
                SmMap selectedMap = SmMap.getSelectedMap();
                if( selectedMap != null && (selectedMap.isDataCenterMap() || selectedMap.isLanMap())) {
                    menuitem.setEnabled(false);
                } else
                    menuitem.setEnabled(true);
                return;
            }

        } catch (Exception e) {
            if (_Logger.isTraceEnabled())
                _Logger.trace("logEmptyCatch", e);
        }
    }

    /**
     * Find, legend and filter each show the object returned by their dialog's getInstance.
     */
    public void find() {
        SmFindDialog fd = SmFindDialog.getInstance();
        fd.setVisible(true);
    }

    public void legend() {
        SmMapLegendDialog dialog = SmMapLegendDialog.getInstance();
        dialog.setVisible(true);
    }

    public void filter() {
        SmMapFilterDialog dialog = SmMapFilterDialog.getInstance();
        dialog.setVisible(true);
    }

    /**
     * Gathers end ports from the selected nodes: an Enclosure adds all its members, an EndPort
     * adds itself, and a null model or any other model type adds nothing.
     */
    public void lunReport() {
        ArrayList eps = new HashedArrayList();
        Iterator itr = SmMap.getSelectedMap().getSelectedNodes().iterator();
        while (itr.hasNext()) {
            try {
                // A selected node that is not a StorageNode throws ClassCastException here; the
                // catch logs it at trace level, so that node is skipped.
                StorageNode n = (StorageNode) itr.next();

                AbstractModelObject obj = (AbstractModelObject) n.getModel();
                if (obj == null) {
                    continue;
                } else if (obj instanceof Enclosure) {
                    ArrayList list = ((Enclosure) obj).getMembers();
                    if (list != null)
                        eps.addAll(list);
                } else if (obj instanceof EndPort)
                    eps.add(obj);
            } catch (Exception ex) {
                if (_Logger.isTraceEnabled())
                    _Logger.trace("logEmptyCatch", ex);
            }
        }
        String title = "Luns for Selected Devices...";
        DataView dv = BrowserFrame.getDataView();
        // The gathered list, possibly empty, is passed to SmCommand.storageTab under the
        // "lunReport" command in the browser's data view.
        SmCommand.storageTab(dv, title, null, null, "lunReport", eps);
    }

    /**
     * Purges either the whole fabric of the resolved map or each selected node and link on its
     * own.
     */
    public void purge(boolean purgeFabric) {
        try {
            BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SmMap map = SmMap.getSelectedMap();

            if (map == null)
                map = SmMap.getInstance();

            ArrayList nodes = map.getSelectedNodes();
            ArrayList edges = map.getSelectedLinks();


            // && binds tighter than ||, so this reads purgeFabric || (no nodes && no links); e.g.
            // purgeFabric false with 0 nodes and 0 links still purges the whole fabric.
            if (purgeFabric || nodes.size() == 0 && edges.size() == 0)
                purgeFabric(map.getFabric());
            else {
                // Each selected node and link runs its own purge method.
                for (int i = 0; i < nodes.size(); i++) {
                    MapNode n = (MapNode) nodes.get(i);
                    n.purge();
                }

                for (int i = 0; i < edges.size(); i++) {
                    MapLink l = (MapLink) edges.get(i);
                    l.purge();
                }
            }
            // Reached only when no purge call threw.
            BrowserFrame.getInstance().setStatus("Purge requested");
        } catch (Exception e) {
            BrowserFrame.getInstance().setCursor(null);
            // Errors become a dialog built from Util.getErrorMessage.
            Util.errorMessage(BrowserFrame.getInstance(), "Action cannot be performed:\n" + Util.getErrorMessage(e));
        } finally {
            BrowserFrame.getInstance().setCursor(null);
        }
    }


    /**
     * A non-null fabric is purged by its primary key. With null, the selected map decides: a LAN
     * map purges the current LAN and returns, and a data center map purges the current LAN when
     * one is set. After that the map's fabric is used, and if that is null as well, each fabric in
     * San.getFabrics is purged in turn.
     */
    public void purgeFabric(Fabric fabric) {


        if (fabric == null) {
            SmMap map = SmMap.getSelectedMap();
            if (map != null) {
                // This branch has no return, unlike the LAN branch, so control goes on to the
                // fabric lookup below.
                if(map.isDataCenterMap()){
                    try {
                        BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        LanPK lanPK = ClientController.getInstance().getCurrentLanPK();
                        // Skipped when there is no current LAN key.
                        if (lanPK != null)
                            purgeLan(lanPK);
                    }
                    catch (Exception e) {
                        BrowserFrame.getInstance().setCursor(null);
                        Util.errorMessage(BrowserFrame.getInstance(), e);
                    }
                    finally{
                        BrowserFrame.getInstance().setCursor(null);
                    }
                }else if(map.isLanMap()){
                    try {
                        BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        LanPK lanPK = ClientController.getInstance().getCurrentLanPK();
                        purgeLan(lanPK);
                    }
                    catch (Exception e) {
                        BrowserFrame.getInstance().setCursor(null);
                        Util.errorMessage(BrowserFrame.getInstance(), e);
                    }
                    finally{
                        BrowserFrame.getInstance().setCursor(null);
                    }
                    return;
                }
            }


            // With no selected map, the SmMap singleton supplies the fabric.
            if (map == null)
                map = SmMap.getInstance();

            fabric = map.getFabric();
        }

        // Each fabric gets its own try block, so a failure shows one error dialog and the loop
        // goes on to the next fabric.
        if (fabric == null) {
            Fabric[] fs = San.getInstance().getFabrics();
            if (fs != null && fs.length > 0) {
                for (int i = 0; i < fs.length; i++) {
                    try {
                        BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        purgeFabric((FabricPK) fs[i].getPK());
                    } catch (Exception ex) {
                        BrowserFrame.getInstance().setCursor(null);
                        Util.errorMessage(BrowserFrame.getInstance(), ex);
                    } finally {
                        BrowserFrame.getInstance().setCursor(null);
                    }
                }
            }
        } else {
            try {
                BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                purgeFabric((FabricPK) fabric.getPK());
            } catch (SanException ex) {
                BrowserFrame.getInstance().setCursor(null);
                Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
            } catch (Exception ex) {
                BrowserFrame.getInstance().setCursor(null);
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            } finally {
                BrowserFrame.getInstance().setCursor(null);
            }
        }


    }
    /**
     * Asks the facade returned by assertModelFacade to purge everything under the key, then sets
     * the status; exceptions propagate to the caller, which turns them into dialogs.
     */
    public void purgeFabric(FabricPK fabricPK) throws Exception {
        ClientController.getInstance().assertModelFacade().purgeAll(fabricPK);
        BrowserFrame.getInstance().setStatus("Purge requested");
    }

    /**
     * Logs the key, has ClientController run purgeLanDowns for it and sets the status; exceptions
     * propagate to purgeFabric, which shows them.
     */
    public  void purgeLan(LanPK lanPK) throws RemoteException, Exception{
        _Logger.info("MiscMapActions purgeLan()  lanPK="+lanPK);
        ClientController.getInstance().purgeLanDowns(lanPK);
        BrowserFrame.getInstance().setStatus("Purge LAN requested");
    }


    /**
     * The PrintAction is created once and, on each call, bound to the map that is selected then.
     */
    static PrintAction _printAction = null;
    /**
     * On first use it creates the static PrintAction with left and right margins of 20. On every
     * call it binds the action to the resolved map's graph component and fires a "printPage" event
     * whose source is the map's window.
     */
    public void print() {
        try {
            if (_printAction == null) {
                _printAction = new PrintAction();

                SmMap map = SmMap.getSelectedMap();
                if (map == null)
                    map = SmMap.getInstance();

                _printAction.setGraphComponent(map.getGraphComponent());
                GraphPrintJobAttributes atts = _printAction.getGraphPrintJobAttributes();
                atts.setLeftMargin(20);
                atts.setRightMargin(20);
            }

            // The binding is repeated on each call because the selected map can change between
            // prints; on the first call it simply overwrites the one made just above.
            SmMap map = SmMap.getSelectedMap();
            if (map == null)
                map = SmMap.getInstance();
            _printAction.setGraphComponent(map.getGraphComponent());

            ActionEvent e = new ActionEvent(map.getWindow(), 0, "printPage");
            _printAction.actionPerformed(e);

        } catch (Exception e) {
            // Print failures are swallowed and logged at trace level only.
            if (_Logger.isTraceEnabled())
                _Logger.trace("logEmptyCatch", e);
        }

    }

    /**
     * Saves the map, lets a running layout finish, then reloads the map from its fabric. The
     * fabric is captured first and handed back to fabricDiscovered after resetData.
     */
    public void refreshMap() {

        SmMap m = SmMap.getSelectedMap();
        if (m == null)
            m = SmMap.getInstance();

        Fabric f = m.getFabric();
        boolean saved = false;

        m.updateLayoutName();

        // Saves at once when no layout is running and records that, so the check after the wait
        // does not save a second time.
        if (!LayoutAction.getInstance().isLayoutRunning()) {
            m.save();
            saved = true;
        }

        // wait up to 10 seconds for a running layout to finish
        for (int i = 0; i < 10 && LayoutAction.getInstance().isLayoutRunning(); i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                if (_Logger.isTraceEnabled())
                    _Logger.trace("logEmptyCatch", ex);
            }
        }

        // After the wait, a finished layout is saved if it was not saved yet, and one still
        // running after ten one-second polls is cancelled; the map is reset and rediscovered in
        // both cases.
        if (!LayoutAction.getInstance().isLayoutRunning()) {
            if (!saved)
                m.save();
        } else
            LayoutAction.getInstance().cancel();

        m.resetData();
        m.fabricDiscovered(f);
    }


    /**
     * Raises San's restricted topology path type by one, e.g. from 2 to 3, then asks
     * ClientController to restrict the topology.
     */
    public void sanMap() {

        ClientController cc = ClientController.getInstance();

        San.getInstance().setRestrictedTopologyPathType(San.getInstance().getRestrictedTopologyPathType() + 1);
        cc.restrictTopology(true);

    }


    /**
     * Prompts for a .jpg file named after the selected domain, or "SAN" when there is none, checks
     * that it can be written, and renders the resolved map into it.
     */
    public void save() {

        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        String name;
        if(mgmtDomain != null)
            name = mgmtDomain.getName();
        else
            name = "SAN";

        String fName = Util.getFileName(BrowserFrame.getInstance(), name + ".jpg", "*.jpg", 1,
            true);
        // A null file name ends the save without writing anything.
        if (fName == null)
            return;

        String extension = Util.getFileExtension(fName);

        File f = null;
        // Only jpg or jpeg are kept as they are; e.g. if the extension comes back as png, map.png
        // becomes map.png.jpg.
        if (extension != null && (extension.equals("jpeg") || extension.equals("jpg")))
            f = new File(fName);
        else
            f = new File(fName + ".jpg");

        boolean redo = false;

        boolean writable = true;

        // A missing file is created up front to prove the location is writable; an existing file
        // has to pass canWrite.
        if (!f.exists()) {
            try {
                if (!f.createNewFile())
                    writable = false;
            } catch (Exception ex) {
                writable = false;
            }
        } else if (!f.canWrite())
            writable = false;


        if (!writable) {
            String msg = "Can't write file: " + f.getAbsolutePath();
            _Logger.error(msg);
            JOptionPane.showMessageDialog(BrowserFrame.getInstance(), msg, "Can't write...",
                JOptionPane.ERROR_MESSAGE);
            redo = true;
        }

        // On failure the error dialog has been shown and the whole prompt starts over through a
        // fresh call to save; it ends only with a writable name or a null result.
        if (redo) {
            this.save();
            return;
        }

        MapProperties mapProperties = new MapProperties();
        // ImageMaker gets MapProperties with layout not required, the file, the map and a null
        // second argument.
        mapProperties.setLayoutRequired(false);

        SmMap map = SmMap.getSelectedMap();
        if (map == null)
            map = SmMap.getInstance();

        ImageMaker.createImage(f, null, map, mapProperties);

        if (_Logger.isTraceEnabled())
            _Logger.trace("Saved map image to file :" + fName);
    }

    /**
     * Writes the image for the given fabric's map to f without prompting, using the selected map
     * when MapFactory has no map for that fabric.
     */
    public void save(Fabric fabric, File f) {

        MapProperties mapProperties = new MapProperties();
        mapProperties.setLayoutRequired(false);

        SmMap map = MapFactory.getInstance().getMap(fabric);
        if (map == null)
            map = SmMap.getSelectedMap();

        ImageMaker.createImage(f, null, map, mapProperties);

    }

    /**
     * Takes the selected map's fabric as the target, then hands off to save(Fabric, File).
     */
    public void save(File f) {

        SmMap map = SmMap.getSelectedMap();
        Fabric fabric = null;
        if (map != null)
            fabric = map.getFabric();

        if (fabric == null) {
            // fall back to the current fabric
            fabric = ClientController.getInstance().getFabric();
        }

        save(fabric, f);
    }

    /**
     * Asks the server's topology interface to write a .vdx file, choosing the call by the selected
     * domain. Data center and LAN or VLAN domains have their own calls and return early; otherwise
     * a user-defined group uses its DB id, a VSAN uses the fabric id plus the VSAN id, and
     * anything else uses the fabric id alone.
     */
    public void serverExport2Visio(boolean exportLinkLabels) {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        String name = null;

        // -1 stands for no VSAN and no group; the tests further down are vsanID > -1 and groupDBID
        // > 0.
        int vsanID = -1;
        String groupName = null;

        long groupDBID = -1;
        if(mgmtDomain != null && mgmtDomain.isDataCenter()) {
            String result = null;
            try {
                BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                TopologyManager topologyManager = ClientController.getInstance().getTopolgyRif();
                // The multi-link argument is the negation of isClassMultiLinksCollapsed, so it is
                // true when links are shown uncollapsed.
                result = topologyManager.createVisioMapForDataCenter("C:\\temp\\visio"+String.valueOf(new Date().getTime()) +".vdx", "admin",exportLinkLabels, !SmMap.isClassMultiLinksCollapsed());
            } catch (Exception e){
                _Logger.warn(e.getMessage(),e);
            }
            finally{
                BrowserFrame.getInstance().setCursor(null);
            }
            return;
        }
        else if(mgmtDomain != null && (mgmtDomain.isLAN()||mgmtDomain.isVlan())) {
            String result = null;
            try {
                BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                TopologyManager topologyManager = ClientController.getInstance().getTopolgyRif();
                result = topologyManager.createVisioMapForLan("C:\\temp\\visio"+String.valueOf(new Date().getTime()) +".vdx", "admin",exportLinkLabels, !SmMap.isClassMultiLinksCollapsed());
            } catch (Exception e){
                _Logger.warn(e.getMessage(),e);
            }
            finally{
                BrowserFrame.getInstance().setCursor(null);
            }
            return;
        }
        else if(mgmtDomain != null && mgmtDomain.getFabric() != null){
            name = mgmtDomain.getName();
            if(mgmtDomain instanceof Vsan)
                vsanID = ((Vsan)mgmtDomain).getId();
            else if(mgmtDomain instanceof UserDefinedGroup){
                groupName = ((UserDefinedGroup)mgmtDomain).getName();
                groupDBID = ((UserDefinedGroup)mgmtDomain).getBaseObject().getDBID();
            }
        }
        else
            name = "SAN";
        String userName = "admin";
        int fabricID = -1;


        // fabricID stays -1 when there is no current fabric or its key is null.
        Fabric fabric = ClientController.getInstance().getFabric();
        if(fabric != null){
            FabricPK fabricPK = (FabricPK)fabric.getPK();
            if(fabricPK != null)
                fabricID = fabricPK._fid;
        }


        String result = null;
        try {
            BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            TopologyManager topologyManager = ClientController.getInstance().getTopolgyRif();
            // vsanID and groupDBID are filled in exclusive branches, so exactly one of the three
            // calls runs.
            if(groupDBID > 0){
                result = topologyManager.createVisioMapForGroup("C:\\temp\\visio"+String.valueOf(new Date().getTime()) +".vdx", userName, groupDBID, exportLinkLabels, !SmMap.isClassMultiLinksCollapsed(), SmMap.isDisplayEndDevices());
            }
            else if(vsanID >-1)
                result = topologyManager.createVisioMap("C:\\temp\\visio"+String.valueOf(new Date().getTime()) +".vdx", userName, fabricID,vsanID ,exportLinkLabels, !SmMap.isClassMultiLinksCollapsed(), SmMap.isDisplayEndDevices());
            else
                result = topologyManager.createVisioMap("C:\\temp\\visio"+String.valueOf(new Date().getTime()) +".vdx", userName, fabricID, exportLinkLabels, !SmMap.isClassMultiLinksCollapsed(), SmMap.isDisplayEndDevices());
        } catch (Exception e){
            // Failures are logged as warnings, and no dialog is shown.
            _Logger.warn(e.getMessage(),e);
        }
        finally{
            BrowserFrame.getInstance().setCursor(null);
        }


    }

    /**
     * Prompts for a .vdx file, checks that it can be written, then exports the resolved map on the
     * client through VisioExportAdapter, including link labels when asked.
     */
    public void export2Visio(boolean exportLinkLabels) {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        String name;
        if(mgmtDomain != null) {
            // Default name: DataCenter for a data center, LAN for a LAN or VLAN, San's restricted
            // topology name for a SAN domain, the domain's own name when it has a fabric, and SAN
            // otherwise.
            if(mgmtDomain.isDataCenter()) {
                name = "DataCenter";
            }
            else if(mgmtDomain.isLAN() || mgmtDomain.isVlan()) {
                name = "LAN";
            }
            else if (mgmtDomain.isSan()){
                name = San.getInstance().getRestrictedTopologyName();
            }
            else if(mgmtDomain.getFabric() != null){
                name = mgmtDomain.getName();
            }
            else
                name = "SAN";
        }
        else
            name = "SAN";

        String fName = Util.getFileName(BrowserFrame.getInstance(), name + ".vdx", 1,
            true);
        if (fName == null)
            return;

        String extension = Util.getFileExtension(fName);

        File f = null;
        // Only the exact extension vdx keeps the name as it is; e.g. if the extension is xml,
        // net.xml becomes net.xml.vdx.
        if (extension != null && extension.equals("vdx"))
            f = new File(fName);
        else
            f = new File(fName + ".vdx");

        boolean redo = false;

        boolean writable = true;
        String errmsg = null;

        if (!f.exists()) {
            try {
                if (!f.createNewFile())
                    writable = false;
            } catch (Exception ex) {
                errmsg = "\n" + ex.getMessage();
                writable = false;
            }
        } else if (f.canWrite()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                fos.close();
            } catch (FileNotFoundException ex1) {
                errmsg = "\n" + ex1.getMessage();
                writable = false;
            } catch (IOException ex1) {
                // Other IO errors are logged at trace level and leave writable true.
                if (_Logger.isTraceEnabled())
                    _Logger.trace("logEmptyCatch", ex1);
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    _Logger.warn(e.getMessage(),e);
                }
            }

        } else
            writable = false;

        if (!writable) {
            // errmsg already begins with a newline, so the reason appears on its own line; with no
            // reason only the prefix is shown.
            String msg = "Can't write file: " + (errmsg == null ? "" : errmsg);
            _Logger.error(msg);
            JOptionPane.showMessageDialog(BrowserFrame.getInstance(), msg, "Can't write...",
                JOptionPane.ERROR_MESSAGE);
            redo = true;
        }

        // Starts over with a fresh prompt, keeping the same link-label flag.
        if (redo) {
            this.export2Visio(exportLinkLabels);
            return;
        }

        MapProperties mapProperties = new MapProperties();
        mapProperties.setLayoutRequired(false);

        SmMap map = SmMap.getSelectedMap();
        if (map == null)
            map = SmMap.getInstance();

        try {
            BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Export errors are logged and not shown to the user; the wait cursor is cleared in
            // finally.
            new VisioExportAdapter(f, map, exportLinkLabels).exportToVisio();
            if (_Logger.isTraceEnabled())
                _Logger.trace("Exported Visio map to file :" + fName);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(),ex);
            if (_Logger.isTraceEnabled())
                _Logger.trace(ex.getMessage(), ex);
        } finally {
            BrowserFrame.getInstance().setCursor(null);
        }
    }

    /**
     * Acts only on a fabric domain, which is cast to Fabric and asked to authenticateAllSwitches
     * with false; a null or other domain does nothing.
     */
    public void authenticateSwitches() {

        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();

        if (mgmtDomain != null && mgmtDomain.isFabric()) {
            Fabric f = (Fabric) mgmtDomain;
            f.authenticateAllSwitches(false);
        }
    }

    /**
     * Shared log4j logger; many catch blocks here log only when trace is enabled, so their errors
     * are silent unless trace is on.
     */
    public static Logger  _Logger = Logger.getLogger(MiscMapActions.class);
 }
