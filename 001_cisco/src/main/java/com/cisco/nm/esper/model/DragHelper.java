package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.shape.Point2D;
import com.cisco.nm.lib.algs.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class is responsible for processing mouse drag operation in context of 
 * selected graph members, found in given subset. It keeps lists of dragged
 * graphs, nodes, bends and edge labels together with their positions at the
 * moment drag starts, and the edges affected by the drag. DragHelper must be
 * initialized with a non-null Graph object.
 */
public class DragHelper {

	/**
	 * State of helper when no drag is in progress.
	 */
	public final static int IDLE = 1;
	
	/**
	 * State of helper after drag has been started by onStartAt().
	 */
	public final static int ACTIVE = 2;
	
	
	
	/**
	 * Current state of helper. 
	 */
	private int state;
	
	/**
	 * Coordinates of drag start. 
	 */
	private double startX;
	private double startY;

	/**
	 * Lists that represent selection set of objects broken to different membered
	 * collections.
	 */
	private List nodes = EmptyList.INSTANCE;
	/**
	 * Empty lists share one instance and are compared by identity to decide when a real list must
	 * be allocated.
	 */
	private List bends = EmptyList.INSTANCE;
	private List edgeLabels = EmptyList.INSTANCE;
	private List nodeLabels = EmptyList.INSTANCE;
	
	/**
	 * Graphs from selection subset.
	 */
	private List graphs = EmptyList.INSTANCE;
	
	/**
	 * These are not edges from selection subset, rather those edges, connected
	 * to selected Nodes or Bends, owning selected edge labels' context, or
	 * bound edges of selected graphs.
	 */
	private List edges = EmptyList.INSTANCE;
	
	/**
	 * Centers of graphs at the moment drag starts: graphCenter[i] is center 
	 * point of graphs[i].
	 */
	private Point2D[] graphCenter;
	
	/**
	 * Icon centers of nodes at the moment drag starts: nodeCenter[i] is icon
	 * center point of nodes[i].
	 */
	private Point2D[] nodeCenter;
	
	/**
	 * Locations of bends at the moment drag starts: bendCenter[i] is location
	 * of bends[i].
	 */
	private Point2D[] bendCenter;
	
	/**
	 * Centers of edge labels at the moment drag starts: labelCenter[i] is 
	 * center point of edgeLabels[i].
	 */
	private Point2D[] labelCenter;
	
	/**
	 * Graph owner of this drag helper.
	 */
	private Graph graph;

	/**
	 * Creates a state IDLE helper with empty collections of cells.
	 */
	public DragHelper(Graph graph) {
		if (graph == null) EsperStrings.illegalArgument(45);
		state = IDLE;
		this.graph = graph;
	}
	
	/**
	 * Sets new state IDLE/ACTIVE. This method is called internally by 
	 * onStartAt().
	 */
	protected void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Returns current state of helper.
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * Returns reference to graph owner of this helper.
	 */
	public Graph getGraph() {
		return graph;
	}
	
