/*
 * Moves the selected graph objects with the mouse. initialize stores the press point in device
 * coordinates and turns painting on. activate reads that point, so it must run after initialize,
 * and it builds a TopologyDragHelper over the active graph's selection. Drag events move the
 * helper and repaint, and release dispatches a MoveObjectsCommand and deactivates the tool. The
 * helper field is set to null by commitChanges, reset and abort. getInstance returns one shared
 * tool.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.nm.esper.command.MoveObjectsCommand;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.DragHelper;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.Point2D;
import com.cisco.nm.esper.tool.GestureTool;
import com.cisco.nm.esper.tool.ToolEquipped;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A tool to drag objects (nodes, edges, and etc). Nodes with a fixed location
 * are left out of the move. On mouse release a
 * <code>MoveObjectsCommand</code> is dispatched.
 * 
 */
public class TopologyDragTool extends GestureTool {

	/**
	 * World coordinates of the press point, set in activate; this is the origin passed to
	 * MoveObjectsCommand.
	 */
	private FixedPoint2D startPoint;
	private TopologyDragHelper mover;
	/**
	 * Created in activate, so a drag event that arrives before activation with painting on would
	 * fail on null.
	 */
	private Point2D currentPoint;
	/**
	 * Press point in device pixels from initialize; activate converts it to world coordinates and
	 * hit-tests the graph with it.
	 */
	private Point devPoint;

	public static Logger _Logger = Logger.getLogger(TopologyDragTool.class);

	/**
	 * <p>
	 * Cursor initialization.
	 * 
	 * </p>
	 */
	public TopologyDragTool() {
		setDefaultCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		setActionCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

	}

	@Override
	public void initialize(Object object, int x, int y) {
		devPoint = new Point(x, y);
		// The painted flag gates both drag handling and paint.
		setPainted(true);
	}

	public void onMouseDragged(MouseEvent ev) {
		if (isPainted()) {
			// Mouse coordinates are converted to world coordinates before they reach the helper.
			double x = xToWorld(ev.getX());
			double y = yToWorld(ev.getY());
			currentPoint.setLocation(x, y);
			mover.onDragTo(x, y);
			makeVisible(x, y, false);
			getGraphComponent().asContainer().repaint();
		}

	}

	public void onMouseReleased(MouseEvent ev) {
		try {
			if (isPainted()) {
				setPainted(false);
				setStatusText(null);
				setObjectsDragged(false);
				// The dragged flags are cleared before commitChanges because commitChanges nulls
				// the helper, and setObjectsDragged does nothing on a null helper. The helper's
				// drag is cancelled, and the final position goes to the dispatcher as a command
				// built from the helper plus the press and release points.
				mover.onCancel();
				commitChanges(xToWorld(ev.getX()), yToWorld(ev.getY()));
				deactivate();

			} else if (isActivated()) {
				// Activated without painting: the same commit runs, but the painted flag and
				// status text are left alone.
				setObjectsDragged(false);
				mover.onCancel();
				commitChanges(xToWorld(ev.getX()), yToWorld(ev.getY()));
				deactivate();

			}
		} catch (Exception ex) {
			// Any exception is traced and swallowed, so deactivate may be skipped if an earlier
			// step fails.
			TopologyDragTool._Logger.trace("logEmptyCatch", ex);
		}

	}

	public void onMouseMoved(MouseEvent ev) {
		// A plain mouse move while still activated ends the tool.
		if (isActivated()) {
			deactivate();
		}
	}

