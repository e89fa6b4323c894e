package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedLinkedList;

/**
 * A node label list stores references to the node labels that are
 * assigned to a given node. The collection retains the supplied order
 * of the node labels and no sorting is applied.
 *
 */
public class NodeLabelList extends OwnedLinkedList {
	private Node owner;

	/**
	 * Creates a new node label list.
	 */
	public NodeLabelList() {
		this (null);
	}

	/**
	 * Creates a new node label list with a defined owner.
	 */
	public NodeLabelList (Node owner) {
		this.owner = owner;
	}

	/**
	 * Retrieves the list owner.
	 */
	public Node getOwner() {
		return owner;
	}

	/**
	 * Assigns a new owner node.
	 */
	public void setOwner (Node owner) {
		this.owner = owner;
	}

	/**
	 * Removes all node labels from this collection. If no owner node is
	 * assigned to this collection, the list is simply cleared. Otherwise,
	 * each node label is removed through the owner node.
	 */
	public void clear() {
		if (getOwner() == null) {
			super.clear();
		}
		else {
			while (size() > 0) {
				// Each label is removed through the owner so its removal bookkeeping runs. The
				// loop ends only because the owner removal shrinks this list. The loop works from
				// the tail.
				getOwner().remove ((NodeLabel)get (size()-1));
			}
		}
	}
}