	/**
	 * Initializes helper with given selection of members that can be dragged.
	 * First marks of related edges are cleared, then:
	 * 1. Selected graphs are added, together with their bound edges whose 
	 * 		owner is not deeper than the helper's graph.
	 * 2. Selected nodes are added, together with all their in/outedges and 
	 * 		the bends of their outedges that also end at the node.
	 * 3. Selected bends not yet added are added, together with their owner edges.
	 * 4. Selected edge labels are added if their owner edge is not marked.
	 */
	public void init(GraphSubset sset) {
		// clear() also returns the helper to IDLE, so onStartAt always captures positions for the
		// lists built here.
		clear();
		// Marks serve as "already added" flags. The edges and bends this selection can reach are
		// unmarked first, so marks left over from earlier work do not suppress them.
		if (sset.graphs().size() > 0) {
			for (Iterator it = sset.graphs().iterator(); it.hasNext();) {
				Graph sg = (Graph) it.next();
				unmark(sg);
			}
		}
		if (sset.nodes().size() > 0) {
			for (Iterator it = sset.nodes().iterator(); it.hasNext();) {
				Node sn = (Node) it.next();
				for (Iterator ie = sn.inedges(); ie.hasNext(); ) {
					Edge ie_e = (Edge) ie.next();
					ie_e.setMarked(false);
				}
				for (Iterator ie = sn.outedges(); ie.hasNext(); ) {
					Edge ie_e = (Edge) ie.next();
					ie_e.setMarked(false);
				}
			}
		}
		if (sset.bends().size() > 0) {
			for (Iterator it = sset.bends().iterator(); it.hasNext();) {
				Bend sb = (Bend) it.next();
				// Selected bends are unmarked so the bend step can tell which bends the node step
				// already added.
				sb.setMarked(false);
				sb.getOwner().setMarked(false);
			}
		}
		if (sset.edgeLabels().size() > 0) {
			for (Iterator it = sset.edgeLabels().iterator(); it.hasNext();) {
				EdgeLabel el = (EdgeLabel) it.next();
				el.getOwner().setMarked(false);
			}
		}
		// First step: add to current helper all graphs, selected by user
		if (sset.graphs().size() > 0) {
			graphs = new ArrayList(sset.graphs().size());
			for (Iterator it = sset.graphs().iterator(); it.hasNext();) {
				Graph g = (Graph) it.next();
				graphs.add(g);
				addExternal(g);
			}
		}
		// Second step: add to current helper all nodes and all dependent edges
		// and bends.
		if (sset.nodes().size() > 0) {
			nodes = new ArrayList(sset.nodes().size());
			for (Iterator it = sset.nodes().iterator(); it.hasNext();) {
				Node node = (Node) it.next();
				nodes.add(node);
				node.setMarked(true);
				for (Iterator e_it = node.outedges(); e_it.hasNext(); ) {
					Edge edge = (Edge) e_it.next();
					// Bends are taken only from edges that leave and re-enter the same node; e.g.
					// a loop on a dragged node with 2 bends moves both bends with it.
					if ((edge.getTargetNode() == node) && 
						(edge.bends().size() > 0)) {
						if (bends == EmptyList.INSTANCE) {
							bends = new ArrayList(20);
						}
						for (Iterator b_it = edge.bends().iterator(); b_it.hasNext();) {
							Bend bend = (Bend) b_it.next();
							bends.add(bend);
							bend.setMarked(true);
						}
					}
					// addEdge skips marked edges, so an edge between two selected nodes is listed
					// once.
					addEdge(edge);
				}
				for (Iterator e_it = node.inedges(); e_it.hasNext(); ) {
					Edge edge = (Edge) e_it.next();
					addEdge(edge);
				}
			}
		}
		if (sset.bends().size() > 0) {
			// Reuses the list if the node step already created one.
			if (bends == EmptyList.INSTANCE) bends = new ArrayList(sset.bends().size());
			for (Iterator it = sset.bends().iterator(); it.hasNext();) {
				Bend bend = (Bend) it.next();
				if (!bend.isMarked()) bends.add(bend);
				// The owner edge is added so its shape follows the moved bend.
				addEdge(bend.getOwner());
			}
		}
		if (sset.edgeLabels().size() > 0) {
			edgeLabels = new ArrayList(sset.edgeLabels().size());
			for (Iterator it = sset.edgeLabels().iterator(); it.hasNext();) {
				EdgeLabel el = (EdgeLabel) it.next();
				BaseObject eo = el.getOwner();
				// A label is skipped when its owner edge was added by an earlier step.
				if ((eo != null) && !eo.isMarked()) edgeLabels.add(el);
			}
		}
	}
	
	
	/**
	 * Clears edges marks of graph and all its subgraphs recursively.
	 */
	private void unmark(Graph g) {
		// Walks the same edge set and subtree as addExternal.
		for (Iterator e_it = g.edges(3).iterator(); e_it.hasNext(); ) {
			Edge edge = (Edge) e_it.next();
			edge.setMarked(false);
		}
		for (Iterator g_it = g.graphs().iterator(); g_it.hasNext();) {
			Graph sg = (Graph) g_it.next();
			unmark(sg);
		}
	}
	
