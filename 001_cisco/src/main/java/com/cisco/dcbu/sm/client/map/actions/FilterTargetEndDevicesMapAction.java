/*
 * Drives the menu toggle that shows or hides target end devices on topology maps by setting the
 * target display flag on SwitchNode objects and a class-wide flag on SmMap. actionPerformed
 * computes the new value and applies it to the whole selected map, including its sub-maps, or to
 * each selected node. validate derives the checkbox's enabled and checked state from the same
 * flags. displayEndDevices applies a setting to the selected map or to every map from MapFactory.
 * getInstance hands out one shared instance, created on first use.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.FabricNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * The action performed whenever the maps "display Target End
 * Devices" menu item is selected.
 */
public class FilterTargetEndDevicesMapAction extends MapActionAdapter {

    public static String displayTargets = "displayTargets";
	/**
	 * Stays null until getInstance creates the single instance.
	 */
	private static FilterTargetEndDevicesMapAction _Instance = null;
    public static Logger _Logger = Logger.getLogger(FilterTargetEndDevicesMapAction.class);
    
    /**
     *  Returns the shared instance, creating it on first use.
     */
    public static FilterTargetEndDevicesMapAction getInstance() {
        if (_Instance == null)
            _Instance = new FilterTargetEndDevicesMapAction();
        return _Instance;
    }

    /**
     * This method is invoked whenever the menu item is selected. This method
     * does not adjust the state of the JCheckBoxMenuItem objects since Swing
     * already does this.
     * 
     * @param e -
     *            The ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        SmMap map;
        ArrayList nodes;

        map = SmMap.getSelectedMap();
        // When no map is selected, the selection counts as empty, so the map-wide branch handles
        // it.
        nodes = (map == null) ? new ArrayList() : map.getSelectedNodes();
        try {
        	// Any exception here, including the one from a null map, is logged at trace level and
        	// skipped.
        	map.updateLayoutName();
        } catch (Exception ex)
        {
        	_Logger.trace("logEmptyCatch", ex);
        }
        TopologyNode topoNode;
        boolean show = false;
        try
        {
            // The checkbox state, already toggled by Swing, is the normal result. The catch blocks
            // compute a value when the source is not a JCheckBoxMenuItem.
            show = ((JCheckBoxMenuItem) e.getSource()).getState();
        }
        catch (ClassCastException cce) {
        	// With a selection, the inverse of the last selected SwitchNode's flag wins. For
        	// example, A (hidden) then B (hidden) gives !false = true, which means show. Nodes
        	// that are not switches do not change show.
        	if (nodes.size() != 0) {
        		try{
        			for(int i = 0; i < nodes.size(); i++){
        				topoNode = (TopologyNode)nodes.get(i);
            			if(topoNode != null){
            				if (topoNode instanceof SwitchNode) {
            					show = !((SwitchNode)topoNode).isDisplayTargets();
            				}
            			}
        			}
        		} catch (Exception ex){
        			// A failure while reading the selection defaults to show.
        			show = true;
        		}
        	} else if (map == null) {
        		show = !SmMap.isClassDisplayTargets();
    		} else {
    			// Showing all Target end devices on a one map.
    			Fabric f = map.getFabric();
    			if (f != null) {
    				// Starts at show and turns to hide when some visible fabric switch already
    				// shows targets and has at least one visible end node.
    				show = true;
    				MapNode sn;
    				SwitchNode switchNode; 
    				Switch[] sws = f.getSwitches();
    				if (sws != null && sws.length > 0) {
    					for (int i=0; i<sws.length; i++) {
    						sn = MapFactory.getInstance().getNode(sws[i]);
    						switchNode = (SwitchNode)sn;
    						if  ((switchNode != null)
    								&& switchNode.isDisplayTargets() 
    								&& switchNode.isVisible() 
    								&& switchNode.getVisibleEndNodeCount()>0) {
    							show = false;
    							break;
    						}
    					}
    				}
    			} else {
    				// A map with no fabric inverts the class-wide flag.
    				show = !SmMap.isClassDisplayTargets();
    			}
    		}
        } catch (Exception ex) {
        	// Handles exceptions other than ClassCastException, for instance a null event source
        	// making getState() fail, by inverting the class-wide flag.
        	show = !SmMap.isClassDisplayTargets();
        }

        if (nodes.size() == 0) {
        	// The class-wide flag is set before the null-map check, so it is updated even when no
        	// map is open.
        	SmMap.setClassDisplayTargets(show);
    		if (map == null) {
    			return;
    		}
        	if (show) {
        		showEndNodes(map);
        		// A relayout runs after showing only when new devices are to be laid out
        		// automatically.
        		if(SmMap.isLayoutNewDevices()){
        			LayoutAction.getInstance().layout(map);
        		}
        	} else {
        		hideEndNodes(map);
        	}
			map.repaint(false);
        	return;
        } else {
        	for (int i = 0; i < nodes.size(); i++) {
                // Each selected node is processed separately, with one relayout of its parent map
                // per node when layout is on.
                TopologyNode n = (TopologyNode) nodes.get(i);
                if (show) {
                    showEndNodes(n);
                    if(SmMap.isLayoutNewDevices()){
                        LayoutAction.getInstance().layout((SmMap) n.getParent());
                    }
                } else {
                    hideEndNodes(n);
                }
            }
        }
		// Runs only after a non-empty selection, which came from a non-null map.
		map.repaint(false);
    }

	/**
	 * Clears the target flag on every SwitchNode in the map, regardless of visibility, then
	 * recurses into each sub-map from graphs(). A null map is ignored. A failure on one node is
	 * logged, and the loop continues.
	 */
	public static void hideEndNodes(SmMap map) {
		if (map == null) {
			return;
		}
		TopologyNode n = null;
		Iterator itr = map.nodes().iterator();
		while (itr.hasNext()) {
			n = (TopologyNode) itr.next();
			if (n != null) {
				try {
					if (n instanceof SwitchNode) {
						((SwitchNode) n).setDisplayTargets(false);
					} 
				} catch (Exception ex) {
					_Logger.error("ShowEndDevicesMapAction.hideEndNodes() " + ex.getMessage());
				}
			}
		}
		if (map.graphs() != null) {
			Iterator iter1 = map.graphs().iterator();
			while (iter1.hasNext()) {
				SmMap g = (SmMap) iter1.next();
				hideEndNodes(g);
			}
		}
	}
	
