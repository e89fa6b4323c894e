package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Base class for edge label painters. A edge label painter
 * is responsible for all rendering of a edge label on the
 * graph.  It can be used for each of the phases of painting
 * including showing the actual label or the draft 
 * representation of a label for showing the extent of a label while 
 * dragging.
 * <p>
 * Note: The only callback methods expected to be overriden by
 * subclasses are <code>paintDetail</code>, <code>paintOutline</code>,
 * <code>getHitCode</code> and <code>intersects</code>.
 */
public abstract class AbstractEdgeLabelPainter extends AbstractObjectPainter {
    
    /**
     * Paints the actual instance of a inheriting class instance. 
     * 
     * @param gtx    This is the graphics environment used to draw the label.
     * @param label  Label to paint.
     * @param transform Transform to paint object with. It is normally the 
     *                transform of the containing graph.
     */
    public void paint(Graphics gtx, EdgeLabel label, Transform transform) {
        // A null label is silently skipped, so callers can pass whatever they look up without
        // checking it first.
        if (label == null) return;
            
        // A label being dragged is drawn only as an outline. The outline path is handed the plain
        // Graphics, while the detail path casts to Graphics2D and so needs a Java2D context.
        if (label.isDragged()) {
            paintOutline(gtx, label, transform);
        }
        else {
            paintDetail((Graphics2D)gtx, label, transform);
        }
    }
    
    /**
     * This method will render the outlined version of the label. It is
     * used for showing the edge label extent as it is dragged during move operations.
     * 
     * @param gtx    This is the graphics environment used to draw the label.
     * @param label  The edge label to paint.
     * @param transform Transform to use when rendering the label. 
     */
    protected abstract void paintOutline(Graphics gtx, EdgeLabel label, Transform transform); 

    /**
     * This method will add the in depth details of the object, such
     * as text, gradients and such. 
     * 
     * @param gtx    This is the graphics environment used to draw the label.
     * @param label  The edge label to paint.
     * @param transform Transform to use when rendering the label. 
     */
    protected abstract void paintDetail(Graphics2D gtx, EdgeLabel label, Transform transform);

    /**
     * Returns true if the rectangle intersects the given label. 
     * 
     * @param label  The edge label to operate on. 
     * @param rect The device rectangle to hit test.
     * @param transform  The transform used for hit testing. 
     */
    public boolean intersects(EdgeLabel label, Rectangle rect, Transform transform) {
        // An empty or inverted rectangle never intersects. It is rejected before a pooled
        // rectangle is checked out, so nothing has to be returned on this path.
        if (rect == null || rect.width <= 0 || rect.height <= 0) {
            return false;
        }

        // The bounds live in a pooled rectangle, which must go back to the pool once the test is
        // done. The comparisons use <= and >=, so rectangles that only touch edges still count as
        // intersecting.
        Rectangle bounds = this.getBounds(label, transform, RectPool.INSTANCE.checkRectOut());
        boolean result = (bounds.x <= (rect.x + rect.width)) &&
                         ((bounds.x + bounds.width) >= rect.x) &&
                         (bounds.y <= (rect.y + rect.height)) &&
                         ((bounds.y + bounds.height) >= rect.y);

        RectPool.INSTANCE.checkRectIn(bounds);

        return result;
    }
    
    /**
     * Returns the hit code 12 if the point lies within the label's bounds,
     * or -1 if the label isn't hit. 
     * 
     * @param label  The edge to operate on. 
     * @param x,y The device point to hit test.
     * @param transform  The transform used for hit testing.
     */
    public int getHitCode(EdgeLabel label, int x, int y, Transform transform) {
        Rectangle bounds = RectPool.INSTANCE.checkRectOut(); 
        getBounds(label, transform, bounds);
        // Both edges are inclusive. With bounds.x 10 and width 20, x from 10 through 30 is a hit.
        int result = (bounds.x <= x && x <= (bounds.x + bounds.width) &&
                      bounds.y <= y && y <= (bounds.y + bounds.height)) ?
                         12 : -1;
        RectPool.INSTANCE.checkRectIn(bounds);
        return result;
    }

    /**
     * Returns the device bounds of the label with optional
     * rectangle to use for storing them. These bounds would be
     * useful in calculating the object's invalid rect.
     * 
     * @param label  The label to operate on. 
     * @param, rect A rectangle to store the bounds in. If null, a new
     *              rectangle will be generated.   
     * @param transform  The transform used for calculating the bounds.
     */
    public Rectangle getBounds(EdgeLabel label, Transform transform, Rectangle rect) {
        if (rect == null) rect = new Rectangle();
            
        if (label == null || !label.isVisible()) {
            // A width and height of -1 mark a label with no bounds; x and y are left as they were
            // in the given rectangle.
            rect.width = rect.height = -1;
            return rect;
        }

        int strokeWidth = 0;
        // The stroke only adds to the bounds when the label is stroked and its width is positive.
        if (label.getStrokeWidth() > 0 && label.isStroked()) {
            strokeWidth = label.getStrokeWidth();

            if (transform.isForegroundScaled() && strokeWidth > 0) {
                // A scaled stroke never shrinks below one device pixel, so a thin border still
                // widens the bounds.
                strokeWidth = Math.max(1,transform.widthToDevice(strokeWidth));
            }
        }

        Insets inset = label.getInsets();
        // Without text metrics, the bounds come from the model edges plus the insets. With them,
        // the box is sized from the metrics and centred on the label's centre point.
        if (label.getTextMetrics() == null) {
            rect.x = transform.xToDevice(label.getLeft()) - inset.left;
            rect.y = transform.yToDevice(label.getTop()) - inset.top;
        
            rect.width = transform.xToDevice(label.getRight()) - rect.x + inset.right;
            rect.height = transform.yToDevice(label.getBottom()) - rect.y + inset.bottom;

            // Account for the antialiased edge
            rect.grow(strokeWidth+1, strokeWidth+1);
        }
        else {
            rect.width = label.getTextMetrics().width + 2*strokeWidth + inset.left + inset.right;
            rect.height = label.getTextMetrics().height + 2*strokeWidth + inset.top + inset.bottom;

            // Integer division centres the box. A width of 41 places x at the device centre minus
            // 20.
            rect.x = transform.xToDevice(label.getCenterX()) - (rect.width / 2);
            rect.y = transform.yToDevice(label.getCenterY()) - (rect.height / 2);
        }

        return rect;
    }

    /** 
     * Initializes the given object by delegating to its own init method.
     */
    public void init(BaseObject object) {
        // The object is passed to its own init as the argument.
        object.init(object);
    }

    /**
     * These bridging overloads cast without checking, so an object that is not an EdgeLabel throws
     * ClassCastException.
     */
    public void paint(BaseObject object, Graphics gtx, Transform transform) {
        paint(gtx,(EdgeLabel)object,transform);
    }
    public Rectangle getBounds(BaseObject object, Transform transform, Rectangle rect) {
        return getBounds((EdgeLabel)object,transform,rect);
    }
    public boolean intersects(BaseObject object, Rectangle rect, Transform transform) {
        return intersects((EdgeLabel)object,rect,transform);
    }
    public int getHitCode(BaseObject object, int x, int y, Transform transform) {
        return getHitCode((EdgeLabel)object,x,y,transform);
    }
    public Rectangle getBounds(Object object, Transform transform, Rectangle rect) {
        return getBounds((EdgeLabel)object,transform,rect);
    }
    public void paint(Graphics gtx, Object object, Transform transform) {
        paint(gtx,(EdgeLabel)object,transform);
    }
}
