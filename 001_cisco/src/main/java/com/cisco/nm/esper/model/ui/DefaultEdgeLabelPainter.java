package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.Geometry;
import com.cisco.nm.esper.lib.graphics.Line;
import com.cisco.nm.esper.lib.graphics.LinePool;
import com.cisco.nm.esper.lib.graphics.PointPool;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.TextDecoration;
import com.cisco.nm.esper.model.Transform;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

public class DefaultEdgeLabelPainter extends AbstractEdgeLabelPainter
{
    public static final DefaultEdgeLabelPainter INSTANCE = new DefaultEdgeLabelPainter();

    public DefaultEdgeLabelPainter()
    {
    }

    /**
     * Paints this edge label showing attachment with an edge.
     *
     * @param graphics
     * @param labelEdge
     * @param transform The coordinate transform to perform coordinate translation from graph geometry to device
     *                  geometry
     */
    protected void paintOutline(Graphics graphics, EdgeLabel labelEdge, Transform transform)
    {
        // All three pooled objects are borrowed up front and returned at the end on every path.
        Line outline = LinePool.INSTANCE.checkLineOut();
        Rectangle englobing = RectPool.INSTANCE.checkRectOut();
        Point intersection = PointPool.INSTANCE.checkPointOut();

        getBounds(labelEdge, transform, englobing);

        // If attached draw the indicator
        if (labelEdge.getOwner() != null)
        {
            // set the last point of the line because we do center application
            outline.setLastPoint(transform.xToDevice(labelEdge.getAttachmentX()), transform.yToDevice(labelEdge.getAttachmentY()));

            // set the first point of the line
            outline.setFirstPoint(englobing.x + (englobing.width / 2), englobing.y + (englobing.height / 2));

            // retrieves the intersection with the bounding rectangle
            Point crossing = Geometry.intersection(outline, englobing, intersection);

            graphics.setColor(labelEdge.getStrokeColor());

            if (crossing != null)
            {
                outline.setFirstPoint(crossing.x, crossing.y);
                graphics.drawLine(outline.getX1(), outline.getY1(), outline.getX2(), outline.getY2());

                // Draw the anchor point also
                int strokeWidth = labelEdge.getOwner().getStrokeWidth();

                // The anchor square is the owner stroke plus 2, centred on the attachment point.
                // For example, a device stroke of 3 gives a 5x5 square starting 2 pixels up and
                // left. Unscaled, the raw stroke width is used.
                if (transform.isForegroundScaled()) strokeWidth = Math.max(1,transform.widthToDevice(strokeWidth));
                strokeWidth += 2;

                graphics.fillRect(outline.getX2() - (strokeWidth / 2), outline.getY2() - (strokeWidth / 2), strokeWidth, strokeWidth);
            }
        }

        graphics.drawRect(englobing.x, englobing.y, englobing.width, englobing.height);

        LinePool.INSTANCE.checkLineIn(outline);
        RectPool.INSTANCE.checkRectIn(englobing);
        PointPool.INSTANCE.checkPointIn(intersection);
    }