	/**
	 * Clears the flag for one node, and only a SwitchNode is affected. The guard returns early
	 * just for a null node, since both negated instanceof tests are true for null.
	 */
	private static void hideEndNodes(TopologyNode node) {
		TopologyNode n = null;
		if ((node == null)
				&& !(node instanceof SwitchNode)
				&& !(n instanceof FabricNode)) {
			return;
		}

		if (node instanceof SwitchNode) {
			((SwitchNode)node).setDisplayTargets(false);
		} 
	}
	
    /**
     * Sets the flag on one SwitchNode and ignores null and other node types.
     */
    private static void showEndNodes(TopologyNode node) {
    	if (node != null && node instanceof SwitchNode) {
    		((SwitchNode)node).setDisplayTargets(true);			
		}
    }

	/**
	 * Turns targets on for switch nodes of the map and then for every sub-map. Which switches are
	 * touched depends on whether the map has a fabric.
	 */
	public static void showEndNodes(SmMap map) {
		TopologyNode n = null;
		if (map == null) {
			return;
		}
		
		Fabric fabric = map.getFabric();
        
        // Without a fabric the map's nodes are scanned; FabricNodes are passed along but are left
        // unchanged by the single-node overload.
        if (fabric == null) {
    		// No fabric: show the Targets of the switch nodes within the map.
    		Iterator itr = map.nodes().iterator();
    		while (itr.hasNext()) {
    			n = (TopologyNode) itr.next();
    			if (n == null)
    				continue;
    			if ((n instanceof SwitchNode) || (n instanceof FabricNode)) {
    				showEndNodes(n);
    			}
    		}
        } else {
	        MapNode sn;
	        // With a fabric, its switches are found as map nodes through MapFactory, and only
	        // visible SwitchNodes are turned on. Hidden ones keep their flag, unlike in
	        // hideEndNodes.
	        Switch[] sws = fabric.getSwitches();
	        if (sws != null && sws.length > 0) {
		        for (int i=0; i<sws.length; i++) {
			        sn = MapFactory.getInstance().getNode(sws[i]);
			        if (sn != null && sn instanceof SwitchNode) {
			        	if (sn.isVisible()) {
			        		showEndNodes(sn);
			        	}
			        }
		        }
			}
        }
		if (map.graphs() != null) {
			// Show all Targets within all subgraphs
			Iterator iter1 = map.graphs().iterator();
			while (iter1.hasNext()) {
				SmMap g = (SmMap) iter1.next();
						
				showEndNodes(g);			
			}
		}
	}

