package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.ClipShape;
import com.cisco.nm.esper.lib.graphics.Geometry;
import com.cisco.nm.esper.lib.graphics.Line;
import com.cisco.nm.esper.lib.graphics.LinePool;
import com.cisco.nm.esper.lib.graphics.Polygon;
import com.cisco.nm.esper.lib.graphics.PolygonPool;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.FixedPoint2D;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * Base class for edge painters. A edge painter
 * is responsible for all rendering of an edge.
 */
public abstract class AbstractEdgePainter extends AbstractObjectPainter {
    /**
     * Scratch point buffer reused by every paintDetail call and grown when a path has more points.
     * Because it is shared, one painter instance must not paint two edges at the same time.
     */
    private Point[] points = new Point[4];
    
    public AbstractEdgePainter() {
        for (int i = 0; i < points.length; ++i) {
            points[i] = new Point();
        }
    }
    
    /**
     * Paints the actual instance of a inheriting class instance. 
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to paint object with. It is normally the 
     *                transform of the containing graph.
     */
    public void paint(Graphics gtx, Edge edge, Transform transform) {
        if (edge == null) return;
            
        if (edge.isDragged()) {
            paintOutline(gtx, edge, transform);
        }
        else {
            paintDetail((Graphics2D)gtx, edge, transform);
        }

        // Bends are painted in both the outline and detail modes, and after the edge so they sit
        // on top of it.
        paintBends(gtx, edge, transform);
    }

    
    /**
     * This method will render the outlined version of the edge. It is
     * used for showing the edge extent as it is dragged during move operations.
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to use when rendering the edge. 
     */
    protected void paintOutline(Graphics gtx, Edge edge, Transform transform) {
        // Draw the edge with a simple line used for painting
        gtx.setColor(edge.getStrokeColor());
        // The edge is assumed to have at least one point; next() on an empty iterator throws
        // NoSuchElementException.
        Iterator pts = edge.points();

        FixedPoint2D p = (FixedPoint2D)pts.next();
        // lx and ly carry the previous device point, so each pass draws one segment from the
        // previous point to the current one.
        int lx = transform.xToDevice(p.getX()), ly = transform.yToDevice(p.getY());
        int cx, cy;

        while (pts.hasNext()) {
            p = (FixedPoint2D)pts.next();
            cx = lx; cy = ly;

            lx = transform.xToDevice(p.getX());
            ly = transform.yToDevice(p.getY());

            gtx.drawLine(cx, cy, lx, ly);
        }
    }

