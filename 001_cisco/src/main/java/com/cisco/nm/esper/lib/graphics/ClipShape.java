package com.cisco.nm.esper.lib.graphics;

import java.awt.Rectangle;

/**
 * ClipShape defines a general clip operation
 */
public interface ClipShape {
  /**
   * Returns true if the clip shape contains the point
   *
   * @param x    the x coordinate of the point to test
   * @param y    the y coordinate of the point to test
   * @return    true if the point is in the interior of the clip shape
   */
  public boolean contains (int x, int y);

  /**
   * Returns true if this rectangle to this clip shape
   * overlap
   *
   * @param r    the rectangle to test
   * @return    true if this rectangle and the clip shape overlap
   */
  public boolean intersects (Rectangle r);

  /**
   * Returns the clipped line or null if the line is null or the line
   * is completely clipped. If the input line is partially clipped then
   * the input line is modified and returned. If the input line is not
   * clipped then the line is returned unmodified
   *
   * @param line    the line to be clipped
   * @return    the clipped line, null, or the input line (unmodified)
   */
  public Line clip (Line line);
}
