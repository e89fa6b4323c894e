package com.cisco.nm.esper.lib.graphics;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A geometry object for doing line clip calculations
 */
public class Geometry {
  /* outcode bit set */
  public static final int OUT_LEFT = 0x01;
  /**
   * The out bits combine, so a corner region sets two bits. TOP is the side of smaller y and
   * BOTTOM is the side of larger y.
   */
  public static final int OUT_TOP = 0x02;
  public static final int OUT_RIGHT = 0x04;
  public static final int OUT_BOTTOM = 0x08;

  /* general intersection constants */
  public static final int NO_INTERSECTION = 0;
  /**
   * These are the return codes of intersection(Line, Line, Point).
   */
  public static final int PROPER_INTERSECTION = 1;
  public static final int PARALLEL_INTERSECTION = 2;

  /**
   * Prohibit instantiation
   */
  private Geometry () {
  }

  /**
   * Returns true if the line intersects the rectangle 
   *
   * @param line     the line to check for intersection 
   * @param rect     the rectangle to check for intersection 
   * @return    true if the line intersects the rectangle
   */
  public static boolean intersects (Line line, Rectangle rect) {
    // A null line, a null rectangle or an empty rectangle counts as no intersection.
    if (rect == null || rect.isEmpty() || line == null) {
      return false;
    }

    int x1 = line.getX1();
    int y1 = line.getY1();
    int x2 = line.getX2();
    int y2 = line.getY2();
    int outcode1 = outcode(x1, y1, rect);
    int outcode2 = outcode(x2, y2, rect);
    boolean intersects = false;

    // A shared out bit means both ends lie beyond the same edge, so the segment cannot reach the
    // rectangle and the loop stops.
    while ((outcode1 & outcode2) == 0) {
      if (outcode1 == 0) {
        if (outcode2 == 0) {
          // both points inside the clip rectangle
          return true;
        } else {
          // Only point one is inside the rectangle
          int temp = x1;
          // The ends are swapped so that point one is always the outside end, which is the one
          // moved onto an edge below.
          x1 = x2;
          x2 = temp;

          temp = y1;
          y1 = y2;
          y2 = temp;

          temp = outcode1;
          outcode1 = outcode2;
          outcode2 = temp;
        }
      }

      // Left/right is resolved before top/bottom. A corner point is moved in x first and then
      // re-outcoded on the next pass.
      if ((outcode1 & (OUT_LEFT | OUT_RIGHT)) != 0) {
        int boundaryx;
        boundaryx = rect.x;
        if ((outcode1 & OUT_RIGHT) != 0) {
          boundaryx += rect.width;
        }

        // Integer division truncates toward zero. Example with rect x 0..10 and the line
        // (-5,0)-(5,10): y1 = 0 + 5*10/10 = 5, and x1 becomes 0.
        y1 = y1 + (boundaryx - x1) * (y2 - y1) / (x2 - x1);
        x1 = boundaryx;
      } else if ((outcode1 & (OUT_TOP | OUT_BOTTOM)) != 0) {
        int boundaryy;
        boundaryy = rect.y;
        if ((outcode1 & OUT_BOTTOM) != 0) {
          boundaryy += rect.height;
        }

        x1 = x1 + (boundaryy - y1) * (x2 - x1) / (y2 - y1);
        y1 = boundaryy;
      }

      outcode1 = outcode(x1, y1, rect);
    }

    return intersects;
  }

  /**
   * Returns the outcode for specified x and y coordinates
   *
   * @param x     the given x coordinate value
   * @param y     the given y coordinate value
   * @param clipRect     the clipping rectangle
   * @return    outcode of the point relative to the rectangle
   */
  public static int outcode (int x, int y, Rectangle clipRect) {
    // Edges count as inside. With rect (0,0,10,10), the point (10,5) gives 0 and (11,5) gives
    // OUT_RIGHT.
    int outcode = 0;

    if (x < clipRect.x) {
      outcode |= OUT_LEFT;
    } else if (x > clipRect.x + clipRect.width) {
      outcode |= OUT_RIGHT;
    }

    if (y < clipRect.y) {
      outcode |= OUT_TOP;
    } else if (y > clipRect.y + clipRect.height) {
      outcode |= OUT_BOTTOM;
    }

    return outcode;
  }

  /**
   * Returns the point where if and when the line segment 
   * intersects the edges of the rectangle, null when 
   * the segment does not intersects the rectangle.
   *
   * @param line     target line 
   * @param rect     target rectangle
   * @return            intersection point if there is one
   */
  public static Point intersection (Line line, Rectangle rect) {
    // This allocates a new Point on every call. The three-argument form can fill a reused point
    // instead.
    return intersection(line, rect, new Point());
  }

