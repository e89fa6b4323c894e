/*
 * Lays out a graph view with an optional vertical scrollbar on its right, an optional horizontal
 * scrollbar below it, and an optional overview panel that floats over the view. Each component
 * registers under one of four string constraints, which fills the matching slot. layoutContainer
 * then sizes the view to the space the visible scrollbars leave. It makes the overview a third of
 * the inner size and places it from the stored offsets. A null or hidden scrollbar takes no space,
 * and the view must be registered before layout runs, because it is sized without a null check.
 */
package com.cisco.nm.esper;

import com.cisco.nm.lib.Debug;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

//-----------------------------------------------------------------------------
public class GraphScrollPaneLayout implements LayoutManager2 {
    /**
     * These are the constraint keys passed when adding to the container; any other key is
     * rejected.
     */
    public static final String VERTICAL_SCROLL = "vs";
    public static final String HORIZONTAL_SCROLL = "hs";
    public static final String CANVAS = "vw";
    public static final String OVERVIEW = "ov";
    private Component vScroll, hScroll, view, overview;
    private Container parent;
    /**
     * The default offsets of -16 place the overview 16 units in from the bottom-right of the area
     * the scrollbars leave.
     */
    private int xOff = -16;
    private int yOff = -16;
    //-------------------------------------------------------------------------
    public GraphScrollPaneLayout(Container parent) {
        this.parent = parent;
    }
    //-------------------------------------------------------------------------
    public void addLayoutComponent(String name, Component c) {
        // The String form of the interface method takes the name first. Forwarding it with the
        // arguments swapped lets both forms share the same checks.
        addLayoutComponent(c, name);
    }
    //-------------------------------------------------------------------------
    public void addLayoutComponent(Component c, Object constraint) {
        // Each slot holds one component, so adding under a key already in use replaces the earlier
        // reference.
        if (VERTICAL_SCROLL.equals(constraint)) {
            vScroll = c;
        } else if (HORIZONTAL_SCROLL.equals(constraint)) {
            hScroll = c;
        } else if (CANVAS.equals(constraint)) {
            view = c;
        } else if (OVERVIEW.equals(constraint)) {
            overview = c;
        } else {
            // A null constraint also ends up here, because equals on the key strings is false for
            // null.
            throw new IllegalArgumentException("Invalid constraint "+constraint);
        }
    }
    //-------------------------------------------------------------------------
    public void removeLayoutComponent(Component c) {
        // Only the view and the two scrollbar slots are cleared. Any other component, the overview
        // included, is only logged.
        if (c == vScroll) {
            vScroll = null;
        } else if (c == hScroll) {
            hScroll = null;
        } else if (c == view) {
            view = null;
        } else {
            Debug.println(10, "Removing unknown component "+c.getName());
        }
    }
    //-------------------------------------------------------------------------
    public Dimension preferredLayoutSize(Container parent) {
        // Preferred and minimum sizes are the same fixed 116 by 116, whatever the children prefer.
        return minimumLayoutSize(parent);
    }
    //-------------------------------------------------------------------------
    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(116, 116);
    }
    //-------------------------------------------------------------------------
    public Dimension maximumLayoutSize(Container target) {
        // There is no upper limit, so the container may be given any size.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    //-------------------------------------------------------------------------
    public float getLayoutAlignmentX(Container target) {
        return (float) 0.5;
    }
    //-------------------------------------------------------------------------
    public float getLayoutAlignmentY(Container target) {
        return (float) 0.5;
    }
    //-------------------------------------------------------------------------
    public void invalidateLayout(Container target) {
    }
    //-------------------------------------------------------------------------
    /**
     *  If positive relative to top-left, if negative relative to right-bottom
     */
    public void setOverviewOffsetX(int offset) {
        setOverviewOffsets(offset, yOff);
    }
    //-------------------------------------------------------------------------
    /**
     *  If positive relative to top-left, if negative relative to right-bottom
     */
    public void setOverviewOffsetY(int offset) {
        setOverviewOffsets(xOff, offset);
    }
    //-------------------------------------------------------------------------
    /**
     *  If positive relative to top-left, if negative relative to right-bottom
     */
    public void setOverviewOffsets(int x, int y) {
        // The new offsets are only stored; they take effect on the next layoutContainer call.
        xOff = x;
        yOff = y;
    }
    //-------------------------------------------------------------------------
    /**
     *  If positive relative to top-left, if negative relative to right-bottom
     */
    public int getOverviewOffsetX() {
        return xOff;
    }
    //-------------------------------------------------------------------------
    /**
     *  If positive relative to top-left, if negative relative to right-bottom
     */
    public int getOverviewOffsetY() {
        return yOff;
    }
    //-------------------------------------------------------------------------
    public void layoutContainer(Container target) {
        // From here on, parentSize is the inner area, the container size minus its insets.
        Dimension parentSize = target.getSize();
        Insets insets = target.getInsets();
        parentSize.width  -= (insets.left + insets.right);
        parentSize.height -= (insets.top + insets.bottom);
        // vertical is right side
        // Components can be null or invisible.
        int vWidth  = 0; // Button standard width of 16 pxls
        if ((vScroll != null) && vScroll.isVisible()) {
            // A visible vertical bar is at least 16 wide even if it prefers less. When absent or
            // hidden it takes 0 and the view gets the full width.
            vWidth  = Math.max(16, vScroll.getPreferredSize().width);
        }
        int hHeight = 0; // Button standard height of 16 pxls
        if ((hScroll != null) && hScroll.isVisible()) {
            // The horizontal bar's height follows the same rule, at least 16 when visible and 0
            // otherwise.
            hHeight = Math.max(16, hScroll.getPreferredSize().height);
        }
        // Compute bounds of view
        view.setBounds(insets.left,
                               insets.top,
                               parentSize.width - vWidth,
                               parentSize.height - hHeight);
        // Compute bounds of vertical scrollbar
        if ((vScroll != null) && vScroll.isVisible()) {
            // The vertical bar stops hHeight short of the bottom, so when both bars show, the
            // corner below it stays empty.
            vScroll.setBounds(insets.left + parentSize.width - vWidth,
                                  insets.top,
                                  vWidth,
                                  parentSize.height - hHeight);
        }
        // Compute bounds of horizontal scrollbar
        if ((hScroll != null) && hScroll.isVisible()) {
            // The horizontal bar stops vWidth short of the right edge, matching the view's width.
            hScroll.setBounds(insets.left,
                               insets.top + parentSize.height - hHeight,
                               parentSize.width - vWidth,
                               hHeight);
        }
        // Compute overview bounds
        if ((overview != null) && overview.isVisible()) {
            int oWidth = parentSize.width/3;
            int oHeight = parentSize.height/3;
            // Negative offsets are measured back from the right and bottom, past the scrollbars.
            // Zero or positive offsets are used as-is from the top-left, with no insets added.
            // Example: a 600 by 450 inner area with 16-unit bars and the default offsets gives a
            // 200 by 150 overview at x 600-200-16-16 = 368 and y 450-150-16-16 = 268.
            int oX = (xOff<0) ? parentSize.width - oWidth - vWidth + xOff : xOff;
            int oY = (yOff<0) ? parentSize.height - oHeight - hHeight + yOff : yOff;
            overview.setBounds(oX, oY, oWidth, oHeight);
            // Validating lays out the overview's own contents at its new size.
            overview.validate();
        }
    }
    //-------------------------------------------------------------------------
}
