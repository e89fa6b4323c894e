/*
 * Edits the local full zone database, either for one VSAN or, when the VSAN is null, for
 * inter-VSAN (IVR) zones, in a dialog built from docked JIDE frames. The frames hold a zoneset
 * tree and a zone/FC-alias tree on the left, and a members table and an end-device table on the
 * right. All of these feed their events back into the dialog. Work is split between the dialog and
 * ZoneDialogAction. Discovery runs on worker threads through refreshData, which calls refresh() to
 * fetch data and then queues the UI updates onto the Swing event thread. The listener callbacks
 * keep one selection live across the two trees and two tables, and re-enable the ZoneControls
 * buttons to match it. Construction must pick a switch first, because the table models take their
 * capabilities from it. The first setVisible(true) starts discovery, and hiding the dialog saves
 * the layout.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.UITransferHandler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.map.actions.VsanHighlightAction;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.DeviceAliasTableModel;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.EndPortsTableModel;
import com.cisco.dcbu.sm.client.zm.common.HostStorageRenderer;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBarHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.ContentContainer;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.swing.LayoutPersistenceManager;
import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The dialog registers itself on its own combo boxes, buttons, trees, tables and table models. The
 * action commands and event sources it receives decide which branch runs. StatusIf lets
 * ZoneDialogAction report progress, completion and errors back through setStatus, actionFinished
 * and handleError.
 */
