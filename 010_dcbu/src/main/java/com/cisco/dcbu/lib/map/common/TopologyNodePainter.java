/*
 * Paints topology nodes as icons with state decorations, extending the library's icon node
 * painter. getBounds derives device bounds from the icon size and center, padding them for
 * decorations and for the frame of collapsed nodes. paintDetail draws inside those bounds in
 * order: collapse frame, fill, icon, one status overlay, then selection corners. In fixed-size
 * mode paintDetail may swap the painter's image with setImage, which changes the image and image
 * size that later getBounds calls see. intersects tests the same bounds against a viewport.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.IconNodePainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * TopologyNodePainter handles the painting for a TopologyNode.
 */
public class TopologyNodePainter extends IconNodePainter {
    /**
     * Construct a painter.
     */
    public TopologyNodePainter() {
        super();
    }

    /**
     * Construct painter given the relative file name
     * 
     * @param filename file name
     */
    public TopologyNodePainter(String filename) {
        super(filename);
    }

    /**
     * constructor from url
     * 
     * @param theURL URL
     */
    public TopologyNodePainter(URL theURL) {
        super(theURL);
    }

    /**
     * Construct painter given an already bound image
     * 
     * @param image image
     */
    public TopologyNodePainter(Image image) {
        super(image);
    }

    /**
     * init
     * 
     * @param n Node
     */
    public void init(Node n) {
        // Delegates only while the image size is still unknown, so an image already sized or set
        // is kept.
        if ((getImageWidth() == 0) || (getImageHeight() == 0)) {
            super.init(n);
        }
    }

    /**
     * paintLabels
     * 
     * @param g Graphics
     * @param n Node
     * @param transform Transform
     */
    public void paintLabels(Graphics g, Node n, Transform transform) {
        // Labels are skipped for hidden nodes and for nodes that have no label.
        if ((n == null) || !n.isVisible()) {
            return;
        }

        TopologyNode node = (TopologyNode) n;

        if (node.getNodeLabel() == null) {
            return;
        } else {
            super.paintLabels(g, n, transform);
        }
    }

