package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Treats the whole graph as a single rectangle for bounds, intersection and hit testing.
 */
public abstract class CollapsedGraphPainter extends AbstractGraphPainter
{
    /**
     * Whether or not this graph intersects with the requested bounds on renderable content
     * on a specific transform.
     * @param object          The graph to test
     * @param intersectBounds The device bounds on renderable content to test for intersection.  May be null, which
     *                        always returns false.
     * @param transform       The transform to apply to the graph coordinates to render to device bounds
     * @return <code>true</code> if the graph intersects with the renderable bounds when the transform is
     *         applied to the object graph coordinates.
     */
    public boolean intersects(Graph object, Rectangle intersectBounds, Transform transform)
    {
        boolean intersectsResult = false;

        // A null or empty query never intersects and borrows nothing. Otherwise the edges are
        // inclusive, so touching counts.
        if ((intersectBounds != null) && (intersectBounds.width > 0) && (intersectBounds.height > 0))
        {
            Rectangle bounds = RectPool.INSTANCE.checkRectOut();
            getBounds(object, transform, bounds);
            intersectsResult = bounds.x <= intersectBounds.x + intersectBounds.width &&
                                   (bounds.x + bounds.width) >= intersectBounds.x && bounds.y <= intersectBounds.y + intersectBounds.height &&
                                   (bounds.y + bounds.height) >= intersectBounds.y;
            RectPool.INSTANCE.checkRectIn(bounds);
        }

        return intersectsResult;
    }

    /**
     * Retrieves the bounds of this object on a given transform and returns the bounds in device coordinates
     * @param graph     The graph to interrogate for bounding-box information
     * @param transform The transform from graph coordinates to device coordinates
     * @return a bounding rectangle on device coordinates of this graph
     */
    public Rectangle getBounds(Graph graph, Transform transform, Rectangle destination)
    {
        if (destination == null) destination = new Rectangle();

        // With a scaled foreground the graph corners are transformed. Otherwise the graph keeps
        // its graph size in pixels, rounded up with ceil, and is centred on the transformed
        // centre. For example, width 31.2 gives 32 and x equal to the centre minus 16.
        if (transform.isForegroundScaled())
        {
            destination.x = transform.xToDevice(graph.getLeft());
            destination.y = transform.yToDevice(graph.getTop());
            destination.width = transform.xToDevice(graph.getRight()) - destination.x;
            destination.height = transform.yToDevice(graph.getBottom()) - destination.y;
        }
        else
        {
            // Create the dimensions
            destination.width = (int)Math.ceil(graph.getWidth());
            destination.height = (int)Math.ceil(graph.getHeight());
            destination.x = transform.xToDevice(graph.getCenterX()) - (destination.width / 2) ;
            destination.y = transform.yToDevice(graph.getCenterY()) - (destination.height / 2) ;
        }

        return destination;
    }

    /**
     * Computes whether or not a given point lies on this graph and returns the corresponding hit code.
     * @param graph     The graph to hit-test
     * @param x         The X coordinate of the point of interest
     * @param y         The Y coordinate of the point of interest
     * @param transform The transform from graph coordinates to device coordinates
     * @return 12 when the point is inside the graph bounds, -1 otherwise
     */
    public int getHitCode(Graph graph, int x, int y, Transform transform)
    {
        Rectangle bounds = getBounds(graph, transform, RectPool.INSTANCE.checkRectOut());
        // Rectangle.contains excludes the right and bottom edges and rejects negative sizes. A
        // point at x plus width misses, and a hit returns 12.
        int hitCode = (bounds.contains(x, y)) ? 12 : -1;
        RectPool.INSTANCE.checkRectIn(bounds);
        return hitCode;
    }

    protected void paintBackground(Graphics2D g, Graph graph, Transform transform)
    {
        g.setColor(graph.getStrokeColor());
        // The outline comes from the graph bounds passed through the transform, not from
        // getBounds.
        g.draw(transform.boundsToDevice(graph.getBounds()));
    }
}