    /**
     * Paints this label from the given graphics to the transform of graph
     * coordinates to device coordinates.  Without a font, a placeholder
     * rectangle is painted instead of the text.
     *
     * @param g
     * @param edgeLabel
     * @param transform
     */
    protected void paintDetail(Graphics2D g, EdgeLabel edgeLabel, Transform transform)
    {
        Font currentFont = edgeLabel.getFont();

        if (transform.isForegroundScaled()) currentFont = FontRepository.INSTANCE.getScaleFont(currentFont, transform.getScaleX());
        // Text metrics are refreshed on every paint before getBounds runs, using the scaled font
        // when the foreground is scaled, or null when there is no font.
        edgeLabel.updateTextMetrics((currentFont == null) ? null : g.getFontMetrics(currentFont), transform.getScaleX());

        // The original stroke is restored after painting on both branches.
        Stroke oldStroke = g.getStroke();

        Rectangle englobing = getBounds(edgeLabel, transform, RectPool.INSTANCE.checkRectOut());

        if (currentFont == null)
        {
            // Paint a dummy rectangle to represent the text
            Color tc = edgeLabel.getTextColor();
            // The placeholder is the text colour lightened by 192 per channel and capped at 255.
            // For example, (0,0,128) becomes (192,192,255).
            g.setColor(new Color(Math.min(tc.getRed() + 192, 255),
                    Math.min(tc.getGreen() + 192, 255),
                    Math.min(tc.getBlue() + 192, 255)));
            g.fillRect(englobing.x, englobing.y, englobing.width, englobing.height);
        }
        else
        {
            g.setFont(currentFont);

            int strokeWidth = 0;

            if ((edgeLabel.getStrokeWidth() > 0) && edgeLabel.isStroked())
            {
                strokeWidth = edgeLabel.getStrokeWidth();
                if (transform.isForegroundScaled() && (strokeWidth > 0)) strokeWidth = Math.max(1, transform.widthToDevice(strokeWidth));
            }

            if (edgeLabel.isStroked())
            {
                // The two grows together inset the rectangle by the full stroke. For example,
                // stroke 5 shrinks by 2 before drawing and by 3 after.
                int deltaStroke = -(strokeWidth / 2);

                englobing.grow(deltaStroke,deltaStroke);  // Java draws so that the hanging stroke only appears in the downright direction
                g.setStroke(StrokePool.INSTANCE.getStroke(strokeWidth));
                g.setColor(edgeLabel.getStrokeColor());
                g.drawRect(englobing.x, englobing.y, englobing.width, englobing.height);
                englobing.grow(-strokeWidth - deltaStroke, -strokeWidth - deltaStroke);
            }
            else
            {
                // Use the optional passepartout inset
                englobing.x += edgeLabel.getInsets().left;
                englobing.y += edgeLabel.getInsets().top;

                englobing.width -= edgeLabel.getInsets().left + edgeLabel.getInsets().right;
                englobing.height -= edgeLabel.getInsets().top + edgeLabel.getInsets().bottom;
                englobing.grow(-strokeWidth, -strokeWidth);
            }

            // Selection forces a fill even for unfilled labels. The fill covers one extra pixel
            // right and down.
            if (edgeLabel.isFilled() || edgeLabel.isSelected())
            {
                g.setColor(edgeLabel.getFillColor());
                g.fillRect(englobing.x, englobing.y, englobing.width + 1, englobing.height + 1);  // Java draws so that the hanging stroke only appears in the downright direction
            }

            g.setColor(edgeLabel.getTextColor());
            // Stroked labels add only the left inset here, after the stroke inset.
            if (edgeLabel.isStroked()) englobing.x += edgeLabel.getInsets().left;

            // Paint each text line with the label's alignment (1 centered, 2 right, otherwise left)
            TextDecoration.TextMetrics textMetrics = edgeLabel.getTextMetrics();
            TextDecoration.LineMetrics[] lines = textMetrics.line;

            for (int index = 0; index < lines.length; ++index)
            {
                // Fragment index matches the line metrics index.
                String fragment = edgeLabel.getFragment(index);
                int fragmentWidth = lines[index].width;
                int drawX = englobing.x;

                if (edgeLabel.getTextAlignment() == 1)
                {
                    // Centring example: width 100 and a fragment of 60 start 20 pixels in.
                    // Fragments wider than the box start left of it.
                    drawX += ((englobing.width - fragmentWidth) / 2);
                }
                else if (edgeLabel.getTextAlignment() == 2)
                {
                    drawX += englobing.width - fragmentWidth;
                }

                // Each line is drawn at the current top plus the ascent, and the top then moves
                // down by one advance.
                g.drawString(fragment, drawX, englobing.y + textMetrics.ascent);
                englobing.y += textMetrics.advance;
            }
        }

        RectPool.INSTANCE.checkRectIn(englobing);
        g.setStroke(oldStroke);
    }
}