    /**
     * paintDetail
     * 
     * @param g2 Graphics2D
     * @param n Node
     * @param transform Transform
     */
    protected void paintDetail(Graphics2D g2, Node n, Transform transform) {
        if ((n == null) || !n.isVisible()) {
            return;
        }

        TopologyNode node = (TopologyNode) n;
        // The bounds come from the rectangle pool and are returned at the end; they are changed
        // freely in between.
        Rectangle bounds = getBounds(node, transform, RectPool.INSTANCE.checkRectOut());
        // Each side is raised to at least 4 pixels before any decoration math is done.
        if (bounds.width < 4) {
            bounds.width = 4;
        }

        if (bounds.height < 4) {
            bounds.height = 4;
        }

        // draw a black or white border around a collapsed node
        if (!node.isExpanded() || node.hasAnyHiddenEndNodes()) {
            Color backgroundColor = TopologyGraph.getBackgroundColor();
            if (backgroundColor != null && backgroundColor.equals(Color.BLACK)) {
                g2.setColor(Color.WHITE);
            } else
                g2.setColor(Color.BLACK);
            BasicStroke basicStroke = new BasicStroke(1.0f);
            g2.setStroke(basicStroke);
            // The frame is drawn 1 pixel in from the padded bounds, then the bounds shrink by 3
            // per side so the fill and icon sit inside it. This matches the extra 3 pixels
            // getBounds adds for collapsed nodes.
            g2.drawRect(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3);
            bounds.x += 3;
            bounds.y += 3;
            bounds.width -= 6;
            bounds.height -= 6;
        }

        if (node.isFilled()) { // Paint the background
            g2.setColor(node.getFillColor());
            // Adding 1 covers the inclusive right and bottom edge.
            g2.fillRect(bounds.x, bounds.y, bounds.width + 1, bounds.height + 1);
        }

        //
        // draw the image associated with this node
        //
        Image image = getImage(node);
        int sw = 1;
        Rectangle rc = new Rectangle(bounds);
        if (image != null) {
            int ix, iy;

            ix = (int) n.getIconWidth();
            iy = (int) n.getIconHeight();

            // With auto-scaling, the icon is scaled by the transform and its height follows the
            // image's aspect: a device height of 40 with an 80x40 image gives iy = 40*40/80 = 20.
            if (((TopologyGraph) node.getOwner()).supportAutoScaling()) {
                // Scaling using the scale value.
                ix = transform.widthToDevice(ix);
                iy = transform.heightToDevice(iy);
                // Scale it in the usual manner.
                iy = ((iy * getImageHeight()) / getImageWidth());
            } else {
                // Scaling to fixed image size.
                iy = transform.heightToDevice(iy);
                Image newImage = null;
                // Without auto-scaling, the device height picks a fixed icon: 64 and up uses 64,
                // 24 to 63 uses 24, 16 to 23 uses 16, and below 16 falls back to scaling. A height
                // of 30, for example, gets the 24-pixel icon.
                if (iy >= 64) {
                    ix = 64;
                    iy = 64;
                    newImage = node.getKubricIconImage("64");
                    // setImage replaces the painter's image, so later image-size reads in this
                    // painter see the new icon.
                    setImage(newImage);
                    image = getImage(node);
                    image = newImage;
                } else if (iy >= 24) {
                    ix = 24;
                    iy = 24;
                    newImage = node.getKubricIconImage("24");
                    setImage(newImage);
                    image = getImage(node);
                    image = newImage;
                } else if (iy >= 16) {
                    ix = 16;
                    iy = 16;
                    newImage = node.getKubricIconImage("16");
                    setImage(newImage);
                    image = getImage(node);
                    image = newImage;
                } else {
                    ix = transform.widthToDevice(ix);
                    iy = ((iy * getImageHeight()) / getImageWidth());
                }
            }

            if (node.isHighlighted()) {
                // The highlight color fills the whole area before the icon is drawn over it.
                g2.setColor(node.getHighlightColor());
                g2.fillRect(rc.x, rc.y, rc.width + 1, rc.height + 1);
                rc.x += 2;
                rc.y += 2;
                rc.width -= 4;
                rc.height -= 4;
            }
            // Centers the icon: bounds.width=48 and ix=24 put it 12 pixels in from bounds.x.
            g2.drawImage(image, bounds.x + ((bounds.width - ix) / 2), bounds.y
                    + ((bounds.height - iy) / 2), ix, iy, this);
        }

        // draw a red "X" over nodes that are not present in discovery
        if (!node.isPresent()) {
            // Only one status mark is drawn, checked in this order: not present gives an X, not
            // manageable gives a slash, a marked minor fault gives a dashed X. Dimmed nodes use
            // light gray instead of the status color.
            BasicStroke basicStroke = new BasicStroke(2.0f);
            g2.setStroke(basicStroke);
            if (node.isDimmed()) {
                g2.setColor(Color.lightGray);
            } else {
                g2.setColor(Color.red);
            }
            g2.drawLine(bounds.x + 2, bounds.y + 2, bounds.x + bounds.width - 5, bounds.y
                    + bounds.height - 5);
            g2.drawLine(bounds.x + bounds.width - 5, bounds.y + 2, bounds.x + 2, bounds.y
                    + bounds.height - 5);
            basicStroke = new BasicStroke(1.0f);
            // The stroke goes back to 1 pixel so the selection corners and later drawing are not
            // affected.
            g2.setStroke(basicStroke);

        } else if (!node.isManageable()) {
            // draw a red "/" over nodes that are not manageable
            BasicStroke basicStroke = new BasicStroke(2.0f);
            g2.setStroke(basicStroke);
            if (node.isDimmed()) {
                g2.setColor(Color.lightGray);
            } else {
                g2.setColor(Color.red);
            }
            g2.drawLine(bounds.x + 1, bounds.y + 1, bounds.x + bounds.width - 2, bounds.y
                    + bounds.height - 2);
            basicStroke = new BasicStroke(1.0f);
            g2.setStroke(basicStroke);
        } else if (node.hasMinorFault() && node.markMinorFault()) {
            // draw a dashed "X" over nodes with a minor fault when marking is turned on
            try {
                // The dash unit is clamped to 2..6 device pixels when scaled and is 3 otherwise.
                // With sw=3 the pattern is 4.5 pixels drawn, 3 skipped.
                sw = transform.isForegroundScaled() ? Math.min(6, Math.max(2, transform
                        .widthToDevice(3.0))) : 3;
                float[] dash = { sw * 1.5f, sw };
                BasicStroke basicStroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER, 1.0f, dash, (float) 0.0);
                g2.setStroke(basicStroke);
                if (node.isDimmed()) {
                    g2.setColor(Color.lightGray);
                } else {
                    g2.setColor(TopologyLink._MinorFaultColor);
                }
                g2.drawLine(bounds.x + 2, bounds.y + 2, bounds.x + bounds.width - 5, bounds.y
                        + bounds.height - 5);
                g2.drawLine(bounds.x + bounds.width - 5, bounds.y + 2, bounds.x + 2, bounds.y
                        + bounds.height - 5);
                basicStroke = new BasicStroke(1.0f);
                g2.setStroke(basicStroke);
            } catch (Exception e) {
            }
        }

        // sw is reused as the selection stroke width, at least 1 pixel once scaled.
        sw = (transform.isForegroundScaled()) ? Math.max(1, transform.widthToDevice(node
                .getStrokeWidth())) : node.getStrokeWidth();

