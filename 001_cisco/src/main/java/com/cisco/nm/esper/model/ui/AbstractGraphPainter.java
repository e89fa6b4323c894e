package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.Paintable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Base class for graph painters. A graph painter
 * is responsible for all rendering of a graph on the
 * graph pane.  It can be used for each of the phases of painting
 * including showing the actual graph or the draft 
 * representation of a graph for showing the extent of a graph while 
 * dragging.
 * <p>
 * Note: The only callback methods expected to be overriden by
 * subclasses are <code>paintDetail</code>, <code>paintOutline</code>,
 * <code>getHitCode</code>, <code>intersects</code> and <code>getBounds</code>.
 */
public abstract class AbstractGraphPainter extends AbstractObjectPainter {
    /**
     * This is an ARGB value with alpha enabled: the high byte 0xC0 gives child graphs a partly
     * transparent fill.
     */
    private static final Color childFill = new Color(0xC0CCCCFF,true);
    
    /**
     * Paints the actual instance of a inheriting class instance. 
     * 
     * @param gtx    This is the graphics object used to draw the graph.
     * @param graph  Graph to paint.
     * @param transform Transform to paint object with. It is normally the 
     *                transform of the containing graph.
     */
    public void paint(Graphics gtx, Graph graph, Transform transform) {
        if (graph == null) return;
        
        // A dragged graph draws only its bounds rectangle. The background and detail are skipped
        // to keep the drag fast.
        if (graph.isDragged()) {
            paintOutline(gtx, graph, transform);
        }
        else {
            Graphics2D g = (Graphics2D)gtx;
            // The background is painted first so the detail is drawn over it.
            paintBackground(g, graph, transform);
            paintDetail(g, graph, transform);
        }
    }

    /**
     * This method will render the outlined version of the graph. It is
     * used for showing the graph extent as it is dragged during move operations.
     * 
     * @param gtx    This is the graphics object used to draw the graph.
     * @param graph  The graph to paint.
     * @param transform Transform to use when rendering the graph. 
     */
    protected void paintOutline(Graphics gtx, Graph graph, Transform transform) {
        // The bounds live in a pooled rectangle that is returned after drawing.
        Rectangle rect = getBounds(graph, transform, RectPool.INSTANCE.checkRectOut());

        // Paint everything using very simple methods of drawing since
        // this is intended for use while moving the shapes.  It requires
        // the update to be made as fast as possible to be of use.
        gtx.setColor(graph.getStrokeColor());
        // drawRect outlines a box one pixel wider and taller than width and height.
        gtx.drawRect(rect.x, rect.y, rect.width, rect.height);
        
        RectPool.INSTANCE.checkRectIn(rect);
    }

    /**
     * This method will add the in depth details of the object, such
     * as text, gradients and such. 
     * 
     * @param gtx    This is the graphics object used to draw the graph.
     * @param graph  The graph to paint.
     * @param transform Transform to use when rendering the graph. 
     */
    protected abstract void paintDetail(Graphics2D gtx, Graph graph, Transform transform);


    /** Puts the clip's bounds in clip; with no clip set, the whole plane is visible. */
    protected static void getClipBounds(Graphics2D gtx, Rectangle clip) {
        if (gtx.getClip() == null) clip.setBounds(Integer.MIN_VALUE / 2, Integer.MIN_VALUE / 2, Integer.MAX_VALUE, Integer.MAX_VALUE);
        else gtx.getClipBounds(clip);
    }

    /**
     * Paints the background of the graph. 
     * 
     * @param gtx    This is the graphics object used to draw the graph.
     * @param graph  The graph to paint.
     * @param transform Transform to use when rendering the graph. 
     */
    protected void paintBackground(Graphics2D gtx, Graph graph, Transform transform) {
        Rectangle clip = RectPool.INSTANCE.checkRectOut();
        Rectangle bounds = RectPool.INSTANCE.checkRectOut();

        getClipBounds(gtx, clip);
        getBounds(graph, transform, bounds);

        // The fill is limited to the overlap of the clip and the graph bounds. When they do not
        // overlap, the width or height comes out negative and fillRect draws nothing.
        int x1 = Math.max(bounds.x, clip.x), y1 = Math.max(bounds.y, clip.y);

        int x2 = Math.min(bounds.x + bounds.width,
                          clip.x + clip.width),
            y2 = Math.min(bounds.y + bounds.height, 
                          clip.y + clip.height);

        // Only the root graph uses its own fill colour; every nested graph uses the shared
        // translucent colour.
        gtx.setColor(graph.isRootGraph() ? graph.getFillColor() : childFill);
        gtx.fillRect(x1, y1, x2-x1, y2-y1);
        
        // Both pooled rectangles are returned before the background is painted, so background
        // painting cannot see them.
        RectPool.INSTANCE.checkRectIn(bounds);
        RectPool.INSTANCE.checkRectIn(clip);
        
        // The optional background paintable is drawn over the fill, inside the same graphics
        // context.
        Paintable background = graph.getBackground();
        if (background != null) {
            background.paint(gtx, transform);
        }
    }
    
    /**
     * Returns a hit code or -1 if the graph isn't hit. 
     * 
     * @param graph  The graph to operate on. 
     * @param x,y The device point to hit test.
     * @param transform  The transform used for hit testing.
     */
    public abstract int getHitCode(Graph graph, int x, int y, Transform transform);

    /**
     * Returns true if the rectangle intersects the given graph. 
     * 
     * @param graph  The graph to operate on. 
     * @param rect The device rectangle to hit test.
     * @param transform  The transform used for hit testing. 
     */
    public boolean intersects(Graph graph, Rectangle rect, Transform transform) {
        // Graphs never report an intersection
        return false;
    }

    /**
     * Returns the device bounds of the graph with optional
     * rectangle to use for storing them. These bounds would be
     * useful in calculating the object's invalid rect.
     * 
     * @param graph  The graph to operate on. 
     * @param, rect A rectangle to store the bounds in. If null, a new
     *              rectangle will be generated.   
     * @param transform  The transform used for calculating the bounds.
     */
    public abstract Rectangle getBounds(Graph graph, Transform transform, Rectangle rect);

    /** 
     * Does nothing for graphs.
     */
    public void init(BaseObject object) {}
    
    public void paint(BaseObject object, Graphics gtx, Transform transform) {
        paint(gtx,(Graph)object,transform);
    }
    public Rectangle getBounds(BaseObject object, Transform transform, Rectangle rect) {
        return getBounds((Graph)object,transform,rect);
    }
    public boolean intersects(BaseObject object, Rectangle rect, Transform transform) {
        return intersects((Graph)object,rect,transform);
    }
    public int getHitCode(BaseObject object, int x, int y, Transform transform) {
        return getHitCode((Graph)object,x,y,transform);
    }
    /**
     * This is the same as getHitCode with the arguments in a different order.
     */
    public int getOnGraphLocation(int x, int y, Graph graph, Transform transform) {
        return getHitCode(graph, x, y, transform);
    }
}
