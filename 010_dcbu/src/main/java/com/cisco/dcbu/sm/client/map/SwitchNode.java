/*
 * Represents one switch as a node on the topology map and decides how it is counted, shown and
 * offered in menus. The degree and end-node queries walk both inedges() and outedges() and take
 * the node on the far side of each link. Loop nodes and platform nodes are treated as end devices,
 * and the walks over outgoing links delete any link with no far side from the owning SmMap.
 * Visibility first uses the per-cycle cache in TopologyNode, then lets a dimmed switch stay
 * visible through its links, then hides NPV switches unless the map displays them. update()
 * rebuilds the label from the model, adding the domain ID for the map's selected VSAN in the style
 * held by the static _showDomainIdAs, which all switch nodes share.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.map.actions.GroupAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDevicesMapAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.nm.esper.model.Graph;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class SwitchNode extends DeviceNode
{
	/**
	 * Per-instance logger keyed on the runtime class; purge() uses it to record the switch key
	 * before asking for the purge.
	 */
	private Logger _logger = Logger.getLogger(this.getClass());
	private static final String ICON_NAME = "switch.gif";
	private static final String KUBRICK_ICON_NAME = "Device_generic_3048_"; //$NON-NLS-1$

	/**
	 * Gate for the cached result in isExpanded(): while it is true, the next call that reaches the
	 * fallback recounts the visible end nodes and then clears it.
	 */
	boolean _checkEndNodeVisible = true;
	/**
	 * Cached answer from that count; true when the switch had no visible end nodes, which makes
	 * isExpanded() report true.
	 */
	boolean _hasNoVisibleEndNodes = true;
	/**
	 * Display switches for iSCSI devices, targets and initiators; in this class only their own
	 * getters and setters read or write them.
	 */
	boolean _showISCSI = true;
	boolean _showTargets = true;
	boolean _showInitiators = true;

	/**
	 * Allowed values of _showDomainIdAs, read by updateName(): 0 leaves the label as the bare
	 * name, 1 appends the domain ID in hex and 2 appends it in decimal.
	 */
	public static final int HIDE_DOMAIN_ID = 0;
	public static final int SHOW_DOMAIN_ID_AS_HEX = 1;
	public static final int SHOW_DOMAIN_ID_AS_DECIMAL = 2;

	/**
	 * Static, so one setting applies to every SwitchNode; a node's label reflects a change only
	 * the next time its updateName() runs.
	 */
	private static int _showDomainIdAs = HIDE_DOMAIN_ID;

	public SwitchNode(AbstractSwitch sw)
	{
		super(sw);
	}

	@Override
    public String getIconName()
	{
		return ICON_NAME;
	}

	@Override
    public int getDefaultIconHeight()
	{
		// With the class-wide Kubrick icon mode on, the height comes from getKubrickSize();
		// otherwise the classic icon uses a fixed height of 18.
		if (SmMap.isClassUseKubrickIcons()) {
			return getKubrickSize();
		}

		return 18;
	}

	@Override
    public String getKubrickIconName()
	{
		return KUBRICK_ICON_NAME;
	}

	//------------------------------------------------------------
	// getDegree()
	//------------------------------------------------------------
	@Override
    public int getDegree()
	{
		// Counts the visible links of this switch in either direction by looking at the node on
		// the other end of each one. An ordinary link adds 1, while a LoopLink adds the loop
		// node's own degree minus the link back to this switch, so a loop node of degree 4
		// contributes 3. Hidden links add nothing, so a switch whose links are all hidden has
		// degree 0.
		TopologyLink l;
		TopologyNode n;
		Iterator itr;
		int count=0;

		// Count incoming visible links.
		itr = inedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (!l.isVisible())
				continue;

			// Get the node on the other side of the link.
			n = (TopologyNode)l.getTargetNode();
			// Either end of a link can be this switch, so both ends are checked rather than
			// assuming this switch is the source.
			if (n == this) {
				n = (TopologyNode)l.getSourceNode();
			}

			// For loopy links, we never expand the dummy loopy node. So, we make the
			// node's degree to be the degree of the loopy node that existed before
			// the loopy node was grouped.  In other words, we subtract 1 from that
			// loop node's degree.
			if (l instanceof LoopLink)
				count += (n.getDegree() - 1);
			else
				count++;
		}

		// Count outgoing visible links.
		itr = outedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (!l.isVisible())
				continue;

			// Get the node on the other side of the link.
			n = (TopologyNode)l.getSourceNode();
			if (n == this) {
				n = (TopologyNode)l.getTargetNode();
			}

			// Adjust the degree for loopy links.
			if (l instanceof LoopLink)
				count += (n.getDegree() - 1);
			else
				count++;
		}

		return count;
	}

	//------------------------------------------------------------
	// getVisibleEndNodeCount()
	//------------------------------------------------------------
	public int getVisibleEndNodeCount()
	{
		// A null argument makes getVisibleEndNodes() allocate a fresh list, so the count covers
		// only this switch's end nodes.
		ArrayList list = getVisibleEndNodes(null);

		if (list == null) {
			return 0;
		}

		return list.size();
	}

	//------------------------------------------------------------
	// getVisibleEndNodes()
	//------------------------------------------------------------
	public ArrayList getVisibleEndNodes(ArrayList nodeList)
	{
		// Collects the loop and platform nodes attached to this switch whose isSetVisible() is
		// true, appending them to nodeList, or to a new HashedArrayList when nodeList is null, and
		// returns that same list. An expanded loop node also contributes its neighbours through
		// getNeighbors(). A caller can pass one list to gather nodes across several switches, and
		// the contains() checks keep a node from being added twice.
		TopologyLink l;
		TopologyNode other = null;
		Iterator itr;

		if (nodeList == null) {
			nodeList = new HashedArrayList();
		}

		// Get list of visible loose nodes for 'this' switch.  Don't include hidden or
		// 'isVisible' false elements.
		itr = inedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			// When a group of links is drawn through a dummy link, only the dummy itself is
			// followed, so the far node is reached once and not once per real link.
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			// Get the node that is the other side of 'l'.
			other = (TopologyNode)l.getTargetNode();
			if (other == this) {
				other = (TopologyNode)l.getSourceNode();
			}

			// Use 'isSetVisible' the better way to get at end node visibility.
			if (!other.isSetVisible())
				continue;

			// A loop node is added once; if it is expanded, its neighbours go into the same list,
			// and the continue stops it from also being tested as a PlatformNode.
			if (other instanceof LoopNode && !nodeList.contains(other)) {
				nodeList.add(other);
				if (other.isExpanded())
					other.getNeighbors(nodeList);
				continue;
			}

			// Far nodes that are neither loop nor platform nodes are left out of the result.
			if (other instanceof PlatformNode && !nodeList.contains(other))
				nodeList.add(other);
		}

		// Do outedges.
		itr = outedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			// Get the node that is the other side of 'l'.
			other = (TopologyNode)l.getSourceNode();
			if (other == this) {
				other = (TopologyNode)l.getTargetNode();
			}

			// Drop links without an other side to avoid a NullPointerException.
			if (other == null) {
				((SmMap)getOwner()).removeLink(l);
				continue;
			}

			// Use 'isSetVisible' the better way to get at end node visibility.
			if (!other.isSetVisible())
				continue;

			if (other instanceof LoopNode && !nodeList.contains(other)) {
				nodeList.add(other);
				if (other.isExpanded())
					other.getNeighbors(nodeList);
				continue;
			}

			if (other instanceof PlatformNode && !nodeList.contains(other))
				nodeList.add(other);
		}

		// Drops this switch from the result so the list holds only other nodes, even when an
		// expanded loop node's neighbours include this switch.
		nodeList.remove(this);

		return nodeList;
	}

	//------------------------------------------------------------
	// hasEndNode()
	//------------------------------------------------------------
	public boolean hasEndNode()
	{
		// Returns true as soon as any followed link reaches a platform or loop node, whatever its
		// visibility, unlike getVisibleEndNodes(), which also requires isSetVisible(). The
		// dummy-link handling and the removal of outgoing links with no far node match that
		// method.
		TopologyLink l;
		TopologyNode other = null;
		Iterator itr;

		itr = inedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			other = (TopologyNode)l.getTargetNode();
			if (other == this) {
				other = (TopologyNode)l.getSourceNode();
			}
			if (other instanceof PlatformNode || other instanceof LoopNode)
				return true;
		}

		itr = outedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			other = (TopologyNode)l.getSourceNode();
			if (other == this) {
				other = (TopologyNode)l.getTargetNode();
			}

			// Drop links without an other side to avoid a NullPointerException.
			if (other == null) {
				((SmMap)getOwner()).removeLink(l);
				continue;
			}

			if (other instanceof PlatformNode || other instanceof LoopNode)
				return true;
		}
		return false;
	}

	//------------------------------------------------------------
	// isVisible()
	//------------------------------------------------------------
	@Override
    public boolean isVisible()
	{
		// Fast check to see if we have already set the visible state in this cycle.
		Boolean	visibility;
		// A value cached in the current cycle skips the link walk but still goes through
		// isVisibleByType(), because the NPV rule is applied after caching and is not stored in
		// the cache.
		if ((visibility = TopologyNode.isCachedVisible(this)) != null) {
			return isVisibleByType(visibility.booleanValue());
		}

		// Starts from the inherited visibility; only a node that is both not visible and dimmed
		// gets a second chance through its links.
		boolean isVisible = super.isVisible();
		if (!isVisible && isDimmed()) {
			// A dimmed node is still visible if any of its links is visible
			// (or, for dummy links, not dimmed).
			TopologyLink l;
			Iterator itr = inedges();
			while (itr.hasNext()) {
				l = (TopologyLink)itr.next();
				// Dummy links count when they are not dimmed, and other links count when they are
				// visible; the first match caches true and returns, so the remaining links are not
				// examined.
				if (l.isDummyLink()) {
					// Dot links, which are temporary, have to be correctly determined.
					//not dimmed, means endnode of this parent is visible!
					if (!l.isDimmed()) {
						// setCachedVisible() stores the value for this cycle and hands it back, so
						// one expression both caches and returns it.
						return isVisibleByType(TopologyNode.setCachedVisible(this, true));
					}
				} else {
					if (l.isVisible()) {
						return isVisibleByType(TopologyNode.setCachedVisible(this, true));
					}
				}
			}
			itr = outedges();
			while (itr.hasNext()) {
				l = (TopologyLink)itr.next();
				if (l.isDummyLink()) {
					// Dot links, which are temporary, have to be correctly determined.
					if (!l.isDimmed()) {
						return isVisibleByType(TopologyNode.setCachedVisible(this, true));
					}
				} else {
					if (l.isVisible()) {
						return isVisibleByType(TopologyNode.setCachedVisible(this, true));
					}
				}
			}
		}

		// Reached when no link rescued the node or the node was not dimmed; the inherited result
		// is cached unchanged.
		return isVisibleByType(TopologyNode.setCachedVisible(this, isVisible));
	}

	//------------------------------------------------------------
	// isVisibleByType()
	//------------------------------------------------------------
	boolean isVisibleByType(boolean isVisible)
	{
		// Applies the NPV display rule on top of a visibility already worked out. A false input, a
		// node with no owner or model, and a model that is not a Switch all pass through
		// unchanged. For a Switch the result is true unless NPV is enabled on it and the owning
		// SmMap is not displaying NPV switches, so an NPV switch on such a map yields false.
		try {
			// If not visible, just return false.  No reason to do anything else.
			if (!isVisible || getOwner() == null || getModel() == null) {
				return isVisible;
			}

			// If we are a Npv switch, and NPV switches should not be displayed
			// then don't show the Npv switch in the map.
			if (!(getModel() instanceof Switch)) {
				return isVisible;
			}

			if (!((Switch)getModel()).isNpvEnabled() || ((SmMap)getOwner()).isDisplayNpvSwitches()) {
				return true;
			}

			return false;
		}
		// Guard against unexpected exceptions such as a NullPointerException.
		catch (Exception ex) {
			// Any exception falls back to the visibility passed in, so a failed model or map
			// lookup does not by itself hide the node.
			return isVisible;
		}
	}

	//------------------------------------------------------------
	// setExpanded() - overridden
	//------------------------------------------------------------
	@Override
    public void setExpanded(boolean expand)
	{
		// Only forwards to the parent; the switch-specific part of expansion lives in
		// isExpanded().
		super.setExpanded(expand);
	}

	//------------------------------------------------------------
	// isExpanded() - overridden
	//------------------------------------------------------------
	@Override
    public boolean isExpanded()
	{
		// A switch the parent reports as expanded is expanded. Otherwise the answer is true
		// exactly when the switch had no visible end nodes at the time of the cached count.
		boolean isExpanded = super.isExpanded();

		if (isExpanded) {
			return true;
		}

		// The end-node count walks every link, so it runs only while _checkEndNodeVisible is true;
		// its result in _hasNoVisibleEndNodes is reused until that flag is set true again.
		if (_checkEndNodeVisible) {
			_hasNoVisibleEndNodes = (getVisibleEndNodeCount() == 0);
			_checkEndNodeVisible = false;
		}

		return _hasNoVisibleEndNodes;
	}

	//------------------------------------------------------------
	// isHiddenByFilters()
	//------------------------------------------------------------
	private boolean isHiddenByFilters(TopologyNode topologyNode)
	{
		// Tells whether the map filters hide the device behind topologyNode. When isFilterOn(-1L)
		// is true, or the node or its model is null, nothing counts as hidden. Each rule pairs a
		// device kind with one filter bit and hides the device when that bit is off; for example,
		// an EndPort that is a target and neither virtualized nor iSCSI is hidden when
		// isFilterOn(8L) is false.
		if (isFilterOn(-1L))
			return false;

		if (topologyNode == null)
			return false;

		Object modelObject = topologyNode.getModel();
		if (modelObject == null)
			return false;

		// For an enclosure every non-target is treated as a host, and only the virtualized and
		// iSCSI rules apply, so here an enclosure that is neither is never reported hidden.
		if (modelObject instanceof Enclosure) {
			Enclosure e = (Enclosure)modelObject;
			boolean isTarget = e.isTarget();
			boolean isHost = !isTarget;
			boolean areAnyMembersVirtualized = e.areAnyMembersVirtualized();
			boolean areAnyMembersISCSI =  e.areAnyMembersISCSI();

			if (isTarget && areAnyMembersVirtualized && !isFilterOn(128L)) {
				return true;
			}
			if (isHost && areAnyMembersVirtualized && !isFilterOn(256L)) {
				return true;
			}
			if (isTarget && areAnyMembersISCSI && !isFilterOn(32L)) {
				return true;
			}
			if (isHost && areAnyMembersISCSI && !isFilterOn(64L)) {
				return true;
			}
		}
		else if (modelObject instanceof EndPort) {
			// An end port can match more than one rule; any rule whose bit is off hides it, and
			// the first match returns.
			EndPort e = (EndPort)modelObject;
			boolean isTarget = e.isTarget();
			boolean isInitiator = !isTarget;
			boolean isVirtualized = e.isVirtualized();
			boolean isISCSI = e.isISCSI();

			if (isTarget && isVirtualized && !isFilterOn(128L)) {
				return true;
			}
			if (isInitiator && isVirtualized && !isFilterOn(256L)) {
				return true;
			}
			if (isTarget && isISCSI && !isFilterOn(32L)) {
				return true;
			}
			if (isInitiator && isISCSI && !isFilterOn(64L)) {
				return true;
			}
			// Devices that are neither virtualized nor iSCSI have their own target and initiator
			// bits.
			if (isTarget && !isVirtualized && !isISCSI && !isFilterOn(8L)) {
				return true;
			}
			if (isInitiator && !isVirtualized && !isISCSI && !isFilterOn(16L)) {
				return true;
			}
		}

		return false;
	}

	//------------------------------------------------------------
	// hasAnyHiddenEndNodes() - overridden
	//------------------------------------------------------------
	@Override
	public boolean hasAnyHiddenEndNodes()
	{
		// Reports whether any end device reached by the followed links is currently hidden by the
		// filters, using the same link walk as hasEndNode(). It returns as soon as one hidden
		// device is found, and returns false at once when isFilterOn(-1L) is true.
		if (isFilterOn(-1L))
			return false;

		TopologyLink l;
		TopologyNode other = null;
		Iterator itr;

		itr = inedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			other = (TopologyNode)l.getTargetNode();
			if (other == this) {
				other = (TopologyNode)l.getSourceNode();
			}
			if (isHiddenByFilters(other))
				return true;
		}

		itr = outedges();
		while (itr.hasNext()) {
			l = (TopologyLink)itr.next();
			if (l.hasDummyLink() && !l.isDummyLink())
				continue;

			other = (TopologyNode)l.getSourceNode();
			if (other == this) {
				other = (TopologyNode)l.getTargetNode();
			}

			// Drop links without an other side to avoid a NullPointerException.
			if (other == null) {
				((SmMap)getOwner()).removeLink(l);
				continue;
			}

			if (isHiddenByFilters(other))
				return true;
		}
		return false;
	}

	//------------------------------------------------------------
	// isDisplayISCSI()
	//------------------------------------------------------------
	public boolean isDisplayISCSI()
	{
		return _showISCSI;
	}

	//------------------------------------------------------------
	// setDisplayISCSI()
	//------------------------------------------------------------
	public void setDisplayISCSI(boolean showISCSI)
	{
		_showISCSI = showISCSI;
	}

	//------------------------------------------------------------
	// isDisplayTargets()
	//------------------------------------------------------------
	public boolean isDisplayTargets()
	{
		return _showTargets;
	}

	//------------------------------------------------------------
	// setDisplayTargets()
	//------------------------------------------------------------
	public void setDisplayTargets(boolean showTargets)
	{
		_showTargets = showTargets;
	}

	//------------------------------------------------------------
	// isDisplayInitiators()
	//------------------------------------------------------------
	public boolean isDisplayInitiators()
	{
		return _showInitiators;
	}

	//------------------------------------------------------------
	// setDisplayInitiators()
	//------------------------------------------------------------
	public void setDisplayInitiators(boolean showInitiators)
	{
		_showInitiators = showInitiators;
	}

	//------------------------------------------------------------
	// purge
	//
	// Purge this node, if possible.
	// Returns: true (if purged), else false
	//------------------------------------------------------------
	@Override
    public boolean purge()  throws Exception
	{
		// Asks the controller to purge this switch and returns true once the request is made.
		// Without a model or a fabric it does nothing and returns false. The model is cast to
		// Switch, so a node built on another AbstractSwitch type fails here.
		Switch sw = (Switch)getModel();

		if (sw == null) {
			return false;
		}

		Fabric fabric = sw.getFabric();

		if (fabric == null) {
			return false;
		}

		// A fabric without a primary key is sent as a null FabricPK, while the switch key is cast
		// to WwnKey for the call.
		FabricPK fpk = fabric.getPK() == null ? null : (FabricPK)fabric.getPK();
		_logger.info( "SwitchNode purge() swPK=" + sw.getPK());
		// Exceptions from purgeSwitch() propagate to the caller through the throws clause rather
		// than turning into false.
		ClientController.getInstance().purgeSwitch(fpk, (WwnKey)sw.getPK());
		return true;
	}

	//----------------------------------------------------------------------------
	// getMenuItems()
	//----------------------------------------------------------------------------
	public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
	{
		// Builds the map context menu for switches from the DeviceNode menu. A non-null argument
		// is taken as an already-built menu and returned as is, so a caller can keep the result
		// and pass it back to build it only once. The parent entries are copied in, the attribute
		// items are replaced by submenus, and switch-only entries are appended after them.
		if (_menuItems != null)
			return _menuItems;

		JMenuItem[] mi = DeviceNode.getMenuItems(_menuItems);
		// Room for the entries appended below; it must be at least the number of l++ writes that
		// follow.
		int number = 7;

		_menuItems = new JMenuItem[mi.length+number];

		// For example, with 10 parent items the array holds 17, and the appended entries take
		// indexes 10 to 15: separator, the two check boxes, separator, Other and Group.
		int l = mi.length;
		try {
			System.arraycopy(mi, 0, _menuItems, 0, l);
		} catch (Exception e) {
			// If the copy throws, l is reset to 0, the replacement loop does nothing, and the
			// appended entries start at index 0.
			l = 0;
		}

		for (int i = 0; i < l; i++) {

			if (_menuItems[i] == null)
				continue;

			// Items are matched by their displayed text, so a parent item with different text is
			// left as it is.
			if (_menuItems[i].getText().equals("Device Attributes")) {
				JMenu menu = Util.createMenu("Switch Attributes");
				menu.addMenuListener(AttributesAction.getMapMenuListener());
				menu.add(Util.createMenuItem("System", "switchAttributes", "System", AttributesAction.getInstance())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				menu.add(Util.createMenuItem("Physical", "switchPhysicalAttributes", "Physical", AttributesAction.getInstance())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				_menuItems[i] = menu;
			} else if (_menuItems[i].getText().equals("Interface Attributes")) {
				JMenu menu = Util.createMenu("Interface Attributes");
				menu.addMenuListener(AttributesAction.getMapMenuListener());
				menu.add(Util.createMenuItem("FC", "fcInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("vFC", "vfcInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("IPS", "ipInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("Ethernet", "ethernetInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				_menuItems[i] = menu;
			}
		}

		// Add a separator - null;
		_menuItems[l++] = null;

		// Show end devices
		_menuItems[l++] = Util.createCheckBoxMenuItem( "&Show End Devices",
													"showDevEndDevices", // ActionCommand
													ShowEndDevicesMapAction.getInstance());

		// Expand multiple links.
		_menuItems[l++] = Util.createCheckBoxMenuItem("&Expand Multiple Links", //$NON-NLS-1$
											  "expandMultipleLinks",		//$NON-NLS-1$ // ActionCommand
											  ExpandMultipleLinksMapAction.getInstance());

		// A null entry stands for a separator in this array, like the one written before the check
		// boxes.
		_menuItems[l++] = null;

		// Other menu
		JMenu menu = Util.createMenu("Other");
		menu.addMenuListener(AttributesAction.getMapMenuListener());
		menu.add(Util.createMenuItem("Reauthenticate", "reauthenticate", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Running Config", "viewRunningConfig", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Startup Config", "viewStartupConfig", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Config Differences", "viewConfigDiffs", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("Reset", "reset", DMMapAction.getInstance())); //$NON-NLS-1$
		_menuItems[l++] = menu;

		//-----------------------------
		// Group Menu
		//-----------------------------
		menu = Util.createMenu( "Group", "Group", Util.PERSPECTIVE_FILTERABLE_TYPE);
		// A null result from createMenu() leaves a null in the Group slot, the same value used for
		// separators here.
		if (menu != null) {
			// The Group menu and its "Add To" submenu both listen to GroupAction, and the Group
			// menu also shares the attribute menu listener.
			menu.addActionListener(GroupAction.getInstance());
			menu.add(Util.createMenuItem("Create Switch Group...", "createSwitchGroup", GroupAction.getInstance()));
			JMenu jm = Util.createMenu("Add To");
			menu.add(jm);
			jm.addMenuListener(GroupAction.getInstance());
			menu.addMenuListener(GroupAction.getInstance());
			menu.addMenuListener(AttributesAction.getMapMenuListener());
		}
		_menuItems[l++] = menu;

		return _menuItems;
	}

	//----------------------------------------------------------------------------
	// getMenuItemsForTable()
	//----------------------------------------------------------------------------
	public static JMenuItem[] getMenuItemsForTable( JMenuItem[] _menuItems) {
		// Table variant of getMenuItems(), with the same reuse of a non-null argument and the same
		// attribute-submenu replacement, but without the two map check boxes and the second
		// separator.
		if (_menuItems != null)
			return _menuItems;

		JMenuItem[] mi = DeviceNode.getMenuItemsForTable( _menuItems);
		// Room for the separator, Other and Group entries written below.
		int number = 4;

		_menuItems = new JMenuItem[mi.length+number];

		int l = mi.length;
		try {
			System.arraycopy(mi, 0, _menuItems, 0, l);
		} catch (Exception e) {
			l = 0;
		}

		for (int i = 0; i < l; i++) {

			if (_menuItems[i] == null)
				continue;

			if (_menuItems[i].getText().equals("Device Attributes")) {
				JMenu menu = Util.createMenu("Switch Attributes");
				menu.addMenuListener(AttributesAction.getMapMenuListener());
				menu.add(Util.createMenuItem("System", "switchAttributes", "System", AttributesAction.getInstance())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				menu.add(Util.createMenuItem("Physical", "switchPhysicalAttributes", "Physical", AttributesAction.getInstance())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				_menuItems[i] = menu;
			} else if (_menuItems[i].getText().equals("Interface Attributes")) {
				JMenu menu = Util.createMenu("Interface Attributes");
				menu.addMenuListener(AttributesAction.getMapMenuListener());
				menu.add(Util.createMenuItem("FC", "fcInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("vFC", "vfcInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("IPS", "ipInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				menu.add(Util.createMenuItem("Ethernet", "ethernetInterfaceAttributes", AttributesAction.getInstance())); //$NON-NLS-1$
				_menuItems[i] = menu;
			}
		}

		// Add a separator - null;
		_menuItems[l++] = null;

		// Other menu
		JMenu menu = Util.createMenu("Other");
		menu.addMenuListener(AttributesAction.getMapMenuListener());
		menu.add(Util.createMenuItem("Reauthenticate", "reauthenticate", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Running Config", "viewRunningConfig", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Startup Config", "viewStartupConfig", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("View Config Differences", "viewConfigDiffs", DMMapAction.getInstance())); //$NON-NLS-1$
		menu.add(Util.createMenuItem("Reset", "reset", DMMapAction.getInstance())); //$NON-NLS-1$
		_menuItems[l++] = menu;

		//-----------------------------
		// Group Menu
		//-----------------------------
		menu = Util.createMenu( "Group", "Group", Util.PERSPECTIVE_FILTERABLE_TYPE);
		if (menu != null) {
			menu.addActionListener(GroupAction.getInstance());
			menu.add(Util.createMenuItem("Create Switch Group...", "createSwitchGroup", GroupAction.getInstance()));
			JMenu jm = Util.createMenu("Add To");
			menu.add(jm);
			jm.addMenuListener(GroupAction.getInstance());
			menu.addMenuListener(GroupAction.getInstance());
			menu.addMenuListener(AttributesAction.getMapMenuListener());
		}
		_menuItems[l++] = menu;

		return _menuItems;
	}


	//------------------------------------------------------------
	// updateName()
	//------------------------------------------------------------
	public void updateName(AbstractModelObject obj)
	{
		// Update the name on the node.
		if (obj.isDestoryed()){
			// Don't set the name!  The object may have gone away...
			return;
		}
		// Rebuilds the label text from the model name, resetting bold first so that only a switch
		// that is principal in the selected VSAN ends up bold. A destroyed object returns before
		// this point and keeps both its old label and its old bold state.
		setBold(false);

		// Stays 0 when the owner is not an SmMap, so VSAN 0 is then used; a negative selected ID
		// from the map skips the domain-ID and bold logic.
		int selectedVsanID = 0;
		String name = obj.getName();

		// Update domain ID names if necessary.
		if (obj instanceof Switch) {
			// The domain ID and VSAN are read from this node's own model, not from obj, although
			// obj has just been tested as a Switch.
			Switch switchModel = (Switch)getModel();
			Graph owner = getOwner();

			if (owner != null && owner instanceof SmMap) {
				SmMap myMap = (SmMap)owner;
				selectedVsanID = myMap.getSelectedVsanID();
			}

			if (selectedVsanID >= 0) {

				short domainID = switchModel.getDomainId(selectedVsanID);
				Vsan vsan = switchModel.getVsan((short)selectedVsanID);

				VsanBase vsanBase = null;
				if (vsan != null) {
					vsanBase = (VsanBase)vsan.getBaseModelObject();
				}

				// A domain ID of 0, a missing VSAN or a missing base object leaves the name
				// unchanged and not bold.
				if (domainID != 0 && vsan != null && vsanBase != null) {

					if (!vsanBase.isDown()) {
						// Show domain ID only if necessary.
						if (_showDomainIdAs == SHOW_DOMAIN_ID_AS_HEX) {
							// For domain ID 20, hex style gives "name (0x14)" and decimal style
							// gives "name (20)"; a VSAN that is down gets no suffix but can still
							// be bolded below.
							name += " (0x" + Integer.toHexString(domainID) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}
						else if (_showDomainIdAs == SHOW_DOMAIN_ID_AS_DECIMAL) {
							name += " (" + domainID + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}
					}

					// Show Bold name for the principal switch.  If 'switchPK' matches
					// 'principalSwitchPK', then we have the principal switch.
					WwnKey switchPK = switchModel.getSwitchPK();
					if (vsan != null && vsan.getPrincipalSwitch() != null) {
						WwnKey principalSwitchPK = vsan.getPrincipalSwitch().getSwitchPK();
						if (switchPK != null &&
							principalSwitchPK != null &&
							switchPK.equals(principalSwitchPK)) {
							setBold(true);
						}
					}
				}
			}
		}

		// The name of the node may have changed, so be sure to refresh the tooltip.
		setFormattedTooltip(null);

		// Cause the change event to occur.
		if (name != null && !name.equals(getNodeLabelString())) {
			// The new label is passed to nameChanged() only when it differs from the current one,
			// so repeated updates with the same text raise no change event.
			nameChanged(this, name);
		}
	}

	//------------------------------------------------------------
	// update() - overridden
	//------------------------------------------------------------
	@Override
	public void update()
	{
		// Refreshes the node from its model: first the label through updateName(), then the hash
		// code. Nothing happens when the node has no model.
		AbstractModelObject obj = (AbstractModelObject)getModel();
		if (obj == null) {
			return;
		}

		updateName(obj);

		// A nonzero hash code is saved as _prevHashCode before the reset, so a 0, meaning not yet
		// computed, never overwrites the last real value.
		if (_hashCode != 0) {
			_prevHashCode = _hashCode;
		}

		// Reset the hash code to 0 to generate a new hash code when asked.
		_hashCode = 0;
	}

	//------------------------------------------------------------
	// getDisplayDomainIdAs()
	//------------------------------------------------------------
	public static int getDisplayDomainIdAs() {
		// Shared by all switch nodes; the meanings follow the three constants declared above.
		return _showDomainIdAs;
	}

	//------------------------------------------------------------
	// setDisplayDomainIdAsD()
	//------------------------------------------------------------
	public static void setDisplayDomainIdAsD(int showDomainIdAs) {
		// Takes effect on each node's label the next time its updateName() runs; the value is
		// stored without checking that it is one of the three constants.
		_showDomainIdAs = showDomainIdAs;
	}
}
