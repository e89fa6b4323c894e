/*
 * Builds and maintains the single logical-domain Swing tree and turns tree selections into
 * data-view reports, map highlights and layout filters. The tree holds a data center root with SAN
 * and LAN branches, or a hidden root with only SAN; the SAN holds fabric nodes with VSAN,
 * segmented-VSAN, IVR, zone and user-group nodes, and the LAN holds VLAN nodes. The add, remove
 * and refresh methods change nodes only through the DefaultTreeModel so that views are notified. A
 * selection goes from valueChanged, or from a re-click in checkMouseEvent, into selectTreePath,
 * which records _path and _selectedMgmtDomain; removal, refresh and popup actions read and clear
 * these same fields. Popup menu items reach actionPerformed, which handles VSAN creation, VSAN
 * deletion through SNMP set requests, zoning actions and group editing; errors from those set
 * requests are gathered by snmpAggregrate and formatted by postErrorMsg.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.IconManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.lib.ui.tree.Tree;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.ps.PortSecurityWizard;
import com.cisco.dcbu.sm.client.dialogs.SmVsanTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.EditUserDefinedGroup;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.TreeCommand;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.hostcom.HostCommisioningWizard;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.map.actions.UserDefinedGroupHighlightAction;
import com.cisco.dcbu.sm.client.map.actions.VlanHighlightAction;
import com.cisco.dcbu.sm.client.map.actions.VsanHighlightAction;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupUnion;
import com.cisco.dcbu.sm.client.model.Vlan;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.model.VsanUnion;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public class VsanTree extends Tree 
    implements SnmpAggregrateIf, ActionListener, TreeSelectionListener, ChangeListener {

    
    /**
     * Public node labels. USER_DEFINED, ALL_VSANS and SEGMENTED_VSANS are compared with node
     * toString() values to find the groups folder, the All VSANs command node and the shared
     * segmented folder, so renaming a label changes which nodes that matching finds.
     */
    public  static final String DATACENTER = "Datacenter";
	public  static final String LAN = "LAN";
	public  static final String USER_DEFINED = "Groups";
	public  static final String ALL_VSANS = "All VSANs";
	public  static final String SEGMENTED_VSANS = "Segmented VSANs";

    private static final int SAN_PATH = 1;
    private static final int FABRIC_PATH = 2;
    private static final int VSAN_PATH = 3;
    
    /**
     * Positions of items inside _menu. They must follow the row order of _Menus, because
     * checkMouseEvent shows, hides and enables items by calling getComponent with these indexes.
     */
    private static final int EDIT_ITEM = 0;
    private static final int DEACTIVE_ITEM = 1;
    private static final int COPY_ITEM = 2;
    private static final int COPY_TOPO = 3;
    private static final int ADD_VSAN = 4;
    private static final int DEL_VSAN = 5;
    private static final int CREATE_VSAN = 6;
   
    /**
     * Switch and end-port icons are scaled to a square of this many pixels in the constructor.
     */
    private static final int LEAF_ICON_SIZE = 12;
    /**
     * Labels of the first three zoning items in _Menus.
     */
    private static String EDIT_REGULAR ="Edit Local Full Zone Database...";
    private static String DEACTIVATE_REGULAR = "Deactivate Zoneset...";
    private static String RECOVER_REGULAR = "Copy Full Zone Database...";
    
    
    /**
     * Static renderer and icons, assigned by the constructor; since getInstance builds only one
     * tree, they are set once in normal use.
     */
    private static DefaultTreeCellRenderer _defaultRenderer = null;    
    static Icon _switchIcon = null; 
    static Icon _endPortIcon = null; 
    static Icon _dataCenterIcon = null; 
    static Icon _lanIcon = null; 
    static Icon _sanIcon = null; 
    static Icon _fabricIcon = null; 
    
    /**
     * Only read and written through setIconToUseFolderOnly and getIconToUseFolderOnly in this
     * class.
     */
    public static boolean USE_OLD_FOLDER_ICONS = false; 
    public static Logger _logger = Logger.getLogger(VsanTree.class);
    /**
     * When true, segmented VSANs sit in one shared folder labelled SEGMENTED_VSANS, which
     * getSegementedVsansNode(node) only looks up and never creates. When false, each segmented
     * VSAN id gets its own SegmentedVsanTreeNode, created on demand and removed once it is empty.
     */
    public static boolean USE_SEGMENTED_VSANS_FOLDER = false;

    /**
     * Error strings collected by snmpAggregrate during a VSAN delete; cleared before each set
     * batch and joined by postErrorMsg.
     */
    protected Array _setErrMsg;
    /**
     * When false, selectTreePath still updates the selection state, tabs and highlights, but skips
     * the report dispatch in the data center, LAN, SAN, fabric, VSAN command, VSAN union and VLAN
     * branches.
     */
    public  static boolean _invokeDefaultCommand = true;

    public static void setIconToUseFolderOnly(boolean useFolder) {
        USE_OLD_FOLDER_ICONS = useFolder; 
    }
    
    public static boolean getIconToUseFolderOnly() {
        return USE_OLD_FOLDER_ICONS; 
    }
    
    
    /**
     * Singleton built by getInstance. _datacenter and _lan stay null when the data center layout
     * is not used, which is why the methods that touch them check for null first.
     */
    static VsanTree _Instance;
    DefaultMutableTreeNode _datacenter;
    DefaultMutableTreeNode _san;
    DefaultMutableTreeNode _lan;
    /**
     * Popup menus; buildMenu creates all three again each time a popup is prepared, and _menu is
     * the one whose items are toggled by index.
     */
    JPopupMenu _menu;
    private JPopupMenu _createGroupMenu;
    private JPopupMenu _groupMenu;
    /**
     * Last path handed to selectTreePath. checkMouseEvent uses it to spot a click on the row that
     * is already selected, and removal or refresh clears it when its node goes away.
     */
    TreePath _path;
    MgmtDomainIf _selectedMgmtDomain;
    
    /**
     * Shared static listeners, registered on the SAN and LAN models in getInstance and on each
     * fabric as addFabric inserts it.
     */
    private static SanVsanListener _SanVsanListener = new SanVsanListener();
    private static LanVlanListener _LanVlanListener = new LanVlanListener();
    
    /**
     * Set by valueChanged when a selection event arrives and cleared by the next mouse press, so
     * that a press that only follows a keyboard selection change is not taken as a re-click.
     */
    boolean _bKeySelChanged;
    /**
     * Snapshot of the selected domain name taken by recordSelectionPath and replayed by
     * checkSelection during a resync.
     */
    private ClientContext recordedContext = new ClientContext();
    
    /**
     * Lazily builds the single tree. With showCDP the visible root is a data center node that
     * holds the SAN node (only when at least one fabric exists) and the LAN node. Otherwise a
     * hidden root with an empty label holds only the SAN node, and _datacenter and _lan are never
     * set.
     */
    public static VsanTree getInstance() {

        if (_Instance == null) {
        	
        	if(ClientController.showCDP() ) {
	            DefaultMutableTreeNode root = new DefaultMutableTreeNode(DataCenter.getInstance());
	            DefaultMutableTreeNode san = new DefaultMutableTreeNode(com.cisco.dcbu.sm.client.model.San.getInstance());
	            DefaultMutableTreeNode lan = new DefaultMutableTreeNode(Lan.getInstance());
	            
	            // Since we need the data center node to exist for lan logical view we always create it
	            // but here if there are no Fabrics defined for SAN then we do not need to show it.
	            if( San.getInstance().getFabricCount() > 0 ) {
	                root.add(san);
	            }
	            root.add(lan);	 // show lan regardless
	            
	            // The tree is built over a root whose children are already attached, so the
	            // initial model contains them without insert events.
	            _Instance = new VsanTree(root);
	            // here we want to show the root/all nodes
	            _Instance.setRootVisible(true);
	            _Instance.setShowsRootHandles(true);	 
	
	            _Instance._san = san;
	            _Instance._lan = lan;
	            _Instance._datacenter = root;
	            
	            // setup the listeners
	            San.getInstance().addPropertyChangeListener(_SanVsanListener);
	            Lan.getInstance().addPropertyChangeListener(_LanVlanListener);
        	} else {
                DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
                DefaultMutableTreeNode san = new DefaultMutableTreeNode(com.cisco.dcbu.sm.client.model.San.getInstance());
            	root.add(san);
            	_Instance = new VsanTree(root);
            	// the root node stays hidden here
            	_Instance.setRootVisible(false);
            	_Instance.setShowsRootHandles(true);	        		
	            _Instance._san = san;
	            
	            // setup the listeners
	            San.getInstance().addPropertyChangeListener(_SanVsanListener);
        	}
        }
        return _Instance;
    }

    /**
     * Single-selection mode is relied on: valueChanged, checkSelection and updateGroup all act on
     * the first selection path only.
     */
    private VsanTree(TreeNode tn) {
        super(tn);
        _setErrMsg = new Array();
        TreeSelectionModel selectionModel = getSelectionModel();
        selectionModel.addTreeSelectionListener(this);
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        _defaultRenderer = new MyRenderer();
        setCellRenderer( _defaultRenderer );
        
        // Switch and end-port images are rescaled to LEAF_ICON_SIZE square; the other icons load
        // at their file size.
        _switchIcon         = new ImageIcon(IconManager.getIcon("switch.gif").getImage().getScaledInstance(LEAF_ICON_SIZE, LEAF_ICON_SIZE,Image.SCALE_DEFAULT));
        _endPortIcon        = new ImageIcon(IconManager.getIcon("port_grouping.gif").getImage().getScaledInstance(LEAF_ICON_SIZE, LEAF_ICON_SIZE,Image.SCALE_DEFAULT));
        _dataCenterIcon     = Util.loadIcon("icons/base.gif");
        _lanIcon            = Util.loadIcon("icons/san.gif");
        _sanIcon            = Util.loadIcon("icons/san.gif");
        _fabricIcon         = Util.loadIcon("icons/SANFabric16TWht.gif");
        
        // Both press and release are forwarded because, depending on the platform, either one can
        // be the popup trigger; a press that is not a popup trigger also drives the re-click
        // handling.
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent me) {
                checkMouseEvent(me);
            }
            public void mousePressed(MouseEvent me) {
                checkMouseEvent(me);
            }
         });
    }

    public MgmtDomainIf getSelectedDomain() {
        return _selectedMgmtDomain;
    }

    /**
     * Applies a new selection. It takes the map of the previously selected fabric (or the globally
     * selected map), resets its VSAN id and auto-saves it if required. It then resolves the path's
     * management domain, publishes it to ClientController and property listeners, switches the
     * browser tab, dispatches the default report for the node type, and finally highlights or
     * filters the map. A null path only clears _path, after the SAN physical tree is made visible.
     * The SAN branch, the fabric-node branch and a VSAN without peers return before the final
     * highlight step.
     */
    private void selectTreePath(TreePath path) {
    	// select the san physical tree by default
    	BrowserFrame.getInstance().setSanPhysicalTreeVisible();
    	
        if (path == null) {
            _path = path;
            return;
        }
        TreeNode n = (TreeNode) path.getLastPathComponent();
        Object o = ((DefaultMutableTreeNode)n).getUserObject();
        SmMap map = null;
        // The map of the old selection is used first, because the save check is about the canvas
        // that is on screen before the switch.
        if (_selectedMgmtDomain != null && _selectedMgmtDomain.getFabric() != null) {
		    map = MapFactory.getInstance().getMap(_selectedMgmtDomain.getFabric()); 
        }
        if (map == null) {
            map = SmMap.getSelectedMap();
        }
        // need to reset the selectedVsan in map as we might have selected a new fabric.    
        map.setSelectedVsanID(0);
        
        // Walks from the selected node toward the root and returns the first management domain it
        // finds, or null.
        MgmtDomainIf mgmtDomain = getSelectedMgmtDomain(path);
        // auto save current canvas if save is required
        if (map.isSaveRequired(mgmtDomain == null ? null : mgmtDomain.getPK())) {
            // Any exception from the auto-save is ignored so that the selection change still goes
            // ahead.
            try{map.save();}catch(Exception ex){}
        }
        
        // All maps are cleared when there is no domain or the new domain belongs to a fabric,
        // before the highlights later in this method are applied.
        if(mgmtDomain == null || mgmtDomain.getFabric() != null ) {
        	SmMap.ClearAll();
        }

        
        // A zone resolves to its parent domain, so ClientController and the property listeners
        // never receive a zone as the selected domain.
        if(mgmtDomain != null && mgmtDomain.isZone())
        {
        	mgmtDomain = mgmtDomain.getParent();
        }
        
        ClientController.getInstance().setSelectedDomain(mgmtDomain);				
        // These events fire before _selectedMgmtDomain is assigned, so a listener that calls
        // getSelectedDomain still sees the previous selection.
        firePropertyChange("selectionChanged", null, mgmtDomain); 
        firePropertyChange("domainChanged", null, mgmtDomain); 

        _path = path;
        _selectedMgmtDomain = mgmtDomain;
        // Taken from depth 2 of the path, where fabric nodes sit under the root and the SAN node
        // in both tree layouts.
        Fabric fabric = getCurFabric(path);
        
        // Tabs switch for built-in domains and user groups; other custom-defined domains keep the
        // current tab.
        if( (_selectedMgmtDomain != null
        && !_selectedMgmtDomain.isCustomDefined())  // if this is a CUSTOM DEFINED then allow the selection method to invoke the default commands
        || _selectedMgmtDomain instanceof UserDefinedGroup) // if we have a fabric group of items selected show default tree. 
        {
	        // show the correct tree
	        if(_selectedMgmtDomain instanceof DataCenter) {
	        	BrowserFrame.getInstance().showDataCenterTab();
	        } else 
	        if(_selectedMgmtDomain instanceof Lan || _selectedMgmtDomain instanceof Vlan ) {
	        	BrowserFrame.getInstance().showLanTab();
	        }
	        else {
	        	// A selection below the SAN without a fabric at depth 2 shows the path tab instead
	        	// of a fabric tab.
	        	if( fabric == null ) {
	        		BrowserFrame.getInstance().showPathTab();
	        	} else {
	        	    BrowserFrame.getInstance().showFabricTab(fabric);
	        	}	        	     	
	        }
        }
    
        DataView dataView = BrowserFrame.getDataView();
        // Each domain report is addressed by "/" plus the domain name, for example "/SanA" for a
        // domain named SanA.
        if (mgmtDomain != null && mgmtDomain.isDataCenter()) {
        	dataView.cleanup();
        	if( _invokeDefaultCommand)
                SmCommand.dataCenterMemberReport(BrowserFrame.getDataView(),
                                              "/" + mgmtDomain.getName(),
                                              mgmtDomain,
                                              null,
                                              null,
                                              null);
        } else if (mgmtDomain != null && mgmtDomain.isLAN()) {
        	dataView.cleanup();
        	if( _invokeDefaultCommand)
        		SmCommand.lanMemberReport(BrowserFrame.getDataView(),
                                      "/" + mgmtDomain.getName(),
                                      mgmtDomain,
                                      null,
                                      null,
                                      null);
            if (map != null) {
                map.clearAll();
            }
        } else if(mgmtDomain != null && mgmtDomain.isSan()) {
        	dataView.cleanup();
        	if( _invokeDefaultCommand)
                SmCommand.sanMemberReport(BrowserFrame.getDataView(),
                        "/" + mgmtDomain.getName(),
                        mgmtDomain,
                        null,
                        null,
                        null);                    
            // immediately reset the filter
            SmMap.getSelectedMap().setLayoutFilter(null);
            // highlight all fabrics of the san
            Fabric[] fs = ((San)mgmtDomain).getFabrics();
            // Every fabric of the SAN is highlighted at once; a SAN with no fabrics skips the
            // highlight.
            if(fs != null && fs.length > 0 ){
            	ArrayList list = new ArrayList(fs.length);
            	for(int i = 0; i < fs.length; i++ ) {
            		list.add(fs[i]);
            	}
                HighlightAction.getInstance().setObjects(list, null);
                HighlightAction.getInstance().execute();        	
            }
            // Returns here so the final step does not apply a layout filter over the fabric
            // highlight that was just set.
            return;
        }else if(n instanceof VsanTopTreeNode ) {
        	if( _invokeDefaultCommand){
        	    dataView.cleanup();
	    		SmCommandDispatcher.invoke("fabricTab",
	    	            dataView,
	    	            null,
	    	            BrowserFrame.getPathName(path));
        	}
        	SmMap.getSelectedMap().setLayoutFilter(null);
        	return;
        }else if (o instanceof VsanTreeCommand) {
            VsanTreeCommand tc = (VsanTreeCommand)o;
            SmFilter[] filter = null;
            if (tc._vsan != null) {
	            SnmpPeer[] peerLst = tc._vsan.getSnmpPeers(true);
	            if (peerLst == null || peerLst.length == 0) {
	                markVsan(tc._vsan);
	                return;
	            }
	            filter = new SmFilter[peerLst.length];
	            for (int i = 0; i < filter.length; i++) {
	                filter[i] = new SmFilter(peerLst[i], new int[][]{{tc._vsan.getVsanId()}});
	            }
            }
            if (_invokeDefaultCommand) {
                // IVR zone set and zone nodes have no VSAN, so their region id is passed to the
                // report as the user object instead.
                Object userObject=null;
                if(n instanceof ZoneSetTreeNode && ((ZoneSetTreeNode)n)._vsan== null)
                    userObject = new Integer(  ((ZoneSetTreeNode)n).getRegionId() );
                else if(n instanceof ZoneTreeNode && ((ZoneSetTreeNode)n.getParent())._vsan == null)
                    userObject = new Integer( ((ZoneTreeNode)n).getRegionId() );
                dataView.cleanup();
                // The wait cursor covers the report dispatch and is restored right after it.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            SmCommandDispatcher.invoke(tc._method, 
	                                       BrowserFrame.getDataView(), 
	                                       filter, 
	                                       BrowserFrame.getPathName(path),
	                                       null,
	                                       userObject);
	            setCursor(Cursor.getDefaultCursor());
            }
        } else if (o instanceof VsanUnion) {
            // Gathers filters from all member VSANs into one array, skipping null VSANs and those
            // without peers; two VSANs with two and one peers give three filters. If none qualify,
            // the report gets an empty array.
            VsanUnion vsanUnion = (VsanUnion) o;
            
            SmFilter[] filters = null;
            Array filterArray = new Array();
            
            Vsan[] vsans = vsanUnion.getVsans();
            Vsan vsan = null;
            if (vsans == null || vsans.length == 0) {
                
            } else {
                for (int j = 0; j < vsans.length; j++) {
                    vsan = vsans[j];
                    if (vsan == null) {
                        continue;
                    }
                    SnmpPeer[] peers = vsan.getSnmpPeers(true);
                    if (peers == null || peers.length == 0) {
                        continue;
                    }
                    filters = new SmFilter[peers.length];
                    for (int i = 0; i < filters.length; i++) {
                        filters[i] = new SmFilter(peers[i], new int[][]{{vsan.getVsanId()}});
                        filterArray.addElement(filters[i]);
                    }
                }
            }
            if (_invokeDefaultCommand) {
                dataView.cleanup();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                SmCommandDispatcher.invoke("vsanMemberReport", 
                        BrowserFrame.getDataView(), 
                        (SmFilter[])filterArray.toArray(new SmFilter[filterArray.size()]), 
                        BrowserFrame.getPathName(path));
                setCursor(Cursor.getDefaultCursor());
            }
        } else if (o instanceof VlanTreeCommand) {
            // A VLAN without SNMP peers is highlighted at once; the report is then dispatched with
            // a null filter and user object either way.
            VlanTreeCommand tc = (VlanTreeCommand)o;
            SmFilter[] filter = null;
            if (tc._vlan != null) {
	            SnmpPeer[] peerLst = tc._vlan.getSnmpPeers(true);
	            if (peerLst == null || peerLst.length == 0) {
	                markVlan(tc._vlan);
	            }
            }
            if (_invokeDefaultCommand) {           
            	Object userObject=null;
                dataView.cleanup();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            SmCommandDispatcher.invoke(tc._method, 
	                                       BrowserFrame.getDataView(), 
	                                       filter, 
	                                       BrowserFrame.getPathName(path),
	                                       null,
	                                       userObject);
	            setCursor(Cursor.getDefaultCursor());
            }
        } else if (o instanceof TreeCommand) {            
        	// Plain tree commands always dispatch their method, whatever _invokeDefaultCommand is
        	// set to.
        	dataView.cleanup();
            TreeCommand tc = (TreeCommand)o;
            SmCommandDispatcher.invoke(tc.getMethod(), 
                                   BrowserFrame.getDataView(), 
                                   null,
                                   BrowserFrame.getPathName(path));

            // for the 'All VSANs' command reset the layout filter
            if( ((TreeCommand)o).toString().equals(ALL_VSANS)) {
                // immediately reset the filter
                SmMap.getSelectedMap().setLayoutFilter(null);            	
            }
        } else if (o instanceof EnforcedZone) {
        } else {
            // Any other node under the groups folder shows the fabric tab report, matched by the
            // folder label appearing in the path name.
            String p = BrowserFrame.getPathName(path);
            if (p.indexOf(USER_DEFINED) != -1) {
                dataView.cleanup();
    			SmCommandDispatcher.invoke("fabricTab", 
                            dataView, 
                            null, 
                            BrowserFrame.getPathName(path));
            }
        }
        
        // Highlight step, chosen first by node class and then by the type of the selected domain.
        if (n instanceof ZoneTreeNode) {
           ZoneTreeNode ztn = (ZoneTreeNode)n;
           markZone(ztn._zone, ztn.getVsan());
        } else if (n instanceof DefaultZoneTreeNode) {
           // A default zone node highlights the first enforced zone of its VSAN; any exception
           // here, for example when there are no enforced zones, is logged and the highlight is
           // skipped.
           Vsan vsan = ((VsanTreeCommand)o)._vsan;
           try{markZone(vsan.getEnforcedZones()[0], vsan);}catch(Exception ex){DefaultLogger._ExLogger.warn(ex.getMessage(),ex);}
        } else if (n instanceof VsanTreeNode ||
                   n instanceof VsanTreeCommandNode ||
                   n instanceof ZoneSetTreeNode) {
            // Uses the tree's current selection path rather than the path argument to find the
            // enclosing VSAN.
            markVsan(getCurVsan());
        } else if (n instanceof SegmentedVsanTreeNode) {
            markVsan((VsanUnion) o);        	 
        }else if (n instanceof VlanTreeNode) {
        	markVlan(((VlanTreeNode)n).getVlan());
        	BrowserFrame.getInstance().setLanPhysicalTreeVisible();	 
        } else if (_selectedMgmtDomain instanceof UserDefinedGroupUnion) {	 
            higlightUserDefinedGroup((UserDefinedGroupUnion) _selectedMgmtDomain);	 	           
        } else if (_selectedMgmtDomain != null && _selectedMgmtDomain.isCustomDefined() ) {
            higlightUserDefinedGroup((UserDefinedGroup) _selectedMgmtDomain);	
        } else if (_selectedMgmtDomain != null && _selectedMgmtDomain instanceof DataCenter) {
            BrowserFrame.getInstance().setDataCenterPhysicalTreeVisible();
        } else if (_selectedMgmtDomain != null && _selectedMgmtDomain instanceof Lan) {
            BrowserFrame.getInstance().setLanPhysicalTreeVisible();
        } else {
            // Any remaining domain, including null, becomes the layout filter of the selected map.
            SmMap.getSelectedMap().setLayoutFilter(_selectedMgmtDomain);  
        }
    }

    /**
     * Highlights the group and filters its fabric's map to the group PK; a null group clears the
     * filter on the selected map.
     */
    private void higlightUserDefinedGroup(UserDefinedGroup group) {
        UserDefinedGroupHighlightAction.getInstance().setUserDefinedGroup(group); 
        UserDefinedGroupHighlightAction.getInstance().execute();
        SmMap map = (group == null) ? SmMap.getSelectedMap() 
                : MapFactory.getInstance().getMap(group.getFabric());
        if (map != null) {
            map.setLayoutFilter(group == null ? null : group.getPK());
        }       
    }
    
    /**
     * Union variant: only the highlight is applied, and no layout filter is set.
     */
    private void higlightUserDefinedGroup(UserDefinedGroupUnion group) {
        UserDefinedGroupHighlightAction.getInstance().setUserDefinedGroup(group); 
        UserDefinedGroupHighlightAction.getInstance().execute();
        SmMap map = (group == null) ? SmMap.getSelectedMap() 
                : MapFactory.getInstance().getMap(group.getFabric());
    }

    /**
     * Highlights the VSAN, filters its fabric's map to the VSAN PK and records the VSAN id on that
     * map. A null VSAN clears the filter on the selected map and leaves its VSAN id alone.
     */
    private void markVsan(Vsan v) {
        SmMap map = (v == null) ? SmMap.getSelectedMap() 
                : MapFactory.getInstance().getMap(v.getFabric());
        VsanHighlightAction.getInstance().setVsan(v);
        VsanHighlightAction.getInstance().execute();
        if (map != null) {
            map.setLayoutFilter(v == null ? null : v.getPK());    
            if (v != null) {
                map.setSelectedVsanID(v.getVsanId());
            }
        }
    }

   /**
    * Union variant: only the highlight is applied.
    */
   private void markVsan(VsanUnion vsanUnion) {
       SmMap map = (vsanUnion == null) ? SmMap.getSelectedMap() 
               : MapFactory.getInstance().getMap(vsanUnion.getFabric());
       VsanHighlightAction.getInstance().setVsan(vsanUnion);
       VsanHighlightAction.getInstance().execute();
   }

   /**
    * Collects the end ports of every zone member and highlights them over the VSAN highlight.
    * Ports are looked up in the VSAN's fabric, or in the zone's own fabric when no VSAN is given,
    * and members whose port is not found are skipped.
    */
   private void markZone(EnforcedZone zone, Vsan v) {
       ArrayList znMemAr = new ArrayList();
       for (int i = 0; i < zone.getMembers().size(); i++) {
           EnforcedZoneMember ezm = (EnforcedZoneMember)zone.getMembers().elementAt(i);
           // member types 4 and 6 are resolved through their attached end ports
           if ((ezm.getType() != 4) &&
               (ezm.getType() != 6)) {
	           EndPort port = ezm.getEndPort(v == null ? ezm.getEnforcedZone().getFabric() : v.getFabric());
	    	   if (null != port) {
	    	       znMemAr.add(port); 
	    	   }
           }
           else {
        	   ArrayList<EndPort> ob  = (ArrayList<EndPort>) ezm.getAttachedEndPorts();
        	   if(null != ob){
        		   znMemAr.addAll(ob);
        	   }
           }
       }
       // The VSAN is highlighted first, so the member highlight that follows is the last one
       // applied.
       markVsan(v);
       HighlightAction.getInstance().setObjects(znMemAr, null);
       HighlightAction.getInstance().execute();      
   }
   
   /**
    * Highlights the VLAN and filters the chosen map by the VLAN PK; a null VLAN clears the filter
    * on the selected map.
    */
   private void markVlan(Vlan v) {
      SmMap map = (v == null) ? SmMap.getSelectedMap() : SmMap.getInstance(2); 
      VlanHighlightAction.getInstance().setVlan(v);
      VlanHighlightAction.getInstance().execute();
       if (map != null) {
           map.setLayoutFilter(v == null ? null : v.getPK());    
       }       
   }
   

   /**
    * Popup trigger: builds or picks a menu for the clicked node. Fabric nodes get a Delete Fabric
    * menu for admin users only. The groups folder gets the create-group menu, an editable group
    * gets the edit/delete menu, and other nodes use _menu with items shown or hidden by node type.
    * A plain press instead re-runs the selection when the clicked row is already selected.
    */
   public void checkMouseEvent(MouseEvent e) {
       if(e.isPopupTrigger()) {
           TreePath menuPath = getPathForLocation(e.getX(),e.getY());
           if (menuPath == null) {
               return;
           }
           Object lastPathComponent = menuPath.getLastPathComponent();
           
           if(lastPathComponent instanceof VsanTopTreeNode) {
           	   if(ClientController.getInstance().isAdmin() || ClientController.getInstance().isSAAdmin() ) {
           		   JPopupMenu menu = new JPopupMenu();
           		   menu.add(Util.createMenuItem("Delete Fabric", "deleteFabric", "Delete Fabric", this));
        	       setSelectionPath(menuPath);
        	       menu.show(this,e.getX(),e.getY());           	   
        	       return;
           	   }

           } 
           else if(!(lastPathComponent instanceof  VsanTreeNode) ) {
           	   JPopupMenu menu = null;
               buildMenu();
	           if (lastPathComponent.toString().equals(USER_DEFINED)) {
	               menu = _createGroupMenu;
	           } else if (((TreeNode)lastPathComponent).getParent().toString().equals(USER_DEFINED)) {
	               UserDefinedGroup group = 
	                   (UserDefinedGroup) ((DefaultMutableTreeNode) lastPathComponent).getUserObject();
	               if (!group.isEditable()) {
	                  return;
	               }
	               menu = _groupMenu;
	           } else {
	               menu = _menu;
	           }
        	   setSelectionPath(menuPath);
        	   if( menu != _menu) {
        		   menu.show(this,e.getX(),e.getY());
        		   return;
        	   }
           } else {
               // VSAN nodes get a fresh _menu, whose items are then toggled below.
               _menu = buildMenu();
           }
           
           boolean showAddVsan     = showAddVsan(lastPathComponent);
           boolean showDelVsan     = showDelVsan(lastPathComponent);
           boolean showZoneItems   = isZoneMenuAvailable(lastPathComponent);
           boolean showCreateVsan  = showCreateVsan(lastPathComponent);

           if (_menu != null) {
               _menu.getComponent(ADD_VSAN).setVisible(showAddVsan);
               _menu.getComponent(DEL_VSAN).setVisible(showDelVsan);
               _menu.getComponent(CREATE_VSAN).setVisible(showCreateVsan);
               _menu.getComponent(EDIT_ITEM).setVisible(showZoneItems);
               _menu.getComponent(DEACTIVE_ITEM).setVisible(showZoneItems);
               _menu.getComponent(COPY_ITEM).setVisible(showZoneItems);
               _menu.getComponent(COPY_TOPO).setVisible(showZoneItems);
           }

           // Deactivate is enabled only when an active zone set exists: for IVR any enforced IVR
           // zone set name, otherwise the enclosing VSAN's enforced zone set name. Copy Full
           // Topology is shown only on IVR nodes.
           if (showZoneItems) {
               boolean isIvr        = isIvrNode(menuPath);
               boolean hasZoneSet   = false;
               if (isIvr) {
                   ConcurrentHashMap<Integer,String> ivrZst = ClientController.getInstance().getFabric().getAllIvrEnforcedZoneSetName();
                   hasZoneSet   = ((ivrZst != null) && (ivrZst.size() > 0));
               } else {
                   Vsan             v    = getCurVsan(menuPath);
                   hasZoneSet   = ((v != null) && (v.getEnforcedZoneSetName() != null));
               }
               if (_menu != null) {
                   _menu.getComponent(DEACTIVE_ITEM).setEnabled(hasZoneSet);
                   _menu.getComponent(COPY_TOPO).setVisible(isIvr);
               }
           }
           
           // The menu opens only if at least one of its toggled items is visible.
           if (showAddVsan || showDelVsan || showZoneItems || showCreateVsan) {
               setSelectionPath(menuPath);
               if (_menu != null) {
	               _menu.show(this,e.getX(),e.getY());
               }
           }
       } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
    	   // if user expands/collapses a node with keyboard, the path 
    	   // gotten from getPathForLocation will match _path even when this 
    	   // is a fresh selection. 
    	   TreePath path = getPathForLocation(e.getX(),e.getY());
           // Clicking the row that is already selected fires no selection event, so selectTreePath
           // is called directly to run its report again; this is skipped when the selection was
           // just changed by the keyboard.
           if (_path != null && path != null &&
        	   path.equals(_path) && !_bKeySelChanged) {
        	   selectTreePath(path);
           }
           _bKeySelChanged = false;
       }
   }
   
   /**
    * Creates all three popup menus again with this class as listener and returns _menu; each
    * item's action command comes from the second column of its table.
    */
   private JPopupMenu buildMenu()
   {
          _createGroupMenu = new JPopupMenu();
          _createGroupMenu.add(Util.createMenuItem("Create Switch Group...", "createSwitchGroup", "Create Switch Group...", this));
          _createGroupMenu.add(Util.createMenuItem("Create NxPort Group...", "createNxPortGroup", "Create NxPort Group...", this));
          _groupMenu = new JPopupMenu();
          for (int i = 0; i < _GroupMenus.length; i++) {
              _groupMenu.add(Util.createMenuItem(_GroupMenus[i][0], _GroupMenus[i][1],this));
          }
          _menu = new JPopupMenu();
          for (int i = 0; i < _Menus.length; i++) {
              _menu.add(Util.createMenuItem(_Menus[i][0], _Menus[i][1],this));
          }       
          return _menu;
   }

   /**
    * Second column is the action command, and actionPerformed switches on its first character. Add
    * Switches and Create VSAN both carry "A" and so both open invokeAddVsan.
    */
   static final String _Menus [][] =
   {{EDIT_REGULAR,      "E"},
    {DEACTIVATE_REGULAR,       "D"},
    {RECOVER_REGULAR,   "C"},
    {"Copy Full Topology...",         "T"},
    {"Add Switches to VSAN...",       "A"},
    {"Delete VSAN...",                "R"},
    {"Create VSAN...",                "A"}};

   /**
    * Commands handled by the 'e' and 'd' cases of actionPerformed.
    */
   static final String _GroupMenus [][] =
   {{"Edit...",       "editGroup"},
    {"Delete",        "deleteGroup"}};

   /**
    * Dispatches on the first character of the action command: upper case letters are the _Menus
    * items, 'd' covers deleteGroup and deleteFabric, 'e' is editGroup, and 'c' covers both
    * create-group commands. Any exception is shown in an error dialog and is also logged when SNMP
    * tracing is on.
    */
   public void actionPerformed (ActionEvent e) {
       try {
	       String cmd = ((AbstractButton)e.getSource()).getActionCommand();
	
	       switch (cmd.charAt(0)) {
		       case 'A': invokeAddVsan(); break;
		       case 'd': if (cmd.equalsIgnoreCase("deletegroup")) {
		           UserDefinedGroup group = null; 
		           try {
		               // If the selection is missing or its user object is not a group, the
		               // exception is ignored and group stays null, so nothing happens.
		               group = (UserDefinedGroup)
		               ((DefaultMutableTreeNode)getSelectionPath().getLastPathComponent()).getUserObject();
		           } catch (Exception ex) {
		           }
		           if (null != group) {
		               if (!group.isEditable()) {
		                  JOptionPane.showMessageDialog(this, 
		                  "This is an auto-generated group and can not be deleted.", 
		                  "This action is not allowed", JOptionPane.ERROR_MESSAGE);
		                  break;
		               }
		               if (JOptionPane.showConfirmDialog(this, 
		                   "Are you sure you want to delete the group?", 
		                   "Confirm", JOptionPane.YES_NO_OPTION) 
		                       == JOptionPane.YES_OPTION) {
	                       // removeGroup returns the removed group; when it was the selected
	                       // domain, its highlight is cleared and the selection falls back to the
	                       // fabric of the selected map.
	                       group = UserDefinedGroupManager.getInstance()
	                           .removeGroup((GroupPK) group.getPK());
	                       if (null != group && _selectedMgmtDomain == group) {
	                           UserDefinedGroupHighlightAction.getInstance().clear();
	                           _selectedMgmtDomain = SmMap.getSelectedMap().getFabric();
	                       }
		               }
		           }
		           break;
		       } else if (cmd.equalsIgnoreCase("deleteFabric")) {
		    	   // The cast relies on Delete Fabric being offered only from a fabric node's
		    	   // popup, which also selected that node.
		    	   Fabric fab = ((VsanTopTreeNode)getSelectionPath().getLastPathComponent()).getFabric();
		    	   if( fab != null ) {
		    		   JOptionPane pane = new JOptionPane("Are you sure you want to delete fabric: "+fab.getFabricName()+"?\nIt will be removed from the server and database.", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		    		   JDialog dialog = pane.createDialog(this, "Fabric Delete");
		    		   dialog.setLocationRelativeTo(null); // center it
		    		   dialog.setVisible(true);
			   	       int response = -1;
			   	       Object selectedValue = pane.getValue();
			   	       // Closing the dialog without a choice leaves response at -1, which is
			   	       // treated like No.
			   	       if (selectedValue != null && (selectedValue instanceof Integer)){
		   	    	      response = (Integer) selectedValue;
			   	       }
			   	       
					   if (response == JOptionPane.YES_OPTION) {
						   final Fabric ff = fab;
						   Thread runner = new Thread() {
							   public void run() {
								   // A failure from closeFabric is reported in an error dialog
								   // instead of propagating to the outer handler.
								   try {
									   ClientController.getInstance().closeFabric((FabricPK)ff.getPK());
								   } catch (Exception ex) {
									   Util.errorMessage(null, "Unable to delete fabric, received error:"+Util.getErrorMessage(ex));
								   }
								   
							   };
						   };
						   runner.run();
					   }
				   }
		       }
		       break;
		   case 'e':
		       UserDefinedGroup group = null; 
		       try {
		           group = (UserDefinedGroup)
		           ((DefaultMutableTreeNode)getSelectionPath().getLastPathComponent()).getUserObject();
		       } catch (Exception ex) {
		       }
		       if (null != group) {
		           if (!group.isEditable()) {
		              JOptionPane.showMessageDialog(this, 
		              "This is an auto-generated group and is not editable.", 
		              "This action is not allowed", JOptionPane.ERROR_MESSAGE);
		              break;
		           }
		           EditUserDefinedGroup eud 
		            = new EditUserDefinedGroup(((GroupPK)group.getPK()).getFabricPK(), ((GroupPK)group.getPK()).getName());
		           eud.setVisible(true);
		       }
		       break;
		       case 'R': invokeDelVsan(); break;
		       case 'E': invokeZoneMgr(isIvrNode(getSelectionPath())); break;
		       case 'D': invokeDeactivateZnst(isIvrNode(getSelectionPath())); break;
		       case 'T': VsanTreeAction.getInstance().copyIvrTopology(); break;
		       case 'C': invokeCopyZnst(isIvrNode(getSelectionPath())); break;
		       case 'c': 
						   SmMap map = SmMap.getSelectedMap();
						   // Falls back to the default map when none is selected; with no fabric
						   // on the map, no dialog opens.
						   if ( map == null ) map = SmMap.getInstance(); 
						   Fabric fabric = map.getFabric();
						   if( fabric != null ) {
							   short type  = 0;
							   // group type 1 for switch groups, 2 for NxPort groups
							   if( cmd.equalsIgnoreCase("createSwitchGroup") ) {
								   // Type 1 is passed for switch groups and type 2 for any other
								   // 'c' command, which here is the NxPort group item.
								   type = 1;
							   }
							   else {
								   type = 2;								   
							   }
							   EditUserDefinedGroup eud = new EditUserDefinedGroup((FabricPK) fabric.getPK(), type);
							   eud.setVisible(true);
						   }
		       }

       } catch (Exception ex) {
    	   if( SnmpSession.isTrace() )
    		   DefaultLogger._ExLogger.warn(ex.getMessage(),ex);
           Util.errorMessage(this,ex);
       }
   }

   /**
    * Marks that the selection changed through the selection model, applies the first path and
    * refreshes the perspective mode; an empty or cleared selection does nothing.
    */
   public void valueChanged(TreeSelectionEvent e) {
       TreePath[] paths = getSelectionPaths();
       if (paths != null && paths.length > 0) {
           _bKeySelChanged = true;
           selectTreePath(paths[0]);
           UIControls.getInstance().refreshPerspectiveMode(false);                       
       }
   }

   /**
    * Returns the VSAN of the current selection, or prompts for one of the
    * fabric's VSANs if no VSAN node is selected.
    * @return
    */
   private Vsan promptForVsan() throws SnmpException {
        Vsan v = getCurVsan();
        
        if (null == v) {
           // Offers the fabric's VSANs in sorted order with the first one preselected; cancelling
           // gives null, which every caller treats as abort.
           Fabric fabric = ClientController.getInstance().getFabric();
           Vsan[] vsans  = fabric.getVsans();
           Arrays.sort(vsans);
           v = (Vsan)JOptionPane.showInputDialog(BrowserFrame.getInstance(),
                                              "Select VSAN",
                                              "Select VSAN - "+fabric.getPath('/'),
                                              JOptionPane.QUESTION_MESSAGE,
                                              null,
                                              vsans,
                                              vsans[0]);        
        }
        return v;
   }
   
   /**
    * Returns the IVR region id of the selected zone set node, or -1.
    * @return
    */
   private int promptForIVRRegionID() throws SnmpException {
       TreePath tpt = getSelectionPath();
       if (tpt != null) {
           Object o = tpt.getLastPathComponent();
           if (o instanceof ZoneSetTreeNode) {
               return ((ZoneSetTreeNode)o).getRegionId();
           }
       }
        return -1;
   }
   
   /**
    * open zone management table.
    */
   public void invokeZoneMgr(boolean isIvr) throws Exception {
       // The IVR path returns when UIActions validation of the current fabric fails and otherwise
       // opens the zone manager without a VSAN.
       if (isIvr) {
           if (!UIActions.getInstance().validateAtLeastOneMDSSupport(ClientController.getInstance().getFabric())) {
               return;
           }
           UIActions.getInstance().invokeZoneMgr(null, true);           
       }
       else {
           Vsan v = promptForVsan();
           if (null == v) {
               return;
           }
           // An empty peer list from this query raises SnmpException, which actionPerformed shows
           // as an error dialog.
           SnmpPeer[] peerLst = v.getSnmpPeers(true, true, true);
           if (null == peerLst || peerLst.length == 0) {
               throw new SnmpException("The login user does not have permission to edit zones for " +
               "switches in selected VSAN."
               + "\nTo edit zones please discover the switches in selected VSAN using SNMP User with read/write permission."
               );
           }
           UIActions.getInstance().invokeZoneMgr(v, true);
       }
   }
   
   /**
    * open host provisioning wizard.
    */
   public HostCommisioningWizard invokeHostProvisioningWizard() throws Exception {
       // Returns null when no VSAN is chosen; otherwise the wizard is shown and also returned to
       // the caller.
       Vsan v = promptForVsan();
       if (null == v) {
          return null;
       }
       HostCommisioningWizard hWiz = new HostCommisioningWizard(BrowserFrame.getInstance(), v);
       hWiz.setVisible(true);     
       return hWiz;
   }

   /**
    * open port security wizard.
    */
   public PortSecurityWizard invokePortSecurityWizard() throws Exception {
       Vsan v = promptForVsan();
       if (null == v) {
          return null;
       }
       PortSecurityWizard pWiz = new PortSecurityWizard(BrowserFrame.getInstance(), v);
       pWiz.setVisible(true);     
       return pWiz;
   }
   
   
   /**
    * IVR copies pass a null VSAN; otherwise the VSAN comes from the selection or the prompt.
    */
   public void invokeCopyZnst(boolean isIvr) throws Exception {
       if (isIvr) {
           VsanTreeAction.getInstance().copyActiveZnst(null);
       }
       else {
           Vsan v = promptForVsan();
           if (null == v) {
               return;
           }
           VsanTreeAction.getInstance().copyActiveZnst(v);
       }
   }
   
   /**
    * IVR deactivation needs a selected IVR zone set node to supply the region id and shows an
    * error otherwise; non-IVR deactivation passes the chosen VSAN with a fixed region argument.
    */
   public void invokeDeactivateZnst(boolean isIvr) throws Exception {
       if (isIvr) {
           TreePath tpt = getSelectionPath();
           if (tpt != null) {
               Object o = tpt.getLastPathComponent();
               if (o instanceof ZoneSetTreeNode) {
                   VsanTreeAction.getInstance().deactivate(null, ((ZoneSetTreeNode)o).getRegionId());
               }
               else {
                   Util.errorMessage(BrowserFrame.getInstance(),"Please Select IVR Active Zoneset tree Node from logical domain.");
               }
           }
           else {
               Util.errorMessage(BrowserFrame.getInstance(),"Please Select IVR Active Zoneset tree Node from logical domain.");
           }
       }
       else {
           Vsan v = promptForVsan();
           if (null == v) {
               return;
           }
           VsanTreeAction.getInstance().deactivate(v, -100);
       }
   }
   
   /**
    * Resolves the VLAN's own LAN; a null VLAN is ignored.
    */
   public void addVlan(Vlan vlan) {
       if (vlan == null) {
           return;
       }
       Lan lan = vlan.getLan();
       addVlan(lan, vlan);
   }

   /**
    * An existing node for the VLAN is refreshed instead of being added twice; nothing happens when
    * the LAN node does not match.
    */
   public void addVlan(Lan lan, Vlan vlan) {
       DefaultMutableTreeNode lNode = getLanNode(lan);
       if (lNode != null) {
           VlanTreeNode vlanNode = getVlanNode(vlan);
           if (vlanNode != null) {
               refreshNode(vlan);
               return;
           }
           VlanTreeNode newNd = new VlanTreeNode(
                   new VlanTreeCommand(vlan, null, "vlanMemberReport"));
           addVlan(lNode, newNd);
       }
   }

   /**
    * Inserts the VLAN node in ascending id order. The index counts VLAN children whose id is not
    * greater than the new id, so children with ids 10, 20 and 30 and a new id of 25 give index 2,
    * and an equal id goes after the existing one.
    */
   private void addVlan(DefaultMutableTreeNode lanNode, VlanTreeNode vlanNode) {
       
       if ((lanNode == null) || (vlanNode == null) ) {
           return;
       }
       
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       int index = 0;
       for (int i = 0; i < model.getChildCount(lanNode); i++) {

           Object child = model.getChild(lanNode, i);
           if (child instanceof VlanTreeNode ) {
               VlanTreeNode vNode = (VlanTreeNode)child;
			   if( vNode.getVlan().getId() > vlanNode.getVlan().getId() ) {
				   break;
			   }
			   index++;
           } 
       }
       model.insertNodeInto(vlanNode, lanNode, index);  
   }
   
   public void removeVlan(Vlan vlan) {
       if (vlan == null) {
           return;
       }
       removeVlan(vlan.getLan(), vlan);
   }

   /**
    * The node is found from the VLAN alone, through its own LAN; the lan argument is not used for
    * the lookup.
    */
   public void removeVlan(Lan lan, Vlan vlan) {
       
        VlanTreeNode vNode = getVlanNode(vlan);
        if (vNode != null) {
           removeNode((DefaultTreeModel)getModel(), vNode);
        }      
   }
   
   /**
    * Only a loaded node has its first child replaced by a fresh VLAN node; an unloaded one just
    * gets nodeChanged so it is repainted.
    */
   public void refreshNode(Vlan vlan) {
       if (vlan == null) {
           return;
       }
       VlanTreeNode vNode = getVlanNode(vlan);
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       if (vNode != null) {
           DefaultMutableTreeNode newNode = new VlanTreeNode(
                   new VlanTreeCommand(vlan, null, "vlanMemberReport"));
           
			MutableTreeNode tn = vNode._loaded ? (MutableTreeNode)vNode.getChildAt(0) : null;

           if (tn != null) {
               removeNode(model, tn);
               model.insertNodeInto(newNode, vNode, 0);
           }          
           model.nodeChanged(vNode);           
       }
       repaint();
   }

   /**
    * if the vsan is to be added at top level then use this method.
    * @param vsan
    */
   public void addVsan(Vsan vsan) {
       // Only VSAN ids inside the fabric's VSAN scope are added; the others are ignored.
       if (vsan == null) {
           return;
       }
       Fabric fabric = vsan.getFabric();
       if (fabric.inVsanScope(vsan.getId())) {
           addVsan(fabric, vsan);
       }
   }
   
   /**
    * Adds a node for the VSAN under its fabric node, or refreshes the
    * existing one.
    * @param f
    * @param vs
    */
   private void addVsan(Fabric f, Vsan vs) {
       // An existing node is refreshed in place. A new node is inserted, and any node for the same
       // VSAN under a segmented parent is then removed, which covers a VSAN that has stopped being
       // segmented.
       VsanTopTreeNode fNode = getFabricNode(f);
       if (null != fNode) {
           VsanTreeNode vsanNode = getVsanNode(vs);
           if (vsanNode != null) {
               refreshNode(vs);
               return;
           }
           VsanTreeNode newNd = new VsanTreeNode(
                   new VsanTreeCommand(vs, null, "vsanMemberReport"));
           addVsan(fNode, newNd);
           removeSegmentedVsanNodes(fNode, vs);
       }
   }

   /**
    * This is used for segmented and unsegmented vsan.
    */
   private void addVsan(VsanTopTreeNode fabricNode, VsanTreeNode vsanNode) {
       
       if ((fabricNode == null) || (vsanNode == null) ) {
           return;
       }
       
       // An unsegmented VSAN goes straight under the fabric; a segmented one goes into the shared
       // folder or into its per-id folder, which is created if needed.
       DefaultMutableTreeNode parent = null;
       
       if (!vsanNode.getVsan().isSegmented())  {
           parent = fabricNode;
       }
       else if (USE_SEGMENTED_VSANS_FOLDER) {
           parent = getSegementedVsansNode(fabricNode);           
       }
       else {
           parent = getSegementedVsansNode(fabricNode, vsanNode.getVsan(), true);           
       }
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       // Finds the sorted position: VSAN and per-id segmented nodes are ordered by id, and other
       // children count as lying before them except the groups folder. For example, with children
       // [All VSANs, VSAN 1, VSAN 20, Groups], a new VSAN 10 goes in at index 2.
       int index = 0;
       for (int i = 0; i < model.getChildCount(parent); i++) {

           Object child = model.getChild(parent, i);
           if (child instanceof VsanTreeNode ) {
               VsanTreeNode vNode = (VsanTreeNode)child;
			   if( vNode.getVsan().getId() > vsanNode.getVsan().getId() ) {
				   break;
			   }
			   index++;
           } 
           else if (child instanceof SegmentedVsanTreeNode) {
               SegmentedVsanTreeNode vNode = (SegmentedVsanTreeNode)child;
			   if( vNode.getId() > vsanNode.getVsan().getId() ) {
				   break;
			   }
			   index++;           
           }
           else if (!USER_DEFINED.equals(child.toString())) {
               index++;
           }
       }
       model.insertNodeInto(vsanNode, parent, index);  
   }

   /**
    * Returns the first child labelled SEGMENTED_VSANS, or null; it never creates the folder.
    */
   DefaultMutableTreeNode getSegementedVsansNode(DefaultMutableTreeNode node) {
       if (node == null) {
           return null;
       }
       for (int i = 0; i < node.getChildCount(); i++) {
           if (node.getChildAt(i).toString().equals(SEGMENTED_VSANS)) {
               return (DefaultMutableTreeNode)node.getChildAt(i);
           }
       }
       return null;
   }

   /**
    * This will return a parent node for segmented vsan. If doCreate is true
    * then if the segmented node is not found a new one will be inserted.
    * This will return null if doCreate is false and the node does not exist.
    * @param fabricNode
    * @param vsan
    * @param doCreate
    * @return
    */
   DefaultMutableTreeNode getSegementedVsansNode(DefaultMutableTreeNode fabricNode, Vsan vsan, boolean doCreate) {
       
       if ((fabricNode == null) || (vsan == null) ) {
           return null;
       }
       // The index is computed the same way as in addVsan. For children VSAN 5, segmented 8 and
       // VSAN 12, a search for id 10 stops at VSAN 12 with index 2, so a new folder goes between 8
       // and 12.
       SegmentedVsanTreeNode segmentedVsanTreeNode = null;
       int index = 0;
       for(int i = 0 ; i < fabricNode.getChildCount() ; i++ ) {
           if (fabricNode.getChildAt(i) instanceof SegmentedVsanTreeNode) {
               segmentedVsanTreeNode = (SegmentedVsanTreeNode)fabricNode.getChildAt(i);
			   if( segmentedVsanTreeNode.getId() == vsan.getId() ) {
				   return segmentedVsanTreeNode;
			   }
			   if ( segmentedVsanTreeNode.getId() > vsan.getId() ) {
				   break;
			   }
			   index++;
           }
           else if (fabricNode.getChildAt(i) instanceof VsanTreeNode) {
               VsanTreeNode vNode = (VsanTreeNode)fabricNode.getChildAt(i);
			   if( vNode.getVsan().getId() > vsan.getId() ) {
				   break;
			   }
			   index++;
           }
           else if (!USER_DEFINED.equals(fabricNode.getChildAt(i).toString())) {
               index++;
           }
       }
       
       if (doCreate) {
           segmentedVsanTreeNode = new SegmentedVsanTreeNode(vsan);
           DefaultTreeModel model = (DefaultTreeModel)getModel();
           model.insertNodeInto(segmentedVsanTreeNode, fabricNode, index);
           return segmentedVsanTreeNode;
       }
       return null;
   }

   /**
    * Assumes the fabric node's first child holds the IVR node. The first IvrVsanTreeNode found
    * there is replaced at the same index by a fresh node, so its zone children are built again; a
    * fabric node with no children is left alone.
    */
   public void updateIvrZones(Fabric f) {       
       VsanTopTreeNode fNode = getFabricNode(f);
       if (fNode == null) {
           return;
       }
       if(getModel().getChildCount(fNode)==0) 
		 return;
	 
       DefaultMutableTreeNode allVsanNode = (DefaultMutableTreeNode)getModel().getChild(fNode, 0);
       if (fNode != null && f == fNode.getFabric()) {
           if (null != fNode) {
		         for (int v = 0; v < getModel().getChildCount(allVsanNode); v++) {
                   Object obVsan = getModel().getChild(allVsanNode, v);
                   if (obVsan instanceof IvrVsanTreeNode) {
                       IvrVsanTreeNode vNode = (IvrVsanTreeNode)obVsan;                       
                       ((DefaultTreeModel)getModel()).removeNodeFromParent(vNode); 
                       vNode = new IvrVsanTreeNode(new VsanTreeCommand(f, null, "ivrAttributeTab"));
                       ((DefaultTreeModel)getModel()).insertNodeInto(vNode, allVsanNode, v);
                       return;
                   }
               }
           }
       }
   }
   
   /**
    * Does nothing for a segmented VSAN. For an unsegmented one, it removes every node with the
    * same id from the segmented parent, last child first so the remaining indexes stay valid. A
    * per-id folder is then dropped once it is empty.
    */
   public void removeSegmentedVsanNodes(VsanTopTreeNode fabricNode, Vsan vsan) {
       
       if (vsan.isSegmented()) { 
           return;
       }
       DefaultMutableTreeNode parent = null;
       if (USE_SEGMENTED_VSANS_FOLDER) {
           parent = getSegementedVsansNode(fabricNode);
       }
       else {
           parent = getSegementedVsansNode(fabricNode, vsan, false);
           if (parent == null) {
               return;
           }
       }
       
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       // we loop from the bottom so that the model index is propagated correctly.
       for (int i = model.getChildCount(parent) - 1; i >= 0; i--) {
           Object child = model.getChild(parent, i);
           if (child instanceof VsanTreeNode) {
               VsanTreeNode vNode = (VsanTreeNode)child;
               if( vNode.getVsan().getId() == vsan.getId() ) {
                   vNode.setUserObject(null);
                   model.removeNodeFromParent(vNode);
               }
           } 
       }
       // remove the parent if it is empty
       if (!USE_SEGMENTED_VSANS_FOLDER && (parent != null) && parent.getChildCount() == 0) {
           model.removeNodeFromParent(parent);
       }
   }
   
   /**
    * Looks up the VSAN's node and removes it with its whole subtree; a VSAN without a node is
    * ignored.
    */
   public void removeVsan(Vsan vsan) {
       if (vsan == null) {
           return;
       }
       removeVsan(vsan.getFabric(), vsan);
   }

   public void removeVsan(Fabric f, Vsan vs) {
        VsanTreeNode vNode = getVsanNode(vs);
        if (vNode != null) {
           removeNode((DefaultTreeModel)getModel(), vNode);
        }      
   }
   
   public void refreshVsan(Vsan vs) {
       refreshNode(vs);
   }
   
   /**
    * Points _selectedMgmtDomain at vs when the selection was a child of vs or an equal but
    * different instance, so later code sees the current object. It then replaces the first child
    * of a loaded node with a default-zone node when no enforced zone set name exists (null or
    * empty), or with a zone set node otherwise.
    */
   public void refreshNode(Vsan vs) {
       
       if (vs == null) {
           return;
       }
       VsanTreeNode vNode = getVsanNode(vs);
      
	   if (_selectedMgmtDomain != null && _selectedMgmtDomain.getParent() == vs) {
		   // _path is cleared here, so a click on the old row is not taken as a re-click until a
		   // new selection sets it again.
		   _path = null;
		   _selectedMgmtDomain = vs;
	   }
	   try {
		   if (_selectedMgmtDomain != null && _selectedMgmtDomain != vs &&
			_selectedMgmtDomain.equals(vs)) {
			   _selectedMgmtDomain = vs;
		   } 
	   } catch(Exception ex) {	}


       DefaultTreeModel model = (DefaultTreeModel)getModel();
       if (vNode != null) {
		   DefaultMutableTreeNode newNode;
           if( vs.getEnforcedZoneSetName() == null || vs.getEnforcedZoneSetName().length() == 0 ) {
               newNode = new DefaultZoneTreeNode(new VsanTreeCommand(vs, null, "defaultZoneReport"));
           } else {
               newNode = new ZoneSetTreeNode(new VsanTreeCommand(vs, null, "zonesetMemberReport"), vs);
           }
           
			MutableTreeNode tn = vNode._loaded ? (MutableTreeNode)vNode.getChildAt(0) : null;

           if (tn != null) {
               removeNode(model, tn);
               model.insertNodeInto(newNode, vNode, 0);
           }          
           model.nodeChanged(vNode);           
       }
       repaint();
   }
   
   /**
    * Moves the node only when its placement no longer matches the new state. For example, with
    * isSegmented true and the node directly under the fabric, noSeg is false and underFabric is
    * true, their XOR is true, and the node is removed and added again so addVsan files it under a
    * segmented parent.
    */
   public void vsanSegmented(Vsan vsan, boolean isSegmented) {
       if (vsan == null) {
           return;
       }
       VsanTreeNode node = getInstance().getVsanNode(vsan);
       if (node != null) {
           DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
           boolean noSeg = !vsan.isSegmented();
           noSeg = !isSegmented;
           boolean underFabric = parent instanceof VsanTopTreeNode;
           if (noSeg ^ underFabric) {
        	   // The flag is updated without firing an event before re-adding, because addVsan
        	   // reads isSegmented to choose the parent.
        	   vsan.setSegmentedWithNoEvent(isSegmented);
               removeNode((DefaultTreeModel)getModel(), node);
               addVsan(vsan);
           }        
       }   
       repaint();
   }

   /**
    * delete all child nodes and then the node itself .. bottom up
    *
    * Note: don't use the same node again after this ..
    *
    * @param model
    * @param node
    */
   synchronized void removeNode(DefaultTreeModel model, MutableTreeNode node) {

	  int n = 0;
	  // unloaded dynamic nodes have no real children to remove
	  if (!node.isLeaf() && (!(node instanceof DynamicTreeNode) || ((DynamicTreeNode)node)._loaded)) {
	      n = node.getChildCount();
	  }
	  
      // Children are removed last to first so the indexes of those not yet visited stay valid; a
      // failure on one child is logged and the rest are still removed.
      for (int i = n - 1;i >= 0;i--) {
         try {
            MutableTreeNode tn = (MutableTreeNode) node.getChildAt(i);
            removeNode(model,tn);
         }
         catch ( Exception ex ) {
            _logger.info(ex.getMessage(),ex);
         }
      }

      // If the removed node was the selected one, the selection state is dropped so nothing keeps
      // pointing at a detached node.
      if (_path != null && _path.getLastPathComponent() == node) {
         _selectedMgmtDomain = null;
         _path = null;
      }
      // The user object is cleared before the node is detached from its parent.
      node.setUserObject(null);        
      model.removeNodeFromParent(node);
  }

  /**
   * Clears the selection first; the selection event that follows has no paths, so valueChanged
   * ignores it. Then every SAN child is removed bottom-up.
   */
  public void clearSan() {
      clearSelection();
      DefaultTreeModel model = (DefaultTreeModel)getModel();
      int n = model.getChildCount(_san);
      // remove from last to first
      for (int i = n - 1; i >= 0; i--) {
          MutableTreeNode tn = (MutableTreeNode) model.getChild(_san, i);
          removeNode(model, tn);
      }
   }


  /**
   * Same as clearSan for the LAN branch.
   */
  public void clearLan() {
      clearSelection();
      DefaultTreeModel model = (DefaultTreeModel)getModel();
      int n = model.getChildCount(_lan);
      // remove from last to first
      for (int i = n - 1; i >= 0; i--) {
          MutableTreeNode tn = (MutableTreeNode) model.getChild(_lan, i);
          removeNode(model, tn);
      }
   }
  
  /**
   * There is only one LAN node; a null argument matches it whenever it holds a LAN.
   */
  public DefaultMutableTreeNode getLanNode(Lan lan) {
      if (_lan == null) {
          return null;
      }
      Lan lanNodeUserObj = (Lan)_lan.getUserObject();
      
      if (lanNodeUserObj != null && (lan == null || lan.equals(lanNodeUserObj))) {
          return _lan;
      }
      return null;
  }

  /**
   * Matches fabrics by identity, not equals. A child that is not a fabric node fails the cast, is
   * logged and skipped, and the search goes on.
   */
  VsanTopTreeNode getFabricNode (Fabric fa) {

      for (int i = 0; i < getModel().getChildCount(_san); i++) {
         try {
            VsanTopTreeNode fNode = (VsanTopTreeNode)getModel().getChild(_san, i);
            if(fNode.getFabric() != fa ) continue;   //San will have > 1 children
            
            return fNode;
         }
         catch ( Exception ex ) {
        	 DefaultLogger._ExLogger.warn(ex.getMessage(),ex);
         }
      }
      return null;
  }

  /**
   * Searches the fabric's direct children and then the shared segmented folder by VSAN id; per-id
   * segmented folders are not searched here.
   */
  synchronized VsanTreeNode getVsanNode(Fabric fa, int vsanId) {
      
      VsanTopTreeNode fNode = getFabricNode(fa);
      if (fNode != null) {
          
          for (int i = 0; i < getModel().getChildCount(fNode); i++) {
              Object obVsan = getModel().getChild(fNode, i);
              if (obVsan instanceof VsanTreeNode) {
                  VsanTreeNode vNode = (VsanTreeNode)obVsan;
                  if (vNode.getVsan().getId() == vsanId) {
                      return vNode;
                  }
              }
          }
		  DefaultMutableTreeNode segmented = getSegementedVsansNode(fNode);
		  if (segmented != null) {
	          for (int i = 0; i < getModel().getChildCount(segmented); i++) {
	              Object obVsan = getModel().getChild(segmented, i);
	              if (obVsan instanceof VsanTreeNode) {
	                  VsanTreeNode vNode = (VsanTreeNode)obVsan;
	                  if (vNode.getVsan().getId() == vsanId) {
	                      return vNode;
	                  }
	              }
	          }          
		  }
      }
      return null;
  }

  /**
   * Assumes the fabric node's first child holds the IVR node and returns the first IvrVsanTreeNode
   * there, or null.
   */
  public synchronized IvrVsanTreeNode getIVRNode(Fabric fa) {
      if (null == fa) return null;
      VsanTopTreeNode fNode = getFabricNode(fa);
      if (fNode != null) {
	 	if (getModel().getChildCount(fNode) == 0)
		 return null;

		DefaultMutableTreeNode allVsanNode = (DefaultMutableTreeNode) getModel().getChild(
			  fNode,0);

           if (fa != fNode.getFabric()) return null;
           if (null != fNode) {
               for (int v = 0; v < getModel().getChildCount(allVsanNode); v++) {
                   Object obVsan = getModel().getChild(allVsanNode, v);
                   if (obVsan instanceof IvrVsanTreeNode) {
                       return (IvrVsanTreeNode)obVsan;
                   }
               }
           }
       }
      return null;
  }
  
  /**
   * Searches the fabric's direct children with equals, then the shared folder and the per-id
   * folder whose id matches, using equalsByVsanPK inside folders.
   */
  public synchronized VsanTreeNode getVsanNode(Vsan vsan) {

      if (vsan == null) {
          return null;
      }
      Fabric fa = vsan.getFabric();
      VsanTopTreeNode fNode = getFabricNode(fa);
      if (fNode != null) {
    	 int childCount = fNode.getChildCount();
    	 for( int i = 0 ; i <childCount ; i++) {
    		 Object aChild = fNode.getChildAt(i);
    		 if( aChild instanceof VsanTreeNode ) {
    			 VsanTreeNode vNode = (VsanTreeNode)aChild;
                 if (vNode.getVsan().equals(vsan)) {
                     return vNode;
                 }
    		 }
    		 else if(aChild.toString().equals(SEGMENTED_VSANS)) {
    			 DefaultMutableTreeNode segmented = (DefaultMutableTreeNode)aChild;
    			 int segmentedCount = segmented.getChildCount();
            	 for( int j = 0 ; j <segmentedCount ; j++) {    			 
    	    		 Object bChild = segmented.getChildAt(j);
    	    		 if( bChild instanceof VsanTreeNode) {
			    		 VsanTreeNode vNode = (VsanTreeNode)bChild;
		                 if (vNode.getVsan().equalsByVsanPK(vsan)) {
		                     return vNode;
		                 }
    	    		 }
    	    	 }
    		 }
    		 else if(aChild instanceof SegmentedVsanTreeNode) {
    			 SegmentedVsanTreeNode segmented = (SegmentedVsanTreeNode)aChild;
    			 if( segmented.getId() == vsan.getId() ) {
	    			 int segmentedCount = segmented.getChildCount();
	            	 for( int j = 0 ; j <segmentedCount ; j++) {    			 
	    	    		 Object bChild = segmented.getChildAt(j);
	    	    		 if( bChild instanceof VsanTreeNode) {
				    		 VsanTreeNode vNode = (VsanTreeNode)bChild;
			                 if (vNode.getVsan().equalsByVsanPK(vsan)) {
			                     return vNode;
			                 }
	    	    		 }
	    	    	 }
    			 }
    		 }
    	 }
      }
      return null;
  }  
  
  /**
   * Returns the child of the LAN node whose VLAN equals the argument, or null.
   */
  public synchronized VlanTreeNode getVlanNode(Vlan vlan) {
      if (vlan == null) {
          return null;
      }
        
      DefaultMutableTreeNode lNode = getLanNode(vlan.getLan());
      if (lNode != null) {
    	 int childCount = lNode.getChildCount();
    	 for( int i = 0 ; i < childCount ; i++) {
    		 Object aChild = lNode.getChildAt(i);
    		 if( aChild instanceof VlanTreeNode ) {
    			 VlanTreeNode vNode = (VlanTreeNode)aChild;
                 if (vNode.getVlan().equals(vlan)) {
                     return vNode;
                 }
    		 }
    	 }
      }
      return null;
  }
  
  /**
   * Returns the fabric of the first fabric node under the SAN, which is the first by name because
   * addFabric keeps them sorted.
   */
  public Fabric getFirstFabric() {
	  
	  if( _san != null  ) {
		  TreeNode treeNode = null;
		  for(int i = 0 ; i < _san.getChildCount() ; i++ ) {
			  treeNode = _san.getChildAt(i);
			  if( treeNode instanceof VsanTopTreeNode ) {
				  VsanTopTreeNode fabricNode = (VsanTopTreeNode)treeNode;
				  return fabricNode.getFabric();
			  }
		  }		  
	  }
	  return null;
  }

  /**
   * Puts the SAN node back at the front of the data center if it was removed, then inserts the
   * fabric node in name order, replacing a node whose fabric has the same name. For example, with
   * A and C present, adding B stops at C and inserts at 1; adding B again removes the old B and
   * inserts the new one at the same place.
   */
  synchronized void addFabric(Fabric fabric, boolean isResync) 
  {
      if (fabric == null) {
          return;
      }

      // Create San node if not already there and add to front
      if( _datacenter != null && _datacenter.getIndex(_san) == -1 ) {
      	((DefaultTreeModel)getModel()).insertNodeInto(_san, _datacenter, 0);
      }

      DefaultTreeModel model = (DefaultTreeModel)getModel();
      int pos = 0;
      int rows = this.getVisibleRowCount();
      VsanTopTreeNode newFabricNode = new VsanTopTreeNode(fabric);
      
      // first we need to search for it
      for(int i = 0; i < _san.getChildCount(); i++) {
          Object child = _san.getChildAt(i);
          if( child instanceof VsanTopTreeNode ) {
              VsanTopTreeNode oldFabricNode = (VsanTopTreeNode)child; 
              int compResult = oldFabricNode.getFabric().getName().compareTo(fabric.getName());
              if( compResult == 0 ) {
                  // we found it!
                  oldFabricNode.setUserObject(null);        
                  model.removeNodeFromParent(oldFabricNode);
                  break;
              }
              if( compResult > 0 ) {
                  break;
              }
              pos++;
          }
      }
      model.insertNodeInto(newFabricNode, _san, pos);
      fabric.addPropertyChangeListener(_SanVsanListener);
      
	  // Path from the SAN's parent down to the SAN node, used to expand the SAN branch.
	  TreePath path = new TreePath(new Object[] {_san.getParent(), _san});
      // what is the row of San
      int offset = 0;
      // An offset of 1 is added to the rows to expand once the SAN has more than one child.
      if(_san.getChildCount() > 1 )
    	  offset = 1;
      // expand San node by default and if collapsed expand the aggregrate fabric node.
      if( pos <= 0 ) {
    	  ((DefaultTreeModel)getModel()).reload();
    	  // When the fabric goes first, the whole model is reloaded and the two rows at the offset
    	  // are expanded; otherwise the SAN path and its row plus the offset are expanded.
    	  expandRow(offset + 0);
    	  expandRow(offset + 1);
      } else 
    	  if( path != null ) {
          rows = this.getRowForPath(path);
          expandPath( path );
          if(rows >= 0) {
        	  expandRow(offset + rows);
          }
      }      
      
      // if there are no selected nodes we select the first fabric
      checkSelection(isResync);
   }
   
   /**
    * Counts every child of the SAN node.
    */
   public synchronized int getFabricCount() {
	   return _san.getChildCount();
   }
   
   /**
    * Ignores a group that is already present, compared with equals. Otherwise it inserts the group
    * in alphabetical order of toString(), so "beta" goes between "alpha" and "delta" at index 1,
    * and adds it to the folder's group union as well.
    */
   public synchronized void addGroup(UserDefinedGroup group) {
       DefaultMutableTreeNode groupsNode = getGroupsNode(group);
       if (null == group || null == groupsNode) {
           return;
       }
       int l = groupsNode.getChildCount();
       for (int i = 0; i < l; i++) {
			DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode) groupsNode.getChildAt(i);
			if (groupNode.getUserObject().equals(group)) {
				return;
			}
       }
       
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       int size = groupsNode.getChildCount();
       int pos = 0;
       String name = null;
       String gname = group.toString();
       for (;pos<size;pos++) {
           try {
               name = model.getChild(groupsNode,pos).toString();
           } catch (Exception ex) {
               continue;
           }
           if (name.compareTo(gname) > 0) {
               break;
           }
       }
       model.insertNodeInto(new DefaultMutableTreeNode(group), groupsNode,pos);

       ((UserDefinedGroupUnion)groupsNode.getUserObject()).addGroup(group);		   
   }
 
   /**
    * When the updated group is the selected one, its selection is applied again to refresh the
    * report and highlight.
    */
   public synchronized void updateGroup(UserDefinedGroup group) {
       if (group == null) {
           return;
       }
       MgmtDomainIf mgmtDomain = getSelectedDomain();
       if (mgmtDomain != null && mgmtDomain instanceof UserDefinedGroup) {
           if (group.getPK().equals(((UserDefinedGroup)mgmtDomain).getPK())) {
			   TreePath[] paths = getSelectionPaths();
			   selectTreePath(paths[0]);
           }
       }
   }
   
   /**
    * UserDefinedGroup node in general will have ParentChild:
    * fabricPk/UserDefinedGroup/groupName
    * @param group
    * @return
    */
   public synchronized DefaultMutableTreeNode getGroupsNode(UserDefinedGroup group) {
       // Assumes the groups folder is always the last child of the fabric node; null when the
       // fabric has no node.
       Fabric fa = group.getFabric();
       VsanTopTreeNode fNode = getFabricNode(fa);
       if (fNode != null) {
           DefaultMutableTreeNode node = (DefaultMutableTreeNode)fNode.getChildAt(getModel().getChildCount(fNode) - 1);               
           return node;
       }
       return null;
   }
   
   /**
    * UserDefinedGroup node in general will have ParentChild:
    * fabricPk/UserDefinedGroup/groupName
    * @param group
    * @return
    */
   public synchronized DefaultMutableTreeNode getGroupNode(UserDefinedGroup group) {
       // Finds the group's node under the groups folder by equals, or returns null.
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       DefaultMutableTreeNode groupsNode = getGroupsNode(group);
       if (null == groupsNode) {
           return null;
       }
       int l = groupsNode.getChildCount();
       for (int i = 0; i < l; i++) {
            DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode) 
               model.getChild(groupsNode,i);
			if (groupNode.getUserObject().equals(group)) {
				return groupNode;
			}
       }
       return null;
   }
   
   /**
    * Removes the group from the folder's union and its node from the model, and returns the
    * removed node or null.
    */
   public synchronized DefaultMutableTreeNode removeGroup(UserDefinedGroup group) {
       if (group == null) {
           return null;
       }
       DefaultTreeModel model = (DefaultTreeModel)getModel();
       DefaultMutableTreeNode groupNode = getGroupNode(group);
       if (null != groupNode) {
           ((UserDefinedGroupUnion) ((DefaultMutableTreeNode) groupNode.getParent())
                   .getUserObject()).removeGroup(group); 
           model.removeNodeFromParent(groupNode);
           return groupNode;
       }
       return null;
   }

	/**
	 * Searches IVR zone sets and their zones for the first zone holding the WWN; null when the
	 * fabric has no IVR node or no zone matches.
	 */
	public synchronized VsanTreeCommandNode getIvrZoneNode(Fabric fab, Wwn pwwn) {

		IvrVsanTreeNode ivrNode = getIVRNode(fab);
		if (ivrNode == null) {
			return null;
		}
		int ivrChildCount = ivrNode.getChildCount();

		for (int i = 0; i < ivrChildCount; i++) {
			Object ivrChildNode = ivrNode.getChildAt(i);

			if (ivrChildNode instanceof ZoneSetTreeNode) {
				ZoneSetTreeNode zoneSetTreeNode = (ZoneSetTreeNode) ivrChildNode;
				int zoneSetChildCount = zoneSetTreeNode.getChildCount();

				for (int j = 0; j < zoneSetChildCount; j++) {
					Object zoneChildNode = zoneSetTreeNode.getChildAt(j);

					if (zoneChildNode instanceof ZoneTreeNode) {
						ZoneTreeNode zoneTreeNode = (ZoneTreeNode) zoneChildNode;
						if (zoneHasPwwn(zoneTreeNode._zone, pwwn)) {
							return zoneTreeNode;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * A default-zone child is checked through its VSAN's first enforced zone, and a zone set child
	 * through each of its zones; the first match is returned.
	 */
	public synchronized VsanTreeCommandNode getZoneNode(VsanTreeNode vsanTreeNode, Vsan vsan, Wwn pwwn) {

		if( vsanTreeNode == null) {
			return null;
		}
		int vsanChildCount = vsanTreeNode.getChildCount();

		for (int i = 0; i < vsanChildCount; i++) {
			Object vsanChildNode = vsanTreeNode.getChildAt(i);
			if (vsanChildNode instanceof DefaultZoneTreeNode) {
				DefaultZoneTreeNode defaultZoneTreeNode = (DefaultZoneTreeNode) vsanChildNode;
				Vsan vsanTreeCommand = ((VsanTreeCommand)defaultZoneTreeNode.getUserObject())._vsan;
				if (zoneHasPwwn(vsanTreeCommand.getEnforcedZones()[0], pwwn)) {
					return defaultZoneTreeNode;
				}
			} else
			if (vsanChildNode instanceof ZoneSetTreeNode) {
				ZoneSetTreeNode zoneSetTreeNode = (ZoneSetTreeNode) vsanChildNode;
				int zoneSetChildCount = zoneSetTreeNode.getChildCount();

				for (int j = 0; j < zoneSetChildCount; j++) {
					Object zoneChildNode = zoneSetTreeNode.getChildAt(j);

					if (zoneChildNode instanceof ZoneTreeNode) {
						ZoneTreeNode zoneTreeNode = (ZoneTreeNode) zoneChildNode;
						if (zoneHasPwwn(zoneTreeNode._zone, pwwn)) {
							return zoneTreeNode;
						}
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * Compares each member with the raw WWN value using EnforcedZoneMember.equals; a null zone or
	 * WWN gives false.
	 */
	private boolean zoneHasPwwn(EnforcedZone eZone, Wwn pwwn){
		
		if(eZone == null || pwwn == null){	
			return false;
		}else{
			Array<EnforcedZoneMember> zoneMembers = eZone.getMembers();
			EnforcedZoneMember zoneMember = null;
			for (int i = 0; i <zoneMembers.size(); i++){
				zoneMember = zoneMembers.elementAt(i);
				if (zoneMember.equals(pwwn.getValue())) {
					return true;
				}	
			}
		}
		return false;
	}

	/**
	 * Selecting the path fires the selection listener, which runs the zone report. Then only the
	 * text after the last space of the WWN's string form is searched in the data table, so "x y"
	 * searches "y". A null node shows a not-found message with the WWN in hex.
	 */
	public void selectIvrZoneNode(final Wwn pwwn, final VsanTreeCommandNode zoneTreeNode, Component component) {
		if (component == null) {
			component = BrowserFrame.getInstance();
		}
		if(zoneTreeNode == null){
			Util.errorMessage(component, SnmpString.toHexString(pwwn.getValue())+ " not found in IVR zone.", false);
			return;
		}
		TreePath treePath = new TreePath(zoneTreeNode.getPath());
		setSelectionPath(treePath);
		scrollPathToVisible(treePath);
		String fullPWWN = pwwn.toString();
		int i = fullPWWN.lastIndexOf(' ');
		if (i != -1) {
			BrowserFrame.getDataView()._table.clearSelection();
			BrowserFrame.getDataView()._table.find(true, fullPWWN.substring(i + 1), true, false, true);
		} else {
			BrowserFrame.getDataView()._table.clearSelection();
			BrowserFrame.getDataView()._table.find(true, fullPWWN, true, false, true);
		}                
	}

	/**
	 * Same as selectIvrZoneNode, with a message naming a plain zone.
	 */
	public void selectZoneNode(final Wwn pwwn, final VsanTreeCommandNode zoneTreeNode, Component component) {

		if (component == null) {
			component = BrowserFrame.getInstance();
		}
		if(zoneTreeNode == null){	
			Util.errorMessage(component, SnmpString.toHexString(pwwn.getValue()) + " not found in zone.", false);
			return;
		}
			TreePath treePath = new TreePath(zoneTreeNode.getPath());
			setSelectionPath(treePath);
			scrollPathToVisible(treePath);

			String fullPWWN = pwwn.toString();
			int i = fullPWWN.lastIndexOf(' ');
			if (i != -1) {
				BrowserFrame.getDataView()._table.clearSelection();
				BrowserFrame.getDataView()._table.find(true, fullPWWN.substring(i + 1), true, false, true);
			} else {
				BrowserFrame.getDataView()._table.clearSelection();
				BrowserFrame.getDataView()._table.find(true, fullPWWN, true, false, true);
			}                
	}

   /**
    * Rebuilds the SAN branch from the SAN model, adding fabrics last to first; addFabric sorts
    * them by name anyway. With no fabrics, the SAN node is removed from the data center.
    */
   public synchronized void updateSan() {
       
       clearSan();
       _san.removeAllChildren();
       Fabric[] fabrics = San.getInstance().getFabrics();
       if (fabrics != null) {
           for (int j = fabrics.length-1; j >= 0; j--) {
               addFabric(fabrics[j], false);
           }           
           // expand San node by default and if collapsed expand the aggregrate fabric node.
           expandRow(1);
           expandRow(0);
       }
       // if no fabrics defined then do NOT show in data center
       if(( fabrics == null || fabrics.length == 0) && _datacenter != null && _datacenter.getIndex(_san) != -1 ) {
       	((DefaultTreeModel)getModel()).removeNodeFromParent(_san);
       }
   }
   
   
   /**
    * Shows or hides the LAN node under the data center according to showLan and adds every VLAN in
    * sorted order. _datacenter is set whenever _lan is, since both come from the same branch of
    * getInstance.
    */
   public synchronized void updateLan() {
       
       if (_lan == null) {
           return;
       }
       clearLan();
       _lan.removeAllChildren();
       if( ClientController.getInstance().showLan() ) {

           // add the lan node to the data center if it is missing
       	   if( _datacenter.getIndex(_lan) == -1 ) {
       		   ((DefaultTreeModel)getModel()).insertNodeInto(_lan,_datacenter, _datacenter.getChildCount());
       	   }
    
           Vlan[] vlans = Lan.getInstance().getVlans();
           if (vlans != null) {
               for (int i = 0; i < vlans.length; i++) {
                   addVlan(vlans[i]);
               }
           }
       } else {
       	// If lan is not shown then do NOT show it in data center
       	if( _datacenter.getIndex(_lan) != -1 ) {
       		((DefaultTreeModel)getModel()).removeNodeFromParent(_lan);
       	}
       }
   }
   
   /**
    * Clears the selection state if the SAN was selected and nulls the SAN node's user object; the
    * node stays in the tree.
    */
   synchronized void removeSan(San san) {

	   if (_selectedMgmtDomain == san) {
		   _path = null;
		   _selectedMgmtDomain = null;
	   }
	   DefaultMutableTreeNode sanNode = getSanNode(san);
	   if (sanNode != null) {
		   sanNode.setUserObject(null);
	   }
   }
   
   /**
    * Clears the selection state if needed and removes the fabric's subtree, with any error
    * ignored. The SAN node is hidden when it is empty, except during a resync.
    */
   synchronized void removeFabric(Fabric fabric, boolean isResync) {
       
  	  if (_selectedMgmtDomain == fabric) {
          _path = null;
          _selectedMgmtDomain = null;
      }
      DefaultTreeModel model = (DefaultTreeModel)getModel();
      VsanTopTreeNode fabricNode = getFabricNode(fabric);   // this finds the exact instance of the fabric object we pass in.
      if (fabricNode != null) {
          try {
              removeNode(model, fabricNode);
          }
          catch (Exception e) {
          }
      }
      
      // If no fabrics defined then do NOT show in data center
      // But if we are resyncing then leave it for now
      if (!isResync && _san.getChildCount() == 0 
      && _datacenter != null && _datacenter.getIndex(_san) != -1  ) {
      	((DefaultTreeModel)getModel()).removeNodeFromParent(_san);
      }
      
      // checkSelection is queued on the event thread so that it runs after the removal events have
      // been handled.
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              checkSelection(isResync);
          }
      });
  }
   
  public boolean pathExists(TreePath desiredPath) {

	  if( desiredPath == null  )
		  return false;
	   
	   Object anObjArray[] = desiredPath.getPath();
	   Object element;
	   for(int i = 0 ; i < anObjArray.length ; i++ ) {
		   element = anObjArray[i];
		   System.out.println(i+" "+element);
	   }
        
       return false;
   }

   /**
    * Selecting the first SAN child fires the selection listener; the fabric tab is then shown
    * explicitly when that child is a fabric node.
    */
   public void selectFirstFabric() {
	   
		DefaultMutableTreeNode sanNode = getSanNode(null);
		if(  sanNode != null ) {
			if( sanNode.getChildCount() > 0) {
				DefaultMutableTreeNode nextFabric = (DefaultMutableTreeNode) sanNode.getChildAt(0);
				TreePath    treePath  = new TreePath(nextFabric.getPath());
				getSelectionModel().setSelectionPath(treePath);
				
				Fabric fabric = getCurFabric(treePath);
				if( fabric != null ) {
					BrowserFrame.getInstance().showFabricTab(fabric);
				}
			}
		}
   }
   
   /**
    * During a resync the recorded context is applied first. With no selection, the first SAN child
    * is chosen, then the data center, and then the SAN itself. A selected data center, LAN or VLAN
    * is applied again to refresh its report.
    */
   public void checkSelection(boolean isResync)
   {
	   if( isResync && recordedContext != null  ) {
	      DefaultLogger._DefLogger.debug("VsanTree.checkSelection");
	      setContext(recordedContext);
	   }
	   
      TreePath    path = getSelectionPath();
	  DefaultMutableTreeNode sanNode = getSanNode(null);
  
      if( path == null ) {
          if( sanNode.getChildCount() > 0) {
              DefaultMutableTreeNode nextFabric = (DefaultMutableTreeNode) sanNode.getChildAt(0);

              getSelectionModel().setSelectionPath(new TreePath(nextFabric.getPath()));
          } else {
        	  if(_datacenter != null) {
        		  getSelectionModel().setSelectionPath(new TreePath(_datacenter.getPath()));
        		  return;
        	  }
              getSelectionModel().setSelectionPath(new TreePath(sanNode.getPath()));
          }
      } else {
          Object userObject = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
          if (userObject != null &&  ( userObject instanceof DataCenter || userObject instanceof Lan || userObject instanceof Vlan ) ) {
              selectTreePath(getSelectionPaths()[0]);
          }
      }
   }

   /**
    * Stores only the selected domain's name, which setContext later looks up by name.
    */
   public void recordSelectionPath() {
      if (recordedContext == null) {
          recordedContext = new ClientContext();
      }
      
      recordedContext.clear();
      
      if (_selectedMgmtDomain != null) {
          recordedContext.setLogicalDomainSelection(_selectedMgmtDomain.getName());               
      }
   }
   
   /**
    * Always returns the single SAN node, whatever the argument is.
    */
   DefaultMutableTreeNode getSanNode (San san) {
     return _san;
   }

   public Vsan getCurVsan() {
       return getCurVsan(getSelectionPath());
   }

   /**
    * Walks from the leaf up to the root. At each node, a user object that is a management domain
    * wins; otherwise fabric, VSAN, zone and VLAN nodes give their own object. For a zone whose
    * user object is a command, the zone itself is returned, and selectTreePath then maps it to its
    * parent.
    */
   private MgmtDomainIf getSelectedMgmtDomain(TreePath path) {
       if (path == null) {
           return null;
       }
       Object o;
       Object u;
       do {
           o = path.getLastPathComponent();
           u = ((DefaultMutableTreeNode)o).getUserObject();
           if (u instanceof MgmtDomainIf) {
               return (MgmtDomainIf)u;
           }
           else if (o instanceof VsanTopTreeNode) {
               return ((VsanTopTreeNode)o).getFabric();
           }
           else if (o instanceof VsanTreeNode) {
               return ((VsanTreeNode)o).getVsan();
           }
           else if (o instanceof ZoneTreeNode) {
               return ((ZoneTreeNode)o)._zone;
           }
           else if (o instanceof VlanTreeNode) {
               return ((VlanTreeNode)o).getVlan();
           }
           path = path.getParentPath();
       } while (path != null);
       return null;
   }

   /**
    * Index 2 is the fabric level below the root and the SAN; shorter paths or other node types
    * give null.
    */
   private Fabric getCurFabric(TreePath path) {
       if (path == null || path.getPathCount() <= 2) {
           return null;
       }
       Object o = path.getPathComponent(2);
       if (o instanceof VsanTopTreeNode) {
         return ((VsanTopTreeNode) o).getFabric();
       }
       return null;
   }

   /**
    * Returns the VSAN of the nearest VsanTreeNode on the path, or null.
    */
   private Vsan getCurVsan(TreePath path) {
       
       while (path != null) {
           Object o = path.getLastPathComponent();
           if (o instanceof VsanTreeNode) {
               return ((VsanTreeNode)o).getVsan();
           }
           path = path.getParentPath();
       }
       return null;
   }

   /**
    * enable if an ivr, vsan, zoneset or zone node is selected.
    */
   private boolean isZoneMenuAvailable(Object lastCmp) {

       if (lastCmp != null) {
           return lastCmp instanceof IvrVsanTreeNode 
           || lastCmp instanceof VsanTreeNode
              || lastCmp instanceof ZoneSetTreeNode
              || lastCmp instanceof ZoneTreeNode
              || lastCmp instanceof DefaultZoneTreeNode;
       }
       return false;
   }

 /**
  * Shown only on VSAN nodes whose id is not 1 and whose fabric has more switches than the VSAN has
  * SNMP peers; for example 5 switches and 3 peers shows it.
  */
 boolean showAddVsan(Object lastCmp) {
	 
    if(lastCmp != null && lastCmp instanceof VsanTreeNode ) {
        VsanTreeNode vsanNode = (VsanTreeNode)lastCmp;
        VsanTreeCommand tc = (VsanTreeCommand)vsanNode.getUserObject();
        int vsanId = tc._vsan.getId();
        Fabric fb = tc._vsan.getFabric();
        
        int switchLength = 0;
        if(fb!= null && fb.getSwitches() != null) {
        	switchLength = fb.getSwitches().length;
        } 
        
        return (switchLength > tc._vsan.getSnmpPeers(true).length) && vsanId != 1; 
    }

    return false;
 }
    
 /**
  * Shown only on the tree command labelled "All VSANs", matched by its text.
  */
 boolean showCreateVsan(Object lastCmp) {
     if (lastCmp != null) {
         DefaultMutableTreeNode nd = (DefaultMutableTreeNode)lastCmp;
         Object userObj = nd.getUserObject();
         if(userObj instanceof TreeCommand) {
             TreeCommand tc = (TreeCommand) userObj;
             if( tc.toString().equals("All VSANs") )
                 return true;
         }
         
     }
     return false;
  }

 /**
  * Path of the domain held by ClientController with '/' separators, or an empty string when none
  * is selected.
  */
 public String getSelectedDomainPath() {
     
     MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
     if (mgmtDomain != null) {
         return mgmtDomain.getPath('/');
     }
     return "";
  }
 

/**
 * Finds the fabric node one level up, or two when the VSAN sits in a segmented folder, then opens
 * the VSAN attribute table under a title built from the node names and inserts a new row. Any
 * error from the insert is ignored.
 */
private void invokeAddVsan() 
{
    BrowserFrame.getInstance();
    DataView dv = BrowserFrame.getDataView();

    TreePath    path = getSelectionPath();
    if( path == null )
       return;

    DefaultMutableTreeNode node   = (DefaultMutableTreeNode)path.getLastPathComponent();
    Object userObj = node.getUserObject();
     
    VsanTopTreeNode top   = null;
    if( !(node.getParent() instanceof VsanTopTreeNode )) {
        top = (VsanTopTreeNode) node.getParent().getParent();    // skip over the segmented VSANs folder as needed for following checks
    } else 
        top = (VsanTopTreeNode)node.getParent();

    DefaultMutableTreeNode san = (DefaultMutableTreeNode) top.getParent();
    
    String title =  _san.toString()+ san.toString() +"/"+ top.toString() +"/"+ node.toString() +"/Vsan Attributes";

    // From a command node, the data view's filter is cleared so the table is not limited to an
    // earlier selection.
    if(userObj instanceof TreeCommand) {
    	dv._filter = null; 
    }
    
    // make sure the correct fields are enabled.
	SmCommand.vsanTableOnly(dv, title, null, dv._filter,null, null);
	try {
		 dv.insert();
	} catch (Exception ex) {}
}

/**
 * Callback for each SNMP set result; only non-empty error strings are kept.
 */
public void snmpAggregrate(SnmpPDU pdu, String err)
{
  if (err==null || err.length()==0 || err.equals("")) { return; }
  _setErrMsg.addElement(err);
}

/**
 * Shown on every VSAN node except id 1.
 */
boolean showDelVsan(Object lastCmp) {
    if(lastCmp != null && lastCmp instanceof VsanTreeNode ) {
        VsanTreeNode vsanNode = (VsanTreeNode)lastCmp;
        VsanTreeCommand tc = (VsanTreeCommand)vsanNode.getUserObject();
        return (tc._vsan.getId() != 1); 
    }
    return false;
 }

/**
 * Builds one SNMP set PDU per switch of the VSAN that has a peer, setting the VSAN's row status to
 * 6; switches without a peer are listed by name. After confirmation and processVsanChange, it
 * sends the PDUs, rediscovers the fabric, throws when any set failed, and selects the previous
 * sibling.
 */
private void invokeDelVsan() throws Exception {
    
    TreePath    path = getSelectionPath();
    if( path == null ) {
        return;
    }
    
    final VsanTreeNode node   = (VsanTreeNode)path.getLastPathComponent();
    
    final VsanTreeCommand tc = (VsanTreeCommand)node.getUserObject();
    final Vsan vsan = tc._vsan;
    final int vsanId = vsan.getId();
    Integer oVsanId = new Integer(vsanId);
    Switch[]  switches = vsan.getSwitches();
    HashMap vsans2PeersToBeDeleted = new HashMap(); 
    HashMap pdus = new HashMap();
    SnmpPeer peer;
    StringBuffer nullPeerStringBuffer = new StringBuffer();
    int          nullPeerCount        = 0;
    if (switches != null && switches.length > 0) {
        for (int i = 0; i < switches.length; i++) {
            peer = switches[i].getPeer();
            if (peer == null) {
                ++nullPeerCount;
                nullPeerStringBuffer.append("\n  ");
                nullPeerStringBuffer.append(switches[i].getName());
            }
            else {
	            Array  peers = new Array();
	            peers.addElement(peer);
	            vsans2PeersToBeDeleted.put(oVsanId, peers);
	            // SNMP set request
	            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	            pdu.setAddress(peer.getAddress());
	            pdus.put(peer, pdu);
	            // row status 6 destroys the row
	            pdu.addVar(new SnmpOID(MibNode.get("vsanRowStatus").getOid(), vsanId), new SnmpInt(6));
            }
        }
    }
    // With offline switches the user must confirm, default No; otherwise a confirmation is asked
    // only when row-deletion confirmation is enabled. Option 0 is Yes.
    if (nullPeerCount > 0) {
        if (JOptionPane.showOptionDialog(
                BrowserFrame.getInstance(),
                "These switches are not logged in:"
                + nullPeerStringBuffer.toString()
                + "\nContinue deletion?",
                "DCNM-SAN",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, 
                null,
                new String[]{"Yes", "No"},
                "No") != 0) {
            return ;
        }
    }
    else if (DataView._ConfirmRowDeletion) {
	    if(JOptionPane.showOptionDialog(
		            BrowserFrame.getInstance(),
		            "Please confirm deletion",
		            "DCNM-SAN",
		            JOptionPane.YES_NO_OPTION,
		            JOptionPane.WARNING_MESSAGE, 
		            null,
		            new String[]{"Yes", "No"},
		            "No") != 0) {
	    		return;
	    }
    }
    
    boolean processed = SmVsanTableModel.processVsanChange(vsans2PeersToBeDeleted, 1);

    if (processed) {
        
	    SnmpAggregrate aggregrate = new SnmpAggregrate();
	    _setErrMsg.clear(); // clear any old errors if they happen to exist ..
	    // The keySet and values iterators of one HashMap that is not modified meanwhile return
	    // entries in the same order, so each peer is paired with its own PDU.
	    int successfulSets = aggregrate.set(pdus.keySet().iterator(), pdus.values().iterator(), this);
	    try {
	        // The fabric is rediscovered before the failure check, so the tree reflects partial
	        // results even when some sets failed.
	        ClientController.getInstance().getFabric().rediscover();
	    } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);    
	    }
	    // For example, 4 PDUs with 3 successful sets throws the joined errors plus "Failed on 1 of
	    // 4 device(s)."
	    if(successfulSets < pdus.size()){
		    int failedSets = pdus.size()-successfulSets;
		    throw new Exception(postErrorMsg() + "\nFailed on " + failedSets +" of " + pdus.size() + " device(s).");
	    }
	
	    // mark the current selected node as null if we have deleted the vsan
	    clearSelection();     
	    
	   // The previous sibling of the deleted VSAN's node is selected after the selection is
	   // cleared; none is selected when there is no previous sibling.
	   DefaultMutableTreeNode sibling = node.getPreviousSibling();
	   
	   if (sibling != null) {
	       TreePath newPath = new TreePath(sibling.getPath());
	       setSelectionPath(newPath);
	   }
    }
}

/**
 * throws an exception when there are more than 50 messages
 */
public String postErrorMsg() throws Exception
{
    if( _setErrMsg.size() == 0 )
       return "";

    // Joins messages with newlines and trims the last one, so "a" and "b" give "a\nb". On the 51st
    // message it appends a note and throws instead of returning.
    StringBuffer sb = new StringBuffer();
    for(int i=0;i<_setErrMsg.size();i++) {
      sb.append(_setErrMsg.elementAt(i));
      sb.append('\n');
      if(i==50) {
         sb.append("...see log for details.\n");
         throw new SnmpException(sb.toString());
      }
    }
    if(sb.length()>1) {
       sb.setLength(sb.length()-1);
       return sb.toString();
    }
    return "";
}

    /**
     * True when the node or any ancestor is an IVR node.
     */
    public boolean isIvrNode(TreePath path) {
        if (path != null) {
            Object obj = path.getLastPathComponent();
            while (obj != null) {
                if (obj instanceof IvrVsanTreeNode) {
                    return true;
                }
                obj = ((DefaultMutableTreeNode)obj).getParent();
            }
        }
        return false;
    }

    /**
     * Replaces the SAN node's user object, and so its label, with the given string.
     */
    public void setRootString(String root) {
        _san.setUserObject(root);
    }
    /**
     * Syncs the tree selection to the map now shown. A data center map selects the data center
     * node; a LAN map selects the LAN node unless a VLAN is selected. A map without a fabric
     * selects the SAN node unless a SAN is selected, and a fabric map selects its fabric node
     * unless the selection already lies in that fabric. Each selection runs through valueChanged.
     */
    public void stateChanged(ChangeEvent e) {
        SmMap map = BrowserFrame.getInstance().getSelectedMap();
        DefaultMutableTreeNode node = null;
        if (map == null) { 
            return;
        }
        if (map.isDataCenterMap()) {
            node = _datacenter;
            
        } else if (map.isLanMap()) {
            MgmtDomainIf selectedDomain = getSelectedDomain();
            if (selectedDomain == null || !selectedDomain.isVlan()) {
                node = _lan;
            } 
        } else {
            MgmtDomainIf selectedDomain = getSelectedDomain();
            Fabric f = map.getFabric();
            if (f == null) {
                if (selectedDomain == null || !selectedDomain.isSan()) {
                    node = getSanNode(null);
                }
            } else if (selectedDomain == null || selectedDomain.isSan() ||
                     selectedDomain.isDataCenter() || f != selectedDomain.getFabric()) {
                    node = getFabricNode(f);
            }
        }
        if (node != null) {
            TreeSelectionModel selectionModel = getSelectionModel();
            selectionModel.setSelectionPath(new TreePath(node.getPath()));
        }
    }
    
    /**
     * Finds the fabric by name with getNextEqualsMatch, then the domain by name starting from that
     * fabric node. Selects the domain, falls back to the fabric, and does nothing when both names
     * are empty.
     */
    public void setContext(ClientContext context) {
        if (context == null) {
            return;
        }
        
        String domainName = context.getLogicalDomainSelection();
        String fabricName = context.getFabricName();
        
        DefaultLogger._DefLogger.debug("VsanTree.setContext context.getLogicalDomainSelection()="+context.getLogicalDomainSelection());
        DefaultLogger._DefLogger.debug("VsanTree.setContext context.getFabricName()="+context.getFabricName());
        
        if ((domainName == null || domainName.length() == 0)
          &&(fabricName == null || fabricName.length() == 0)) {
            return;
        }

        TreeSelectionModel selectionModel = getSelectionModel();
        if( selectionModel == null )
        	return;
        TreePath  fabricTreePath = null;
        DefaultMutableTreeNode fabricNode = null;
        if (fabricName != null) {
        	fabricTreePath = getNextEqualsMatch(fabricName, null);
        	if (fabricTreePath != null) {
        		fabricNode = (DefaultMutableTreeNode)fabricTreePath.getLastPathComponent();
        	}
        }
        
        if (domainName == null) {
            if( fabricTreePath != null ) {
            	scrollPathToVisible(fabricTreePath);
            	getSelectionModel().setSelectionPath(fabricTreePath);
            }
            return;
        }

        TreePath domainTreePath = getNextEqualsMatch(domainName, fabricNode);
        
        if( domainTreePath != null ) {
        	scrollPathToVisible(domainTreePath);
            getSelectionModel().setSelectionPath(domainTreePath);
        } else
        if( fabricTreePath != null ) {
        	scrollPathToVisible(fabricTreePath);
        	getSelectionModel().setSelectionPath(fabricTreePath);
        }
    }
}
