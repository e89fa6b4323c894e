package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedList;

/**
 * The node owned list is an owned list whose owner is a node.
 *
 */
public interface NodeOwnedList extends OwnedList {
	/**
	 * Retrieves the list owner.
	 */
	public Node getOwner();

	/**
	 * Assigns a new owning Node.
	 */
	public void setOwner (Node owner);

	/**
	 * Adds a given element to this collection.
	 */
	public boolean add (Object node);

	/**
	 * Inserts a given element at a specific spot.
	 */
	public void add (int index, Object node);

	/**
	 * Removes a given element from this collection.
	 */
	public boolean remove (Object node);

	/**
	 * Removes an element from this collection.
	 */
	public Object remove (int index);
}
