package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.ClipShape;
import com.cisco.nm.esper.lib.graphics.MultiClip;
import com.cisco.nm.esper.lib.graphics.MultiClipPool;
import com.cisco.nm.esper.lib.graphics.RectClip;
import com.cisco.nm.esper.lib.graphics.RectClipPool;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * Base painter for nodes. The BaseObject overloads cast to Node and forward.
 */
public abstract class AbstractNodePainter extends AbstractObjectPainter
{
    public static final int CORNER_TOLERANCE = 2;  // This is how far out on the corners we search for hits

    public AbstractNodePainter()
    {
    }

    public void init(BaseObject object)
    {
        init((Node)object);
    }

    public void paint(BaseObject object, Graphics suggestedGraphics, Transform transform)
    {
        paint(suggestedGraphics, (Node)object, transform);
    }

    public Rectangle getBounds(BaseObject object, Transform transform, Rectangle destination)
    {
        return getBounds((Node)object, transform, destination);
    }

    public boolean intersects(BaseObject object, Rectangle intersectBounds, Transform transform)
    {
        return intersects((Node)object, intersectBounds, transform);
    }

    public int getHitCode(BaseObject object, int x, int y, Transform transform)
    {
        return getHitCode((Node)object, x, y, transform);
    }

    /**
     * Computes whether or not a given point is one of the hit locations for this node.
     * @param screenX   The X coordinate of the point of interest in screen coordinates
     * @param screenY   The Y coordinate of the point of interest in screen coordinates
     * @param onNode    The node to hit-test
     * @param transform The transform from graph coordinates to device coordinates
     * @return the hit code of the node, -1 if nothing is hit
     */
    public int getOnNodeLocation(int screenX, int screenY, Node onNode, Transform transform)
    {
        // Same as getHitCode, with the point given before the node.
        return getHitCode(onNode, screenX, screenY, transform);
    }

    public void paint(Graphics suggestedGraphics, Node node, Transform transform)
    {
        // A null node paints nothing. A dragged node is drawn only as its bounding outline.
        if (node != null)
        {
            if (node.isDragged()) paintOutline(suggestedGraphics, node, transform);
            else paintDetail((Graphics2D)suggestedGraphics, node, transform);
        }
    }

    protected void paintOutline(Graphics suggestedGraphics, Node node, Transform transform)
    {
        Rectangle englobing = getBounds(node, transform, RectPool.INSTANCE.checkRectOut());

        suggestedGraphics.setColor(node.getStrokeColor());
        suggestedGraphics.drawRect(englobing.x,englobing.y,englobing.width,englobing.height);
        RectPool.INSTANCE.checkRectIn(englobing);
    }

    /**
     * The abstract method that need to be implemented by painters of a specific format
     */
    protected abstract void paintDetail(Graphics2D suggestedGraphics, Node node, Transform transform);

    /**
     * Paint the related labels of a node
     */
    public void paintLabels(Graphics g, Node node, Transform transform)
    {
        // Labels paint themselves in the order of the node's label list.
        for(Iterator i=node.labels().iterator(); i.hasNext(); )
        {
            NodeLabel nodeLabel = (NodeLabel)i.next();

            nodeLabel.paint(g, transform);
        }
    }

    /**
     * Draw one line corner on every corner of the given rectangle
     */
    protected void paintCorners(Graphics2D g, Rectangle rect)
    {
        // Corner strokes are a quarter of the smaller side, using shifts. For example, 40x20 gives
        // 5-pixel strokes, and sides under 4 pixels give zero-length strokes.
        int left = rect.x;
        int right = rect.x + rect.width;
        int top = rect.y;
        int bottom = rect.y + rect.height;

        // At most 1/4 of the shape
        int cornerSize = Math.min(rect.width >> 2, rect.height >> 2);

        // topleft corner
        g.drawLine(left, top, left, top + cornerSize);
        g.drawLine(left, top, left + cornerSize, top);

        // topright corner
        g.drawLine(right - cornerSize, top, right, top);
        g.drawLine(right, top, right, top + cornerSize);

        // bottomleft corner
        g.drawLine(left, bottom - cornerSize, left, bottom);
        g.drawLine(left, bottom, left + cornerSize, bottom);

        // bottomright corner
        g.drawLine(right - cornerSize, bottom, right, bottom);
        g.drawLine(right, bottom, right, bottom - cornerSize);
    }

