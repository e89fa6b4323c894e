package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.ui.IconManager;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.ui.CollapsedGraphPainter;
import com.cisco.nm.esper.model.ui.PageGraphBorder;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * Painter used to draw topology graphs as an icon with a label below it.
 * It is a subclass of {@link CollapsedGraphPainter}. The border is
 * {@link PageGraphBorder}.
 */
public class TopologyIconGraphPainter extends CollapsedGraphPainter
        implements ImageObserver
{
    public static final String ICON_NAME = "Cloud.gif";
    
    /**
     * The placeholder box spans 16 pixels on each side of the center, which gives 32.
     */
    private static final int NULL_WIDTH = 32;
    private static final int NULL_HEIGHT = 32;

    private ImageIcon _image;

    /**
     * Default constructor for <code>TopologyIconGraphPainter</code>.
     */
    public TopologyIconGraphPainter()
    {
        this.load();
    }

    /**
     * Returns the icon for this painter.
     */
    public ImageIcon getIcon()
    {
        return _image;
    }

    /**
     * Paints the icon centered on the graph, or a red crossed box when no
     * icon is available, and the graph's text below it.
     */
    protected void paintDetail(Graphics2D g, Graph g2, Transform tr)
    {
        ImageIcon img = this.getIcon();
        // The graph must be a TopologyGraph, or this cast throws ClassCastException.
        TopologyGraph gr = (TopologyGraph)g2;
        int x = tr.xToDevice(gr.getCenterX());
        int y = tr.yToDevice(gr.getCenterY());

        if (img == null)
        {
            g.setColor(Color.red);
            g.drawRect(x - 16, y - 16, NULL_WIDTH, NULL_HEIGHT);
            g.drawLine(x - 16, y - 16, x + 16, y + 16);
            g.drawLine(x - 16, y + 16, x + 16, y - 16);
        }
        else
        {
            int wdth = img.getIconWidth();
            int hght = img.getIconHeight();

            int w = wdth;
            int h = hght;

            // The icon scales with the transform only when the foreground is scaled. Otherwise it
            // keeps its own pixel size.
            if (tr.isForegroundScaled())
            {
                w = tr.widthToDevice(w);
                h = tr.heightToDevice(h);
            }

            Rectangle rect = RectPool.INSTANCE.checkRectOut(); 
            this.getBounds(gr, tr, rect);
            PageGraphBorder.INSTANCE.paint(gr, g, rect);
            RectPool.INSTANCE.checkRectIn(rect);
            
            // Centers the image: a 48-pixel-wide icon at x=100 is drawn from x=76.
            g.drawImage(img.getImage(), x - w / 2, y - h / 2, w, h, this);

            String label = gr.getText();

            if ((label == null) || label.equals(""))
            {
                return;
            }

            //!~ draw label:
            g.setColor(NodeLabelPalette.INSTANCE.getPlainStrokeColor());

            FontMetrics fm = g.getFontMetrics();

            if (fm != null)
            {
                // The label is centered under the icon, with its baseline one max-ascent plus 2
                // pixels below the icon's bottom edge.
                g.drawString(label, (x - (fm.stringWidth(label) / 2)), y + h/2 + fm.getMaxAscent() + 2);
            }
            else
            {
                g.drawString(label, x - 20, y + h/2 + 10);
            }
        }
    }

    private void load()
    {
        _image = IconManager.getIcon(ICON_NAME);
    }

    /**
     * Implementation of {@link ImageObserver#imageUpdate(Image, int, int, int, int, int)}.
     */
    @Override
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
    {
        // Keeps receiving updates until a complete frame has arrived, then returns false.
        return ((flags & FRAMEBITS) == 0);
    }
    
    /**
     * Returns the superclass bounds with 20 pixels added to the height.
     */
    @Override
    public Rectangle getBounds(
            Graph graph,
            Transform transform,
            Rectangle rectToReUse)
    {
        Rectangle r = super.getBounds(graph,transform,rectToReUse);
        // The extra 20 pixels extend the bounds downward, below the icon, where the label is
        // drawn.
        r.height += 20;
        return r;
    }
}