	/**
     * Invoked by menu items to determine when their state
     * needs to be adjusted.
     */
    @Override
	public void validate( JMenuItem menuItem, TopologyGraph g ) {
        // Uses the selected map when no graph is given, and that map must not be null.
        SmMap map = (g==null) ? SmMap.getSelectedMap() : (SmMap)g;
        ArrayList nodes = map.getSelectedNodes();
        boolean enable = false, state = false;
        if (nodes.size() == 0) {
            // always enabled when nothing is selected; state follows the class-wide flag
            enable = true;
            // With nothing selected, the checked state follows the class-wide target flag.
            state = SmMap.isClassDisplayTargets();
        } else {
        	Iterator itr = nodes.iterator();
        	// enable this menu IFF there are endpoint devices connected to the selected node(s).
        	while (itr.hasNext()) {
        		TopologyNode n = (TopologyNode) itr.next();
        		// The item is enabled if any selected switch or fabric node has end-node
        		// neighbours, and checked if such a node is a SwitchNode already showing targets.
        		// A selected FabricNode alone yields enabled but unchecked.
        		if (((n instanceof SwitchNode) || (n instanceof FabricNode)) && (SmMap.hasEndNodeNeighbors(n))) {
        			enable = true;
        			if (n instanceof SwitchNode && ((SwitchNode) n).isDisplayTargets()) {
        				state = true;
        			}
        		}
        	}
        }
       
        // A disabled item is always unchecked, and menuItem must be a JCheckBoxMenuItem for the
        // casts.
        menuItem.setEnabled(enable);
        if (enable)
            ((JCheckBoxMenuItem) menuItem).setState(state);
        else
        	((JCheckBoxMenuItem) menuItem).setState(false);
    }
    
    /**
     * With allMaps, sets the class-wide flag and applies the value first to the map from
     * SmMap.getInstance() and then to each map from MapFactory.getMaps(). Otherwise only the
     * selected map is changed.
     */
    public static void displayEndDevices(boolean allMaps, boolean display) {
		if (allMaps){
			SmMap.setClassDisplayTargets(display); //static display show flag
			displayEndDevices(SmMap.getInstance(), display);		
    		SmMap[] maps = allMaps ? MapFactory.getMaps() : null;
    		if (maps != null && maps.length > 0) {
    			for (int i=0; i<maps.length; i++) {
    				displayEndDevices(maps[i], display);
    			}
    		}
    	} else {
    		displayEndDevices(display);
    	}
	}

    private static void displayEndDevices(boolean display) {
    	SmMap map = SmMap.getSelectedMap();
		displayEndDevices(map, display);
	}

	/**
	 * Picks show or hide; both return immediately for a null map.
	 */
	private static void displayEndDevices(SmMap map, boolean display) {
		if (display) {
			showEndNodes(map);
		} else {
			hideEndNodes(map);
		}
	}
}
