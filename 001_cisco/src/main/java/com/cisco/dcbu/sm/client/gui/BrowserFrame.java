/*
 * Builds and runs the client's main window. The constructor puts three physical trees into a card
 * panel under the logical tree, the data view above a tab pane of maps whose Logs tab always stays
 * last, and a three-part status line below. Each fabric gets its own map window, kept in
 * _fabricWindows by fabric key and shown in a tab inserted before Logs. A context that arrives
 * before the frame is ready is kept in _pendingContext and applied on the event thread once
 * setReadyForContext(true) is called. updatePerspectiveView rebuilds the trees and controls and
 * restores the tree selection by node label.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.client.TopologyWindow;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SMApplet;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.map.DataCenterMapFactory;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapMenus;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Main window of the SAN client. The logical tree (VsanTree) and the physical attribute tree of the
 * selected domain are on the left; the data view (table of the selected attribute) and the
 * topology maps, one tab per open fabric plus the data center, LAN and path maps, are on the right.
 * The status line is at the bottom. One instance is shared by the whole client.
 */
public class BrowserFrame extends JFrame {
    private static final long serialVersionUID = 1L;
    private static Logger _Logger = Logger.getLogger(BrowserFrame.class);

    /** Size the frame opens with; the client properties may change it. */
    public static final Dimension _PreferredSize = new Dimension(1024, 768);

    static final String SAN_TREE = "SAN";
    static final String DATACENTER_TREE = "DataCenter";
    static final String LAN_TREE = "LAN";
    static final String DATACENTER_TAB = "Data Center";
    static final String LAN_TAB = "LAN";
    static final String PATH_TAB = "Paths";
    static final String LOG_TAB = "Logs";

    private static BrowserFrame _Instance;
    /**
     * Until this is set true, setContext only stores the context.
     */
    private static boolean _ReadyForContext = false;
    /**
     * Only stored and returned here.
     */
    private static boolean _ShowRolloverDockedJideFrames = true;

    private DataView _dataView;
    private String _dataPanelTitle = "";
    private final JPanel _dataPanel = new JPanel(new BorderLayout());
    private final JLabel _status = new JLabel(" ");
    private final JLabel _longTermStatus = new JLabel(" ");
    private final JLabel _serverStatus = new JLabel(" ");
    private final JTabbedPane _mapTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    /**
     * Insertion order is kept, so update and resetAllFabricMap visit the fabric windows in the
     * order the fabrics were added.
     */
    private final Map<FabricPK, TopologyWindow> _fabricWindows = new LinkedHashMap<FabricPK, TopologyWindow>();
    private final CardLayout _physicalCards = new CardLayout();
    /**
     * Cards are keyed by the tree names SAN_TREE, DATACENTER_TREE and LAN_TREE.
     */
    private final JPanel _physicalPanel = new JPanel(_physicalCards);
    private PhysicalTree _sanTree;
    private PhysicalTree _dataCenterTree;
    private PhysicalTree _lanTree;
    /**
     * The physical tree whose card is shown; getTreePath, update and setContextNow act on this one
     * only.
     */
    private PhysicalTree _visibleTree;
    private JSplitPane _mainSplit;
    private JSplitPane _treeSplit;
    private JSplitPane _viewSplit;
    private JPanel _toolPanel = new JPanel(new BorderLayout());
    private SMApplet _applet;
    /**
     * Holds one context only; a second early context replaces the first.
     */
    private ClientContext _pendingContext;
    private JComponent _pathTab;
    /**
     * Kept apart from the tab so a removed and re-added path tab keeps the title set by
     * setDockableFrameTitle.
     */
    private String _pathTabTitle = PATH_TAB;

    public static BrowserFrame getInstance() {
        // The check repeats inside the synchronized createInstance, so two first calls still build
        // only one frame.
        if (_Instance == null)
            createInstance();
        return _Instance;
    }

    public static synchronized void createInstance() {
        if (_Instance == null)
            new BrowserFrame();
    }

    public static boolean hasInstance() {
        return _Instance != null;
    }