    /**
     * Computes whether or not a given point is one of the hit locations on this node and returns the
     * corresponding hit code.
     * @param node      The node to hit-test
     * @param x         The X coordinate of the point of interest
     * @param y         The Y coordinate of the point of interest
     * @param transform The transform from graph coordinates to device coordinates
     * @return the hit code of the node, -1 if nothing is hit
     */
    public int getHitCode(Node node, int x, int y, Transform transform)
    {
        // Hidden nodes never hit and never borrow a rectangle.
        if (node.isHidden()) return -1;

        // Obtains the bounds of the node on device coordinates
        Rectangle bounds = getBounds(node, transform, RectPool.INSTANCE.checkRectOut());

        int l = bounds.x;
        int t = bounds.y;
        int r = (bounds.x + bounds.width);
        int b = (bounds.y + bounds.height);
        int hcode = -1;
        int tolerance = CORNER_TOLERANCE;

        // Nodes at most 10 pixels in both directions only report 0 for a point inside, edges
        // included. They never give corner or band codes.
        if ((r - l) <= 10 && (b - t) <= 10)  // Unselectable node, just return no hit or move middle
        {
            if (l <= x && x <= r && t <= y && y <= b) hcode = 0;
        }
        else
        {
            // Stroke width in device pixels, at least 1, sets how thick the corner and band zones
            // are. It is converted even when the foreground is not scaled.
            int strokeInPixels = Math.max(1, transform.widthToDevice(node.getStrokeWidth()));

            // Determine the size of the corner boxes being considered
            int cornerWidth = strokeInPixels;
            int cornerHeight = strokeInPixels;
            // Corner arms reach one fifth of the node's width and height. For example, a 100x50
            // node gives 20 and 10.
            int MIDDLE_BAND_WIDTH = (b - t) / 5;
            int MIDDLE_BAND_HEIGHT = (r - l) / 5;

            // Order matters. Corners (6, 4, 5, 7) are tested before the side bands (10, 11, 8, 9),
            // and those before the interior (0), so a point in an overlap gets the earlier code.
            // Each corner is the union of two arms reaching tolerance pixels outside the bounds.
            if ((l-tolerance <= x) && (x <= l+cornerWidth) && (t-tolerance <= y) && (y <= t+MIDDLE_BAND_WIDTH) ||
                (l-tolerance <= x) && (x <= l+MIDDLE_BAND_HEIGHT) && (t-tolerance <= y) && (y <= t+cornerHeight))
            {
                // Top left corner
                hcode = 6;
            }
            else if ((l-tolerance <= x) && (x <= l+cornerWidth) && (b-MIDDLE_BAND_WIDTH <= y) && (y <= b+tolerance) ||
                (l-tolerance <= x) && (x <= l+MIDDLE_BAND_HEIGHT) && (b-cornerHeight <= y) && (y <= b+tolerance))
            {
                // Bottom left corner
                hcode = 4;
            }
            else if ((r-cornerWidth <= x) && (x <= r+tolerance) && (b-MIDDLE_BAND_WIDTH <= y) && (y <= b+tolerance) ||
                (r-MIDDLE_BAND_HEIGHT <= x) && (x <= r+tolerance) && (b-cornerHeight <= y) && (y <= b+tolerance))
            {
                // Bottom right corner
                hcode = 5;
            }
            else if ((r-cornerWidth <= x) && (x <= r+tolerance) && (t-tolerance <= y) && (y <= t+MIDDLE_BAND_WIDTH) ||
                (r-MIDDLE_BAND_HEIGHT <= x) && (x <= r+tolerance) && (t-tolerance <= y) && (y <= t+cornerHeight))
            {
                // Top right corner
                hcode = 7;
            }
            else if ((l-tolerance <= x) && (x <= l+cornerWidth) && (t <= y) && (y <= b))
            {
                // Left band
                hcode = 10;
            }
            else if ((r-cornerWidth <= x) && (x <= r+tolerance) && (t <= y) && (y <= b))
            {
                // Right band
                hcode = 11;
            }
            else if ((l <= x) && (x <= r) && (t-tolerance <= y) && (y <= t+cornerHeight))
            {
                // Top band
                hcode = 8;
            }
            else if ((l <= x) && (x <= r) && (b-cornerHeight <= y) && (y <= b+tolerance))
            {
                // Bottom band
                hcode = 9;
            }
            else if ((l <= x) && (x <= r) && (t <= y) && (y <= b))
            {
                // Inside the node
                hcode = 0;
            }
        }

        // Bounds are read into locals before the rectangle goes back to the pool.
        RectPool.INSTANCE.checkRectIn(bounds);
        return hcode;
    }

    /**
     * Retrieves the bounds of this object on a given transform and returns the bounds in device coordinates
     * @param node      The node to interrogate for bounding-box information
     * @param transform The transform from graph coordinates to device coordinates
     * @return a bounding rectangle on device coordinates of this node
     */
    public Rectangle getBounds(Node node, Transform transform, Rectangle destination)
    {
        if (destination == null) destination = new Rectangle();

        // With a scaled foreground the icon corners are transformed. Otherwise the icon keeps its
        // graph size in pixels, rounded and centred on the transformed centre. For example, width
        // 31.6 gives 32 and x equal to the centre minus 16.
        if (transform.isForegroundScaled())
        {
            destination.x = transform.xToDevice(node.getIconLeft());
            destination.y = transform.yToDevice(node.getIconTop());
            destination.width = transform.xToDevice(node.getIconRight()) - destination.x;
            destination.height = transform.yToDevice(node.getIconBottom()) - destination.y;
        }
        else
        {
            // Create the dimensions
            destination.width = (int)Math.round(node.getIconWidth());
            destination.height = (int)Math.round(node.getIconHeight());
            destination.x = transform.xToDevice(node.getIconCenterX()) - (destination.width / 2) ;
            destination.y = transform.yToDevice(node.getIconCenterY()) - (destination.height / 2) ;
        }

        return destination;
    }

