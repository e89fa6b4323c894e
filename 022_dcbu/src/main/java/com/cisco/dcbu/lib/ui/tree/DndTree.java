package com.cisco.dcbu.lib.ui.tree;

import com.cisco.dcbu.lib.ui.UITransferHandler;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A Tree that is its own drop target and drag source. The drag carries only the selected path as
 * text; the node's user object is passed through the UITransferHandler.
 */
public class DndTree extends Tree implements DropTargetListener, DragGestureListener, DragSourceListener {

	private UITransferHandler _dndTransferData;
	
	public DndTree(DefaultTreeModel root, UITransferHandler dndTransferData) {
		super(root);
        init(dndTransferData);
	}

	public DndTree(TreeNode treeNode, UITransferHandler dndTransferData) {
		super(treeNode);
        init(dndTransferData);
	}

	private void init(UITransferHandler dndTransferData) {
		_dndTransferData = dndTransferData;
		
		// The DropTarget attaches itself to this component, so no reference to it needs to be
		// kept.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

		DragSource dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE,
				this);
	}

	/**
	 * Returns the objects currently held by the transfer handler.
	 */
	public Object[] getDataTransferObject() {
		return _dndTransferData.getTransferObject();
	}

	// ===============================================================================
	/**
	 * Dragging
	 * 
	 * Event fired when a drag gesture is detected within this tree.
	 * 
	 * @param e:
	 *            The gesture event
	 */
	public void dragGestureRecognized(DragGestureEvent e) {

		// Don't care where the gesture took place, drag the selection

		if (null != getSelectionPath()) {

			// Only one node can be selected to be dragged
			DndTreeNode drag = (DndTreeNode) (getSelectionPath().getLastPathComponent());

			// The handler's object and source are replaced before the drag-support check, so this
			// happens even for nodes that cannot be dragged.
			_dndTransferData.setTransferObject(new Object[]{drag.getUserObject()}, this);

			if (drag.isDragSupported()) {

				// Drag the selected TreePath as a string.
				e.startDrag(DragSource.DefaultCopyDrop, new StringSelection(getSelectionPath().toString()), this);
			}
		}
	} // dragGestureRecognized

	public void dragDropEnd(DragSourceDropEvent e) {
	}

	public void dragEnter(DragSourceDragEvent e) {
	}

	public void dragExit(DragSourceEvent e) {
	}

	// ===============================================================================
	/**
	 * Event fired when an object is dragged over this Tree.
	 * 
	 * @param dsde:
	 *            The drag source drag event
	 */
	public void dragOver(DragSourceDragEvent dsde) {
		// you've dragged things over the component so determine if a
		// scroll is necessary. If so, then do it.

		Point p = dsde.getLocation();

		// Get the currently visible rectangle ... then turn that into
		// a point so that you get position on screen of that rectangle.

		Rectangle rec = getVisibleRect();
		Point plow = new Point(rec.x, rec.y);
		SwingUtilities.convertPointToScreen(plow, this);

		// The drag location is in screen coordinates, which is why the visible rectangle's corner
		// was converted first. Within 1 pixel of the top edge, scroll up one row.
		if (p.y <= plow.y + 1) {

			// near top edge so we scroll up.

			int row = getClosestRowForLocation(rec.x, rec.y);

			// Row 0 is already the first row, so there is nothing above it to reveal.
			if (row > 0)
				scrollRowToVisible(row - 1);

		} else if (p.y >= plow.y + rec.height - 2) {

			// near bottom edge so we scroll down.

			int row = getClosestRowForLocation(rec.x, rec.y + rec.height);

			if (row > 0 && row < getRowCount()) {
				// On the last row, reveal that row rather than stepping past the end.
				if (row == getRowCount() - 1)
					scrollRowToVisible(row);
				else
					scrollRowToVisible(row + 1);
			}
		}
	} // dragOver

	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	// ===============================================================================
	/**
	 * Drop target events fired while something is dragged over this tree.
	 * 
	 * @param e:
	 *            The target drag event for DragEnter - the event
	 */
	public void dragEnter(DropTargetDragEvent e) {
	}

	public void dragExit(DropTargetEvent e) {
	}

	public void dragOver(DropTargetDragEvent e) {
		// The user is dragging something over the control

		Point p = e.getLocation();
		TreePath path = getPathForLocation(p.x, p.y);

		// With no node under the cursor, the current selection is set again and so stays
		// unchanged.
		if (null == path) {
			// Prevent paths that fall below the ends of added paths
			// from being assigned.

			setSelectionPath(this.getSelectionPath());
			return;
		}

		DndTreeNode ndDrop = (DndTreeNode) (path.getLastPathComponent());

		// The transfer object must be non-empty and the node must accept drops.
		if (okToDrop(this.getDataTransferObject(), ndDrop)) {
			TreePath[] newPaths = null;
			Object src = _dndTransferData.getSource();

			// user is dragging within this tree, don't unselect the old
			// since they want to know where they are going!

			if (src == this)
				newPaths = new TreePath[]{this.getSelectionPath(), path};
			else
				newPaths = new TreePath[]{path};

			// Fire the new selections.

			this.setSelectionPaths(newPaths);
		}
	} // dragOver

	public void handleSpecialDrag(DndTreeNode ndDrop, TreePath path) {
	}

	public void dropActionChanged(DropTargetDragEvent e) {
	}

	// ===============================================================================
	/**
	 * Drop method, delegates to dropAction.
	 * 
	 */
	public void drop(DropTargetDropEvent e) {
		// The event is neither accepted nor rejected here; only an overriding dropAction handles
		// it.
		dropAction(e);
	}

	/**
	 * dropNd must be non-null; subclasses may narrow the rule.
	 */
	protected boolean okToDrop(Object[] transferObject, DndTreeNode dropNd) {
		return (null != transferObject && transferObject.length > 0 && dropNd.isDropSupported());
	}

	public void dropAction(DropTargetDropEvent e) {
	}

}
