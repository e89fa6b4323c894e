/*
 * Lays out a network topology graph with the ILOG hierarchical layout, placing host nodes on the
 * first levels, chains of switches on the middle levels and storage nodes on the last levels, then
 * fits the result to a display area. layout() rebuilds every node group, fills the grapher through
 * populateGrapher (nodes, then group assignment, then links), turns the groups into level, spread
 * and side-by-side constraints, runs the layout and hands the result back to the topology graph.
 * The group fields are shared state that each layout call rebuilds, and createLink reads them to
 * orient links. findSwitchBounds must run before fitNodesToBounds, fitHostEnclosures and
 * fitStorageEnclosures, because those read the switch bounds it stores.
 */
package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.lib.util.HashedArrayList;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphlayout.hierarchical.IlvGroupSpreadConstraint;
import ilog.views.graphlayout.hierarchical.IlvHierarchicalLayout;
import ilog.views.graphlayout.hierarchical.IlvLevelRangeConstraint;
import ilog.views.graphlayout.hierarchical.IlvNodeGroup;
import ilog.views.graphlayout.hierarchical.IlvRelativeLevelConstraint;
import ilog.views.graphlayout.hierarchical.IlvSideBySideConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <pre>
 * IlogHierarchicalLayoutServer uses IlvHierarchicalLayout to layout the
 * topology graph.
 * </pre>
 */
public class IlogHierarchicalLayoutServer extends IlogLayoutServer {
	public static Logger _Logger = Logger.getLogger(IlogHierarchicalLayoutServer.class);

	/**
	 * Nodes found at the host end of a host link; layout() gives them a spread constraint and the
	 * first level range.
	 */
	protected IlvNodeGroup hostGroup = new IlvNodeGroup();
	/**
	 * Switches directly linked to a host; createLink makes them the source side of switch links,
	 * and assignAllNodesToGroups takes them out of the storage and plain switch groups.
	 */
	protected IlvNodeGroup hostSwitchGroup = new IlvNodeGroup();
	protected IlvNodeGroup switchGroup = new IlvNodeGroup();
	protected IlvNodeGroup storageSwitchGroup = new IlvNodeGroup();
	protected IlvNodeGroup storageGroup = new IlvNodeGroup();
	
	/**
	 * Every end node passed to addEndNodeToGroup, host or storage; the cleanup passes walk it to
	 * find end nodes shared by several switches.
	 */
	protected IlvNodeGroup groupedEndNodes = new IlvNodeGroup();
	/**
	 * End nodes linked to more than one switch are moved here out of their per-switch groups, so
	 * each such node belongs to one group only.
	 */
	protected IlvNodeGroup commonHostGroup = new IlvNodeGroup();		
	protected IlvNodeGroup commonStorageGroup = new IlvNodeGroup();
	
	/**
	 * Keyed by switch graphic, each value holds the end nodes linked to that switch;
	 * storageGroupHashMap is keyed and filled the same way for storage nodes.
	 */
	protected HashMap<IlvGraphic, IlvNodeGroup> hostGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
	protected HashMap<IlvGraphic, IlvNodeGroup> storageGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
	
	/**
	 * Ordered switch levels, from the host-facing switches through the inner chains to the
	 * storage-facing switches; layout() gives each entry its own level range in this order.
	 */
	protected ArrayList<IlvNodeGroup> switchGroups = new HashedArrayList<IlvNodeGroup>();
	/**
	 * Same object as the inherited layout field, kept under its concrete type for the
	 * hierarchical-only calls.
	 */
	IlvHierarchicalLayout layoutH = null;
	
	public IlogHierarchicalLayoutServer(){
		super();
		// Both references must point at one instance, so that the base class and this class drive
		// the same layout attached to the shared adapter.
		layout = layoutH = new IlvHierarchicalLayout();
		layoutH.attach(adapter);

		layoutH.setFlowDirection(2);
		layoutH.setCoordinatesMode(1);
		layoutH.setIncrementalMode(false); // do not use same coordinates, especially X-coord
	}

