/*
 * Drags the selection of the graph under the press point and dispatches the move as a
 * MoveObjectsCommand on release. initialize stores the press point in device pixels and must run
 * before activate, which converts it to world coordinates, builds a DragHelper from that graph's
 * selection and flags every held object as dragged. Each drag event converts the mouse position to
 * world coordinates, passes it to the helper and repaints, so paint redraws the held objects at
 * their new place. Release and abort both clear the dragged flags and the painted state; release
 * hands the helper to the command, while abort clears and discards it.
 */
package com.cisco.nm.esper.tool;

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

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Iterator;

/**
 * MoveTool allows the user to move objects to arbitrary locations
 * within the diagram display.
 */
public class MoveTool extends GestureTool {

    private NumberFormat formatter = NumberFormat.getNumberInstance();
    /**
     * World coordinates of the press point, fixed at activation and passed unchanged to the
     * command.
     */
    private FixedPoint2D startPoint;
    /**
     * Owned by this tool until commitChanges or abort sets it to null; paint checks for null, so
     * it draws nothing after either.
     */
    private DragHelper mover;
    private Point2D currentPoint;
    private Point devPoint;
    private Rectangle nestedBounds, movingBounds;

    public MoveTool() {
        setDefaultCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        setActionCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    public void initialize(Object objs, int x, int y) {
        // Kept in device pixels; activate converts it to world coordinates once the tool is
        // attached. The painted flag set next gates dragging, release, abort and paint.
        devPoint = new Point(x, y);
        setPainted(true);
    }

    public void onMouseDragged(MouseEvent mouse) {
        if (isPainted()) {
            double x = xToWorld(mouse.getX());
            double y = yToWorld(mouse.getY());
            // World coordinates stay valid when makeVisible scrolls the view between drag events.
            currentPoint.setLocation(x, y);
            mover.onDragTo(x, y);
            makeVisible(x, y, false);  // Forces scroll if we want it
            getGraphComponent().asContainer().repaint();
        }
    }

    public void onMouseReleased(MouseEvent mouse) {
        if (isPainted()) {
            // Clearing the flag first makes a repeated release, or a later abort, do nothing.
            setPainted(false);
            setStatusText(null);
            // Must run before commitChanges, because it iterates the helper that commitChanges
            // sets to null.
            setObjectsDragged(false);
            mover.onCancel();
            commitChanges(xToWorld(mouse.getX()), yToWorld(mouse.getY()));
            deactivate();
        }
    }

    public void paint(Graphics g) {
        if (isPainted() && mover != null) {
            Iterator itr;
            Transform transform = getTransform();
            // Graphs must be first
            for (itr = mover.graphs(); itr.hasNext(); ) {
                Graph graph = (Graph)itr.next();
                graph.paint(g, transform);
            }
            for (itr = mover.nodes(); itr.hasNext(); ) {
                Node node = (Node)itr.next();
                node.paint(g, transform);
                for (Iterator L = node.labels().iterator(); L.hasNext(); ) {
                    NodeLabel label = (NodeLabel)L.next();
                    label.paint(g, transform);
                }
            }
            for (itr = mover.edges(); itr.hasNext(); ) {
                Edge edge = (Edge)itr.next();
                edge.paint(g, transform);
                for (Iterator L = edge.labels().iterator(); L.hasNext(); ) {
                    EdgeLabel label = (EdgeLabel)L.next();
                    label.paint(g, transform);
                }
            }
            // Edge and Node labels are last, assuring their visibility
            for (itr = mover.edgeLabels(); itr.hasNext(); ) {
                EdgeLabel label = (EdgeLabel)itr.next();
                label.paint(g, transform);
            }
            for (itr = mover.nodeLabels(); itr.hasNext(); ) {
                NodeLabel label = (NodeLabel)itr.next();
                label.paint(g, transform);
            }
        }
    }


    /**
     * Initializes the drag helper from the selection of the graph under
     * the start point and marks the moved objects as dragged.
     */
    protected synchronized void activate(ToolEquipped equip) throws Exception {
        super.activate(equip);

        startPoint = new Point2D.Double(xToWorld(devPoint.x), yToWorld(devPoint.y));
        currentPoint = new Point2D.Double();
        // Only the selection of the graph the hit test finds at the press point is moved.
        Graph root = getHitTestWorker().getActiveGraph(getRootGraph(), devPoint.x, devPoint.y);
        mover = new DragHelper(root);
        mover.init(root.getSelection());
        // The helper gets the start in world coordinates, the same space as the later onDragTo
        // positions.
        mover.onStartAt(getStartPoint().getX(), getStartPoint().getY());
        if (getTransform().isGridEnabled())
            mover.doSnapToGrid(getTransform());
        // Runs after the helper is filled, since it walks the helper's objects.
        setObjectsDragged(true);
    }

    /**
     * Stops the current operation and resets the move operation.
     */
    public void abort() {
        // Release clears the painted flag and nulls the helper, so this guard keeps a later abort
        // from touching a null helper.
        if (isPainted()) {
            setPainted(false);
            mover.onCancel();
            setObjectsDragged(false);
            mover.clear();
            mover = null;
            getGraphComponent().asContainer().repaint();
            deactivate();
        }
    }

    public FixedPoint2D getStartPoint() { return startPoint; }

    public FixedPoint2D getCurrentPoint() { return currentPoint; }

    public DragHelper getDragHelper() { return mover; }


    public String getName() { return "Move objects"; }

    /**
     * Commits the changes made with the new move operation.
     *
     * @param x the end x-location in world coordinates
     * @param y the end y-location in world coordinates
     */
    public void commitChanges(double x, double y) {
        getActiveGraph();
        // The command receives the helper plus both points in world coordinates; for example, a
        // press at world (10, 20) and a release at (40, 25) dispatch start (10, 20) and end (40,
        // 25).
        getGraphComponent().getCommandDispatcher().dispatch(new MoveObjectsCommand(mover, startPoint, new Point2D.Double(x, y)));
        mover = null;                 // Command has ownership of mover
    }


    /*
        Sets the dragged state of every object held by the drag helper,
        including node and edge labels and edge bends.
    */
    private void setObjectsDragged(boolean bDrag) {
        // Covers labels and bends attached to moved nodes and edges, as well as labels the helper
        // holds on their own, so every painted object has its flag set and later cleared.
        Iterator itr;
        for (itr = mover.graphs(); itr.hasNext(); ) {
            Graph graph = (Graph)itr.next();
            graph.setDragged(bDrag);
        }
        for (itr = mover.nodes(); itr.hasNext(); ) {
            Node node = (Node)itr.next();
            node.setDragged(bDrag);
            for (Iterator L = node.labels().iterator(); L.hasNext(); ) {
                NodeLabel label = (NodeLabel)L.next();
                label.setDragged(bDrag);
            }
        }
        for (itr = mover.edges(); itr.hasNext(); ) {
            Edge edge = (Edge)itr.next();
            edge.setDragged(bDrag);
            for (Iterator L = edge.labels().iterator(); L.hasNext(); ) {
                EdgeLabel label = (EdgeLabel)L.next();
                label.setDragged(bDrag);
            }
            for (Iterator B = edge.bends().iterator(); B.hasNext(); ) {
                Bend bend = (Bend)B.next();
                bend.setDragged(bDrag);
            }
        }
        for (itr = mover.edgeLabels(); itr.hasNext(); ) {
            EdgeLabel label = (EdgeLabel)itr.next();
            label.setDragged(bDrag);
        }
        for (itr = mover.nodeLabels(); itr.hasNext(); ) {
            NodeLabel label = (NodeLabel)itr.next();
            label.setDragged(bDrag);
        }
    }
}
