package com.cisco.nm.esper.lib.graphics;

import java.awt.Rectangle;

/**
 * RectClip defines a clip operation on a rectangular region. The rectangle
 * is defined by (x, y) (x + width) (y + hight) 
 */
public class RectClip extends Rectangle implements ClipShape {
  /**
   * The region includes its right and bottom edges, x + width and y + height.
   */
  public RectClip() {
    this(0, 0, 0, 0);
  }

  public RectClip(int x, int y, int width, int height) {
    super(x, y, width, height);
  }

  public int getX1() {
    return x;
  }
  
  public int getX2() {
    return x + width;
  }

  public int getY1() {
    return y;
  }

  public int getY2() {
    return y + height;
  }
  
  /**
   * Returns true if the point lies within the rectanglular region. 
   *
   * @param x    the x coordinate of the point to test
   * @param y    the y coordinate of the point to test
   * @return    true if the point is inside the rectanglular region
   */
  public boolean contains(int x, int y) {
    // Edges count as inside, unlike Rectangle.contains, which excludes the right and bottom edges.
    return (getX1() <= x && x <= getX2()) &&
           (getY1() <= y && y <= getY2());
  }

  /**
   * Returns the clipped line or null if the line is null or the line
   * is completely clipped. If the input line is partially clipped then
   * the input line is modified and returned. If the input line is not
   * clipped then the line is returned unmodified
   *
   * @param lineToClip  the line to be clipped
   */
  public Line clip(Line lineToClip) {
    if (lineToClip == null)
      return null;

    // Only lines that start inside are clipped. The first point is moved to the exit point, so the
    // part kept runs from the edge out to (x2, y2).
    if (!contains(lineToClip.getX1(), lineToClip.getY1())) {
      // Nothing to clip when the first point lies outside the rectangle
      return lineToClip;
    }

    // With both ends inside, the whole line is removed.
    if (contains(lineToClip.getX2(), lineToClip.getY2()))
      return null;

    // They either intersect or ...
    if (lineToClip.isHorizontal()) {
      // The first point is moved onto the edge that the horizontal line leaves through.
      if (lineToClip.getX2() < getX1()) {
        lineToClip.setFirstPoint(getX1(), lineToClip.getY1());
      } else if (lineToClip.getX2() > getX2()) {
        lineToClip.setFirstPoint(getX2(), lineToClip.getY1());
      }
    } else if (lineToClip.isVertical()) {
      if (lineToClip.getY2() < getY1()) {
        lineToClip.setFirstPoint(lineToClip.getX1(), getY1());
      } else if (lineToClip.getY2() > getY2()) {
        lineToClip.setFirstPoint(lineToClip.getX1(), getY2());
      }
    } else { //arbitray line
      double x1 = lineToClip.getX1();
      double x2 = lineToClip.getX2();
      double y1 = lineToClip.getY1();
      double y2 = lineToClip.getY2();
      // The x edge is handled first, then the y edge on the updated values. Example with rect
      // (0,0,10,10) and the line (5,5)-(15,10): y2 = 5 + 0.5*5 = 7.5 at x2 = 10.
      if (x2 < getX1()) { //outside left
        y2 = y1 + (y2 - y1) / (x2 - x1) * (getX1() - x1);
        x2 = getX1();
      } else if (x2 > getX2()) { //outside right
        y2 = y1 + (y2 - y1) / (x2 - x1) * (getX2() - x1);
        x2 = getX2();
      }
      if (y2 < getY1()) { //outside top
        x2 = x1 + (x2 - x1) / (y2 - y1) * (getY1() - y1);
        y2 = getY1();
      } else if (y2 > getY2()) { //outside bottom
        x2 = x1 + (x2 - x1) / (y2 - y1) * (getY2() - y1);
        y2 = getY2();
      }

      // Only the first point changes, so (7.5 rounded, 10) in the example becomes (10, 8). The
      // outside end keeps its original coordinates.
      lineToClip.setFirstPoint((int)Math.round(x2), (int)Math.round(y2));
    }

    return lineToClip;
  }
}
