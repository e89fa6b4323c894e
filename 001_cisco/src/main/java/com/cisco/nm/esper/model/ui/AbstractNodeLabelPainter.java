/*
 * Paints, measures and hit-tests node labels in device coordinates. Each BaseObject or Object
 * entry point casts to NodeLabel and forwards to a typed overload, and every query relies on
 * getBounds. getBounds either maps the label's own graph box to the device, or, when the label has
 * text metrics and an owner, centres the measured text box on the owner's painter bounds.
 * Temporary rectangles are borrowed from RectPool and checked back in before each method returns.
 * Subclasses supply paintDetail for normal drawing, while a dragged label is drawn only as its
 * bounding rectangle.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

public abstract class AbstractNodeLabelPainter extends AbstractObjectPainter
{
    public void init(BaseObject object)
    {
        object.init(object);
    }

    public void paint(BaseObject object, Graphics suggestedGraphics, Transform transform)
    {
        // The cast throws ClassCastException for anything but a NodeLabel, and the swapped
        // argument order selects the typed overload below.
        paint(suggestedGraphics, (NodeLabel)object, transform);
    }

    public Rectangle getBounds(BaseObject object, Transform transform, Rectangle destination)
    {
        return getBounds((NodeLabel) object, transform, destination);
    }

    public boolean intersects(BaseObject object, Rectangle intersectBounds, Transform transform)
    {
        return intersects((NodeLabel) object, intersectBounds, transform);
    }

    public int getHitCode(BaseObject object, int x, int y, Transform transform)
    {
        return getHitCode((NodeLabel) object, x, y, transform);
    }

    /**
     * Overrides the Object-based variant of AbstractObjectPainter and casts straight to NodeLabel
     * instead of going through BaseObject.
     */
    public Rectangle getBounds(Object object, Transform transform, Rectangle destination)
    {
        return getBounds((NodeLabel) object, transform, destination);
    }

    public void paint(Graphics suggestedGraphics, Object object, Transform transform)
    {
        paint(suggestedGraphics, (NodeLabel) object, transform);
    }

    public void paint(Graphics suggestedGraphics, NodeLabel nodeLabel, Transform transform)
    {
        // A null or invisible label draws nothing at all.
        if ((nodeLabel != null) && nodeLabel.isVisible())
        {
            // paintDetail needs a Graphics2D, so a plain Graphics here fails with
            // ClassCastException.
            if (nodeLabel.isDragged()) paintOutline(suggestedGraphics, nodeLabel, transform);
            else paintDetail((Graphics2D)suggestedGraphics, nodeLabel, transform);
        }
    }

    protected void paintOutline(Graphics suggestedGraphics, NodeLabel nodeLabel, Transform transform)
    {
        // The pooled rectangle must stay checked out until drawRect has used it, and only then is
        // it handed back.
        Rectangle englobing = getBounds(nodeLabel, transform, RectPool.INSTANCE.checkRectOut());

        suggestedGraphics.setColor(nodeLabel.getStrokeColor());
        suggestedGraphics.drawRect(englobing.x,englobing.y,englobing.width,englobing.height);
        RectPool.INSTANCE.checkRectIn(englobing);
    }

    /**
     * The abstract method that need to be implemented by painters of a specific format
     */
    protected abstract void paintDetail(Graphics2D suggestedGraphics, NodeLabel nodeLabel, Transform transform);

    public boolean intersects(NodeLabel object, Rectangle intersectBounds, Transform transform)
    {
        // A null or empty query rectangle never intersects, so no pooled rectangle is taken in
        // that case.
        if ((intersectBounds == null) || (intersectBounds.width <= 0) || (intersectBounds.height <= 0))
        {
            return false;
        }

        boolean intersectsResult;
        Rectangle bounds = getBounds(object, transform, RectPool.INSTANCE.checkRectOut());
        // All edges are inclusive, so touching counts: bounds x=0, width=10 and query x=10,
        // width=5 give 0<=15 and 10>=10, which is true.
        intersectsResult = (bounds.x <= (intersectBounds.x + intersectBounds.width)) &&
                           ((bounds.x + bounds.width) >= intersectBounds.x) &&
                           (bounds.y <= (intersectBounds.y + intersectBounds.height)) &&
                           ((bounds.y + bounds.height) >= intersectBounds.y);
        RectPool.INSTANCE.checkRectIn(bounds);
        return intersectsResult;
    }

    /**
     * Computes whether or not a given point lies on this label and returns the corresponding hit code.
     * @param nodeLabel    The label to hit-test
     * @param x            The X coordinate of the point of interest
     * @param y            The Y coordinate of the point of interest
     * @param transform    The transform from graph coordinates to device coordinates
     * @return 12 when the point is inside the label bounds, -1 otherwise
     */
    public int getHitCode(NodeLabel nodeLabel, int x, int y, Transform transform)
    {
        Rectangle bounds = RectPool.INSTANCE.checkRectOut();
        getBounds(nodeLabel, transform, bounds);
        // The whole label is a single target with inclusive edges. Bounds (10,20,30,15) hit point
        // (40,35), because 40<=40 and 35<=35, and the result is 12.
        int hitCode = (bounds.x <= x) && (x <= (bounds.x + bounds.width)) &&
                      (bounds.y <= y) && (y <= (bounds.y + bounds.height)) ?
                12 : -1;
        RectPool.INSTANCE.checkRectIn(bounds);
        return hitCode;
    }

    public Rectangle getBounds(NodeLabel nodeLabel, Transform transform, Rectangle destination)
    {
        // A null destination makes the method allocate a new Rectangle, which is then the caller's
        // own.
        if (destination == null) destination = new Rectangle();

        if ((nodeLabel != null) && nodeLabel.isVisible())
        {
            int strokeWidth = 0;

            // Stroke counts only when it is positive and the label is stroked. When the foreground
            // is scaled it becomes a device width, but never less than 1 pixel.
            if ((nodeLabel.getStrokeWidth() > 0) && nodeLabel.isStroked())
            {
                strokeWidth = nodeLabel.getStrokeWidth();
                if (transform.isForegroundScaled() && (strokeWidth > 0)) strokeWidth = Math.max(1, transform.widthToDevice(strokeWidth));
            }

            Insets margin = nodeLabel.getInsets();

            if ((nodeLabel.getTextMetrics() == null) || (nodeLabel.getOwner() == null))
            {
                // Without metrics or an owner, the label's own graph box is used, widened by its
                // insets.
                destination.x = transform.xToDevice(nodeLabel.getLeft()) - margin.left;
                destination.y = transform.yToDevice(nodeLabel.getTop()) - margin.top;
                // destination.x already includes the left margin, so the width covers both the
                // left and right margins.
                destination.width = transform.xToDevice(nodeLabel.getRight()) - destination.x + margin.right;
                destination.height = transform.yToDevice(nodeLabel.getBottom()) - destination.y + margin.bottom;
                // The box grows by stroke+1 on each side. A stroke of 2 moves x and y by -3 and
                // adds 6 to the width and height.
                destination.grow(strokeWidth + 1, strokeWidth + 1);
            }
            else
            {
                // The text box is padded by the stroke on both sides plus the insets. For example,
                // text 40 wide, stroke 1 and insets 2/2 give 46.
                int realWidth = nodeLabel.getTextMetrics().width + (2*strokeWidth) + margin.left + margin.right;
                int realHeight = nodeLabel.getTextMetrics().height + (2*strokeWidth) + margin.top + margin.bottom;
                BaseObject owner = nodeLabel.getOwner();
                // The owner is measured through its own painter, and its pooled rectangle is
                // returned after placement.
                Rectangle ownerBounds = owner.getPainter().getBounds(owner, transform, RectPool.INSTANCE.checkRectOut());

                // This centres the label horizontally: an owner 60 wide and a realWidth of 46 give
                // x = owner.x + 7.
                destination.x = ownerBounds.x + ((ownerBounds.width - realWidth) / 2);
                destination.width = realWidth;
                destination.height = realHeight;

                // For any other location value, y is left as it was in the passed destination.
                switch (nodeLabel.getLocation()) {
                    case -1:
                        // above the owner
                        destination.y = ownerBounds.y - realHeight;
                        break;
                    case 1:
                        // below the owner
                        destination.y = ownerBounds.y + ownerBounds.height;
                        break;
                    case 0:
                        // centered on the owner
                        destination.y = ownerBounds.y + ((ownerBounds.height - realHeight) / 2);
                        break;
                }
                RectPool.INSTANCE.checkRectIn(ownerBounds);
            }
        }
        else
        {
            // Return a negative size rectangle as a marker
            destination.height = -1;
            // x and y are left untouched, so callers should check for a negative width or height
            // before using them.
            destination.width = -1;
        }

        return destination;
    }
}