	/**
	 * Adds bound edges of graph and all its subgraphs whose owner is not 
	 * deeper than the helper's graph.
	 */
	private void addExternal(Graph g) {
		for (Iterator e_it = g.edges(3).iterator(); e_it.hasNext(); ) {
			Edge edge = (Edge) e_it.next();
			// Only bound edges whose owner is no deeper than the helper's graph are added.
			if (edge.isBound() && (edge.getOwner().getDepth() <= getGraph().getDepth())) {
				addEdge(edge);
			}
		}
		for (Iterator g_it = g.graphs().iterator(); g_it.hasNext();) {
			Graph sg = (Graph) g_it.next();
			addExternal(sg);
		}
	}
		
	/**
	 * Adds edge to dragHelper collection taking care of not adding duplicate 
	 * edges.
	 */
	private void addEdge(Edge edge) {
		if (!edge.isMarked()) {
			if (edges == EmptyList.INSTANCE) edges = new ArrayList(20);
			edges.add(edge);
			edge.setMarked(true);
		}
	}
	
	/**
	 * Has effect only when helper is in ACTIVE state. Shifts stored start 
	 * positions of every cell by the distance from its current position to 
	 * the nearest grid point.
	 */
	public void doSnapToGrid(Transform transform) {
		// Only the stored start positions change. The next onDragTo or onDropAt applies the snap;
		// e.g. if getNearestGridX(23) returns 20, the start shifts by -3, so the same offset lands
		// the node on 20.
		if (getState() == ACTIVE) {
			double x, y;
			// The arrays parallel the lists by index. They exist only for lists that were
			// non-empty at onStartAt; an empty list never reaches its null array.
			for (int i = 0; i < graphs.size(); i++) {
				Graph g = (Graph) graphs.get(i);
				x = g.getCenterX();
				y = g.getCenterY();
				graphCenter[i].moveBy(
							transform.getNearestGridX(x) - x,
							transform.getNearestGridY(y) - y);
			}
			for (int i = 0; i < nodes.size(); i++) {
				Node node = (Node) nodes.get(i);
				x = node.getIconCenterX();
				y = node.getIconCenterY();
				nodeCenter[i].moveBy(
							transform.getNearestGridX(x) - x, 
							transform.getNearestGridY(y) - y);
			}
			for (int i = 0; i < bends.size(); i++) {
				Bend bend = (Bend) bends.get(i);
				x = bend.getCenterX();
				y = bend.getCenterY();
				bendCenter[i].moveBy(
							transform.getNearestGridX(x) - x, 
							transform.getNearestGridY(y) - y);
			}
			for (int i = 0; i < edgeLabels.size(); i++) {
				EdgeLabel el = (EdgeLabel) edgeLabels.get(i);
				x = el.getCenterX();
				y = el.getCenterY();
				labelCenter[i].moveBy(
								transform.getNearestGridX(x) - x, 
								transform.getNearestGridY(y) - y);
			}
		}
	}

	/**
	 * Has effect only when helper is in IDLE state. Stores the start point 
	 * and the current positions of all cells, then moves helper to ACTIVE 
	 * state.
	 */
	public void onStartAt(double x, double y) {
		// Ignored while ACTIVE, so start positions are captured once per drag.
		if (getState() == IDLE) {
			startX = x;
			startY = y;
			if (nodes.size() > 0) {
				nodeCenter = new Point2D[nodes.size()];
				for (int i = 0; i < nodes.size(); i++) {
					Node n = (Node) nodes.get(i);
					nodeCenter[i] = n.getIconCenter();
				}
			}
			if (bends.size() > 0) {
				bendCenter = new Point2D[bends.size()];
				for (int i = 0; i < bends.size(); i++) {
					Bend b = (Bend) bends.get(i);
					bendCenter[i] = b.getLocation();
				}
			}
			if (graphs.size() > 0) {
				graphCenter = new Point2D[graphs.size()];
				for (int i = 0; i < graphs.size(); i++) {
					Graph g = (Graph) graphs.get(i);
					graphCenter[i] = g.getCenter();
				}
			}
			if (edgeLabels.size() > 0) {
				labelCenter = new Point2D[edgeLabels.size()];
				for (int i = 0; i < edgeLabels.size(); i++) {
					EdgeLabel el = (EdgeLabel) edgeLabels.get(i);
					labelCenter[i] = el.getCenter();
				}
			}
			setState(ACTIVE);
		}
	}
	