	// fit to bounds, leaving a margin on the width and height
	public void fitNodesToBounds(ILogGraphIf topologyGraph, int width, int height) {
		// Reserves a margin of 150 on the width and 25 on the height before scaling, and the
		// checks below keep both at least 1 so the scale factors stay positive.
		width = width - 150;
		height = height -25;
		
		if (width <= 0) width = 1;
		if (height <= 0) height = 1;
		
		// find node with most left, right, top, and bottom XY's
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		
		Iterator iter = topologyGraph.nodes().iterator();
		while(iter.hasNext()) {
			ILogNodeIf node = (ILogNodeIf)iter.next();
			if (node == null) {
				continue;
			}
			
			double x = node.getIconCenterX();
			double y = node.getIconCenterY();
			
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}
		
		// scale to fit display boundary
		double xWidth = maxX - minX;		
		// A zero span, from one node or all nodes in a column, leaves the scale at 1 and avoids
		// dividing by zero.
		double scaleX = 1.0;
		if (xWidth != 0) scaleX = width/xWidth;

		double scaleY = 1.0;
		double yHeight = switchMaxY - switchMinY;
		if (yHeight != 0) scaleY = height/yHeight;
		
		// Centres the drawing on the origin: X around the midpoint of all nodes, Y around the
		// midpoint of the switches. For example, with a 800 width (650 after the margin) and X
		// from 100 to 400, scaleX is 650/300, about 2.17, translateX is 250, and a node at 400
		// moves to 150 * 2.17, about 325.
		double translateX = minX + xWidth/2.0;
		double translateY = switchMinY + yHeight/2.0;
		
		// apply scaling
		iter = topologyGraph.nodes().iterator();
		while(iter.hasNext()) {
			ILogNodeIf node = (ILogNodeIf)iter.next();
			if (node == null) {
				continue;
			}
			
			// Host and storage nodes keep the Y the layout gave them and are only moved and scaled
			// in X; switches are scaled in both axes.
			if (node.isHost() || node.isStorage()) {
				// do not auto-scale y for host or storage.
				// keep original y cord after layout
				node.setIconCenter((node.getIconCenterX() - translateX) * scaleX, node.getIconCenterY());
				
			} else {
				node.setIconCenter((node.getIconCenterX() - translateX) * scaleX, (node.getIconCenterY() - translateY) * scaleY);
			}
		}
		
	}
	
	/**
	 * 
	 * @param width
	 * @param height
	 * @param srcSwitchList     list of switch hosts are connected
	 * @param hostEnclosureList list of enclosure list
	 */
	public void fitHostEnclosures(ILogGraphIf topologyGraph, int width, int height,
			HashedArrayList<ILogNode> srcSwitchList, HashedArrayList<ILogNode> hostEnclosureList) {
		// A null or empty list leaves every node where it is.
		if (hostEnclosureList == null || hostEnclosureList.size() == 0) {
			return;
		}
		
		if (width <= 0) width = 1;
		if (height <= 0) height = 1;
		
		// find node with most left, right, top, and bottom XY's
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		
		ArrayList<ILogNode> enclosures = new ArrayList<ILogNode>();
		
		int numEnclosure = 0;
		// find extreme points of existing graph
		Iterator iter = hostEnclosureList.iterator();
		while(iter.hasNext()) {
			ILogNode node = (ILogNode)iter.next();
			if (node == null) {
				continue;
			}
			
			if (node.isHost()) {
				numEnclosure++;
			} else {
				// only process Host Enclosure nodes
				continue;
			}
			
			double x = node.getIconCenterX();
			double y = node.getIconCenterY();
			
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}
		
		// new reordered enclosure list
		enclosures = reorderListPosition(srcSwitchList, hostEnclosureList);
		
		double xWidth = maxX - minX;
		
		double idealX = minX + xWidth/2.0;
		// Host enclosures are stacked in one column 50 units left of the leftmost switch, so
		// findSwitchBounds must have run first.
		idealX = switchMinX - 50.0;
		
		double yHeight = maxY - minY;
		double idealY = minY + yHeight/2.0;
		
		// Both operands are ints, so this is whole-number division; the result is then clamped to
		// the range 12 to 48. For example, height 300 with 4 hosts gives 75, which is clamped to
		// 48.
		double yIncrement = height/numEnclosure;
		// adjust Y_Increment
		double minIncrementY = 12;
		double maxIncrementY = 48;
		if (yIncrement < minIncrementY) {
			yIncrement = minIncrementY;
		} else if (yIncrement > maxIncrementY) {
			yIncrement = maxIncrementY;
		}
		
		// Spreads the reordered enclosures evenly around Y = 0. With 4 enclosures at step 48 the
		// centres are -72, -24, 24 and 72.
		for (int i = 0; i < enclosures.size(); i++) {
			ILogNodeIf node = enclosures.get(i);
			node.setIconCenter(idealX, (int)(yIncrement*i) - yIncrement*((enclosures.size()-1)/2.0));
		}
		
	}
	
