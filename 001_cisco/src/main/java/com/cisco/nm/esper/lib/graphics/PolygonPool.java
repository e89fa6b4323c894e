/*
 * Lends polygons with a fixed vertex count, and getSharedInstance creates and caches one pool per
 * count up to MAX_VERTEX_COUNT on first request. A checked-out polygon has arrays of that length
 * and npoints set to it, but keeps any old coordinates and bounds, so callers fill every vertex
 * and then call updateBounds.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

public class PolygonPool implements ObjectPool {
  public static final int DEFAULT_CAPACITY = 8;
  public static final int MAX_VERTEX_COUNT = 36;

  private int vertexCount;
  private int size;
  private Polygon[] pool;
  /**
   * Indexed directly by vertex count, hence the extra slot so that index 36 fits.
   */
  private static PolygonPool[] _pool = new PolygonPool[MAX_VERTEX_COUNT + 1];

  public PolygonPool(int vertexCount) {
    if (vertexCount < 3) {
      throw new IllegalArgumentException("Vertex count " + vertexCount + " < 3");
    }
    this.vertexCount = vertexCount;

    size = 0;
    pool = new Polygon[DEFAULT_CAPACITY];
  }

  public static PolygonPool getSharedInstance(int vertexCount) {
    if (vertexCount < 0 || vertexCount > MAX_VERTEX_COUNT) {
      throw new IllegalArgumentException("No shared pool with " + vertexCount + " vertices");
    }

    PolygonPool spool = _pool[vertexCount];
    if (spool == null) {
      spool = _pool[vertexCount] = new PolygonPool(vertexCount);
    }

    return spool;
  }

  public Object checkOut() {
    return checkPolygonOut();
  }

  public void checkIn(Object obj) {
    checkPolygonIn((Polygon)obj);
  }

  public Polygon checkPolygonOut() {
    Polygon poly;
    if (size > 0) {
      size--;
      poly = pool[size];
      pool[size] = null;
    } else {
      poly = createPolygon();
    }

    // A polygon created fresh or checked in with other array sizes gets new arrays sized to this
    // pool's count; arrays that already match are reused as they are.
    if (poly.xpoints == null || poly.xpoints.length != getVertexCount()) {
      poly.xpoints = new int[getVertexCount()];
      poly.ypoints = new int[getVertexCount()];
    }
    poly.npoints = getVertexCount();

    return poly;
  }

  public void checkPolygonIn(Polygon poly) {
    if (size >= pool.length) {
      Polygon[] temp = new Polygon[size + 5];
      System.arraycopy(pool, 0, temp, 0, size);
      pool = temp;
    }

    pool[size++] = poly;
  }

  public Polygon createPolygon() {
    Debug.println("Creating a new polygon(" + getVertexCount() + ")");
    return new Polygon();
  }

  public int getVertexCount() {
    return vertexCount;
  }

  public static void updateBounds(Polygon poly) {
    poly.updateBounds();
  }
}
