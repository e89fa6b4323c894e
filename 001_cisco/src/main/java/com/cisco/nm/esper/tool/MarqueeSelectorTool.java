package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.SelectionWorker;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * MarqueeSelectorTool will select every object in a bounding rectangle
 * defined by the start point and the end point given by the user.
 */
public class MarqueeSelectorTool extends GestureTool {
    // We need to know these in world coordinates in order to account for
    // possible pans, scrolls, etc.
    private double x1, y1, x2, y2;

    private static final Color marqueeColor = RichColor.steelblue;

    public MarqueeSelectorTool() {
    }

    /**
     * x and y are device coordinates, held in x1 and y1 only until activate converts them to world
     * coordinates.
     */
    public void initialize(Object start, int x, int y) {
        setActionCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        setDefaultCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        x1 = x;
        y1 = y;
        setPainted(true);
    }

    public void onMouseDragged(MouseEvent mouse) {
        if (isActivated()) {
            x2 = xToWorld(mouse.getX());
            y2 = yToWorld(mouse.getY());
            makeVisible(x2, y2, false);
            getGraphComponent().asContainer().repaint();
        }
    }

    public void onMouseMoved(MouseEvent mouse) {
        // While active, plain motion also stretches the marquee, so no button needs to be held.
        if (isActivated())
            onMouseDragged(mouse);
    }

    public void onMouseReleased(MouseEvent mouse) {
        setPainted(false);
        if (isActivated() && getActiveGraph() != null) {
            x2 = xToWorld(mouse.getX());
            y2 = yToWorld(mouse.getY());
            SelectionWorker sel = getGraphComponent().getSelectionWorker();

            // If user is not down-selecting, clear previous selection
            if (!mouse.isControlDown() && !mouse.isShiftDown())
                sel.removeAllFromSelected(getActiveGraph());
            // Normalising gives x1 <= x2 and y1 <= y2. A drag from (50,80) to (10,20) becomes
            // (10,20)-(50,80).
            if (x1 > x2) {  // flip x12 points around (delta x is negative)
                double t = x1; x1 = x2; x2 = t;
            }
            if (y1 > y2) {  // flip y12 points around (delta y is negative)
                double t = y1; y1 = y2; y2 = t;
            }
            // Ctrl toggles membership and Shift adds to the kept selection. With neither, the
            // previous selection was cleared above.
            if (mouse.isControlDown())
                sel.toggleSelection(getActiveGraph(),
                    getTransform().boundsToDevice(x1, y1, x2, y2));
            else
                sel.addToSelection(getActiveGraph(),
                    getTransform().boundsToDevice(x1, y1, x2, y2));
            getGraphComponent().asContainer().repaint();
        }
        // The temporary lock is released on every release, even when the tool is not active.
        setTempLockOn(false);
        deactivate();
    }

    public void abort() {
        // After a release painting is already off, so abort then does nothing.
        if (isPainted()) {
            setPainted(false);
            getGraphComponent().asContainer().repaint();
            setTempLockOn(false);
            deactivate();
        }
    }

    public void paint(Graphics g) {
        if (isActivated() && isPainted()) {
            // Corners are stored in world coordinates; convert to pixels
            int tx1 = getTransform().xToDevice(x1);
            int tx2 = getTransform().xToDevice(x2);
            int ty1 = getTransform().yToDevice(y1);
            int ty2 = getTransform().yToDevice(y2);
            g.setColor(marqueeColor);
            g.drawLine(tx1, ty1, tx2, ty1);
            g.drawLine(tx1, ty1, tx1, ty2);
            g.drawLine(tx1, ty2, tx2, ty2);
            g.drawLine(tx2, ty2, tx2, ty1);
        }
    }

    public String getName() { return "Select objects"; }

    protected synchronized void activate(ToolEquipped equipped) throws Exception {
        super.activate(equipped);
        setTempLockOn(true);
        // The casts are exact because x1 and y1 still hold the int arguments from initialize. Both
        // corners start equal, giving an empty marquee until the first drag.
        x1 = x2 = xToWorld((int)x1);
        y1 = y2 = yToWorld((int)y1);
    }
}
