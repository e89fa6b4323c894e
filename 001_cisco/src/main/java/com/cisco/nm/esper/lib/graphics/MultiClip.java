package com.cisco.nm.esper.lib.graphics;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * MultiClip performs a clip operation with a list of clip shapes.
 */
public class MultiClip implements ClipShape {
  /**
   * Shapes are clipped in the order they were added.
   */
  private Vector clips = new Vector(3, 3);

  public void add(ClipShape clip) {
    if (clip != null) {
      clips.addElement(clip);
    }
  }

  public void remove(ClipShape clip) {
    if (clip != null) {
      clips.removeElement(clip);
    }
  }

  public void clear() {
    clips.removeAllElements();
  }

  public int getClipShapeCount() {
    return clips.size();
  }

  public ClipShape getClipShape(int index) {
    return (ClipShape)clips.elementAt(index);
  }

  /**
   * Returns true if any clip shape contains the point
   *
   * @param x    the x coordinate of the point to test
   * @param y    the y coordinate of the point to test
   * @return    true if any clip contains the point
   */
  public boolean contains(int x, int y) {
    // Any shape that matches is enough. An empty list gives false here and in intersects.
    for (int i = 0; i < getClipShapeCount(); i++)
      if (getClipShape(i).contains(x, y))
        return true;

    return false;
  }

  /**
   * Returns true if this rectangle and any clip shape intersect
   *
   * @param rect    the rectangle to test
   * @return    true if any clip intersects the rectangle
   */
  public boolean intersects(Rectangle rect) {
    for (int i = 0; i < getClipShapeCount(); i++)
      if (getClipShape(i).intersects(rect))
        return true;

    return false;
  }

  /**
   * Returns the clipped line or null if the line is null or the line
   * is completely clipped. If the input line is partially clipped then
   * the input line is modified and returned. If the input line is not
   * clipped then the line is returned unmodified
   *
   * @param line    the line to be clipped
   * @return    the clipped line, null, or the input line (unmodified)
   */
  public Line clip(Line line) {
    if (line == null)
      return null;

    // Each shape clips the output of the previous one, and a null from any shape ends the chain.
    // An empty list returns the line unchanged.
    for (int i = 0; i < getClipShapeCount(); i++) {
      line = getClipShape(i).clip(line);

      if (line == null)
        return null;
    }

    return line;
  }
}