	public void fitStorageEnclosures(ILogGraphIf topologyGraph, int width, int height,
			HashedArrayList<ILogNode> dstSwitchList, HashedArrayList<ILogNode> storageEnclosureList) {
		if (storageEnclosureList == null || storageEnclosureList.size() == 0) {
			return;
		}
		
		if (width <= 0) width = 1;
		if (height <= 0) height = 1;
		
		// find node with most left, right, top, and bottom XY's
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		
		ArrayList<ILogNode> enclosures = new ArrayList<ILogNode>();
		
		int numEnclosure = 0;
		// find extreme points of existing graph
		Iterator iter = storageEnclosureList.iterator();
		while(iter.hasNext()) {
			ILogNode node = (ILogNode)iter.next();
			if (node == null) {
				continue;
			}
			
			if (node.isStorage()) {
				numEnclosure++;
			} else {
				// only process Storage Enclosure nodes
				continue;
			}
			
			double x = node.getIconCenterX();
			double y = node.getIconCenterY();
			
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}

		// new reordered enclosure list
		enclosures = reorderListPosition(dstSwitchList, storageEnclosureList);
		
		double xWidth = maxX - minX;
		
		double idealX = minX + xWidth/2.0;
		// Storage enclosures are stacked in one column 50 units right of the rightmost switch,
		// mirroring the host column.
		idealX = switchMaxX + 50.0;
		
		double yHeight = maxY - minY;
		double idealY = minY + yHeight/2.0;
		
		// Same whole-number division and 12 to 48 clamp as the host case, followed by the same
		// layout in one column centred on Y = 0.
		double yIncrement = height/numEnclosure;
		// adjust Y_Increment
		double minIncrementY = 12;
		double maxIncrementY = 48;
		if (yIncrement < minIncrementY) {
			yIncrement = minIncrementY;
		} else if (yIncrement > maxIncrementY) {
			yIncrement = maxIncrementY;
		}
		
		for (int i = 0; i < enclosures.size(); i++) {
			ILogNodeIf node = enclosures.get(i);
			node.setIconCenter(idealX, (int)(yIncrement*i) - yIncrement*((enclosures.size()-1)/2.0));
		}
		
	}
	
	
	/* 
	 * this function re-orders the position of Storage Enclosure/ Host Enclosure
	 * based on the parent switch position. 
	 * The Switch's y_cord will be treated as the basis for enclosure re-order.
	 */
	private ArrayList<ILogNode> reorderListPosition(
			List<ILogNode> switchList,
			List<ILogNode> enclList)
	{
		// Sorts the caller's switch list in place by ascending getY_cord, but only when it has
		// three or more entries; with one or two switches their given order is kept.
		if (switchList.size() > 2) {
			Collections.sort(switchList, new Comparator<ILogNode>(){
				@Override
				public int compare(ILogNode arg0, ILogNode arg1) {
					if (arg0.getY_cord() == arg1.getY_cord()) {
						return 0;
					} else if (arg0.getY_cord() > arg1.getY_cord()) {
						return 1;
					} else {
						return -1;
					}
				}});
		}
		
		// Buckets enclosures by their own getWwn value, which is matched below against each
		// switch's getWwn to find the enclosures under that switch.
		HashMap<String, HashedArrayList<ILogNode>> enclosureBySwitch = 
				new HashMap<String, HashedArrayList<ILogNode>>();
		
		for (int i = 0; i < enclList.size(); i++) {
			ILogNode enclNode = enclList.get(i);
			String swWWn = enclNode.getWwn();
			
			HashedArrayList<ILogNode> hashedEnclList = enclosureBySwitch.get(swWWn);
			if (hashedEnclList == null) {
				hashedEnclList = new HashedArrayList<ILogNode>();
				enclosureBySwitch.put(swWWn, hashedEnclList);
			}
			
			hashedEnclList.add(enclNode);
		}
		
		HashedArrayList<ILogNode> sortedEnclList = new HashedArrayList<ILogNode>();
		// Walks the switches in Y order and emits each switch's enclosures sorted by label. For
		// example, switches at Y 5, 10, 20 with enclosures B and A under the Y-5 switch emit A
		// then B first.
		for (int i = 0; i < switchList.size(); i++) {
			HashedArrayList<ILogNode> hashedEnclList = enclosureBySwitch.get(switchList.get(i).getWwn());
			if (hashedEnclList == null) {
				continue;
			}

			if (hashedEnclList.size() >= 2) {
				Collections.sort(hashedEnclList, new Comparator<ILogNode>(){
					@Override
					public int compare(ILogNode arg0, ILogNode arg1) {
						return (arg0.getNodeLabel().compareTo(arg1.getNodeLabel()));
					}});
			}
			
			for (int j = 0; j< hashedEnclList.size(); j++) {
				ILogNode enclNode =  hashedEnclList.get(j);
				
				// The contains check means an enclosure already emitted is not added a second
				// time.
				if (!sortedEnclList.contains(enclNode)) {
					sortedEnclList.add(enclNode);
				}
			}
		}
		
		// Putting the UNPROCESSED Enclosure into the LAST position
		for (int i = 0; i < enclList.size(); i++) {
			ILogNode enclNode = enclList.get(i);
			
			if (!sortedEnclList.contains(enclNode)) {
				sortedEnclList.add(enclNode);
			}
		}
		
		return sortedEnclList;
	}
	

