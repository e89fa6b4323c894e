/*
 * Keeps spare Line objects on a stack so callers can borrow and return them instead of allocating;
 * the shared INSTANCE serves Geometry's polygon test, which checks out two lines and checks both
 * back in.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

public class LinePool implements ObjectPool {
  public static final LinePool INSTANCE = new LinePool();
  public static final int DEFAULT_CAPACITY = 8;
  private Line[] pool;
  private int size;

  public LinePool() {
    this(DEFAULT_CAPACITY);
  }

  public LinePool(int capacity) {
    if (capacity < 0) {
      throw new IllegalArgumentException("Unable to allocate a pool of capacity " + capacity);
    }

    pool = new Line[capacity];
    size = 0;
  }

  public Object checkOut() {
    return checkLineOut();
  }
  
  public void checkIn(Object obj) {
    checkLineIn((Line)obj);
  }

  /**
   * Pops the most recently returned line; reused lines keep the coordinates they last held, so
   * callers set both endpoints before use.
   */
  public Line checkLineOut() {
    Line line;
    if (size > 0) {
      size--;
      line = pool[size];
      pool[size] = null;
    } else {
      line = createLine();
    }

    return line;
  }

  public void checkLineIn(Line line) {
    if (size >= pool.length) {
      Line[] temp = new Line[size + 5];
      System.arraycopy(pool, 0, temp, 0, size);
      pool = temp;
    }

    pool[size++] = line;
  }


  public Line createLine() {
    Debug.println("Creating line");
    return new Line();
  }
}
