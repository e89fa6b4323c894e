/*
 * Lends and takes back MultiClip objects through a stack, making a new one only when the stack is
 * empty.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

public class MultiClipPool implements ObjectPool {
  public static final MultiClipPool INSTANCE = new MultiClipPool();
  public static final int DEFAULT_CAPACITY = 8;
  private MultiClip[] pool;
  private int size;

  public MultiClipPool() {
    this(DEFAULT_CAPACITY);
  }

  public MultiClipPool(int capacity) {
    if (capacity < 0) {
      throw new IllegalArgumentException("Unable to allocate a pool of capacity " + capacity);
    }
    pool = new MultiClip[capacity];
    size = 0;
  }

  public Object checkOut() {
    return checkMultiClipOut();
  }

  public void checkIn(Object obj) {
    checkMultiClipIn((MultiClip)obj);
  }

  /**
   * A pooled MultiClip still holds the clip shapes it had when checked in, because neither
   * checkout nor checkin empties it, so call clear() before reuse.
   */
  public MultiClip checkMultiClipOut() {
    MultiClip mclip;
    if (size > 0) {
      size--;
      mclip = pool[size];
      pool[size] = null;
    } else {
      mclip = createMultiClip();
    }

    return mclip;
  }

  public void checkMultiClipIn(MultiClip mclip) {
    // When full the array grows by five slots; on a default pool the ninth checkin copies eight
    // entries into an array of 13.
    if (size >= pool.length) {
      MultiClip[] temp = new MultiClip[size + 5];
      System.arraycopy(pool, 0, temp, 0, size);
      pool = temp;
    }
    pool[size++] = mclip;
  }

  public MultiClip createMultiClip() {
    Debug.println("Creating clip");
    return new MultiClip();
  }
}