public class ZoneDialog extends JDialog 
	implements ActionListener, ItemListener, TreeSelectionListener, 
      		ListSelectionListener, StatusIf, TableModelListener, DockableHolder, DockableBarHolder {

  /**
   * Point size of the bold font used for the table heading label.
   */
  private static final int SMALL = 12;
  /**
   * Table type codes accepted by getTableModel; any other value returns null there.
   */
  static final int ZONESET_TABLE = 1;
  static final int ZONE_TABLE = 2;
  static final int ZONE_MEMBER_TABLE = 3;
  static final int ZONE_ALIAS_TABLE = 4;
  /**
   * Radio index chosen in _select after each refresh; the panel's entries are "WWN" then "Device
   * Alias", so 0 selects WWN.
   */
  static final int END_PORT_TAB = 0;
  
  /**
   * Base size for the docked panels: with 1030x550 the left frames get 257x275 (257.5 truncated)
   * and the right frames get 772x275 ((1030/4.0)*3 = 772.5 truncated).
   */
  public static Dimension  _preferredSize = new Dimension(1030,550);   
  // For using JIDE docking frame Framework
  Dimension leftPanelDim = new Dimension((int)_preferredSize.getWidth()/4, (int)_preferredSize.getHeight()/2);  
  Dimension rightPanelDim = new Dimension((int)((_preferredSize.getWidth()/4.0)*3), (int)_preferredSize.getHeight()/2);  
  
  /**
   * Profile key handed to the layout persistence manager so saved JIDE layouts are stored under
   * one name.
   */
  private final static String DEFAULT_PROFILE_KEY = "CISCO FM JIDE PROFILE";
  /**
   * Directory under the client cache that holds the saved dock layout; it is created on first
   * construction if missing.
   */
  private String fileLocation = ClientCache.getDir() + File.separator + "ZONE_JIDE_PROFILE";
      
  /**
   * A null VSAN selects IVR scope throughout the dialog: the region combo replaces the VSAN combo
   * and the tree roots are labelled "Inter VSAN Zones".
   */
  private Vsan    _vsan;
  /**
   * Region last chosen in IVR scope; updateIVRRegionComboBox reselects it after rebuilding the
   * list, and the 'e' action compares against it to skip no-op changes.
   */
  private Integer _selRegion;
  /**
   * Switch whose peer drives discovery; setSeedSwitch picks it, and the 's', 'v' and 'e' actions
   * replace or null it before rediscovery.
   */
  private Switch  _sw;
  
  // UI Controls
  private JPanel   _dataView;
  
  private JComboBox _switchCb;
  private JComboBox _regionCb;
  private JComboBox _vsanCb;
  private JButton   _zoneTableFilterBtn;
  private KTextField     _zoneTableFilterFl;
  private JButton   _endDevTableFilterBtn;
  private KTextField     _endDevTableFilterFl;
  private JComboBox _endDevTableFilterCb;
  
  private HostStorageRenderer hostStrRenderer;
  private JPanel _radioPanel;
  
  private ZoneTreeCellRenderer  _treeRend;
  /**
   * Tree nodes flagged as selected in context while a table row selection took over their tree
   * selection; the flags are cleared on the next tree selection and the list is emptied after each
   * refresh.
   */
  private ArrayList selectedContextNode = new ArrayList();

  private JLabel _status;
  
  private ZoneTree                  _zonesetTree;
  private ZoneControls              _controls;
  private ZoneDialogAction          _zoneAction;
  private JLabel                    _tableHeading;
  
  private ZoneMemberTable        _memberTable;
  private AvailablePortsTable    _availablePortTable;
  AliasTableModel         _availableAliasTableModel;
  private ZoneMembersTableModel  _memberTableModel;
  private ZoneTableModel         _zoneTableModel;
  private ZoneSetTableModel      _zoneSetTableModel;
  private EndPortsTableModel     _endPortsTableModel;
  private DeviceAliasTableModel  _devAliasTableModel;
  
  private DndTreeNode _root;
  private JScrollPane _treeScroller = new JScrollPane();

  private DndTreeNode _zoneRoot;
  private ZoneTree    _zoneTree;
  private JScrollPane _zoneTreeScroller = new JScrollPane();
  
  private JScrollPane _memberScroller = new JScrollPane();
  
  private JScrollPane _portScroller = new JScrollPane();
  
  private JFrame              _parent;
  
  private JButton             _AddToZoneOrAlias;
  /**
   * Read by a starting refreshData thread, outside the lock, to ask the command handler to stop a
   * discovery already in progress before it queues behind _refreshLock.
   */
  private volatile boolean    _discoveringAll;
  /**
   * Serialises refreshData runs so only one refresh() works on the action and models at a time.
   */
  private final Object        _refreshLock = new Object();
  /**
   * Set by refreshAndCalcSize so the following first show does not start a second discovery; that
   * show resets it.
   */
  private boolean             _externallyDiscovered;
  private RadioButtonPanel    _select;
  
  private JComboBox           _filterCb;
    
  private JComboBox           _treeSortCb;
  private LogDialog           _logDialog;
  
  /**
   * Fabric switch reporting a pending commit, found by setSeedSwitch; refresh uses it for the lock
   * warning and canEditNonIVRZones compares its peer user name with the lock owner.
   */
  private Switch _lockingSwitch;
  
  /**
   * Per-switch zone mode rows from the last findPendingConfigSwitch query; each row holds the
   * switch InetAddress at index 0 and its ZoneMode (possibly null) at index 1.
   */
  private ArrayList modeList;
  /**
   * Makes the first setVisible(true) the only one that loads layouts, resizes and starts
   * discovery.
   */
  private boolean dataLoaded = false;
  
  // JIDE DOCKING FRAME
  private DefaultDockingManager _dockingManager;
  private DockableBarManager _dockableBarManager;
  private JPanel _dockableArea;
  private JButton _treeOrderBtn;
  private LayoutPersistenceManager _layoutPersistence;
  
  /**
   * Entries of the "Show:" combo; the selected index is passed to ZoneDialogAction to pick zoned
   * ports or aliases, and index 0 ("All") is skipped by filterEndDevices unless forced.
   */
  private static final String[] FILTER_DEVICE_ENTRIES = { "All",
      "Unzoned Hosts", "Unzoned Targets", "Unzoned Devices",
      "All Hosts", "All Targets" };

  /**
   * Index of the "Device Alias" radio entry in _select; when selected, the end-device table shows
   * device aliases instead of port WWNs.
   */
  private static int ZONE_BY_DEV_ALIAS = 1;
  
  /**
   * Alternate labels for the add button; setControls shows the alias label when the selected tree
   * node is an alias.
   */
  private static final String ADD_TO_ZONE = "Add to Zone";
  private static final String ADD_TO_ALIAS = "Add to Alias";
  
  /**
   * Placeholders; the constructor replaces both with fields wrapping the tree models once the
   * trees exist.
   */
  private QuickTreeFilterField zoneSetTreeFilter = new QuickTreeFilterField();
  private QuickTreeFilterField zoneTreeFilter = new QuickTreeFilterField();

  /**
   * Wraps a panel in a JIDE frame that cannot be docked elsewhere or rearranged, so the layout
   * stays fixed. Side and index place it: the two trees go west at indexes 0 and 1, and members
   * and end devices go east at 0 and 1.
   */
  private DockableFrame buildDockableFrame( final Component cmp, final String id, final int docSide, final int initIndex )
  {
      final DockableFrame logicalDF = new DockableFrame( id, 
              null); // Icon Support
      logicalDF.setInitMode( 4 );
      logicalDF.setInitSide( docSide );
      logicalDF.setInitIndex( initIndex );
      logicalDF.add( cmp );
      logicalDF.setDockable(false); // docking not allowed
      logicalDF.setRearrangable(false);

      return logicalDF;
  }
    
  /**
   * Set the active Region ID as selected and if NOT VSAN/IVR scope
   * @param regionID
   */
  public void setRegionID(int regionID)
  {
      if( _regionCb != null )
      {
          _regionCb.setSelectedItem(regionID);
      }
      _selRegion = regionID;
  }

  /**
   *
   * @param parent
   * @param vsan
   * @param ivrSwLst
   * @throws SnmpException
   */
  public ZoneDialog( JFrame parent, Vsan vsan, ArrayList ivrSwLst ) throws SnmpException
  {
    // Construction order matters. The action and controls come first, then the combos and toolbar,
    // then the trees. updateZoneUI fills the combos and picks _sw. The tree filters and the
    // docking frames follow, then the tables, which need _sw's capabilities. Last come persistence
    // and the key bindings. An SnmpException from the combo updates, such as no reachable
    // switches, aborts construction.
    super(parent);
	_parent = parent;
    UITransferHandler dndTransferData = new UITransferHandler();
    
    _vsan = vsan;

    // The dialog, IVR switch list and -1 are handed to the action, which later receives the trees
    // and member table through setComponents.
    _zoneAction = new ZoneDialogAction(this, ivrSwLst, -1);
    // The second argument is true only in IVR scope.
    _controls = new ZoneControls(_zoneAction, (vsan == null));

    _tableHeading = new JLabel("          ");
    _tableHeading.setFont(new Font(ChangedCellRenderer.getNormalFont().getName(), Font.BOLD, SMALL));
    
    CommandBar buttonPanel = _controls.getButtonPanel();
    
    // Each combo's one-letter action command is what actionPerformed switches on.
    _switchCb = buildComboBox("s");
    buttonPanel.add(new ToolBarSeparator());
    
    if (_vsan != null) {
        _vsanCb = buildComboBox("v");
        buttonPanel.add(new JLabel("VSAN:"));
        buttonPanel.add(_vsanCb);
    } else {
        // IVR context
        _regionCb = buildComboBox("e");
        
        // Keeps the region combo at least 60 pixels wide so short region numbers stay readable.
        if( _regionCb.getPreferredSize().width < 60 ) {
            _regionCb.setPreferredSize(new Dimension(60, _regionCb.getHeight()));
        }
        
        _regionCb.setRenderer(new RegionListCellRenderer());
        buttonPanel.add(new JLabel(" Region ID:"));
        buttonPanel.add(_regionCb);
    }
    
    buttonPanel.add(new JLabel(" Switch:"));
    buttonPanel.add(_switchCb);
    buttonPanel.add(new ToolBarSeparator());
    
    // Zoneset Tree
	_root = new DndTreeNode(_vsan, true, 0L);
    _treeRend = new ZoneTreeCellRenderer(_zoneAction);
    // Both trees share the renderer, transfer handler and controls, so drag and drop and rendering
    // behave the same in either pane.
    _zonesetTree = new ZoneTree(_root, _zoneAction, dndTransferData, _controls, _treeRend);
    
	// Zone Tree
	_zoneRoot = new DndTreeNode(_vsan, true, 0L);
    _zoneTree = new ZoneTree(_zoneRoot, _zoneAction, dndTransferData, _controls, _treeRend);

    // Must run after both roots exist, since it sets their user objects, and before
    // buildTabbedPane, which builds capabilities from the switch chosen here.
    updateZoneUI();
        
    _zonesetTree.getSelectionModel().addTreeSelectionListener(this);
    _zoneTree.getSelectionModel().addTreeSelectionListener(this);
    
    JPanel pnlSort = new JPanel( new FlowLayout( FlowLayout.LEFT, 6, 3 ) );

    // The icon identity is the sort direction: the up image means ascending, and the 'U' action
    // toggles it and reads it back when resorting.
    _treeOrderBtn = new JButton("", DndTreeNode.isAscendingCompareMode() ? HeaderListener.getUpImage() : HeaderListener.getDownImage() );
    _treeOrderBtn.setMargin( new Insets( 4, 0, 4, 0 ) );
    _treeOrderBtn.setActionCommand( "U" );
    _treeOrderBtn.addActionListener( this );

    _treeSortCb = new JComboBox( DndTreeNode.TREE_SORT_ENTRIES );
    _treeSortCb.addActionListener( this );
    _treeSortCb.setActionCommand( "D" );
    // Setting the index fires the 'D' action, but actionPerformed ignores it while the dialog is
    // not visible, so no resort happens on the still-empty trees.
    _treeSortCb.setSelectedIndex( DndTreeNode.getCompareTypeIndex() );

    pnlSort.add( DialogUtil.buildLabels( new String[] { "Sort:" })[0] );
    pnlSort.add( _treeSortCb );
    pnlSort.add( _treeOrderBtn );
    
    // Quick filter for both the zoneset and zone tree
    zoneSetTreeFilter = new QuickTreeFilterField(_zonesetTree.getModel());
    zoneTreeFilter = new QuickTreeFilterField(_zoneTree.getModel());
    
    // QuickTreeFilterField creates new model so for that need to re-load tree with this new model
    _zonesetTree.setModel(zoneSetTreeFilter.getDisplayTreeModel());
    _zoneTree.setModel(zoneTreeFilter.getDisplayTreeModel());
    
    zoneSetTreeFilter.setHintText("Type here to filter Zonesets");
    zoneSetTreeFilter.setHideEmptyParentNode(true);
    zoneSetTreeFilter.isMatchesLeafNodeOnly();
    zoneSetTreeFilter.setTree(_zonesetTree);
    
    zoneTreeFilter.setHintText("Type here to filter Zones/FC-Aliases");
    zoneTreeFilter.setHideEmptyParentNode(true);
    zoneTreeFilter.isMatchesLeafNodeOnly();
    zoneTreeFilter.setTree(_zoneTree);
    
    _treeScroller.setViewportView(_zonesetTree);
    
    JPanel zoneSetPanel = new JPanel(new BorderLayout());
    JPanel zoneSetFilterPanel = new JPanel(new BorderLayout());
    // The sort controls sit above the zoneset filter field only; the zone tree pane has just its
    // filter field.
    zoneSetFilterPanel.add(BorderLayout.NORTH, pnlSort);
    zoneSetFilterPanel.add(BorderLayout.SOUTH, zoneSetTreeFilter);
        
    zoneSetPanel.add(BorderLayout.NORTH, zoneSetFilterPanel);
    zoneSetPanel.add(BorderLayout.CENTER, _treeScroller);
    
    _zoneTreeScroller.setViewportView(_zoneTree);
    
    JPanel zonePanel = new JPanel(new BorderLayout());
    JPanel zoneFilterPanel = new JPanel(new BorderLayout());
    zoneFilterPanel.add(BorderLayout.NORTH, zoneTreeFilter);
    zonePanel.add(BorderLayout.NORTH, zoneFilterPanel);
    zonePanel.add(BorderLayout.CENTER, _zoneTreeScroller);
    
    // JIDE panel
    this._dockableArea = new JPanel();
    // The docking manager hosts the frames inside _dockableArea; workspace, title bars, hiding,
    // floating and auto-hide are all turned off.
    this._dockingManager = new DefaultDockingManager(this, _dockableArea);
    this._dockingManager.setShowWorkspace(false);
    this._dockingManager.setShowTitleBar(false);
    this._dockingManager.setHidable(false);
    this._dockingManager.setFloatable(false);
    this._dockingManager.setAutohidable(false);
    
    // Add Sub Docking Frame
    final DockableFrame znstTree = buildDockableFrame(zoneSetPanel, "Zonesets", DockContext.DOCK_SIDE_WEST, 0);
    znstTree.setPreferredSize(leftPanelDim);
    this._dockingManager.addFrame(znstTree);
    getDockingManager().getFrame("Zonesets").setShowTitleBar(false);
    
    final DockableFrame znTree = buildDockableFrame(zonePanel, "Zones/FcAliases", DockContext.DOCK_SIDE_WEST, 1);
    znTree.setPreferredSize(leftPanelDim);
    this._dockingManager.addFrame(znTree);
    
    // Add the tab pane -- Call this after addFrame
    buildTabbedPane(dndTransferData);
    
    _zoneAction.setComponents(_zonesetTree, _zoneTree, _memberTable);
    
    _status = new JLabel(" ");
    _status.setFont((Font)UIManager.getDefaults().get("Table.font"));
    _status.setBorder(null);

    // Bottom strip holding the activation buttons next to the status label that setStatus writes
    // to.
    JPanel lowerPnl = DialogUtil.buildStatusPanel(_controls.getActivationButtons(), _status); // bottom control panel

    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    
    // JIDE
    final ContentContainer dockableToolbarArea = new ContentContainer();
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(dockableToolbarArea, BorderLayout.CENTER);
    this._dockableBarManager = new DefaultDockableBarManager(this, dockableToolbarArea);
    this._dockableBarManager.setHidable( false );
    this._dockableBarManager.setFloatable( false );
    this._dockableBarManager.setShowContextMenu( false );
    
    this._dockableBarManager.getMainContainer().setLayout(new BorderLayout());
    final CommandMenuBar menuBar = _controls.getZoneMenuBar();
    menuBar.setMenuBar(false);
    menuBar.setKey("ZMMenuBar");
    
    // The heading showing the selected tree path sits at the toolbar's east side;
    // buildTableHeading updates it.
    buttonPanel.add(BorderLayout.EAST, _tableHeading);
    this._dockableBarManager.addDockableBar(menuBar);
    buttonPanel.setMenuBar(false);
    buttonPanel.setKey("ZMButtonPanel");
    
    this._dockableBarManager.addDockableBar(buttonPanel);
    
    this._dockableBarManager.getMainContainer().add(lowerPnl, BorderLayout.PAGE_END);
    this._dockableBarManager.getMainContainer().add(_dockableArea, BorderLayout.CENTER);
    
    // Layouts are kept as files in fileLocation rather than in preferences, keyed by
    // DEFAULT_PROFILE_KEY.
    _layoutPersistence = new LayoutPersistenceManager();
    // Set either setProfileKey or ProfileDirectory
    _layoutPersistence.setProfileKey(DEFAULT_PROFILE_KEY);
    _layoutPersistence.setUsePref(false);
    
    // Create the layout directory the first time
    File fileLoc = new File(fileLocation);
    // The first run with no layout directory creates it and caps the zoneset tree's preferred
    // height at 150.
    if(!fileLoc.exists())
    {
        fileLoc.mkdirs();
        _zonesetTree.setPreferredSize(new Dimension(_zonesetTree.getPreferredSize().width, 150));
    }
    
    _layoutPersistence.setLayoutDirectory(fileLocation);    
    // Both managers are registered so saveLayoutData and loadLayoutData cover the toolbars and the
    // docked frames together.
    _layoutPersistence.addLayoutPersistence( this._dockableBarManager );
    _layoutPersistence.addLayoutPersistence(this._dockingManager);
    
    setLocationRelativeTo(_parent); 
    
    // Set keyboard short cut to perform tree operation
    _zonesetTree.registerKeyboardAction( this, "i", KeyStroke.getKeyStroke( KeyEvent.VK_INSERT, 0 ), JComponent.WHEN_FOCUSED );
    _zonesetTree.registerKeyboardAction( this, "d", KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ), JComponent.WHEN_FOCUSED );
    _zoneTree.registerKeyboardAction( this, "i", KeyStroke.getKeyStroke( KeyEvent.VK_INSERT, 0 ), JComponent.WHEN_FOCUSED );
    _zoneTree.registerKeyboardAction( this, "d", KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ), JComponent.WHEN_FOCUSED );
    
    // Set keyboard short cut to perform table control
    _memberTable.registerKeyboardAction( this, "d", KeyStroke.getKeyStroke( KeyEvent.VK_D, 0 ), JComponent.WHEN_FOCUSED );
    _memberTable.registerKeyboardAction( this, "R", KeyStroke.getKeyStroke( KeyEvent.VK_R, 0 ), JComponent.WHEN_FOCUSED );
    _memberTable.registerKeyboardAction( this, "L", KeyStroke.getKeyStroke( KeyEvent.VK_L, 0 ), JComponent.WHEN_FOCUSED );

    _controls.updateDiscard();

    setResizable(true);
    setLocationRelativeTo(parent);
    // These small sizes are only interim; the first setVisible(true) resizes the dialog to
    // 1080x550.
    setPreferredSize(new Dimension(180,350));
    setSize(new Dimension(380, 350));
  } 

  /**
   * LayoutPersistence
   * @return
   */
  public LayoutPersistence getLayoutPersistence() 
  { 
      return this._layoutPersistence;
  }
  
  /**
   * Save current active JIDE layout
   */
  public void saveJIDELayout() 
  {
      getLayoutPersistence().saveLayoutData();
  }
  
  
  /**
   * Load the layout from disk
   */
  public void loadJIDELayout() 
  {
      getLayoutPersistence().loadLayoutData();
  }  
  
  /**
   * Re-load the layout from previously saved settings
   */
  public void reloadJIDELayout() 
  {
      getLayoutPersistence().loadLayoutData();
  }   
  
 /**
  * 
  * @param command
  * @return
  */
  private JComboBox buildComboBox(String command) {
    final JComboBox cb = new JComboBox();
    cb.setActionCommand(command);
    cb.addActionListener(this);
    return cb;

  }
  
  /**
   *
   * @throws SnmpException
   */
  private void updateIVRRegionComboBox() throws SnmpException {
    Integer[] regions = null;
  
    if( _vsan == null)
    {
        regions = IvrZoneSwitch.getIvrRegions(_zoneAction.getIvrSwitchesInfo());
        if (regions == null || regions.length == 0) {
            // no regions found, default to region 0
            regions = new Integer[] {0};
        }
      
        Arrays.sort(regions);
      
        _regionCb.setModel(new DefaultComboBoxModel<Integer>(regions));
        if (_selRegion != null) {
            _regionCb.setSelectedItem(_selRegion);
        }
      
        if (_zoneAction != null) {
            _zoneAction.setIvrRegionID((Integer) _regionCb.getSelectedItem());
        }
    }
  }

  /**
   *
   * @throws SnmpException
   */
  private void updateSwitchComboBox() throws SnmpException {
    // vsan null ==> IVR, update all switches
    Object[] peers = null;
	if (_vsan != null) {
        //vsan != null means non-IVR
        peers = _vsan.getSnmpPeers(true, true, true);

    } else {
        Integer selRegion =  _regionCb.getSelectedItem() != null ? (Integer)_regionCb.getSelectedItem() : null;
        ArrayList ivrEnabledPeers = VersionPeer.getSnmpPeersFromVerPeers(IvrZoneSwitch.getIvrPeers(
            _zoneAction.getIvrSwitchesInfo( ( selRegion != null) ? selRegion : -1 ), true));
        peers = (SnmpPeer[])ivrEnabledPeers.toArray(new SnmpPeer[ivrEnabledPeers.size()]);
    }
    
    if (peers == null || peers.length == 0) {
        if (_switchCb.getModel().getSize() > 0) {
            _switchCb.setModel(new DefaultComboBoxModel<SnmpPeer>());
        }
        throw new SnmpException(_vsan == null ? "No IVR enabled switches are available."
                                              : "No manageble switches are available");
    }
    
    Arrays.sort(peers);
    
    _switchCb.setModel(new DefaultComboBoxModel<Object>(peers));
    // Adds 10 pixels to the computed width after the new model is set.
    _switchCb.setPreferredSize(new Dimension(_switchCb.getPreferredSize().width + 10,  _switchCb.getPreferredSize().height));
    
  }

  /**
   *
   * @throws SnmpException
   */
  private void updateVsanComboBox() throws SnmpException {
	if (_vsan != null) {
		Object[] vsans = _vsan.getFabric().getVsans();
		Arrays.sort(vsans);
		_vsanCb.setModel(new DefaultComboBoxModel<Object>(vsans));
		_vsanCb.setSelectedItem(_vsan);
	}
  }
  
  
  /**
   * Find locking switch
   */
  private byte[] findPendingConfigSwitch(  )
  {
      // Find the pending config switch
      byte[] lockingSwitch = null;
      
      // create a SnmpPeer list off UI switch model
      final int peerNum = ((DefaultComboBoxModel)this._switchCb.getModel()).getSize();
      final DefaultComboBoxModel model = (DefaultComboBoxModel)this._switchCb.getModel();
      ArrayList peersList = new ArrayList();
      SnmpPeer[] peers = null;

      for (int k = 0; k < peerNum; k++) {
          SnmpPeer thePeer = (SnmpPeer)model.getElementAt(k);
          // Add only MDS switches
          Switch swPr = ClientController.getInstance().findFabricSwitchByIpAddress(thePeer.getAddress());
          if(swPr != null && swPr.isMDS())
          {
              peersList.add(thePeer);
          }
      }
      
      if (peersList.size() > 0) {
          peers = (SnmpPeer[])peersList.toArray(new SnmpPeer[0]);
      }

      if (peers == null) {
          return lockingSwitch;
      }

      try {
          
          // get zone mode
          modeList = MdsCommandHandler.getZoneModeInfo(peers, 
                  (_vsan != null) ? (int)_vsan.getId() :  -1);
          
          for (int k = 0; k < modeList.size(); k++) {
              Object[] modeData = (Object[])modeList.get(k);
              if (modeData[1] != null) {
                  ZoneMode theMode = (ZoneMode)modeData[1];
                  if (theMode.isCommitPending()) {
                      if (_vsan != null) { // VSAN context
                          lockingSwitch = ((InetAddress)modeData[0]).getAddress();
                          if (NetUtil.isLocalHost(theMode.getOwner())) {
                              // Return if the lock is owned by the local host
                              return lockingSwitch;
                          }
                      } else {
                          // IVR context
                          if ((theMode.getLockingSwitch() != null) && (theMode.getLockingSwitch().length > 0)) {
                              lockingSwitch = theMode.getLockingSwitch();
                              return lockingSwitch;
                          }
                      }
                  }
              }
          }
      } 
      catch (SnmpException ex) {
      }
      return lockingSwitch;
  }
  
  /**
   * 
   */
  private void setSeedSwitch() {
        // Select the switch according to the initial selection
        
        if((_sw != null) && (_sw.getPeer() != null) && 
                (((DefaultComboBoxModel)_switchCb.getModel()).getIndexOf((Object)_sw.getPeer()) != -1)) 
        {
          // Keeps _sw and only tracks which switch holds the lock. A byte array that InetAddress
          // cannot accept (not 4 or 16 bytes) leaves _lockingSwitch null.
          byte[] lockingSwitch = findPendingConfigSwitch();
          _lockingSwitch = null;
          if (lockingSwitch != null && lockingSwitch.length != 0) {
              try {
                  _lockingSwitch = ClientController.getInstance().findFabricSwitchByIpAddress(
                          InetAddress.getByAddress(lockingSwitch));
              } catch (UnknownHostException uhEx) {
              }
          }
      }
      else // find the initial commit seed switch
      {
          byte[] lockingSwitch = findPendingConfigSwitch(); // also finds the locking switch status
          _lockingSwitch = null;

          // A switch with a pending commit becomes both the working switch and the lock holder, so
          // discovery reads from the switch holding the lock.
          if (lockingSwitch != null) {

              try {
                  _sw = _lockingSwitch = ClientController.getInstance().findFabricSwitchByIpAddress(
                          InetAddress.getByAddress(lockingSwitch));

              } catch (UnknownHostException uhEx) {
              }

          } else if( _vsan != null) {
              // VSAN scope
              SnmpPeer ivrLstWWNPeer = _vsan.getIVREnabledSwitchPeerWtLowestWWN();
              
              if (ivrLstWWNPeer != null) {
                  _sw = 
                      ClientController.getInstance().findFabricSwitchByIpAddress(ivrLstWWNPeer.getAddress());
              }
              
              if (_sw == null) // get the principal switch
              {
                  _sw = 
                      ((_vsan.getPrincipalSwitch() != null) && _vsan.getPrincipalSwitch().isMDS() && 
                      (_vsan.getPrincipalSwitch().isManageable())) ? _vsan.getPrincipalSwitch() :
                          ((_vsan.getSeedSwitch() != null) && _vsan.getSeedSwitch().isMDS() && 
                          (_vsan.getSeedSwitch().isManageable())) ? _vsan.getSeedSwitch() : null;
              }
          } else {
              // IVR scope -- use the IVR seed switch of the selected region
              Integer regionSel = (Integer)this._regionCb.getSelectedItem();
              // _selRegion being null picks the fabric-wide IVR seed switch; otherwise the combo's
              // current region, not _selRegion itself, picks the region seed switch.
              Switch pr = 
                  (_selRegion == null) ? 
                      ClientController.getInstance().getFabric().getIvrSeedSwitch() : 
                      ClientController.getInstance().getFabric().getIvrSeedSwitch(regionSel.intValue());

              
              _sw = pr;
          }
      }
         
      // If _sw's peer is in the combo, that peer is selected; if not, the first combo item is.
      // With no usable _sw, the combo's current selection is resolved back to a fabric switch.
      if ((_sw != null) && (_sw.getPeer() != null)) {
          Object tempSw = null;
          for (int it = 0; it < this._switchCb.getModel().getSize(); it++) {
              if (_sw.getPeer().equals(_switchCb.getItemAt(it))) {
                  tempSw = _sw;
              }
          }
          tempSw = (tempSw == null) ? _switchCb.getItemAt(0) : _sw.getPeer();
          // Select the initial switch
          _switchCb.setSelectedItem(tempSw);
      } else {
          // Use the switch selected in the switch combo box
          _sw = 
              ClientController.getInstance().getFabric().findSwitchByIpAddress(((SnmpPeer)_switchCb.getSelectedItem()).getAddress());
          
      }
  } 


  /**
   *
   * @throws SnmpException
   */
  private void updateZoneUI() throws SnmpException {
	updateVsanComboBox();
	updateIVRRegionComboBox();
	updateSwitchComboBox();
    setSeedSwitch();

    if (_vsan == null) {
        _root.setUserObject("Inter VSAN Zones");
        _zoneRoot.setUserObject("Inter VSAN Zones");
    } else {
        _root.setUserObject(_vsan);
        _zoneRoot.setUserObject(_vsan);
    }

  }


  /**
   *
   */
  @Override