	/**
	 * Icon-centre bounds of the switch nodes from the last findSwitchBounds call; they stay 0
	 * until that call, and become infinite if the graph has no switch nodes.
	 */
	double switchMinX = 0;
	double switchMaxX = 0;
	double switchMinY = 0;
	double switchMaxY = 0;
	
	//Find the bounds of the switch nodes using (x,y) coordinates
	public void findSwitchBounds(ILogGraphIf topologyGraph){
		// find node with most left, right, top, and bottom XY's
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		
		Iterator iter = topologyGraph.nodes().iterator();
		while(iter.hasNext()) {
			ILogNodeIf node = (ILogNodeIf)iter.next();
			if (node == null) {
				continue;
			}
			
			// Any node that is neither host nor storage counts as a switch here.
			if (node.isHost() || node.isStorage()) {
				// only consider Switch nodes
				continue;
			}
			
			double x = node.getIconCenterX();
			double y = node.getIconCenterY();
			
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}
		
		switchMinX = minX;
		switchMaxX = maxX;
		switchMinY = minY;
		switchMaxY = maxY;
	}
	
	/* inserts newNode before the first node with a larger Y coordinate,
	 * or at the end of the list
	 */
	private void insertNodeInOrder(ILogNodeIf newNode, ArrayList<ILogNodeIf> arrayList){
		// Keeps the list in ascending icon-centre Y order; a node whose Y equals an existing entry
		// is placed after it, because only a strictly smaller Y stops the scan.
		if (newNode == null || arrayList == null) {
			return;
		}
		
		ILogNodeIf node = null;
		for (int i=0; i<arrayList.size(); i++) {
			node = arrayList.get(i);
			if (newNode.getIconCenterY() < node.getIconCenterY()) {
				arrayList.add(i, newNode);
				return;
			}
		}
		
		arrayList.add(newNode);
	}
	
