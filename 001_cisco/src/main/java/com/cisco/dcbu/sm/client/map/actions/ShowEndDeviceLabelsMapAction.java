/*
 * Shows or hides labels of end device nodes, meaning nodes other than switch and fabric nodes, on
 * topology maps. The menu handler takes the new state from the check box, or otherwise inverts the
 * current state. With selected nodes it applies that state to them alone; with no selection it
 * sets the global flag and every node of the selected map and its nested graphs. The static
 * displayEndDeviceLabels methods apply a given state to one map or to all maps. validate keeps the
 * check box in step with the last selected node or the global flag.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.FabricNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ShowEndDeviceLabelsMapAction extends MapActionAdapter {

    public static ShowEndDeviceLabelsMapAction getInstance() {
        if (_Instance == null) {
            _Instance = new ShowEndDeviceLabelsMapAction();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e) {
        SmMap map = SmMap.getSelectedMap();
        try {
            // A failed layout name update is logged at trace level and does not stop the label
            // change.
            map.updateLayoutName();
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch - updateLayoutName", ex);
        }
        ArrayList nodes = map.getSelectedNodes();
        boolean show = false;

        try {
            // A check box source gives the new state directly; any other source type inverts the
            // current state, taken from the global flag with no selection or from the last
            // selected node otherwise; with three nodes selected and the third showing its label,
            // show becomes false.
            show = ((JCheckBoxMenuItem) e.getSource()).getState();
        } catch (ClassCastException cce) {
            if (nodes.size() == 0) {
                show = !SmMap.isDisplayNodeLabels();
            } else {
                show = !((TopologyNode) nodes.get(nodes.size() - 1)).isNodeLabelDisplayed();
            }
        } catch (Exception ex) {
            // Any other failure leaves show false, so labels are hidden.
            _Logger.trace("logEmptyCatch - getSource", ex);
        }

        // no selection
        if (nodes.size() == 0) {
            // With no selection the global flag changes too, so validate reports the new state
            // afterwards.
            SmMap.setDisplayNodeLabels(show);
            setEndDeviceLabels(map, show);
            map.repaint();
            return;
        }

        TopologyNode n;
        // Only SwitchNode is excluded here, so selected fabric nodes change as well.
        for (int i = 0; i < nodes.size(); i++) {
            n = (TopologyNode) nodes.get(i);
            if (!(n instanceof SwitchNode)) {
                n.setNodeLabelDisplayed(show);
            }
        }
        map.repaint();
    }

    public static void displayEndDeviceLabels(boolean allMaps, boolean d, boolean doRepaint) {
        // With allMaps the global flag is set and the main map plus every map from MapFactory are
        // updated, each repainted only when doRepaint is set; otherwise only the selected map
        // changes and the flag is left as it is.
        if (allMaps) {
            // account for main map
            SmMap.setDisplayNodeLabels(d);
            displayEndDeviceLabels(SmMap.getInstance(), d, doRepaint);
            SmMap maps[] = allMaps ? MapFactory.getMaps() : null;
            if (maps != null && maps.length > 0) {
                for (int i = 0; i < maps.length; i++) {
                    displayEndDeviceLabels(maps[i], d, doRepaint);
                }
            }
        } else {
            SmMap selMap = SmMap.getSelectedMap();
            displayEndDeviceLabels(selMap, d, doRepaint);
        }
    }

    /**
     * Display end device labels
     */
    public static void displayEndDeviceLabels(boolean d) {
        SmMap map = SmMap.getSelectedMap();
        displayEndDeviceLabels(map, d, true);
    }

    /** Display end device labels */
    public static void displayEndDeviceLabels(SmMap map, boolean d, boolean doRepaint) {
        setEndDeviceLabels(map, d);
        if (doRepaint) {
            map.repaint();
        }
    }

    /**
     * Set label display on all nodes except switch and fabric nodes,
     * including those of nested graphs
     */
    public static void setEndDeviceLabels(TopologyGraph tg, boolean display) {
        // A null graph means the selected map; the recursive calls below pass each nested graph,
        // so they never take this fallback.
        if (tg == null) {
            tg = SmMap.getSelectedMap();
        }
        TopologyNode n = null;

        Iterator itr = tg.nodes().iterator();

        while (itr.hasNext()) {
            n = (TopologyNode) itr.next();
            if (n != null) {
                try {
                    if (n instanceof SwitchNode || n instanceof FabricNode) {
                        continue;
                    }
                    n.setNodeLabelDisplayed(display);
                }
                catch (Exception ex) {
                    _Logger.error("ShowEndDeviceLabelsMapAction.setEndDeviceLabels() " + ex.getMessage());
                }
            }
        }
        // Recurses into each nested graph, to any depth, so its nodes get the same setting.
        if (tg.graphs() != null) {
            TopologyGraph g;
            Iterator iter = tg.graphs().iterator();
            while (iter.hasNext()) {
                g = (TopologyGraph) iter.next();
                setEndDeviceLabels(g, display);
            }
        }
    }

    /**
     * Disabled and unchecked on data center and LAN maps. Otherwise the check follows the last
     * selected node, or the global flag with no selection. A null selected map falls back to the
     * main instance, as in displayEndDeviceLabels.
     */
    public void validate(JMenuItem menuItem, TopologyGraph g) {
        SmMap map = SmMap.getSelectedMap();
        if (map == null)
            map = SmMap.getInstance();

        if (map != null && (map.isDataCenterMap() || map.isLanMap())) {
            menuItem.setEnabled(false);
            ((JCheckBoxMenuItem) menuItem).setState(false);
            return;
        }
        boolean state = false;
        ArrayList nodes = map.getSelectedNodes();
        // The global flag is the default and the last selected node overrides it, the same state
        // actionPerformed inverts when its source is not a check box.
        state = SmMap.isDisplayNodeLabels();
        if (nodes.size() != 0) {
            state = ((TopologyNode) nodes.get(nodes.size() - 1)).isNodeLabelDisplayed();
        }
        menuItem.setEnabled(true);
        ((JCheckBoxMenuItem) menuItem).setState(state);
    }

    private static ShowEndDeviceLabelsMapAction _Instance = null;
    public static Logger _Logger = Logger.getLogger(ShowEndDeviceLabelsMapAction.class);

}