  /**
   * Returns the point where if and when the line segment 
   * intersects the edges of the rectangle, null when 
   * the segment does not intersects the rectangle.
   *
   * @param line     target line 
   * @param rect     target rectangle
   * @param ret      return point
   * @return         intersection point if there is one
   */
  public static Point intersection (Line line, Rectangle rect, Point ret) {
    if (rect == null || rect.isEmpty() || line == null) {
      return null;
    }
    // A null ret is replaced by a new point, so a non-null result is always either the given point
    // or a fresh one.
    if (ret == null) {
      ret = new Point();
    }

    int outcode1 = outcode(line.getX1(), line.getY1(), rect);
    int outcode2 = outcode(line.getX2(), line.getY2(), rect);
    // check for trivial acceptance .OR. rejection
    if (outcode1 == 0 && outcode2 == 0) {
      // Both ends inside means no edge is crossed, so null is returned, the same as for a rejected
      // segment.
      return null;
    }
    if ((outcode1 & outcode2) != 0) {
      return null;
    }

    // They either intersect or ...
    double outx = 0;
    double outy = 0;
    double inx = 0;
    double iny = 0;

    // The inside end is the anchor, and the other end is slid along the line onto the rectangle
    // edge.
    if (outcode2 == 0) {
      // (only) second point inside the clip rectangle
      inx = line.getX2();
      iny = line.getY2();
      outx = line.getX1();
      outy = line.getY1();
    } else {
      if (outcode1 != 0 && !intersects(line, rect)) {
        return null;
      }
      // (only) first point inside the clip rectangle
      inx = line.getX1();
      iny = line.getY1();
      outx = line.getX2();
      outy = line.getY2();
    }

    // The x edge is handled first, then the y edge using the updated values. Example with rect
    // 0..10, in (5,5) and out (-5,25): the first step gives (0,15), the second gives (2.5,10), and
    // the rounded result is (3,10).
    if (outx < rect.x) { // outside left
      outy = iny + (outy - iny) / (outx - inx) * (rect.x - inx);
      outx = rect.x;
    } else if (outx > rect.x + rect.width) { // outside right
      outy = iny + (outy - iny) / (outx - inx) * (rect.x + rect.width - inx);
      outx = rect.x + rect.width;
    }

    if (outy < rect.y) { // outside top
      outx = inx + (outx - inx) / (outy - iny) * (rect.y - iny);
      outy = rect.y;
    } else if (outy > rect.y + rect.height) { // outside bottom
      outx = inx + (outx - inx) / (outy - iny) * (rect.y + rect.height - iny);
      outy = rect.y + rect.height;
    }

    ret.setLocation((int)Math.round(outx), (int)Math.round(outy));
    return ret;
  }


  /**
   * Computes the intersection of two line segments. When ret is not null
   * it receives the intersection point.
   *
   * @return  NO_INTERSECTION, PROPER_INTERSECTION or PARALLEL_INTERSECTION
   */
  public static int intersection (Line line1, Line line2, Point ret) {
    int x0, x1, dx0, y0, y1, dy0;
    int x2, x3, dx1, y2, y3, dy1;
    x0  = line1.getX1();
    x1  = line1.getX2();
    // dx0 and dy0 run from start to end, but dx1 and dy1 run from end to start. All of the sign
    // tests below depend on this.
    dx0 = x1 - x0;
    y0  = line1.getY1();
    y1  = line1.getY2();
    dy0 = y1 - y0;
    x2  = line2.getX1();
    x3  = line2.getX2();
    dx1 = x2 - x3;
    y2  = line2.getY1();
    y3  = line2.getY2();
    dy1 = y2 - y3;

    // The cheap bounding-box rejection on x and y runs before any products are formed.
    int left0, right0;
    if (dx0 < 0) {
      left0  = x1;
      right0 = x0;
    } else {
      left0  = x0;
      right0 = x1;
    }
    if (dx1 > 0) {
      if (right0 < x3 || x2 < left0) {
        return NO_INTERSECTION;
      }
    }
    else {
      if (right0 < x2 || x3 < left0) {
        return NO_INTERSECTION;
      }
    }

    int bottom0, top0;
    if (dy0 < 0) {
      bottom0 = y1;
      top0    = y0;
    } else {
      bottom0 = y0;
      top0    = y1;
    }
    if (dy1 > 0) {
      if (top0 < y3 || y2 < bottom0) {
        return NO_INTERSECTION;
      }
    }
    else {
      if (top0 < y2 || y3 < bottom0) {
        return NO_INTERSECTION;
      }
    }

    // Rectangle clip passed
    int dxyxy  = dx1*dy0 - dx0*dy1;
    // Form equations of the two lines and find their intersection point
    int delta  = x0 - x2;
    // dxyxy is the cross-product denominator, and zero means the lines are parallel. snum/dxyxy is
    // the parameter along line1. The sign-split tests check that it lies in [0,1] without
    // dividing. The products must stay within int range.
    int snum   = dy1 * delta - dx1 * (y0 - y2);
    if (dxyxy > 0) {
      if (snum < 0 || snum > dxyxy) {
        return NO_INTERSECTION;
      } 
    } else {
      if (snum > 0 || snum < dxyxy) {
        return NO_INTERSECTION;
      } 
    }

    // tnum/dxyxy is the parameter along line2 and must also lie in [0,1].
    int tnum = dx0 * (y0 - y2) - dy0 * delta;
    if (dxyxy > 0) {
      if (tnum < 0 || tnum > dxyxy) {
        return NO_INTERSECTION;
      }

    } else {
      if (tnum > 0 || tnum < dxyxy) {
        return NO_INTERSECTION;
      }
    }
    // With dxyxy zero, only snum == tnum == 0 gets here, so the segments are collinear. ret
    // receives a point clamped into their overlap.
    if (dxyxy == 0) {
      if (ret != null) {
        ret.x = Math.min(right0, Math.max(x2, x3));
        ret.y = Math.min(top0, Math.max(y2, y3)); 
      }

      return PARALLEL_INTERSECTION;
    }

    if (ret != null) {
      // round the quotient to the nearest integer
      ret.x = snum * dx0;
      // Java division truncates, so half the divisor is added with the quotient's sign to round to
      // nearest. For example, 7/2 gives 4 and -7/2 gives -4.
      int offset = (ret.x ^ dxyxy) >= 0 ? dxyxy/2 : -dxyxy/2;
      ret.x = x0 + (ret.x + offset) / dxyxy;

      ret.y = snum * dy0;
      offset = (ret.y ^ dxyxy) >= 0 ? dxyxy/2 : -dxyxy/2;
      ret.y = y0 + (ret.y + offset) / dxyxy;
    }

    return PROPER_INTERSECTION;
  }

