package com.cisco.nm.esper.lib.graphics;

/**
 * A mutable segment from (x1, y1) to (x2, y2). Instances circulate through LinePool, so a line
 * must not be held after it has been checked in.
 */
public class Line {
  private int _x1;
  private int _y1;
  private int _x2;
  private int _y2;
  
  public Line () {
    this(0, 0, 0, 0);
  }

  public Line (int x1, int y1, int x2, int y2) {
    _x1 = x1;
    _y1 = y1;
    _x2 = x2;
    _y2 = y2;
  }

  public void setFirstPoint (int x, int y) {
    if (_x1 != x || _y1 != y) {
      _x1 = x;
      _y1 = y;
    }
  }

  public void setLastPoint (int x, int y) {
    if (_x2 != x || _y2 != y) {
      _x2 = x;
      _y2 = y;
    }
  }

  public int getX1() {
    return _x1;
  }

  public int getY1() {
    return _y1;
  }

  public int getX2() {
    return _x2;
  }

  public int getY2() {
    return _y2;
  }

  public void invert() {
    int temp = _x1;
    _x1 = _x2;
    _x2 = temp;

    temp = _y1;
    _y1 = _y2;
    _y2 = temp;
  }

  /**
   * Returns true if the line alignes with the y axis
   *
   * @return  true if the line alignes with the y axis
   */
  public boolean isVertical() {
    // A zero-length line is both vertical and horizontal. Callers that test isHorizontal first
    // take that branch for points.
    return getX1() == getX2();
  }

  /**
   * Returns true if the line alignes with the x axis
   *
   * @return  true if the line alignes with the x axis
   */
  public boolean isHorizontal() {
    return getY1() == getY2();
  }

  /**
   * Returns true the line is a point whose coordinates are (x1, y1)
   *
   * @return    true the line is a point whose coordinates are (x1, y1)
   */
  public boolean isPoint() {
    return getX1() == getX2() && getY1() == getY2();
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("(");
    buffer.append(getX1());
    buffer.append(", ");
    buffer.append(getY1());
    buffer.append(")");
    buffer.append("(");
    buffer.append(getX2());
    buffer.append(", ");
    buffer.append(getY2());
    buffer.append(")");

    return buffer.toString();
  }
}