	@Override
	public void layout(ILogGraphIf topologyGraph, int divideDegree, boolean zero)
			throws Exception {
		// Constraints, groups and maps from the previous run are discarded first, so that each
		// call builds them only from the current graph.
		layoutH.removeAllConstraints();
		
		nodes.clear();
		links.clear();
		hostGroup = new IlvNodeGroup();
		hostSwitchGroup = new IlvNodeGroup();
		switchGroup = new IlvNodeGroup();
		storageSwitchGroup = new IlvNodeGroup();
		storageGroup = new IlvNodeGroup();	
		switchGroups = new HashedArrayList<IlvNodeGroup>();

		
		groupedEndNodes = new IlvNodeGroup();
		commonHostGroup = new IlvNodeGroup();		
		commonStorageGroup = new IlvNodeGroup();
		
		hostGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
		storageGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
		
		grapher.deleteAll(false);
		populateGrapher(topologyGraph);
		// Both size and 5 are ints, so the division truncates before ceil; 12 storage nodes give
		// 12/5 = 2 and then 3 for the spread value.
		int j = (int) Math.ceil(storageGroup.size() / 5) + 1; 

		layoutH.addConstraint(new IlvGroupSpreadConstraint(storageGroup, j));

		j = (int) Math.ceil(hostGroup.size() / 5) + 1;
		layoutH.addConstraint(new IlvGroupSpreadConstraint(hostGroup, j)); 

		// The relative level constraints are added only when there are more than two switch
		// levels.
		if (switchGroups.size() > 2) {
			layoutH.addConstraint(new IlvRelativeLevelConstraint(switchGroups.get(0), switchGroups.get(1), 200.0F));
			layoutH.addConstraint(new IlvRelativeLevelConstraint(switchGroups.get(switchGroups.size() - 2), switchGroups.get(switchGroups.size() - 1), 100.0F));
		}

		//non-hierarchical to add constraints to ensure it displays top to bottom
		layoutH.addConstraint(new IlvLevelRangeConstraint(hostGroup, j++, j++));
		for (int i=0; i < switchGroups.size(); i++) {
			layoutH.addConstraint(new IlvLevelRangeConstraint(switchGroups.get(i), j++, j++));
		}

		//handling grouping for layout if lots of storage/host
		if (storageGroup.size() > 7) {
			if (commonStorageGroup.size() > 0) { 
				layoutH.addConstraint(new IlvLevelRangeConstraint(commonStorageGroup, j++, j++));
			}
			
			Iterator groupIterator = storageGroupHashMap.values().iterator();
			while (groupIterator.hasNext()) {
				IlvNodeGroup group = (IlvNodeGroup) groupIterator.next();
				if (group == null || group.size() <= 0) {
					continue;
				}
				// j is passed by value and advanced by only 1 here, so each call starts one level
				// after the previous call's start, whatever levels that call used.
				addMultiLevelGroups(layoutH, group, j++);
			}
		} else {
			layoutH.addConstraint(new IlvLevelRangeConstraint(storageGroup, j++, j++));
		}
		// Tighter vertical spacing is used as soon as either end side has more than 7 nodes.
		if(hostGroup.size() <= 7 && storageGroup.size() <= 7){
			layoutH.setVerticalNodeOffset((float)40);
		}else{
			layoutH.setVerticalNodeOffset((float)10);
		}
		// The computed positions are handed to populateTopologyGraph afterwards, so the topology
		// graph holds the new coordinates once layout() returns.
		layoutH.performLayout(true, false);

		populateTopologyGraph(topologyGraph);
	}
	
	/* handling grouping for layout if lots of storage/host
	 */
	private void addMultiLevelGroups(IlvHierarchicalLayout layoutH, IlvNodeGroup bigGroup, int j) {
		if (layoutH == null || bigGroup == null || j < 0) {
			return;
		}
		IlvNodeGroup group = null;
		int i = 0;
		int g = 0;
		System.out.println();
		// Chunks hold size/3 + 1 nodes, except the first. Because i is incremented before the
		// test, the first chunk holds one fewer. For 9 nodes the limit is 4: the chunks are nodes
		// 1-3, 4-7 and 8-9, on levels j to j+1, j+2 to j+3 and j+4 to j+5, with side-by-side
		// values 0, 10000 and 20000.
		int newGroupSizeLimit = (bigGroup.size() / 3) + 1;
		Enumeration nodeEnumeration = bigGroup.elements();
		while(nodeEnumeration.hasMoreElements()) {
			IlvGraphic endNode = (IlvGraphic)nodeEnumeration.nextElement();
			if (endNode == null) {
				continue;
			}
			
			i++;
			if (i < newGroupSizeLimit || group == null) {
				if (group == null) {
					group = new IlvNodeGroup();
				}
				
				group.add(endNode);
				continue;
			}

			// A chunk is closed only when the next node arrives, and that node then starts the
			// following chunk with the counter reset to 0.
			layoutH.addConstraint(new IlvLevelRangeConstraint(group, j++, j++));
			layoutH.addConstraint(new IlvSideBySideConstraint(group, 10000*g));
			g++;
			
			// continue next set of nodes
			group = new IlvNodeGroup();
			group.add(endNode);
			i = 0;
		}
		
		// for the residual of the nodes
		if (group != null) {
			layoutH.addConstraint(new IlvLevelRangeConstraint(group, j++, j++));
			layoutH.addConstraint(new IlvSideBySideConstraint(group, 10000*g));
		}
	}

	
	/**
	 * This method create a IlvLinkImage for the given ILogLinkIf object.
	 */
	@Override
	protected IlvLinkImage createLink(ILogLinkIf topologyLink) {
		IlvLinkImage ilvLinkImage = null;
		
		ILogNodeIf topoNode1 = topologyLink.getSourceNode();
		ILogNodeIf topoNode2 = topologyLink.getTargetNode();
		// Null is returned when an end is missing in the topology or has no graphic in the nodes
		// map; populateGrapher logs a warning for it.
		if ((topoNode1 == null) || (topoNode2 == null)) {
			return null;
		}
		/*
		 * The directed link meaning: 
		 *   the first node is the parent,and the second one is the child.
		 */
		
		IlvGraphic n1 = nodes.get(topoNode1);
		IlvGraphic n2 = nodes.get(topoNode2);
		
		if ((n1 == null) || (n2 == null)) {
			return null;
		}
		
		// Orients every link away from hosts and toward storage: a host is always the source and a
		// storage node always the target. Between two switches, the host-facing one is the source
		// and the storage-facing one the target; other switch pairs get an unoriented link. The
		// group checks only work after assignAllNodesToGroups has run.
		if (topoNode1.isHost()) {
			 ilvLinkImage = new IlvPolylineLinkImage(n1, n2, true, null);
		} else if (topoNode2.isHost()) {
			ilvLinkImage = new IlvPolylineLinkImage(n2, n1, true, null);
		} else if (topoNode1.isStorage()) {
			ilvLinkImage = new IlvPolylineLinkImage(n2, n1, true, null);
		} else if (topoNode2.isStorage()) {
			ilvLinkImage = new IlvPolylineLinkImage(n1, n2, true, null);
		} else if (hostSwitchGroup.contains(n1)) {
			ilvLinkImage = new IlvPolylineLinkImage(n1, n2, true, null);
		} else if (hostSwitchGroup.contains(n2)) {
			ilvLinkImage = new IlvPolylineLinkImage(n2, n1, true, null);
		} else if (storageSwitchGroup.contains(n1)) {
			ilvLinkImage = new IlvPolylineLinkImage(n2, n1, true, null);
		} else if (storageSwitchGroup.contains(n2)) {
			ilvLinkImage = new IlvPolylineLinkImage(n1, n2, true, null);
		} else {
			ilvLinkImage = new IlvPolylineLinkImage(n1, n2, false, null);
		}
		
		// Registers the link so that later code can map the topology link to its graphic.
		links.put(topologyLink, ilvLinkImage);
		
		return ilvLinkImage;
	}//End of createLink
	
