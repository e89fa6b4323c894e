/*
 * Draws a one-pixel frame with a two-pixel gray drop shadow on the right and bottom, and reserves
 * insets that match.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.model.Graph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Graph Border to draw a simple frame around the graph with a drop-shadow
 */
public class PageGraphBorder extends GraphBorder {

  public static final PageGraphBorder INSTANCE = new PageGraphBorder();

  public Insets getBorderInsets(Graph g, Insets insets) {
    insets.top = 1;
    insets.left = 1;
    insets.right = 3;
    insets.bottom = 3;
    return insets;
  }


  public void paint(Graph g, Graphics graphics, int x, int y, int width, int height) {
    graphics.translate(x, y);
    graphics.setColor(g.getBorderColor());
    // This drawRect covers width-2 pixels and leaves the last two columns and rows for the shadow;
    // for example, width 100 frames x 0..97 and shades x 98..99.
    graphics.drawRect(0, 0, width - 3, height - 3);
    // draw shadow
    graphics.setColor(Color.gray);
    graphics.fillRect(width - 2, 2, 2, height - 2);
    graphics.fillRect(2, height - 2, width - 2, 2);
    // The shadow strips start 2 pixels in, so light gray 2 x 2 squares fill the bottom-left and
    // top-right corners they do not reach.
    graphics.setColor(Color.lightGray);
    graphics.fillRect(0, height - 2, 2, 2);
    graphics.fillRect(width - 2, 0, 2, 2);
    graphics.translate(-x, -y);
  }

}