	@Override
	public void paint(Graphics graphics) {
		// Draws the helper's contents in a fixed order: graphs, nodes with their labels, edges
		// with their labels, then loose edge labels and node labels. Each object is painted in its
		// own try block, so one failure does not stop the rest.
		if (isPainted() && mover != null) {
			Transform transform = this.getTransform();

			try {
				for (Iterator iter = mover.graphs(); iter.hasNext();) {
					try {
						Graph subnet = (Graph) iter.next();
						subnet.paint(graphics, transform);
					} catch (Exception ix) {
					}
				}
			} catch (Exception ix) {
			}
			try {
				for (Iterator iter = mover.nodes(); iter.hasNext();) {
					try {
						Node node = (Node) iter.next();
						node.paint(graphics, transform);
						for (Iterator niter = node.labels().iterator(); niter
								.hasNext();) {
							try {
								NodeLabel lbl = (NodeLabel) niter.next();
								lbl.paint(graphics, transform);
							} catch (Exception ix) {
							}
						}
					} catch (Exception ix) {
					}
				}
			} catch (Exception ix) {
			}

			try {
				for (Iterator iter = mover.edges(); iter.hasNext();) {
					try {
						Edge edge = (Edge) iter.next();
						edge.paint(graphics, transform);
						for (Iterator niter = edge.labels().iterator(); niter
								.hasNext();) {
							try {
								EdgeLabel lbl = (EdgeLabel) niter.next();
								lbl.paint(graphics, transform);
							} catch (Exception ix) {
							}
						}
					} catch (Exception ix) {
					}
				}
			} catch (Exception ix) {
			}

			try {
				for (Iterator iter = mover.edgeLabels(); iter.hasNext();) {
					try {
						EdgeLabel lbl = (EdgeLabel) iter.next();
						lbl.paint(graphics, transform);
					} catch (Exception ix) {
					}
				}
			} catch (Exception ix) {
			}

			try {
				for (Iterator iter = mover.nodeLabels(); iter.hasNext();) {
					try {
						NodeLabel lbl = (NodeLabel) iter.next();
						lbl.paint(graphics, transform);
					} catch (Exception ix) {
					}
				}
			} catch (Exception ix) {
			}
		}
	}

	@Override
	protected synchronized void activate(ToolEquipped component)
			throws Exception {
		// The world conversions below come after super.activate.
		super.activate(component);
		startPoint = new Point2D.Double(xToWorld(devPoint.x),
				yToWorld(devPoint.y));
		currentPoint = new Point2D.Double();
		// The helper is built for the graph found at the press point, not for the root graph.
		Graph graph = getHitTestWorker().getActiveGraph(getRootGraph(),
				devPoint.x, devPoint.y);
		mover = new TopologyDragHelper(graph);

		// deselect fixed nodes while the drag helper is initialized so that
		// they are not moved, then select them again
		ArrayList tmp = new HashedArrayList();
		// Each selected node is cast to TopologyNode, so the selection may hold only that node
		// type.
		for (Iterator itr = graph.getSelection().nodes().iterator();
		  itr.hasNext();) {
			TopologyNode n = (TopologyNode)itr.next();
			if (n.isLocationFixed())
			{
				tmp.add(n);
			}
		}
		for(Iterator itr1 = tmp.iterator();itr1.hasNext();) {
			TopologyNode n = (TopologyNode)itr1.next();
			n.setSelected(false);
		}
		// The helper reads the selection at this moment, which is why fixed nodes are unselected
		// just around this call.
		mover.init(graph.getSelection());
		for(Iterator itr2 = tmp.iterator();itr2.hasNext();) {
			TopologyNode n = (TopologyNode)itr2.next();
			n.setSelected(true);
		}
		mover.onStartAt(getStartPoint().getX(), getStartPoint().getY());
		// When the transform has the grid enabled, the helper snaps to it right after the start
		// point is set.
		if (getTransform().isGridEnabled())
			mover.doSnapToGrid(getTransform());
		// This runs last, so the flags are set on everything the helper has just collected.
		setObjectsDragged(true);
	}

	public void reset() {
		try {
			// If the helper was already dropped, for example after commitChanges, the most
			// recently built TopologyDragHelper is reset instead.
			if (mover == null) {
				mover = TopologyDragHelper.getLastInstance();
			}
			if (mover != null) {
				setObjectsDragged(false);
				mover.reset();
				mover = null;
			}
			if (isActivated())
				deactivate();
			if (isPainted())
				setPainted(false);
		} catch (Exception ex) {
			TopologyDragTool._Logger.trace("logEmptyCatch", ex);
		}
	}

