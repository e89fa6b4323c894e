/*
 * Shows or hides the end devices attached to switch and fabric nodes on topology maps.
 * actionPerformed first settles the target state. It reads the menu checkbox if the event came
 * from one; otherwise it infers the state from the selected nodes, the map's switches or the
 * class-wide SmMap flag. With no nodes selected it updates that flag and applies the state to the
 * whole selected map; otherwise it expands or collapses each selected node. Showing and hiding set
 * a node's expanded state together with a filter value (-1 or 0) and recurse into the map's
 * sub-graphs. validate keeps the checkbox's enabled state and tick in line with the same expansion
 * rules.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.FabricNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ShowEndDevicesMapAction extends MapActionAdapter {

	public static Logger _Logger = Logger.getLogger(ShowEndDevicesMapAction.class);
	static final String HIDE_ENDNODES = "hideEndNodes";

	/**
	 * Lazily creates the shared instance on first use; later calls return the object held in
	 * _Instance.
	 */
	public static ShowEndDevicesMapAction getInstance() {
		if (_Instance == null)
			_Instance = new ShowEndDevicesMapAction();
		return _Instance;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The finally block resets the cursor, so the early returns inside do not leave the
			// wait cursor showing.
			BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SmMap map = SmMap.getSelectedMap();
			// With no open map the list is empty, so the no-selection branch runs and returns
			// before the repaint at the end.
			ArrayList nodes = (map == null) ? new ArrayList() : map.getSelectedNodes();

			// A failure here, including one caused by a null map, is only traced so the toggle
			// still proceeds.
			try {
				map.updateLayoutName();
			} catch (Exception ex) {
				_Logger.trace("logEmptyCatch", ex);
			}

			boolean show = false;
			try {
				// A checkbox source already carries the wanted state; any other source throws
				// ClassCastException, and the state is then inferred from the map instead.
				show = ((JCheckBoxMenuItem) e.getSource()).getState();
			} catch (ClassCastException cce) {
				// if everything shown....then set to Hide.
				if (nodes.size() != 0) {
					try {
						//if node is expanded then we want to set the action to hide the end nodes of the selected node.
						show = !((TopologyNode) nodes.get(nodes.size() - 1)).isExpanded();
					} catch (Exception ex) {
						show = true;
					}

				} else if (map == null) {//if there are no open views, then we want to use the static boolean value.
					show = !SmMap.isDisplayEndDevices();
				} else {
					// see if all the switches are expanded.
					Fabric f = map.getFabric();
					if (f != null) {
						// Starts at show; the first visible, expanded switch with at least one
						// visible end node flips it to false. For example, one such switch among
						// 20 makes the action hide.
						show = true;
						Switch[] sws = f.getSwitches();
						if (sws != null && sws.length > 0) {
							for (int i = 0; i < sws.length; i++) {
								MapNode sn = MapFactory.getInstance().getNode(sws[i]);
								if (sn != null && sn.isExpanded() && sn.isVisible() && ((SwitchNode) sn).getVisibleEndNodeCount() > 0) {
									show = false;
									break;
								}
							}
						}
					} else {
						show = !SmMap.isDisplayEndDevices();
					}
				}
			} catch (Exception ex) {
				// Any other failure while inferring falls back to inverting the class-wide flag.
				show = !SmMap.isDisplayEndDevices();
			}

			if (nodes.size() == 0) { //no nodes selected
				// The class-wide flag is updated before the map check, so it changes even when no
				// map is open.
				SmMap.setDisplayEndDevices(show);
				if (map == null)
					return;
				if (show) {
					int nodeCount = map.nodes().size();
					ClientController.getInstance().getSelectedDomain();
					// show confirmation if map has more than max
					if (nodeCount > SmMap.getMapNodeLimit()) {
						String askMsg = "Displaying "+nodeCount+" nodes will significantly impact performance.\nKeep end devices hidden?";
						Object[] options = { "Yes", "No"};
						int opt = JOptionPane.showOptionDialog(BrowserFrame.getInstance(), askMsg, "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						// showOptionDialog returns the index of the chosen option, so index 0
						// ("Yes") matches YES_OPTION; it keeps devices hidden by returning before
						// any node is expanded.
						if (opt == JOptionPane.YES_OPTION) 
							return;
					}
					showEndNodes(map);
					// Layout runs only after showing, so the newly visible end devices get placed.
					if (SmMap.isLayoutNewDevices()) {
						LayoutAction.getInstance().layout(map);
					}
				} else {
					hideEndNodes(map);
				}

				map.repaint(false);
				return;
			} else {
				// Each selected node is toggled on its own; when layout is enabled it reruns on
				// the node's parent map once per node.
				for (int i = 0; i < nodes.size(); i++) {
					TopologyNode n = (TopologyNode) nodes.get(i);
					if (show) {
						showEndNodes(n);
						if (SmMap.isLayoutNewDevices())
							LayoutAction.getInstance().layout((SmMap) n.getParent());
					} else
						hideEndNodes(n);
				}
			}

			map.repaint(false);
		} finally {
			BrowserFrame.getInstance().setCursor(null);
		}
	}

	/**
	 * A null node is ignored; collapsing is paired with filter 0, the opposite of
	 * showEndNodes(TopologyNode).
	 */
	private static void hideEndNodes(TopologyNode node) {
		if (node == null)
			return;
		node.setExpanded(false);
		node.setFilter(0L);
	}

	/**
	 * With allMaps the class-wide flag changes and the state goes to the default map and every
	 * factory map. Otherwise only the selected map changes and the flag is left as it is.
	 */
	public static void displayEndDevices(boolean allMaps, boolean display) {
		if (allMaps) {
			SmMap.setDisplayEndDevices(display);
			displayEndDevices(SmMap.getInstance(), display);//always default map
			SmMap[] maps = allMaps ? MapFactory.getMaps() : null;
			if (maps != null && maps.length > 0) {
				for (int i = 0; i < maps.length; i++) {
					displayEndDevices(maps[i], display);
				}
			}
		} else
			displayEndDevices(display);
	}

	private static void displayEndDevices(boolean display) {

		SmMap map = SmMap.getSelectedMap();
		displayEndDevices(map, display);
	}

	private static void displayEndDevices(SmMap map, boolean display) {
		if (display)
			showEndNodes(map);
		else
			hideEndNodes(map);
	}

	private static void showEndNodes(TopologyNode node) {
		if (node != null) {
			node.setExpanded(true);
			node.setFilter(-1L);
		}
	}

	/**
	 * Collapses only switch and fabric nodes; a node that throws is logged and skipped so the
	 * others are still processed. The same is then applied to every sub-graph.
	 */
	public static void hideEndNodes(SmMap map) {
		if (map == null)
			return;
		// go through each switch and end apply value.
		TopologyNode n = null;

		Iterator itr = map.nodes().iterator();
		while (itr.hasNext()) {
			n = (TopologyNode) itr.next();
			if (n == null)
				continue;

			try {
				if (!(n instanceof SwitchNode) && !(n instanceof FabricNode))
					continue;
				n.setExpanded(false);
				n.setFilter(0L);
			} catch (Exception ex) {
				_Logger.error("ShowEndDevicesMapAction.hideEndNodes() " + ex.getMessage());
				continue;
			}
		}

		if (map.graphs() != null) {

			Iterator iter = map.graphs().iterator();
			while (iter.hasNext()) {
				SmMap g = (SmMap) iter.next();
				hideEndNodes(g);
			}
		}
	}

	/**
	 * Maps without a fabric walk their own switch and fabric nodes. Maps with one walk the
	 * fabric's switches through MapFactory and expand only those that are visible. Sub-graphs are
	 * handled recursively afterwards.
	 */
	public static void showEndNodes(SmMap map) {

		TopologyNode n = null;
		if (map == null)
			return;

		Fabric fabric = map.getFabric();
		if (fabric == null) { // maps without a fabric

			Iterator itr = map.nodes().iterator();
			while (itr.hasNext()) {
				n = (TopologyNode) itr.next();
				if (n == null)
					continue;
				if (n instanceof SwitchNode || n instanceof FabricNode) {
					showEndNodes(n);

				} else
					continue;
			}
		} else {// maps with a fabric

			Switch[] sws = fabric.getSwitches();

			if (sws != null && sws.length > 0) {
				for (int i = 0; i < sws.length; i++) {
					// go through each switch and end apply value.
					MapNode sn = MapFactory.getInstance().getNode(sws[i]);
					if (sn != null && sn.isVisible())
						showEndNodes(sn);
				}
			}
		}

		if (map.graphs() != null) {
			Iterator iter = map.graphs().iterator();
			while (iter.hasNext()) {
				SmMap g = (SmMap) iter.next();
				showEndNodes(g);
			}
		}
	}

	/**
	 * menuItem must be a JCheckBoxMenuItem, since every path casts it. Data-center and LAN maps
	 * always get a disabled, unticked item.
	 */
	@Override
	public void validate(JMenuItem menuItem, TopologyGraph g) {
		SmMap map = (g == null ? SmMap.getSelectedMap() : (SmMap) g);
		// A null map falls back to the main instance, as in displayEndDevices.
		if (map == null)
			map = SmMap.getInstance();
		if (map != null && (map.isDataCenterMap() || map.isLanMap())) {
			menuItem.setEnabled(false);
			((JCheckBoxMenuItem) menuItem).setState(false);
			return;
		}

		ArrayList nodes = map.getSelectedNodes();

		boolean enable = false;
		boolean state = false;
		SmMap[] maps = MapFactory.getMaps();
		if (nodes.size() == 0) {

			// With more than one map, or a map within the node limit, the tick simply mirrors the
			// class-wide flag. For a single oversized map it is ticked only if some switch or
			// fabric node that has end-node neighbours is expanded.
			enable = true;//always allow showing of end devices.
			if (maps != null && maps.length == 1 && map.nodes().size() > SmMap.getMapNodeLimit()) { //large map and only one map: take the state from the current map's nodes
				Iterator itr = map.nodes().iterator();
				while (itr.hasNext()) {
					TopologyNode n = (TopologyNode) itr.next();
					if ((n instanceof SwitchNode || n instanceof FabricNode) && SmMap.hasEndNodeNeighbors(n)) {
						enable = true;
						if (n.isExpanded())
							state = true;
					}
				}
			} else { // otherwise use the static checkbox value
				state = SmMap.isDisplayEndDevices();
			}
		} else {

			// With a selection, the item is enabled only if a selected switch or fabric node has
			// end-node neighbours, and ticked if any of those is expanded.
			Iterator itr = nodes.iterator();
			while (itr.hasNext()) {
				TopologyNode n = (TopologyNode) itr.next();
				if ((n instanceof SwitchNode || n instanceof FabricNode) && SmMap.hasEndNodeNeighbors(n)) {
					enable = true;
					if (n.isExpanded())
						state = true;
				}
			}
		}

		menuItem.setEnabled(enable);
		if (enable)
			((JCheckBoxMenuItem) menuItem).setState(state);
		else
			((JCheckBoxMenuItem) menuItem).setState(false);
	}

	private static ShowEndDevicesMapAction _Instance = null;
}
