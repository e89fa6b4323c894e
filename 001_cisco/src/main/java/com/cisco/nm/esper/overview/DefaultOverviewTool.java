/*
 * Turns mouse input on the overview canvas into changes to the owning graph component's view,
 * picking an action on press from the cursor zone the canvas reports. A press inside the indicator
 * drags it: the indicator follows each drag and the component is recentred on release. A press on
 * a corner hands the drag to a ResizeViewTool. A press elsewhere either recentres the component on
 * a click or, once the pointer has moved 10 pixels, hands off to a NewViewTool marquee. The chosen
 * action and the corner type share one int, mode.
 */
package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.shape.BoundsDouble;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class DefaultOverviewTool extends OverviewCanvasTool {

    /**
     * Action codes sit in bits 0xF00, so an AWT corner cursor constant can be added in the low
     * byte and recovered by getModeFlags.
     */
    private static final int DRAG = 0x100;
    private static final int RESIZE = 0x200;
    private static final int NEWVIEW = 0x300;

    /**
     * In DRAG, the world-space offset from the grab point to the indicator centre, so the
     * indicator keeps its grip point instead of jumping to centre under the pointer; zero in
     * NEWVIEW.
     */
    private double diffX;
    private double diffY;

    /**
     * Device pixel position of the press, used for the NEWVIEW movement threshold and as the start
     * of a resize or marquee.
     */
    private int x;
    private int y;

    private int mode;

    /**
     * Constructor.
     */
    public DefaultOverviewTool() {
    }

    /** Get the x cursor position recorded on MouseDown. */
    public int getMouseX() {
        return x; }
    /** Get the y cursor position recorded on MouseDown. */
    public int getMouseY() {
        return y; }
    /** Set the x cursor position recorded on MouseDown. */
    public void setMouseX(int x) {
        this.x = x; }
    /** Set the y cursor position recorded on MouseDown. */
    public void setMouseY(int y) {
        this.y = y; }

    /** React to MousePressed events. */
    public void onMousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        int type = getOverviewCanvas().getCursorType(x, y);

        if (type == Cursor.MOVE_CURSOR) {
            setMode(DRAG);
            diffX = getWorldX(x) -
                getOverviewCanvas().getViewBounds().getCenterX();
            diffY = getWorldY(y) -
                getOverviewCanvas().getViewBounds().getCenterY();
        } else {
            setMouseX(x);
            setMouseY(y);

            if (type == Cursor.DEFAULT_CURSOR) {
                diffX = 0.0;
                diffY = 0.0;
                setMode(NEWVIEW); 
            } else {
                // For NE_RESIZE_CURSOR (7) this stores 0x207: getMode yields RESIZE and
                // getModeFlags yields 7, which is passed to ResizeViewTool.
                setMode(RESIZE + type);
            }
        }
    }

    /** React to MouseDragged events. */
    public void onMouseDragged(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        if (getMode() == DRAG) {
            getOverviewCanvas().setViewBoundsCenter(
                getWorldX(x) - diffX,
                getWorldY(y) - diffY);

            getOverviewCanvas().repaint();
        } else if (getMode() == RESIZE) {
            setChildTool(new ResizeViewTool(getModeFlags(),
                getWorldX(getMouseX()), getWorldY(getMouseY())));
        } else if (getMode() == NEWVIEW) {
            // Movement under 10 pixels on both axes counts as a click and is left to
            // onMouseReleased.
            if (Math.abs(x - getMouseX()) >= 10 ||
                    Math.abs(y - getMouseY()) >= 10) {

                setChildTool(new NewViewTool(
                    getMouseX(), getMouseY(), x, y));
            }
        }
    }

    /** React to MouseReleased events. */
    public void onMouseReleased(MouseEvent e) {
        double worldX = getWorldX(e.getX()) - diffX;
        double worldY = getWorldY(e.getY()) - diffY;

        // In NEWVIEW the offset is zero, so this recentres on the clicked point only when its
        // outcode against the current indicator is nonzero; in DRAG the point is the indicator's
        // new centre. RESIZE does nothing here.
        if ((getMode() == NEWVIEW &&
                getOverviewCanvas().getViewBounds().outcode(worldX, worldY) != 0) ||
                getMode() == DRAG) {

            // Passes a 2 by 2 world-unit box centred on the point.
            getOverviewCanvas().getGraphComponent().centerInWindow(
                new BoundsDouble(worldX - 1.0, worldY - 1.0, worldX + 1.0,
                worldY + 1.0), true);

            getOverviewCanvas().setCursor(
                Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
    }

    /** React to MouseMoved events. */
    public void onMouseMoved(MouseEvent e) {
        // Gives hover feedback from the same zones that onMousePressed uses to choose an action.
        getOverviewCanvas().setCursor(
            Cursor.getPredefinedCursor(getOverviewCanvas().
                getCursorType(e.getX(), e.getY())));
    }

    private void setMode(int mode) {
        this.mode = mode; }

    private int getMode() {
        return this.mode & 0xF00; }

    public int getModeFlags() {
        return this.mode & 0xFF; }

}
