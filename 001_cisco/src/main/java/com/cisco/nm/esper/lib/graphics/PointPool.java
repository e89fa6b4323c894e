/*
 * Recycles java.awt.Point objects: checkPointOut pops the most recently returned point or makes a
 * new one, and checkPointIn pushes one back, growing the store when needed.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

import java.awt.Point;

public class PointPool implements ObjectPool {
  public static final PointPool INSTANCE = new PointPool();
  public static final int DEFAULT_CAPACITY = 8;
  private Point[] pool;
  private int size;

  public PointPool() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * A capacity of zero is accepted; the first checkin then grows the array to five slots.
   */
  public PointPool(int capacity) {
    if (capacity < 0) {
      throw new IllegalArgumentException("Unable to allocate a pool of capacity " + capacity);
    }
    pool = new Point[capacity];
    size = 0;
  }

  public Object checkOut() {
    return checkPointOut();
  }

  public void checkIn(Object obj) {
    checkPointIn((Point)obj);
  }

  public Point checkPointOut() {
    Point pt;
    if (size > 0) {
      size--;
      pt = pool[size];
      // Clearing the slot drops the pool's reference, so the point belongs only to the caller
      // until it is checked back in.
      pool[size] = null;
    } else {
      pt = createPoint();
    }
    return pt;
  }

  public void checkPointIn(Point pt) {
    if (size >= pool.length) {
      Point[] temp = new Point[size + 5];
      System.arraycopy(pool, 0, temp, 0, size);
      pool = temp;
    }
    pool[size++] = pt;
  }

  public Point createPoint() {
    Debug.println("Creating point");
    return new Point();
  }
}
