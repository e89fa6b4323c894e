package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedArrayList;

/**
 * A graph node list stores references to the nodes of a graph. Each node
 * keeps its index in the list; removing a node moves the last node into
 * the freed slot.
 *
 */
public class NodeList extends OwnedArrayList implements GraphOwnedList {
	private Graph owner;
	private String name;

	/**
	 * Creates a new node list.
	 */
	public NodeList() {
		this (null);
	}

	/**
	 * Creates a new graph node list.
	 */
	public NodeList (Graph owner) {
		name = EsperStrings.string (56) + "s";
		this.owner = owner;
	}

	/**
	 * Retrieves the list owner.
	 */
	public Graph getOwner() {
		return owner;
	}

	/**
	 * Assigns a new owner graph.
	 */
	public void setOwner (Graph owner) {
		this.owner = owner;
	}

	/**
	 * Assigns a new name for this collection.
	 */
	public void setName (String name) {
		this.name = name;
	}

	/**
	 * Retrieves the name of this collection.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Appending keeps each node's stored index equal to its position.
	 */
	public boolean add (Object node) {
		add (size(), node);
		return true;
	}

	public void add (int index, Object node) {
		super.add (index, node);
		for (int i = index; i < size(); i++) {
			((Node)get (i)).setIndex (i);
		}
	}

	public boolean remove (Object node) {
		// Relies on the node's stored index being current. Always reports true.
		remove (((Node)node).getIndex());
		return true;
	}

	/**
	 * Swap-with-last removal. With 5 nodes, removing index 1 moves the node from slot 4 into slot
	 * 1, sets its index to 1, then drops slot 4. Removing the last slot writes that node onto
	 * itself first. On an empty list get(-1) fails.
	 */
	public Object remove (int index) {
		Node temp = (Node)get (size() - 1);

		Object old = set (index, temp);
		temp.setIndex (index);

		super.remove (size() - 1);
		return old;
	}

	/**
	 * Removes all nodes from this list. If no owner graph is assigned to
	 * this node list, the list is simply cleared. Otherwise, each node is
	 * removed through the owner graph.
	 */
	public void clear() {
		if (getOwner() == null) {
			super.clear();
		}
		else {
			while (size() > 0) {
				// Removal goes through the graph so the graph can do its own bookkeeping. This
				// only terminates because that removal takes the node out of this list.
				getOwner().remove ((Node)get (size()-1));
			}
		}
	}

	public Object clone() {
		NodeList other = (NodeList)super.clone();
		// The clone has no owner, so its clear() empties only the copy and does not touch the
		// graph.
		other.owner = null;
		return other;
	}

	public String toString() {
		return getName();
	}
}
