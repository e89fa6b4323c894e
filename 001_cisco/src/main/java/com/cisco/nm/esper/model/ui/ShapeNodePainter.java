/*
 * Paints a node as a shape that a subclass builds from its device bounds: fill, outline, selection
 * corners, then centered text, in that order. The bounds are first shrunk by half the stroke
 * width. The graphics stroke and clip are restored before the pooled rectangle goes back.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.Transform;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

public abstract class ShapeNodePainter extends AbstractNodePainter {

  protected abstract Shape getShape(Rectangle r);

  protected void paintDetail(Graphics2D g, Node n, Transform t) {
    Shape s, clip;
    Rectangle rect;
    Stroke old;
    int sw;
    
    rect = RectPool.INSTANCE.checkRectOut();
    old = g.getStroke();

    clip = g.getClip();
    getBounds(n, t, rect);
    sw = Math.max(1, t.widthToDevice(n.getStrokeWidth()));
    if (sw > 1) {
      // For example, sw 5 gives delta -2, which keeps a centered stroke inside the original
      // bounds.
      int delta = -(sw >> 1);
      rect.grow(delta, delta);
    }
    s = getShape(rect);
    if (n.isFilled()) {
      g.setColor(n.getFillColor());
      g.fill(s);
    }
    // This stroke is set outside the isStroked check, so selection corners are drawn with the
    // node's stroke width too.
    g.setStroke(StrokePool.INSTANCE.getStroke(sw));
    if (n.isStroked()) {
      g.setColor(n.getStrokeColor());
      g.draw(s);
    }
    if (n.isSelected()) {
      g.setColor(n.getCornerColor());
      paintCorners(g, rect);
    }

    if (n.isAnnotated()) {
      String str = n.getText();
      if (str != null && str.length() > 0) {
        Font f = FontRepository.INSTANCE.getScaleFont(n.getFont(), t.getScaleX());
        if (f != null) {
          // Clips the text to the shrunken bounds; the original clip is restored below.
          g.setClip(rect);
          g.setFont(f);
          g.setColor(n.getTextColor());
          FontMetrics fm = g.getFontMetrics();
          // Centers the string horizontally, and places the baseline so the ascent-minus-descent
          // box sits in the vertical middle.
          g.drawString(str, rect.x + (rect.width - fm.stringWidth(str)) / 2, rect.y + (rect.height + fm.getAscent() - fm.getDescent()) / 2);
        }
      }
    }

    g.setStroke(old);
    g.setClip(clip);

    RectPool.INSTANCE.checkRectIn(rect);
  }

}
