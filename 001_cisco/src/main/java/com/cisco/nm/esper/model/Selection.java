package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedArrayList;
import com.cisco.nm.esper.lib.OwnedList;

import java.util.Iterator;

/**
 * This class implements a simple selection cursor on a subset of a graph.
 * The selection presents a changeable view onto a collection of nodes,
 * edges, and graphs of the owning graph.
 *
 */
public class Selection
	implements Cloneable, GraphSubset {
	/**
	 * If passed to selection methods, forces that collection to include
	 * nodes.
	 */
	public static final int NODES = 1;

	/**
	 * If passed to selection methods, forces that collection to include
	 * edges.
	 */
	public static final int EDGES = 2;

	/**
	 * If passed to selection methods, forces that collection to include
	 * subgraphs.
	 */
	public static final int GRAPHS = 4;

	/**
	 * If passed to selection methods, forces that collection to include
	 * node labels.
	 */
	public static final int NODE_LABELS = 8;

	/**
	 * If passed to selection methods, forces that collection to include
	 * edge labels.
	 */
	public static final int EDGE_LABELS = 16;

	/**
	 * If passed to selection methods, forces that collection to include
	 * bends.
	 */
	public static final int BENDS = 32;

	/**
	 * If passed to selection methods, forces that collection to include
	 * all kinds of graph objects.
	 */
	public static final int ALL =
		NODES | EDGES | GRAPHS | NODE_LABELS | EDGE_LABELS | BENDS;

	private Graph owner;

	private OwnedArrayList nodes;
	private OwnedArrayList edges;
	private OwnedArrayList bends;

	private OwnedArrayList nodeLabels;
	private OwnedArrayList edgeLabels;

	private OwnedArrayList graphs;

	/**
	 * Creates a new selection.
	 */
	public Selection() {
		this (null);
	}

	/**
	 * Creates a new selection owned by a graph.
	 */
	public Selection (Graph owner) {
		this.setOwner (owner);

		bends = new OwnedArrayList();
		edges = new OwnedArrayList();
		edgeLabels = new OwnedArrayList();

		nodes = new OwnedArrayList();
		nodeLabels = new OwnedArrayList();

		graphs  = new OwnedArrayList();
	}

	/**
	 * The selection is owned by a graph tree it sequeters elements of.
	 */
	public Graph getOwner() {
		return owner;
	}

	/**
	 * Assigns a new owning graph.
	 */
	protected void setOwner (Graph owner) {
		this.owner = owner;
	}

	/**
	 * Checks whether this selection is empty.
	 */
	public boolean isEmpty() {
		// The selection is empty only when all six lists are empty.
		return nodes().size() <= 0 && edges().size() <= 0 &&
			graphs().size() <= 0 && edgeLabels().size() <= 0 &&
			nodeLabels().size() <= 0 && bends().size() <= 0;
	}

	/**
	 * Retrieves the nodes of this selection.
	 */
	public OwnedList nodes() {
		return nodes;
	}

	/**
	 * Retrieves the edges of this selection.
	 */
	public OwnedList edges() {
		return edges;
	}

	/**
	 * Retrieves the edge labels of this selection.
	 */
	public OwnedList edgeLabels() {
		return edgeLabels;
	}

	/**
	 * Retrieves the node labels of this selection.
	 */
	public OwnedList nodeLabels() {
		return nodeLabels;
	}

	/**
	 * Retrieves the bends of this selection.
	 */
	public OwnedList bends() {
		return bends;
	}

	/**
	 * Retrieves the graphs of this selection.
	 */
	public OwnedList graphs() {
		return graphs;
	}

	/**
	 * Selects all elements of the given kinds in the owning graph.
	 *
	 * @return True if any element changed its selection state.
	 */
	public boolean select (int kinds) {
		// kinds is a bit set of the constants above, so for example NODES | BENDS selects both.
		// Elements that are already selected are left untouched and do not count as a change. Any
		// nonzero kinds requires an owner.
		Node node;
		Edge edge;
		NodeLabel nodeLabel;
		EdgeLabel edgeLabel;
		Bend bend;
		Graph graph;

		boolean changed = false;

		// 1. Selects all the nodes of the graph.

		if ((kinds & NODES) != 0) {
			for (Iterator it = owner.nodes().iterator();
					it.hasNext(); ) {
				node = (Node)it.next();
				if (!node.isSelected()) {
					node.setSelected (true);
					changed = true;
				}
			}
		}

		// 2. Selects all the edges of the graph.

		if ((kinds & EDGES) != 0) {
			for (Iterator it = owner.edges().iterator();
					it.hasNext(); ) {
				edge = (Edge)it.next();
				if (!edge.isSelected()) {
					edge.setSelected (true);
					changed = true;
				}
			}
		}

		// 3. Selects all the subgraphs of the graph.

		if ((kinds & GRAPHS) != 0) {
			for (Iterator it = owner.graphs().iterator();
					it.hasNext(); ) {
				graph = (Graph)it.next();
				if (!graph.isSelected()) {
					graph.setSelected (true);
					changed = true;
				}
			}
		}

		// 4. Selects the labels of all edges, if the graph has any.

		if ((kinds & EDGE_LABELS) != 0 && owner.getEdgeLabelCount() > 0) {
			// The per-edge and per-node label loops, and the bend loop, are skipped when the owner
			// reports zero such elements.
			for (Iterator it = owner.edges().iterator();
					it.hasNext(); ) {
				edge = (Edge)it.next();
				for (Iterator it2 = edge.labels().iterator();
						it2.hasNext(); ) {
					edgeLabel = (EdgeLabel)it2.next();
					if (!edgeLabel.isSelected()) {
						edgeLabel.setSelected (true);
						changed = true;
					}
				}
			}
		}

		if ((kinds & NODE_LABELS) != 0 && owner.getNodeLabelCount() > 0) {
			for (Iterator it = owner.nodes().iterator();
					it.hasNext(); ) {
				node = (Node)it.next();
				for (Iterator it2 = node.labels().iterator();
						it2.hasNext(); ) {
					nodeLabel = (NodeLabel)it2.next();
					if (!nodeLabel.isSelected()) {
						nodeLabel.setSelected (true);
						changed = true;
					}
				}
			}
		}

		if ((kinds & BENDS) != 0 && owner.getBendCount() > 0) {
			for (Iterator it = owner.edges().iterator();
					it.hasNext(); ) {
				edge = (Edge)it.next();
				for (Iterator it2 = edge.bends().iterator();
						it2.hasNext(); ) {
					bend = (Bend)it2.next();
					if (!bend.isSelected()) {
						bend.setSelected (true);
						changed = true;
					}
				}
			}
		}

		return changed;
	}

	/**
	 * Deselects everything and resets the selection.
	 */
	public void clear() {
		int i;

		// Each loop runs from the end. If deselecting removes the entry through onChange, entries
		// not yet visited keep their indices.
		for (i = nodes.size() - 1; i >= 0; --i)
			((Node)nodes.get (i)).setSelected (false);

		for (i = edges.size() - 1; i >= 0; --i)
			((Edge)edges.get (i)).setSelected (false);

		for (i = graphs.size() - 1; i >= 0; --i)
			((Graph)graphs.get (i)).setSelected (false);

		for (i = edgeLabels.size() - 1; i >= 0; --i)
			((EdgeLabel)edgeLabels.get (i)).setSelected (false);

		for (i = nodeLabels.size() - 1; i >= 0; --i)
			((NodeLabel)nodeLabels.get (i)).setSelected (false);

		for (i = bends.size() - 1; i >= 0; --i)
			((Bend)bends.get (i)).setSelected (false);
	}

	/**
	 * Keeps the lists in step with an object's selected flag. The object is added when the flag is
	 * set and removed when it is cleared.
	 */
	protected void onChange (BaseObject o) {
		if (o.isSelected()) {
			add (o);
		}
		else {
			remove (o);
		}
	}

	/**
	 * INTERNAL. Removes a graph object from the selection.
	 */
	protected void remove (BaseObject o) {
		getListOf (o).remove (o);
	}

	/**
	 * INTERNAL. Adds a graph object to the selection.
	 */
	protected void add (BaseObject o) {
		getListOf (o).add (o);
	}

	/*
	 * Establishes the list associated with the object class code.
	 */
	protected OwnedArrayList getListOf (BaseObject o) {
		OwnedArrayList list = null;

		// The class codes are the ones returned by getClassCode; NodeLabel returns 32. Any other
		// code yields null, and add or remove then fail with a NullPointerException.
		switch (o.getClassCode()) {
			case 1: list = nodes; break;
			case 2: list = edges; break;
			case 4: list = graphs; break;
			case 8: list = bends; break;
			case 32: 
				list = nodeLabels;
				break;
			case 64: 
				list = edgeLabels; 
				break;
		}
		return list;
	}
}