  /**
   * Returns true if there is an intersection. False otherwise
   *
   * @param line1  the first line segment
   * @param line2  the second line segment
   * @return  true if there is an intersection. False otherwise
   */
  public static boolean intersects (Line line1, Line line2) {
    // A parallel overlap counts as an intersection.
    return intersection(line1, line2, null) != NO_INTERSECTION;
  }

  /**
   * Returns true if the rectangle intersects the polygon
   *
   * @param rect  the rectangle
   * @param poly  the polygon
   * @return  true if the rectangle intersects the polygon
   */
  public static boolean intersects (Rectangle rect, java.awt.Polygon poly) {
    // First check if the min max rectangles intersect
    Rectangle bounds = poly.getBounds();
    // The bounding boxes are compared first, with touching edges counting as overlap.
    if (bounds.x <= (rect.x+rect.width)
      && (bounds.x+bounds.width) >= rect.x
      && bounds.y <= (rect.y+rect.height)
      && (bounds.y+bounds.height) >= rect.y) {

      // The actual intersection check
      boolean intersects = false;
      // Both lines come from the shared pool and are checked back in on every path through this
      // branch.
      Line l1 = (Line)LinePool.INSTANCE.checkOut();
      Line l2 = (Line)LinePool.INSTANCE.checkOut();
      // Seeding l2 with the last vertex makes the first pass test the closing edge from the last
      // vertex to vertex 0.
      l2.setLastPoint(poly.xpoints[poly.npoints-1], poly.ypoints[poly.npoints-1]);

      // Go around polygon looking at line segments bounded by ith and ith-1 vertices
      for (int i = 0; i < poly.npoints; i++) {
        l2.setFirstPoint(l2.getX2(), l2.getY2());
        l2.setLastPoint(poly.xpoints[i], poly.ypoints[i]);

        // The top, right, bottom and left edges are formed in turn by moving one endpoint of l1 at
        // a time.
        l1.setFirstPoint(rect.x, rect.y);
        l1.setLastPoint(rect.x+rect.width, rect.y);
        if (Geometry.intersects(l2, l1)) {
          intersects = true;
          break;
        }

        l1.setFirstPoint(rect.x+rect.width, rect.y+rect.height);
        if (Geometry.intersects(l2, l1)) {
          intersects = true;
          break;
        }

        l1.setLastPoint(rect.x, rect.y+rect.height);
        if (Geometry.intersects(l2, l1)) {
          intersects = true;
          break;
        }

        l1.setFirstPoint(rect.x, rect.y);
        if (Geometry.intersects(l2, l1)) {
          intersects = true;
          break;
        }
      }

      // One is totally outside the other, either the rectangle is totally 
      // inside the polygon, or the polygon is totally inside the rectangle
      // First the polygon inside the rectangle check by min-max of poly inside rect
      if (!intersects) {
        // No edge crossing leaves only containment, one way or the other, or disjointness.
        intersects = (rect.x <= bounds.x 
          && rect.y <= bounds.y 
          && (bounds.x + bounds.width) <= (rect.x + rect.width) 
          && (bounds.y + bounds.height) <= (rect.y + rect.height));
      }

      // One is totally inside the other test
      // The center of the rectangle is contained by the polygon test
      if (!intersects) {
        // This center test catches a rectangle lying wholly inside the polygon.
        intersects = poly.contains(rect.x + (rect.width/2), rect.y + (rect.height/2));
      }

      LinePool.INSTANCE.checkIn(l1);
      LinePool.INSTANCE.checkIn(l2);

      return intersects;
    }

    return false;
  }
}
