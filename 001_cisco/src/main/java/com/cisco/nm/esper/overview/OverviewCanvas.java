/*
 * Draws a scaled-down picture of a GraphComponent's graph with a rectangle marking the component's
 * visible area, and hosts the mouse tools that move or resize that rectangle. The canvas listens
 * to the component: view changes copy the component's view bounds into the indicator, and graph
 * changes schedule a full redraw. Each paint fits the whole graph into the canvas through the
 * transform, re-renders the graph into an off-screen image only when a full redraw is pending, and
 * copies that image. It then draws the indicator and the active tool's overlay. The off-screen
 * image exists only after setBounds has run with a positive size.
 */
package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.event.GraphComponentEvent;
import com.cisco.nm.esper.event.GraphComponentListener;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.GridPalette;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.tool.TooledComponent;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class OverviewCanvas extends TooledComponent
implements GraphComponentListener {

    /**
     * Longest corner mark in pixels, vertically and horizontally; paintViewBounds and
     * getCursorType cap each at half the indicator's side.
     */
    public static final int VC_SIZE = 7;
    public static final int HC_SIZE = 7;
    /**
     * Pixels on either side of an indicator edge that still count as hitting a corner in
     * getCursorType.
     */
    public static final int CORNER_TOLERANCE = 2;

    private Transform transform;
    private GraphComponent component;
    /**
     * Set by doFullRepaint and cleared by paint once the graph has been rendered into bgImage.
     */
    private boolean fullRepaint;
    private Image bgImage;
    /**
     * World rectangle of the indicator. Tools change it during a drag, while the component's own
     * view follows only on release; viewChanged then overwrites it from the component.
     */
    private Bounds viewBounds;

    private Color strokeColor = RichColor.steelblue;
    private Color fillColor = RichColor.lavender;
    private Color cornerColor = RichColor.seagreen;

    /**
     * NewViewTool turns this off while its marquee is dragged.
     */
    private boolean boundsVisible;

    private OverviewGraphPainter painter;

    public OverviewCanvas(GraphComponent component) {
        this.painter = new OverviewGraphPainter();
        this.component = component;

        this.boundsVisible = true;
        this.viewBounds = new BoundsDouble(
            component.getViewBounds());

        // Presses are handled by DefaultOverviewTool, which reads cursor zones from getCursorType.
        setTool(new DefaultOverviewTool());
        
        if (component.getGraph() != null) {
            setBackground(component.getGraph().getFillColor());
        } else {
            setBackground(
                component.asContainer().getBackground());
        }

        // The registration lasts until it is removed; JOverviewDialog.dispose removes it.
        component.addGraphComponentListener(this);
    }

    public GraphComponent getGraphComponent() {
        return this.component; }

    public Transform getTransform() {
        // Created once on first use; fitToDevice rewrites its scale and offsets on every paint
        // that has a graph.
        if (this.transform == null) {
            this.transform = new Transform();
            GridPalette palette = new GridPalette();

            palette.setEnabled(false);
            this.transform.setGridPalette(palette);
        }

        return this.transform;
    }

    /**
     * Scale model to fit device size.
     */
    protected void fitToDevice(FixedBounds modelBounds) {
        // The scale never exceeds 1, so a small graph is not enlarged. For a 400 by 300 world
        // graph on a 200 by 200 canvas, sy is 0.667 and sx is 0.5, and the smaller, 0.5, is kept.
        double sy = (modelBounds.getHeight() < getHeight())? 1.0 :
            (getHeight() / modelBounds.getHeight());

        double sx = (modelBounds.getWidth() < getWidth())? 1.0 :
            (getWidth() / modelBounds.getWidth());

        /* Take the smallest scaling ratio of the horizontal or
        * vertical ratios determined above.
        */
        sx  = (sy < sx)? sy : sx;

        getTransform().setScaleX(sx);
        // Flips the y axis relative to x with the same magnitude, so both axes share one scale and
        // the aspect ratio holds.
        getTransform().setScaleY(- sx);
        // The second term splits unused width equally between both sides; continuing the example
        // with left 100, the offset is -50 + (200 - 200) / 2 = -50.
        getTransform().setOffsetX(0.0 - (sx * modelBounds.getLeft()) +
            ((getWidth() - (sx * modelBounds.getWidth())) / 2.0));
        // The same for y with the sign flipped: with top 300 and height 300, the offset is 150 +
        // (200 - 150) / 2 = 175.
        getTransform().setOffsetY(0.0 +  (sx * modelBounds.getTop()) +
            ((getHeight() - (sx * modelBounds.getHeight())) / 2.0));
    }

    /**
     * Respond to viewChanged events from the GraphComponent to
     * maintain the view bounds indicator in the correct location.
     */
    public void viewChanged(GraphComponentEvent e) {
        // Keeps the indicator aligned with the component after its view changes.
        setViewBounds(
            getGraphComponent().getViewBounds());

	    repaint();
    }

    /**
     * Respond to graphChanged events from the GraphComponent to
     * maintain the look of the Overview in accord with the current state
     * of the GraphComponent's Graph rendering.
     */
    public void graphChanged(GraphComponentEvent e) {
        // Only marks the off-screen image stale; the re-render happens inside the next paint.
        doFullRepaint();

        repaint();
    }

    public Color getStrokeColor() {
        return this.strokeColor; }

    public Color getFillColor() {
        return this.fillColor; }

    public Color getCornerColor() {
        return this.cornerColor; }

    public void setStrokeColor(Color newColour) {
        this.strokeColor = newColour; }

    public void setFillColor(Color newColour) {
        this.fillColor = newColour; }

    public void setCornerColor(Color newColour) {
        this.cornerColor = newColour; }

    public void setViewBounds(FixedBounds newBounds) {
        // Bottom and top are passed as y1 and y2; the four-value overload orders each pair with
        // min and max, so the result is the same whichever y value is larger.
        setViewBounds(newBounds.getLeft(), newBounds.getBottom(),
           newBounds.getRight(), newBounds.getTop());
    }

    public void setViewBounds(double x1, double y1, double x2, double y2) {
        this.viewBounds.setBounds(Math.min(x1, x2), Math.min(y1, y2),
            Math.max(x1, x2), Math.max(y1, y2));
    }

    public void setViewBoundsCenter(double x, double y) {
        // Used by DefaultOverviewTool on each drag to move the indicator.
        this.viewBounds.setCenter(x, y); }

    public FixedBounds getViewBounds() {
        return this.viewBounds; }

    public void setViewBoundsVisible(boolean boundsVisible) {
        // Repaints only on an actual change.
        if (boundsVisible != this.boundsVisible) {
            this.boundsVisible = boundsVisible;
            repaint();
        }
    }

    public boolean isViewBoundsVisible() {
        return this.boundsVisible;
    }

    public boolean isViewBoundsShowing() {
        // Returns false when hidden, and also when the component's view spans the whole canvas
        // width or height in device pixels. getCursorType then reports only DEFAULT_CURSOR, so
        // nothing can be moved or resized.
        if (!isViewBoundsVisible())
            return false;

        // Measures the component's view bounds, not the indicator, so a drag in progress does not
        // change whether the indicator shows.
        return (getTransform().widthToDevice(
            getGraphComponent().getViewBounds().getWidth()) <
                getWidth() &&
                getTransform().heightToDevice(
                    getGraphComponent().getViewBounds().getHeight()) <
                getHeight());
    }

    /** Repaint event. */
    public void paint(Graphics g) {
        // With a null graph, only the active tool's overlay is painted.
        Graph graph = getGraphComponent().getGraph();

        if (graph != null) {
            // Runs on every paint, so the transform follows both the canvas size and the graph
            // bounds before the image or the indicator is mapped.
            fitToDevice(graph.getBounds());

            // While bgImage is null the flag stays set, so the graph is rendered as soon as
            // setBounds creates the image.
            if (fullRepaint && bgImage != null) {
                int width = bgImage.getWidth(this);
                int height = bgImage.getHeight(this);

                Graphics offscreen = bgImage.getGraphics();
                offscreen.setClip(0, 0, width, height);
                // Filling with the graph's fill colour clears the previous frame before the
                // painter draws.
                offscreen.setColor(graph.getFillColor());
                offscreen.fillRect(0, 0, width, height);

                painter.paint(offscreen, graph, getTransform());

                offscreen.dispose();

                fullRepaint = false;
            }

            if (bgImage != null)
                g.drawImage(bgImage, 0, 0, this);

            paintViewBounds(g);
        }

        // Painted last, so a tool's overlay, such as the NewViewTool marquee, lies over the graph
        // and the indicator.
        if (getActiveTool() != null) {
            getActiveTool().paint(g);
        }
    }

    /**
     * Repaint the current view bounds indicator (if it is visible)
     * on the OverviewCanvas.
     */
    protected void paintViewBounds(Graphics g) {
        if (isViewBoundsShowing()) {
            int x1;
            int y1;
            int x2;
            int y2;

            /* Set the clipping bounds to the whole of the Canvas.
            */
            g.setClip(0, 0, getWidth(), getHeight());

            x1 = getTransform().xToDevice(getViewBounds().getLeft());
            x2 = getTransform().xToDevice(getViewBounds().getRight());

            // Top maps to y1 and bottom to y2; with the negative y scale from fitToDevice, y1 is
            // normally the smaller device value.
            y1 = getTransform().yToDevice(getViewBounds().getTop());
            y2 = getTransform().yToDevice(getViewBounds().getBottom());

            //-- Draw outer view bounds border.

            g.setColor(getStrokeColor());
            // Three nested frames: stroke colour one pixel outside the edge, fill colour on it,
            // and stroke colour one pixel inside.
            g.drawRect(x1 - 1, y1 - 1, x2 - x1 + 2,
                y2 - y1 + 2);

            //-- Draw inner view bounds border.

            g.setColor(getFillColor());
            g.drawRect(x1, y1, x2 - x1, y2 - y1);

            g.setColor(getStrokeColor());
            g.drawRect(x1 + 1, y1 + 1, x2 - x1 - 2,
                y2 - y1 - 2);

            //-- Draw corner marks.

            int vSize = Math.min(VC_SIZE, (y2 - y1) / 2);
            // Marks are at most 7 pixels long and at most half the side; a 10 pixel tall indicator
            // gets 5 pixel vertical marks.
            int hSize = Math.min(HC_SIZE, (x2 - x1) / 2);

            g.setColor(getCornerColor());

            // upper left
            g.drawLine(x1, y1 + vSize, x1, y1);
            g.drawLine(x1, y1, x1 + hSize, y1);

            // lower left
            g.drawLine(x1, y2, x1, y2 - vSize);
            g.drawLine(x1, y2, x1 + hSize, y2);

            // lower right
            g.drawLine(x2, y2, x2, y2 - vSize);
            g.drawLine(x2, y2, x2 - hSize, y2);

            // upper right
            g.drawLine(x2, y1, x2, y1 + vSize);
            g.drawLine(x2, y1, x2 - hSize, y1);
        }
    }

    /**
     * Ensures that a complete repaint of the graph will be done when the
     * paint() method is next called.
     */
    public void doFullRepaint() {
        this.fullRepaint = true; }

    public void setBounds(int x, int y, int w, int h) {
        // The old size is read before super.setBounds changes it.
        int oldWidth = getWidth();
        int oldHeight = getHeight();

        super.setBounds(x, y, w, h);

        // The image is replaced only for a positive size that differs from the current image; an
        // unchanged size keeps it.
        if (w > 0 && h > 0 && (bgImage == null ||
                bgImage.getWidth(this) != w ||
                bgImage.getHeight(this) != h)) {
            if (bgImage != null)
                bgImage.flush();

            // Component.createImage returns null when the component is not displayable, and paint
            // then skips the image.
            bgImage = createImage(w, h);
        }

        // A size change invalidates the rendered graph, because fitToDevice will produce different
        // scale and offsets.
        if (w != oldWidth || h != oldHeight) {
            doFullRepaint();
        }
    }

    public Dimension getPreferredSize() {
        // The same fixed 200 by 150 pixel size.
        return getMinimumSize();
    }

    public Dimension getMinimumSize() {
        return new Dimension(200, 150);
    }

    /**
     * Compute the cursor type for the given mouse position. The returned
     * value is one of the java.awt.Cursor constants:
     * <ul>
     *   <li>Cursor.NW_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
     *       Cursor.SE_RESIZE_CURSOR or Cursor.NE_RESIZE_CURSOR when the
     *       position is on a corner of the view bounds indicator</li>
     *   <li>Cursor.MOVE_CURSOR when the position is inside it</li>
     *   <li>Cursor.DEFAULT_CURSOR otherwise, or when the indicator is not
     *       showing</li>
     * </ul>
     * @return an integer representing the current cursor type.
     */
    public int getCursorType(int x, int y) {
        if (!isViewBoundsShowing()) {
            return Cursor.DEFAULT_CURSOR;
        }

        // Uses the same device mapping as paintViewBounds, so the hit zones match the drawn marks.
        int x1 = getTransform().xToDevice(getViewBounds().getLeft());
        int x2 = getTransform().xToDevice(getViewBounds().getRight());
        int y1 = getTransform().yToDevice(getViewBounds().getTop());
        int y2 = getTransform().yToDevice(getViewBounds().getBottom());

        // Unlike the painted marks, the zones keep a length of at least 1 pixel, so a tiny
        // indicator still has corners that can be grabbed.
        int vSize = Math.max(1, Math.min(VC_SIZE, (y2 - y1) / 2));
        int hSize = Math.max(1, Math.min(HC_SIZE, (x2 - x1) / 2));

        // Each corner is an L of two strips, reaching 2 pixels either side of an edge and running
        // vSize or hSize inward. With x1 50, y1 40 and size 7, NW covers x 48 to 52 for y 38 to
        // 47, or x 48 to 57 for y 38 to 42. Corners are tested in NW, SW, SE, NE order, so
        // overlapping zones on a small indicator go to the earlier one.
        if (x1 - CORNER_TOLERANCE <= x && x <= x1 + CORNER_TOLERANCE &&
                y1 - CORNER_TOLERANCE <= y && y <= y1 + vSize ||
                x1 - CORNER_TOLERANCE <= x && x <= x1 + hSize &&
                y1 - CORNER_TOLERANCE <= y && y <= y1 + CORNER_TOLERANCE) {

            //-- Upper left corner.

            return Cursor.NW_RESIZE_CURSOR;

        } else if (x1 - CORNER_TOLERANCE <= x && x <= x1 + CORNER_TOLERANCE
                && y2 - vSize <= y && y <= y2 + CORNER_TOLERANCE || x1 -
                CORNER_TOLERANCE <= x && x <= x1 + hSize && y2 -
                CORNER_TOLERANCE <= y && y <= y2 + CORNER_TOLERANCE) {

            //-- Lower left corner.

            return Cursor.SW_RESIZE_CURSOR;

        } else if (x2 - CORNER_TOLERANCE <= x && x <= x2 + CORNER_TOLERANCE
                && y2 - vSize <= y && y <= y2 + CORNER_TOLERANCE ||
                x2 - hSize <= x && x <= x2 + CORNER_TOLERANCE && y2 -
                CORNER_TOLERANCE <= y && y <= y2 + CORNER_TOLERANCE) {

            //-- Lower right corner.

            return Cursor.SE_RESIZE_CURSOR;

        } else if (x2 - CORNER_TOLERANCE <= x && x <= x2 + CORNER_TOLERANCE
                && y1 - CORNER_TOLERANCE <= y && y <= y1 + vSize ||
                x2 - hSize <= x && x <= x2 + CORNER_TOLERANCE && y1 -
                CORNER_TOLERANCE <= y && y <= y1 + CORNER_TOLERANCE) {

            //-- Upper right corner.

            return Cursor.NE_RESIZE_CURSOR;

        } else if (x1 < x && x < x2 && y1 < y && y < y2) {

            //-- Inside the view bounds indicator.

            return Cursor.MOVE_CURSOR;
        }

        // Points outside the indicator, or on an edge away from the corner zones, fall through
        // here, since the move test uses strict inequalities.
        return Cursor.DEFAULT_CURSOR;
    }

}