	/**
	 * Populate the grapher with the nodes and links of the given topology graph.
	 */
	@Override
	protected void populateGrapher(ILogGraphIf topologyGraph) {
		// Nodes must be created first, because group assignment and createLink look graphics up in
		// the nodes map.
		Iterator iter = topologyGraph.nodes().iterator();
		while(iter.hasNext()) {
			ILogNodeIf topologyNode = (ILogNodeIf)iter.next();
			
			// createNode() will also put the new node into nodes HashMap
			grapher.addNode(createNode(topologyNode), false);
		}
		// Runs before any link is created, since createLink reads hostSwitchGroup and
		// storageSwitchGroup to choose link direction.
		assignAllNodesToGroups(topologyGraph);
		
		Iterator iter1 = topologyGraph.edges().iterator();
		while(iter1.hasNext()) {
			ILogLinkIf topologyLink = (ILogLinkIf)iter1.next();
			if (topologyLink == null) {
				continue;
			}
			
			// createLink() will also put the new link into links HashMap
			IlvLinkImage ilvLinkImage = createLink(topologyLink);
			if (ilvLinkImage != null) {
				grapher.addLink(ilvLinkImage, false);
			}
			else {
				_Logger.warn("Cannot add link "+ topologyLink);
			}
		}
	}
	
