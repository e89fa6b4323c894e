package com.cisco.nm.esper.model;

import java.util.Iterator;

/**
 * Helper that allows to create a copy of Graph selection, considering edges 
 * and nodes attachments.
 */

public class CopyHelper {

	/**
	 * Shared instance; the protected constructor still allows subclasses.
	 */
	public final static CopyHelper INSTANCE = new CopyHelper();
	
	protected CopyHelper() {}
	
	/**
	 * Creates a copy of the selection of graph. Selected graphs, nodes and 
	 * edges are cloned and inserted in the new graph. Ends of cloned edges 
	 * whose source or target node is selected are reconnected to the node 
	 * copies, found through utility objects of the original nodes. Each 
	 * cloned edge keeps its original edge as utility object; utility objects
	 * of selected originals are reset afterwards.
	 *
	 * @param g source graph whose selected objects are cloned.
	 * @return graph that consists of copies of selected objects. 
	 */
	public Graph newCopyGraph(Graph g) {
		// Graphs and nodes are inserted before edges. The edge loop expects each selected node's
		// utility object to hold its copy by then.
		Graph   ret = new Graph();
		for (Iterator it = g.getSelection().graphs().iterator(); it.hasNext();) {
			Graph gr = (Graph) it.next();
			ret.insert((Graph) gr.clone());
		}
		for (Iterator it = g.getSelection().nodes().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			ret.insert((Node) node.clone());
		}
		for (Iterator it = g.getSelection().edges().iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			Edge clone = (Edge) edge.clone();
			BaseObject sObj = edge.getSourceNode();
			BaseObject tObj = edge.getTargetNode();
			// Ends at unselected nodes keep whatever the edge clone carries.
			if ((sObj != null) && sObj.isSelected()) {
                clone.setSourceNode((Node) sObj.getUtilityObject());
			}
			if ((tObj != null) && tObj.isSelected()) {
                clone.setTargetNode((Node) tObj.getUtilityObject());
			}
			// newPasteGraph reads this original to restore ends that have no node in the copy.
			clone.setUtilityObject(edge);
			ret.insert(clone);
		}
		// Resetting the originals keeps a later copy from finding stale copies through them.
		for (Iterator it = g.getSelection().graphs().iterator(); it.hasNext();) {
			Graph sGraph = (Graph) it.next();
			sGraph.setUtilityObject(null);
		}
		for (Iterator it = g.getSelection().nodes().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			node.setUtilityObject(null);
		}
		for (Iterator it = g.getSelection().edges().iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			edge.setUtilityObject(null);
		}
		ret.compactBounds();
		return ret;
	}
	
	
	/**
	 * Method moves the copy graph by given displacement and creates a new graph
	 * from clones of its graphs, nodes and edges. Edge ends are reconnected to
	 * cloned nodes and connectors; ends without node are taken from the edge 
	 * stored as utility object of the copied edge.
	 * 
	 * @param g copy graph.
	 * @param x horizontal displacement of paste graph.
	 * @param y vertical displacement of paste graph.
	 */
	public Graph newPasteGraph(Graph g, int x, int y) {
		Graph result = new Graph();
		// This moves g itself, so displacements add up across pastes: pasting the same copy twice
		// with (10, 10) shifts it by 20 in total.
		g.moveTo(g.getCenterX() + x, g.getCenterY() + y);
		for (Iterator it = g.graphs().iterator(); it.hasNext();) {
			Graph eg = (Graph) it.next();
			result.insert((Graph) eg.clone());
		}
		for (Iterator it = g.nodes().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			result.insert((Node) node.clone());
		}
		for (int i = 0; i <= 2; i++) {
			for (Iterator it = g.edges(i).iterator(); it.hasNext();) {
				Edge origEdge = (Edge) it.next();
				Edge source = (Edge) origEdge.getUtilityObject();
				Edge clone = (Edge) origEdge.clone();
				Node eSource = origEdge.getSourceNode();
				if (eSource != null) {
					Node connected = (Node) eSource.getUtilityObject();
					clone.setSourceNode(connected);
					Connector eSConnector = origEdge.getSourceConnector();
					if (eSConnector != null) {
						// The connector is matched by position: the clone gets the connector at
						// the same index in its node's list as the original had. This needs both
						// lists in the same order.
						clone.setSourceConnector((Connector) connected.connectors
								().get(eSource.connectors().indexOf(
												eSConnector)));
					}
				} else {
					clone.setSourceNode(source.getSourceNode());
					clone.setSourceConnector(source.getSourceConnector());
				}
				Node eTarget = origEdge.getTargetNode();
				if (eTarget != null) {
					Node connected = (Node) eTarget.getUtilityObject();
					clone.setTargetNode(connected);
					Connector eSConnector = origEdge.getTargetConnector();
					if (eSConnector != null) {
						clone.setTargetConnector((Connector) connected.connectors
								().get(eTarget.connectors().indexOf(
												eSConnector)));
					}
				} else {
					clone.setTargetNode(source.getTargetNode());
					clone.setTargetConnector(source.getTargetConnector());
				}
				result.insert(clone);
				// This re-sets the original edge saved before cloning, so the next paste from this
				// copy graph still finds it.
				origEdge.setUtilityObject(source);
			}
		}
		return result;
	}
	
	
	
}
