/*
 * Paints and measures the text labels of topology nodes on top of the library's default label
 * painter. paintDetail changes the label palette in place, setting text color from the node's
 * dimmed state and the graph background and font from the node's bold state, then calls the
 * superclass to draw and writes the saved dimmed color and font back. getBounds relies on
 * superGetBounds, which places the text relative to the owner node's painted bounds, then shrinks
 * hidden labels to 1x1. intersects tests those bounds against a region, and getInstance hands out
 * one lazily created shared painter.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.TextDecoration;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.ui.DefaultNodeLabelPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

public class TopologyNodeLabelPainter extends DefaultNodeLabelPainter {
    /**
     * detail
     * 
     * @param g Graphics2D
     * @param label NodeLabel
     * @param transform Transform
     */
    @Override
    protected void paintDetail(Graphics2D g, NodeLabel label, Transform transform) {

        // Nothing is drawn for a missing or hidden label, or when its owning node is hidden.
        if ((label == null) || !label.isVisible() || (label.getOwner() == null)
                || !label.getOwner().isVisible()) {
            // don't paint if we're not visible
            return;
        }

        // The cast assumes every label owner here is a TopologyNode; any other owner type throws
        // ClassCastException.
        TopologyNode node = (TopologyNode) label.getOwner();
        if (node == null)
            return;

        // The graph is taken from the node's owner here, while getBounds takes it from the node's
        // parent.
        TopologyGraph graph = (TopologyGraph) node.getOwner();
        if (graph == null)
            return;

        {
            if (node.isNodeLabelDisplayed() && graph.isNodeLabelDisplayed()) {
                Color gbgc = TopologyGraph.getBackgroundColor();
                Color tfg = null;
                Font tfnt = null;

                // The palette is changed in place, so tfg and tfnt hold the prior values that are
                // written back after super.paintDetail returns.
                NodeLabelPalette pl = (NodeLabelPalette) (Object) label.getPalette();
                if (node.isDimmed()) {
                    tfg = pl.getPlainTextColor();
                    pl.setPlainTextColor(Color.lightGray);
                } else {
                    // switch nodelabel to WHITE if Graph background is black
                    if (gbgc != null && gbgc.equals(Color.BLACK))
                        pl.setPlainTextColor(Color.WHITE);
                }
                if (node.isBold()) {
                    tfnt = pl.getFont();
                    pl.setFont(boldFont);
                }
                // The superclass draws with whatever color and font were just put into the
                // palette.
                super.paintDetail(g, label, transform);
                // Restoring depends on isDimmed and isBold returning the same answers as before
                // the super call.
                if (node.isDimmed()) {
                    pl.setPlainTextColor(tfg);
                }
                if (node.isBold())
                    pl.setFont(tfnt);
            }
        }
    }

    /**
     * @param label NodeLabel
     * @param region Rectangle
     * @return boolean
     */
    public boolean intersects(NodeLabel label, Rectangle region, Transform transform) {
        boolean isects = false;

        // A null or empty region never intersects, so the result stays false.
        if (region != null && region.width > 0 && region.height > 0) {
            Rectangle bnds = this.getBounds(label, transform, null);

            // The first two terms reject bounds lying wholly left of or above the origin, e.g.
            // x=-10 and width=10 gives -10 > -10, false; the rest is an inclusive overlap test, so
            // a shared edge counts as intersecting.
            isects = (bnds.x > -bnds.width) && (bnds.y > -bnds.height)
                    && (bnds.x <= region.x + region.width) && (bnds.x + bnds.width >= region.x)
                    && (bnds.y <= region.y + region.height) && (bnds.y + bnds.height >= region.y);
        }
        return isects;
    }

    static TopologyNodeLabelPainter _Instance = null;

    /**
     * getInstance
     * 
     * @return NodeLabelPainter
     */
    public static TopologyNodeLabelPainter getInstance() {
        // The first call creates the painter, and every later call returns that same object.
        if (_Instance == null) {
            _Instance = new TopologyNodeLabelPainter();
        }
        return _Instance;
    }

    /**
     * getBounds
     * 
     * @param label NodeLabel
     * @param transform Transform
     * @param out Rectangle
     * @return Rectangle
     */
    public Rectangle getBounds(NodeLabel label, Transform transform, Rectangle out) {
        // A caller-supplied rectangle is filled and returned, which avoids allocating one per
        // call.
        if (out == null)
            out = new Rectangle();

        if ((label == null) || !label.isVisible()) {
            // An invisible label becomes a 1x1 box at (1,1), not an empty one.
            out.y = out.x = out.height = out.width = 1;
        } else {
            TopologyNode node = (TopologyNode) label.getOwner();
            TopologyGraph g = null;
            if (node != null)
                g = (TopologyGraph) node.getParent();
            // Labels that are turned off on the node or the whole graph keep their computed
            // position but shrink to 1x1.
            superGetBounds(label, transform, out);
            if (g == null || node == null || !node.isNodeLabelDisplayed()
                    || !g.isNodeLabelDisplayed())
                out.height = out.width = 1;
        }

        return out;
    }

    public Rectangle superGetBounds(NodeLabel label, Transform transform, Rectangle out) {
        if (out == null)
            out = new Rectangle();

        if (label == null || !label.isVisible()) {
            // Here an invisible label gets width and height of -1, and x and y are left as they
            // were passed in.
            out.height = out.width = -1;
        } else {
            // gather some common information
            int sww = 0;
            // The stroke counts only when it is both positive and enabled, and once scaled to
            // device units it is at least 1 pixel.
            if ((label.getStrokeWidth() > 0) && label.isStroked()) {
                sww = label.getStrokeWidth();

                if (transform.isForegroundScaled() && sww > 0)
                    sww = Math.max(1, transform.widthToDevice(sww));
            }

            Insets ins = label.getInsets();

            // With text metrics and an owner, the label is laid out against the node's bounds;
            // otherwise the label's own edges are mapped to device space.
            if (label.getTextMetrics() != null && label.getOwner() != null) {
                int width = label.getTextMetrics().width + (2 * sww) + ins.left + ins.right;
                int height = label.getTextMetrics().height + (2 * sww) + ins.top + ins.bottom;

                Node owner = label.getOwner();

                // The node bounds sit in a pooled rectangle, which is returned to the pool near
                // the end of this branch.
                Rectangle ni = owner.getPainter().getBounds(owner, transform,
                        RectPool.INSTANCE.checkRectOut());

                // Centers horizontally on the node: ni.x=100, ni.width=40 and width=60 give out.x
                // = 100 + (-20/2) = 90.
                out.x = ni.x + ((ni.width - width) / 2);
                out.width = width;
                out.height = height;
                // place the label above, centered on or below the node
                switch (label.getLocation()) {
                    case -1:
                        out.y = ni.y - height;
                        break;

                    case 0:
                        out.y = ni.y + ((ni.height - height) / 2);
                        break;

                    case 1:
                        out.y = ni.y + ni.height;
                        break;
                }
                TopologyNode node = (TopologyNode) label.getOwner();
                int tAlign = node.getNodePalette().getTextAlignment();
                int nodeIconWidth = (int) node.getIconWidth();
                TextDecoration.TextMetrics tm = label.getTextMetrics();
                TextDecoration.LineMetrics[] lm = tm.line;

                int w;

                int hOffset = 0;
                // Alignment 0 shifts the label left of the icon and 2 shifts it right; any other
                // value keeps it centered. Both cases read lm[0], so they assume at least one text
                // line.
                switch (tAlign) {
                    case 0:
                        w = lm[0].width;
                        // Note that w/2 binds first: out.width=60, w=60 and nodeIconWidth=40 give
                        // -(60-30+20) - 15 = -65.
                        hOffset = (((out.width - w / 2 + nodeIconWidth / 2) * -1) - 15);
                        out.x += hOffset;
                        break;

                    case 2:
                        w = lm[0].width;
                        // With the same numbers, 60-30+20+5 = 55 pixels to the right.
                        hOffset = ((out.width - w / 2) + nodeIconWidth / 2 + 5);
                        out.x += hOffset;
                        break;
                }

                RectPool.INSTANCE.checkRectIn(ni);
            } else {
                out.x = transform.xToDevice(label.getLeft()) - ins.left;
                out.y = transform.yToDevice(label.getTop()) - ins.top;
                out.width = transform.xToDevice(label.getRight()) - out.x + ins.right;
                out.height = transform.yToDevice(label.getBottom()) - out.y + ins.bottom;

                // Pads every side by the stroke width plus one pixel.
                out.grow(sww + 1, sww + 1);
            }
        }

        return out;
    }

    /**
     * Bold nodes have this font swapped into the palette during paintDetail.
     */
    static Font boldFont = new Font("sans-serif", Font.BOLD, 14);
}