	/**
	 * This is a helper method to add IlvGraphics to the propriate groups.
	 * makes switches form levels in the graph
	 * @param topologyGraph
	 */
	protected void assignAllNodesToGroups(ILogGraphIf topologyGraph) {
		
		switchGroups.clear();
		
		// Switch-to-switch links, kept for the level-by-level walk that builds switchGroups.
		ArrayList<ILogLinkIf> switchLinks = new HashedArrayList<ILogLinkIf>();
	    ArrayList<ILogLinkIf> storageLinks = new HashedArrayList<ILogLinkIf>();
		IlvNodeGroup prevSwitchGroup = new IlvNodeGroup();
		IlvNodeGroup nextSwitchGroup = new IlvNodeGroup();
		
		ILogLinkIf topologyLink = null;
		ILogNodeIf topoNode1 = null;
		ILogNodeIf topoNode2 = null;
		
		IlvGraphic n1 = null;
		IlvGraphic n2 = null;
		
		// First pass: classifies each link by its ends, checking host before storage, so a
		// host-storage link is treated as a host link. Host-facing switches also seed the first
		// switch level, nextSwitchGroup.
		Iterator iter = topologyGraph.edges().iterator();
		while(iter.hasNext()) {
			topologyLink = (ILogLinkIf)iter.next();
			topoNode1 = topologyLink.getSourceNode();
			topoNode2 = topologyLink.getTargetNode();
			n1 = nodes.get(topoNode1);
			n2 = nodes.get(topoNode2);
			
			// make edge groups
			if (topoNode1.isHost()) {
				addNodeToGroup(n1, hostGroup);
				addNodeToGroup(n2, hostSwitchGroup);
				addNodeToGroup(n2, nextSwitchGroup);
				
				// notice the order
				addEndNodeToGroup(n1, n2, hostGroupHashMap);
			} else if (topoNode2.isHost()) {
				addNodeToGroup(n2, hostGroup);
				addNodeToGroup(n1, hostSwitchGroup);
				addNodeToGroup(n1, nextSwitchGroup);

				// notice the order
				addEndNodeToGroup(n2, n1, hostGroupHashMap);
			} else if (topoNode1.isStorage()) {
				addNodeToGroup(n1, storageGroup);
				addNodeToGroup(n2, storageSwitchGroup);
				storageLinks.add(topologyLink);

				// notice the order
				addEndNodeToGroup(n1, n2, storageGroupHashMap);
			} else if (topoNode2.isStorage()) {
				addNodeToGroup(n2, storageGroup);
				addNodeToGroup(n1, storageSwitchGroup);
				storageLinks.add(topologyLink);

				// notice the order
				addEndNodeToGroup(n2, n1, storageGroupHashMap);
			} else {
				addNodeToGroup(n1, switchGroup);
				addNodeToGroup(n2, switchGroup);
				switchLinks.add(topologyLink);
			}
		}
		
		// groupedEndNodes holds host and storage nodes together, but each pass only looks at
		// groups in its own map, so a node is moved only when it is shared within that map.
		cleanUpEndNodeGroups(groupedEndNodes, commonHostGroup, hostGroupHashMap);
		cleanUpEndNodeGroups(groupedEndNodes, commonStorageGroup, storageGroupHashMap);
				
		// Gives each switch only one role: a switch facing both hosts and storage stays in
		// hostSwitchGroup, and any host- or storage-facing switch leaves the plain switchGroup.
		iter = switchLinks.iterator();
	    while (iter.hasNext())  {
	    	topologyLink = (ILogLinkIf)iter.next();
	    	topoNode1 = topologyLink.getSourceNode();
	    	topoNode2 = topologyLink.getTargetNode();
	    	n1 = nodes.get(topoNode1);
	    	n2 = nodes.get(topoNode2);
	    	boolean inHostSwitchGroup = hostSwitchGroup.contains(n1);
	    	boolean inStorageSwitchGroup = storageSwitchGroup.contains(n1);
	    	boolean inSwitchGroup = switchGroup.contains(n1);
	    	if (inHostSwitchGroup && inStorageSwitchGroup) {
	    		storageSwitchGroup.remove(n1);
	    	}
	    	if ((inHostSwitchGroup || inStorageSwitchGroup) && inSwitchGroup) {
	    	    switchGroup.remove(n1);
	    	}
	    	inHostSwitchGroup = hostSwitchGroup.contains(n2);
	    	inStorageSwitchGroup = storageSwitchGroup.contains(n2);
	    	inSwitchGroup = switchGroup.contains(n2);
	    	if (inHostSwitchGroup && inStorageSwitchGroup) {
	    		 storageSwitchGroup.remove(n2);
	    	}
	    	if ((inHostSwitchGroup || inStorageSwitchGroup) && inSwitchGroup) {
	    		 switchGroup.remove(n2);
	    	}
	    }
	    
	    if (nextSwitchGroup.size() > 0) {
	    	switchGroups.add(nextSwitchGroup);
	    }
	    prevSwitchGroup = nextSwitchGroup;
	    int attempts = 0;
	    // Breadth-first walk over switch links: each round collects switches linked to the
	    // previous level, except storage-facing ones, and carries forward links that touch no node
	    // of that level. It stops when no links remain or after 10 rounds. Once a round finds no
	    // new switch, the previous level is empty, so later rounds add nothing and all links carry
	    // over until the limit.
	    while ((switchLinks.size() > 0) && (attempts < 10)) {
	    	attempts++;
	    	ArrayList<ILogLinkIf> remainingSwitchLinks = new HashedArrayList<ILogLinkIf>();
			nextSwitchGroup = new IlvNodeGroup();
			iter = switchLinks.iterator();
		    while (iter.hasNext())  {
		    	topologyLink = (ILogLinkIf)iter.next();
		    	topoNode1 = topologyLink.getSourceNode();
		    	topoNode2 = topologyLink.getTargetNode();
		    	n1 = nodes.get(topoNode1);
		    	n2 = nodes.get(topoNode2);
				// A link with both ends in the previous level is dropped; a link with one end
				// there is used up once the other end is placed.
				if (prevSwitchGroup.contains(n1) && prevSwitchGroup.contains(n2)) {
					// ignore since it's already in prior group
					continue;
				} else if (prevSwitchGroup.contains(n1)) {
					if (!storageSwitchGroup.contains(n2)) {
						addNodeToGroup(n2, nextSwitchGroup);
					}
				} else if (prevSwitchGroup.contains(n2)) {
					if (!storageSwitchGroup.contains(n1)) {
						addNodeToGroup(n1, nextSwitchGroup);
					}
				} else {
					// not in last group, so keep for the next group
					remainingSwitchLinks.add(topologyLink);
				}
		    }

			if (nextSwitchGroup.size() > 0) {
				switchGroups.add(nextSwitchGroup);
			}
	
			switchLinks = remainingSwitchLinks;
			prevSwitchGroup = nextSwitchGroup;
	    } //while (switchLinks.size() > 0)

	    // Storage-facing switches always form the last switch level, after every level reached by
	    // the walk.
	    if (storageSwitchGroup.size() > 0) {
	    	switchGroups.add(storageSwitchGroup);
	    }

	}//End of Function


