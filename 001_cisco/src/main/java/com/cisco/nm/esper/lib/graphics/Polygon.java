/*
 * Lets callers recompute the bounds rectangle inherited from java.awt.Polygon after editing the
 * vertex arrays directly.
 */
package com.cisco.nm.esper.lib.graphics;

import java.awt.Rectangle;

/**
 * Enhanced shape polygon
 */
public class Polygon extends java.awt.Polygon {
  public Polygon() {
    super();
  }

  public Polygon(int[] xpoints, int[] ypoints, int npoints) {
    super(xpoints, ypoints, npoints);
  }

  /**
   * Update the reference size of the Polygon. This method effectively 
   * recalculates the bounding box around the Polygon. 
   */
  // WARNING THIS IS NOT SYNCHRONIZED!! you must have a lock on the polygon before you call it!!!
  public void updateBounds() {
    if (bounds == null) {
      bounds = new Rectangle();
    }

    // No vertices give an empty box at the origin; one vertex gives a zero-size box at that point.
    if (npoints <= 0) {
      bounds.setBounds(0, 0, 0, 0);
    } else if (npoints == 1) {
      bounds.setBounds(xpoints[0], ypoints[0], 0, 0);
    } else {
      int i, x, y, x1, x2, y1, y2;
      // An odd count seeds min and max from vertex 0, an even count from the ordered pair 0 and 1,
      // so an even number of vertices remains for the pairwise loop.
      if ((npoints & 1) != 0) {
        x1 = x2 = xpoints[0];
        y1 = y2 = ypoints[0];
        i = 1;
      } else {
        x1 = xpoints[0];
        x2 = xpoints[1];
        if (x1 > x2) {
          x = x1;
          x1 = x2;
          x2 = x;
        }
        y1 = ypoints[0];
        y2 = ypoints[1];
        if (y1 > y2) {
          y = y1;
          y1 = y2;
          y2 = y;
        }

        i = 2;
      }

      // Each pair is ordered with one comparison, then only its smaller value meets the minimum
      // and its larger the maximum; x values 5, 2, 8 seed 5, then the pair 2, 8 gives x 2, width
      // 6.
      while (i < npoints) {
        x = xpoints[i];
        y = ypoints[i];
        i++;
        if (x <= xpoints[i]) {
          if (x < x1) {
            x1 = x;
          }
          if (xpoints[i] > x2) {
            x2 = xpoints[i];
          }
        } else {
          if (xpoints[i] < x1) {
            x1 = xpoints[i];
          }
          if (x > x2) {
            x2 = x;
          }
        }
        if (y <= ypoints[i]) {
          if (y < y1) {
            y1 = y;
          }
          if (ypoints[i] > y2) {
            y2 = ypoints[i];
          }
        } else {
          if (ypoints[i] < y1) {
            y1 = ypoints[i];
          }
          if (y > y2) {
            y2 = y;
          }
        }

        i++;
      }

      bounds.setBounds(x1, y1, x2 - x1, y2 - y1);
    }
  }
}
