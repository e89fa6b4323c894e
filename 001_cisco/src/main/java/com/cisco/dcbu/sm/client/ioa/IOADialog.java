/*
 * Builds a management dialog with a tree of the contents of an IOACache on the left and one or two
 * tables on the right, a button panel and fabric selector on top, and a status/apply bar below,
 * all inside docking managers whose layout is saved to files under the client cache directory.
 * Nothing is loaded until the first setVisible(true), which builds the tree, starts refresh() and
 * adds the fabric selector. refresh() runs an IOAWorkerCacheUpdate in the background; when its
 * state becomes DONE, propertyChange rebuilds the tree, pushes sites and clusters into their
 * models and reselects the last node. IOADialogAction swaps the right side through showSingleTable
 * and showDoubleTable, and each swap creates new table instances. dispose asks about unapplied
 * cache changes before closing.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBarHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.converter.BooleanConverter;
import com.jidesoft.converter.IntegerConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.filter.FilterFactoryManager;
import com.jidesoft.grid.AutoFilterBox;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.swing.ContentContainer;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistenceManager;
import com.jidesoft.utils.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Row selection is handled by the two inner handler classes, which are attached to each table as
 * it is built. The DockableHolder and DockableBarHolder interfaces let the docking and bar
 * managers created in the constructor attach to this dialog.
 */