    private BrowserFrame() {
        super("DCNM-SAN");
        // The data view and the trees look the frame up while they are built.
        _Instance = this;
        // Built after _Instance is set, so getInstance during construction returns this frame
        // instead of starting a second one.
        _dataView = new DataView();
        _dataPanel.add(_dataView, BorderLayout.CENTER);
        _dataPanel.setBorder(BorderFactory.createTitledBorder(" "));
        // The close button alone never hides the frame; closing goes through UIActions.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                UIActions.getInstance().closeAction();
            }
        });

        _sanTree = createPhysicalTree(SAN_TREE);
        _dataCenterTree = createPhysicalTree(DATACENTER_TREE);
        _lanTree = createPhysicalTree(LAN_TREE);
        // The SAN tree is the first card added, which the card layout shows first.
        _visibleTree = _sanTree;

        _treeSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                new JScrollPane(VsanTree.getInstance()), _physicalPanel);
        _treeSplit.setResizeWeight(0.5);
        // Logs is the first tab, and addMapTab always inserts before the last tab, so Logs stays
        // at the end.
        _mapTabs.addTab(LOG_TAB, new JScrollPane(getLog()));
        _viewSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _dataPanel, _mapTabs);
        _viewSplit.setResizeWeight(0.4);
        _mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _treeSplit, _viewSplit);
        // The same 240 pixels are restored by resetJIDELayout.
        _mainSplit.setDividerLocation(240);

        JPanel statusBar = new JPanel(new BorderLayout());
        statusBar.add(_status, BorderLayout.WEST);
        statusBar.add(_longTermStatus, BorderLayout.CENTER);
        statusBar.add(_serverStatus, BorderLayout.EAST);
        statusBar.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_toolPanel, BorderLayout.NORTH);
        getContentPane().add(_mainSplit, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        buildControls();

        San.getInstance().addPropertyChangeListener(new SanMapListener());
        setSize(_PreferredSize);
    }

    private PhysicalTree createPhysicalTree(String name) {
        DefaultMutableTreeNode top = new DefaultMutableTreeNode(name);
        // Names are compared by identity, so only the DATACENTER_TREE and LAN_TREE constants
        // themselves select those loaders; any other string loads the SAN tree.
        if (name == DATACENTER_TREE)
            TreeCommand.loadDataCenter(top);
        else if (name == LAN_TREE)
            TreeCommand.loadLan(top);
        else
            TreeCommand.load(top);
        PhysicalTree tree = new PhysicalTree(top);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // The tree's scroll pane becomes a card under its name, the key showPhysicalTree uses.
        _physicalPanel.add(new JScrollPane(tree), name);
        return tree;
    }

    /** Menu bar and tool bar come from UIControls, as filtered by the current perspective. */
    private void buildControls() {
        setJMenuBar(UIControls.getInstance().buildMenubar(null));
        // Clears the old bars so a rebuild from updatePerspectiveView replaces them rather than
        // adding to them.
        _toolPanel.removeAll();
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        bar.add(UIControls.getInstance().buildToolbar(null));
        _toolPanel.add(bar, BorderLayout.CENTER);
        _toolPanel.add(UIControls.getInstance().buildSimpleMode(), BorderLayout.EAST);
        _toolPanel.revalidate();
    }

    /** Shows the frame at its preferred size, in the middle of the screen. */
    public void displayView() {
        setSize(_PreferredSize);
        setLocationRelativeTo(null);
        // addMapTab ignores a null window or one already in a tab, so calling displayView again
        // adds no second data center tab.
        addMapTab(DATACENTER_TAB, SmMap.getInstance(SmMap.DATACENTER_MAP).getWindow());
        Fabric[] fabrics = San.getInstance().getFabrics();
        for (int i = 0; fabrics != null && i < fabrics.length; i++) {
            // Fabrics that already have a map window are skipped.
            if (getTopologyWindow(fabrics[i]) == null)
                addFabric(fabrics[i]);
        }
        updateTitle();
    }

    // ----- static access to the shared parts -----

    public static DataView getDataView() {
        return getInstance()._dataView;
    }

    public static SnmpKTable getTable() {
        return getDataView()._table;
    }

    public static SmLogWindow getLog() {
        return SmLogWindow.getInstance();
    }

    /** The path selected in the visible physical tree. */
    public static TreePath getTreePath() {
        return getInstance()._visibleTree.getTreePath();
    }

    /**
     * Title of a tree path: the labels of its nodes joined by '/'. A physical tree path is prefixed
     * with the path of the selected domain, whose attribute it shows.
     */
    public static String getPathName(TreePath path) {
        // For a null path the title is empty.
        if (path == null)
            return "";
        StringBuffer sb = new StringBuffer();
        int start = 0;
        BrowserFrame bf = getInstance();
        Object root = path.getPathComponent(0);
        // A path rooted in any physical tree drops its root node and starts with the selected
        // domain's path; a logical tree path keeps all its nodes. For example, a domain path
        // "SAN/FabricA" and a path root, "Switches", "Interfaces" give
        // "SAN/FabricA/Switches/Interfaces".
        if (root == bf._sanTree.getModel().getRoot() || root == bf._dataCenterTree.getModel().getRoot()
                || root == bf._lanTree.getModel().getRoot()) {
            start = 1;
            MgmtDomainIf domain = ClientController.getInstance().getSelectedDomain();
            if (domain != null)
                sb.append(domain.getPath('/'));
        }
        for (int i = start; i < path.getPathCount(); i++) {
            // The separator goes only between parts, so without a domain the title has no leading
            // '/'.
            if (sb.length() > 0)
                sb.append('/');
            sb.append(path.getPathComponent(i).toString());
        }
        return sb.toString();
    }

    public static boolean isReadyForContext() {
        return _ReadyForContext;
    }

    /** When the frame becomes ready, a context that arrived before is applied now. */
    public static void setReadyForContext(boolean ready) {
        _ReadyForContext = ready;
        if (ready && _Instance != null && _Instance._pendingContext != null) {
            final ClientContext context = _Instance._pendingContext;
            // Cleared before scheduling, so a second ready call does not apply the same context
            // twice.
            _Instance._pendingContext = null;
            // Applied later on the event thread, after the call that marked the frame ready
            // returns.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _Instance.setContextNow(context);
                }
            });
        }
    }

    public static boolean areAllMapsReadyForContext() {
        return SmMap.areAllMapsReadyForContext();
    }

    /** True while a fabric or LAN is still being opened or discovered. */
    public static boolean areAnyDiscoveryThreadsRunning() {
        Thread t = OpenFabricThread.instance;
        // Each thread counts only while its object exists and is still alive.
        if (t != null && t.isAlive())
            return true;
        t = OpenLanThread._instance;
        return t != null && t.isAlive();
    }

    /** True when one of the switches is an MDS switch. */
    public static boolean mdsInFabric(Switch[] switches) {
        for (int i = 0; switches != null && i < switches.length; i++) {
            if (switches[i] != null && switches[i].isMDS())
                return true;
        }
        return false;
    }

    /** Shows in the status line whether the server answers. */
    public static void showServerStatus(boolean up) {
        if (_Instance == null)
            return;
        // Black when the server answers, red otherwise.
        _Instance._serverStatus.setText(up ? "Server: connected" : "Server: not responding");
        _Instance._serverStatus.setForeground(up ? Color.black : Color.red);
    }

    public static void setShowRolloverDockedJideFrames(boolean show) {
        _ShowRolloverDockedJideFrames = show;
    }

    public boolean getShowRolloverDockedJideFrames() {
        return _ShowRolloverDockedJideFrames;
    }

    // ----- status line -----

    public void setStatus(String status) {
        // A single space stands in for empty or null text so the label keeps its height in the
        // status line.
        _status.setText(status == null || status.length() == 0 ? " " : status);
    }

    public void setLongTermStatus(String status) {
        // Non-empty text gets two leading spaces to set it apart from the short-term status.
        _longTermStatus.setText(status == null || status.length() == 0 ? " " : "  " + status);
    }

    public void setApplet(SMApplet applet) {
        _applet = applet;
    }

    public void updateTitle() {
        String title = "DCNM-SAN";
        // The user name comes from the fm.user system property and is left out when unset.
        String user = System.getProperty("fm.user");
        if (user != null)
            title += " - " + user;
        SmMap map = getSelectedMap();
        // The fabric path is added only when the selected tab is a fabric map; Logs and other tabs
        // give no fabric.
        if (map != null && map.getFabric() != null)
            title += " - " + map.getFabric().getPath('/');
        setTitle(title);
    }

    public String getDataPanelTitle() {
        return _dataPanelTitle;
    }

    /** Title shown above the data view. */
    public void setDataPanelTitle(String title) {
        _dataPanelTitle = title == null ? "" : title;
        // The border title is never empty; an empty title shows a single space.
        _dataPanel.setBorder(BorderFactory.createTitledBorder(_dataPanelTitle.length() == 0 ? " " : _dataPanelTitle));
        _dataPanel.repaint();
    }

    /** Redraws the frame after a model change. */
    public void update() {
        updateTitle();
        VsanTree.getInstance().repaint();
        _visibleTree.repaint();
        // Only fabric map windows are repainted here; the data center, LAN and path maps are not
        // in this map.
        for (Iterator<TopologyWindow> i = _fabricWindows.values().iterator(); i.hasNext();)
            i.next().repaintGraph();
        repaint();
    }

    /** Rebuilds trees, tool bar and menu bar for the perspective now in use. */
    public void updatePerspectiveView() {
        // The selection and the visible card are remembered before the trees are replaced.
        TreePath selected = _visibleTree.getSelectionPath();
        // Identity against the tree fields picks the card name to show again after the rebuild.
        String visible = _visibleTree == _dataCenterTree ? DATACENTER_TREE : _visibleTree == _lanTree ? LAN_TREE : SAN_TREE;
        // Drops the old cards so each rebuilt tree is added once under its name.
        _physicalPanel.removeAll();
        _sanTree = createPhysicalTree(SAN_TREE);
        _dataCenterTree = createPhysicalTree(DATACENTER_TREE);
        _lanTree = createPhysicalTree(LAN_TREE);
        _visibleTree = visible == DATACENTER_TREE ? _dataCenterTree : visible == LAN_TREE ? _lanTree : _sanTree;
        _physicalCards.show(_physicalPanel, visible);
        buildControls();
        if (selected != null) {
            String label = selected.getLastPathComponent().toString();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) _visibleTree.getModel().getRoot();
            // Depth-first enumeration visits children before their parent, so with duplicate
            // labels the first such node in that order is selected; the root never matches.
            for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node != root && label.equals(node.toString())) {
                    _visibleTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
                    break;
                }
            }
        }
        // The card panel is laid out again because its children were replaced.
        _physicalPanel.revalidate();
    }

    // ----- physical trees -----

    private void showPhysicalTree(PhysicalTree tree, String name) {
        // Both the field and the card change together, so the shown tree and the one other methods
        // use stay the same.
        _visibleTree = tree;
        _physicalCards.show(_physicalPanel, name);
    }

    public void setSanPhysicalTreeVisible() {
        showPhysicalTree(_sanTree, SAN_TREE);
    }

    public void setDataCenterPhysicalTreeVisible() {
        showPhysicalTree(_dataCenterTree, DATACENTER_TREE);
    }

    public void setLanPhysicalTreeVisible() {
        showPhysicalTree(_lanTree, LAN_TREE);
    }

    public void setSanPhysicalTreeEnable(boolean enable) {
        _sanTree.setEnabled(enable);
    }

    public void clearPhysicalTreeSelection() {
        _sanTree.clearSelection();
        _dataCenterTree.clearSelection();
        _lanTree.clearSelection();
    }

    public void recordTreeSelection() {
        VsanTree.getInstance().recordSelectionPath();
    }

    public void checkTreeSelection(boolean isResync) {
        VsanTree.getInstance().checkSelection(isResync);
    }

    public void rebuildLogicalTree() {
        VsanTree.getInstance().updateSan();
        VsanTree.getInstance().updateLan();
    }

    // ----- context -----

    /** Applies the context now if the frame is ready for it, else when it becomes ready. */
    public void setContext(ClientContext context) {
        // Before the frame is ready the context is only stored; setReadyForContext applies it
        // later.
        if (isReadyForContext())
            setContextNow(context);
        else
            _pendingContext = context;
    }

    /** Selects the domain, the attribute and the table rows named in the context. */
    public void setContextNow(ClientContext context) {
        if (context == null)
            return;
        VsanTree.getInstance().setContext(context);
        _visibleTree.setContext(context);
        ArrayList rows = context.getTableSelectionArrayList();
        SnmpKTable table = _dataView._table;
        // The trees are already updated when this returns; only the row selection is skipped.
        if (rows == null || table == null || context.getTableColumnIndex() < 0)
            return;
        int col = context.getTableColumnIndex();
        table.clearSelection();
        for (int r = 0; r < table.getRowCount(); r++) {
            // The column stays the same for every row, so an out-of-range column stops at the
            // first row and nothing is selected.
            if (col >= table.getColumnCount())
                break;
            Object value = table.getValueAt(r, col);
            if (value == null)
                continue;
            for (int k = 0; k < rows.size(); k++) {
                String s = String.valueOf(rows.get(k));
                // A row is selected when its value matches any entry; for example entry "fc1/1"
                // selects a cell "FC1/1" only when match case is off.
                if (context.isMatchCase() ? s.equals(value.toString()) : s.equalsIgnoreCase(value.toString())) {
                    table.addRowSelectionInterval(r, r);
                    // Each matching row is scrolled to, so the last matching row ends up in view.
                    table.scrollRectToVisible(table.getCellRect(r, col, true));
                    break;
                }
            }
        }
    }

    // ----- maps -----

    private void addMapTab(String title, Component window) {
        if (window == null || _mapTabs.indexOfComponent(window) >= 0)
            return;
        // Inserts before the last tab, which keeps Logs at the end; with tabs [Logs] the count 1
        // gives index 0, and with no tabs Math.max keeps the index at 0.
        _mapTabs.insertTab(title, null, window, null, Math.max(0, _mapTabs.getTabCount() - 1));
    }

    public TopologyWindow getTopologyWindow(Fabric fabric) {
        if (fabric == null)
            return null;
        return _fabricWindows.get(fabric.getPK());
    }

    /** Gives the fabric a map window of its own, in a new tab. */
    public void addFabric(Fabric fabric) {
        // A fabric that already has a window is left as it is, so this can be called again without
        // adding a second tab.
        if (fabric == null || getTopologyWindow(fabric) != null)
            return;
        SmMap map = MapFactory.getInstance().createGraph(fabric);
        // The tool panel resource is put before the window is constructed and the popup resource
        // after the graph is set on it; keep this order when changing these steps.
        TopologyGraph.putClassResource("ToolPanel", MapMenus.getToolPanel());
        TopologyWindow window = new TopologyWindow();
        window.getGraphComponent().setGraph(map, false);
        TopologyGraph.putClassResource("JPopupMenu", MapMenus.getPopup());
        map.setWindow(window);
        _fabricWindows.put((FabricPK) fabric.getPK(), window);
        // Each fabric added here also gets its own change listener.
        fabric.addPropertyChangeListener(new SanMapListener());
        addMapTab(fabric.getName(), window);
    }

    public void removeFabric(FabricPK fabricPK, boolean isResync) {
        // An unknown fabric key returns null and nothing else is changed.
        TopologyWindow window = _fabricWindows.remove(fabricPK);
        if (window == null)
            return;
        _mapTabs.remove(window);
        MapFactory.getInstance().removeGraph(fabricPK);
        // During a resync the window only leaves its tab; otherwise TopologyWindow.remove is also
        // called for it.
        if (!isResync)
            TopologyWindow.remove(window);
    }

    public void renameFabric(Fabric fabric, String oldName) {
        TopologyWindow window = getTopologyWindow(fabric);
        // A fabric without a window, or a window not in a tab, gives -1 and only the frame title
        // is updated.
        int index = window == null ? -1 : _mapTabs.indexOfComponent(window);
        if (index >= 0)
            _mapTabs.setTitleAt(index, fabric.getName());
        updateTitle();
    }

    public Fabric getFirstFabric() {
        Fabric[] fabrics = San.getInstance().getFabrics();
        // Null when the San has no fabrics.
        return fabrics == null || fabrics.length == 0 ? null : fabrics[0];
    }

    /** The map in the selected tab, or null when no map tab is selected. */
    public SmMap getSelectedMap() {
        Component c = _mapTabs.getSelectedComponent();
        // The Logs tab is a scroll pane, not a map window, so it gives null.
        if (!(c instanceof TopologyWindow))
            return null;
        Object graph = ((TopologyWindow) c).getGraph();
        return graph instanceof SmMap ? (SmMap) graph : null;
    }

    /**
     * The tree selects a newly added fabric before this frame hears of it (its listener on the San
     * comes first), so the fabric's map window is made here when it has none yet.
     */
    public void showFabricTab(Fabric fabric) {
        // Does nothing when the fabric already has a window.
        addFabric(fabric);
        TopologyWindow window = getTopologyWindow(fabric);
        if (window != null)
            _mapTabs.setSelectedComponent(window);
        updateTitle();
    }

    public void showDataCenterTab() {
        TopologyWindow window = SmMap.getInstance(SmMap.DATACENTER_MAP).getWindow();
        addMapTab(DATACENTER_TAB, window);
        _mapTabs.setSelectedComponent(window);
    }

    /**
     * Redraws the data center map; when its blades changed, the map is first built again from the
     * data center model.
     */
    public void refreshDataCenterTab(boolean updateIblade) {
        // Returns without creating the data center map when none exists yet.
        if (!SmMap.hasInstance(SmMap.DATACENTER_MAP))
            return;
        SmMap map = SmMap.getInstance(SmMap.DATACENTER_MAP);
        // The graph is populated again only when blades changed; otherwise the map is just
        // repainted.
        if (updateIblade)
            DataCenterMapFactory.getInstance().populateGraph(map);
        map.getWindow().repaintGraph();
    }

    public void showLanTab() {
        TopologyWindow window = SmMap.getInstance(SmMap.LAN_MAP).getWindow();
        addMapTab(LAN_TAB, window);
        _mapTabs.setSelectedComponent(window);
    }

    /** Rebuilds every fabric map from its model. */
    public void resetAllFabricMap() {
        for (Iterator<Map.Entry<FabricPK, TopologyWindow>> i = _fabricWindows.entrySet().iterator(); i.hasNext();) {
            TopologyWindow window = i.next().getValue();
            TopologyGraph graph = window.getGraph();
            // Only windows whose graph is an SmMap with a fabric are built again, but every window
            // is repainted.
            if (graph instanceof SmMap && ((SmMap) graph).getFabric() != null)
                MapFactory.getInstance().createGraph(((SmMap) graph).getFabric());
            window.repaintGraph();
        }
    }

    public void resyncAllFabricMaps() {
        resetAllFabricMap();
        update();
    }

    public void updateLan() {
        // The LAN map is repainted only if it already exists; it is never created here.
        if (SmMap.hasInstance(SmMap.LAN_MAP))
            SmMap.getInstance(SmMap.LAN_MAP).getWindow().repaintGraph();
    }

    public void resyncLan() {
        VsanTree.getInstance().updateLan();
        updateLan();
    }

    // ----- path tab -----

    public void addPathTab() {
        // The paths are drawn by the root SAN map, which shows the restricted topology.
        if (_pathTab == null)
            _pathTab = SmMap.getInstance(SmMap.SAN_MAP).getWindow();
        // The window is looked up once and kept, so later calls re-add the same window.
        addMapTab(_pathTabTitle, _pathTab);
    }

    public void removePathTab() {
        // Only the tab goes; the cached window stays for the next addPathTab.
        if (_pathTab != null)
            _mapTabs.remove(_pathTab);
    }

    public void showPathTab() {
        addPathTab();
        _mapTabs.setSelectedComponent(_pathTab);
    }

    public void setDockableFrameTitle(String name, String title) {
        if (PATH_TAB.equals(name)) {
            // For example, title "fc1/1 to fc2/3" gives "Paths - fc1/1 to fc2/3"; the tab is
            // retitled only if it is shown.
            _pathTabTitle = PATH_TAB + " - " + title;
            int index = _pathTab == null ? -1 : _mapTabs.indexOfComponent(_pathTab);
            if (index >= 0)
                _mapTabs.setTitleAt(index, _pathTabTitle);
        }
    }

    // ----- views -----

    public void selectNextView() {
        int n = _mapTabs.getTabCount();
        if (n > 0)
            _mapTabs.setSelectedIndex((_mapTabs.getSelectedIndex() + 1) % n);
    }

    public void selectPreviousView() {
        int n = _mapTabs.getTabCount();
        // Adding n keeps the sum non-negative; with 4 tabs and tab 0 selected, (0 + 3) % 4 selects
        // tab 3.
        if (n > 0)
            _mapTabs.setSelectedIndex((_mapTabs.getSelectedIndex() + n - 1) % n);
    }

    /** Puts the panes back to where the frame first shows them. */
    public void resetJIDELayout() {
        _mainSplit.setDividerLocation(240);
        // Proportional locations act on the split's current size, so they take effect only once it
        // is shown.
        _treeSplit.setDividerLocation(0.5);
        _viewSplit.setDividerLocation(0.4);
    }

    public void saveJIDELayout() {
        // Written into the shared static size object, so the next setSize in displayView uses the
        // saved size.
        _PreferredSize.setSize(getSize());
    }
}
