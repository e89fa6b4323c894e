/*
 * Hands the node's bounds rectangle itself to the shared shape painter, which draws plain
 * rectangular nodes.
 */
package com.cisco.nm.esper.model.ui;

import java.awt.Rectangle;
import java.awt.Shape;

public class RectNodePainter extends ShapeNodePainter {

  public static final RectNodePainter INSTANCE = new RectNodePainter();

  protected Shape getShape(Rectangle r) {
    return r;
  }

}
