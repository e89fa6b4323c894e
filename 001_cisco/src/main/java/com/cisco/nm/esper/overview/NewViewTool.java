package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.tool.ToolEquipped;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Tool instantiated by DefaultOverviewTool to create the MouseTool logic for
 * defining a new view area in the container GraphComponent.
 */
public class NewViewTool extends OverviewCanvasTool {

    private int x1;
    private int y1;
    private int x2;
    private int y2;

    private Color marqueeColor = RichColor.seagreen;

    /**
     * Constructor.
     * @param x1 the x position of the original view corner.
     * @param y1 the y position of the original view corner.
     * @param x2 the x position of the ending view corner.
     * @param y2 the y position of the ending view corner.
     */
    public NewViewTool(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Set the color to be used when drawing the new view marquee.
     * @param marqueeColor the new marquee color.
     */
    public void setMarqueeColor(Color marqueeColor) {
        this.marqueeColor = marqueeColor; }

    /**
     * Get the marquee color in use.
     * @return color value of current marquee color.
     */
    public Color getMarqueeColor() {
        return this.marqueeColor; }

    /**
     * Activate the tool. The NewViewTool hides the view bounds indicator
     * in the OverviewCanvas while the new view marquee is being dragged.
     */
    protected void activate(ToolEquipped owner) throws Exception {
        super.activate(owner);

        getOverviewCanvas().setViewBoundsVisible(false);
    }

    /** React to MouseDragged events. */
    public void onMouseDragged(MouseEvent e) {
        x2 = e.getX();
        y2 = e.getY();

        getOverviewCanvas().repaint();
    }

    /** React to MouseReleased events. */
    public void onMouseReleased(MouseEvent e) {
        x2 = e.getX();
        y2 = e.getY();

        // Forces the marquee to at least 5 pixels on each axis while keeping the side the pointer
        // is on. For example, x1 = 50 and a release at x = 52 give x2 = 55.
        if (x2 < x1) {
            x2 = Math.min(x1 - 5, x2);
        } else {
            x2 = Math.max(x1 + 5, x2);
        }

        if (y2 < y1) {
            y2 = Math.min(y2, y1 - 5);
        } else {
            y2 = Math.max(y2, y1 + 5);
        }

        double worldLeft = getWorldX(x1);
        double worldRight = getWorldX(x2);

        double worldTop = getWorldY(y1);
        double worldBottom = getWorldY(y2);

        // Guards against zero-size bounds when both pixels map to the same world value.
        if (worldLeft == worldRight) {
            worldRight += 1.0;
        }

        if (worldTop == worldBottom) {
            worldBottom += 1.0;
        }

        // Min and max normalize the corners, because the marquee can be dragged in any direction
        // and the canvas transform uses a negative y scale.
        getOverviewCanvas().getGraphComponent().fitInWindow(
            new BoundsDouble(
                Math.min(worldLeft, worldRight),
                Math.min(worldTop, worldBottom),
                Math.max(worldLeft, worldRight),
                Math.max(worldTop, worldBottom)), true);

        // Restores the indicator that activate hid, before this tool deactivates.
        getOverviewCanvas().setViewBoundsVisible(true);

        deactivate();
    }

    public void paint(Graphics g) {
        // Drawn only while active, so an inactive tool leaves no marquee behind.
        if (isActivated()) {
            g.setColor(getMarqueeColor());
            g.drawLine(x1, y1, x2, y1);
            g.drawLine(x1, y2, x2, y2);
            g.drawLine(x1, y1, x1, y2);
            g.drawLine(x2, y1, x2, y2);
        }
    }

}