    /**
     * Retrieve a ClipShape of rectangles bounding the node and all of its labels.
     * All of the clip rectangles constructed for this node must be returned to the corresponding pool using the
     * returnClip() method.
     * @param node     The node whose clip need to be calculated
     * @param suggestedTransform The screen coordinate transform for reference
     * @return the ClipShape constructed representing the total bounds of the geometry of this node
     */
    public ClipShape borrowClip(Node node, Transform suggestedTransform)
    {
        // One scratch rectangle is passed to every getBounds call and checked in before the clip
        // is returned.
        Rectangle rect = RectPool.INSTANCE.checkRectOut();

        // The handle's type depends on the label count. With no labels it is a single RectClip;
        // otherwise it is a MultiClip holding the node clip first and then one per label.
        // returnClip repeats this test, so labels must not be added or removed between borrowClip
        // and returnClip.
        if (node.labels().size() <= 0)
        {
            Rectangle bounds = node.getPainter().getBounds(node, suggestedTransform, rect);
            RectClip rc = RectClipPool.INSTANCE.checkRectClipOut();
            rc.setBounds(bounds);
            RectPool.INSTANCE.checkRectIn(rect);
            return rc;
        }
        else
        {
            MultiClip clip = MultiClipPool.INSTANCE.checkMultiClipOut();
            RectClip nodeClip = RectClipPool.INSTANCE.checkRectClipOut();

            nodeClip.setBounds(node.getPainter().getBounds(node, suggestedTransform, rect));
            clip.add(nodeClip);

            for(Iterator i = node.labels().iterator(); i.hasNext(); )
            {
                BaseObject baseObject = (NodeLabel)i.next();
                RectClip labelClip = RectClipPool.INSTANCE.checkRectClipOut();

                labelClip.setBounds(baseObject.getPainter().getBounds(baseObject, suggestedTransform, rect));
                clip.add(labelClip);
            }
            RectPool.INSTANCE.checkRectIn(rect);
            return clip;
        }
    }

    /**
     * Returns any clip shapes borrowed from any of the pools.
     * @param node  The node whose clip shapes need to be returned
     * @param handle A handle previously returned by borrowClip for this node
     */
    public void returnClip(Node node, ClipShape handle)
    {
        if (node.labels().size() <= 0)
        {
            RectClipPool.INSTANCE.checkIn(handle);
        }
        else
        {
            // Every RectClip inside goes back to its pool first. Then the emptied MultiClip is
            // returned.
            MultiClip clip = (MultiClip)handle;

            for (int index = clip.getClipShapeCount() - 1; index >= 0; --index)
            {
                ClipShape nodeClip = clip.getClipShape(index);
                RectClipPool.INSTANCE.checkIn(nodeClip);
            }

            clip.clear();
            MultiClipPool.INSTANCE.checkMultiClipIn(clip);
        }
    }

    /**
     * Whether or not this node intersects with the requested bounds on renderable content
     * on a specific transform.
     * @param object          The node to test
     * @param intersectBounds The device bounds on renderable content to test for intersection.  May be null, which
     *                        always returns false.
     * @param transform       The transform to apply to the graph coordinates to render to device bounds
     * @return <code>true</code> if the node intersects with the renderable bounds when the transform is
     *         applied to the object graph coordinates.
     */
    public boolean intersects(Node object, Rectangle intersectBounds, Transform transform)
    {
        if ((intersectBounds == null) || (intersectBounds.width <= 0) || (intersectBounds.height <= 0))
        {
            return false;
        }

        boolean intersectsResult;
        Rectangle bounds = getBounds(object, transform, RectPool.INSTANCE.checkRectOut());
        // Inclusive edges, so a node merely touching the query rectangle counts as intersecting.
        intersectsResult = (bounds.x <= (intersectBounds.x + intersectBounds.width)) &&
                           ((bounds.x + bounds.width) >= intersectBounds.x) &&
                           (bounds.y <= (intersectBounds.y + intersectBounds.height)) &&
                           ((bounds.y + bounds.height) >= intersectBounds.y);
        RectPool.INSTANCE.checkRectIn(bounds);
        return intersectsResult;
    }

    /**
     * @return the minimum value for the node resizing by code
     */
    public double getMinimumWidth(Node node)
    {
        // Fixed at 10 for every node. Subclasses override this to give a different limit.
        return 10;
    }

    /**
     * @return the minimum value for the node resizing by code
     */
    public double getMinimumHeight(Node node)
    {
        return 10;
    }

    /**
     * No-op hook reached through init(BaseObject).
     */
    public void init(Node node)
    {
        // Override if needed
    }
}