	public void abort() {
		// When painting is on, a repaint is queued on the Swing event thread and the tool is
		// deactivated outside any try. In the activated-only branch nothing is repainted and a
		// failure is only traced.
		if (isPainted()) {
			setPainted(false);
			setObjectsDragged(false);
			if (mover != null) {
				mover.reset();
				mover = null;
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						getGraphComponent().asContainer().repaint();
					} catch (Exception ex) {
						TopologyDragTool._Logger.trace(
								"logEmptyCatch - repaint", ex);
					}
				}
			});
			deactivate();
		} else if (isActivated()) {
			try {
				if (mover != null) {
					setObjectsDragged(false);
					mover.reset();
					mover = null;
				}
				deactivate();
			} catch (Exception ex) {
				TopologyDragTool._Logger.trace(
						"logEmptyCatch - deactivate", ex);
			}
		}
	}

	public FixedPoint2D getStartPoint() {
		return startPoint;
	}

	public FixedPoint2D getCurrentPoint() {
		return currentPoint;
	}

	public DragHelper getDragHelper() {
		return mover;
	}

	public String getName() {
		return "Move objects";
	}

	public void commitChanges(double x, double y) {
		getGraphComponent().getCommandDispatcher().dispatch(
				new MoveObjectsCommand(mover, startPoint, new Point2D.Double(x, y)));
		// The helper belongs to the dispatched command from now on, so callers must clear the
		// dragged flags before this call.
		mover = null;
	}

	/**
	 * Fixed-location nodes and their labels are never flagged. A node label is flagged only when
	 * it is non-null, visible, and its owner shows node labels; a label with no owner counts as
	 * hidden. Edge labels and bends are flagged with no such check.
	 */
	private void setObjectsDragged(boolean value) {
		if (mover == null)
			return;
		for (Iterator iter = mover.graphs(); iter.hasNext();) {
			((Graph) iter.next()).setDragged(value);
		}
		for (Iterator iter = mover.nodes(); iter.hasNext();) {
			TopologyNode node = (TopologyNode) iter.next();
			if (node.isLocationFixed()) {
				continue;
			}
			node.setDragged(value);
			for (Iterator niter = node.labels().iterator(); niter.hasNext();) {
				NodeLabel lbl = (NodeLabel) niter.next();
				TopologyNode n = (TopologyNode) (lbl == null ? null : lbl
						.getOwner());
				boolean isLabelVisible = n == null ? false : n
						.isNodeLabelDisplayed();
				if (lbl == null || !lbl.isVisible() || isLabelVisible == false)
					continue;
				lbl.setDragged(value);
			}
		}

		for (Iterator iter = mover.edges(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();
			edge.setDragged(value);
			for (Iterator biter = edge.labels().iterator(); biter.hasNext();) {
				((EdgeLabel) biter.next()).setDragged(value);
			}
			for (Iterator iiter = edge.bends().iterator(); iiter.hasNext();) {
				((Bend) iiter.next()).setDragged(value);
			}
		}

		for (Iterator iter = mover.edgeLabels(); iter.hasNext();) {
			((EdgeLabel) iter.next()).setDragged(value);
		}

		for (Iterator iter = mover.nodeLabels(); iter.hasNext();) {
			NodeLabel lbl = (NodeLabel) iter.next();
			TopologyNode n = (TopologyNode) (lbl == null ? null : lbl
					.getOwner());
			boolean isLabelVisible = n == null ? false : n
					.isNodeLabelDisplayed();
			if (lbl == null || !lbl.isVisible() || isLabelVisible == false)
				continue;
			lbl.setDragged(value);

		}
	}

	/**
	 * Created on the first call and reused after that; the public constructor still allows other
	 * instances.
	 */
	public static TopologyDragTool getInstance() {
		if (_Instance == null) {
			_Instance = new TopologyDragTool();
		}
		return (_Instance);
	}

	private static TopologyDragTool _Instance = null;
}