    /**
     * This method will add the in depth details of the object, such
     * as text, gradients and such. 
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to use when rendering the edge. 
     */
    protected void paintDetail(Graphics2D gtx, Edge edge, Transform transform) {
        // Clip the edges to the nodes using the node's clipping function
        // to ensure the endpoints of the edge don't get extended into the
        // node
        Node snode = edge.getSourceNode();
        Node tnode = null;

        ClipShape shape = null;

        // Only AbstractNodePainter offers a clip shape. With any other painter the segments are
        // used unclipped.
        if (snode.getPainter() instanceof AbstractNodePainter) {
            shape = ((AbstractNodePainter)snode.getPainter()).borrowClip(snode, transform);
        }

        Iterator pts = edge.points();
        FixedPoint2D p = (FixedPoint2D)pts.next(), l;

        Line gline = LinePool.INSTANCE.checkLineOut();
        gline.setLastPoint(transform.xToDevice(p.getX()), transform.yToDevice(p.getY()));

        Line clip = null;
        // Segments are walked from the source until the first one whose clip result is non-null.
        // Any segments before it are left out of the painted path.
        while (pts.hasNext() && clip == null) {
            l = (FixedPoint2D)pts.next();
            gline.setFirstPoint(gline.getX2(), gline.getY2());
            gline.setLastPoint(transform.xToDevice(l.getX()), 
                               transform.yToDevice(l.getY()));

            clip = (shape == null) ? gline : shape.clip(gline);
        }

        // The source node's clip shape is returned as soon as source clipping is done, before the
        // target's shape is borrowed.
        if (shape != null) {
            ((AbstractNodePainter)snode.getPainter()).returnClip(snode,shape);
        }

        if (clip != null) {
            shape = null;
            tnode = edge.getTargetNode();
            if (tnode.getPainter() instanceof AbstractNodePainter) {
                shape = ((AbstractNodePainter)tnode.getPainter()).borrowClip(tnode,transform);
            }

            // Inverting makes the first segment run the same way as the later ones, which are
            // built from the next point back to the previous one.
            gline.invert();
            clip = (shape == null) ? gline : shape.clip(gline);
        }

        if (clip != null) {
            // points[0] is the source-side end. Each pass of the loop appends the far end of the
            // current clipped segment, so lcnt counts the filled entries.
            int lcnt = 1;
            points[0].x = clip.getX2();
            points[0].y = clip.getY2();

            do {
                // The buffer grows to four more than the current count. Only the filled entries
                // are copied, and the new slots are allocated lazily below.
                if (lcnt >= points.length) {
                    Point[] temp = new Point[lcnt + 4];
                    System.arraycopy(points,0,temp,0,lcnt);
                    points = temp;
                }
                if (points[lcnt] == null) points[lcnt] = new Point();

                points[lcnt].x = clip.getX1();
                points[lcnt++].y = clip.getY1();

                // The loop ends at the last point. It also ends once a segment's clip result is
                // null, and the remaining points are then not painted.
                if (!pts.hasNext()) break;
                l = (FixedPoint2D)pts.next();
                gline.setLastPoint(gline.getX1(),gline.getY1());
                gline.setFirstPoint(transform.xToDevice(l.getX()),
                                    transform.yToDevice(l.getY()));

                clip = (shape == null) ? gline : shape.clip(gline);
            } while (clip != null);

            // The target's clip shape is returned before painting, so it is never held during
            // paintPath.
            if (shape != null) {
                ((AbstractNodePainter)tnode.getPainter()).returnClip(tnode,shape);
            }

            // Only the first lcnt entries are valid. Slots beyond lcnt can hold points left over
            // from an earlier, longer edge.
            paintPath(gtx, edge, transform, points, lcnt);
        }
        else if (tnode != null && shape != null) {
            ((AbstractNodePainter)tnode.getPainter()).returnClip(tnode,shape);
        }

        // The pooled line is returned on every path, whether or not anything was painted.
        LinePool.INSTANCE.checkLineIn(gline);
    }

    /**
     * Method invoked by {@link #paintDetail paintDetail} when rendering
     * the actual instance of the edge. This method is responsible for transforming
     * the path defined by the array of points specified into a visual object
     * on the graphics context.
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to use when rendering the edge.
     * @param points Points in device coordinates of path after clipping.  
     * @param count  Number of valid entries in the points array. 
     */
    protected abstract void paintPath(Graphics2D gtx, Edge edge, Transform transform, Point[] points, int count);

    /**
     * Paints all of the bends of the edge. This method is called from
     * {@link #paint paint} and does not have to be called by the
     * painter unless the paintOutline method fits the need.
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to use when rendering the edge. 
     */
    public void paintBends(Graphics gtx, Edge edge, Transform transform) {
        Iterator bndIter = edge.bends().iterator();
        Bend bnd;
        while (bndIter.hasNext()) {
            bnd = (Bend)bndIter.next();
            bnd.paint(gtx,transform);
        }        
    }

    /**
     * Paints all of the labels of the edge.
     * 
     * @param gtx    This is the graphics object used to draw the edge.
     * @param edge  The edge to paint.
     * @param transform Transform to use when rendering the edge. 
     */
    public void paintLabels(Graphics gtx, Edge edge, Transform transform) {
        Iterator lblIter = edge.labels().iterator();
        EdgeLabel lbl;
        while (lblIter.hasNext()) {
            lbl = (EdgeLabel)lblIter.next();
            lbl.paint(gtx,transform);
        }        
    }


