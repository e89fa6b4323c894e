package com.cisco.dcbu.lib.ui.tree;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class Tree extends JTree {

	public Tree(TreeNode treeNode) {
		super(treeNode);
		ToolTipManager.sharedInstance().registerComponent(this);
		setRowHeight();
	}

	public Tree(TreeModel treeModel) {
		super(treeModel);
		ToolTipManager.sharedInstance().registerComponent(this);
		setRowHeight();
	}

	private void setRowHeight() {
		// Rows are at least the font height plus 2 pixels; a larger existing row height is kept.
		int height = getFontMetrics(getFont()).getHeight() + 2;
		if (getRowHeight() < height)
			setRowHeight(height);
	}

	/**
	 * Sets tooltips to be always shown or to be shown only when a node text has width that is more than the width of
	 * the container where it is rendered.
	 */
	public void setTooltipsShownAlways(boolean tooltipsShownAlways) {
		_tooltipsShownAlways = tooltipsShownAlways;
	}

	/** @return true if tooltips are always shown. */
	public boolean isTooltipsShownAlways() {
		return _tooltipsShownAlways;
	}

	/**
	 * Displays a ToolTp obtained from CellRenderer. Usually this shows the same text as the row label.
	 */
	@Override
	public String getToolTipText(MouseEvent evt) {
		if (evt == null) {
			return null;
		}

		Point p = evt.getPoint();
		int selRow = getRowForLocation(p.x, p.y);
		TreeCellRenderer r = getCellRenderer();
		if (selRow != -1 && r != null) {
			TreePath path = getPathForRow(selRow);
			Object lastPath = path.getLastPathComponent();
			Component rComponent = r.getTreeCellRendererComponent(this, lastPath, isRowSelected(selRow), isExpanded(selRow),
					getModel().isLeaf(lastPath), selRow, true);
			Rectangle pathBounds = getPathBounds(path);
			// cell renderer must be a JLabel for us to be able to show the tooltip only if the text doesn't fit the row's width.
			if (!_tooltipsShownAlways) {
				try {
					// assume that left is location where text begins.
					// however text is logically represented as the area from the
					// page left to pagewidth. Compare this with pathbounds and if
					// outside then show the tooltip
					// else suppress it.
					int startX = 0, tWidth = 0;
					// The scroll bar is looked up only once. A failed lookup is not retried, so a
					// tree put into a scroll pane later keeps the no-scrollbar path.
					if (!_scrollPaneChecked) {
						try {
							_scrollPaneChecked = true;
							_scrollBar = ((JScrollPane) (getParent().getParent())).getHorizontalScrollBar();
						} catch (Exception ex) {
						}
					}
					// With a visible scroll bar, the visible span runs from its value to value
					// plus viewport width. Otherwise startX stays 0.
					if (_scrollBar != null && _scrollBar.isVisible()) {
						startX = _scrollBar.getValue();
						Rectangle rec = ((JViewport) (getParent())).getViewRect();
						tWidth = (int) rec.getWidth();
						rec = null;
					} else {
						tWidth = (int) getPreferredScrollableViewportSize().getWidth();
					}

					// if not making tooltips always shown then by default
					// look to see if the text is visible
					if ((pathBounds.getX() < startX) || (pathBounds.getX() + pathBounds.getWidth() - startX > tWidth)) {

						// try to get the icon width from the
						// Default-Tree-Cell-Renderer. this will be its leaf or closed icon.
						int offset = -4;
						// The row is clipped on the left or right. Example: startX 0, tWidth 200,
						// bounds x 150 and width 80 gives 230 > 200, so a tooltip is shown.
						try {
							// A renderer that is not a DefaultTreeCellRenderer throws here; the
							// error is logged and the tooltip uses offset -4.
							DefaultTreeCellRenderer dr = (DefaultTreeCellRenderer) r;
							TreeNode tnode = (TreeNode) (path.getLastPathComponent());
							Icon icon = null;
							if (tnode.isLeaf()) {
								icon = dr.getLeafIcon();
							} else {
								icon = dr.getClosedIcon();
							}

							if (null != icon) {
								// The text starts after the icon plus 2 pixels of border. If the
								// text start and the right edge both fit, only the icon is clipped
								// and no tooltip is shown.
								offset = icon.getIconWidth();
								// adjust because of label border
								if ((pathBounds.getX() + 2 + offset >= startX) && (pathBounds.getX() + pathBounds.getWidth() - startX <= tWidth)) {
									return null;
								}
							}
						} catch (Exception ex) {
							DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
						}
						setTooltipLocation((int) pathBounds.getX() + offset, (int) pathBounds.getY());
						// If the renderer is not a JLabel, the outer catch falls through to the
						// renderer's own tooltip.
						return ((JLabel) rComponent).getText();
					}
					// A row that is fully visible gets no tooltip.
					return null;
				} catch (Exception Ex) {
					// if error then skip the conditional and assume not null
				} // cond
			}

			// The mouse point is moved into renderer coordinates so the renderer's getToolTipText
			// sees a local position.
			if (rComponent instanceof JComponent) {
				p.translate(-pathBounds.x, -pathBounds.y);
				MouseEvent newEvent = new MouseEvent(rComponent, evt.getID(), evt.getWhen(), evt.getModifiers(), p.x, p.y, evt.getClickCount(),
						evt.isPopupTrigger());
				return ((JComponent) rComponent).getToolTipText(newEvent);
			} else
				return rComponent.toString();
		} else
			return null;
	}

	@Override
	public Point getToolTipLocation(MouseEvent e) {
		// null until first set, which lets Swing use its default placement. It is never reset, so
		// later tooltips reuse the last position.
		return _tooltipLocation;
	}

	public void setTooltipLocation(int x, int y) {
		// The same Point instance is reused, because getToolTipLocation hands it out.
		if (_tooltipLocation == null) {
			_tooltipLocation = new Point(x, y);
		} else {
			_tooltipLocation.setLocation(x, y);
		}
	}

	/**
	 * Returns the path of the first node, in depth-first order from startNode (the root when null),
	 * whose text equals name, or null when there is none.
	 */
	public TreePath getNextEqualsMatch(String name, TreeNode startNode) {
		TreeNode node = startNode;
		if (node == null) {
			Object root = getModel() == null ? null : getModel().getRoot();
			if (!(root instanceof TreeNode))
				return null;
			node = (TreeNode) root;
		}
		TreeNode found = findEqualsMatch(name, node);
		if (found == null)
			return null;
		java.util.LinkedList<TreeNode> path = new java.util.LinkedList<TreeNode>();
		for (TreeNode n = found; n != null; n = n.getParent())
			path.addFirst(n);
		return new TreePath(path.toArray());
	}

	private TreeNode findEqualsMatch(String name, TreeNode node) {
		if (name == null ? node.toString() == null : name.equals(node.toString()))
			return node;
		for (int i = 0; i < node.getChildCount(); i++) {
			TreeNode found = findEqualsMatch(name, node.getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	private boolean _tooltipsShownAlways = false;
	private boolean _scrollPaneChecked = false;
	private JScrollBar _scrollBar = null;
	protected Point _tooltipLocation = null;

}