	/**
	 * Null nodes, such as those with no graphic in the nodes map, are skipped, and a node is never
	 * added twice.
	 */
	private void addNodeToGroup(IlvGraphic node, IlvNodeGroup group) {
		if ((node == null) || (group == null)) {
			return;
		}
		if (group.contains(node)) {
			return; // already in group
		}

		group.add(node);
	}
	
	/**
	 * The order of arguments matters: the group is keyed by switchNode and holds endNode, and
	 * endNode is also recorded in the shared groupedEndNodes.
	 */
	private void addEndNodeToGroup(IlvGraphic endNode, IlvGraphic switchNode,
			HashMap<IlvGraphic, IlvNodeGroup> hashMap) {
		if ((endNode == null) || (switchNode == null) || (hashMap == null)) {
			return;
		}
				
		// look up in hash table
		IlvNodeGroup group = hashMap.get(switchNode);
		if (group == null){
			// not found, so add
			group = new IlvNodeGroup();
			hashMap.put(switchNode, group);
		}

		if (!group.contains(endNode)) {
			group.add(endNode);
		}

		if (!groupedEndNodes.contains(endNode )) {
			groupedEndNodes.add(endNode);
	    }
	}
	
	private void cleanUpEndNodeGroups(IlvNodeGroup groupedEndNodes,
			IlvNodeGroup commonEndNodesGroup,
			HashMap<IlvGraphic, IlvNodeGroup> hashMap) {
		// A null commonEndNodesGroup is not checked and is only used when a shared node is found.
		if ((groupedEndNodes == null) || (hashMap == null)) {
			return;
		}
				
		Enumeration nodeEnumeration = groupedEndNodes.elements();
		while(nodeEnumeration.hasMoreElements()) {
			IlvGraphic endNode = (IlvGraphic)nodeEnumeration.nextElement();
			if (endNode == null) {
				continue;
			}
			
			ArrayList<IlvNodeGroup> groupList = new HashedArrayList<IlvNodeGroup>();
		    
			// find all groups that contain endNode
			Iterator groupIterator = hashMap.values().iterator();
			while (groupIterator.hasNext()) {
				IlvNodeGroup group = (IlvNodeGroup)groupIterator.next();
				if (group == null) {
					continue;
				}
				
				if (group.contains(endNode)) {
					groupList.add(group);
				}
			}

		    // An end node found in several switch groups leaves all of them and joins the common
		    // group. For example, a host linked to switches S1 and S2 ends up only in the common
		    // group, while a host linked only to S1 stays in S1's group.
		    if (groupList.size() > 1){
		    	commonEndNodesGroup.add(endNode);
		    	for (int i=0; i<groupList.size(); i++) {
		    		groupList.get(i).remove(endNode);
		    	}
		    }
		}
	}//End of Function
	
	
}