    /**
     * Returns true if the rectangle intersects the given edge. 
     * 
     * @param edge  The edge to operate on. 
     * @param rect The device rectangle to hit test.
     * @param transform  The transform used for hit testing. 
     */
    public boolean intersects(Edge edge, Rectangle rect, Transform transform) {
        boolean result = false;
        
        Line gline = LinePool.INSTANCE.checkLineOut();
        Iterator pts = edge.points();
        FixedPoint2D p = (FixedPoint2D)pts.next(), l;

        gline.setLastPoint(transform.xToDevice(p.getX()), transform.yToDevice(p.getY()));

        // This is the stroke width in device pixels. When the foreground is scaled it is at least
        // 1; when unscaled it is the raw model width.
        int width = transform.isForegroundScaled() ?
                        Math.max(1,transform.widthToDevice(edge.getStrokeWidth())) :
                        edge.getStrokeWidth();
        
        // A one-pixel stroke is tested as bare segments. Wider strokes are tested as a band
        // polygon around each segment.
        if (width == 1) {
            while (pts.hasNext()) {
                l = (FixedPoint2D)pts.next();
                gline.setFirstPoint(gline.getX2(), gline.getY2());
                gline.setLastPoint(transform.xToDevice(l.getX()), transform.yToDevice(l.getY()));
            
                if (Geometry.intersects(gline,rect)) {
                    result = true;
                    break;
                }
            }
        }
        else {
            Polygon poly = PolygonPool.getSharedInstance(4).checkPolygonOut();

            while (pts.hasNext()) {
                l = (FixedPoint2D)pts.next();
                gline.setFirstPoint(gline.getX2(), gline.getY2());
                gline.setLastPoint(transform.xToDevice(l.getX()), transform.yToDevice(l.getY()));
                
                // A zero-length segment is skipped because the perpendicular offset would divide
                // by a length of zero.
                if (gline.isPoint()) continue;

                // Worked example: the segment (0,0)-(30,40) with width 10 has length 50, so dist
                // is 5/50 = 0.1. Then narrowx = round(0.1*40) = 4 and narrowy = round(0.1*30) = 3,
                // a perpendicular offset of length 5, which is half the width.
                int narrowx = gline.getX2() - gline.getX1();
                int narrowy = gline.getY2() - gline.getY1();
                double dist = width / 2.0 / Math.sqrt(narrowx * narrowx + narrowy * narrowy);
                
                narrowx = (int)Math.round(dist * narrowy);
                narrowy = (int)Math.round(dist * (gline.getX2() - gline.getX1()));
                
                // The corners go around the band in order, both X2-side corners first and then
                // both X1-side corners, so the quadrilateral does not cross itself.
                poly.xpoints[0] = gline.getX2() + narrowx;
                poly.ypoints[0] = gline.getY2() - narrowy;
                
                poly.xpoints[1] = gline.getX2() - narrowx;
                poly.ypoints[1] = gline.getY2() + narrowy;
                
                poly.xpoints[2] = gline.getX1() - narrowx;
                poly.ypoints[2] = gline.getY1() + narrowy;
                
                poly.xpoints[3] = gline.getX1() + narrowx;
                poly.ypoints[3] = gline.getY1() - narrowy;

                poly.updateBounds();
                
                if (Geometry.intersects(rect, poly)) {
                    result = true;
                    break;
                }
            }

            // The polygon goes back to the same shared four-point pool it came from.
            PolygonPool.getSharedInstance(4).checkPolygonIn(poly);
        }

        LinePool.INSTANCE.checkLineIn(gline);
        return result;

    }

