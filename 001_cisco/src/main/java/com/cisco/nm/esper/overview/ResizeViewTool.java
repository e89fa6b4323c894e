package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.tool.ToolEquipped;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * A tool that resizes the view bounds indicator by dragging one of its
 * corners. The opposite corner stays fixed and the dragged corner is kept
 * on the diagonal through both corners, so the aspect ratio is preserved.
 */
public class ResizeViewTool extends OverviewCanvasTool {

    private double diffX;
    private double diffY;
    private double mobileX;
    private double mobileY;
    private double fixedX;
    private double fixedY;
    private int type;

    /**
     * Constructor.
     * @param type one of the corner cursor types defined by the java.awt.Cursor class.
     * @param diffX the world x position where the drag started.
     * @param diffY the world y position where the drag started.
     */
    public ResizeViewTool(int type, double diffX, double diffY) {
        this.type = type;
        this.diffX = diffX;
        this.diffY = diffY;
    }

    /**
     * Fixes both corners from the indicator as it is at activation; every later drag uses these
     * values.
     */
    protected void activate(ToolEquipped owner) throws Exception {
        super.activate(owner);

        //-- Figure out the fixed corner and the mobile corner being dragged.

        switch (type) {
        case Cursor.SE_RESIZE_CURSOR:
            fixedX = getOverviewCanvas().getViewBounds().getLeft();
            fixedY = getOverviewCanvas().getViewBounds().getTop();
            mobileX = getOverviewCanvas().getViewBounds().getRight();
            mobileY = getOverviewCanvas().getViewBounds().getBottom();
            break;
        case Cursor.NW_RESIZE_CURSOR:
            fixedX = getOverviewCanvas().getViewBounds().getRight();
            fixedY = getOverviewCanvas().getViewBounds().getBottom();
            mobileX = getOverviewCanvas().getViewBounds().getLeft();
            mobileY = getOverviewCanvas().getViewBounds().getTop();
            break;
        case Cursor.NE_RESIZE_CURSOR:
            fixedX = getOverviewCanvas().getViewBounds().getLeft();
            fixedY = getOverviewCanvas().getViewBounds().getBottom();
            mobileX = getOverviewCanvas().getViewBounds().getRight();
            mobileY = getOverviewCanvas().getViewBounds().getTop();
            break;
        // Covers SW_RESIZE_CURSOR and any other value.
        default:
            fixedX = getOverviewCanvas().getViewBounds().getRight();
            fixedY = getOverviewCanvas().getViewBounds().getTop();
            mobileX = getOverviewCanvas().getViewBounds().getLeft();
            mobileY = getOverviewCanvas().getViewBounds().getBottom();
            break;
        }

        // Turns the press position into its offset from the dragged corner, so the corner follows
        // the pointer without jumping to it.
        diffX -= mobileX;
        diffY -= mobileY;
    }

    /** React to MouseDragged events. */
    public void onMouseDragged(MouseEvent e) {
        adjustView(getWorldX(e.getX()) - diffX,
            getWorldY(e.getY()) - diffY);

        getOverviewCanvas().repaint();
    }

    /** React to MouseReleased events. */
    public void onMouseReleased(MouseEvent e) {
        adjustView(getWorldX(e.getX()) - diffX,
            getWorldY(e.getY()) - diffY);

        // The component's view is fitted to the final indicator bounds before the tool gives up
        // control.
        getOverviewCanvas().getGraphComponent().fitInWindow(
            getOverviewCanvas().getViewBounds(), true);

        deactivate();
    }

    /**
     * Update the view bounds so that the mobile corner follows the given
     * point, keeping a minimum size of 10 device pixels.
     * @param worldX x coordinate in world space.
     * @param worldY y coordinate in world space.
     */
    protected void adjustView(double worldX, double worldY) {
        // Ten device pixels in world units. The mobile corner is kept at least this far from the
        // fixed corner on each axis, except on an axis where it lands exactly on the fixed
        // coordinate.
        double sensitivity = getTransform().widthToWorld(10);

        if (worldX > fixedX) {
            worldX = Math.max(worldX, fixedX + sensitivity);
        } else if (worldX < fixedX) {
            worldX = Math.min(worldX, fixedX - sensitivity);
        }

        if (worldY > fixedY) {
            worldY = Math.max(worldY, fixedY + sensitivity);
        } else if (worldY < fixedY) {
            worldY = Math.min(worldY, fixedY - sensitivity);
        }

        //-- Project the dragged point onto the line between the fixed point
        //-- and the mobile point from which the current resize operation
        //-- was initiated.

        double x1 = (mobileX - fixedX);
        double y1 = (mobileY - fixedY);
        // u starts as the squared length of the original diagonal; dividing the dot product by it
        // gives the fraction along that diagonal. For example, fixed (0,0), mobile (4,2) and point
        // (3,3) give u = 18 / 20 = 0.9 and a corner at (3.6,1.8).
        double u = (x1 * x1) + (y1 * y1);

        x1 = worldX - fixedX;
        y1 = worldY - fixedY;

        // A zero-length diagonal leaves u at 0, which collapses the corner onto the fixed point.
        if (u != 0.0) {
            u = ((x1 * (mobileX - fixedX)) + (y1 * (mobileY - fixedY))) / u;

            // Keeps the projected corner at least sensitivity away from the fixed corner on each
            // axis that the diagonal spans.
            double minU = 0.0;
            if (mobileX != fixedX) {
                minU = Math.max(minU, sensitivity / Math.abs(mobileX - fixedX));
            }
            if (mobileY != fixedY) {
                minU = Math.max(minU, sensitivity / Math.abs(mobileY - fixedY));
            }
            u = (u < 0.0) ? Math.min(u, -minU) : Math.max(u, minU);
        }

        // mobileX and mobileY keep their activation values, so the diagonal never changes during a
        // drag. A negative u puts the corner past the fixed point, and the min and max below
        // normalize it.
        double x = fixedX + (u * (mobileX - fixedX));
        double y = fixedY + (u * (mobileY - fixedY));

        //-- Save the current view bounds as it stands given
        //-- what has just been altered.

        getOverviewCanvas().setViewBounds(Math.min(fixedX, x),
            Math.min(fixedY, y), Math.max(fixedX, x), Math.max(fixedY, y));
    }
}
