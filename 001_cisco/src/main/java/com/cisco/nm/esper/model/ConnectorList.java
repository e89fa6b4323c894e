package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedLinkedList;

/**
 * List that is used to store Connectors assigned to Node.
 */
public class ConnectorList extends OwnedLinkedList implements NodeOwnedList {

	private Node owner;
	
	/**
	 * Constructs list without owner set. Owner can be set in future using
	 * its public setOwner() method.
	 */
	public ConnectorList() {
		this(null);
	}
	
	/**
	 * Constructs list with given owner.
	 */
	public ConnectorList(Node owner) {
		this.owner = owner;
	}
	
	
	/**
	 * Gets owner object for this list or NULL if none was set previously.
	 */
	public Node getOwner() {
		return owner;
	}
	
	/**
	 * Sets owner for items in this list.
	 */
	public void setOwner(Node owner) {
		this.owner = owner;
	}
	
	/**
	 * Invokes owner.remove() for each element of the list, starting from the
	 * last one, if owner is set. Otherwise simply invokes super.clear(). 
	 */
	public void clear() {
		// Without an owner, connectors are dropped without going through Node.remove.
		if (getOwner() == null) {
			super.clear();
			return ;
		}
		// Removes from the end. Each owner.remove must take the connector out of this list, or the
		// loop never ends.
		while (size() > 0) {
			getOwner().remove((Connector) get(size()-1));
		}
	}
	
}