public void dispose() {
    if (isVisible()) {
      _zoneAction.closeAction();
    } else {
      super.dispose();
    }
  }

  /**
   *
   * @param e
   */
    @Override
    public void actionPerformed(ActionEvent e) {
        char cmd = e.getActionCommand().charAt(0);

        try {
            switch (cmd) {
                // The switch selection is compared by reference with _sw's peer. Only a real
                // change looks up the new switch and starts a background refreshData with the wait
                // cursor; refreshData restores the cursor when done.
                case 's':
                    // Switch changed
                    Object swComboSelection = _switchCb.getSelectedItem();

                    if (swComboSelection != _sw.getPeer()) {
                        _sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(((SnmpPeer)swComboSelection).getAddress());
                        if (_vsan == null) {
                            _root.setUserObject("Inter VSAN Zones ");
                            _zoneRoot.setUserObject("Inter VSAN Zones ");
                        }

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        new Thread(new refreshData(this)).start();
                    }

                    break;

                // 'F' re-runs the zoned or unzoned filter and returns. 'O' applies the typed text
                // with a filter type taken from the "Name/WWN/FCID" combo. The offsets differ per
                // model: choosing "WWN" (index 1) gives type 2 for device aliases and 3 for end
                // ports.
                case 'O':
                case 'F':
                    // For IVR/Filter button filtering
                    String epfiltrFld = (e.getActionCommand().charAt(0) == 'O') ? _endDevTableFilterFl.getText().trim() : null;
                    if (e.getActionCommand().charAt(0) == 'F') {
                        filterEndDevices(true);
                        return;
                    }

                    if (_select.getSelected() == ZONE_BY_DEV_ALIAS) {
                        updateDeviceAliasTableModel(epfiltrFld, (_endDevTableFilterCb.getSelectedIndex() + 1));
                    } else {
                        updateEndPortsTableModel(epfiltrFld, (_endDevTableFilterCb.getSelectedIndex() + 2));
                    }

                    _availablePortTable.setModel((_select.getSelected() == ZONE_BY_DEV_ALIAS) ? (DragTableModel)_devAliasTableModel : (DragTableModel)_endPortsTableModel);

                    // Adjust new filter data width
                    _availablePortTable.calcPreferredSize();
                    break;

                // _sw is cleared so setSeedSwitch picks a switch for the new VSAN instead of
                // keeping one from the old VSAN.
                case 'v':
                    // Vsan changed
                    Object vsanComboSelection = _vsanCb.getSelectedItem();
                    if (!_vsan.equals(vsanComboSelection)) {
                        _vsan = (Vsan)vsanComboSelection;
                        _sw = null;

                        updateZoneUI();

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        new Thread(new refreshData(this)).start();
                    }

                    break;

                // Reselecting the same region returns without rediscovery. A new region clears _sw
                // so the region's own seed or locking switch is chosen.
                case 'e':
                    // Region changed
                    Integer regionSel = (Integer)_regionCb.getSelectedItem();
                    if ((_selRegion != null) && _selRegion.equals(regionSel)) {
                        // region is same, do nothing
                        return;
                    } else {
                        // update pane for new region
                        _selRegion = regionSel;
                        _sw = null;
                        updateZoneUI();

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        new Thread(new refreshData(this)).start();
                    }

                    break;

                case 'd':
                    _controls.handleKeyCode(cmd);
                    break;

                // Applies the detail mode of row 0 to every row, then recomputes row and column
                // sizes once at the end.
                case 'l':
                    // Show details for all rows
                    DragTableModel demodel = (DragTableModel)_memberTable.getModel();
                    int detailsRows = demodel.getRowCount();
                    int detailsCol = _memberTable.getDetailsSupportedColumn();
                    char curMode = _memberTable.getDetailsMode(0);
                    for (int i = 0; i < detailsRows; i++) {
                        _memberTable.showDetails(i, detailsCol, curMode);
                    }

                    _memberTable.calcRowColSize();
                    break;

                case 'L':
                    // Show details for all rows
                    DragTableModel demodel1 = (DragTableModel)_memberTable.getModel();
                    int detailsRows1 = demodel1.getRowCount();
                    int detailsCol1 = _memberTable.getDetailsSupportedColumn();
                    char curMode1 = _memberTable.getDetailsMode(0);
                    for (int i = 0; i < detailsRows1; i++) {
                        _memberTable.showDetails(i, detailsCol1, curMode1);
                    }

                    _memberTable.calcRowColSize();
                    break;

                // Only the selected row is expanded; getSelectedRow returns -1 with no selection,
                // which is skipped.
                case 'R':
                    // Show details for the selected row
                    int selRow = _memberTable.getSelectedRow();
                    if (selRow >= 0) {
                        _memberTable.showDetails(selRow, _memberTable.getDetailsSupportedColumn(), _memberTable.getDetailsMode(selRow));
                        _memberTable.calcRowColSize();
                    }

                    break;

                case 'r':
                    // Show details for the selected row
                    int selRow1 = _memberTable.getSelectedRow();
                    if (selRow1 >= 0) {
                        _memberTable.showDetails(selRow1, _memberTable.getDetailsSupportedColumn(), _memberTable.getDetailsMode(selRow1));
                        _memberTable.calcRowColSize();
                    }

                    break;

                case 'i':
                    _controls.handleKeyCode(cmd);
                    break;

                // Resorting runs only while visible, which also skips the event fired during
                // construction. 'U' flips the icon first, and the compare mode then reads the
                // direction back from it. The first child under each root is resorted, plus the
                // zone tree's second child in VSAN scope.
                case 'U':
                case 'D':
                    // If tree sorting is requested.
                    if (isVisible()) {
                        if (cmd == 'U') {
                            _treeOrderBtn.setIcon((_treeOrderBtn.getIcon() == HeaderListener.getUpImage()) ? HeaderListener.getDownImage() : HeaderListener.getUpImage());
                        }

                        DndTreeNode.setCompareMode(_treeSortCb.getSelectedItem(), _treeOrderBtn.getIcon() == HeaderListener.getUpImage());
                        _zonesetTree.resortChildNode((DndTreeNode)_zonesetTree.getRootNode().getChildAt(0));
                        _zoneTree.resortChildNode((DndTreeNode)_zoneTree.getRootNode().getChildAt(0));
                        if (_vsan != null) {
                            _zoneTree.resortChildNode((DndTreeNode)_zoneTree.getRootNode().getChildAt(1));
                        }
                    }

                    break;

                // Needs at least one selected end-device row. The drag objects of those rows are
                // inserted into the zone shown in the members table, wrapped in a node carrying
                // its last-modified time (0 when the parent is not an AbstractZone). The zone's
                // members are then shown again.
                case 'A':
                    // action in available table.
                    int[] rows = _availablePortTable.getSelectedRows();
                    if ((rows == null) || (rows.length == 0)) {
                        Util.errorMessage(this, "Please select an End Device to add.");
                        return;
                    }

                    // Get the data obj at rows.
                    Object[] ob = new Object[rows.length];
                    DragTableModel model = (DragTableModel)_availablePortTable.getModel();
                    for (int i = 0; i < rows.length; i++) {
                        ob[i] = model.getDragObject(rows[i]);
                    }

                    long timeStamp = 0L;
                    if (_memberTable.getParentZone() instanceof AbstractZone) {
                        timeStamp = ((AbstractZone)_memberTable.getParentZone()).getLastModifiedAsLong();
                    }

                    _zoneAction.insertMembers(new DndTreeNode(_memberTable.getParentZone(), false, false, timeStamp), ob, true);
                    // Display the selected node table
                    _zoneAction.showTreeNodeMembers(_memberTable.getParentZone());
                    break;

                // Re-lists the shown zone's members matching the typed name, then clears the table
                // model's own filter.
                case 'G':
                    // Get parent members matched with pattern
                    String filtrFld = _zoneTableFilterFl.getText().trim();
                    _zoneAction.showTreeNodeMembers(_memberTable.getParentZone(), filtrFld);
                    ((DragTableModel)_memberTable.getModel()).setFilter(null);
                    break;

                default:
                    break;

            }
        } catch (SnmpException ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }

            Util.errorMessage(this, ex.getMessage());
        }
    }
  
  /*
   *  Reset the pattern filter
   */
  public void resetPatterFilter() 
  {
      this._zoneTableFilterFl.setText("");
  }

  /**
   * Re-evaluates the commit and discard buttons after state changes such as a refresh.
   */
  void updateCommit() {
    _controls.updateCommitButton();
    _controls.updateDiscard();
  }

  /**
   *
   * @return
   * @throws SnmpException
   */
  private Object[] refresh() throws SnmpException {
    _zoneAction.setVsanSwitch(_sw, _vsan);
    _controls.enableApply(false);
    Object[] data = _zoneAction.update();
    _status.setText("Zone Discovery Finished");
    _controls.updateEnhancedMode();
    updateCommit();
    // Update ZoneCapability for after zoneDataModel is updated.
    _zoneTableModel.setZoneCapability(_zoneAction.getZoneCapability());
    _memberTableModel.setZoneCapability(_zoneAction.getZoneCapability());
    // The queued work resets the radio to WWN and the Show combo to "All", and shows the "Zoned
    // By" panel only when enhanced device aliases are enabled. It also sets the title, reloads the
    // end-device data, turns edit mode off, and reloads layouts if visible.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        // Select the first entry
        _select.setSelected(END_PORT_TAB);
        _filterCb.setSelectedIndex(0);
        if(_radioPanel != null) _radioPanel.setVisible(_zoneAction.isEnhancedDeviceAliaseEnabled());
        setTitle(((_vsan != null) ? "Edit Local Full Zone Database": "Edit IVR Local Full Zone Database") + 
                (_zoneAction.isEnhanced() ? " (Enhanced Mode)": "" ) + (_zoneAction.isCommitRequired() ? "Locked" : "" )
                + ClientController.getInstance().getDialogFabricTitlePostfix());
        updateAvailableData();
        _zoneSetTableModel.setEditMode(false);
        _availableAliasTableModel.setEditMode(false);
        _controls.updateDiscard();
        selectedContextNode.clear();
        if( isVisible() ) {
            getDockingManager().loadLayoutData(); // load layout only if dialog is visible
            loadJIDELayout();
        }
        // When a commit is pending and a locking switch is known, a warning names the owner. The
        // VSAN case skips it when the owner type is 5 and the owner equals the locking switch
        // peer's user name. Otherwise the text reads "The Fabric is locked by <type>:<owner> at
        // <switch>", and IVR scope omits the type.
        if( _zoneAction.isCommitRequired() && (_lockingSwitch != null) ) {
            // If there is lock pending check and show appropriate err message
            if (_vsan != null) {
                //VSAN scope -- Exists lock and lock by snmpUser - No need to populate dialog.
                final String lockOwner = _zoneAction.getLockOwner();
                final int ownerType = _zoneAction.getLockOwnerType();
                if ((ownerType == 5) && 
                (lockOwner != null) && lockOwner.equals(_lockingSwitch.getPeer().getUserName())) {
                    return;
                }
            }
            
            // VSAN scope user type else Not used for IVR scope 
            final String userTypeName = (_vsan != null) ?  ZoneMode.getSnmpUserTypeName(_zoneAction.getLockOwnerType()) : null;
            
              String messege = "The Fabric is locked by "
                              + ((userTypeName != null) ? (userTypeName + ":") : "")
                              + _zoneAction.getLockOwner()
                              + ((_lockingSwitch != null) ? " at " + _lockingSwitch : "");

              JOptionPane.showMessageDialog(_zoneAction.getDialog(), 
                      messege, "Locked Fabric"
                      + ClientController.getInstance().getDialogFabricTitlePostfix(), 
                      JOptionPane.WARNING_MESSAGE);
        }
      }
    });
    return data;
  }

  /**
   *
   * @return
   * @throws SnmpException
   */
  public Object[] refreshAll() throws SnmpException {
    updateSwitchComboBox();
    setSeedSwitch();
    Object[] data = refresh();
    return data;
  }

  /**
   * 
   *
   */
  void updateEndPortsTableModel(String filterStr, int filterType) {

    // Update on all both INTER VSAN and Intra-VSAN TABLE VIEW
    
    if(_endPortsTableModel != null ) {
        _endPortsTableModel.setFilter(ZoneDialogAction.replaceStarWDotStarIgnoreCase(filterStr));
        _endPortsTableModel.setFilterType(filterType);
        _endPortsTableModel.setVsan(_vsan);
        _endPortsTableModel.setShowAfid(_zoneAction.getZoneCapability().isNatAutoTopoAfidSupported());
        _endPortsTableModel.updateModelData(_zoneAction.getAfidMap());
        _endPortsTableModel.fireTableDataChanged();
    }
  }
  
  /**
   * 
   * @param filterStr
   * @param filterType
   */
  void updateDeviceAliasTableModel(String filterStr, int filterType)
  {
      if(_devAliasTableModel != null ) {
          _devAliasTableModel.setFilter(ZoneDialogAction.replaceStarWDotStarIgnoreCase(filterStr));
          _devAliasTableModel.setFilterType(filterType);
          _devAliasTableModel.updateData(ClientController.getInstance().getFabric().getDeviceAliases(), _vsan);
          _devAliasTableModel.fireTableDataChanged();
      }
  }

  /**
   *
   */
  void updateAvailableData() {
    _endDevTableFilterFl.setText("    ");
    updateEndPortsTableModel(null, -1);
    updateDeviceAliasTableModel(null, -1);
    
    _availablePortTable.setModel((_select.getSelected() == ZONE_BY_DEV_ALIAS) ? 
            (DragTableModel)_devAliasTableModel : (DragTableModel)_endPortsTableModel);
    _availablePortTable.calcPreferredSize();
  }

  /**
   *
   * @param e
   */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Work for both the trees
        ZoneTree selTree = (e.getSource() == _zonesetTree.getSelectionModel()) ? _zonesetTree : (e.getSource() == _zoneTree.getSelectionModel()) ? _zoneTree : null;
        ZoneTree deselTree = (e.getSource() == _zonesetTree.getSelectionModel()) ? _zoneTree : (e.getSource() == _zoneTree.getSelectionModel()) ? _zonesetTree : null;

        if (selTree != null) {
            final TreePath[] paths = selTree.getSelectionPaths();
            if ((paths != null) && (paths.length > 0)) {
                for (int kk = 0; kk < selectedContextNode.size(); kk++) {
                    final DndTreeNode ndTree = (DndTreeNode)selectedContextNode.get(kk);
                    ndTree.setNodeSelectedInContext(false);
                }
                selectedContextNode.clear();

                _memberTable.getSelectionModel().clearSelection();
                _availablePortTable.getSelectionModel().clearSelection();
                selTree.repaint();
            }

            if (deselTree != null) {
                if (e.getNewLeadSelectionPath() != null) {
                    // ZoneTree has new selection so unselect the peer zoneTree
                    // selection
                    deselTree.setSelectionPath(null);
                    deselTree.repaint();
                }
            }

            // Update the controls for the new selection
            if (e.getNewLeadSelectionPath() != null) {
                setTreeContextControls(paths);
            }

        }
    }

  /**
   *
   * @param paths
   */
  private void setTreeContextControls(TreePath[] paths) {
    Object[] data = null;
    Object[] parent = null;
    if (paths != null) {
	
      if (paths.length == 1) {
        buildTableHeading(paths[0]);
      }

      data = new Object[paths.length];
      parent = new Object[paths.length];

      for (int k = 0; k < paths.length; k++) {
        DndTreeNode nd = (DndTreeNode)paths[k].getLastPathComponent();
        data[k] = nd.getUserObject();
        parent[k] = ((DndTreeNode)nd.getParent()).getUserObject();
      }
    }
    
	try {
      setControls(data, parent);
    }catch(Exception ex) {    	
    }
  }

  /**
   *
   * @param data
   * @param parent
   */
  private void setControls(Object[] data, Object[] parent) {
    // same for both controls starts
    _controls.enableCompareZoneSet(false);
    _controls.enableRenameZone(false);
    _controls.enableRefresh(true);
    
    // same for both controls ends

    // no selection
    if (data == null) {
      _controls.enableControls(false, // add zone or fc-Alias
                               false, // Del
                               false, // rename zoneset
                               false, // clone 
                               false, // switchportwwn
                               false, // enhance -- 
                               false, // active -- 
                               false, // activezoneset
                               (_zoneAction.getZoneCapability() == null) ? false
                                                                          : _zoneAction.getZoneCapability().isDistributeSupported(),
                               false
                               ); 
      return;
    }

    // multiple selection
    if (data.length > 1) {
      _controls.enableControls(false, // add zone or fc-Alias -- for multi selection we not allow to add Zone/FC-Alias
                               true, // Del
                               true, // rename zoneset
                               false, // clone           -- can Not clone if more then one selection
                               false, // switchPortWWN
                               false, // enhance -- 
                               false, // active -- 
                               false, // activeZoneset
                               _zoneAction.getZoneCapability().isDistributeSupported(),
                               false
                               ); 
      return;
    }

    Object userObject = data[0];
    final Object parentObject =  (parent != null) && (parent.length >= 1) ? parent[0] : null;

    // Zones can always be renamed. Other objects can be renamed only if they are not zone members
    // and the capability allows renaming.
    if (userObject instanceof AbstractZone) {
      AbstractZone az = (AbstractZone)userObject;
      
      // Zones can always be renamed; others only if supported and not a zone member
      _controls.enableRenameZone(az.isZone() || (!az.isZoneMember() && _zoneAction.getZoneCapability().isZoneRenameupported()));
      
      if (az.isZone() || az.isAlias()) {
          
        // Cloning is refused when the node sits under another zone object, such as an alias shown
        // inside a zone.
        boolean canClone = true;
        if((parentObject != null) && (parentObject instanceof AbstractZone)) {
            canClone = false; // no clone if the parent is a zone object
        }
        
        _controls.enableControls(true,  // Add zone
                                 true,  // Del
                                 false, // rename - Zoneset
                                 (canClone),  // clone
                                 _zoneAction.getZoneCapability().isSwitchPortWWNSupported(),
                                 _zoneAction.isEnhancedDeviceAliaseEnabled(),
                                 false,    // not using activate for single -- 
                                 false,    // not using activeZoneset for single
                                 _zoneAction.getZoneCapability().isDistributeSupported(),
                                 false
                                 );
        _AddToZoneOrAlias.setText((az.isAlias()) ? ADD_TO_ALIAS : ADD_TO_ZONE);
           
      } else if (az.isZoneset()) {
          
        // A zoneset counts as active when its name equals the active zoneset's name; zonesets also
        // enable compare, activate and, when supported, validation.
        boolean isActive = (_zoneAction.getActiveZoneSet() != null) &&
                           _zoneAction.getActiveZoneSet().getZoneName().equals(az.getZoneName());
        
        _controls.enableCompareZoneSet(true);
        _controls.enableControls(true,  // Add
                                 true,  // Del
                                 true,  // rename zoneset
                                 true,  // can clone
                                 _zoneAction.getZoneCapability().isSwitchPortWWNSupported(),
                                 _zoneAction.isEnhancedDeviceAliaseEnabled(),
                                 true,  // activate
                                 isActive,    // activeZoneset
                                 _zoneAction.getZoneCapability().isDistributeSupported(),
                                 _zoneAction.getZoneCapability().isZonesetValidationSupported()
                                 );
     }
    } else {
      // Folder nodes only allow adding, and only for the "Zones", "Zonesets" and "FC-Aliases"
      // labels.
      _controls.enableControls((userObject == "Zones" || userObject == "Zonesets" || userObject == "FC-Aliases" ? true : false),  // Add
                               false, // Del
                               false, // rename Zoneset
                               false,  // clone
                               false, // switchPortWWN
                               false,  // enhanced
                               false, // activate
                               false,    // not using activeZoneset
                               _zoneAction.getZoneCapability().isDistributeSupported(),
                               false
                               );
    }

    _controls.enableApply(false);
   
  }
  
  /**
   *
   * @param selTree
   */
  private void manageTreeControlOnTableSelection(final ZoneTree selTree) {
      if( selTree.getSelectionCount() > 0 ) {
        final TreePath[] paths = selTree.getSelectionPaths();
         for (int k = 0; k < paths.length; k++) {
             final DndTreeNode nd = (DndTreeNode)paths[k].getLastPathComponent();
             if( _memberTable.getParentZone().equals(nd.getUserObject()) ) {
                 nd.setNodeSelectedInContext(true);
                 selectedContextNode.add(nd);
             }
        }
        selTree.clearSelection();
      }
   }
  
  /**
   *
   * @param e
   */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        Object src = e.getSource();
        KTable selTable = null;
        String status = " ";

        if (src == _availablePortTable.getSelectionModel()) {
            selTable = _availablePortTable;
            status = "Add to zone by dragging to zone folder or zone table header.";
        } else if (src == _memberTable.getSelectionModel()) {
            selTable = _memberTable;
            status = (_memberTable.getModel() == _memberTableModel) ? "Add to zone by dragging to zone folder." : " ";
        }

        int selRows = (selTable != null) ? selTable.getSelectedRowCount() : 0;
        _status.setText((selRows > 0) ? status : " ");

        if (selRows > 0) {
            if (selTable != _availablePortTable) {
                _availablePortTable.getSelectionModel().clearSelection();
            }

            if (selTable != _memberTable) {
                _memberTable.getSelectionModel().clearSelection();
            }

            manageTreeControlOnTableSelection(_zonesetTree);
            manageTreeControlOnTableSelection(_zoneTree);
        }

        // The add button is live only for end-device rows, and only when the members table shows a
        // Zone or ZoneAlias.
        _AddToZoneOrAlias.setEnabled(((_memberTable.getParentZone() instanceof Zone) || (_memberTable.getParentZone() instanceof ZoneAlias)) && selTable == _availablePortTable && selRows > 0);
        // Button enabling above runs on every event; the rest waits until the mouse is released.
        if (e.getValueIsAdjusting()) {
            // Mouse is down, still selecting
            return;
        }

        _controls.enableRenameZone(selRows > 0 && (selTable == _memberTable) && (((_memberTable.getSelectedMembers() != null) && _memberTable.getSelectedMembers()[0].isZone()) || (_zoneAction.getZoneCapability().isZoneRenameupported() && (!_memberTable.getSelectedMembers()[0].isZoneMember()))));

        _controls.enableControls(selRows > 0 && (selTable != _availablePortTable) ? true : false, canDelete(),
                                 false, false,
                                 false, false,
                                 false, false, _zoneAction.getZoneCapability().isDistributeSupported(), false);
        AbstractZone[] zn = _memberTable.getSelectedMembers();
        if ((zn) != null && (zn.length > 0)) {
            if (zn[0].isZone()) {
                markZoneMembers(_vsan, _zoneAction.getTranslatedZoneMembers((Zone)zn[0]));
            } else if (zn[0].isZoneMember()) {
                // For a single zone member, its attached end ports, its own end port (when
                // present) and the member itself are selected together in the map.
                ArrayList members = new ArrayList();
                ArrayList attPortList = ((SmZoneMember)zn[0]).getAttachedEndPorts();
                if( null != attPortList ) {
                  members.addAll(attPortList);
                }
                EndPort port = ((SmZoneMember)zn[0]).getEndPort();
                if( port != null ){
                  members.add(port);
                }
                members.add(zn[0]);
                SelectionAction.getInstance().setObjects(members, null); // this is for the attached targets option
                SelectionAction.getInstance().execute();
            } else if (zn[0].isAlias()) {
                markZoneMembers(_vsan, _zoneAction.getTranslatedZoneAliasMembers((ZoneAlias)zn[0]));
            }
        } else {
            // With no member selected, the selected end devices are highlighted instead.
            if (_availablePortTable != null) {
                markEndPorts(_vsan, _availablePortTable.getSelectedEndPorts());
            }
        }
    }

  /**
   *
   * @param path
   */
  private void buildTableHeading(TreePath path) {
    String pathName = "";
    for (int i = 1; i < path.getPathCount(); i++) {
      if (i > 1) {
        pathName += "/";
      }

      pathName += path.getPathComponent(i).toString();
    }
    _tableHeading.setText(pathName);
  }

  /**
   *
   * @param b
   */
  @Override
  public void setVisible(boolean b) {
    try {
      if (!b) {
        _zoneAction.stopPolling();
        _zoneAction.cleanUp();
        saveJIDELayout();
      }else if (!dataLoaded){
        dataLoaded = true;
        getDockingManager().loadLayoutData();
        getDockableBarManager().loadLayoutData();
        
        // always size the dialog to this size
        setSize(new Dimension(1080,550));
        if (_parent != null) {
          setLocationRelativeTo(_parent);
        }
        
        if (!_externallyDiscovered) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                new Thread(new refreshData(this, true)).start();
            } else {
                _externallyDiscovered = false;
            }
        loadJIDELayout();
      }

    } catch (Exception ex) {
      if (SnmpSession.isTrace()) {
        DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
      }
      Util.errorMessage(this, ex.getMessage());
    }

    super.setVisible(b);
  }

  /**
   *
   * @throws SnmpException
   */
  public void refreshAndCalcSize() throws SnmpException {
    refresh();
    _externallyDiscovered = true;
    calcTablesSize();
  }
 
  /**
   *
   */
  private void calcTablesSize() {
    _memberTable.calcPreferredSize(); 
    _availablePortTable.calcPreferredSize();
  }

  /**
   * 
   * @param dndTransferData
   */
  private void buildTabbedPane(UITransferHandler dndTransferData) {
    final VersionPeer verPeer = SmZoneUtil.buildVersionnPeer(_sw);
    final ZoneCapability cap = (_vsan == null) ? verPeer.getIvrCapability() :
                               verPeer.getNonIvrCapability();
      
    _memberTableModel = new ZoneMembersTableModel(_vsan == null, cap);
    _memberTableModel.addTableModelListener(this);
    _zoneTableModel = new ZoneTableModel(cap);
    _zoneTableModel.addTableModelListener(this);
    _zoneSetTableModel = new ZoneSetTableModel(cap.isZoneSetRenameSupported());
    _zoneSetTableModel.addTableModelListener(this);

    ZonesetTableCellRenderer tableRend = new ZonesetTableCellRenderer(_zoneAction);
    _memberTable = new ZoneMemberTable(_memberTableModel, dndTransferData, tableRend, _zoneAction, _controls);
    _memberTableModel.setZoneCapability(cap);

    
    _endPortsTableModel = new EndPortsTableModel(_vsan, null, true);
    _endPortsTableModel.updateModelData(_zoneAction.getAfidMap());;
    _availablePortTable = new AvailablePortsTable(_endPortsTableModel, dndTransferData, _zoneAction);
    
    // Another Model to show -->Device Alias Table -- As per Enhanced MDS context
    _devAliasTableModel = new DeviceAliasTableModel();
    _devAliasTableModel.updateData(ClientController.getInstance().getFabric().getDeviceAliases(), _vsan);

    hostStrRenderer = new HostStorageRenderer();  // WWN default renderer set

    _availablePortTable.getColumnModel().getColumn(0).setCellRenderer(hostStrRenderer);
    if( _availablePortTable.getColumnCount() > 0 ) {
      _availablePortTable.getColumnModel().getColumn(0).setMaxWidth(45);
    }
 
    _availableAliasTableModel = new AliasTableModel(cap.isAliasRenameSupported());
    _availableAliasTableModel.addTableModelListener(this);

    _memberScroller.setViewportView(_memberTable);
    // The drop target sits on the viewport, so drops on the empty area below the member rows still
    // reach the members table.
    new DropTarget(_memberScroller.getViewport(), DnDConstants.ACTION_COPY_OR_MOVE, _memberTable);

    _portScroller.setViewportView(_availablePortTable);

    _AddToZoneOrAlias = DialogUtil.buildButtons(new String[] {ADD_TO_ZONE}, this)[0];
    _AddToZoneOrAlias.setIcon(HeaderListener.getUpImage());
    _AddToZoneOrAlias.setEnabled(false);
    
    // Entry order matters: index 0 is WWN and index 1 is ZONE_BY_DEV_ALIAS.
    _select = new RadioButtonPanel(new String[] { "WWN", "Device Alias" });

    _select.addChangeListener(this);
    // The "Filter" command is handled by its first character, 'F', which forces filterEndDevices.
    _filterCb = new JComboBox(FILTER_DEVICE_ENTRIES);
    _filterCb.setActionCommand("Filter");
    _filterCb.addActionListener(this);

    // Added for enhanced mode
    _radioPanel = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] { "Zoned By:" }), 
        new JComponent[] { _select });
    
    _endDevTableFilterBtn = DialogUtil.buildButtons(new String[] { "Filter" }, this)[0];
    // Renamed to "O" so its command does not collide with the Show combo's 'F' branch.
    _endDevTableFilterBtn.setActionCommand("O");
    _endDevTableFilterFl = new KTextField(18);
    _endDevTableFilterCb = new JComboBox(new String[] { "Name", "WWN", "FCID" });
    
    _dataView = createPanel(
        new Component[] {
        DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] { "Show:" }), 
        new JComponent[] { _filterCb }), 
        new JLabel("With:"), _endDevTableFilterCb, _endDevTableFilterFl,
        _endDevTableFilterBtn, new ToolBarSeparator(), _radioPanel
        }, _portScroller, _AddToZoneOrAlias);
    
    final JLabel lba = DialogUtil.buildLabels(new String[] { "Members" })[0];
    lba.setHorizontalAlignment(SwingConstants.LEFT);
    _zoneTableFilterFl = new KTextField(18);
    _zoneTableFilterBtn = DialogUtil.buildButtons(new String[] {"Filter"}, this)[0];
    // 'G' re-lists the shown zone's members with the typed name pattern.
    _zoneTableFilterBtn.setActionCommand("G");
    final JPanel paneA = createPanel(new Component[] { new JLabel("Show Name:"), _zoneTableFilterFl,
                                       _zoneTableFilterBtn, }, _memberScroller, null);
    
    final DockableFrame memPnl = buildDockableFrame(paneA, "Members", DockContext.DOCK_SIDE_EAST, 0);
    memPnl.setPreferredSize(rightPanelDim);
    this._dockingManager.addFrame(memPnl); 
    
    final DockableFrame dataVw = buildDockableFrame(_dataView, "End Devices", DockContext.DOCK_SIDE_EAST, 1);
    dataVw.setPreferredSize(rightPanelDim);
    this._dockingManager.addFrame(dataVw);
    
    // set drag listeners for both the ZoneSet Tree and the ZoneTree
    _memberTable.setDragListener(_zonesetTree);
    _availablePortTable.setDragListener(_zonesetTree);
    _memberTable.setDragListener(_zoneTree);
    _availablePortTable.setDragListener(_zoneTree);
    
    _memberTable.getSelectionModel().addListSelectionListener(this);
    _availablePortTable.getSelectionModel().addListSelectionListener(this);

    _memberTable.setChangeListener(_controls.getApplyButton());
  }
  
  /**
   * Create Right side panels 
   * @param cmp
   * @param pane
   * @param btn
   * @return
   */  
    private JPanel createPanel( Component[] cmp, JScrollPane pane, JComponent btn ) {
        JPanel panel = new JPanel( new BorderLayout() );
        if (cmp != null) {
            JPanel pnlInside = new JPanel( new BorderLayout() );
            JPanel pnlLeft = new JPanel( new FlowLayout( FlowLayout.RIGHT, 6, 3 ) );

            for (int k = 0; k < cmp.length; k++) {
                pnlLeft.add( cmp[k] );
            }

            pnlInside.add( pnlLeft, BorderLayout.WEST );

            if (btn != null) {
                pnlInside.add( btn, BorderLayout.EAST );
            }

            panel.add( pnlInside, BorderLayout.NORTH );
        }

        if (pane != null) {
            panel.add( pane, BorderLayout.CENTER );
        }

        return panel;

    }
  
  /**
   *
   * @param l
   */
  void addTableRowSelectionListener(ListSelectionListener l) {
    _memberTable.getSelectionModel().addListSelectionListener(l);
    _availablePortTable.getSelectionModel().addListSelectionListener(l); 
  }
  
  /**
   *
   * @return
   */
  boolean canActive() {
    return this._memberTable.getModel() == _zoneSetTableModel && _memberTable.getSelectedRows().length == 1;
  }
  
  /**
   *
   * @return
   */
  boolean canDelete() {
    return _memberTable.getSelectedRows().length > 0;
  }
  
  /**
   *
   * @return
   */
  boolean canDeactive() {
    ZoneSet zs = _memberTable.getSelectedZoneset();
    if (zs != null) {
      return zs.isActive(_vsan.getEnforcedZoneSetName());
    }

    return false;
  }
  
  /**
   *
   * @param tableType
   * @return
   */
  DragTableModel getTableModel(int tableType) {
    switch (tableType) {
      case ZONESET_TABLE:
        return _zoneSetTableModel;

      case ZONE_TABLE:
        return _zoneTableModel;

      case ZONE_MEMBER_TABLE:
        return _memberTableModel;

      case ZONE_ALIAS_TABLE:
        return _availableAliasTableModel;

      default:
        return null;
    }

  }

  /**
   *
   */
  void selectMembersTable() {
    setStatus(_memberTable.getRowCount() + " members");
  }

  /**
   *
   * @param vsan
   */
  static void markVsan(Vsan vsan) {
    VsanHighlightAction.getInstance().setVsan(vsan);
    VsanHighlightAction.getInstance().execute();
  }

  /**
   *
   * @param vsan
   * @param zoneMembers
   */
  static void markZoneMembers(Vsan vsan, ArrayList zoneMembers) {
    if (vsan != null) {
      markVsan(vsan);
    }

    HighlightAction.getInstance().setObjects(zoneMembers, null);
    HighlightAction.getInstance().execute();
  }

  /**
   *
   * @param vsan
   * @param ePs
   */
  static void markEndPorts(Vsan vsan, EndPort[] ePs) {
    if (vsan != null) {
      markVsan(vsan);
    }

    ArrayList ePorts = new ArrayList();
    if (ePs != null) {

      for (int i = 0; i < ePs.length; i++) {
        if (ePs[i] != null) {
          ePorts.add(ePs[i]);
        }
      }

    }
    HighlightAction.getInstance().setObjects(ePorts, null);
    HighlightAction.getInstance().execute();

  }

  /**
   *
   */
  private void setTreeBasedContext() {
    // Adjust for the selected node //
    setTreeContextControls(null);

    TreePath[] znstTrPath = _zonesetTree.getSelectionPaths();
    _zonesetTree.getSelectionPaths();
    if ((znstTrPath != null) && (znstTrPath.length > 0)) {
        setTreeContextControls(_zonesetTree.getSelectionPaths());
    } else {
        setTreeContextControls(_zoneTree.getSelectionPaths());
    }    
    
  }
  
  /**
   *
   */
    @Override
    public void actionFinished()
    {
        // JIDE Repaint Both ZoneSets Tree & Zone tree
        _zonesetTree.repaint();
        _zoneTree.repaint();

        _controls.resetActivationControls();
        setTreeBasedContext();
    }

  /**
   *
   * @param ex
   */
    @Override
    public void handleError(Exception[] ex) {
        Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
    
        _controls.resetActivationControls();
        setTreeBasedContext();
    
    }
  
  /**
   *
   * @param status
   */
  @Override
  public void setStatus(String status) {
    if (_status != null)
      _status.setText(status);
    
    setTreeBasedContext();
        
    if (_logDialog != null) {
      _logDialog.log(status);
    }

  }
  
    /**
     * @param force
     */
    void filterEndDevices(boolean force) {
        final int filterVal = _filterCb.getSelectedIndex();

        if (force || (filterVal != 0)) // avoid calling filter after upload
        {
            // After discovery filter base on filterCB selected value
            if (_select.getSelected() != ZONE_BY_DEV_ALIAS) {
                _endPortsTableModel.setZonedPorts(_zoneAction.getPwwnZonedPorts(_filterCb.getSelectedIndex()),
                    filterVal);
                _endPortsTableModel.updateModelData(_zoneAction.getAfidMap());
                _endPortsTableModel.fireTableDataChanged();
            } else // Device Alias
            {
                _devAliasTableModel.setZonedPorts(_zoneAction.getZonedDeviceAliases(_filterCb.getSelectedIndex()),
                    filterVal);
                _devAliasTableModel.updateData(ClientController.getInstance().getFabric().getDeviceAliases(), _vsan);
                _devAliasTableModel.fireTableDataChanged();
            }
        }
    }

  /**
   *
   * @return
   */
  public Vsan getVsan() {
    return _vsan;
  }

  /**
   *
   * @return
   */
  public Switch getSwitch() {
    return _sw;
  }

  /**
   *
   * @param e
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    if ((e == null) || (e.getType() != TableModelEvent.UPDATE)) {
      return;
    }

    KTableModel model = (KTableModel)e.getSource();
    _controls.enableApply(model.isChanged());
  }
  
  /**
   *
   * @return
   */
  Object getContext() {
    final TreePath[] tpt =  _zonesetTree.getSelectionPaths();
    final TreePath[] zonetpt =  _zoneTree.getSelectionPaths();
    if( (tpt != null) && (tpt.length > 0) ) {
      return _zonesetTree;
    }
     else if( (zonetpt != null) && (zonetpt.length > 0) ) 
    {
      return _zoneTree;
    } 
    else if( _memberTable.getSelectedRowCount() > 0 ) 
    {
      return _memberTable; 
    }
        
    return null;
    
  }

  /**
   *
   * @param vsan
   * @return
   */
  public static Switch getConfigSwitch(Vsan vsan) {
    Switch principalSw = vsan.getPrincipalSwitch();
    Switch configSwitch = null;
        
    if (principalSw != null) {
      configSwitch = principalSw.isMDS() ? principalSw :
                     vsan.getSeedSwitch();
    }
    return configSwitch;
  }
  
  /**
   *
   * @param parent
   * @param selEndPorts
   * @param vsan
   * @return
   * @throws SnmpException
   */
  public static Object launchNewZoneDialog(JFrame parent, ArrayList selEndPorts, 
      Vsan vsan) throws SnmpException {
    String zoneName = null;
    int i = 0;
    for (; i < selEndPorts.size(); i++) {
      EndPort ep = (EndPort)selEndPorts.get(i);

      if (!ep.isTarget()) {
        String alias = ep.getAlias();

        zoneName =
            (ep.isISCSI() || alias == null || alias.length() <= 0) ? "Zn_" + 
            toHexStringWoColon(ep.getPortWwn().getValue())
                                                                     : alias;
        break;
      }

    }

    if (zoneName == null) {
      zoneName = "Zn_" +
            toHexStringWoColon(((EndPort)selEndPorts.get(0)).getPortWwn().getValue());
    }

    return 
        JOptionPane.showInputDialog(parent, 
                                    "Add selected port(s) to local enforced zoneset on\n" + 
                                    getConfigSwitch(vsan) + " for VSAN " + 
                                    vsan + ".\nPlease Specify Zone Name:", 
                                    "Create Zone"
                                    + ClientController.getInstance().getDialogFabricTitlePostfix(),
                                    JOptionPane.QUESTION_MESSAGE, null, 
                                    null, zoneName);
  }

  /**
   *
   * @param selectedPorts
   * @param zone
   * @return
   * @throws SnmpException
   */
    public Zone createZoneZoneset(ArrayList selectedPorts, Object zone) throws SnmpException {

        return _zoneAction.createZoneZoneset(selectedPorts, zone);

    }
  
  /**
   *
   * @param selectedPorts
   * @param zone
   */
  public void runcreateAndShoZone(ArrayList selectedPorts, Object zone) {
    SwingUtilities.invokeLater(new createShowZone(this, selectedPorts, zone));
  }
  
  /**
   *
   * @param zone
   */
  public void showZone(Object zone) {
      // Not for ZoneSet selection
      if (zone != null && zone instanceof Zone) {
          _zoneAction.selectAndShowZone((Zone)zone);
      }

  }

  /**
   * A convenience method for returning a String containing the hex
   * digits corresponding to the byte array passed in, without colons
   * or other separators. Returns null for a null or empty array.
   *
   * @param bytes byte[]
   * @return String
   */
  public static String toHexStringWoColon(byte[] bytes) {
    if ((bytes == null) || (bytes.length == 0)) {
      return null;
    }

    StringBuffer sb = new StringBuffer(bytes.length * 3);
    for (int i = 0; i < bytes.length; i++) {
      int n = bytes[i] & 0xff;
      sb.append(SnmpString.HEX_DIGIT[n >> 4 & 0xf]);
      sb.append(SnmpString.HEX_DIGIT[n & 0xf]);
    }

    return sb.toString();
  }
  
  /**
   *
   */
  void disableControlsForRefresh() {
    _controls.enableControls(false, 
                             false, 
                             false, 
                             false, 
                             false, 
                             false, 
                             false, 
                             false, 
                             false, 
                             false);
    _controls.enableRefresh(false);
    _controls.enableDiscard(false);
  }
  
  /**
   *
   */
  void enableControlsAfterRefresh() {
    _controls.enableRefresh(true);
  }

  /**
   *
   */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        // Any selection change forces the evaluation of the filter
        filterEndDevices(true);

        // Apply the text filter as well
        String epfiltrFld = _endDevTableFilterFl.getText().trim();
        if (_select.getSelected() == ZONE_BY_DEV_ALIAS) {
            updateDeviceAliasTableModel(epfiltrFld, (_endDevTableFilterCb.getSelectedIndex() + 1));
        } else {
            updateEndPortsTableModel(epfiltrFld, (_endDevTableFilterCb.getSelectedIndex() + 2));
        }

        _availablePortTable.setModel((_select.getSelected() == ZONE_BY_DEV_ALIAS) ? (DragTableModel)_devAliasTableModel : (DragTableModel)_endPortsTableModel);
        _availablePortTable.getColumnModel().getColumn(0).setCellRenderer(hostStrRenderer);
        // Adjust new filter data width
        _availablePortTable.calcPreferredSize();
    }
    
  /**
   * Check if non-IVR zones can be edited. Always true for IVR scope (Vsan is null).
   * @return true if no lock exists or the lock is held by the current SNMP user
   */
  public boolean canEditNonIVRZones() {
        if ((_zoneAction == null) || (_vsan == null)) {
            return true;
        }

        final String lockOwner = _zoneAction.getLockOwner();
        final int ownerType = _zoneAction.getLockOwnerType();

        if (((ownerType == 5) && 
             (lockOwner != null) && 
             (_lockingSwitch != null) &&
             lockOwner.equals(_lockingSwitch.getPeer().getUserName())) || 
             (lockOwner == null) || (lockOwner.trim().length() == 0) || 
             (ownerType == -1)) {
            return true;
        }
         
    return false;
  }
  
  /**
   *
   */
  void startLog() {
	if (_logDialog != null) {
      _logDialog.dispose();
	}
	_logDialog = new LogDialog(this);
	_logDialog.setVisible(true);
  }
    
  // Runs zone discovery in the background
  class refreshData implements Runnable {
    ZoneDialog _dialog;
    boolean _calcTableSize;
    
    refreshData(ZoneDialog dialog) {
      _dialog = dialog;
    }

    refreshData(ZoneDialog dialog, boolean calcTableSize) {
      _dialog = dialog;
      _calcTableSize = calcTableSize;
    }

    @Override
    public void run() {
        try {
            // A discovery already running is told to stop, so the new one waits less on the lock.
            if (_discoveringAll && (_zoneAction.getCmdHandler() != null)) {
                _zoneAction.getCmdHandler().stopDiscovery();
            }

            synchronized (_refreshLock) {
                _discoveringAll = true;
                _dialog.setStatus("Discovering zones, Please wait...");
                disableControlsForRefresh();
                _dialog.refresh();

                // Sizing and the success status are queued after refresh's own event-thread work,
                // so they run once the tables have been refilled.
                if (_calcTableSize) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            _dialog.calcTablesSize();
                            _dialog.setStatus("Discovery success");
                        }
                    });
                }

                _discoveringAll = false;
            }
        } catch (SnmpException ex) {
            Util.errorMessage(_dialog, ex.getMessage());
            _dialog.setStatus("Discovery failed");
        }

        // Runs after success or failure: it reapplies the end-device filter, restores the cursor
        // and widens the tree renderer to 1000 pixels so long names are not cut off.
        _dialog.filterEndDevices(true);
        _dialog.setStatus("Discovery success");
        _dialog.setCursor(Cursor.getDefaultCursor());
        
        // Widen the tree renderer
        _treeRend.setPreferredSize(new Dimension(1000, _treeRend.getPreferredSize().height));
    }
  }
  
  /**
   * Event-thread task that creates a zone or zoneset from the given ports, then selects and shows
   * it; SnmpExceptions become an error dialog.
   */
  class createShowZone implements Runnable {
	ZoneDialog zndlg;
    ArrayList selectedPorts;
	Object zone;
    boolean failed = false;
    
	createShowZone(ZoneDialog dialog, ArrayList selectedPorts, Object zone) {
	  zndlg = dialog;
      this.selectedPorts = selectedPorts;
      this.zone = zone;
	}
     
    @Override
    public void run() {
      try {
        Object zn = zndlg.createZoneZoneset(selectedPorts, zone);
		zndlg.showZone(zn);
        failed = true;
      }
      catch(SnmpException ex) {
      	Util.errorMessage(zndlg, ex.getMessage());
      }
    }
  }

  /**
   * Read-only text log that setStatus appends to; Close disposes it and clears the dialog's
   * reference so later statuses are no longer logged.
   */
  class LogDialog extends JDialog implements ActionListener {
	JTextArea outputTextArea = new JTextArea();
	
	LogDialog(JDialog parent) {
	  super(parent);
	  outputTextArea.setOpaque(true);
	  outputTextArea.setEditable(false);

          setDefaultCloseOperation(DISPOSE_ON_CLOSE);
          setTitle((_vsan == null ? "IVR" : "") + " Zone Log" + ClientController.getInstance().getDialogFabricTitlePostfix());	

	  DialogUtil.buildDialog(this, parent, new JScrollPane(outputTextArea), 
		DialogUtil.buildButtons(new String[] { "Close" }, this));
	  
	  setResizable(true);
	  setSize(500, 450);
	  setDefaultCloseOperation(HIDE_ON_CLOSE);
	}
	
    @Override
    public void actionPerformed(ActionEvent e) {
	  dispose();
	  _logDialog = null;
	}
	
	/**
	 *
	 * @param message
	 */
	public void log(String message) {
	  outputTextArea.append(message + "\n");
	  // Moves the caret to the last character so the newest entry scrolls into view.
	  outputTextArea.setCaretPosition(outputTextArea.getDocument().getLength()-1);
	}
  }
  
  /**
   *
   */
    class RegionListCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (value != null && ((Integer)value).intValue() <= 0) {
                return new JLabel("default");
            } else {
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            }
        }
    }

    /**
     * @return the modeList
     */
    public ArrayList getModeList() {
        return modeList;
    }

    /**
     * Create a CommitDialog for this zone configuration
     */
    public CommitDialog getCommitDlg(
        VersionPeer swVesionrPeer
    )
    {
       return new CommitDialog(this, _vsan != null ? (int)_vsan.getId() : -1, swVesionrPeer, _controls, _zoneAction);
    }
    
    /**
    *
    * @return
    */
   public DockingManager getDockingManager()
   {
       return _dockingManager;
   }
     
     /**
      *
      * @return
      */
    public DockableBarManager getDockableBarManager()
    {
        return this._dockableBarManager;
    }
    
    
}
