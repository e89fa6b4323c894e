package com.cisco.dcbu.lib.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Children are loaded once, on the first getChildCount call.
 */
public abstract class DynamicTreeNode extends DefaultMutableTreeNode {

	public DynamicTreeNode() {
		super();
	}

	public DynamicTreeNode(Object o) {
		super(o);
	}

	/**
	 * Loads the children of this node; subclass per node type.
	 * 
	 * @return true if the node is a leaf.
	 */
	public abstract boolean loadChildren();

	public boolean _loaded = false;
	public boolean _isLeaf = false;

	/**
	 * This is false until the children are loaded, so an unloaded node shows as expandable.
	 */
	public boolean isLeaf() {
		return _isLeaf;
	}

	// children are loaded lazily on first access
	public synchronized int getChildCount() {
		if (!_loaded) {
			// If loadChildren throws, _loaded stays false and loading is retried on the next call.
			_isLeaf = loadChildren();
			_loaded = true;
		}
		return super.getChildCount();
	}

}