        if (node.isSelected()) { // draw a corner
            // to assist with large nodes:
            int vs = Math.min(bounds.height / 2, Math.max(sw + (sw / 3), bounds.height / 5));
            int hs = Math.min(bounds.width / 2, Math.max(sw + (sw / 3), bounds.width / 5));

            g2.setColor(node.getCornerColor());

            // From here width and height hold the right and bottom coordinates, and the +1 offsets
            // below reach the inclusive far edge.
            bounds.width += bounds.x;
            bounds.height += bounds.y;

            g2.fillRect(bounds.x, bounds.y, hs, sw);
            g2.fillRect(bounds.x, bounds.y + sw, sw, vs - sw);

            g2.fillRect(bounds.width - hs + 1, bounds.y, hs, sw);
            g2.fillRect(bounds.width - sw + 1, bounds.y + sw, sw, vs - sw);

            g2.fillRect(bounds.x, bounds.height - sw + 1, hs, sw);
            g2.fillRect(bounds.x, bounds.height - vs + 1, sw, vs - sw);

            g2.fillRect(bounds.width - hs + 1, bounds.height - sw + 1, hs, sw);
            g2.fillRect(bounds.width - sw + 1, bounds.height - vs + 1, sw, vs - sw);
        }

        // The pooled rectangle goes back after its fields were changed; it no longer holds the
        // node bounds.
        RectPool.INSTANCE.checkRectIn(bounds);
    }

    public boolean intersects(Node node, Rectangle viewPort, Transform transform) {
        boolean isects = false;

        // A null or empty viewport never intersects. Otherwise this is the same inclusive test
        // used for labels, which rejects bounds lying wholly at negative x or y.
        if (viewPort != null && viewPort.width > 0 && viewPort.height > 0) {
            Rectangle bnds = this.getBounds(node, transform, null);

            isects = (bnds.x > -bnds.width) && (bnds.y > -bnds.height)
                    && (bnds.x <= viewPort.x + viewPort.width) && (bnds.x + bnds.width >= viewPort.x)
                    && (bnds.y <= viewPort.y + viewPort.height) && (bnds.y + bnds.height >= viewPort.y);
        }
        return isects;
    }

    /**
     * getBounds
     * 
     * @param n Node
     * @param transform Transform
     * @param out Rectangle
     * @return bounds
     */
    public Rectangle getBounds(Node n, Transform transform, Rectangle out) {
        TopologyNode node = (TopologyNode) n;

        if (out == null) {
            out = new Rectangle();
        }

        // A null, destroyed or hidden node gets an all-zero rectangle.
        if ((n == null) || (node._destroyed) || !n.isVisible()) {
            out.x = out.y = out.width = out.height = 0;
        } else {
            int nHL = 1; // Compensate for decorations drawn if highlighted, selected, etc.

            Image image = getImage(node);
            if (image == null) {
                // Without an image, the superclass supplies the bounds.
                super.getBounds(node, transform, out);
            } else {
                out.width = (int) n.getIconWidth();

                if (getImageWidth() != 0) {
                    // Height keeps the image's aspect: icon height 32 with a 64x32 image gives
                    // 32*32/64 = 16.
                    out.height = ((int) n.getIconHeight() * getImageHeight()) / getImageWidth();
                } else {
                    out.height = (int) n.getIconHeight();
                }

                // Sizes are scaled only when the transform has a nonzero scale id and foreground
                // scaling is on.
                if ((transform.getScaleID() != 0) && transform.isForegroundScaled()) {
                    out.width = transform.widthToDevice(out.width);
                    out.height = transform.heightToDevice(out.height);
                }

                // The box is centered on the icon center mapped to device coordinates.
                out.x = transform.xToDevice(node.getIconCenterX()) - (out.width / 2);
                out.y = transform.yToDevice(node.getIconCenterY()) - (out.height / 2);
            }

            //
            // compensate bounds due to decorations
            //
            out.x -= (nHL * 2);
            // Pads 2 pixels per side, 4 in total, for highlight and selection drawing.
            out.y -= (nHL * 2);
            out.width += (nHL * 4);
            out.height += (nHL * 4);

            // compensate bounds if collapsed node
            if (!node.isExpanded() || node.hasAnyHiddenEndNodes()) {
                // Collapsed or partly hidden nodes get 3 more pixels per side for the frame that
                // paintDetail draws.
                out.x -= 3;
                out.y -= 3;
                out.width += 6;
                out.height += 6;
            }
        }
        return out;
    }

    static Color _warningColor = new Color(220, 180, 0);

    public static Logger _Logger = Logger.getLogger(TopologyNodePainter.class);
}