public class IOADialog extends JDialog implements ActionListener, ItemListener, TreeSelectionListener,
    ListSelectionListener, TableModelListener, DockableHolder, DockableBarHolder, PropertyChangeListener {


	private static final long serialVersionUID = 1L;
	private static final int SMALL = 12;
	/**
	 * Profile key under which the LayoutPersistenceManager stores this dialog's layout data.
	 */
	private static final String DEFAULT_PROFILE_KEY = "CISCO FM JIDE PROFILE";
	/**
	 * Layout directory, computed once per instance from ClientCache.getDir(). The constructor
	 * creates it if it is missing.
	 */
	private String fileLocation = ClientCache.getDir() + File.separator + "IOA_JIDE_PROFILE";

	/**
	 * Table-type codes accepted by getTableModel. Each code maps to one model instance created in
	 * the constructor.
	 */
	static final int IOA_SITE_TABLE = 1;
	static final int IOA_CLUSTER_TABLE = 2;
	static final int IOA_ASSIGNED_SWITCH_TABLE = 3;
	static final int IOA_UNASSIGNED_SWITCH_TABLE = 4;
	static final int IOA_ASSIGNED_INTF_TABLE = 5;
	static final int IOA_UNASSIGNED_INTF_TABLE = 6;
	static final int IOA_ASSIGNED_FLOW_TABLE = 7;
	static final int IOA_UNASSIGNED_FLOW_TABLE = 8;
	static final int IOA_CLUSTER_STATS_TABLE = 9;
	static final int IOA_INTERFACE_STATS_TABLE = 10;

	/**
	 * Fabric that refresh() makes active in the cache before starting the worker. It is set by the
	 * constructor and by set_fabricPK.
	 */
	private FabricPK _fabricPK;

	private JComboBox _fabricComboBox;

	private Vsan _vsan;
	private Switch _sw;

	private IOATreeCellRenderer _treeRend;
	private JPanel _centerPanel;
	private JLabel _status;
	private IOATree _ioaTree;
	private IOAControls _controls;
	private IOADialogAction _ioaAction;
	private JLabel _tableHeading;

	/**
	 * Both tables are replaced by new instances every time buildSingleTablePane or
	 * buildDoubleTablePane runs. Any code holding a table reference must fetch it again after a
	 * pane swap.
	 */
	private IOATable _upperTable;
	private IOATable _lowerTable;

	/**
	 * One cache shared by the tree root, IOADialogAction and the refresh worker. It supplies the
	 * fabric list, active fabric, sites, clusters, last selected node and the unapplied-changes
	 * flag.
	 */
	private IOACache _ioaCache;

	/**
	 * Models are created once and reused across pane rebuilds. Only the table widgets are
	 * recreated; the models are handed out through getTableModel.
	 */
	private SiteTableModel _siteTableModel;
	private ClusterTableModel _clusterTableModel;
	private SwitchTableModel _assignedSwitchTableModel;
	private SwitchTableModel _unassignedSwitchTableModel;
	private ClusterStatsTableModel _clusterStatsTableModel;
	private InterfaceTableModel _assignedInterfaceTableModel;
	private InterfaceTableModel _unassignedInterfaceTableModel;
	private InterfaceStatsTableModel _interfaceStatsTableModel;
	private FlowTableModel _flowTableModel;
	private FlowTableModel _flowCandidateTableModel;
	protected AutoFilterTableHeader _header;
	protected FilterFactoryManager _filterManager;
	private DefaultMutableTreeNode _root;

	private JScrollPane _treeScroller = new JScrollPane();
	private JScrollPane _upperTableScroller = new JScrollPane();
	public JScrollPane _lowerTableScroller = new JScrollPane();

	private JSplitPane _vSplit;
	private JideTabbedPane _upperPane = new JideTabbedPane();
	private JideTabbedPane _lowerPane = new JideTabbedPane();

	/**
	 * Makes the first-show setup in setVisible run once. Without it, every show would start
	 * another refresh and add a second fabric label or combo box to _centerPanel.
	 */
	private boolean dataLoaded = false;

	private DefaultDockingManager _dockingManager;
	private DockableBarManager _dockableBarManager;
	private JPanel _dockableArea;
	private LayoutPersistenceManager _layoutPersistence;
	private JFrame _parent;

	// Used for OS check
	static final String OS = System.getProperty("os.name");
	/**
	 * ONWINDOWS selects the tab styling in the pane builders. ONUNIX decides whether the menu bar
	 * is docked.
	 */
	static final boolean ONWINDOWS = OS.startsWith("Windows");
	/**
	 * Must stay below OS: static fields initialise in textual order, and isUnix reads OS. If this
	 * line moved above OS, isUnix would call toLowerCase on null during class initialisation.
	 */
	static final boolean ONUNIX = isUnix();
	public IOAProgressDialog progressDialog;
	public IOAProgressListener listenerProgressUpdate;

	public IOADialog(JFrame parent) {
		// Delegates with a FabricPK built from SMALL (12), the same constant used for the heading
		// font size.
		this(parent, new FabricPK(SMALL));
	}

	/**
	 * Builds the whole UI but loads no data, because loading waits for the first setVisible(true).
	 * The action is created before the controls because the controls are built from it. The cache
	 * is created before the tree root because it becomes the root's user object.
	 */
	public IOADialog(JFrame parent, FabricPK fabricPK) {
		super(parent);
		this._parent = parent;
		this._fabricPK = fabricPK;
		this._ioaAction = new IOADialogAction(this);
		this._controls = new IOAControls(this._ioaAction);
		// Installs the library's default editors, renderers, converters and comparators, then
		// replaces the Integer and Boolean converters with fresh instances.
		CellEditorManager.initDefaultEditor();
		CellRendererManager.initDefaultRenderer();
		ObjectConverterManager.initDefaultConverter();
		ObjectComparatorManager.initDefaultComparator();

		IntegerConverter iconverter = new IntegerConverter();
		BooleanConverter bconverter = new BooleanConverter();

		ObjectConverterManager.registerConverter(Integer.class, iconverter);
		ObjectConverterManager.registerConverter(Boolean.class, bconverter);

		_filterManager = new FilterFactoryManager();
		_filterManager.registerDefaultFilterFactories();

		_tableHeading = new JLabel();
		// Bold heading in the normal cell font family at size 12.
		_tableHeading.setFont(new Font(ChangedCellRenderer.getNormalFont().getName(), Font.BOLD, SMALL));

		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = this._controls.getButtonPanel();
		topPanel.add(BorderLayout.WEST, buttonPanel);
		JPanel eastPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 8));
		topPanel.add(BorderLayout.EAST, eastPanel);
		_centerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 8));
		topPanel.add(BorderLayout.CENTER, _centerPanel);

		// The progress dialog belongs to the same parent frame as this dialog; 100 is its maximum
		// progress value.
		progressDialog = new IOAProgressDialog(parent, "Loading",
		    "Initializing", 100);

		// Attached to every refresh worker as a property-change listener, so worker events reach
		// progressDialog.
		listenerProgressUpdate = new IOAProgressListener(progressDialog);

		// create our IOA Cache
		this._ioaCache = new IOACache();
		// The action and the dialog share this same cache instance, so changes made through either
		// are seen by both.
		this._ioaAction.setCache(this._ioaCache);

		// create our nodes for the tree
		this._root = new DefaultMutableTreeNode(this._ioaCache, true);
		this._treeRend = new IOATreeCellRenderer(_ioaAction);
		DefaultTreeModel treeModel = new DefaultTreeModel(this._root);
		// Placeholder child "1" keeps the root from being childless before IOATree.refresh fills
		// the tree in setVisible.
		this._root.add(new DefaultMutableTreeNode("1"));

		this._ioaTree = new IOATree(treeModel, this._ioaAction, this._controls, this._treeRend);
		// With the root hidden, its children show as top-level nodes. For the same reason,
		// buildTableHeading skips path index 0.
		this._ioaTree.setRootVisible(false);
		this._ioaTree.getSelectionModel().addTreeSelectionListener(this);
		
		eastPanel.add(_tableHeading);
		_treeScroller.setViewportView(_ioaTree);
		// Left side is the tree and right side starts as the single-table pane. showSingleTable
		// and showDoubleTable later replace only the right component.
		_vSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _treeScroller, buildSingleTablePane());
		_vSplit.setOneTouchExpandable(true);
		_vSplit.setDividerSize(8);
		_vSplit.setBorder(null);

		this._dockableArea = new JPanel();
		this._dockingManager = new DefaultDockingManager(this, _dockableArea);
		this._dockingManager.setShowWorkspace(true);
		// Workspace shown; docked panes can be neither hidden nor floated.
		this._dockingManager.setHidable(false);
		this._dockingManager.setFloatable(false);

		// create our JTable
		this._upperTable = new IOATable();
		this._lowerTable = new IOATable();

		// create our custom table models
		this._siteTableModel = new SiteTableModel();
		this._clusterTableModel = new ClusterTableModel();
		this._assignedSwitchTableModel = new SwitchTableModel();
		this._unassignedSwitchTableModel = new SwitchTableModel();
		this._clusterStatsTableModel = new ClusterStatsTableModel();
		this._assignedInterfaceTableModel = new InterfaceTableModel();
		this._unassignedInterfaceTableModel = new InterfaceTableModel(true);
		this._interfaceStatsTableModel = new InterfaceStatsTableModel();
		this._flowTableModel = new FlowTableModel();
		this._flowCandidateTableModel = new FlowTableModel(true);

		// Gives the action the tree and the current upper table. The pane builders and show
		// methods call this again whenever the tables change.
		this._ioaAction.setComponents(this._ioaTree, this._upperTable);

		// With DISPOSE_ON_CLOSE, the window close box calls the overridden dispose(), so the
		// unapplied-changes prompt can keep the dialog open.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel main = new JPanel(new BorderLayout());
		main.add(BorderLayout.NORTH, topPanel);
		main.add(BorderLayout.CENTER, _vSplit);

		this._status = new JLabel(" ");
		this._status.setFont((Font) UIManager.getDefaults().get("Table.font"));
		this._status.setBorder(null);
		// Status bar panel built by the controls around _status, which setStatus and getStatus
		// read and write.
		JPanel lowerPnl = _controls.getStatusAndApplyBar(_status);

		ContentContainer dockableToolbarArea = new ContentContainer();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(dockableToolbarArea, BorderLayout.CENTER);

		// Set the DockableBarManager
		_dockableBarManager = new DefaultDockableBarManager(this, dockableToolbarArea);
		// Toolbar bars are fixed in place, like the docking panes above.
		_dockableBarManager.setHidable(false);
		_dockableBarManager.setFloatable(false);
		_dockableBarManager.getMainContainer().setLayout(new BorderLayout());

		CommandMenuBar menuBar = this._controls.getMenuBar();
		menuBar.setInitIndex(0);
		menuBar.setMenuBar(true);
		// The key identifies this bar in persisted layout data.
		menuBar.setKey("IOAMenuBar");

		// The menu bar is docked only when isUnix() matched the OS name; on other systems it is
		// not added here.
		if (ONUNIX) {
			_dockableBarManager.addDockableBar(menuBar);
		}

		// Main content fills the centre of the bar manager's container, with the status/apply
		// panel below it.
		_dockableBarManager.getMainContainer().add(main, BorderLayout.CENTER);
		_dockableBarManager.getMainContainer().add(lowerPnl, BorderLayout.SOUTH);

		// Setup LayoutPersistence to remember the layout of docked panes
		_layoutPersistence = new LayoutPersistenceManager();

		_layoutPersistence.setProfileKey(DEFAULT_PROFILE_KEY);
		// With preferences turned off, layouts are stored as files in the directory set below.
		_layoutPersistence.setUsePref(false);

		File fileLoc = new File(fileLocation);
		if (!fileLoc.exists()) {
			// Creates the directory and any missing parents before it is given to the persistence
			// manager.
			fileLoc.mkdirs();
		}

		_layoutPersistence.setLayoutDirectory(fileLocation);
		_layoutPersistence.addLayoutPersistence(_dockableBarManager);
		// Registering both managers lets a single load or save in setVisible cover bars and docked
		// panes together.
		_layoutPersistence.addLayoutPersistence(_dockingManager);

		setLocationRelativeTo(parent);
		// Initial tree width of 160 pixels. showSingleTable and showDoubleTable keep whatever
		// width the user has set.
		_vSplit.setDividerLocation(160);

		this._ioaTree.repaint();

		setTitle("IOA Manager");
		_tableHeading.setText("Sites");

		// All four buttons start disabled; the row-selection handlers enable Remove and Chart when
		// rows are picked.
		this._controls.disableApplyButton();
		this._controls.disableRemoveButton();
		this._controls.disableInsertButton();
		this._controls.disableChartButton();
		setResizable(true);
	}

	/**
	 * Closing depends on the cache's unapplied-changes flag. Yes applies the changes and closes,
	 * and No closes without applying. Cancel, or closing the prompt (which returns a value
	 * matching no branch), keeps the dialog open. Every closing path also disposes progressDialog.
	 */
	@Override
	public void dispose() {

		if (this._ioaCache.getNeedsApply()) {
			int answer = JOptionPane.showConfirmDialog(
			    this._parent,
			    "You have unapplied changes. Do you wish to apply these changes?", getTitle(),
			    JOptionPane.YES_NO_CANCEL_OPTION);
			if (answer == JOptionPane.YES_OPTION) {
				this._ioaAction.showWaitAndApplyChanges();
				super.dispose();
				if (progressDialog != null) {
					progressDialog.dispose();
				}
			} else if (answer == JOptionPane.NO_OPTION) {
				super.dispose();
				if (progressDialog != null) {
					progressDialog.dispose();
				}
			} else if (answer == JOptionPane.CANCEL_OPTION) {
				return;
			}
		} else {
			super.dispose();
			if (progressDialog != null) {
				progressDialog.dispose();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	/**
	 * Starts a background update of the IOA cache for the active fabric and
	 * returns the cache.
	 */
	public IOACache refresh() {
		// The wait cursor started here is cleared by showReady in propertyChange once the worker
		// reports DONE. refresh() itself returns before the worker finishes.
		showWait();
		// The active fabric must be set before the worker is created, because the worker reads its
		// data from the cache.
		this._ioaCache.setActiveFabric(_fabricPK);
		this.progressDialog.clearCurrent();
		IOAWorkerCacheUpdate worker = new IOAWorkerCacheUpdate(this, this._ioaCache);
		worker.addPropertyChangeListener(this.listenerProgressUpdate);
		// Both listeners are added before execute(), so no state change from the worker can be
		// missed. This dialog's listener does the post-load tree and table update.
		worker.addPropertyChangeListener(this);
		this.progressDialog.addListener(worker);
		worker.execute();

		// Load layout data
		if (isVisible()) {
			// Reloads docking layout only when already showing. On the first show, isVisible() is
			// still false here because super.setVisible runs last.
			getDockingManager().loadLayoutData();
		}

		return this._ioaCache;
	}

	/**
	 * Pushes the cache's current site and cluster lists into their models; propertyChange calls it
	 * after each completed refresh.
	 */
	void updateAvailableData() {
		this._siteTableModel.updateData(this._ioaCache.getSitesList());
		this._clusterTableModel.updateData(this._ioaCache.getClusterList());
	}

	/**
	 * For each selected path, records the node's user object and its parent's user object in
	 * parallel arrays with the same indexes as paths. A null argument leaves both arrays null.
	 */
	private void setTreeContextControls(TreePath[] paths) {
		Object[] data = null;
		Object[] parent = null;

		if (paths != null) {
			if (paths.length == 1) {

			}

			data = new Object[paths.length];
			parent = new Object[paths.length];

			for (int k = 0; k < paths.length; k++) {
				DefaultMutableTreeNode nd = (DefaultMutableTreeNode) paths[k].getLastPathComponent();
				data[k] = nd.getUserObject();
				parent[k] = ((DefaultMutableTreeNode) nd.getParent()).getUserObject();
			}
		}
	}

	/**
	 * Joins the path components after the hidden root with "/". For example, root > Sites > S1
	 * gives "Sites/S1". A null path leaves the heading unchanged.
	 */
	public void buildTableHeading(TreePath path) {
		if (path != null) {
			String pathName = "";
			for (int i = 1; i < path.getPathCount(); i++) {

				if (i > 1) {
					pathName += "/";
				}

				pathName += path.getPathComponent(i).toString();
			}
			_tableHeading.setText(pathName);
		}
	}

	/**
	 * Only the first show does setup: it loads layouts, sizes and centres the dialog, fills the
	 * tree, starts refresh and selects "Sites". Hiding saves the layout. Any exception is logged
	 * when SNMP tracing is on and shown in an error box, and the dialog is still shown. Because
	 * dataLoaded is already true, a failed setup is not retried.
	 */
	@Override
	public void setVisible(boolean b) {
		try {
			if (b) {
				if (!this.dataLoaded) {
					this.dataLoaded = true;

					// Load layout data
					getDockingManager().loadLayoutData();
					getDockableBarManager().loadLayoutData();

					// Size is set before centring so that centring uses the final 800x550 size.
					setSize(new Dimension(800, 550));

					if (this._parent != null) {
						setLocationRelativeTo(this._parent);
					}
					this._layoutPersistence.loadLayoutData();

					this._ioaTree.refresh(this._ioaCache);
					refresh();
					addFabricSelector();

					// Needs a "Sites" node in the freshly refreshed tree. If the lookup finds
					// none, the exception is reported by the catch below.
					this._ioaTree.setSelectionPath(new TreePath(this._ioaTree
					    .getTreeNodeForUserObject("Sites").getPath()));
					this._ioaAction.showTreeNodeData("Sites", this._ioaTree.getSelectionPath());
					this._ioaTree.expandPath(new TreePath(this._ioaTree
					    .getTreeNodeForUserObject("Sites").getPath()));
				}
			} else { 
				// Save current layout
				this._layoutPersistence.saveLayoutData();
			}
		} catch (Exception ex) {
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
			Util.errorMessage(this, ex.getMessage());
		}

		super.setVisible(b);
	}

	public void resetFabricSelector() {
		// Puts the combo back on the cache's active fabric name. addFabricSelector must have run
		// first, or _fabricComboBox is still null.
		String currentFabric = this._ioaCache.getActiveFabric().getName();
		this._fabricComboBox.setSelectedItem(currentFabric);
	}

	/**
	 * Builds fabric names from the cache in list order. With exactly one entry it shows a plain
	 * label with the current fabric name instead of the combo. The combo is still created and
	 * wired to the controls with action command "Switch_Fabric", and getSelectedFabric reads it.
	 * Example: fabrics [A, B] with B active give a combo showing B.
	 */
	private void addFabricSelector() {
		ArrayList<FabricPK> fabricList = this._ioaCache.getFabricList();
		String currentFabric = this._ioaCache.getActiveFabric().getName();
		String[] fabricOptions;
		if (fabricList != null) {
			fabricOptions = new String[fabricList.size()];
		} else {
			// With no fabric list, a one-slot array is made, so the single-option label branch
			// below is taken.
			fabricOptions = new String[1];
		}

		if (fabricList != null) {
			for (int ii = 0; ii < fabricList.size(); ii++) {
				fabricOptions[ii] = fabricList.get(ii).getName();
			}
		}

		if (fabricOptions == null) {
			if (currentFabric != null) {
				fabricOptions[0] = currentFabric;
			} else {
				fabricOptions[0] = "Fabric Unkwown";
			}
		}

		this._fabricComboBox = new JComboBox<>(fabricOptions);
		this._fabricComboBox.setActionCommand("Switch_Fabric");
		this._fabricComboBox.addActionListener(this._controls);

		if (fabricOptions != null) {
			this._fabricComboBox.setSelectedItem(currentFabric);
		}

		_centerPanel.add(new JLabel("Fabric: "));

		if (fabricOptions != null && fabricOptions.length == 1) {
			this._centerPanel.add(new JLabel(currentFabric));
		} else {
			this._centerPanel.add(this._fabricComboBox);
		}

	}

	/**
	 * Creates a new upper table with single-row selection and wraps it in a tabbed pane with one
	 * untitled tab; setUpperTableText fills in the title later. Tab styling differs on Windows.
	 */
	private JPanel buildSingleTablePane() {
		this._ioaAction.setComponents(_ioaTree, _upperTable);
		_upperTable = new IOATable();

		_upperTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_upperTable.setRowSelectionAllowed(true);

		// The handler is bound to this table instance's selection model. Because each rebuild
		// makes a new table, listeners on replaced tables are not carried over.
		addTableRowSelectionListener(_upperTable, new SingleTableListSelectionHandler());

		_upperTableScroller = new JScrollPane(_upperTable);

		_upperPane = new JideTabbedPane();
		if (ONWINDOWS) {
			_upperPane.setTabShape(4);
			_upperPane.setColorTheme(2);
		} else {
			_upperPane.setTabShape(11);
		}

		_upperPane.addTab("", _upperTableScroller);

		JPanel panel = new JPanel(new BorderLayout());

		panel.add(_upperPane, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Creates new upper and lower tables and chooses the transfer buttons from the cache's last
	 * selected node. A Site gets switch add/remove. An IOATreeNode named "Flows" also gets the
	 * show-all-flows checkbox and the column filter on the lower table. "Interfaces" gets
	 * interface add/remove. These three cases switch both tables to multi-row selection; any other
	 * node keeps single selection and gets no transfer buttons.
	 */
	private JPanel buildDoubleTablePane() {
		// This call runs before the tables below are replaced. showDoubleTable registers the new
		// tables again after the build returns.
		this._ioaAction.setComponents(this._ioaTree, this._upperTable, this._lowerTable);
		_upperTable = new IOATable();
		_upperTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_upperTable.setRowSelectionAllowed(true);

		addTableRowSelectionListener(_upperTable, new DoubleTableListSelectionHandler());

		_upperTableScroller = new JScrollPane(_upperTable);

		_lowerTable = new IOATable();
		_lowerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_lowerTable.setRowSelectionAllowed(true);

		addTableRowSelectionListener(_lowerTable, new DoubleTableListSelectionHandler());

		_lowerTableScroller = new JScrollPane(_lowerTable);

		JPanel upperPanel = createPanel(null, _upperTableScroller, null);
		JPanel lowerPanel = createPanel(null, _lowerTableScroller, null);

		if (this._ioaCache.getLastSelectedNode() instanceof Site) {
			this._controls.addTransferButtonPanel(upperPanel, "Add",
			    "Add unassigned switch to site's assigned switch list", "Add_Site", "Remove",
			    "Remove assigned switch from site's assigned switch list", "Remove_Site");

			this._upperTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			this._lowerTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		} else if (this._ioaCache.getLastSelectedNode() instanceof IOATreeNode &&
		    ((IOATreeNode) this._ioaCache.getLastSelectedNode()).getName().equals("Flows")) {
			this._controls.addTransferButtonPanel(upperPanel, "Add",
			    "Add unassigned flow to cluster's assigned flow list", "Add_Flow", "Remove",
			    "Remove assigned flow from cluster's assigned flow list", "Remove_Flow");
			this._controls.addShowFlowsCheckbox(lowerPanel, this._ioaCache.isShowAllFlows());
			this._upperTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			this._lowerTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Must run after _lowerTable has been replaced above, so the filter header goes onto
			// the table that is shown.
			addVsanFilter();
		} else if (this._ioaCache.getLastSelectedNode() instanceof IOATreeNode &&
		    ((IOATreeNode) this._ioaCache.getLastSelectedNode()).getName().equals("Interfaces")) {
			this._controls.addTransferButtonPanel(upperPanel, "Add", "Add unassigned interface to cluster",
			    "Add_Interface", "Remove", "Remove assigned interface from cluster", "Remove_Interface");
			this._upperTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			this._lowerTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		_upperPane = new JideTabbedPane();
		if (ONWINDOWS) {
			_upperPane.setTabShape(4);
			_upperPane.setColorTheme(2);
		} else {
			_upperPane.setTabShape(11);
		}

		_lowerPane = new JideTabbedPane();
		if (ONWINDOWS) {
			_lowerPane.setTabShape(4);
			_lowerPane.setColorTheme(2);
		} else {
			_lowerPane.setTabShape(11);
		}

		_lowerPane.addTab("", lowerPanel);
		_upperPane.addTab("", upperPanel);
		JSplitPane _hSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _upperPane, _lowerPane);
		_hSplit.setOneTouchExpandable(true);
		_hSplit.setDividerSize(10);
		// Extra height is shared equally between the upper and lower panes.
		_hSplit.setResizeWeight(0.5);
		_hSplit.setDividerLocation(0.5);
		_hSplit.setBorder(null);
		JPanel entirePanel = new JPanel(new BorderLayout());
		entirePanel.add(_hSplit, BorderLayout.CENTER);

		return entirePanel;
	}

	public void showDoubleTable() {
		// Keeps the tree divider position, because replacing the right component can move it.
		// setComponents runs again after the build so the action holds the tables that are now
		// shown.
		int dl = _vSplit.getDividerLocation();
		_vSplit.setRightComponent(buildDoubleTablePane());
		this._ioaAction.setComponents(this._ioaTree, this._upperTable, this._lowerTable);
		_vSplit.setDividerLocation(dl);
	}

	public void showSingleTable() {
		int dl = _vSplit.getDividerLocation();
		_vSplit.setRightComponent(buildSingleTablePane());
		this._ioaAction.setComponents(this._ioaTree, this._upperTable);
		_vSplit.setDividerLocation(dl);
	}

	public void setUpperTableText(String tableText) {
		// Every upper and lower pane is built with exactly one tab, so index 0 is always that
		// pane's only tab.
		_upperPane.setTitleAt(0, tableText);
		_upperPane.setBoldActiveTab(true);
	}

	public void setLowerTableText(String tableText) {
		_lowerPane.setTitleAt(0, tableText);
		_lowerPane.setBoldActiveTab(true);
	}

	/**
	 * With cmp null, the panel holds only the scroll pane. btn is added only when cmp is non-null.
	 * Callers in this class pass null for both.
	 */
	private JPanel createPanel(JComponent[] cmp, JScrollPane pane, JComponent btn) {
		JPanel panel = new JPanel(new BorderLayout());

		if (cmp != null) {
			JPanel pnlInside = new JPanel(new BorderLayout());
			JPanel pnlLeft = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
			for (int k = 0; k < cmp.length; k++) {
				pnlLeft.add(cmp[k]);
			}
			pnlInside.add(pnlLeft, BorderLayout.WEST);
			if (btn != null) {
				pnlInside.add(btn, BorderLayout.SOUTH);
			}

			panel.add(pnlInside, BorderLayout.NORTH);
		}

		panel.add(pane, BorderLayout.CENTER);

		return panel;
	}

	void addTableRowSelectionListener(IOATable theTable, ListSelectionListener theListener) {
		theTable.getSelectionModel().addListSelectionListener(theListener);
	}

	/**
	 * Maps a table-type code to its shared model. For example, IOA_UNASSIGNED_FLOW_TABLE (8)
	 * returns _flowCandidateTableModel. Any code outside 1 to 10 returns null.
	 */
	IOATableModel getTableModel(int tableType) {

		switch (tableType) {
		case (IOA_SITE_TABLE):
			return this._siteTableModel;
		case (IOA_CLUSTER_TABLE):
			return this._clusterTableModel;
		case (IOA_ASSIGNED_SWITCH_TABLE):
			return this._assignedSwitchTableModel;
		case (IOA_UNASSIGNED_SWITCH_TABLE):
			return this._unassignedSwitchTableModel;
		case (IOA_ASSIGNED_INTF_TABLE):
			return this._assignedInterfaceTableModel;
		case (IOA_UNASSIGNED_INTF_TABLE):
			return this._unassignedInterfaceTableModel;
		case (IOA_ASSIGNED_FLOW_TABLE):
			return this._flowTableModel;
		case (IOA_UNASSIGNED_FLOW_TABLE):
			return this._flowCandidateTableModel;
		case (IOA_CLUSTER_STATS_TABLE):
			return this._clusterStatsTableModel;
		case (IOA_INTERFACE_STATS_TABLE):
			return this._interfaceStatsTableModel;
		}
		return null;
	}

	void selectMembersTable() {
		// The count comes from the current upper table's row count; 5 rows give "5 members".
		setStatus(this._upperTable.getRowCount() + " members");
	}

	void showMembersTableCount() {
		setStatus(this._upperTable.getRowCount() + " members");
	}

	private void setTreeBasedContext() {
		// Runs twice: once with null, then with the current tree selection.
		setTreeContextControls(null);
		setTreeContextControls(this._ioaTree.getSelectionPaths());
	}

	public void handleError(Exception[] ex) {
		// Combines all exceptions into one message text before showing a single error box.
		Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
		setTreeBasedContext();
	}

	public void setStatus(String status) {
		this._status.setText(status);
	}

	public String getStatus() {
		return this._status.getText();
	}

	public Vsan getVsan() {
		return this._vsan;
	}

	public Switch getSwitch() {
		return this._sw;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {

	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		if (e != null) {
			e.getType();
		}
	}

	/**
	 * Uses the VSAN's principal switch when it reports isMDS(), and otherwise its seed switch.
	 * Both v and its principal switch must be non-null.
	 */
	public static Switch getConfigSwitch(Vsan v) {
		Switch principalSw = v.getPrincipalSwitch();
		return (principalSw.isMDS()) ? principalSw : v.getSeedSwitch();
	}

	/**
	 * Writes two hex digits per byte from SnmpString.HEX_DIGIT with no separator. Null or empty
	 * input returns null. For example, bytes 10 and 255 give the digits for 0, A and F, F. The
	 * buffer reserves three characters per byte, more than the two used.
	 */
	public static String toHexStringWoColon(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer(b.length * 3);
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xff turns a negative byte such as -1 into 255, so the high-nibble
			// shift yields 15 and not a sign-extended value.
			int n = b[i] & 0xff;
			sb.append(SnmpString.HEX_DIGIT[n >> 4 & 0xf]);
			sb.append(SnmpString.HEX_DIGIT[n & 0xf]);
		}

		return sb.toString();

	}

	public DockingManager getDockingManager() {
		return this._dockingManager;
	}

	public DockableBarManager getDockableBarManager() {
		return this._dockableBarManager;
	}

	/**
	 * When the upper table has a selected row and its model wraps a ClusterTableModel or
	 * SiteTableModel, Remove is enabled. Other models leave the button as it was. A table model
	 * that is not sortable throws ClassCastException, and Remove is then disabled. Clearing the
	 * selection changes nothing here.
	 */
	class SingleTableListSelectionHandler implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			if (e.getSource().equals(IOADialog.this._upperTable.getSelectionModel()) &&
			    !((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
				try {
					if (((SortableTableModel) IOADialog.this._upperTable.getModel()).getActualModel() instanceof ClusterTableModel ||
					    ((SortableTableModel) IOADialog.this._upperTable.getModel()).getActualModel() instanceof SiteTableModel) {
						IOADialog.this._controls.enableRemoveButton();
					}
				} catch (ClassCastException ccex) {
					IOADialog.this._controls.disableRemoveButton();
				}
			}
		}
	}

	/**
	 * Keeps upper and lower selections mutually exclusive: selecting in one table clears the
	 * other. Clearing fires this handler for the other table, but the empty-selection check stops
	 * it from clearing back. An upper selection shows Remove, disables Chart and enables Remove
	 * for cluster stats. A lower selection enables Chart only for interface stats, then shows Add.
	 */
	class DoubleTableListSelectionHandler implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			if (e.getSource().equals(IOADialog.this._upperTable.getSelectionModel()) &&
			    !((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
				IOADialog.this._lowerTable.getSelectionModel().clearSelection();
				IOADialog.this._controls.showRemoveButton();
				IOADialog.this._controls.disableChartButton();

				try {
					if (((SortableTableModel) IOADialog.this._upperTable.getModel()).getActualModel() instanceof ClusterStatsTableModel) {
						IOADialog.this._controls.enableRemoveButton();
					}
				} catch (ClassCastException ccex) {
					IOADialog.this._controls.disableRemoveButton();
				}
			} else
			    if (e.getSource().equals(IOADialog.this._lowerTable.getSelectionModel()) &&
			        !((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
				IOADialog.this._upperTable.getSelectionModel().clearSelection();

				try {
					if (((SortableTableModel) IOADialog.this._lowerTable.getModel()).getActualModel() instanceof InterfaceStatsTableModel) {
						IOADialog.this._controls.enableChartButton();
					} else {
						IOADialog.this._controls.disableChartButton();
					}
				} catch (ClassCastException ccex) {
					IOADialog.this._controls.disableChartButton();
				}

				IOADialog.this._controls.showAddButton();
			}
		}
	}

	public void showWait() {
		// Sets the wait cursor on both the bar manager container's root pane and the dialog's root
		// pane; showReady clears the same two.
		IOACursor.startWaitCursor(this._dockableBarManager.getMainContainer().getRootPane());
		IOACursor.startWaitCursor(getRootPane());
	}

	public void showReady() {
		IOACursor.stopWaitCursor(this._dockableBarManager.getMainContainer().getRootPane());
		IOACursor.stopWaitCursor(getRootPane());
	}

	/**
	 * Replaces the lower table header with an auto-filter header in which only column 0 can be
	 * filtered and custom filters are turned off. The header popup adds auto-resize and
	 * column-chooser entries. buildDoubleTablePane calls this only for the "Flows" node.
	 */
	public void addVsanFilter() {
		this._header = new AutoFilterTableHeader(this._lowerTable) {

			static final long serialVersionUID = 1L;
			@Override
			protected FilterableTableModel createFilterableTableModel(
			    TableModel model) {
				return new FilterableTableModel(model) {
					static final long serialVersionUID = 1L;

					@Override
					public boolean isColumnAutoFilterable(int column) {
						if (column == 0) {
							return true;
						}
						return false;
					}
				};
			}

			@Override
			protected void customizeAutoFilterBox(AutoFilterBox autoFilterBox) {
				autoFilterBox.setAllowCustomFilter(false);
			}
		};
		this._header.setAutoFilterEnabled(true);
		this._header.setShowFilterName(true);
		this._lowerTable.setTableHeader(this._header);
		TableHeaderPopupMenuInstaller installer = new TableHeaderPopupMenuInstaller(
		    this._lowerTable);
		installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
		installer.addTableHeaderPopupMenuCustomizer(new TableColumnChooserPopupMenuCustomizer());
	}

	public FabricPK get_fabricPK() {
		return this._fabricPK;
	}
	
	public String getSelectedFabric() {
		// Reads the combo even when only a label is shown. It is null before addFabricSelector has
		// run.
		return (String)this._fabricComboBox.getSelectedItem();
	}

	public void set_fabricPK(FabricPK _fabricpk) {
		this._fabricPK = _fabricpk;
	}

	/**
	 * Lower-cases OS and matches "nix" or "nux". "Linux" matches on "nux"; "Windows 10" and "Mac
	 * OS X" match neither.
	 */
	public static boolean isUnix() {
		String os = OS.toLowerCase();
		// linux or unix
		return (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0);
	}

	/**
	 * Reacts only when a worker's "state" property becomes DONE; other property changes are
	 * ignored here. The UI update is queued with invokeLater so that it runs on the event thread
	 * after the current event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String strPropertyName = evt.getPropertyName();
		if ("state".equals(strPropertyName) && SwingWorker.StateValue.DONE.equals(evt.getNewValue())) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					IOADialog.this._ioaTree.refresh(IOADialog.this._ioaCache);
					IOADialog.this.updateAvailableData();
					// Reselects the cache's last selected node if it still exists in the rebuilt
					// tree; otherwise it falls back to "Sites".
					DefaultMutableTreeNode theObject = IOADialog.this._ioaTree
					    .getTreeNodeForUserObject(IOADialog.this._ioaCache.getLastSelectedNode());
					if (theObject != null) {
						IOADialog.this._ioaTree.setSelectionPath(new TreePath(theObject.getPath()));
						IOADialog.this._ioaAction.showTreeNodeData(IOADialog.this._ioaCache.getLastSelectedNode(), new TreePath(theObject.getPath()));
					} else {
						IOADialog.this._ioaTree.setSelectionPath(new TreePath(IOADialog.this._ioaTree
						    .getTreeNodeForUserObject("Sites").getPath()));

						IOADialog.this._ioaAction.showTreeNodeData("Sites", IOADialog.this._ioaTree
						    .getSelectionPath());
					}
					// Only replaces the status text "Refreshing..."; any other status message is
					// left as it is.
					if (IOADialog.this.getStatus().equals("Refreshing...")) {
						IOADialog.this.setStatus("Refresh Complete");
					}
					// Ends the wait cursor that refresh() started.
					IOADialog.this.showReady();
				}

			});
		}
	}

	public IOAControls getControls() {
		return this._controls;
	}
}
