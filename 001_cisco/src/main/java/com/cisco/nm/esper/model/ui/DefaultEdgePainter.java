/*
 * Paints an edge as a polyline through the first `end` device points, with an optional filled
 * arrowhead at the start (arrow type bit 1) and at the end (bit 2). When an arrowhead is drawn,
 * the line stops at the arrow's base instead of at the tip. The dash pattern, stroke width and
 * arrow size follow the transform's scale. The arrow polygon and the path are instance fields that
 * are reset and refilled on every call rather than allocated.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Transform;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

public class DefaultEdgePainter extends AbstractEdgePainter {

  public static final DefaultEdgePainter INSTANCE = new DefaultEdgePainter();

  /**
   * Four-point arrowhead: corners 1 and 2 form the tip at the endpoint and corners 0 and 3 form
   * the base; the points are written in place on every paint.
   */
  private Polygon arrow;
  private GeneralPath path;

  public DefaultEdgePainter() {
    arrow = new Polygon();
    // Guards against backing arrays shorter than four, because the points are assigned by index
    // and npoints is set directly.
    if (arrow.xpoints.length < 4) {
      arrow.xpoints = new int[4];
      arrow.ypoints = new int[4];
    }
    arrow.npoints = 4;
    path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
  }

  protected void paintPath(Graphics2D g, Edge edge, Transform transform, Point[] points,
      final int end) {
    g.setColor(edge.getStrokeColor());

    // -----------------------------------------------------------------------
    // Transform pattern and width
    // -----------------------------------------------------------------------
    float[] pattern = null;
    if (edge.getPattern() != null) {
      // At scale 1.0 the edge's own pattern array is used as is; otherwise each dash length is
      // converted to device width and clamped to at least 1.
      if (transform.getScaleX() == 1.0) {
        pattern = edge.getPattern();
      } else {
        pattern = new float[edge.getPattern().length];
        for (int i = 0; i < edge.getPattern().length; i++) {
          pattern[i] = Math.max(1.0f, transform.widthToDevice(edge.getPattern()[i]));
        }
      }
    }

    g.setColor(edge.getStrokeColor());

    path.reset();
    int width = edge.getStrokeWidth();
    double scale;
    // Example: stroke width 3 at scale 0.5 gives scale 1.5, a device width of round(1.5) = 2, an
    // arrow half-width awidth of 3 and an arrow length aheight of 6.
    if (transform.isForegroundScaled()) {
      scale = (width * transform.getScaleX());
      width = Math.max(1, (int) Math.round(scale));
    } else {
      scale = width;
    }
    final double awidth = scale + scale;
    final double aheight = awidth + awidth;

    // The arrowhead is skipped when awidth is below 1, that is when the scaled stroke is under
    // half a device unit.
    if (((edge.getArrowType() & 1) != 0) && (!(awidth < 1.0))) {
      int px = points[0].x;
      int py = points[0].y;
      double dx = px - points[1].x;
      double dy = py - points[1].y;
      double dd = Math.sqrt(dx * dx + dy * dy);
      scale = awidth / dd;
      double scale2 = aheight / dd;
      // Example: tip (10,0), previous point (0,0), awidth 3, aheight 6: dd = 10, xdash = 6, ydash
      // = 0, xbase = 0, ybase = -3, which puts the base corners at (4,-3) and (4,3).
      double xdash = dx * scale2;
      double ydash = dy * scale2;
      double xbase = dy * scale;
      double ybase = -dx * scale;
      // For even widths the tip is split into two points half a unit to each side of the line,
      // rounded; for a horizontal edge this gives (10,-1) and (10,1).
      double alignEvenXOffset = ((width & 1) == 0) ? (0.5 / dd) : 0.0;
      int xa0 = (int) Math.round(dy * alignEvenXOffset);
      int ya0 = (int) Math.round(dx * alignEvenXOffset);
      int xb0 = (int) Math.round(xdash - xbase);
      int yb0 = (int) Math.round(ydash - ybase);

      arrow.xpoints[0] = px - xb0;
      arrow.ypoints[0] = py - yb0;
      arrow.xpoints[1] = px + xa0;
      arrow.ypoints[1] = py - ya0;
      arrow.xpoints[2] = px - xa0;
      arrow.ypoints[2] = py + ya0;
      arrow.xpoints[3] = px - (int) Math.round(xdash + xbase);
      arrow.ypoints[3] = py - (int) Math.round(ydash + ybase);

      // The path starts at the middle of the arrow base so the stroke does not run past the tip.
      int xmid = px - (int) xdash;
      int ymid = py - (int) ydash;
      path.moveTo(xmid, ymid);

      // Drawn and then filled so the outline pixels and the interior are both covered.
      g.draw(arrow);
      g.fillPolygon(arrow);
    } else {
      path.moveTo(points[0].x, points[0].y);
    }

    // Only the interior points 1 to end-2 are added here; the last point, or the arrow base, is
    // added below, so `end` must be at least 2.
    for (int i = 1; i < end - 1; i++) {
      path.lineTo(points[i].x, points[i].y);
    }

    if (((edge.getArrowType() & 2) != 0) && (!(awidth < 1.0))) {
      int px = points[end - 1].x;
      int py = points[end - 1].y;
      double dx = px - points[end - 2].x;
      double dy = py - points[end - 2].y;

      double dd = Math.sqrt(dx * dx + dy * dy);

      scale = awidth / dd;
      double scale2 = aheight / dd;

      double xdash = dx * scale2;
      double ydash = dy * scale2;
      double xbase = dy * scale;
      double ybase = -dx * scale;

      double alignEvenXOffset = ((width & 1) == 0) ? (0.5 / dd) : 0.0;

      int xa0 = (int) Math.round(dy * alignEvenXOffset);
      int ya0 = (int) Math.round(dx * alignEvenXOffset);
      int xb0 = (int) Math.round(xdash - xbase);
      int yb0 = (int) Math.round(ydash - ybase);

      arrow.xpoints[0] = px - xb0;
      arrow.ypoints[0] = py - yb0;
      arrow.xpoints[1] = px + xa0;
      arrow.ypoints[1] = py - ya0;
      arrow.xpoints[2] = px - xa0;
      arrow.ypoints[2] = py + ya0;
      arrow.xpoints[3] = px - (int) Math.round(xdash + xbase);
      arrow.ypoints[3] = py - (int) Math.round(ydash + ybase);

      // Mirrors the start arrow: the path ends at the base of the end arrow.
      int xmid = points[end - 1].x - (int) xdash;
      int ymid = points[end - 1].y - (int) ydash;
      path.lineTo(xmid, ymid);

      g.draw(arrow);
      g.fillPolygon(arrow);
    } else {
      path.lineTo(points[end - 1].x, points[end - 1].y);
    }

    // The caller's stroke is restored after drawing; solid strokes come from the pool by width,
    // while dashed ones are built on each call with butt caps.
    Stroke s = g.getStroke();
    g.setStroke((pattern == null) ? StrokePool.INSTANCE.getStroke(width)
                                  : new BasicStroke(width, BasicStroke.CAP_BUTT,
                                      edge.getLineJoins(), 1f, pattern, 0f));

    g.draw(path);
    g.setStroke(s);
  }
}
