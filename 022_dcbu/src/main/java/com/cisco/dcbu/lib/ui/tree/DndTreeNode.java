package com.cisco.dcbu.lib.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Is Dragable and dropable defines here
 */
public class DndTreeNode extends DefaultMutableTreeNode {
	boolean _bDrag = false;
	boolean _bDrop = false;
	boolean _nodeSelectedInContext; // indicate if this node is to be used by context menu

	/**
	 * @param userObject
	 *            the Object that holds the data for the node.
	 * @param drag
	 *            if <code>true</code>, it is allowed to be dragged.
	 * @param drop
	 *            if <code>true</code>, it is allowed to be a drop target for dragged nodes and
	 *            to have children
	 */
	public DndTreeNode(Object userObject, boolean drag, boolean drop) {
		// The drop flag also sets allowsChildren, so only a node that accepts drops may have
		// children.
		super(userObject, drop);

		_bDrag = drag;
		_bDrop = drop;
	}

	// --------------------------------------------------------------------------------
	/**
	 * @param userObject
	 *            the Object that holds the user data.
	 * @param allowsChildren
	 *            indicates whether this node can have child nodes.
	 */
	public DndTreeNode(Object userObject, boolean allowsChildren) {
		// Drag and drop both stay false until setDragMode or setDropMode is called.
		super(userObject, allowsChildren);
	}

	// --------------------------------------------------------------------------------
	public DndTreeNode GetParentNodeTr() {
		// Returns null for the root, and when the parent is not a DndTreeNode.
		if (parent instanceof DndTreeNode)
			return (DndTreeNode) (parent);

		return null;
	}

	// --------------------------------------------------------------------------------
	public boolean isDragSupported() {
		return _bDrag;
	}

	// --------------------------------------------------------------------------------
	public boolean isDropSupported() {
		return _bDrop;
	}

	// --------------------------------------------------------------------------------
	public void setDragMode(boolean drag) {
		_bDrag = drag;
	}

	// --------------------------------------------------------------------------------
	public void setDropMode(boolean drop) {
		// allowsChildren keeps the value fixed at construction.
		_bDrop = drop;
	}

	public boolean isNodeSelectedInContext() {
		return _nodeSelectedInContext;
	}

	public void setNodeSelectedInContext(boolean nodeSelectedInContext) {
		_nodeSelectedInContext = nodeSelectedInContext;
	}

}
