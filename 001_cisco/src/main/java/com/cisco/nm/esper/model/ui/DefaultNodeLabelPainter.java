/*
 * Paints a node label: it scales the font, refreshes the label's text metrics, fills a pooled
 * rectangle with the bounds, then draws an optional border, the background fill, and each text
 * line stacked downward. When no font is available it paints a lightened block instead of text.
 * The pooled rectangle is returned and the original stroke is restored at the end.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.TextDecoration;
import com.cisco.nm.esper.model.Transform;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class DefaultNodeLabelPainter extends AbstractNodeLabelPainter {

  public static final DefaultNodeLabelPainter INSTANCE = new DefaultNodeLabelPainter();

  protected void paintDetail(Graphics2D g, NodeLabel label, Transform transform) {

    Font font = label.getFont();
    if (transform.isForegroundScaled()) {
      font = FontRepository.INSTANCE.getScaleFont(font, transform.getScaleX());
    }
    // Metrics are refreshed before the bounds and the line layout below read them; a null font
    // passes null metrics.
    label.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), transform.getScaleX());

    Stroke oldStroke = g.getStroke();

    Rectangle rbbox = RectPool.INSTANCE.checkRectOut();
    rbbox = getBounds(label, transform, rbbox);
    if (font == null) {
      // no font at this scale: paint a light block in place of the text
      Color c = label.getTextColor();
      // Each channel is raised by 192 and capped at 255; for example a text color of (0,0,128)
      // becomes (192,192,255).
      g.setColor(new Color(Math.min(c.getRed() + 192, 255),
          Math.min(c.getGreen() + 192, 255), Math.min(c.getBlue() + 192, 255)));
      g.fillRect(rbbox.x, rbbox.y, rbbox.width, rbbox.height);
    } else {
      g.setFont(font);

      int strokeWidth = 0;
      // A stroke width is used only for stroked labels with a positive width; when scaled it is
      // clamped to at least 1.
      if ((label.getStrokeWidth() > 0) && label.isStroked()) {
        strokeWidth = label.getStrokeWidth();
        if (transform.isForegroundScaled() && (strokeWidth > 0)) {
          strokeWidth = Math.max(1, transform.widthToDevice(strokeWidth));
        }
      }

      if (label.isStroked()) {

        // Example, stroke width 3: dims is -1, so the first grow shrinks each side by 1 and the
        // centered stroke stays inside the bounds; the second grow shrinks each side by 2 more, so
        // the fill begins inside the full 3-unit border.
        int dims = -(strokeWidth / 2);
        rbbox.grow(dims, dims);
        g.setStroke(StrokePool.INSTANCE.getStroke(strokeWidth));
        g.setColor(label.getStrokeColor());
        g.drawRect(rbbox.x, rbbox.y, rbbox.width, rbbox.height);

        rbbox.grow(-strokeWidth - dims, -strokeWidth - dims);
      } else {
        // Unstroked labels apply all four insets; strokeWidth is always 0 on this branch.
        rbbox.x += label.getInsets().left;
        rbbox.y += label.getInsets().top;
        rbbox.width -= (label.getInsets().left + label.getInsets().right);
        rbbox.height -= label.getInsets().top + label.getInsets().bottom;

        rbbox.grow(-strokeWidth, -strokeWidth);
      }

      if (label.isFilled() || label.isSelected()) {
        g.setColor(label.getFillColor());
        // The extra 1 matches drawRect, which covers one more pixel than fillRect.
        g.fillRect(rbbox.x, rbbox.y, rbbox.width + 1, rbbox.height + 1);
      }

      g.setColor(label.getTextColor());

      if (label.isStroked()) {
        // A stroked label applies only its left inset to the text, not the top inset.
        rbbox.x += label.getInsets().left;
      }

      TextDecoration.TextMetrics tm = label.getTextMetrics();
      TextDecoration.LineMetrics[] lm = tm.line;

      int x, y;
      for (int i = 0; i < lm.length; i++) {
        String fragment = label.getFragment(i);
        int width = lm[i].width;
        x = rbbox.x;
        // 1 = centered, 2 = right aligned
        if (label.getTextAlignment() == 1) {
          // Example: a box width of 100 and a line width of 60 shift the line by 20 when centered
          // and by 40 when right aligned; any other value leaves it left aligned.
          x += (rbbox.width - width) / 2;
        } else if (label.getTextAlignment() == 2) {
          x += rbbox.width - width;
        }
        // The baseline sits ascent below the current line top, and each line moves the top down by
        // the metrics' advance.
        y = rbbox.y + tm.ascent;
        g.drawString(fragment, x, y);
        rbbox.y += tm.advance;
      }
    }

    RectPool.INSTANCE.checkRectIn(rbbox);
    g.setStroke(oldStroke);
  }
}