	/**
	 * Has effect only when helper is in ACTIVE state. Moves each object from 
	 * each of 4 collections by the offset of given point from the start point.
	 */
	public void onDragTo(double x, double y) {
		if (getState() == ACTIVE) {
			// Offsets are taken from the start point, not from the previous drag point, so
			// repeated calls do not accumulate.
			double dx = x - startX;
			double dy = y - startY;
			for (int i = 0; i < graphs.size(); i++) {
				Graph g = (Graph) graphs.get(i);
				Point2D center = graphCenter[i];
				g.moveTo(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < nodes.size(); i++) {
				Node n = (Node) nodes.get(i);
				Point2D center = nodeCenter[i];
				n.moveTo(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < bends.size(); i++) {
				Bend bend = (Bend) bends.get(i);
				Point2D center = bendCenter[i];
				bend.moveTo(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < edgeLabels.size(); i++) {
				EdgeLabel el = (EdgeLabel) edgeLabels.get(i);
				Point2D center = labelCenter[i];
				el.moveTo(center.getX() + dx, center.getY() + dy);
			}
		}
	}
	
	/**
	 * Has effect only when helper is in ACTIVE state. Finally sets 
	 * coordinates of each member from each collection. 
	 */
	public void onDropAt(double x, double y) {
		if (getState() == ACTIVE) {
			double dx = x - startX;
			double dy = y - startY;
			// The drop uses setCenter and setIconCenter, where dragging uses moveTo. The state
			// stays ACTIVE until clear or init.
			for (int i = 0; i < graphs.size(); i++) {
				Graph g = (Graph) graphs.get(i);
				Point2D center = graphCenter[i];
				g.setCenter(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < nodes.size(); i++) {
				Node n = (Node) nodes.get(i);
				Point2D center = nodeCenter[i];
				n.setIconCenter(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < bends.size(); i++) {
				Bend bend = (Bend) bends.get(i);
				Point2D center = bendCenter[i];
				bend.setCenter(center.getX() + dx, center.getY() + dy);
			}
			for (int i = 0; i < edgeLabels.size(); i++) {
				EdgeLabel el = (EdgeLabel) edgeLabels.get(i);
				Point2D center = labelCenter[i];
				el.setCenter(center.getX() + dx, center.getY() + dy);
			}
		}
	}

	/**
	 * This method is equal to onDragTo(startX, startY), so every dragged 
	 * object is moved back to its initial position.
	 */
	public void onCancel() {
		if (getState() == ACTIVE) {
			// Moves back with moveTo only; the state remains ACTIVE.
			onDragTo(startX, startY);
		}
	}
	
	
	/**
	 * Clears all the lists of graph members handled by this dragHelper, 
	 * replaces them with empty lists, drops stored positions and returns 
	 * helper to IDLE state.
	 */
	public void clear() {
		nodes.clear(); edges.clear();
		bends.clear(); 
		edgeLabels.clear();
		nodeLabels.clear();
		graphs.clear();
		// Marks set by init stay on the objects; the next init clears them for its own selection.
		nodes = graphs = bends = edges = nodeLabels = edgeLabels = EmptyList.INSTANCE;
		nodeCenter = bendCenter = labelCenter = graphCenter = null;
		state = IDLE;
	}
	
	
//------------------------------------------------------------------------------
//		Graph objects list collections access
// -----------------------------------------------------------------------------
	
	/**
	 * Returns iterator over nodes of this dragHelper.
	 */
	public Iterator nodes() {
		return nodes.iterator();
	}
	
	/**
	 * Returns iterator over edges of this dragHelper.
	 */
	public Iterator edges() {
		return edges.iterator();
	}
	
	/**
	 * Returns iterator over node labels of this dragHelper.
	 */
	public Iterator nodeLabels() {
		return nodeLabels.iterator();
	}
	
	/**
	 * Returns iterator over edge labels of this dragHelper.
	 */
	public Iterator edgeLabels() {
		return edgeLabels.iterator();
	}
	
	/**
	 * Returns iterator over graphs of this dragHelper.
	 */
	public Iterator graphs() {
		return graphs.iterator();
	}
	
}
