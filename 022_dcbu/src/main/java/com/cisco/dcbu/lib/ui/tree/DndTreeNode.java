package com.cisco.dcbu.lib.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Is Dragable and dropable defines here
 */
public class DndTreeNode extends DefaultMutableTreeNode {
	boolean _bDrag = false;
	boolean _bDrop = false;
	boolean _nodeSelectedInContext; // indicate if this node is to be used by context menu
	long _timeStamp; // time of the last change of the node's object

	/**
	 * What the nodes of a tree can be sorted by, as shown to the user.
	 */
	public static final String[] TREE_SORT_ENTRIES = { "Name", "Last Modified" };
	private static int _CompareType = 0; // index into TREE_SORT_ENTRIES
	private static boolean _Ascending = true;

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

	/**
	 * @param timeStamp time of the last change of the node's object
	 */
	public DndTreeNode(Object userObject, boolean drag, boolean drop, long timeStamp) {
		this(userObject, drag, drop);
		_timeStamp = timeStamp;
	}

	/**
	 * @param timeStamp time of the last change of the node's object
	 */
	public DndTreeNode(Object userObject, boolean allowsChildren, long timeStamp) {
		this(userObject, allowsChildren);
		_timeStamp = timeStamp;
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

	public long getTimeStamp() {
		return _timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		_timeStamp = timeStamp;
	}

	/**
	 * Returns the sort order shared by all nodes, for setCompareMode(int).
	 */
	public static int getCompareMode() {
		return _CompareType * 2 + (_Ascending ? 0 : 1);
	}

	/**
	 * Sets the sort order shared by all nodes, as returned by getCompareMode.
	 */
	public static void setCompareMode(int mode) {
		_CompareType = mode / 2;
		_Ascending = (mode % 2) == 0;
	}

	/**
	 * Sets the sort order shared by all nodes.
	 *
	 * @param sortEntry one of TREE_SORT_ENTRIES; another value sorts by name
	 * @param ascending true for ascending order
	 */
	public static void setCompareMode(Object sortEntry, boolean ascending) {
		_CompareType = 0;
		for (int i = 0; i < TREE_SORT_ENTRIES.length; i++) {
			if (TREE_SORT_ENTRIES[i].equals(sortEntry))
				_CompareType = i;
		}
		_Ascending = ascending;
	}

	/**
	 * Returns the index in TREE_SORT_ENTRIES of what the nodes are sorted by.
	 */
	public static int getCompareTypeIndex() {
		return _CompareType;
	}

	public static boolean isAscendingCompareMode() {
		return _Ascending;
	}

	/**
	 * Compares this node with another in the sort order shared by all nodes: by the text of the
	 * user object ignoring case, or by time stamp and then by text.
	 *
	 * @return a negative number, zero or a positive number as this node sorts before, with or
	 *         after the other
	 */
	public int compareTo(DndTreeNode other) {
		String name = String.valueOf(getUserObject());
		String otherName = String.valueOf(other.getUserObject());
		int c = 0;
		if (_CompareType == 1)
			c = Long.compare(_timeStamp, other._timeStamp);
		if (c == 0)
			c = name.compareToIgnoreCase(otherName);
		return _Ascending ? c : -c;
	}
}