    /**
     * Returns the index of the first segment hit or -1 if the edge isn't hit. 
     * 
     * @param edge  The edge to operate on. 
     * @param rect The device rectangle to hit test.
     * @param transform  The transform used for hit testing.
     */
    public int getHitCode(Edge edge, Rectangle rect, Transform transform) {
        // -1 means no segment was hit. Otherwise the result is the zero-based index of the first
        // hit segment, in point order.
        int result = -1;
        
        Line gline = LinePool.INSTANCE.checkLineOut();
        Iterator pts = edge.points();
        FixedPoint2D p = (FixedPoint2D)pts.next(), l;

        gline.setLastPoint(transform.xToDevice(p.getX()), transform.yToDevice(p.getY()));

        int pos = 0;
        int width = transform.isForegroundScaled() ?
                        Math.max(1,transform.widthToDevice(edge.getStrokeWidth())) :
                        edge.getStrokeWidth();
        
        if (width == 1) {
            while (pts.hasNext()) {
                l = (FixedPoint2D)pts.next();
                gline.setFirstPoint(gline.getX2(), gline.getY2());
                gline.setLastPoint(transform.xToDevice(l.getX()), transform.yToDevice(l.getY()));
                
                if (Geometry.intersects(gline,rect)) {
                    result = pos;
                    break;
                }

                ++pos;
            }
        }
        else {
            Polygon poly = PolygonPool.getSharedInstance(4).checkPolygonOut();
        
            while (pts.hasNext()) {
                l = (FixedPoint2D)pts.next();
                gline.setFirstPoint(gline.getX2(), gline.getY2());
                gline.setLastPoint(transform.xToDevice(l.getX()), transform.yToDevice(l.getY()));
                
                if (!gline.isPoint()) {
                    int narrowx = gline.getX2() - gline.getX1();
                    int narrowy = gline.getY2() - gline.getY1();
                    double dist = width / 2.0 / Math.sqrt(narrowx * narrowx + narrowy * narrowy);
                
                    narrowx = (int)Math.round(dist * narrowy);
                    narrowy = (int)Math.round(dist * (gline.getX2() - gline.getX1()));
                
                    poly.xpoints[0] = gline.getX2() + narrowx;
                    poly.ypoints[0] = gline.getY2() - narrowy;
                
                    poly.xpoints[1] = gline.getX2() - narrowx;
                    poly.ypoints[1] = gline.getY2() + narrowy;
                
                    poly.xpoints[2] = gline.getX1() - narrowx;
                    poly.ypoints[2] = gline.getY1() + narrowy;
                
                    poly.xpoints[3] = gline.getX1() + narrowx;
                    poly.ypoints[3] = gline.getY1() - narrowy;

                    poly.updateBounds();
                
                    if (Geometry.intersects(rect, poly)) {
                        result = pos;
                        break;
                    }
                }
            
                // The index also advances past zero-length segments, so it stays aligned with the
                // order of the points.
                ++pos;
            }

            PolygonPool.getSharedInstance(4).checkPolygonIn(poly);
        }
        
        LinePool.INSTANCE.checkLineIn(gline);
        return result;
   }

    /**
     * Returns the device bounds of the edge with optional
     * rectangle to use for storing them. These bounds would be
     * useful in calculating the object's invalid rect.
     * 
     * @param edge  The edge to operate on. 
     * @param rect A rectangle to store the bounds in. If null, a new
     *              rectangle will be generated.   
     * @param transform  The transform used for calculating the bounds.
     */
    public Rectangle getBounds(Edge edge, Transform transform, Rectangle rect) {
        if (rect == null) rect = new Rectangle();
                        
        rect.x = transform.xToDevice(edge.getLeft());
        rect.y = transform.yToDevice(edge.getTop());
        
        rect.width = transform.xToDevice(edge.getRight()) - rect.x;
        rect.height = transform.yToDevice(edge.getBottom()) - rect.y;

        // The box grows by the largest of arrow height, arrow width and four stroke widths, so
        // arrowheads and thick strokes fall inside it. For example, an 8x6 arrow with stroke 3
        // grows each side by 12.
        int width = Math.max(edge.getArrowHeight(), edge.getArrowWidth());
        width = Math.max(width, 4*edge.getStrokeWidth());

        // Unlike the label bounds, no one-pixel minimum is applied after scaling here.
        if (transform.isForegroundScaled()) width = transform.widthToDevice(width);

        rect.grow(width, width);

        return rect;
    }

    public void paint(BaseObject object, Graphics gtx, Transform transform) {
        paint(gtx,(Edge)object,transform);
    }
    public boolean intersects(BaseObject object, Rectangle rect, Transform transform) {
        return intersects((Edge)object,rect,transform);
    }
    public Rectangle getBounds(BaseObject object, Transform transform, Rectangle rect) {
        return getBounds((Edge)object,transform,rect);
    }
    public void init(BaseObject object) {
        // Do nothing
    }
    public int getHitCode(BaseObject object, int x, int y, Transform transform) {
        Rectangle rect = RectPool.INSTANCE.checkRectOut();
        // A point hit is tested as a 4x4 device box running from x-2 to x+2 and from y-2 to y+2.
        rect.setBounds(x-2,y-2,4,4);
        int segment = getHitCode((Edge)object,rect,transform);
        RectPool.INSTANCE.checkRectIn(rect);
        return segment;
    }

    /** Same as {@link #getHitCode(Edge, Rectangle, Transform) getHitCode}. */
    public int getHitSegment(Edge edge, Rectangle rect, Transform transform) {
        return getHitCode(edge,rect,transform);
    }

    public void paint(Graphics gtx, Object object, Transform transform) {
        paint(gtx,(Edge)object,transform);

    }
    public Rectangle getBounds(Object object, Transform transform, Rectangle rect) {
        return getBounds((Edge)object,transform,rect);
    }
}
