/*
 * Draws and persists the client's topology maps: a SAN-wide, a data center and a LAN map kept as
 * lazily built static singletons, plus per-fabric maps held in MapFactory._FabricMaps. Each map
 * indexes its nodes and links by model object so that model events can find, update, dim or
 * replace them, and VSAN or group filters dim non-members. fabricDiscovered populates a map on the
 * Swing thread, then either lays it out or applies saved positions. Positions, expansion, filter
 * bits and collapse flags are stored as separator-joined strings in server-side Properties named
 * "<map>-<layout>.map", next to a shared file of each map's last-used layout name.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.map.client.TopologyWindow;
import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.ISLContext;
import com.cisco.dcbu.sm.client.SwitchContext;
import com.cisco.dcbu.sm.client.event.EventDispatcher;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandLoopMapAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.map.actions.FilterISCSIEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.FilterInitiatorEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.FilterTargetEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDeviceLabelsMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowNpvSwitchesMapAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.palette.NodePalette;
import com.cisco.nm.esper.shape.Bounds;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class SmMap extends TopologyGraph {

	static final String EMPTY_STRING = "";
	/**
	 * Joins the fields of every saved node value and link line. StringTokenizer treats it as a
	 * delimiter set, so an empty field between two separators is skipped rather than returned as
	 * an empty token. That is why setProperties decides from the remaining token count whether a
	 * links flag is present.
	 */
	static final String SEPARATOR_STRING = "|";
	
	/**
	 * Keys that store writes into the same Properties as the node entries and that setProperties
	 * reads back. The two EXPAND keys hold the negation of the map's collapse flags, so "true"
	 * means expanded.
	 */
	static final String EXPAND_MULTIPLE_LINKS = "ExpandMultipleLinks";
	static final String EXPAND_LOOPS = "ExpandLoops";
	static final String DISPLAY_ISCSI = "DisplayISCSI";
	static final String DISPLAY_TARGETS = "DisplayTargets";
	static final String DISPLAY_INITIATORS = "DisplayInitiators";
	static final String DISPLAY_NPV_SWITCHES="DisplayNpvSwitches";
	public static Logger _Logger = Logger.getLogger(SmMap.class);
	
	/**
	 * Codes accepted by hasInstance and getInstance; each selects one of the three static
	 * singletons, and any other value makes getInstance return null.
	 */
	public static final int SAN_MAP = 0;
	public static final int DATACENTER_MAP = 1;
	public static final int LAN_MAP = 2;
	
	/**
	 * Only the SAN singleton can report a restricted topology, so DATACENTER_MAP comes back just
	 * for that map while the client is restricted; every other map, including the data center map
	 * itself, gets SAN_MAP.
	 */
	public int getLayoutType(){
		if(isRestrictedTopology())
			return DATACENTER_MAP;
		else
			return SAN_MAP;
	}

    /**
     * Checks whether a singleton already exists without building it, which lets callers such as
     * RepaintAll skip maps that were never opened; unknown codes give false.
     */
    public static boolean hasInstance(int map){
        switch (map){
            case SAN_MAP:
                if (_SmMap != null)
                   return true;
                break;
            case DATACENTER_MAP:
                if (_DataCenterMap != null)
                   return true;
                break;
            case LAN_MAP:
                if (_LanMap != null)
                   return true;
                break;
        }
        
        return false;
    }
    
	public static SmMap getInstance(){
	    return getInstance(SAN_MAP);
	}

	/**
	 * Builds each singleton on its first request and returns the same instance afterwards. Every
	 * new map starts with the class-wide multi-link collapse preference and gets a popup for
	 * collapsed multi-edges whose Expand item forwards its event to ExpandMultipleLinksMapAction;
	 * the SAN and data center popups also offer Attributes, the LAN popup does not. _PreviousMap
	 * is set only on creation, so it points at whichever singleton was built last until
	 * getSelectedMap updates it.
	 */
	public static SmMap getInstance(int map){
		switch (map){
			case SAN_MAP:
				if (_SmMap == null){
					_SmMap = new SmMap("Root", MapFactory.getInstance());
					_SmMap.setMultiEdgeCollapsed(_ClassCollapseMultiLinks);

	                JPopupMenu popup = new JPopupMenu("");
	                popup.add(Util.createMenuItem("Attributes", "attributes", "SAN Attributes", AttributesAction.getInstance()));
					JMenuItem mi;
					popup.add(mi = new JMenuItem("Expand"));
				    mi.addActionListener(new ActionListener(){
				    	public void actionPerformed(ActionEvent e){
				    		ExpandMultipleLinksMapAction.getInstance().actionPerformed(e);
				    	}
				    });
	                _SmMap.setMultiEdgePopup(popup);
					_PreviousMap = _SmMap;
				}
				return _SmMap;
				
			case DATACENTER_MAP:
				if (_DataCenterMap == null){
					_DataCenterMap = new SmMap("DataCenter", DataCenterMapFactory.getInstance());
					
					_DataCenterMap.setMultiEdgeCollapsed(_ClassCollapseMultiLinks);

	                JPopupMenu popup = new JPopupMenu("");
	                popup.add(Util.createMenuItem("Attributes", "attributes", "DataCenter Attributes", AttributesAction.getInstance()));
					JMenuItem mi;
					popup.add(mi = new JMenuItem("Expand"));
				    mi.addActionListener(new ActionListener(){
				    	public void actionPerformed(ActionEvent e){
				    		ExpandMultipleLinksMapAction.getInstance().actionPerformed(e);
				    	}
				    });
	                _DataCenterMap.setMultiEdgePopup(popup);
					_PreviousMap = _DataCenterMap;
				}
				return _DataCenterMap;

			case LAN_MAP:
				if (_LanMap == null){
					_LanMap = new SmMap("LAN", LanMapFactory.getInstance());
					_LanMap.setMultiEdgeCollapsed(_ClassCollapseMultiLinks);

	                JPopupMenu popup = new JPopupMenu("");
					JMenuItem mi;
					popup.add(mi = new JMenuItem("Expand"));
				    mi.addActionListener(new ActionListener(){
				    	public void actionPerformed(ActionEvent e){
				    		ExpandMultipleLinksMapAction.getInstance().actionPerformed(e);
				    	}
				    });
	                _LanMap.setMultiEdgePopup(popup);
					_PreviousMap = _LanMap;
				}
				return _LanMap;
				
			default:
				return null;
		}
	}	
	
	/**
	 * Package-private, so maps come from getInstance or from the map factories. The first map
	 * created in the class loader also builds one WarningNode, guarded by the static dummyNode
	 * flag, with a dot printed on standard output before and after it; later constructions skip
	 * that block.
	 */
	SmMap(String name, MapFactoryIf mapFactory){
		super(name);
		_mapFactory = mapFactory;
		setFillColor(_BgColor);
		
        if (!dummyNode){
        	dummyNode = true;
            System.out.println(".");
            new WarningNode("INIT");
            System.out.println(".");
        }
	}

	/**
	 * Resolves the map the user is working with, in this order: the browser frame's selected map,
	 * then the map MapFactory holds for the selected domain's fabric, then the map last returned
	 * here, then the SAN singleton, which is null if it was never built. Every successful lookup
	 * in the first two steps is remembered in _PreviousMap, and any exception from them is logged
	 * at trace level and falls through to the fallbacks.
	 */
	public static SmMap getSelectedMap(){
		 SmMap map = null;
		 try{
			 if ((map = BrowserFrame.getInstance().getSelectedMap()) != null)
				 return _PreviousMap = map;

			 MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
			 if (mgmtDomain != null && mgmtDomain.getFabric() != null)
				 if ((map = MapFactory.getInstance().getMap(mgmtDomain.getFabric())) != null)
					 return _PreviousMap = map;
				 
		 } catch(Exception ex){
			 if(_Logger.isTraceEnabled())
				 _Logger.trace("logEmptyCatch",ex);
		 }
		 
		 if (_PreviousMap == null)
			 return _SmMap;
		 return _PreviousMap;
	}
	
	/**
	 * The three type checks compare identity with the static singletons, so a per-fabric map from
	 * MapFactory answers false to all of them; much of this class branches on that to choose
	 * per-fabric behaviour.
	 */
	public boolean isDataCenterMap(){
		return (this == _DataCenterMap);
	}

	public boolean isLanMap(){
		return (this == _LanMap);
	}

	public boolean isSanMap(){
		return (this == _SmMap);
	}

	public void toggleOverView(){
		OverViewMapAction.getInstance().toggleOverView(this);
	}

	public boolean isOverViewDisplayed(){
		return OverViewMapAction.getInstance().isOverViewDisplayed(this);
	}

	/**
	 * Stores the detach setting on the overview action for maps opened later, then applies it at
	 * once to each per-fabric map and to the SAN singleton whose overview is currently displayed.
	 */
	public static void setOverViewDetached(boolean detach){
		OverViewMapAction.getInstance().setDetached(detach);

		Iterator itr = MapFactory._FabricMaps.values().iterator();
		while(itr.hasNext()){
			SmMap map = (SmMap)itr.next();
			if (map.isOverViewDisplayed())
				OverViewMapAction.getInstance().setDetached(map, detach);
		}
		
		if (_SmMap != null && _SmMap.isOverViewDisplayed())
			OverViewMapAction.getInstance().setDetached(_SmMap, detach);
	}
	
	/**
	 * Reports no hit for any point, so hit testing never finds the map itself.
	 */
	public int getHitCode(int x, int y, Transform transform){
		return -1;
	}
	
	/**
	 * Returns null when there is no window, no tool panel, or a tool panel of another type; the
	 * button getters below treat null as the signal to fall back to the shared buttons from
	 * MapMenus.
	 */
	public MapToolPanel getToolPanel(){
		if(_window == null || _window.getToolPanel() == null || !(_window.getToolPanel() instanceof MapToolPanel))
			return null;
		return (MapToolPanel)_window.getToolPanel();
	}

	public JButton getLayoutButton(){
		MapToolPanel toolPanel = getToolPanel();
		if(toolPanel != null)
			return toolPanel.getLayoutButton();
		else
			return MapMenus.getLayoutButton();
	}

	public JButton getRefreshButton(){
		MapToolPanel toolPanel = getToolPanel();
		if(toolPanel != null)
			return toolPanel.getRefreshButton();
		else
			return MapMenus.getRefreshButton();
	}

	public JButton getSanButton(){
		MapToolPanel toolPanel = getToolPanel();
		if(toolPanel != null)
			return toolPanel.getSanButton();
		else
			return MapMenus.getSanButton();
	}

	public JButton getShowHideEndDevicesButton(){
		MapToolPanel toolPanel = getToolPanel();
		if(toolPanel != null)
			return toolPanel.getShowHideEndDevicesButton();
		else
			return MapMenus.getShowHideEndDevicesButton();
	}

	public JButton getDimHideVsanButton(){
		MapToolPanel toolPanel = getToolPanel();
		if(toolPanel != null)
			return toolPanel.getDimHideVsanButton();
		else
			return MapMenus.getDimHideVsanButton();
	}

	/**
	 * Builds the window lazily. The data center map, the LAN map and a map with no fabric each
	 * construct their own TopologyWindow: they register the MapMenus tool panel before
	 * construction and the popup after it, point the graph component at the matching singleton,
	 * and bind Ctrl+C to CopyAction while focused. A map with a fabric reuses the window that
	 * BrowserFrame keeps for that fabric instead. Once set, _window is returned as is until
	 * setWindow or destroy changes it.
	 */
	public TopologyWindow getWindow(){
		if (this == _DataCenterMap){
			if (_window == null){
				TopologyGraph.putClassResource("ToolPanel", MapMenus.getToolPanel());
				_window = new TopologyWindow();
				_window.getGraphComponent().setGraph(SmMap.getInstance(DATACENTER_MAP), false);
				TopologyGraph.putClassResource("JPopupMenu", MapMenus.getPopup());

				_window.registerKeyboardAction(CopyAction.getInstance(), "C", KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
			}
			return _window;
		}
		else if (this == _LanMap){
			if (_window == null){
				TopologyGraph.putClassResource("ToolPanel", MapMenus.getToolPanel());
				_window = new TopologyWindow();
				_window.getGraphComponent().setGraph(SmMap.getInstance(LAN_MAP), false);
				TopologyGraph.putClassResource("JPopupMenu", MapMenus.getPopup());

				_window.registerKeyboardAction(CopyAction.getInstance(), "C", KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
			}
			return _window;
		}

		if (_window == null){
			if (_fabric == null){
				TopologyGraph.putClassResource("ToolPanel", MapMenus.getToolPanel());
				_window = new TopologyWindow();
				_window.getGraphComponent().setGraph(SmMap.getInstance(SAN_MAP), false);
				TopologyGraph.putClassResource("JPopupMenu", MapMenus.getPopup());

				_window.registerKeyboardAction(CopyAction.getInstance(), "C", KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
			}
			else
				_window = BrowserFrame.getInstance().getTopologyWindow(_fabric);
		}
		return _window;
	}

	public void setWindow(TopologyWindow window){
		_window = window;
	}

	/**
	 * For the data center and LAN maps the fabric is recomputed, and the field overwritten, on
	 * every call. With fewer than two fabrics in the SAN, the data center map uses the SAN's
	 * fabric; otherwise both maps follow the current selection and may get null. SAN and
	 * per-fabric maps return the stored field unchanged.
	 */
	public Fabric getFabric(){
		if (isDataCenterMap() || isLanMap()){
			if (isDataCenterMap() && San.getInstance().getFabricCount() < 2)
				_fabric = San.getInstance().getFabric();
			else
				_fabric = getFabricForMapSelection();
		}
		
		return _fabric;
	}

	public void setFabric(Fabric fabric){
		_fabric = fabric;
	}

    /**
     * Selected nodes take priority; links are only examined when no node is selected. A fabric is
     * returned only when every selected item resolves to the same non-null fabric, except that a
     * single item returns its fabric even when that is null. Example: nodes on fabrics F1 and F1
     * give F1; nodes on F1 and F2 give null; nothing selected gives null.
     */
    public Fabric getFabricForMapSelection(){
    	Fabric firstFabric = null;
        ArrayList nodes = getSelectedNodes();
		if (nodes != null && !nodes.isEmpty()){
			firstFabric = getFabricForMapNode((MapNode)nodes.get(0));
			if (nodes.size() == 1 || firstFabric == null)
				return firstFabric;
			
			Fabric otherFabric = null;
			for (int i = 1; i < nodes.size(); i++){
				otherFabric = getFabricForMapNode((MapNode)nodes.get(i));
				if (otherFabric == null || !firstFabric.equals(otherFabric))
					return null;
			}
			
			return firstFabric;
		}

        ArrayList links = getSelectedLinks();
		if (links != null && !links.isEmpty()){
			firstFabric = getFabricForMapLink((MapLink)links.get(0));
			if (links.size() == 1 || firstFabric == null)
				return firstFabric;
			
			Fabric otherFabric = null;
			for (int i = 1; i < links.size(); i++){
				otherFabric = getFabricForMapLink((MapLink)links.get(i));
				if (otherFabric == null || !firstFabric.equals(otherFabric))
					return null;
			}
			
			return firstFabric;
		}

		return null;
	}

    /**
     * Expects the node's model to be an AbstractModelObject and asks it for its fabric; a null
     * node gives null.
     */
    public Fabric getFabricForMapNode(MapNode mapNode){
		if (mapNode != null){
			AbstractModelObject modelObject = (AbstractModelObject)mapNode.getModel();
			return modelObject.getFabric();
		}

		return null;
	}

    public Fabric getFabricForMapLink(MapLink mapLink){
		if (mapLink != null){
			AbstractModelObject modelObject = (AbstractModelObject)mapLink.getModel();
			return modelObject.getFabric();
		}

		return null;
	}

	public GraphComponent getGraphComponent(){
		return getWindow().getGraphComponent();
	}
	
	/**
	 * Besides adding the link to the graph, indexes it by model object so getLink can find it
	 * without scanning edges; a link without a model is drawn but never found by getLink.
	 */
	public MapLink addLink(MapLink l){
		super.addLink(l);

		if (l != null && l.getModel() != null)
			_links.put(l.getModel(), l);
		return l;
	}
	
	public MapLink getLink(Object model){
		return getLink(model, true);
	}

	/**
	 * Looks in this map's index first, then recurses depth-first into each child graph, which must
	 * also be an SmMap; the first match wins. The subgraph flag is only passed down the recursion.
	 */
	public MapLink getLink(Object obj, boolean subgraph){
		if (obj == null)
			return null;

		MapLink l = (MapLink)_links.get(obj);
		if(l != null)
			return l;

		Iterator iter = graphs().iterator();
		while(iter.hasNext()){
			SmMap tg = (SmMap)iter.next();
			if((l = tg.getLink(obj, subgraph)) != null)
				return l;
		}
		return null;
	}

	/**
	 * The index entry is removed while the link still has its model, before the graph removal.
	 */
	public void removeLink(TopologyLink l){
		if (l == null)
			return;

		if (l.getModel() != null)
			_links.remove(l.getModel());
		super.removeLink(l);
	}

	/**
	 * Indexes the node by model object and flags the map for layout, though setNeedLayout keeps
	 * that flag only while saved layout properties are present. Switch nodes refresh their
	 * displayed name from their model once they are in the graph.
	 */
	public TopologyNode addNode(TopologyNode n){
		super.addNode(n);

		if (n.getModel() != null)
			_nodes.put(n.getModel(), n);

		// set flag for layout
		setNeedLayout(true);

		if (n instanceof SwitchNode)
			((SwitchNode)n).updateName((AbstractModelObject)n.getModel());
		return n;
	}

	public MapNode getNode(Object model){
		return getNode(model, true);
	}

	/**
	 * Same lookup order as getLink: this map's index, then each child graph recursively.
	 */
	public MapNode getNode(Object obj, boolean subgraph){
		if (obj == null)
			return null;

		MapNode n = (MapNode)_nodes.get(obj);
		if(n != null)
			return n;

		Iterator iter = graphs().iterator();
		while(iter.hasNext()){
			SmMap tg = (SmMap)iter.next();
			if((n = tg.getNode(obj, subgraph)) != null)
				return n;
		}
		return null;
	}

	/**
	 * The model is used to remove the index entry and only then cleared from the node, so the
	 * removed node no longer refers to its model object.
	 */
	public void removeNode(TopologyNode n){
		if (n == null)
			return;

		if (n.getModel() != null)
			_nodes.remove(n.getModel());
		n.setModel(null);
		super.removeNode(n);
	}

	/**
	 * Drops the old node's index entry and model reference before the graph swap; this method does
	 * not index the new node.
	 */
	public void replaceNode(TopologyNode oldNode, TopologyNode newNode){
		if (oldNode == null || newNode == null)
			return;

		if (oldNode.getModel() != null)
			_nodes.remove(oldNode.getModel());
		oldNode.setModel(null);
		
		super.replaceNode(oldNode, newNode);
	}
	
	/**
	 * Decides whether an end device node should be shown. On the SAN singleton, an unrestricted
	 * topology follows the expanded state of the first FabricNode found (false if there is none),
	 * while a restricted one follows the owning switch node being visible and expanded. On other
	 * maps the hub node, or the switch node when the device has no hub, must be expanded and
	 * visible, and then the switch node's filter bits decide. Any exception yields false.
	 */
	boolean isVisible(EndPort endPort){
		if (endPort == null)
			return false;

		if (this == SmMap.getInstance()){
			if (!ClientController.getInstance().isRestrictedTopology()){
				Iterator itr = nodes().iterator();
				TopologyNode n;
				while(itr.hasNext()){
					n = (TopologyNode)itr.next();
					if (n != null && n instanceof FabricNode)
						return n.isExpanded();
				}
				
				return false;
			}

			Switch sw = San.getInstance().findSwitchByPKInRestrictedTopology(((EndPortBase)endPort.getBaseModelObject()).getSwitchPK());
			SwitchNode switchNode = (SwitchNode)sw.getUserObject();
			if (switchNode != null && switchNode.isVisible() && switchNode.isExpanded())
				return true;
			else
				return false;
		}

		boolean isTarget = endPort.isTarget();
		boolean isInitiator = !isTarget;
		boolean isVirtualized = endPort.isVirtualized();
		boolean isISCSI = endPort.isISCSI();
		Switch sw = endPort.getSwitch();
		Hub hub = endPort.getHub();
		// switch node filter bits: 128 virtualized targets, 256 virtualized initiators,
		// 32 iSCSI targets, 64 iSCSI initiators, 8 targets, 16 initiators
		try {
			SwitchNode switchNode = (SwitchNode)MapFactory.getInstance().getNode(sw);
			
			if (hub != null){
				MapNode n = MapFactory.getInstance().getNode(hub);
				
				if (switchNode != null && n != null && n.isExpanded() && n.isVisible()){
					//check if filters are good
					if (isTarget && isVirtualized && switchNode.isFilterOn(128L))
						return true;
					if (isTarget && isVirtualized && !switchNode.isFilterOn(128L))
						return false;
					if (isInitiator && isVirtualized && switchNode.isFilterOn(256L))
						return true;
					if (isInitiator && isVirtualized && !switchNode.isFilterOn(256L))
						return false;

					if (isTarget && isISCSI && switchNode.isFilterOn(32L))
						return true;
					if (isTarget && isISCSI && !switchNode.isFilterOn(32L))
						return false;
					if (isInitiator && isISCSI && switchNode.isFilterOn(64L))
						return true;
					if (isInitiator && isISCSI && !switchNode.isFilterOn(64L))
						return false;
					
					if (isTarget && !switchNode.isFilterOn(8L))
						return false;

					if (isInitiator && !switchNode.isFilterOn(16L))
						return false;
					
					return true;
				}
				else
					return false;
			}
			else{
				MapNode n = MapFactory.getInstance().getNode(sw);
				
				// Unlike the hub branch, this one also requires the switch node to belong directly
				// to this graph, so a switch drawn in a child graph hides its devices here.
				if (switchNode != null && n != null && n.getParent() == this && n.isExpanded() && n.isVisible()){

					//check if filters are good
					if (isTarget && isVirtualized && switchNode.isFilterOn(128L))
						return true;
					if (isTarget && isVirtualized && !switchNode.isFilterOn(128L))
						return false;
					if (isInitiator && isVirtualized && switchNode.isFilterOn(256L))
						return true;
					if (isInitiator && isVirtualized && !switchNode.isFilterOn(256L))
						return false;

					if (isTarget && isISCSI && switchNode.isFilterOn(32L))
						return true;
					if (isTarget && isISCSI && !switchNode.isFilterOn(32L))
						return false;
					if (isInitiator && isISCSI && switchNode.isFilterOn(64L))
						return true;
					if (isInitiator && isISCSI && !switchNode.isFilterOn(64L))
						return false;
					
					if (isTarget && !switchNode.isFilterOn(8L))
						return false;

					if (isInitiator && !switchNode.isFilterOn(16L))
						return false;

					return true;
				}
				else
					return false;
			}
		} catch(Exception ex){
		}
		
		return false;
	}
	
	/**
	 * Empties the node, link and enclosure indexes, the drawn graph and the window, then asks the
	 * model side to rebuild: the data center factory is reset, the LAN model refreshed, or
	 * MapFactory resets this map's fabric. The saved layout is emptied too. An empty set counts as
	 * no saved layout in fabricDiscovered, which then lays the map out again.
	 */
	public void resetData(){
		if (_links != null) _links.clear();
		if (_nodes != null) _nodes.clear();
		_enclosureNodes.clear();

		if (_window != null){
			try{
				clear();
				_window.reset();
			} catch (Exception ex){
				if(_Logger.isTraceEnabled())
					_Logger.trace(ex.getMessage(), ex);
			}
		}
		
		if (isDataCenterMap())
			DataCenterMapFactory.getInstance().reset();
		else if (isLanMap())
			Lan.getInstance().refresh(true);
		else
			MapFactory.getInstance().resetFabric(_fabric);

		if (_savedLayoutProperties != null)
			_savedLayoutProperties.clear();
	}
	
	/**
	 * True only for the SAN singleton while the client controller reports a restricted topology.
	 */
	public boolean isRestrictedTopology(){
		return isSanMap() && ClientController.getInstance().isRestrictedTopology();
	}
	
	/**
	 * Both overloads run LayoutAction, the no-argument one fitting the result to the window, and
	 * both clear _needLayout afterwards.
	 */
	public void relayout(){
		relayout(true);
		_needLayout = false;
	}

	public void relayout(boolean fit){
		LayoutAction.getInstance().layout(this, fit);
		_needLayout = false;
	}

	/**
	 * Clearing is always accepted, but raising the flag only sticks while a non-empty saved layout
	 * is loaded. Example: addNode on a map with no saved properties leaves _needLayout false,
	 * while on a map with saved positions it becomes true.
	 */
	void setNeedLayout(boolean layout){
		if (!layout || (_savedLayoutProperties != null && _savedLayoutProperties.size() > 0))
			_needLayout = layout;
	}

	/**
	 * Repaints with fit when asked, passing 1 to repaintGraph, then puts the refresh button back
	 * to enabled, unarmed and unpressed with no border. Failures, including a missing window or
	 * button, are only logged at trace level.
	 */
	public void repaint(boolean fit){
		try{
			if (fit)
				getWindow().repaintGraph(1);
			else
				getWindow().repaintGraph();
				
			JButton b = getRefreshButton();
			ButtonModel bm = b.getModel();
			b.setEnabled(true);
			b.setBorderPainted(false);
			bm.setArmed(false);
			bm.setPressed(false);
		} catch(Exception ex){
			if(_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch",ex);
		}
	}

	/**
	 * The first repaint of each map fits the graph to the window; every later one keeps the
	 * current view.
	 */
	public void repaint(){
		if (!_displayed){
			_displayed = true;
			repaint(true);
		}
		else
			repaint(false);
	}

	/**
	 * The SAN map pads its raw bounds by 100 on the left and right and by 20 at top and bottom.
	 * Example: a raw left of 0 and right of 500 become -100 and 600. Other maps use the inherited
	 * compaction.
	 */
	public void compactBounds(){
		if (isSanMap()){
			Bounds rawbounds = getRawBounds(null);
			setBounds(rawbounds.getLeft() - 100, rawbounds.getBottom() - 20, rawbounds.getRight() + 100, rawbounds.getTop() + 20);
		}
		else
			super.compactBounds();
	}

	/**
	 * With visibleNodesOnly, raw bounds are first set from the centers of the visible indexed
	 * nodes plus 50 sideways and 12 vertically, then compactBounds runs as usual. Example: visible
	 * centers with x from 100 to 300 and y from 40 to 90 give raw bounds 50, 28, 350, 102.
	 */
	public void compactBounds(boolean visibleNodesOnly){
		if (visibleNodesOnly){
			double left = Double.MAX_VALUE;
			double right = Double.MIN_VALUE;
			double top = Double.MIN_VALUE;
			double bottom = Double.MAX_VALUE;

			Iterator itr = _nodes.values().iterator();
			while (itr.hasNext()){
				MapNode n = (MapNode)itr.next();
				if (n.isVisible()){
					if (n.getCenterX() < left)
						left = n.getCenterX();
					
					if (n.getCenterX() > right)
						right = n.getCenterX();

					if (n.getCenterY() < bottom)
						bottom = n.getCenterY();

					if (n.getCenterY() > top)
						top = n.getCenterY();
				}
			}
			
			setRawBounds(left - 50, bottom - 12, right + 50, top + 12);
		}

		compactBounds();
	}
	
	/**
	 * Clears cached popups on every per-fabric map and on each singleton that exists, then
	 * registers fresh tool panel and popup resources from MapMenus for windows built afterwards.
	 */
	public static void resetPopups(){
		Iterator itr = MapFactory._FabricMaps.values().iterator();
		while (itr.hasNext()){
			SmMap map = (SmMap)itr.next();
			map.resetPopup();
		}
		
		if (_SmMap != null)
			_SmMap.resetPopup();

		if (_DataCenterMap != null)
			_DataCenterMap.resetPopup();

		if (_LanMap != null)
			_LanMap.resetPopup();

		TopologyGraph.putClassResource("ToolPanel", MapMenus.getToolPanel());
		TopologyGraph.putClassResource("JPopupMenu", MapMenus.getPopup());
	}
	
	/**
	 * Drops the popup set on each indexed node and on each edge that is not a dummy link; dummy
	 * links keep theirs.
	 */
	public void resetPopup(){
		MapNode n;

		Iterator itr = _nodes.values().iterator();
		while (itr.hasNext()){
			n = (MapNode)itr.next();
			n.setPopup(null);
		}

		Iterator itr1 = edges().iterator();
		TopologyLink l;
		while (itr1.hasNext()){
			l = (TopologyLink)itr1.next();
			if (l != null && !l.isDummyLink())
				l.setPopup(null);
		}
	}
	
	/**
	 * Pushes the class-wide preferences into this map through the map actions. Loops are expanded
	 * when the class setting is not collapsed, and end devices, iSCSI devices, targets, initiators
	 * and NPV switches are shown or hidden to match. Labels are only ever turned off here, never
	 * on. The multi-link setting is applied both globally and to this map.
	 */
	public void setPreferences(){
		ExpandLoopMapAction.getInstance().expandLoops(!_ClassCollapseLoops);
		
		if (_ClassDisplayEndDevices)
			ShowEndDevicesMapAction.showEndNodes(this);
		else
			ShowEndDevicesMapAction.hideEndNodes(this);

		if (_ClassDisplayISCSI)
			FilterISCSIEndDevicesMapAction.showEndNodes(this);
		else
			FilterISCSIEndDevicesMapAction.hideEndNodes(this);

		if (_ClassDisplayTargets)
			FilterTargetEndDevicesMapAction.showEndNodes(this);
		else
			FilterTargetEndDevicesMapAction.hideEndNodes(this);

		if (_ClassDisplayInitiators)
			FilterInitiatorEndDevicesMapAction.showEndNodes(this);
		else
			FilterInitiatorEndDevicesMapAction.hideEndNodes(this);

		if (!_ClassDisplayNodeLabels)
			ShowEndDeviceLabelsMapAction.displayEndDeviceLabels(false);

		setGlobalMultiEdgeCollapsed(_ClassCollapseMultiLinks);
		setMultiEdgeCollapsed(_ClassCollapseMultiLinks);

		if (_ClassDisplayNpvSwitches)
			ShowNpvSwitchesMapAction.showNpvSwitches(this);
		else
			ShowNpvSwitchesMapAction.hideNpvSwitches(this);
	}

	/**
	 * Writes this map as a plain-text section: its path line (or "unknownFabric"), the sections of
	 * its child graphs, an optional scale line, one line per indexed node, a "/LINKS" marker,
	 * dummy link lines, and "//" to close. loadCoordinates reads the same layout. A map without
	 * nodes or a fabric stops after the child sections.
	 */
	public void saveCoordinates(Transform t, PrintStream out){
		String name = getPath("/");
		if (name == null || name.equals(""))
			name = "unknownFabric";
		out.println(name);
		TopologyGraph tg;
		TopologyNode n = null;

		if (graphs() != null){
			Iterator iter1 = graphs().iterator();
			while (iter1.hasNext()){
				tg = (TopologyGraph)iter1.next();
				tg.saveCoordinates(t, out);
			}
		}

		Fabric fabric = getFabric();
		if (nodes() == null || fabric == null)
			return;
		
		if (t != null)
				out.println("/SCALE"+", "+t.getScaleX()+SEPARATOR_STRING+ " "+t.getScaleY());

		Iterator itr = _nodes.values().iterator();
		while (itr.hasNext()){
			n = (MapNode)itr.next();
			saveNode(t, out, n);
		}

		// A dummy link line is "flag|fromHash|toHash". With collapsed multi-edges, a hidden dummy
		// link between two visible nodes is written with flag 1; with expanded multi-edges, a
		// visible dummy link is written with flag 0. loadCoordinates expands the link for 1 and
		// collapses it otherwise.
		out.println("/LINKS");
		Iterator itr1 = edges().iterator();
		while (itr1.hasNext()){
			TopologyLink l = (TopologyLink)itr1.next();

			if (l == null)
				continue;

				try {
					if (isMultiEdgeCollapsed()){
						if (l.isDummyLink() && !l.isVisible() && l.getFromNode().isVisible() && l.getToNode().isVisible())
							out.println("1"+SEPARATOR_STRING+l.getFromNode().hashCode()+SEPARATOR_STRING+l.getToNode().hashCode());
					}
					else{
						if (l.isDummyLink() && l.isVisible())
							out.println("0"+SEPARATOR_STRING+l.getFromNode().hashCode()+SEPARATOR_STRING+l.getToNode().hashCode());
					}
				} catch (Exception e) {
					if(_Logger.isTraceEnabled())
						_Logger.trace("logEmptyCatch",e);
				}
		}

		out.println("//");
	}

	/**
	 * Writes "name|hash|x|y|fixed|expanded|visible". The name falls back to toString and then to a
	 * single space, which keeps the first field non-empty; an empty field would be skipped by
	 * StringTokenizer on load and shift every later field. Any exception drops this node's line
	 * silently.
	 */
	private void saveNode(Transform t, PrintStream out, TopologyNode n){
		if (n == null)
			return;
		String nm = n.getText();
		if (nm == null || "".equals(nm))
			nm = n.toString();
		if (nm == null || "".equals(nm))
			nm = " ";

		try{
			if (t != null)
				out.println(nm + SEPARATOR_STRING + n.hashCode()+SEPARATOR_STRING+ t.xToDevice((int)n.getCenterX()) +SEPARATOR_STRING+ t.xToDevice((int)n.getCenterY()) +SEPARATOR_STRING+ n.isLocationFixed()+SEPARATOR_STRING+n.isSetExpanded() +SEPARATOR_STRING+ n.isVisible());
			else
				out.println(nm + SEPARATOR_STRING + n.hashCode()+SEPARATOR_STRING+ (int)n.getCenterX() +SEPARATOR_STRING+ (int)n.getCenterY() +SEPARATOR_STRING+ n.isLocationFixed()+SEPARATOR_STRING+n.isSetExpanded()+SEPARATOR_STRING+ n.isVisible());
		}
		catch(Exception ex){
		}
	}
	
	/**
	 * Reads lines until "//" or the end of input, and skips empty lines. A line starting with "/"
	 * is a scale line, the "/LINKS" marker, an ignored flag line, or the path of a child graph
	 * whose section is handed to that graph's loadCoordinates. After the marker, lines toggle
	 * dummy links; before it, each line is a node entry matched against the nodes by hash code or
	 * by name. Returns true when the caller should run a layout.
	 */
	public boolean loadCoordinates(Transform t, BufferedReader in) throws IOException{
		String str;
		boolean requireLayout = true;
		int i=0;
		TopologyNode n;
		StringTokenizer st=null;
		String[] nodeVals = new String[10];
		int count = 0;
		boolean force = false;
		boolean sgl = false;
		boolean links=false;

		isMultiEdgeCollapsed();
		isDisplayEndDevices();
		isCollapseLoops();
		isDisplayNpvSwitches();

		while((str=in.readLine()) != null){
			try{
				if(str == null || "".equals(str))
					continue;
				else if(str.charAt(0) == '/'){
					// "//" ends the section of this graph
					if(str.charAt(1) == '/')
						break;
					else if("/LINKS".equals(str)){
						links = true;
						continue;
					}
					else if(str.startsWith("/SCALE,")){
						st = new StringTokenizer(str.substring("/SCALE,".length()), SEPARATOR_STRING);
						String sx = st.nextToken();
						String sy = st.nextToken();
						if(t != null){
							t.setScaleX(Double.parseDouble(sx));
							t.setScaleY(Double.parseDouble(sy));
						}
						continue;
					}
					else if("/COLLAPSE_MULTIPLE_LINK".equals(str) || "/SHOW_END_NODE".equals(str) || "/EXPAND_LOOPS".equals(str) || graphs() == null)
						continue;

					// Each child graph whose path equals this line reads its own section from the
					// same reader; if any of them asks for a layout, force makes this call ask
					// too.
					Iterator iter1 = graphs().iterator();
					while(iter1.hasNext()){
						TopologyGraph tg = (TopologyGraph)iter1.next();
						if(tg.getPath("/").equals(str)){
							sgl = tg.loadCoordinates(t, in);
							if(sgl)
								force = true;
						}
					}
					continue;
				}
				else if(links){
					st = new StringTokenizer(str, SEPARATOR_STRING);
					String visible = st.nextToken();
					String id1 = st.nextToken();
					String id2 = st.nextToken();
					if(id1 == null || id2 == null)
						continue;
					else{
						TopologyLink l = getDummyEdge(id1, id2);
						if(l == null)
							continue;
						if ("1".equals(visible)){
							expandLink(l);
							l.getFromNode().computeIsLinksExpanded();
							l.getToNode().computeIsLinksExpanded();
						}
						else{
							collapseLink(l);
							l.getFromNode().computeIsLinksExpanded();
							l.getToNode().computeIsLinksExpanded();
						}
					}
					continue;
				}
				else{
					// The tokens fill nodeVals in order: name, hash, x, y, fixed, expanded, then
					// further fields. The first node whose hash string or name matches gets the
					// position, the common size, the fixed flag and the expanded state (switch and
					// loop nodes only), and switch nodes also get a filter parsed from
					// nodeVals[7].
					st = new StringTokenizer(str, SEPARATOR_STRING);
					i = 0;
					try{
						String s = st.nextToken();
						nodeVals[i++] = s;
					}
					catch(Exception ex){
						if(_Logger.isTraceEnabled())
							_Logger.trace("logEmptyCatch - next token",ex);
					}
					while(st.hasMoreTokens())
						nodeVals[i++] = st.nextToken();
					
					Iterator itr = nodes().iterator();
					while(itr.hasNext()){
						n = (TopologyNode)itr.next();
						if(n == null)
							continue;

						try{
							String nm = n.getText();
							if(nm == null || "".equals(nm))
								nm = n.toString();
							if(nm == null)
								nm = "";
							
							if(nodeVals[1].equals(""+n.hashCode()) || nm.equals(nodeVals[0])){
								requireLayout = false;
								n.setIconCenter(Integer.parseInt(nodeVals[2]), Integer.parseInt(nodeVals[3]));
								setNodeSize((MapNode)n);
								
								if(nodeVals.length > 4 && "true".equals(nodeVals[4]))
									n.setLocationFixed(true);
								
								if(nodeVals.length > 5 && (n instanceof SwitchNode || n instanceof LoopNode)){
									if("false".equals(nodeVals[5]))
										n.setExpanded(false);
									else
										n.setExpanded(true);
								}

								try {
									((SwitchNode)n).setFilter(Long.parseLong(nodeVals[7]));
								} catch (NumberFormatException nfe) {
									_Logger.debug(nfe.getMessage(), nfe);
								}

								count++;
								break;
							}
						} catch(NumberFormatException ex){
							_Logger.warn(ex.getMessage(), ex);
						}
					}
				}
			}
			catch (Exception wex){
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch",wex);
			}				
		}

		// Layout is required when nothing matched, when exactly one line was counted, or when
		// fewer than a quarter of the nodes were counted. Example: with 40 nodes the threshold is
		// 40 * 25 / 100 = 10, so 9 counted lines still require a layout and 10 do not. A child
		// graph asking for a layout forces true as well.
		if(count == 1 || count < nodes().size() * 25 / 100)
			requireLayout = true;

		return requireLayout || force;
	}

	/**
	 * Runs save on its own thread, so that store's wait of up to ten seconds for a running layout,
	 * and the server write, happen off the caller's thread. Any failure is logged at debug level
	 * and the layout stays unsaved.
	 */
	class SaveThread extends Thread{
	    private SmMap map = null;
	    
		public SaveThread(SmMap map){
		    super("SmMap SaveThread");
		    this.map = map;
		}
		
		public void run(){
		    if(map == null)
		        return;
		    
			try{
			    map.save();
			}
			catch (Exception e){
				_Logger.debug("SaveThread: Layout not saved: " + e.getMessage(), e);
			}
		}
	}
	
	public void saveOnThread() {
	    SaveThread saveThread = new SaveThread(this);
	    saveThread.start();
	}
	
	/**
	 * Does nothing while auto-save is off; otherwise stores under the layout name that store
	 * chooses.
	 */
	public void save(){		
	    if(!isAutoSaveLayout())
	        return;
	    
		store(null);
	}
	
	/**
	 * A local file named after the map's text in the client cache's db folder takes precedence. It
	 * is read once through loadOld and then deleted, so later calls load the server copy instead.
	 */
	public void load(){
	    String userDir = ClientCache.getLocation() + "db" + File.separator;
	    String fileName = userDir + getText() + ".map";
		File f = new File(fileName);
		if (f.exists()){
			loadOld(f);
			f.delete();
		}
		else
			load(null);
	}
		 
	/**
	 * Marks each switch node of this map's fabric that sits directly in this graph, so that it
	 * checks its end node visibility again; nothing happens without a fabric or switches.
	 */
	private void clearSwitchEndNodeVisible(){
		if (_fabric == null)
			return;

		Switch[] sws = _fabric.getSwitches();
		if (sws == null || sws.length == 0)
			return;

		SwitchNode n;
		for (int i = 0; i < sws.length; i++){
			n = (SwitchNode)MapFactory.getInstance().getNode(sws[i]);
			if (n != null && n.getParent() == this)
				n._checkEndNodeVisible = true;
		}
	}
	
	/**
	 * Computes the layout name the new filter would select by swapping _filter in and back out,
	 * which leaves the map unchanged. Returns true only when both names are non-null and differ.
	 * Example: if VSAN 10 has stored view properties naming "10" and the current filter resolves
	 * to "Layout_1", switching to VSAN 10 needs a save first.
	 */
	public boolean isSaveRequired(Object newFilter){
		String oldl = getLayoutName();
		Object oldFilter = _filter;
		
		_filter = newFilter;
		String newl = getLayoutName();
		_filter = oldFilter;

		if (oldl != newl && oldl != null && newl != null && !oldl.equals(newl))
			return true;
		else
			return false;
	}
	
	/**
	 * Switching to a filter with a different layout name loads that layout. With at least two
	 * saved entries, the saved positions are resized, bounded and repainted; otherwise a fresh
	 * layout runs, with the policy change requested when the dim policy is 2 and the new layout is
	 * the default one. An unchanged name only recomputes bounds and repaints. End node visibility
	 * is rechecked in both cases.
	 */
	public void setLayoutFilter(Object o){
		String oldl = getLayoutName();
		_filter = o;

		String newl = getLayoutName();

		clearSwitchEndNodeVisible();
		if (oldl != newl && oldl != null && newl != null && !oldl.equals(newl)){
			boolean changePolicy = getDimNodeDisplayPolicy() == 2 && newl.equals("Layout_1"); 

			try{
				load(null);
				if (_savedLayoutProperties != null && _savedLayoutProperties.size() >= 2){
					computeNodeSize(false);
					updateBounds();
					compactBounds();
					repaint(true);
				}
				else
					LayoutAction.getInstance().layout(this, true, changePolicy);
			} catch(Exception ex){
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch",ex);
			}
		}
		else{
			updateBounds();
			compactBounds();
			repaint(true);
		}
	}
	
	public Object getLayoutFilter(){
		return _filter;
	}
	
	/**
	 * Key under which ViewLayoutProperties are kept: the fixed map names for the three singletons,
	 * the fabric name when no filter is set, the VSAN id for a VSAN filter, the group name for a
	 * group filter, and otherwise the filter's text.
	 */
	public String getLayoutFilterName(){
		if (isDataCenterMap())
			return "DataCenter";
		else if (isSanMap())
			return "SAN";
		else if (isLanMap())
			return "LAN";
		else if (_filter == null)
			return getFabric().getFabricName();
		else{
			if (_filter instanceof VsanPK)
				return ""+((VsanPK)_filter)._id;
			else if (_filter instanceof GroupPK)
				return ""+((GroupPK)_filter).getName();
			else
				return _filter.toString();
		}
	}
	
	/**
	 * Falls back to the shared "FABRIC" entry when nothing is stored under this map's filter name.
	 */
	public ViewLayoutProperties getLayoutProperties(){
		ViewLayoutProperties vlp = ViewLayoutProperties.get(getLayoutFilterName());
		if(vlp == null)
			return ViewLayoutProperties.get("FABRIC");
		else
			return vlp;
	}

	/**
	 * First saves the current layout under its present name. Then, only under dim policy 2 with a
	 * VSAN or group filter, it renames the layout after the filter, so later saves go to a file of
	 * their own. Example: with VSAN 10 on fabric "F", later stores write "F-10.map".
	 */
	public void updateLayoutName(){
		try{
			save();
		} catch(Exception ex){
			if(_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch",ex);
		}

		if (_filter != null && getDimNodeDisplayPolicy() == 2 && 
			_filter instanceof VsanPK)
				setLayoutName(""+((VsanPK)_filter)._id);
		else if (_filter != null && getDimNodeDisplayPolicy() == 2 && 
				_filter instanceof GroupPK)
				setLayoutName(""+((GroupPK)_filter).getName());
	}

	/**
	 * Picks the name from the view properties, then the map's last-used name if it is non-blank,
	 * then DefaultLayoutName, so it never returns null or an empty string. Errors while reading
	 * the view properties are logged at trace level and treated as no name.
	 */
	public String getLayoutName(){
		String str = null;
		try{
			ViewLayoutProperties viewLayoutProperties = getLayoutProperties(); 
			if(viewLayoutProperties != null)
				str = viewLayoutProperties._layoutName;
		} catch(Exception ex){
			if(_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch",ex);
		}
		
		if (str == null || str.length() == 0){
			if(_mapLastUsedLayoutProp != null){
				String mapName;
			    if (isSanMap())
			    	mapName = "SAN";
			    else if (isDataCenterMap())
			    	mapName = "DataCenter";
			    else if (isLanMap())
			    	mapName = "LAN";
			    else
			    	mapName = getFabric().getFabricName();
			    
			    String layoutName = _mapLastUsedLayoutProp.getProperty(mapName);
			    if(layoutName != null && layoutName.trim().length() > 0)
			    	return layoutName;
			}
			
			str = DefaultLayoutName;
		}
		
		return str;
	}
	
	/**
	 * Records a snapshot of this map's current flags under the filter name with the new layout
	 * name, and remembers the name as last used for the map. The last-used Properties is created
	 * by load(ViewLayoutProperties), which must have run first.
	 */
	public void setLayoutName(String nm){
		ViewLayoutProperties.put(getLayoutFilterName(), new ViewLayoutProperties(nm, isCollapseLoops(), isMultiEdgeCollapsed(), 
																  				 isDisplayEndDevices(), isOverridePreferences(), 
																  				 isDisplayISCSI(), isDisplayTargets(), 
																  				 isDisplayInitiators(), isDisplayNpvSwitches()));

		String mapName;
	    if (isSanMap())
	    	mapName = "SAN";
	    else if (isDataCenterMap())
	    	mapName = "DataCenter";
	    else if (isLanMap())
	    	mapName = "LAN";
	    else
	    	mapName = getFabric().getFabricName();
	    
	    _mapLastUsedLayoutProp.setProperty(mapName, nm);
	}

	public static final String DefaultLayoutName = "Layout_1";
	public static final String LAST_USED_FILE = "SmMapLastUsed.properties";
    /**
     * Chooses the layout name from vlp, else from this map's view properties, else from the
     * last-used entry, else the default (which is then recorded as last used). The server file
     * "<map>-<layout>.map" is tried as is, then with underscores in the map name replaced by
     * spaces, then under other names: the device name, then each switch's name, IP address, and
     * "Fabric " plus IP address. Example: map "Fabric_1" with "Layout_1" tries
     * "Fabric_1-Layout_1.map" and then "Fabric 1-Layout_1.map". A hit is applied through
     * setProperties; a miss changes no node.
     */
    public void load(ViewLayoutProperties vlp){
	    String layout;
		String fabricName = null;
	    if (isSanMap())
	    	fabricName = "SAN";
	    else if (isDataCenterMap())
	    	fabricName = "DataCenter";
	    else if (isLanMap())
	    	fabricName = "LAN";
	    else
	    	fabricName = getFabric().getFabricName();

	    if (fabricName == null)
	    	fabricName = "NO_NAME";
	    
	    // The last-used table is static and shared by every map, keyed by map name. It is fetched
	    // from the server once and replaced by an empty set if the server has none.
	    if (_mapLastUsedLayoutProp == null){
	    	_mapLastUsedLayoutProp = ClientController.getInstance().loadPropertiesFromServer(LAST_USED_FILE, false);
	    	if(_mapLastUsedLayoutProp == null)
	    		_mapLastUsedLayoutProp = new Properties();
	    }
	    
	    if(vlp == null)
	    	vlp = getLayoutProperties();
	    
	    if(vlp == null || vlp._layoutName == null){
	    	layout = DefaultLayoutName;
	    	String lastUsedLayoutName = _mapLastUsedLayoutProp.getProperty(fabricName);
	    	if(lastUsedLayoutName != null && lastUsedLayoutName.trim().length() != 0)
	    		layout = lastUsedLayoutName;
	    	else
	    	    _mapLastUsedLayoutProp.setProperty(fabricName, layout);
		}
	    else{
	    	layout = vlp._layoutName;
	    	_mapLastUsedLayoutProp.setProperty(fabricName, layout);
	    }
		
	    Properties prop = ClientController.getInstance().loadPropertiesFromServer(""+fabricName+"-"+layout+".map", true, false);
	    
	    if(prop == null)
	    	prop = ClientController.getInstance().loadPropertiesFromServer(""+fabricName.replace('_', ' ')+"-"+layout+".map", true, false);
	    if(prop == null){
		    prop =  checkOldPropertiesAndRename(ClientController.getInstance().getDeviceName(), layout);
		    
		    if(prop == null && getFabric() != null){
				Switch[] sws = getFabric().getSwitches();
				for (int i = 0; i < sws.length; i++){
				    prop = checkOldPropertiesAndRename(sws[i].getName(), layout);
				    if(prop != null)
				    	break;
				    prop = checkOldPropertiesAndRename(sws[i].getIpAddress(), layout);
				    if(prop != null)
				    	break;
				    prop = checkOldPropertiesAndRename("Fabric "+sws[i].getIpAddress(), layout);
				    if(prop != null)
				    	break;
				}
		    }
	    }
	    
	    if(prop != null)
	    	setProperties(vlp, prop);
	}

    /**
     * Removes each named layout file of this map and keeps going after failures. The result maps
     * each failed layout name to its exception and is empty when all removals succeeded.
     */
    public Map<String, Exception> delete(String[] layouts){
	    String layout;
		String fabricName = null;
	    if (isSanMap())
	    	fabricName = "SAN";
	    else if (isDataCenterMap())
	    	fabricName = "DataCenter";
	    else if (isLanMap())
	    	fabricName = "LAN";
	    else
	    	fabricName = getFabric().getFabricName();
        
        Map<String, Exception> errors = new HashMap<String, Exception>();

        for(int i = 0; i < layouts.length; i++){
    	    layout = layouts[i];
    	    
    	    try{
    	        ClientController.getInstance().removePropetriesFromServer(""+fabricName+"-"+layout+".map");
    	    }
    	    catch(Exception e){
    	        errors.put(layout, e);
    	    }
	    }
        
        return errors;
	}

    /**
     * Single-layout variant that lets a failure propagate to the caller.
     */
    public void delete(String layout) throws Exception{
	    String fabricName = null;
	    if (isSanMap())
	    	fabricName = "SAN";
	    else if(isDataCenterMap())
	    	fabricName = "DataCenter";
	    else if(isLanMap())
	    	fabricName = "LAN";
	    else
	    	fabricName = getFabric().getFabricName();
        
	    ClientController.getInstance().removePropetriesFromServer(""+fabricName+"-"+layout+".map");
	}

	/**
	 * On a hit under the alternate name, asks the controller to rename the stored data from that
	 * name to this fabric's name and returns the loaded properties; a miss returns null and
	 * renames nothing.
	 */
	private Properties checkOldPropertiesAndRename(String oldName, String layout){
	    Properties prop = ClientController.getInstance().loadPropertiesFromServer(""+oldName+"-"+layout+".map", false);
	    
	    if(prop != null)
	    	ClientController.getInstance().renameProperties(oldName, getFabric().getFabricName());
	    
	    return prop;
	}

    /**
     * Skips saving entirely while the server is not active.
     */
    public void store(){
        if(ClientController.getInstance().isServerActive())
            store(null);
    }
    
    /**
     * Nothing is stored for maps with fewer than two nodes, or for the SAN map in a restricted
     * topology. The layout name is chosen as in load, but no default is recorded. getProperties
     * adds to the same _savedLayoutProperties object that setProperties keeps, so entries loaded
     * earlier and not rewritten now stay in the stored file. The last-used table is written even
     * when the layout write is skipped, and it must have been created by load beforehand.
     */
    public void store(ViewLayoutProperties vlp){
    	if(getNodeCount() < 2)
    		return;
	    String layout;
	    String mapName = null;
	    
	    Fabric f = getFabric();
	    if (isSanMap()){
	    	if(ClientController.getInstance().isRestrictedTopology())
	    		return;
	    	mapName = "SAN";
	    }
	    else if (isDataCenterMap())
	    	mapName = "DataCenter";
	    else if (isLanMap())
	    	mapName = "LAN";
	    else
	    	mapName = f.getFabricName();

	    if (mapName == null)
	    	mapName = "NO_NAME";

	    if(vlp == null)
	    	vlp = getLayoutProperties();
	    
	    if(vlp == null || vlp._layoutName == null){
	    	layout = DefaultLayoutName;
	    	String lastUsedLayoutName = _mapLastUsedLayoutProp.getProperty(mapName);
	    	if(lastUsedLayoutName != null && lastUsedLayoutName.trim().length() != 0)
	    		layout = lastUsedLayoutName;
	    }
	    else{
	    	layout = vlp._layoutName;
	    }

    	if (_savedLayoutProperties == null)
   			_savedLayoutProperties = new Properties();

		// wait up to ten seconds for a running layout to finish
		for (int i = 0; i < 10 && LayoutAction.getInstance().isLayoutRunning(); i++)
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch",ex);
			}

		// If a layout is still running after the ten polls, the map file is not written this time.
		if (!LayoutAction.getInstance().isLayoutRunning()){
	   		getProperties(_savedLayoutProperties);
	   		// The collapse flags are stored negated, as expansion, to match what setProperties
	   		// expects.
	   		_savedLayoutProperties.put(EXPAND_MULTIPLE_LINKS, Boolean.valueOf(!isMultiEdgeCollapsed()).toString());
	   		_savedLayoutProperties.put(EXPAND_LOOPS, Boolean.valueOf(!isCollapseLoops()).toString());
	   		_savedLayoutProperties.put(DISPLAY_NPV_SWITCHES, Boolean.valueOf(isDisplayNpvSwitches()).toString());
			
	   		ClientController.getInstance().storePropertiesToServer(""+mapName+"-"+layout+".map", _savedLayoutProperties, "", true, false);
		}
   		
   		ClientController.getInstance().storePropertiesToServer(LAST_USED_FILE, _mapLastUsedLayoutProp, "", false);
	}
	
	/**
	 * Used for the data center and LAN maps. Every indexed node is stored under its model's key as
	 * "x|y|fixed|expanded|false|false|false|", with fixed values in the three trailing flags; a
	 * node whose model has no key is skipped after a trace log.
	 */
	public void getAllLanProperties(Properties prop){
   		MapNode n = null;
   		boolean show_expanded=true;
   		String np=null;
   			
   		Iterator itr = _nodes.values().iterator();
   		while(itr.hasNext()){
   			n = (MapNode)itr.next();
   			if(n == null)
   				continue;
   			try{
   				np = ""+""+(int)n.getCenterX()+SEPARATOR_STRING +(int)n.getCenterY()+SEPARATOR_STRING +n.isLocationFixed()+SEPARATOR_STRING +(show_expanded ? (""+n.isSetExpanded())+SEPARATOR_STRING : SEPARATOR_STRING)+false+SEPARATOR_STRING+false+SEPARATOR_STRING+ false+SEPARATOR_STRING;
   				prop.put((((AbstractModelObject)n.getModel())).getPK().toString(), np);
   			} catch(Exception ex){
   				if(_Logger.isTraceEnabled())
   					_Logger.trace("logEmptyCatch - getAllLanProperties n.getModel()).getPK() ", ex);
   			}
   		}
	}
	
	/**
	 * Used for the SAN map. Stores each fabric node from MapFactory under its fabric's key, then
	 * each enclosure that spans several fabrics under its enclosure name, taking its node from the
	 * SAN singleton's enclosure index. Uses the same value format as the LAN variant.
	 */
	public void getAllSanProperties(Properties prop){
   		String np;
   		boolean show_expanded = true;
   		
   		Fabric[] fabrics = San.getInstance().getFabrics();
   		if (fabrics != null && fabrics.length > 0){
   			for (int j = 0; j < fabrics.length; j++){
   				MapNode n = MapFactory.getInstance().getNode(fabrics[j]);
   				if(n != null){
   					try{
   						np = ""+""+(int)n.getCenterX()+SEPARATOR_STRING +(int)n.getCenterY()+SEPARATOR_STRING +n.isLocationFixed()+SEPARATOR_STRING +(show_expanded ? (""+n.isSetExpanded()+SEPARATOR_STRING) : SEPARATOR_STRING)+false+SEPARATOR_STRING+false+SEPARATOR_STRING+ false+SEPARATOR_STRING;
   						prop.put(fabrics[j].getPK().toString(), np);
   					} catch(Exception ex){
   						if(_Logger.isTraceEnabled())
   							_Logger.trace("logEmptyCatch - getAllSanProperties fabrics[j].getPK() ", ex);
   					}
   				}
   			}
   		}

   		Enclosure[] enclosures = San.getInstance().getEnclosures();
   		if (enclosures != null && enclosures.length > 0){
   			for (int j = 0; j < enclosures.length; j++){
   				if (enclosures[j].isMemberOfMultiFabrics()){
   	   				MapNode n = (MapNode)getInstance()._enclosureNodes.get(enclosures[j].getEnclosureName());
	   				if(n != null){
   	   					try{
	   						np = ""+""+(int)n.getCenterX()+SEPARATOR_STRING +(int)n.getCenterY()+SEPARATOR_STRING +n.isLocationFixed()+SEPARATOR_STRING +(show_expanded ? (""+n.isSetExpanded()+SEPARATOR_STRING) : SEPARATOR_STRING)+false+SEPARATOR_STRING+false+SEPARATOR_STRING+ false+SEPARATOR_STRING;
	   						prop.put(enclosures[j].getEnclosureName(), np);
   	   					} catch(Exception ex){
   	   						if(_Logger.isTraceEnabled())
   	   							_Logger.trace("logEmptyCatch - enclosures[j].getEnclosureName() ", ex);
   	   					}
   	   				}
   	   			}
   			}
   		}
	}
	
    /**
     * Fills prop with one value per node, in the format for this map type. The node visibility
     * cache is on while the values are built, and is always turned off and cleared afterwards,
     * even on failure. For per-fabric maps the WWN dictionary is disabled while the keys are
     * built, and switched back on if it was on.
     */
    public void getProperties(Properties prop){
    	try{
    		TopologyNode.setUseVisibilityCache(true);
    		TopologyNode.clearVisibilityCache();
    		if (isSanMap())
	    		getAllSanProperties(prop);
    		else if (isDataCenterMap() || isLanMap())
	    		getAllLanProperties(prop);
    		else{
	    		MapNode n = null;
	    		boolean show_expanded = true;
	    		boolean wwnenabled = WwnDictionary.isEnabled();
	    		if(wwnenabled)
	    			WwnDictionary.setEnabled(false);
	    		String np;
	    		
	    		boolean linksCollapsed = isMultiEdgeCollapsed();
   		
	    		Iterator itr = _nodes.values().iterator();
	    		while(itr.hasNext()){
	    			n = (MapNode)itr.next();
	    			
	    			// End ports inside an enclosure are skipped; the enclosure node's value is
	    			// later copied to every member's key instead.
	    			if (n.getModel() instanceof EndPort){
		    			if (((EndPort)n.getModel()).getEnclosure() != null)
		    				continue;
	    			}
	    			
	    			// A hidden switch node whose model is gone is skipped, and so is one whose key
	    			// already has a value, so a hidden copy never overwrites another entry.
	    			if (n instanceof SwitchNode && !n.isVisible()){
		    			AbstractModelObject model = (AbstractModelObject)n.getModel();
		    			if (model == null || model.isDestoryed() || model.getBaseModelObject() == null || model.getPK() == null)
		    				continue;
		    			
		    			if (prop.get(model.getPK().toString()) != null)
		    				continue;
	    			}
	    			
   		    		if (n instanceof SwitchNode){
   		   		    	SwitchNode switchNode = (SwitchNode)n;
   		   		    	// Switch values are "x|y|fixed|expanded|links|filter|". The links field
   		   		    	// holds "true" only when multi-edges are collapsed and this node's links
   		   		    	// are expanded, holds "false" only in the opposite case, and is empty when
   		   		    	// the node matches the map. Example: on a collapsed map, a switch with
   		   		    	// collapsed links and filter 24 gives "120|80|false|true||24|", and with
   		   		    	// expanded links "120|80|false|true|true|24|". Other nodes use "0" as the
   		   		    	// filter.
   		   		    	np = ""+""+(int)n.getCenterX()+SEPARATOR_STRING +(int)n.getCenterY()+SEPARATOR_STRING +n.isLocationFixed()+SEPARATOR_STRING +(show_expanded ? (""+n.isSetExpanded()+SEPARATOR_STRING) : SEPARATOR_STRING)+(linksCollapsed ? (n.isLinksExpanded() ? ("true"+SEPARATOR_STRING) : SEPARATOR_STRING) : (n.isLinksExpanded() ? SEPARATOR_STRING : ("false"+SEPARATOR_STRING)))+""+switchNode.getFilter()+SEPARATOR_STRING;
   		   		    }
	    			else
	    		    	np = ""+""+(int)n.getCenterX()+SEPARATOR_STRING +(int)n.getCenterY()+SEPARATOR_STRING +n.isLocationFixed()+SEPARATOR_STRING +(show_expanded ? (""+n.isSetExpanded()+SEPARATOR_STRING) : SEPARATOR_STRING)+(linksCollapsed ? (n.isLinksExpanded() ? ("true"+SEPARATOR_STRING) : SEPARATOR_STRING) : (n.isLinksExpanded() ? SEPARATOR_STRING : ("false"+SEPARATOR_STRING)))+""+"0"+SEPARATOR_STRING;
	    				
	    		   	AbstractModelObject model = (AbstractModelObject)n.getModel();
	    			// Loop nodes are exempt from the destroyed-model and missing-key checks that
	    			// skip other nodes here.
	    			if (model == null || (!(n instanceof LoopNode) && (model.isDestoryed() || model.getBaseModelObject() == null || model.getPK() == null)))
	    				continue;
   		    		
   		    		prop.put(((AbstractModelObject)n.getModel()).getPK().toString(), np);
   		    			
   		    		if (((AbstractModelObject)n.getModel()) instanceof Enclosure){
	   			    	ArrayList list = ((Enclosure)n.getModel()).getMembers();
	   			    	EndPort ep;
	   			    	if (list != null && list.size() > 0){
	   			    		for (int i = 0; i < list.size(); i++){
	   			    			ep = (EndPort)list.get(i);
	   			    			if (ep == null || ep.getBaseModelObject() == null || ep.getPK() == null)
	   			    				continue;
	   	   			    		prop.put(ep.getPK().toString(), np);
	   			    		}
	   			    	}
   		    		}
	    		}

	    		if(wwnenabled)
	    			WwnDictionary.setEnabled(true);
    		}
    	}
    	finally{
    		TopologyNode.setUseVisibilityCache(false);
    		TopologyNode.clearVisibilityCache();
    	}
    }
    
    public boolean isVsanFilter(){
    	return (_filter != null && _filter instanceof VsanPK);
    }

    public boolean isGroupFilter(){
    	return (_filter != null && _filter instanceof GroupPK);
    }

    /**
     * Used by setProperties for the SAN, data center and LAN maps. Each indexed node is looked up
     * by its model key, and nodes without an entry are left unchanged. Loop and switch nodes take
     * their saved expanded state only for the default layout, or when preferences are overridden
     * or a VSAN or group filter is active; otherwise they follow the loop preference. Every other
     * node takes its saved state. The multi-edge collapse state is reapplied unchanged at the end.
     */
    public void setLanProperties(ViewLayoutProperties vlp, Properties prop){
		MapNode n = null;
		boolean defaultLayout = (vlp == null ? true : DefaultLayoutName.equals(vlp._layoutName));
		boolean override = (isOverridePreferences() || isVsanFilter() || isGroupFilter());
		boolean wwnenabled = WwnDictionary.isEnabled();
		boolean expLinks = !isMultiEdgeCollapsed();
		boolean expLoops = (vlp == null || defaultLayout || !isOverridePreferences() ? !isCollapseLoops() : !vlp._collapseLoops);
		long filter = -1L;
		
		Iterator itr = _nodes.values().iterator();
		String np, key;
		while(itr.hasNext()){
			n = (MapNode)itr.next();

			if(n.getModel() instanceof Fabric)
				key = ((Fabric)n.getModel()).getPK().toString();
			else
				key = ((AbstractModelObject)n.getModel()).getPK().toString();

			np = (String)prop.get(key);
			if (np == null || np.length() ==0)
				continue;

			if ((n instanceof LoopNode) || (n instanceof SwitchNode))
				setProperties(n, np, expLoops, defaultLayout || override, filter);
			else{
				if (np != null)
					setProperties(n, np, true, true, filter);
			}
		}
		
		if(wwnenabled)
			WwnDictionary.setEnabled(true);
	
		setMultiEdgeCollapsed(!expLinks);
    }
    
    /**
     * Keeps prop as the saved layout, so that later store calls and addNode see it, then applies
     * it. Per-fabric maps first let the stored link, loop and NPV flags override the preferences,
     * and copy them into vlp when one is given. Switch nodes are then set from the fabric's
     * switches, using the end device setting as the default expansion, and all other indexed nodes
     * are set in a second pass.
     */
    public void setProperties(ViewLayoutProperties vlp, Properties prop){
    	Fabric fabric = getFabric();
    	_savedLayoutProperties = prop;
    	
		if (isDataCenterMap() || isLanMap() || isSanMap()){
			setLanProperties(vlp, prop);
			return;
		}
		else{
			MapNode n = null;
			boolean defaultLayout = (vlp == null ? true : DefaultLayoutName.equals(vlp._layoutName));
			boolean override = (isOverridePreferences() || isVsanFilter() || isGroupFilter());
			boolean wwnenabled = WwnDictionary.isEnabled();
			// multiedge settings
			String b = (String)_savedLayoutProperties.get(EXPAND_MULTIPLE_LINKS); 

			boolean expLinks = !isMultiEdgeCollapsed();
			if(b != null && b.length() > 0){
				if(b.equals("true")){
					if(vlp != null)
						vlp._collapseMultipleLinks = false;
					expLinks = true;
				}
				else{
					if(vlp != null)
						vlp._collapseMultipleLinks = true;
					expLinks = false;
				}
			}
			else{
				// Without a stored flag, the map keeps its current multi-edge state unless a
				// named, non-default layout is loaded with preferences overridden, in which case
				// vlp decides.
				expLinks = (vlp == null || defaultLayout || !isOverridePreferences() ? !isMultiEdgeCollapsed() : !vlp._collapseMultipleLinks);
			}

			// loop settings
			b = (String)_savedLayoutProperties.get(EXPAND_LOOPS); 
			if(b != null && b.length() > 0){
				if(b.equals("true")){
					setCollapseLoops(false);
					if(vlp != null)
						vlp._collapseLoops = false;
				}
				else{
					setCollapseLoops(true);
					if(vlp != null)
						vlp._collapseLoops = true;
				}
			}

			// npv switch setting
			b = (String)_savedLayoutProperties.get(DISPLAY_NPV_SWITCHES);
			if(b != null && b.length() > 0){
				if(b.equals("true")){
					setDisplayNpvSwitches(true);
					if(vlp != null)
						vlp._displayNpvSwitches = true;
				}
				else{
					setDisplayNpvSwitches(false);
					if(vlp != null)
						vlp._displayNpvSwitches = false;
				}
			}

			if(wwnenabled)
				WwnDictionary.setEnabled(false);

			boolean endDev = (vlp == null || defaultLayout || !isOverridePreferences() ? isDisplayEndDevices() : vlp._showEndDevices);
			boolean expLoops = (vlp == null || defaultLayout || !isOverridePreferences() ? !isCollapseLoops() : !vlp._collapseLoops);
			String np, key;
			long filter = -1L;
			
	   		Switch[] sws = fabric.getSwitches();
	   		if (sws != null && sws.length > 0){
	   			for (int i = 0; i < sws.length; i++){
	   				n = MapFactory.getInstance().getNode(sws[i]);
	   				
	   				if (sws[i] != null && sws[i].getPK() != null){
	   					key = sws[i].getPK().toString();
	   					np = (String)prop.get(key);
	   					if (n != null)
	   						setProperties(n, np, endDev, defaultLayout || override, -1);
	   				}
	   			}
	   		}
		
			// Switch nodes were handled by the switch loop above and are skipped here, as are
			// nodes without an entry.
			Iterator itr = _nodes.values().iterator();
			while(itr.hasNext()){
				n = (MapNode)itr.next();
	    		key = ((AbstractModelObject)n.getModel()).getPK().toString();
				np = (String)prop.get(key);
				
				if (np == null || np.length() ==0 || (n instanceof SwitchNode))
					continue;

				if ((n instanceof LoopNode))
					setProperties(n, np, expLoops, defaultLayout || override, filter);
				else{
					if (np != null)
						setProperties(n, np, true, true, filter);
					else if (np == null && n.getModel() != null && n.getModel() instanceof Enclosure){
						Enclosure encl = (Enclosure)n.getModel();
						ArrayList l = encl.getMembers();
						if (l != null && l.size() > 0){
							for (int i = 0; i < l.size(); i++){
								np = (String)prop.get(((EndPort)l.get(i)).getPK().toString());
								if (np != null)
									break;
							}
						}
						setProperties(n, np, true, true, filter);
					}
				}
			}
	
			if(wwnenabled)
				WwnDictionary.setEnabled(true);
		
			setMultiEdgeCollapsed(!expLinks);
		}
    }

    /**
     * Derives a common icon size and label font from the window size and the node count, and can
     * rescale positions to fill the window. n counts the nodes, five per child graph and the
     * fabric's switches, minus hidden nodes; then n = width * height / 130 / n, clamped to 8..32.
     * Example: a 1000 by 600 drawing area with 300 counted nodes gives 600000 / 130 / 300 = 15.
     */
    void computeNodeSize(boolean positionAlso){
    	int n = 0;

       	int mapWidth = getWindow().getGraphComponent().getWidth() - 10;
   		int mapHeight = getWindow().getGraphComponent().getHeight() - 10;
    	
    	n = (nodes() != null ? nodes().size() : 0) + (graphs() != null ? graphs().size() * 5 : 0);
    	
    	try{
    		Fabric f = getFabric();
    		if(f != null){
    			Switch[] switches  = f.getSwitches();
    			if(switches != null)
    				n += switches.length;
    		}
    	} catch(Exception ex1){
    		_Logger.warn(ex1.getMessage(), ex1);
    	}
    	
   		double x=0.0,y=0.0,sx=1.0,sy=1.0;
   		double l=1e4,r=-1e4,b=-1e4,t=1e4;
   		Transform ident = new Transform();
   		Rectangle rect = null;
   		TopologyNode node;
   		int lw=0,rw=0,th=0,bh=0;
   		
   		// The widest painter image among visible, positioned nodes, at least 8, becomes the
   		// reference width for setNodeSize.
   		_maxNodeWidth = 8;
   		Iterator itr = nodes().iterator();
   		while(itr.hasNext()){
   			node = (TopologyNode)itr.next();
   			node.setUserObject(null);
   			if (!node.isVisible()){
   				n--;
   				continue;
   			}
   			rect = null;
   	   		x = node.getIconCenterX();
   	   		y = node.getIconCenterY();
   	   			
   			// Only nodes with a positive x or y count toward the extremes, so nodes still at the
   			// origin do not stretch the bounds. The widths and heights recorded are those of the
   			// nodes at the left, right, top and bottom extremes.
   			if(x > 0 || y > 0){
   				if(x < l){
   					l = x;
   					if(rect == null)
   						rect = node.getPaintBounds(ident, rect);
   					lw = (int)rect.getWidth();
   				}
   				if(x > r){
   					r = x;
   					if(rect == null)
   						rect = node.getPaintBounds(ident, rect);
   					rw = (int)rect.getWidth();
   				}
   				if(y < t){
   					t = y;
   					if(rect == null)
   						rect = node.getPaintBounds(ident, rect);
   					th = (int)rect.getHeight();
   				}
   				if(y > b){
   					b = y;
   					if(rect == null)
   						rect = node.getPaintBounds(ident, rect);
   					bh = (int)rect.getHeight();
   				}
   				
   				try {
   					TopologyNodePainter np = (TopologyNodePainter)node.getPainter();
   					if (np.getImageWidth() > _maxNodeWidth){
   						_maxNodeWidth = np.getImageWidth();
   					}
   				} catch(Exception ex){
   				}
   			}
   		}
   		
   		if(n != 0)
   			n = mapWidth * mapHeight / 130 / n;
   		if(n > 32)
   			n = 32;
   		else if (n < 8)
   			n = 8;
   		x = r - l;
   		y = b - t;

   		// Edge insets are capped at 80 or at a tenth of the width, whichever is smaller, and half
   		// of each inset is kept free on its side when the scale factors are computed. Both factors
   		// are truncated to three decimals.
   		int ins = Math.min(80, mapWidth / 10);
   		if (lw > ins)
   			lw = ins;
   		if (rw > ins)
   			rw = ins;
   		if (th > ins)
   			th = ins;
   		if (bh > ins)
   			bh = ins;
   		
    	sx =  (mapWidth - lw / 2 - rw / 2) / x;
    	sx = ((int)(1000.0 * sx)) / 1000.0;
    	sy =  (mapHeight - th / 2 - bh / 2) / y;
    	sy = ((int)(1000.0 * sy)) / 1000.0;

    	
		try{
			// The font is 11 points when n is 32, and (n + 3) / 5 + 4 otherwise. Example: n = 15
			// gives 7 points and n = 8 gives 6. Node and label palettes share the font.
			int fs = 11;
			if (n < 32)
				fs = (n + 3) / 5 + 4;
		    Font font = new Font("sans-serif", Font.PLAIN, fs);
		    NodePalette.INSTANCE.setFont(font);
		    NodeLabelPalette.INSTANCE.setFont(font);
		}
		catch(Exception e){
			if(_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch",e);
		}
		
    	// rect is zeroed, so the offsets added to each new center are zero.
    	if(rect == null)
    		rect = new Rectangle(0,0,0,0);
    	else
    		rect.setRect(0.0,0.0,0.0,0.0);
    	
    	_nodeSize = n;
   		itr = nodes().iterator();
   		while(itr.hasNext()){
   			node = (MapNode)itr.next();
   			// With positionAlso, each node is moved so that the left-most and top-most nodes land
   			// half an inset from the edges and the rest scale by sx and sy. Every node also gets
   			// its icon size.
   			x = lw / 2 + (node.getIconCenterX() - l) * sx;
   			y = th / 2 + (node.getIconCenterY() - t) * sy;
   			setNodeSize((MapNode)node);
   			
   			if (positionAlso)
   				node.setIconCenter((int)x + rect.getWidth() / 2, (int)y + rect.getHeight() / 2);
   		}
    }
    
    /**
     * Scales the common size by the painter's image width relative to the widest image: nn =
     * (_nodeSize + 1) * imageWidth / _maxNodeWidth, raised to at least 8. Example: size 16, image
     * 32 and widest 64 give 17 * 32 / 64 = 8; image 16 gives 4, which is raised to 8. A zero
     * result, or a painter that is not a TopologyNodePainter, falls back to three quarters of
     * _nodeSize, 12 for size 16.
     */
    void setNodeSize(MapNode node){
    	int n = _nodeSize;
    	try {
			TopologyNodePainter np = (TopologyNodePainter)node.getPainter();
				int nn = (n + 1) * np.getImageWidth() / _maxNodeWidth;
				if (nn == 0)
					nn = n * 3 / 4; 
				else if (nn < 8)
	    			nn = 8;
				node.setIconSize(nn, nn);
		} catch(Exception ex){
    		node.setIconSize(n * 3 / 4, n * 3 / 4);
    	}
    }
    
    /**
     * Applies one saved value to a node. A null value resets the node to the origin, unfixed, with
     * the given expansion and the default filter. Otherwise the fields are read by position: x and
     * y (the origin on a parse failure), the fixed flag, the expanded flag (used only with
     * override, else expand), an optional links flag, and the filter, which is applied only to
     * switch nodes. Example: "120|80|false|true|24|" leaves one token after the expanded flag, so
     * 24 becomes the filter and the links flag stays empty.
     */
    public void setProperties(MapNode node, String prop, boolean expand, boolean override, long defaultFilter){
    	if(node == null)
    		return;

    	if(prop == null){
    		node.setIconCenter(0.0, 0.0);
    		node.setLocationFixed(false);
    		node.setExpanded(expand);
    		node.setFilter(defaultFilter);
    		
    		setNodeSize(node);
    		return;
    	}
    		
    	StringTokenizer st = new StringTokenizer(prop, SEPARATOR_STRING);
    	
    	String x = (st.hasMoreTokens() ? st.nextToken().trim() : null);
    	String y = (st.hasMoreTokens() ? st.nextToken().trim() : null);
    	String fixed = (st.hasMoreTokens() ? st.nextToken().trim() : null);
    	String expanded = (st.hasMoreTokens() ? st.nextToken().trim() : null);
    	String expandLinks = EMPTY_STRING;
    	// The links flag is read when two tokens (a switch's links flag and filter) or at least
    	// four remain after the expanded flag; the three flags of the other entries are not read
    	// as one. Otherwise the next token is taken as the filter.
    	if(st.countTokens() == 2 || st.countTokens() >= 4)
    		expandLinks = (st.hasMoreTokens() ? st.nextToken().trim() : null);

    	String filters = (st.hasMoreTokens() ? st.nextToken().trim() : null);

    	prop.split(SEPARATOR_STRING);
    	if(x != null && y != null){
    		try {
    			node.setIconCenter(Integer.parseInt(x), Integer.parseInt(y));
			} catch(Exception ex){
		    	node.setIconCenter(0.0, 0.0);
			}
    	}
    	else{
	    	node.setIconCenter(0.0, 0.0);
    	}

		setNodeSize(node);
	
    	if(fixed != null && fixed.equals("true"))
    		node.setLocationFixed(true);
    	else
    		node.setLocationFixed(false);
    	
    	if(override && expanded != null && expanded.length() > 0){
    		if(expanded.equals("true"))
    				node.setExpanded(true);
    			else
    				node.setExpanded(false);
    	}
    	else
    		node.setExpanded(expand);
    	
    	try {
    		// The default filter is set first, so non-switch nodes and unparsable values keep it.
    		node.setFilter(defaultFilter);
    		if (node instanceof SwitchNode && filters != null)
    			node.setFilter(Long.parseLong(filters));
    	}
    	catch(NumberFormatException nfe){
    	}
    	
    	// The stored links flag only acts where it differs from the map's state: "true" expands a
    	// node's links on a collapsed map, and "false" collapses them on an expanded map.
    	if (override && expandLinks != null && expandLinks.length() > 0){
    		if (expandLinks.equals("true")){
    			if (isMultiEdgeCollapsed())
    				node.setLinksExpanded(true);
    		}
    		else{
    			if (!isMultiEdgeCollapsed())
    				node.setLinksExpanded(false);
    		}
    	}
    }    
    
    /**
     * Reads a local layout file. The first line, the map path, is skipped, and the rest is parsed
     * by loadCoordinates with the window's current transform. The reader is closed in every case,
     * and IO errors end in a single error log entry.
     */
    private void loadOld(File f){
    	try {
    		BufferedReader in = new BufferedReader(new FileReader(f));
    		try {
    			in.readLine();
    			loadCoordinates(_window.getGraphComponent().getTransform(), in);
    		}
    		catch (IOException ex) {
    			throw ex;
    		}
    		finally {
    			in.close();
    		}
    	} 
    	catch (IOException ex) {
    		_Logger.error("topology> io error loading saved file, "+ex.getMessage());
    	}
    }
    
    public static MapNode getSwitchNode(MapNode node, MapLink l) {
    	return (MapNode)getSwitchNode((TopologyNode)node, (TopologyLink)l);
    }
    
    /**
     * Finds the switch at the far end of a link, walking through loop nodes. If the other end is a
     * loop, each of the loop's other links is followed recursively until a switch turns up; an end
     * device or a dead end gives null. Example: switch A is linked to loop L, which is linked to
     * switch B; from A over the A-L link, the walk skips A-L at L and returns B.
     */
    public static TopologyNode getSwitchNode(TopologyNode node, TopologyLink l) {
    	if (node == null || l == null)
    		return null;
    	
    	TopologyNode other=null,n=null;
    	if((other = (TopologyNode)l.getSourceNode()) == node)
    		other = (TopologyNode)l.getTargetNode();

    	if (other instanceof LoopNode){
    		TopologyLink li;
    		Iterator itr1 = other.inedges();
    		while(itr1.hasNext()){
    			li = (TopologyLink)itr1.next();
    			if (li != l && ((n = getSwitchNode(other, li)) != null))
    				return n;
    		}
    		
    		Iterator itr2 = other.outedges();
    		while(itr2.hasNext()){
    			li = (TopologyLink)itr2.next();
    			if (li != l && ((n = getSwitchNode(other, li)) != null))
    				return n;
    		}
    	}		
    	else if (other instanceof SwitchNode){
    		return other;
    	}
    	
    	return null;
    }
    
    public static ArrayList getSwitchNodes(TopologyNode node) {
    	return getSwitchNodes(node, null);
    }
    
    /**
     * Collects the distinct switches reached through each incoming and outgoing link of the node,
     * appending to the given list or to a new HashedArrayList; the contains check keeps each
     * switch once.
     */
    public static ArrayList getSwitchNodes(TopologyNode node, ArrayList list) {
    	if(list == null)
    		list = new HashedArrayList();

    	TopologyLink l;
    	TopologyNode n=null;
    	Iterator itr1 = node.inedges();
    	while(itr1.hasNext()){
			l = (TopologyLink)itr1.next();
			if (((n = getSwitchNode(node, l)) != null) && !list.contains(n))
				list.add(n);
    	}
    	
    	Iterator itr2 = node.outedges();
    	while(itr2.hasNext()){
			l = (TopologyLink)itr2.next();
			if (((n = getSwitchNode(node, l)) != null) && !list.contains(n))
				list.add(n);
    	}

    	return list;
    }
    
    /**
     * Returns true as soon as any neighbour is not a switch node, which includes loop nodes as
     * well as end devices.
     */
    public static boolean hasEndNodeNeighbors(TopologyNode node) {
    	ArrayList list = node.getNeighbors(null);
    	TopologyNode n;
    	for(int i = 0; i < list.size(); i++){
    		n = (TopologyNode)list.get(i);
    		if(!(n instanceof SwitchNode))
    			return true;
    	}
    	
    	return false;
    }

	/**
	 * Repaints each map from MapFactory, then the data center and LAN maps only if they already
	 * exist, so no map is created here.
	 */
	public static void RepaintAll(){
		 SmMap[] maps = MapFactory.getMaps();

		 if (maps != null && maps.length > 0){
			 for (int i = 0; i < maps.length; i++)
				 maps[i].repaint();
		 }

		 if (hasInstance(SmMap.DATACENTER_MAP))
		     SmMap.getInstance(SmMap.DATACENTER_MAP).repaint();

		 if (hasInstance(SmMap.LAN_MAP))
		     SmMap.getInstance(SmMap.LAN_MAP).repaint();
	}

	/**
	 * Clears the SAN singleton, building it if needed, and then every map from MapFactory; a
	 * failure on one map is logged and the rest are still cleared.
	 */
	public static void ClearAll(){
		 try{
			 SmMap.getInstance().clearAll();
		 } catch(Exception ex){
			 if(_Logger.isTraceEnabled())
				 _Logger.trace("logEmptyCatch - ClearAll 1",ex);
		 }

		 SmMap[] maps = MapFactory.getMaps();

		 if (maps != null && maps.length > 0){
			 for (int i = 0; i < maps.length; i++){
				 try{
					 maps[i].clearAll();
				 } catch(Exception ex){
					 if(_Logger.isTraceEnabled())
						 _Logger.trace("logEmptyCatch - ClearAll 2",ex);
				 }
			 }
		 }
	}
	
	public void clearAll(){
		super.clearAll();
		updateBounds();
		repaint(false);
	}
	
	/**
	 * Records the fabric and title right away, then does the heavy work later on the Swing thread
	 * under a wait cursor that the finally block always removes. The factory for this map type
	 * populates the graph with layout of new devices switched off, and the setting is restored
	 * afterwards. Property change listeners are attached, and the fabric's layout names are
	 * registered as view properties with the current settings. The map is then either laid out
	 * afresh or fitted to its saved positions, and finally marked ready for events and context.
	 */
	public void fabricDiscovered(final Fabric fabric){
	   	_fabric = fabric;
		setText((_fabric == null) ? "SAN" : fabric.getName());
		SwingUtilities.invokeLater(new Runnable(){
			
			public void run(){
				try{
				  	BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				  	long lastTime = System.currentTimeMillis();
				    SmMap map = SmMap.this;
				    boolean layoutNew = isLayoutNewDevices();

				    	if (layoutNew)
				    		setLayoutNewDevices(false);

				    	if (isDataCenterMap()){
				    		setText("DataCenter");				    		
				    		DataCenterMapFactory.getInstance().populateGraph(SmMap.this);
				    		DataCenter.getInstance().addPropertyChangeListener(new DataCenterMapPropertyChangeListner(SmMap.this));
						}
				    	else if (isLanMap()){
				    		setText("LAN");				    		
				    		LanMapFactory.getInstance().populateGraph(SmMap.this);
				    		Lan.getInstance().addPropertyChangeListener(new LanMapPropertyChangeListner(SmMap.this));
						}
				    	else
				    		MapFactory.getInstance().populateGraph(_fabric, SmMap.this);

				    	if (layoutNew)
				    		setLayoutNewDevices(layoutNew);
				    

				    if(_Logger.isInfoEnabled())
				    	_Logger.info("time to populateGraph "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());
				    
				    // Maps with a fabric, other than the data center map, get their own listener
				    // on that fabric, created once per map. Otherwise a single shared listener for
				    // the SAN singleton is registered on the SAN, once for the whole class.
				    if (_fabric != null && !isDataCenterMap()){
				    	if (_mapListener == null)
				    		_mapListener = new SmMapPropertyChangeListner(SmMap.this);
				    	
				    	_fabric.addPropertyChangeListener(_mapListener);
				    }
				    else if (_AllSanMapListener == null){
				    	_AllSanMapListener = new SmMapPropertyChangeListner(SmMap.getInstance());
				    	San.getInstance().addPropertyChangeListener(_AllSanMapListener);
				    }
				    
				    if(_fabric != null){
					    String[] layouts = ClientController.getInstance().getLayouts((FabricPK)_fabric.getPK());
					    if(layouts != null && layouts.length > 0){
						    for(int k = 0; k < layouts.length; k++)
						    	ViewLayoutProperties.put(layouts[k], new ViewLayoutProperties(layouts[k], 
						    																  isCollapseLoops(), isMultiEdgeCollapsed(), SmMap.isDisplayEndDevices(), 
						    																  SmMap.isOverridePreferences(), isDisplayISCSI(), SmMap.isClassDisplayTargets(), 
						    																  SmMap.isClassDisplayInitiators(), SmMap.isClassDisplayNpvSwitches()));
					    }
				    }
				    // A fresh layout runs when fewer than two saved entries exist or when several
				    // visible nodes sit near the origin. Example: a single saved entry gives size
				    // 1, so the map is laid out again. When the map has more nodes than the node
				    // limit, end devices are hidden before the layout.
				    if(map._savedLayoutProperties == null || map._savedLayoutProperties.size() < 2 || foundMultipleNodesAtOrigin()){
				       	if (map.nodes() != null && map.nodes().size() > getMapNodeLimit()){
				   	   		lastTime = System.currentTimeMillis();
				       		ShowEndDevicesMapAction.hideEndNodes(map);
				   	   		if(_Logger.isInfoEnabled())
				   	   			_Logger.info("time to hideEndNodes "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());
				       	}
				    	
					  	lastTime = System.currentTimeMillis();
				       	map.relayout(true);
				   	   	if(_Logger.isInfoEnabled())
				   	   		_Logger.info("time to relayout "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());
				    }
				    else{
					   	lastTime = System.currentTimeMillis();
				    	// With saved positions, sizes and centers are recomputed to fill the
				    	// window, then bounds are recalculated and compacted, and the map is
				    	// painted with fit.
				    	computeNodeSize(true);
				       	if(_Logger.isInfoEnabled())
					       	_Logger.info("time to computeNodeSize "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());

				       	lastTime = System.currentTimeMillis();
				    	updateBounds();
				       	if(_Logger.isInfoEnabled())
					       	_Logger.info("time to updateBounds "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());

				       	lastTime = System.currentTimeMillis();
				    	compactBounds();
				       	if(_Logger.isInfoEnabled())
					       	_Logger.info("time to compactBounds "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());

				    	lastTime = System.currentTimeMillis();
				    	map.repaint(true);
				       	if(_Logger.isInfoEnabled())
					       	_Logger.info("time to repaint "+(System.currentTimeMillis() - lastTime) + " millisecs " + getText());
				    }

				    setReadyForEvents();
				    setReadyForContext(true);
				} finally{
				  	BrowserFrame.getInstance().setCursor(null);
				}
			}
		});
	}
	
    /**
     * Counts visible nodes whose x and y are both at most 64, which includes negative positions,
     * such as nodes that setProperties placed at the origin for lack of a saved entry. More than
     * one such node gives true. Only the three singleton maps are checked; per-fabric maps always
     * get false.
     */
    protected boolean foundMultipleNodesAtOrigin(){
    	if (isLanMap() || isDataCenterMap() || isSanMap()){
	    	SmMap map = this;
    		ArrayList<TopologyNode> visibleNodesAtOrigin = new HashedArrayList<TopologyNode>();
    		Iterator iterator = nodes().iterator();
    		while (iterator.hasNext()) {
    			TopologyNode node = (TopologyNode)iterator.next();
				if(node != null) {
					if(node.isVisible()) {
    					if((node.getX() <= 64) && (node.getY() <= 64)) {
    						visibleNodesAtOrigin.add(node);
    					   	if(_Logger.isInfoEnabled())
    					   		_Logger.info ("foundMultipleNodesAtOrigin  map="+ map.getName() + "  node="+node.getName());
    					}
					}
				}																										
			}	    		
    		if (visibleNodesAtOrigin.size() > 1){
       			return true;
    		}
    	}
        return false;
    }

    /**
     * Always false, whatever the node positions.
     */
    protected boolean hasVisibleNodesAtOrigin(){
        return false;
    }

	/**
	 * Adds a switch node and applies its saved entry. When a VSAN or group filter is active and
	 * the switch is outside it, the node is dimmed; dimming is never cleared here. The icon size
	 * is then copied from the first visible switch node, scaled by the current zoom, taken as the
	 * smaller absolute scale factor or 1.0 without a window. setNodeSize afterwards sets the final
	 * icon size from the common size.
	 */
	MapNode addSwitchNode(MapNode n){
		AbstractSwitch sw = (AbstractSwitch)((SwitchNode)n).getModel();
		addNode(n);
            loadCoordinates(n, WwnDictionary.isEnabled());
            if(isVsanFilter()){
            	Vsan vsan = _fabric.getVsansByPK((VsanPK)_filter);
            	if(vsan != null && !sw.isMemberOfVsan(vsan))
            		n.setDimmed(true);
            }
            else if(isGroupFilter()){
            	UserDefinedGroupManager.getInstance();
                UserDefinedGroup g = UserDefinedGroupManager.getGroup((GroupPK)_filter);
            	if(g != null && !g.exists(sw))
            		n.setDimmed(true);
            }
            
            double sf = 1.0;
            try{
            	sf = Math.abs(Math.min(getGraphComponent().getTransform().getScaleX(), getGraphComponent().getTransform().getScaleY()));
            } catch(Exception ex1){
            	if(_Logger.isTraceEnabled())
            		_Logger.trace("logEmptyCatch",ex1);
            }
            
            Iterator itr = nodes().iterator();
            MapNode n1;
            while(itr.hasNext()){
            	n1 = (MapNode)itr.next();
            	if(n1 instanceof SwitchNode && n1.isVisible()){
            			n.setIconSize(n1.getIconWidth() * sf, n1.getIconHeight() * sf);
            			setNodeSize(n);
            		break;
            	}
            }
            
            return n;
	}
	
	/**
	 * Only the data center and LAN maps accept Ethernet switches. A switch already known to the
	 * factory is just updated and returned, with no filter or coordinate change. A new one is
	 * created, added, given its saved entry and passed to addSwitchNode.
	 */
	MapNode addSwitch(EthSwitch sw){
		MapNode n; 

		if (sw == null)
			return null;
		
		if (isDataCenterMap()){
			if ((n = DataCenterMapFactory.getInstance().getNode(sw)) != null){
				n.update();
				return n;
			}

			addNode(n = DataCenterMapFactory.getInstance().createNode(sw));
		    loadCoordinates(n, WwnDictionary.isEnabled());
		}
		else if (isLanMap()){
			if ((n = LanMapFactory.getInstance().getNode(sw)) != null){
				n.update();
				return n;
			}

			addNode(n = LanMapFactory.getInstance().createNode(sw));
		    loadCoordinates(n, WwnDictionary.isEnabled());
		}
		else
			return null;

		return addSwitchNode(n);
	}
	
	/**
	 * Except on the data center map, only switches of this map's fabric are accepted. Existing
	 * nodes are updated and returned; new ones are created by the data center factory or by
	 * MapFactory, then finished by addSwitchNode.
	 */
	MapNode addSwitch(Switch sw){
		MapNode n; 

		if (sw == null || (!isDataCenterMap() && !(_fabric != null && sw.getFabric().equals(_fabric))))
			return null;
		
		if (isDataCenterMap()){
			if ((n = DataCenterMapFactory.getInstance().getNode(sw)) != null){
				n.update();
				return n;
			}

			addNode(n = DataCenterMapFactory.getInstance().createNode(sw));
		    loadCoordinates(n, WwnDictionary.isEnabled());
		}
		else{
			if ((n = MapFactory.getInstance().getNode(sw)) != null){
				n.update();
				return n;
			}

			addNode(n = MapFactory.getInstance().createNode(_fabric, sw));
		    loadCoordinates(n, WwnDictionary.isEnabled());
		}

		return addSwitchNode(n);
	}

    /**
     * Queues the flag behind the events already waiting on the Swing thread, so EventDispatcher
     * sees the client as initialised only after everything queued before it has run.
     */
    private void setReadyForEvents(){
    	SwingUtilities.invokeLater(new Runnable(){
			
			public void run(){
			    EventDispatcher.setClientInited(true);
			}
    	});
    }
	
	/**
	 * Accepts only ISLs of this map's fabric, except on the data center map. An ISL that is
	 * already drawn is updated and returned. A new link is dimmed when a VSAN filter excludes the
	 * ISL, or when a group filter contains neither end switch. Its two end nodes are then passed
	 * to MultipleLinkHandler, as after every new link in this class.
	 */
	MapLink addIsl(Isl isl){
		if (isl == null || (!isDataCenterMap() && !(_fabric != null && isl.getFabric().equals(_fabric))))
			return null;
	    
	    MapLink l = getLink(isl);
	    if(l != null){
	    	l.update();
	    	return l;
	    }
    
	    if (isDataCenterMap())
	    	addLink(l = DataCenterMapFactory.getInstance().createLink(isl));
	    else
	    	addLink(l = MapFactory.getInstance().createLink(_fabric, isl));

	    if(isVsanFilter()){
			Vsan vsan = _fabric.getVsansByPK((VsanPK)_filter);
			if(vsan != null && !isl.isMemberOfVsan(vsan))
				l.setDimmed(true);
	    }
	    else if(isGroupFilter()){
	    	UserDefinedGroupManager.getInstance();
	        UserDefinedGroup g = UserDefinedGroupManager.getGroup((GroupPK)_filter);
	    	if(g != null && !g.exists(isl.getSwitch1()) && !g.exists(isl.getSwitch2()))
	    		l.setDimmed(true);
	    }
	
	    if (l != null)
	    	MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
	    return l;
	}

	/**
	 * Ethernet ISLs are drawn only on the data center and LAN maps, and filters never dim them.
	 */
	MapLink addIsl(EthIsl isl){
		if (isl == null)
			return null;
	    
	    MapLink l = getLink(isl);
	    if(l != null){
	    	l.update();
	    	return l;
	    }
    
	    if (isDataCenterMap())
	    	addLink(l = DataCenterMapFactory.getInstance().createLink(isl));
	    else if (isLanMap())
	    	addLink(l = LanMapFactory.getInstance().createLink(isl));
	    else
	    	return null;

	    if (l != null)
	    	MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
	    return l;
	}

	/**
	 * Same flow as addIsl for NPV links, with the core and edge switches checked against a group
	 * filter.
	 */
	MapLink addNpvLink(NpvLink npvLink){
		if (npvLink == null || (!isDataCenterMap() && !(_fabric != null && npvLink.getFabric().equals(_fabric))))
			return null;
	    
	    MapLink l = getLink(npvLink);
	    if(l != null){
	    	l.update();
	    	return l;
	    }
    
	    if (isDataCenterMap())
	    	addLink(l = DataCenterMapFactory.getInstance().createLink(npvLink));
	    else
	    	addLink(l = MapFactory.getInstance().createLink(_fabric, npvLink));

	    if(isVsanFilter()){
			Vsan vsan = _fabric.getVsansByPK((VsanPK)_filter);
			if(vsan != null && !npvLink.isMemberOfVsan(vsan))
				l.setDimmed(true);
	    }
	    else if(isGroupFilter()){
	    	UserDefinedGroupManager.getInstance();
	        UserDefinedGroup g = UserDefinedGroupManager.getGroup((GroupPK)_filter);
	    	if(g != null && !g.exists(npvLink.getCoreSwitch()) && !g.exists(npvLink.getEdgeSwitch()))
	    		l.setDimmed(true);
	    }
	
	    if (l != null)
	    	MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
	    return l;
	}

	/**
	 * Accepts end ports that have a switch and belong to this map's fabric. A new port node is
	 * created, added, placed from its own or its enclosure's saved entry, dimmed by the active
	 * filter, and sized from the first visible platform node. An existing node has its dim state
	 * recomputed, which can also clear it, and is updated. Any hub is then created or updated and
	 * dimmed along with its link. Finally the port's link is always removed and recreated, and
	 * only a VSAN filter dims it.
	 */
	MapNode addEndPort(EndPort ep){
		if (ep == null || ep.getSwitch() == null || _fabric == null || !ep.getFabric().equals(_fabric))
			return null;
		
		MapNode n = MapFactory.getInstance().getNode(ep);
		MapNode n1;
		boolean wwnenabled = WwnDictionary.isEnabled();
        Vsan vsan = null;
        UserDefinedGroup group = null;
		double sf = 1.0;
		
		if(isVsanFilter())
			vsan = _fabric.getVsansByPK((VsanPK)_filter);
		else if(isGroupFilter()){
	    	UserDefinedGroupManager.getInstance();
	        group = UserDefinedGroupManager.getGroup((GroupPK)_filter);
		}

		if (n == null){
			try {
				sf = Math.abs(Math.min(getGraphComponent().getTransform().getScaleX(), getGraphComponent().getTransform().getScaleY()));
    	    } catch(Exception ex1){
    	    	if(_Logger.isTraceEnabled())
    	    		_Logger.trace("logEmptyCatch - addEndPort 1",ex1);
    	    }

    		try{
		        if ((n = MapFactory.getInstance().createNode(_fabric, ep)) == null)
					return null;

		        addNode(n);
    		    loadEndPortCoordinates(n, ep, wwnenabled);
    		    
    			Enclosure enclosure = ep.getEnclosure();
    			// A port in an enclosure is judged by the enclosure's VSAN or group membership. A
    			// group filter also leaves the node undimmed when the port's switch is in the
    			// group.
    			if(vsan != null && (enclosure == null ? !ep.isMemberOfVsan(vsan) : !enclosure.isMemberOfVsan(vsan)))
    				n.setDimmed(true);
    			else if(group != null && !group.exists(ep.getSwitch()) && (enclosure == null ? !ep.isMemberOfGroup(group) : !enclosure.isMemberOfGroup(group)))
    				n.setDimmed(true);

    			Iterator itr = nodes().iterator();
    			while(itr.hasNext()){
    				n1 = (MapNode)itr.next();
    				if(n1 instanceof PlatformNode && n1.isVisible()){
    					n.setIconSize(n1.getIconWidth() * sf, n1.getIconHeight() * sf);
   		   	    		setNodeSize(n);
    					break;
    				}
    			}
    		} catch(Exception ex) {
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch - addEndPort 2",ex);
    		}
		}
		else{
			Enclosure enclosure = ep.getEnclosure();
			if(vsan != null && (enclosure == null ? !ep.isMemberOfVsan(vsan) : !enclosure.isMemberOfVsan(vsan)))
				n.setDimmed(true);
			else if(group != null && !group.exists(ep.getSwitch()) && (enclosure == null ? !ep.isMemberOfGroup(group) : !enclosure.isMemberOfGroup(group)))
				n.setDimmed(true);
			else
				n.setDimmed(false);
			
			n.update();
		}

		if(ep.getHub() != null){
			try {
			    if ((n1 = MapFactory.getInstance().getNode(ep.getHub())) == null){
			        addNode(n1 = MapFactory.getInstance().createNode(_fabric, ep.getHub()));
    		        loadCoordinates(n1, WwnDictionary.isEnabled());
			    }
			    else
			    	n1.update();
				MapLink ll = getLink(ep.getHub());
		        if(vsan != null && !ep.getHub().isMemberOfVsan(vsan)){
					n1.setDimmed(true);
					if (ll != null)
						ll.setDimmed(true);
		        }
		        else if(group != null && !group.exists(ep.getSwitch()) && !ep.getHub().isMemberOfGroup(group)){
					n.setDimmed(true);
					if (ll != null)
						ll.setDimmed(true);
		        }
		        else{
					n1.setDimmed(false);
					if (ll != null)
						ll.setDimmed(false);
		        }
			}
			catch (Exception e){
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch - addEndPort 3",e);
			}
		}
		else{
			// For a port attached straight to a switch: if the port node is hidden but its switch
			// is expanded and visible, the port is shown when the switch already shows some end
			// nodes; otherwise the switch is collapsed.
			if (n != null && !n.isVisible()){
				n1 = MapFactory.getInstance().getNode(ep.getSwitch());
				if (n1 != null && n1.isExpanded() && n1.isVisible()){
					ArrayList list = ((SwitchNode)n1).getVisibleEndNodes(null);
					if (list != null && list.size() > 0)
						n.setVisible(true);
					else
						n1.setExpanded(false);
				}
			}
		}
		
        MapLink l = getLink(ep, true);
        if (l != null)
        	removeLink(l);
        addLink(l = MapFactory.getInstance().createLink(_fabric, ep));
		if(vsan != null && !ep.isMemberOfVsan(vsan))
			l.setDimmed(true);
		if (l.hasDummyLink())
			MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
        return n;
	}
	
    /**
     * Applies the saved entry for the node's model key with expansion on, override on and filter
     * -1. Without an entry the node is reset to the origin, unfixed; with no saved layout at all
     * it is left untouched. Returns whether a non-empty entry was found; exceptions are logged and
     * give false.
     */
    private boolean loadCoordinates(MapNode n, boolean wwnenabled){
    	if (_savedLayoutProperties != null){
	    	try {
		    	AbstractModelObject obj = (AbstractModelObject)n.getModel();
				if(wwnenabled)
					WwnDictionary.setEnabled(false);
				String key = obj.getPK().toString();
				key = (String)_savedLayoutProperties.get(key);
				setProperties(n, key, true, true, -1);
				if(wwnenabled)
					WwnDictionary.setEnabled(true);

		    	return (key != null && key.length() > 0);
	    	} catch(Exception ex){
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch",ex);
	    	}
    	}
    	
    	return false;
    }

    /**
     * Looks up the port's own key, or its enclosure's key when it has one. Failing that, each
     * enclosure member is tried by key and then by node WWN until a non-empty entry turns up.
     * Example: a port in an enclosure that has no entry, whose second member was saved, takes that
     * member's position. The result is applied with override on, as in loadCoordinates.
     */
    private boolean loadEndPortCoordinates(MapNode n, EndPort ep, boolean wwnenabled){
    	if (_savedLayoutProperties != null){
	    	try {
	    		if(wwnenabled)
	    			WwnDictionary.setEnabled(false);
	    		
	    		Enclosure enclosure = ep.getEnclosure();
	    		String key = null;
	    		if (enclosure == null){
					key = (String)_savedLayoutProperties.get(ep.getPK().toString());
	    		}
	    		else
					key = (String)_savedLayoutProperties.get(enclosure.getPK().toString());

    			if (key == null && enclosure != null){
    				ArrayList eps = enclosure.getMembers();
    				if (eps != null && eps.size() > 0){
    					EndPort e;
    					for (int j = 0; j < eps.size(); j++){
    						e = (EndPort)eps.get(j);
    						key = (String)_savedLayoutProperties.get(e.getPK().toString());
    						if (key == null || key.length() == 0)
    							key = (String)_savedLayoutProperties.get(e.getNodeWwn().toString());
    						
    						if (key != null && key.length() > 0)
    							break;
    					}
    				}
    			}
    			
    			setProperties(n, key, true, true, -1);
	    		
				if(wwnenabled)
					WwnDictionary.setEnabled(true);
				
		    	return (key != null && key.length() > 0);
	    	} catch(Exception ex){
				if(_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch",ex);
	    	}
    	}
    	
    	return false;
    }

	/**
	 * Moves an end port's drawing after its enclosure membership changed. The old enclosure node
	 * is removed, together with the enclosure itself from the SAN, only once it has no members; a
	 * port that had no enclosure loses its own node. In both cases the old link goes and the old
	 * position is remembered. If the new enclosure already has a node, a link is added only if
	 * missing, dimmed as needed, and the method returns.
	 */
	public void updateEnclsoures(EndPort ep, Enclosure oldEnclosure){
		MapNode n = null;
		double x=0,y=0;
		boolean remove = false;
		boolean wwnenabled = WwnDictionary.isEnabled();
		
		if (oldEnclosure != null){
	    	n = getEnclosureNode(oldEnclosure);
	    	if (oldEnclosure.getMemberCount() == 0){
	    		x = (n == null) ? 0 : n.getCenterX();
	    		y = (n == null) ? 0 : n.getCenterY();
	    		remove = true;
	    		if (ep != null && ep.getFabric() != null && ep.getFabric().getSan() != null){
	    			ep.getFabric().getSan().removeEnclosure(oldEnclosure.getPK());
	    		}
	    	}
	    	else
	    		n = null;
	    	
	    	MapLink l = getLink(ep, true);
        	try{
        		if (l != null)
        			removeLink(l);
        	}
        	catch(Exception ex1){
        		_Logger.warn(ex1.getMessage(), ex1);
        	}

	    	try{
	    		if (n != null && remove){
	    			removeNode(n);
	    			_enclosureNodes.remove(oldEnclosure.getEnclosureName());
	    		}
	    	} catch(Exception ex){
	    		if(_Logger.isTraceEnabled())
	    			_Logger.trace("logEmptyCatch - remove node 1", ex);
	    	}
		}
		else{
			n = (MapNode)ep.getUserObject();
    		x = (n == null) ? 0 : n.getCenterX();
    		y = (n == null) ? 0 : n.getCenterY();
			ep.setUserObject(null);
	    	MapLink l = getLink(ep, true);
	    	if (l != null){
	        	try{
	        		removeLink(l);
	        	}
	        	catch(Exception ex2){
	        		_Logger.warn(ex2.getMessage(), ex2);
	        	}
	    	}

	    	try{
	    		if (n != null)
	    			removeNode(n);
	    	} catch(Exception ex){
	    		if(_Logger.isTraceEnabled())
	    			_Logger.trace("logEmptyCatch - remove node 2", ex);
	    	}
		}

		Vsan vsan = null;
        UserDefinedGroup group = null;
		
		if(isVsanFilter())
			vsan = _fabric.getVsansByPK((VsanPK)_filter);
		else if(isGroupFilter()){
	    	UserDefinedGroupManager.getInstance();
	        group = UserDefinedGroupManager.getGroup((GroupPK)_filter);
		}

		MapLink l;
		
		Enclosure enclosure = ep.getEnclosure();
		if(enclosure != null){
			n = getEnclosureNode(enclosure);
			if(n != null){
				l = getLink(ep, true);
				if (l == null){
					l = addLink(MapFactory.getInstance().createLink(ep.getFabric(), ep));
					if(vsan != null && !ep.isMemberOfVsan(vsan))
						l.setDimmed(true);
					else if(group != null && !group.exists(ep.getSwitchNoAdd()) && !ep.isMemberOfGroup(group))
						l.setDimmed(true);
					if (l.hasDummyLink())
						MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
					
					if (vsan != null && enclosure != null){
						if (enclosure.isMemberOfVsan(vsan))
							n.setDimmed(false);
						else
							n.setDimmed(true);
					}
				}
				n.update();
				return;
			}
		}
		
		// Otherwise a port node is created when the port has a switch, and a saved entry wins over
		// the remembered position. Example: a node removed at (200, 150) with no saved entry
		// reappears at (200, 150), while a saved entry zeroes x and y so it is not overridden.
		if(ep.getSwitchNoAdd() != null)		
			n = MapFactory.getInstance().createNode(ep.getFabric(), ep);

		if (n == null)
			return;
			
		if (loadEndPortCoordinates(n, ep, wwnenabled)){
    		x = 0;
    		y = 0;
		}

		if (n.getParent() == null)
			addNode(n);

		l = addLink(MapFactory.getInstance().createLink(ep.getFabric(), ep));
		if(vsan != null && (enclosure == null ? !ep.isMemberOfVsan(vsan) : !enclosure.isMemberOfVsan(vsan)))
			n.setDimmed(true);
		else if(group != null && !group.exists(ep.getSwitchNoAdd()) && (enclosure == null ? !ep.isMemberOfGroup(group) : !enclosure.isMemberOfGroup(group)))
			n.setDimmed(true);
		else
			n.setDimmed(false);
		if(vsan != null && !ep.isMemberOfVsan(vsan))
			l.setDimmed(true);

		if (x != 0 || y != 0){
			n.setIconCenter(x, y);
			setNodeSize(n);
		}
		n.update();
		
		if (l.hasDummyLink())
			MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
	}
    
    public static boolean isClassDisplayISCSI(){
    	return _ClassDisplayISCSI; 
    }
    
    public static void setClassDisplayISCSI(boolean d){
    	_ClassDisplayISCSI = d; 
    }
    
    public static boolean isClassDisplayTargets(){
    	return _ClassDisplayTargets; 
    }
    
    public static void setClassDisplayTargets(boolean d){
    	_ClassDisplayTargets = d; 
    }
    
    public static boolean isClassDisplayInitiators(){
    	return _ClassDisplayInitiators; 
    }
    
    public static void setClassDisplayInitiators(boolean d){
    	_ClassDisplayInitiators = d; 
    }
    
    public static boolean isClassUseKubrickIcons(){
    	return _ClassUseKubrickIcons; 
    }
    
    /**
     * The icon flag is stored, and when doRepaint is set every map from MapFactory is repainted.
     */
    public static void setClassUseKubrickIcons(boolean u, boolean doRepaint){
    	_ClassUseKubrickIcons = u; 
    	
    	if (!doRepaint)
    	    return;
        
        SmMap[] maps = MapFactory.getMaps();
        
        if (maps != null && maps.length > 0){
            for (int i = 0; i < maps.length; i++)
                maps[i].repaint();
        }
    }
    
    public static boolean isDisplayEndDevices(){
    	return _ClassDisplayEndDevices; 
    }
    
    public static void setDisplayEndDevices(boolean d){
    	_ClassDisplayEndDevices = d; 
    }

	/**
	 * Sets the flag both on TopologyLink and in this class, then optionally repaints the
	 * MapFactory maps and the data center and LAN maps that exist.
	 */
	public static void setDisplayMinorAlarmsOnLinks(boolean showMinorAlarmsOnLinks, boolean doRepaint){
    	TopologyLink._showMinorAlarmsOnLinks = showMinorAlarmsOnLinks; 
    	_ClassShowMinorAlarmsOnLinks = showMinorAlarmsOnLinks;
    	
    	if (!doRepaint)
    	    return;
        
        SmMap[] maps = MapFactory.getMaps();
        
        if (maps != null && maps.length > 0){
            for (int i = 0; i < maps.length; i++)
                maps[i].repaint();
        }

        if (_DataCenterMap != null)
            _DataCenterMap.repaint();

        if (_LanMap != null)
            _LanMap.repaint();
    }

    public static boolean isDisplayMinorAlarmsOnLinks(){
    	return _ClassShowMinorAlarmsOnLinks; 
    }

    public static boolean isDisplayNodeLabels(){
    	return _ClassDisplayNodeLabels; 
    }
    
    public static void setDisplayNodeLabels(boolean d){
    	_ClassDisplayNodeLabels = d; 
    }
    
    public static boolean isOverridePreferences(){
    	return _IsOverridePreferences; 
    }
    
    public static void setOverridePreferences(boolean pref){
    	_IsOverridePreferences = pref; 
    }

    public static boolean isAutoSaveLayout(){
    	return _IsAutoSaveLayout; 
    }
    
    public static void setAutoSaveLayout(boolean pref){
    	_IsAutoSaveLayout = pref; 
    }

	public boolean isDisplayNpvSwitches(){
		return _displayNpvSwitches; 
	}

    public void setDisplayNpvSwitches(boolean displayNpvSwitches){
    	_displayNpvSwitches = displayNpvSwitches; 
    }

    public boolean isCollapseLoops(){
    	return _collapseLoops; 
    }

    public void setCollapseLoops(boolean collapseLoops){
    	_collapseLoops = collapseLoops; 
    }

	public boolean isDisplayISCSI(){
		return _displayISCSI; 
	}

    public void setDisplayISCSI(boolean displayISCSI){
    	_displayISCSI = displayISCSI; 
    }

	public boolean isDisplayTargets(){
		return _displayTargets; 
	}

    public void setDisplayTargets(boolean displayTargets){
    	_displayTargets = displayTargets; 
    }

	public boolean isDisplayInitiators(){
		return _displayInitiators; 
	}

    public void setDisplayInitiators(boolean displayInitiators){
    	_displayInitiators = displayInitiators; 
    }

	/**
	 * Auto scaling is offered only while the alternative icon set is off.
	 */
	public boolean supportAutoScaling(){
		return !isClassUseKubrickIcons();
	}

	/**
	 * Stores the VSAN id, then updates every indexed switch node.
	 */
	public void setSelectedVsanID(int vsanID){
		_selectedVsanID = vsanID;
		
		Iterator itr = _nodes.values().iterator();
		MapNode n;
		while(itr.hasNext()){
			n = (MapNode)itr.next();
			if(n != null && n instanceof SwitchNode)
				((SwitchNode)n).update();
		}
	}
    
    public int getSelectedVsanID(){
    	return _selectedVsanID;
    }
    
    /**
     * Passes the display mode to SwitchNode and reapplies the selected map's own VSAN id so its
     * switch nodes update; other maps are not touched.
     */
    public static void setDisplayDomainIdAsD(int showDomainIdAs){
    	SwitchNode.setDisplayDomainIdAsD(showDomainIdAs);
    	getSelectedMap().setSelectedVsanID(getSelectedMap()._selectedVsanID);
    }

    
    public static boolean isClassLoopsCollapsed(){
    	return _ClassCollapseLoops; 
    }
    
    public static void setClassLoopsCollapsed(boolean c){
    	_ClassCollapseLoops = c; 
    }

    public static boolean isClassMultiLinksCollapsed(){
    	return _ClassCollapseMultiLinks; 
    }
    
    /**
     * Besides changing the class default, applies the setting to each existing singleton;
     * per-fabric maps follow it when setPreferences runs on them.
     */
    public static void setClassMultiLinksCollapsed(boolean c){
    	_ClassCollapseMultiLinks = c; 
    	
    	if (_SmMap != null)
    		_SmMap.setMultiEdgeCollapsed(c);

		if (_DataCenterMap != null)
			_DataCenterMap.setMultiEdgeCollapsed(c);

		if (_LanMap != null)
			_LanMap.setMultiEdgeCollapsed(c);
    }

    public static int getDimNodeDisplayPolicy(){
    	return _DimNodeDisplayPolicy; 
    }

    public static int getGroupDimNodeDisplayPolicy(){
    	return _GroupDimNodeDisplayPolicy; 
    }

    /**
     * Policy value 2 is the one updateLayoutName and setLayoutFilter test. The value is also
     * pushed to TopologyNode as the global policy.
     */
    public static void setDimNodeDisplayPolicy(int dimPolicy){
    	_DimNodeDisplayPolicy = dimPolicy; 
       	TopologyNode.setGlobalDimPolicy(dimPolicy);
    }

    public static void setGroupDimNodeDisplayPolicy(int dimPolicy){
    	_GroupDimNodeDisplayPolicy = dimPolicy; 
       	TopologyNode.setGlobalGroupDimPolicy(dimPolicy);
    }

    public static boolean isLayoutNewDevices(){
    	return _LayoutForNewDevices; 
    }
    
    public static void setLayoutNewDevices(boolean c){
    	_LayoutForNewDevices = c; 
    }
    
    public static int getMapNodeLimit(){
    	return _MaxNodeLimit; 
    }
    
    /**
     * Values outside 200..300 are ignored. Example: 150 keeps the old limit and 250 replaces it.
     * fabricDiscovered hides end devices before a fresh layout when a map has more nodes than this
     * limit.
     */
    public static void setMapNodeLimit(int maxNodeLimit){
    	if (maxNodeLimit < 200 || maxNodeLimit > 300)
    		return;
    	_MaxNodeLimit = maxNodeLimit; 
    }

	/**
	 * Tears the map down. It stops being the previous map, the graph destroys itself, the fabric
	 * listener is detached, all indexes are emptied, the filter and saved layout are dropped, and
	 * the window is destroyed, with a failure there logged at trace level. The visibility cache is
	 * on during the teardown, and always switched off and cleared at the end.
	 */
	public void destroy(){
		try{
			TopologyNode.setUseVisibilityCache(true);
			TopologyNode.clearVisibilityCache();
	
			if (_PreviousMap == this)
				_PreviousMap = null;

			super.destroy();
			
			if(_fabric != null)
				_fabric.removePropertyChangeListener(_mapListener);
			_fabric = null;
			
			if(_links != null) _links.clear();
			if(_nodes != null) _nodes.clear();
			if(_enclosureNodes != null) _enclosureNodes.clear();
			
			_filter = null;
			_savedLayoutProperties = null;
			
			if(_window != null){
				try {
					_window.destroy();
				} catch(Exception ex){
					if(_Logger.isTraceEnabled())
						_Logger.trace("logEmptyCatch",ex);
				}
			}
			_window = null;
		} finally{
			TopologyNode.setUseVisibilityCache(false);
			TopologyNode.clearVisibilityCache();
		}
	}
	
	/**
	 * Enclosure nodes are indexed by enclosure name, not by model object; a null enclosure or name
	 * gives null.
	 */
	public MapNode getEnclosureNode(Enclosure encl){
		if(encl == null || encl.getEnclosureName() == null)
			return null;

		return (MapNode)_enclosureNodes.get(encl.getEnclosureName());
	}
	
	/**
	 * Saves the three singletons that exist and then every per-fabric map; each save still obeys
	 * the auto-save preference.
	 */
	public static void SaveAll(){
		if (_SmMap != null)
			_SmMap.save();

		if (_DataCenterMap != null)
			_DataCenterMap.save();

		if (_LanMap != null)
			_LanMap.save();
		
		Iterator itr = MapFactory._FabricMaps.values().iterator();
		while(itr.hasNext()){
			SmMap map = (SmMap)itr.next();
			map.save();
		}
	}

	/**
	 * Clears the selection on the SAN singleton, on the data center and LAN maps when they exist,
	 * and on every per-fabric map.
	 */
	public static void ClearSelection(){
		_SmMap.clearSelection();

		if (_DataCenterMap != null)
			_DataCenterMap.clearSelection();

		if (_LanMap != null)
			_LanMap.clearSelection();
		
		Iterator itr = MapFactory._FabricMaps.values().iterator();
		while(itr.hasNext()){
			SmMap map = (SmMap)itr.next();
			map.clearSelection();
		}
	}

	/**
	 * A switch context opens the find dialog for the listed IP addresses, and an ISL context
	 * selects the listed links. Other context types and null are ignored.
	 */
	public void setContext(ClientContext context){
		if (context == null) {
		    return;
		}

		if (context instanceof SwitchContext){
			SwitchContext switchContext = (SwitchContext)context;
			_Logger.debug("SmMap.setContext context.getSwitchArrayList()="+switchContext.getSwitchArrayList().size());
			if (switchContext.getSwitchArrayList() != null)
				findSwitchesByIpAddresses(switchContext.getSwitchArrayList());
		}
		else if (context instanceof ISLContext){
			ISLContext islContext = (ISLContext)context;
			_Logger.debug("SmMap.setContext context.getSwitchIntKeys()="+islContext.getSwitch1ArrayList().size());
			if (islContext.getSwitch1ArrayList() != null)
				findISLsBySwitchIntKey(islContext.getSwitch1ArrayList(), islContext.getIfName1ArrayList());
		}
	}

	public static void findSwitchesByIpAddresses(ArrayList ipAddresses){
		SmFindDialog.findSwitchesByIpAddresses(ipAddresses);
	}

	/**
	 * Expects two parallel, non-empty lists of equal length, pairing the i-th switch address with
	 * the i-th interface name; anything else returns at once. Each address is resolved through
	 * InetAddress, and unresolvable addresses and unknown switches are skipped. The ISL is found
	 * from the interface's index, and its link is looked up in the selected map. The links found
	 * are then selected, with an empty node list.
	 */
	public static void findISLsBySwitchIntKey(ArrayList<String> switch1ArrayList, ArrayList<String> ifName1ArrayList){
		if (switch1ArrayList == null || switch1ArrayList.size() == 0)
			return;
		
		if (ifName1ArrayList == null || ifName1ArrayList.size() == 0)
			return;
		
		if (switch1ArrayList.size() != ifName1ArrayList.size())
			return;
		
		Fabric fabric = getSelectedMap().getFabric();		
		if (fabric == null)
			return;
		
		Switch sw = null;
		Isl isl = null;
		MapLink link = null;
		String switchIP = null;
		ArrayList<MapLink> links = new HashedArrayList<MapLink>();
		
		for (int i = 0; i < switch1ArrayList.size(); i++){
		    switchIP = switch1ArrayList.get(i);
			if (switchIP != null){
			    try {
			        sw = fabric.findSwitchByIpAddress(InetAddress.getByName(switchIP));
			    } catch (UnknownHostException e) {
			        continue;
			    }
			    if (sw == null)
			        continue;
				isl = fabric.findIslBySwitchIfIndex(sw, sw.nameToIfIndex(ifName1ArrayList.get(i)));
				link = getSelectedMap().getLink(isl);
				if (link != null)
					links.add(link);
			}
		}

		if (links != null && links.size() > 0){
			SelectionAction.getInstance().setObjects(new HashedArrayList(), links);
			SelectionAction.getInstance().execute();
		}
	}

	/**
	 * fabricDiscovered sets the flag once the map is populated, and areAllMapsReadyForContext
	 * reads it.
	 */
	public void setReadyForContext(boolean readyForContext){
		_readyForContext = readyForContext;
		if (readyForContext)
			_Logger.debug("setReadyForContext readyForContext="+readyForContext+" map="+getName());
	}

	public boolean isReadyForContext(){
		return _readyForContext;
	}

	/**
	 * Requires the SAN singleton, if it exists, and every per-fabric map to be ready; the data
	 * center and LAN maps are not checked.
	 */
	public static boolean areAllMapsReadyForContext(){
		_Logger.debug("areAllMapsReadyForContext  IN");
		if (_SmMap != null && !_SmMap.isReadyForContext()){
			_Logger.debug("areAllMapsReadyForContext  NOT SAN");
			return false;
		}

		Iterator itr = MapFactory._FabricMaps.values().iterator();
		while(itr.hasNext()){
			SmMap map = (SmMap)itr.next();
			_Logger.debug("areAllMapsReadyForContext map="+map.getName()+" "+map.isReadyForContext());
			if (map != null && !map.isReadyForContext()){
				_Logger.debug("areAllMapsReadyForContext  NOT "+map.getName());
				return false;
			}
		}

		_Logger.debug("areAllMapsReadyForContext OUT readyForContext=true");
		return true;
	}

	public MapFactoryIf getMapFactory(){
		return _mapFactory;
	}

	private MapFactoryIf _mapFactory = null;
	private Fabric _fabric = null;
	/**
	 * Maps each model object to its link, and the next field each model object to its node.
	 * addLink and addNode fill them, and getLink, getNode and the saving code read them.
	 */
	private HashMap _links = new HashMap();
	private HashMap _nodes = new HashMap();
	/**
	 * Holds enclosure nodes by enclosure name. getEnclosureNode and getAllSanProperties read it,
	 * and updateEnclsoures prunes it.
	 */
	HashMap _enclosureNodes = new HashMap();
	/**
	 * Null, a VsanPK, a GroupPK, or another object whose text names the layout; it selects the
	 * view properties and drives dimming.
	 */
	Object _filter;
	/**
	 * The Properties last loaded or built for this map's current layout, null until setProperties
	 * or store creates it. Its size decides in fabricDiscovered and setLayoutFilter whether saved
	 * positions are used.
	 */
	private Properties _savedLayoutProperties = null;
	/**
	 * Per-map copies of the class-wide preferences, taken when the map is constructed; later
	 * changes to the class defaults do not alter them.
	 */
	private boolean _collapseLoops = _ClassCollapseLoops;
	private boolean _displayISCSI = _ClassDisplayISCSI;
	private boolean _displayTargets = _ClassDisplayTargets;
	private boolean _displayInitiators = _ClassDisplayInitiators;
	private boolean _displayNpvSwitches = _ClassDisplayNpvSwitches;
	private boolean _readyForContext = false;
	private int _selectedVsanID = 0;
	private static boolean dummyNode = false;
	/**
	 * Shared by every map and keyed by map name. load(ViewLayoutProperties) creates it and store
	 * writes it.
	 */
	private static Properties _mapLastUsedLayoutProp = null;
	
	private static SmMap _DataCenterMap;
	private static SmMap _LanMap;
	private static SmMap _SmMap;
	/**
	 * The fallback for getSelectedMap; destroy clears it when this is the map being destroyed.
	 */
	private static SmMap _PreviousMap;
	
	private static boolean _ClassDisplayEndDevices = true;
	private static boolean _ClassDisplayNodeLabels = true;
	private static boolean _ClassCollapseLoops = true;
	private static boolean _ClassCollapseMultiLinks = true;
	private static boolean _ClassUseKubrickIcons = true;
	/**
	 * Default end device threshold for fabricDiscovered, at the low end of the range
	 * setMapNodeLimit accepts.
	 */
	private static int _MaxNodeLimit = 200;
	private static boolean _ClassDisplayNpvSwitches = true;
	private static boolean _ClassDisplayISCSI= false;
	private static boolean _ClassDisplayTargets= true;
	private static boolean _ClassDisplayInitiators= true;
	private static boolean _ClassShowMinorAlarmsOnLinks = true;
	private static boolean _LayoutForNewDevices = false;
	private static boolean _IsOverridePreferences = true;
	private static boolean _IsAutoSaveLayout = true;
	/**
	 * Seeded from TopologyNode's global policies when the class loads, and kept in step by the
	 * setters.
	 */
	private static int _DimNodeDisplayPolicy = TopologyNode.getGlobalDimPolicy();
	private static int _GroupDimNodeDisplayPolicy = TopologyNode.getGlobalGroupDimPolicy();
	static SmMapPropertyChangeListner _AllSanMapListener = null;

	private TopologyWindow _window;
	
	/**
	 * The common icon size from computeNodeSize and the widest painter image width; both start at
	 * 8, the lower clamp of computeNodeSize.
	 */
	private int _nodeSize = 8;
	private int _maxNodeWidth = 8;
	
	/**
	 * Lets the first repaint() fit the graph.
	 */
	private boolean _displayed = false;
	
	/**
	 * Set through setNeedLayout and cleared by relayout.
	 */
	boolean _needLayout = false;
	SmMapPropertyChangeListner _mapListener = null;

	/**
	 * @return the _ClassDisplayNpvSwitches
	 */
	public static boolean isClassDisplayNpvSwitches() {
		return _ClassDisplayNpvSwitches;
	}

	/**
	 * @param displayNpvSwitches the _ClassDisplayNpvSwitches to set
	 */
	public static void setClassDisplayNpvSwitches(boolean displayNpvSwitches) {
		_ClassDisplayNpvSwitches = displayNpvSwitches;
	}
}
