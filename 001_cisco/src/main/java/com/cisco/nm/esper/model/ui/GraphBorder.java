/*
 * Abstract border for a graph: subclasses paint it into a given rectangle and report its insets.
 * The rectangle overload unpacks into the int form, and the insets overload without a store
 * allocates zeroed Insets.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.model.Graph;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

public abstract class GraphBorder {
  public void paint(Graph graph, Graphics g, Rectangle store) {
    paint(graph, g, store.x, store.y, store.width, store.height);
  }

  public abstract void paint(Graph graph, Graphics g, int x, int y, int width, int height);

  public Insets getBorderInsets(Graph graph) {
    return getBorderInsets(graph, new Insets(0, 0, 0, 0));
  }

  public abstract Insets getBorderInsets(Graph graph, Insets store);
}
