/*
 * Shared action that selects model objects on a topology map and scrolls them into view. Callers
 * load nodes and links through setObjects and then call execute. execute optionally clears the
 * current selection, maps each object to its map node or link through the factory matching the map
 * type, marks it selected and repaints. Nodes go through selectNode, which scrolls to visible
 * nodes and, for hidden ones, also selects collapsed loop neighbors. A failure on one object is
 * logged and the remaining objects are still processed.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.DataCenterMapFactory;
import com.cisco.dcbu.sm.client.map.LanMapFactory;
import com.cisco.dcbu.sm.client.map.LoopNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.model.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SelectionAction extends MapActionAdapter {

    /**
     * Alias of getInstance, returning the same lazily created object.
     */
    public static SelectionAction getSharedInstance() {
        return getInstance();
    }

    public static SelectionAction getInstance() {
        if (_Instance == null) {
            _Instance = new SelectionAction();
        }
        return _Instance;
    }

    /**
     * Both static getters read the currently selected map with no fallback to the main map, unlike
     * execute.
     */
    public static Collection getSelectedNodes() {
        return SmMap.getSelectedMap().getSelectedNodes();
    }

    public static Collection getSelectedLinks() {
        return SmMap.getSelectedMap().getSelectedLinks();
    }

    /**
     * Clears the graph given through setGraph, or the selected map when none was set.
     */
    public void clearSelection() {
        TopologyGraph g = _graph;
        if (g == null) {
            g = SmMap.getSelectedMap();
        }
        g.clearSelection();
    }

    /**
     * Every node resolved by execute ends up here; a null node, such as one no factory found, is
     * ignored.
     */
    public static void selectNode(TopologyNode node, GraphComponent gc) {
        if (node == null) {
            return;
        }
        if (!node.isVisible()) {
            node.setSelected(true);
            /*
             * The node is hidden in a nested graph: also select its
             * collapsed loop node neighbors
             */
            ArrayList list = node.getNeighbors(null);
            for (int i = 0; i < list.size(); i++) {
                TopologyNode n = (TopologyNode)list.get(i);
                if (n instanceof LoopNode && !n.isExpanded()) {
                    n.setSelected(true);
                }
            }
        }
        else {

            node.setSelected(true);
            // The two makeVisible calls cover a box around the icon center, from 10 left and 30
            // above to 10 right and 10 below; a center of (100, 200) asks for (90, 170) and then
            // (110, 210).
            gc.makeVisible(node.getIconCenterX() - 10, node.getIconCenterY()
                    - 30, false);
            gc.makeVisible(node.getIconCenterX() + 10, node.getIconCenterY()
                    + 10, false);
        }
    }

    public void execute() {
        // Nodes and links come from the last setObjects call; because the instance is shared, they
        // are whatever the last caller stored.
        Collection nodes = getNodes();
        // Falls back to the main map when no map is selected; g may be replaced later while links
        // are processed.
        SmMap g = SmMap.getSelectedMap();
        if (g == null) {
            g = SmMap.getInstance();
        }
        GraphComponent gc = g.getGraphComponent();

        TopologyNode n = null;
        TopologyLink l = null;

        // ClearSelection runs before any lookup, so the old selection is cleared even when no new
        // object resolves.
        if (isClearMapBeforeExecute()) {
            SmMap.ClearSelection();
        }

        if (nodes != null && nodes.size() > 0) {
            Iterator itr = nodes.iterator();
            while (itr.hasNext()) {
                try {
                    Object obj = itr.next();
                    Fabric fabric = null;

                    /**
                     * if the obj passed in is TopologyNode, use it directly
                     */
                    if (obj instanceof TopologyNode) {
                        n = (TopologyNode)obj;
                    }
                    else if (obj instanceof AbstractSwitch) {
                        fabric = ((AbstractSwitch)obj).getFabric();
                        if (g.isDataCenterMap()) {
                            n = DataCenterMapFactory.getInstance().getNode(
                                    (AbstractModelObject)obj);
                        }
                        else if (g.isLanMap()) {
                            n = LanMapFactory.getInstance().getNode(
                                    (AbstractModelObject)obj);
                        }
                        else {
                            if (g.isSanMap()) {
                                // get restricted switch based on restricted
                                // topology
                                obj = San.getInstance()
                                        .findSwitchByPKInRestrictedTopology(
                                                ((AbstractSwitch)obj).getPK());
                                if (obj == null) {
                                    continue;
                                }
                            }

                            n = MapFactory.getInstance().getNode(
                                    (AbstractModelObject)obj);
                        }
                    }
                    else if (obj instanceof Enclosure) {
                        // Enclosures are looked up on the current map itself instead of through a
                        // factory.
                        fabric = g.getFabric();
                        n = g.getEnclosureNode((Enclosure)obj);
                    }
                    else if (obj instanceof EndPort) {
                        // An end port with an enclosure also has its connecting link selected, and
                        // on a SAN map so is the source node if it is a platform node, otherwise
                        // the target node if it is one.
                        EndPort ep = (EndPort)obj;
                        if (ep.getEnclosure() != null) {
                            n = MapFactory.getInstance().getNode((EndPort)obj);
                            l = g.getLink((EndPort)obj, true);
                            // select edge of this link
                            if (l != null) {
                                l.setSelected(true);
                                if (g.isSanMap()) {
                                    // on the SAN map also select the platform
                                    // node at either end of the link
                                    Node sourceNode = l.getSourceNode();
                                    Node targetNode = l.getTargetNode();
                                    if (sourceNode instanceof PlatformNode) {
                                        sourceNode.setSelected(true);
                                    }
                                    else if (targetNode instanceof PlatformNode) {
                                        targetNode.setSelected(true);
                                    }
                                }
                            }
                        }
                        else {
                            n = MapFactory.getInstance().getNode((EndPort)obj);
                        }
                    }
                    else {
                        // Objects of any other type are skipped before selectNode runs.
                        continue;
                    }

                    selectNode(n, gc);

                } catch (Exception e) {
                    // Logging here keeps one failing object from stopping the rest of the loop.
                    _logger.error(e.getMessage(), e);
                }
            }
        }

        Collection links = getLinks();
        if (links != null && links.size() > 0) {

            Iterator itr = links.iterator();
            while (itr.hasNext()) {
                try {
                    Object obj = itr.next();
                    /*
                     * Allow selection of links from TopologyLinks if
                     * TopologyNode object is already produced.
                     */
                    if (obj instanceof TopologyLink) {
                        l = (TopologyLink)obj;
                    }
                    else if (obj instanceof AbstractLink) {
                        // Data center and LAN maps resolve any AbstractLink through their own
                        // factory; other maps handle NpvLink and Isl in the branches below.
                        if (g.isDataCenterMap()) {
                            l = DataCenterMapFactory.getInstance().getLink(
                                    (AbstractLink)obj);
                        }
                        else if (g.isLanMap()) {
                            l = LanMapFactory.getInstance().getLink(
                                    (AbstractLink)obj);
                        }
                        else if (obj instanceof NpvLink) {
                            // On a SAN map the NPV link is looked up again by the NP port key of
                            // its base object, and the map link is taken from the found object's
                            // user object; a link not found is skipped.
                            if (g.isSanMap()) {
                                NpvLink npvLink = (NpvLink)obj;
                                NpvLinkBase npvLinkBase = (NpvLinkBase)npvLink
                                        .getBaseModelObject();
                                npvLinkBase.getNpPortPK();
                                obj = San.getInstance()
                                        .findNpvLinkByFportKey(
                                                npvLinkBase.getNpPortPK());
                                if (obj == null) {
                                    continue;
                                }
                                l = (TopologyLink)((NpvLink)obj).getUserObject();
                            }
                            else {
                                l = MapFactory.getInstance().getLink(
                                        (NpvLink)obj);
                            }
                        }
                        else if (obj instanceof Isl) {
                            // On a SAN map the ISL is looked up again by the first switch key of
                            // its primary key, with the true flag, and the map link is taken from
                            // the found object's user object; a link not found is skipped.
                            if (g.isSanMap()) {
                                Isl isl = (Isl)obj;
                                IslBase islBase = (IslBase)isl
                                        .getBaseModelObject();
                                IslPK islPK = islBase.getIslPK();
                                obj = San.getInstance().findIslBySwitchIntKey(
                                        islPK.getSwitchIntKey1(), true);
                                if (obj == null) {
                                    continue;
                                }
                                l = (TopologyLink)((Isl)obj).getUserObject();
                            }
                            else {
                                l = MapFactory.getInstance().getLink((Isl)obj);
                            }

                        }
                    }
                    else if (obj instanceof EndPort) {
                        // An end port moves g to the map of its own fabric before its link is
                        // looked up there.
                        g = MapFactory.getInstance().getMap(
                                ((EndPort)obj).getFabric());
                        l = g.getLink((EndPort)obj, true);
                    }
                    else {
                        continue;
                    }

                    if (l != null) {
                        // The map and graph component follow the parent of each resolved link, so
                        // the final repaint covers the map holding the last one.
                        g = (SmMap)l.getParent();
                        gc = g.getGraphComponent();
                    }

                    // select edge of this link
                    if (l != null) {
                        l.setSelected(true);
                    }
                } catch (Exception e) {
                    _logger.error(e.getMessage(), e);
                }
            }
        }
        // Only one map is repainted: the selected or main map, or the parent map of the last
        // resolved link.
        g.repaint();
    }

    public void setGraph(TopologyGraph g) {
        _graph = g;
    }

    public TopologyGraph getGraph() {
        return _graph;
    }

    private static SelectionAction _Instance = null;
    /**
     * Graph used only by clearSelection; execute always works on the selected or main map.
     */
    private TopologyGraph _graph = null;
    private Logger _logger = Logger.getLogger(getClass());

    /**
     * True by default, so execute replaces the selection; set to false, new objects are added to
     * the existing selection.
     */
    private boolean _clearMapBeforeExecute = true;

    public boolean isClearMapBeforeExecute() {
        return _clearMapBeforeExecute;
    }

    public void setClearMapBeforeExecute(boolean clearMapBeforeExecute) {
        this._clearMapBeforeExecute = clearMapBeforeExecute;
    }

}
